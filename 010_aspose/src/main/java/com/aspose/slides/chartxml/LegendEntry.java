package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Legend entry element with the children idx, delete, txPr and extLst. Of these, only idx is
 * written unconditionally by writeElement.
 */
public class LegendEntry extends XmlElementBase {
    private LongValue idx;
    private TextBody txPr;
    private NamedElement delete;
    private ExtensionListElement extLst;
    public ChartTextFormatHolder deleteAccessor;
    public TextListHandler textPropertiesAccessor;
    public ChildHandler2 extensionsAccessor;
    public ChildWriter indexAccessor;
    public ChildHandler legendEntryAccessor;

    /**
     * The index of each name here is the case label used in readElement, writeElement and
     * addDelete. Reordering the names changes which child each case fills.
     */
    private static final DrawingElementNames ELEMENT_NAMES = new DrawingElementNames("idx", "delete", "txPr", "extLst");

    /// <summary>
    /// Reads element from specified XML reader.
    /// </summary>
    /// <param name="reader">specified XML reader.</param>
    @Override
    protected void readElement(XmlReader reader) {
        // The start tag's name is kept so the loop can recognise this element's own end tag.
        String name = reader.getName();
        readAttributes(reader);

        // A self-closing element has no children, so every child field keeps the value it had
        // before reading.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean isUnknown = false;
        while (isUnknown && !reader.isAtEnd() || reader.hasNext()) {
            // 15: end element
            if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), name)) {
                break;
            }

            // The flag is reset on every pass, so only an unrecognised start element leaves it set
            // for the next loop test.
            isUnknown = false;
            // 1: element
            if (reader.getEventType() == 1) {
                // A repeated child replaces the earlier one, so the last occurrence wins.
                switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                    case 0:
                        idx = new LongValue(reader);
                        break;
                    case 1:
                        // The delete value is wrapped together with its tag name so writeElement
                        // can route it by that name.
                        delete = new NamedElement("delete", new BoolValue(reader));
                        break;
                    case 2:
                        txPr = new TextBody(reader);
                        break;
                    case 3:
                        extLst = new ExtensionListElement(reader);
                        break;
                    // Unrecognised children are not stored, so they are not written back.
                    default:
                        reader.skip();
                        isUnknown = true;
                }
            }
        }
    }

    /// <summary>
    /// Reads element attributes from the specified reader; this element reads none.
    /// </summary>
    /// <param name="reader">Specified XML reader.</param>
    private void readAttributes(XmlReader reader) {
    }

    /// <summary>
    /// Initializes a new instance of the LegendEntry class.
    /// </summary>
    /// <param name="reader">The specified reader.</param>
    public LegendEntry(XmlReader reader) {
        super(reader);

        initAccessors();
    }

    /// <summary>
    /// Creates a new existed instance of the LegendEntry class.
    /// </summary>
    public LegendEntry() {
        // A new entry gets a fresh idx because writeElement emits idx without a null check.
        initAccessors();

        idx = new LongValue();
    }

    /// <summary>
    /// Initializes accessors.
    /// </summary>
    private void initAccessors() {
        legendEntryAccessor = new LegendEntryHandler(this);
        deleteAccessor = new DeleteAccessor(this);
        textPropertiesAccessor = new TextPropertiesAccessor(this);
        extensionsAccessor = new ExtensionsAccessor(this);
        indexAccessor = new IndexAccessor(this);
    }

    /// <summary>
    /// Writes element to the specified writer.
    /// </summary>
    /// <param name="xmlNamespace">The XML namespace.</param>
    /// <param name="writer">The specified writer.</param>
    /// <param name="tagName">The name of the tag.</param>
    @Override
    public void writeElement(String xmlNamespace, XmlWriter writer, String tagName) {
        // Children are written in the fixed order idx, delete, txPr, extLst, whatever order they
        // were read or added in.
        writer.writeStartElement(xmlNamespace, tagName, null);

        idx.writeElement("c", writer, "idx");

        if (delete != null) {
            // Only a wrapper whose name maps to index 1 ("delete") is written. A NamedElement with
            // any other name, set through setDelete, produces no output.
            switch (ELEMENT_NAMES.indexOf(delete.getName())) {
                case 1: {
                    ((BoolValue) delete.getValue()).writeElement("c", writer, delete.getName());
                    break;
                }
            }
        }

        if (txPr != null) {
            txPr.writeElement("c", writer, "txPr");
        }

        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /// <summary>
    /// Adds a new text properties.
    /// </summary>
    final TextBody addTextProperties() {
        // A second txPr is rejected rather than replacing the first; use setTextProperties to
        // replace it.
        if (txPr != null) {
            throw new ParseException("Only one <txPr> element can be added.");
        }

        txPr = new TextBody();
        return txPr;
    }

    /// <summary>
    /// Sets a text propertie.
    /// </summary>
    /// <param name="value">The text property.</param>
    final void setTextProperties(TextBody value) {
        txPr = value;
    }

    /// <summary>
    /// Adds a new extensions container.
    /// </summary>
    final PathRange addExtLst() {
        if (extLst != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElement();
        return extLst;
    }

    /// <summary>
    /// Sets an extensions container.
    /// </summary>
    /// <param name="value">The extensions container.</param>
    final void setExtLst(PathRange value) {
        // The argument must be an ExtensionListElement; any other PathRange throws
        // ClassCastException.
        extLst = (ExtensionListElement) value;
    }

    /// <summary>
    /// Adds an element.
    /// </summary>
    /// <param name="value">The element's name.</param>
    /// <returns>Element with name of given name.</returns>
    final NamedElement addDelete(String value) {
        // delete can be created only once; use setDelete to replace it.
        if (delete != null) {
            throw new ParseException("Delete already is initialized.");
        }

        // Only the name "delete" is accepted. Any other name throws ParseException, with the name
        // in the message.
        switch (ELEMENT_NAMES.indexOf(value)) {
            case 1: {
                delete = new NamedElement("delete", new BoolValue());

                return delete;
            }

            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", value));
        }
    }

    /// <summary>
    /// The order index of the legend entry.
    /// </summary>
    public LongValue getIdx() {
        return idx;
    }

    /// <summary>
    /// Legend entry text properties.
    /// </summary>
    public TextBody getTextProperties() {
        return txPr;
    }

    /// <summary>
    /// Single legend entry deleted flag.
    /// </summary>
    public NamedElement getDelete() {
        return delete;
    }

    public void setDelete(NamedElement value) {
        delete = value;
    }

    /// <summary>
    /// Extensions container.
    /// </summary>
    public PathRange getExtLst() {
        return extLst;
    }
}
