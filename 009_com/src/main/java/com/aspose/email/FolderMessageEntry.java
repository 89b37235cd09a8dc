/*
 * Sends a request that names a folder taken from sourceUri for the message addressed by uri.
 * setContent rebuilds the returned message as a MapiMessage whose OBJECT_URI lies under the
 * sourceUri location. The kind, order and title of the new identifier come from uri.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;
import com.belvovio.parser.internal.collections.generic.h;

class FolderMessageEntry extends ContentEntry<MapiMessage>
{
	final ItemIdentifier uri;
	final ItemIdentifier sourceUri;
	
	protected boolean dirty = false;

	public FolderMessageEntry(EntryContext context, final String sourceUri, final String uri)
	{
		super(context);
		this.uri = ItemIdentifier.parse(uri);
		this.sourceUri = ItemIdentifier.parse(sourceUri);
	}

	@Override
	public String getPath()
	{
		// The path is the identifier path, a slash, the id and a decoded suffix.
		return r.a(new String[]{uri.getPath(), "/", uri.getId(), StringDecoder.decode(new byte[]{})});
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
		c folder = new c();
		// The source id is written when it is non-blank, with null counting as empty. Otherwise
		// the source path is written, rewritten by r.a when the r.b test on it passes.
		String str = sourceUri.getId();
		if (str == null)
		{
			str = "";
		}
		if (r.b(str).length() > 0)
		{
			folder.d(StringDecoder.decode(new byte[]{}), sourceUri.getId());
		}
		else if (r.b(sourceUri.getPath(), StringDecoder.decode(new byte[]{})))
		{
			folder.d(StringDecoder.decode(new byte[]{}), r.a(sourceUri.getPath(), StringDecoder.decode(new byte[]{}), ""));
		}
		else
		{
			folder.d(StringDecoder.decode(new byte[]{}), sourceUri.getPath());
		}
		return folder.toString();
	}

	@Override
	protected void setContent(String value)
	{
		c folder = new c(value);
		MapiPropertyCollection properties = GraphMessageInfo.readProperties(folder);
		String str = sourceUri.getId();
		if (str == null)
		{
			str = "";
		}
		// The local sourceUri shadows the field. Its base is the source path alone when the source
		// has no id, or the source path, a slash and the id; that text is then passed through r.a
		// with a decoded second argument.
		String sourceUri = r.a(r.b(str).length() == 0 ? this.sourceUri.getPath() : r.a(new String[]{this.sourceUri.getPath(), "/", this.sourceUri.getId()}), StringDecoder.decode(new byte[]{}));
		// Keeps the kind, order and title of this entry's uri, but takes the id and a second key
		// from the response.
		ItemIdentifier uri = new ItemIdentifier(this.uri.getObjectKind(), folder.g(""), folder.g(StringDecoder.decode(new byte[]{})), sourceUri, this.uri.getOrder(), this.uri.getTitle());
		properties.setProperty(KnownPropertyList.OBJECT_URI, uri.toUriString());
		// A fresh MapiMessage receives every property read from the response, including the
		// OBJECT_URI set above, so it replaces any earlier value.
		setValue(new MapiMessage());
		for (h property : properties)
		{
			getValue().setProperty(((MapiProperty) property.getValue()).getDescriptor(), ((MapiProperty) property.getValue()).getData());
		}
	}

}
