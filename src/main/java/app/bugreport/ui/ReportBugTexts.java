/*
 * Supplies the bug-report variant of the prompt-option texts. The prompt label and hint are
 * resolved from string resources through the inherited getString, while the close and send
 * accessibility descriptions are returned as raw resource ids for the caller to resolve.
 */
package app.bugreport.ui;

import com.instabug.bug.R;

import launcher.CoroutineLauncher;

import promptoptions.ReportStringsBase;

import reportsettings.ReportSettings;

public class ReportBugTexts extends ReportStringsBase {
    @Override
    public final String getPromptText() {
        return getString(R.string.IBGPromptOptionsReportBug);
    }

    @Override
    public final String getHintText() {
        return getString(R.string.IBGReportBugHint);
    }

    @Override
    public final ReportSettings getSettings() {
        return CoroutineLauncher.createSettings(this);
    }

    @Override
    public final int getCloseDescriptionRes() {
        return R.string.ibg_core_ic_close_bug_report_content_description;
    }

    @Override
    public final int getSendDescriptionRes() {
        return R.string.ibg_report_send_content_description;
    }
}
