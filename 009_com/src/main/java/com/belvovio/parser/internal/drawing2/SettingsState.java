/*
 * A small mutable settings value with a flag and a name that can be copied, cloned and compared by
 * content. Every copy path goes through copyTo, which copies both fields. equals and hashCode use
 * the same two fields.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

public class SettingsState extends CloneableBase
{
    public boolean flag;
    public String name;

    public void copyTo(SettingsState target)
    {
        target.flag = this.flag;
        target.name = this.name;
    }

    /**
     * Shallow copy: the new object shares the same name string reference.
     */
    public SettingsState copy() {
        SettingsState result = new SettingsState();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsState(SettingsState other) {
        return other.flag == this.flag 
                && ObjectHelper.areEqual((Object)other.name, (Object)this.name);
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument raises an AssertionError here; without them,
        // the next check returns false.
        assert (obj != null);
        if (ObjectHelper.isSameReference((Object)null, (Object)obj)) {
            return false;
        }
        if (ObjectHelper.isSameReference((Object)this, (Object)obj)) {
            return true;
        }
        if (!(obj instanceof SettingsState)) {
            return false;
        }
        return this.equalsState((SettingsState)obj);
    }


    @Override
    public int hashCode() {
        // A null name adds 0, matching the null handling in equalsState.
        int result = this.flag ? 1 : 0;
        result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
        return result;
    }

    /**
     * Does the same as clone, which also returns copy().
     */
    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The cast throws ClassCastException when target is not a SettingsState.
        copyTo((SettingsState) target);
    }
}
