/*
 * Validates a JSON record's envelope before subclass field parsing: attributes must exist,
 * attributes.type must pass a_2.c against objType, and Id must be present and not rejected by
 * m_2.h1. Only then are the sync status and the subclass's parseFields result wrapped in an
 * SObjectRecord, so parseFields implementations run only on records that passed these checks.
 */
package sobject;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.delivery.ui.a_2;
import app.util2.AppHelpers;
import xq.m_2;

public abstract class SObjectParser {
  public final String objType;

  public SObjectParser(String objType) {
    this.objType = objType;
  }

  public SObjectRecord parse(JSONObject json) throws IncorrectObjectTypeException, InvalidPropertyValueException, MissingRequiredPropertiesException, JSONException {
    String requiredObjType = this.objType;

    JSONObject attrObj;
    try {
      // getJSONObject throws when attributes is absent or not an object; both cases become
      // MissingRequiredPropertiesException.
      attrObj = json.getJSONObject("attributes");
    } catch (JSONException ex) {
      String[] props = new String[]{"attributes"};
      String jsonString = json.toString();
      throw new MissingRequiredPropertiesException(jsonString, props);
    }

    Locale locale = Locale.US;
    String typeName = "Type";
    String typeKey = typeName.toLowerCase(locale);
    String foundType = attrObj.optString(typeKey);
    if (!a_2.c(foundType, requiredObjType)) {
      String jsonString = json.toString();
      throw new IncorrectObjectTypeException(requiredObjType, foundType, jsonString);
    } else {
      String objIdKey = "Id";

      String recordId;
      try {
        // A missing Id makes getString throw, which the catch turns into
        // MissingRequiredPropertiesException naming Id.
        recordId = json.getString(objIdKey);
        if (m_2.h1(recordId)) {
          String prop = objIdKey + " must not be blank.";
          String jsonString = json.toString();
          throw new InvalidPropertyValueException(prop, jsonString);
        }
      } catch (JSONException ex) {
        String[] missingProps = new String[]{objIdKey};
        String jsonString = json.toString();
        throw new MissingRequiredPropertiesException(jsonString, missingProps);
      }

      int syncState = AppHelpers.getSyncStatus(json);
      ItemContent sObject = this.parseFields(json);
      return new SObjectRecord(recordId, syncState, sObject);
    }
  }

  public abstract ItemContent parseFields(JSONObject json) throws JSONException;
}
