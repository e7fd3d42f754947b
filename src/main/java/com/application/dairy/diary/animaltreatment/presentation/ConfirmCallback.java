/*
 * Confirmation listener whose behaviour is chosen by the kind given at construction, with payload
 * and owner cast to match that kind. Kind 0 treats the payload as a TreatmentViewModel and the
 * owner as a NavController: it fills an empty selected label from the matching group and pops the
 * back stack, whatever confirmed is. Any other kind treats the payload as a key string and the
 * owner as an EULAActivity: a confirmation records a tutorial flag and opens MainActivity, while a
 * refusal logs out.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import android.content.Intent;

import app.delivery.ui.Intrinsics;
import com.application.dairy.diary.login.activity.EULAActivity;
import com.application.dairy.diary.login.activity.MainActivity;
import core.DoseGroup;
import dialogs.ConfirmListener;
import androidx.navigation.NavController;
import prefs.PreferenceUtils;
import app.dose.SsoLoginManager;
import app.dairy.tasks.TreatmentViewModel;
import app.util.AppUtils;

import java.util.Iterator;
import java.util.List;

public final class ConfirmCallback implements ConfirmListener {
    /**
     * Picks the branch in onConfirm: 0 for the treatment-selection path, any other value for the
     * EULA path; payload and owner must have the matching types or the casts throw.
     */
    public final int kind;
    public final Object payload;
    public final Object owner;

    public ConfirmCallback(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onConfirm(boolean confirmed) {
        int kind = this.kind;
        Object owner2 = this.owner;
        Object payload2 = this.payload;
        int index = 0;
        switch (kind) {
            case 0:
                final TreatmentViewModel viewModel = (TreatmentViewModel) payload2;
                // Without a label yet, take the name of the group matching the selected id
                if ((((CharSequence) viewModel.selectedLabel.getValue()).length() == 0 ? 1 : 0) != 0) {
                    // Linear search over the groups, which must be a List of DoseGroup; if no id
                    // equals the selected id, including when the list is empty, the label falls
                    // back to "".
                    Iterable list = (List) viewModel.groups.getValue();
                    String selectedId = (String) viewModel.selectedId.getValue();
                    Iterator it = list.iterator();
                    String label;
                    while (true) {
                        if (!it.hasNext()) {
                            label = "";
                            break;
                        }
                        Object next = it.next();
                        int nextIndex = index + 1;
                        if (index >= 0) {
                            DoseGroup doseGroup = (DoseGroup) next;
                            if (!Intrinsics.areEqual(doseGroup.id, selectedId)) {
                                index = nextIndex;
                            } else {
                                label = (String) doseGroup.name;
                                break;
                            }
                        } else {
                            com.bumptech.glide.d_2.C0();
                            throw null;
                        }
                    }
                    // Writes the found group name, or "" when nothing matched, so the label stays
                    // empty in that case.
                    viewModel.selectedLabel.setValue(label);
                }
                ((NavController) owner2).popBackStack();
                return;
            default:
                // A confirmed choice stores the flag and moves on; a refusal skips to the logout
                // below.
                if (confirmed) {
                    String encryptedKey = (String) payload2;
                    Intrinsics.checkNotNullParameter(encryptedKey, "encrypedKey");
                    EULAActivity activity = (EULAActivity) owner2;
                    Intrinsics.checkNotNullParameter(activity, "context");
                    // The preference key is the given key with "_isreadtutorials" appended, e.g.
                    // "abc" becomes "abc_isreadtutorials", stored as true; apply commits without
                    // blocking the caller.
                    String prefKey = encryptedKey.concat("_isreadtutorials");
                    Intrinsics.checkNotNullParameter(prefKey, "key");
                    PreferenceUtils.getEncryptedPreferences().edit().putBoolean(prefKey, true).apply();
                    // The activity's farmId is carried to MainActivity as the "farmId" extra.
                    activity.startActivity(new Intent(activity, MainActivity.class).putExtra("farmId", activity.farmId));
                    SsoLoginManager.redirectUri = null;
                    return;
                }
                ((EULAActivity) owner2).getClass();
                // Refusal path: logs out through AppUtils with the EULA activity as context.
                AppUtils.logoutSdk((EULAActivity) owner2);
                return;
        }
    }
}
