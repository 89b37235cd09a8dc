package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/** 
 * Non-visual properties of a group shape.
 * 
*/
public class NonVisualGroupShapeProps extends NonVisualGroupBase
{
    public NonVisualGroupShapeProps(XmlNodeReader reader)
    {
        super(reader);
        initChildren();
    }

    /**
     * Creates all three children up front so that writeElement can write each of them.
     */
    public NonVisualGroupShapeProps()
    {
        initChildren();
        drawingProps = new NonVisualDrawingProps();
        groupLocks = new GroupShapeNonVisualProps();
        appProps = new ApplicationNonVisualProps();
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

        // every part of the loop condition is evaluated on each pass, so the reader always moves on;
        // node type 15 is an end element, 1 a start element
        boolean notEof = !reader.isEof();
        // notEof is sampled before this read, so it describes the position the read starts from.
        boolean hasRead = reader.read();
        boolean isEndElement = reader.getNodeType() == 15;
        boolean sameName = StringHelper.areEqual(reader.getName(), initialElementName);

        // The pass ends only on an end tag named like this element; a start tag with the same name
        // keeps the loop going.
        while ((isUnknownNode && notEof || hasRead) && (!isEndElement || !sameName))
        {
            isUnknownNode = false; // reset
            if (reader.getNodeType() == 1)
            {
                String name = reader.getName();

                // A repeated child replaces the earlier one, so the last occurrence wins.
                switch (childNames.indexOf(name))
                {
                    case 0:
                        drawingProps = new NonVisualDrawingProps(reader);
                        break;

                    case 1:
                        groupLocks = new GroupShapeNonVisualProps(reader);
                        break;

                    case 2:
                        appProps = new ApplicationNonVisualProps(reader);
                        break;

                    default:
                        isUnknownNode = true;
                        break;
                }
            }

            // Recomputed after any child constructor has run, so the next test sees the node where
            // that constructor left the reader.
            notEof = !reader.isEof();
            hasRead = reader.read();
            isEndElement = reader.getNodeType() == 15;
            sameName = StringHelper.areEqual(reader.getName(), initialElementName);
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
        // Children are always written in the order cNvPr, cNvGrpSpPr, nvPr with the "p" prefix,
        // whatever order they were read in.
        writer.writeStartElement(prefix, localName, null);
        drawingProps.writeElement("p", writer, "cNvPr");
        groupLocks.writeElement("p", writer, "cNvGrpSpPr");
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
     Returns the groupLocks object.
    */
    @Override
    public GroupShapeNonVisualProps getGroupLocks()
    {
        return groupLocks;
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
    private GroupShapeNonVisualProps groupLocks;
    private ApplicationNonVisualProps appProps; 


    /**
     * Positions here are the case numbers in readElement's switch, so keep both in step.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames(
        "cNvPr",
        "cNvGrpSpPr",
        "nvPr");
}
