package com.aspose.email;

class ResourceRecord extends ReadOnlyItem {

  public ResourceRecord() {
    super(ITEM_TYPE);
  }

  /**
   * Initializes a new instance of the class.
   * 
   * @param record
   *            the name-value collection.
   * @param text
   *            the text.
   */
  public ResourceRecord(NameValueCollection record, String text) {
    super(ITEM_TYPE, record);
    setText(text);
  }

  /**
   * Initializes a new instance of the class.
   * 
   * @param text the date value, marked as UTC before it is stored.
   */
  public ResourceRecord(DateTimeWithZone text) {
    super(ITEM_TYPE);
      text.setUtc(true);
      setDate(((DateTimeValue2) text));
  }
}
