// Piece of app.land.AllaLix (see AllaLix.java): buildModel, which turns a stored land application
// into the state of the add/edit land application form (ElrinexActions, its wizard steps and
// product rows). It reads the form fields of another version of the land application models
// (operator, weather, equipment, shed type, times of day, step classes) that the synced models
// lack, and nothing calls it; it stays out of the build (build-excludes.txt) until the land
// application form is built and gives it a place.
package app.land;

/**
 * Builds the add/edit form state from the stored application in agrichemicalApplication, its
 * products (pairs of ProductApplication and AgriProductRequest) and its paddocks (pairs of
 * ElrinexApplication and Item), all read from instance fields. The wizard step is chosen first,
 * from the application type and the first product only. Later choices depend on that step, such as
 * unit short forms and label suffixes, so it is stored on elrinexActions before the product rows
 * are built. With isManual, the operator, weather, times, date and product rows are left out, and
 * a given item takes the place of the stored paddocks. The stored paddock entries and items are
 * changed in place as they are copied.
 */
final class AllaLix {
    public final ElrinexActions buildModel(boolean isTallyMarks, boolean isManual, Item item) {
        String strApplicationTypeLabel;
        FeedApplication agrichemicalApplication = this.agrichemicalApplication;
        Step step;
        // With no products the step is ProductQuantityStep. Otherwise null type strings become ""
        // so the equals checks below cannot throw, and only the first product's type and form
        // decide the step.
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
            // A Nitrogen Application whose first product is a "Fertiliser Product" in "Effluent"
            // form gets ProductStep, and any other Nitrogen product gets ProductDetailStep. An
            // unknown or empty type also falls through to ProductStep.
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
        // This is set on every call, since the state always comes from a stored record.
        elrinexActions.isEditing = true;
        elrinexActions.step = step;
        String type2 = agrichemicalApplication.applicationType;
        // The label's three inputs depend on the case. Manual entries pass "Feed Application"
        // twice. With no products, the stored type and "Feed Application" are passed. Otherwise
        // the stored type and the first product's type and form are passed. A null in any of them
        // is passed as "".
        if (isManual) {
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
        // This is 1 only when the stored shed type differs from DoseOptions.defaultShed and no
        // item was passed; a null shed type also counts as different.
        elrinexActions.shedSelectable = (!Checks.areEqual(shedTypes, defaultShed) && item == null) ? 1 : 0;
        // This set may be null. In the manual branch the item is then still marked selected but is
        // not collected.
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
            // The stored duration is rewritten for the form, so "2 hour" becomes "2 h" and a
            // leading "15+" becomes "16+". A null duration gives "".
            elrinexActions.duration = duration != null ? StringUtils.replace(StringUtils.replace(duration, "15+", "16+", false), "hour", "h", false) : "";
            String h = agrichemicalApplication.interval;
            elrinexActions.interval = h != null ? h : "";
            List shedTypeList;
            int shedIndex;
            // The index is found only for a "Feed Application" whose non-empty shed type appears
            // in DoseOptions.shedTypes. Every other case gives -1, the no-choice value.
            if (Checks.areEqual(type2, "Feed Application") && shedTypes != null && shedTypes.length() != 0
                    && RecordLookup.contains(shedTypeList = DoseOptions.shedTypes, shedTypes)) {
                shedIndex = shedTypeList.indexOf(shedTypes);
            } else {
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
                    // For "Fractions" and "Square Metres", the typed input (null: "") becomes the
                    // stored amount and the item's custom area is cleared. For "Percentage", the
                    // item's own input replaces the entry's input, but only when the entry already
                    // has an amount.
                    if (Checks.areEqual(diaryState.areaUnit, "Fractions") || Checks.areEqual(diaryState.areaUnit, "Square Metres")) {
                        String areaInput = diaryState.areaInput;
                        if (areaInput == null) {
                            areaInput = "";
                        }
                        diaryState.areaAmount = areaInput;
                        ((Item) group.getSecond()).customArea = "";
                    }
                    if (Checks.areEqual(diaryState.areaUnit, "Percentage")) {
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
        // Manual entries keep these fields at the ElrinexActions defaults and get no product rows.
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
            // The date is split only when a non-empty date is stored and isTallyMarks is false;
            // otherwise day, month and year keep their defaults. The parts arrive as day, month,
            // year, in that order.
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
            // "AM" gives 0 and "All Day" gives 2. Anything else, including null, "" or any other
            // value, gives 1.
            elrinexActions.timeOfDayIndex = Checks.areEqual(timeOfDay != null ? timeOfDay : "", "AM") ? 0 : Checks.areEqual(timeOfDay != null ? timeOfDay : "", "All Day") ? 2 : 1;
            List list3 = this.products;
            ArrayList arrayList3 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list3, 10));
            for (Object entry : list3) {
                Pair productGroup = (Pair) entry;
                String unit;
                String quantity = ((ProductApplication) productGroup.getFirst()).quantity;
                // On the detail step, when the product has a quantity, the unit comes from the
                // product record (its unit, else its default unit). Otherwise it comes from the
                // application entry.
                if (elrinexActions.getStep() instanceof ProductDetailStep && quantity != null && quantity.length() != 0) {
                    AgriProductRequest details = (AgriProductRequest) productGroup.getSecond();
                    unit = details.unit;
                    if (unit == null || unit.length() == 0) {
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
                // The default unit may itself be null, so this guard still applies after the
                // detail-step branch.
                if (unit == null) {
                    unit = "";
                }
                Step stepA = elrinexActions.getStep();
                // Worked cases for the short unit. With the detail step, "Litres" stays "Litres",
                // "Tonnes (T)" becomes "t" and any unit starting "kg" in any case becomes "kg". On
                // other steps "Litres" becomes "L". "ml" stays "ml" everywhere, and any other unit
                // is kept as stored.
                String measurement = "Litres";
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
                // This reads the local step chosen above. A non-empty label on the detail step
                // gains " Applied", so "Area" becomes "Area Applied". On ProductStep only the
                // exact label "Runs" becomes "# Runs".
                if (step instanceof ProductDetailStep && r.length() > 0) {
                    r = r.concat(" Applied");
                } else if (step instanceof ProductStep && Checks.areEqual(r, "Runs")) {
                    r = "# ".concat(r);
                }
                String s = modifier.totalAmount;
                // This keeps the raw total (null: "") for the row, separate from the amount chosen
                // below.
                String str = s == null ? "" : s;
                String amount = null;
                if (s != null && s.length() != 0) {
                    String totalText = modifier.totalAmount;
                    if (totalText == null) {
                        totalText = "";
                    }
                    // The stored total becomes the amount only when it parses to a number above
                    // zero. For example, "12.5" is used, while "0", "-3" or "abc" (parse fails,
                    // total stays -1.0) fall back to the quantity, or to "" when that is null too.
                    double total = -1.0d;
                    try {
                        total = Double.parseDouble(totalText);
                    } catch (Exception unused) {
                        // not a number: treated as no total
                    }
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
                // The rows are built in the order of this.products, one per product pair, and each
                // product's own record is carried with its row.
                arrayList3.add(new ApplicationRow(f, f2, i2, measurement, str, m2, amount, r, productDetails, batchNumber == null ? "" : batchNumber, 1024));
            }
            elrinexActions.rows = arrayList3;
        }
        return elrinexActions;
    }
}
