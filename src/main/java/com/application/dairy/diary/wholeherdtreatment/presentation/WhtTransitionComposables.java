package com.application.dairy.diary.wholeherdtreatment.presentation;

import com.application.dairy.diary.elrinex.presentation.ElrinexComposables;

/**
 * Both are created once at class load and shared. Each wraps a different ElrinexComposables
 * instance.
 */
public abstract class WhtTransitionComposables {
    public static final r0.c_2 composableFirst = com.bumptech.glide.d_2.G(ElrinexComposables.FIFTEENTH_INSTANCE,
            -1272884183, false);
    public static final r0.c_2 composableSecond = com.bumptech.glide.d_2.G(ElrinexComposables.SIXTEENTH_INSTANCE,
            1959073920, false);
}
