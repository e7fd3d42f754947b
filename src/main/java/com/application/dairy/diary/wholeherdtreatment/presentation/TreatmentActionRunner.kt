/*
 * Runs one of three UI actions, picked by flag, when invoked as a no-argument callback. Each
 * branch casts the untyped p1 and p2 to its own types, so a wrong pairing throws
 * ClassCastException. Flag 0 clears AnimalIdState editing and calls m on the NavHostController,
 * flag 1 bounds and shows a DatePickerDialog, and any other flag starts AnimalTreatmentActivity,
 * calls m and clears pendingNavigation.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import i4.m
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import com.application.dairy.diary.login.activity.MainActivity
import treatment.TreatmentRecord
import dorravik.AnimalIdState
import app.dairy.util.DairyUtils
import app.dairy.tasks.TreatmentViewModel

class TreatmentActionRunner(
    private val flag: Int,
    private val p1: Any,
    private val p2: Any
):() -> Unit{

    override fun invoke() {
        action()
    }

    private fun action(){
        when(flag){
            0->{
                (p1 as AnimalIdState).isEditing.value = false
                (p2 as NavHostController).m()
            }

            1->{
                // Any failure reading the first record's date, such as an empty list or a null
                // date, falls back to an empty string.
                val currentDate = try {
                    val rList = (p1 as TreatmentViewModel).treatmentRecords.value
                    (rList[0].sObject as TreatmentRecord).treatmentDate!!
                }catch (e: Exception){
                    ""
                }
                val treatmentDate = DairyUtils.parseIsoDateTimeMillis(currentDate)
                val defaultMaxDate = System.currentTimeMillis()
                (p2 as DatePickerDialog).apply {
                    // A treatment date later than now would put minDate past maxDate, so minDate
                    // is clamped to now and only the current moment's day stays selectable.
                    if(treatmentDate > defaultMaxDate){
                        datePicker.minDate = defaultMaxDate
                    } else{
                        datePicker.minDate = treatmentDate
                    }
                    datePicker.maxDate = defaultMaxDate
                }.show()
            }

            else->{
                // p1 must be a MainActivity here, since it is cast to that type after the activity
                // starts.
                val mContext = p1 as Context
                val intentDailyActivity = Intent(mContext, AnimalTreatmentActivity::class.java)
                // REORDER_TO_FRONT brings an existing AnimalTreatmentActivity forward instead of
                // stacking a new one.
                intentDailyActivity.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                mContext.startActivity(intentDailyActivity)
                (p2 as NavHostController).m()
                (mContext as MainActivity).pendingNavigation = false
            }
        }
    }
}
