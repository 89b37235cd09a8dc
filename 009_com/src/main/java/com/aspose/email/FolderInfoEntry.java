/*
 * Creates or reads folder info. getContent sends a new GraphFolderInfo carrying only the given
 * display name. setContent converts the response with GraphFolderInfo.fromJson, using the
 * identifier path. A null or blank identifier falls back to the GraphKnownFolders.MailFolders
 * location.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

class FolderInfoEntry extends ContentEntry<GraphFolderInfo>
{
	private final ItemIdentifier uri;
	private final String displayName;

	public FolderInfoEntry(EntryContext context, final String uri, final String displayName)
	{
		super(context);
		// Null becomes an empty string first, so a null uri also selects MailFolders.
		if (!(("".equals(r.b(uri == null ? "" : uri)))))
		{
			this.uri = ItemIdentifier.parse(uri);
		}
		else
		{
			this.uri = ItemIdentifier.parse(GraphKnownFolders.MailFolders);
		}
		this.displayName = displayName;
	}

	@Override
	public String getPath()
	{
		String str = uri.getId();
		if (str == null)
		{
			str = "";
		}
		if (r.b(str).length() == 0)
		{
			// Without an id the path is the identifier path alone; with one, it adds a slash, the
			// id and a decoded suffix.
			return uri.getPath();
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
		// A fresh, empty property collection means only the display name is set.
		GraphFolderInfo info = new GraphFolderInfo(new MapiPropertyCollection());
		info.setDisplayName(displayName);
		return info.toJson();
	}

	@Override
	protected void setContent(String value)
	{
		GraphFolderInfo info = GraphFolderInfo.fromJson(new c(value), uri, uri.getPath());
		this.setValue(info);
	}

}
