/*
 * Keeps 29 constants, each the result of one G call with a lambda from k_2, b3_2 or
 * ElrinexComposables, a fixed integer literal and false. All are computed when the class first
 * initializes and are then shared by every reader. A static block makes two more G calls, with
 * b3_2.q and b3_2.r, after the fields are set.
 */
package app.dialog;

import app.ui.lambdas.k_2;

import com.application.dairy.diary.elrinex.presentation.ElrinexComposables;

public abstract class ComposeLambdaHolder {

    /**
     * Java runs these field initializers in textual order on the first use of the class. So this
     * call runs first, and every field is set before the static block below.
     */
    public static final r0.c_2 composableA = com.bumptech.glide.d_2.G(
             k_2.F, 79793475, false);
    /**
     * Because each field is static final, its value is computed exactly once per class loader.
     * Code that reads composableB, or any other constant here, always sees that same object.
     */
    public static final r0.c_2 composableB = com.bumptech.glide.d_2.G(
             b3_2.m, -1488873846, false);
    public static final r0.c_2 composableC = com.bumptech.glide.d_2.G(
             b3_2.x, 441357003, false);
    public static final r0.c_2 composableD = com.bumptech.glide.d_2.G(
             ElrinexComposables.q, -1280376534, false);
    public static final r0.c_2 composableE = com.bumptech.glide.d_2.G(
             b3_2.A, 760434285, false);
    public static final r0.c_2 composableF = com.bumptech.glide.d_2.G(
             b3_2.B, -1178105012, false);
    public static final r0.c_2 composableG = com.bumptech.glide.d_2.G(
             b3_2.C, -1312203824, false);
    public static final r0.c_2 composableH = com.bumptech.glide.d_2.G(
             b3_2.D, -1786229807, false);
    public static final r0.c_2 composableI = com.bumptech.glide.d_2.G(
             b3_2.E, 1857124817, false);
    public static final r0.c_2 composableJ = com.bumptech.glide.d_2.G(
             k_2.G, 2001534512, false);
    public static final r0.c_2 composableK = com.bumptech.glide.d_2.G(
             k_2.H, -1991344429, false);
    public static final r0.c_2 composableL = com.bumptech.glide.d_2.G(
             b3_2.e, -332642773, false);
    public static final r0.c_2 composableM = com.bumptech.glide.d_2.G(
             b3_2.f, -1455614376, false);
    public static final r0.c_2 composableN = com.bumptech.glide.d_2.G(
             b3_2.g, 1692812407, false);
    public static final r0.c_2 composableO = com.bumptech.glide.d_2.G(
             b3_2.h, 1365987517, false);
    public static final r0.c_2 composableP = com.bumptech.glide.d_2.G(
             b3_2.i, -1327813732, false);
    public static final r0.c_2 composableQ = com.bumptech.glide.d_2.G(
             b3_2.j, -1604035749, false);
    public static final r0.c_2 composableR = com.bumptech.glide.d_2.G(
             b3_2.k, -1306723906, false);
    public static final r0.c_2 composableS = com.bumptech.glide.d_2.G(
             b3_2.l, 1046064925, false);
    public static final r0.c_2 composableT = com.bumptech.glide.d_2.G(
             b3_2.n, -1109101895, false);
    public static final r0.c_2 composableU = com.bumptech.glide.d_2.G(
             b3_2.o, -1583127878, false);
    public static final r0.c_2 composableV = com.bumptech.glide.d_2.G(
             b3_2.p, -1366650989, false);

    /**
     * The blank line changes nothing: these initializers continue the same sequence, in the same
     * order.
     */
    public static final r0.c_2 composableW = com.bumptech.glide.d_2.G(
             b3_2.s, 1300843767, false);
    public static final r0.c_2 composableX = com.bumptech.glide.d_2.G(
             b3_2.t, 1157861516, false);
    public static final r0.c_2 composableY = com.bumptech.glide.d_2.G(
             b3_2.u_3, -1850623475, false);
    public static final r0.c_2 composableZ = com.bumptech.glide.d_2.G(
             b3_2.v, -1385658304, false);
    public static final r0.c_2 composableAA = com.bumptech.glide.d_2.G(
             b3_2.w, 441135425, false);
    public static final r0.c_2 composableAB = com.bumptech.glide.d_2.G(
             b3_2.y, 2035117077, false);
    public static final r0.c_2 composableAC = com.bumptech.glide.d_2.G(
             b3_2.z_3, 156213993, false);

    static {
        // Runs only after all 29 initializers above have finished, so it sees every field already
        // set.
        com.bumptech.glide.d_2.G(
                b3_2.q, -1964187411, false);
        com.bumptech.glide.d_2.G(
                b3_2.r, 823127984, false);
    }
}
