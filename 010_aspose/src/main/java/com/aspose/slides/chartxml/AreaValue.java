/*
 * Keeps one integer code for an XML element whose only recognized attribute is val. Reading maps
 * the val text to a code with AreaValueCodes.codeOf, and writing maps it back with
 * AreaValueCodes.nameOf. The code of the name area is the default: it fills a null field on both
 * paths and is never written out. So an element without val survives a read and a write unchanged.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class AreaValue extends XmlElementBase {
  @Override
  public void writeElement(String namespace, XmlWriter writer, String localName) {
    if (this.areaValue == null)
      this.areaValue = AREA_VALUE; 
    writer.writeStartElement(namespace, localName, null);
    // The Integer is unboxed, so this compares values; an element holding the default gets no val
    // attribute.
    if (this.areaValue != AREA_VALUE)
      writer.writeAttribute("val", 
          AreaValueCodes.nameOf(this.areaValue)); 
    writer.writeEndElement();
  }
  
  public int getAreaValue() {
    // Unboxing throws NullPointerException while the field is still null, that is before
    // setAreaValue, readElement or writeElement has assigned it.
    return this.areaValue.intValue();
  }
  
  public void setAreaValue(int value) {
    this.areaValue = Integer.valueOf(value);
  }
  
  private Integer areaValue;
  
  private static final DrawingElementNames attributeNames = new DrawingElementNames("val");
  
  public static final int AREA_VALUE = AreaValueCodes.codeOf("area");
  
  @Override
  protected void readElement(XmlReader reader) {
    if (this.areaValue == null)
      this.areaValue = Integer.valueOf(AREA_VALUE); 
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
            // No child names are listed, so every child start tag is marked here and skipped by
            // reader.skip() in the loop condition.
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
          this.areaValue = Integer.valueOf(AreaValueCodes.codeOf(reader.getValue()));
          break;
      } 
    } 
    reader.endAttributes();
  }
  
  public AreaValue(XmlReader reader) {
    super(reader);
    initChildParsers();
  }
  
  public AreaValue() {
    initChildParsers();
  }
  
  private void initChildParsers() {}
}
