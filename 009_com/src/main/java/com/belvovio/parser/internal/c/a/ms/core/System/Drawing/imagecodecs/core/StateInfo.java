/*
 * A validity flag and an error message treated as a value. copy, clone and Clone all build a new
 * instance through copyTo, and equals and hashCode both use the two fields, so equal states hash
 * alike.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.common.runtime.ms.System.Objects2;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

public class StateInfo extends ValueBase
{
    //#region Fields

    public boolean valid;
    public String errorMessage;

    //#endregion

    //#region Methods


    public void copyTo(StateInfo destination)
    {
        destination.valid = valid;
        destination.errorMessage = errorMessage;
    }

    public StateInfo copy()
    {
        StateInfo dest = new StateInfo();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean isEqualTo(StateInfo other)
    {
        // Messages are compared with Objects2.equals rather than by reference.
        return other.valid == valid && Objects2.equals(other.errorMessage, errorMessage);
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;

        if (Objects2.referenceEquals(null, obj))
            return false;
        if (Objects2.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof StateInfo))
            return false;

        return isEqualTo((StateInfo)obj);
    }

    @Override
    public int hashCode()
    {
        // Example: valid true with a null message hashes to 31, and valid false with a null
        // message hashes to 0.
        return ((31 * (valid ? 1 : 0)) + ((errorMessage != null) ? errorMessage.hashCode() : 0));
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    //#endregion
}
