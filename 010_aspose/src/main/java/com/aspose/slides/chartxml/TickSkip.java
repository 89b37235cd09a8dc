/*
 * Keeps one int from the val attribute of an XML element. On read it is parsed with
 * Integer.parseInt and passed through Utilities.unsignedShortFromInt; on write it is formatted
 * with ValueFactory.formatInt. Any child elements are skipped.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TickSkip extends XmlElementBase {
  @Override
  public void writeElement(String namespace, XmlWriter writer, String localName) {
    writer.writeStartElement(namespace, localName, null);
    // val is always written, so a TickSkip that was never read or set writes 0.
    writer.writeAttribute("val", 
        ValueFactory.formatInt(this.skipValue));
    writer.writeEndElement();
  }
  
  public int getSkipValue() {
    return this.skipValue;
  }
  
  public void setSkipValue(int value) {
    this.skipValue = value;
  }
  
  /**
   * Defaults to 0 when no val attribute is present.
   */
  private int skipValue;
  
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
            // No child names are listed, so each child start tag sets the flag and its subtree is
            // skipped through reader.skip().
            skipElement = true;
            break;
        }  
    } 
  }
  
  private void parseAttributes(XmlReader reader) {
    while (reader.hasNextAttribute()) {
      if ("xmlns".equals(reader.getAttributeName()))
        continue; 
      switch (attributeNames.indexOf(qualifyName(reader))) {
        case 0:
          // Integer.parseInt throws NumberFormatException for text that is not a decimal int, and
          // that exception leaves this method before endAttributes runs.
          this.skipValue = Utilities.unsignedShortFromInt(
              Integer.parseInt(reader.getValue()));
          break;
      } 
    } 
    reader.endAttributes();
  }
  
  public TickSkip(XmlReader reader) {
    super(reader);
    initChildParsers();
  }
  
  public TickSkip() {
    initChildParsers();
  }
  
  private void initChildParsers() {}
}
