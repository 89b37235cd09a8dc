/*
 * Per-table state kept on RtfWriter's listContexts stack: cell widths cached by cell count, and
 * the table's border bits.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ListGroup {
    public final Dictionary byCount;
    public int flags;

    ListGroup() {
        this.byCount = new Dictionary();
    }
}
