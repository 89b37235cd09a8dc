/*
 * Reads and writes a multi-level string reference: the text of an f child as the formula string,
 * an optional multiLvlStrCache child and an optional extLst. Parsing reads f as element text and
 * builds objects for the other two. Writing always emits f, then the cache and extLst when they
 * are set.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.IContentWriter;
import com.aspose.slides.runtime.system.xml.IParsingState;

/**
 * Represents XML serialization of the <b>MultiLevelStringReference</b> element.
 */
public class MultiLevelStringReference extends XmlElementBase
{
    public formulaNode formulaAccess;

    public cacheNode cacheAccess;

    public ChildHandler2 childHandler;

    public ChildWriter childWriter;

    private String formula;
    private MultiLevelStringCache multiLvlStrCache;
    private ExtensionListElement extLst;
    /**
     * Index 0 is f, 1 is multiLvlStrCache and 2 is extLst, matching the cases in readElement.
     */
    private final static DrawingElementNames childNames = new DrawingElementNames("f", "multiLvlStrCache", "extLst");

    /**
     * Initializes a new instance of the <b>MultiLevelStringReference</b> class.
     */
    public MultiLevelStringReference()
    {
        this.initChildren();
    }

    /**
     * Initializes a new instance of the <b>MultiLevelStringReference</b> class by using the specified XML data reader.
     * @param reader The XML data reader to use.
     */
    public MultiLevelStringReference(IParsingState reader)
    {
        super(reader);
        // initChildren runs after super(reader) returns, so the formula and cache node fields are
        // assigned after whatever the base constructor does with the reader.
        this.initChildren();
    }

    private void initChildren()
    {
        this.formulaAccess = new MultiLevelStringReferenceFormulaNode(this);
        this.cacheAccess = new MultiLevelStringReferenceCacheNode(this);
        this.childHandler = new MultiLevelStringReferenceChildHandler(this);
        this.childWriter = new MultiLevelStringReferenceChildWriter(this);
    }

    @Override
    protected void readElement(IParsingState reader)
    {
        String elementName = reader.getLocalName();

        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean unhandled = false;
        // advanced records that readElementString has already moved the reader beyond the f
        // element. The next condition check then uses the current node instead of calling read()
        // and passing over it.
        boolean advanced = false;

        // The loop ends at node type 15 with this element's local name. An unrecognized child
        // makes the next check call reader.skip() first.
        while ((advanced || unhandled && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elementName)))
        {
            unhandled = false;
            advanced = false;
            if (reader.getNodeType() == 1)
            {
                switch (MultiLevelStringReference.childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // readElementString consumes the whole f element and returns its text,
                        // which is why only this case sets advanced. A second f replaces the first
                        // formula.
                        this.formula = reader.readElementString();
                        advanced = true;
                        break;
                    case 1:
                        this.multiLvlStrCache = new MultiLevelStringCache(reader);
                        break;
                    case 2:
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
        writer.writeStartElement(prefix, elementName, null);

        // Unlike the optional children, f is written even when formula is null. Its name is passed
        // as the single string c:f rather than through a prefix argument.
        writer.writeElementString(StringHelper.concat("c:", "f"), this.formula);
        if (this.multiLvlStrCache != null)
        {
            this.multiLvlStrCache.writeElement("c", writer, "multiLvlStrCache");
        }
        if (this.extLst != null)
        {
            this.extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * A second call throws ParseException; setMultiLvlStrCache replaces or clears the cache
     * without that check.
     */
    final MultiLevelStringCache addMultiLvlStrCache()
    {
        if (this.multiLvlStrCache == null)
        {
            this.multiLvlStrCache = new MultiLevelStringCache();
            return this.multiLvlStrCache;
        }
        throw new ParseException("Only one <multiLvlStrCache> element can be added.");
    }

    final void setMultiLvlStrCache(MultiLevelStringCache value)
    {
        this.multiLvlStrCache = value;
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
     * The cast throws ClassCastException when value is an AnimationNode of another type; null
     * clears extLst.
     */
    final void setExtLst(AnimationNode value)
    {
        this.extLst = (ExtensionListElement)value;
    }

    /**
     * Gets or sets a string containing a formula reference.
     * @return String containing a formula reference.
     */
    public String getFormula()
    {
        return this.formula;
    }

    /**
     * No check is made on value; whatever is stored here is what writeElement passes to
     * writeElementString for f.
     */
    public void setFormula(String value)
    {
        this.formula = value;
    }

    /**
     * Gets the <b>multiLvlStrCache</b> child element.
     * @return The <b>multiLvlStrCache</b> child element.
     */
    public MultiLevelStringCache getMultiLvlStrCache()
    {
        return this.multiLvlStrCache;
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
