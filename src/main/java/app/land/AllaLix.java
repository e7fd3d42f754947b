package app.land;

import lookup.RecordLookup;

import builder.JsonBuilder;

import app.delivery.ui.Checks;

import app.dairy.util.DairyUtils;

import app.dose.DoseOptions;

import kotlin.Pair;

import land.ProductApplication;

import crash.CrashReporter;

import text.NumberParser;

import text.StringUtils;

import collections.CollectionUtils;

import block.Item;

import wizard.Step;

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
    public double areaCovered;
    public double elrinexArea;

    public AllaLix(FeedApplication divider_semantics, List list, List list2) {
        Checks.checkParameter(divider_semantics, "agrichemicalApplication");
        Checks.checkParameter(list, "products");
        Checks.checkParameter(list2, "paddocks");
        this.agrichemicalApplication = divider_semantics;
        this.products = list;
        this.paddocks = list2;
        Long lValueOf = 0L;
        this.quantityTotal = lValueOf;
        // -1 marks an area not yet computed; calculateQuantity tests for it before filling these
        // fields.
        this.areaCovered = -1.0d;
        this.elrinexArea = -1.0d;
    }

    public AllaLix(FeedApplication divider_semantics) {
        this(divider_semantics, new ArrayList(), new ArrayList());
    }

    // A elrinex that fails to calculate is skipped; a failure while walking the list is reported
    // and the area summed so far is returned.
    public final double calculateAreaCovered() {
        // Hectares are summed; each unit branch converts its input to hectares before adding.
        double selectedArea = 0.0d;
        try {
            for (Object entry : this.paddocks) {
                Pair doseGroup = (Pair) entry;
                try {
                    ElrinexApplication diaryState = (ElrinexApplication) doseGroup.getFirst();
                    String areaUnits = diaryState.areaUnit;
                    Item item = (Item) doseGroup.getSecond();
                    if (areaUnits != null && areaUnits.equals("Square Metres")) {
                        String areaInput = diaryState.areaInput;
                        Double squareMetres = areaInput != null ? NumberParser.parseDoubleOrNull(areaInput) : null;
                        // Square metres become hectares, e.g. 2500 gives 0.25.
                        selectedArea += (squareMetres != null ? squareMetres : 0.0d) / 10000.0d;
                    } else if (areaUnits != null && areaUnits.equals("Fractions")) {
                        String areaInput = diaryState.areaInput;
                        List listSplit = areaInput != null ? StringUtils.split(areaInput, new String[]{"/"}) : null;
                        double fractionArea = 0.0d;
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
                        Double doubleR0 = NumberParser.parseDoubleOrNull(diaryState.areaAmount);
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
            String message = "calculateAreaCovered " + e2.getMessage();
            Checks.checkParameter(message, "error");
            CrashReporter.getInstance().log(null, null, message);
        }
        return selectedArea;
    }

    public static String applicationTypeLabel(String type, String productType, String productFormType) {
        // The hash only picks the branch; equals still confirms the text. Any type that misses, a
        // collision included, falls through to "Effluent Application". type must not be null,
        // which is why callers pass "" instead.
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

    public final Long calculateQuantityLong(Pair item) {
        Double d = calculateQuantity(item);
        if (d != null) {
            // The cast drops the fraction toward zero, e.g. 12.99 gives 12.
            return Long.valueOf((long) d.doubleValue());
        }
        return null;
    }

    public final Double calculateQuantity(Pair item) {
        ProductApplication modifier = (ProductApplication) item.getFirst();
        String o = modifier.unit;
        Object details = item.getSecond();
        // An empty unit on the modifier falls back to the product's unit; a null unit skips this
        // and yields zero.
        if (o != null && o.length() == 0) {
            o = ((AgriProductRequest) details).unit;
        }
        Double doubleR0;
        if (o == null) {
            doubleR0 = 0.0d;
        } else {
            switch (o) {
                case "Tonnes (T)": {
                    String totalAmount = modifier.totalAmount;
                    Double tonnes = totalAmount != null ? NumberParser.parseDoubleOrNull(totalAmount) : null;
                    if (tonnes != null) {
                        // Tonnes are multiplied by 1000, e.g. "1.5" gives 1500. The litre and kg
                        // units below are taken as they are.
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
                    String rate = modifier.rate;
                    if (rate == null || rate.length() == 0) {
                        // no rate given: use the quantity, or the total when the quantity is empty
                        String quantity = modifier.quantity;
                        // Only an empty quantity falls back to the total. A null quantity gives no
                        // amount, which ends as zero.
                        if (quantity != null && quantity.length() == 0) {
                            quantity = modifier.totalAmount;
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
        double dDoubleValue = doubleR0 != null ? doubleR0.doubleValue() : 0.0d;
        String q = modifier.quantity;
        // This is read before any return. Whether a quantity was entered decides at the end
        // between returning a total and dividing by the covered hectares.
        boolean z = !(q == null || q.length() == 0);
        // A zero amount returns before the area caches are filled, so it never walks the paddocks.
        if (dDoubleValue == 0.0d) {
            return Double.valueOf(0.0d);
        }
        // Both areas are worked out on the first call that reaches this point and then kept for
        // later calls. A change to paddocks afterwards does not refresh them.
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
                if (Checks.areEqual(((ElrinexApplication) doseGroup.getFirst()).areaUnit, "Square Metres")) {
                    String areaInput = ((ElrinexApplication) doseGroup.getFirst()).areaInput;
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
        String percentage = item2.percentage;
        // A missing percentage gives null rather than zero, and calculateQuantityLong passes that
        // null on.
        if (percentage == null || percentage.length() == 0) {
            return null;
        }
        Double doubleR02 = NumberParser.parseDoubleOrNull(percentage);
        double dDoubleValue2 = doubleR02 != null ? doubleR02.doubleValue() : 0.0d;
        // The percentage scales the amount, e.g. 50 of 1500 gives 750. Rounding goes through
        // String.valueOf into BigDecimal, so it works on the printed decimal: 750 / 4.5 ha =
        // 166.666… becomes 166.67 with HALF_UP.
        double dDoubleValue3 = (dDoubleValue2 / 100) * dDoubleValue;
        if (dDoubleValue3 == 0.0d) {
            return Double.valueOf(0.0d);
        }
        double covered = this.areaCovered;
        // No covered area returns zero rather than dividing by it.
        if (covered == 0.0d) {
            return Double.valueOf(0.0d);
        }
        // a given quantity is a total; otherwise the amount is a rate spread over the covered area
        return z
                ? Double.valueOf(new BigDecimal(String.valueOf(dDoubleValue3)).setScale(2, RoundingMode.HALF_UP).doubleValue())
                : Double.valueOf(new BigDecimal(String.valueOf(dDoubleValue3 / covered)).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality uses only the three constructor values. quantityTotal and the cached areas are
        // left out, so two equal objects may hold different caches.
        if (!(other instanceof AllaLix)) {
            return false;
        }
        AllaLix allaLix = (AllaLix) other;
        return Checks.areEqual(this.agrichemicalApplication, allaLix.agrichemicalApplication) && Checks.areEqual(this.products, allaLix.products) && Checks.areEqual(this.paddocks, allaLix.paddocks);
    }

    public final FeedApplication getAgrichemicalApplication() {
        return this.agrichemicalApplication;
    }

    public final List<Pair<ElrinexApplication, Item>> getPaddocks() {
        return this.paddocks;
    }

    public final List<Pair<ProductApplication, AgriProductRequest>> getProducts() {
        return this.products;
    }

    public final ElrinexActions buildModel(boolean isTallyMarks, boolean isManual, Item item) {
        String strApplicationTypeLabel;
        FeedApplication agrichemicalApplication = this.agrichemicalApplication;
        Step step;
        // With no products the step is ProductQuantityStep whatever the type. Otherwise the step
        // follows the same type and product tests as applicationTypeLabel, read from the first
        // product.
        if (this.products.isEmpty()) {
            step = new ProductQuantityStep();
        } else {
            String type = agrichemicalApplication.applicationType;
            if (type == null) {
                type = "";
            }
            AgriProductRequest l = (AgriProductRequest) ((Pair) RecordLookup.first(this.products)).getSecond();
            String productType = l.productType;
            if (productType == null) {
                productType = "";
            }
            AgriProductRequest l2 = (AgriProductRequest) ((Pair) RecordLookup.first(this.products)).getSecond();
            String productFormType = l2.productFormType;
            if (productFormType == null) {
                productFormType = "";
            }
            if (type.equals("Nitrogen Application")) {
                step = (Checks.areEqual(productType, "Fertiliser Product") && Checks.areEqual(productFormType, "Effluent")) ? new ProductStep() : new ProductDetailStep();
            } else if (type.equals("Feed Application")) {
                step = new ProductQuantityStep();
            } else if (type.equals("Agrichemical Application")) {
                step = new AddProductFormStep();
            } else {
                step = new ProductStep();
            }
        }
        ElrinexActions elrinexActions = new ElrinexActions();
        String recordId = agrichemicalApplication.recordId;
        elrinexActions.recordId = recordId == null ? "" : recordId;
        elrinexActions.isEditing = true;
        elrinexActions.step = step;
        String type2 = agrichemicalApplication.applicationType;
        if (isManual) {
            // A manual entry is always labelled "Grazing / Feed". With no products the product
            // type passed is never "Fertiliser Product", so a nitrogen type gets "Fertiliser
            // Application".
            strApplicationTypeLabel = applicationTypeLabel("Feed Application", "Feed Application", "");
        } else if (this.products.isEmpty()) {
            strApplicationTypeLabel = applicationTypeLabel(type2 == null ? "" : type2, "Feed Application", "");
        } else {
            String type4 = type2 == null ? "" : type2;
            AgriProductRequest l3 = (AgriProductRequest) ((Pair) RecordLookup.first(this.products)).getSecond();
            String productType2 = l3.productType;
            String productType3 = productType2 == null ? "" : productType2;
            AgriProductRequest l4 = (AgriProductRequest) ((Pair) RecordLookup.first(this.products)).getSecond();
            String productFormType2 = l4.productFormType;
            strApplicationTypeLabel = applicationTypeLabel(type4, productType3, productFormType2 == null ? "" : productFormType2);
        }
        elrinexActions.applicationLabel = strApplicationTypeLabel;
        String defaultShed = DoseOptions.defaultShed;
        String shedTypes = agrichemicalApplication.shedType;
        // The shed can be chosen only when the shed type differs from the default and no item was
        // passed in.
        elrinexActions.shedSelectable = (!Checks.areEqual(shedTypes, defaultShed) && item == null) ? 1 : 0;
        HashSet hashSet = elrinexActions.selectedItems;
        // A manual entry with an item selects just that item and skips the duration, shed and
        // elrinex copying below.
        if (isManual && item != null) {
            item.selected.setValue(Boolean.TRUE);
            if (hashSet != null) {
                hashSet.add(item);
            }
        } else {
            String duration = agrichemicalApplication.duration;
            // e.g. "15+ hour" becomes "16+ h".
            elrinexActions.duration = duration != null ? StringUtils.replace(StringUtils.replace(duration, "15+", "16+", false), "hour", "h", false) : "";
            String h = agrichemicalApplication.interval;
            elrinexActions.interval = h != null ? h : "";
            List shedTypeList;
            int shedIndex;
            if (Checks.areEqual(type2, "Feed Application") && shedTypes != null && shedTypes.length() != 0
                    && RecordLookup.contains(shedTypeList = DoseOptions.shedTypes, shedTypes)) {
                shedIndex = shedTypeList.indexOf(shedTypes);
            } else {
                // -1 means no shed index: the type is not a feed application, or the shed type is
                // empty or not in the list.
                shedIndex = -1;
            }
            elrinexActions.shedIndex = shedIndex;
            AbstractCollection items = elrinexActions.items;
            List list2 = this.paddocks;
            // Both loops below make the same edits to the same Item and ElrinexApplication objects, so the
            // second changes nothing more. Each only fills its own collection and is skipped when
            // that collection is null.
            if (items != null) {
                ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list2, 10));
                for (Object entry : list2) {
                    Pair group = (Pair) entry;
                    Item second = (Item) group.getSecond();
                    second.selected.setValue(Boolean.TRUE);
                    ElrinexApplication diaryState = (ElrinexApplication) group.getFirst();
                    second.state = diaryState;
                    // Fraction and square-metre entries show their raw input as the amount, with
                    // the custom area cleared.
                    if (Checks.areEqual(diaryState.areaUnit, "Fractions") || Checks.areEqual(diaryState.areaUnit, "Square Metres")) {
                        String areaInput = diaryState.areaInput;
                        if (areaInput == null) {
                            areaInput = "";
                        }
                        diaryState.areaAmount = areaInput;
                        ((Item) group.getSecond()).customArea = "";
                    }
                    if (Checks.areEqual(diaryState.areaUnit, "Percentage")) {
                        // areaAmount must not be null for a percentage entry. When it holds text,
                        // the item's own input replaces the diary input.
                        diaryState.areaInput = diaryState.areaAmount.length() > 0 ? ((Item) group.getSecond()).areaInput : diaryState.areaInput;
                    }
                    arrayList.add(second);
                }
                items.addAll(arrayList);
            }
            if (hashSet != null) {
                ArrayList arrayList2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list2, 10));
                for (Object entry : list2) {
                    Pair group2 = (Pair) entry;
                    Item second2 = (Item) group2.getSecond();
                    second2.selected.setValue(Boolean.TRUE);
                    ElrinexApplication diaryState2 = (ElrinexApplication) group2.getFirst();
                    second2.state = diaryState2;
                    if (Checks.areEqual(diaryState2.areaUnit, "Fractions") || Checks.areEqual(diaryState2.areaUnit, "Square Metres")) {
                        String areaInput2 = diaryState2.areaInput;
                        if (areaInput2 == null) {
                            areaInput2 = "";
                        }
                        diaryState2.areaAmount = areaInput2;
                        ((Item) group2.getSecond()).customArea = "";
                    }
                    if (Checks.areEqual(diaryState2.areaUnit, "Percentage")) {
                        diaryState2.areaInput = diaryState2.areaAmount.length() > 0 ? ((Item) group2.getSecond()).areaInput : diaryState2.areaInput;
                    }
                    arrayList2.add(second2);
                }
                hashSet.addAll(arrayList2);
            }
        }
        // Operator, weather, date, times and product rows are filled only for non-manual entries.
        if (!isManual) {
            String j = agrichemicalApplication.operatorName;
            elrinexActions.operatorName = j != null ? j : "";
            String e = agrichemicalApplication.weather;
            elrinexActions.weather = e != null ? e : "";
            String x = agrichemicalApplication.windDirection;
            elrinexActions.windDirection = x != null ? x : "";
            String g = agrichemicalApplication.windSpeed;
            elrinexActions.windSpeed = g != null ? g : "";
            String a2 = agrichemicalApplication.equipment;
            elrinexActions.equipment = a2 != null ? a2 : "";
            String notes = agrichemicalApplication.notes;
            elrinexActions.notes = notes != null ? notes : "";
            String n = agrichemicalApplication.applicationDate;
            // Tally-mark entries and empty dates leave day, month and year unfilled. The parts
            // come back as day, month and year, in that order.
            if (n != null && n.length() != 0 && !isTallyMarks) {
                String n2 = agrichemicalApplication.applicationDate;
                Integer[] numArrExtractDateParts = DairyUtils.extractDateParts(n2 != null ? n2 : "");
                elrinexActions.day = numArrExtractDateParts[0];
                elrinexActions.month = numArrExtractDateParts[1];
                elrinexActions.year = numArrExtractDateParts[2];
            }
            String v = agrichemicalApplication.startTime;
            elrinexActions.startTime = v != null ? v : "";
            String b = agrichemicalApplication.endTime;
            elrinexActions.endTime = b != null ? b : "";
            String timeOfDay = agrichemicalApplication.timeOfDay;
            // "AM" gives 0, "All Day" 2, and anything else, including no value, 1.
            elrinexActions.timeOfDayIndex = Checks.areEqual(timeOfDay != null ? timeOfDay : "", "AM") ? 0 : Checks.areEqual(timeOfDay != null ? timeOfDay : "", "All Day") ? 2 : 1;
            List list3 = this.products;
            ArrayList arrayList3 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list3, 10));
            for (Object entry : list3) {
                Pair productGroup = (Pair) entry;
                String unit;
                String quantity = ((ProductApplication) productGroup.getFirst()).quantity;
                // On a product detail step with a quantity, the unit comes from the product, or
                // its default unit when empty. Otherwise it comes from the modifier.
                if (elrinexActions.getStep() instanceof ProductDetailStep && quantity != null && quantity.length() != 0) {
                    AgriProductRequest details = (AgriProductRequest) productGroup.getSecond();
                    unit = details.unit;
                    if (unit != null && unit.length() == 0) {
                        unit = details.defaultUnit;
                    }
                } else {
                    unit = ((ProductApplication) productGroup.getFirst()).unit;
                    if (unit == null) {
                        unit = "";
                    }
                }
                String f = ((ProductApplication) productGroup.getFirst()).name;
                if (f == null) {
                    f = "";
                }
                AgriProductRequest productDetails = (AgriProductRequest) productGroup.getSecond();
                String f2 = productDetails.productName;
                if (f2 == null) {
                    f2 = "";
                }
                String i2 = productDetails.productCode;
                if (i2 == null) {
                    i2 = "";
                }
                if (unit == null) {
                    unit = "";
                }
                Step stepA = elrinexActions.getStep();
                String measurement = "Litres";
                // "Litres" stays "Litres" only on a detail step and is "L" elsewhere. "Tonnes (T)"
                // is "t" on a detail step, and "ml" stays. A unit starting with "kg" is "kg" on a
                // detail step, e.g. "kg/ha". Anything else is kept as given.
                if (!Checks.areEqual(unit, "Litres") || !(stepA instanceof ProductDetailStep)) {
                    if (Checks.areEqual(unit, "Tonnes (T)") && (stepA instanceof ProductDetailStep)) {
                        measurement = "t";
                    } else if (Checks.areEqual(unit, "Litres")) {
                        measurement = "L";
                    } else {
                        measurement = "ml";
                        if (!Checks.areEqual(unit, "ml")) {
                            measurement = StringUtils.startsWith(unit, "kg", true) && (stepA instanceof ProductDetailStep) ? "kg" : unit;
                        }
                    }
                }
                ProductApplication modifier = (ProductApplication) productGroup.getFirst();
                String m2 = modifier.rate;
                if (m2 == null) {
                    m2 = "";
                }
                String r = modifier.label;
                if (r == null) {
                    r = "";
                }
                // Detail-step labels gain " Applied"; a "Runs" label on a product step becomes "#
                // Runs".
                if (step instanceof ProductDetailStep && r.length() > 0) {
                    r = r.concat(" Applied");
                } else if (step instanceof ProductStep && Checks.areEqual(r, "Runs")) {
                    r = "# ".concat(r);
                }
                String s = modifier.totalAmount;
                String str = s == null ? "" : s;
                String amount = null;
                if (s != null && s.length() != 0) {
                    String totalText = modifier.totalAmount;
                    if (totalText == null) {
                        totalText = "";
                    }
                    double total = -1.0d;
                    try {
                        total = Double.parseDouble(totalText);
                    } catch (Exception unused) {
                        // not a number: treated as no total
                    }
                    // The total is shown as the amount only when it parses as a number above zero.
                    // "0" or text falls back to the quantity, while str keeps the raw total either
                    // way.
                    if (total > 0.0d) {
                        amount = modifier.totalAmount;
                        if (amount == null) {
                            amount = "";
                        }
                    }
                }
                if (amount == null) {
                    amount = modifier.quantity;
                    if (amount == null) {
                        amount = "";
                    }
                }
                String batchNumber = modifier.batchNumber;
                arrayList3.add(new ApplicationRow(f, f2, i2, measurement, str, m2, amount, r, productDetails, batchNumber == null ? "" : batchNumber, 1024));
            }
            elrinexActions.rows = arrayList3;
        }
        return elrinexActions;
    }

    @Override
    public final int hashCode() {
        // This must stay in step with equals and use the same three fields. products and paddocks
        // are mutable lists, so the hash changes when they are edited.
        return this.paddocks.hashCode() + JsonBuilder.hashWith(this.products, this.agrichemicalApplication.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "AllaLix(agrichemicalApplication=" + this.agrichemicalApplication + ", products=" + this.products + ", paddocks=" + this.paddocks + ")";
    }
}
