/*
 * A header parameter of a fixed kind whose value is a comma-separated list: text input is unquoted
 * and parsed into the list, and getValue renders the list back through its toString.
 */
package com.aspose.email;

class ValueHeaderField
  extends Parameter
{
  static final String VALUE_LIST_KIND = StringDecoder.decode(new byte[]{});
  private final CommaSeparatedList4 values;

  public ValueHeaderField(String value)
  {
    this(new CommaSeparatedList4(TextEscaper.unquote(value)));
  }

  public ValueHeaderField(CommaSeparatedList4 values) {
    super(VALUE_LIST_KIND);this.values = values;
  }

  @Override
  protected String getValue() {
    return getValues().toString();
  }

  public CommaSeparatedList4 getValues() {
    return this.values;
  }
}
