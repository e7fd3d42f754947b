/*
 * Holds one r0.c_2 value, created once at class load as the result of d_2.G applied to
 * ElrinexComposables.FOURTEENTH_INSTANCE.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation;

import com.application.dairy.diary.elrinex.presentation.ElrinexComposables;

public abstract class WhtComposableCache {
    public static final r0.c_2 composable = com.bumptech.glide.d_2.G(ElrinexComposables.FOURTEENTH_INSTANCE,
            1935411546, false);
}
