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

public final class RecordingPageTpaSync extends AgriProductsRepository {
    public final RecordParser syncTable;
    public final String objectName;
    public final String syncDownName;
    public final String syncUpName;

    public RecordingPageTpaSync(UserAccount account) {
        super(account, Dispatchers.getIO());
        this.syncTable = MpcRecordInfo.RECORDING_PAGES;
        this.objectName = "Recording_Page__c";
        // This is the only field that differs from RecordingPageSync, and the up-sync name is the
        // one the farm season syncs use as well.
        this.syncDownName = "syncDownRecordingPageTPA1";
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
