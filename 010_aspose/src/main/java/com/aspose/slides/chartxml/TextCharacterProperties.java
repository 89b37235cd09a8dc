/*
 * Holds text character settings: bold and italic as integer attributes, one font choice, one color
 * choice from six element kinds, and an extension list. readElement reads the attributes and then
 * dispatches child elements by position in CHILD_NAMES, wrapping each font or color in an
 * ElementChoice tagged with its element name. writeElement looks that name up again to choose the
 * cast and write the child back, so a choice's name must match its child's type. Bold and italic
 * are written only when they differ from their defaults. createFont and createColor each allow a
 * single choice and reject names outside their range.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.common.system.dtd.XmlReader;
import com.aspose.slides.common.system.dtd.XmlWriter;

public class TextCharacterProperties extends XmlElementBase
{
  public ChildHandler2 lineHandler;
  public ChildWriter lineWriter;
  public ChildHandler colorHandler;
  public ChildHandler fontHandler;
  private Integer bold;
  private Integer italic;
  private ElementChoice font;
  private ElementChoice color;
  private ExtensionList extLst;
  /**
   * Both defaults are parsed from the same string, so they are equal. writeElement omits b or i
   * whenever the value matches.
   */
  public static final int DEFAULT_BOLD = PathCommand.parseValue("def");
  public static final int DEFAULT_ITALIC = PathCommand.parseValue("def");
  /**
   * Positions 0–1 are font elements, 2–7 color elements, 8 the extension list, and 9–10 the b and
   * i attributes. readElement, writeElement, createFont and createColor all switch on these
   * positions.
   */
  private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames("font", "fontRef", "scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "extLst", "b", "i");
  
  @Override
  protected void readElement(XmlReader xmlReader)
  {
    // Defaults apply only to null fields, so a value already present is kept.
    if (this.bold == null) {
      this.bold = DEFAULT_BOLD;
    }
    if (this.italic == null) {
      this.italic = DEFAULT_ITALIC;
    }
    String rootName = xmlReader.getName();
    
    readAttributes(xmlReader);
    
    if (xmlReader.isEmpty()) return;
    
    boolean unknownElement = false;
    // The loop state is computed before the first pass and refreshed after each child, with isEnd
    // holding the negation of xmlReader.isEnd().
    boolean isEnd = !xmlReader.isEnd();
    boolean hasMore = xmlReader.hasMore();
    boolean isEndElement = xmlReader.getEventType() == 15;
    boolean isRoot = StringHelper.sameName(xmlReader.getName(), rootName);
    
    // read child elements until the end tag of this element
    while ((((unknownElement) && (isEnd)) || (hasMore)) && ((!isEndElement) || (!isRoot)))
    {
      unknownElement = false;
      
      if (xmlReader.getEventType() == 1) {
        // A later font or color child replaces the earlier choice, because each slot holds a
        // single ElementChoice.
        switch (CHILD_NAMES.indexOf(xmlReader.getName()))
        {
        case 0: 
          this.font = new ElementChoice("font", new TextFontGroup(xmlReader));
          break;
        
        case 1: 
          this.font = new ElementChoice("fontRef", new ColorChoice3(xmlReader));
          break;
        
        case 2: 
          this.color = new ElementChoice("scrgbClr", new ScRgbColor(xmlReader));
          break;
        
        case 3: 
          this.color = new ElementChoice("srgbClr", new SrgbColor(xmlReader));
          break;
        
        case 4: 
          this.color = new ElementChoice("hslClr", new ColorTransform(xmlReader));
          break;
        
        case 5: 
          this.color = new ElementChoice("sysClr", new ColorTransformList(xmlReader));
          break;
        
        case 6: 
          this.color = new ElementChoice("schemeClr", new ColorTransforms(xmlReader));
          break;
        
        case 7: 
          this.color = new ElementChoice("prstClr", new PresetColor(xmlReader));
          break;
        
        case 8: 
          this.extLst = new ExtensionList(xmlReader);
          break;
        
        default: 
          // Marking a child unknown lets the loop continue while the reader is not at its end,
          // even when hasMore is false.
          unknownElement = true;
        
        }
        

      }
      
      isEnd = !xmlReader.isEnd();
      hasMore = xmlReader.hasMore();
      isEndElement = xmlReader.getEventType() == 15;
      isRoot = StringHelper.sameName(xmlReader.getName(), rootName);
    }
  }
  
  private void readAttributes(XmlReader xmlReader) {
    while (xmlReader.hasNextAttribute()) {
      if ("xmlns".equals(xmlReader.getAttributeName())) {
        continue;
      }
      int index = CHILD_NAMES.indexOf(qualifyName(xmlReader));
      
      switch (index)
      {
      case 9: 
        // Parsed by the same PathCommand.parseValue that produces the defaults, so an attribute
        // equal to that default string gives DEFAULT_BOLD.
        this.bold = PathCommand.parseValue(xmlReader.getAttributeValue());
        break;
      
      case 10: 
        this.italic = PathCommand.parseValue(xmlReader.getAttributeValue());
      }
      
    }
    xmlReader.finishAttributes();
  }
  
  public TextCharacterProperties(XmlReader xmlReader) {
    super(xmlReader);
    initChildren();
  }
  
  public TextCharacterProperties() {
    this.bold = DEFAULT_BOLD;
    this.italic = DEFAULT_ITALIC;
    initChildren();
  }
  
  private void initChildren()
  {
    // Each handler receives this instance, so the handlers act on these fields directly.
    this.fontHandler = new TextCharacterChild1(this);
    this.colorHandler = new TextCharacterChild2(this);
    
    this.lineHandler = new TextCharacterChild3(this);
    this.lineWriter = new TextCharacterChild4(this);
  }
  
  @Override
  public void writeElement(String namePrefix, XmlWriter xmlWriter, String name)
  {
    xmlWriter.startElement(namePrefix, name, null);
    
    // For example, a bold value equal to DEFAULT_BOLD writes no b attribute, and any other value
    // is written through PathCommand.formatValue.
    if (this.bold.intValue() != DEFAULT_BOLD) {
      xmlWriter.writeAttribute("b", PathCommand.formatValue(this.bold));
    }
    if (this.italic.intValue() != DEFAULT_ITALIC) {
      xmlWriter.writeAttribute("i", PathCommand.formatValue(this.italic));
    }
    if (this.font != null) {
      // The choice name maps back to a position in CHILD_NAMES. A name outside 0–1 writes nothing,
      // and a child whose type does not match its name fails the cast.
      switch (CHILD_NAMES.indexOf(this.font.getName()))
      {
      case 0: 
        ((TextFontGroup)this.font.getChild()).writeElement("a", xmlWriter, this.font.getName());
        break;
      
      case 1: 
        ((ColorChoice3)this.font.getChild()).writeElement("a", xmlWriter, this.font.getName());
      }
    }
    
    if (this.color != null) {
      // Same scheme for colors: positions 2–7 choose the cast, and any other name writes no color.
      switch (CHILD_NAMES.indexOf(this.color.getName()))
      {
      case 2: 
        ((ScRgbColor)this.color.getChild()).writeElement("a", xmlWriter, this.color.getName());
        break;
      
      case 3: 
        ((SrgbColor)this.color.getChild()).writeElement("a", xmlWriter, this.color.getName());
        break;
      
      case 4: 
        ((ColorTransform)this.color.getChild()).writeElement("a", xmlWriter, this.color.getName());
        break;
      
      case 5: 
        ((ColorTransformList)this.color.getChild()).writeElement("a", xmlWriter, this.color.getName());
        break;
      
      case 6: 
        ((ColorTransforms)this.color.getChild()).writeElement("a", xmlWriter, this.color.getName());
        break;
      
      case 7: 
        ((PresetColor)this.color.getChild()).writeElement("a", xmlWriter, this.color.getName());
      }
    }
    
    if (this.extLst != null) this.extLst.writeElement("a", xmlWriter, "extLst");
    xmlWriter.endElement();
  }
  
  final AnimationNode createExtLst() {
    if (this.extLst != null) {
      throw new ParseException("Only one <extLst> element can be added.");
    }
    this.extLst = new ExtensionList();
    return this.extLst;
  }
  
  final void setExtLst(AnimationNode extLst) {
    this.extLst = ((ExtensionList)extLst);
  }
  
  /**
   * Throws ParseException if a color already exists or if the name is not one of positions 2–7.
   * Otherwise it stores an empty child wrapped with the canonical element name and returns it.
   */
  final ElementChoice createColor(String name) {
    if (this.color != null) {
      throw new ParseException("Color already is initialized.");
    }
    switch (CHILD_NAMES.indexOf(name))
    {
    case 2: 
      this.color = new ElementChoice("scrgbClr", new ScRgbColor());
      break;
    
    case 3: 
      this.color = new ElementChoice("srgbClr", new SrgbColor());
      break;
    
    case 4: 
      this.color = new ElementChoice("hslClr", new ColorTransform());
      break;
    
    case 5: 
      this.color = new ElementChoice("sysClr", new ColorTransformList());
      break;
    
    case 6: 
      this.color = new ElementChoice("schemeClr", new ColorTransforms());
      break;
    
    case 7: 
      this.color = new ElementChoice("prstClr", new PresetColor());
      break;
    
    default: 
      throw new ParseException(StringHelper.concat("Wrong element: ", name));
    }
    
    return this.color;
  }
  

  /**
   * Accepts only "font" or "fontRef", and throws ParseException if a font is already set or the
   * name is any other.
   */
  final ElementChoice createFont(String name)
  {
    if (this.font != null) {
      throw new ParseException("ThemeableFontStyles already is initialized.");
    }
    switch (CHILD_NAMES.indexOf(name))
    {
    case 0: 
      this.font = new ElementChoice("font", new TextFontGroup());
      break;
    
    case 1: 
      this.font = new ElementChoice("fontRef", new ColorChoice3());
      break;
    
    default: 
      throw new ParseException(StringHelper.concat("Wrong element: ", name));
    }
    
    return this.font;
  }
  
  public int getBold()
  {
    return this.bold.intValue();
  }
  
  public void setBold(int value) {
    this.bold = Integer.valueOf(value);
  }
  
  public int getItalic()
  {
    return this.italic.intValue();
  }
  
  public void setItalic(int value) {
    this.italic = Integer.valueOf(value);
  }
  
  public ElementChoice getFont()
  {
    return this.font;
  }
  
  /**
   * Performs no check, unlike createFont. The name and child given here decide how writeElement
   * casts the child.
   */
  public void setFont(ElementChoice font)
  {
    this.font = font;
  }
  
  public ElementChoice getColor()
  {
    return this.color;
  }
  
  /**
   * Performs no check. writeElement expects the name to be one of the six color element names.
   */
  public void setColor(ElementChoice color)
  {
    this.color = color;
  }
  
  public AnimationNode getExtLst()
  {
    return this.extLst;
  }
}
