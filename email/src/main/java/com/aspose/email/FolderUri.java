/*
 * Addresses a folder by its encoded id. The change key parsed from the id is set as the result up
 * front. The path and resource target then depend on the identifier's type.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;

class FolderUri extends AbstractRestRequest<Object> {

	private final EntryIdentifier parsedUri;

	public FolderUri(SyncContext cl, String folderUri) {
		super(cl);
		if (folderUri == null || "".equals(StringHelper.trim(folderUri))) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbpb.a(new byte[]{}));
		}

		parsedUri = EntryIdentifier.parseId(folderUri);
		setResult(parsedUri.getChangeKey());
	}

	@Override
	protected int getOffset() {
		return 4;
	}

	@Override
	public String getFilter() {
		TextBuffer textBuffer = new TextBuffer();
		// Types 8 and 9 produce no path, because they are addressed only through the resource type
		// and resource id below.
		switch (parsedUri.getType()) {
			case 8:
			case 9:
				return null;
		}

		String entityType = parsedUri.getEntityType() == null ? "" : parsedUri.getEntityType();
		if (!"".equals(StringHelper.trim(entityType))) {
			textBuffer.append(parsedUri.getEntityType());
			// Example: entity type A and item id X give A/X, and so does A/ with X, without a
			// double slash. An empty entity type yields the item id alone.
			if (!StringHelper.endsWith(parsedUri.getEntityType(), "/")) {
				textBuffer.append("/");
			}
		}
		textBuffer.append(parsedUri.getItemId());

		return textBuffer.toString();
	}

	@Override
	public int getResourceType() {
		// Type 8 maps to resource type 1 and type 9 to 2. In both cases the item id serves as the
		// resource id.
		switch (parsedUri.getType()) {
			case 8:
				return 1;
			case 9:
				return 2;
		}
		return parsedUri.getVersion() == 0 ? super.getResourceType() : parsedUri.getVersion();
	}

	@Override
	public String getResourceId2() {
		switch (parsedUri.getType()) {
			case 8:
			case 9:
				return parsedUri.getItemId();
		}
		return parsedUri.getVersion() == 0 ? super.getResourceId2() : parsedUri.getOwnerId();
	}

}
