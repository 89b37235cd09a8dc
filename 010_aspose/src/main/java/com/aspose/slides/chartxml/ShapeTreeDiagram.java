package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/** 
* Diagram drawing element holding a shape tree.
* 
*/
public class ShapeTreeDiagram extends XmlElementBase 
{
    public ShapeTreeDiagram(XmlNodeReader reader)
    {
        super(reader);
        initChildren();
    }

    /**
     * Starts with a new shape tree so that writeElement has a child to write.
     */
    public ShapeTreeDiagram()
    {
        initChildren();
        shapeTree = new ShapeTreeElement();
    }

    private void initChildren()
    {
    }

    @Override protected void readElement(XmlNodeReader reader)
    {
        String initialElementName = reader.getName();

        consumeStart(reader);

        // A self-closing element has no end tag, so reading past it would consume the parent's
        // following nodes.
        if (reader.isEmptyElement())
            return;

        boolean isUnknownNode = false;

        // node type 15 is an end element, 1 a start element
        while ((isUnknownNode && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15
            || !StringHelper.areEqual(reader.getName(), initialElementName)))
        {
            isUnknownNode = false; // reset
            if (reader.getNodeType() == 1)
            {
                String name = reader.getName();

                // A repeated spTree replaces the earlier one, so the last occurrence wins.
                switch (childNames.indexOf(name))
                {
                    case 0:
                        shapeTree = new ShapeTreeElement(reader);
                        break;

                    default:
                        reader.skip();
                        isUnknownNode = true;
                        break;
                }
            }
        }
    }

    private void consumeStart(XmlNodeReader reader)
    {
    }

    /** 
     Writes object to the stream in DrawingML format, always with the "dsp" prefix.
     
     @param prefix The namespace prefix of element (not used).
     @param writer An <see cref="XmlNodeWriter"/> instance to which the object is written.
     @param localName The local name of element.
    */
    @Override
    public void writeElement(String prefix, XmlNodeWriter writer, String localName)
    {
        // The prefix argument is ignored: the element is always written as "dsp" in the 2008
        // diagram namespace.
        writer.writeStartElement("dsp", localName, "http://schemas.microsoft.com/office/drawing/2008/diagram");
        String ns;

        // The "a" and "r" prefixes are declared only when the writer has no prefix for them in
        // scope, so an enclosing declaration is reused rather than repeated.
        ns = writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main");
        if (ns == null)
            writer.writeQualifiedAttribute("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        ns = writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (ns == null)
            writer.writeQualifiedAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        // The namespace declarations must be written before this call, because attributes cannot
        // follow child content.
        shapeTree.writeElement("dsp", writer, "spTree");
        writer.writeEndElement();
    }

    /** 
     Returns the shape tree.
    */
    public ShapeTreeBase getShapeTree()
    {
        return shapeTree;
    }

    private ShapeTreeElement shapeTree;

    private static final DrawingElementNames childNames = new DrawingElementNames(
        "spTree");
}
