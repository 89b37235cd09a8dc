/*
 * Holds a version number and flags; the version setter allows a single value, while the flags
 * setter accepts anything.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.ArgumentOutOfRangeException;

public final class EmfPlusVersionInfo extends EmfPlusStructure
{
    private int flags;
    private int version;

    public EmfPlusVersionInfo()
    {
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int value)
    {
        // only this one version value is accepted
        if (value != 0xDBC01)
        {
            // Throwing before the assignment leaves the previous version in place, which is 0 on a
            // new object.
            throw new ArgumentOutOfRangeException("value");
        }

        version = value;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }
}
