/*
 * Wraps a MapiMessage for sending. getContent converts it with GraphMessageInfo.toJson. setContent
 * builds a new MapiMessage from the response properties, with an OBJECT_URI under this entry's
 * path. A null or blank uri defaults to GraphKnownFolders.Inbox.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;
import com.belvovio.parser.internal.collections.generic.h;

class MessageEntry extends ContentEntry<MapiMessage>
{
	private final ItemIdentifier uri;
	private final MapiMessage message;

	public MessageEntry(EntryContext context, final String uri, final MapiMessage message)
	{
		super(context);
		String str = uri == null ? "" : uri;
		this.uri = ItemIdentifier.parse(r.b(str).length() == 0 ? GraphKnownFolders.Inbox : uri);
		this.message = message;
	}

	@Override
	public String getPath()
	{

		String str = uri.getId();
		if (str == null)
		{
			str = "";
		}
		// For example, path p with id x gives p/x followed by a decoded suffix; with no id, the
		// suffix follows p directly.
		return new t().jv(uri.getPath()).jv(r.b(str).length() == 0 ? "" : r.a(new String[]{"/", uri.getId()})).jv(StringDecoder.decode(new byte[]{})).toString();
	}

	@Override
	protected int getKind()
	{
		return 1;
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
	protected String getContent()
	{
		return GraphMessageInfo.toJson(message);
	}

	@Override
	protected void setContent(String value)
	{
		c msg = new c(value);
		MapiPropertyCollection properties = GraphMessageInfo.readProperties(msg);
		// Kind, order and title come from the stored identifier, and the id and a second key from
		// the response. The location is getPath(), which includes the suffix.
		ItemIdentifier uri = new ItemIdentifier(this.uri.getObjectKind(), msg.g(""), msg.g(StringDecoder.decode(new byte[]{})), getPath(), this.uri.getOrder(), this.uri.getTitle());
		properties.setProperty(KnownPropertyList.OBJECT_URI, uri.toUriString());
		// Each property read from the response, plus OBJECT_URI, is copied onto the new message
		// through its descriptor and data.
		setValue(new MapiMessage());
		for (h property : properties)
		{
			getValue().setProperty(((MapiProperty) property.getValue()).getDescriptor(), ((MapiProperty) property.getValue()).getData());
		}
	}
}
