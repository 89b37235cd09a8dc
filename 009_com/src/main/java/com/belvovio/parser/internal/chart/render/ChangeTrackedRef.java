/*
 * Holds an ExtensionBase source for a TableStyle owner and counts changes: each setSource or
 * copyFrom raises the version and, when the owner is a DataLabelFormatBase, invalidates it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;

class ChangeTrackedRef extends FormatBase2 {

    private ExtensionBase source;
    private TableStyle owner;
    private long version;

    ChangeTrackedRef(TableStyle owner) {
        this.owner = owner;
    }

    final ExtensionBase getSource() {
        return source;
    }

    final void setSource(ExtensionBase value) {
        source = value;
        notifyChanged();
    }

    /**
     * Takes a clone rather than sharing the other's source; a null source there keeps this one's,
     * yet the change is still signalled.
     */
    final void copyFrom(ChangeTrackedRef from) {
        if (from.source != null) {
            source = from.source.cloneElement();
        }
        notifyChanged();
    }

    final boolean hasSource() {
        return source != null;
    }

    private void notifyChanged() {
        version += 1;
        if (TypeHelper.isInstance(owner, DataLabelFormatBase.class)) {
            ((DataLabelFormatBase) owner).invalidate();
        }
    }

    final long getVersion() {
        return version;
    }
}
