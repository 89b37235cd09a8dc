/*
 * Models a diagram layout definition: three attributes (uniqueId, minVer, defStyle), repeatable
 * title and description children, and single category-list, sample, style, color, layout-node and
 * extension-list children. readElement fills the fields from a reader by mapping each tag or
 * attribute name to its index in CHILD_NAMES, and writeElement serializes them back in a fixed
 * child order under the "dgm" prefix, leaving out attributes equal to their defaults. The handler
 * and writer objects built in initHandlers each receive this instance. The new methods allow at
 * most one catLst, sampData, styleData, clrData and extLst, while the set methods replace without
 * a check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

import java.util.Iterator;

public class LayoutDefinition2 extends XmlElementBase
{

    /**
     * Public hooks created by initHandlers for each child kind, each bound to this instance;
     * sample, style and color data share the DataModelUsage handler and writer types.
     */
    public TitleHandler titleHandler;
    public TitleWriter titleWriter;
    public DescriptionHandler descriptionHandler;
    public DescriptionWriter descriptionWriter;
    public CatalogHandler catalogHandler;
    public CatalogWriter catalogWriter;
    public DataModelUsageHandler sampleDataHandler;
    public DataModelUsageWriter sampleDataWriter;
    public DataModelUsageHandler styleDataHandler;
    public DataModelUsageWriter styleDataWriter;
    public DataModelUsageHandler colorDataHandler;
    public DataModelUsageWriter colorDataWriter;
    public ElementHandler extLstHandler;
    public ElementWriter extLstWriter;
    /**
     * readElement and writeElement fill nulls here with defaults: an empty string for uniqueId and
     * defStyle, and the diagram namespace URI for minVer.
     */
    private String uniqueId;
    private String minVer;
    private String defStyle;
    /**
     * Titles and descriptions keep document order and may hold several entries; every other child
     * is a single value.
     */
    private List<LanguageValue2> titles;
    private List<LanguageValue> descriptions;
    private CategoryList catLst;
    private DataModelUsage sampData;
    private DataModelUsage styleData;
    private DataModelUsage clrData;
    /**
     * Set only by the no-arg constructor or by a layoutNode child; writeElement dereferences it
     * without a null check, so an instance read from input lacking that child cannot be written.
     */
    private LayoutNodeElement layoutNode;
    private ExtensionList extLst;
    /**
     * Default attribute values; DIAGRAM_NAMESPACE also serves as the default for minVer.
     */
    public static final String DEFAULT_UNIQUE_ID = "";
    public static final String DIAGRAM_NAMESPACE = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
    public static final String DEFAULT_DEF_STYLE = "";

    /**
     * Indices 0 to 7 are child tag names and 8 to 10 attribute names; readElement and
     * parseAttributes both switch on these indices, so reordering the list breaks both switches.
     */
    private static final DrawingElementNames CHILD_NAMES;

    /**
     * Unlike the no-arg constructor, this one does not create a layoutNode; one exists only if the
     * input supplies that child.
     */
    public LayoutDefinition2(XmlReader reader)
    {
        super(reader);
        initHandlers();
    }

    /**
     * Starts with an empty layout node so the object can be written straight away.
     */
    public LayoutDefinition2()
    {
        initHandlers();
        layoutNode = new LayoutNodeElement();
    }

    /**
     * Called by both constructors; each handler and writer keeps a reference to this object.
     */
    private void initHandlers()
    {
        titleHandler = new TitleHandlerImpl(this);
        titleWriter = new TitleWriterImpl(this);
        descriptionHandler = new DescriptionHandlerImpl(this);
        descriptionWriter = new DescriptionWriterImpl(this);
        catalogHandler = new CatalogHandlerImpl(this);
        catalogWriter = new CatalogWriterImpl(this);
        sampleDataHandler = new SampleDataHandlerImpl(this);
        sampleDataWriter = new SampleDataWriterImpl(this);
        styleDataHandler = new StyleDataHandlerImpl(this);
        styleDataWriter = new StyleDataWriterImpl(this);
        colorDataHandler = new ColorDataHandlerImpl(this);
        colorDataWriter = new ColorDataWriterImpl(this);
        extLstHandler = new ExtLstHandlerImpl(this);
        extLstWriter = new ExtLstWriterImpl(this);
    }

    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults are set before attributes are parsed, so an attribute missing from the input
        // keeps its default and a present one overwrites it.
        if (uniqueId == null)
            uniqueId = "";
        if (minVer == null)
            minVer = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
        if (defStyle == null)
            defStyle = "";
        // Lists are created only when absent, so a second read appends to the entries already
        // there.
        if (titles == null)
            titles = new List<LanguageValue2>();
        if (descriptions == null)
            descriptions = new List<LanguageValue>();
        String startName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Reads child nodes until the end tag matching startName
        int unknown = 0;
        while (unknown != 0 && !reader.isEndElement() || reader.hasNextNode())
        {
            if (reader.getNodeType() == 15 && StringHelper.isSameName(reader.getName(), startName))
                return;
            unknown = 0;
            // A child tag spelled like an attribute, e.g. "minVer", gets index 9, matches no case
            // and falls to default.
            if (reader.getNodeType() == 1)
                switch (CHILD_NAMES.indexOf(reader.getName()))
                {
                // Titles and descriptions append in document order, whereas for cases 2 to 7 a
                // repeated tag replaces the earlier object, so the last one read wins.
                case 0:
                    LanguageValue2 title = new LanguageValue2(reader);
                    titles.addItem(title);
                    break;

                case 1:
                    LanguageValue description = new LanguageValue(reader);
                    descriptions.addItem(description);
                    break;

                case 2:
                    catLst = new CategoryList(reader);
                    break;

                case 3:
                    sampData = new DataModelUsage(reader);
                    break;

                case 4:
                    styleData = new DataModelUsage(reader);
                    break;

                case 5:
                    clrData = new DataModelUsage(reader);
                    break;

                case 6:
                    layoutNode = new LayoutNodeElement(reader);
                    break;

                case 7:
                    extLst = new ExtensionList(reader);
                    break;

                default:
                    // Only a non-empty unknown child sets the flag, so the loop looks at the
                    // reader's current node before calling hasNextNode again.
                    unknown = reader.isEmptyElement() ? 0 : 1;
                    // Reads the child through to its end tag and discards it.
                    new LayoutDefinition2(reader);
                    break;
                }
        }

    }

    private void parseAttributes(XmlReader reader)
    {
        while (reader.hasNextAttribute()) 
        {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            // Attribute names that resolve to a child tag (indices 0 to 7) or to no entry at all
            // match no case and are ignored.
            switch (CHILD_NAMES.indexOf(qualifyName(reader)))
            {
            case 8:
                uniqueId = reader.getAttributeValue();
                break;

            case 9:
                minVer = reader.getAttributeValue();
                break;

            case 10:
                defStyle = reader.getAttributeValue();
                break;
            }
        }
        reader.endAttributes();
    }

    /**
     * Creates the list if needed, then appends a blank title and returns it for the caller to
     * fill; because it is already in the list, it is written even if left blank.
     */
    final LanguageValue2 newTitle()
    {
        if (titles == null)
            titles = new List<LanguageValue2>();
        LanguageValue2 title = new LanguageValue2();
        titles.addItem(title);
        return title;
    }

    /**
     * Assumes titles already exists from a read, a write or newTitle; unlike newTitle, it does not
     * create the list.
     */
    final void addTitle(LanguageValue2 title)
    {
        titles.addItem(title);
    }

    final LanguageValue newDescription()
    {
        if (descriptions == null)
            descriptions = new List<LanguageValue>();
        LanguageValue description = new LanguageValue();
        descriptions.addItem(description);
        return description;
    }

    /**
     * Assumes descriptions already exists, as with addTitle.
     */
    final void addDescription(LanguageValue description)
    {
        descriptions.addItem(description);
    }

    /**
     * Throws ParseException if a category list is already present, whether read or created
     * earlier; setCatLst replaces without this check, and passing null makes writeElement skip the
     * element.
     */
    final CategoryList newCatLst()
    {
        if (catLst != null)
            throw new ParseException("Only one <catLst> element can be added.");
        catLst = new CategoryList();
        return catLst;
    }

    final void setCatLst(CategoryList catLst)
    {
        this.catLst = catLst;
    }

    /**
     * Same one-only rule as newCatLst, applied to sampData.
     */
    final DataModelUsage newSampData()
    {
        if (sampData != null)
            throw new ParseException("Only one <sampData> element can be added.");
        sampData = new DataModelUsage();
        return sampData;
    }

    final void setSampData(DataModelUsage sampData)
    {
        this.sampData = sampData;
    }

    /**
     * Same one-only rule as newCatLst, applied to styleData.
     */
    final DataModelUsage newStyleData()
    {
        if (styleData != null)
            throw new ParseException("Only one <styleData> element can be added.");
        styleData = new DataModelUsage();
        return styleData;
    }

    final void setStyleData(DataModelUsage styleData)
    {
        this.styleData = styleData;
    }

    /**
     * Same one-only rule as newCatLst, applied to clrData.
     */
    final DataModelUsage newClrData()
    {
        if (clrData != null)
            throw new ParseException("Only one <clrData> element can be added.");
        clrData = new DataModelUsage();
        return clrData;
    }

    final void setClrData(DataModelUsage clrData)
    {
        this.clrData = clrData;
    }

    /**
     * Builds an ExtensionList but returns it as an AnimationNode; the same one-only rule applies.
     */
    final AnimationNode newExtLst()
    {
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");
        extLst = new ExtensionList();
        return extLst;
    }

    /**
     * The cast throws ClassCastException for any AnimationNode that is not an ExtensionList; null
     * is accepted and removes the list from the output.
     */
    final void setExtLst(AnimationNode extLst)
    {
        this.extLst = (ExtensionList)extLst;
    }

    public String getUniqueId()
    {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId)
    {
        this.uniqueId = uniqueId;
    }

    public String getMinVer()
    {
        return minVer;
    }

    public void setMinVer(String minVer)
    {
        this.minVer = minVer;
    }

    public String getDefStyle()
    {
        return defStyle;
    }

    public void setDefStyle(String defStyle)
    {
        this.defStyle = defStyle;
    }

    /**
     * Requires titles to exist, which holds after readElement, writeElement or newTitle.
     */
    public LanguageValue2[] getTitles()
    {
        return titles.toArray(new LanguageValue2[0]);
    }

    /**
     * Requires descriptions to exist, under the same conditions as getTitles.
     */
    public LanguageValue[] getDescriptions()
    {
        return descriptions.toArray(new LanguageValue[0]);
    }

    public CategoryList getCatLst()
    {
        return catLst;
    }

    public DataModelUsage getSampData()
    {
        return sampData;
    }

    public DataModelUsage getStyleData()
    {
        return styleData;
    }

    public DataModelUsage getClrData()
    {
        return clrData;
    }

    public LayoutNodeElement getLayoutNode()
    {
        return layoutNode;
    }

    public AnimationNode getExtLst()
    {
        return extLst;
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name)
    {
        // Applies the same defaults as readElement, so an object that was never read can still be
        // written.
        if (uniqueId == null)
            uniqueId = "";
        if (minVer == null)
            minVer = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
        if (defStyle == null)
            defStyle = "";
        if (titles == null)
            titles = new List<LanguageValue2>();
        if (descriptions == null)
            descriptions = new List<LanguageValue>();
        // The start tag always uses the "dgm" prefix and the diagram namespace.
        writer.writeStartElement("dgm", name, "http://schemas.openxmlformats.org/drawingml/2006/diagram");
        // The a and r namespaces are declared only when the writer has no prefix bound to them
        // yet, which avoids repeating declarations already in scope.
        if (writer.getPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            writer.writeNamespace("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (writer.getPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            writer.writeNamespace("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        // Attributes equal to their defaults are omitted; e.g. a minVer equal to the diagram
        // namespace URI is read but not written, and reading the output back yields the same
        // value.
        if (!"".equals(uniqueId))
            writer.writeAttribute("uniqueId", uniqueId);
        if (!"http://schemas.openxmlformats.org/drawingml/2006/diagram".equals(minVer))
            writer.writeAttribute("minVer", minVer);
        if (!"".equals(defStyle))
            writer.writeAttribute("defStyle", defStyle);
        LanguageValue2 title;
        // The write sits in the for-update clause, so it runs after each assignment in the body;
        // every title is written as a "title" element in list order.
        for (Iterator iterator = titles.iterator(); iterator.hasNext(); title.writeElement("dgm", writer, "title"))
            title = (LanguageValue2)iterator.next();

        LanguageValue description;
        for (Iterator iterator1 = descriptions.iterator(); iterator1.hasNext(); description.writeElement("dgm", writer, "desc"))
            description = (LanguageValue)iterator1.next();

        // Children are written in a fixed order (titles, descriptions, catLst, sampData,
        // styleData, clrData, layoutNode, extLst), whatever order they were read in.
        if (catLst != null)
            catLst.writeElement("dgm", writer, "catLst");
        if (sampData != null)
            sampData.writeElement("dgm", writer, "sampData");
        if (styleData != null)
            styleData.writeElement("dgm", writer, "styleData");
        if (clrData != null)
            clrData.writeElement("dgm", writer, "clrData");
        layoutNode.writeElement("dgm", writer, "layoutNode");
        if (extLst != null)
            extLst.writeElement("dgm", writer, "extLst");
        writer.writeEndElement();
    }

    /**
     * Runs once on class load, before any instance can parse.
     */
    static 
    {
        CHILD_NAMES = new DrawingElementNames("title", "desc", "catLst",
            "sampData", "styleData", "clrData", "layoutNode", "extLst", "uniqueId",
            "minVer", "defStyle");
    }
}
