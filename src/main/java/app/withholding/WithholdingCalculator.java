/*
 * Computes dose schedules and withholding end times for animal treatments, and also holds
 * unrelated Android, Compose and navigation helpers plus several pass-through or no-op interface
 * methods. Treatment records flow through buildTimestamps and addHoursFromLabel into DoseRecord
 * lists. groupByValue folds those into pairs of a dose timestamp and the treatments dosed at that
 * time. The compute* methods take such a pair, optionally with a Diagnostic, shift its time with
 * adjustForUnits and then extend it with computeOffsetHours or addWithholdingPeriod. All times are
 * epoch milliseconds, and hour-of-day checks go through DoseTimeUtils.
 */
package app.withholding;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.application.dairy.diary.animaltreatment.presentation.AnimalTreatmentComposables;

import dq.CollectionUtils;
import dq.MapFactory;
import dq.MapUtils;
import dq.EmptySets;
import dq.RecordLookup;

import e0.JsonBuilder;

import androidx.compose.foundation.text.selection.SelectionAdjustment;
import bugreport.ResultMapper;

import gq.PlanDataSource;

import gs.CalendarDate;
import gs.InstantValue;
import org.threeten.bp.LocalDateTime;
import gs.MonthOfYear;
import gs.ZonedDateTimeValue;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.ZonedDateTime;

import com.bumptech.glide.GuideNavActions;

import androidx.navigation.Navigator;
import i4.NavigatorRegistry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import k4.MetadataProvider;

import kotlinx.coroutines.flow.SharingStarted;

import m5.ScreenshotResultHandler;

import app.elrinex.history.MultiSortComparator;


import org.json.JSONObject;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.sync.VatRecord;

import u1.AnnotatedText;
import u1.PackedIntValue;
import u1.TextLayoutResult;

import treatment.Diagnostic;
import records.MpcRecordInfo;
import treatment.TreatmentRecord;

import app.dairy.support.RangeUtils;

import xq.StringUtils;

import z1.FontWeights;
import androidx.compose.ui.text.font.FontWeight;

import app.dose.DoseRecord;
import app.dose.DoseTimeUtils;

import app.dairy.util.DairyUtils;

import sobject.SObjectRecord;

import kotlin.Pair;
import kotlin.Result;
import cq.ResultUtils;

import p6.PayloadCategory;

import lo.AnalyticsLogger;

import reporting.CrashReporter;

import kk.SessionStart;

import hl.SessionStore;

import ij.PropertyDelegate;

import vq.DelegatedProperty;

import hb.CollectionSizes;

import g2.ConstraintLookup;

import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;

import jp.ScreenshotResult;

import hj.ScreenshotOptions;

import p3.ResetCallback;

import cl.ScreenshotCapturer;

/**
 * One class serves as ViewModel and SQLite helper factory, screenshot capturer, and result and
 * reset callback. It has no instance fields, so the instance methods act only on their arguments
 * and on static state they read.
 */
public class WithholdingCalculator implements ViewModelProvider.Factory, ScreenshotCapturer, GuideNavActions, ResetCallback, SupportSQLiteOpenHelper.Factory, PlanDataSource, MetadataProvider {
    public static WithholdingCalculator sharedInstance;
    public static final WithholdingCalculator instanceA = new WithholdingCalculator();
    public static final WithholdingCalculator instanceB = new WithholdingCalculator();
    /**
     * Character-level selection adjustment from the Compose companion, assigned in the static
     * block below.
     */
    public static final SelectionAdjustment stringParams;
    /**
     * Paragraph-level selection adjustment, assigned in the static block below.
     */
    public static final SelectionAdjustment miscParams;
    public static final WithholdingCalculator instanceC;
    public static final WithholdingCalculator instanceD;
    /**
     * SharingStarted.Eagerly: a flow shared with it starts collecting its upstream at once,
     * without waiting for a subscriber.
     */
    public static final SharingStarted flowZero;
    /**
     * SharingStarted.Lazily: collection starts with the first subscriber and then keeps running.
     */
    public static final SharingStarted flowOne;
    public static final WithholdingCalculator instanceE;

    static {
        // Runs once at class load, after instanceA and instanceB are built by their field
        // initializers, and assigns each remaining final static in the order written.
        SelectionAdjustment.Companion.getNone();
        stringParams = SelectionAdjustment.Companion.getCharacter();
        miscParams = SelectionAdjustment.Companion.getParagraph();
        SelectionAdjustment.Companion.getWord();
        SelectionAdjustment.Companion.getCharacterWithWordAccelerate();
        instanceC = new WithholdingCalculator();
        instanceD = new WithholdingCalculator();
        flowZero = SharingStarted.Companion.getEagerly();
        flowOne = SharingStarted.Companion.getLazily();
        instanceE = new WithholdingCalculator();
    }

    /**
     * Picks the PayloadCategory field named by unit and returns its text, e.g. unit "Hours" with
     * hours 5 gives "5". An unknown unit, a null category or a null field all give null. Switching
     * on a null unit throws NullPointerException, so callers must pass a string.
     */
    public static String formatPayloadCategory(String unit, PayloadCategory payloadCategory) {
        String useCount = null;
        Number value;
        switch (unit) {
            case "Days":
                value = payloadCategory != null ? payloadCategory.days : null;
                break;
            case "Used":
                value = payloadCategory != null ? payloadCategory.used : null;
                break;
            case "Hours":
                value = payloadCategory != null ? payloadCategory.hours : null;
                break;
            case "Percentage":
                value = payloadCategory != null ? payloadCategory.percentage : null;
                break;
            default:
                value = null;
                break;
        }
        return value != null ? value.toString() : useCount;
    }

