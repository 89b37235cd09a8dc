package com.aspose.email.system;
import com.aspose.email.internal.util.SystemType;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.internal.eh.Converter2;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.TypeLoadException;

/**
 * Provides methods for creating, manipulating, searching, and sorting arrays.
 * 
 */
public abstract class Array implements ArrayAccessor, ICollection, IEnumerable, IList
{

	/** 
	 Creates an Array of the specified type with the specified dimension lengths. Custom lower bounds are not supported.
	 
	 <param name="elementType">The element type of the Array to create.</param>
	 <param name="lengths">The size of each dimension of the Array to create.</param>
	 <param name="lowerBounds">The lower bounds; must be null.</param>
	 <returns>A new, initialized Array.</returns>
	*/
    private static Array createInstanceImpl(SystemType elementType, int[] lengths, int[] lowerBounds)
    {
        if (lowerBounds != null)
        {
            throw new NotImplementedException(WebProxyStrings.decode(""));
        }

        if (lengths == null)
        {
            throw new ArgumentNullException(WebProxyStrings.decode(""));
        }

        if (lengths.length < 1)
        {
            throw new ArgumentException(WebProxyStrings.decode(""));
        }

        if (lengths.length > 32)
        {
            throw new TypeLoadException(WebProxyStrings.decode(""));
        }

        for (int dimension = 0; dimension < lengths.length; dimension++)
        {
            if (lengths[dimension] < 0)
            {
                throw new ArgumentOutOfRangeException(WebProxyStrings.decode("")
                        + dimension + ']',
                        WebProxyStrings.decode(""));
            }
        }

        // Count how deeply the element type itself is nested as an array.
        int nestingDepth = 0;
        for (Class componentType = elementType.getJavaClass().getComponentType(); componentType != null; componentType = componentType.getComponentType())
        {
            nestingDepth++;
        }

        Object unusedValue = null;
        Object javaArray;
        if (lengths.length > 1)
        {
            javaArray = java.lang.reflect.Array.newInstance(elementType.getJavaClass(), lengths);
        }
        else
        {
            javaArray = java.lang.reflect.Array.newInstance(elementType.getJavaClass(), lengths[0]);
        }

        Array array = boxing(javaArray, lengths.length, nestingDepth > 0);
        array.initialize();
        return array;
    }

	/** 
	 Changes the number of elements of a one-dimensional array to the specified new size. 
	 
	 <param name="arrayRef">A one-element holder of the array to resize; receives the resized array.</param>
	 <param name="newSize">The size of the new array.</param>
	 <exception cref="System.ArgumentOutOfRangeException">newSize is less than zero.</exception>
	*/
    public static <T> void resize(T[][] arrayRef, int newSize)
    {
        if (newSize < 0)
        {
            throw new ArgumentOutOfRangeException(TimeSpanStrings.decode(""));
        }

        if (arrayRef[0] == null)
        {
            arrayRef[0] = (T[]) (Object[]) unboxing(createInstance(Converter2.toSystemType(arrayRef.getClass()
                    .getComponentType().getComponentType()), newSize));
            return;
        }

        int oldLength = arrayRef[0].length;
        if (oldLength == newSize)
        {
            return;
        }

        int nestingDepth = 0;
        for (Class componentType = arrayRef[0].getClass().getComponentType(); componentType != null; componentType = componentType.getComponentType())
        {
            nestingDepth++;
        }

        Array resized = createInstance(Converter2.toSystemType(arrayRef[0].getClass().getComponentType()), newSize);
        if (oldLength != 0)
        {
            copyRange(boxing(arrayRef[0], 1, nestingDepth > 0), 0, resized, 0, MathHelper.min(newSize, oldLength));
        }

        arrayRef[0] = (T[]) (Object[]) unboxing(resized);
    }

	/** 
	 Gets the length of the Array. 
	 
	 <returns>A 32-bit integer that represents the total number of elements in all the dimensions of the Array; zero if there are no elements in the array.</returns>
	*/
    public int getLength()
    {
        return (int)getArrayInfo().totalLength;
    }

