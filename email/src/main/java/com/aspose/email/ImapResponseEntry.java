/*
 * Holds one parsed IMAP response item: its name, index, path, offset, raw text and byte parts,
 * plus an encoding that starts as TextEncoding.getDefault(). The fields are volatile and are set
 * only by the constructors. createTokenizer re-reads the text each time it is called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;

class ImapResponseEntry {

    private volatile String name;
    private volatile int index;
    private volatile TextEncoding encoding = TextEncoding.getDefault();
    private volatile List<byte[]> parts = new List<byte[]>();
    private volatile String path;
    private volatile int offset;
    private volatile String text;

    ImapResponseEntry() {
    }

    /**
     * The copy shares the same parts list instance. Its encoding is not taken from the source; it
     * keeps the field's default.
     */
    ImapResponseEntry(ImapResponseEntry clone) {
        this(ArgumentChecks.requireNonNull(clone, StringDecoder.decode(new byte[] {})).getPath(),
                clone.getOffset(), clone.getIndex(), clone.getName(), clone.getText(), clone.getParts());
    }

    ImapResponseEntry(String path, int offset, int index,
         String name, String text, List<byte[]> parts)
    {
        this.path = path;
        this.offset = offset;
        this.index = index;
        this.name = name;
        this.text = text;
        this.parts = parts;
    }

    final String getName() {
        return name;
    }

    final String getText() {
        return text;
    }

    final int getIndex() {
        return index;
    }

    final String getPath() {
        return path;
    }

    final int getOffset() {
        return offset;
    }

    public final List<byte[]> getParts() {
        return parts;
    }

    /**
     * Each call builds a fresh reader that starts at position 0 of the text.
     */
    final ImapTokenReader createTokenizer() {
        return new ImapTokenReader(getText());
    }

    @Override
    public String toString()
    {
        return getName();
    }

}
