/*
 * Holds the editable fields of one land application form and checks whether the current step may
 * proceed. The constructor starts from today's date and empty defaults, then copies the plan's
 * saved values over them. It finally builds dateText in dd/MM/yyyy form from year, month and day,
 * and isToday picks which of the two dateText forms is used. isValid reads the same text fields
 * and selections and picks which of them to check from the concrete type of the step passed in.
 */
package allalix.state;

import androidx.compose.ui.text.input.TextFieldValue;

import android.support.v4.media.c_2;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.y_2;

import com.application.dairy.diary.animaltreatment.presentation.AnimalTreatmentComposables;

import e0.g1_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import app.land.AddProductFormStep;
import app.land.ElrinexActions;
import app.land.ProductDetailStep;
import app.land.ProductQuantityStep;
import land.ProductRecord;
import app.land.ProductStep;

import sobject.SObjectParser;

import xq.m_2;

/**
 * Form state for one land application, seeded from a ElrinexActions plan. month is zero-based, as
 * Calendar returns it.
 */
public final class ApplicationFormState {
    /**
     * year, month and day start as the current calendar date and take the plan's values only when
     * its year is not -1. month stays zero-based, so formatting adds one.
     */
    public int year;
    public int month;
    public int day;
    public final MutableState<Integer> selectedIndex;
    public final MutableState<Boolean> isExpanded;
    public final MutableState<Boolean> isEditable;
    /**
     * category, method and productName are plain strings, not snapshot state, so assigning them
     * alone does not notify readers the way the MutableState fields do.
     */
    public String category;
    public String method;
    public final MutableState<TextFieldValue> quantity;
    public final MutableState<TextFieldValue> count;
    public final MutableState<String> dateText;
    public final MutableState<TextFieldValue> notes;
    public String productName;
    public final MutableState<TextFieldValue> newProductName;
    public final MutableState<TextFieldValue> otherCategory;

    public ApplicationFormState(ElrinexActions treatmentPlan) {
        nj.a_2.h(treatmentPlan, "treatmentPlan");
        Calendar calendar = Calendar.getInstance();
        // Calendar field 1 is YEAR, 2 is MONTH (zero-based, January is 0) and 5 is DAY_OF_MONTH.
        this.year = calendar.get(1);
        this.month = calendar.get(2);
        this.day = calendar.get(5);
        this.selectedIndex = bm.i_2.L(0);
        Boolean initial = Boolean.TRUE;
        this.isExpanded = bm.i_2.L(initial);
        this.isEditable = bm.i_2.L(initial);
        this.category = "";
        this.method = "";
        this.quantity = g1_2.f(null, 0L, 7);
        this.count = g1_2.f(null, 0L, 7);
        this.dateText = bm.i_2.L("");
        this.notes = g1_2.f("", 0L, 6);
        this.productName = "";
        this.newProductName = g1_2.f(null, 0L, 7);
        this.otherCategory = g1_2.f(null, 0L, 7);
        // The plan's values are applied only after every state field holds its default, since each
        // field must exist before its setValue.
        this.selectedIndex.setValue(treatmentPlan.selectedIndex);
        int savedYear = treatmentPlan.year;
        // -1 means the plan has no stored date, so today is kept
        if (savedYear != -1) {
            this.year = savedYear;
            this.month = treatmentPlan.month;
            this.day = treatmentPlan.day;
        }
        this.category = treatmentPlan.category;
        this.otherCategory.setValue(a2.F0_2Kt.f0_2(treatmentPlan.otherCategory, 0L, 6));
        this.productName = treatmentPlan.productName;
        // Empty plan strings for newProductName, quantity and count leave those fields at their
        // initial values. otherCategory and notes are always overwritten with the plan's text,
        // even when it is empty.
        if (treatmentPlan.newProductName.length() != 0) {
            this.newProductName.setValue(a2.F0_2Kt.f0_2(treatmentPlan.newProductName, 0L, 6));
        }
        if (treatmentPlan.quantity.length() != 0) {
            this.quantity.setValue(a2.F0_2Kt.f0_2(treatmentPlan.quantity, 0L, 6));
        }
        if (treatmentPlan.count.length() != 0) {
            this.count.setValue(a2.F0_2Kt.f0_2(treatmentPlan.count, 0L, 6));
        }
        this.method = treatmentPlan.method;
        this.notes.setValue(a2.F0_2Kt.f0_2(treatmentPlan.notes, 0L, 6));
        // Date shown as dd/MM/yyyy
        int dayValue = this.day;
        // Single-digit parts get a leading zero, so day 7 with month index 2 formats as "07/03/"
        // followed by the year.
        String dayText = dayValue < 10 ? c_2.h("0", dayValue) : String.valueOf(dayValue);
        int monthValue = this.month + 1;
        String date = AnimalTreatmentComposables.concat(dayText, "/", monthValue < 10 ? c_2.h("0", monthValue) : String.valueOf(monthValue), "/", this.year);
        // dateText gets the plain date, or the variant built for today when isToday holds.
        this.dateText.setValue(isToday() ? c_2.k(date, " (Today)") : date);
    }

