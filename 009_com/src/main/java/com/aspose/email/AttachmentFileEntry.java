/*
 * Content entry for an attachment addressed only by an identifier string, holding no attachment of
 * its own. setContent converts the incoming string through AttachmentMapper, using this entry's
 * path, and stores the result as the value.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

class AttachmentFileEntry extends ContentEntry<MapiAttachment>
{
	private final ItemIdentifier uri;

	public AttachmentFileEntry(EntryContext context, final String uri)
	{
		super(context);
		this.uri = ItemIdentifier.parse(uri);
	}

	@Override
	public String getPath()
	{
		// The path is the identifier path and the id joined by a slash, with no suffix.
		return r.a(new String[]{uri.getPath(), "/", uri.getId()});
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
	protected void setContent(String value)
	{
		this.setValue(
				AttachmentMapper.convertAttachment(new c(value), uri, getPath()));
	}

}
