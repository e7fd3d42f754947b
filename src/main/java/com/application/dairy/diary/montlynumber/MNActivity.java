/*
 * Hosts the monthly number screen. In onCreate it colours the status bar, starts a
 * SalesforceActivityDelegate, reads the navigation extras and sets the Compose content. Then, if a
 * current user exists, it fills a TreatmentViewModel with the user, Aspire id, season, month and
 * season label and asks it to load the monthly number. Lifecycle and key callbacks go to the
 * delegate, so it must be built in onCreate before any of them runs. Each resume also launches a
 * RefreshViewModelSuspend coroutine in the view model's scope.
 */
package com.application.dairy.diary.montlynumber;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import async.CoroutineLauncher;

import callbacks.SalesforceActivityCallbacks;

import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager;

import compat.ColorCompat;

import content.ContentSetter;

import delegate.SalesforceActivityDelegate;

import com.salesforce.androidsdk.accounts.UserAccount;

import java.util.Objects;

import kotlin.Pair;

import kotlinx.coroutines.k0_2;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

import com.salesforce.androidsdk.rest.RestClient;

import app.dairy.support.TreatmentUtils;

import screens.ComposeLambdas;

import com.salesforce.androidsdk.accounts.UserAccountManager;

import app.dairy.util.DairyUtils;

import viewmodel.RefreshViewModelSuspend;
import app.dairy.tasks.TreatmentViewModel;

public final class MNActivity extends ComponentActivity implements SalesforceActivityCallbacks {
    /**
     * Created in onCreate and used without a null check by onDestroy, onKeyUp and onResume, which
     * all run after onCreate.
     */
    public SalesforceActivityDelegate salesforceActivityDelegate;
    /**
     * Taken from a ViewModelProvider owned by this activity and assigned before the user check, so
     * onResume can still use it when onCreate returns early.
     */
    public TreatmentViewModel viewModel;

    /**
     * Both Salesforce callbacks are empty, so a logout or a user switch does no work in this
     * screen.
     */
    @Override
    public final void onLogoutComplete() {
    }

    @Override
    public final void onUserSwitched() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setStatusBarColor(ColorCompat.getColor(this, R.color.green_dairy));
        SalesforceActivityDelegate salesforceActivityDelegate = new SalesforceActivityDelegate((Activity) this);
        salesforceActivityDelegate.onCreate();
        this.salesforceActivityDelegate = salesforceActivityDelegate;

        BaseBundle extras = getIntent().getExtras();
        // Each string extra falls back to an empty string when the intent has no extras or lacks
        // the key. nav_monthly_fdr is used only by the Compose content.
        String nav_monthly_fdr = extras != null ? extras.getString("NAV_MONTHLY_FDR", "") : "";
        BaseBundle extras2 = getIntent().getExtras();
        String aspire_id = extras2 != null ? extras2.getString("Aspire_Id", "") : "";
        BaseBundle extras3 = getIntent().getExtras();
        String nav_month = extras3 != null ? extras3.getString("arg_nav_month", "") : "";
        BaseBundle extras4 = getIntent().getExtras();
        // season is an Integer when extras exist and the empty string when they don't, which is
        // why it is typed Object. getInt gives 0 for a missing key, so both "" and 0 lead to the
        // second label below.
        Object season = extras4 != null ? Integer.valueOf(extras4.getInt("arg_nav_season")) : "";

        // Season 1 uses the first value of the pair, any other season the second
        Pair<String, String> yearPairs = DairyUtils.seasonNamePair(aspire_id);
        // Objects.equals is used because season may be a String: a boxed 1 equals the literal 1,
        // while 2, 0 or "" never do.
        String str = Objects.equals(season, 1) ? yearPairs.getFirst() : yearPairs.getSecond();
        // The content is set before the user check, so the screen is built even when onCreate
        // later returns early.
        ContentSetter.setContent(this, com.bumptech.glide.d_2.G(new ComposeLambdas(12, this, nav_monthly_fdr), 356609555, true));

        this.viewModel = (TreatmentViewModel) new ViewModelProvider(this).get(TreatmentViewModel.class);

        MobileSyncSDKManager.J();
        UserAccount currentUser = UserAccountManager.getInstance().getCurrentUser();
        // With no current user the method calls w(this, true) and returns before the view model
        // receives any of the values below.
        if (currentUser == null) {
            MobileSyncSDKManager.J().w(this, true);
            return;
        }

        // The individual id is read from the current account under the key individualid and stored
        // before loadUser runs.
        String individualId = SalesforceSDKManager.n().e().Z(currentUser, "individualid");
        this.viewModel.individualId = individualId;
        this.viewModel.loadUser(currentUser);
        this.viewModel.aspireId.setValue(aspire_id);
        this.viewModel.navSeason = season;
        this.viewModel.monthlyLabel = str;
        this.viewModel.navMonth = nav_month;
        // Runs last, after every field above is set. It also receives the label, month and season
        // as arguments.
        this.viewModel.loadMonthlyNumber(str, nav_month, season);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The delegate is torn down after the platform's own onDestroy.
        this.salesforceActivityDelegate.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // The delegate sees the key first; the superclass handles it only when the delegate
        // returns false.
        return this.salesforceActivityDelegate.onKeyUp(keyCode, keyEvent) || super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.salesforceActivityDelegate.onResume();

        TreatmentViewModel treatmentViewModel = this.viewModel;
        // Launched on every resume, including the first one right after onCreate, so the view
        // model refreshes each time the screen returns to the front.
        CoroutineLauncher.launch(TreatmentUtils.getViewModelScope(treatmentViewModel), k0_2.b, 0, new RefreshViewModelSuspend(treatmentViewModel, null), 2);
    }

    @Override
    public final void onClientResumed(RestClient client) {
        // Repeats the user check from onCreate when the REST client resumes, but leaves the view
        // model untouched either way.
        MobileSyncSDKManager.J();
        UserAccount currentUser = UserAccountManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            MobileSyncSDKManager.J().w(this, true);
        }
    }
}
