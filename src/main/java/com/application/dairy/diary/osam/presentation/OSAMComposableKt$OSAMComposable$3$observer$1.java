/*
 * On each ON_RESUME, raises a boolean state flag, reloads and refreshes the view model's entries,
 * and then selects one entry before lowering the flag again. The constructor captures the flag,
 * the view model and three strings. Every resume repeats the whole load and selection.
 */
package com.application.dairy.diary.osam.presentation;

import java.util.Collection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.MutableState;
import app.dairy.tasks.TreatmentViewModel;

final class OSAMComposableKt$OSAMComposable$3$observer$1 implements LifecycleEventObserver {
    public final String $entryId;
    public final String $entryType;
    public final String $label;
    /**
     * The flag is TRUE only while the resume handling runs, and both exit paths set it back to
     * FALSE.
     */
    public final MutableState $state;
    public final TreatmentViewModel $viewModel;

    public OSAMComposableKt$OSAMComposable$3$observer$1(MutableState mutableState, TreatmentViewModel treatmentViewModel, String str, String str2, String str3) {
        this.$state = mutableState;
        this.$viewModel = treatmentViewModel;
        this.$entryId = str;
        this.$entryType = str2;
        this.$label = str3;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Any other event, including ON_START, leaves the flag and the view model untouched.
        if (event == Lifecycle.Event.ON_RESUME) {
            this.$state.setValue(Boolean.TRUE);
            TreatmentViewModel treatmentViewModel = this.$viewModel;
            String str = this.$entryId;
            String str2 = this.$entryType;
            // The load and refresh come before the selection, so the fallback below sees the
            // entries from this load. The flag true and "DGeneral" are passed as fixed values.
            treatmentViewModel.loadEntries(str, str2, true, this.$label, "DGeneral");
            treatmentViewModel.refresh();
            // With both id and type given the entry is selected directly
            String str3 = this.$entryId;
            // For example, an id of "e1" with a null or empty type skips the direct selection and
            // uses the fallback instead.
            if (str3 != null && str3.length() > 0) {
                String str4 = this.$entryType;
                if (str4 != null && str4.length() > 0) {
                    treatmentViewModel.selectEntry(this.$entryId);
                    this.$state.setValue(Boolean.FALSE);
                    return;
                }
            }
            // Fallback when the id or type is missing: the first loaded entry's diagnosis is
            // selected if the entries are non-null and non-empty; otherwise nothing is selected.
            Collection<?> collection = treatmentViewModel.entries;
            if (!(collection == null || collection.isEmpty())) {
                // Only the first element's diagnosticsId is used. The remaining entries never
                // affect the choice.
                treatmentViewModel.selectEntry(treatmentViewModel.entries.get(0).diagnosticsId);
            }
            this.$state.setValue(Boolean.FALSE);
        }
    }
}
