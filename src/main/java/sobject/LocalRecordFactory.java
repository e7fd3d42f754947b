/*
 * Builds a fresh record for a new local object: attributes.type set to forObjType, an Id from the
 * sync library's local-id generator, and flags marking it created locally, not deleted or updated.
 */
package sobject;

import com.salesforce.androidsdk.mobilesync.target.SyncTarget;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LocalRecordFactory {
  public static final JSONObject createLocalRecord(String forObjType) throws JSONException {
    JSONObject json = new JSONObject();
    JSONObject attrObj = new JSONObject();

    Locale locale = Locale.US;
    String typeName = "Type";
    // Locale.US keeps the lowercasing of Type to type independent of the device locale.
    String objTypeKey = typeName.toLowerCase(locale);
    attrObj.put(objTypeKey, forObjType);

    String generatedId = SyncTarget.Companion.createLocalId();
    json.put("Id", generatedId);
    json.put("attributes", attrObj);
    json.put("__locally_created__", true);
    json.put("__locally_deleted__", false);
    json.put("__locally_updated__", false);
    json.put("__local__", true);
    return json;
  }
}
