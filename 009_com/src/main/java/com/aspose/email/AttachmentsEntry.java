/*
 * Collection entry for the attachments under one item. setContent reads a named member of the
 * incoming collection value and converts it with AttachmentMapper into a MapiAttachmentCollection,
 * which it stores as the value.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

class AttachmentsEntry extends CollectionEntry<MapiAttachmentCollection>
{
	private final ItemIdentifier uri;

	public AttachmentsEntry(EntryContext context, final String uri)
	{
		super(context);
		this.uri = ItemIdentifier.parse(uri);
	}

	@Override
	public String getPath()
	{
		// Joins the identifier path, a slash, the id and a decoded suffix.
		return r.a(new String[]{uri.getPath(), "/", uri.getId(), StringDecoder.decode(new byte[]{})});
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

	@Override
	protected void setContent(c value)
	{
		setValue(AttachmentMapper.convertAttachments(
				value.ld(StringDecoder.decode(new byte[]{})), uri, getPath()));
	}
}
