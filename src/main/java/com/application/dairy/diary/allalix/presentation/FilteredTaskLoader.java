/*
 * Rebuilds a grouped, sorted view of products as a coroutine block that runs straight through
 * without suspending. When the view model's sObjects list is not empty, records whose product id
 * matches a remaining filter entry or a selected label are normalized. The product ids are then
 * grouped by category and by type, the categories and each type's id list are sorted, and the
 * result is published to resultState. onDone runs at the end of every run, so callers learn the
 * block finished even when the list was empty and resultState kept its old value. create and
 * invoke build a fresh copy holding the same six captured objects and run its body at once.
 */
package com.application.dairy.diary.allalix.presentation;

import collection.ListSorter;
import collection.MapBuilder;
import collection.RecordLookup;

import continuation.Continuation;

import core.DoseGroup;
import core.Unit;

import coroutine.SuspendLambda;

import app.farm.navigation.AddElrinexViewModel;

import function.AfterAction;
import function.SuspendFunction2;

import hashing.HashUtils;

import app.delivery.ui.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import app.land.AgriProductRequest;
import land.FilterEntry;

import sizing.CollectionUtils;

import sobject.SObjectRecord;

import app.ui.state.MutableState;

import suspension.CoroutineSingletons;

public final class FilteredTaskLoader extends SuspendLambda implements SuspendFunction2 {
    /**
     * View model that supplies the records through sObjects and the filter entries through
     * filterState; both are read again on every run.
     */
    public final AddElrinexViewModel $this_setFilteredProduct;
    public final MutableState $resultState;
    /**
     * Invoked once at the end of every run, after resultState is set if it is set at all.
     */
    public final AfterAction $onDone;
    /**
     * Filter entries whose key equals this value are left out of the normalizing set.
     */
    public final MutableState $filterKey;
    /**
     * Filter entries whose value is non-empty and equal to this one are also left out.
     */
    public final MutableState $filterValue;
    /**
     * Holds DoseGroup labels; a record whose product id is among their keys is normalized in the
     * second pass.
     */
    public final MutableState $selectedLabels;

