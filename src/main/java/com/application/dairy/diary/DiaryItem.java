/*
 * Singleton Composer subclass for "Diary": its string and drawable resources, a false flag, and
 * d_2.c0 applied to one key.
 */
package com.application.dairy.diary;

import com.bumptech.glide.d_2;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

public final class DiaryItem extends Composer {
    public static final DiaryItem INSTANCE = new DiaryItem();

    public DiaryItem() {
        super("Diary", R.string.dairy, R.drawable.baseline_summarize_black, false, d_2.c0("dairy_diary_home"));
    }
}
