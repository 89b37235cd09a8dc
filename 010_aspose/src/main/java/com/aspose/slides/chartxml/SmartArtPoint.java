/*
 * Models one point with a modelId, an integer type converted by ModelTypeCodec, a cxnId, and
 * optional prSet, spPr, t and extLst children. Reading defaults type to nodeType and cxnId to 0,
 * applies attributes over them, and builds an object for each recognised child element while
 * skipping others. Writing always emits modelId, emits type and cxnId only when they differ from
 * their defaults, and writes the present children under dgm in a fixed order. The add methods
 * create a child only when none exists, while the set methods replace it freely. Eight factory
 * holders are bound to this instance at construction.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class SmartArtPoint extends XmlElementBase
{
    public DataFactoryHolder dataFactory;
    public PointFactoryHolder pointFactory;
    public ShapeHandler textFactory;
    public ShapeListHandler fillFactory;
    public ChartTextFormatHolder lineFactory;
    public TextListHandler shapeFactory;
    public ChildHandler2 extFactory;
    public ChildWriter layoutFactory;
    private String modelId;
    /**
     * Boxed so that null means unset, and readElement and writeElement replace null with nodeType.
     */
    private Integer type;
    /**
     * Parsed once from the text node at class load, and it serves as the default type.
     */
    public static final int nodeType = ModelTypeCodec.parse("node");
    private String cxnId;
    public static final String defaultCxnId = "0";
    private PresProps prSet;
    private ShapeProperties spPr;
    private TextBody text;
    private ExtensionList extLst;
    /**
     * Indexes 0 to 3 name child elements and 4 to 6 name attributes, and readElement and
     * parseAttributes each act only on their own range.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames("prSet", "spPr", "t", "extLst", 
            "modelId", "type", "cxnId");

    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults are set before attributes are parsed, so missing attributes leave them in
        // place.
        if (this.type == null)
        {
            this.type = nodeType;
        }
        if (this.cxnId == null)
        {
            this.cxnId = defaultCxnId;
        }
        String startName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean lastProcessed = false;
        // Read child elements until the closing tag of this element.
        while ((lastProcessed && !reader.isEof()) || reader.read())
        {
            lastProcessed = false;
            if ((reader.getNodeType() == 15) && StringHelper.areEqual(reader.getLocalName(), startName))
            {
                break;
            }
            if (reader.getNodeType() == 1)
            {
                // Each recognised child builds its object from the reader, and a repeated child
                // replaces the one read before it.
                switch (childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        this.prSet = new PresProps(reader);
                        break;
                    case 1:
                        this.spPr = new ShapeProperties(reader);
                        break;
                    case 2:
                        this.text = new TextBody(reader);
                        break;
                    case 3:
                        this.extLst = new ExtensionList(reader);
                        break;
                    default:
                        reader.skip();
                        lastProcessed = true;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            // Example: a type attribute maps to index 5 and is parsed with ModelTypeCodec, while
            // an unknown name or a child name at 0 to 3 changes nothing.
            switch (childNames.indexOf(qualifyName(reader)))
            {
                case 4:
                    this.modelId = reader.getValue();
                    break;
                case 5:
                    this.type = ModelTypeCodec.parse(reader.getValue());
                    break;
                case 6:
                    this.cxnId = reader.getValue();
                    break;
            }
        }
        reader.moveToElement();
    }

    public SmartArtPoint(XmlReader reader)
    {
        super(reader);
        initChildren();
    }

    public SmartArtPoint()
    {
        initChildren();
    }

    /**
     * Both constructors call this, so every instance holds all eight factory holders, each
     * referring back to this point.
     */
    private void initChildren()
    {
        this.dataFactory = new SmartArtPointDataFactory(this);
        this.pointFactory = new SmartArtPointPointFactory(this);
        this.textFactory = new SmartArtPointTextFactory(this);
        this.fillFactory = new SmartArtPointFillFactory(this);
        this.lineFactory = new SmartArtPointLineFactory(this);
        this.shapeFactory = new SmartArtPointShapeFactory(this);
        this.extFactory = new SmartArtPointExtFactory(this);
        this.layoutFactory = new SmartArtPointLayoutFactory(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String name)
    {
        if (this.type == null)
        {
            this.type = nodeType;
        }
        if (this.cxnId == null)
        {
            this.cxnId = defaultCxnId;
        }
        writer.writeStartElement(ns, name, null);
        // modelId is written on every call.
        writer.writeAttributeString("modelId", this.modelId);
        // Example: a point read without a type attribute holds nodeType and is written without
        // one, while any other type is formatted back through ModelTypeCodec.
        if (this.type.intValue() != nodeType)
        {
            writer.writeAttributeString("type", ModelTypeCodec.format(this.type));
        }
        if (!defaultCxnId.equals(this.cxnId))
        {
            writer.writeAttributeString("cxnId", this.cxnId);
        }
        // Children go out in the fixed order prSet, spPr, t, extLst, whatever order they were read
        // in, each under the dgm prefix.
        if (this.prSet != null)
        {
            this.prSet.writeElement("dgm", writer, "prSet");
        }
        if (this.spPr != null)
        {
            this.spPr.writeElement("dgm", writer, "spPr");
        }
        if (this.text != null)
        {
            this.text.writeElement("dgm", writer, "t");
        }
        if (this.extLst != null)
        {
            this.extLst.writeElement("dgm", writer, "extLst");
        }
        writer.writeEndElement();
    }

    /**
     * Throws ParseException if a prSet already exists; otherwise it stores and returns a new empty
     * one. addSpPr, addText and addExtLst follow the same rule for their children.
     */
    final PresProps addPrSet()
    {
        if (this.prSet != null)
        {
            throw new ParseException("Only one <prSet> element can be added.");
        }
        this.prSet = new PresProps();
        return this.prSet;
    }

    /**
     * Replaces any existing prSet with no check, and passing null removes it, so writeElement then
     * leaves it out.
     */
    final void setPrSet(PresProps val)
    {
        this.prSet = val;
    }

    final ShapeProperties addSpPr()
    {
        if (this.spPr != null)
        {
            throw new ParseException("Only one <spPr> element can be added.");
        }
        this.spPr = new ShapeProperties();
        return this.spPr;
    }

    final void setSpPr(ShapeProperties val)
    {
        this.spPr = val;
    }

    final TextBody addText()
    {
        if (this.text != null)
        {
            throw new ParseException("Only one <t> element can be added.");
        }
        this.text = new TextBody();
        return this.text;
    }

    final void setText(TextBody val)
    {
        this.text = val;
    }

    final AnimationNode addExtLst()
    {
        if (this.extLst != null)
        {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        this.extLst = new ExtensionList();
        return this.extLst;
    }

    /**
     * The cast throws ClassCastException if ext is not an ExtensionList.
     */
    final void setExtLst(AnimationNode ext)
    {
        this.extLst = (ExtensionList)ext;
    }

    public String getModelId()
    {
        return this.modelId;
    }

    public void setModelId(String aValue)
    {
        this.modelId = aValue;
    }

    public int getType()
    {
        // Returns the stored code, which ModelTypeCodec converts to and from its attribute text.
        return this.type;
    }

    public void setType(int aValue)
    {
        this.type = aValue;
    }

    public String getCxnId()
    {
        // Can return null on an instance that was neither read nor written, since the default is
        // applied only in those two methods.
        return this.cxnId;
    }

    public void setCxnId(String aValue)
    {
        this.cxnId = aValue;
    }

    public PresProps getPrSet()
    {
        return this.prSet;
    }

    public ShapeProperties getSpPr()
    {
        return this.spPr;
    }

    public TextBody getText()
    {
        return this.text;
    }

    public AnimationNode getExtLst()
    {
        return this.extLst;
    }
}
