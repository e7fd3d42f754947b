/*
 * Pairs parsed content with its record id and an int sync state, as produced by
 * SObjectParser.parse. copy builds a new record that mixes values from an existing one with
 * defaults chosen by a bit mask. equals, hashCode and toString use all three fields.
 */
package sobject;

import app.land.AgriProductRequest;
import app.delivery.ui.a_2;
import app.ui.LogUtils;

public final class SObjectRecord {
  public final String recordId;
  public final int syncState;
  public final ItemContent sObject;

  public SObjectRecord(String recordId, int syncState, ItemContent sObject) {
    this.recordId = recordId;
    this.syncState = syncState;
    this.sObject = sObject;
  }

  // Bits in copyFlag select which values are taken from orig.
  public static SObjectRecord copy(SObjectRecord orig, AgriProductRequest leaf, int copyFlag) {
    // Defaults when a bit is clear: null id, sync state 0, and leaf as the content. For copyFlag =
    // 5 (bits 1 and 4) the id and content come from orig and syncState is 0.
    String recordId = null;
    int syncState = 0;
    ItemContent sObject = leaf;

    if ((copyFlag & 1) != 0) {
      recordId = orig.recordId;
    }
    if ((copyFlag & 2) != 0) {
      syncState = orig.syncState;
    }
    if ((copyFlag & 4) != 0) {
      sObject = orig.sObject;
    }

    return new SObjectRecord(recordId, syncState, sObject);
  }

  public final String getRecordId() {
    return this.recordId;
  }

  public final ItemContent getSObject() {
    return this.sObject;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SObjectRecord)) {
      return false;
    }
    SObjectRecord that = (SObjectRecord) other;
    if (!a_2.c(recordId, that.recordId)) {
      return false;
    }
    // syncState is compared as a plain int, the other two fields through a_2.c.
    if (syncState != that.syncState) {
      return false;
    }
    return a_2.c(sObject, that.sObject);
  }

  @Override
  public int hashCode() {
    // sObject must be non-null here, though equals allows null. A copy made without
    // bit 1 has a null id, which hashes as 0.
    int result = recordId == null ? 0 : recordId.hashCode();
    result = result * 31 + LogUtils.hashOf(syncState);
    result = result * 31 + sObject.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "SObjectRecord(id=" + recordId + ", syncState=" + android.support.v4.media.c_2.D(syncState) + ", sObject=" + sObject + ")";
  }
}
