/*
 * Models a chart title element. The reading constructor fills three attributes and up to four
 * child objects from an XmlReader, and write serializes them back. Attributes are written only
 * when they differ from their defaults, and children only when present. One lookup table,
 * ATTR_KEYS, drives both the attribute and the child dispatch, so its positions 0–2 are attribute
 * names and 3–6 are child element names. Both constructors start from resetDefaults, and the add
 * methods create tx, spPr or txPr at most once.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.shaded.office.engine.exceptions.DuplicateElementException;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.AttributeNames;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlReader;

/**
 * Chart title with pos, align and overlay attributes and optional tx, spPr, txPr and extLst children.
 */
public class ChartTitle2 extends XmlParserBase {

    /**
     * Defaults are set before the attributes are read, because an attribute that is absent leaves
     * its field untouched.
     */
    public ChartTitle2(XmlReader reader) {
        resetDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                // The case number is the name's position in ATTR_KEYS. An unknown name takes the
                // default branch and returns false, so this handler does not claim it.
                switch (ATTR_KEYS.indexOf(name)) {
                    case 0:
                        pos = PosParser.parse(value);
                        return true;
                    case 1:
                        align = AlignParser.parse(value);
                        return true;
                    case 2:
                        overlay = XmlConvert.parseBoolean(value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Child cases start at 3 because the shared table lists attribute names first. A
                // child element named "pos" would get index 0 and fall through to default,
                // returning false.
                switch (ATTR_KEYS.indexOf(reader.getLocalName())) {
                    case 3:
                        // Each child object reads its content from the same reader. A repeated tx
                        // element simply reassigns the field, so the last one read wins.
                        tx = new TextBody2(reader);
                        return true;
                    case 4:
                        spPr = new ShapeProperties2(reader);
                        return true;
                    case 5:
                        txPr = new TextProperties(reader);
                        return true;
                    case 6:
                        extLst = new ExtensionList(reader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Builds an empty title in code with default attributes. All four children stay null until an
     * add method creates them.
     */
    public ChartTitle2() {
        resetDefaults();
    }

    private void resetDefaults() {
        pos = DEFAULT_POS;
        align = DEFAULT_ALIGN;
        overlay = false;
    }

    @Override
    public void write(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);

        // pos is omitted while it equals DEFAULT_POS. A title parsed with pos "t", or one set back
        // to that value, writes no pos attribute.
        if (pos != DEFAULT_POS) {
            writer.writeRelationshipAttribute("pos", PosParser.toName(pos));
        }

        if (align != DEFAULT_ALIGN) {
            writer.writeRelationshipAttribute("align", AlignParser.toName(align));
        }

        // Only a true overlay reaches the writer, as "1". False is the default and is left out.
        if (overlay) {
            writer.writeRelationshipAttribute("overlay", overlay ? "1" : "0");
        }

        // Children go out in the fixed order tx, spPr, txPr, extLst, always under the "cx" prefix,
        // whatever prefix the title itself was given.
        if (tx != null) {
            tx.write("cx", writer, "tx");
        }

        if (spPr != null) {
            spPr.write("cx", writer, "spPr");
        }

        if (txPr != null) {
            txPr.write("cx", writer, "txPr");
        }

        if (extLst != null) {
            extLst.write("cx", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Throws if tx already exists, whether it came from parsing or an earlier addTx. Callers that
     * may meet an existing one should check getTx first.
     */
    public final TextBody2 addTx() {
        if (tx != null) {
            throw new DuplicateElementException("Only one <tx> element can be added.");
        }
        tx = new TextBody2();
        return tx;
    }

    public final ShapeProperties2 addSpPr() {
        if (spPr != null) {
            throw new DuplicateElementException("Only one <spPr> element can be added.");
        }
        spPr = new ShapeProperties2();
        return spPr;
    }

    public final TextProperties addTxPr() {
        if (txPr != null) {
            throw new DuplicateElementException("Only one <txPr> element can be added.");
        }
        txPr = new TextProperties();
        return txPr;
    }

    public final int getPos() {
        return pos;
    }

    /**
     * No check is made here. Any int is stored and later passed to PosParser.toName when it
     * differs from the default.
     */
    public final void setPos(int pos) {
        this.pos = pos;
    }

    public final int getAlign() {
        return align;
    }

    public final void setAlign(int align) {
        this.align = align;
    }

    public final boolean isOverlay() {
        return overlay;
    }

    public final void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public final TextBody2 getTx() {
        return tx;
    }

    public final ShapeProperties2 getSpPr() {
        return spPr;
    }

    public final TextProperties getTxPr() {
        return txPr;
    }

    public final ExtensionList getExtLst() {
        return extLst;
    }

    private int pos;
    private int align;
    private boolean overlay;
    private TextBody2 tx;
    private ShapeProperties2 spPr;
    private TextProperties txPr;
    private ExtensionList extLst;

    /**
     * The defaults are made by parsing the same text forms the reader sees, so a parsed "t" or
     * "ctr" compares equal and is omitted on write.
     */
    public static final int DEFAULT_POS = PosParser.parse("t");
    public static final int DEFAULT_ALIGN = AlignParser.parse("ctr");

    /**
     * Positions fix the switch cases in both handlers: 0 pos, 1 align, 2 overlay, 3 tx, 4 spPr, 5
     * txPr, 6 extLst. Reordering the entries shifts every case.
     */
    private static final AttributeNames ATTR_KEYS = new AttributeNames(
            "pos", "align", "overlay",
            "tx",
            "spPr",
            "txPr",
            "extLst"
    );
}
