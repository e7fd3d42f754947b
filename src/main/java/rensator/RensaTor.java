/*
 * Holds one sales document as nineteen fields and writes fourteen of them into a JSON object
 * through populateJson, as the ItemContent of a record. The nineteen-argument constructor stores
 * values as given, and the bit-mask constructor swaps selected arguments for defaults before
 * delegating to it. copyInactive rebuilds a record with active set to "false". equals, hashCode
 * and toString cover all nineteen fields, so a change to one field list must be carried to the
 * others.
 */
package rensator;

import app.dairy.util.DairyUtils;
import app.delivery.ui.a_2;
import app.sync.RecordParser;
import sobject.ItemContent;

import org.json.JSONException;
import org.json.JSONObject;

public final class RensaTor implements ItemContent {
  public final String active;
  /**
   * The only non-final field; it takes part in equals and hashCode, so reassigning it while the
   * record sits in a hash-based collection leaves it under the wrong hash.
   */
  public String documentId;
  public final String category;
  public final String dataSourceVersion;
  public final String farmAspireId;
  public final String farmId;
  /**
   * Stored as passed, with no copy; populateJson writes this object under Farm__r.
   */
  public final JSONObject farmRelation;
  public final String hideOnApp;
  public final String invoiceDate;
  public final String lastModifiedByName;
  public final String lastModifiedDate;
  public final String lastUpdatedBy;
  public final String lastUpdatedDateTime;
  public final String name;
  public final String notes;
  public final JSONObject recordType;
  public final String recordTypeName;
  public final String sourceSystem;
  public final String sourceSystemId;
  public static final RecordParser companion = new RecordParser(18, 0);

  /**
   * Assigns every argument directly, with no null checks and no copying of the two JSONObjects, so
   * the caller's objects become part of this record.
   */
  public RensaTor(
          String documentId,
          String name,
          String active,
          String hideOnApp,
          String recordTypeName,
          String farmId,
          String farmAspireId,
          String lastUpdatedDateTime,
          String lastModifiedDate,
          String lastModifiedByName,
          String notes,
          String invoiceDate,
          String lastUpdatedBy,
          String sourceSystem,
          String dataSourceVersion,
          String sourceSystemId,
          String category,
          JSONObject recordType,
          JSONObject farmRelation
  ) {
    super();
    this.documentId = documentId;
    this.name = name;
    this.active = active;
    this.hideOnApp = hideOnApp;
    this.recordTypeName = recordTypeName;
    this.farmId = farmId;
    this.farmAspireId = farmAspireId;
    this.lastUpdatedDateTime = lastUpdatedDateTime;
    this.lastModifiedDate = lastModifiedDate;
    this.lastModifiedByName = lastModifiedByName;
    this.notes = notes;
    this.invoiceDate = invoiceDate;
    this.lastUpdatedBy = lastUpdatedBy;
    this.sourceSystem = sourceSystem;
    this.dataSourceVersion = dataSourceVersion;
    this.sourceSystemId = sourceSystemId;
    this.category = category;
    this.recordType = recordType;
    this.farmRelation = farmRelation;
  }

  // Each set bit in dflt replaces the matching argument with its default value.
  public RensaTor(
          String documentId,
          String name,
          String active,
          String hideOnApp,
          String recordTypeName,
          String farmId,
          String farmAspireId,
          String lastUpdatedDateTime,
          String lastModifiedDate,
          String lastModifiedByName,
          String notes,
          String invoiceDate,
          String lastUpdatedBy,
          String sourceSystem,
          String sourceSystemId,
          String category,
          JSONObject recordType,
          JSONObject farmRelation,
          int dflt
  ) {
    // Defaults are blank strings except active "true", hideOnApp "false" and a fixed source-system
    // name for sourceSystem. For dflt = 12 (bits 4 and 8), active becomes "true", hideOnApp
    // becomes "false", and every other argument passes through. farmAspireId, recordType and
    // farmRelation ignore dflt. dataSourceVersion has no parameter here: it is a fixed string when
    // bit 16384 is set and null otherwise.
    this(
            (dflt & 1) != 0 ? "" : documentId,
            (dflt & 2) != 0 ? "" : name,
            (dflt & 4) != 0 ? "true" : active,
            (dflt & 8) != 0 ? "false" : hideOnApp,
            (dflt & 16) != 0 ? "" : recordTypeName,
            (dflt & 32) != 0 ? "" : farmId,
            farmAspireId,
            (dflt & 128) != 0 ? "" : lastUpdatedDateTime,
            (dflt & 256) != 0 ? "" : lastModifiedDate,
            (dflt & 512) != 0 ? "" : lastModifiedByName,
            (dflt & 1024) != 0 ? "" : notes,
            (dflt & 2048) != 0 ? "" : invoiceDate,
            (dflt & 4096) != 0 ? "" : lastUpdatedBy,
            (dflt & 8192) != 0 ? "DQMS_FS_APP" : sourceSystem,
            (dflt & 16384) != 0 ? "Android:v3.0.12(30621)" : null,
            (dflt & 32768) != 0 ? "" : sourceSystemId,
            (dflt & 65536) != 0 ? "" : category,
            recordType,
            farmRelation
    );
  }

