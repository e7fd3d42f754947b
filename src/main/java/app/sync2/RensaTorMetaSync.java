/*
 * Binds the METADATA table, an object name and sync names to the repository base, which is built
 * with the given account and the IO dispatcher. Each getter returns the field the constructor set.
 */
package app.sync2;

import app.elrinex.history.AgriProductsRepository;
import app.sync.RecordParser;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;
import records.MetadataRecord;

public final class RensaTorMetaSync extends AgriProductsRepository {
    public final RecordParser syncTable;
    public final String objectName;
    public final String syncDownName;
    public final String syncUpName;

    public RensaTorMetaSync(UserAccount account) {
        super(account, Dispatchers.getIO());
        // Shares the METADATA table and the syncUpContacts up-sync name with
        // AnimalTreatmentMetaSync, so only the object and sync-down names set the two apart.
        this.syncTable = MetadataRecord.METADATA;
        this.objectName = "RensaTorMeta";
        this.syncDownName = "syncDownRensaTorMeta";
        this.syncUpName = "syncUpContacts";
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
