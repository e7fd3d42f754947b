/*
 * Binds the farm season table, its object name and its sync names to the repository base, which is
 * built with the given account and the IO dispatcher. Each getter returns the field the
 * constructor set.
 */
package app.sync2;

import app.elrinex.history.AgriProductsRepository;
import app.sync.FarmSeasonRecord;
import app.sync.RecordParser;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;

public final class FarmSeasonSync extends AgriProductsRepository {
    public final RecordParser syncTable;
    public final String objectName;
    public final String syncDownName;
    public final String syncUpName;

    public FarmSeasonSync(UserAccount account) {
        super(account, Dispatchers.getIO());
        this.syncTable = FarmSeasonRecord.FARM_SEASONS;
        this.objectName = "Farm_Season__c";
        this.syncDownName = "syncDownSeasons";
        // FarmSeasonTpaSync, RecordingPageSync and RecordingPageTpaSync use this same up-sync name
        // too.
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
