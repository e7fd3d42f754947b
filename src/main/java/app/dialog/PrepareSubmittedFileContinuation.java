/*
 * Coroutine body that takes the view model's first farm record, checks whether its named file
 * exists under the app's files directory, and writes one of three outcomes into the states. A
 * submitted record with a file sets the name, the path and "farm_submitted_file_exists". A
 * submitted record without one hands off a v0_2 for the view model and sets
 * "farm_submitted_file_not_exists". Any other case clears the path and sets "farm_not_submitted".
 */
package app.dialog;

import app.compose.support.ComposeUtils;
import app.dairy.tasks.TreatmentViewModel;
import app.dairy.tasks.v0_2;
import app.model.FarmRecord;
import sobject.SObjectRecord;

import java.io.File;
import java.util.Collection;
import java.util.List;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

/* Works out whether the first farm record was submitted and whether its file exists locally. */
public final class PrepareSubmittedFileContinuation extends iq.h_2 implements
        oq.e_2 {

    public final androidx.compose.runtime.MutableState fileNameState;
    public final TreatmentViewModel viewModel;
    public final androidx.compose.runtime.MutableState submittedState;

    public PrepareSubmittedFileContinuation(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2,
            TreatmentViewModel treatmentViewModel, gq.d_2 continuation) {
        super(2, continuation);
        this.viewModel = treatmentViewModel;
        this.submittedState = mutableState;
        this.fileNameState = mutableState2;
    }

    @Override
    public final gq.d_2 create(Object obj, gq.d_2 continuation) {
        TreatmentViewModel treatmentViewModel = this.viewModel;
        return new PrepareSubmittedFileContinuation(this.submittedState, this.fileNameState,
                treatmentViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PrepareSubmittedFileContinuation c = (PrepareSubmittedFileContinuation) create(
                (kotlinx.coroutines.b0_2) obj, (gq.d_2) obj2);
        cq.n_2 unit = cq.n_2.a;
        c.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hq.a_2 coroutineSingletons = hq.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        TreatmentViewModel treatmentViewModel = this.viewModel;
        FarmRecord record = null;
        // An empty list leaves record null, and a null record later counts as not submitted.
        if (!((Collection) treatmentViewModel.farmRecords.getValue()).isEmpty()) {
            record = (FarmRecord) ((SObjectRecord) dq.p_2.a1((List) treatmentViewModel.farmRecords.getValue()))
                    .sObject;
        }
        // A null record or a null file name becomes "", which the existence check below treats as
        // no file.
        String appName = record != null ? record.fileName : null;
        if (appName == null) {
            appName = "";
        }
        String appName2 = ComposeUtils.getAppContext().getString(R.string.app_name);
        nj.a_2.g(appName2, "appContext.getString(R.string.app_name)");
        // Builds <filesDir>/<app_name>/<fileName>. For example, filesDir /data/f, app name App and
        // file a.pdf give /data/f/App/a.pdf.
        File appDir = new File(v.j_2.e(
                ComposeUtils.getAppContext().getFilesDir().toString(), "/", appName2));
        StringBuilder sb = new StringBuilder();
        sb.append(appDir);
        sb.append("/");
        sb.append(appName);
        File appFilePath = new File(sb.toString());
        String absolutePath = null;
        // absolutePath stays null when the name is empty or nothing exists at that path, which
        // selects the not-exists branch below.
        if (!appName.isEmpty() && appFilePath.exists()) {
            absolutePath = appFilePath.getAbsolutePath();
        }
        // Only the exact status "Submitted" counts. Calling equals on the literal makes a null
        // record or a null status give false instead of throwing.
        boolean isSubmitted = "Submitted".equals(record != null ? record.status : null);
        androidx.compose.runtime.MutableState filePathState = treatmentViewModel.submittedFilePath;
        androidx.compose.runtime.MutableState submittedState = this.submittedState;
        if (isSubmitted) {
            if (absolutePath == null) {
                // Before the state changes, a v0_2 built for the view model is handed to s0
                // together with the view model's ve.c_2.s0 value.
                sm.a_2.s0(ve.c_2.s0(treatmentViewModel), null, 0,
                        new v0_2(treatmentViewModel, null), 3);
                submittedState.setValue("farm_submitted_file_not_exists");
            } else {
                // record cannot be null here, because isSubmitted was true.
                String fileName = record.fileName;
                if (fileName != null) {
                    this.fileNameState.setValue(fileName);
                }
                filePathState.setValue(absolutePath);
                submittedState.setValue("farm_submitted_file_exists");
            }
        } else {
            // Clearing the path means an unsubmitted record also wipes any path set by an earlier
            // run.
            filePathState.setValue("");
            submittedState.setValue("farm_not_submitted");
        }
        return cq.n_2.a;
    }
}
