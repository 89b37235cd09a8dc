/*
 * Sends web-scheme requests through a RemoteWebRequest and stores the response body, fully copied
 * into memory, as a StreamBody with the remote status code. Method, credentials,
 * pre-authentication, timeout and headers are set before any body is written, and a body is sent
 * only for POST and PUT. Steps up to the body upload run before the try block, so their exceptions
 * reach the caller. Failures while getting or reading the response become a 400 response with the
 * exception message.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.net.messagehandlers;

import com.belvovio.parser.internal.c.a.pd.internal.common.StreamUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.StringConverter;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpMethod;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpModule;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.IHttpContext;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StreamBody;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StringBody;
import com.belvovio.parser.internal.c.a.pd.internal.html.net.messagefilters.SchemeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.CredentialCache;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.Credentials;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.RemoteWebRequest;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.RemoteWebResponse;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.WebRequest;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

/// <summary>
/// Represents a request handler for Web Requests.
/// </summary>
public class WebRequestHandler extends HttpModule
{
  /// <summary>
  /// Creates a new instance of the WebRequestHandler class.
  /// </summary>
  public WebRequestHandler()
  {
    getFilters().addItem(new SchemeFilter(StringConverter.convert(HtmlTags.Schemes.WEB)));

  }

  /// <summary>
  /// Processes a request context.
  /// </summary>
  /// <param name="context">The context with the setup request.</param>
  @Override
  public void process(IHttpContext context)
  {
    RemoteWebRequest webRequest = (RemoteWebRequest) WebRequest.create(context.getRequest().getUrl().getHref());
    // A null method falls back to GET.
    webRequest.setMethod(context.getRequest().getMethod() != null ? context.getRequest().getMethod().getName() : HttpMethod.get().getName());

    Credentials credentials = context.getRequest().getCredentials();

    // Credentials on the request win; only a null value falls back to the default credentials.
    if (credentials == null)
    {
      credentials = CredentialCache.getDefaultCredentials();
    }

    webRequest.setCredentials(credentials);
    webRequest.setPreAuthenticate(context.getRequest().getPreAuthenticate());
    webRequest.setTimeout(ValueConverter.convert(context.getRequest().getTimeout().getTotalMilliseconds(), 14));
    HttpUrlConnectionHandler.copyRequestHeaders(context.getRequest().getRequestHeaders(), webRequest);

    // Only POST and PUT with a non-null body upload anything; other methods send headers alone.
    if (HttpMethod.post().equalsMethod(context.getRequest().getMethod()) || HttpMethod.put().equalsMethod(context.getRequest().getMethod()))
    {
      if (context.getRequest().getBody() != null)
      {
        // Body headers are copied after the request headers, so for the same unrestricted key set
        // replaces the request's value, and a Content-Type on the body reaches setContentType.
        HttpUrlConnectionHandler.copyRequestHeaders(context.getRequest().getBody().getHeaders(), webRequest);
        Stream stream = webRequest.getRequestStream();
        byte[] bytes = context.getRequest().getBody().getBytes();
        stream.write(bytes, 0, bytes.length);
        // The request stream is closed before getResponse below is called.
        stream.close();
      }
    }

    try
    {
      RemoteWebResponse webResponse = (RemoteWebResponse) webRequest.getResponse();

      try
      {
        Stream stream = webResponse.getResponseStream();

        try
        {
          MemoryStream ms = new MemoryStream();
          StreamUtils.copy(stream, ms);
          ms.flush();
          // Rewound to position 0 so the StreamBody is read from its first byte.
          ms.seek(0L, 0);

          // The status comes from the remote response itself, unlike the fixed 200 of the file
          // handler.
          context.setResponse(new HttpResponse(webResponse.getStatusCode()));
          context.getResponse().setRequest(context.getRequest());
          context.getResponse().setBody(new StreamBody(ms));

          HttpUrlConnectionHandler.copyHeaders(webResponse, context.getResponse());
        }
        finally
        {
          if (stream != null)
          {
            // Disposal runs in reverse order of acquisition: the stream first, then the response.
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

    // Called on both the success path and the error path.
    applyFilters(context);
  }

}
