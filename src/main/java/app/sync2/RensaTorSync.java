/*
 * Keeps the sales documents (Sales_Document__c) of the user's store for the shared repository
 * base, which reads its parser, object and sync names through the getter overrides. Creates and
 * updates by field pass the document through withOrgIds. It looks up the farm and record type org
 * ids in the store and adds them to the JSON that the document writes before the base class saves
 * it.
 */
package app.sync2;

import app.elrinex.history.AgriProductsRepository;
import app.sync.RecordParser;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;
import org.json.JSONException;
import org.json.JSONObject;
import queries.SoupQueryKt;
import rensator.RensaTor;
import sobject.ItemContent;
import sobject.SObjectRecord;

/**
 * The sales documents (Sales_Document__c): the farm's dockets and photo evidence, the repository the photo
 * evidence screens save through (rensaTorRepo).
 */
public final class RensaTorSync extends AgriProductsRepository {
    /**
     * Set once by the constructor and returned unchanged by the getter overrides below.
     */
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

    /** A document is stored with the org ids of its farm and record type (Farm__c, RecordTypeId), which RensaTor names only. */
    @Override
    public SObjectRecord createRecord(ItemContent content) {
        // Any ItemContent that is not a RensaTor fails this cast with a ClassCastException before
        // anything is stored.
        return super.createRecord(withOrgIds((RensaTor) content));
    }

    @Override
    public SObjectRecord updateByField(String field, String value, ItemContent model) {
        // Updates get the same wrapping as createRecord, so an update by field also writes Farm__c
        // and RecordTypeId.
        return super.updateByField(field, value, withOrgIds((RensaTor) model));
    }

    private ItemContent withOrgIds(RensaTor document) {
        // Both lookups run once, here, so the wrapper writes the same ids on every populateJson
        // call.
        String farmId = SoupQueryKt.farmRecordId(getStore(), document.farmAspireId);
        String recordTypeId = SoupQueryKt.recordTypeId(getStore(), objectName, document.recordTypeName);
        return new ItemContent() {
            @Override
            public String getSObjectType() {
                return document.getSObjectType();
            }

            @Override
            public JSONObject populateJson(JSONObject json) throws JSONException {
                // putOpt skips a null value, so a lookup that finds nothing leaves that field as
                // document.populateJson set it.
                return document.populateJson(json).putOpt("Farm__c", farmId).putOpt("RecordTypeId", recordTypeId);
            }
        };
    }
}
