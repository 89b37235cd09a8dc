/*
 * Value pair of two short codes, read as a TokenState.Kind and a TokenState.SubKind, with copying
 * and value equality.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;

class EnumPair extends Struct {
    private short first;
    private short second;

    public EnumPair() {
    }

    EnumPair(short first, short second) {
        this.second = second;
        this.first = first;
    }

    public String toString() {
        // Renders the kind name, a space and slash, the subkind name and a slash; e.g. a kind
        // named K and subkind named S gives "K /S/".
        return StringArrayUtil.concat(new String[]{EnumExtensions.toString(TokenState.Kind.class, first), " /",
                EnumExtensions.toString(TokenState.SubKind.class, second), "/"});
    }


    public void copyTo(EnumPair other) {
        other.first = first;
        other.second = second;
    }


    public EnumPair copy() {
        // Copies go through copyTo, so copy, clone and Clone each return a new pair holding the
        // same two codes.
        EnumPair copy = new EnumPair((short)0, (short) 0);
        copyTo(copy);
        return copy;
    }

    public Object clone() {
        return copy();
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object obj) {
        // obj must be an EnumPair, or the cast throws ClassCastException.
        copyTo((EnumPair) obj);
    }

    private boolean valueEquals(EnumPair other) {
        return other.first == first && other.second == second;
    }

    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here; without them, the next check
        // returns false.
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        if (obj instanceof EnumPair) {
            return valueEquals((EnumPair) obj);
        } else {
            return false;
        }
    }
}
