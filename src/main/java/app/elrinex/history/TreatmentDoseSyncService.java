/*
 * Supplies the sync settings for treatment dose records: the parser, object name and sync names
 * that the base repository reads through the overridden getters.
 */
package app.elrinex.history;

import app.sync.RecordParser;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;
import request.TreatmentRequest;

/**
 * Binds the app's repository to the Treatment_Dose__c object and its down-sync and up-sync names.
 */
public final class TreatmentDoseSyncService extends AgriProductsRepository {

    /**
     * Every instance shares the one static TreatmentRequest.PARSER, and getSyncTable returns it.
     */
    public final RecordParser dataSource = TreatmentRequest.PARSER;

    public final String objectName;

    public final String downSyncName;

    public final String upSyncName;

    public TreatmentDoseSyncService(UserAccount user) {
        // Java sets the fields, including dataSource, only after super returns. If the base
        // constructor calls these getters, they return null.
        super(user, Dispatchers.getIO());
        this.objectName = "Treatment_Dose__c";
        this.downSyncName = "syncDownTreatmentDose";
        this.upSyncName = "syncUpTreatmentDose";
    }

    @Override
    public final RecordParser getSyncTable() {
        return this.dataSource;
    }

    @Override
    public final String getObjectName() {
        return this.objectName;
    }

    @Override
    public final String getSyncDownName() {
        return this.downSyncName;
    }

    @Override
    public final String getSyncUpName() {
        return this.upSyncName;
    }
}
