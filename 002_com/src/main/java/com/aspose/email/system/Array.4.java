package com.aspose.email.system;

import com.aspose.email.internal.arrays.ArrayHelper;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.reflection.TypeUtils;
import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.SystemType;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidCastException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.RankException;
import com.aspose.email.system.exceptions.TypeLoadException;

/// <summary>
/// Provides methods for creating, manipulating, searching, and sorting arrays, thereby serving as the base class for all arrays.
/// </summary>
public abstract class Array implements ArrayAccessor, ICollection, IEnumerable, IList {
    // ////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Methods of System.Array
    //
    // ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void set_Item(int index, Object value) {
        if (index < getLength() && index >= 0) {
            if (getRank() > 1) {
                throw new ArgumentException(ExceptionText.decode(""));
            } else {
                this.setValueImpl(value, index);
            }
        } else {
            throw new ArgumentOutOfRangeException(ExceptionText.decode(""));
        }
    }

    /**
     * Adds an item to the IList.
     * 
     * @param value
     *                The object to add to the IList.
     * @return The position into which the new element was inserted.
     * @throws NotSupportedException
     *                 The IList is read-only.
     */
    @Override
    public int addItem(Object value) {
        throw new NotSupportedException(NullArgumentMessages.decode(""));
    }

    /**
     * Removes the first occurrence of a specific object from the IList.
     * 
     * @param value
     *                The object to remove from the IList.
     */
    @Override
    public void removeItem(Object value) {
        throw new NotSupportedException(ExceptionText.decode(""));
    }

    /**
     * Inserts an item to the IList at the specified index.
     * 
     * @param index
     *                The zero-based index at which value should be inserted.
     * @param value
     *                The object to insert into the IList.
     */
    @Override
    public void insertItem(int index, Object value) {
        throw new NotSupportedException(ExceptionMessages.decode(""));
    }

    /**
     * Removes the IList item at the specified index.
     * 
     * @param index
     *                The zero-based index of the item to remove.
     */
    @Override
    public void removeAt(int index) {
        throw new NotSupportedException(ExceptionMessages.decode(""));
    }

    /**
     * Removes all items from the Array.
     * 
     */
    @Override
    public void clear() {
        clear(this, getLowerBound(0), getLength());
    }

    /**
     * Determines whether the Array contains a specific value.
     * 
     * @param value
     *                The object to locate in the Array.
     * @return Returns <b>true</b> if value is found in the Array; otherwise,
     *         <b>false</b>.
     */
    @Override
    public boolean contains(Object value) {
        if (getRank() > 1) {
            throw new RankException(NullArgumentMessages.decode(""));
        } else {
            int length = getLength();
            for (int i = 0; i < length; i++) {
                if (ObjectEquality.areEqual(getValueImpl(i), value)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Searches for the specified object and returns the index of the first
     * occurrence.
     * 
     * @param value
     *                The object to locate in the array.
     * @return The zero-based index of the first occurence of value within the
     *         whole of the Array if found; otherwise, -1.
     */
    @Override
    public int indexOf(Object value) {
        if (getRank() > 1) {
            throw new RankException(ExceptionStrings.decode(""));
        } else {
            int length = getLength();
            for (int i = 0; i < length; i++) {
                if (ObjectEquality.areEqual(getValueImpl(i), value)) {
                    return i + getLowerBound(0);
                }
            }
            return getLowerBound(0) - 1;
        }
    }

    /**
     * Gets the size of the Array.
     * 
     */
    @Override
    public int size() {
        return getLength();
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    /**
     * For information only, returns this instance.
     * 
     */
    @Override
    public Object getSyncRoot() {
        return this;
    }

    /**
     * Returns an enumerator that iterates through the Array.
     * 
     */
    @Override
    public IEnumerator iterator() {
        return createEnumerator(0, getLength());
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Element access helpers
    //
    // ////////////////////////////////////////////////////////////////////////////////////////////

    static void setElementAt(ArrayHelper helper, Object array, int index, Object value) {
        try {
            helper.setElement(array, index, value);
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), ex);
        } catch (ArrayStoreException ex) {
            throw new InvalidCastException(ex.getMessage());
        }
    }

    static Object getElementAt(ArrayHelper helper, Object array, int index) {
        try {
            return helper.getElement(array, index);
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new IndexOutOfRangeException(ExceptionStrings.decode(""), ex);
        }
    }

    protected Object getValueImpl(int index) {
        return getElementAt(getArrayHelper(), getInternalObject(), index);
    }

    protected void setValueImpl(Object value, int index) {
        // overridden by subclasses that support setting values
        throw new InvalidOperationException(ExceptionText.decode(""));
    }

    protected Object getValueImpl(int... indices) {
        Object result = getInternalObject();
        int lastIndex = indices.length - 1;
        // walk down the nested arrays to the innermost one
        for (int i = 0; i < lastIndex; ++i) {
            result = getElementAt(ArrayHelper.getObjectArrayHelper(), result, indices[i]);
        }
        return getElementAt(getArrayHelper(), result, indices[lastIndex]);
    }

    protected void setValueImpl(Object value, int... indices) {
        Class<?> elementType = getArrayInfo().elementType;
        if (value == null && elementType.isPrimitive())
            value = Converter2.getDefaultValue(elementType);
        if (value != null && !TypeUtils.isAssignable(value.getClass(), elementType)
                && (elementType.isPrimitive() || TypeUtils.getValueTypeInfo(elementType) != null))
            throw new ArgumentException(ExceptionMessages.decode(""));

        Object target = getInternalObject();
        int lastIndex = indices.length - 1;
        // walk down the nested arrays to the innermost one
        for (int i = 0; i < lastIndex; ++i) {
            target = getElementAt(ArrayHelper.getObjectArrayHelper(), target, indices[i]);
        }
        try {
            setElementAt(getArrayHelper(), target, indices[lastIndex], value);
        } catch (ArgumentOutOfRangeException ex) {
            // out-of-range errors pass through unchanged
            throw ex;
        } catch (Exception ex) {
            // any other failure is reported as a cast error
            throw new InvalidCastException(ExceptionMessages.decode(""));
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Methods for publicly accessing arrays
    //
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /// <summary>
    /// Gets the value at the specified location in the Array.
    /// </summary>
    /// <param name="indices">An array of indexes used to specify the location to retrieve.</param>
    /// <returns>The value at the specified location.</returns>
    /// <exception cref="System.ArgumentNullException">indices is a null reference.</exception>
    /// <exception cref="System.ArgumentException">The number of dimensions in this Array is not equal to the number of elements in indices. </exception>
    /// <exception cref="System.IndexOutOfRangeException">A value in indices is outside the valid range of indexes for the corresponding dimension of the Array. </exception>
    public Object getValue(int... indices) {
        if (indices == null) {
            throw new ArgumentNullException(ExceptionText.decode(""));
        }
        if (getRank() != indices.length) {
            throw new ArgumentException(ExceptionText.decode(""));
        }
        return getValueImpl(indices);
    }

    /// <summary>
    /// Sets the value at the specified location in the Array.
    /// </summary>
    /// <param name="value">The new value for the specified element. If the array is of primitive elements, this value must be boxed.</param>
    /// <param name="indices">An array of indexes used to specify the location to set.</param>
    /// <exception cref="System.ArgumentNullException">indices is a null reference.</exception>
    /// <exception cref="System.ArgumentException">The number of dimensions in this Array is not equal to the number of elements in indices.</exception>
    /// <exception cref="System.ArgumentOutOfRangeException">A value in indices is outside the valid range of indexes for the corresponding dimension of the Array. </exception>
    /// <exception cref="System.InvalidCastException">The type of value cannot be cast to the element type of the Array.</exception>
    public void setValue(Object value, int... indices) {
        if (indices == null) {
            throw new ArgumentNullException(ExceptionText.decode(""));
        }
        if (getRank() != indices.length) {
            throw new ArgumentException(ExceptionText.decode(""));
        }
        setValueImpl(value, indices);
    }

    /// <summary>
    /// Gets the number of dimensions of the Array.
    /// </summary>
    /// <returns>The rank (number of dimensions) of the Array.</returns>
    public int getRank() {
        return getArrayInfo().rank;
    }

    /// <summary>
    /// Gets the lower bound of the specified dimension of the array.
    /// </summary>
    /// <param name="dimension">A zero-based dimension of the Array whose lower bound needs to be determined.</param>
    /// <exception cref="System.IndexOutOfRangeException">dimension is less than 0.
    /// <para>-or-</para>
    /// <para>dimension is equal to or greater than getRank().</para></exception>
    /// <returns>Always 0.</returns>
    public int getLowerBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException(NullArgumentMessages.decode(""));
        }
        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException(NullArgumentMessages.decode(""));
        }
        return 0;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Static methods
    //
    // ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Creates a Array with the given member type, element count and
     * initializer. Elements that are null are filled by the initializer.
     * 
     * @param memberType
     *                Value type of the array.
     * @param size
     *                Size of the array.
     * @param initializer
     *                Creates a new initial value.
     * @return The new array of the given array type.
     */
    public static <T> Array createInstanceInternal(Class<T> memberType, int size, ElementInitializer<T> initializer) {
        Array array = boxing(java.lang.reflect.Array.newInstance(memberType, size));
        ArrayEnumerator enumerator = array.createEnumerator(0, size);
        while (enumerator.hasNext()) {
            if (enumerator.next() == null) {
                enumerator.setCurrent(initializer.createInstance());
            }
        }
        return array;
    }

    /**
     * Creates a new Array with the given member type and element count.
     * 
     * @param memberType
     *                Value type of the Array.
     * @param length
     *                Size of the Array.
     * @return The new Array of the given array type.
     */
    public static Array createInstance(SystemType memberType, int length) {
        return createInstance(memberType, new int[] { length });    
    }

    /**
     * Creates a new Array with the given member type and each dimension's
     * size.
     * 
     * @param memberType
     *                Value type of the Array.
     * @param length1
     *                First size of the array.
     * @param length2
     *                Second size of the array.
     * @return The new Array of the given array type.
     */
    public static Array createInstance(SystemType memberType, int length1, int length2) {
        return createInstance(memberType, new int[] { length1, length2 });
    }

    /**
     * Creates a new Array with the given member type and each dimension's
     * size.
     * 
     * @param memberType
     *                Value type of the Array.
     * @param length1
     *                First size of the array.
     * @param length2
     *                Second size of the array.
     * @param length3
     *                Third size of the array.
     * @return The new Array of the given array type.
     */
    public static Array createInstance(SystemType memberType, int length1, int length2, int length3) {
        return createInstance(memberType, new int[] { length1, length2, length3 });
    }

    /**
     * Creates a new Array with the given member type and per dimension element
     * count.
     * 
     * @param memberType
     *                Value type of the Array.
     * @param length
     *                Sizes of each dimension of the array.
     * @return The new Array of the given array type.
     */
    public static Array createInstance(SystemType memberType, int... length) {
        if (memberType == null) {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }
        if (length == null) {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }
        if (length.length > 32) {
            throw new TypeLoadException(NullArgumentMessages.decode(""));
        }
        int[] lowerBound = null;
        if (!memberType.isSameType(Converter2.toSystemType(void.class))) {
            return createMultiDimArray(memberType, length, lowerBound);
        } else {
            throw new NotSupportedException(NullArgumentMessages.decode(""));
        }
    }

    /**
     * Creates a new Array with the given member type, lowerbound and per
     * dimension element count.
     * 
     * @param memberType
     *                Value type of the array.
     * @param length
     *                Sizes of each dimension of the array.
     * @param lowerBound
     *                Lower bounds of each dimension of the array.
     * @return The new Array of the given array type.
     */
    public static Array createInstance(SystemType memberType, int[] length, int[] lowerBound) {
        if (memberType == null) {
            throw new ArgumentNullException(ExceptionMessages.decode(""));
        }
        if (length == null) {
            throw new ArgumentNullException(ExceptionMessages.decode(""));
        }
        if (lowerBound == null) {
            throw new ArgumentNullException(ExceptionMessages.decode(""));
        }
        if (memberType.isSameType(Converter2.toSystemType(void.class))) {
            throw new NotSupportedException(ExceptionMessages.decode(""));
        }
        if (length.length < 1) {
            throw new ArgumentException(ExceptionMessages.decode(""));
        }
        if (length.length != lowerBound.length) {
            throw new ArgumentException(ExceptionMessages.decode(""));
        }
        for (int i = 0; i < lowerBound.length; ++i) {
            if (length[i] < 0) {
                throw new ArgumentOutOfRangeException(ExceptionMessages.decode("") + i + ExceptionMessages.decode(""),
                        ExceptionMessages.decode(""));
            }
            if ((long) lowerBound[i] + (long) length[i] > Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""),
                        ExceptionMessages.decode(""));
            }
        }
        if (length.length > 32) {
            throw new TypeLoadException(ExceptionMessages.decode(""));
        }
        return createMultiDimArray(memberType, length, lowerBound);
    }
}