    /**
     * Returns true only when every field the step needs is present and well formed. The step's
     * concrete class picks the rule set, and products is read only for ProductStep.
     */
    public final boolean isValid(SObjectParser step, ArrayList products) {
        nj.a_2.h(products, "products");
        // For AddProductFormStep, quantity must parse to a number greater than zero and count must
        // parse as a non-negative whole number. Category, method and notes must also be non-empty.
        if (step instanceof AddProductFormStep) {
            MutableState quantityState = this.quantity;
            String quantityText = ((TextFieldValue) quantityState.getValue()).getText();
            boolean quantityNumeric;
            if (quantityText != null) {
                try {
                    // An empty string counts as numeric here. The second parse below then throws
                    // on "", which leaves amount at -1.0 and fails the check, so an empty quantity
                    // is still rejected.
                    if (quantityText.length() != 0) {
                        Double.parseDouble(quantityText);
                    }
                    quantityNumeric = true;
                } catch (NumberFormatException e) {
                    quantityNumeric = false;
                }
            } else {
                quantityNumeric = false;
            }
            if (!quantityNumeric) {
                return false;
            }
            String quantityValue = ((TextFieldValue) quantityState.getValue()).getText();
            double amount = -1.0;
            try {
                amount = Double.parseDouble(quantityValue == null ? "" : quantityValue);
            } catch (Exception e) {
            }
            // Written as !(amount > 0.0) so that zero, negatives and a NaN from parsing "NaN" all
            // fail.
            if (!(amount > 0.0)) {
                return false;
            }
            MutableState countState = this.count;
            String countText = ((TextFieldValue) countState.getValue()).getText();
            boolean countNumeric;
            if (countText != null) {
                try {
                    if (countText.length() != 0) {
                        Double.parseDouble(countText);
                    }
                    countNumeric = true;
                } catch (NumberFormatException e) {
                    countNumeric = false;
                }
            } else {
                countNumeric = false;
            }
            if (!countNumeric) {
                return false;
            }
            // Count passes the double check first and is then parsed as an int. For example, "2.5"
            // passes the first test, makes parseInt throw, becomes -1 and is rejected; "" also
            // ends at -1.
            String countValue = ((TextFieldValue) countState.getValue()).getText();
            int parsedCount;
            if (countValue != null) {
                try {
                    parsedCount = Integer.parseInt(countValue);
                } catch (Exception e) {
                    parsedCount = -1;
                }
            } else {
                parsedCount = -1;
            }
            // When m_2.Z0 holds for category and "other", the free-text otherCategory must also be
            // non-empty.
            if (parsedCount < 0 || this.category.length() <= 0 || this.method.length() <= 0
                    || ((TextFieldValue) this.notes.getValue()).getText().length() <= 0
                    || (m_2.Z0(this.category, "other", true) && ((TextFieldValue) this.otherCategory.getValue()).getText().length() <= 0)) {
                return false;
            }
        } else {
            MutableState dateState = this.dateText;
            // For ProductStep a date is required and every product row must have both a name and
            // an amount. An empty products list passes the loop.
            if (step instanceof ProductStep) {
                if (((CharSequence) dateState.getValue()).length() <= 0) {
                    return false;
                }
                // Every product needs both fields filled in
                boolean allComplete = true;
                Iterator iterator = products.iterator();
                while (iterator.hasNext()) {
                    // Each element is cast to ProductRecord, so a list holding any other type
                    // throws ClassCastException here.
                    ProductRecord productRecord = (ProductRecord) iterator.next();
                    if (productRecord.name.length() == 0 || productRecord.amount.length() == 0) {
                        allComplete = false;
                        break;
                    }
                }
                if (!allComplete) {
                    return false;
                }
            } else if (step instanceof ProductQuantityStep) {
                // For ProductQuantityStep a product name and a date are required. When m_2.Z0
                // holds for productName and "New...", the newProductName text must be filled too.
                if (this.productName.length() <= 0 || ((CharSequence) dateState.getValue()).length() <= 0
                        || (m_2.Z0(this.productName, "New...", true) && ((TextFieldValue) this.newProductName.getValue()).getText().length() <= 0)) {
                    return false;
                }
            } else {
                // A step that is none of the four handled types throws y_2 instead of returning
                // false.
                if (!(step instanceof ProductDetailStep)) {
                    throw new y_2(10, 0);
                }
                // ProductDetailStep needs only a method and a date.
                if (this.method.length() <= 0 || ((CharSequence) dateState.getValue()).length() <= 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each call builds a fresh Calendar for the current moment, so the answer can change after
     * midnight even though the stored date does not.
     */
    public final boolean isToday() {
        return Calendar.getInstance().get(1) == this.year && Calendar.getInstance().get(2) == this.month
                && Calendar.getInstance().get(5) == this.day;
    }
}
