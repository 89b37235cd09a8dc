/*
 * Reads and writes a chart marker element with up to four optional children, each held in its own
 * field. Parsing walks the element's child nodes and builds a child object for each name found in
 * childNames. Writing emits whichever children are non-null, in the fixed order symbol, size,
 * spPr, extLst, each with the c prefix. The add methods create a child only when none exists,
 * while the set methods replace one unconditionally. The accessor and handler objects created in
 * initChildren each receive this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.IContentWriter;
import com.aspose.slides.runtime.system.xml.IParsingState;

/**
 * Represents XML serialization of the <b>Marker</b> element.
 */
public class Marker extends XmlElementBase
{
    public symbolAccessor symbolAccess;

    public sizeAccessor sizeAccess;

    public spPrAccessor spPrAccess;

    public extLstAccessor extLstAccess;

    public ShapeHandler shapeHandler;

    public ShapeListHandler shapeListHandler;

    public ChildHandler2 childHandler;

    public ChildWriter childWriter;

    private MarkerSymbol symbol;
    private MarkerSize size;
    private ShapeProperties spPr;
    private ExtensionListElement extLst;

    /**
     * The position of a name in this list is the case number used by the switch in readElement, so
     * reordering the names changes which class parses each child.
     */
    private final static DrawingElementNames childNames = new DrawingElementNames("symbol", "size", "spPr", "extLst");

    /**
     * Initializes a new instance of the <b>Marker</b> class.
     */
    public Marker()
    {
        this.initChildren();
    }

    /**
     * Initializes a new instance of the <b>Marker</b> class by using the specified XML data reader.
     * @param reader The XML data reader to use.
     */
    public Marker(IParsingState reader)
    {
        super(reader);

        // initChildren runs only after super(reader) returns, so the accessor and handler fields
        // are assigned after whatever the base constructor does with the reader.
        this.initChildren();
    }

    private void initChildren()
    {
        this.symbolAccess = new MarkerSymbolAccessor(this);
        this.sizeAccess = new MarkerSizeAccessor(this);
        this.spPrAccess = new MarkerSpPrAccessor(this);
        this.extLstAccess = new MarkerExtLstAccessor(this);
        this.shapeHandler = new MarkerShapeHandler(this);
        this.shapeListHandler = new MarkerShapeListHandler(this);
        this.childHandler = new MarkerChildHandler(this);
        this.childWriter = new MarkerChildWriter(this);
    }

    @Override
    protected void readElement(IParsingState reader)
    {
        String elementName = reader.getLocalName();

        // readAttributes is empty here, so any attributes are ignored. An empty element returns
        // before the loop and leaves all four children as they were.
        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean unhandled = false;

        // The loop advances one node per pass until it meets node type 15 carrying this element's
        // own local name. After an unrecognized child, the condition calls reader.skip() instead
        // of going straight to reader.read().
        while ((unhandled && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elementName)))
        {
            unhandled = false;
            if (reader.getNodeType() == 1)
            {
                // Only nodes of type 1 are matched against childNames. A repeated child, such as
                // two size elements, replaces the earlier object because each case simply assigns
                // the field; an unknown name sets unhandled.
                switch (Marker.childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        this.symbol = new MarkerSymbol(reader);
                        break;
                    case 1:
                        this.size = new MarkerSize(reader);
                        break;
                    case 2:
                        this.spPr = new ShapeProperties(reader);
                        break;
                    case 3:
                        this.extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        unhandled = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(IParsingState reader)
    {
    }

    @Override
    public void writeElement(String prefix, IContentWriter writer, String elementName)
    {
        // The prefix argument applies only to this element; children are always written with the c
        // prefix, whatever the caller passed.
        writer.writeStartElement(prefix, elementName, null);

        if (this.symbol != null)
        {
            symbol.writeElement("c", writer, "symbol");
        }
        if (this.size != null)
        {
            size.writeElement("c", writer, "size");
        }
        if (this.spPr != null)
        {
            spPr.writeElement("c", writer, "spPr");
        }
        if (this.extLst != null)
        {
            extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Throws ParseException when a symbol already exists, so the second call fails; setSymbol
     * replaces the child, or clears it with null.
     */
    final MarkerSymbol addSymbol()
    {
        if (this.symbol == null)
        {
            this.symbol = new MarkerSymbol();
            return this.symbol;
        }
        throw new ParseException("Only one <symbol> element can be added.");
    }

    final void setSymbol(MarkerSymbol symbol)
    {
        this.symbol = symbol;
    }

    final MarkerSize addSize()
    {
        if (this.size == null)
        {
            this.size = new MarkerSize();
            return this.size;
        }
        throw new ParseException("Only one <size> element can be added.");
    }

    final void setSize(MarkerSize size)
    {
        this.size = size;
    }

    final ShapeProperties addSpPr()
    {
        if (this.spPr == null)
        {
            this.spPr = new ShapeProperties();
            return this.spPr;
        }
        throw new ParseException("Only one <spPr> element can be added.");
    }

    final void setSpPr(ShapeProperties shapeProperties)
    {
        this.spPr = shapeProperties;
    }

    final AnimationNode addExtLst()
    {
        if (this.extLst == null)
        {
            this.extLst = new ExtensionListElement();
            return this.extLst;
        }
        throw new ParseException("Only one <extLst> element can be added.");
    }

    /**
     * The cast throws ClassCastException for an AnimationNode that is not an ExtensionListElement;
     * null passes through and clears the child.
     */
    final void setExtLst(AnimationNode node)
    {
        this.extLst = (ExtensionListElement)node;
    }

    /**
     * Gets the <b>symbol</b> child element.
     * @return The <b>symbol</b> child element.
     */
    public MarkerSymbol getSymbol()
    {
        return this.symbol;
    }

    /**
     * Gets the <b>size</b> child element.
     * @return The <b>size</b> child element.
     */
    public MarkerSize getSize()
    {
        return this.size;
    }

    /**
     * Gets the <b>spPr</b> child element.
     * @return The <b>spPr</b> child element.
     */
    public ShapeProperties getSpPr()
    {
        return this.spPr;
    }

    /**
     * Gets the <b>extLst</b> child element.
     * @return The <b>extLst</b> child element.
     */
    public AnimationNode getExtLst()
    {
        return this.extLst;
    }
}
