/*
 * Turns JSON records into typed model objects, one table per parser. A RecordParser is built for
 * an integer kind: the constructor gives SObjectParser a table name for that kind and keeps the
 * kind. parseFields later switches on the same kind to choose which model to build and which keys
 * to read. Text fields are cleaned by sanitize or DairyUtils.emptyIfNull, and some readings go
 * through truncateDecimals. Nested objects such as RecordType or Farm__r are either read
 * tolerantly into null or required, and a missing required one makes parseFields throw
 * JSONException. Kind 20 and any kind without its own case end in buildDefault, which builds a
 * UserSetting.
 */
package app.sync;

import android.text.TextUtils;

import block.Item;
import com.application.dairy.diary.paddock.model.Actions;
import contact.ContactProfile;
import request.TreatmentRequest;
import app.land.AgriProductRequest;
import app.land.FeedApplication;
import app.land.ElrinexApplication;
import land.ProductApplication;
import org.json.JSONException;
import org.json.JSONObject;
import rensator.RensaTor;
import settings.FeedbackRequest;
import settings.UserSetting;
import sobject.ItemContent;
import sobject.SObjectParser;
import app.compose.support.ComposeUtils;
import sync.SyncError;
import treatment.ContactReference;
import treatment.Diagnostic;
import records.MpcRecordInfo;
import treatment.TreatmentRecord;
import app.dairy.util.DairyUtils;

public final class RecordParser extends SObjectParser {
    /**
     * The only state of the parser, and what ties the table name sent to the superclass to the
     * branch parseFields takes. It is public and not final, so a value set after construction
     * changes which model parseFields builds without changing the table the superclass holds.
     */
    public int kind;

    /**
     * Worked example: new RecordParser(9, x) reads the Contact table and parses into
     * ContactProfile. new RecordParser(25, x) gets tableName(25), the default ContentDocumentLink,
     * and kind 0, so the table and the branch both point at PhotoDocument. The same happens for
     * any negative value.
     */
    public RecordParser(int i, int i2) {
        // Kinds 7 and 9 parse Contact records; unknown kinds fall back to kind 0
        super(i == 7 || i == 9 ? "Contact" : tableName(i));
        // The 0 to 20 check matches the range tableName knows. Its fallback of 0 is the kind whose
        // table is also tableName's default, so table and parser stay paired.
        this.kind = i >= 0 && i <= 20 ? i : 0;
    }

    // Maps null, empty and the literal "null" to an empty string
    public final String sanitize(String value) {
        // Each branch runs the same test, so the result never depends on kind. For example, "null"
        // gives "", "" gives "", and "0" stays "0". The literal word matters because org.json's
        // optString returns the text "null" when the stored value is JSON null, and without this
        // test that word would reach the models as data.
        switch (kind) {
            case 3:
                return (value == null || TextUtils.isEmpty(value) || "null".equals(value)) ? "" : value;
            case 4:
                return (value == null || TextUtils.isEmpty(value) || "null".equals(value)) ? "" : value;
            case 8:
                return (value == null || TextUtils.isEmpty(value) || "null".equals(value)) ? "" : value;
            case 9:
                return (value == null || TextUtils.isEmpty(value) || "null".equals(value)) ? "" : value;
            default:
                return (value == null || TextUtils.isEmpty(value) || "null".equals(value)) ? "" : value;
        }
    }

    public final Object toJsonValue(String value) {
        // Works in the opposite direction from sanitize: null or "" becomes JSONObject.NULL, so
        // the value is written as JSON null when put into a JSONObject. Unlike sanitize, the text
        // "null" is kept as a normal string here. Both branches give the same result for every
        // kind.
        switch (kind) {
            case 3:
                return (value == null || TextUtils.isEmpty(value)) ? JSONObject.NULL : value;
            default:
                return (value == null || TextUtils.isEmpty(value)) ? JSONObject.NULL : value;
        }
    }

    public static String truncateDecimals(String value) {
        // Null, empty and the word "null" give "", the same empty result sanitize produces, so
        // callers never see null from this method.
        if (value != null && !TextUtils.isEmpty(value) && !"null".equals(value)) {
            // Strings of three characters or fewer are returned as they are, with no helper call.
            // For example, "4.5", "12" and "7" come back unchanged.
            if (value.length() > 3) {
                // The helper is given the value and the '.' character, starting at 0. Its int
                // result, stored as indexOf, is the only thing that decides whether the value is
                // shortened.
                int indexOf = xq.m_2.e1(value, '.', 0, false, 6);
                // A result above 3, or exactly -1, sends the value to the second helper with the
                // argument 3. A result from 0 to 3 returns the value whole. For example, if the
                // result for "12.75" is 2, the string is returned unchanged. The method does no
                // rounding or number parsing of its own.
                return (indexOf > 3 || indexOf == -1) ? xq.n_2.K1(3, value) : value;
            }
            return value;
        }
        return "";
    }

