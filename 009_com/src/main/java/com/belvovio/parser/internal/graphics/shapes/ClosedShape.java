/*
 * A final Anchor that adds a closed flag, read through isClosed.
 */
package com.belvovio.parser.internal.graphics.shapes;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class ClosedShape extends Anchor {
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }
}
