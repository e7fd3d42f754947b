package feed

import androidx.lifecycle.ViewModel
import app.sync.PhotoDocument
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.rest.RestRequest
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import queries.querySoup
import queries.sqlValue

/** The feed docket page's PDF download (AppUtils.downloadFeedDocketPdf), from [user]'s org into the app's files. */
class FeedDocketViewModel(private val user: UserAccount) : ViewModel() {

    /**
     * Downloads the docket's PDF [fileName] (the file of its stored ContentDocumentLinkForFD of that name) into the
     * app's folder for [farmName]; its path, or null when the store or the org has no such file.
     */
    fun downloadPdf(farmName: String, fileName: String): String? {
        val c = "ContentDocumentLinkForFD"
        val link = GetDataFromLocalDB(user).querySoup("SELECT {$c:_soup} FROM {$c} WHERE {$c:File_Name} = ${sqlValue(fileName)}",
            PhotoDocument.PARSER).records.firstOrNull()?.sObject as PhotoDocument? ?: return null
        val versionId = link.contentDocument?.optString("LatestPublishedVersionId").orEmpty()
        val connection = URL(user.instanceServer + "/services/data/${RestRequest.API_VERSION}/sobjects/ContentVersion/$versionId/VersionData")
            .openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer ${user.authToken}")
        if (versionId.isEmpty() || connection.responseCode != 200) return null.also { connection.disconnect() }
        val file = File(File(app.compose.support.ComposeUtils.getAppContext().filesDir, farmName).apply { mkdirs() }, fileName)
        connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }
}
