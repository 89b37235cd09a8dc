/*
 * Serves file-scheme requests by building a FileWebRequest from the request URL, reading the whole
 * file into memory and storing it as a StreamBody with status 200. Request headers go out through
 * HttpUrlConnectionHandler.copyRequestHeaders and response headers come back through copyHeaders.
 * After that, the Content-Type media type is set from the file extension. A RuntimeException
 * anywhere in this path becomes a 400 response with the exception message, and applyFilters runs
 * either way.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.net.messagehandlers;

import com.belvovio.parser.internal.c.a.pd.internal.common.StreamUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.StringConverter;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpModule;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.IHttpContext;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StreamBody;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StringBody;
import com.belvovio.parser.internal.c.a.pd.internal.html.net.messagefilters.SchemeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.CredentialCache;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.FileWebRequest;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.FileWebResponse;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.WebRequest;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

/// <summary>
/// Represents a request handler for sources using the scheme file.
/// </summary>
public class StreamRequestHandler extends HttpModule
{
  /// <summary>
  /// Creates a new instance of the StreamRequestHandler class.
  /// </summary>
  public StreamRequestHandler()
  {
    getFilters().addItem(new SchemeFilter(StringConverter.convert(HtmlTags.Schemes.FILE)));
  }

  /// <summary>
  /// Processes a request context.
  /// </summary>
  /// <param name="context">The context with the setup request.</param>
  @Override
  public void process(IHttpContext context)
  {
    try
    {
      HtmlUrl url = new HtmlUrl(context.getRequest().getUrl().getHref());
      // The search part is emptied on this copy only, so the file request is built from the URL
      // without it while the original request keeps it.
      url.setSearch(StringExtensions.EMPTY);
      // The cast needs WebRequest.create to return a FileWebRequest for this URL; a
      // ClassCastException is a RuntimeException and so ends as a 400 response.
      FileWebRequest webRequest = (FileWebRequest) WebRequest.create(url.getHref());

      if (context.getRequest().getMethod() != null)
      {
        webRequest.setMethod(context.getRequest().getMethod().toString());
      }

      webRequest.setCredentials(CredentialCache.getDefaultCredentials());
      HttpUrlConnectionHandler.copyRequestHeaders(context.getRequest().getRequestHeaders(), webRequest);
      FileWebResponse webResponse = (FileWebResponse) webRequest.getResponse();

      try
      {
        Stream stream = webResponse.getResponseStream();

        try
        {
          MemoryStream ms = new MemoryStream();
          StreamUtils.copy(stream, ms);
          ms.flush();
          // The copy is flushed and rewound to position 0 so readers of the StreamBody start at
          // the first byte.
          ms.seek(0L, 0);

          context.setResponse(new HttpResponse(200));
          context.getResponse().setRequest(context.getRequest());
          context.getResponse().setBody(new StreamBody(ms));

          HttpUrlConnectionHandler.copyHeaders(webResponse, context.getResponse());
          // This runs after copyHeaders, so it replaces any copied type, and setMediaType keeps an
          // existing charset, writing "type; charset=x". The extension comes from the request's
          // own href, not from the search-stripped url.
          context.getResponse().getHeaders().getContentType().setMediaType(UrlUtil.fromFileExtension(PathConstants.getExtension(context.getRequest().getUrl().getHref())));
        }
        finally
        {
          // The stream is disposed first, then the response that produced it.
          if (stream != null)
          {
            stream.dispose();
          }
        }
      }
      finally
      {
        if (webResponse != null)
        {
          webResponse.dispose();
        }
      }
    }
    catch (RuntimeException e)
    {
      context.setResponse(new HttpResponse(400));
      context.getResponse().setBody(new StringBody(e.getMessage()));
    }

    applyFilters(context);
  }
}
