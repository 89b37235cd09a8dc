/*
 * Size subclass with a read-only closed flag that this class never assigns, so it stays false.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.shapes;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.common.TypeMarker;

@TypeMarker
public final class ClosedShape extends Size {

    private boolean closed;

    public boolean isClosed() {
        return this.closed;
    }

}