  /**
   * Every instance reports the same object type name, regardless of recordTypeName or recordType.
   */
  @Override
  public String getSObjectType() {
    return "Sales_Document__c";
  }

  /**
   * Adds to the caller's json and returns that same object, so a non-null value replaces any key
   * already present under the same name and all other keys stay. documentId, hideOnApp,
   * recordTypeName, farmAspireId and dataSourceVersion are not written. Farm__r and RecordType go
   * in as nested objects; when either is null, putOpt adds no key for it.
   */
  @Override
  public JSONObject populateJson(JSONObject json) throws JSONException {
    json.putOpt("Name", DairyUtils.nullableJsonValue(this.name));
    json.putOpt("Farm__r", this.farmRelation);
    json.putOpt("RecordType", this.recordType);
    json.putOpt("Active__c", DairyUtils.nullableJsonValue(this.active));
    json.putOpt("Farm__c", DairyUtils.nullableJsonValue(this.farmId));
    json.putOpt("Last_Updated_DateTime__c", DairyUtils.nullableJsonValue(this.lastUpdatedDateTime));
    json.putOpt("LastModifiedDate", DairyUtils.nullableJsonValue(this.lastModifiedDate));
    // One flat key that contains a dot, not a nested LastModifiedBy object.
    json.putOpt("LastModifiedBy.Name", DairyUtils.nullableJsonValue(this.lastModifiedByName));
    json.putOpt("Notes__c", DairyUtils.nullableJsonValue(this.notes));
    json.putOpt("Invoice_Date__c", DairyUtils.nullableJsonValue(this.invoiceDate));
    json.putOpt("Last_Updated_By__c", DairyUtils.nullableJsonValue(this.lastUpdatedBy));
    json.putOpt("Source_System__c", DairyUtils.nullableJsonValue(this.sourceSystem));
    json.putOpt("Source_System_Id__c", DairyUtils.nullableJsonValue(this.sourceSystemId));
    json.putOpt("Category__c", DairyUtils.nullableJsonValue(this.category));
    return json;
  }

  public final String getDocumentId() {
    return this.documentId;
  }

  /** The document's id in the app's source system (externalId), which its photos are linked by. */
  public final String getExternalId() {
    return this.sourceSystemId;
  }

  /** This document made inactive (copyInactive(this)). */
  public final RensaTor copyInactive() {
    return copyInactive(this);
  }

  /**
   * Copies each field of orig by reference into a new record whose active is "false"; orig itself
   * is unchanged, and the new record shares orig's recordType and farmRelation objects. A null
   * orig throws NullPointerException on the first field read.
   */
  public static RensaTor copyInactive(RensaTor orig) {
    String documentId = orig.documentId;
    String name = orig.name;
    String hideOnApp = orig.hideOnApp;
    String recordTypeName = orig.recordTypeName;
    String farmId = orig.farmId;
    String farmAspireId = orig.farmAspireId;
    String lastModifiedByName = orig.lastModifiedByName;
    String lastModifiedDate = orig.lastModifiedDate;
    String lastUpdatedBy = orig.lastUpdatedBy;
    String lastUpdateDateTime = orig.lastUpdatedDateTime;
    String invoiceDate = orig.invoiceDate;
    String notes = orig.notes;
    String category = orig.category;
    JSONObject recordType = orig.recordType;
    JSONObject farmObject = orig.farmRelation;
    String sourceSystem = orig.sourceSystem;
    String sourceSystemVersion = orig.dataSourceVersion;
    String sourceSystemId = orig.sourceSystemId;

    // Arguments follow the nineteen-argument constructor's order, with sourceSystemVersion in the
    // dataSourceVersion slot; since most are Strings, a slip in this order would swap fields
    // without any compile error.
    return new RensaTor(
            documentId,
            name,
            "false",
            hideOnApp,
            recordTypeName,
            farmId,
            farmAspireId,
            lastUpdateDateTime,
            lastModifiedDate,
            lastModifiedByName,
            notes,
            invoiceDate,
            lastUpdatedBy,
            sourceSystem,
            sourceSystemVersion,
            sourceSystemId,
            category,
            recordType,
            farmObject
    );
  }

