/*
 * Holds one item of an IMAP response: its name, index, size, text value, raw text and a list of
 * byte arrays. The fields are set only by the constructors. The copy constructor passes the source
 * through Guard.notNull before reading its fields. It keeps the same data list reference rather
 * than a new list.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;

class ImapResponseItem {
    private volatile String value;
    private volatile int size;
    private volatile TextEncoding encoder = TextEncoding.getDefault();
    private volatile List<byte[]> data = new List<byte[]>();
    private volatile String name;
    private volatile int index;
    private volatile String raw;

    /**
     * Leaves name, value and raw null and index and size 0, with an empty data list.
     */
    ImapResponseItem() {
    }

    ImapResponseItem(ImapResponseItem other) {
        this(Guard.notNull(other, zbmn.a(new byte[]{})).getName(), other.getIndex(), other.getSize(), other.getValue(), other.getRaw(),
                other.getData());
    }

    ImapResponseItem(String name, int index, int size, String value, String raw, List<byte[]> data) {
        this.name = name;
        this.index = index;
        this.size = size;
        this.value = value;
        this.raw = raw;
        this.data = data;
    }

    final String getValue() {
        return value;
    }

    final String getRaw() {
        return raw;
    }

    final int getSize() {
        return size;
    }

    final String getName() {
        return name;
    }

    final int getIndex() {
        return index;
    }

    public final List<byte[]> getData() {
        return data;
    }

    /**
     * The tokenizer works on the raw text, not on value.
     */
    final ImapTokenizer createTokenizer() {
        return new ImapTokenizer(getRaw());
    }

    @Override
    public String toString() {
        // Returns null when no value was set.
        return getValue();
    } 
}
