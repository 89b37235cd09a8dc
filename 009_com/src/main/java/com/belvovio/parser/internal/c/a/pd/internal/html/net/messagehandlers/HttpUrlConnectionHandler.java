/*
 * Sends http and https requests through java.net.HttpURLConnection and turns the reply into an
 * HttpResponse on the shared IHttpContext. process opens the connection, following at most one 301
 * or 302 by hand. readResponse then reads the body as text and fills in the status, request, body,
 * cookies and headers in that order. Any IOException along the way is replaced by a 400 response
 * carrying the exception message, and applyFilters runs in both cases. The static copy helpers are
 * also used by StreamRequestHandler and WebRequestHandler to move headers between request and
 * response objects.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.net.messagehandlers;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.StringConverter;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpMethod;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpModule;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.IHttpContext;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StringBody;
import com.belvovio.parser.internal.c.a.pd.internal.html.net.messagefilters.SchemeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.Cookie;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.CookieCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.HttpWebRequest;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.WebHeaderCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.WebRequest;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.WebResponse;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/// <summary>
/// Represents a request handler for Web Requests.
/// </summary>
public class HttpUrlConnectionHandler extends HttpModule
{

  /**
   * Restricted request headers that copyRequestHeaders can still apply through typed setters. The
   * switch there keys on the position in this list (Accept is 0, User-Agent 1, Content-Type 2,
   * Expect 3), so reordering it would send values to the wrong setter.
   */
  private static final ContentOperatorSet specialHeaders = new ContentOperatorSet("Accept", "User-Agent", "Content-Type", "Expect");

  /// <summary>
  /// Creates a new instance of the HttpUrlConnectionHandler class.
  /// </summary>
  public HttpUrlConnectionHandler()
  {
    // Only requests whose URL protocol matches http or https reach process; SchemeFilter adds the
    // trailing colon before comparing.
    getFilters().addItem(new SchemeFilter(StringConverter.convert(HtmlTags.Schemes.HTTP), StringConverter.convert(HtmlTags.Schemes.HTTPS)));
  }

  /// <summary>
  /// Copies the header data from a response to the instance of IResponse.
  /// </summary>
  /// <param name="source">The source.</param>
  /// <param name="target">The target.</param>
  public static void copyHeaders(WebResponse source, HttpResponse target)
  {
    // Walks every key of the response headers; a key flagged by isRestrictedHeader(key, true) is
    // skipped, and every other one is added to the target with its value.
    Iterator<String> enumerator = source.getHeaders().getAllKeys().iterator();
    try
    {
      while (enumerator.hasNext())
      {
        String key = enumerator.next();

        if (!WebHeaderCollection.isRestrictedHeader(key, true))
        {
          target.getHeaders().add(key, source.getHeaders().get(key));
        }
      }
    }
    finally
    {
      // The iterator is disposed only if it implements Disposable, so a plain iterator never
      // reaches the cast.
      if (ValueConverter.isInstanceOf(enumerator, Disposable.class))
      {
        ((Disposable) enumerator).dispose();
      }
    }
  }

  /// <summary>
  /// Copies the header data from a header collection to a web request.
  /// </summary>
  /// <param name="source">The source.</param>
  /// <param name="target">The target.</param>
  public static void copyRequestHeaders(WebHeaderCollection source, WebRequest target)
  {
    // Each key is copied once; unrestricted ones are written straight into the target's header
    // collection with set.
    Iterator<String> enumerator = source.getAllKeys().iterator();
    try
    {
      while (enumerator.hasNext())
      {
        String key = enumerator.next();

        if (!WebHeaderCollection.isRestricted(key))
        {
          target.getHeaders().set(key, source.get_Item(key));
        }
        else
        {
          // restricted headers can only be set through the request's properties
          HttpWebRequest httpWebRequest = ValueConverter.asType(target, HttpWebRequest.class);

          // When asType yields null, restricted headers are not copied at all.
          if (httpWebRequest != null)
          {
            switch (specialHeaders.indexOf(key))
            {
              case 0:
                httpWebRequest.setAccept(source.get_Item(key));
                break;
              case 1:
                httpWebRequest.setUserAgent(source.get_Item(key));
                break;
              case 2:
                httpWebRequest.setContentType(source.get_Item(key));
                break;
              case 3:
                httpWebRequest.setExpect(source.get_Item(key));
                break;
              // A restricted key outside the four special names falls here and is not copied.
              default:
                break;
            }
          }
        }
      }
    }
    finally
    {
      if (ValueConverter.isInstanceOf(enumerator, Disposable.class))
      {
        ((Disposable) enumerator).dispose();
      }
    }
  }

  /// <summary>
  /// Processes a request context.
  /// </summary>
  /// <param name="context">The context with the setup request.</param>
  @Override
  public void process(IHttpContext context)
  {
    // Opening, sending and reading all throw IOException, so this single catch covers network
    // failures, a malformed URL and a bad Location header alike.
    try
    {

      HttpURLConnection connection = openConnection(context);
      readResponse(context, connection);
    }
    catch (IOException e)
    {
      // Unlike readResponse, the error response gets no request, cookies or headers, only the
      // exception text as body.
      context.setResponse(new HttpResponse(400));
      context.getResponse().setBody(new StringBody(e.getMessage()));
    }

    // Runs after both the success path and the error path, so the filters always see a response.
    applyFilters(context);
  }

  private static void readResponse(IHttpContext context, HttpURLConnection connection) throws IOException
  {
    // The body is decoded with the platform default charset, since no charset is given to
    // InputStreamReader.
    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
    String inputLine;
    StringBuffer content = new StringBuffer();

    while ((inputLine = in.readLine()) != null)
    {
      // readLine strips each line ending and one '\n' is appended, so "a\r\nb" becomes "a\nb\n":
      // CRLF turns into LF, and non-empty text gains a final newline.
      content.append(inputLine).append('\n');
    }

    context.setResponse(new HttpResponse(connection.getResponseCode()));
    context.getResponse().setRequest(context.getRequest());
    context.getResponse().setBody(new StringBody(content.toString()));
    context.getResponse().setCookies(parseCookies(connection));

    HttpUrlConnectionHandler.copyResponseHeaders(connection, context.getResponse());
  }

  private static HttpURLConnection openConnection(IHttpContext context) throws IOException
  {
    URL url = new URL(context.getRequest().getUrl().getHref());
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    // A null request method falls back to GET; setRequestMethod throws ProtocolException, an
    // IOException, for a name it does not accept.
    conn.setRequestMethod(context.getRequest().getMethod() != null ? context.getRequest().getMethod().getName() : HttpMethod.get().getName());
    // Timeout milliseconds are truncated to int, so 2500.9 becomes 2500; in HttpURLConnection zero
    // means no read timeout.
    conn.setReadTimeout(new Double(context.getRequest().getTimeout().getTotalMilliseconds()).intValue());
    conn.setInstanceFollowRedirects(true);
    conn.setAllowUserInteraction(false);

    // follow a single redirect to the given location
    int status = conn.getResponseCode();
    // getResponseCode above has already sent the request. Only 302 and 301 open a second
    // connection, to the Location URL; any other status keeps the first connection.
    if (status == HttpURLConnection.HTTP_MOVED_TEMP
      || status == HttpURLConnection.HTTP_MOVED_PERM)
    {
      String newUrl = conn.getHeaderField("Location");
      // new URL needs an absolute URL: a missing or relative Location throws
      // MalformedURLException, which process turns into a 400 response.
      url = new URL(newUrl);
      conn = (HttpURLConnection) url.openConnection();
    }

    return conn;
  }

  public static void copyResponseHeaders(HttpURLConnection connection, HttpResponse response)
  {
    Map<String, List<String>> headers = connection.getHeaderFields();

    for (String headerKey : headers.keySet())
    {
      List<String> list = headers.get(headerKey);

      // getHeaderFields maps the status line under a null key, which this check skips. Each value
      // of a repeated header, such as two Set-Cookie lines, is added separately.
      if (headerKey != null && !WebHeaderCollection.isRestrictedHeader(headerKey, true))
      {
        for (String headerValue : list)
        {
          response.getHeaders().add(headerKey, headerValue);
        }
      }
    }
  }

  private static CookieCollection parseCookies(HttpURLConnection connection)
  {
    Map<String, List<String>> headers = connection.getHeaderFields();

    Iterator<String> keys = headers.keySet().iterator();

    CookieCollection list = new CookieCollection();
    while (keys.hasNext())
    {
      String key = keys.next();
      // Header names match case-insensitively, so set-cookie and Set-Cookie both count, and each
      // of their values yields one Cookie.
      if ("Set-Cookie".equalsIgnoreCase(key))
      {
        for (String header : headers.get(key))
        {
          // The first part is the name=value pair, and the rest are attributes. For example,
          // "id=7; Path=/; Secure" gives the name "id", the value "7", the path "/", and secure set to true.
          String[] params = header.split(";\\s*");
          // Limit 2 keeps any further '=' in the value, so "t=a=b" gives name "t" and value "a=b";
          // a pair without '=' gets an empty value.
          String[] pair = params[0].split("=", 2);
          String value = pair.length > 1 ? pair[1] : "";
          String expire = null;
          String path = null;
          String domain = null;
          boolean secure = false;

          // Only Secure, Expires, Domain and Path are read; others such as HttpOnly or Max-Age are
          // ignored, and a later duplicate overwrites an earlier one.
          for (int i = 1; i < params.length; i++)
          {
            if ("secure".equalsIgnoreCase(params[i]))
            {
              secure = true;
            }
            else if (params[i].indexOf('=') > 0)
            {
              String split[] = params[i].split("=");
              // Because the header is split on semicolons only, a comma inside an Expires value
              // stays part of it.
              if ("expires".equalsIgnoreCase(split[0]))
              {
                expire = split[1];
              }
              else if ("domain".equalsIgnoreCase(split[0]))
              {
                domain = split[1];
              }
              else if ("path".equalsIgnoreCase(split[0]))
              {
                path = split[1];
              }
            }
          }

          Cookie cookie = new Cookie();
          cookie.setName(pair[0]);
          try
          {
            cookie.setExpires(DateTime.parse(expire));
          }
          catch (Exception ex)
          {
            // the expiry stays unset when it cannot be parsed
          }
          cookie.setPath(path);
          cookie.setDomain(domain);
          cookie.setSecure(secure);
          cookie.setValue(value);

          list.add(cookie);
        }
      }
    }

    return list;
  }
}
