/*
 * Wraps one MAPI attachment as a content entry of kind 1, addressed by an identifier parsed from
 * the given string. getContent serializes the held attachment through AttachmentMapper. setContent
 * converts the returned string, using this entry's identifier and path, and stores the result as
 * the value.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

class AttachmentEntry extends ContentEntry<MapiAttachment>
{
	private final ItemIdentifier uri;
	private final MapiAttachment attachment;

	public AttachmentEntry(EntryContext context, final String uri, final MapiAttachment attachment)
	{
		super(context);
		this.uri = ItemIdentifier.parse(uri);
		this.attachment = attachment;
	}

	@Override
	public String getPath()
	{
		String str = uri.getId();
		if (str == null)
		{
			str = "";
		}
		// A null id is treated as empty; a blank id gives a path built from no parts. Otherwise
		// the path joins the identifier path, a slash, the id and a decoded suffix.
		if (r.b(str).length() == 0)
		{
			return r.a(new String[]{});
		}
		else
		{
			return r.a(new String[]{uri.getPath(), "/", uri.getId(), StringDecoder.decode(new byte[]{})});
		}
	}

	@Override
	protected int getKind()
	{
		return 1;
	}

	@Override
	public int getOrder()
	{
		// Order and title come from the identifier only when it carries a nonzero order; otherwise
		// the base entry's values are used.
		return uri == null || uri.getOrder() == 0 ? super.getOrder() : uri.getOrder();
	}

	@Override
	public String getTitle()
	{
		return uri == null || uri.getOrder() == 0 ? super.getTitle() : uri.getTitle();
	}

	@Override
	protected String getContent()
	{
		return AttachmentMapper.serializeAttachment(attachment);
	}

	@Override
	protected void setContent(String value)
	{
		this.setValue(
				AttachmentMapper.convertAttachment(new c(value), uri, getPath()));
	}

}
