/*
 * Base activity that looks up the current user account with m_2.m().l(), both in onCreate and
 * again in r. With no account it calls AppUtils.logoutSdk and returns early. Otherwise it stores
 * the account in session. Only r also copies the account's username into screenKey, using an empty
 * string for a null name. p passes screenKey to AppUtils.logout.
 */
package com.application.dairy.diary.utils;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import app.util.AppUtils;

import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager;

import ep.p_2;

import com.salesforce.androidsdk.accounts.UserAccount;

import kotlin.jvm.internal.Intrinsics;

import m5.m_2;

import com.salesforce.androidsdk.rest.RestClient;

public class BaseSFActivity extends ComponentActivity implements p_2 {
    public UserAccount session;
    /**
     * Starts empty and only r changes it, so a call to p before any r call logs out with an empty
     * key.
     */
    public String screenKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        MobileSyncSDKManager.J();

        UserAccount currentUser = m_2.m().l();
        if(currentUser == null){
            //Logout
            AppUtils.logoutSdk(this);
            // Returning here leaves session null; subclasses such as WholeHerdTreatmentActivity
            // check for null before using it.
            return;
        }
        session = currentUser;
        String userName = currentUser.username;
        // The comparison result is not used.
        Intrinsics.areEqual(screenKey, userName == null ? "" : userName);

    }

    @Override
    public final void j() {

    }

    @Override
    public final void p() {
        AppUtils.logout(this,screenKey,true);
    }

    @Override
    public void r(RestClient sessionInfo) {
        MobileSyncSDKManager.J();

        UserAccount currentUser = m_2.m().l();
        if(currentUser == null){
            //Logout
            AppUtils.logoutSdk(this);
            return;
        }
        session = currentUser;
        String userName = currentUser.username;
        // A null username becomes an empty string, so screenKey is never null after r runs.
        screenKey = userName == null ? "" : userName;
    }
}
