/*
 * Finds the top level contact folder by reading a folder list from a fixed path. It then runs a
 * second GraphFolderInfoUri request, through executeWithRetry, for the chosen folder and returns
 * that GraphFolderInfo. The result stays null when the reply is empty or no folder id is found.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.propertyaccess.TypeConverter;

class ContactFoldersUri extends AbstractRestRequest<GraphFolderInfo> {
	public ContactFoldersUri(GraphClientImpl cl) {
		super(cl);
		warnings.addItem(zbpb.a(new byte[]{}));
	}

	private final EntryIdentifier parsedUri = EntryIdentifier.parseId(GraphKnownFolders.ContactFolders);

	@Override
	public String getFilter() {

		return zbpb.a(new byte[]{});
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
		// The result is cleared first, so every early return below leaves null.
		setResult((GraphFolderInfo)null);
		if (StringHelper.isNullOrEmpty(text)) {
			return;
		}

		JsonReader json = new JsonReader(text);

		// the last listed folder is taken as the top level one
		String topLevelFolderId = null;
		if (json.contains(zbpb.a(new byte[]{}))) {
			// Each element overwrites the id, so only the last element counts. If that last
			// element lacks the field, the id falls back to null and nothing is fetched.
			for (JsonReader item : (Iterable<JsonReader>) (Iterable) json.getArray(zbpb.a(new byte[]{}))) {
				topLevelFolderId = item.getStringOrDefault(zbpb.a(new byte[]{}), (String) null);
			}
		}

		if (topLevelFolderId == null)
			return;

		// The chosen folder is wrapped as a type 3 identifier with version 0 and encoded, so the
		// follow-up request uses the base class resource target.
		EntryIdentifier eid = new EntryIdentifier(3, topLevelFolderId, null,
				zbpb.a(new byte[]{}), 0, null);
		GraphFolderInfoUri infoRequest = new GraphFolderInfoUri(TypeConverter.castTo(getClient(), GraphClientImpl.class),
				EntryIdentifier.encodeId(eid));
		setResult(infoRequest.executeWithRetry());
	}
}
