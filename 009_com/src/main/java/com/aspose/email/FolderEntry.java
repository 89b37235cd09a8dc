/*
 * Reads a Graph folder addressed by a required identifier string. The constructor rejects a null
 * or blank identifier and adds one request parameter. setContent turns the response into a
 * GraphFolderInfo, passing the folder's own path or, when the identifier has no id, its parent
 * path.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

import java.io.File;

class FolderEntry extends ContentEntry<GraphFolderInfo>
{
	private final ItemIdentifier uri;

	public FolderEntry(EntryContext context, final String uri)
	{
		super(context);
		// Null is replaced by an empty string before the check, so a null identifier also throws
		// AsposeArgumentException.
		if ("".equals(r.b(uri == null ? "" : uri)))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		}
		this.uri = ItemIdentifier.parse(uri);
		parameters.addItem(StringDecoder.decode(new byte[]{}));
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
			// Without an id the path is the identifier path alone.
			return uri.getPath();
		}
		else
		{
			return r.a(new String[]{uri.getPath(), "/", uri.getId()});
		}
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
		// For example, a path a/b with no id is cut to its parent a below. A path with no slash,
		// or whose only slash is leading, is kept.
		String path = uri.getPath();

		// Without an item id the folder's parent path is used
		if ((uri.getId() == null || "".equals(uri.getId().trim())) && path.indexOf("/") > 0)

			path = new File(path).getParent();

		GraphFolderInfo info = GraphFolderInfo.fromJson(new c(value), uri, path);
		this.setValue(info);
	}
}
