package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphAttachment;
import com.aspose.email.services.msgraph.model.UploadSession;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for Graph attachments.
 */
public final class AttachmentsClient extends GraphBaseClient
{
    public AttachmentsClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /** Lists all attachments (GET). */
    public List<GraphAttachment> list() throws IOException
    {
        // An empty value array gives an empty list, never null, and items keep the order of the
        // response.
        List<JsonReader> values = parseValueList(doGet(basePath));
        List<GraphAttachment> attachments = new ArrayList<GraphAttachment>();
        for (JsonReader element : values)
        {
            attachments.add(GraphAttachment.fromJson(element));
        }
        return attachments;
    }

    /**
     * Lists attachments with query options (GET).
     *
     * @param queryOptions OData query options.
     * @return List of GraphAttachment objects.
     */
    public List<GraphAttachment> list(QueryOptions queryOptions) throws IOException
    {
        // The options follow "?" directly, so basePath must not already carry a query string of
        // its own.
        String url = basePath + "?" + queryOptions.toQueryString();
        List<JsonReader> values = parseValueList(doGet(url));
        List<GraphAttachment> attachments = new ArrayList<GraphAttachment>();
        for (JsonReader element : values)
        {
            attachments.add(GraphAttachment.fromJson(element));
        }
        return attachments;
    }

    /**
     * Creates a new attachment (POST).
     *
     * @param attachment The attachment to create.
     * @return The created GraphAttachment.
     */
    public GraphAttachment create(GraphAttachment attachment) throws IOException
    {
        return GraphAttachment.fromJson(parseObject(doPost(basePath, attachment.toJson())));
    }

    // ===== Large attachment upload session =====

    /**
     * Creates an upload session for large attachment upload (POST).
     * <p>
     * Use the returned UploadSession with the upload URL to upload chunks.
     * </p>
     *
     * @param attachmentName The attachment filename.
     * @param contentType The MIME content type.
     * @param totalSize The total size of the attachment in bytes.
     * @return The upload session.
     */
    public UploadSession createUploadSession(String attachmentName, String contentType, long totalSize) throws IOException
    {
        // Build the attachmentItem metadata
        JsonReader attachmentItem = new JsonReader()
            .put("@odata.type", "#microsoft.graph.fileAttachment")
            .put("name", attachmentName)
            .put("contentType", contentType)
            .putLong("size", totalSize);

        // Wrap in the request body
        JsonReader requestBody = new JsonReader()
            .put("attachmentItem", attachmentItem);

        // The session is requested on a sub-path of this collection, and the metadata is nested
        // under attachmentItem rather than sent at the top level.
        String url = basePath + "/createUploadSession";
        return UploadSession.fromJson(parseObject(doPost(url, requestBody)));
    }

    /**
     * Uploads a chunk of data to an upload session (PUT).
     * <p>
     * This method sends data directly to the upload URL returned by
     * {@link #createUploadSession(String, String, long)} using raw HTTP PUT.
     * </p>
     *
     * @param uploadSession The upload session from createUploadSession.
     * @param data The chunk data to upload.
     * @param rangeStart The starting byte offset of this chunk in the total file.
     * @param totalSize The total size of the attachment.
     * @return GraphAttachment if this was the final chunk, null otherwise.
     */
    public GraphAttachment uploadChunk(UploadSession uploadSession, byte[] data,
                                        long rangeStart, long totalSize) throws IOException
    {
        // The range end is inclusive. For example, rangeStart 0 with 4 bytes of data and totalSize
        // 10 gives "bytes 0-3/10".
        long rangeEnd = rangeStart + data.length - 1;
        String contentRange = "bytes " + rangeStart + "-" + rangeEnd + "/" + totalSize;

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Range", contentRange);
        headers.put("Content-Type", "application/octet-stream");

        // The session's upload URL is used as given and not joined to basePath, and the raw chunk
        // bytes are the request body.
        HttpResponse response = graphClient.execute(HttpMethod.PUT, uploadSession.getUploadUrl(), data, headers);

        // 201 means the upload is complete, response contains the attachment JSON
        if (response.getStatusCode() == 201)
        {
            // Only a 201 body is parsed as an attachment; every other status returns null from
            // this method.
            return GraphAttachment.fromJson(new JsonReader(response.getBodyAsString()));
        }

        // Any other status: no attachment is returned
        return null;
    }
}
