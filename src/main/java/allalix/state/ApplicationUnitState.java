/*
 * Keeps the product-entry fields for a land application step and moves them between the form and
 * an ElrinexActions plan. getWaterUnit loads a product row and the plan's picked product into the
 * form. The updater methods record picker choices in both the form and the plan, and
 * saveProductToPlan writes the form back as a ProductRecord. The step returned by the plan's
 * findStep decides the fields used: ProductStep uses measureValue and measureIndex,
 * ProductDetailStep uses quantity, methodIndex and unitIndex, and other steps use amount and
 * optionIndex.
 */
package allalix.state;

import androidx.compose.ui.text.input.TextFieldValue;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.y_2;

import e0.g1_2;

import androidx.compose.runtime.Composer;

import app.land.AddProductFormStep;
import app.land.ProductDetailStep;
import app.land.ProductQuantityStep;
import app.land.ProductStep;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

import app.dose.DoseOptions;
import app.land.AgriProductRequest;
import app.land.ElrinexActions;
import java.util.List;
import land.ProductRecord;

import sobject.SObjectParser;

public final class ApplicationUnitState {
    public final MutableState<TextFieldValue> measureValue = g1_2.f(null, 0L, 7);
    /**
     * The measureLabel string field is separate from the measureLabel(Composer) method below.
     * measureUnit, quantityUnit, notes, optionText and measureLabel are plain strings, not
     * snapshot state.
     */
    public String measureUnit = "";
    public final MutableState<TextFieldValue> amount = g1_2.f(null, 0L, 7);
    // The unit of the amount and the product (its name) are snapshot state: the product page reads them as it draws.
    private final MutableState<String> amountUnitState = bm.i_2.L("");
    public final MutableState<TextFieldValue> quantity = g1_2.f(null, 0L, 7);
    public String quantityUnit = "";
    private final MutableState<String> sourceState = bm.i_2.L("");
    public String notes = "";
    /**
     * Every index field starts at 0, and isValid treats any value above -1 as a selection.
     */
    public final MutableState<Integer> optionIndex;
    public String optionText;
    public final MutableState<Integer> unitIndex;
    public final MutableState<Integer> methodIndex;
    public final MutableState<Integer> measureIndex;
    public String measureLabel;

    /**
     * getSource and setSource wrap sourceState so that a plain property reads and writes snapshot
     * state. An empty source fails every isValid branch.
     */
    public final String getSource() {
        return this.sourceState.getValue();
    }

    public final void setSource(String source) {
        this.sourceState.setValue(source);
    }

    public final String getAmountUnit() {
        return this.amountUnitState.getValue();
    }

    public final void setAmountUnit(String unit) {
        this.amountUnitState.setValue(unit);
    }

    public ApplicationUnitState() {
        Integer num = 0;
        this.optionIndex = bm.i_2.L(num);
        this.optionText = "";
        this.unitIndex = bm.i_2.L(num);
        this.methodIndex = bm.i_2.L(num);
        this.measureIndex = bm.i_2.L(num);
        this.measureLabel = "";
    }

