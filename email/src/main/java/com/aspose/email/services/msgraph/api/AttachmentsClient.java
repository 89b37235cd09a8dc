package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphAttachment;
import com.aspose.email.services.msgraph.model.UploadSession;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Attachments collection at basePath. An attachment is either posted whole with create, or sent
 * through createUploadSession followed by repeated uploadChunk calls.
 */
public final class AttachmentsClient extends BaseGraphClient {

	public AttachmentsClient(MsGraphClient graphClient, String basePath) {
		super(graphClient, basePath);
	}

	public List<GraphAttachment> list() throws IOException {
		HttpResponse response = doGet(basePath);
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphAttachment> attachments = new ArrayList<GraphAttachment>();
		for (ContactSourceEntry val : values) {
			attachments.add(GraphAttachment.fromJson(val));
		}
		return attachments;
	}

	public List<GraphAttachment> list(QueryOptions options) throws IOException {
		// options must be non-null. Its query string is appended after '?' as is.
		HttpResponse response = doGet(basePath + "?" + options.toQueryString());
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphAttachment> attachments = new ArrayList<GraphAttachment>();
		for (ContactSourceEntry val : values) {
			attachments.add(GraphAttachment.fromJson(val));
		}
		return attachments;
	}

	public GraphAttachment create(GraphAttachment attachment) throws IOException {
		HttpResponse response = doPost(basePath, attachment.toJson());
		return GraphAttachment.fromJson(parseObject(response));
	}

	/**
	 * Creates an upload session for an attachment.
	 *
	 * POST {basePath}/createUploadSession
	 *
	 * @param attachmentName  the file name of the attachment
	 * @param contentType     the MIME content type (e.g. "application/octet-stream")
	 * @param totalSize       the total size in bytes of the attachment
	 * @return the upload session metadata containing the upload URL
	 * @throws IOException on HTTP errors
	 */
	public UploadSession createUploadSession(String attachmentName, String contentType, long totalSize) throws IOException {
		// The size declared here should equal the totalSize passed to every uploadChunk call, so
		// that each Content-Range total matches the session.
		ContactSourceEntry attachmentItem = new ContactSourceEntry()
			.put("@odata.type", (Object) "#microsoft.graph.fileAttachment")
			.put("name", (Object) attachmentName)
			.put("contentType", (Object) contentType)
			.putLong("size", totalSize);

		ContactSourceEntry body = new ContactSourceEntry()
			.put("attachmentItem", (Object) attachmentItem);

		HttpResponse response = doPost(basePath + "/createUploadSession", body);
		return UploadSession.fromJson(parseObject(response));
	}

	/**
	 * Uploads a chunk of data to the upload URL from a previously created upload session.
	 *
	 * Sends a PUT request with {@code Content-Range} header to the upload URL.
	 *
	 * @param session    the upload session returned by {@link #createUploadSession}
	 * @param chunk      the byte array containing the data to upload
	 * @param rangeStart the byte offset in the full attachment where this chunk starts
	 * @param totalSize  the total size of the attachment in bytes
	 * @return the completed attachment metadata when the upload answers 201 Created, otherwise null
	 * @throws java.io.IOException if the upload request fails
	 */
	public GraphAttachment uploadChunk(UploadSession session, byte[] chunk, long rangeStart, long totalSize) throws IOException {
		// Content-Range is inclusive at both ends. A 4096-byte chunk at offset 0 of a 10000-byte
		// attachment gives "bytes 0-4095/10000", and the next chunk starts at 4096. An empty chunk
		// gives an end one below its start.
		long rangeEnd = rangeStart + chunk.length - 1;
		String contentRange = "bytes " + rangeStart + "-" + rangeEnd + "/" + totalSize;

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Range", contentRange);
		headers.put("Content-Type", "application/octet-stream");

		// The PUT goes to the session's upload URL rather than basePath, and it carries raw bytes
		// instead of JSON.
		HttpResponse response = graphClient.execute(
			HttpMethod.PUT,
			session.getUploadUrl(),
			chunk,
			headers
		);

		// Only 201 yields metadata. Every other status returned by execute maps to null, so
		// callers keep sending chunks while the result is null.
		if (response.getStatusCode() == HttpURLConnection.HTTP_CREATED) {
			// Upload complete - returns the attachment metadata
			return GraphAttachment.fromJson(new ContactSourceEntry(response.getBodyAsString()));
		}

		// Upload not yet complete
		return null;
	}
}