	/** 
	 Gets the total number of elements in all the dimensions of the Array. 
	 
	 <returns>A 64-bit integer that represents the total number of elements in all the dimensions of the Array; zero if there are no elements in the array.</returns>
	*/
    public long getLongLength()
    {
        return getArrayInfo().totalLength;
    }

	/** 
	 Gets the element at the specified position in the one-dimensional Array. The index is specified as a 32-bit integer. 
	 
	 <returns>The element at the specified position in the array.</returns>
	 <param name="index">A 32-bit integer that represents the position of the Array element to get.</param>
	 <exception cref="System.ArgumentException">The Array has more than one dimension.</exception>
	 <exception cref="System.IndexOutOfRangeException">
	 index is outside the range of valid indexes for array.
	 </exception>
	*/
    public Object getValue(int index)
    {
        if (getRank() != 1)
        {
            throw new ArgumentException(EnumExtensionsStrings.decode(""));
        }

        if (index >= getLowerBound(0) && index <= getUpperBound(0))
        {
            return getValueImpl(index);
        }
        else
        {
            throw new IndexOutOfRangeException(EnumExtensionsStrings.decode(""));
        }
    }

	/** 
	 Gets the value at the specified position in the two-dimensional Array. The indexes are specified as 32-bit integers. 
	 
	 <returns>The value at the specified position in the two-dimensional Array.</returns>
	 <param name="index0">A 32-bit integer that represents the first-dimension index of the Array element to get.</param>
	 <param name="index1">A 32-bit integer that represents the second-dimension index of the Array element to get.</param>
	 <exception cref="ArgumentException">The array is not two-dimensional.</exception>
	 <exception cref="IndexOutOfRangeException">
	 index0 is outside the range of valid indexes for the first dimension of array.
	 <para>-or-</para>
	 index1 is outside the range of valid indexes for the second dimension of array.
	 </exception>
	*/
    public Object getValue(int index0, int index1)
    {
        if (getRank() != 2)
        {
            throw new ArgumentException(WebProxyStrings.decode(""));
        }

        if (index0 >= getLowerBound(0) && index0 <= getUpperBound(0))
        {
            if (index1 >= getLowerBound(1) && index1 <= getUpperBound(1))
            {
                return getValueImpl(index0, index1);
            }
            else
            {
                throw new IndexOutOfRangeException(WebProxyStrings.decode(""));
            }
        }
        else
        {
            throw new IndexOutOfRangeException(WebProxyStrings.decode(""));
        }
    }

	/** 
	 Gets the value at the specified position in the three-dimensional Array. The indexes are specified as 32-bit integers. 
	 
	 <returns>The value at the specified position in the three-dimensional Array.</returns>
	 <param name="index0">A 32-bit integer that represents the first-dimension index of the Array element to get.</param>
	 <param name="index1">A 32-bit integer that represents the second-dimension index of the Array element to get.</param>
	 <param name="index2">A 32-bit integer that represents the third-dimension index of the Array element to get.</param>
	 <exception cref="ArgumentException">The array is not three-dimensional.</exception>
	 <exception cref="IndexOutOfRangeException">
	 index0 is outside the range of valid indexes for the first dimension of array.
	 <para>-or-</para>
	 index1 is outside the range of valid indexes for the second dimension of array.
	 <para>-or-</para>
	 index2 is outside the range of valid indexes for the third dimension of array.
	 </exception>
	*/
    public Object getValue(int index0, int index1, int index2)
    {
        if (getRank() != 3)
        {
            throw new ArgumentException(TimeSpanStrings.decode(""));
        }

        if (index0 >= getLowerBound(0) && index0 <= getUpperBound(0))
        {
            if (index1 >= getLowerBound(1) && index1 <= getUpperBound(1))
            {
                if (index2 >= getLowerBound(2) && index2 <= getUpperBound(2))
                {
                    return getValueImpl(index0, index1, index2);
                }
                else
                {
                    throw new IndexOutOfRangeException(TimeSpanStrings.decode(""));
                }
            }
            else
            {
                throw new IndexOutOfRangeException(TimeSpanStrings.decode(""));
            }
        }
        else
        {
            throw new IndexOutOfRangeException(TimeSpanStrings.decode(""));
        }
    }

