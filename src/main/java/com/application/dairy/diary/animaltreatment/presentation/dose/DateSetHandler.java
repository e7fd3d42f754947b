/*
 * Adapts a DatePickerDialog date-set event to a DateSetCallback, forwarding the view, year, month
 * and day unchanged. Each instance is built with a callback and an int kind. onDateSet reads both
 * and switches on kind. Every numbered case and the default run the same two statements, so the
 * value of kind never changes what happens.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.delivery.ui.Intrinsics;
import functions.DateSetCallback;

public final class DateSetHandler implements DatePickerDialog.OnDateSetListener {
    /**
     * Only used as the switch selector in onDateSet; any int is accepted, and values outside 0 to
     * 10 fall to the default branch, which behaves like the numbered ones.
     */
    public final int kind;
    public final DateSetCallback callback;

    /**
     * The callback is stored without a check here; a null one is only detected when a date is
     * actually picked.
     */
    public DateSetHandler(DateSetCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        int kind = this.kind;
        DateSetCallback callback = this.callback;
        // Every variant forwards the picked date to the wrapped callback
        switch (kind) {
            case 0:
                // Throws before forwarding if the callback is null, so a null callback never
                // receives a partial call.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The month is passed exactly as the dialog supplies it, which DatePicker counts
                // from zero, so a pick of 5 March arrives as month 2.
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 7:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 9:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            case 10:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
            default:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.onDateSet(view, year, month, dayOfMonth);
                break;
        }
    }
}
