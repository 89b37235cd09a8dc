package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/** 
 * Graphic frame element. It holds the non-visual properties, the transform,
 * the graphic and an optional extension list.
 * 
*/
public class GraphicFrame extends ColorBase
{
    /**
     * Both constructors install the read and write handlers; the reader-based one does so after
     * the base constructor has run.
     */
    public GraphicFrame(XmlNodeReader reader)
    {
        super(reader);
        initChildren();
    }

    /**
     * Builds a frame with its three required children already present, so writeElement has each of
     * them to write. Only the extension list starts out null.
     */
    public GraphicFrame()
    {
        initChildren();
        nonVisualProps = new NonVisualGraphicFrameProps();
        transform = new Transform2D();
        graphic = new GraphicDataContainer();
    }

    private void initChildren()
    {
        reader = new GraphicFrameReadHandler(this);
        writer = new GraphicFrameWriteHandler(this);
    }

    @Override protected void readElement(XmlNodeReader reader)
    {
        String initialElementName = reader.getName();

        consumeStart(reader);

        // A self-closing element has no children and no end tag, so reading on would walk into the
        // parent's following nodes.
        if (reader.isEmptyElement())
            return;

        // Reading stops at the end tag that carries this element's own name. Each known child's
        // constructor is handed the reader while it sits on that child's start tag.
        boolean isUnknownNode = false;

        // node type 15 is an end element, 1 a start element
        while ((isUnknownNode && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15
            || !StringHelper.areEqual(reader.getName(), initialElementName)))
        {
            isUnknownNode = false; // reset
            if (reader.getNodeType() == 1)
            {
                String name = reader.getName();

                // A child repeated in the input replaces the earlier one, so the last occurrence
                // wins.
                switch (elementNames.indexOf(name))
                {
                    case 0:
                        nonVisualProps = new NonVisualGraphicFrameProps(reader);
                        break;

                    case 1:
                        transform = new Transform2D(reader);
                        break;

                    case 2:
                        graphic = new GraphicDataContainer(reader);
                        break;

                    case 3:
                        extLst = new ModifiableExtensionList(reader);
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
     Writes object to the stream in DrawingML format.
     
     @param prefix The namespace prefix of element.
     @param writer An <see cref="XmlNodeWriter"/> instance to which the object is written.
     @param localName The local name of element.
    */
    @Override
    public void writeElement(String prefix, XmlNodeWriter writer, String localName)
    {
        // Children are written in this fixed order, whatever order they were read in. Their
        // prefixes are fixed; only the frame itself uses the prefix argument.
        writer.writeStartElement(prefix, localName, null);
        nonVisualProps.writeElement("p", writer, "nvGraphicFramePr");
        transform.writeElement("p", writer, "xfrm");
        graphic.writeElement("a", writer, "graphic");
        if (extLst != null) extLst.writeElement("p", writer, "extLst");
        writer.writeEndElement();
    }

    /** 
     Starts to create a new extension list.
     
     @return Child <see cref="AnimationNode"/> representing new extension list.
    */
    final AnimationNode addExtLst()
    {
        // Only one list is allowed, so a second call throws. setExtLst can still replace or clear
        // the list.
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ModifiableExtensionList();
        return extLst;
    }

    /** 
     Assigns a child extension list to this object.
     
     @param extension Reference to a new extension list object.
    */
    final void setExtLst(AnimationNode extension)
    {
        // A null argument clears the list. Any type other than ModifiableExtensionList throws
        // ClassCastException.
        this.extLst = (ModifiableExtensionList) extension;
    }

    /** 
     Returns the non-visual properties object.
    */
    @Override
    public NonVisualElementBase getColor()
    {
        return nonVisualProps;
    }

    /** 
     Returns the transform object.
    */
    @Override
    public Transform2D getColorValue()
    {
        return transform;
    }

    /** 
     Returns the graphic object.
    */
    @Override
    public GraphicDataContainer getTransform()
    {
        return graphic;
    }

    /** 
     Returns the extension list.
    */
    @Override
    public AnimationNode getExtension()
    {
        return extLst;
    }

    private NonVisualGraphicFrameProps nonVisualProps;
    private Transform2D transform;
    private GraphicDataContainer graphic;
    private ModifiableExtensionList extLst; 


    /**
     * Positions in this list are the case numbers of the switch in readElement, so change both
     * together.
     */
    private static final DrawingElementNames elementNames = new DrawingElementNames(
        "nvGraphicFramePr",
        "xfrm",
        "graphic",
        "extLst");
}
