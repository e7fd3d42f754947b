/*
 * Holds the editable state of one hygiene-check entry, split into a first milking and a next
 * milking. It covers dates, selected times, cup counts, milk-in-vat answers, temperatures and
 * finished flags, each in its own Compose MutableState, plus four plain Calendar fields, an id and
 * a name. The constructor takes each holder from the caller or, for each set bit of defaultsMask,
 * makes a default; seven holders take no argument and are always created fresh. equals, hashCode
 * and toString all cover the same 31 fields in one fixed order. Getters hand out the holders
 * themselves, so callers read and write values through them.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import field.FieldStates;
import state.StateFactory;
import util.HashCodes;

import java.util.Calendar;

public final class HygieneEntry {
    public final MutableState firstAfterMilkingFinished;
    public final MutableState firstMilkInVatTemp;
    /**
     * The four Calendar fields are non-final and may be null, and reassigning one changes what
     * equals and hashCode see.
     */
    public Calendar firstMilkingEndCalendar;
    public final MutableState firstMilkingEndDate;
    public final MutableState firstMilkingEndSelectedTime;
    public Calendar firstMilkingStartCalendar;
    public final MutableState firstMilkingStartDate;
    public final MutableState firstMilkingStartSelectedTime;
    /**
     * Always a fresh holder from FieldStates.create; no constructor argument feeds it.
     */
    public final MutableState firstLastMilkingFinished;

    /**
     * Null when mask bit 0x20000000 is set; hashCode then adds 0 for it.
     */
    public final String id;
    /**
     * Holds a Boolean; the mask default is false.
     */
    public final MutableState isCollapsed;
    /**
     * Defaults to "1" under mask bit 0x40000000. hashCode calls name.hashCode() directly, so it
     * needs a non-null name.
     */
    public final String name;

    public final MutableState firstlastNumberOfCups;
    public final MutableState nextMilkingEndDate;
    public final MutableState nextMilkingEndSelectedTime;
    public Calendar nextMilkingEndCalendar;
    public final MutableState nextMilkingDate;
    public final MutableState nextMilkInVatTemp;
    public Calendar nextMilkingStartCalendar;

    public final MutableState nextLastMilkingFinished;
    public final MutableState nextIsThereAnyMilkInVAT;
    public final MutableState nextAfterMilkingFinished;
    public final MutableState nextlastNumberOfCups;
    public final MutableState nextMilkingStartSelectedTime;
    public final MutableState nextMilkingSelectedTime;
    /**
     * Both index holders start at Integer 0, and no constructor argument supplies them.
     */
    public final MutableState nextindex;
    public final MutableState index;
    /**
     * Always a new empty-string holder, like nextIsThereAnyMilkInVAT and
     * nextMilkingStartSelectedTime; none of the three has a constructor parameter.
     */
    public final MutableState isThereAnyMilkInVAT;
    public final MutableState milkingTimeC;


    /**
     * The mask default is a holder containing "No".
     */
    public final MutableState selectedFirstMilkInVat;
    public final MutableState selectedNextMilkInVat;

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public HygieneEntry(ParcelableSnapshotMutableState firstMilkingStartDate, ParcelableSnapshotMutableState firstMilkingEndDate,
            ParcelableSnapshotMutableState nextMilkingDate, ParcelableSnapshotMutableState firstMilkingStartSelectedTime,
            ParcelableSnapshotMutableState firstMilkingEndSelectedTime, ParcelableSnapshotMutableState nextMilkingSelectedTime,
            ParcelableSnapshotMutableState firstlastNumberOfCups, ParcelableSnapshotMutableState nextlastNumberOfCups,
            ParcelableSnapshotMutableState selectedFirstMilkInVat, ParcelableSnapshotMutableState firstMilkInVatTemp,
            ParcelableSnapshotMutableState nextMilkInVatTemp, ParcelableSnapshotMutableState firstAfterMilkingFinished,
            ParcelableSnapshotMutableState isCollapsed, ParcelableSnapshotMutableState nextMilkingEndDate,
            ParcelableSnapshotMutableState nextMilkingEndSelectedTime, ParcelableSnapshotMutableState nextAfterMilkingFinished,
            ParcelableSnapshotMutableState selectedNextMilkInVat, ParcelableSnapshotMutableState milkingTimeC,
            Calendar firstMilkingStartCalendar, Calendar firstMilkingEndCalendar, Calendar nextMilkingStartCalendar,
            Calendar nextMilkingEndCalendar, String id, String name, int defaultsMask) {
        // Bits follow parameter order with gaps. For example, defaultsMask 0x3 gives fresh
        // empty-string holders for both first-milking dates and keeps the caller's
        // nextMilkingDate.
        this.firstMilkingStartDate = (defaultsMask & 1) != 0 ? StateFactory.newState("") : firstMilkingStartDate;
        this.firstMilkingEndDate = (defaultsMask & 2) != 0 ? StateFactory.newState("") : firstMilkingEndDate;
        this.nextMilkingDate = (defaultsMask & 4) != 0 ? StateFactory.newState("") : nextMilkingDate;
        this.firstMilkingStartSelectedTime = (defaultsMask & 8) != 0 ? StateFactory.newState("") : firstMilkingStartSelectedTime;
        this.firstMilkingEndSelectedTime = (defaultsMask & 0x10) != 0 ? StateFactory.newState("") : firstMilkingEndSelectedTime;
        this.nextMilkingSelectedTime = (defaultsMask & 0x20) != 0 ? StateFactory.newState("") : nextMilkingSelectedTime;
        // Bit 0x40 is not tested, and this holder is created regardless of the mask.
        this.isThereAnyMilkInVAT = StateFactory.newState("");
        // Cup counts, vat temperatures and the finished flags default through FieldStates.create
        // with null, 0L and 7 rather than StateFactory.newState.
        this.firstlastNumberOfCups = (defaultsMask & 0x80) != 0 ? FieldStates.create(null, 0L, 7) : firstlastNumberOfCups;
        this.nextlastNumberOfCups = (defaultsMask & 0x100) != 0 ? FieldStates.create(null, 0L, 7) : nextlastNumberOfCups;
        this.selectedFirstMilkInVat = (defaultsMask & 0x200) != 0 ? StateFactory.newState("No") : selectedFirstMilkInVat;
        this.firstMilkInVatTemp = (defaultsMask & 0x400) != 0 ? FieldStates.create(null, 0L, 7) : firstMilkInVatTemp;
        this.nextMilkInVatTemp = (defaultsMask & 0x800) != 0 ? FieldStates.create(null, 0L, 7) : nextMilkInVatTemp;
        // Bits 0x1000 and 0x2000 are not tested, so both last-milking-finished holders are always
        // created here.
        this.firstLastMilkingFinished = FieldStates.create(null, 0L, 7);
        this.nextLastMilkingFinished = FieldStates.create(null, 0L, 7);
        this.firstAfterMilkingFinished = (defaultsMask & 0x4000) != 0 ? FieldStates.create(null, 0L, 7) : firstAfterMilkingFinished;
        // Boolean.FALSE is the only Boolean default.
        this.isCollapsed = (0x8000 & defaultsMask) != 0 ? StateFactory.newState(Boolean.FALSE) : isCollapsed;
        this.nextMilkingEndDate = (0x10000 & defaultsMask) != 0 ? StateFactory.newState("") : nextMilkingEndDate;
        this.nextMilkingEndSelectedTime = (0x20000 & defaultsMask) != 0 ? StateFactory.newState("") : nextMilkingEndSelectedTime;
        // Bits 0x40000 and 0x80000 are not tested, so these two are always fresh empty-string
        // holders.
        this.nextMilkingStartSelectedTime = StateFactory.newState("");
        this.nextIsThereAnyMilkInVAT = StateFactory.newState("");
        this.nextAfterMilkingFinished = (defaultsMask & 0x100000) != 0 ? FieldStates.create(null, 0L, 7) : nextAfterMilkingFinished;
        this.selectedNextMilkInVat = (0x200000 & defaultsMask) != 0 ? StateFactory.newState("No") : selectedNextMilkInVat;
        this.milkingTimeC = (0x400000 & defaultsMask) != 0 ? StateFactory.newState("") : milkingTimeC;
        // Both indices always start at 0, whatever the mask.
        this.index = StateFactory.newState(Integer.valueOf(0));
        this.nextindex = StateFactory.newState(Integer.valueOf(0));
        // "1" is the only non-empty String default.
        this.name = (defaultsMask & 0x40000000) != 0 ? "1" : name;
        // Bits 0x800000 through 0x4000000 replace the matching Calendar argument with null.
        this.firstMilkingStartCalendar = (0x800000 & defaultsMask) != 0 ? null : firstMilkingStartCalendar;
        this.firstMilkingEndCalendar = (0x1000000 & defaultsMask) != 0 ? null : firstMilkingEndCalendar;
        // Same rule written with == 0: a clear bit keeps the argument and a set bit gives null.
        this.nextMilkingStartCalendar = (defaultsMask & 0x2000000) == 0 ? nextMilkingStartCalendar : null;
        this.nextMilkingEndCalendar = (defaultsMask & 0x4000000) != 0 ? null : nextMilkingEndCalendar;
        // Setting 0x20000000 discards the id argument.
        this.id = (defaultsMask & 0x20000000) != 0 ? null : id;
    }


    /**
     * Each getter returns the holder itself, not a snapshot of its value, so writes through it
     * reach every reference to this entry.
     */
    public final MutableState getFirstAfterMilkingFinished() {
        return this.firstAfterMilkingFinished;
    }

    public final MutableState getFirstMilkInVatTemp() {
        return this.firstMilkInVatTemp;
    }

    public final Calendar getFirstMilkingEndCalendar() {
        return this.firstMilkingEndCalendar;
    }

    public final MutableState getFirstMilkingEndDate() {
        return this.firstMilkingEndDate;
    }

    public final MutableState getFirstMilkingEndSelectedTime() {
        return this.firstMilkingEndSelectedTime;
    }

    public final Calendar getFirstMilkingStartCalendar() {
        return this.firstMilkingStartCalendar;
    }

    public final MutableState getFirstMilkingStartDate() {
        return this.firstMilkingStartDate;
    }

    public final MutableState getFirstMilkingStartSelectedTime() {
        return this.firstMilkingStartSelectedTime;
    }

    public final MutableState getFirstlastNumberOfCups() {
        return this.firstlastNumberOfCups;
    }

    public final String getId() {
        return this.id;
    }

    public final MutableState getMilkingTimeC() {
        return this.milkingTimeC;
    }

    public final MutableState getNextAfterMilkingFinished() {
        return this.nextAfterMilkingFinished;
    }

    public final MutableState getNextMilkInVatTemp() {
        return this.nextMilkInVatTemp;
    }

    public final MutableState getNextMilkingDate() {
        return this.nextMilkingDate;
    }

    public final Calendar getNextMilkingEndCalendar() {
        return this.nextMilkingEndCalendar;
    }

    public final MutableState getNextMilkingEndDate() {
        return this.nextMilkingEndDate;
    }

    public final MutableState getNextMilkingEndSelectedTime() {
        return this.nextMilkingEndSelectedTime;
    }

    public final MutableState getNextMilkingSelectedTime() {
        return this.nextMilkingSelectedTime;
    }

    public final Calendar getNextMilkingStartCalendar() {
        return this.nextMilkingStartCalendar;
    }

    public final MutableState getNextlastNumberOfCups() {
        return this.nextlastNumberOfCups;
    }

    public final MutableState getSelectedFirstMilkInVat() {
        return this.selectedFirstMilkInVat;
    }

    public final MutableState getSelectedNextMilkInVat() {
        return this.selectedNextMilkInVat;
    }

    /**
     * Returns the Boolean holder, not a boolean; read its value to get the collapsed flag.
     */
    public final MutableState isCollapsed() {
        return this.isCollapsed;
    }

    @Override
    public int hashCode() {
        // Folds in all 31 fields in the same order as equals. The 25 holders go through
        // HashCodes.accumulate with 31, and the Calendars, id and name are added by hand.
        // firstMilkingStartDate is dereferenced directly, so it must be non-null.
        int result = this.firstMilkingStartDate.hashCode() * 31;
        result = HashCodes.accumulate(this.firstMilkingEndDate, result, 31);
        result = HashCodes.accumulate(this.nextMilkingDate, result, 31);
        result = HashCodes.accumulate(this.firstMilkingStartSelectedTime, result, 31);
        result = HashCodes.accumulate(this.firstMilkingEndSelectedTime, result, 31);
        result = HashCodes.accumulate(this.nextMilkingSelectedTime, result, 31);
        result = HashCodes.accumulate(this.isThereAnyMilkInVAT, result, 31);
        result = HashCodes.accumulate(this.firstlastNumberOfCups, result, 31);
        result = HashCodes.accumulate(this.nextlastNumberOfCups, result, 31);
        result = HashCodes.accumulate(this.selectedFirstMilkInVat, result, 31);
        result = HashCodes.accumulate(this.firstMilkInVatTemp, result, 31);
        result = HashCodes.accumulate(this.nextMilkInVatTemp, result, 31);
        result = HashCodes.accumulate(this.firstLastMilkingFinished, result, 31);
        result = HashCodes.accumulate(this.nextLastMilkingFinished, result, 31);
        result = HashCodes.accumulate(this.firstAfterMilkingFinished, result, 31);
        result = HashCodes.accumulate(this.isCollapsed, result, 31);
        result = HashCodes.accumulate(this.nextMilkingEndDate, result, 31);
        result = HashCodes.accumulate(this.nextMilkingEndSelectedTime, result, 31);
        result = HashCodes.accumulate(this.nextMilkingStartSelectedTime, result, 31);
        result = HashCodes.accumulate(this.nextIsThereAnyMilkInVAT, result, 31);
        result = HashCodes.accumulate(this.nextAfterMilkingFinished, result, 31);
        result = HashCodes.accumulate(this.selectedNextMilkInVat, result, 31);
        int d_0 = HashCodes.accumulate(this.milkingTimeC, result, 31);
        Calendar calendar = this.firstMilkingStartCalendar;
        // A null Calendar contributes 0 before the multiply by 31; a non-null one contributes
        // Calendar.hashCode().
        int hashCode = (d_0 + (calendar == null ? 0 : calendar.hashCode())) * 31;
        Calendar calendar2 = this.firstMilkingEndCalendar;
        int hashCode2 = (hashCode + (calendar2 == null ? 0 : calendar2.hashCode())) * 31;
        Calendar calendar3 = this.nextMilkingStartCalendar;
        int hashCode3 = (hashCode2 + (calendar3 == null ? 0 : calendar3.hashCode())) * 31;
        Calendar calendar4 = this.nextMilkingEndCalendar;
        int hashCode4 = (hashCode3 + (calendar4 == null ? 0 : calendar4.hashCode())) * 31;
        int indexHash = HashCodes.accumulate(this.index, hashCode4, 31);
        int nextIndexHash = HashCodes.accumulate(this.nextindex, indexHash, 31);
        String str = this.id;
        // A null id contributes 0, matching its mask default.
        int idHash = (nextIndexHash + (str != null ? str.hashCode() : 0)) * 31;
        // name is added last, with no trailing multiply and no null check.
        return this.name.hashCode() + idHash;
    }

    @Override
    public String toString() {
        // The text is labelled AddAnotherVat, and the first two Calendar labels are spelled
        // "Calender"; these labels differ from the class and field names.
        StringBuilder sb = new StringBuilder("AddAnotherVat(firstMilkingStartDate=");
        sb.append(firstMilkingStartDate);
        sb.append(", firstMilkingEndDate=");
        sb.append(firstMilkingEndDate);
        sb.append(", nextMilkingDate=");
        sb.append(nextMilkingDate);
        sb.append(", firstMilkingStartSelectedTime=");
        sb.append(firstMilkingStartSelectedTime);
        sb.append(", firstMilkingEndSelectedTime=");
        sb.append(firstMilkingEndSelectedTime);
        sb.append(", nextMilkingSelectedTime=");
        sb.append(nextMilkingSelectedTime);
        sb.append(", isThereAnyMilkInVAT=");
        sb.append(isThereAnyMilkInVAT);
        sb.append(", firstlastNumberOfCups=");
        sb.append(firstlastNumberOfCups);
        sb.append(", nextlastNumberOfCups=");
        sb.append(nextlastNumberOfCups);
        sb.append(", selectedFirstMilkInVat=");
        sb.append(selectedFirstMilkInVat);
        sb.append(", firstMilkInVatTemp=");
        sb.append(firstMilkInVatTemp);
        sb.append(", nextMilkInVatTemp=");
        sb.append(nextMilkInVatTemp);
        sb.append(", firstLastMilkingFinished=");
        sb.append(firstLastMilkingFinished);
        sb.append(", nextLastMilkingFinished=");
        sb.append(nextLastMilkingFinished);
        sb.append(", firstAfterMilkingFinished=");
        sb.append(firstAfterMilkingFinished);
        sb.append(", isCollapsed=");
        sb.append(isCollapsed);
        sb.append(", nextMilkingEndDate=");
        sb.append(nextMilkingEndDate);
        sb.append(", nextMilkingEndSelectedTime=");
        sb.append(nextMilkingEndSelectedTime);
        sb.append(", nextMilkingStartSelectedTime=");
        sb.append(nextMilkingStartSelectedTime);
        sb.append(", nextIsThereAnyMilkInVAT=");
        sb.append(nextIsThereAnyMilkInVAT);
        sb.append(", nextAfterMilkingFinished=");
        sb.append(nextAfterMilkingFinished);
        sb.append(", selectedNextMilkInVat=");
        sb.append(selectedNextMilkInVat);
        sb.append(", milkingTimeC=");
        sb.append(milkingTimeC);
        sb.append(", firstMilkingStartCalender=");
        sb.append(firstMilkingStartCalendar);
        sb.append(", firstMilkingEndCalender=");
        sb.append(firstMilkingEndCalendar);
        sb.append(", nextMilkingStartCalendar=");
        sb.append(nextMilkingStartCalendar);
        sb.append(", nextMilkingEndCalendar=");
        sb.append(nextMilkingEndCalendar);
        sb.append(", index=");
        sb.append(index);
        sb.append(", nextindex=");
        sb.append(nextindex);
        sb.append(", id=");
        sb.append(id);
        sb.append(", name=");
        // The builder, name and closing parenthesis go to android.support.v4.media.c_2.n, and its
        // result is returned.
        return android.support.v4.media.c_2.n(sb, name, ")");
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true before any field is compared.
        if (this == obj) {
            return true;
        }

        // instanceof is false for null, so null and other types return false here.
        if (!(obj instanceof HygieneEntry)) {
            return false;
        }

        HygieneEntry other = (HygieneEntry) obj;
        // Fields go through nj.a_2.c one by one in hashCode's order, and the method returns false
        // at the first call that gives false.
        if (!nj.a_2.c(firstMilkingStartDate, other.firstMilkingStartDate)) {
            return false;
        }
        if (!nj.a_2.c(firstMilkingEndDate, other.firstMilkingEndDate)) {
            return false;
        }
        if (!nj.a_2.c(nextMilkingDate, other.nextMilkingDate)) {
            return false;
        }
        if (!nj.a_2.c(firstMilkingStartSelectedTime, other.firstMilkingStartSelectedTime)) {
            return false;
        }
        if (!nj.a_2.c(firstMilkingEndSelectedTime, other.firstMilkingEndSelectedTime)) {
            return false;
        }
        if (!nj.a_2.c(nextMilkingSelectedTime, other.nextMilkingSelectedTime)) {
            return false;
        }
        if (!nj.a_2.c(isThereAnyMilkInVAT, other.isThereAnyMilkInVAT)) {
            return false;
        }
        if (!nj.a_2.c(firstlastNumberOfCups, other.firstlastNumberOfCups)) {
            return false;
        }
        if (!nj.a_2.c(nextlastNumberOfCups, other.nextlastNumberOfCups)) {
            return false;
        }
        if (!nj.a_2.c(selectedFirstMilkInVat, other.selectedFirstMilkInVat)) {
            return false;
        }
        if (!nj.a_2.c(firstMilkInVatTemp, other.firstMilkInVatTemp)) {
            return false;
        }
        if (!nj.a_2.c(nextMilkInVatTemp, other.nextMilkInVatTemp)) {
            return false;
        }
        if (!nj.a_2.c(firstLastMilkingFinished, other.firstLastMilkingFinished)) {
            return false;
        }
        if (!nj.a_2.c(nextLastMilkingFinished, other.nextLastMilkingFinished)) {
            return false;
        }
        if (!nj.a_2.c(firstAfterMilkingFinished, other.firstAfterMilkingFinished)) {
            return false;
        }
        if (!nj.a_2.c(isCollapsed, other.isCollapsed)) {
            return false;
        }
        if (!nj.a_2.c(nextMilkingEndDate, other.nextMilkingEndDate)) {
            return false;
        }
        if (!nj.a_2.c(nextMilkingEndSelectedTime, other.nextMilkingEndSelectedTime)) {
            return false;
        }
        if (!nj.a_2.c(nextMilkingStartSelectedTime, other.nextMilkingStartSelectedTime)) {
            return false;
        }
        if (!nj.a_2.c(nextIsThereAnyMilkInVAT, other.nextIsThereAnyMilkInVAT)) {
            return false;
        }
        if (!nj.a_2.c(nextAfterMilkingFinished, other.nextAfterMilkingFinished)) {
            return false;
        }
        if (!nj.a_2.c(selectedNextMilkInVat, other.selectedNextMilkInVat)) {
            return false;
        }
        if (!nj.a_2.c(milkingTimeC, other.milkingTimeC)) {
            return false;
        }
        // The plain Calendar, id and name fields go through the same nj.a_2.c call as the state
        // holders.
        if (!nj.a_2.c(firstMilkingStartCalendar, other.firstMilkingStartCalendar)) {
            return false;
        }
        if (!nj.a_2.c(firstMilkingEndCalendar, other.firstMilkingEndCalendar)) {
            return false;
        }
        if (!nj.a_2.c(nextMilkingStartCalendar, other.nextMilkingStartCalendar)) {
            return false;
        }
        if (!nj.a_2.c(nextMilkingEndCalendar, other.nextMilkingEndCalendar)) {
            return false;
        }
        if (!nj.a_2.c(index, other.index)) {
            return false;
        }
        if (!nj.a_2.c(nextindex, other.nextindex)) {
            return false;
        }
        if (!nj.a_2.c(id, other.id)) {
            return false;
        }
        if (!nj.a_2.c(name, other.name)) {
            return false;
        }
        // Reached only when all 31 comparisons pass.
        return true;
    }
}
