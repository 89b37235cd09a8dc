/*
 * Answers about:stream and about:string requests by echoing the request body back as a 200
 * response. The media type comes from the request's header 12 and falls back to HTML. Header 15 of
 * the request body is copied to both the response body and the response. Filters run after the
 * response is fully built.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.net.messagehandlers;

import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpModule;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.IHttpContext;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StreamBody;
import com.belvovio.parser.internal.c.a.pd.internal.html.net.messagefilters.UrlFilter;

public class AboutStreamHandler extends HttpModule
{
	
	public AboutStreamHandler()
	{
		getFilters().addItem(new UrlFilter("about:stream"));
		// Two UrlFilters are registered, so either URL reaches this handler.
		getFilters().addItem(new UrlFilter("about:string"));
	}

	@Override
	public void process(IHttpContext context)
	{
		context.setResponse(new HttpResponse(200));
		context.getResponse().setRequest(context.getRequest());
		// The response body is built from the request body's stream, not from fixed text.
		context.getResponse().setBody(new StreamBody(context.getRequest().getBody().getStream()));
		String mediaType = context.getRequest().getHeaders().get(12);
		// If the header is missing, the HTML type is formatted to text. Both paths then pass
		// through parseMediaType.
		if (mediaType == null)
		{
			mediaType = UrlUtil.formatMediaType(HtmlTags.ContentType.TEXT_HTML);
		}
		context.getResponse().getHeaders().getContentType().setMediaType(UrlUtil.parseMediaType(mediaType));
		// The same header 15 value from the request body is written in two places: the response
		// body's headers and the response's own headers.
		context.getResponse().getBody().getHeaders().set(15, context.getRequest().getBody().getHeaders().get(15));
		context.getResponse().getHeaders().set(15, context.getRequest().getBody().getHeaders().get(15));
		applyFilters(context);
	}
}
