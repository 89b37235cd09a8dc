/*
 * Holds a single choice child: either sp3d, holding a Shape3D, or flatTx, holding a ZCoordinate.
 * The child is stored as a ChildElement that pairs the element name with its value. readElement
 * keeps the last recognized child. writeElement uses the stored name to pick the cast and writes
 * the value under the "a" prefix. createElement builds a child by name, but only while none is
 * set.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Text3D extends XmlElementBase {
   public ChildHandler childHandler;
   private ChildElement element;
   /**
    * Index 0 means Shape3D and index 1 means ZCoordinate; reading, writing and createElement all
    * rely on this order.
    */
   private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames("sp3d", "flatTx");

   @Override
   protected void readElement(XmlReader reader) {
      String elementName = reader.getLocalName();
      this.readAttributes(reader);
      if (!reader.isEmptyElement()) {
         boolean unknown = false;

         // node type 1 is a start element, 15 an end element
         while((unknown && !reader.skip() || reader.read()) && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elementName))) {
            unknown = false;
            if (reader.getNodeType() == 1) {
               // If both choices appear, the later one replaces the earlier one.
               switch(CHILD_NAMES.indexOf(reader.getLocalName())) {
               case 0:
                  this.element = new ChildElement("sp3d", new Shape3D(reader));
                  break;
               case 1:
                  this.element = new ChildElement("flatTx", new ZCoordinate(reader));
                  break;
               default:
                  unknown = true;
               }
            }
         }

      }
   }

   private void readAttributes(XmlReader reader) {
   }

   public Text3D(XmlReader reader) {
      super(reader);
      this.initChildren();
   }

   public Text3D() {
      this.initChildren();
   }

   private void initChildren() {
      // Binds the handler to this instance, so it works on the same element field.
      this.childHandler = new Text3DChildHandlerImpl(this);
   }

   @Override
   public void writeElement(String elementNamespace, XmlWriter writer, String elementName) {
      writer.writeStartElement(elementNamespace, elementName, (String)null);
      if (this.element != null) {
         // A stored name outside CHILD_NAMES writes an empty element. The value's type must match
         // the name, or the cast throws ClassCastException.
         switch(CHILD_NAMES.indexOf(this.element.getName())) {
         case 0:
            ((Shape3D)this.element.getValue()).writeElement("a", writer, this.element.getName());
            break;
         case 1:
            ((ZCoordinate)this.element.getValue()).writeElement("a", writer, this.element.getName());
         }
      }

      writer.writeEndElement();
   }

   /**
    * Example: createElement("flatTx") on an empty Text3D stores and returns a ChildElement that
    * wraps a new ZCoordinate. Any second call throws "Text3D already is initialized.", and a name
    * such as "foo" throws "Wrong element: foo".
    */
   final ChildElement createElement(String name) {
      if (this.element != null) {
         throw new ParseException("Text3D already is initialized.");
      } else {
         switch(CHILD_NAMES.indexOf(name)) {
         case 0:
            this.element = new ChildElement("sp3d", new Shape3D());
            break;
         case 1:
            this.element = new ChildElement("flatTx", new ZCoordinate());
            break;
         default:
            throw new ParseException(StringHelper.concat("Wrong element: ", name));
         }

         return this.element;
      }
   }

   public ChildElement getElement() {
      return this.element;
   }

   /**
    * No check is made here; the name and value must match for writeElement to succeed.
    */
   public void setElement(ChildElement value) {
      this.element = value;
   }
}
