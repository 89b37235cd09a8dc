/*
 * Reads and writes a multi-level string cache: an optional ptCount, any number of lvl children
 * parsed as NumberCache objects and kept in document order, and an optional extLst. readElement
 * appends each lvl to the levels list and assigns the single children. writeElement emits ptCount,
 * then every level in list order, then extLst, all with the c prefix. The add and set methods
 * build the same structure without a reader; only the single children refuse a second add.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.IContentWriter;
import com.aspose.slides.runtime.system.xml.IParsingState;

/**
 * Represents XML serialization of the “multiLvlStrCache” element.
 */
public class MultiLevelStringCache extends XmlElementBase
{
    public ptCountAccessor ptCountAccess;

    public lvlAccessor lvlAccess;

    public lvlAccessor2 lvlListAccess;

    public cacheExtLstAccessor extLstAccess;

    public ChildHandler2 childHandler;

    public ChildWriter childWriter;

    private LongValue ptCount;
    /**
     * Created lazily by readElement, writeElement, addNewLvl, addLvl and getLvlArray, so a fresh
     * no-argument instance starts with no list.
     */
    private List<NumberCache> levels;
    private ExtensionListElement extLst;
    /**
     * These indexes are the switch cases in readElement: 0 is ptCount, 1 is lvl and 2 is extLst.
     */
    private final static DrawingElementNames childNames = new DrawingElementNames("ptCount", "lvl", "extLst");

    /**
     * Initializes a new instance of the <b>MultiLevelStringCache</b> class.
     */
    public MultiLevelStringCache()
    {
        this.initChildren();
    }

    /**
     * Initializes a new instance of the <b>MultiLevelStringCache</b> class by using the specified XML data reader.
     * @param reader The XML data reader to use.
     */
    public MultiLevelStringCache(IParsingState reader)
    {
        super(reader);

        this.initChildren();
    }

    private void initChildren()
    {
        this.ptCountAccess = new MultiLevelStringCachePtCountAccessor(this);
        this.lvlAccess = new MultiLevelStringCacheLvlAccessor(this);
        this.lvlListAccess = new MultiLevelStringCacheLvlListAccessor(this);
        this.extLstAccess = new MultiLevelStringCacheExtLstAccessor(this);
        this.childHandler = new MultiLevelStringCacheChildHandler(this);
        this.childWriter = new MultiLevelStringCacheChildWriter(this);
    }

    @Override
    protected void readElement(IParsingState reader)
    {
        // The list is created before the empty-element check, so even an empty multiLvlStrCache
        // element leaves an empty, non-null list.
        if (this.levels == null)
        {
            this.levels = new List<NumberCache>();
        }

        String elementName = reader.getLocalName();

        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean unhandled = false;

        // Each pass reads one node until node type 15 with this element's local name appears.
        // After an unrecognized child, the condition goes through reader.skip() first.
        while ((unhandled && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), elementName)))
        {
            unhandled = false;
            if (reader.getNodeType() == 1)
            {
                switch (MultiLevelStringCache.childNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        this.ptCount = new LongValue(reader);
                        break;
                    // Unlike ptCount and extLst, where a repeat overwrites the field, every lvl
                    // element is kept: three lvl children give a list of three NumberCache items.
                    case 1:
                        NumberCache item = new NumberCache(reader);
                        this.levels.addItem(item);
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
        // Creating the list here lets the loop below run on a fresh instance that never got a
        // level; it then writes no lvl elements.
        if (this.levels == null)
        {
            this.levels = new List<NumberCache>();
        }

        writer.writeStartElement(prefix, elementName, null);
        if (this.ptCount != null)
        {
            this.ptCount.writeElement("c", writer, "ptCount");
        }
        for (NumberCache item : this.levels)
        {
            item.writeElement("c", writer, "lvl");
        }
        if (this.extLst != null)
        {
            this.extLst.writeElement("c", writer, "extLst");
        }
        writer.writeEndElement();
    }

    /**
     * A second call throws ParseException instead of replacing the existing ptCount; setPtCount
     * replaces it without that check.
     */
    final LongValue addPtCount()
    {
        if (this.ptCount == null)
        {
            this.ptCount = new LongValue();
            return this.ptCount;
        }
        throw new ParseException("Only one <ptCount> element can be added.");
    }

    final void setPtCount(LongValue value)
    {
        this.ptCount = value;
    }

    /**
     * There is no limit on levels: each call appends a new empty NumberCache and returns it so the
     * caller can fill it.
     */
    final NumberCache addNewLvl()
    {
        if (this.levels == null)
        {
            this.levels = new List<NumberCache>();
        }

        NumberCache item = new NumberCache();
        this.levels.addItem(item);
        return item;
    }

    final void addLvl(NumberCache item)
    {
        if (this.levels == null)
        {
            this.levels = new List<NumberCache>();
        }

        this.levels.addItem(item);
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
     * The cast throws ClassCastException when value is another AnimationNode type.
     */
    final void setExtLst(AnimationNode value)
    {
        this.extLst = (ExtensionListElement)value;
    }

    /**
     * Gets the <b>ptCount</b> child element.
     * @return The <b>ptCount</b> child element.
     */
    public LongValue getPtCount()
    {
        return this.ptCount;
    }

    /**
     * Gets the list of <b>lvl</b> child elements as an array.
     * @return The list of <b>lvl</b> child elements as an array.
     */
    public NumberCache[] getLvlArray()
    {
        // Creating the list first means a fresh instance gets the result of toArray on an empty
        // list instead of a NullPointerException.
        if (this.levels == null)
        {
            this.levels = new List<NumberCache>();
        }

        return this.levels.toArray(new NumberCache[0]);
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
