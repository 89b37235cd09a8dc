/*
 * Builds indented JSON-like text into an ItemTarget. writeBlock opens a named block, lets a
 * callback write the contents one level deeper, then writes closing text. The field writers format
 * a name and value and all end in writeBlockEnd, which does the indented append. Each append can
 * be preceded by a decoded separator when printComma is set, and the short overloads always set
 * it.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntConverter;
import com.aspose.ms.System.StringHelper;

class JsonWriter
{
    /**
     * Always writes the separator before the block.
     */
    public final void writeNestedBlock(com.aspose.email.internal.text.ItemTarget builder, int offset, String name, String message, com.aspose.email.system.Action callback)
    {
        writeBlock(builder, offset, true, name, message, callback);
    }

    /**
     * offset is the nesting depth, and the number spliced into each format is offset*2 plus the
     * text's length: depth 2 and the name "items" give 4 + 5 = 9, so each level adds two to it.
     */
    public final void writeBlock(com.aspose.email.internal.text.ItemTarget builder, int offset, boolean printComma, String name, String message, com.aspose.email.system.Action callback)
    {
        if (printComma)
        {
            builder.append(StringDecoder.decode(new byte[] {
            }));
        }

        builder.appendFormat(StringHelper.concat(new String[] {
            StringDecoder.decode(new byte[] {
            }),
                    IntConverter.toText((offset * 2) + (name.length())),
                    StringDecoder.decode(new byte[] {
                    })
        }), new Object[] {
            name
        });
        // The callback receives offset + 1 so its fields are formatted one level deeper, and
        // afterwards the closing message is written back at the original depth.
        callback.invoke(offset + 1);
        builder.appendFormat(StringHelper.concat(new String[] {
            StringDecoder.decode(new byte[] {
            }),
                    IntConverter.toText((offset * 2) + (message.length())),
                    "}"
        }), new Object[] {
            message
        });
    }

    /**
     * Writes one formatted line using the same number rule as writeBlock, offset*2 plus the
     * message length.
     */
    public final void writeBlockEnd(com.aspose.email.internal.text.ItemTarget builder, int offset, boolean printComma, String message)
    {
        if (printComma)
        {
            builder.append(StringDecoder.decode(new byte[] {
            }));
        }

        builder.appendFormat(StringHelper.concat(new String[] {
            StringDecoder.decode(new byte[] {
            }),
                    IntConverter.toText((offset * 2) + (message.length())),
                    "}"
        }), new Object[] {
            message
        });
    }

    /**
     * Always writes the separator before the field.
     */
    public final void writeStringField(com.aspose.email.internal.text.ItemTarget builder, int offset, String message, String value)
    {
        writeEscapedStringField(builder, offset, true, message, value);
    }

    public final void writeEscapedStringField(com.aspose.email.internal.text.ItemTarget builder, int offset, boolean printComma, String message, String value)
    {
        // A null value uses a decoded pattern that takes only the field name, so no escaping is
        // done.
        if (value == null)
        {
            message = StringHelper.format(StringDecoder.decode(new byte[] {
            }), new Object[] {
                message
            });
        }
        else
        {
            com.aspose.email.internal.text.ItemTarget valueBuilder = new com.aspose.email.internal.text.ItemTarget();
            // Tab, line feed, form feed, carriage return, quote and backslash are each replaced
            // with a decoded sequence, and all other characters are copied unchanged.
            for (int i = 0; i < value.length(); i++)
            {

                switch (value.charAt(i))
                {
                    case '\t':
                        valueBuilder.append(StringDecoder.decode(new byte[] {
                        }));
                        break;
                    case '\n':
                        valueBuilder.append(StringDecoder.decode(new byte[] {
                        }));
                        break;
                    case '\f':
                        valueBuilder.append(StringDecoder.decode(new byte[] {
                        }));
                        break;
                    case '\r':
                        valueBuilder.append(StringDecoder.decode(new byte[] {
                        }));
                        break;
                    case '\"':
                        valueBuilder.append(StringDecoder.decode(new byte[] {
                        }));
                        break;
                    case '\\':
                        {
                            valueBuilder.append(StringDecoder.decode(new byte[] {
                            }));
                            break;
                        }

                    default:
                        valueBuilder.append(value.charAt(i));
                        break;
                }
            }

            // The field name and the escaped value are combined through a decoded pattern, and the
            // result becomes the message that writeBlockEnd indents.
            message = StringHelper.format(StringDecoder.decode(new byte[] {
            }), new Object[] {
                message,
                valueBuilder
            });
        }

        writeBlockEnd(builder, offset, printComma, message);
    }

    public final void writeBooleanField(com.aspose.email.internal.text.ItemTarget builder, int offset, String message, boolean value)
    {
        writeBooleanField(builder, offset, true, message, value);
    }

    /**
     * The name and boolean are combined through a decoded pattern, and the resulting text is
     * written as one indented line.
     */
    public final void writeBooleanField(com.aspose.email.internal.text.ItemTarget builder, int offset, boolean printComma, String message, boolean value)
    {
        writeBlockEnd(builder, offset, printComma, StringHelper.format(StringDecoder.decode(new byte[] {
                }), new Object[] {
            message,
                    value
        }));
    }

    public final void writeIntField(com.aspose.email.internal.text.ItemTarget builder, int offset, String message, int value)
    {
        writeIntField(builder, offset, true, message, value);
    }

    /**
     * Same as the boolean writer but formats an int, so the number rule uses the length of the
     * combined text, not only the name.
     */
    public final void writeIntField(com.aspose.email.internal.text.ItemTarget builder, int offset, boolean printComma, String message, int value)
    {
        writeBlockEnd(builder, offset, printComma, StringHelper.format(StringDecoder.decode(new byte[] {
                }), new Object[] {
            message,
                    value
        }));
    }

}
