/*
 * Runs on the IO dispatcher and sends one create request built from the feedback's object type and
 * its JSON fields. A failed response is only logged, never retried or passed back.
 */
package app.dairy.tasks

import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import settings.FeedbackRequest

/** Sends the user's feedback to the org as a Case, over the session's connection. */
class FeedbackSendRoutine(private val viewModel: TreatmentViewModel, private val feedback: FeedbackRequest) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // Uses the session's client when there is one, else builds one for the current user;
            // with neither, nothing is sent.
            val client = viewModel.sessionState ?: RestClient(viewModel.currentUser ?: return@withContext)
            val answer = client.sendSync(RestRequest.getRequestForCreate(RestRequest.API_VERSION, feedback.getSObjectType(), feedback.populateJson(JSONObject())))
            if (!answer.isSuccess) android.util.Log.w("FeedbackSendRoutine", answer.toString())
        }
    }
}
