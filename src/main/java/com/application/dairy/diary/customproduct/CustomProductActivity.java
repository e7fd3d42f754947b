/*
 * Activity that shows a composed product screen and prepares a CustomProductViewModel from the
 * signed-in account. onCreate sets the status bar colour, creates and starts a
 * SalesforceActivityDelegate, sets the content and then obtains the view model. If a session
 * exists, it gives the view model the account, a local DB reader and a ProductRepository, copies
 * the intent's externalid and Aspire_Id extras, and starts loading custom products when externalid
 * is non-empty. onResume, onDestroy and onKeyUp forward to the stored delegate, which onCreate
 * must set first.
 */
package com.application.dairy.diary.customproduct;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModelStoreOwner;

import app.delivery.ui.Intrinsics;

import colors.ContextColors;

import com.application.dairy.diary.login.repo.GetDataFromLocalDB;
import com.application.dairy.diary.utils.BaseSFActivity;

import compose.ContentSetter;

import reporting.CrashReporter;

import delegate.SalesforceActivityDelegate;

import com.salesforce.androidsdk.accounts.UserAccount;

import java.util.ArrayList;

import kotlinx.coroutines.k0_2;

import launcher.CoroutineLauncher;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

import repository.ProductRepository;

import screens.ScreenContent;

import snapshot.MutableStates;

import app.dairy.support.TreatmentUtils;

import treatment.ProductProvider;
import treatment.SObjectProvider;

import utility.DataUtility;

public final class CustomProductActivity extends BaseSFActivity {
    /**
     * Assigned in onCreate; onResume and onDestroy throw UninitializedPropertyAccessException if
     * it is still null.
     */
    public SalesforceActivityDelegate salesforceActivityDelegate;
    public CustomProductViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean isEmpty;
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextColors.getColor(this, R.color.green_dairy));
        // This delegate wraps the activity and is the one kept for the later lifecycle forwards.
        SalesforceActivityDelegate salesforceActivityDelegate = new SalesforceActivityDelegate((Activity) this);
        salesforceActivityDelegate.onCreate();
        this.salesforceActivityDelegate = salesforceActivityDelegate;
        // The screen receives this activity before viewModel is assigned on the following lines.
        ContentSetter.setContent(this, com.bumptech.glide.d_2.G(new ScreenContent(this, 11), 421696377, true));
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this;
        // A second delegate, built over the activity as a ViewModelStoreOwner, only serves to
        // fetch the view model and is not kept.
        this.viewModel = (CustomProductViewModel) new SalesforceActivityDelegate(owner).getViewModel(CustomProductViewModel.class);
        // With no session, nothing below runs here: the view model is not given a data source,
        // local DB or repository, and no load starts.
        UserAccount currentUser = this.session;
        if (currentUser != null) {
            CustomProductViewModel customProductViewModel = this.viewModel;
            customProductViewModel.dataSource = currentUser;
            customProductViewModel.localDb = new GetDataFromLocalDB(currentUser);
            // These are created without keeping a reference
            new SObjectProvider(currentUser);
            new ProductProvider(currentUser);
            new DataUtility(currentUser);
            customProductViewModel.repository = new ProductRepository(currentUser);
            // Without extras, externalId and the search query are left as they were and no load is
            // launched.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                CustomProductViewModel customProductViewModel2 = this.viewModel;
                if (customProductViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // A missing externalid gives null, which the emptiness check below treats the same
                // as an empty string.
                customProductViewModel2.externalId = extras.getString("externalid");
                CustomProductViewModel customProductViewModel3 = this.viewModel;
                if (customProductViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                String aspireId = extras.getString("Aspire_Id");
                // A missing Aspire_Id sets the search query to an empty string rather than null.
                customProductViewModel3.searchQuery.setValue(aspireId == null ? "" : aspireId);
                CustomProductViewModel customProductViewModel4 = this.viewModel;
                if (customProductViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                String str = customProductViewModel4.externalId;
                // For externalid null or "" the flag becomes true and no load starts; for "X1" it
                // is false and loading proceeds.
                if (str != null && str.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
                if (!isEmpty) {
                    CustomProductViewModel customProductViewModel5 = this.viewModel;
                    if (customProductViewModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String str2 = customProductViewModel5.externalId;
                    kotlinx.coroutines.scheduling.c_2 dispatcher = k0_2.b;
                    Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                    // A fresh list state is created for this load and handed only to
                    // LoadCustomProductsTask.
                    ParcelableSnapshotMutableState state = MutableStates.of(new ArrayList<>());
                    // The task is launched in the scope obtained for the view model, with the
                    // externalId read just above.
                    CoroutineLauncher.launch(TreatmentUtils.getViewModelScope(customProductViewModel5), dispatcher, 0, new LoadCustomProductsTask(customProductViewModel5, state, str2, null), 2);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The superclass runs first, then the delegate; a destroy that arrives before onCreate set
        // the delegate throws.
        super.onDestroy();
        SalesforceActivityDelegate salesforceActivityDelegate = this.salesforceActivityDelegate;
        if (salesforceActivityDelegate != null) {
            salesforceActivityDelegate.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("salesforceActivityDelegate");
            throw null;
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            SalesforceActivityDelegate salesforceActivityDelegate = this.salesforceActivityDelegate;
            if (salesforceActivityDelegate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("salesforceActivityDelegate");
                throw null;
            }
            // The delegate sees the key first; the superclass only handles it when the delegate
            // returns false.
            if (salesforceActivityDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event)) {
                return true;
            }
        } catch (Exception e) {
            String s = "keyboard Error " + e;
            Intrinsics.checkNotNullParameter(s, "error");
            CrashReporter.getInstance().log(null, null, s);
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SalesforceActivityDelegate salesforceActivityDelegate = this.salesforceActivityDelegate;
        if (salesforceActivityDelegate != null) {
            salesforceActivityDelegate.onResume();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("salesforceActivityDelegate");
            throw null;
        }
    }
}
