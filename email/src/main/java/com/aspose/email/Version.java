/*
 * Stores a major and a minor short as a copyable value. copyTo is the single field copy: copy,
 * clone, Clone and CloneTo all go through it, and equals compares both fields.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.java.Struct;

/**
 * Struct-style pair of shorts. Copies and equality compare major and minor.
 */
class Version extends Struct
{
    private short major;
    private short minor;

    public Version()
    {
    }

    Version(short major, short minor)
    {
        // The given values are stored.
        this.minor = minor;
        this.major = major;
    }

    public String toString()
    {
        // For example, major 56 and minor 63 give "56 /63/".
        return Short.toString(major) + " /" + Short.toString(minor) + "/";
    }

    private void copyTo(Version into)
    {
        into.major = major;
        into.minor = minor;
    }

    private Version copy()
    {
        Version result = new Version();
        copyTo(result);
        return result;
    }

    public Object clone()
    {
        return copy();
    }

    public boolean equals(Object other)
    {
        // With assertions enabled, a null argument fails here with an AssertionError. Otherwise
        // the next check returns false.
        assert other != null;
        if (ObjectUtil.refEquals(null, other))
            return false;
        if (ObjectUtil.refEquals(this, other))
            return true;
        if (!(other instanceof Version))
            return false;
        Version rhs = (Version)other;
        return (rhs.major == this.major && rhs.minor == this.minor);
    }

    public Object Clone()
    {
        return copy();
    }

    /**
     * The argument is cast, so one that is not a Version throws ClassCastException.
     */
    public void CloneTo(Object other)
    {
        copyTo((Version)other);
    }
}
