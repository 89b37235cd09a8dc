package com.aspose.email;

import com.aspose.email.internal.common.UriReference;
import com.aspose.email.system.exceptions.UriFormatException;

class UriProperty extends ContentLine {

  private UriReference uri;

  /**
   * Initializes a new instance of the UriProperty class.
   */
  public UriProperty() {
    super(ContentLine.URI_VALUE_TYPE);
  }

  /**
   * Initializes a new instance of the UriProperty class.
   */
  public UriProperty(ValueList source, String value) {
    super(ContentLine.URI_VALUE_TYPE, source);
    this.setValue(value);
  }

  @Override
  protected void setValue(String value) {
    try {
      this.uri = new UriReference(value, 0);
    } catch (UriFormatException e) {
      this.uri = null;
    }
  }

  @Override
  protected String getValue() {
    return this.uri == null ? null : this.uri.toString();
  }
}
