/*
 * Singleton Composer subclass for "My Farm": its string and drawable resources, a false flag, and
 * eleven farm, product, feed and history keys passed together through d_2.d0.
 */
package com.application.dairy.diary;

import com.bumptech.glide.d_2;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

public final class MyFarmItem extends Composer {
    public static final MyFarmItem INSTANCE = new MyFarmItem();

    public MyFarmItem() {
        super("My Farm", R.string.my_farm, R.drawable.baseline_agriculture_black, false, d_2.d0(new String[]{"farm_fsp", "farm_elrinex", "photo_evidence", "farm_fepsummary", "farm_fepcomplete", "farm_list", "farm_custom_product_summary", "custom_product_list", "feed_docket_list", "fep_list", "elrinex_history"}));
    }
}
