package app.sync2;

import app.elrinex.history.AgriProductsRepository;
import app.sync.PhotoDocument;
import app.sync.RecordParser;
import com.salesforce.androidsdk.accounts.UserAccount;
import kotlinx.coroutines.Dispatchers;

/**
 * Supplies the content document link table and its sync names to the repository base. Its sync up
 * sends the files saved on the device (ContentDocumentLinkSyncUpTarget).
 */
public final class ContentDocumentLinkSync extends AgriProductsRepository {
    public final RecordParser syncTable;
    public final String objectName;
    public final String syncDownName;
    public final String syncUpName;

    public ContentDocumentLinkSync(UserAccount account) {
        super(account, Dispatchers.getIO());
        this.syncTable = PhotoDocument.CONTENT_DOCUMENT_LINKS;
        this.objectName = "ContentDocumentLinkForFD";
        this.syncDownName = "SyncContentDocumentLinkForFD";
        this.syncUpName = "syncUpContentDocumentLinkForFD";
    }

    @Override
    public final RecordParser getSyncTable() {
        return this.syncTable;
    }

    @Override
    public final String getObjectName() {
        return this.objectName;
    }

    @Override
    public final String getSyncDownName() {
        return this.syncDownName;
    }

    @Override
    public final String getSyncUpName() {
        return this.syncUpName;
    }
}
