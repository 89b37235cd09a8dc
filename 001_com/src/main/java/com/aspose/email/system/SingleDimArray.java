/*
 * Wraps a one-dimensional Java array, so flat and indexed access both reduce to one index through
 * the cached helper. Writes first normalise the value. Null becomes the primitive default for
 * primitive arrays. A value that is not assignable is rejected with ArgumentException when the
 * component type is primitive or has a primitive form. Any other failure in the setter becomes
 * InvalidCastException, except out-of-range errors, which are passed through unchanged.
 */
package com.aspose.email.system;

import com.aspose.email.internal.primitives.BitHelper;
import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidCastException;

final class SingleDimArray extends ArrayBase
{
    /*package*/ SingleDimArray(Object array, boolean acceptsBox)
    {
        super(array, 1, acceptsBox);
    }

    @Override
    protected ArrayEnumerator createEnumerator(int startIndex, int length)
    {
        return new SingleDimEnumerator(this, startIndex, length);
    }

    @Override
    protected Object getValueImpl(int index)
    {
        return getValueImpl(new int[]{index});
    }

    @Override
    protected Object getValueImpl(int... indices)
    {
        // Only the first index is read; any further entries are ignored.
        int index = indices[0]; // we assume that dimension is correct, internally.
        return Array.getElement(getArrayHelper(), getInternalObject(), index);
    }

    @Override
    protected void setValueImpl(Object value, int index)
    {
        setValueImpl(value, new int[]{index});
    }

    @Override
    protected void setValueImpl(Object value, int... indices)
    {
        int index = indices[0]; // we assume that dimension is correct, internally.
        Class componentType = getArrayInfo().componentType;
        if (value == null)
        {
            // A primitive slot cannot hold null, so null is stored as the type's default value,
            // such as 0 for int.
            if (componentType.isPrimitive())
            {
                value = BitHelper.defaultValue(componentType);
            }
        }
        if (value != null)
        {
            if (!TypeHelper.isAssignable(value.getClass(), componentType))
            {
                // A non-assignable value for a reference type with no primitive form is not
                // rejected here, so it reaches the setter and any failure there becomes
                // InvalidCastException.
                if (componentType.isPrimitive() || TypeHelper.getPrimitiveType(componentType) != null)
                    throw new ArgumentException(ICredentials$Enum$EnumMap.decode(""));
            }
        }

        try
        {
            Array.setElement(getArrayHelper(), getInternalObject(), index, value);
        }
        catch (ArgumentOutOfRangeException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new InvalidCastException(ICredentials$Enum$EnumMap.decode(""));
        }
    }
}
