/*
 * Singleton Composer subclass for "Empty": the only true flag among these entries, plus the r_2.d
 * value.
 */
package com.application.dairy.diary;

import dq.r_2;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

public final class EmptyItem extends Composer {
    public static final EmptyItem INSTANCE = new EmptyItem();

    public EmptyItem() {
        super("Empty", R.string.recordings, R.drawable.float_navigation, true, r_2.d);
    }
}
