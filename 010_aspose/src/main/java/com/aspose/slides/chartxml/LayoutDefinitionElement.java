/*
 * Represents a diagram definition element with optional uniqueId and minVer attributes. Its
 * children are lists of title, desc and styleLbl elements plus at most one catLst and one extLst.
 * readElement and writeElement both begin by filling unset fields with the same defaults: an empty
 * uniqueId, the diagram namespace as minVersion, and empty lists. Attributes equal to those
 * defaults are left out on write and restored on read. Children are written in the fixed order
 * title, desc, catLst, styleLbl, extLst, whatever order they were read in, and both constructors
 * bind the ten handler fields to this element.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.MarkupReader;
import com.aspose.slides.internal.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/// <summary>
/// Diagram definition element with titles, descriptions, categories, style labels and extensions.
/// </summary>
public class LayoutDefinitionElement extends XmlElementBase
{
    public LayoutRootHandler layoutRoot;
    public SampleDataHandler sampleData;
    public StyleDataHandler styleData;
    public ColorDataHandler colorData;
    public ColorDataRefHandler clrDataRef;
    public ShapeRefHandler shapeRef;
    public GroupLayoutHandler groupLayout;
    public TextLayoutHandler textLayout;
    public ChildHandler guideList;
    public ChildWriter relationships;

    @Override
    protected void readElement(MarkupReader reader)
    {
        // These defaults are the same values writeElement leaves out, so an element read without
        // uniqueId or minVer gets exactly what would have produced no attribute.
        if (uniqueId == null)
        {
            uniqueId = "";
        }

        if (minVersion == null)
        {
            minVersion = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
        }

        if (titles == null)
        {
            titles = new List<LangTextElement>();
        }

        if (descriptions == null)
        {
            descriptions = new List<LangStringElement>();
        }

        if (styleLabels == null)
        {
            styleLabels = new List<ColorsTransformElement>();
        }

        String name = reader.getName();

        // Attributes are read while the reader stands on the start tag; parseAttributes returns it
        // there so isEmptyElement checks the element and not its last attribute.
        parseAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean nextRead = false;

        // Read the child nodes up to the matching end element.
        while ((nextRead && !reader.isEof()) || reader.read())
        {
            // After a recognised child's constructor returns, the flag stays false and the loop
            // reads the next node; only skipped elements leave the reader already advanced.
            nextRead = false;

            if (reader.getNodeType() == 15)
            {
                if (StringHelper.areEqual(reader.getName(), name))
                    break;
            }

            if (reader.getNodeType() == 1)
            {
                // childNames mixes child names at indices 0 to 4 with attribute names at 5 and 6,
                // so a child element named uniqueId or minVer, or any unknown name, takes the
                // default branch and is skipped.
                switch (childNames.indexOf(reader.getName()))
                {
                    case 0: //<dgm:title>
                        LangTextElement titleElem = new LangTextElement(reader);
                        titles.addItem(titleElem);
                        break;
                    case 1: // <dgm:desc>
                        LangStringElement descElem = new LangStringElement(reader);
                        descriptions.addItem(descElem);
                        break;
                    case 2: // <dgm:catLst>
                        // A repeated catLst replaces the earlier one here, whereas
                        // createCategories throws in that case.
                        categories = new CategoryListElement(reader);
                        break;
                    case 3: // <dgm:styleLbl>
                        ColorsTransformElement styleLabelElem = new ColorsTransformElement(reader);
                        styleLabels.addItem(styleLabelElem);
                        break;
                    case 4: // <dgm:extLst>
                        // As with catLst, a second extLst read from markup silently replaces the
                        // first.
                        extensions = new ExtensionList(reader);
                        break;
                    default:
                        reader.skip();
                        nextRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(MarkupReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // Attributes are looked up in the same table but only indices 5 and 6 are handled, so
            // an attribute named like a child, such as title, is ignored.
            switch (childNames.indexOf(qualifyName(reader)))
            {
                case 5: //uniqueId
                    uniqueId = reader.getValue();
                    break;
                case 6: //minVer
                    minVersion = reader.getValue();
                    break;
            }
        }

        reader.moveToElement();
    }

    public LayoutDefinitionElement(MarkupReader reader)
    {
        super(reader);

        initChildren();
    }

    public LayoutDefinitionElement()
    {
        initChildren();
    }

    private void initChildren()
    {
        layoutRoot = new LayoutDefinitionLayoutRootHandler(this);
        sampleData = new LayoutDefinitionSampleDataHandler(this);
        styleData = new LayoutDefinitionStyleDataHandler(this);
        colorData = new LayoutDefinitionColorDataHandler(this);
        clrDataRef = new LayoutDefinitionColorDataRefHandler(this);
        shapeRef = new LayoutDefinitionShapeRefHandler(this);
        groupLayout = new LayoutDefinitionGroupLayoutHandler(this);
        textLayout = new LayoutDefinitionTextLayoutHandler(this);
        guideList = new LayoutDefinitionChildHandler(this);
        relationships = new LayoutDefinitionChildWriter(this);
    }

    @Override
    public void writeElement(String defaultNsPrefix, MarkupWriter writer, String elementPrefix)
    {
        if (uniqueId == null)
        {
            uniqueId = "";
        }

        if (minVersion == null)
        {
            minVersion = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
        }

        if (titles == null)
        {
            titles = new List<LangTextElement>();
        }

        if (descriptions == null)
        {
            descriptions = new List<LangStringElement>();
        }

        if (styleLabels == null)
        {
            styleLabels = new List<ColorsTransformElement>();
        }

        // The element is always written with the dgm prefix and the diagram namespace; the
        // defaultNsPrefix argument is not used.
        writer.writeStartElement("dgm", elementPrefix, DRAWINGML_DIAGRAM_NS);

        // The a prefix for the DrawingML main namespace is declared here only when the writer has
        // no prefix bound to that namespace yet, which avoids a duplicate declaration in nested
        // output.
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
        {
            writer.writePrefixedAttribute("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        }

        // Defaults are omitted: with uniqueId empty, no uniqueId attribute is written, and with
        // uniqueId set to x1 it is written as x1.
        if (!EMPTY_UNIQUE_ID.equals(uniqueId))
        {
            writer.writeAttribute("uniqueId", uniqueId);
        }

        // minVer is written only when it differs from the diagram namespace constant, matching the
        // default restored by readElement.
        if (!DRAWINGML_DIAGRAM_NS.equals(minVersion))
        {
            writer.writeAttribute("minVer", minVersion);
        }

        // Titles and descriptions are written in list order before catLst; each list item is
        // written with the dgm prefix and its fixed element name.
        for(LangTextElement item : titles)
        {
            item.writeElement("dgm", writer, "title");
        }

        for(LangStringElement item : descriptions)
        {
            item.writeElement("dgm", writer, "desc");
        }

        if (categories != null)
            categories.writeElement("dgm", writer, "catLst");

        for(ColorsTransformElement item : styleLabels)
        {
            item.writeElement("dgm", writer, "styleLbl");
        }

        if (extensions != null)
            extensions.writeElement("dgm", writer, "extLst");

        writer.writeEndElement();
    }

    final LangTextElement createTitle()
    {
        if (titles == null)
        {
            titles = new List<LangTextElement>();
        }

        LangTextElement item = new LangTextElement();
        titles.addItem(item);
        return item;
    }

    /**
     * The add methods assume the list already exists, since they do not create it the way the
     * create methods do.
     */
    final void addTitle(LangTextElement title)
    {
        titles.addItem(title);
    }

    final LangStringElement createDescription()
    {
        if (descriptions == null)
        {
            descriptions = new List<LangStringElement>();
        }

        LangStringElement item = new LangStringElement();
        descriptions.addItem(item);
        return item;
    }

    final void addDescription(LangStringElement description)
    {
        descriptions.addItem(description);
    }

    /**
     * At most one catLst can be created; a second call throws ParseException, while setCategories
     * replaces the current one without a check, and null is accepted.
     */
    final CategoryListElement createCategories()
    {
        if (categories != null)
        {
            throw new ParseException("Only one <catLst> element can be added.");
        }

        categories = new CategoryListElement();
        return categories;
    }

    final void setCategories(CategoryListElement cats)
    {
        categories = cats;
    }

    final ColorsTransformElement createStyleLabel()
    {
        if (styleLabels == null)
        {
            styleLabels = new List<ColorsTransformElement>();
        }

        ColorsTransformElement item = new ColorsTransformElement();
        styleLabels.addItem(item);

        return item;
    }

    final void addStyleLabel(ColorsTransformElement label)
    {
        styleLabels.addItem(label);
    }

    final AnimationNode createExtensions()
    {
        if (extensions != null)
        {
            throw new ParseException("Only one <extLst> element can be added.");
        }

        extensions = new ExtensionList();
        return extensions;
    }

    /**
     * The argument is cast to ExtensionList, so passing any other AnimationNode throws
     * ClassCastException; createExtensions returns an ExtensionList typed as AnimationNode.
     */
    final void setExtensions(AnimationNode exts)
    {
        extensions = (ExtensionList) exts;
    }

    public static final String EMPTY_UNIQUE_ID = "";

    public static final String DRAWINGML_DIAGRAM_NS = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

    /**
     * Positions matter: readElement uses indices 0 to 4 for children and parseAttributes uses 5
     * and 6 for attributes.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames(
        "title",
        "desc",
        "catLst",
        "styleLbl",
        "extLst",
        "uniqueId",
        "minVer"
        );

    private String uniqueId;
    private String minVersion;

    private List<LangTextElement> titles;
    private List<LangStringElement> descriptions;
    private CategoryListElement categories;
    private List<ColorsTransformElement> styleLabels;
    private ExtensionList extensions;

    /**
     * These getters build arrays from the lists, which are null until readElement, writeElement or
     * the matching create method has created them.
     */
    public LangTextElement[] getTitles()
    {

        return titles.toArray(new LangTextElement[0]);

    }

    public LangStringElement[] getDescriptions()
    {

        return descriptions.toArray(new LangStringElement[0]);

    }

    public CategoryListElement getCategories()
    {

        return categories;

    }

    public ColorsTransformElement[] getStyleLabels()
    {

        return styleLabels.toArray(new ColorsTransformElement[0]);

    }

    public AnimationNode getExtensions()
    {

        return extensions;

    }

    public String getUniqueId()
    {

        return uniqueId;

    }

    public void setUniqueId(String value)
    {

        uniqueId = value;

    }

    public String getMinVersion()
    {

        return minVersion;

    }

    public void setMinVersion(String value)
    {

        minVersion = value;

    }

}
