/*
 * Hosts the app's screens behind a Salesforce session and routes the user to report screens.
 * onCreate builds a SalesforceActivityDelegate, sets the content, stores launch extras and queues
 * an app-upgrade version check. The SalesforceActivityCallbacks methods onClientResumed,
 * onUserSwitched and onLogoutComplete then drive the session. onClientResumed is where the shared
 * TreatmentViewModel is fetched and loaded for the signed-in user, and mainViewModel stays null
 * until then. onActivityResult turns results from child activities into a records tab that is
 * saved, plus a navigation to the reports route and often to a detail route built from the
 * returned extras. The farm id and on-farms flag from the launch intent are held in fields until
 * the session is ready, then handed to the view model once.
 */
package com.application.dairy.diary.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import callbacks.ActivityCallbacks;

import com.application.dairy.diary.NavigationLambda;
import observers.ScreenActionLambda;
import com.application.dairy.diary.ReportsItem;
import com.appupgrade.app_upgrade_android_sdk.AppUpgradeApi;
import com.bumptech.glide.d_2;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager;

import common.ConfigResolver;
import com.salesforce.androidsdk.accounts.UserAccountManager;

import com.salesforce.androidsdk.rest.RestClient;

import app.util.AppUtils;
import core.ServiceLocator;

import delegate.SalesforceActivityDelegate;

import flags.LaunchFlags;

import hex.HexUtils;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.salesforce.androidsdk.accounts.UserAccount;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import observers.MainObserver;
import observers.ObserverWrapper;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

import app.compose.support.ComposeUtils;

import reporting.CrashReporter;

import screens.ContentLambda;

import callbacks.SalesforceActivityCallbacks;

import prefs.PreferenceUtils;

import stringutil.TextBuilders;

import textutil.StringBuilderUtils;

import app.dairy.support.TreatmentUtils;

import app.dairy.util.DairyUtils;

import upgrade.RetrofitHolder;
import upgrade.VersionCheckCallback;

import upgradeui.AppInfo;
import upgradeui.UpgradeListener;

import v2.k_2;

import surveys.SurveysRunnable;

import app.dairy.tasks.TreatmentViewModel;

/**
 * Session events arrive through the SalesforceActivityCallbacks methods. The fields are public,
 * and the MainObserver and ContentLambda instances are built with this activity.
 */
public final class MainActivity extends ComponentActivity implements SalesforceActivityCallbacks {
    /**
     * Set in onCreate from the farmId extra, where a missing value becomes "". onClientResumed
     * copies a non-empty value to the view model's isTracking and then nulls this field, so it is
     * applied at most once; an empty string is never forwarded.
     */
    public String pendingFarmId;
    /**
     * Null until onClientResumed finds a current user and fetches the model through
     * ViewModelProvider. onLogoutComplete and the inner steps of onActivityResult end with an
     * exception if it is null, while onActivityResult's entry check, onBackPressed and onPause
     * tolerate a null.
     */
    public TreatmentViewModel mainViewModel;
    public NavHostController primaryNavigator;
    /**
     * Every navigate call in this class null-checks this controller and skips the call when it is
     * null. A result that arrives before it is set still updates the view model but does not
     * change the screen.
     */
    public NavHostController navigator;
    /**
     * Read from IS_FROM_ON_FARMS in onCreate. onClientResumed forwards a true value to
     * fromOnFarmsState and then resets this field to false, so a later session resume does not
     * repeat it.
     */
    public boolean fromOnFarms;
    /**
     * Set to true by onNewIntent when a nav_args route arrives. Nothing in this class sets it back
     * to false, and both hasPendingNavigation and shouldHandleBack report it.
     */
    public boolean pendingNavigation;
    /**
     * Assigned once at construction. The ActivityResult API requires launchers to be registered
     * before the activity reaches STARTED, and registering this early satisfies that before
     * onCreate launches it.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Created in onCreate. onResume, onDestroy and onUserSwitched call into it and end with an
     * exception if it is still null, so they depend on onCreate having run first.
     */
    public SalesforceActivityDelegate salesforceActivityDelegate;

    public MainActivity() {
        // Registers the permission launcher with a g.c_2 contract built with argument 1.
        // ActivityCallbacks.PERMISSION_RESULT receives the outcome of each launch.
        ActivityResultLauncher<String> registerForActivityResult = registerForActivityResult(new g.c_2(1), ActivityCallbacks.PERMISSION_RESULT);
        this.permissionLauncher = registerForActivityResult;
    }

