/*
 * Holds the option flags and attribute filter list for one mutation observation; only getters are
 * exposed for them. copy and both clone variants produce a new instance that FieldCopier fills
 * from this one. equals treats any two MutationOptions as equal, so option values never affect
 * comparisons.
 */
package com.belvovio.parser.internal.html.dom.mutations;

import com.belvovio.parser.internal.core.engine.pd.internal.cloning.FieldCopier;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.core.engine.pd.internal.runtime.ObjectCopyBase;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ElementNameUtil;

public class MutationOptions extends ObjectCopyBase {
    private boolean childList;
    private boolean attributes;
    private boolean characterData;
    private boolean subtree;
    private boolean attributeOldValue;
    private boolean characterDataOldValue;
    private List2<String> attributeFilter;

    public boolean getChildList() {
        return childList;
    }

    public boolean getAttributes() {
        return attributes;
    }

    public boolean getCharacterData() {
        return characterData;
    }

    public boolean getSubtree() {
        return subtree;
    }

    public boolean getAttributeOldValue() {
        return attributeOldValue;
    }

    public boolean getCharacterDataOldValue() {
        return characterDataOldValue;
    }

    public List2<String> getAttributeFilter() {
        return attributeFilter;
    }

    /**
     * Copies source's fields onto this instance through FieldCopier.
     */
    public void copyFrom(MutationOptions source) {
        FieldCopier.copy(this, source);
    }


    /**
     * Builds a blank instance and fills it with copyFrom, so the result carries this object's
     * field values.
     */
    public MutationOptions copy() {
        MutationOptions copy = new MutationOptions();
        copy.copyFrom(this);
        return copy;
    }


    @Override
    public Object clone() {
        return copy();
    }

    // Every option set compares equal to any other.
    private boolean equalsOptions(MutationOptions other) {
        return true;
    }

    /**
     * Null and non-MutationOptions arguments are unequal; any MutationOptions, whatever its flags
     * or filter, is equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (ElementNameUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof MutationOptions)) {
            return false;
        }
        return equalsOptions((MutationOptions) obj);
    }

    /**
     * Same result as clone(): a fresh instance built by copy().
     */
    @Override
    public Object Clone() {
        return copy();
    }
}