    /**
     * Builds one model per JSON record, chosen by kind. Every constructor call is positional, so
     * each argument list must keep exactly the order the model expects; swapping two string keys
     * compiles but puts data in the wrong fields. Missing keys read as "" through optString and 0
     * through optInt. Each getJSONObject call outside a try throws JSONException when the key is
     * absent or not an object, and that exception leaves this method, since it declares
     * JSONException.
     */
    @Override
    public final ItemContent parseFields(JSONObject fromJson) throws JSONException {
        switch (kind) {
            case 0:
                // Kind 0: ContentDocument is optional. The empty catch leaves it null when the key
                // is missing or holds something other than an object, and the photo is still
                // built.
                JSONObject contentDocument = null;
                try {
                    contentDocument = fromJson.getJSONObject("ContentDocument");
                } catch (Exception ignored) {
                }
                // Keys such as "LinkedEntity.Type" and "ContentDocument.FileExtension" are looked
                // up as literal flat keys that contain a dot. org.json does not follow them into
                // the nested ContentDocument object, so these values must sit at top level in the
                // record or they read as "".
                return new PhotoDocument(
                        fromJson.optString("id"),
                        fromJson.optString("ContentDocumentId"),
                        fromJson.optString("LinkedEntity.Type"),
                        fromJson.optString("LinkedEntityId"),
                        fromJson.optString("ContentDocument.FileExtension"),
                        contentDocument,
                        fromJson.optString("ContentDocument.ContentModifiedDate"),
                        fromJson.optString("ContentDocument.LatestPublishedVersionId"),
                        fromJson.optString("FileStatus"),
                        fromJson.optString("File_Name"),
                        fromJson.optString("File_Path"),
                        fromJson.optString("LinkedEntity_External_ID"));
            // Kind 1: access dates, permission flags and Is_Visible are read with optInt. This
            // gives 0 when the key is missing or the value isn't numeric, so 0 and absence can't
            // be told apart. Farm__r uses optJSONObject and is null when absent instead of
            // throwing. The text fields are passed raw, so a JSON null arrives as the word "null".
            case 1:
                return new ElrinexItem(
                        fromJson.optString("Id"),
                        fromJson.optString("Individual__r_Name"),
                        fromJson.optString("Farm__c"),
                        fromJson.optString("Party__c"),
                        fromJson.optString("access_sponsoring__r_Role__c"),
                        fromJson.optString("Farm_Aspire_ID__c"),
                        fromJson.optString("party__r_aspire_party_id__c"),
                        fromJson.optString("access_valid__c"),
                        fromJson.optString("recordtype_name"),
                        fromJson.optInt("access_sponsoring__r_access_start_date__c"),
                        fromJson.optInt("access_sponsoring__r_creation_date__c"),
                        fromJson.optInt("access_sponsoring__r_deactivation_date__c"),
                        fromJson.optInt("Can_View_Quality__c"),
                        fromJson.optInt("Can_View_Shareholding__c"),
                        fromJson.optInt("Can_View_Shareholding__c"),
                        fromJson.optInt("Can_View_Milking_Times__c"),
                        fromJson.optInt("Can_View_Targets__c"),
                        fromJson.optInt("Can_View_Statements_and_Payment_Estimate__c"),
                        fromJson.optInt("Can_Set_Targets__c"),
                        fromJson.optInt("Can_Manage_Access__c"),
                        fromJson.optInt("Can_Manage_Shareholding__c"),
                        fromJson.optInt("Access_Farm_Dairy_Records__c"),
                        fromJson.optString("Entity_Nickname__c"),
                        fromJson.optJSONObject("Farm__r"),
                        fromJson.optString("App_Farm_Name"),
                        fromJson.optString("Access_Start_Date__c"),
                        fromJson.optString("Active__c"),
                        fromJson.optString("Sponsoring_Relationship_Creation_Date__c"),
                        fromJson.optString("Sponsoring_Relationship_Deactivate_Date__c"),
                        fromJson.optInt("Is_Visible"));
            // Kind 2: all fields but the last come straight from optString without sanitizing.
            // ContentDocumentId goes through ComposeUtils.optStringOrNull instead, so it is read
            // differently from its neighbours.
            case 2:
                return new FarmSeasonRecord(
                        fromJson.optString("id"),
                        fromJson.optString("Reference_Period_Status__c"),
                        fromJson.optString("PP_Latest_Red_Pages_Filename__c"),
                        fromJson.optString("Dairy_Diary_Red_Pages__c"),
                        fromJson.optString("PP_Latest_Red_Pages_File_ID__c"),
                        fromJson.optString("Farm__r_aspire_id__c"),
                        fromJson.optString("Farm__c"),
                        fromJson.optString("Farm__r.Aspire_ID__c"),
                        ComposeUtils.optStringOrNull(fromJson, "ContentDocumentId"));
            case 3:
                // Kind 3: RecordType, Recording_Page__r and LastModifiedBy each sit in their own
                // try. A missing one then leaves only that reference null and does not stop the
                // others or the record.
                JSONObject recordType = null;
                try {
                    recordType = fromJson.getJSONObject("RecordType");
                } catch (Exception ignored) {
                }
                JSONObject recordingPageJson = null;
                try {
                    recordingPageJson = fromJson.getJSONObject("Recording_Page__r");
                } catch (Exception ignored) {
                }
                JSONObject lastModifiedBy = null;
                try {
                    lastModifiedBy = fromJson.getJSONObject("LastModifiedBy");
                } catch (Exception ignored) {
                }
                // Every scalar in this branch passes through sanitize before the model sees it, so
                // no field gets null or the word "null".
                String entryId = sanitize(fromJson.optString("Id"));
                String entryComment = sanitize(fromJson.optString("Comment__c"));
                String entryDataSourceVersion = sanitize(fromJson.optString("Data_Source_Version__c"));
                String entryFarm = sanitize(fromJson.optString("Farm__c"));
                String entryLastUpdated = sanitize(fromJson.optString("Last_Updated_Date_Time__c"));
                String entryName = sanitize(fromJson.optString("Name"));
                String entryRecordingPage = sanitize(fromJson.optString("Recording_Page__c"));
                String entryVatNumber = sanitize(fromJson.optString("Vat_Number__c"));
                String entrySeq = sanitize(fromJson.optString("Seq__c"));
                // Seq__c is read twice on purpose so the same value can fill two positions. One
                // goes early, right after the VAT number, and the copy goes after
                // Last_Cups_Off_Temp__c.
                String entrySeqCopy = sanitize(fromJson.optString("Seq__c"));
                // Seven readings use truncateDecimals instead of sanitize: the two wash
                // temperatures, the recycle wash time, milk into vat, the two hours-after-milking
                // temperatures and last cups off. The per-milking temperature fields still use
                // sanitize. The twelve month fields are passed June through May, in that order, to
                // match the constructor.
                return new VatRecord(
                        entryId,
                        entryComment,
                        entryDataSourceVersion,
                        entryFarm,
                        entryLastUpdated,
                        entryName,
                        entryRecordingPage,
                        entryVatNumber,
                        entrySeq,
                        sanitize(fromJson.optString("Milking_1_End_Date_Time__c")),
                        sanitize(fromJson.optString("Milking_1_Last_Cups_Off_Temp_C__c")),
                        sanitize(fromJson.optString("Milking_1_Last_Reading_Temp_C__c")),
                        sanitize(fromJson.optString("Milking_1_Milk_in_Vat__c")),
                        sanitize(fromJson.optString("Milking_1_Milk_in_Vat_Temp_C__c")),
                        sanitize(fromJson.optString("Milking_1_Start_Date_Time__c")),
                        sanitize(fromJson.optString("Milking_2_End_Date_Time__c")),
                        sanitize(fromJson.optString("Milking_2_Last_Cups_Off_Temp_C__c")),
                        sanitize(fromJson.optString("Milking_2_Last_Reading_Temp_C__c")),
                        sanitize(fromJson.optString("Milking_2_Milk_in_Vat__c")),
                        sanitize(fromJson.optString("Milking_2_Milk_in_Vat_Temp_C__c")),
                        sanitize(fromJson.optString("Milking_2_Start_Date_Time__c")),
                        sanitize(fromJson.optString("Milking_Time__c")),
                        lastModifiedBy,
                        truncateDecimals(fromJson.optString("Wash_Start_Temp__c")),
                        truncateDecimals(fromJson.optString("Wash_End_Temp__c")),
                        truncateDecimals(fromJson.optString("Recycle_Wash_Time__c")),
                        sanitize(fromJson.optString("Entry_ID__c")),
                        sanitize(fromJson.optString("Status__c")),
                        sanitize(fromJson.optString("Reason_for_Failure__c")),
                        truncateDecimals(fromJson.optString("Milk_Into_Vat_Temp__c")),
                        truncateDecimals(fromJson.optString("Hrs_After_Milking_Temp_2__c")),
                        truncateDecimals(fromJson.optString("Hrs_After_Milking_Temp_3__c")),
                        truncateDecimals(fromJson.optString("Last_Cups_Off_Temp__c")),
                        entrySeqCopy,
                        sanitize(fromJson.optString("Record_Type_Developer_Name__c")),
                        sanitize(fromJson.optString("FDR_Category__c")),
                        sanitize(fromJson.optString("FDR_Unit__c")),
                        sanitize(fromJson.optString("FDR_Predominant_Breed__c")),
                        sanitize(fromJson.optString("FDR_Predominant_Breed_Other__c")),
                        sanitize(fromJson.optString("June__c")),
                        sanitize(fromJson.optString("July__c")),
                        sanitize(fromJson.optString("August__c")),
                        sanitize(fromJson.optString("September__c")),
                        sanitize(fromJson.optString("October__c")),
                        sanitize(fromJson.optString("November__c")),
                        sanitize(fromJson.optString("December__c")),
                        sanitize(fromJson.optString("January__c")),
                        sanitize(fromJson.optString("February__c")),
                        sanitize(fromJson.optString("March__c")),
                        sanitize(fromJson.optString("April__c")),
                        sanitize(fromJson.optString("May__c")),
                        recordingPageJson,
                        recordType,
                        sanitize(fromJson.optString("Is_Deleted__c")),
                        sanitize(fromJson.optString("FDRID__c")));
            case 4:
                // Kind 4 reads sales document item rows into NoOpAction. Every field is sanitized
                // and no nested object is read, so a sparse record only yields empty strings and
                // never an exception.
                return new NoOpAction(
                        sanitize(fromJson.optString("Id")),
                        sanitize(fromJson.optString("Name")),
                        sanitize(fromJson.optString("Is_Visible__c")),
                        sanitize(fromJson.optString("Parent_Sales_Document__c")),
                        sanitize(fromJson.optString("Parent_Sales_Document_Item__c")),
                        sanitize(fromJson.optString("Product__c")),
                        sanitize(fromJson.optString("Product_Description__c")),
                        sanitize(fromJson.optString("Last_Updated_DateTime__c")),
                        sanitize(fromJson.optString("Purchase_Order_Reference__c")),
                        sanitize(fromJson.optString("Quantity__c")),
                        sanitize(fromJson.optString("Sales_Order_Reference__c")),
                        sanitize(fromJson.optString("Unique_Id__c")),
                        sanitize(fromJson.optString("Unit_Code__c")),
                        sanitize(fromJson.optString("Delivery_Reference__c")),
                        sanitize(fromJson.optString("Line_Number__c")),
                        sanitize(fromJson.optString("LastModifiedDate")),
                        sanitize(fromJson.optString("Distributor__c")),
                        sanitize(fromJson.optString("LastModifiedBy_Name")),
                        sanitize(fromJson.optString("Data_Source_Version__c")));
            case 5:
                // Kind 5 needs RecordType and Farm__r as JSON objects. Both are read with
                // getJSONObject outside any try, and RecordType is read first, before the
                // constructor call, so a record missing either one aborts parseFields with
                // JSONException.
                String treatmentRecordTypeName = DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("RecordType"), "Name");
                // The drug name prefers Drug_Name_DD_App__c and falls back to Drug_Name__c only
                // when the first is empty. For example, "" and "X" give "X", while "A" and "X"
                // give "A". Drug_Name__c is also passed on its own in the next position. The last
                // two arguments use optString with a null fallback, so Farm__c and RecordTypeId
                // arrive as null, not "", when absent.
                return new TreatmentRecord(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("Active__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Administered_By__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Animal_ID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Treatment_Start_Date_Time__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Estimated_End_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Withholding_Once_Calved_Milkings__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Status__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Source_System_Provider__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Source_System__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Sick_and_Diseased_Outcome_Detail__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Sick_and_Diseased_Outcome_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Sick_and_Diseased_Outcome__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Sick_and_Diseased_Observed_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Separation_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Reason_for_Use__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Participant_Code__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Other_Reason_for_Use__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Other_Outcome_Detail__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Other_Outcome_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Other_ITS_Detail__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Other_Drug_Detail__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Other_Disease_Detail__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Number_of_Doses__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Notes__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Mob_Name__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Mob_Animal_ID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Milking_Frequency__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Milk_Withholding_Period_Interval__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Milk_Withholding_Period__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Method__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Meat_Withholding_Period__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Interval__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Internal_Teat_Sealant__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Extend_WHP_by_24hrs__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Electronic_ID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Drug_Name_DD_App__c")).length() == 0
                                ? DairyUtils.emptyIfNull(fromJson.optString("Drug_Name__c"))
                                : DairyUtils.emptyIfNull(fromJson.optString("Drug_Name_DD_App__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Drug_Name__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Updated_By__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Drug_Category__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Disease_Condition__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Diagnosis__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Date_Time_Returned_to_VAT__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Date_Time_Estimated_Return_to_VAT__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Date_Time_Cleared__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Data_Source_Version__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Birth_ID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Areas_Affected__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Amount_Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Amount_per_Dose__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Age_of_Cow_at_Death__c")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("Farm__r"), "Aspire_ID__c"),
                        treatmentRecordTypeName,
                        fromJson.getJSONObject("Farm__r"),
                        fromJson.getJSONObject("RecordType"),
                        DairyUtils.emptyIfNull(fromJson.optString("External_GUID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Parent_GUID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("LastModifiedDate")),
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Treatment_Date_Time__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("X3_Teats__c")),
                        fromJson.optString("Farm__c", null), fromJson.optString("RecordTypeId", null));
            case 6:
                // Kind 6: the record type name starts as "" and stays "" when RecordType or its
                // Name key is missing, because both failures are swallowed by the catch.
                String jsonString = "";
                try {
                    JSONObject recordTypeJson = fromJson.getJSONObject("RecordType");
                    if (recordTypeJson != null) {
                        jsonString = recordTypeJson.getString("Name");
                    }
                } catch (Exception ignored) {
                }
                // RecordType is read a second time, again tolerantly, so the model receives the
                // object itself. It is null when absent.
                JSONObject diagnosisRecordType = null;
                try {
                    diagnosisRecordType = fromJson.getJSONObject("RecordType");
                } catch (Exception ignored) {
                }
                // Unlike RecordType, Farm__r is required here. Both reads of it use getJSONObject
                // with no try, so a diagnosis record without Farm__r throws JSONException even
                // though its record type was optional.
                return new Diagnostic(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Administered_By__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Animal_ID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Birth_ID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Combined_Extend_WHP_by_24hrs__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Combined_Meat_Withholding_Period__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Combined_Milk_Withholding_Period__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Combined_Milking_Frequency__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("CombinedMilk_Withholding_Period_Interval__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Data_Source_Version__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("Disease_Condition__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Farm__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Is_Deleted__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Treatment_Date_Time__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Notes__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Status__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Treatment_Start_Date_Time__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("External_GUID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("LastModifiedDate")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("Farm__r"), "Aspire_ID__c"),
                        DairyUtils.emptyIfNull(fromJson.optString("Date_Time_Estimated_Return_to_Vat__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Date_Time_Returned_to_VAT__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Mob_Name__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Mob_Animal_ID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Sick_and_Diseased_Observed_Date__c")),
                        jsonString,
                        DairyUtils.emptyIfNull(fromJson.optString("Active__c")),
                        fromJson.getJSONObject("Farm__r"),
                        diagnosisRecordType);
            case 7:
                // Kind 7 keeps only the identifier, read from lower-case "id". org.json keys are
                // case-sensitive, so a record that carries only "Id" yields whatever
                // optStringOrNull returns for a missing key.
                return new ContactReference(ComposeUtils.optStringOrNull(fromJson, "id"));
            case 8:
                // Kind 8 applies the same null, empty and "null" test to Id inline. It gives the
                // same result sanitize would.
                String id = fromJson.optString("Id");
                if (id == null || TextUtils.isEmpty(id) || "null".equals(id)) {
                    id = "";
                }
                String completedChecks = sanitize(fromJson.optString("Completed_Checks__c"));
                String date = sanitize(fromJson.optString("Date__c"));
                String dataSourceVersion = sanitize(fromJson.optString("Data_Source_Version__c"));
                String farmSeason = sanitize(fromJson.optString("App_Farm_Season__c"));
                // App_Farm_Season__c is read twice so it can fill two positions. The second copy
                // is passed after totalEntries.
                String farmSeasonCopy = sanitize(fromJson.optString("App_Farm_Season__c"));
                String farm = sanitize(fromJson.optString("Farm__c"));
                String lastUpdatedDateTime = sanitize(fromJson.optString("Last_Updated_DateTime__c"));
                String lastModifiedDate = sanitize(fromJson.optString("LastModifiedDate"));
                String mpcId = sanitize(fromJson.optString("MPC_ID__c"));
                String monthlyStatus = sanitize(fromJson.optString("Monthly_Status__c"));
                String recordTypeId = sanitize(fromJson.optString("RecordTypeId"));
                String recordTypeDeveloperName = sanitize(fromJson.optString("Record_Type_Developer_Name__c"));
                String relatedMonth = sanitize(fromJson.optString("Related_Month__c"));
                String totalEntries = sanitize(fromJson.optString("Total_Recording_Page_Entries__c"));
                // LastModifiedBy.Name is read as a literal flat key with a dot, not as the Name
                // inside a LastModifiedBy object. Kind 3, by contrast, reads LastModifiedBy as an
                // object.
                String lastModifiedByName = sanitize(fromJson.optString("LastModifiedBy.Name"));
                String name = sanitize(fromJson.optString("Name"));
                String submittedBy = sanitize(fromJson.optString("Submitted_By__c"));
                String submittedDate = sanitize(fromJson.optString("Submitted_Date__c"));
                String fdrId = sanitize(fromJson.optString("FDR_ID__c"));
                String animalWelfareStatus = sanitize(fromJson.optString("FDR_Page_Animal_Welfare_Status__c"));
                String animalsStatus = sanitize(fromJson.optString("FDR_Page_Animals_Status__c"));
                String effluentSystemStatus = sanitize(fromJson.optString("FDR_Page_Effluent_System_Status__c"));
                String farmAreaStatus = sanitize(fromJson.optString("FDR_Page_Farm_Area_Status__c"));
                String fodderCropsStatus = sanitize(fromJson.optString("FDR_Page_Fodder_Crops_Status__c"));
                String irrigationStatus = sanitize(fromJson.optString("FDR_Page_Irrigation_Status__c"));
                String nitrogenFertiliserStatus = sanitize(fromJson.optString("FDR_Page_Nitrogen_Fertiliser_Status__c"));
                String structuresStatus = sanitize(fromJson.optString("FDR_Page_Structures_Status__c"));
                String supplementaryFeedStatus = sanitize(fromJson.optString("FDR_Page_Supplementary_Feed_Status__c"));
                String supportLandStatus = sanitize(fromJson.optString("FDR_Page_Support_Land_Status__c"));
                String isDeleted = sanitize(fromJson.optString("IsDeleted"));
                String systemModstamp = sanitize(fromJson.optString("SystemModstamp"));
                String feedPadsUsed = sanitize(fromJson.optString("FDR_Feed_Pads_Used__c"));
                String standOffsUsed = sanitize(fromJson.optString("FDR_Stand_Offs_and_Loafing_Pads_Used__c"));
                String standOffSurfaceArea = sanitize(fromJson.optString("FDR_Stand_Off_Loafing_Pads_Surface_Area__c"));
                String standOffSurfaceOther = sanitize(fromJson.optString("FDR_Stand_Off_Loafing_Pads_Surface_Other__c"));
                String housingUsed = sanitize(fromJson.optString("FDR_Housing_Used__c"));
                String housingSurface = sanitize(fromJson.optString("FDR_Housing_Surface__c"));
                String housingSurfaceOther = sanitize(fromJson.optString("FDR_Housing_Surface_Other__c"));
                String housingSurfaceArea = sanitize(fromJson.optString("FDR_Housing_Surface_Area__c"));
                String pageStatus = sanitize(fromJson.optString("FDR_Page_Status__c"));
                // The argument order differs from the order of the local reads.
                // App_Farm_Aspire_Id__c is read inline as the seventh argument, between farm and
                // lastUpdatedDateTime, and the four greenhouse and stock fields are read inline
                // before lastModifiedByName. The trailing null, 0 and 16384 are the same for every
                // record.
                return new MpcRecordInfo(
                        id,
                        completedChecks,
                        date,
                        dataSourceVersion,
                        farmSeason,
                        farm,
                        sanitize(fromJson.optString("App_Farm_Aspire_Id__c")),
                        lastUpdatedDateTime,
                        lastModifiedDate,
                        mpcId,
                        monthlyStatus,
                        recordTypeId,
                        recordTypeDeveloperName,
                        relatedMonth,
                        totalEntries,
                        farmSeasonCopy,
                        fdrId,
                        animalWelfareStatus,
                        animalsStatus,
                        effluentSystemStatus,
                        farmAreaStatus,
                        fodderCropsStatus,
                        irrigationStatus,
                        nitrogenFertiliserStatus,
                        structuresStatus,
                        supplementaryFeedStatus,
                        supportLandStatus,
                        isDeleted,
                        systemModstamp,
                        feedPadsUsed,
                        standOffsUsed,
                        standOffSurfaceArea,
                        standOffSurfaceOther,
                        housingUsed,
                        housingSurface,
                        housingSurfaceOther,
                        housingSurfaceArea,
                        pageStatus,
                        sanitize(fromJson.optString("FDR_Page_Greenhouse_Gas_Status__c")),
                        sanitize(fromJson.optString("FDR_1Yr_Heifers_Grazed_On_Farm__c")),
                        sanitize(fromJson.optString("FDR_2Yr_Heifers_Grazed_On_Farm__c")),
                        sanitize(fromJson.optString("FDR_Breeding_Bulls_On_Farm__c")),
                        lastModifiedByName,
                        name,
                        submittedBy,
                        submittedDate,
                        null,
                        0,
                        16384);
            case 9:
                // Kind 9 is reached through the Contact table, which the two-argument constructor
                // selects. It keeps three sanitized fields.
                return new ContactProfile(
                        sanitize(fromJson.optString("Id")),
                        sanitize(fromJson.optString("MS_Individual_ID__c")),
                        sanitize(fromJson.optString("Preferred_Name__c")));
            case 10:
                // Kind 10 reads six flat strings through DairyUtils.emptyIfNull and no nested
                // object, so missing keys give empty fields and never an exception.
                return new SyncError(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("recordID")),
                        DairyUtils.emptyIfNull(fromJson.optString("Soup_Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("error")),
                        DairyUtils.emptyIfNull(fromJson.optString("is_logged")),
                        DairyUtils.emptyIfNull(fromJson.optString("description")));
            case 11:
                // Kind 11 requires RecordType and Farm__r. Each is read twice with getJSONObject,
                // once for a derived string (record type Name, farm Aspire_ID__c) and once to pass
                // the object, and either read throws when the key is missing.
                return new FeedApplication(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Data_Source_Version__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("External_GUID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Active__c")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("RecordType"), "Name"),
                        DairyUtils.emptyIfNull(fromJson.optString("RecordTypeId")),
                        DairyUtils.emptyIfNull(fromJson.optString("Agricultural_Product__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Amount_Applied__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Amount_Unit__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Application_Date_Time__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Feed_Location__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Application_Method__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Date_Grazed__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Farm__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Feed_Fed_To__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Feeding_Duration__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Group_Mob_Name__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Location__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Non_grazing_Period__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Notes__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Other_Product_Description__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Other_Weed_Crop_Description__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Person_Applying__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Product__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Rate__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Rate_Applied__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Recording_Method__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Weed_Crop_Name__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Wind_Direction__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Wind_Speed__c")),
                        fromJson.getJSONObject("RecordType"),
                        DairyUtils.emptyIfNull(fromJson.optString("Clear_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Updated_DateTime__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Schema_Version__c")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("Farm__r"), "Aspire_ID__c"),
                        fromJson.getJSONObject("Farm__r"));
            case 12:
                // Kind 12 requires RecordType but reads Farm__r with optJSONObject. That returns
                // null instead of throwing when the key is absent, so the same null reaches both
                // the Aspire_ID__c lookup and the constructor.
                return new AgriProductRequest(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Data_Source_Version__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("Farm__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Active__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Category__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Effluent_Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Unit__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Farm_Grown_Feed__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Feed_Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Manufacturer__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Megajoules_of_Metabolisable_Energy__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("RecordTypeId")),
                        DairyUtils.emptyIfNull(fromJson.optString("Sub_Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Origin__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Rate_Unit__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Nitrogen_N__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Phosphorus_P__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Potassium_K__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Sulphur_S__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Calcium_Ca__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Magnesium_Mg__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Dry_Matter_Percentage__c")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("RecordType"), "Name"),
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Updated_Date_Time__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("External_GUID__c")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.optJSONObject("Farm__r"), "Aspire_ID__c"),
                        fromJson.getJSONObject("RecordType"),
                        fromJson.optJSONObject("Farm__r"));
            case 13:
                // Kind 13 requires three nested objects: RecordType, Product_Application__r and
                // Block__r. A record lacking any of them throws JSONException.
                return new ElrinexApplication(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Data_Source_Version__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("External_GUID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Active__c")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("RecordType"), "Name"),
                        DairyUtils.emptyIfNull(fromJson.optString("RecordTypeId")),
                        DairyUtils.emptyIfNull(fromJson.optString("Area_Grazed__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Area_Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Block__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Product_Application__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Elrinex_Covered__c")),
                        fromJson.getJSONObject("Product_Application__r"),
                        fromJson.getJSONObject("RecordType"),
                        fromJson.getJSONObject("Block__r"));
            case 14:
                // Kind 14 takes the record type name from the flat RecordType_Name key, not from
                // the nested RecordType object. It still requires RecordType,
                // Agricultural_Application__r and Agricultural_Product__r as objects.
                return new ProductApplication(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Data_Source_Version__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("External_GUID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Active__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("RecordType_Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("RecordTypeId")),
                        DairyUtils.emptyIfNull(fromJson.optString("Agricultural_Application__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Agricultural_Product__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Amount__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Feeding_Duration__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Unit__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Parent_GUID_AcApp__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Rate_Applied__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Recording_Method__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Amount_Applied__c")),
                        fromJson.getJSONObject("Agricultural_Application__r"),
                        fromJson.getJSONObject("RecordType"),
                        fromJson.getJSONObject("Agricultural_Product__r"));
            case 15:
                // Kind 15 sanitizes every field it reads. The fifth argument is always null and is
                // not taken from the record.
                return new TreatmentRequest(
                        sanitize(fromJson.optString("Id")),
                        sanitize(fromJson.optString("Name")),
                        sanitize(fromJson.optString("Administered_By__c")),
                        sanitize(fromJson.optString("Treatment_ID__c")),
                        null,
                        sanitize(fromJson.optString("Notes__c")),
                        sanitize(fromJson.optString("Active__c")),
                        sanitize(fromJson.optString("Date_Administered__c")),
                        sanitize(fromJson.optString("Last_Updated_DateTime__c")),
                        sanitize(fromJson.optString("Last_Updated_By__c")),
                        sanitize(fromJson.optString("Data_Source_Version__c")),
                        sanitize(fromJson.optString("External_GUID__c")),
                        sanitize(fromJson.optString("Parent_GUID__c")));
            case 16:
                // Kind 16 requires Farm__r and LastModifiedBy, each read twice. The final argument
                // is the Name inside the LastModifiedBy object, a different value from the flat
                // LastModifiedById key read just before it.
                return new Actions(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Action_GMP__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Action_Name__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Action_Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Active__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Completed_By__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Completion_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Description__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Farm__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("CreatedDate")),
                        DairyUtils.emptyIfNull(fromJson.optString("LastModifiedDate")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("Farm__r"), "Aspire_ID__c"),
                        fromJson.getJSONObject("Farm__r"),
                        fromJson.getJSONObject("LastModifiedBy"),
                        DairyUtils.emptyIfNull(fromJson.optString("GFP_Description__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Risk_Rating__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Source_Status__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Target_Completion_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("LastModifiedById")),
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Updated_By__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Updated_Date_Time__c")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("LastModifiedBy"), "Name"));
            case 17:
                // Kind 17 requires Farm__r for both the Aspire_ID__c lookup and the object
                // argument. The trailing 8192 is fixed for every record.
                return new Item(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Data_Source_Version__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("Farm__c")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("Farm__r"), "Aspire_ID__c"),
                        fromJson.getJSONObject("Farm__r"),
                        DairyUtils.emptyIfNull(fromJson.optString("Block_Area__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Elrinex_Covered__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Farm_Area_Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Active__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Updated_Date_Time__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("External_GUID__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Block_Type__c")),
                        8192);
            case 18:
                // Kind 18 reads Farm__r before the constructor call, so a missing Farm__r throws
                // before any other field is looked at. RecordType is required too.
                // LastModifiedBy.Name is again a flat dotted key.
                String salesFarmAspireId = DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("Farm__r"), "Aspire_ID__c");
                return new RensaTor(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("Active__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Hide_On_App__c")),
                        DairyUtils.getJsonStringOrEmpty(fromJson.getJSONObject("RecordType"), "Name"),
                        DairyUtils.emptyIfNull(fromJson.optString("Farm__c")),
                        salesFarmAspireId,
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Updated_DateTime__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("LastModifiedDate")),
                        DairyUtils.emptyIfNull(fromJson.optString("LastModifiedBy.Name")),
                        DairyUtils.emptyIfNull(fromJson.optString("Notes__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Invoice_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Last_Updated_By__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Source_System__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Source_System_Id__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Category__c")),
                        fromJson.getJSONObject("RecordType"),
                        fromJson.getJSONObject("Farm__r"), 16384);
            case 19:
                // Kind 19 treats RecordType as optional. The catch leaves it null, and every other
                // field is a flat string, so this branch cannot throw on a sparse record.
                JSONObject caseRecordType = null;
                try {
                    caseRecordType = fromJson.getJSONObject("RecordType");
                } catch (Exception ignored) {
                }
                return new FeedbackRequest(
                        DairyUtils.emptyIfNull(fromJson.optString("Id")),
                        DairyUtils.emptyIfNull(fromJson.optString("Type")),
                        DairyUtils.emptyIfNull(fromJson.optString("Sub_Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Issue_Type__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Origin")),
                        DairyUtils.emptyIfNull(fromJson.optString("Raised_By__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Incident_Date__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Status")),
                        DairyUtils.emptyIfNull(fromJson.optString("Sub_Status__c")),
                        DairyUtils.emptyIfNull(fromJson.optString("Priority")),
                        DairyUtils.emptyIfNull(fromJson.optString("Description")),
                        DairyUtils.emptyIfNull(fromJson.optString("Comments")),
                        DairyUtils.emptyIfNull(fromJson.optString("ContactId")),
                        caseRecordType);
            default:
                // Reached by kind 20 and by any value without its own case. A one-argument or
                // (int, Object) parser can carry such values, because those constructors store
                // kind without the range check.
                return buildDefault(fromJson);
        }
    }

