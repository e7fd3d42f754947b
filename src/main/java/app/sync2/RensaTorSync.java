package app.sync2;

import app.elrinex.history.AgriProductsRepository;
import app.sync.RecordParser;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;
import rensator.RensaTor;

/**
 * The sales documents (Sales_Document__c): the farm's dockets and photo evidence, the repository the photo
 * evidence screens save through (rensaTorRepo).
 */
public final class RensaTorSync extends AgriProductsRepository {
    public final RecordParser syncTable;
    public final String objectName;
    public final String syncDownName;
    public final String syncUpName;

    public RensaTorSync(UserAccount account) {
        super(account, Dispatchers.getIO());
        this.syncTable = RensaTor.companion;
        this.objectName = "Sales_Document__c";
        this.syncDownName = "syncDownSalesDocument";
        this.syncUpName = "syncUpSalesDocument";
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
