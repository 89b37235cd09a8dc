package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

/// <summary>
/// Represents a string request.
/// </summary>
public class StringRequest extends HttpRequest
{
  /// <summary>
  /// Creates a new instance of the StringRequest class.
  /// </summary>
  /// <param name="content">The content as string.</param>
  /// <param name="type">The type of the content.</param>
  public StringRequest(String content, String type)
  {
    // String content has no real location, so a fixed pseudo-URL is used.
    super("about:string");
    setBody(new StringBody(content));
    // The content type is stored on the body's headers, not on the request's.
    getBody().getHeaders().setHeader(15, type);
  }

  /// <summary>
  /// Disposes the object.
  /// </summary>
  /// <param name="disposing">Specifies if managed resources should be disposed.</param>
  @Override
  protected void dispose(boolean disposing)
  {
    if (disposing)
    {
      // The body can be replaced through setBody, so only a body that is still a StringBody is
      // disposed here.
      if (ValueConverter.isInstanceOf(getBody(), StringBody.class))
      {
        getBody().dispose();
      }
    }
  }
}
