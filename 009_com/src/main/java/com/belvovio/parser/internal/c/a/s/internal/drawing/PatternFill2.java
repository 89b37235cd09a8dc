/*
 * Holds a pattern and a direction as integer indexes into FillModes and DirectionModes. Both
 * default to the indexes of "strip" and "in". Reading replaces them from the attributes, and
 * writing turns them back into names and leaves out any that still equals its default.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.office.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class PatternFill2 extends XmlParserBase {
    /**
     * These are looked up once when the class loads, so the defaults and the write-time
     * comparisons use the same index values.
     */
    public static final int STRIP_PATTERN = FillModes.indexOf("strip");
    public static final int IN_DIRECTION = DirectionModes.indexOf("in");

    private int pattern;
    private int dir;

    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames(
        "pattern",
        "dir"
    );

    public PatternFill2(XmlReader reader) {
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String $name, String $value) {
                switch (ATTRIBUTE_NAMES.indexOf($name)) {
                    case 0:
                        // The index from indexOf is stored as returned; what an unknown name
                        // yields is decided by FillModes.
                        pattern = FillModes.indexOf($value);
                        return true;
                    case 1:
                        dir = DirectionModes.indexOf($value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElement(reader);
    }

    public PatternFill2() {
        initDefaults();
    }

    private void initDefaults() {
        pattern = STRIP_PATTERN;
        dir = IN_DIRECTION;
    }

    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // Example: a fill read with pattern="strip" writes no pattern attribute, the same as one
        // where the attribute was absent.
        if (pattern != STRIP_PATTERN) {
            writer.writeRelationshipAttribute("pattern", FillModes.nameOf(pattern));
        }
        if (dir != IN_DIRECTION) {
            writer.writeRelationshipAttribute("dir", DirectionModes.nameOf(dir));
        }
        writer.writeEndElement();
    }

    public final int getPattern() {
        return pattern;
    }

    /**
     * Takes an index, not a name; FillModes.nameOf turns it back into text on write.
     */
    public final void setPattern(int value) {
        pattern = value;
    }

    public final int getDir() {
        return dir;
    }

    public final void setDir(int value) {
        dir = value;
    }
}
