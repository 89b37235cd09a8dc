/*
 * Maps an XML element with sixteen known child names onto fields. Repeated dLbl children go into a
 * list, delete is wrapped in a NamedChoice, separator is kept as plain text, and the rest become
 * typed values. The reader constructor gives the base class's skipElements a handler that builds
 * each recognised child from the reader and reports unrecognised ones by returning false. After
 * construction, each add method creates a single-valued child once and throws on a second call,
 * while the set methods replace a value without a check. writeTo emits the children in a fixed
 * sequence and leaves out any that are null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class DataLabels extends XmlParserBase {
    private GenericList<DataLabel> labels;
    private NumFmtElement numFmt;
    private ShapeProperties2 spPr;
    private TextBody txPr;
    private DataLabelPosition dLblPos;
    private BoolValue showLegendKey;
    private BoolValue showVal;
    private BoolValue showCatName;
    private BoolValue showSerName;
    private BoolValue showPercent;
    private BoolValue showBubbleSize;
    private String separator;
    private BoolValue showLeaderLines;
    private LeaderLines leaderLines;
    /**
     * Holds the delete child together with its tag name. writeTo uses that name both to decide
     * whether to write the child and as the element name.
     */
    private NamedChoice delete;
    private ExtensionList2 extLst;
    /**
     * The position of each name is the case number used by the reader handler and by the delete
     * lookups in writeTo and addDelete, where delete must stay at index 1.
     */
    private final static AttributeNames elementNames;

    /**
     * Loads an instance of the element DataLabels from XML reader.
     */
    public DataLabels(XmlReader reader) {
        // The label list is created before reading so that the handler can append to it.
        this.initCollections();

        // skipElements drives the traversal over this element's children and calls accept for each
        // one; that method decides what happens to a child for which accept returns false.
        this.skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader current) {
                // The name is taken from the constructor's own reader, which the anonymous handler
                // captures, rather than from the current parameter.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0: // dLbl
                        DataLabel dLabels = new DataLabel(
                                reader);
                        labels.addItem(dLabels);
                        break;

                    case 1: // delete
                        // The BoolValue is read first and then stored under the fixed name
                        // "delete", which writeTo checks later.
                        delete = new NamedChoice(
                                "delete", new BoolValue(reader));
                        break;

                    case 2: // numFmt
                        numFmt = new NumFmtElement(reader);
                        break;

                    case 3: // spPr
                        spPr = new ShapeProperties2(reader);
                        break;

                    case 4: // txPr
                        txPr = new TextBody(reader);
                        break;

                    case 5: // dLblPos
                        dLblPos = new DataLabelPosition(reader);
                        break;

                    case 6: // showLegendKey
                        showLegendKey = new BoolValue(reader);
                        break;

                    case 7: // showVal
                        showVal = new BoolValue(reader);
                        break;

                    case 8: // showCatName
                        showCatName = new BoolValue(reader);
                        break;

                    case 9: // showSerName
                        showSerName = new BoolValue(reader);
                        break;

                    case 10: // showPercent
                        showPercent = new BoolValue(reader);
                        break;

                    case 11: // showBubbleSize
                        showBubbleSize = new BoolValue(reader);
                        break;

                    case 12: // separator
                        // separator is text content rather than a typed child, so readString
                        // collects it into a String.
                        separator = reader.readString();
                        // An empty separator element has no further content, so the string
                        // returned by readString is kept as is.
                        if (reader.isEmptyElement()) {
                            break;
                        }

                        // Otherwise the loop keeps reading and appending text until it reaches a
                        // node of type 15. Content split across several nodes is therefore joined
                        // in order; for example, pieces "a" and "b" give "ab".
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            separator = StringHelper.concat(separator, reader.readString());
                        }
                        break;

                    case 13: // showLeaderLines
                        showLeaderLines = new BoolValue(reader);
                        break;

                    case 14: // leaderLines
                        leaderLines = new LeaderLines(reader);
                        break;

                    case 15: // extLst
                        extLst = new ExtensionList2(reader);

                        break;

                    default:
                        // Returning false tells skipElements that this child was not consumed;
                        // returning true below marks it as handled.
                        return false;
                }

                return true;
            }
        });
    }

    /**
     * Writes the element under the given prefix and name, with every child under "c". The order is
     * each dLbl first, then delete, numFmt, spPr, txPr, dLblPos, the six show flags, separator,
     * showLeaderLines, leaderLines and extLst. Null fields are skipped.
     */
    public void writeTo(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);

        // Labels are written in list order, and the finally block disposes of the iterator if it
        // implements Disposable.
        Iterator<DataLabel> iterator = labels.getEnumerator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeTo("c", writer, "dLbl");
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        if (delete != null) {
            // The stored name is looked up again. Only the name "delete" at index 1 is written,
            // and it also serves as the element name; any other name writes nothing.
            switch (elementNames.indexOf(this.delete.getName())) {
                case 1: // delete
                    ((BoolValue) this.delete.getValue()).writeTo("c", writer, this.delete.getName());
                    break;

                default:
                    break;
            }
        }

        if (this.numFmt != null) {
            this.numFmt.writeTo("c", writer, "numFmt");
        }

        if (this.spPr != null) {
            this.spPr.writeTo("c", writer, "spPr");
        }

        if (this.txPr != null) {
            this.txPr.writeTo("c", writer, "txPr");
        }

        if (this.dLblPos != null) {
            this.dLblPos.writeTo("c", writer, "dLblPos");
        }

        if (this.showLegendKey != null) {
            this.showLegendKey.writeTo("c", writer, "showLegendKey");
        }

        if (this.showVal != null) {
            this.showVal.writeTo("c", writer, "showVal");
        }

        if (this.showCatName != null) {
            this.showCatName.writeTo("c", writer, "showCatName");
        }

        if (this.showSerName != null) {
            this.showSerName.writeTo("c", writer, "showSerName");
        }

        if (this.showPercent != null) {
            this.showPercent.writeTo("c", writer, "showPercent");
        }

        if (this.showBubbleSize != null) {
            this.showBubbleSize.writeTo("c", writer, "showBubbleSize");
        }

        // Any non-null separator, including an empty string, is passed to writeTextElement; a null
        // separator is left out.
        if (this.separator != null) {
            writeTextElement("c", writer, "separator", this.separator, false);
        }

        if (this.showLeaderLines != null) {
            this.showLeaderLines.writeTo("c", writer, "showLeaderLines");
        }

        if (this.leaderLines != null) {
            this.leaderLines.writeTo("c", writer, "leaderLines");
        }

        if (this.extLst != null) {
            this.extLst.writeTo("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Adds a new data label to the collection.
     *
     * @return The element.
     */
    public final DataLabel addDLabel() {
        DataLabel dLabel = new DataLabel();
        this.labels.addItem(dLabel);
        return dLabel;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final NumFmtElement addNumFmt() {
        // As with every single-child add method here, a second call throws
        // InvalidOperationException and keeps the existing child.
        if (this.numFmt != null) {
            throw new InvalidOperationException("Only one <numFmt> element can be added.");
        }

        this.numFmt = new NumFmtElement();
        return this.numFmt;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final ShapeProperties2 addSpPr() {
        if (this.spPr != null) {
            throw new InvalidOperationException("Only one <spPr> element can be added.");
        }

        this.spPr = new ShapeProperties2();
        return this.spPr;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final TextBody addTxPr() {
        if (this.txPr != null) {
            throw new InvalidOperationException("Only one <txPr> element can be added.");
        }

        this.txPr = new TextBody();
        return this.txPr;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final DataLabelPosition addDLblPos() {
        if (this.dLblPos != null) {
            throw new InvalidOperationException("Only one <dLblPos> element can be added.");
        }

        this.dLblPos = new DataLabelPosition();
        return this.dLblPos;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final BoolValue addShowLegendKey() {
        if (this.showLegendKey != null) {
            throw new InvalidOperationException("Only one <showLegendKey> element can be added.");
        }

        this.showLegendKey = new BoolValue();
        return this.showLegendKey;
    }

    /**
     * Unlike addShowLegendKey, this setter replaces an existing value without throwing, and null
     * makes writeTo leave the child out. The other show setters behave the same way.
     */
    public final void setShowLegendKey(BoolValue value) {
        this.showLegendKey = value;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final BoolValue addShowVal() {
        if (this.showVal != null) {
            throw new InvalidOperationException("Only one <showVal> element can be added.");
        }

        this.showVal = new BoolValue();
        return this.showVal;
    }

    public final void setShowVal(BoolValue value) {
        this.showVal = value;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final BoolValue addShowCatName() {
        if (this.showCatName != null) {
            throw new InvalidOperationException("Only one <showCatName> element can be added.");
        }

        this.showCatName = new BoolValue();
        return this.showCatName;
    }

    public final void setShowCatName(BoolValue value) {
        this.showCatName = value;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final BoolValue addShowSerName() {
        if (this.showSerName != null) {
            throw new InvalidOperationException("Only one <showSerName> element can be added.");
        }

        this.showSerName = new BoolValue();
        return this.showSerName;
    }

    public final void setShowSerName(BoolValue value) {
        this.showSerName = value;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final BoolValue addShowPercent() {
        if (this.showPercent != null) {
            throw new InvalidOperationException("Only one <showPercent> element can be added.");
        }

        this.showPercent = new BoolValue();
        return this.showPercent;
    }

    public final void setShowPercent(BoolValue value) {
        this.showPercent = value;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final BoolValue addShowBubbleSize() {
        if (this.showBubbleSize != null) {
            throw new InvalidOperationException("Only one <showBubbleSize> element can be added.");
        }

        this.showBubbleSize = new BoolValue();
        return this.showBubbleSize;
    }

    public final void setShowBubbleSize(BoolValue value) {
        this.showBubbleSize = value;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final BoolValue addShowLeaderLines() {
        if (this.showLeaderLines != null) {
            throw new InvalidOperationException("Only one <showLeaderLines> element can be added.");
        }

        this.showLeaderLines = new BoolValue();
        return this.showLeaderLines;
    }

    public final void setShowLeaderLines(BoolValue value) {
        this.showLeaderLines = value;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final LeaderLines addLeaderLines() {
        if (this.leaderLines != null) {
            throw new InvalidOperationException("Only one <leaderLines> element can be added.");
        }

        this.leaderLines = new LeaderLines();
        return this.leaderLines;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    public final ExtensionBase addExtLst() {
        if (this.extLst != null) {
            throw new InvalidOperationException("Only one <extLst> element can be added.");
        }

        this.extLst = new ExtensionList2();
        return this.extLst;
    }

    /**
     * Entry point for creating all possible elements related to the
     * delete element tag:
     * <ul>
     * <li><strong>delete</strong> - The element contains a BoolValue.</li>
     * </ul>
     *
     * @param name The name specifies the element tag.
     * @return The created element.
     */
    public final NamedChoice addDelete(String name) {
        // Only one delete choice may exist, so a second call throws even when the name is valid.
        if (this.delete != null) {
            throw new InvalidOperationException("Delete already is initialized.");
        }

        // The name must be exactly "delete", index 1 in elementNames. Any other name, including
        // other known child names such as "numFmt", throws "Wrong element".
        switch (elementNames.indexOf(name)) {
            case 1: // delete
                this.delete = new NamedChoice("delete", new BoolValue());
                break;
            default:
                throw new InvalidOperationException(StringHelper.concatAll("Wrong element: ", name));
        }

        return this.delete;
    }

    /**
     * Object contains a collection of data labels.
     */
    public final DataLabel[] getDLabels() {
        // Labels are returned as an array in list order; with no labels the array is zero-length,
        // not null.
        return labels.toArray(new DataLabel[0]);
    }

    /**
     * Format code to use to format the label values.
     */
    public final NumFmtElement getNumFmt() {
        return this.numFmt;
    }

    public final ShapeProperties2 getSpPr() {
        return this.spPr;
    }

    public final TextBody getTxPr() {
        return this.txPr;
    }

    public final DataLabelPosition getDLblPos() {
        return this.dLblPos;
    }

    public final BoolValue getShowLegendKey() {
        return this.showLegendKey;
    }

    public final BoolValue getShowVal() {
        return this.showVal;
    }

    public final BoolValue getShowCatName() {
        return this.showCatName;
    }

    public final BoolValue getShowSerName() {
        return this.showSerName;
    }

    public final BoolValue getShowPercent() {
        return this.showPercent;
    }

    public final BoolValue getShowBubbleSize() {
        return this.showBubbleSize;
    }

    public final String getSeparator() {
        return this.separator;
    }

    public final void setSeparator(String value) {
        this.separator = value;
    }

    public final BoolValue getShowLeaderLines() {
        return this.showLeaderLines;
    }

    public final LeaderLines getLeaderLines() {
        return this.leaderLines;
    }

    public final NamedChoice getDelete() {
        return this.delete;
    }

    public final ExtensionBase getExtLst() {
        return this.extLst;
    }

    /**
     * Creates an instance of the class.
     */
    public DataLabels() {
        // Only the label list is created. All single-valued children start null, so writeTo omits
        // them until they are added or set.
        this.initCollections();
    }

    /**
     * Initializes the fields with collections.
     */
    private void initCollections() {
        this.labels = new GenericList<DataLabel>();
    }

    static {
        // Sixteen names with indexes 0 to 15 that match the handler's cases; delete must stay at
        // index 1 for writeTo and addDelete.
        elementNames = new AttributeNames(
                "dLbl", "delete", "numFmt", "spPr", "txPr",
                "dLblPos", "showLegendKey", "showVal", "showCatName",
                "showSerName", "showPercent", "showBubbleSize", "separator",
                "showLeaderLines", "leaderLines", "extLst");
    }
}
