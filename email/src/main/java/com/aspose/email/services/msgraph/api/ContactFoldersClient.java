/*
 * Lists and creates contact folders under the path given at construction, using the inherited GET
 * and POST helpers. Each JSON object in a reply becomes a GraphContactFolder.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphContactFolder;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ContactFoldersClient extends BaseGraphClient {

	public ContactFoldersClient(MsGraphClient graphClient, String basePath) {
		super(graphClient, basePath);
	}

	/**
	 * Keeps the order of the response's value array; an empty array yields an empty list.
	 */
	public List<GraphContactFolder> list() throws IOException {
		HttpResponse response = doGet(basePath);
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphContactFolder> folders = new ArrayList<GraphContactFolder>();
		for (ContactSourceEntry val : values) {
			folders.add(GraphContactFolder.fromJson(val));
		}
		return folders;
	}

	/**
	 * Appends the options' query string after "?", so the options cannot be null.
	 */
	public List<GraphContactFolder> list(QueryOptions options) throws IOException {
		HttpResponse response = doGet(basePath + "?" + options.toQueryString());
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphContactFolder> folders = new ArrayList<GraphContactFolder>();
		for (ContactSourceEntry val : values) {
			folders.add(GraphContactFolder.fromJson(val));
		}
		return folders;
	}

	/**
	 * Only displayName is sent, and the folder is parsed from the reply, so fields set by the
	 * server appear in the result.
	 */
	public GraphContactFolder create(String displayName) throws IOException {
		ContactSourceEntry body = new ContactSourceEntry().put("displayName", (Object) displayName);
		return GraphContactFolder.fromJson(parseObject(doPost(basePath, body)));
	}
}
