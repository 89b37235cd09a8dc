/*
 * Reads and writes the non-visual properties of a graphic frame, an element with three children:
 * drawing properties, frame-lock properties and application properties. readElement walks the
 * child nodes up to the end tag that matches the start tag, builds a child object from the reader
 * for each recognised name and skips any other element. writeElement emits the three children
 * again in a fixed order, and the overridden getters hand them to the base type.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/** 
 * Non-visual properties for the graphic frame.
 * 
*/
public class NonVisualGraphicFrameProps extends NonVisualElementBase
{
    public NonVisualGraphicFrameProps(XmlNodeReader reader)
    {
        super(reader);
        initChildren();
    }

    /**
     * writeElement dereferences all three children, so this constructor fills each one before
     * anything is written.
     */
    public NonVisualGraphicFrameProps()
    {
        initChildren();
        drawingProps = new NonVisualDrawingProps();
        frameLocks = new GraphicFrameNonVisualProps();
        appProps = new ApplicationNonVisualProps();
    }

    private void initChildren()
    {
    }

    @Override protected void readElement(XmlNodeReader reader)
    {
        // Kept so the loop stops only at an end element (type 15) with this same name; end tags of
        // nested children have other names and do not stop it.
        String initialElementName = reader.getName();

        consumeStart(reader);

        // An empty element has no children, so the fields keep whatever values they already held.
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

                // Case numbers follow the order of childNames: 0 is cNvPr, 1 is cNvGraphicFramePr
                // and 2 is nvPr.
                switch (childNames.indexOf(name))
                {
                    case 0:
                        drawingProps = new NonVisualDrawingProps(reader);
                        break;

                    case 1:
                        frameLocks = new GraphicFrameNonVisualProps(reader);
                        break;

                    case 2:
                        appProps = new ApplicationNonVisualProps(reader);
                        break;

                    default:
                        reader.skip();
                        // While the flag is set and the reader is not at end of file, the loop
                        // condition tests the reader's current node without calling read.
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
     Writes object to the stream in DrawingML format.
     
     @param prefix The namespace prefix of element.
     @param writer An <see cref="XmlNodeWriter"/> instance to which the object is written.
     @param localName The local name of element.
    */
    @Override
    public void writeElement(String prefix, XmlNodeWriter writer, String localName)
    {
        // Children always go out with the "p" prefix in this order, whatever prefix this element
        // itself is given.
        writer.writeStartElement(prefix, localName, null);
        drawingProps.writeElement("p", writer, "cNvPr");
        frameLocks.writeElement("p", writer, "cNvGraphicFramePr");
        appProps.writeElement("p", writer, "nvPr");
        writer.writeEndElement();
    }

    /** 
     Returns the drawingProps object.
    */
    @Override
    public NonVisualDrawingProps getDrawingProps()
    {
        return drawingProps;
    }

    /** 
     Returns the frameLocks object.
    */
    @Override
    public GraphicFrameNonVisualProps getFrameLocks()
    {
        return frameLocks;
    }

    /** 
     Returns the appProps object.
    */
    @Override
    public ApplicationNonVisualProps getAppProps()
    {
        return appProps;
    }

    private NonVisualDrawingProps drawingProps;
    private GraphicFrameNonVisualProps frameLocks;
    private ApplicationNonVisualProps appProps; 


    private static final DrawingElementNames childNames = new DrawingElementNames(
        "cNvPr",
        "cNvGraphicFramePr",
        "nvPr");
}