	/** 
	 Gets the value at the specified position in the two-dimensional Array. The indexes are specified as 64-bit integers. 
	 
	 <returns>The value at the specified position in the two-dimensional Array.</returns>
	 <param name="index0">A 64-bit integer that represents the first-dimension index of the Array element to get.</param>
	 <param name="index1">A 64-bit integer that represents the second-dimension index of the Array element to get.</param>
	 <exception cref="System.ArgumentOutOfRangeException">index0 or index1 is negative or greater than Integer.MAX_VALUE.</exception>
	*/
    public Object getValue(long index0, long index1)
    {
        if (index0 < 0 || index0 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException(TimeSpanStrings.decode(""),
                    TimeSpanStrings.decode(""));
        }

        if (index1 < 0 || index1 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException(TimeSpanStrings.decode(""),
                    TimeSpanStrings.decode(""));
        }

        return getValue((int)index0, (int)index1);
    }

	/** 
	 Gets the element at the specified position in the one-dimensional Array. The index is specified as a 64-bit integer. 
	 
	 <returns>The element at the specified position in the array.</returns>
	 <param name="index">A 64-bit integer that represents the position of the Array element to get.</param>
	 <exception cref="System.ArgumentOutOfRangeException">index is negative or greater than Integer.MAX_VALUE.</exception>
	*/
    public Object getValue(long index)
    {
        if (index >= 0 && index <= Integer.MAX_VALUE)
        {
            return getValue((int)index);
        }
        else
        {
            throw new ArgumentOutOfRangeException(EnumExtensionsStrings.decode(""),
                    EnumExtensionsStrings.decode(""));
        }
    }

	/** 
	 Gets the value at the specified position in the three-dimensional Array. The indexes are specified as 64-bit integers. 
	 
	 <returns>The value at the specified position in the three-dimensional Array.</returns>
	 <param name="index0">A 64-bit integer that represents the first-dimension index of the Array element to get.</param>
	 <param name="index1">A 64-bit integer that represents the second-dimension index of the Array element to get.</param>
	 <param name="index2">A 64-bit integer that represents the third-dimension index of the Array element to get.</param>
	 <exception cref="System.ArgumentOutOfRangeException">index0, index1 or index2 is negative or greater than Integer.MAX_VALUE.</exception>
	*/
    public Object getValue(long index0, long index1, long index2)
    {
        if (index0 < 0 || index0 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException(WebProxyStrings.decode(""),
                    WebProxyStrings.decode(""));
        }

        if (index1 < 0 || index1 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException(WebProxyStrings.decode(""),
                    WebProxyStrings.decode(""));
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE)
        {
            throw new ArgumentOutOfRangeException(WebProxyStrings.decode(""),
                    WebProxyStrings.decode(""));

        }

        return getValue((int)index0, (int)index1, (int)index2);
    }

	/** 
	 Sets a value to the element at the specified position in the one-dimensional Array. The index is specified as a 32-bit integer. 
	 
	 <param name="value">The new value for the specified element.</param>
	 <param name="index">A 32-bit integer that represents the position of the Array element to set.</param>
	 <exception cref="System.ArgumentException">The Array has more than one dimension.</exception>
	 <exception cref="System.IndexOutOfRangeException">
	 index is outside the range of valid indexes for array.
	 </exception>
	*/
    public void setValue(Object value, int index)
    {
        if (getRank() != 1)
        {
            throw new ArgumentException(EnumExtensionsStrings.decode(""));
        }

        if (index >= getLowerBound(0) && index <= getUpperBound(0))
        {
            setValueImpl(value, index - this.getLowerBound(0));
        }
        else
        {
            throw new IndexOutOfRangeException(EnumExtensionsStrings.decode(""));
        }
    }
}
