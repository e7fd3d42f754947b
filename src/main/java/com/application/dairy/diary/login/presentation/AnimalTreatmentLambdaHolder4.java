/*
 * Builds six composable lambda objects once, at class initialization. Each comes from one
 * PresentationLambdas list-content entry, passed through the same d_2.G call with its own fixed
 * integer and false. The results are kept in static fields for reuse.
 */
package com.application.dairy.diary.login.presentation;

import com.application.dairy.diary.animaltreatment.presentation.PresentationLambdas;

// Holds composable lambda instances built once and shared
public abstract class AnimalTreatmentLambdaHolder4 {
    /**
     * Field order follows the first through sixth list-content sources.
     */
    public static final r0.c_2 lambda1 = com.bumptech.glide.d_2.G(PresentationLambdas.firstListContent, 1503653004, false);
    public static final r0.c_2 lambda2 = com.bumptech.glide.d_2.G(PresentationLambdas.secondListContent, 989430339, false);
    public static final r0.c_2 lambda3 = com.bumptech.glide.d_2.G(PresentationLambdas.thirdListContent, -11625532, false);
    public static final r0.c_2 lambda4 = com.bumptech.glide.d_2.G(PresentationLambdas.fourthListContent, -1012681403, false);
    public static final r0.c_2 lambda5 = com.bumptech.glide.d_2.G(PresentationLambdas.fifthListContent, -2013737274, false);
    public static final r0.c_2 lambda6 = com.bumptech.glide.d_2.G(PresentationLambdas.sixthListContent, 1280174151, false);
}
