/*
 * Entry of kind 4 built from a required identifier string whose parsed object becomes the value at
 * construction. Identifiers of object kind 8 or 9 have no path, fixed orders 1 and 2, and use
 * their id as title. Other kinds build the path from path and id, and take order and title from
 * the identifier when its order is nonzero.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;

class UriEntry extends ContentEntry<Object>
{
	private final ItemIdentifier uri;

	public UriEntry(EntryContext context, final String uri)
	{
		super(context);
		// Null or blank input throws AsposeArgumentException.
		if (uri == null || "".equals(r.b(uri == null ? "" : uri)))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		}
		this.uri = ItemIdentifier.parse(uri);
		setValue(this.uri.getObject());
	}

	@Override
	protected int getKind()
	{
		return 4;
	}

	@Override
	public String getPath()
	{
		t builder = new t();

		switch (uri.getObjectKind())
		{
			case 8:
			case 9:
				return null;
			default:
				String str = uri.getPath();
				if (str == null)
				{
					str = "";
				}
				// A null or blank path leaves only the id, so the result is just the id.
				if (!(("".equals(r.b(str)))))
				{
					builder.jv(uri.getPath());
					// A slash is added only when the r.c check of the path against "/" fails;
					// otherwise the path is used as it is.
					if (!(r.c(uri.getPath(), "/")))
					{
						builder.jv("/");
					}
				}
				builder.jv(uri.getId());
				return builder.toString();
		}
	}

	@Override
	public int getOrder()
	{
		switch (uri.getObjectKind())
		{
			case 8:
				return 1;
			case 9:
				return 2;
			default:
				return uri.getOrder() == 0 ? super.getOrder() : uri.getOrder();
		}
	}

	@Override
	public String getTitle()
	{
		switch (uri.getObjectKind())
		{
			case 8:
			case 9:
				return uri.getId();
			default:
				return uri.getOrder() == 0 ? super.getTitle() : uri.getTitle();
		}
	}
}
