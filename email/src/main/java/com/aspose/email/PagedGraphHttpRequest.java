/*
 * Fetches a list that the server splits into pages. executeRequest follows next links one page at
 * a time, and each page goes to parsePage, whose results reach setResult; setResult keeps the
 * first page and appends each later one to it.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;
import com.aspose.email.system.collections.generic.List;

abstract class PagedGraphHttpRequest<T> extends GraphHttpRequest<T>
{
	protected PagedGraphHttpRequest(IGraphClient client)
	{
		super(client);
	}

	protected abstract void parsePage(DataNode json);

	@Override
	protected void setResult(T value)
	{
		// The first page becomes the result, and each later page is appended to it in place, so T
		// must be a List once more than one page arrives.
		if (this.result == null)
		{
			this.result = value;
		}
		else
		{
			((List) this.result).addRange((List) value);
		}
	}

	@Override
	protected T executeRequest(int attempt)
	{
		String url = this.buildUrl();
		while (url != null)
		{
			DataNode page = new DataNode(this.sendRequest(url));
			this.parsePage(page);
			// A null next link ends the loop, so a single-page response makes exactly one request.
			url = this.getNextLink(page);
		}
		return this.getResult();
	}

	protected String getNextLink(DataNode page)
	{
		return page.hasValue(StringDecoder.decode(new byte[]{})) ? page.getString(StringDecoder.decode(new byte[]{})) : null;
	}
}
