package datasource

import app.sync2.AnimalTreatmentSync
import app.sync2.DiagnosisSync
import com.salesforce.androidsdk.accounts.UserAccount

/** The soups a whole herd treatment is saved to and synced up from (syncUpDiagnosis, syncUpAnimalTreatment). */
class SyncDataSource(user: UserAccount) {
    @JvmField val diagnoses = DiagnosisSync(user)
    @JvmField val treatments = AnimalTreatmentSync(user)
}
