/*
 * Activity for the whole-herd treatment screen. After the base class resolves the user, it sets
 * the status bar colour and forwards its create, resume, destroy and key-up callbacks to a
 * SalesforceActivityDelegate. It sets the composed content and obtains a Canvas2 view model
 * holding a fresh DiaryEntry. With a session user, the view model also gets user-bound local,
 * remote and sync data sources plus values read from the intent extras. A diagnostics id, or
 * failing that an sfid, chooses which load job starts. Every resume starts a RefreshJob on the
 * same view model.
 */
package com.application.dairy.diary.wholeherdtreatment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;

import screens.ContentLambda;

import com.application.dairy.diary.login.repo.GetDataFromLocalDB;
import com.application.dairy.diary.utils.BaseSFActivity;
import com.bumptech.glide.d_2;

import reporting.CrashReporter;

import datasource.RemoteDataSource;
import datasource.SyncDataSource;

import diary.DiaryEntry;

import e.i_2;

import java.util.ArrayList;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

import delegate.SalesforceActivityDelegate;

import wholeherd.Canvas2;
import wholeherd.LoadDiagnosticsJob;
import wholeherd.LoadSfIdJob;
import wholeherd.RefreshJob;

public final class WholeHerdTreatmentActivity extends BaseSFActivity {
    public Canvas2 viewModel;
    public SalesforceActivityDelegate salesforceActivityDelegate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first: the base class fills session here, and with no user it logs out and
        // leaves session null, which the check below depends on.
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(WholeHerdTreatmentActivity.this, R.color.green_dairy));

        salesforceActivityDelegate = new SalesforceActivityDelegate((Activity) this);
        salesforceActivityDelegate.onCreate();
        i_2.a(this, d_2.G(new ContentLambda(this, 20), 454669087, true));
        // A second delegate, built with the activity as ViewModelStoreOwner, supplies the Canvas2
        // instance; the first delegate is the one that receives the lifecycle calls.
        this.viewModel = new SalesforceActivityDelegate((ViewModelStoreOwner) this).getViewModel(Canvas2.class);
        // Set before the session check, so the view model holds an empty DiaryEntry even when no
        // user exists.
        viewModel.diaryEntry = new DiaryEntry();
        com.salesforce.androidsdk.accounts.UserAccount user = this.session;
        // With no session, no data sources or extras are set and no load job starts.
        if (user != null) {
            viewModel.currentUser = user;
            viewModel.localDataSource = new GetDataFromLocalDB(user);
            viewModel.remoteSource = new RemoteDataSource(user);
            viewModel.syncSource = new SyncDataSource(user);
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                // Missing extras become empty strings, so the length checks below treat an absent
                // id exactly like a blank one.
                String aspireId = extras.getString("Aspire_Id");
                viewModel.aspireId.setValue(aspireId != null ? aspireId : "");
                String diagnosticsId = extras.getString("diagnosticsid");
                if (diagnosticsId == null) {
                    diagnosticsId = "";
                }
                String sfId = extras.getString("sfid");
                if (sfId == null) {
                    sfId = "";
                }
                // Read from the intent rather than the extras bundle; a missing list is replaced
                // by an empty one, so the view model value is never null.
                ArrayList accessStartDates = this.getIntent().getParcelableArrayListExtra("User_Access_Start_Date");
                viewModel.accessStartDates.setValue(accessStartDates == null ? new ArrayList<>() : accessStartDates);

                // The diagnostics id takes priority. With diagnosticsid D1 and sfid S1, only
                // LoadDiagnosticsJob runs. LoadSfIdJob runs only when diagnosticsid is empty and
                // sfid is not. With both empty, nothing is loaded.
                if (diagnosticsId.length() > 0) {
                    ParcelableSnapshotMutableState nullState = bm.i_2.L(null);
                    ParcelableSnapshotMutableState defaultState = lo.a_2.g();
                    sm.a_2.s0(ve.c_2.s0(viewModel), null, 0, new LoadDiagnosticsJob(viewModel, nullState, diagnosticsId, defaultState, null), 3);
                } else if (sfId.length() > 0) {
                    sm.a_2.s0(ve.c_2.s0(viewModel), null, 0, new LoadSfIdJob(viewModel, sfId, null), 3);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        salesforceActivityDelegate.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // The delegate is asked first. When it consumes the key, super.onKeyUp is not called,
            // and true is returned.
            if (salesforceActivityDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event)) {
                return true;
            }
        } catch (Exception exception) {
            String errorMsg = "keyboard Error " + exception;
            CrashReporter.getInstance().report(null, null, errorMsg);
        }

        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        salesforceActivityDelegate.onResume();

        // Runs on every resume, including the first one after onCreate, so it also follows any
        // load job started there.
        sm.a_2.s0(ve.c_2.s0(viewModel), null, 0, new RefreshJob(viewModel, null), 3);
    }

}
