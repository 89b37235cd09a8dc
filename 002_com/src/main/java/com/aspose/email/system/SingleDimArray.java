/*
 * Reads and writes elements of a one-dimensional Java array, and reduces both the flat-index and
 * index-vector overloads to the first index. Before a write stores a value, it checks the value
 * against the element type, and it turns store failures into the library's exception types.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidCastException;

/**
 * <code>Array</code> implementation for single-dimensional arrays.
 * 
 */
final class SingleDimArray extends ArrayBase 
{

	SingleDimArray(Object array,boolean allowNullLeaf) 
	{
		super(array, 1, allowNullLeaf);
	}

    /**
     * Create an enumerator for this array.
     * 
     * @param index
     *            The lowest valid index.
     * @param count
     *            The number of indexes.
     * @return The array enumerator.
     */
    @Override
    protected ArrayEnumerator createEnumerator(int index, int count)
    {
        return new SingleDimArrayEnumerator(this, index, count);
    }

    @Override
    protected Object getValueImpl(int index)
    {
        return getValueImpl(new int[] { index });
    }

    @Override
    protected Object getValueImpl(int... indices)
    {
        // Only the first index is used; any extra entries are ignored.
        int index = indices[0];
        return Array.getElementAt(getArrayHelper(), getInternalObject(), index);
    }

    @Override
    protected void setValueImpl(Object value, int index)
    {
        setValueImpl(value, new int[] { index });
    }

    @Override
    protected void setValueImpl(Object value, int... indices)
    {
        int index = indices[0];
        Class<?> elementType = getArrayInfo().elementType;
        // A null written to a primitive array is stored as that type's default value instead.
        if(value == null && elementType.isPrimitive()) {
            value = com.aspose.email.internal.conversion.Converter2.getDefaultValue(elementType);
        }

        // The store goes ahead for null, for values whose class is assignable to the element type,
        // or for any value when the element type is a reference type with no primitive
        // counterpart. Anything else raises ArgumentException.
        if (value == null || com.aspose.email.internal.types.TypeHelper.isAssignable(value.getClass(), elementType)
            || (!elementType.isPrimitive() && com.aspose.email.internal.types.TypeHelper.getPrimitiveType(elementType) == null))
        {
            try
            {
                Array.setElementAt(getArrayHelper(), getInternalObject(), index, value);
            } 
            catch (ArgumentOutOfRangeException e)
            {
                // Out-of-range errors pass through unchanged, and any other store failure becomes
                // an InvalidCastException.
                throw e;
            } catch(Exception e)
            {
                throw new InvalidCastException(Strings$EnumExtensions.getString(""));
            }
        }
        else
        {
            throw new ArgumentException(Strings$EnumExtensions.getString(""));
        }
    }
        
}
