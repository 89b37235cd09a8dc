/*
 * Requests one attachment through a SyncContext and converts the JSON reply into a MapiAttachment.
 * The parsed id supplies both the request path and the EntryId handed to the converter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class AttachmentPropertyUri extends AbstractRestRequest<MapiAttachment> {
	public AttachmentPropertyUri(SyncContext cl, String attachmentId) {
		super(cl);
		parsedUri = EntryIdentifier.parseId(attachmentId);
	}

	protected final EntryIdentifier parsedUri;

	@Override
	public String getFilter() {
	
		return StringHelper.concat(new String[]{parsedUri.getEntityType(), "/", parsedUri.getItemId()});
	}

	@Override
	public int getResourceType() {

		// Version 0 marks an identifier with no owner of its own, so the base class values are
		// used. Otherwise the identifier's version and owner id take over, and the other requests
		// here follow the same rule.
		if (parsedUri == null || parsedUri.getVersion() == 0) {
			return super.getResourceType();
		} else {
			return parsedUri.getVersion();
		}
	}

	@Override
	public String getResourceId2() {

		if (parsedUri == null || parsedUri.getVersion() == 0) {
			return super.getResourceId2();
		} else {
			return parsedUri.getOwnerId();
		}
	}

	@Override
	protected void onResponseText(String text) {

		setResult(MapiAttachmentConverter.toMapiAttachment(new JsonReader(text), new EntryId(parsedUri.getType(), parsedUri.getItemId(), parsedUri.getChangeKey(), parsedUri.getEntityType(), parsedUri.getVersion(), parsedUri.getOwnerId()), getFilter()));
	}

}
