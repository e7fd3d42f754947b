/*
 * Works out how much of each product an application puts down and over what area. An instance
 * holds one application record and two lists of pairs: products with their request details, and
 * elrinex entries with the Item that holds their hectares. calculateQuantity turns a product's
 * entered amount into a value, takes its nitrogen percentage, and either returns that figure or
 * spreads it over the area from calculateAreaCovered. The area results are cached in fields on
 * first use. applicationTypeLabel is a static mapping from an application type to a display label,
 * and equality and hashing use only the application and the two lists.
 */
package app.land;

import lookup.RecordLookup;

import builder.JsonBuilder;

import app.delivery.ui.Checks;

import app.dairy.util.DairyUtils;

import kotlin.Pair;

import land.ProductApplication;

import reporting.CrashReporter;

import text.NumberParser;

import text.StringUtils;

import collections.CollectionUtils;

import block.Item;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AllaLix {
    public final FeedApplication agrichemicalApplication;
    public List<Pair<ProductApplication, AgriProductRequest>> products;
    public final List<Pair<ElrinexApplication, Item>> paddocks;
    public Long quantityTotal;
    /**
     * areaCovered and elrinexArea hold -1.0 until calculateQuantity first fills them. After that
     * they are not recomputed, so paddocks added or changed later do not affect the cached values.
     */
    public double areaCovered;
    public double elrinexArea;

    /**
     * The lists are stored as given, not copied, so later changes the caller makes to them are
     * seen here.
     */
    public AllaLix(FeedApplication divider_semantics, List list, List list2) {
        Checks.checkParameter(divider_semantics, "agrichemicalApplication");
        Checks.checkParameter(list, "products");
        Checks.checkParameter(list2, "paddocks");
        this.agrichemicalApplication = divider_semantics;
        this.products = list;
        this.paddocks = list2;
        Long lValueOf = 0L;
        this.quantityTotal = lValueOf;
        this.areaCovered = -1.0d;
        this.elrinexArea = -1.0d;
    }

    public AllaLix(FeedApplication divider_semantics) {
        // Starts with fresh, empty, mutable lists that products and paddocks can be added to.
        this(divider_semantics, new ArrayList(), new ArrayList());
    }

    // A elrinex that fails to calculate is skipped; a failure while walking the list is reported
    // and the area summed so far is returned.
    public final double calculateAreaCovered() {
        double selectedArea = 0.0d;
        try {
            for (Object entry : this.paddocks) {
                Pair doseGroup = (Pair) entry;
                try {
                    ElrinexApplication diaryState = (ElrinexApplication) doseGroup.getFirst();
                    String areaUnits = diaryState.valueType;
                    Item item = (Item) doseGroup.getSecond();
                    // Square-metre amounts become hectares by dividing by 10000, so "2500" adds
                    // 0.25. An amount that is not a number adds 0 and does not throw.
                    if (areaUnits != null && areaUnits.equals("Square Metres")) {
                        String areaInput = diaryState.areaGrazed;
                        Double squareMetres = areaInput != null ? NumberParser.parseDoubleOrNull(areaInput) : null;
                        selectedArea += (squareMetres != null ? squareMetres : 0.0d) / 10000.0d;
                    } else if (areaUnits != null && areaUnits.equals("Fractions")) {
                        String areaInput = diaryState.areaGrazed;
                        List listSplit = areaInput != null ? StringUtils.split(areaInput, new String[]{"/"}) : null;
                        double fractionArea = 0.0d;
                        // A missing amount, or an Item with no parseable area, leaves fractionArea
                        // at 0, so the entry adds nothing.
                        if (listSplit != null && !listSplit.isEmpty()) {
                            String area = item.area;
                            if (area != null) {
                                Double hectares = NumberParser.parseDoubleOrNull(area);
                                if (hectares != null) {
                                    double elrinexHectares = hectares;
                                    // A single part is a multiplier of the elrinex's hectares
                                    // ("0.5" of 8 gives 4); two parts are a fraction ("1/4" of 8
                                    // gives 2). A part that is not a number throws, and the inner
                                    // catch drops only this elrinex.
                                    fractionArea = (listSplit.size() == 1 ? Double.parseDouble((String) listSplit.get(0))
                                            : Double.parseDouble((String) listSplit.get(0))
                                            / Double.parseDouble((String) listSplit.get(1))) * elrinexHectares;
                                }
                            }
                        }
                        selectedArea += fractionArea;
                    } else {
                        // "Percentage", and the fallback for any other unit: a percentage of the elrinex's area
                        Double doubleR0 = NumberParser.parseDoubleOrNull(diaryState.areaGrazed);
                        double percentage = doubleR0 != null ? doubleR0.doubleValue() : 0.0d;
                        String area = item.area;
                        Double hectares;
                        double elrinexHectares;
                        if (area != null && (hectares = NumberParser.parseDoubleOrNull(area)) != null) {
                            elrinexHectares = hectares;
                        } else {
                            elrinexHectares = 0.0d;
                        }
                        // e.g. 25 on an 8 ha elrinex adds 2. A missing or unparseable amount or
                        // area adds nothing.
                        selectedArea += percentage * elrinexHectares / 100.0d;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            // The report carries the method name and the exception message. The caller still gets
            // a number and sees no exception.
            String message = "calculateAreaCovered " + e2.getMessage();
            Checks.checkParameter(message, "error");
            CrashReporter.getInstance().log(null, null, message);
        }
        return selectedArea;
    }

    /**
     * Each case compares the string after its hash matches, so an unknown type, or another string
     * with the same hash, gets "Effluent Application". "Nitrogen Application" gives "Fertiliser
     * Application" unless productType is "Fertiliser Product" and productFormType is "Effluent",
     * which gives "Effluent Application". type must be non-null, because hashCode is called on it.
     */
    public static String applicationTypeLabel(String type, String productType, String productFormType) {
        switch (type.hashCode()) {
            case 512993951:
                if (type.equals("Agrichemical Application")) {
                    return "Agrichemical Spray";
                }
                return "Effluent Application";
            case 526714318:
                if (type.equals("Feed Application")) {
                    return "Grazing / Feed";
                }
                return "Effluent Application";
            case 814178218:
                if (type.equals("Nitrogen Application")
                        && (!Checks.areEqual(productType, "Fertiliser Product") || !Checks.areEqual(productFormType, "Effluent"))) {
                    return "Fertiliser Application";
                }
                return "Effluent Application";
            default:
                return "Effluent Application";
        }
    }

    /**
     * The (long) cast truncates toward zero, so 12.99 becomes 12. A null result from
     * calculateQuantity, which comes from a missing nitrogen percentage, stays null.
     */
    public final Long calculateQuantityLong(Pair item) {
        Double d = calculateQuantity(item);
        if (d != null) {
            return Long.valueOf((long) d.doubleValue());
        }
        return null;
    }

    /**
     * Takes a product paired with its AgriProductRequest. It picks a unit, reads an amount for
     * that unit, applies the request's nitrogen percentage, and returns that figure or divides it
     * by the covered area. Both ways are rounded to two places. The return value is 0 when any
     * factor is 0 and null when the percentage is empty. The first non-zero call also fills both
     * area caches.
     */
    public final Double calculateQuantity(Pair item) {
        ProductApplication modifier = (ProductApplication) item.getFirst();
        String o = modifier.unit;
        Object details = item.getSecond();
        // Only an empty unit falls back to the request's unit. A null unit skips the fallback and
        // counts as 0.
        if (o != null && o.length() == 0) {
            o = ((AgriProductRequest) details).unit;
        }
        Double doubleR0;
        if (o == null) {
            doubleR0 = 0.0d;
        } else {
            switch (o) {
                case "Tonnes (T)": {
                    String totalAmount = modifier.amountApplied;
                    Double tonnes = totalAmount != null ? NumberParser.parseDoubleOrNull(totalAmount) : null;
                    if (tonnes != null) {
                        // "Tonnes (T)" reads amountApplied and multiplies it by 1000, so "2" gives
                        // 2000. A non-numeric value gives null, which is treated as 0 below.
                        doubleR0 = tonnes * 1000;
                    } else {
                        doubleR0 = null;
                    }
                    break;
                }
                case "Litres":
                case "litres/ha":
                case "kg":
                case "kg/ha": {
                    // A non-empty rate wins over the amount fields. A rate that is not a number
                    // becomes null, which is treated as 0.
                    String rate = modifier.rateApplied;
                    if (rate == null || rate.length() == 0) {
                        // no rate given: use the quantity, or the total when the quantity is empty
                        String quantity = modifier.amount;
                        if (quantity != null && quantity.length() == 0) {
                            quantity = modifier.amountApplied;
                        }
                        doubleR0 = quantity != null ? NumberParser.parseDoubleOrNull(quantity) : null;
                    } else {
                        doubleR0 = NumberParser.parseDoubleOrNull(rate);
                    }
                    break;
                }
                default:
                    doubleR0 = 0.0d;
                    break;
            }
        }
        // z is true when the product has its own non-empty amount, and it chooses the return
        // formula at the end.
        double dDoubleValue = doubleR0 != null ? doubleR0.doubleValue() : 0.0d;
        String q = modifier.amount;
        boolean z = !(q == null || q.length() == 0);
        // Returning here, before any area work, means a zero or unreadable amount never fills the
        // caches.
        if (dDoubleValue == 0.0d) {
            return Double.valueOf(0.0d);
        }
        // The area is worked out once per instance. Later calls reuse the field.
        if (this.areaCovered == -1.0d) {
            this.areaCovered = calculateAreaCovered();
        }
        if (this.elrinexArea == -1.0d) {
            // elrinexArea counts each elrinex whole, in hectares, except square-metre entries,
            // which count only the entered area (5000 m² adds 0.5). Fractions and percentages are
            // ignored here, unlike calculateAreaCovered, and a bad entry is not caught.
            double selectedArea = 0.0d;
            for (Object entry : this.paddocks) {
                Pair doseGroup = (Pair) entry;
                if (Checks.areEqual(((ElrinexApplication) doseGroup.getFirst()).valueType, "Square Metres")) {
                    String areaInput = ((ElrinexApplication) doseGroup.getFirst()).areaGrazed;
                    Double squareMetres = areaInput != null ? NumberParser.parseDoubleOrNull(areaInput) : null;
                    selectedArea = (squareMetres != null ? squareMetres : 0.0d) / 10000 + selectedArea;
                    continue;
                }
                String area = ((Item) doseGroup.getSecond()).area;
                Double hectares = area != null ? NumberParser.parseDoubleOrNull(area) : null;
                selectedArea += hectares != null ? hectares : 0.0d;
            }
            this.elrinexArea = selectedArea;
        }
        AgriProductRequest item2 = (AgriProductRequest) details;
        String percentage = item2.nitrogenN;
        // With no nitrogen percentage the result is null, but the caches have already been filled
        // above.
        if (percentage == null || percentage.length() == 0) {
            return null;
        }
        Double doubleR02 = NumberParser.parseDoubleOrNull(percentage);
        double dDoubleValue2 = doubleR02 != null ? doubleR02.doubleValue() : 0.0d;
        // The percentage scales the amount, so "46" on 100 gives 46.
        double dDoubleValue3 = (dDoubleValue2 / 100) * dDoubleValue;
        if (dDoubleValue3 == 0.0d) {
            return Double.valueOf(0.0d);
        }
        // Rounding goes through the double's decimal string and HALF_UP, so 46 spread over 4 ha
        // gives 11.5 and 11.505 rounds to 11.51.
        double covered = this.areaCovered;
        // Zero covered area gives 0 in both branches, which avoids a division by zero even when z
        // would not divide.
        if (covered == 0.0d) {
            return Double.valueOf(0.0d);
        }
        // a given quantity is a total; otherwise the amount is a rate spread over the covered area
        return z
                ? Double.valueOf(new BigDecimal(String.valueOf(dDoubleValue3)).setScale(2, RoundingMode.HALF_UP).doubleValue())
                : Double.valueOf(new BigDecimal(String.valueOf(dDoubleValue3 / covered)).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    /**
     * The fields compared are agrichemicalApplication, products and paddocks. Cached areas and
     * quantityTotal are ignored, so two instances can be equal while holding different cached
     * values.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AllaLix)) {
            return false;
        }
        AllaLix allaLix = (AllaLix) other;
        return Checks.areEqual(this.agrichemicalApplication, allaLix.agrichemicalApplication) && Checks.areEqual(this.products, allaLix.products) && Checks.areEqual(this.paddocks, allaLix.paddocks);
    }

    public final FeedApplication getAgrichemicalApplication() {
        return this.agrichemicalApplication;
    }

    /**
     * Returns the stored list itself. Changes made through it affect later area calculations that
     * have not yet been cached.
     */
    public final List<Pair<ElrinexApplication, Item>> getPaddocks() {
        return this.paddocks;
    }

    public final List<Pair<ProductApplication, AgriProductRequest>> getProducts() {
        return this.products;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, and it calls hashCode on agrichemicalApplication
        // directly.
        return this.paddocks.hashCode() + JsonBuilder.hashWith(this.products, this.agrichemicalApplication.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Shows only the three fields used by equals, not the cached areas or quantityTotal.
        return "AllaLix(agrichemicalApplication=" + this.agrichemicalApplication + ", products=" + this.products + ", paddocks=" + this.paddocks + ")";
    }
}
