/*
 * Singleton Composer subclass for "Reports": its string and drawable resources, a false flag, and
 * twenty-five keys passed to d_2.d0.
 */
package com.application.dairy.diary;

import com.bumptech.glide.d_2;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

public final class ReportsItem extends Composer {
    public static final ReportsItem INSTANCE = new ReportsItem();

    public ReportsItem() {
        // Keys are passed exactly as written, including brace placeholders such as {farm_Id},
        // trailing slashes and the capital D in feed_Docket.
        super("Reports", R.string.records, R.drawable.baseline_voicemail_black, false, d_2.d0(new String[]{"reports_mhc_summary", "reports_diary_mhc_overview", "reports_animal_treatment", "reports_wht", "reports_osam_animal_treatment", "reports_nonrvm", "reports_details", "reports_laeffluent", "reports_lafeed", "reports_lafertiliser", "reports_laagrichemical", "reports_listview", "dairy_photo_evidence", "dairy_settings", "dairy_feedback", "dairy_farm_selection/{LICORNOTIFICATION}/", "dairy_lic/{farm_Id}", "dairy_notification/{farm_Id}/", "dairy_visiblefarms", "dairy_aboutthisapp", "dairy_eula", "dairy_farms", "feed_Docket", "mn_overview", "mn_summary"}));
    }
}
