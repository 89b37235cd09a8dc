/*
 * Models a placeholder element whose data is five optional attributes (type, orient, sz, idx,
 * hasCustomPrompt) plus an optional extLst child. Attribute text is converted through codec
 * classes into int, long and boolean fields, and each field falls back to a DEFAULT_ constant when
 * its attribute is absent. On writing, an attribute is emitted only when its value differs from
 * the default, so a placeholder with default values writes as an element with no attributes. Both
 * constructors bind the two public handler fields to this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.convert.ParseException;

public class Placeholder extends XmlElementBase {

    public ChildHandler2 childHandler;
    public ChildWriter childWriter;
    /// <summary>
    /// 	<para>See type.</para>
    /// </summary>
    private Integer typeValue;
    /// <summary>
    /// 	<para>See orient.</para>
    /// </summary>
    private Integer orientValue;
    /// <summary>
    /// 	<para>See sz.</para>
    /// </summary>
    private Integer sizeValue;
    /// <summary>
    /// 	<para>See idx.</para>
    /// </summary>
    private Long indexValue;
    /// <summary>
    /// 	<para>See hasCustomPrompt.</para>
    /// </summary>
    private Boolean hasCustomPrompt;
    private ModifiableExtensionList extLst;
    /**
     * Each default is parsed through the same codec used on attribute values, so the comparisons
     * in writeElement use the same integer encoding as parsed values.
     */
    public static final int DEFAULT_TYPE = RenderSettings.parse("obj");
    public static final int DEFAULT_ORIENT = DirectionCodec.parse("horz");
    public static final int DEFAULT_SIZE = SizeCodec.parse("full");
    public static final long DEFAULT_INDEX = 0;
    public static final boolean DEFAULT_HAS_CUSTOM_PROMPT = false;
    /**
     * One name table serves both elements and attributes: position 0 is the extLst child, and
     * positions 1 to 5 are the attribute names matched in readAttributes.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames("extLst", "type", "orient", "sz", "idx", "hasCustomPrompt");

    @Override
    protected void readElement(XmlReader reader) {
        // Unset fields get their defaults before reading, so attributes missing from the XML end
        // at the default while values already set on this object are kept; readAttributes then
        // overwrites any attribute that is present.
        if (typeValue == null) {
            typeValue = DEFAULT_TYPE;
        }
        if (orientValue == null) {
            orientValue = DEFAULT_ORIENT;
        }
        if (sizeValue == null) {
            sizeValue = DEFAULT_SIZE;
        }
        if (indexValue == null) {
            indexValue = DEFAULT_INDEX;
        }
        if (hasCustomPrompt == null) {
            hasCustomPrompt = DEFAULT_HAS_CUSTOM_PROMPT;
        }

        String endName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skippedChild = false;

        while ((skippedChild && !reader.isAtEnd()) || reader.hasNextChild()) {
            // node type 15 marks an end element
            if ((reader.getEventType() == 15) && StringHelper.isSameName(reader.getLocalName(), endName)) {
                break;
            }

            skippedChild = false;

            // node type 1 marks a start element
            if (reader.getEventType() == 1) {
                // Only extLst at position 0 is recognized as a child; an element bearing one of
                // the attribute names at positions 1 to 5 is skipped like any unknown child.
                switch (childNames.indexOf(reader.getLocalName())) {
                    case 0:
                        {
                            extLst = new ModifiableExtensionList(reader);
                            break;
                        }
                    default:
                        skippedChild = true;
                        break;
                }
            }
        }
    }

    /**
     * Visits each attribute of the current element, matches its qualified name against childNames
     * and parses the value into the matching field; names outside positions 1 to 5 are ignored.
     */
    private void readAttributes(final XmlReader reader) {
        while (reader.hasNextAttribute()) {
            // A namespace declaration named exactly xmlns carries no placeholder data and is not
            // matched.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            switch (childNames.indexOf(qualifyName(reader))) {
                case 1:
                    {
                        typeValue = RenderSettings.parse(reader.getAttributeValue());
                        break;
                    }

                case 2:
                    {
                        orientValue = DirectionCodec.parse(reader.getAttributeValue());
                        break;
                    }

                case 3:
                    {
                        sizeValue = SizeCodec.parse(reader.getAttributeValue());
                        break;
                    }

                case 4:
                    {
                        // idx is held as a long and converted by ValueFactory.parseLong, unlike
                        // the three codec-backed int attributes.
                        indexValue = ValueFactory.parseLong(reader.getAttributeValue());
                        break;
                    }

                case 5:
                    {
                        hasCustomPrompt = ValueFactory.parseBoolean(reader.getAttributeValue());
                        break;
                    }

            }
        }

        // Called once the attribute loop is done, before readElement goes on to the children.
        reader.endAttributes();
    }

    public Placeholder(final XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * Unlike the reader constructor, this sets every attribute field to its default, so the
     * getters, which unbox these fields, work on a fresh instance.
     */
    public Placeholder() {
        super();
        initChildren();
        typeValue = DEFAULT_TYPE;
        orientValue = DEFAULT_ORIENT;
        sizeValue = DEFAULT_SIZE;
        indexValue = DEFAULT_INDEX;
        hasCustomPrompt = DEFAULT_HAS_CUSTOM_PROMPT;
    }

    private void initChildren() {
        childHandler = new PlaceholderHandler(this);
        childWriter = new PlaceholderWriter(this);
    }

    @Override
    public void writeElement(String prefix, final XmlWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        // Example: a placeholder whose type is still DEFAULT_TYPE writes no type attribute; after
        // setType with another value, the attribute is written through RenderSettings.format.
        // These comparisons unbox the fields, so they compare numeric values.
        if (typeValue != DEFAULT_TYPE) {
            writer.writeAttribute("type", RenderSettings.format(typeValue));
        }
        if (orientValue != DEFAULT_ORIENT) {
            writer.writeAttribute("orient", DirectionCodec.format(orientValue));
        }
        if (sizeValue != DEFAULT_SIZE) {
            writer.writeAttribute("sz", SizeCodec.format(sizeValue));
        }
        if (indexValue != DEFAULT_INDEX) {
            writer.writeAttribute("idx", ValueFactory.formatLong(indexValue));
        }
        // False is the default and is represented by leaving the attribute out.
        if (hasCustomPrompt) {
            writer.writeAttribute("hasCustomPrompt", hasCustomPrompt ? "1" : "0");
        }
        if (extLst != null) {
            extLst.writeElement("p", writer, "extLst");
        }
        writer.writeEndElement();
    }

    /**
     * Only one extLst child is allowed, so a second call throws ParseException, while setExtLst
     * replaces without that check.
     */
    final AnimationNode addExtLst() {
        if (extLst != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }

        extLst = new ModifiableExtensionList();
        return extLst;
    }

    final void setExtLst(AnimationNode value) {
        extLst = (ModifiableExtensionList) value;
    }
    /// <summary>
    /// 	<para>See type.</para>
    /// </summary>

    public int getType() {
        // Unboxes the field, so it must first have been set by the no-argument constructor,
        // readElement or setType.
        return typeValue;
    }

    public void setType(int value) {
        typeValue = value;
    }
    /// <summary>
    /// 	<para>See orient.</para>
    /// </summary>

    public int getOrient() {
        return orientValue;
    }

    public void setOrient(int value) {
        orientValue = value;
    }
    /// <summary>
    /// 	<para>See sz.</para>
    /// </summary>

    public int getSize() {
        return sizeValue;
    }

    public void setSize(int value) {
        sizeValue = value;
    }
    /// <summary>
    /// 	<para>See idx.</para>
    /// </summary>

    public long getIndex() {
        return indexValue;
    }

    public void setIndex(long value) {
        indexValue = value;
    }
    /// <summary>
    /// 	<para>See hasCustomPrompt.</para>
    /// </summary>

    public boolean hasCustomPrompt() {
        return hasCustomPrompt;
    }

    public void setHasCustomPrompt(boolean value) {
        hasCustomPrompt = value;
    }

    public AnimationNode getExtLst() {
        return extLst;
    }
}
