/*
 * Binds the recording pages table, its object name and its sync names to the repository base,
 * which is built with the given account and the IO dispatcher. Each getter returns the field the
 * constructor set.
 */
package app.sync2;

import app.elrinex.history.AgriProductsRepository;
import app.sync.RecordParser;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;
import records.MpcRecordInfo;

public final class RecordingPageSync extends AgriProductsRepository {
    public final RecordParser syncTable;
    public final String objectName;
    public final String syncDownName;
    public final String syncUpName;

    public RecordingPageSync(UserAccount account) {
        super(account, Dispatchers.getIO());
        this.syncTable = MpcRecordInfo.RECORDING_PAGES;
        this.objectName = "Recording_Page__c";
        // Table, object name and up-sync name match RecordingPageTpaSync, so this sync-down name
        // is the only field that differs.
        this.syncDownName = "syncDownRecordingPage1";
        this.syncUpName = "syncUpParentMHC1";
    }

    @Override
    public final RecordParser getSyncTable() {
        return this.syncTable;
    }

    @Override
    public final String getObjectName() {
        return this.objectName;
    }

    @Override
    public final String getSyncDownName() {
        return this.syncDownName;
    }

    @Override
    public final String getSyncUpName() {
        return this.syncUpName;
    }
}
