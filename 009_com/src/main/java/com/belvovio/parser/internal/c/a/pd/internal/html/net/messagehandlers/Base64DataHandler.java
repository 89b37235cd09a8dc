/*
 * Serves data: URIs that carry Base64 content. It decodes the payload into an in-memory stream and
 * returns that stream as a 200 response. A shared pattern, built lazily, splits the URI into a
 * media type, a parameter field and the payload. When the match fails, the second group fails, or
 * decoding throws, a 400 response with a text message is set instead. A failed match returns at
 * once, without running the filters.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.net.messagehandlers;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.SchemeConverter;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpModule;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.IHttpContext;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StreamBody;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StringBody;
import com.belvovio.parser.internal.c.a.pd.internal.html.net.messagefilters.SchemeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.regex.FontShorthandMatch;
import com.belvovio.parser.internal.c.a.pd.internal.regex.FontShorthandParser;

import javax.xml.bind.DatatypeConverter;

public class Base64DataHandler extends HttpModule
{

	/**
	 * Built once and shared by every instance; getDataUriPattern creates it on first use.
	 */
	private static FontShorthandParser dataUriPattern;
	private static Object lock = new Object();

	/**
	 * Double-checked creation. The outer null test skips the lock once the pattern exists. The
	 * inner test stops two threads that both saw null from each building a pattern.
	 */
	private static FontShorthandParser getDataUriPattern()
	{
		if (dataUriPattern == null)
		{
			synchronized (lock)
			{
				if (dataUriPattern == null)
				{
					// Example: data:image/png;base64,AAAA gives group 1 "image/png", group 2 ""
					// and group 3 "AAAA". With data:text/plain;charset=utf-8;base64,AAAA, group 2
					// is "charset=utf-8".
					dataUriPattern = new FontShorthandParser("data:([^;]*);\\s*([^;]*);*\\s*base64\\s*,\\s*([^;]*)", 66);
				}
			}
		}

		return dataUriPattern;
	}

	public Base64DataHandler()
	{
		// Selects requests by their data scheme rather than by one exact URL.
		getFilters().addItem(new SchemeFilter(SchemeConverter.toScheme(HtmlTags.Schemes.DATA)));
	}


	/**
	 * Sets a 400 response whose body names the href. Unlike the success path, it does not attach
	 * the request or set a content type.
	 */
	private void reportInvalidBase64(IHttpContext context)
	{
		String message = StringUtils.format("The '{0}' is not the Base64 string.", new Object[]{context.getRequest().getRequestUri().getHref()});
		context.setResponse(new HttpResponse(400));
		context.getResponse().setBody(new StringBody(message));
	}

	@Override
	public void process(IHttpContext context)
	{
		FontShorthandMatch match = getDataUriPattern().match(context.getRequest().getRequestUri().getHref());
		if (!match.isSuccess())
		{
			reportInvalidBase64(context);
			return;
		}

		// This may be empty, as in data:;base64,AAAA, which triggers the default type below.
		String mimeType = match.getGroups().get(1).getValue();

		MemoryStream resultStream = new MemoryStream();
		if (match.getGroups().get(2).isSuccess())
		{
			try
			{
				// Any RuntimeException thrown while decoding or writing is caught below and turned
				// into the 400 response.
				byte[] bytes = DatatypeConverter.parseBase64Binary(
						match.getGroups().get(3).getValue());
				resultStream.write(bytes, 0, bytes.length);
				resultStream.flush();
				// Rewinds the stream after writing, so the body is read from its first byte.
				resultStream.seek(0, 0);
				context.setResponse(new HttpResponse(200));
				context.getResponse().setRequest(context.getRequest());
				context.getResponse().setBody(new StreamBody(resultStream));
				// An empty group 1 selects DATA_URI_DEFAULT; otherwise the text is parsed as a
				// media type.
				context.getResponse().getHeaders().getContentType().setMediaType(StringUtils.isNullOrEmpty(mimeType) ?
						HtmlTags.ContentType.DATA_URI_DEFAULT :
						UrlUtil.parseMediaType(mimeType));
			}
			catch (RuntimeException ex)
			{
				reportInvalidBase64(context);
			}
		}
		else
		{
			reportInvalidBase64(context);
		}
		// Runs after success and after either failure inside this block. The no-match case has
		// already returned.
		applyFilters(context);
	}
}
