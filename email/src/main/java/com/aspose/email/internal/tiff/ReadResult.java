/*
 * Carries the outcome of StreamBitReader.readBits: the chunk status, which is 0 on success, the
 * chunk message on failure, and the bits read. Copying works field by field, as in NamedFlag.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.util.ObjectUtil;
import com.aspose.email.system.Struct;

class ReadResult extends Struct
{
    public int status;

    public String message;

    public int value;

    public void copyTo(ReadResult target)
    {
        target.status = status;
        target.message = message;
        target.value = value;
    }

    public ReadResult duplicate()
    {
        ReadResult clone = new ReadResult();
        copyTo(clone);
        return clone;
    }

    public Object clone()
    {
        return duplicate();
    }

    private boolean equalsValue(ReadResult other)
    {
        // Two results are equal only when status, message and value all match.
        return other.status == status && ObjectUtil.areEqual(other.message, message)
                && other.value == value;
    }

    public boolean equals(Object obj)
    {
        // With assertions enabled, a null argument fails here rather than returning false.
        assert obj != null;

        if ( ObjectUtil.referenceEquals(null, obj) )
            return false;

        if ( ObjectUtil.referenceEquals(this, obj) )
            return true;

        if ( !(obj instanceof ReadResult) )
            return false;

        return equalsValue((ReadResult) obj);
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((ReadResult) target);
    }
}
