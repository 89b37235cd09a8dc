/*
 * Describes a request for one attachment, addressed either by an id string or by the OBJECT_URI
 * property stored on a MapiAttachment. The path is the entity type, a slash and the item id, and
 * the resource target comes from the identifier's version and owner.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class AttachmentUri extends AbstractRestRequest<MapiAttachment> {
	private final EntryIdentifier parsedUri;

	public AttachmentUri(GraphClientImpl cl, String messageId) {
		super(cl);
		this.parsedUri = EntryIdentifier.parseId(messageId);
	}

	/**
	 * The attachment must carry an OBJECT_URI property, and its string value is parsed the same
	 * way as the id passed to the other constructor.
	 */
	public AttachmentUri(GraphClientImpl cl, MapiAttachment attachment) {
		super(cl);
		this.parsedUri = EntryIdentifier.parseId(attachment.getProperty(KnownPropertyList.OBJECT_URI).getString());
	}

	@Override
	public String getFilter() {
		return StringHelper.concat(new String[]{parsedUri.getEntityType(), "/", parsedUri.getItemId()});
	}

	@Override
	protected int getOffset() {
		return 4;
	}

	@Override
	public int getResourceType() {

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
}
