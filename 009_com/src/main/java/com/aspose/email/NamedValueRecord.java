/*
 * Fills one NamedValueRecord with a name, a title and an index read from the child elements the
 * reader visits, stopping at the record's end element.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.e;

final class NamedValueRecord
{
    private String name;
    private String title;
    private int index;
    private static final e DECODER;
    
    static NamedValueRecord readFrom(final XmlReaderWrapper reader) {
        ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[0]));
        final NamedValueRecord result = new NamedValueRecord();
        do {
            reader.moveToNextNode();
            if (reader.getNodeType() == 1) {
                // DECODER.a turns the node's string into a case number. Any result other than 0, 1
                // or 2 leaves the record unchanged, and the loop moves on.
                switch (NamedValueRecord.DECODER.a(reader.getNamespaceUri())) {
                    case 0: {
                        result.setName(reader.readElement(String.class));
                        continue;
                    }
                    case 1: {
                        result.setTitle(reader.readElement(String.class));
                        continue;
                    }
                    case 2: {
                        // A child that never appears leaves its field at the default: null for
                        // name and title, 0 for index.
                        result.setIndex(reader.readElement(Integer.class).intValue());
                        continue;
                    }
                }
            }
        } while (!reader.isEndElementOf(10, TagNames.NAMED_VALUE_RECORD));
        return result;
    }
    
    public final void setName(final String value) {
        this.name = value;
    }
    
    public final void setTitle(final String value) {
        this.title = value;
    }
    
    public final void setIndex(final int value) {
        this.index = value;
    }
    
    static {
        // Built once when the class loads, from three decoded strings, before any readFrom call
        // can use it.
        DECODER = new e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    }
}
