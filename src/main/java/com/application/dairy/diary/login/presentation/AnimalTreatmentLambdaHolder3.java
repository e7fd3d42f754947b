package com.application.dairy.diary.login.presentation;

import com.application.dairy.diary.animaltreatment.presentation.PresentationLambdas;

// Holds a composable lambda instance built once and shared
public abstract class AnimalTreatmentLambdaHolder3 {
    /**
     * Set once when the class loads, with its own distinct integer.
     */
    public static final r0.c_2 treatmentLambda = com.bumptech.glide.d_2.G(PresentationLambdas.nonRvmContent, 1162643707, false);
}
