/*
 * Answers requests for the URL about:blank with a fixed, empty HTML document. The constructor adds
 * a UrlFilter for that URL to the module's filters. process then builds a 200 response tied to the
 * request, gives it the HTML body and an HTML content type, and calls applyFilters last.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.net.messagehandlers;

import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpModule;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.IHttpContext;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StringBody;
import com.belvovio.parser.internal.c.a.pd.internal.html.net.messagefilters.UrlFilter;

public class AboutBlankHandler extends HttpModule
{
	
	public AboutBlankHandler()
	{
		getFilters().addItem(new UrlFilter("about:blank"));
	}

	@Override
	public void process(IHttpContext context)
	{
		// The markup has an empty head and body, so the result is a valid but blank page.
		String aboutHtml = "<html><head></head><body></body></html>";
		context.setResponse(new HttpResponse(200));
		context.getResponse().setRequest(context.getRequest());
		context.getResponse().setBody(new StringBody(aboutHtml));
		context.getResponse().getHeaders().getContentType().setMediaType(HtmlTags.ContentType.TEXT_HTML);
		// This call comes only after the response, its body and its content type are all set.
		applyFilters(context);
	}
}
