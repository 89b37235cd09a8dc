/*
 * Wraps one int carried in the val attribute of an XML element. It is parsed with
 * ValueFactory.parseInt on read and formatted with ValueFactory.formatInt on write. Child elements
 * are not recognized and are skipped.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class IntValue2 extends XmlElementBase {
  @Override
  public void writeElement(String namespace, XmlWriter writer, String localName) {
    writer.writeStartElement(namespace, localName, null);
    // val is always written, even when the field still holds its default of 0.
    writer.writeAttribute("val", 
        ValueFactory.formatInt(this.intValue));
    writer.writeEndElement();
  }
  
  public int getIntValue() {
    return this.intValue;
  }
  
  public void setIntValue(int value) {
    this.intValue = value;
  }
  
  /**
   * Stays 0 when the element has no val attribute, since parseAttributes assigns it only for val.
   */
  private int intValue;
  
  private static final DrawingElementNames attributeNames = new DrawingElementNames("val");
  
  @Override
  protected void readElement(XmlReader reader) {
    boolean skipElement = false;
    String name = reader.getName();
    parseAttributes(reader);
    if (reader.isEmptyElement())
      return; 
    // an unknown child is skipped; event type 15 ends this element, 1 starts a child
    while (skipElement && !reader.skip() || 
      reader.nextEvent()) {
      skipElement = false;
      if (reader.getEventType() == 15 && StringHelper.sameName(reader.getName(), name))
        break; 
      if (reader.getEventType() == 1)
        switch (attributeNames.indexOf(reader.getName())) {
          default:
            // With no child names listed, every child start tag is skipped by reader.skip() in the
            // loop condition.
            skipElement = true;
            break;
        }  
    } 
  }
  
  private void parseAttributes(XmlReader reader) {
    while (reader.hasNextAttribute()) {
      if ("xmlns".equals(reader.getAttributeName()))
        continue; 
      // Attributes other than val match no case and are dropped; xmlns is passed over before the
      // lookup.
      switch (attributeNames.indexOf(qualifyName(reader))) {
        case 0:
          this.intValue = ValueFactory.parseInt(reader.getValue());
          break;
      } 
    } 
    reader.endAttributes();
  }
  
  public IntValue2(XmlReader reader) {
    super(reader);
    initChildParsers();
  }
  
  public IntValue2() {
    initChildParsers();
  }
  
  private void initChildParsers() {}
}
