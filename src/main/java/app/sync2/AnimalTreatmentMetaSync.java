package app.sync2;

import app.elrinex.history.AgriProductsRepository;
import app.sync.RecordParser;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;
import records.MetadataRecord;

/**
 * Metadata sync for animal treatment. It shares the METADATA table and the syncUpContacts up-sync
 * name with RensaTorMetaSync, so only the object name and sync-down name tell the two apart.
 */
public final class AnimalTreatmentMetaSync extends AgriProductsRepository {
    public final RecordParser syncTable;
    public final String objectName;
    public final String syncDownName;
    public final String syncUpName;

    public AnimalTreatmentMetaSync(UserAccount account) {
        super(account, Dispatchers.getIO());
        this.syncTable = MetadataRecord.METADATA;
        this.objectName = "animalTreatmentMeta";
        this.syncDownName = "metadataSyncDown";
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
