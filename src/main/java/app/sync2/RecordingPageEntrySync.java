/*
 * Binds the recording page entry table, its object name and its sync names to the repository base,
 * which is built with the given account and the IO dispatcher. Each getter returns the field the
 * constructor set.
 */
package app.sync2;

import app.elrinex.history.AgriProductsRepository;
import app.sync.RecordParser;
import app.sync.VatRecord;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;

public final class RecordingPageEntrySync extends AgriProductsRepository {
    public final RecordParser syncTable;
    public final String objectName;
    public final String syncDownName;
    public final String syncUpName;

    public RecordingPageEntrySync(UserAccount account) {
        super(account, Dispatchers.getIO());
        this.syncTable = VatRecord.RECORDING_PAGE_ENTRIES;
        this.objectName = "Recording_Page_Entry__c";
        this.syncDownName = "syncDownRecordingPageEntries";
        // This name says entry pages while the sync-down name says page entries, and the getters
        // pass each string on exactly as written.
        this.syncUpName = "syncUpRecordingEntryPages";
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
