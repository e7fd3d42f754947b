/*
 * Turns the records held in recordState into HygieneEntry rows and publishes them on the view
 * model's addAnotherVatList. For each SObjectRecord it reads the VatRecord. It derives a display
 * date, a display time and a Calendar from each of the four milking timestamps, wraps the other
 * fields in Compose states, and adds an entry that carries the record id and the vat number. One
 * entry is then expanded, the list is sorted when it holds more than one entry, and the result
 * replaces the state's value. The body runs to completion without suspending.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import app.compose.support.ImageLoaders;
import app.delivery.ui.Intrinsics;
import app.elrinex.history.MultiSortComparator;
import app.sync.VatRecord;
import sobject.SObjectRecord;
import field.FieldStates;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import collections.ListSorter;
import dates.DateUtils;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import base.Unit;
import suspension.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import functions.SuspendFunction2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class VatItemsBuilderContinuation extends SuspendLambda implements SuspendFunction2 {
    public final CheckSubmitter viewModel;
    public final MutableState recordState;

    public VatItemsBuilderContinuation(CheckSubmitter checkSubmitter, MutableState listState, Continuation continuation) {
        super(2, continuation);

        this.viewModel = checkSubmitter;
        this.recordState = listState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new VatItemsBuilderContinuation(this.viewModel, this.recordState, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((VatItemsBuilderContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        // When getItemsList reports nothing, the body returns before reading the value, and the
        // list already in addAnotherVatList stays as it is.
        if (DateUtils.getItemsList(recordState).isEmpty()) return Unit.INSTANCE;


        // The cast is unchecked. Each element must be an SObjectRecord whose sObject is a
        // VatRecord, or a ClassCastException is thrown inside the loop.
        List<SObjectRecord> sObjectRecordList = (List) recordState.getValue();

        MutableState morevatListState = viewModel.addAnotherVatList;
        Intrinsics.checkNotNullParameter(sObjectRecordList, "sObjectRecord");
        Intrinsics.checkNotNullParameter(morevatListState, "addAnotherVatList");
        ArrayList i18nList = new ArrayList();

        // i counts entries. The i < 0 test catches the counter wrapping past Integer.MAX_VALUE and
        // throws through throwIndexOverflow.
        int i = 0;
        for (Object next : sObjectRecordList) {
            // str25 is reset to empty on every pass because it serves as the fallback for every
            // null field, and the last field stores its own value into it.
            String str25 = "";
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            SObjectRecord boxRecord = (SObjectRecord) next;
            VatRecord vatStartTime = (VatRecord) boxRecord.sObject;

            String str = vatStartTime.firstMilkingStart;
            String str2 = vatStartTime.firstMilkingEnd;
            String str7 = vatStartTime.nextMilkingStart;
            String str8 = vatStartTime.nextMilkingEnd;


            // The raw timestamps go to the date and time formatters as they are, null included.
            // Only the Calendar parsing further down replaces null with an empty string.
            String str9 = DateUtils.formatDisplayDate(str);
            String str10 = DateUtils.formatDisplayDate(str2);
            String str11 = DateUtils.formatDisplayDate(str7);
            String str12 = DateUtils.formatDisplayDate(str8);

            String str3 = DateUtils.formatDisplayTime(str);
            String str4 = DateUtils.formatDisplayTime(str2);
            String str5 = DateUtils.formatDisplayTime(str7);
            String str6 = DateUtils.formatDisplayTime(str8);

            // Date states are made here only for the first start, first end and next start. The
            // state for the next end date is made later as mutableStateOf18.
            ParcelableSnapshotMutableState mutableStateOf = ImageLoaders.createState(str9);
            ParcelableSnapshotMutableState mutableStateOf2 = ImageLoaders.createState(str10);
            ParcelableSnapshotMutableState mutableStateOf3 = ImageLoaders.createState(str11);

            ParcelableSnapshotMutableState mutableStateOf4 = ImageLoaders.createState(str3);
            ParcelableSnapshotMutableState mutableStateOf5 = ImageLoaders.createState(str4);

            ParcelableSnapshotMutableState mutableStateOf6 = ImageLoaders.createState(str5);
            ParcelableSnapshotMutableState mutableStateOf7 = ImageLoaders.createState(str6);
            // Every entry gets its own Boolean state that starts as TRUE.
            ParcelableSnapshotMutableState mutableStateOf8 = ImageLoaders.createState(Boolean.TRUE);


            VatRecord vatRecord = (VatRecord) boxRecord.sObject;
            String str87 = vatRecord.updatedAt;
            // A missing updatedAt becomes an empty string, so the state always holds a non-null
            // String.
            if (str87 == null) {
                str87 = "";
            }

            ParcelableSnapshotMutableState mutableStateOf9 = ImageLoaders.createState(str87);


            String str13 = vatRecord.firstLastMilking;
            // Only firstLastMilking also treats an empty value as missing. The other fields
            // replace null only.
            if (str13 == null || str13.length() == 0) {
                str13 = str25;
            }

            // The last-milking, temperature and after-milking fields are wrapped as
            // TextFieldValue. The two milk-in-vat fields stay plain strings.
            TextFieldValue viewAnnotatedTextValue = FieldStates.textValue(str13, 0L, 6);
            ParcelableSnapshotMutableState mutableStateOf10 = ImageLoaders.createState(viewAnnotatedTextValue);
            String str14 = vatRecord.nextLastMilking;
            if (str14 == null) {
                str14 = str25;
            }
            TextFieldValue viewAnnotatedTextValue2 = FieldStates.textValue(str14, 0L, 6);
            ParcelableSnapshotMutableState mutableStateOf11 = ImageLoaders.createState(viewAnnotatedTextValue2);
            String str15 = vatRecord.firstMilkInVat;
            if (str15 == null) {
                str15 = str25;
            }
            ParcelableSnapshotMutableState mutableStateOf12 = ImageLoaders.createState(str15);
            String str16 = vatRecord.nextMilkInVat;
            if (str16 == null) {
                str16 = str25;
            }

            ParcelableSnapshotMutableState mutableStateOf13 = ImageLoaders.createState(str16);
            String str17 = vatRecord.firstMilkInVatTemp;
            if (str17 == null) {
                str17 = str25;
            }

            TextFieldValue viewAnnotatedTextValue3 = FieldStates.textValue(str17, 0L, 6);
            ParcelableSnapshotMutableState mutableStateOf14 = ImageLoaders.createState(viewAnnotatedTextValue3);

            String str18 = vatRecord.nextMilkInVatTemp;
            if (str18 == null) {
                str18 = str25;
            }
            TextFieldValue viewAnnotatedTextValue4 = FieldStates.textValue(str18, 0L, 6);
            ParcelableSnapshotMutableState mutableStateOf15 = ImageLoaders.createState(viewAnnotatedTextValue4);

            String str19 = vatRecord.firstAfterMilking;
            if (str19 == null) {
                str19 = str25;
            }
            TextFieldValue viewAnnotatedTextValue5 = FieldStates.textValue(str19, 0L, 6);
            ParcelableSnapshotMutableState mutableStateOf16 = ImageLoaders.createState(viewAnnotatedTextValue5);

            String str20 = vatRecord.nextAfterMilking;
            // Here the test is reversed: str25 itself takes nextAfterMilking when it is present,
            // and stays empty when it is null.
            if (str20 != null) {
                str25 = str20;
            }
            TextFieldValue viewAnnotatedTextValue6 = FieldStates.textValue(str25, 0L, 6);
            ParcelableSnapshotMutableState mutableStateOf17 = ImageLoaders.createState(viewAnnotatedTextValue6);


            String displayFirstMilkingStartDate = str;
            // Each timestamp gets an empty string in place of null before it is parsed into a
            // Calendar.
            Calendar parseCalendar1 = DateUtils.parseCalendar(displayFirstMilkingStartDate == null ? "" : displayFirstMilkingStartDate);

            String displayFirstMilkingEndDate = str2;
            Calendar parseCalendar2 = DateUtils.parseCalendar(displayFirstMilkingEndDate == null ? "" : displayFirstMilkingEndDate);

            String displayNextMilkingDate = str7;
            Calendar parseCalendar3 = DateUtils.parseCalendar(displayNextMilkingDate == null ? "" : displayNextMilkingDate);

            String displayNextMilkingEndDate = str8;
            Calendar parseCalendar4 = DateUtils.parseCalendar(displayNextMilkingEndDate == null ? "" : displayNextMilkingEndDate);

            ParcelableSnapshotMutableState mutableStateOf18 = ImageLoaders.createState(str12);

            String str72 = boxRecord.recordId;
            String str84 = vatRecord.vatNumber;
            // A missing vat number defaults to "1", not to an empty string.
            if (str84 == null) {
                str84 = "1";
            }

            // The argument order follows the HygieneEntry constructor, not the order in which the
            // states were made. For example, the next end date state (18) comes after the Boolean
            // state (8), and the next end time state (7) comes after it. The record id is passed
            // through unchanged, even when it is null.
            i18nList.add(new HygieneEntry(mutableStateOf, mutableStateOf2, mutableStateOf3, mutableStateOf4, mutableStateOf5, mutableStateOf6,
                    mutableStateOf10, mutableStateOf11,
                    mutableStateOf12, mutableStateOf14, mutableStateOf15, mutableStateOf16,
                    mutableStateOf8,
                    mutableStateOf18, mutableStateOf7, mutableStateOf17, mutableStateOf13,
                    mutableStateOf9, parseCalendar1, parseCalendar2, parseCalendar3, parseCalendar4, str72, str84, 403451968));

            i = i2;
        }

        // Expansion happens only when there are entries. A single entry is always expanded. With
        // several entries, only the one at selectedIndex is expanded, and only if the index lies
        // in 0..size-1. Example: with three entries, selectedIndex 2 expands the third, while -1
        // or 3 expands none.
        if (i18nList.size() > 0) {
            if (i18nList.size() == 1) {
                ((HygieneEntry) i18nList.get(0)).isCollapsed.setValue(Boolean.FALSE);

            } else {

                Number num = (Number) viewModel.selectedIndex.getValue();

                if (num.intValue() > -1 && i18nList.size() > num.intValue()) {
                    ((HygieneEntry) i18nList.get(((Number) viewModel.selectedIndex.getValue()).intValue())).isCollapsed.setValue(Boolean.FALSE);
                }
            }

            // Sorting comes after expansion, so selectedIndex picks an entry by the original
            // record order, and the expanded entry may move to another position.
            if (i18nList.size() > 1) {
                ListSorter.sortWith(i18nList, new MultiSortComparator(10));
            }
            // The finished, sorted list is set in one assignment, so observers never see it
            // half-built.
            morevatListState.setValue(i18nList);
        }

        return Unit.INSTANCE;

    }
}
