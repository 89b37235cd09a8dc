/*
 * Entry of kind 4 that refers to an attachment only by its object URI. The URI is given directly
 * or read from the attachment's OBJECT_URI property. The entry has no content handling and exposes
 * only path, order and title.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class AttachmentUriEntry extends ContentEntry<MapiAttachment>
{
	private final ItemIdentifier uri;

	public AttachmentUriEntry(EntryContext context, final String uri)
	{
		super(context);
		this.uri = ItemIdentifier.parse(uri);
	}

	public AttachmentUriEntry(EntryContext context, final MapiAttachment attachment)
	{
		super(context);
		// Only the parsed URI is kept; the attachment object itself is not stored.
		uri = ItemIdentifier.parse(attachment.getProperty(KnownPropertyList.OBJECT_URI).getString());
	}

	@Override
	public String getPath()
	{
		return r.a(new String[]{uri.getPath(), "/", uri.getId()});
	}

	@Override
	protected int getKind()
	{
		return 4;
	}

	@Override
	public int getOrder()
	{
		return uri == null || uri.getOrder() == 0 ? super.getOrder() : uri.getOrder();
	}

	@Override
	public String getTitle()
	{
		return uri == null || uri.getOrder() == 0 ? super.getTitle() : uri.getTitle();
	}
}
