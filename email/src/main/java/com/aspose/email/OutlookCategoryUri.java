/*
 * Fetches one Outlook category by encoded id and returns an OutlookCategory whose id is re-encoded
 * from the reply. The path is always OutlookCategory.defaultValue, a slash and the item id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class OutlookCategoryUri extends AbstractRestRequest<OutlookCategory> {
	public OutlookCategoryUri(SyncContext cl, String categoryId) {
		super(cl);
		this.parsedUri = EntryIdentifier.parseId(categoryId);
	}

	private EntryIdentifier parsedUri;

	@Override
	public String getFilter() {

		return StringHelper.concat(new String[]{OutlookCategory.defaultValue, "/", parsedUri.getItemId()});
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
		JsonReader json = new JsonReader(text);

		// This builds a type 4 identifier that carries the owner id only when the version is
		// nonzero. That matches the resource rule above, so the encoded id addresses the same
		// mailbox.
		EntryIdentifier responseUri = new EntryIdentifier(4, json.getString(""), null,
				OutlookCategory.defaultValue, parsedUri == null ? 0 : parsedUri.getVersion(),
						parsedUri == null || parsedUri.getVersion() == 0 ? null : parsedUri.getOwnerId());

		OutlookCategory category = new OutlookCategory(json.getString(zbpb.a(new byte[]{})), -1);
		// The color text from the reply is upper-cased before it is set.
		category.setColor(json.getString(zbpb.a(new byte[]{})).toUpperCase());
		category.setId(EntryIdentifier.encodeId(responseUri));

		setResult(category);
	}
}
