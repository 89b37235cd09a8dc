/*
 * Holds the text of a series in one of two forms: a strRef child parsed into a StringReference, or
 * a v child whose literal text is kept as a String. Both forms live in a single NamedElement whose
 * name, looked up in childNames, picks the cast and the output when writing. readElement fills
 * that slot from the reader, and addText creates it empty for callers that build a series text by
 * hand.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class SeriesText extends XmlElementBase {
  @Override
  public void writeElement(String namespace, XmlWriter writer, String localName) {
    writer.writeStartElement(namespace, localName, null);
    // With no text chosen, the element is written empty.
    if (this.textChoice != null)
      switch (childNames.indexOf(this.textChoice.getName())) {
        case 0:
          ((StringReference)this.textChoice.getElement()).writeElement("c", writer, this.textChoice
              .getName());
          break;
        case 1:
          // A literal is written as a text element named c:v, so this form gets the c prefix
          // whatever namespace argument was passed in.
          writer.writeTextElement(StringHelper.concat("c:", "v"), 
              (String)this.textChoice.getElement());
          break;
      }  
    writer.writeEndElement();
  }
  
  final NamedElement addText(String name) {
    if (this.textChoice != null)
      throw new ParseException("Text already is initialized."); 
    switch (childNames.indexOf(name)) {
      case 0:
        this.textChoice = new NamedElement(
            "strRef", 
            new StringReference());
        break;
      case 1:
        // A new literal starts as the empty string, which writeElement passes to writeTextElement
        // as the content.
        this.textChoice = new NamedElement("v", "");
        break;
      default:
        throw new ParseException(StringHelper.concat("Wrong element: ", name));
    } 
    return this.textChoice;
  }
  
  public NamedElement getText() {
    return this.textChoice;
  }
  
  public void setText(NamedElement value) {
    this.textChoice = value;
  }
  
  public ChildHandler textInfo;
  
  private NamedElement textChoice;
  
  private static final DrawingElementNames childNames = new DrawingElementNames("strRef", "v");
  
  @Override
  protected void readElement(XmlReader reader) {
    boolean skipElement = false;
    String name = reader.getName();
    beforeParse(reader);
    if (reader.isEmptyElement())
      return; 
    // an unknown child is skipped; event type 15 ends this element, 1 starts a child
    while (skipElement && !reader.skip() || 
      reader.nextEvent()) {
      skipElement = false;
      if (reader.getEventType() == 15 && StringHelper.sameName(reader.getName(), name))
        break; 
      if (reader.getEventType() == 1)
        switch (childNames.indexOf(reader.getName())) {
          case 0:
            this.textChoice = new NamedElement(
                "strRef", 
                new StringReference(reader));
            break;
          case 1:
            // Steps from the v start tag to its content and takes that node's value as the text.
            // The later end tag of v does not match this element's name, so the loop passes over
            // it.
            reader.nextEvent();
            this.textChoice = new NamedElement("v", reader.getValue());
            break;
          default:
            skipElement = true;
            break;
        }  
    } 
  }
  
  private void beforeParse(XmlReader reader) {}
  
  public SeriesText(XmlReader reader) {
    super(reader);
    initChildParsers();
  }
  
  public SeriesText() {
    initChildParsers();
  }
  
  private void initChildParsers() {
    // The public textInfo handler is given this object and is created on both construction paths.
    this.textInfo = new TextInfoHandler(this);
  }
}
