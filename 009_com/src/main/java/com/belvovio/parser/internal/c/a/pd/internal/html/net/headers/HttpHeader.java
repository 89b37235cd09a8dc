package com.belvovio.parser.internal.c.a.pd.internal.html.net.headers;

import com.belvovio.parser.internal.c.a.pd.internal.collections.HeaderList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

/// <summary>
/// Represents the requests header.
/// </summary>
public class HttpHeader
{

  /**
   * The header keeps no value of its own. Reads and writes go through the shared list, so several
   * header views over one list always agree.
   */
  private HeaderList headerList;
  private String headerName;

  /// <summary>
  /// Creates a new instance of the HttpHeader class.
  /// </summary>
  /// <param name="name">The name of the header.</param>
  /// <param name="headers">The list of headers.</param>
  public HttpHeader(String name, HeaderList headers)
  {
    headerList = headers;
    setName(name);
  }

  /// <summary>
  /// Gets the name of the header.
  /// </summary>
  public String getName()
  {
    return headerName;
  }

  private void setName(String value)
  {
    headerName = value;
  }

  /// <summary>
  /// Gets the value of the header.
  /// </summary>
  public String getValue()
  {
    return headerList.get(getName());
  }

  /// <summary>
  /// Sets the value of the header.
  /// </summary>
  public void setValue(String value)
  {
    headerList.set(getName(), value);
  }

  /// <summary>
  /// Converts a Header instance into a string representation.
  /// </summary>
  /// <returns>A string representation.</returns>
  @Override
  public String toString()
  {
    // Prints "name=value", or just the name when the value is null or empty. For example,
    // "Content-Type=text/html".
    return !StringExtensions.isNullOrEmpty(getValue()) ? StringExtensions.concat(getName(), "=", getValue()) : getName();
  }

}
