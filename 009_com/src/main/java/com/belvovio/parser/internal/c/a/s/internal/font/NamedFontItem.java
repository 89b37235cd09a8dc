/*
 * Table entry identified only by a name; the private constructor leaves that name null.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.c.a.s.internal.streams.StreamFactory;

public class NamedFontItem extends TableEntry {
    private String name;

    private NamedFontItem() {
    }

    public NamedFontItem(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public BaseStream getKind() {
        // Builds a new stream from the name through StreamFactory on every call.
        return StreamFactory.create(name);
    }

    @Override
    public Object getContent() {
        // Returns a fresh instance with the same name, not this one.
        return new NamedFontItem(this.name);
    }
}
