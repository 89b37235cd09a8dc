package com.aspose.email;

class ValueHeaderField
  extends HeaderField
{
  private final ValueList values;

  public ValueHeaderField(String value)
  {
    this(new ValueList(TextEscaper.unquote(value)));
  }

  public ValueHeaderField(ValueList values) {
    super(VALUE_LIST_KIND);this.values = values;
  }

  @Override
  protected String getValue() {
    return needsQuoting().toString();
  }

  public ValueList needsQuoting() {
    return this.values;
  }
}