    /**
     * Builds a Diagnostic request named "DGeneral" from a treatment. The treatment's animal,
     * birth, disease-condition and farm ids fill fixed constructor slots, next to a fresh random
     * UUID, the current time and the treatment's extra JSON. Each call therefore yields a
     * different request id.
     */
    public static Diagnostic buildRequest(TreatmentRecord treatmentRecord) {
        try {
            JSONObject payload = new JSONObject().put("Name", "DGeneral");
            JSONObject extra = treatmentRecord.getExtra();
            String sourceId = treatmentRecord.animalId;
            String remoteId = treatmentRecord.birthId;
            String parentId = treatmentRecord.diseaseCondition;
            String title = treatmentRecord.farmAspireId;
            String requestId = UUID.randomUUID().toString();
            // Formats the current millis with a date, a time with milliseconds and a numeric zone
            // offset. A new SimpleDateFormat is made per call, so no formatter is shared between
            // threads.
            String createdAt = AnimalTreatmentComposables.formatTime(System.currentTimeMillis(),
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"), "requiredFormat.format(currentime)");
            return new Diagnostic(null, null, sourceId, remoteId, null, null, null, null, null, null, null,
                    parentId, null, "false", null, null, null, null, requestId, createdAt, title, null, null, null, null,
                    null, "DGeneral", null, extra, payload);
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; sneakyThrow rethrows it, or
            // anything else thrown, unchanged and without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores text into the month field of vatRecord that the month's ordinal picks, January at 0
     * through December at 11; e.g. MARCH has ordinal 2 and sets marchValue. A null string is
     * stored as "", so this never sets a field to null. The same record is changed in place and
     * returned, and a null record returns null.
     */
    public static VatRecord setMonthValue(Month monthOfYear, VatRecord vatRecord, String string) {
        if (vatRecord != null) {
            if (string == null) {
                string = "";
            }
            // Reading ordinal() on a null month throws NullPointerException, but only once a
            // record is present.
            switch (monthOfYear.ordinal()) {
                case 0: {
                    vatRecord.januaryValue = string;
                    break;
                }
                case 1: {
                    vatRecord.februaryValue = string;
                    break;
                }
                case 2: {
                    vatRecord.marchValue = string;
                    break;
                }
                case 3: {
                    vatRecord.aprilValue = string;
                    break;
                }
                case 4: {
                    vatRecord.mayValue = string;
                    break;
                }
                case 5: {
                    vatRecord.juneValue = string;
                    break;
                }
                case 6: {
                    vatRecord.julyValue = string;
                    break;
                }
                case 7: {
                    vatRecord.augustValue = string;
                    break;
                }
                case 8: {
                    vatRecord.septemberValue = string;
                    break;
                }
                case 9: {
                    vatRecord.octoberValue = string;
                    break;
                }
                case 10: {
                    vatRecord.novemberValue = string;
                    break;
                }
                case 11: {
                    vatRecord.decemberValue = string;
                    break;
                }
                default:
                    break;
            }
            return vatRecord;
        }
        return null;
    }

    /**
     * Sets to "Yes" the one MpcRecordInfo field whose key matches string. Unmatched keys change
     * nothing, and no field is reset to "No" here. A null string throws NullPointerException from
     * the switch.
     */
    public static void setYesNoFlag(MpcRecordInfo mpcRecordInfo, String string) {
        switch (string) {
            case "Housing": {
                mpcRecordInfo.housing = "Yes";
                break;
            }
            case "Stand_Offs_Loafing_Pads": {
                mpcRecordInfo.standOffsLoafingPads = "Yes";
                break;
            }
            case "Replacements_2yr_Heifers": {
                mpcRecordInfo.replacements2yrHeifers = "Yes";
                break;
            }
            case "Breeding_Bulls": {
                mpcRecordInfo.breedingBulls = "Yes";
                break;
            }
            case "Feed_Pads": {
                mpcRecordInfo.feedPads = "Yes";
                break;
            }
            case "Replacements_Calves_Rising_1yr_Heifers": {
                mpcRecordInfo.replacementsCalvesRising1yrHeifers = "Yes";
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns time plus index times the hours named by intervalLabel; e.g. "16 hr" with index 3
     * adds 48 hours. Index 0 returns time untouched. A label not in the table maps to 0 hours, so
     * time comes back unchanged as well. A negative index moves time backwards.
     */
    public static long addHoursFromLabel(String intervalLabel, int index, long time) {
        if (index != 0) {
            Pair[] intervals = new Pair[6];
            intervals[0] = new Pair("12 hr", 12);
            intervals[1] = new Pair("16 hr", 16);
            intervals[2] = new Pair("24 hr", 24);
            intervals[3] = new Pair("32 hr", 32);
            intervals[4] = new Pair("48 hr", 48);
            intervals[5] = new Pair("72 hr", 72);
            // The label-to-hours table is rebuilt on every call. Keys must match exactly,
            // including the space before "hr".
            Integer hours = (Integer) MapFactory.mapOf(intervals).get(intervalLabel);
            int hourCount;
            if (hours == null) {
                hourCount = 0;
            } else {
                hourCount = hours;
            }
            // index * hourCount is int arithmetic, so it is exact only while the product fits in
            // an int.
            time = DoseTimeUtils.addHours(index * hourCount, time);
        }
        return time;
    }

    /**
     * Extends time by a withholding period of repeatCount days plus a part day. At hour 6, 14 or
     * 22 it adds repeatCount * 24 + 16 hours; e.g. 2 at 14:00 lands 64 hours later. At other hours
     * it adds repeatCount calendar days in DoseTimeUtils.zone and then 12 more hours; e.g. 3 at
     * 09:00 lands at 21:00 three days on.
     */
    public static long addWithholdingPeriod(int repeatCount, long time) {
        long result;
        if (isSpecialHour(time)) {
            result = DoseTimeUtils.addHours(repeatCount * 24 + 16, time);
        } else {
            // counted in half days of 12 hours
            int halfDays = repeatCount * 2 + 1;
            Instant instant = InstantValue.ofEpochMilli(time);
            ZonedDateTime zoned = ZonedDateTimeValue.ofInstant(instant, DoseTimeUtils.zone);
            // For repeatCount of 0 or more, halfDays is odd, so days equals repeatCount and
            // extraHalfDay is 1; e.g. 3 gives halfDays 7 and days 3. A count of -1 gives halfDays
            // -1, which floors to -1 day, and its remainder of -1 passes the <= 0 test, so no half
            // day is added.
            int days = (int) Math.floor(halfDays / 2.0);
            int extraHalfDay = halfDays % 2 <= 0 ? 0 : 1;
            long dayCount = days;
            // plusDays works on the zoned local date-time, so each day keeps its wall-clock time
            // even when that day is not 24 hours long.
            ZonedDateTime shifted = zoned.plusDays(dayCount);
            if (extraHalfDay != 0) {
                LocalDateTime dateTime = shifted.toLocalDateTime();
                // Adds 12 hours to the local date-time and resolves the result with the offset
                // held before the addition. The result is therefore 12 elapsed hours later as
                // measured in that offset.
                shifted = ZonedDateTime.ofInstant(dateTime.plusHours(12L), shifted.getOffset(), shifted.getZone());
            }
            // Converts back to epoch millis through seconds plus nanos, keeping precision down to
            // the millisecond.
            result = InstantValue.ofEpochSecond(shifted.toEpochSecond(), shifted.getNano()).toEpochMilli();
        }
        return result;
    }

    /**
     * Computes the base end for a group that has no Diagnostic. The first item of doseGroup is the
     * dose time in epoch millis, and the second is the treatments at that time; settings come from
     * the record that RecordLookup.first picks. A missing interval, quantity or unit defaults to
     * "12 hr", "" or "Days" before adjustForUnits shifts the time.
     */
    public long computeDefaultEnd(Pair doseGroup) {
        long metricTime = ((Number) doseGroup.getFirst()).longValue();
        Iterable entries = (Iterable) doseGroup.getSecond();
        TreatmentRecord lastTreatment = (TreatmentRecord) RecordLookup.first(entries);
        String label = lastTreatment.intervalLabel;
        String intervalLabel = label == null ? "12 hr" : label;
        String repeatCount = lastTreatment.repeatCount;
        // A repeatCount that is not an integer throws NumberFormatException here. Callers such as
        // computeEstimatedEnd turn that into -1.
        Integer.parseInt(repeatCount == null ? "0" : repeatCount);
        String quantity = lastTreatment.quantity;
        String frequency = quantity == null ? "" : quantity;
        String unitLabel = lastTreatment.unitLabel;
        return adjustForUnits(this, metricTime, intervalLabel, frequency, unitLabel == null ? "Days" : unitLabel);
    }

    /**
     * Estimates the end time from a Diagnostic. adjustForUnits shifts the dose time using the
     * diagnostic's notes and unit. For a positive count, computeOffsetHours then extends it using
     * the diagnostic's withholding flag. A count of 0 keeps the shifted time, and a negative count
     * falls back to the unshifted dose time. Any exception in the guarded steps is reported and 0
     * is returned.
     */
    public long computeEstimatedDate(Pair lastCompleteDateMetrics, Diagnostic diagnosticsData) {
        Object doseEntries = lastCompleteDateMetrics.getSecond();
        Object metricValue = lastCompleteDateMetrics.getFirst();
        Throwable error;
        // Each catch sets error and leaves this labeled block with break. Every failure path thus
        // reaches the single report-and-return-0 code after it.
        report: {
            long metricTime;
            String intervalLabel;
            try {
                metricTime = ((Number) metricValue).longValue();
                String label = ((TreatmentRecord) RecordLookup.first((Iterable) doseEntries)).intervalLabel;
                intervalLabel = label == null ? "12 hr" : label;
            } catch (Exception e) {
                error = e;
                break report;
            }
            // This read is outside every try, so a null diagnosticsData throws
            // NullPointerException to the caller instead of being reported.
            String count = diagnosticsData.count;
            String countText = count == null ? "0" : count;
            try {
                // Non-numeric count text throws here and is reported before any shifting happens.
                Integer.parseInt(countText);
            } catch (Exception e) {
                error = e;
                break report;
            }
            String notes = diagnosticsData.notes;
            String frequency = notes == null ? "" : notes;
            String unitLabel = diagnosticsData.unit;
            String unit = unitLabel == null ? "Days" : unitLabel;
            try {
                long result = adjustForUnits(this, metricTime, intervalLabel, frequency, unit);
                // e.g. count "2" takes this branch and passes repeatCount 2 to computeOffsetHours;
                // count "-1" goes to the else and returns the original dose time.
                if (Integer.parseInt(count == null ? "0" : count) > 0) {
                    String label = ((TreatmentRecord) RecordLookup.first((Iterable) doseEntries)).intervalLabel;
                    String offsetLabel = label == null ? "12 hr" : label;
                    int repeatCount = Integer.parseInt(count != null ? count : "0");
                    String offsetFrequency = notes == null ? "" : notes;
                    String offsetUnit = unitLabel == null ? "Days" : unitLabel;
                    String flag = diagnosticsData.withholdingFlag;
                    result = computeOffsetHours(this, result, offsetLabel, repeatCount, offsetFrequency, offsetUnit,
                            flag == null ? "No" : flag);
                } else if (Integer.parseInt(count != null ? count : "0") != 0) {
                    result = ((Number) metricValue).longValue();
                }
                return result;
            } catch (Exception e) {
                error = e;
            }
        }
        // error is always assigned here, because the only ways out of the labeled block without
        // returning are the three catches.
        String message = "getEstimatedRTVdDateForSaving " + error.getMessage();
        // Reports to CrashReporter and returns 0L, so callers get an epoch time of zero rather
        // than an exception.
        CrashReporter.getInstance().report(null, null, message);
        return 0L;
    }

    /**
     * Shifts the group's dose time, using the diagnostic when one is present and computeDefaultEnd
     * when not. It then hands the time to computeEndTime, which adds the withholding period. Any
     * exception along the way, such as a bad cast or a non-numeric count, yields -1.
     */
    public long computeEstimatedEnd(Pair doseGroup, Diagnostic diagnostic) {
        try {
            long time;
            if (diagnostic != null) {
                long metricTime = ((Number) doseGroup.getFirst()).longValue();
                String label = ((TreatmentRecord) RecordLookup.first((Iterable) doseGroup.getSecond())).intervalLabel;
                String intervalLabel = label == null ? "12 hr" : label;
                String count = diagnostic.count;
                Integer.parseInt(count == null ? "0" : count);
                String notes = diagnostic.notes;
                String frequency = notes == null ? "" : notes;
                String unit = diagnostic.unit;
                time = adjustForUnits(this, metricTime, intervalLabel, frequency, unit == null ? "Days" : unit);
            } else {
                time = computeDefaultEnd(doseGroup);
            }
            return computeEndTime(doseGroup, time, diagnostic);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Adds the withholding period to time. The repeat value comes from the first treatment's
     * meatWithholdingPeriod when diagnostic is null, and from diagnostic.repeatValue otherwise;
     * null or non-numeric text counts as -1. A positive value goes through addWithholdingPeriod
     * and 0 returns time as given. Any negative value, including the -1 fallback, returns the
     * group's dose time instead.
     */
    public static long computeEndTime(Pair lastCompleteDateMetrics, long time, Diagnostic diagnostic) {
        int repeatValue;
        if (diagnostic == null) {
            // The first treatment is read and cast before the try below, so a wrong element type
            // throws ClassCastException to the caller.
            String repeatText = ((TreatmentRecord) RecordLookup.first((Iterable) lastCompleteDateMetrics.getSecond())).meatWithholdingPeriod;
            if (repeatText != null) {
                try {
                    repeatValue = Integer.parseInt(repeatText);
                } catch (Exception e) {
                    repeatValue = -1;
                }
            } else {
                repeatValue = -1;
            }
        } else {
            String repeatText = diagnostic.repeatValue;
            if (repeatText != null) {
                try {
                    repeatValue = Integer.parseInt(repeatText);
                } catch (Exception e) {
                    repeatValue = -1;
                }
            } else {
                repeatValue = -1;
            }
        }
        try {
            if (repeatValue > 0) {
                time = addWithholdingPeriod(repeatValue, time);
            } else if (repeatValue != 0) {
                time = ((Number) lastCompleteDateMetrics.getFirst()).longValue();
            }
            return time;
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Computes the end time without a -1 fallback, so parse and cast failures reach the caller.
     * With no diagnostic, a "Withholding" treatment that has an endDate uses that date, and other
     * treatments use computeDefaultEnd. A positive repeatCount then adds computeOffsetHours, 0
     * keeps the time and a negative value returns the dose time. With a diagnostic it defers to
     * computeEstimatedDate.
     */
    public long computeEndFromMetrics(Pair lastCompleteDateMetrics, Diagnostic diagnostic) {
        long time;
        if (diagnostic == null) {
            Iterable entries = (Iterable) lastCompleteDateMetrics.getSecond();
            TreatmentRecord lastTreatment = (TreatmentRecord) RecordLookup.first(entries);
            if (Objects.equals(lastTreatment.getCategory(), "Withholding")) {
                String endDate = lastTreatment.endDate;
                // An empty endDate is handled like a missing one, so parseIsoDateTimeMillis is
                // only given non-empty text.
                if (endDate != null && endDate.length() != 0) {
                    time = DairyUtils.parseIsoDateTimeMillis(endDate);
                } else {
                    time = computeDefaultEnd(lastCompleteDateMetrics);
                }
            } else {
                time = computeDefaultEnd(lastCompleteDateMetrics);
            }
            String repeatCount = lastTreatment.repeatCount;
            if (Integer.parseInt(repeatCount == null ? "0" : repeatCount) > 0) {
                String label = lastTreatment.intervalLabel;
                String intervalLabel = label == null ? "12 hr" : label;
                int repeat = Integer.parseInt(repeatCount != null ? repeatCount : "0");
                String quantity = lastTreatment.quantity;
                String frequency = quantity == null ? "" : quantity;
                String unitLabel = lastTreatment.unitLabel;
                String unit = unitLabel == null ? "Days" : unitLabel;
                String flag = lastTreatment.withholdingFlag;
                time = computeOffsetHours(this, time, intervalLabel, repeat, frequency, unit, flag == null ? "No" : flag);
            } else if (Integer.parseInt(repeatCount != null ? repeatCount : "0") != 0) {
                time = ((Number) lastCompleteDateMetrics.getFirst()).longValue();
            }
        } else {
            time = computeEstimatedDate(lastCompleteDateMetrics, diagnostic);
        }
        return time;
    }

    /**
     * Starts from a given time instead of shifting the dose time. A positive diagnostic count adds
     * computeOffsetHours to time. A count of 0, or no diagnostic, keeps time, and a negative count
     * returns the dose time. If anything in that path throws, it recomputes from the dose time
     * using the first treatment's repeat, quantity, unit and flag.
     */
    public long computeEndFromState(Pair lastCompleteDateMetrics, long time, ParcelableSnapshotMutableState diagnosticsData) {
        // The state must hold an SObjectRecord or null. This cast sits outside the try, so a value
        // of another type throws to the caller.
        SObjectRecord value = (SObjectRecord) diagnosticsData.getValue();
        Diagnostic diagnostic = value != null ? (Diagnostic) value.sObject : null;
        Object metricValue = lastCompleteDateMetrics.getFirst();
        Object doseEntries = lastCompleteDateMetrics.getSecond();
        try {
            if (diagnostic != null) {
                String count = diagnostic.count;
                if (Integer.parseInt(count == null ? "0" : count) > 0) {
                    String label = ((TreatmentRecord) RecordLookup.first((Iterable) doseEntries)).intervalLabel;
                    String intervalLabel = label == null ? "12 hr" : label;
                    int repeatCount = Integer.parseInt(count == null ? "0" : count);
                    String notes = diagnostic.notes;
                    String frequency = notes == null ? "" : notes;
                    String unitLabel = diagnostic.unit;
                    String unit = unitLabel == null ? "Days" : unitLabel;
                    String flag = diagnostic.withholdingFlag;
                    return computeOffsetHours(this, time, intervalLabel, repeatCount, frequency, unit, flag == null ? "No" : flag);
                }
            }
            String count;
            // Reached when there is no diagnostic or the count is 0 or less. The assignment inside
            // the condition reads count only when diagnostic is non-null.
            if (diagnostic == null || (count = diagnostic.count) == null) {
                count = "0";
            }
            return Integer.parseInt(count) == 0 ? time : ((Number) metricValue).longValue();
        } catch (Exception e) {
            // fall back to the values of the last treatment
        }
        // This fallback is not guarded, so a failure here, such as a non-numeric repeatCount,
        // reaches the caller. Empty strings are defaulted here as well as nulls: repeatCount to 0,
        // unit to "Days" and flag to "No".
        long metricTime = ((Number) metricValue).longValue();
        TreatmentRecord lastTreatment = (TreatmentRecord) RecordLookup.first((Iterable) doseEntries);
        String repeatText = lastTreatment.repeatCount;
        int repeatCount;
        if (repeatText == null || repeatText.length() == 0) {
            repeatCount = 0;
        } else {
            repeatCount = Integer.parseInt(repeatText);
        }
        String quantity = lastTreatment.quantity;
        String frequency = quantity == null ? "" : quantity;
        String unitLabel = lastTreatment.unitLabel;
        String unit = unitLabel == null || unitLabel.length() == 0 ? "Days" : unitLabel;
        String flagText = lastTreatment.withholdingFlag;
        String flag = flagText == null || flagText.length() == 0 ? "No" : flagText;
        // Starts from metricTime rather than the time argument and passes "0" as the interval
        // label.
        return computeOffsetHours(this, metricTime, "0", repeatCount, frequency, unit, flag);
    }

    /**
     * Shifts the dose time with adjustForUnits when a diagnostic is present, and a positive count
     * then adds computeOffsetHours to the shifted time. A count of 0 keeps the shifted time, and a
     * negative count returns the raw dose time. Without a diagnostic it returns the dose time.
     * Every failure, including the state cast, returns -1.
     */
    public long computeEstimatedEndFromState(Pair lastCompleteDateMetrics, ParcelableSnapshotMutableState diagnosticsData) {
        Diagnostic diagnostic;
        try {
            SObjectRecord value = (SObjectRecord) diagnosticsData.getValue();
            if (value != null) {
                diagnostic = (Diagnostic) value.sObject;
            } else {
                diagnostic = null;
            }
        } catch (Exception e) {
            return -1L;
        }
        Object doseEntries = lastCompleteDateMetrics.getSecond();
        Object metricValue = lastCompleteDateMetrics.getFirst();
        try {
            long result;
            if (diagnostic != null) {
                long metricTime = ((Number) metricValue).longValue();
                String label = ((TreatmentRecord) RecordLookup.first((Iterable) doseEntries)).intervalLabel;
                String intervalLabel = label == null ? "12 hr" : label;
                String count = diagnostic.count;
                // A non-numeric count throws here, so the catch below returns -1 before anything
                // else is computed.
                Integer.parseInt(count == null ? "0" : count);
                String notes = diagnostic.notes;
                String frequency = notes == null ? "" : notes;
                String unit = diagnostic.unit;
                result = adjustForUnits(this, metricTime, intervalLabel, frequency, unit == null ? "Days" : unit);
            } else {
                result = ((Number) metricValue).longValue();
            }
            if (diagnostic != null) {
                String count = diagnostic.count;
                if (Integer.parseInt(count == null ? "0" : count) > 0) {
                    String label = ((TreatmentRecord) RecordLookup.first((Iterable) doseEntries)).intervalLabel;
                    String intervalLabel = label == null ? "12 hr" : label;
                    int repeatCount = Integer.parseInt(count != null ? count : "0");
                    String notes = diagnostic.notes;
                    String frequency = notes == null ? "" : notes;
                    String unitLabel = diagnostic.unit;
                    String unit = unitLabel == null ? "Days" : unitLabel;
                    String flag = diagnostic.withholdingFlag;
                    return computeOffsetHours(this, result, intervalLabel, repeatCount, frequency, unit, flag == null ? "No" : flag);
                }
            }
            String repeatText = "0";
            if (diagnostic != null && diagnostic.count != null) {
                repeatText = diagnostic.count;
            }
            // Only a negative count reaches this test with a nonzero value, because positive
            // counts have already returned.
            if (Integer.parseInt(repeatText) != 0) {
                result = ((Number) metricValue).longValue();
            }
            return result;
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Shifts the dose time with adjustForUnits when a diagnostic is present, then applies
     * diagnostic.repeatValue. A positive value adds addWithholdingPeriod and 0 keeps the shifted
     * time. A missing, non-numeric or negative value returns the raw dose time. All failures
     * return -1.
     */
    public long computeEndWithRepeat(Pair lastCompleteDateMetrics, ParcelableSnapshotMutableState diagnosticsData) {
        Diagnostic diagnostic;
        try {
            SObjectRecord value = (SObjectRecord) diagnosticsData.getValue();
            if (value != null) {
                diagnostic = (Diagnostic) value.sObject;
            } else {
                diagnostic = null;
            }
        } catch (Exception e) {
            return -1L;
        }
        Object metricValue = lastCompleteDateMetrics.getFirst();
        try {
            long time;
            if (diagnostic == null) {
                time = ((Number) metricValue).longValue();
            } else {
                long metricTime = ((Number) metricValue).longValue();
                String label = ((TreatmentRecord) RecordLookup.first((Iterable) lastCompleteDateMetrics.getSecond())).intervalLabel;
                String intervalLabel = label == null ? "12 hr" : label;
                String count = diagnostic.count;
                // An empty count is defaulted to "0" along with a null one, so it does not throw.
                if (count == null || count.length() == 0) {
                    count = "0";
                }
                Integer.parseInt(count);
                String notes = diagnostic.notes;
                String frequency = notes == null ? "" : notes;
                String unit = diagnostic.unit;
                time = adjustForUnits(this, metricTime, intervalLabel, frequency, unit == null ? "Days" : unit);
            }
            int repeatValue = -1;
            if (diagnostic != null) {
                String repeatText = diagnostic.repeatValue;
                int parsed;
                if (repeatText != null) {
                    try {
                        parsed = Integer.parseInt(repeatText);
                    } catch (Exception e) {
                        parsed = -1;
                    }
                } else {
                    parsed = -1;
                }
                // The field is parsed again and gives the same value, so e.g. "3" passes 3 to
                // addWithholdingPeriod.
                if (parsed > 0) {
                    String again = diagnostic.repeatValue;
                    if (again != null) {
                        try {
                            repeatValue = Integer.parseInt(again);
                        } catch (Exception ignored) {
                        }
                    }
                    return addWithholdingPeriod(repeatValue, time);
                }
            }
            String repeatText = null;
            if (diagnostic != null) {
                repeatText = diagnostic.repeatValue;
            }
            if (repeatText != null) {
                try {
                    repeatValue = Integer.parseInt(repeatText);
                } catch (Exception ignored) {
                }
            }
            // repeatValue stays -1 when there is no diagnostic or the text is missing or
            // non-numeric, so those cases also return the dose time.
            if (repeatValue != 0) {
                time = ((Number) metricValue).longValue();
            }
            return time;
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Applies only the repeat step of computeEndWithRepeat, to a time the caller supplies. A
     * positive diagnostic.repeatValue adds addWithholdingPeriod and 0 keeps time. Anything else,
     * including no diagnostic, returns the group's dose time. Failures, including a bad state
     * cast, return -1.
     */
    public static long applyRepeatFromState(Pair lastCompleteDateMetrics, long time, ParcelableSnapshotMutableState diagnosticsData) {
        try {
            SObjectRecord value = (SObjectRecord) diagnosticsData.getValue();
            String repeatText = null;
            Diagnostic diagnostic;
            if (value != null) {
                diagnostic = (Diagnostic) value.sObject;
            } else {
                diagnostic = null;
            }
            int repeatValue = -1;
            if (diagnostic != null) {
                String text = diagnostic.repeatValue;
                int parsed;
                if (text != null) {
                    try {
                        parsed = Integer.parseInt(text);
                    } catch (Exception e) {
                        parsed = -1;
                    }
                } else {
                    parsed = -1;
                }
                if (parsed > 0) {
                    String again = diagnostic.repeatValue;
                    if (again != null) {
                        try {
                            repeatValue = Integer.parseInt(again);
                        } catch (Exception ignored) {
                        }
                    }
                    time = addWithholdingPeriod(repeatValue, time);
                    return time;
                }
            }
            if (diagnostic != null) {
                repeatText = diagnostic.repeatValue;
            }
            if (repeatText != null) {
                try {
                    repeatValue = Integer.parseInt(repeatText);
                } catch (Exception ignored) {
                }
            }
            if (repeatValue != 0) {
                time = ((Number) lastCompleteDateMetrics.getFirst()).longValue();
            }
            return time;
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Returns the dose time shifted by adjustForUnits using the diagnostic's notes and unit, or
     * the unshifted dose time when the state holds no diagnostic. Exceptions inside the try give
     * -1. A state holding something other than an SObjectRecord throws from the cast above the
     * try.
     */
    public long computeAdjustedStart(Pair lastCompleteDateMetrics, ParcelableSnapshotMutableState diagnosticsData) {
        SObjectRecord value = (SObjectRecord) diagnosticsData.getValue();
        Diagnostic diagnostic;
        if (value != null) {
            diagnostic = (Diagnostic) value.sObject;
        } else {
            diagnostic = null;
        }
        Object metricValue = lastCompleteDateMetrics.getFirst();
        try {
            if (diagnostic == null) {
                return ((Number) metricValue).longValue();
            }
            long metricTime = ((Number) metricValue).longValue();
            String label = ((TreatmentRecord) RecordLookup.first((Iterable) lastCompleteDateMetrics.getSecond())).intervalLabel;
            String intervalLabel = label == null ? "12 hr" : label;
            String count = diagnostic.count;
            if (count == null || count.length() == 0) {
                count = "0";
            }
            Integer.parseInt(count);
            String notes = diagnostic.notes;
            String frequency = notes == null ? "" : notes;
            String unit = diagnostic.unit;
            return adjustForUnits(this, metricTime, intervalLabel, frequency, unit == null ? "Days" : unit);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Computes the end of withholding for one treatment. The last dose falls at start plus (count
     * - 1) intervals; e.g. count "3" with "24 hr" puts it 48 hours after start. A stored endDate
     * above zero replaces the estimate, and otherwise adjustForUnits shifts the last dose.
     * computeOffsetHours then adds the offset from repeatCount, quantity, unit and flag.
     */
    public long computeWithholdingEnd(TreatmentRecord animalTreatment) {
        String countText = animalTreatment.count;
        // A missing count defaults to "1", giving lastIndex 0 and a last dose at the start. Count
        // "0" gives -1, which moves the last dose one interval before start.
        int count = Integer.parseInt(countText == null ? "1" : countText);
        int lastIndex = count - 1;
        String startDate = animalTreatment.startDate;
        // A missing startDate uses the current timestamp, so the result then depends on when this
        // runs.
        long startTime = DairyUtils.parseIsoDateTimeMillis(startDate == null ? DairyUtils.currentIsoTimestamp() : startDate);
        String intervalLabel = animalTreatment.intervalLabel;
        long lastDose = addHoursFromLabel(intervalLabel == null ? "12 hr" : intervalLabel, lastIndex, startTime);
        Long endTime;
        // Parse failures for endDate are swallowed and treated as no end date, whereas count and
        // repeatCount throw to the caller.
        try {
            String endDate = animalTreatment.endDate;
            if (endDate != null && endDate.length() != 0) {
                endTime = DairyUtils.parseIsoDateTimeMillis(endDate);
            } else {
                endTime = null;
            }
        } catch (Exception e) {
            endTime = null;
        }
        String unitLabel = animalTreatment.unitLabel;
        String quantity = animalTreatment.quantity;
        String repeatCount = animalTreatment.repeatCount;
        long periodStart;
        if (endTime != null && endTime > 0L) {
            periodStart = endTime;
        } else {
            String label = intervalLabel == null ? "12 hr" : intervalLabel;
            Integer.parseInt(repeatCount == null ? "0" : repeatCount);
            periodStart = adjustForUnits(this, lastDose, label, quantity == null ? "" : quantity, unitLabel == null ? "Days" : unitLabel);
        }
        String label = intervalLabel == null ? "12 hr" : intervalLabel;
        int repeat = Integer.parseInt(repeatCount != null ? repeatCount : "0");
        String frequency = quantity == null ? "" : quantity;
        String unit = unitLabel == null ? "Days" : unitLabel;
        String flag = animalTreatment.withholdingFlag;
        return computeOffsetHours(this, periodStart, label, repeat, frequency, unit, flag == null ? "No" : flag);
    }

    /**
     * Hooks lifecycle reporting into an activity. On API 29 and later it also registers
     * ReportFragment.LifecycleCallbacks. On every API level it attaches one ReportFragment under a
     * fixed tag.
     */
    public static void registerLifecycleCallbacks(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction()
                    .add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once, so a later call finds the fragment by its tag and does not
            // add a second one.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Forwards event only when the activity exposes a LifecycleRegistry; other owners and
     * non-owners are left untouched.
     */
    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    /**
     * True when Character.getType reports one of the seven listed general-category codes for the
     * code point i.
     */
    public static boolean isPunctuationType(int i) {
        int type = Character.getType(i);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    /**
     * Remaps a packed text range through mapper. The high 32 bits of range hold one end and the
     * low bits the other. Each end is passed, with the bounds 0 and the text's last index, through
     * f_2.L and then mapper, which returns a PackedIntValue. Empty text gives PackedIntValue.EMPTY
     * without calling mapper.
     */
    public static final long getRangeText(TextLayoutResult textLayoutResult, long range, ResultMapper mapper) {
        AnnotatedText annotatedText = textLayoutResult.annotatedText;
        long packed;
        if (annotatedText.text.length() == 0) {
            packed = PackedIntValue.EMPTY;
        } else {
            int lastIndex = StringUtils.lastIndex(annotatedText.text);
            PackedIntValue start = (PackedIntValue) mapper.invoke(com.bumptech.glide.f_2.L((int) (range >> 32), 0, lastIndex));
            PackedIntValue end = (PackedIntValue) mapper.invoke(com.bumptech.glide.f_2.L(PackedIntValue.unpackLow(range), 0, lastIndex));
            // When range carries its flag, the start takes the low half of the mapped start and
            // the end takes the high half of the mapped end. Otherwise the start takes the high
            // half and the end the low half, before RangeUtils.packRange joins them.
            boolean reversed = PackedIntValue.isFlagged(range);
            long startValue = start.packedValue;
            int newStart = reversed ? PackedIntValue.unpackLow(startValue) : (int) (startValue >> 32);
            boolean reversedEnd = PackedIntValue.isFlagged(range);
            long endValue = end.packedValue;
            packed = RangeUtils.packRange(newStart, reversedEnd ? (int) (endValue >> 32) : PackedIntValue.unpackLow(endValue));
        }
        return packed;
    }

    /**
     * Classifies a session start. A restart gives 3. Otherwise it gives 2 when stitching is
     * disabled. With stitching enabled it gives 2 when the gap since the last active time is
     * within maxStitchGap seconds, and 1 when the gap is longer or no last time is recorded.
     */
    public int computeSessionState(SessionStart startTime) {
        int state;
        if (startTime.isRestart()) {
            state = 3;
        } else {
            SessionStore store = SessionStore.INSTANCE;
            PropertyDelegate stitchingEnabled = SessionStore.stitchingEnabled;
            DelegatedProperty[] properties = SessionStore.properties;
            int newSession = 0;
            if ((Boolean) stitchingEnabled.getValue(store, properties[0])) {
                long elapsedSeconds;
                if (store.getLastActiveTime() != -1L) {
                    TimeUnit unit = TimeUnit.MICROSECONDS;
                    long lastActive = store.getLastActiveTime();
                    // Both times are read as microseconds; e.g. a gap of 45,000,000 microseconds
                    // becomes 45 seconds, which is stitched when maxStitchGap is 60.
                    elapsedSeconds = unit.toSeconds(startTime.startTimeMicros - lastActive);
                } else {
                    // A last active time of -1 means none is recorded. The -1 is carried through,
                    // and the check below treats it as a new session.
                    elapsedSeconds = store.getLastActiveTime();
                }
                if (elapsedSeconds != -1L && elapsedSeconds <= ((Number) SessionStore.maxStitchGap.getValue(store, properties[2])).intValue()) {
                    logging.SdkLog.info("IBG-Core", "session stitched");
                } else {
                    logging.SdkLog.info("IBG-Core", "started new billable session");
                    newSession = 1;
                }
            }
            state = newSession != 0 ? 1 : 2;
        }
        return state;
    }

    /**
     * Values up to 0xFFFFFF, including negatives, are returned as decimal text without a lookup.
     * Larger ids get their resource name, or the number again when no resource has that id.
     */
    public static String resourceNameOrId(int i, Context context) {
        int i2 = 0xFFFFFF;
        if (i <= i2) {
            return String.valueOf(i);
        }
        try {
            return context.getResources().getResourceName(i);
        } catch (android.content.res.Resources.NotFoundException unused) {
            return String.valueOf(i);
        }
    }

    /**
     * Returns how many bits a Constraints size needs: below 8191 takes 13, below 32767 takes 15,
     * below 65535 takes 16 and below 262143 takes 18; anything larger throws. The tests are
     * strict, so 8191 itself needs 15 bits; e.g. 1000 gives 13 and 40000 gives 16.
     */
    public static int constraintBits(int i) {
        int bits;
        if (i < 8191) {
            bits = 13;
        } else if (i < 32767) {
            bits = 15;
        } else if (i < 65535) {
            bits = 16;
        } else {
            if (i >= 262143) {
                throw new IllegalArgumentException(JsonBuilder.concat("Can't represent a size of ", i, " in Constraints"));
            }
            bits = 18;
        }
        return bits;
    }

    public static boolean isNonEmpty(String string) {
        return string != null && string.length() > 0;
    }

    /**
     * Packs min and max width and height into one long. Each axis's bit count comes from its
     * maximum, or from its minimum when the maximum is Integer.MAX_VALUE, meaning unbounded. The
     * two bit counts together must fit in 31 bits.
     */
    public static long packConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        int heightValue;
        if (maxHeight == Integer.MAX_VALUE) {
            heightValue = minHeight;
        } else {
            heightValue = maxHeight;
        }
        int heightBits = constraintBits(heightValue);
        int widthValue;
        if (maxWidth == Integer.MAX_VALUE) {
            widthValue = minWidth;
        } else {
            widthValue = maxWidth;
        }
        int widthBits = constraintBits(widthValue);
        // e.g. a width of 70000 needs 18 bits and a height of 20000 needs 15. Their sum of 33 is
        // over 31, so that pair throws.
        if (heightBits + widthBits > 31) {
            throw new IllegalArgumentException("Can't represent a width of " + widthValue + " and height of " + heightValue
                    + " in Constraints");
        }
        long focus;
        // The two-bit focus code records the width's bit count: 16 bits maps to 0, 18 to 1, 15 to
        // 2 and 13 to 3.
        if (widthBits != 13) {
            if (widthBits != 18) {
                if (widthBits != 15) {
                    if (widthBits != 16) {
                        throw new IllegalStateException("Should only have the provided constants.");
                    }
                    focus = 0L;
                } else {
                    focus = 2L;
                }
            } else {
                focus = 1L;
            }
        } else {
            focus = 3L;
        }
        // Maxima are stored plus one so that 0 can stand for Integer.MAX_VALUE; e.g. maxWidth 100
        // is stored as 101.
        int maxWidthValue = maxWidth == Integer.MAX_VALUE ? 0 : maxWidth + 1;
        int maxHeightValue = maxHeight != Integer.MAX_VALUE ? maxHeight + 1 : 0;
        int shift = ConstraintLookup.shifts[(int) focus];
        // Layout: focus sits in bits 0-1, minWidth starts at bit 2, and maxWidth+1 starts at bit
        // 33. minHeight sits at the focus-specific shift and maxHeight+1 at that shift plus 31.
        // Addition binds tighter than <<, so the last term shifts by shift + 31.
        return (long) maxWidthValue << 33 | (focus | (long) minWidth << 2) | (long) minHeight << shift
                | (long) maxHeightValue << shift + 31;
    }

    /**
     * Packs a tight size, with min equal to max on both axes; e.g. (100, 200) uses 13 bits for
     * each axis and focus 3, and stores 101 and 201 as the maxima. Negative sizes throw.
     */
    public static long exactSize(int i, int i2) {
        if (!(i >= 0 && i2 >= 0)) {
            throw new IllegalArgumentException("width(" + i + ") and height(" + i2 + ") must be >= 0");
        }
        return WithholdingCalculator.packConstraints(i, i, i2, i2);
    }

    /**
     * Width is free from 0 to unbounded; height is fixed at i.
     */
    public static long fixedHeight(int i) {
        if (!(i >= 0)) {
            throw new IllegalArgumentException(JsonBuilder.concat("height(", i, ") must be >= 0"));
        }
        return WithholdingCalculator.packConstraints(0, Integer.MAX_VALUE, i, i);
    }

    /**
     * Width is fixed at i; height is free from 0 to unbounded.
     */
    public static long fixedWidth(int i) {
        if (!(i >= 0)) {
            throw new IllegalArgumentException(JsonBuilder.concat("width(", i, ") must be >= 0"));
        }
        return WithholdingCalculator.packConstraints(i, i, 0, Integer.MAX_VALUE);
    }

    /**
     * Lists months newest first. For the current season, which starts in June, it walks from June
     * to the current month and reverses the result; e.g. in March it returns March, February,
     * January, then December back to June. Otherwise it returns the full season from May back to
     * June.
     */
    public static ArrayList getMonthsList(boolean fromCurrentSeason) {
        ArrayList list = new ArrayList<>();
        if (fromCurrentSeason) {
            LocalDate today = CalendarDate.now();
            Month currentMonth = MonthOfYear.of(today.getMonthValue());
            Month month = MonthOfYear.JUNE;
            int currentValue = currentMonth.getValue();
            int juneValue = month.getValue();
            int currentYear = today.getYear();
            int year;
            // the season starts in June, so before June it began in the previous year
            if (currentValue < juneValue) {
                year = currentYear - 1;
            } else {
                year = currentYear;
            }
            // year tracks the calendar year of month and rolls over after December, so the loop
            // stops once it passes the current month of the current year. In June it adds only
            // June.
            do {
                list.add(month);
                if (month == MonthOfYear.DECEMBER) {
                    month = MonthOfYear.JANUARY;
                    year++;
                } else {
                    month = month.plus(1L);
                }
            } while (year < currentYear || year == currentYear && month.getValue() <= currentMonth.getValue());
            list = RecordLookup.reversed(RecordLookup.distinct(list));
        } else {
            list.add(MonthOfYear.MAY);
            list.add(MonthOfYear.APRIL);
            list.add(MonthOfYear.MARCH);
            list.add(MonthOfYear.FEBRUARY);
            list.add(MonthOfYear.JANUARY);
            list.add(MonthOfYear.DECEMBER);
            list.add(MonthOfYear.NOVEMBER);
            list.add(MonthOfYear.OCTOBER);
            list.add(MonthOfYear.SEPTEMBER);
            list.add(MonthOfYear.AUGUST);
            list.add(MonthOfYear.JULY);
            list.add(MonthOfYear.JUNE);
        }
        return list;
    }

    /**
     * Returns time plus the withholding offset in hours. At hour 6, 14 or 22 the hours come
     * straight from unit and frequency. At other hours they are counted in 12-hour halves and then
     * multiplied by 12. A positive repeatCount with withholdingFlag "Yes" adds 24 more hours.
     */
    public static long computeOffsetHours(WithholdingCalculator calculator, long time, String intervalLabel, int repeatCount,
            String frequency, String unit, String withholdingFlag) {
        boolean specialHour = isSpecialHour(time);
        int offsetHours = 0;
        if (specialHour) {
            // A null unit throws NullPointerException from this switch; callers default it to
            // "Days".
            switch (unit) {
                case "Hours": {
                    double step = 16;
                    // Rounds repeatCount hours up to a multiple of 16; e.g. 20 gives ceil(1.25) *
                    // 16 = 32.
                    offsetHours = (int) (Math.ceil(repeatCount / step) * step);
                    break;
                }
                case "Days":
                    if (repeatCount != 0) {
                        // e.g. 2 days gives 64 hours. 0 days gives no offset, whereas
                        // addWithholdingPeriod adds 16 hours even for 0.
                        offsetHours = repeatCount * 24 + 16;
                    }
                    break;
                case "Milkings":
                    switch (frequency) {
                        case "Twice Daily": {
                            double step = 16;
                            // Twelve hours per milking, rounded up to a multiple of 16; e.g.
                            // repeatCount 2 gives 36 hours, rounded up to 48.
                            offsetHours = (int) (Math.ceil((repeatCount + 1) * 12 / step) * step);
                            break;
                        }
                        case "Once Daily":
                            // Twenty-four hours per milking; e.g. repeatCount 2 gives 72 hours.
                            offsetHours = (repeatCount + 1) * 24;
                            break;
                        case "3 in 2 Days":
                            // Sixteen hours per milking; e.g. repeatCount 2 gives 48 hours.
                            offsetHours = (repeatCount + 1) * 16;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // With repeatCount 0 the offset stays 0. A Milkings frequency other than the two
            // handled below also leaves it at 0.
            if (repeatCount != 0) {
                switch (unit) {
                    case "Hours": {
                        int halfDays = repeatCount / 12;
                        // Ceiling of repeatCount / 12 half days; e.g. 30 hours gives 2 with
                        // remainder 6, so 3 half days, which is 36 hours.
                        offsetHours = repeatCount % 12 > 0 ? halfDays + 1 : halfDays;
                        break;
                    }
                    case "Days":
                        // e.g. 3 days gives 7 half days, which is 84 hours.
                        offsetHours = repeatCount * 2 + 1;
                        break;
                    case "Milkings":
                        if (Objects.equals(frequency, "Once Daily")) {
                            // Once daily adds 2 half days per milking plus 2; e.g. 2 gives 6 half
                            // days, 72 hours. Twice daily adds one half day per milking plus 1;
                            // e.g. 2 gives 36 hours.
                            offsetHours = repeatCount * 2 + 2;
                        } else if (Objects.equals(frequency, "Twice Daily")) {
                            offsetHours = repeatCount + 1;
                        }
                        break;
                    default:
                        break;
                }
            }
            // counted in half days of 12 hours
            offsetHours *= 12;
        }
        // e.g. a 64-hour offset with repeatCount 2 and flag "Yes" adds 88 hours. With repeatCount
        // 0 the flag has no effect.
        return DoseTimeUtils.addHours(repeatCount > 0 && Objects.equals(withholdingFlag, "Yes") ? offsetHours + 24 : offsetHours, time);
    }

    /**
     * Moves time onto a milking hour, based on interval and unit, before offsets are added. Only
     * two cases change it: a 3-in-2-days milking schedule not on a 16 or 32 hour interval, and any
     * other milking schedule on a 16 or 32 hour interval. All other combinations return time
     * unchanged. Only the hour is inspected, so minutes and seconds carry through.
     */
    public static long adjustForUnits(WithholdingCalculator calculator, long time, String intervalLabel, String frequency, String unit) {
        boolean notSixteenOrThirtyTwo = !(Objects.equals(intervalLabel, "16 hr") || Objects.equals(intervalLabel, "32 hr"));
        boolean threeInTwoMilkings = Objects.equals(unit, "Milkings") && Objects.equals(frequency, "3 in 2 Days");
        if (notSixteenOrThirtyTwo && threeInTwoMilkings) {
            // Times already at hour 6, 14 or 22 are left as they are.
            if (!isSpecialHour(time)) {
                int hour = DoseTimeUtils.getHourOfDay(time);
                // Hour 0 moves to 14:00. Any other hour moves to 22:00 of the same day; e.g. hour
                // 9 adds 13 hours, and hour 23 adds -1, moving back one hour.
                if (hour == 0) {
                    time = DoseTimeUtils.addHours(14, time);
                } else {
                    time = DoseTimeUtils.addHours(22 - hour, time);
                }
            }
        } else {
            boolean sixteenOrThirtyTwo = Objects.equals(intervalLabel, "16 hr") || Objects.equals(intervalLabel, "32 hr");
            boolean otherMilkings = Objects.equals(unit, "Milkings") && !Objects.equals(frequency, "3 in 2 Days");
            if (sixteenOrThirtyTwo && otherMilkings) {
                int hour = DoseTimeUtils.getHourOfDay(time);
                // Times at hour 0 or 12 stay put. Hour 6 moves to 12, and hour 14 or any other
                // hour moves to the next midnight; e.g. hour 9 adds 15 hours.
                if (!(hour == 0 || hour == 12)) {
                    int currentHour = DoseTimeUtils.getHourOfDay(time);
                    if (currentHour == 6) {
                        time = DoseTimeUtils.addHours(6, time);
                    } else if (currentHour == 14) {
                        time = DoseTimeUtils.addHours(10, time);
                    } else {
                        time = DoseTimeUtils.addHours(24 - currentHour, time);
                    }
                }
            }
        }
        return time;
    }

    /**
     * Returns the text stored for the month. It returns null when the record is null or the text
     * is null, empty or blank as StringUtils.isBlankText judges it. Ordinals 0 to 10 map January
     * to November, and every other ordinal reads decemberValue.
     */
    public static String getNotesForMonth(Month monthOfYear, VatRecord vatRecord) {
        if (vatRecord != null) {
            String notes;
            switch (monthOfYear.ordinal()) {
                case 0:
                    notes = vatRecord.januaryValue;
                    break;
                case 1:
                    notes = vatRecord.februaryValue;
                    break;
                case 2:
                    notes = vatRecord.marchValue;
                    break;
                case 3:
                    notes = vatRecord.aprilValue;
                    break;
                case 4:
                    notes = vatRecord.mayValue;
                    break;
                case 5:
                    notes = vatRecord.juneValue;
                    break;
                case 6:
                    notes = vatRecord.julyValue;
                    break;
                case 7:
                    notes = vatRecord.augustValue;
                    break;
                case 8:
                    notes = vatRecord.septemberValue;
                    break;
                case 9:
                    notes = vatRecord.octoberValue;
                    break;
                case 10:
                    notes = vatRecord.novemberValue;
                    break;
                default:
                    notes = vatRecord.decemberValue;
                    break;
            }
            if (notes == null) {
                notes = "";
            }
            if (!StringUtils.isBlankText(notes)) {
                return notes;
            }
        }
        return null;
    }

    /**
     * Inverts dose records into pairs of a timestamp and the treatments dosed at that time. Each
     * record's summaryData becomes a set, and the sets are merged into one ordered union. Every
     * timestamp of the union is paired with the animalTreatment of each record whose set contains
     * it; e.g. A at {t1, t2} and B at {t2} give t1 with {A} and t2 with {A, B}.
     */
    public static List groupByValue(ArrayList list) {
        ArrayList timestampSets = new ArrayList<>();
        for (Object item : list) {
            timestampSets.add(RecordLookup.toSet(((DoseRecord) item).summaryData));
        }
        Map map = new LinkedHashMap<>();
        Set allTimestamps = EmptySets.EMPTY;
        for (Object item : timestampSets) {
            Collection collection = (Set) item;
            int capacity = allTimestamps.size() + collection.size();
            // Each pass copies the union so far into a new LinkedHashSet and appends the next set,
            // so timestamps keep first-seen order and duplicates collapse.
            LinkedHashSet set = new LinkedHashSet<>(CollectionSizes.capacityFor(capacity));
            set.addAll(allTimestamps);
            CollectionUtils.addAll(collection, set);
            allTimestamps = set;
        }
        for (Object value : RecordLookup.toSet(allTimestamps)) {
            long timestamp = ((Number) value).longValue();
            Set treatments = new LinkedHashSet<>();
            // index walks timestampSets in step with list, since both were filled in the same
            // order.
            int index = 0;
            for (Object item : timestampSets) {
                // timestamp is boxed to Long for contains, which matches the Long values that
                // buildTimestamps stores.
                if (((Set) item).contains(timestamp)) {
                    treatments.add(((DoseRecord) list.get(index)).animalTreatment);
                }
                index++;
            }
            // treatments is a set, so a treatment holding two equal timestamps is listed once for
            // that time.
            map.put(timestamp, treatments);
        }
        return MapUtils.toList(map);
    }

    /**
     * Sorts treatments with MultiSortComparator(22) and keeps the input order if sorting throws.
     * It then builds each treatment's dose timestamps from count, start and interval, and groups
     * them with groupByValue. Parse failures are not caught here, so a non-numeric count or
     * repeatCount, or a bad startDate, throws to the caller.
     */
    public static List buildTreatmentGroups(ArrayList list) {
        List sorted = list;
        ArrayList arrayList = new ArrayList<>();
        try {
            sorted = RecordLookup.sortedWith(list, new MultiSortComparator(22));
        } catch (Exception ignored) {
        }
        for (Object item : sorted) {
            TreatmentRecord treatment = (TreatmentRecord) item;
            String countText = treatment.count;
            String repeatText = "0";
            if (countText == null) {
                countText = "0";
            }
            int count = Integer.parseInt(countText);
            String startDate = treatment.startDate;
            if (startDate == null) {
                startDate = DairyUtils.currentIsoTimestamp();
            }
            long startTime = DairyUtils.parseIsoDateTimeMillis(startDate);
            String intervalLabel = treatment.intervalLabel;
            if (intervalLabel == null) {
                intervalLabel = "12 hr";
            }
            String repeatCount = treatment.repeatCount;
            if (repeatCount != null) {
                repeatText = repeatCount;
            }
            // Throws NumberFormatException for a non-numeric repeatCount, failing the whole call.
            Integer.parseInt(repeatText);
            String detail = treatment.amountPerDose;
            String dosageDetail = detail == null ? "" : detail;
            String quantity = treatment.quantity;
            String frequency = quantity == null ? "" : quantity;
            String unitLabel = treatment.unitLabel;
            if (unitLabel == null) {
                unitLabel = "Days";
            }
            ArrayList timestamps = buildTimestamps(count, startTime, intervalLabel, dosageDetail, frequency, unitLabel);
            arrayList.add(new DoseRecord(treatment, timestamps));
        }
        return WithholdingCalculator.groupByValue(arrayList);
    }

    /**
     * Works like buildTreatmentGroups, but for SObjectRecord wrappers and with more tolerance. A
     * treatment that fails to cast or parse is skipped. An empty count or repeatCount counts as 0,
     * so such a treatment adds no timestamps.
     */
    public static List<Pair<Long, List>> expandTreatments(List animalTreatmentValue) {
        ArrayList arrayList = new ArrayList<>();
        Iterable sorted;
        try {
            sorted = RecordLookup.sortedWith(animalTreatmentValue, new MultiSortComparator(21));
        } catch (Exception e) {
            sorted = animalTreatmentValue;
        }
        for (Object item : sorted) {
            SObjectRecord record = (SObjectRecord) item;
            try {
                TreatmentRecord treatment = (TreatmentRecord) record.sObject;
                String countText = treatment.count;
                String count = countText != null && countText.length() != 0 ? treatment.count : "0";
                String repeatCount = treatment.repeatCount;
                String repeatText = "0";
                if (repeatCount != null && repeatCount.length() != 0) {
                    repeatText = repeatCount;
                }
                int parsedCount = Integer.parseInt(String.valueOf(count));
                String startDate = treatment.startDate;
                if (startDate == null) {
                    startDate = DairyUtils.currentIsoTimestamp();
                }
                long startTime = DairyUtils.parseIsoDateTimeMillis(startDate);
                String intervalLabel = treatment.intervalLabel;
                if (intervalLabel == null) {
                    intervalLabel = "12 hr";
                }
                Integer.parseInt(repeatText);
                String detail = treatment.amountPerDose;
                String dosageDetail = detail == null ? "" : detail;
                String quantity = treatment.quantity;
                String frequency = quantity == null ? "" : quantity;
                String unitLabel = treatment.unitLabel;
                if (unitLabel == null) {
                    unitLabel = "Days";
                }
                ArrayList timestamps = buildTimestamps(parsedCount, startTime, intervalLabel, dosageDetail, frequency, unitLabel);
                arrayList.add(new DoseRecord(treatment, timestamps));
            } catch (Exception ignored) {
            }
        }
        // Handles a single input that yields a single dose record. With no interval label and a
        // count above 1, the result holds the first group count times; e.g. count "3" gives three
        // copies. With an empty label every dose lands on the start time, so grouping alone would
        // yield only one pair.
        if (animalTreatmentValue.size() == 1 && arrayList.size() == 1) {
            String intervalLabel = ((TreatmentRecord) ((SObjectRecord) RecordLookup.firstOfList(animalTreatmentValue)).sObject).intervalLabel;
            if (intervalLabel == null || intervalLabel.length() == 0) {
                String countText = ((TreatmentRecord) ((SObjectRecord) RecordLookup.firstOfList(animalTreatmentValue)).sObject).count;
                if (countText != null && countText.length() > 0) {
                    String count = ((TreatmentRecord) ((SObjectRecord) RecordLookup.firstOfList(animalTreatmentValue)).sObject).count;
                    if (Integer.parseInt(count == null ? "0" : count) > 1) {
                        List groups = WithholdingCalculator.groupByValue(arrayList);
                        if (!groups.isEmpty()) {
                            // a single treatment without interval repeats its first group once per dose
                            Pair firstGroup = (Pair) RecordLookup.firstOfList(groups);
                            ArrayList repeated = new ArrayList<>();
                            String repeatText = ((TreatmentRecord) ((SObjectRecord) RecordLookup.firstOfList(animalTreatmentValue)).sObject).count;
                            int repeatCount = Integer.parseInt(repeatText != null ? repeatText : "0");
                            for (int index = 0; index < repeatCount; index++) {
                                repeated.add(firstGroup);
                            }
                            return repeated;
                        }
                        return groups;
                    }
                }
            }
        }
        return WithholdingCalculator.groupByValue(arrayList);
    }

    /**
     * Hours 6, 14 and 22 as DoseTimeUtils.getHourOfDay reads them, eight hours apart; the offset
     * and adjustment methods branch on this check.
     */
    public static boolean isSpecialHour(long time) {
        int hour = DoseTimeUtils.getHourOfDay(time);
        return hour == 6 || hour == 14 || hour == 22;
    }

    /**
     * Prefixes the string with the androidx navigation app URI; null gives "".
     */
    public static String navigationUri(String string) {
        return string != null ? "android-app://androidx.navigation/".concat(string) : "";
    }

    /**
     * Matches route against current either exactly or after removing one pair of outer parentheses
     * and trimming; e.g. "( home )" matches "home". "(a)(b)" is not treated as wrapped, because
     * its first pair closes before the end. A null current matches only a null route, and with any
     * other route it throws NullPointerException.
     */
    public static boolean matchesRoute(String current, String route) {
        if (Objects.equals(current, route)) {
            return true;
        }
        // true when the whole string is wrapped in one pair of balanced parentheses
        boolean wrapped = false;
        if (current.length() != 0) {
            int index = 0;
            int depth = 0;
            while (true) {
                if (index >= current.length()) {
                    if (depth == 0) {
                        wrapped = true;
                    }
                    break;
                }
                char charAt = current.charAt(index);
                // A first character other than '(' ends the scan with wrapped still false.
                if (index == 0 && charAt != '(') {
                    break;
                }
                if (charAt == '(') {
                    depth++;
                } else if (charAt == ')' && --depth == 0 && index != current.length() - 1) {
                    break;
                }
                index++;
            }
        }
        if (wrapped) {
            String inner = current.substring(1, current.length() - 1);
            return Objects.equals(StringUtils.trimText(inner).toString(), route);
        }
        return false;
    }

    /**
     * Each of these getters returns the matching static FontWeights constant.
     */
    public static FontWeight getLight() {
        return FontWeights.LIGHT;
    }

    public static FontWeight getExtraLight() {
        return FontWeights.EXTRA_LIGHT;
    }

    public static FontWeight getNormal() {
        return FontWeights.NORMAL;
    }

    public static FontWeight getW600() {
        return FontWeights.W600;
    }

    public static FontWeight getW700() {
        return FontWeights.W700;
    }

    public static FontWeight getW800() {
        return FontWeights.W800;
    }

    public static FontWeight getW900() {
        return FontWeights.W900;
    }

    public static FontWeight getMedium() {
        return FontWeights.MEDIUM;
    }

    /**
     * Returns count timestamps spaced by intervalLabel from startTime; e.g. 3 with "12 hr" gives
     * the start, plus 12 hours and plus 24 hours. A count of 0 or less gives an empty list.
     */
    public static ArrayList buildTimestamps(int count, long startTime, String intervalLabel, String dosageDetail,
            String frequency, String unitLabel) {
        ArrayList timestamps = new ArrayList<>();
        int lastIndex = count - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                timestamps.add(Long.valueOf(WithholdingCalculator.addHoursFromLabel(intervalLabel, index, startTime)));
                if (index == lastIndex) {
                    return timestamps;
                }
                index++;
            }
        }
        return timestamps;
    }

    /**
     * Returns the listener it is given, adding no behavior; wrapInputConnection below does the
     * same with the connection.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public void setEnabled(boolean z) {
    }

    /**
     * Captures the activity's screen and reports through listener. A thrown error is logged and
     * passed to onFailure, and a bitmap goes to onBitmap. A capture that returns null calls
     * neither.
     */
    @Override
    public void captureScreenshot(Activity activity, ScreenshotResultHandler listener) {
        Object result;
        try {
            ScreenshotResult screenshot = ScreenshotResult.captureActivityScreenshot(activity, ScreenshotOptions.DEFAULT);
            if (screenshot != null) {
                result = (Bitmap) screenshot.getBitmap();
            } else {
                result = null;
            }
        } catch (Throwable thrown) {
            // Wraps the error as a kotlin.Result failure so exceptionOrNull can pull the Throwable
            // back out; a Bitmap or null counts as success.
            result = kotlin.ResultKt.createFailure(thrown);
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            AnalyticsLogger.logError("something went wrong while capturing screenshot using rxjava", error, 0, error, "IBG-Core", error);
        }
        Throwable failure = ResultUtils.exceptionOrNull(result);
        if (failure != null) {
            listener.onFailure(failure);
        }
        // A failure object is not a Bitmap, so it is filtered out here before the cast.
        Bitmap bitmap = (Bitmap) (!(result instanceof Result.Failure) ? result : null);
        if (bitmap != null) {
            listener.onBitmap(bitmap);
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * Copies every field of params into a FrameworkSQLiteOpenHelper.
     */
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration params) {
        return new FrameworkSQLiteOpenHelper(params.context, params.name, params.callback, params.useNoBackupDirectory,
                params.allowDataLossOnRecovery);
    }

    /**
     * Instantiates modelClass through its no-argument constructor. A missing, inaccessible or
     * abstract constructor becomes a RuntimeException naming the class. An exception thrown by the
     * constructor arrives wrapped in InvocationTargetException, which no inner catch matches, so
     * sneakyThrow rethrows it as is.
     */
    @Override
    public ViewModel create(Class modelClass) {
        try {
            try {
                Object instance = modelClass.getDeclaredConstructor().newInstance();
                return (ViewModel) instance;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Translates an install result code into its name and logs it under the ProfileInstaller tag,
     * but only for codes 6, 7 and 8. Other codes, including 9 and unknown ones, do nothing. For
     * those three codes data must be a Throwable or null, or the cast throws ClassCastException.
     */
    @Override
    public void onResultReceived(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
    }

    public static Locale getCurrentConfig() {
        // Returns the first entry of the current locale list.
        return LocaleList.Companion.getCurrent().getLocaleList().get(0);
    }

    public static String getNavigatorName(Class navigatorClass) {
        LinkedHashMap cache = NavigatorRegistry.cache;
        String name = (String) cache.get(navigatorClass);
        if (name == null) {
            Navigator.Name annotation = (Navigator.Name) navigatorClass.getAnnotation(Navigator.Name.class);
            if (annotation != null) {
                name = annotation.value();
            } else {
                name = null;
            }
            if (!WithholdingCalculator.isNonEmpty(name)) {
                throw new IllegalArgumentException("No @Navigator.Name annotation found for ".concat(navigatorClass.getSimpleName()));
            }
            cache.put(navigatorClass, name);
        }
        return name;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, and the unchecked cast erases to
        // Throwable, so any checked exception passes through unchanged. The declared return value
        // lets callers write throw sneakyThrow(...), so that statement counts as ending the
        // method.
        throw (T) thrown;
    }
}
