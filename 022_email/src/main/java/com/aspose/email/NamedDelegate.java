/*
 * Gives a NamedRangeSource a name of its own. Path, label, depth and children are not stored here:
 * each call is forwarded to the parent when it is made.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class NamedDelegate extends NamedRangeSource {
    private final String name;
    private final NamedRangeSource parent;

    NamedDelegate(NamedRangeSource parent, String name) {

        this.name = name;
        // Every getter except getName dereferences parent, so parent must be non-null before any
        // of them is called.
        this.parent = parent;
    }

    @Override
    String getName() {
        return this.name;
    }

    @Override
    String getPath() {
        return this.parent.getPath();
    }

    @Override
    String getLabel() {
        return this.parent.getLabel();
    }

    @Override
    int getDepth() {
        return this.parent.getDepth();
    }

    @Override
    List<DateRangeInfo> getChildren() {
        return this.parent.getChildren();
    }
}
