/*
 * Value-type record for one open list level: its kind and the next item number to print. Values
 * are copied field by field through copyTo, copy and both clone methods. A factory is registered
 * with Operators when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.system.Struct;

class ListLevel extends Struct {
    byte kind;
    short count;

    static {
        Operators.registerFactory(ListLevel.class, new ListLevelFactory());
    }

    public ListLevel() {
    }

    /**
     * startList calls this before applying the list's own kind and starting number.
     */
    final void reset() {
        this.kind = 1;
        this.count = 1;
    }

    public void copyTo(final ListLevel c) {
        c.kind = this.kind;
        c.count = this.count;
    }

    public ListLevel copy() {
        final ListLevel listLevel = new ListLevel();
        this.copyTo(listLevel);
        return listLevel;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean isEqualTo(final ListLevel list) {
        return list.kind == this.kind && list.count == this.count;
    }

    @Override
    public int hashCode() {
        // Example: kind 2 and count 3 give (31 + 2) * 31 + 3 = 1026.
        return (31 + this.kind) * 31 + this.count;
    }

    @Override
    public boolean equals(final Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof ListLevel)) {
            return false;
        }
        return this.isEqualTo((ListLevel)obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(final Object o) {
        this.copyTo((ListLevel)o);
    }
}
