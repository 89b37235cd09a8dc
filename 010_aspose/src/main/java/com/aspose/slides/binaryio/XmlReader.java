/*
 * Wraps an XmlDocument2 cursor with navigation and typed attribute reads. Both constructors call
 * read() once so the cursor sits on the first node before any other call. seekElementOf and
 * skipElement walk nodes by numeric type, stopping at type 1 or at a type 15 end node whose
 * current value matches a name. The getAttribute family scans attributes and then calls rewind.
 * Typed getters parse with ValueFormatter, and return the caller's default only when the attribute
 * is absent, not when its text fails to parse.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument2;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.format.util.XmlHelper;

public class XmlReader {
    private final XmlDocument2 reader;

    public XmlReader(SeekableStream stream) {
        // Rewinds the stream so parsing starts at its beginning even if it was read before.
        stream.setPosition(0L);
        this.reader = XmlHelper.openDocument(stream);
        this.reader.read();
    }

    public XmlReader(String uri, Hashtable namespaces) {
        this.reader = XmlHelper.openDocumentWithNamespaces(uri, namespaces);
        this.reader.read();
    }

    public boolean seekElement(String name) {
        return seekElementOf(name, NodeKind.NONE);
    }

    public boolean seekElementOf(String name, int flags) {
        reader.rewind();
        // Gives up at once when the cursor is at end and its current value already matches name.
        if (isEof() && StringHelper.equals(getCurrentValue(), name)) {
            return false;
        }
        
        // flag bits select which additional node types also stop the search
        while (reader.nextNode()) {
            switch (reader.nodeType()) {
                case 1:
                    // Any type 1 node ends the search successfully, whatever its name; name only
                    // limits the search through the type 15 check below.
                    return true;

                case 3:
                    // Flag bit 1 stops at type 3, bit 4 at type 13 and bit 2 at type 14; with NONE
                    // only type 1 stops the search.
                    if ((flags & 1) != 0) return true;
                    break;

                case 13:
                    if ((flags & 4) != 0) return true;
                    break;

                case 14:
                    if ((flags & 2) != 0) return true;
                    break;

                case 15:
                    // Reaching the end node of name means no match was found inside that element.
                    if (isEndElement(name)) return false;
                    break;
            }
        }
        return false;
    }

    public void skipElement() {
        reader.rewind();
        if (isEof()) return;

        // The name is captured before moving, so the loop can recognise the matching end node.
        String name = getCurrentValue();
        while (!isEndElement(name)) {
            reader.nextNode();
            if (reader.nodeType() == 1) {
                // Nested type 1 nodes are skipped whole, so a nested end node with the same name
                // cannot end the loop early.
                reader.skipChildren();
            }
        }
    }

    public boolean isEndElement(String name) {
        return reader.nodeType() == 15 &&
               StringHelper.equals(getCurrentValue(), name);
    }

    public String getAttribute(String name, String defaultValue) {
        String value = defaultValue;
        while (reader.nextAttribute()) {
            if (StringHelper.equals(getCurrentValue(), name)) {
                // The first attribute whose current value equals name wins; later duplicates are
                // ignored.
                value = reader.getValue();
                break;
            }
        }
        // rewind runs on both paths so later reads start from the node again, not from an
        // attribute.
        reader.rewind();
        return value;
    }

    public double getDoubleAttribute(String name, double defaultValue) {
        String value = getAttribute(name, null);
        // A present but unparsable value yields ValueFormatter's result (per its name, zero), not
        // defaultValue.
        return value != null ? ValueFormatter.parseDoubleOrZero(value) : defaultValue;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        String value = getAttribute(name, null);
        return value == null ? defaultValue : parseBoolean(value);
    }

    private static boolean parseBoolean(String s) {
        // Exact, case-sensitive match on "1", "true" or "t"; anything else, including "TRUE", is
        // false.
        return "1".equals(s) || "true".equals(s) || "t".equals(s);
    }

    public FieldTypeId getAttributeOrDefault(String name, FieldTypeId defaultValue) {
        String value = getAttribute(name, null);
        return value != null ? new FieldTypeId(value) : defaultValue;
    }

    public boolean moveNext() {
        return reader.rewind();
    }

    public boolean moveToNextAttribute() {
        while (reader.nextAttribute()) {
            // Attributes named exactly "xmlns" are passed over; prefixed namespace declarations
            // are not filtered here.
            if (!"xmlns".equals(reader.getName())) return true;
        }
        return false;
    }

    public String getText() {
        return reader.getValueString();
    }

    public int getIntText() {
        return ValueFormatter.parseIntValue(getText());
    }

    public boolean isBooleanText() {
        // The result is ValueFormatter.isBlankString applied to the current text.
        return ValueFormatter.isBlankString(getText());
    }

    public String readText() {
        String text = reader.readTextValue();
        // After the text is read, the loop advances past any following nodes of type 13 or 3,
        // leaving the cursor on the next node of another type.
        while (reader.nodeType() == 13 ||
               reader.nodeType() == 3) {
            reader.nextNode();
        }
        return text;
    }

    public String getName() {
        return reader.getName();
    }

    public String getCurrentValue() {
        return reader.getCurrentValue();
    }

    private boolean isEof() {
        return reader.atEof();
    }

    public String getRawValue() {
        return reader.getValue();
    }

    public int getIntAttribute(String name, int defaultValue) {
        String value = getAttribute(name, null);
        return value != null ? ValueFormatter.parseIntValue(value) : defaultValue;
    }

    public int getRawInt() {
        return ValueFormatter.parseIntValue(getRawValue());
    }

    public double getRawDouble() {
        return ValueFormatter.parseDoubleOrZero(getRawValue());
    }

    public boolean getRawBoolean() {
        return parseBoolean(getRawValue());
    }

    public int getRawUnsigned() {
        // Parses as long and keeps the low 32 bits, so "4294967295" becomes 0xFFFFFFFF, which is
        // -1 as an int.
        return (int)(ValueFormatter.parseLong(reader.getValue()) & 0xFFFFFFFFL);
    }

    public String getNamespace() {
        return reader.getNamespaceUri();
    }
}
