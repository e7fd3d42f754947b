/*
 * Submits a monthly hygiene assessment for the selected farm. It reloads that farm's stored
 * records and page entries, then creates a diary record or reuses one whose external id matches
 * the selected month, and builds its pages from the filtered question config. The whole body runs
 * under the view model's mutex, so overlapping submissions run one after another. The loading flag
 * is set on the main dispatcher before the work and cleared after it. Records are created with
 * addLocalRecord when the farm has no stored records, and with saveRecord when it has records but
 * none for this month.
 */
package app.dairy.tasks

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.monthlyhyginecheck.model.Questions
import dateutils.currentDateTime
import dateutils.monthDate
import dateutils.monthKey
import dateutils.monthTitle
import dateutils.periodKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import records.DiaryRecord

/**
 * month selects the cooling variant: "February" and "October" keep EXTENDED_MILK_COOLING items,
 * and every other value keeps MILK_COOLING items. includeExtended adds the extended question
 * group.
 */
suspend fun TreatmentViewModel.SubmitHygieneAssessment(
    questions: Questions,
    includeExtended: Boolean,
    loading: MutableState<Boolean>,
    month: String
) {
    mutex.withLock {
        withContext(Dispatchers.Main) { loading.value = true }
        // With no farm selected (index -1), nothing is read or written and only the loading flag
        // is toggled.
        if (selectedFarmIndex.value > -1) {
            val db = GetDataFromLocalDB(userAccountRepo)
            // This fills hygieneRecords before the branch below reads it, so the create-or-reuse
            // decision sees the farm's stored records.
            db.refreshRecordsListFromSmartStore(
                recordsState = hygieneRecords,
                accountId = farms.value[selectedFarmIndex.value].id,
                accountName = farms.value[selectedFarmIndex.value].name ?: ""
            )
            // The loaded entries are later passed to buildRecordPages, and in the no-records
            // branch they decide whether pages are built at all.
            db.refreshRecordPageEntryListFromSmartStore(
                pageEntriesState = recordPageEntries,
                accountId = farms.value[selectedFarmIndex.value].id,
                recordKey = pageEntryKey.value
            )

            val title = monthTitle(selectedYear, selectedMonth)
            val period = periodKey(selectedYear, selectedMonth)
            val monthCode = monthKey(selectedYear, selectedMonth)
            val accountId = if (selectedFarmIndex.value < 0) "" else farms.value[selectedFarmIndex.value].id

            if (hygieneRecords.value.isNotEmpty()) {
                // Records already stored locally for the selected farm and month
                val matching = hygieneRecords.value.filter {
                    // A record matches when its externalId is the farm id, an underscore, then
                    // monthCode. For example, farm "A1" with monthCode "M" gives "A1_M".
                    it.data.externalId == farms.value[selectedFarmIndex.value].id + "_" + monthCode
                }
                if (matching.isEmpty()) {
                    val externalId = if (selectedFarmIndex.value >= 0) {
                        farms.value[selectedFarmIndex.value].id + "_" + monthCode
                    } else {
                        ""
                    }
                    val date = monthDate(selectedYear, selectedMonth)
                    val createdDate = currentDateTime()
                    // "\$" is a literal dollar sign, so every '$' is stripped from the title.
                    val recordTitle = ("Monthly Hygiene Assessment - " + title).replace("\$", "")
                    // accountId is the farm id here, so recordName and uniqueName come out as the
                    // same farm-id-dash-period string.
                    val recordName = accountId + "-" + period
                    val ownerId = userId
                    val lastModifiedDate = currentDateTime()
                    val uniqueName = farms.value[selectedFarmIndex.value].id + "-" +
                            periodKey(selectedYear, selectedMonth)
                    val accountName = if (selectedFarmIndex.value >= 0) {
                        farms.value[selectedFarmIndex.value].name
                    } else {
                        ""
                    }
                    // This branch stores the new record with saveRecord. The empty-store branch
                    // uses addLocalRecord instead.
                    saveRecord(
                        DiaryRecord(
                            date = date,
                            name = recordName,
                            accountName = accountName,
                            accountId = accountId,
                            createdDate = createdDate,
                            externalId = externalId,
                            status = "SUBMITTED_VIA_APP",
                            recordType = "Monthly Hygiene Assessment",
                            uniqueName = uniqueName,
                            title = recordTitle,
                            ownerId = ownerId,
                            lastModifiedDate = lastModifiedDate
                        )
                    )

                    // Entries are kept when their groupTitle equals either monthLabel or
                    // monthName.
                    val monthItems = questions.monthConfig?.filter {
                        it?.groupTitle == monthLabel || it?.groupTitle == monthName
                    }
                    val coolingItems = questions.monthConfig
                        ?.filter { it?.groupTitle == coolingGroupTitle }
                        ?.filter {
                            // The comparison is exact and case-sensitive. For example, "March"
                            // drops EXTENDED_MILK_COOLING and keeps MILK_COOLING, while "february"
                            // in lower case does the same.
                            if (month != "February" && month != "October") {
                                it?.type != "EXTENDED_MILK_COOLING"
                            } else {
                                it?.type != "MILK_COOLING"
                            }
                        }
                    // When extended questions are excluded, an empty list is passed rather than
                    // null.
                    val extendedItems = if (includeExtended) {
                        questions.monthConfig?.filter { it?.groupTitle == extendedGroupTitle }
                    } else {
                        emptyList()
                    }
                    // Pages are attached to the current localRecordId value, not to an id read
                    // back from the record just saved.
                    buildRecordPages(
                        monthItems,
                        coolingItems,
                        extendedItems,
                        localRecordId.value,
                        recordPageEntries.value
                    )
                } else {
                    // Records created on a device and not yet synced are updated in the recording store
                    val source = matching.first().data.source
                    // Both checks handle a null source: the first by its explicit null test, the
                    // second through the safe call compared with true.
                    if ((source != null && source.contains("Android")) ||
                        matching.first().data.source?.contains("iOS") == true
                    ) {
                        // Only a device-created record with no server id (id null or empty) is
                        // rewritten in the recording store, as a copy of its data under its
                        // localId.
                        if (matching.first().data.id.isNullOrEmpty()) {
                            recordingRepo.updateRecord(matching.first().localId, matching.first().data.copy())
                        }
                    }

                    val monthItems = questions.monthConfig?.filter {
                        it?.groupTitle == monthLabel || it?.groupTitle == monthName
                    }
                    val coolingItems = questions.monthConfig
                        ?.filter { it?.groupTitle == coolingGroupTitle }
                        ?.filter {
                            if (month != "February" && month != "October") {
                                // Unlike the other two branches, this one strips double quotes
                                // from type before comparing, so a type stored with surrounding
                                // quotes still matches.
                                it?.type?.replace("\"", "") != "EXTENDED_MILK_COOLING"
                            } else {
                                it?.type?.replace("\"", "") != "MILK_COOLING"
                            }
                        }
                    val extendedItems = if (includeExtended) {
                        questions.monthConfig?.filter { it?.groupTitle == extendedGroupTitle }
                    } else {
                        emptyList()
                    }
                    // Pages are built against the first matching record's localId, so an existing
                    // month's record gets its pages rebuilt rather than a new record being made.
                    buildRecordPages(
                        monthItems,
                        coolingItems,
                        extendedItems,
                        matching[0].localId,
                        recordPageEntries.value
                    )
                }
            } else {
                val externalId = if (selectedFarmIndex.value >= 0) {
                    farms.value[selectedFarmIndex.value].id + "_" + monthCode
                } else {
                    ""
                }
                val date = monthDate(selectedYear, selectedMonth)
                val createdDate = currentDateTime()
                val recordTitle = ("Monthly Hygiene Assessment - " + title).replace("\$", "")
                val recordName = accountId + "-" + period
                val ownerId = userId
                val lastModifiedDate = currentDateTime()
                val uniqueName = farms.value[selectedFarmIndex.value].id + "-" +
                        periodKey(selectedYear, selectedMonth)
                val accountName = if (selectedFarmIndex.value >= 0) {
                    farms.value[selectedFarmIndex.value].name
                } else {
                    ""
                }
                addLocalRecord(
                    DiaryRecord(
                        date = date,
                        name = recordName,
                        accountName = accountName,
                        accountId = accountId,
                        createdDate = createdDate,
                        externalId = externalId,
                        status = "SUBMITTED_VIA_APP",
                        recordType = "Monthly Hygiene Assessment",
                        uniqueName = uniqueName,
                        title = recordTitle,
                        ownerId = ownerId,
                        lastModifiedDate = lastModifiedDate
                    )
                )
                // Pages are built here only when no page entries were loaded for pageEntryKey.
                // Otherwise the new record gets no pages in this call.
                if (recordPageEntries.value.isEmpty()) {
                    val values = questions.monthConfig?.filter {
                        it?.groupTitle == monthLabel || it?.groupTitle == monthName
                    }
                    val coolingItems = questions.monthConfig
                        ?.filter { it?.groupTitle == coolingGroupTitle }
                        ?.filter {
                            if (month != "February" && month != "October") {
                                it?.type != "EXTENDED_MILK_COOLING"
                            } else {
                                it?.type != "MILK_COOLING"
                            }
                        }
                    val extendedItems = if (includeExtended) {
                        questions.monthConfig?.filter { it?.groupTitle == extendedGroupTitle }
                    } else {
                        emptyList()
                    }
                    buildRecordPages(
                        values,
                        coolingItems,
                        extendedItems,
                        localRecordId.value,
                        recordPageEntries.value
                    )
                }
            }
        }
        // This runs after every path, including when no farm is selected, so the indicator is
        // cleared once the locked work finishes normally.
        withContext(Dispatchers.Main) { loading.value = false }
    }
}
