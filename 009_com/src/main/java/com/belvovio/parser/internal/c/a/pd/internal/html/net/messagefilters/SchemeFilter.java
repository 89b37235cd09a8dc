package com.belvovio.parser.internal.c.a.pd.internal.html.net.messagefilters;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpFilter;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.IHttpContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

/// <summary>
/// Determines if a message should be processed based on the scheme.
/// </summary>
public class SchemeFilter extends HttpFilter
{

  private final String[] supportedSchemes;

  /// <summary>
  /// Creates a new instance of the SchemeFilter class.
  /// </summary>
  /// <param name="schemes">The supported schemes.</param>
  public SchemeFilter(String... schemes)
  {
    // Each scheme is stored with a trailing colon so it compares against the URL protocol form.
    // For example, "file" becomes "file:" and "http:" stays as it is.
    supportedSchemes = new String[schemes.length];
    for (int i = 0; i < schemes.length; i++)
    {
      supportedSchemes[i] = StringExtensions.endsWith(schemes[i], ":") ? schemes[i] : StringExtensions.append(schemes[i], Character.valueOf(':'));
    }
  }

  /// <summary>
  /// Checks if the request is supported.
  /// </summary>
  /// <param name="context">The associated context.</param>
  /// <returns>True if supported, otherwise false.</returns>
  @Override
  public boolean matches(IHttpContext context)
  {
    // With no schemes given, this loop never runs and no request matches.
    for (String scheme : supportedSchemes)
    {
      if (StringExtensions.equals(scheme, context.getRequest().getUrl().getProtocol(), (short) 5))
      {
        return true;
      }
    }
    return false;
  }
}