  /**
   * Compares the same nineteen fields, each through a_2.c with the matching field of other, and
   * returns false at the first that fails; only another RensaTor can be equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof RensaTor)) {
      return false;
    } else {
      RensaTor that = (RensaTor)other;
      if (!a_2.c(this.documentId, that.documentId)) {
        return false;
      } else if (!a_2.c(this.name, that.name)) {
        return false;
      } else if (!a_2.c(this.active, that.active)) {
        return false;
      } else if (!a_2.c(this.hideOnApp, that.hideOnApp)) {
        return false;
      } else if (!a_2.c(this.recordTypeName, that.recordTypeName)) {
        return false;
      } else if (!a_2.c(this.farmId, that.farmId)) {
        return false;
      } else if (!a_2.c(this.farmAspireId, that.farmAspireId)) {
        return false;
      } else if (!a_2.c(this.lastUpdatedDateTime, that.lastUpdatedDateTime)) {
        return false;
      } else if (!a_2.c(this.lastModifiedDate, that.lastModifiedDate)) {
        return false;
      } else if (!a_2.c(this.lastModifiedByName, that.lastModifiedByName)) {
        return false;
      } else if (!a_2.c(this.notes, that.notes)) {
        return false;
      } else if (!a_2.c(this.invoiceDate, that.invoiceDate)) {
        return false;
      } else if (!a_2.c(this.lastUpdatedBy, that.lastUpdatedBy)) {
        return false;
      } else if (!a_2.c(this.sourceSystem, that.sourceSystem)) {
        return false;
      } else if (!a_2.c(this.dataSourceVersion, that.dataSourceVersion)) {
        return false;
      } else if (!a_2.c(this.sourceSystemId, that.sourceSystemId)) {
        return false;
      } else if (!a_2.c(this.category, that.category)) {
        return false;
      } else if (!a_2.c(this.recordType, that.recordType)) {
        return false;
      } else {
        return a_2.c(this.farmRelation, that.farmRelation);
      }
    }
  }

  /**
   * Folds the nineteen fields in the equals order as result = (result + h) * 31, with 0 for a null
   * field and no multiply after the last; the int arithmetic wraps on overflow. With every field
   * null the result is 0.
   */
  @Override
  public int hashCode() {
    String field = this.documentId;
    int result = (field != null ? field.hashCode() : 0) * 31;
    field = this.name;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.active;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.hideOnApp;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.recordTypeName;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.farmId;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.farmAspireId;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.lastUpdatedDateTime;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.lastModifiedDate;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.lastModifiedByName;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.notes;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.invoiceDate;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.lastUpdatedBy;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.sourceSystem;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.dataSourceVersion;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.sourceSystemId;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    field = this.category;
    result = (result + (field != null ? field.hashCode() : 0)) * 31;
    JSONObject jsonField = this.recordType;
    result = (result + (jsonField != null ? jsonField.hashCode() : 0)) * 31;
    jsonField = this.farmRelation;
    return result + (jsonField != null ? jsonField.hashCode() : 0);
  }

  /**
   * Labels each value with its object field name rather than the Java field name, and prints the
   * two JSONObjects through their own toString.
   */
  @Override
  public String toString() {
    return "RensaTor(Id=" + this.documentId + ", Name=" + this.name + ", Active__c=" + this.active + ", Hide_On_App__c=" + this.hideOnApp + ", RecordType_Name=" + this.recordTypeName + ", Farm__c=" + this.farmId + ", Farm__r_Aspire_id__c=" + this.farmAspireId + ", Last_Updated_DateTime__c=" + this.lastUpdatedDateTime + ", LastModifiedDate=" + this.lastModifiedDate + ", LastModifiedBy_Name=" + this.lastModifiedByName + ", Notes__c=" + this.notes + ", Invoice_Date__c=" + this.invoiceDate + ", Last_Updated_By__c=" + this.lastUpdatedBy + ", Source_System__c=" + this.sourceSystem + ", Data_Source_Version__c=" + this.dataSourceVersion + ", Source_System_Id__c=" + this.sourceSystemId + ", Category__c=" + this.category + ", RecordType=" + this.recordType + ", Farm__r=" + this.farmRelation + ")";
  }
}
