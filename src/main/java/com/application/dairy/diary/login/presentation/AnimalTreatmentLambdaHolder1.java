package com.application.dairy.diary.login.presentation;

import com.application.dairy.diary.animaltreatment.presentation.PresentationLambdas;

// Holds a composable lambda instance built once and shared
public abstract class AnimalTreatmentLambdaHolder1 {
    /**
     * Set once when the class loads. Each holder passes its own distinct integer.
     */
    public static final r0.c_2 treatmentLambda = com.bumptech.glide.d_2.G(PresentationLambdas.treatmentContent, 837058699, false);
}
