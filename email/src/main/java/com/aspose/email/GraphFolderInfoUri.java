/*
 * Requests information about one folder and returns a GraphFolderInfo built from the JSON reply,
 * the parsed id and a folder path. A null or blank id is rejected with AsposeArgumentException
 * before any parsing.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

import java.io.File;

class GraphFolderInfoUri extends AbstractRestRequest<GraphFolderInfo> {
	public GraphFolderInfoUri(GraphClientImpl cl, String folderId) {
		super(cl);
		if (folderId == null || "".equals(StringHelper.trim(folderId))) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbpb.a(new byte[]{}));
		}
		this.parsedUri = EntryIdentifier.parseId(folderId);
		warnings.addItem(zbpb.a(new byte[]{}));
	}

	private final EntryIdentifier parsedUri;

	@Override
	public String getFilter() {

		// Without an item id the entity type alone is the path. Otherwise the path is the entity
		// type, a slash and the item id.
		String itemId = parsedUri.getItemId() == null ? "" : parsedUri.getItemId();
		if (StringHelper.trim(itemId).length() == 0) {
			return parsedUri.getEntityType();
		}

		return StringHelper.concat(new String[]{parsedUri.getEntityType(), "/", parsedUri.getItemId()});
	}

	@Override
	public int getResourceType() {

		return parsedUri == null || parsedUri.getVersion() == 0 ? super.getResourceType() : parsedUri.getVersion();
	}

	@Override
	public String getResourceId2() {

		return parsedUri == null || parsedUri.getVersion() == 0 ? super.getResourceId2() : parsedUri.getOwnerId();
	}

	@Override
	protected void onResponseText(String text) {
		String folder = parsedUri.getEntityType();

		// without an item id the parent path names the folder
		if ((parsedUri.getItemId() == null || "".equals(parsedUri.getItemId().trim()))
				&& folder.indexOf("/") > 0) {
			// File.getParent drops the last segment, so a/b/c becomes a/b. The indexOf check above
			// leaves paths with no slash, or only a leading one, unchanged.
			folder = new File(folder).getParent();
		}
		setResult(GraphFolderInfo.fromJson(new JsonReader(text), parsedUri, folder));
	}

}
