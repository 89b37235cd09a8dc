package com.belvovio.parser.internal.c.a.pd.internal.html.net.messagefilters;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpFilter;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.IHttpContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

/// <summary>
/// Determines if a message should be processed based on the URL.
/// </summary>
public class UrlFilter extends HttpFilter
{

  private final String supportedUrl;

  /// <summary>
  /// Creates a new instance of the UrlFilter class.
  /// </summary>
  /// <param name="url">The URL to be supported.</param>
  public UrlFilter(String url)
  {
    supportedUrl = url;
  }

  /// <summary>
  /// Checks if the request is supported.
  /// </summary>
  /// <param name="context">The associated context.</param>
  /// <returns>True if supported, otherwise false.</returns>
  @Override
  public boolean matches(IHttpContext context)
  {
    // Only an exact match on the whole href counts. A different query or fragment does not match.
    return StringExtensions.areEqual(context.getRequest().getUrl().getHref(), supportedUrl);
  }
}
