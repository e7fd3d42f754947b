/*
 * Pairs one TreatmentRecord with a list of summary data and gives equality, hashing and a text
 * form over both fields.
 */
package app.dose;

import java.util.ArrayList;
import java.util.List;

import app.delivery.ui.Intrinsics;
import treatment.TreatmentRecord;

public final class DoseRecord {

    public final TreatmentRecord animalTreatment;

    public final List summaryData;

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in this
     * record and in its hash.
     */
    public DoseRecord(TreatmentRecord animalTreatment, ArrayList summaryData) {
        this.animalTreatment = animalTreatment;
        this.summaryData = summaryData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoseRecord)) {
            return false;
        }
        DoseRecord record = (DoseRecord) other;
        return Intrinsics.areEqual(this.animalTreatment, record.animalTreatment) && Intrinsics.areEqual(this.summaryData, record.summaryData);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the treatment's hash plus the list's hash; if either field is null,
        // this throws a NullPointerException.
        return this.summaryData.hashCode() + (this.animalTreatment.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text starts with "dosePOJO", not with the class name.
        return "dosePOJO(animalTreatment=" + this.animalTreatment + ", summaryData=" + this.summaryData + ")";
    }
}
