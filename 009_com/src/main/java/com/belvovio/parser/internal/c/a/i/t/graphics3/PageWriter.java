/*
 * Holds the output stream and lazily creates the single AttributeWriter that serializers reach
 * through getWriter2.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.io2.Stream;

public class PageWriter extends ObjectRegistry {

    private AttributeWriter writer2;
    private Stream stream;
    private boolean closed = false;

    public PageWriter(Stream stream) {
        this.stream = stream;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    /**
     * Returns null until openWriter has been called once.
     */
    public AttributeWriter getWriter2() {
        return writer2;
    }

    public AppearanceWriter openWriter() {
        // Each call returns a new AppearanceWriter, but all of them share the one AttributeWriter
        // created here.
        if ((writer2) == null) {
            writer2 = new AttributeWriter(this, stream);
        }
        return new AppearanceWriter(this);
    }
}
