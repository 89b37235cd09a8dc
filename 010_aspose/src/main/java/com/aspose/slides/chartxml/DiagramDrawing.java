/*
 * Holds one diagram drawing element: an optional name attribute and at most one child each of
 * scene3d, sp3d, txPr, style and extLst. readElement fills these fields from an XmlReader, and
 * writeElement writes them back under the dgm prefix in a fixed order. The create methods build a
 * missing child but refuse to add a second one. Both constructors run initAccessors, which binds
 * every accessor and handler field to this instance, so those objects read and change the same
 * private child fields.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class DiagramDrawing extends XmlElementBase {
   /**
    * Public accessor and handler objects, each created in initAccessors around this instance; both
    * constructors set them.
    */
   public Scene3dAccessor scene3dAccessor;
   public Sp3dAccessor sp3dAccessor;
   public TxPrAccessor txPrAccessor;
   public StyleAccessor styleAccessor;
   public ExtLstAccessor extLstAccessor;
   public NameAccessor nameAccessor;
   public ElementHandler elementHandler;
   public ElementWriter elementWriter;
   public ChildHandler2 childHandler;
   public ChildWriter childWriter;
   private String name;
   private Scene3d scene3d;
   private Shape3D sp3d;
   private Text3D txPr;
   private ElementPrinter style;
   private ExtensionList extLst;
   /**
    * Both switch statements look names up by index here. Indexes 0 to 4 are child element names.
    * Index 5, "name", is matched only against attributes, so a child element called name falls to
    * the default branch and is skipped.
    */
   private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames("scene3d", "sp3d", "txPr", "style", "extLst", "name");

   @Override
   protected void readElement(XmlReader reader) {
      // Saved before any reading, so the loop can stop at the end tag that has this same local
      // name.
      String elementName = reader.getLocalName();
      this.readAttributes(reader);
      // An empty element such as <x/> has no children and no end tag, so the loop is not entered
      // at all.
      if (!reader.isEmptyElement()) {
         boolean unknown = false;

         // node type 1 is a start element, 15 an end element
         while((unknown && !reader.skip() || reader.read()) && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elementName))) {
            unknown = false;
            if (reader.getNodeType() == 1) {
               // Each recognized child is built from the reader while it sits on the child's start
               // tag. A repeated child replaces the earlier one without error, unlike the create
               // methods, which throw.
               switch(CHILD_NAMES.indexOf(reader.getLocalName())) {
               case 0:
                  this.scene3d = new Scene3d(reader);
                  break;
               case 1:
                  this.sp3d = new Shape3D(reader);
                  break;
               case 2:
                  this.txPr = new Text3D(reader);
                  break;
               case 3:
                  this.style = new ElementPrinter(reader);
                  break;
               case 4:
                  this.extLst = new ExtensionList(reader);
                  break;
               default:
                  unknown = true;
               }
            }
         }

      }
   }

   private void readAttributes(XmlReader reader) {
      // Attributes with the xmlns prefix are namespace declarations and are ignored. Every other
      // attribute is qualified through qualifyName before lookup, so only one that qualifies to
      // "name" is stored.
      while(reader.moveToNextAttribute()) {
         String prefix = reader.getPrefix();
         if (!"xmlns".equals(prefix)) {
            String attributeName = this.qualifyName(reader);
            switch(CHILD_NAMES.indexOf(attributeName)) {
            case 5:
               this.name = reader.getValue();
            default:
            }
         }
      }

      // Returns the reader from the last attribute to the element node, so the isEmptyElement
      // check and the child loop start from the element itself.
      reader.moveToElement();
   }

   public DiagramDrawing(XmlReader reader) {
      super(reader);
      this.initAccessors();
   }

   public DiagramDrawing() {
      this.initAccessors();
   }

   private void initAccessors() {
      this.scene3dAccessor = new DiagramScene3dAccessorImpl(this);
      this.sp3dAccessor = new DiagramSp3dAccessorImpl(this);
      this.txPrAccessor = new DiagramTxPrAccessorImpl(this);
      this.styleAccessor = new DiagramStyleAccessorImpl(this);
      this.extLstAccessor = new DiagramExtLstAccessorImpl(this);
      this.nameAccessor = new DiagramNameAccessorImpl(this);
      this.elementHandler = new DiagramElementHandlerImpl(this);
      this.elementWriter = new DiagramElementWriterImpl(this);
      this.childHandler = new DiagramChildHandlerImpl(this);
      this.childWriter = new DiagramChildWriterImpl(this);
   }

   @Override
   public void writeElement(String elementNamespace, XmlWriter writer, String elementName) {
      writer.writeStartElement(elementNamespace, elementName, (String)null);
      // The attribute is written before any child, because attributes must come before child
      // content on an XmlWriter.
      writer.writeAttributeString("name", this.name);
      // Children appear in the fixed order scene3d, sp3d, txPr, style, extLst. Each is written
      // only when non-null, and always under the dgm prefix, whatever namespace the caller passed
      // for this element.
      if (this.scene3d != null) {
         this.scene3d.writeElement("dgm", writer, "scene3d");
      }

      if (this.sp3d != null) {
         this.sp3d.writeElement("dgm", writer, "sp3d");
      }

      if (this.txPr != null) {
         this.txPr.writeElement("dgm", writer, "txPr");
      }

      if (this.style != null) {
         this.style.writeElement("dgm", writer, "style");
      }

      if (this.extLst != null) {
         this.extLst.writeElement("dgm", writer, "extLst");
      }

      writer.writeEndElement();
   }

   /**
    * Each createX method builds its child on demand. It throws ParseException if that child
    * already exists, whether from parsing or from an earlier create call; use the matching setter
    * to replace a child instead.
    */
   final Scene3d createScene3d() {
      if (this.scene3d != null) {
         throw new ParseException("Only one <scene3d> element can be added.");
      } else {
         this.scene3d = new Scene3d();
         return this.scene3d;
      }
   }

   /**
    * The setters skip the one-only check; passing null clears the child, so writeElement leaves it
    * out.
    */
   final void setScene3d(Scene3d value) {
      this.scene3d = value;
   }

   final Shape3D createSp3d() {
      if (this.sp3d != null) {
         throw new ParseException("Only one <sp3d> element can be added.");
      } else {
         this.sp3d = new Shape3D();
         return this.sp3d;
      }
   }

   final void setSp3d(Shape3D value) {
      this.sp3d = value;
   }

   final Text3D createTxPr() {
      if (this.txPr != null) {
         throw new ParseException("Only one <txPr> element can be added.");
      } else {
         this.txPr = new Text3D();
         return this.txPr;
      }
   }

   final void setTxPr(Text3D value) {
      this.txPr = value;
   }

   final ElementPrinter createStyle() {
      if (this.style != null) {
         throw new ParseException("Only one <style> element can be added.");
      } else {
         this.style = new ElementPrinter();
         return this.style;
      }
   }

   final void setStyle(ElementPrinter value) {
      this.style = value;
   }

   final PathRange createExtLst() {
      if (this.extLst != null) {
         throw new ParseException("Only one <extLst> element can be added.");
      } else {
         this.extLst = new ExtensionList();
         return this.extLst;
      }
   }

   /**
    * The value must be an ExtensionList or null; any other PathRange subtype makes the cast throw
    * ClassCastException.
    */
   final void setExtLst(PathRange value) {
      this.extLst = (ExtensionList)value;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String value) {
      this.name = value;
   }

   /**
    * Each getter returns null for a child that neither the XML nor a create or set call supplied.
    */
   public Scene3d getScene3d() {
      return this.scene3d;
   }

   public Shape3D getSp3d() {
      return this.sp3d;
   }

   public Text3D getTxPr() {
      return this.txPr;
   }

   public ElementPrinter getStyle() {
      return this.style;
   }

   public PathRange getExtLst() {
      return this.extLst;
   }
}
