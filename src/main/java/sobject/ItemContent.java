package sobject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content of one SObject record, as held by SObjectRecord: its object type and the fields it
 * writes into the soup entry that is saved and synced up.
 */
public interface ItemContent {
  String getSObjectType();

  /** Writes the record's fields into json and returns that same object. */
  JSONObject populateJson(JSONObject json) throws JSONException;
}
