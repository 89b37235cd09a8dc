/*
 * Holds the cNvPr and cNvGrpSpPr children of a non-visual group element. readElement fills them
 * from an XmlReader, and writeElement writes both back under the dsp prefix, cNvPr first. The
 * no-argument constructor creates both children so a new instance can be written at once. The
 * reader constructor leaves a child null when the XML does not contain it. Any other child element
 * is skipped.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class NvGrpSpPr extends NonVisualGroupBase {
   private NonVisualDrawingProps cNvPr;
   private GroupShapeNonVisualProps cNvGrpSpPr;
   private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames("cNvPr", "cNvGrpSpPr");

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
               // If a child name appears twice, the later element replaces the earlier one.
               switch(CHILD_NAMES.indexOf(reader.getLocalName())) {
               case 0:
                  this.cNvPr = new NonVisualDrawingProps(reader);
                  break;
               case 1:
                  this.cNvGrpSpPr = new GroupShapeNonVisualProps(reader);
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

   public NvGrpSpPr(XmlReader reader) {
      super(reader);
      this.initChildren();
   }

   public NvGrpSpPr() {
      this.initChildren();
      this.cNvPr = new NonVisualDrawingProps();
      this.cNvGrpSpPr = new GroupShapeNonVisualProps();
   }

   private void initChildren() {
   }

   @Override
   public void writeElement(String elementNamespace, XmlWriter writer, String elementName) {
      writer.writeStartElement(elementNamespace, elementName, (String)null);
      // Both children are written without a null check, so they must be set before this call. They
      // always are after the no-argument constructor.
      this.cNvPr.writeElement("dsp", writer, "cNvPr");
      this.cNvGrpSpPr.writeElement("dsp", writer, "cNvGrpSpPr");
      writer.writeEndElement();
   }

   @Override
   public NonVisualDrawingProps getNonVisualProps() {
      return this.cNvPr;
   }

   @Override
   public GroupShapeNonVisualProps getCNvGrpSpPr() {
      return this.cNvGrpSpPr;
   }
}
