/*
 * Hands out one shared factory that maps a dotted property path to the MapiNode to build for it.
 * parse first tries MapiUtils.getLanguageId. Failing that, it picks a node kind from the third
 * character of the first segment, and for the S kind it turns the second segment into a numeric
 * id. A string it cannot place yields a MapiBinaryNode.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.b;
import com.belvovio.parser.internal.conversion.r;

class PropertyNodeFactory {
    private static final PropertyNodeFactory instance = new PropertyNodeFactory();
    private final char[] separator = new char[]{'.'};

    protected PropertyNodeFactory() {
    }

    public static PropertyNodeFactory getInstance() {
        return instance;
    }

    public MapiNode createPropertiesNode() {
        return new PropertiesNode();
    }

    public MapiNode createRecipientNode() {
        return new RecipientPropertyWriter();
    }

    public MapiNode createAttachmentNode() {
        return new MapiAttachmentWriter();
    }

    public MapiNode createNamedNode() {
        return new NamedPropertyNode();
    }

    public MapiNode parse(String value) {
        Guards.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        String[] items = r.f(value, separator);
        long id = MapiUtils.getLanguageId(value);
        // -1 means no id was found, so the path is classified by its segments; any other value
        // goes straight to a MapiPropertyWriter.
        if (id == -1L) {
            if (items.length > 1) {
                // The first segment needs at least four characters before its third one is
                // examined.
                if (items[0] != null && items[0].length() > 3) {
                    // Cases come in upper- and lower-case pairs: 65/97 is A/a, 78/110 is N/n,
                    // 80/112 is P/p, 82/114 is R/r and 83/115 is S/s. Each case also needs the r.f
                    // check on the segment to return 0.
                    switch (items[0].charAt(2)) {
                        case 65:
                        case 97:
                            if (r.f(items[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                return createAttachmentNode();
                            }
                            break;
                        case 78:
                        case 110:
                            if (r.f(items[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                return createNamedNode();
                            }
                            break;
                        case 80:
                        case 112:
                            if (r.f(items[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                return createPropertiesNode();
                            }
                            break;
                        case 82:
                        case 114:
                            if (r.f(items[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                return createRecipientNode();
                            }
                            break;
                        case 83:
                        case 115:
                            if (r.f(items[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                                try {
                                    String idHex = r.b(items[1], 2);
                                    // Only the first 8 characters of the id text are kept.
                                    if (idHex.length() > 8) {
                                        idHex = r.b(idHex, 0, 8);
                                    }

                                    long propId = b.a(idHex, 515);
                                    // Mask 29 (binary 11101) ignores bit 1 and tests bits 0, 2, 3
                                    // and 4. For example, propId 0x0F gives 13 and a named writer,
                                    // while 0x1D gives 29 and a plain one.
                                    if ((propId & 29L) == 13L) {
                                        return new MapiNamedPropertyWriter(propId);
                                    }

                                    return new MapiPropertyWriter(propId);
                                } catch (RuntimeException ex) {
                                    return new MapiBinaryNode();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    return new MapiBinaryNode();
                }

                return new MapiBinaryNode();
            }

            return new MapiBinaryNode();
        }

        return new MapiPropertyWriter(id);
    }
}