    // Label for the measurement picked by measureIndex
    public final String measureLabel(Composer composer) {
        Composer composerImpl = composer;
        // Each branch opens and closes its own replaceable group around the string lookup, so the
        // composition's group structure matches whichever index is chosen. The outer group wraps
        // all of them.
        composerImpl.startReplaceableGroup(-1091696967);
        int intValue = ((Number) this.measureIndex.getValue()).intValue();
        String label;
        // measureIndex 0 reads the total_time_hours string, 1 reads depth_mm and 2 reads
        // number_of_runs. Any other value gives "" with an empty group.
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue != 2) {
                    composerImpl.startReplaceableGroup(-1166290111);
                    composerImpl.endReplaceableGroup();
                    label = "";
                } else {
                    composerImpl.startReplaceableGroup(-1166290171);
                    label = sm.a_2.D0(R.string.number_of_runs, composerImpl);
                    composerImpl.endReplaceableGroup();
                }
            } else {
                composerImpl.startReplaceableGroup(-1166290222);
                label = sm.a_2.D0(R.string.depth_mm, composerImpl);
                composerImpl.endReplaceableGroup();
            }
        } else {
            composerImpl.startReplaceableGroup(-1166290281);
            label = sm.a_2.D0(R.string.total_time_hours, composerImpl);
            composerImpl.endReplaceableGroup();
        }
        composerImpl.endReplaceableGroup();
        return label;
    }

    /**
     * value starts at -1.0, so null or unparseable text fails every numeric threshold below. Every
     * branch also requires a non-empty source.
     */
    public final boolean isValid(SObjectParser step) {
        MutableState amountState = this.amount;
        double value = -1.0;
        if (step instanceof AddProductFormStep) {
            if (getSource().length() != 0) {
                String text = ((TextFieldValue) amountState.getValue()).getText();
                if (text != null) {
                    try {
                        value = Double.parseDouble(text);
                    } catch (Exception e) {
                    }
                }
                // AddProductFormStep accepts zero (value >= 0.0), while the other steps need at
                // least 1.0. For example, amount "0" passes here but fails for
                // ProductQuantityStep.
                if (value >= 0.0 && ((Number) this.optionIndex.getValue()).intValue() > -1) {
                    return true;
                }
            }
        } else if (step instanceof ProductStep) {
            // ProductStep checks measureValue, not amount.
            if (getSource().length() != 0 && ((Number) this.measureIndex.getValue()).intValue() > -1) {
                String text = ((TextFieldValue) this.measureValue.getValue()).getText();
                if (text != null) {
                    try {
                        value = Double.parseDouble(text);
                    } catch (Exception e) {
                    }
                }
                if (value >= 1.0) {
                    return true;
                }
            }
        } else if (step instanceof ProductQuantityStep) {
            if (getSource().length() != 0) {
                String text = ((TextFieldValue) amountState.getValue()).getText();
                if (text != null) {
                    try {
                        value = Double.parseDouble(text);
                    } catch (Exception e) {
                    }
                }
                if (value >= 1.0) {
                    return true;
                }
            }
        } else {
            // A step of any other type throws y_2.
            if (!(step instanceof ProductDetailStep)) {
                throw new y_2(10, 0);
            }
            if (getSource().length() != 0) {
                String text = ((TextFieldValue) this.quantity.getValue()).getText();
                if (text != null) {
                    try {
                        value = Double.parseDouble(text);
                    } catch (Exception e) {
                    }
                }
                // ProductDetailStep checks quantity and also needs methodIndex above -1.
                if (value >= 1.0 && ((Number) this.methodIndex.getValue()).intValue() > -1) {
                    return true;
                }
            }
        }
        return false;
    }

    // The land application's product page (d_2.n) works the form through these, on the application [plan].

    private static String text(MutableState state) {
        // Returns "" for any value that is not a TextFieldValue, including null.
        Object value = state.getValue();
        return value instanceof TextFieldValue ? ((TextFieldValue) value).getText() : "";
    }

    private static void setText(MutableState state, String text) {
        state.setValue(a2.F0_2Kt.f0_2(text, 0L, 6));
    }

    /** The units an agrichemical or feed amount is given in: mass for a product measured in kg, else volume. */
    private List units() {
        // Picks the mass list when the amount unit contains "kg" after lowercasing, such as "kgDM"
        // or "KG". Any other unit, including "", gives the volume list.
        return getAmountUnit().toLowerCase().contains("kg") ? DoseOptions.massUnitOptions : DoseOptions.volumeUnitOptions;
    }

    /**
     * Fills the form from the application's product [index] when it has one (the product tapped to change it),
     * then from the product just picked from the list.
     */
    public final void getWaterUnit(int index, ElrinexActions plan) {
        // The index guard skips the row for a negative or out-of-range index, as for a new
        // product, so that only the picked product is applied.
        SObjectParser step = plan.findStep();
        if (index >= 0 && index < plan.products.size()) {
            ProductRecord row = plan.products.get(index);
            setSource(row.name);
            setAmountUnit(row.unit);
            // The row's product is adopted only when the plan has none picked, so a product just
            // picked is not replaced on reopening a row.
            if (plan.selectedProduct == null) {
                plan.selectedProduct = row.product;
            }
            if (step instanceof ProductStep) {
                setText(this.measureValue, row.amount);
                // A label or unit missing from its list gives indexOf -1, which Math.max turns
                // into 0, the first option.
                this.measureIndex.setValue(Math.max(0, DoseOptions.runLabels.indexOf(row.label)));
            } else if (step instanceof ProductDetailStep) {
                // A "Rate" label (any case) loads row.rate and methodIndex 0, and other labels
                // load row.amount and methodIndex 1. This matches how saveProductToPlan writes
                // rows.
                boolean byRate = "Rate".equalsIgnoreCase(row.label);
                setText(this.quantity, byRate ? row.rate : row.amount);
                this.methodIndex.setValue(byRate ? 0 : 1);
                this.unitIndex.setValue(Math.max(0, DoseOptions.weightUnitOptions.indexOf(row.unit)));
            } else {
                setText(this.amount, row.amount);
                this.optionIndex.setValue(Math.max(0, units().indexOf(row.unit)));
            }
        }
        // Applied last, so a picked product's name and unit override those just read from the row.
        // A null name or unit becomes "".
        AgriProductRequest picked = plan.selectedProduct;
        if (picked != null) {
            setSource(picked.name == null ? "" : picked.name);
            setAmountUnit(picked.unit == null ? "" : picked.unit);
        }
    }

    /** The amount typed (an agrichemical's or a feed's) is the application's quantity. */
    public final void waterSubstanceUnit(ElrinexActions plan) {
        // The three copy methods each write one form field into the plan as text: amount goes into
        // quantity, while measureValue or quantity goes into rate.
        plan.quantity = text(this.amount);
    }

    /** The effluent measure typed is the application's rate. */
    public final void substanceSubstanceUnit(ElrinexActions plan) {
        plan.rate = text(this.measureValue);
    }

    /** The fertiliser rate or amount typed is the application's rate. */
    public final void calculateUnitSubstanceAmount(ElrinexActions plan) {
        plan.rate = text(this.quantity);
    }

    /** Forgets the product picked and what was typed for it. */
    public final void resetSubstanceValues(ElrinexActions plan) {
        // Clears only the plan's product fields; the form's own fields keep what was typed.
        plan.selectedProduct = null;
        plan.productName = "";
        plan.productId = "";
        plan.rate = "";
        plan.quantity = "";
    }

    /** A choice of the step's list: an agrichemical's unit, a fertiliser's method, or an effluent's measure. */
    public final void updateState(int index, ElrinexActions plan) {
        SObjectParser step = plan.findStep();
        if (step instanceof AddProductFormStep) {
            this.optionIndex.setValue(index);
        } else if (step instanceof ProductDetailStep) {
            this.methodIndex.setValue(index);
        } else {
            this.measureIndex.setValue(index);
        }
        // The same index is stored on the plan whichever picker it came from.
        plan.selectedMethodIndex = index;
    }

    /** A fertiliser amount's unit picked. */
    public final void updateSubstanceUnitState(int index, ElrinexActions plan) {
        this.unitIndex.setValue(index);
        plan.selectedUnitIndex = index;
    }

    /** Puts the product as the form has it into the application, at [index] (a new product goes last). */
    public final void saveProductToPlan(int index, ElrinexActions plan) {
        SObjectParser step = plan.findStep();
        // A new ProductRecord is built on every save instead of editing the stored row.
        ProductRecord row = new ProductRecord();
        row.name = getSource();
        row.product = plan.selectedProduct;
        // When nothing is picked, the product falls back to the existing row's product, so editing
        // a row keeps its product.
        if (row.product == null && index >= 0 && index < plan.products.size()) {
            row.product = plan.products.get(index).product;
        }
        if (step instanceof ProductStep) {
            int measure = ((Number) this.measureIndex.getValue()).intValue();
            // measureIndex indexes two parallel lists, so runLabels and runUnitOptions must keep
            // the same length and order. An index past their end throws.
            row.label = (String) DoseOptions.runLabels.get(measure);
            row.unit = (String) DoseOptions.runUnitOptions.get(measure);
            row.amount = text(this.measureValue);
        } else if (step instanceof ProductDetailStep) {
            // methodIndex 0 means by rate: the typed quantity goes into both amount and rate, and
            // the unit is the product's own. Otherwise rate is "" and the unit comes from
            // weightUnitOptions at unitIndex, unless the product's unit is "Litres" (any case),
            // which is kept.
            boolean byRate = ((Number) this.methodIndex.getValue()).intValue() == 0;
            row.label = byRate ? "Rate" : "Total";
            row.amount = text(this.quantity);
            row.rate = byRate ? row.amount : "";
            row.unit = byRate || "Litres".equalsIgnoreCase(getAmountUnit()) ? getAmountUnit()
                    : (String) DoseOptions.weightUnitOptions.get(((Number) this.unitIndex.getValue()).intValue());
        } else {
            row.label = "Total";
            row.amount = text(this.amount);
            // AddProductFormStep takes its unit from units() at optionIndex; other steps keep the
            // product's unit.
            row.unit = step instanceof AddProductFormStep ? (String) units().get(((Number) this.optionIndex.getValue()).intValue()) : getAmountUnit();
        }
        // An index inside the list replaces that row, and any other index, such as -1, appends a
        // new row.
        if (index >= 0 && index < plan.products.size()) {
            plan.products.set(index, row);
        } else {
            plan.products.add(row);
        }
    }
}