    /**
     * Gives the table each kind reads. It must stay in step with the cases of parseFields: a kind
     * added there needs a table here, or it reads ContentDocumentLink.
     */
    private static String tableName(int i) {
        switch (i) {
            case 0:
                return "ContentDocumentLink";
            case 1:
                return "Individual_Relationship__c";
            case 2:
                return "Farm_Season__c";
            case 3:
                return "Recording_Page_Entry__c";
            case 4:
                return "Sales_Document_Item__c";
            case 5:
                return "Animal_Treatment__c";
            case 6:
                return "Diagnosis__c";
            case 8:
                return "Recording_Page__c";
            case 10:
                return "SyncErrors__c";
            case 11:
                return "Agrichemical_Application__c";
            case 12:
                return "Agricultural_Product__c";
            case 13:
                return "Application_to_Block__c";
            case 14:
                return "Product_Application__c";
            case 15:
                return "Treatment_Dose__c";
            case 16:
                return "Actions__c";
            case 17:
                return "Block__c";
            case 18:
                return "Sales_Document__c";
            case 19:
                return "Case";
            case 20:
                return "User_Setting__c";
            default:
                // Covers 7 and 9, which have no case here, and every value outside 0 to 20. The
                // two-argument constructor sends 7 and 9 to Contact without calling this.
                return "ContentDocumentLink";
        }
    }