    @Override
    public final void onUserSwitched() {
        // A user switch reuses the delegate's onResume rather than a separate handler, so
        // switching accounts runs the same steps as coming back to the foreground.
        SalesforceActivityDelegate activityDelegate = this.salesforceActivityDelegate;
        if (activityDelegate != null) {
            activityDelegate.onResume();
        } else {
            nj.a_2.D("salesforceActivityDelegate");
            throw null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> arrayList;
        // super runs first so ComponentActivity can still deliver any result that belongs to a
        // launcher registered through the ActivityResult API.
        super.onActivityResult(requestCode, resultCode, data);
        TreatmentViewModel treatmentViewModel = this.mainViewModel;
        // z starts false and z2 starts true, and the branches below reuse both. In the 101, 110
        // and 117 flows a false z2 means the DIAGNOSTICS list is non-empty; in the 102 flow a true
        // z means the same.
        boolean z = false;
        boolean z2 = true;
        // Nothing happens until the view model exists. The request code then picks the flow: 101
        // animal treatment (tab 0), 102 OSAM (tab 1), 110 WHT (tab 2), 115 agrichemical (tab set
        // by record type), 117 non-RVM (tab 3), 118 photo evidence (tab 10) and 116 custom
        // products. Any other code reacts only to a cancelled result. A resultCode of -1 is
        // Activity.RESULT_OK and 0 is RESULT_CANCELLED.
        if (treatmentViewModel != null) {
            // The 101, 102, 110 and 117 flows write this same dq.r_2.d value to resultState before
            // they navigate; the 115, 116 and 118 flows do not touch resultState.
            dq.r_2 noRoutes = dq.r_2.d;
            // Reused: it holds the returned guid in the 115 flow and the chosen detail route in
            // the 101 flow.
            String strG = null;
            if (requestCode != 101) {
                if (requestCode != 102) {
                    if (requestCode != 110) {
                        if (requestCode != 115) {
                            // Non-RVM flow. Only RESULT_OK is handled; a cancelled result for 117
                            // does nothing.
                            if (requestCode == 117) {
                                if (resultCode == -1) {
                                    if (data != null) {
                                        arrayList = data.getStringArrayListExtra("DIAGNOSTICS");
                                    } else {
                                        arrayList = null;
                                    }
                                    // A null data intent makes every extra absent. When data
                                    // exists but lacks REMOVE_NON_RVM the flag reads false; when
                                    // data is null it stays null.
                                    ArrayList<String> stringArrayListExtra = data != null ? data.getStringArrayListExtra("ANIMAL_IDS") : null;
                                    Boolean boolValueOf = data != null ? Boolean.valueOf(data.getBooleanExtra("REMOVE_NON_RVM", false)) : null;
                                    // Example: DIAGNOSTICS ["d1"] sets z2 to false and opens the
                                    // detail flow. A null or empty list keeps z2 true and falls
                                    // through to the removal check.
                                    if (!(arrayList == null || arrayList.isEmpty())) {
                                        z2 = false;
                                    }
                                    if (!z2) {
                                        TreatmentViewModel treatmentViewModel2 = this.mainViewModel;
                                        if (treatmentViewModel2 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        // resultState is reset before the id lists are stored and
                                        // before any navigation.
                                        treatmentViewModel2.resultState.setValue(noRoutes);
                                        TreatmentViewModel treatmentViewModel3 = this.mainViewModel;
                                        if (treatmentViewModel3 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        // Both full id lists are stored on the view model, because
                                        // the route built next carries only a single value.
                                        treatmentViewModel3.diagnosticsIds = arrayList;
                                        treatmentViewModel3.animalIds = stringArrayListExtra;
                                        // The route carries only the value that dq.p_2.a1 yields
                                        // for the diagnostics list.
                                        String strG2 = StringBuilderUtils.concat("reports_nonrvm?diagnosticsid=", arrayList != null ? (String) dq.p_2.a1(arrayList) : null);
                                        TreatmentViewModel treatmentViewModel4 = this.mainViewModel;
                                        if (treatmentViewModel4 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        // The tab is set first because saveRecordsTab reads it
                                        // back from selectedTab, so the saved tab here is 3.
                                        treatmentViewModel4.selectedTab.setValue(3);
                                        TreatmentViewModel treatmentViewModel5 = this.mainViewModel;
                                        if (treatmentViewModel5 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        ComposeUtils.saveRecordsTab(((Number) treatmentViewModel5.selectedTab.getValue()).intValue());
                                        NavController navController = this.navigator;
                                        if (navController != null) {
                                            // The reports route opens before the detail route. If
                                            // navigator is null, both calls are skipped but the
                                            // view model changes above still apply.
                                            navController.navigate(ReportsItem.INSTANCE.route, NavigationLambda.NON_RVM_REPORTS_OPTIONS);
                                        }
                                        TreatmentViewModel treatmentViewModel6 = this.mainViewModel;
                                        if (treatmentViewModel6 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        // loading is raised just before the detail route is
                                        // opened.
                                        treatmentViewModel6.loading.setValue(Boolean.TRUE);
                                        NavController navController2 = this.navigator;
                                        if (navController2 != null) {
                                            navController2.navigate(strG2, NavigationLambda.NON_RVM_DETAIL_OPTIONS);
                                        }
                                    } else if (nj.a_2.c(boolValueOf, Boolean.TRUE)) {
                                        TreatmentViewModel treatmentViewModel7 = this.mainViewModel;
                                        if (treatmentViewModel7 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        treatmentViewModel7.resultState.setValue(noRoutes);
                                        TreatmentViewModel treatmentViewModel8 = this.mainViewModel;
                                        if (treatmentViewModel8 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        treatmentViewModel8.selectedTab.setValue(3);
                                        TreatmentViewModel treatmentViewModel9 = this.mainViewModel;
                                        if (treatmentViewModel9 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        ComposeUtils.saveRecordsTab(((Number) treatmentViewModel9.selectedTab.getValue()).intValue());
                                        NavController navController3 = this.navigator;
                                        if (navController3 != null) {
                                            navController3.navigate(ReportsItem.INSTANCE.route, NavigationLambda.NON_RVM_REMOVED_OPTIONS);
                                        }
                                    }
                                }
                            } else if (requestCode == 118) {
                                // Photo evidence flow. Tab 10 is set and saved for every
                                // RESULT_OK, even when no navigation follows.
                                if (resultCode == -1) {
                                    // Record id, category and paname go through
                                    // escapeUrlCharsReverse. externalid, sfid and invoicedate go
                                    // into the route exactly as received.
                                    String strZ = DairyUtils.escapeUrlCharsReverse(data != null ? data.getStringExtra("arg_record_id") : null);
                                    String strZ2 = DairyUtils.escapeUrlCharsReverse(data != null ? data.getStringExtra("arg_category") : null);
                                    String stringExtra = data != null ? data.getStringExtra("externalid") : null;
                                    String stringExtra2 = data != null ? data.getStringExtra("sfid") : null;
                                    String strZ3 = DairyUtils.escapeUrlCharsReverse(data != null ? data.getStringExtra("paname") : null);
                                    String stringExtra3 = data != null ? data.getStringExtra("invoicedate") : null;
                                    Boolean boolValueOf2 = data != null ? Boolean.valueOf(data.getBooleanExtra("REMOVE_AT", false)) : null;
                                    TreatmentViewModel treatmentViewModel10 = this.mainViewModel;
                                    if (treatmentViewModel10 == null) {
                                        nj.a_2.D("mainViewModel");
                                        throw null;
                                    }
                                    treatmentViewModel10.selectedTab.setValue(10);
                                    TreatmentViewModel treatmentViewModel11 = this.mainViewModel;
                                    if (treatmentViewModel11 == null) {
                                        nj.a_2.D("mainViewModel");
                                        throw null;
                                    }
                                    ComposeUtils.saveRecordsTab(((Number) treatmentViewModel11.selectedTab.getValue()).intValue());
                                    // z becomes true only when data exists and REMOVE_AT is false.
                                    // Example: REMOVE_AT true gives no navigation; null data
                                    // leaves boolValueOf2 null, which also gives no navigation.
                                    if (boolValueOf2 != null && !boolValueOf2.booleanValue()) {
                                        z = true;
                                    }
                                    if (z) {
                                        NavController navController4 = this.navigator;
                                        if (navController4 != null) {
                                            navController4.navigate(ReportsItem.INSTANCE.route, NavigationLambda.PHOTO_EVIDENCE_REPORTS_OPTIONS);
                                        }
                                        // Each parameter is introduced by "?", in the order
                                        // record_id, record_category, externalid, sfid, paname and
                                        // invoicedate.
                                        StringBuilder sb = TextBuilders.builderOf("dairy_photo_evidence?record_id=", strZ, "?record_category=", strZ2, "?externalid=");
                                        StringBuilderUtils.appendAll(sb, stringExtra, "?sfid=", stringExtra2, "?paname=");
                                        // StringBuilder.append writes the text "null" for a null
                                        // paname or invoicedate.
                                        sb.append(strZ3);
                                        sb.append("?invoicedate=");
                                        sb.append(stringExtra3);
                                        String string4 = sb.toString();
                                        NavController navController5 = this.navigator;
                                        if (navController5 != null) {
                                            navController5.navigate(string4, NavigationLambda.PHOTO_EVIDENCE_DETAIL_OPTIONS);
                                        }
                                    }
                                }
                            } else if (requestCode != 116) {
                                if (resultCode == 0) {
                                    NavController navController6 = this.navigator;
                                    if (navController6 != null) {
                                        navController6.navigate(ReportsItem.INSTANCE.route, NavigationLambda.RESULT_CANCELLED_OPTIONS);
                                    }
                                }
                            } else if (resultCode == -1) {
                                if (data != null) {
                                    z = data.getBooleanExtra("arg_deleted", false);
                                }
                                if (z) {
                                    NavController navController7 = this.navigator;
                                    if (navController7 != null) {
                                        navController7.navigate("custom_product_list", NavigationLambda.CUSTOM_PRODUCT_LIST_OPTIONS);
                                    }
                                } else {
                                    TreatmentViewModel treatmentViewModel12 = this.mainViewModel;
                                    if (treatmentViewModel12 == null) {
                                        nj.a_2.D("mainViewModel");
                                        throw null;
                                    }
                                    treatmentViewModel12.reloadCustomProducts();
                                }
                            }
                        } else if (resultCode == -1) {
                            // Agrichemical flow. The guid read here ends up in the detail route
                            // below.
                            if (data != null) {
                                strG = data.getStringExtra("LA_EXTERNAL_GUID__C");
                            }
                            // LA_RECORD_TYPE defaults to 1 when data exists but lacks the extra.
                            // The mapping is 1 to tab 4, 2 to tab 7, 3 to tab 6, 4 to tab 5, and
                            // any other value or a null data intent to tab 0. Example: a value of
                            // 3 selects tab 6.
                            Integer numValueOf = data != null ? Integer.valueOf(data.getIntExtra("LA_RECORD_TYPE", 1)) : null;
                            if (numValueOf != null && numValueOf.intValue() == 1) {
                                TreatmentViewModel treatmentViewModel13 = this.mainViewModel;
                                if (treatmentViewModel13 == null) {
                                    nj.a_2.D("mainViewModel");
                                    throw null;
                                }
                                treatmentViewModel13.selectedTab.setValue(4);
                            } else if (numValueOf == null || numValueOf.intValue() != 2) {
                                if (numValueOf == null || numValueOf.intValue() != 3) {
                                    if (numValueOf == null || numValueOf.intValue() != 4) {
                                        TreatmentViewModel treatmentViewModel14 = this.mainViewModel;
                                        if (treatmentViewModel14 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        treatmentViewModel14.selectedTab.setValue(0);
                                    } else {
                                        TreatmentViewModel treatmentViewModel15 = this.mainViewModel;
                                        if (treatmentViewModel15 == null) {
                                            nj.a_2.D("mainViewModel");
                                            throw null;
                                        }
                                        treatmentViewModel15.selectedTab.setValue(5);
                                    }
                                } else {
                                    TreatmentViewModel treatmentViewModel16 = this.mainViewModel;
                                    if (treatmentViewModel16 == null) {
                                        nj.a_2.D("mainViewModel");
                                        throw null;
                                    }
                                    treatmentViewModel16.selectedTab.setValue(6);
                                }
                            } else {
                                TreatmentViewModel treatmentViewModel17 = this.mainViewModel;
                                if (treatmentViewModel17 == null) {
                                    nj.a_2.D("mainViewModel");
                                    throw null;
                                }
                                treatmentViewModel17.selectedTab.setValue(7);
                            }
                            TreatmentViewModel treatmentViewModel18 = this.mainViewModel;
                            if (treatmentViewModel18 == null) {
                                nj.a_2.D("mainViewModel");
                                throw null;
                            }
                            // The saved tab is whichever one the record type picked above.
                            ComposeUtils.saveRecordsTab(((Number) treatmentViewModel18.selectedTab.getValue()).intValue());
                            NavController navController8 = this.navigator;
                            if (navController8 != null) {
                                navController8.navigate(ReportsItem.INSTANCE.route, NavigationLambda.AGRICHEMICAL_REPORTS_OPTIONS);
                            }
                            // The detail route carries the LA_EXTERNAL_GUID__C value. Unlike the
                            // other detail flows, loading is not raised here.
                            String strG3 = StringBuilderUtils.concat("reports_laagrichemical?LA_EXTERNAL_GUID__C=", strG);
                            NavController navController9 = this.navigator;
                            if (navController9 != null) {
                                navController9.navigate(strG3, NavigationLambda.AGRICHEMICAL_DETAIL_OPTIONS);
                            }
                        }
                    } else if (resultCode == -1) {
                        if (data != null) {
                            arrayList = data.getStringArrayListExtra("DIAGNOSTICS");
                        } else {
                            arrayList = null;
                        }
                        ArrayList<String> stringArrayListExtra2 = data != null ? data.getStringArrayListExtra("ANIMAL_IDS") : null;
                        // As in the other flows, the flag is null when data is null and false when
                        // the extra is missing.
                        Boolean boolValueOf3 = data != null ? Boolean.valueOf(data.getBooleanExtra("REMOVE_WHT", false)) : null;
                        if (!(arrayList == null || arrayList.isEmpty())) {
                            z2 = false;
                        }
                        if (!z2) {
                            TreatmentViewModel treatmentViewModel19 = this.mainViewModel;
                            if (treatmentViewModel19 == null) {
                                nj.a_2.D("mainViewModel");
                                throw null;
                            }
                            treatmentViewModel19.resultState.setValue(noRoutes);
                            TreatmentViewModel treatmentViewModel20 = this.mainViewModel;
                            if (treatmentViewModel20 == null) {
                                nj.a_2.D("mainViewModel");
                                throw null;
                            }
                            treatmentViewModel20.diagnosticsIds = arrayList;
                            treatmentViewModel20.animalIds = stringArrayListExtra2;
                            // As elsewhere, only the dq.p_2.a1 value of the diagnostics list goes
                            // into the route, and the full lists stay on the view model.
                            String strG4 = StringBuilderUtils.concat("reports_wht?diagnosticsid=", arrayList != null ? (String) dq.p_2.a1(arrayList) : null);
                            TreatmentViewModel treatmentViewModel21 = this.mainViewModel;
                            if (treatmentViewModel21 == null) {
                                nj.a_2.D("mainViewModel");
                                throw null;
                            }
                            treatmentViewModel21.selectedTab.setValue(2);
                            TreatmentViewModel treatmentViewModel22 = this.mainViewModel;
                            if (treatmentViewModel22 == null) {
                                nj.a_2.D("mainViewModel");
                                throw null;
                            }
                            ComposeUtils.saveRecordsTab(((Number) treatmentViewModel22.selectedTab.getValue()).intValue());
                            NavController navController10 = this.navigator;
                            if (navController10 != null) {
                                navController10.navigate(ReportsItem.INSTANCE.route, ScreenActionLambda.WHT_REPORTS_OPTIONS);
                            }
                            TreatmentViewModel treatmentViewModel23 = this.mainViewModel;
                            if (treatmentViewModel23 == null) {
                                nj.a_2.D("mainViewModel");
                                throw null;
                            }
                            // loading is raised between opening the reports route and opening the
                            // detail route.
                            treatmentViewModel23.loading.setValue(Boolean.TRUE);
                            NavController navController11 = this.navigator;
                            if (navController11 != null) {
                                navController11.navigate(strG4, ScreenActionLambda.WHT_DETAIL_OPTIONS);
                            }
                        } else if (nj.a_2.c(boolValueOf3, Boolean.TRUE)) {
                            TreatmentViewModel treatmentViewModel24 = this.mainViewModel;
                            if (treatmentViewModel24 == null) {
                                nj.a_2.D("mainViewModel");
                                throw null;
                            }
                            treatmentViewModel24.resultState.setValue(noRoutes);
                            TreatmentViewModel treatmentViewModel25 = this.mainViewModel;
                            if (treatmentViewModel25 == null) {
                                nj.a_2.D("mainViewModel");
                                throw null;
                            }
                            treatmentViewModel25.selectedTab.setValue(2);
                            TreatmentViewModel treatmentViewModel26 = this.mainViewModel;
                            if (treatmentViewModel26 == null) {
                                nj.a_2.D("mainViewModel");
                                throw null;
                            }
                            ComposeUtils.saveRecordsTab(((Number) treatmentViewModel26.selectedTab.getValue()).intValue());
                            NavController navController12 = this.navigator;
                            if (navController12 != null) {
                                navController12.navigate(ReportsItem.INSTANCE.route, NavigationLambda.WHT_REMOVED_OPTIONS);
                            }
                        }
                    }
                } else if (resultCode == -1) {
                    if (data != null) {
                        arrayList = data.getStringArrayListExtra("DIAGNOSTICS");
                    } else {
                        arrayList = null;
                    }
                    ArrayList<String> stringArrayListExtra3 = data != null ? data.getStringArrayListExtra("ANIMAL_IDS") : null;
                    Boolean boolValueOf4 = data != null ? Boolean.valueOf(data.getBooleanExtra("REMOVE_OSAM", false)) : null;
                    // Example: DIAGNOSTICS ["d1"] sets z to true and opens the detail flow; null
                    // or empty leaves z false.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        z = true;
                    }
                    if (z) {
                        TreatmentViewModel treatmentViewModel27 = this.mainViewModel;
                        if (treatmentViewModel27 == null) {
                            nj.a_2.D("mainViewModel");
                            throw null;
                        }
                        treatmentViewModel27.resultState.setValue(noRoutes);
                        TreatmentViewModel treatmentViewModel28 = this.mainViewModel;
                        if (treatmentViewModel28 == null) {
                            nj.a_2.D("mainViewModel");
                            throw null;
                        }
                        treatmentViewModel28.diagnosticsIds = arrayList;
                        treatmentViewModel28.animalIds = stringArrayListExtra3;
                        String strG5 = StringBuilderUtils.concat("reports_osam_animal_treatment?diagnosticsid=", arrayList != null ? (String) dq.p_2.a1(arrayList) : null);
                        TreatmentViewModel treatmentViewModel29 = this.mainViewModel;
                        if (treatmentViewModel29 == null) {
                            nj.a_2.D("mainViewModel");
                            throw null;
                        }
                        treatmentViewModel29.selectedTab.setValue(1);
                        TreatmentViewModel treatmentViewModel30 = this.mainViewModel;
                        if (treatmentViewModel30 == null) {
                            nj.a_2.D("mainViewModel");
                            throw null;
                        }
                        ComposeUtils.saveRecordsTab(((Number) treatmentViewModel30.selectedTab.getValue()).intValue());
                        NavController navController13 = this.navigator;
                        if (navController13 != null) {
                            navController13.navigate(ReportsItem.INSTANCE.route, NavigationLambda.OSAM_REPORTS_OPTIONS);
                        }
                        NavController navController14 = this.navigator;
                        if (navController14 != null) {
                            navController14.navigate(strG5, NavigationLambda.OSAM_DETAIL_OPTIONS);
                        }
                    } else if (nj.a_2.c(boolValueOf4, Boolean.TRUE)) {
                        TreatmentViewModel treatmentViewModel31 = this.mainViewModel;
                        if (treatmentViewModel31 == null) {
                            nj.a_2.D("mainViewModel");
                            throw null;
                        }
                        treatmentViewModel31.resultState.setValue(noRoutes);
                        TreatmentViewModel treatmentViewModel32 = this.mainViewModel;
                        if (treatmentViewModel32 == null) {
                            nj.a_2.D("mainViewModel");
                            throw null;
                        }
                        treatmentViewModel32.selectedTab.setValue(1);
                        TreatmentViewModel treatmentViewModel33 = this.mainViewModel;
                        if (treatmentViewModel33 == null) {
                            nj.a_2.D("mainViewModel");
                            throw null;
                        }
                        ComposeUtils.saveRecordsTab(((Number) treatmentViewModel33.selectedTab.getValue()).intValue());
                        NavController navController15 = this.navigator;
                        if (navController15 != null) {
                            navController15.navigate(ReportsItem.INSTANCE.route, ScreenActionLambda.OSAM_REMOVED_OPTIONS);
                        }
                    }
                }
            } else if (resultCode == -1) {
                if (data != null) {
                    arrayList = data.getStringArrayListExtra("DIAGNOSTICS");
                } else {
                    arrayList = null;
                }
                ArrayList<String> stringArrayListExtra4 = data != null ? data.getStringArrayListExtra("ANIMAL_IDS") : null;
                String stringExtra4 = data != null ? data.getStringExtra("EXTERNAL_GUID__C") : null;
                if (data != null) {
                    data.getBooleanExtra("isfromosam", false);
                }
                // The removal flag for this flow is read from the REMOVE_AT extra.
                Boolean boolValueOf5 = data != null ? Boolean.valueOf(data.getBooleanExtra("REMOVE_AT", false)) : null;
                // Example: DIAGNOSTICS ["d1","d2"] with an empty guid sets z2 to false and builds
                // the diagnostics-based route.
                if (!(arrayList == null || arrayList.isEmpty())) {
                    z2 = false;
                }
                if (!z2) {
                    TreatmentViewModel treatmentViewModel34 = this.mainViewModel;
                    if (treatmentViewModel34 == null) {
                        nj.a_2.D("mainViewModel");
                        throw null;
                    }
                    treatmentViewModel34.resultState.setValue(noRoutes);
                    TreatmentViewModel treatmentViewModel35 = this.mainViewModel;
                    if (treatmentViewModel35 == null) {
                        nj.a_2.D("mainViewModel");
                        throw null;
                    }
                    treatmentViewModel35.diagnosticsIds = arrayList;
                    treatmentViewModel35.animalIds = stringArrayListExtra4;
                    // An empty or missing EXTERNAL_GUID__C makes the route carry the diagnostics
                    // value. A non-empty guid is carried in the route instead.
                    if (stringExtra4 == null || stringExtra4.length() == 0) {
                        // z has not been assigned on this path before now, so it is still false
                        // and only the guid test can set it.
                        z = true;
                    }
                    if (!z) {
                        strG = StringBuilderUtils.concat("reports_animal_treatment?EXTERNAL_GUID__C=", stringExtra4);
                    } else {
                        strG = StringBuilderUtils.concat("reports_animal_treatment?diagnosticsid=", arrayList != null ? (String) dq.p_2.a1(arrayList) : null);
                    }
                    TreatmentViewModel treatmentViewModel36 = this.mainViewModel;
                    if (treatmentViewModel36 == null) {
                        nj.a_2.D("mainViewModel");
                        throw null;
                    }
                    // Tab 0 is set and saved before the reports route and then the detail route
                    // are opened.
                    treatmentViewModel36.selectedTab.setValue(0);
                    TreatmentViewModel treatmentViewModel37 = this.mainViewModel;
                    if (treatmentViewModel37 == null) {
                        nj.a_2.D("mainViewModel");
                        throw null;
                    }
                    ComposeUtils.saveRecordsTab(((Number) treatmentViewModel37.selectedTab.getValue()).intValue());
                    NavController navController16 = this.navigator;
                    if (navController16 != null) {
                        navController16.navigate(ReportsItem.INSTANCE.route, NavigationLambda.ANIMAL_TREATMENT_REPORTS_OPTIONS);
                    }
                    TreatmentViewModel treatmentViewModel38 = this.mainViewModel;
                    if (treatmentViewModel38 == null) {
                        nj.a_2.D("mainViewModel");
                        throw null;
                    }
                    // loading is raised just before the chosen detail route is opened.
                    treatmentViewModel38.loading.setValue(Boolean.TRUE);
                    NavController navController17 = this.navigator;
                    if (navController17 != null) {
                        navController17.navigate(strG, NavigationLambda.ANIMAL_TREATMENT_DETAIL_OPTIONS);
                    }
                } else if (nj.a_2.c(boolValueOf5, Boolean.TRUE)) {
                    TreatmentViewModel treatmentViewModel39 = this.mainViewModel;
                    if (treatmentViewModel39 == null) {
                        nj.a_2.D("mainViewModel");
                        throw null;
                    }
                    treatmentViewModel39.resultState.setValue(noRoutes);
                    TreatmentViewModel treatmentViewModel40 = this.mainViewModel;
                    if (treatmentViewModel40 == null) {
                        nj.a_2.D("mainViewModel");
                        throw null;
                    }
                    treatmentViewModel40.selectedTab.setValue(0);
                    TreatmentViewModel treatmentViewModel41 = this.mainViewModel;
                    if (treatmentViewModel41 == null) {
                        nj.a_2.D("mainViewModel");
                        throw null;
                    }
                    ComposeUtils.saveRecordsTab(((Number) treatmentViewModel41.selectedTab.getValue()).intValue());
                    NavController navController18 = this.navigator;
                    if (navController18 != null) {
                        navController18.navigate(ReportsItem.INSTANCE.route, NavigationLambda.ANIMAL_TREATMENT_REMOVED_OPTIONS);
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        TreatmentViewModel treatmentViewModel = this.mainViewModel;
        if (treatmentViewModel == null || !((Boolean) treatmentViewModel.canNavigateBack.getValue()).booleanValue()) {
            super.onBackPressed();
            return;
        }
        TreatmentViewModel treatmentViewModel2 = this.mainViewModel;
        if (treatmentViewModel2 != null) {
            treatmentViewModel2.showExitDialog.setValue(Boolean.TRUE);
        } else {
            nj.a_2.D("mainViewModel");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is created and its onCreate is run before the content is set, so the later
        // lifecycle and session callbacks find it non-null.
        SalesforceActivityDelegate activityDelegate = new SalesforceActivityDelegate((Activity) this);
        activityDelegate.onCreate();
        this.salesforceActivityDelegate = activityDelegate;
        e.i_2.a(this, d_2.G(new ContentLambda(this, 13), 1785746845, true));
        // When extras exist but farmId is absent, pendingFarmId becomes "", which onClientResumed
        // ignores. When extras are null, both fields keep their defaults of null and false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("farmId");
            if (string == null) {
                string = "";
            }
            this.pendingFarmId = string;
            this.fromOnFarms = extras.getBoolean("IS_FROM_ON_FARMS", false);
        }
        Log.e("--------------------", "com.example.diary.app");
        // The app name and the environment string are used twice: in the AppInfo handed to the
        // version-check callback and in the request parameters.
        String string2 = getResources().getString(R.string.app_name);
        String string3 = getResources().getString(R.string.appupgrade_environment);
        AppInfo appInfo = new AppInfo(string2, string3);
        // On API 33 and above POST_NOTIFICATIONS is a runtime permission. It is requested only
        // when the check result is not 0, which is PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 33 && k_2.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        UpgradeListener upgradeListener = new UpgradeListener();
        ServiceLocator serviceLocator = new ServiceLocator(12);
        String string4 = getResources().getString(R.string.appupgrade_api_key);
        // The Retrofit holder comes from the service locator's lazyRetrofit field.
        RetrofitHolder retrofitHolder = (RetrofitHolder) ((cq.d_2) serviceLocator.lazyRetrofit).getValue();
        // The request sends app_name, the fixed app_version "3.0.12", platform and environment,
        // with the API key passed separately. It is enqueued with VersionCheckCallback instead of
        // being run inline, and the callback receives the holder, this activity, the AppInfo and
        // the listener. An exception while building or enqueuing the request is caught and
        // onCreate continues.
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("app_name", string2);
            params.put("app_version", "3.0.12");
            params.put("platform", "android");
            params.put("environment", string3);
            ((AppUpgradeApi) retrofitHolder.api.getValue()).versionCheck(string4, params).enqueue(new VersionCheckCallback(retrofitHolder, this, appInfo, upgradeListener));
        } catch (Exception e2) {
            e2.getLocalizedMessage();
        }
        // Runs after the version check is queued, whether or not queuing threw.
        LaunchFlags.INSTANCE.setEnabled(false);
    }

    @Override
    public final void onDestroy() {
        // The delegate is torn down after super.onDestroy, and it must already exist from
        // onCreate.
        super.onDestroy();
        SalesforceActivityDelegate activityDelegate = this.salesforceActivityDelegate;
        if (activityDelegate != null) {
            activityDelegate.onDestroy();
        } else {
            nj.a_2.D("salesforceActivityDelegate");
            throw null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Bundle extras;
        String string;
        super.onNewIntent(intent);
        // A null intent, missing extras or a missing nav_args key all leave the route null, and
        // then nothing changes.
        if (!(intent != null && (extras = intent.getExtras()) != null && extras.containsKey("nav_args"))) {
            string = null;
        } else {
            Bundle extras2 = intent.getExtras();
            string = extras2 != null ? extras2.getString("nav_args") : null;
        }
        if (string != null) {
            NavHostController navController = this.navigator;
            if (navController != null) {
                // The nav_args string is used as the route as is, with no options and no navigator
                // extras.
                navController.navigate(string, null, null);
            }
            // The flag is set even when navigator is null and no navigation took place.
            this.pendingNavigation = true;
        }
    }

    @Override
    public final void onPause() {
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It is cleared here and added in
        // onResume, so the screen is kept on only while this activity is resumed.
        getWindow().clearFlags(128);
        // The view model is notified only once setupSession has created it.
        TreatmentViewModel treatmentViewModel = this.mainViewModel;
        if (treatmentViewModel != null) {
            treatmentViewModel.onPaused();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This pairs with the clearFlags call in onPause. The delegate's resume runs after
        // super.onResume and the flag change.
        getWindow().addFlags(128);
        SalesforceActivityDelegate activityDelegate = this.salesforceActivityDelegate;
        if (activityDelegate != null) {
            activityDelegate.onResume();
        } else {
            nj.a_2.D("salesforceActivityDelegate");
            throw null;
        }
    }

    @Override
    public final void onLogoutComplete() {
        String userIdHashed;
        // The view model must exist here. A missing current user or user id falls back to the
        // empty string, which is hashed like any other id.
        TreatmentViewModel treatmentViewModel = this.mainViewModel;
        if (treatmentViewModel == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        UserAccount currentUser = treatmentViewModel.currentUser;
        if (currentUser == null || (userIdHashed = currentUser.userId) == null) {
            userIdHashed = "";
        }
        // Per-user preference keys are scoped by the SHA-256 hex of the user id.
        try {
            // If SHA-256 is unavailable, the stack trace is printed and userIdHashed keeps the raw
            // id. Any other exception during hashing is swallowed and leaves whatever value
            // userIdHashed already held.
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (messageDigest != null) {
                messageDigest.reset();
            }
            if (messageDigest != null) {
                byte[] bytes = userIdHashed.getBytes(xq.a_2.a);
                byte[] bArrDigest = messageDigest.digest(bytes);
                if (bArrDigest != null) {
                    userIdHashed = HexUtils.toHex(bArrDigest);
                }
            }
        } catch (Exception unused) {
        }
        // Example: an id hashing to hex H gives the key "H_isFarmsSelected", which is set to
        // false. onClientResumed builds a key the same way and negates the value it reads.
        String farmsSelectedKey = userIdHashed.concat("_isFarmsSelected");
        PreferenceUtils.getEncryptedPreferences().edit().putBoolean(farmsSelectedKey, false).apply();
        if (this.mainViewModel == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        // The directory path is the external files directory's absolute path, the file separator
        // and "documents". When getExternalFilesDir returns null, a null first part is passed to
        // TextBuilders.join.
        File externalFilesDir = ComposeUtils.getAppContext().getExternalFilesDir(null);
        File file = new File(TextBuilders.join(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null, File.separator, "documents"));
        if (file.exists()) {
            // nq.i_2.b0 is given the directory only when it exists.
            nq.i_2.b0(file);
        }
        // switchAccount receives the hashed id, or the raw id when hashing failed, together with
        // the arguments true, false and 16.
        AppUtils.switchAccount(this, userIdHashed, true, false, 16);
    }

    @Override
    public final void onClientResumed(RestClient client) {
        MobileSyncSDKManager.J();
        UserAccount userAccount = UserAccountManager.getInstance().getCurrentUser();
        // With no current user, the account switch starts and the method returns before the view
        // model is created. mainViewModel then stays null, which is why onPause and onBackPressed
        // allow a null.
        if (userAccount == null) {
            AppUtils.switchAccount(this, null, true, true, 2);
            return;
        }
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, so repeated resumes reuse one TreatmentViewModel.
        this.mainViewModel = (TreatmentViewModel) new ViewModelProvider(this).get(TreatmentViewModel.class);
        String userId = userAccount.userId;
        String userIdHashed;
        // Same SHA-256 hex hashing as onLogoutComplete, except that every failure path here falls
        // back to the raw user id. The hashed form is used only for the preference key below.
        try {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                messageDigest = null;
            }
            if (messageDigest != null) {
                messageDigest.reset();
            }
            if (messageDigest != null) {
                byte[] bytes = userId.getBytes(xq.a_2.a);
                byte[] bArrDigest = messageDigest.digest(bytes);
                if (bArrDigest != null) {
                    userIdHashed = HexUtils.toHex(bArrDigest);
                } else {
                    userIdHashed = userId;
                }
            } else {
                userIdHashed = userId;
            }
        } catch (Exception unused) {
            userIdHashed = userId;
        }
        // The individual id is read from the account for the key "individualid". It is stored both
        // in the static TreatmentUtils.individualId and as the view model's farmId.
        String individualId = SalesforceSDKManager.n().e().Z(userAccount, "individualid");
        TreatmentUtils.individualId = individualId;
        TreatmentViewModel treatmentViewModel = this.mainViewModel;
        if (treatmentViewModel == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        // farmsSelectedState is the negation of the stored flag. Example: a flag that is false, as
        // logout writes it, or missing gives true; a stored true gives false.
        treatmentViewModel.farmsSelectedState.setValue(Boolean.valueOf(!ConfigResolver.getBoolean(this, userIdHashed + "_isFarmsSelected", false)));
        TreatmentViewModel treatmentViewModel2 = this.mainViewModel;
        if (treatmentViewModel2 == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        treatmentViewModel2.farmId = individualId;
        treatmentViewModel2.deviceId = MobileSyncSDKManager.J().q;
        // A true on-farms flag from the launch intent is forwarded once and then cleared.
        boolean z = this.fromOnFarms;
        if (z) {
            TreatmentViewModel treatmentViewModel3 = this.mainViewModel;
            if (treatmentViewModel3 == null) {
                nj.a_2.D("mainViewModel");
                throw null;
            }
            treatmentViewModel3.fromOnFarmsState.setValue(Boolean.valueOf(z));
            this.fromOnFarms = false;
        }
        // The crash reporter receives the raw user id, not the hashed one, along with the username
        // and email.
        CrashReporter.getInstance().setUser(userId, userAccount.username, userAccount.email);
        TreatmentViewModel treatmentViewModel4 = this.mainViewModel;
        if (treatmentViewModel4 == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        // Each of the four config streams gets its own MainObserver, told apart by the second
        // argument, 0 to 3. They are observed with this activity as lifecycle owner, so LiveData
        // delivers updates only while the activity is at least STARTED and drops the observers
        // when it is destroyed.
        treatmentViewModel4.importMlkDaysConfig.observe(this, new ObserverWrapper(new MainObserver(this, 0)));
        TreatmentViewModel treatmentViewModel5 = this.mainViewModel;
        if (treatmentViewModel5 == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        treatmentViewModel5.meatWhtDaysConfig.observe(this, new ObserverWrapper(new MainObserver(this, 1)));
        TreatmentViewModel treatmentViewModel6 = this.mainViewModel;
        if (treatmentViewModel6 == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        treatmentViewModel6.allowedPpmNonRvmConfig.observe(this, new ObserverWrapper(new MainObserver(this, 2)));
        TreatmentViewModel treatmentViewModel7 = this.mainViewModel;
        if (treatmentViewModel7 == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        treatmentViewModel7.allowedPpmKeyLimitedConfig.observe(this, new ObserverWrapper(new MainObserver(this, 3)));
        String farmId = this.pendingFarmId;
        // Only a non-empty pending farm id is forwarded to isTracking, and the field is cleared
        // once it is used.
        if (!(farmId == null || farmId.length() == 0)) {
            TreatmentViewModel treatmentViewModel8 = this.mainViewModel;
            if (treatmentViewModel8 == null) {
                nj.a_2.D("mainViewModel");
                throw null;
            }
            treatmentViewModel8.isTracking = this.pendingFarmId;
            this.pendingFarmId = null;
        }
        // Each call passes a runnable together with a label string naming the operation. The
        // user's full name, email and individual id go into the first one.
        d_2.C(new com.instabug.bug.g_2(userAccount.fullName, userAccount.email, individualId, 1), "Instabug.identifyUser");
        d_2.C(new SurveysRunnable(true, 3), "Surveys.setAutoShowingEnabled");
        TreatmentViewModel treatmentViewModel9 = this.mainViewModel;
        if (treatmentViewModel9 == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        // The user is loaded into the view model before sync is started.
        treatmentViewModel9.loadUser(userAccount);
        TreatmentViewModel treatmentViewModel10 = this.mainViewModel;
        if (treatmentViewModel10 == null) {
            nj.a_2.D("mainViewModel");
            throw null;
        }
        TreatmentViewModel.startSync(treatmentViewModel10);
        // sessionState is replaced only by a non-null client; a null client leaves the previous
        // value in place.
        if (client != null) {
            TreatmentViewModel treatmentViewModel11 = this.mainViewModel;
            if (treatmentViewModel11 != null) {
                treatmentViewModel11.sessionState = client;
            } else {
                nj.a_2.D("mainViewModel");
                throw null;
            }
        }
    }

    public final boolean hasPendingNavigation() {
        // Reports the flag that onNewIntent sets once a nav_args route has arrived.
        return pendingNavigation;
    }

    /** Whether a record's page handles Back itself: it was opened by a nav_args intent (AppUtils.RecordingsScreen). */
    public final boolean shouldHandleBack() {
        // Returns the same field as hasPendingNavigation, so the two methods always agree.
        return pendingNavigation;
    }
}
