/*
 * Holds fixed constants for dose and application forms: option lists for pickers, such as times of
 * day, units, fractions, shed types, withholding hours and treatment forms, plus the labels and
 * titles shown with them and a Modifier for cards. The class is abstract and has only static final
 * fields, each set once in the static block and then fixed for the process. The four key fields
 * are not separate strings but copies of label values, so changing a label's text also changes the
 * key that matches it.
 */
package app.dose;

import com.bumptech.glide.d_2;
import com.bumptech.glide.f_2;

import java.util.List;

import androidx.compose.ui.Modifier;

import ui.ModifierCompanion;

public abstract class DoseOptions {

    /**
     * Built in the static block from ModifierCompanion.INSTANCE; what its numeric arguments mean
     * lies in f_2.x0, not here.
     */
    public static final Modifier cardShape;

    public static final String animalIdLabel = "Animal ID";

    public static final String birthIdLabel = "Birth ID";

    public static final List timeOfDayOptions;

    public static final List elrinexOrLocationOptions;

    public static final List unitFormatOptions;

    public static final List shedTypeOptions;

    public static final List elrinexFractionOptions;

    public static final List feedingFrequencyOptions;

    public static final List amPmOptions;

    public static final List volumeUnitOptions;

    public static final List massUnitOptions;

    public static final List weightUnitOptions;

    public static final List applicationRateLabels;

    public static final List runLabels;

    public static final List runUnitOptions;

    public static final List timeOfDayWithAllDayOptions;

    public static final List responsibilityOptions;

    public static final List withholdingHourOptions;

    public static final List treatmentFormOptions;

    public static final List shortTreatmentFormOptions;

    public static final List countUnitOptions;

    public static final List animalIdTypeOptions;

    public static final String chemicalLabel;

    public static final String fertiliserLabel;

    public static final String effluentLabel;

    public static final String feedLabel;

    public static final String elrinexLabel;

    public static final String locationLabel;

    public static final String milkingShedLabel;

    public static final String feedPadLabel;

    public static final String animalHousingLabel;

    public static final String agrichemicalApplicationTitle;

    public static final String nitrogenApplicationTitle;

    public static final String feedApplicationTitle;

    public static final String fertiliserProductTitle;

    // The labels by which ActionLambda (kind 4) picks the land application type's step from its name: the
    // effluent form (ProductStep), the fertiliser form (ProductDetailStep), the feed form (ProductQuantityStep)
    // and the agrichemical form (AddProductFormStep), as AllaLix.buildModel pairs them.
    public static final String productKey;

    public static final String productDetailKey;

    public static final String productQuantityKey;

    public static final String addProductFormKey;

    static {
        // Each list keeps the order of its array literal, so index 0 here is "Morning" and index 2
        // is "Evening".
        timeOfDayOptions = d_2.d0(new String[]{"Morning", "Midday", "Evening"});
        // "Elrinex(s)" differs from elrinexLabel ("Elrinex"), so a choice from this list never
        // compares equal to that label.
        elrinexOrLocationOptions = d_2.d0(new String[]{"Elrinex(s)", "Location"});
        // The third entry uses the superscript-two escape, so it shows as "m²".
        unitFormatOptions = d_2.d0(new String[]{"Fraction", "Percent", "m\u00b2"});
        // These three strings equal milkingShedLabel, feedPadLabel and animalHousingLabel set
        // further down, so a choice from this list compares equal to the matching label.
        shedTypeOptions = d_2.d0(new String[]{"Milking Shed", "Feed Pad", "Animal Housing"});
        // Smallest fraction first, with the whole-elrinex choice last.
        elrinexFractionOptions = d_2.d0(new String[]{"1/7", "1/4", "1/3", "1/2", "2/3", "3/4", "Whole Elrinex"});
        feedingFrequencyOptions = d_2.d0(new String[]{"Twice a Day", "Once a Day", "3 in 2 Days"});
        amPmOptions = d_2.d0(new String[]{"AM", "PM"});
        volumeUnitOptions = d_2.d0(new String[]{"L", "ml"});
        massUnitOptions = d_2.d0(new String[]{"kg", "gm"});
        weightUnitOptions = d_2.d0(new String[]{"kg", "t"});
        applicationRateLabels = d_2.d0(new String[]{"Rate Applied", "Amount Applied"});
        // Has three entries, in step with runUnitOptions by position; for example, index 1 is
        // "Depth" here and "mm" there.
        runLabels = d_2.d0(new String[]{"Time", "Depth", "# Runs"});
        runUnitOptions = d_2.d0(new String[]{"Hours", "mm", "number of runs"});
        // Matches amPmOptions in its first two positions and adds "All Day" as a third.
        timeOfDayWithAllDayOptions = d_2.d0(new String[]{"AM", "PM", "All Day"});
        responsibilityOptions = d_2.d0(new String[]{"Farm", "Vet"});
        // Hours are held as strings in ascending order from 12 to 72, so code that needs a number
        // must parse the chosen entry.
        withholdingHourOptions = d_2.d0(new String[]{"12", "16", "24", "32", "48", "72"});
        treatmentFormOptions = d_2.d0(new String[]{"bag", "bolus", "cap", "gram", "mg", "ml", "tab", "tube"});
        // The same as treatmentFormOptions without "bolus"; the other seven entries keep their
        // order.
        shortTreatmentFormOptions = d_2.d0(new String[]{"bag", "cap", "gram", "mg", "ml", "tab", "tube"});
        countUnitOptions = d_2.d0(new String[]{"Milkings", "Days", "Hours"});
        // animalIdLabel and birthIdLabel are compile-time constants, so they already hold their
        // text when this line runs, even though this is the static block.
        animalIdTypeOptions = d_2.d0(new String[]{animalIdLabel, birthIdLabel});
        cardShape = f_2.x0(ModifierCompanion.INSTANCE, 0.0f, 12, 7, 12, 1);
        chemicalLabel = "Chemical";
        fertiliserLabel = "Fertiliser";
        effluentLabel = "Effluent";
        feedLabel = "Feed";
        // Must stay after the label assignments above: each key copies a blank final label, and
        // Java rejects reading one before it is assigned. Here productKey becomes "Effluent".
        productKey = effluentLabel;
        productDetailKey = fertiliserLabel;
        productQuantityKey = feedLabel;
        addProductFormKey = chemicalLabel;
        elrinexLabel = "Elrinex";
        // Equals the second entry of elrinexOrLocationOptions, so a "Location" choice from that
        // list does compare equal to this label.
        locationLabel = "Location";
        milkingShedLabel = "Milking Shed";
        feedPadLabel = "Feed Pad";
        animalHousingLabel = "Animal Housing";
        agrichemicalApplicationTitle = "Agrichemical Application";
        nitrogenApplicationTitle = "Nitrogen Application";
        feedApplicationTitle = "Feed Application";
        fertiliserProductTitle = "Fertiliser Product";
    }
}
