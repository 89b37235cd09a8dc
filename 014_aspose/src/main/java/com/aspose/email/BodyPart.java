/*
 * Builds a BodyPart from a PropertyReader2 by walking elements and routing each one by its
 * position in keyTable. parse handles positions 0 to 3 until the body end element at the given
 * depth. Position 3 hands the same reader to parseFields, which handles positions 4 to 10, and
 * position 10 hands it on to parseParameters for position 11. Because all three loops share one
 * reader, each nested method must consume nodes through its own end element before the caller's
 * loop resumes. createPart turns the parsed id into a NamedValueEntry.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.collections.generic.Dictionary;

class BodyPart {
    private String name;
    private String contentType;
    private String subtype;
    private String encoding;
    private String id;
    private String location;
    private String disposition;
    private int size;
    private int lines;

    /**
     * Filled by parseParameters: the key is each parameter element's name attribute and the value
     * is its element text.
     */
    private Dictionary<String, String> parameters = new Dictionary<String, String>();

    /**
     * Private, so instances come only from parse.
     */
    private BodyPart() {
    }

    /**
     * The reader must be non-null. The do-while reads before testing, so at least one node is read
     * before the end test runs.
     */
    static BodyPart parse(PropertyReader2 reader, int parentDepth) {
        Guard.requireNonNull(reader, StringDecoder.decodeString(new byte[]{}));

        BodyPart part = new BodyPart();

        do {
            reader.read();
            // Only nodes of type 1 are dispatched; any other node type just advances the loop.
            if (reader.getNodeType() == 1) {
                // Names missing from keyTable, or found at positions above 3, fall to default and
                // are skipped.
                switch (keyTable.indexOf(reader.getLocalName())) {
                    case 0:
                        part.setName(reader.readElementString());
                        break;
                    case 1:
                        part.setContentType(reader.readElementString());
                        break;
                    case 2:
                        part.setSubtype(reader.readElementString());
                        break;
                    case 3:
                        part.parseFields(reader);
                        break;
                    default:
                        break;
                }
            }
        } while (!reader.isEndElement(parentDepth, StringConstants3.bodyElementName));

        return part;
    }

    /**
     * Unlike the other two loops, its end test uses depth 0 with the fields element name.
     */
    private void parseFields(PropertyReader2 reader) {

        do {
            reader.read();
            if (reader.getNodeType() == 1) {
                switch (keyTable.indexOf(reader.getLocalName())) {
                    case 4:
                        // If reading the encoding throws AsposeArgumentException, the encoding is
                        // set to a fixed decoded value instead of failing the whole parse;
                        // location at position 8 is handled the same way.
                        try {
                            setEncoding(reader.readElementString());
                        } catch (AsposeArgumentException ex) {
                            setEncoding(StringDecoder.decodeString(new byte[]{}));
                        }
                        break;
                    case 5:
                        setId(reader.readElementString());
                        break;
                    case 6:
                        // Size and line count are read as Integer values and unboxed to int.
                        setSize(reader.readElementValue(Integer.class).intValue());
                        break;
                    case 7:
                        setLines(reader.readElementValue(Integer.class).intValue());
                        break;
                    case 8:
                        try {
                            setLocation(reader.readElementString());
                        } catch (AsposeArgumentException ex) {
                            setLocation(StringDecoder.decodeString(new byte[]{}));
                        }
                        break;
                    case 9:
                        setDisposition(reader.readElementString());
                        break;
                    case 10:
                        parseParameters(reader);
                        break;
                    default:
                        break;
                }
            }
        } while (!reader.isEndElement(0, StringConstants3.bodyFieldsElementName));
    }

    private void parseParameters(PropertyReader2 reader) {
        // Depth is taken before any child is read, so the end test below matches this parameters
        // element's own end tag.
        int depth = ListValidator.validateDepth(reader.getDepth());
        // An empty parameters element has no children, so the method returns without entering the
        // read loop.
        if (reader.isEmptyElement()) {
            return;
        }

        do {
            reader.read();
            // End tags, text and empty child elements add nothing to the dictionary.
            if (!reader.isStartElement() || reader.isEmptyElement()) {
                continue;
            }

            switch (keyTable.indexOf(reader.getLocalName())) {
                case 11:
                    // For example, a position-11 element whose name attribute is key and whose
                    // text is value adds the pair key → value.
                    parameters.addItem(reader.getAttribute(StringConstants3.parameterNameAttribute), reader.readElementString());
                    break;
                default:
                    break;
            }
        } while (!reader.isEndElement(depth, StringConstants3.parametersElementName));
    }

    //property setters
    final void setName(String value) {
        name = value;
    }

    final void setContentType(String value) {
        contentType = value;
    }

    final void setSubtype(String value) {
        subtype = value;
    }

    final void setEncoding(String value) {
        encoding = value;
    }

    final String getId() {
        return id;
    }

    final void setId(String value) {
        id = value;
    }

    final void setLocation(String value) {
        location = value;
    }

    final void setDisposition(String value) {
        disposition = value;
    }

    final void setSize(int value) {
        size = value;
    }

    final void setLines(int value) {
        lines = value;
    }

    //create part for this body part
    final NamedValueEntry createPart() {
        // Only the id goes into the entry, with 0 and null as the other arguments; the id is null
        // if no element at position 5 was read.
        return new NamedValueEntry(0, getId(), null);
    }

    /**
     * Twelve names, and each position is the case number used in the switches above, so reordering
     * or inserting a name would route elements to the wrong setter.
     */
    private static final DayNameTable keyTable =
            new DayNameTable(
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
}
