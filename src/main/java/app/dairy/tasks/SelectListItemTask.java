/*
 * Picks which entry of the view model's elrinex list is selected and writes the outcome into its
 * selectedIndex and loadedFlag states. A non-empty pending name is looked up among the entry names
 * and then cleared. Otherwise the user id is turned into a SHA-256 hex digest, which becomes the
 * config key for the saved entry key. invoke runs a fresh copy made by create, bound to the same
 * view model.
 */
package app.dairy.tasks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.compose.support.ComposeUtils;
import app.dose.SelectedFarmConfig;
import common.ConfigResolver;
import com.salesforce.androidsdk.accounts.UserAccount;
import hex.HexUtils;
import app.sync.ElrinexItem;

/**
 * Restores the elrinex selection after the list loads, either from a pending name or from a key
 * saved for the current user.
 */
public final class SelectListItemTask extends iq.h_2 implements oq.e_2 {
    public final TreatmentViewModel viewModel;

    public SelectListItemTask(TreatmentViewModel treatmentViewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.viewModel = treatmentViewModel;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        return new SelectListItemTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SelectListItemTask task = (SelectListItemTask) create(obj, (gq.d_2) continuation);
        cq.n_2 unit = cq.n_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    // Restores a pending selection by name; otherwise selects the entry stored for the hashed user key.
    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        TreatmentViewModel treatmentViewModel = this.viewModel;
        // Both branches need a non-empty elrinex list. An empty list with no pending name leaves
        // every state untouched, loadedFlag included.
        if (((List) treatmentViewModel.paddocks.getValue()).isEmpty() || treatmentViewModel.pendingName == null || treatmentViewModel.pendingName.length() == 0) {
            // An empty list with a pending name also lands here and does nothing, so pendingName
            // stays set for a later run; only the name branch clears it.
            if (!((List) treatmentViewModel.paddocks.getValue()).isEmpty()) {
                UserAccount currentUser = treatmentViewModel.currentUser;
                String str = currentUser != null ? currentUser.userId : null;
                // A missing user id is hashed as the empty string, but the saved-key lookup below
                // is skipped in that case anyway.
                String str2 = str == null ? "" : str;
                String str3 = str2;
                // If SHA-256 is unavailable or hashing throws, str3 keeps the raw user id and that
                // becomes the config key.
                try {
                    MessageDigest messageDigest = null;
                    try {
                        messageDigest = MessageDigest.getInstance("SHA-256");
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    if (messageDigest != null) {
                        messageDigest.reset();
                    }
                    if (messageDigest != null) {
                        // The bytes come from the charset xq.a_2.a; a different charset would
                        // change the digest and so the config key that is looked up.
                        byte[] bytes = str2.getBytes(xq.a_2.a);
                        nj.a_2.g(bytes, "this as java.lang.String).getBytes(charset)");
                        byte[] digest = messageDigest.digest(bytes);
                        if (digest != null) {
                            str3 = HexUtils.toHex(digest);
                        }
                    }
                } catch (Exception ignored) {
                }
                // An existing selection of 0 or more is kept; only an index below 0, with a
                // non-empty user id, triggers the saved-key lookup, and loadedFlag is set true
                // below either way.
                if (((Number) treatmentViewModel.selectedIndex.getValue()).intValue() < 0 && str != null && str.length() != 0) {
                    String savedKey = ConfigResolver.resolve(new SelectedFarmConfig(str3), ComposeUtils.getAppContext());
                    if (savedKey != null && savedKey.length() != 0 && str != null && str.length() != 0) {
                        androidx.compose.runtime.MutableState listState = treatmentViewModel.selectedIndex;
                        // Linear search for the first entry whose getKey matches savedKey under
                        // nj.a_2.c; with keys k1, k2, k3 and savedKey k2 the index is 1.
                        Iterator it = ((List) treatmentViewModel.paddocks.getValue()).iterator();
                        int index = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (nj.a_2.c(((ElrinexItem) it.next()).getKey(), savedKey)) {
                                break;
                            }
                            index++;
                        }
                        // A saved key that matches no entry yields -1, which falls back to index 0
                        // instead of leaving the selection unset.
                        listState.setValue(new Integer(index > -1 ? index : 0));
                    } else {
                        // No saved key for this user, so the first elrinex is selected.
                        treatmentViewModel.selectedIndex.setValue(new Integer(0));
                    }
                }
                treatmentViewModel.loadedFlag.setValue(Boolean.TRUE);
            }
        } else {
            Iterable value = (Iterable) treatmentViewModel.paddocks.getValue();
            // Collects each entry's name in list order so indexOf positions line up with the
            // entries; with duplicate names the first one wins.
            ArrayList arrayList = new ArrayList(qq.a_2.O0(value, 10));
            Iterator elrinexIterator = value.iterator();
            while (elrinexIterator.hasNext()) {
                arrayList.add(((ElrinexItem) elrinexIterator.next()).name);
            }
            int indexOf = arrayList.indexOf(treatmentViewModel.pendingName);
            // A match at any position, including 0, marks the list loaded and becomes the selected index.
            if (indexOf > -1) {
                treatmentViewModel.loadedFlag.setValue(Boolean.TRUE);
                treatmentViewModel.selectedIndex.setValue(new Integer(indexOf));
            }
            // Cleared even when no name matched, in which case neither selectedIndex nor
            // loadedFlag changes and the next run takes the saved-key branch.
            treatmentViewModel.pendingName = null;
        }
        return cq.n_2.a;
    }
}
