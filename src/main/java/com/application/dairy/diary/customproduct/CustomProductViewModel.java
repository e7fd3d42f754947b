/*
 * View model holding the custom-product screen's state and two operations on it. The activity
 * fills in the data source, local DB, repository and externalId. productList, customItems and
 * productType are compose states read by checkDuplicate. processProduct hands a product to
 * ProcessProductTask in the view model's scope. checkDuplicate chooses synchronously between two
 * callbacks, records lastProduct, and clears pendingProduct only when no duplicate is found.
 */
package com.application.dairy.diary.customproduct;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import callbacks.DuplicateFoundCallback;
import callbacks.NoDuplicateCallback;
import callbacks.ProcessResultCallback;

import app.delivery.ui.Intrinsics;

import com.application.dairy.diary.login.repo.GetDataFromLocalDB;

import com.salesforce.androidsdk.accounts.UserAccount;

import java.util.Iterator;

import kotlinx.coroutines.scheduling.c_2;

import launcher.CoroutineLauncher;

import liststate.ListStates;

import app.land.AgriProductRequest;

import repository.ProductRepository;

import snapshot.MutableStates;

import sobject.SObjectRecord;

import app.dairy.support.TreatmentUtils;

import text.StringUtils;

public final class CustomProductViewModel extends ViewModel {
    public GetDataFromLocalDB localDb;
    public UserAccount dataSource;
    /**
     * Volatile, so a repository assigned on one thread is visible to code reading it on another
     * thread.
     */
    public volatile ProductRepository repository;

    public boolean isLoaded;
    /**
     * The first place checkDuplicate searches, matching by name plus category or feed category.
     */
    public final MutableState productList = ListStates.newListState();
    public final MutableState productType = MutableStates.of("");
    public final MutableState searchQuery = MutableStates.of("");
    public final MutableState selectedItem = MutableStates.of(null);
    /**
     * Holds SObjectRecord entries whose sObject must be an AgriProductRequest; checkDuplicate
     * scans them only when productList gives no match.
     */
    public final MutableState customItems = ListStates.newListState();
    public AgriProductRequest lastProduct;
    public String externalId;
    public AgriProductRequest pendingProduct;

    public final void processProduct(final AgriProductRequest agriProductRequest, final c_2 ioDispatcher, final ProcessResultCallback onResult) {
        Intrinsics.checkNotNullParameter(agriProductRequest, "product");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        // onResult is not null-checked and goes to the task unchanged; the launcher is given no
        // dispatcher of its own, while ioDispatcher is handed to the task itself.
        CoroutineLauncher.launch(TreatmentUtils.getViewModelScope(this), null, 0, new ProcessProductTask(this, ioDispatcher, agriProductRequest, onResult, null), 3);
    }

    // Looks for another active product with the same name; custom records only count when not of type "Custom"
    public final void checkDuplicate(AgriProductRequest agriProductRequest, DuplicateFoundCallback onDuplicate, NoDuplicateCallback onNoDuplicate) {
        // Recorded before any check, so it holds the last product checked whatever the outcome.
        this.lastProduct = agriProductRequest;
        // Feed products are matched on feedCategory, all other types on category.
        boolean isFeedProduct = Intrinsics.areEqual(this.productType.getValue(), "Feed Product");
        MutableState products = this.productList;
        final String str = agriProductRequest.id;
        final String str2 = agriProductRequest.name;
        AgriProductRequest match = null;
        if (isFeedProduct) {
            Iterator it = ((Iterable) products.getValue()).iterator();
            while (it.hasNext()) {
                AgriProductRequest candidate = (AgriProductRequest) it.next();
                // A candidate matches when its name equals the product's (with the flag true,
                // unlike the id and active checks), the category field is equal, active is exactly
                // "true" and the id differs. For example, product A1 named Mix matches candidate
                // B2 named Mix that is active with the same category, while a candidate with id A1
                // is the product itself and is skipped.
                if (StringUtils.equals(candidate.name, str2, true) && Intrinsics.areEqual(candidate.feedCategory, agriProductRequest.feedCategory)
                        && StringUtils.equals(candidate.active, "true", false) && !StringUtils.equals(candidate.id, str, false)) {
                    match = candidate;
                    break;
                }
            }
        } else {
            Iterator it2 = ((Iterable) products.getValue()).iterator();
            while (it2.hasNext()) {
                AgriProductRequest candidate = (AgriProductRequest) it2.next();
                if (StringUtils.equals(candidate.name, str2, true) && Intrinsics.areEqual(candidate.category, agriProductRequest.category)
                        && StringUtils.equals(candidate.active, "true", false) && !StringUtils.equals(candidate.id, str, false)) {
                    match = candidate;
                    break;
                }
            }
        }
        // Custom items are only searched when the list scan found nothing; category is not
        // compared there.
        if (match == null) {
            SObjectRecord found = null;
            Iterator it3 = ((Iterable) this.customItems.getValue()).iterator();
            while (it3.hasNext()) {
                SObjectRecord sObjectRecord = (SObjectRecord) it3.next();
                AgriProductRequest custom = (AgriProductRequest) sObjectRecord.sObject;
                if (StringUtils.equals(custom.name, str2, true) && StringUtils.equals(custom.active, "true", false)
                        && !StringUtils.equals(custom.id, str, false) && !StringUtils.equals(custom.type, "Custom", false)) {
                    found = sObjectRecord;
                    break;
                }
            }
            // A found record whose sObject is null counts as no duplicate.
            if ((found != null ? (AgriProductRequest) found.sObject : null) != null) {
                onDuplicate.invoke();
                return;
            }
            // pendingProduct is cleared only on the no-duplicate path, and before the callback
            // runs.
            this.pendingProduct = null;
            onNoDuplicate.invoke();
            return;
        }
        onDuplicate.invoke();
    }
}
