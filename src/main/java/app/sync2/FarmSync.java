/*
 * Binds the farms table, its object name and its own down and up sync names to the repository
 * base, which is built with the given account and the IO dispatcher. Each getter just returns the
 * field the constructor set.
 */
package app.sync2;

import app.elrinex.history.AgriProductsRepository;
import app.sync.ElrinexItem;
import app.sync.RecordParser;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;

public final class FarmSync extends AgriProductsRepository {
    public final RecordParser syncTable;
    public final String objectName;
    public final String syncDownName;
    public final String syncUpName;

    public FarmSync(UserAccount account) {
        super(account, Dispatchers.getIO());
        this.syncTable = ElrinexItem.FARMS;
        this.objectName = "Farms";
        this.syncDownName = "syncDownFarms";
        // Unlike the farm season and recording page syncs, farms have an up-sync name of their
        // own.
        this.syncUpName = "syncUpFarms";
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
