/*
 * Models an element with four attributes and a list of dataValidation children. The unsigned
 * attributes are held in long fields using 4294967295 (0xFFFFFFFF) as their "not set" marker.
 * resetDefaults sets all four attribute defaults and creates the list; the reading constructor
 * then overrides the attributes that are present and appends each dataValidation child in document
 * order. write emits only the attributes that differ from their defaults, followed by every child
 * under the "ssml" prefix.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.shaded.office.engine.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.AttributeNames;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.TypeCheck;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.IDisposable;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Element with disablePrompts, xWindow, yWindow and count attributes and a list of dataValidation children.
 * The unsigned attributes use 0xFFFFFFFF as the "not set" value and are only written when they differ from it.
 */
public class WorkbookView extends XmlParserBase {

    /**
     * Defaults are set first, so an absent attribute keeps its "not set" marker and the list
     * exists for the child handler.
     */
    public WorkbookView(XmlReader reader) {
        resetDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (ATTR_KEYS.indexOf(name)) {
                    case 0:
                        disablePrompts = XmlConvert.parseBoolean(value);
                        return true;
                    case 1:
                        // The unsigned value is stored in a long so the full 32-bit unsigned range
                        // fits without turning negative.
                        xWindow = XmlParserBase.parseUnsignedInt(value);
                        return true;
                    case 2:
                        yWindow = XmlParserBase.parseUnsignedInt(value);
                        return true;
                    case 3:
                        count = XmlParserBase.parseUnsignedInt(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Only "dataValidation", at index 4, is a child. The attribute names at 0–3 fall
                // to default if they appear as element names.
                switch (ATTR_KEYS.indexOf(reader.getLocalName())) {
                    case 4:
                        DataValidation dataValidation = new DataValidation(reader);
                        dataValidations.addItem(dataValidation);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public WorkbookView() {
        resetDefaults();
    }

    private void resetDefaults() {
        disablePrompts = false;
        // (1L << 32) - 1 is computed in long arithmetic and equals 4294967295, the largest
        // unsigned 32-bit value, used here as the "not set" marker.
        xWindow = (1L << 32) - 1;
        yWindow = (1L << 32) - 1;
        count = (1L << 32) - 1;
        dataValidations = new GenericList();
    }

    @Override
    public void write(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);


        if (disablePrompts) {
            // Only a true value is written, as "1"; false is the default and is left out.
            writer.writeRelationshipAttribute("disablePrompts", disablePrompts ? "1" : "0");
        }

        // Both sides are masked to their low 32 bits before comparing. A value of 4294967295 is
        // skipped, 100 is written as "100", and 0x1FFFFFFFF masks to the marker and is also
        // skipped.
        if ((xWindow & 0xffffffffL) != (((1L << 32) - 1) & 0xffffffffL)) {
            writer.writeRelationshipAttribute("xWindow", XmlConvert.toUnsignedString(xWindow));
        }

        if ((yWindow & 0xffffffffL) != (((1L << 32) - 1) & 0xffffffffL)) {
            writer.writeRelationshipAttribute("yWindow", XmlConvert.toUnsignedString(yWindow));
        }

        if ((count & 0xffffffffL) != (((1L << 32) - 1) & 0xffffffffL)) {
            writer.writeRelationshipAttribute("count", XmlConvert.toUnsignedString(count));
        }

        // Children are written in list order under the fixed "ssml" prefix, and the iterator is
        // disposed in finally.
        Iterator iterator = dataValidations.getIterator();
        try {
            while (iterator.hasNext()) {
                ((DataValidation) iterator.next()).write("ssml", writer, "dataValidation");
            }
        } finally {
            if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }

    private boolean disablePrompts;
    private long xWindow;
    private long yWindow;
    private long count;
    private GenericList<DataValidation> dataValidations;

    /**
     * Positions 0–3 are attribute names and position 4 is the child name, matching the case
     * numbers in both handlers.
     */
    private static final AttributeNames ATTR_KEYS = new AttributeNames(
            "disablePrompts",
            "xWindow",
            "yWindow",
            "count",
            "dataValidation"
    );
}
