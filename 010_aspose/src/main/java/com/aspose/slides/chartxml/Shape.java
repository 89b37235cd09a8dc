/*
 * Holds one shape element: a modelId attribute and the children nvSpPr, spPr, style, txBody,
 * txXfrm and extLst. readElement fills these fields from an XmlReader, and writeElement writes
 * them back under the dsp prefix. The create methods add an optional child at most once. Both
 * constructors call initAccessors, which fills the inherited accessor fields with objects bound to
 * this instance. writeElement writes nvSpPr and spPr without a null check, and writes the other
 * children only when they are present.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Shape extends ShapeElementBase {
   private String modelId;
   private NvSpPr nvSpPr;
   private ShapeProperties shapeProps;
   private ElementPrinter styleElement;
   private TextBody textBodyElement;
   private Transform2D txXfrmElement;
   private ExtensionList extLstElement;
   /**
    * Indexes 0 to 5 are child element names used by readElement. Index 6, "modelId", is matched
    * only against attributes.
    */
   private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames("nvSpPr", "spPr", "style", "txBody", "txXfrm", "extLst", "modelId");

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
               // Each known child is built from the reader at its start tag. A repeated child
               // replaces the earlier one, where a create method would throw.
               switch(CHILD_NAMES.indexOf(reader.getLocalName())) {
               case 0:
                  this.nvSpPr = new NvSpPr(reader);
                  break;
               case 1:
                  this.shapeProps = new ShapeProperties(reader);
                  break;
               case 2:
                  this.styleElement = new ElementPrinter(reader);
                  break;
               case 3:
                  this.textBodyElement = new TextBody(reader);
                  break;
               case 4:
                  this.txXfrmElement = new Transform2D(reader);
                  break;
               case 5:
                  this.extLstElement = new ExtensionList(reader);
                  break;
               default:
                  unknown = true;
               }
            }
         }

      }
   }

   private void readAttributes(XmlReader reader) {
      while(reader.moveToNextAttribute()) {
         String prefix = reader.getPrefix();
         // Namespace declarations are ignored. Any other attribute that qualifies to "modelId"
         // sets the field; all others are dropped.
         if (!"xmlns".equals(prefix)) {
            String attributeName = this.qualifyName(reader);
            switch(CHILD_NAMES.indexOf(attributeName)) {
            case 6:
               this.modelId = reader.getValue();
            default:
            }
         }
      }

      // Moves back from the attribute to the element node, so isEmptyElement reports on the
      // element itself.
      reader.moveToElement();
   }

   public Shape(XmlReader reader) {
      super(reader);
      this.initAccessors();
   }

   /**
    * Creates the two children that writeElement needs, so a new Shape can be written at once. The
    * reader constructor leaves them null unless the XML supplied them.
    */
   public Shape() {
      this.initAccessors();
      this.nvSpPr = new NvSpPr();
      this.shapeProps = new ShapeProperties();
   }

   /**
    * Fills the inherited accessor fields. Here spPr and style are those inherited accessors, not
    * the shapeProps and styleElement children.
    */
   private void initAccessors() {
      this.nvPr = new ShapeNvPrAccessorImpl(this);
      this.spPr = new ShapeSpPrAccessorImpl(this);
      this.style = new ShapeStyleAccessorImpl(this);
      this.txBody = new ShapeTxBodyAccessorImpl(this);
      this.txXfrm = new ShapeTxXfrmAccessorImpl(this);
      this.modelIdAccessor = new ShapeModelIdAccessorImpl(this);
      this.extLst = new ShapeExtLstAccessorImpl(this);
      this.modelIdSetter = new ShapeModelIdSetterImpl(this);
   }

   @Override
   public void writeElement(String elementNamespace, XmlWriter writer, String elementName) {
      writer.writeStartElement(elementNamespace, elementName, (String)null);
      // Written before any child, because attributes must come before child content.
      writer.writeAttributeString("modelId", this.modelId);
      // Written unconditionally, so nvSpPr and spPr must be non-null at this point.
      this.nvSpPr.writeElement("dsp", writer, "nvSpPr");
      this.shapeProps.writeElement("dsp", writer, "spPr");
      if (this.styleElement != null) {
         this.styleElement.writeElement("dsp", writer, "style");
      }

      if (this.textBodyElement != null) {
         this.textBodyElement.writeElement("dsp", writer, "txBody");
      }

      if (this.txXfrmElement != null) {
         this.txXfrmElement.writeElement("dsp", writer, "txXfrm");
      }

      if (this.extLstElement != null) {
         this.extLstElement.writeElement("dsp", writer, "extLst");
      }

      writer.writeEndElement();
   }

   /**
    * Throws ParseException if a style child already exists from parsing or an earlier call; use
    * setStyle to replace it. The other create methods follow the same rule for their own child.
    */
   final ElementPrinter createStyle() {
      if (this.styleElement != null) {
         throw new ParseException("Only one <style> element can be added.");
      } else {
         this.styleElement = new ElementPrinter();
         return this.styleElement;
      }
   }

   /**
    * The setters skip the one-only check, and null clears the child so it is not written.
    */
   final void setStyle(ElementPrinter value) {
      this.styleElement = value;
   }

   final TextBody createTextBody() {
      if (this.textBodyElement != null) {
         throw new ParseException("Only one <txBody> element can be added.");
      } else {
         this.textBodyElement = new TextBody();
         return this.textBodyElement;
      }
   }

   final void setTextBody(TextBody value) {
      this.textBodyElement = value;
   }

   final Transform2D createTxXfrm() {
      if (this.txXfrmElement != null) {
         throw new ParseException("Only one <txXfrm> element can be added.");
      } else {
         this.txXfrmElement = new Transform2D();
         return this.txXfrmElement;
      }
   }

   final void setTxXfrm(Transform2D value) {
      this.txXfrmElement = value;
   }

   final PathRange createExtLst() {
      if (this.extLstElement != null) {
         throw new ParseException("Only one <extLst> element can be added.");
      } else {
         this.extLstElement = new ExtensionList();
         return this.extLstElement;
      }
   }

   /**
    * The value must be an ExtensionList or null; any other PathRange subtype makes the cast throw
    * ClassCastException.
    */
   final void setExtLst(PathRange value) {
      this.extLstElement = (ExtensionList)value;
   }

   /**
    * The title is read from and written to the modelId attribute value.
    */
   @Override
   public String getTitle() {
      return this.modelId;
   }

   @Override
   public void setTitle(String value) {
      this.modelId = value;
   }

   @Override
   public NonVisualShapeBase getNonVisualProps() {
      return this.nvSpPr;
   }

   @Override
   public ShapeProperties getShapeProps() {
      return this.shapeProps;
   }

   @Override
   public ElementPrinter getStyle() {
      return this.styleElement;
   }

   @Override
   public TextBody getTextBody() {
      return this.textBodyElement;
   }

   /**
    * Returns the txXfrm child, a Transform2D.
    */
   @Override
   public Transform2D getBlipFill() {
      return this.txXfrmElement;
   }

   @Override
   public PathRange getExtLst() {
      return this.extLstElement;
   }
}
