/*
 * Holds three shared ComposableLambda constants, each built once at class load from a
 * LoginComposables lambda passed to d_2.G with a fixed number and false.
 */
package com.application.dairy.diary.montlynumber.presentation;

import com.application.dairy.diary.login.presentation.LoginComposables;

import composition.ComposableLambda;

public abstract class MNComposableLambdas {
    public static final ComposableLambda composableLambdaW = com.bumptech.glide.d_2.G(LoginComposables.loginLambdaW, 981760008, false);
    public static final ComposableLambda composableLambdaX = com.bumptech.glide.d_2.G(LoginComposables.loginLambdaX, 1189812479, false);
    public static final ComposableLambda composableLambdaY = com.bumptech.glide.d_2.G(LoginComposables.loginLambdaY, 527443126, false);
}
