/*
 * Runs as a coroutine body that, when the model's dateText is non-empty, appends " (Today)" to it
 * if the date check succeeds. Otherwise the text is rewritten with an empty suffix.
 */
package com.application.dairy.diary.osam.presentation;

import java.util.TimeZone;

import androidx.compose.runtime.MutableState;
import osamdata.OsamModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TodayLabelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The model whose dateText state is read and then rewritten in place.
     */
    public final OsamModel $form;

    public TodayLabelUpdater(OsamModel osamViewModel, Continuation continuation) {
        super(2, continuation);
        this.$form = osamViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TodayLabelUpdater(this.$form, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TodayLabelUpdater) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        OsamModel osamViewModel = this.$form;
        // An empty dateText skips the check and the write entirely, so nothing is appended to
        // empty text.
        if (((CharSequence) osamViewModel.dateText.getValue()).length() > 0) {
            MutableState<String> listState = osamViewModel.dateText;
            String str = (String) listState.getValue();
            // Appends " (Today)" when the entered date is the current local date
            try {
                // The device's default zone ID is read at run time, so the result depends on the
                // zone set when the coroutine runs.
                String id = TimeZone.getDefault().getID();
                org.threeten.bp.ZoneId zone = gs.r_2.p(id);
                // z comes from helpers that receive the text, a formatter built from the
                // "dd/MM/yyyy" pattern, and the zone.
                z = nj.a_2.c(gs.g_2.H(str, is.b_2.c("dd/MM/yyyy")), gs.g_2.D(zone));
            } catch (Exception unused) {
                z = false;
            }
            String str2 = z ? " (Today)" : "";
            // The suffix is appended to the current value, so each run that passes the check adds
            // one more " (Today)".
            listState.setValue(((String) listState.getValue()) + str2);
        }
        return Unit.INSTANCE;
    }
}
