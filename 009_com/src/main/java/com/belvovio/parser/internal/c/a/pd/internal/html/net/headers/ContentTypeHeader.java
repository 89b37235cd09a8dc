package com.belvovio.parser.internal.c.a.pd.internal.html.net.headers;

import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.MetaCharsetParser;
import com.belvovio.parser.internal.c.a.pd.internal.collections.HeaderList;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

/// <summary>
/// Represents the requests and content-type header.
/// </summary>
public class ContentTypeHeader extends HttpHeader
{
  /// <summary>
  /// Creates a new instance of the ContentTypeHeader class.
  /// </summary>
  /// <param name="headers">The header list.</param>
  public ContentTypeHeader(HeaderList headers)
  {
    super("Content-Type", headers);
  }

  /// <summary>
  /// Gets the charset.
  /// </summary>
  public String getCharSet()
  {
    // Returns null when the header has no value or names no recognised charset.
    CodePageDecoder enc = MetaCharsetParser.parseCharsetFromContent(getValue());
    return enc != null ? enc.getCharsetName() : null;
  }

  /// <summary>
  /// Gets the media type.
  /// </summary>
  public UrlUtil getMediaType()
  {
    // An absent header yields null instead of a parse attempt.
    return getValue() == null ? null : UrlUtil.parse(getValue());
  }

  /// <summary>
  /// Sets the media type.
  /// </summary>
  public void setMediaType(UrlUtil value)
  {
    // The charset must be read before the value is overwritten. Otherwise the existing charset
    // would be lost. For example, "text/html; charset=utf-8" keeps its charset part when the media
    // type changes.
    String charset = getCharSet();

    if (!StringExtensions.isNullOrEmpty(charset))
    {
      setValue(StringExtensions.format("{0}; charset={1}", value, charset));
    }
    else
    {
      setValue(StringExtensions.format("{0}", new Object[]{value}));
    }
  }
}
