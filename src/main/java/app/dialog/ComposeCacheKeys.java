/*
 * Holds four constants, each the result of one G call with a lambda from k_2 or
 * ElrinexComposables, a fixed integer and false. Each is computed once, when the class first
 * initializes.
 */
package app.dialog;

import app.ui.lambdas.k_2;

import com.application.dairy.diary.elrinex.presentation.ElrinexComposables;

/* Holds composable lambda instances created once with fixed keys. */
public abstract class ComposeCacheKeys {

    public static final r0.c_2 composableA = com.bumptech.glide.d_2.G(
            k_2.C, 701963501, false);
    public static final r0.c_2 composableB = com.bumptech.glide.d_2.G(
            k_2.D, -618225766, false);
    public static final r0.c_2 composableC = com.bumptech.glide.d_2.G(
            ElrinexComposables.p, -1857659119, false);
    public static final r0.c_2 composableD = com.bumptech.glide.d_2.G(
            k_2.E, -1941249229, false);
}
