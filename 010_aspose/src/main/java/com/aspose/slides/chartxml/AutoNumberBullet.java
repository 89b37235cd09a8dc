/*
 * Holds an auto-numbered bullet as two integers, a numbering scheme and a start number, and moves
 * them between the fields and the attributes of one XML element. readElement fills in defaults,
 * reads the "type" and "startAt" attributes, then loops until it meets event type 15 carrying the
 * element's own name. writeElement always writes the scheme, but writes startAt only when it
 * differs from DEFAULT_START_AT, so a start of 1 is written as an absent attribute.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.common.system.dtd.XmlReader;
import com.aspose.slides.common.system.dtd.XmlWriter;

public class AutoNumberBullet extends XmlElementBase
{
  private Integer type;
  private Integer startAt;
  /**
   * readElement uses this when startAt is absent, and writeElement compares against it to decide
   * whether to write the attribute.
   */
  public static final int DEFAULT_START_AT = 1;
  /**
   * readAttributes switches on these positions: 0 fills type and 1 fills startAt. Reordering the
   * names changes which field each attribute sets.
   */
  private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("type", "startAt");
  
  @Override
  protected void readElement(XmlReader xmlReader)
  {
    // Defaults apply only while a field is still null, so a value already present is kept. The
    // scheme default is 0.
    if (this.type == null) {
      this.type = 0;
    }
    if (this.startAt == null) {
      this.startAt = DEFAULT_START_AT;
    }
    String rootName = xmlReader.getName();
    
    readAttributes(xmlReader);
    
    // A self-closing element has no content, so nothing remains once its attributes are read.
    if (xmlReader.isEmpty()) return;
    
    boolean unknownElement = false;
    
    // skip child elements until the end tag of this element
    while (xmlReader.hasMore())
    {
      unknownElement = false;
      
      // The loop ends only on event type 15 whose name matches the name captured on entry, so a
      // nested element with another name does not stop it.
      if ((xmlReader.getEventType() == 15) && (StringHelper.sameName(xmlReader.getName(), rootName)))
      {
        break;
      }
      if (xmlReader.getEventType() == 1) {
        // The name table holds no child names here, so every child element only marks
        // unknownElement.
        switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getName()))
        {
        default: 
          unknownElement = true;
        
        }
        
      }
    }
  }
  
  private void readAttributes(XmlReader xmlReader) {
    while (xmlReader.hasNextAttribute()) {
      if ("xmlns".equals(xmlReader.getAttributeName())) {
        continue;
      }
      int index = ATTRIBUTE_NAMES.indexOf(qualifyName(xmlReader));
      
      switch (index)
      {
      case 0: 
        this.type = AutoNumberScheme.parse(xmlReader.getAttributeValue());
        break;
      
      case 1: 
        // For example, startAt="3" stores 3, and writeElement writes it back because 3 differs
        // from 1.
        this.startAt = ValueFactory.parseInt(xmlReader.getAttributeValue());
      }
      
    }
    xmlReader.finishAttributes();
  }
  
  public AutoNumberBullet(XmlReader xmlReader) {
    super(xmlReader);
    initChildren();
  }
  
  /**
   * Sets the same defaults readElement would, so the getters never unbox null on a new instance.
   */
  public AutoNumberBullet() {
    this.type = 0;
    this.startAt = DEFAULT_START_AT;
    initChildren();
  }
  
  private void initChildren()
  {
  }
  
  @Override
  public void writeElement(String namePrefix, XmlWriter xmlWriter, String name)
  {
    xmlWriter.startElement(namePrefix, name, null);
    
    // Written even when it holds the default scheme 0.
    xmlWriter.writeAttribute("type", AutoNumberScheme.format(this.type));
    
    if (this.startAt.intValue() != DEFAULT_START_AT) {
      xmlWriter.writeAttribute("startAt", ValueFactory.formatInteger(this.startAt));
    }
    xmlWriter.endElement();
  }
  
  public int getType()
  {
    return this.type.intValue();
  }
  
  public void setType(int value) {
    this.type = Integer.valueOf(value);
  }
  
  public int getStartAt()
  {
    return this.startAt.intValue();
  }
  
  public void setStartAt(int startAt) {
    this.startAt = Integer.valueOf(startAt);
  }
}