    public FilteredTaskLoader(AddElrinexViewModel mainTaskScreenViewModel, MutableState mutableState, AfterAction function0, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        super(2, continuation);
        this.$this_setFilteredProduct = mainTaskScreenViewModel;
        this.$resultState = mutableState;
        this.$onDone = function0;
        this.$filterKey = mutableState2;
        this.$filterValue = mutableState3;
        this.$selectedLabels = mutableState4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the same captured state holders on, so each run reads their current values rather
        // than a snapshot.
        return new FilteredTaskLoader(this.$this_setFilteredProduct, this.$resultState, this.$onDone, this.$filterKey, this.$filterValue, this.$selectedLabels, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body has no suspension point, so calling it returns Unit directly.
        return ((FilteredTaskLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Iterable iterable;
        boolean z;
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // With no records there is nothing to group, so the block goes straight to onDone and
        // resultState is not touched.
        if (!((Collection) this.$this_setFilteredProduct.sObjects.getValue()).isEmpty()) {
            Iterable filteredProducts = this.$this_setFilteredProduct.filterState.filteredProducts;
            ArrayList arrayList4 = new ArrayList();
            for (Object next : filteredProducts) {
                FilterEntry filterEntry = (FilterEntry) next;
                // An entry is kept only if it matches neither the filter key nor, through a
                // non-empty value, the filter value. Example: with filterKey "A" and filterValue
                // "x", entries (A, y) and (B, x) are dropped, and (C, "") stays because an empty
                // value never matches.
                if (!(Intrinsics.areEqual(filterEntry.key, this.$filterKey.getValue()) || ((filterEntry.value.length() > 0) && Intrinsics.areEqual(filterEntry.value, this.$filterValue.getValue())))) {
                    arrayList4.add(next);
                }
            }
            Iterable iterable2 = (Iterable) this.$this_setFilteredProduct.sObjects.getValue();
            ArrayList arrayList5 = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                SObjectRecord sObjectRecord = (SObjectRecord) it2.next();
                // When no filter entries remain, the first pass leaves every record unchanged.
                if (true ^ arrayList4.isEmpty()) {
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList4, 10));
                    Iterator it3 = arrayList4.iterator();
                    while (it3.hasNext()) {
                        arrayList6.add(((FilterEntry) it3.next()).key);
                    }
                    // A matching record is replaced in the new list by a copy whose sObject is
                    // normalized.
                    if (RecordLookup.contains(arrayList6, ((AgriProductRequest) sObjectRecord.sObject).productId)) {
                        sObjectRecord = SObjectRecord.copy(sObjectRecord, AgriProductRequest.normalize((AgriProductRequest) sObjectRecord.sObject), 3);
                    }
                }
                arrayList5.add(sObjectRecord);
            }
            ArrayList arrayList7 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList5, 10));
            for (SObjectRecord sObjectRecord2 : (ArrayList<SObjectRecord>) arrayList5) {
                // The second pass applies the same rule to the first pass's output using the label
                // keys, so a record that matches both is normalized twice.
                if (!((List) this.$selectedLabels.getValue()).isEmpty()) {
                    Iterable iterable3 = (Iterable) this.$selectedLabels.getValue();
                    ArrayList arrayList8 = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable3, 10));
                    Iterator it4 = iterable3.iterator();
                    while (it4.hasNext()) {
                        arrayList8.add((String) ((DoseGroup) it4.next()).key);
                    }
                    if (RecordLookup.contains(arrayList8, ((AgriProductRequest) sObjectRecord2.sObject).productId)) {
                        sObjectRecord2 = SObjectRecord.copy(sObjectRecord2, AgriProductRequest.normalize((AgriProductRequest) sObjectRecord2.sObject), 3);
                    }
                }
                arrayList7.add(sObjectRecord2);
            }
            // Group the records by category, then by type, collecting product ids
            Iterable<SObjectRecord> iterable4 = arrayList7;
            // LinkedHashMap keeps the categories in the order their first record appears; the
            // final sort reorders them later.
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            for (SObjectRecord sObjectRecord3 : iterable4) {
                String str = ((AgriProductRequest) sObjectRecord3.sObject).category;
                Object obj2 = linkedHashMap2.get(str);
                if (obj2 == null) {
                    obj2 = android.support.v4.media.c_2.q(linkedHashMap2, str);
                }
                ((List) obj2).add(sObjectRecord3);
            }
            ArrayList arrayList9 = new ArrayList(linkedHashMap2.size());
            Iterator it5 = linkedHashMap2.entrySet().iterator();
            while (it5.hasNext()) {
                Map.Entry entry = (Map.Entry) it5.next();
                String str2 = (String) entry.getKey();
                Iterable<SObjectRecord> iterable5 = (List) entry.getValue();
                // Within one category the records are grouped by type, again in first-seen order.
                // A null type is an ordinary key here.
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                for (SObjectRecord sObjectRecord4 : iterable5) {
                    String str3 = ((AgriProductRequest) sObjectRecord4.sObject).type;
                    Object obj3 = linkedHashMap3.get(str3);
                    if (obj3 == null) {
                        obj3 = android.support.v4.media.c_2.q(linkedHashMap3, str3);
                    }
                    ((List) obj3).add(sObjectRecord4);
                }
                ArrayList arrayList10 = new ArrayList(linkedHashMap3.size());
                Iterator it6 = linkedHashMap3.entrySet().iterator();
                while (it6.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it6.next();
                    String str4 = (String) entry2.getKey();
                    Iterable<SObjectRecord> iterable6 = (List) entry2.getValue();
                    DoseGroup doseGroup;
                    // A null or empty type counts as unnamed.
                    if (str4 != null) {
                        z = str4.length() > 0;
                    } else {
                        z = false;
                    }
                    if (z) {
                        // Named types keep each product only once
                        HashSet hashSet = new HashSet();
                        ArrayList arrayList11 = new ArrayList();
                        for (Object obj4 : iterable6) {
                            // HashSet.add returns false for an id already seen, so only the first
                            // record for each product id is kept.
                            if (hashSet.add(((AgriProductRequest) ((SObjectRecord) obj4).sObject).productId)) {
                                arrayList11.add(obj4);
                            }
                        }
                        ArrayList arrayList12 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList11, 10));
                        Iterator it7 = arrayList11.iterator();
                        while (it7.hasNext()) {
                            arrayList12.add(((AgriProductRequest) ((SObjectRecord) it7.next()).sObject).productId);
                        }
                        doseGroup = new DoseGroup(str4, arrayList12);
                    } else {
                        // Unnamed types keep every id, duplicates included: ids [A, B, A] stay [A,
                        // B, A], where a named type would give [A, B].
                        Iterable<SObjectRecord> iterable7 = iterable6;
                        ArrayList arrayList13 = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable7, 10));
                        Iterator it8 = iterable7.iterator();
                        while (it8.hasNext()) {
                            arrayList13.add(((AgriProductRequest) ((SObjectRecord) it8.next()).sObject).productId);
                        }
                        doseGroup = new DoseGroup(str4, arrayList13);
                    }
                    arrayList10.add(doseGroup);
                }
                // Turns the category's type groups into a map from type to id list. The keys are
                // already unique from the grouping.
                Map linkedMap = MapBuilder.toLinkedMap(arrayList10);
                arrayList9.add(new DoseGroup(str2, linkedMap));
            }
            Map linkedMap2 = MapBuilder.toLinkedMap(arrayList9);
            ArrayList arrayList14 = new ArrayList();
            Iterator it9 = linkedMap2.entrySet().iterator();
            while (it9.hasNext()) {
                Map.Entry entry3 = (Map.Entry) it9.next();
                String str5 = (String) entry3.getKey();
                Map<String, List<SObjectRecord>> map = (Map) entry3.getValue();
                DoseGroup doseGroup3;
                // A group whose category is null is dropped from the result, together with all its
                // types.
                if (str5 != null) {
                    // Copies the inner map into a LinkedHashMap presized with
                    // HashUtils.mapCapacity, keeping the type order.
                    Map linkedHashMap = new LinkedHashMap(HashUtils.mapCapacity(map.size()));
                    for (Map.Entry entry4 : map.entrySet()) {
                        // Each type's id list is stored whole under that type.
                        linkedHashMap.put(entry4.getKey(), (List) entry4.getValue());
                    }
                    doseGroup3 = new DoseGroup(str5, linkedHashMap);
                } else {
                    doseGroup3 = null;
                }
                if (doseGroup3 != null) {
                    arrayList14.add(doseGroup3);
                }
            }
            // Categories are ordered with GroupKeyComparator. Each type's id list is then sorted
            // in place with ValueComparator, which changes the lists held inside the groups that
            // are published next.
            iterable = RecordLookup.sortGroups(arrayList14, new ComparatorAdapter(GroupKeyComparator.INSTANCE, 0));
            for (Object doseGroup4 : iterable) {
                for (Map.Entry entry5 : (Set<Map.Entry>) ((Map) ((DoseGroup) doseGroup4).value).entrySet()) {
                    List records = (List) entry5.getValue();
                    ValueComparator valueComparator = ValueComparator.INSTANCE;
                    ListSorter.sortInPlace(records, new ComparatorAdapter(valueComparator, 1));
                }
            }
            // Publishes the sorted list of category groups, each mapping type to product ids.
            this.$resultState.setValue(iterable);
        }
        this.$onDone.invoke();
        return Unit.INSTANCE;
    }
}
