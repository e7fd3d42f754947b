package com.application.dairy.diary.login.repo

import sobject.ItemContent
import sobject.SObjectRecord

/*
 * The model names GetDataFromLocalDB's refresh…/get…FromSmartStore members give their state
 * holders. Most loaders they run publish the records of a local query: synced records
 * (SObjectRecord around the model of the soup: TreatmentRecord, MpcRecordInfo, VatRecord,
 * ElrinexItem, RensaTor, PhotoDocument …); each name stands for what is published there.
 */

// One record of a local query (an SObjectRecord holding the soup's model).
typealias ElrinexHistoryReplicaModel = SObjectRecord
typealias PreviousTreatmentOutcomeModel = SObjectRecord
typealias RecentAnimalTreatmentReplicaModel = SObjectRecord
typealias RecentTreatmentReplicaModel = SObjectRecord
typealias SelectedAnimalIDFromDiagnosisIDModel = SObjectRecord
typealias SickDeadQueryModel = SObjectRecord
typealias WindSpeedReplicaModel = SObjectRecord
typealias DQMSFarmSeasonTableModel = SObjectRecord
typealias TreatDataQueryModel = SObjectRecord
typealias RTVModel = SObjectRecord
typealias AnimalsQueryModel = SObjectRecord
typealias FileDataModel = SObjectRecord
typealias CreateEditSeasonalRecordModel = SObjectRecord
typealias DQMSFarmsSettingsTableModel = SObjectRecord
typealias RecentTreatedAnimalsData = SObjectRecord
typealias RecentlyTreatedCustomDiagnostics = SObjectRecord
typealias TreatmentExtraDataModel = SObjectRecord
typealias RecordListQueryModel = SObjectRecord
typealias RensaTorRecordItem = SObjectRecord
typealias RensaTorItem = SObjectRecord
typealias RecordPageRecordsQueryModel = SObjectRecord

// One group of the to-do lists (a treatment due today or later, with its doses).
typealias TodayQueryModel = app.elrinex.history.SortKey

// The whole record list of a local query.
typealias CheckRecordEntryList = List<SObjectRecord>
typealias RecordPageListModel = List<SObjectRecord>
typealias RecordPageEntryListModelFDR = List<SObjectRecord>

// The reasons for use named on the farm's land applications.
typealias DosesForReasonModel = List<String>

// The farms' user settings summary: the settings content of each visible farm.
typealias DQMSFarmSetupSettingsQuery = ArrayList<ItemContent>

// The season-to-date status of the farm dairy record page (the text the loader publishes).
typealias SeasonToDateQueryModel = String
