package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.ExportItemResponse;
import com.aspose.email.services.msgraph.model.ImportMailboxItemRequest;
import com.aspose.email.services.msgraph.model.ImportMailboxItemResponse;
import com.aspose.email.services.msgraph.model.ImportMode;
import com.aspose.email.services.msgraph.model.MailboxItemImportSession;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on a mailbox: its folders and items, export and import.
 */
public final class MailboxClient extends BaseGraphClient {

    public MailboxClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    public MailboxFoldersClient folders() {
        return new MailboxFoldersClient(graphClient, basePath + "/folders");
    }

    /** Items of a specific folder in this mailbox. */
    public MailboxItemsClient items(String folderId) {
        // folderId is concatenated into the path as given.
        return new MailboxItemsClient(graphClient, basePath + "/folders/" + folderId + "/items");
    }

    /** Create an import session whose import URL is used by importItem. */
    public MailboxItemImportSession createImportSession() throws IOException {
        // This call posts without a request body.
        return MailboxItemImportSession.fromJson(parseObject(doPostNoBody(basePath + "/createImportSession")));
    }

    /** Import an item to a specific import URL. */
    public ImportMailboxItemResponse importItem(String importUrl, ImportMailboxItemRequest request) throws IOException {
        // importUrl is used as the full request URL instead of a path under basePath. It is sent
        // through doPostPreauth, not doPost.
        return ImportMailboxItemResponse.fromJson(parseObject(doPostPreauth(importUrl, request.toJson())));
    }

    /** Import an item through an existing import session. */
    public ImportMailboxItemResponse importItem(MailboxItemImportSession session, ImportMailboxItemRequest request) throws IOException {
        return importItem(session.getImportUrl(), request);
    }

    /**
     * Import the data of an exported item into the target folder with
     * ImportMode.CREATE.
     *
     * @param session        A previously-created MailboxItemImportSession.
     * @param targetFolderId Destination folder.
     * @param exported       One ExportItemResponse from exportItems.
     * @return The ImportMailboxItemResponse for the new item.
     * @throws IOException On any failure during import.
     * @throws IllegalArgumentException If exported is null or has no data.
     */
    public ImportMailboxItemResponse importExportedItem(
            MailboxItemImportSession session,
            String targetFolderId,
            ExportItemResponse exported) throws IOException {
        // This check runs before any request. When the export reports an error, its code is added
        // to the exception message.
        if (exported == null || !exported.hasData()) {
            throw new IllegalArgumentException("exported item has no data to import"
                    + (exported != null && exported.hasError()
                       ? " (error: " + exported.getErrorCode() + ")" : ""));
        }
        // Only the target folder, CREATE mode and the base64 data carry over from the export.
        ImportMailboxItemRequest request = ImportMailboxItemRequest.builder()
                .folderId(targetFolderId)
                .mode(ImportMode.CREATE)
                .dataBase64(exported.getDataBase64())
                .build();
        return importItem(session, request);
    }

    /** Maximum number of item ids accepted per export call. */
    public static final int MAX_EXPORT_ITEMS = 20;

    /**
     * Export up to MAX_EXPORT_ITEMS items per call; larger or empty lists
     * throw IllegalArgumentException.
     */
    public List<ExportItemResponse> exportItems(List<String> itemIds) throws IOException {
        // buildExportRequest repeats these checks, so keep both limits and messages in step. For
        // example, 20 ids pass and 21 throw before any request is sent.
        if (itemIds == null || itemIds.isEmpty()) {
            throw new IllegalArgumentException("itemIds must not be empty");
        }
        if (itemIds.size() > MAX_EXPORT_ITEMS) {
            throw new IllegalArgumentException(
                    "exportItems accepts at most " + MAX_EXPORT_ITEMS + " ids per call, got " + itemIds.size());
        }
        // A failed request surfaces as IOException and no partial results are returned.
        HttpResponse infoResp = doPost(basePath + "/exportItems", buildExportRequest(itemIds));
        return parseExportItems(infoResp);
    }

    /**
     * Post the same export request to the given export URL.
     *
     * @param exportUrl The export URL to post to.
     * @param itemIds   The ids to export; the same limits as exportItems apply.
     * @return Per-item results.
     * @throws IOException On any failure.
     */
    public List<ExportItemResponse> retryExportAt(String exportUrl, List<String> itemIds) throws IOException {
        // Only exportUrl is checked here. The itemIds limits are enforced by buildExportRequest.
        if (exportUrl == null || exportUrl.isEmpty()) {
            throw new IllegalArgumentException("exportUrl must not be empty");
        }
        HttpResponse infoResp = doPost(exportUrl, buildExportRequest(itemIds));
        return parseExportItems(infoResp);
    }

    /**
     * Build the shared export request body, enforcing the
     * MAX_EXPORT_ITEMS cap.
     */
    private ContactSourceEntry buildExportRequest(List<String> itemIds) {
        // Both exportItems and retryExportAt pass through here, so these limits also guard
        // retryExportAt.
        if (itemIds == null || itemIds.isEmpty()) {
            throw new IllegalArgumentException("itemIds must not be empty");
        }
        if (itemIds.size() > MAX_EXPORT_ITEMS) {
            throw new IllegalArgumentException(
                    "exportItems accepts at most " + MAX_EXPORT_ITEMS + " ids per call, got " + itemIds.size());
        }
        JsonArray arr = new JsonArray();
        // Ids are copied in list order. Duplicates are kept.
        for (int i = 0; i < itemIds.size(); i++) arr.add(itemIds.get(i));
        return new ContactSourceEntry().put("itemIds", (Object) arr);
    }

    /** Shared response parser for exportItems and retryExportAt. */
    private List<ExportItemResponse> parseExportItems(HttpResponse infoResp) {
        // Results come one per entry from parseValueList, in the same order.
        List<ContactSourceEntry> arr = parseValueList(infoResp);
        List<ExportItemResponse> out = new ArrayList<ExportItemResponse>(arr.size());
        for (int i = 0; i < arr.size(); i++) {
            out.add(ExportItemResponse.fromJson(arr.get(i)));
        }
        return out;
    }
}
