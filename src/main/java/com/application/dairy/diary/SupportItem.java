package com.application.dairy.diary;

import dq.r_2;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

public final class SupportItem extends Composer {
    public static final SupportItem INSTANCE = new SupportItem();

    public SupportItem() {
        // Has no routes; it shares the r_2.d value with EmptyItem.
        super("Support", R.string.reports, R.drawable.baseline_trending_up_black, false, r_2.d);
    }
}