    private static UserSetting buildDefault(JSONObject jsonObject) {
        // Every field goes through emptyIfNull and no nested object is read, so this never throws
        // on missing keys. The trailing 512 is fixed for every record.
        return new UserSetting(
                DairyUtils.emptyIfNull(jsonObject.optString("Id")),
                DairyUtils.emptyIfNull(jsonObject.optString("DD_Import_Events_From_Minda__c")),
                DairyUtils.emptyIfNull(jsonObject.optString("DD_Minda_All_available_records__c")),
                DairyUtils.emptyIfNull(jsonObject.optString("DD_Minda_Onwards__c")),
                DairyUtils.emptyIfNull(jsonObject.optString("DD_Farm_Visible__c")),
                DairyUtils.emptyIfNull(jsonObject.optString("DD_Monthly_Hygiene_Check__c")),
                DairyUtils.emptyIfNull(jsonObject.optString("DD_Give_Dose__c")),
                DairyUtils.emptyIfNull(jsonObject.optString("DD_Overdue_Animals_to_Return__c")),
                DairyUtils.emptyIfNull(jsonObject.optString("Farm__c")), 512);
    }

    public RecordParser(int i) {
        // kind is stored exactly as given, with no range check. For example, RecordParser(5) reads
        // Animal_Treatment__c and parses TreatmentRecord, and RecordParser(20) reads
        // User_Setting__c and falls to buildDefault.
        super(tableName(i));
        this.kind = i;
    }

    public RecordParser(int i, Object obj) {
        // The table is always Contact, whatever i is, while kind still chooses the branch. With 7
        // the result is ContactReference, with 9 it is ContactProfile, and any other value parses
        // Contact rows with that kind's model.
        super("Contact");
        this.kind = i;
    }

    // Members called by the local queries of app/elrinex/history (ldA)
    /** The record of a soup entry: parse under the name the queries call it by. */
    public final sobject.SObjectRecord fromJson(JSONObject json) throws Exception {
        // Hands the record to parse, which this class does not declare and so comes from
        // SObjectParser. Any exception from it leaves this method unchanged, since it declares
        // throws Exception.
        return parse(json);
    }
}
