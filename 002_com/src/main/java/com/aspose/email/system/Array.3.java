package com.aspose.email.system;

import com.aspose.email.internal.collections.EqualityComparer;
import com.aspose.email.internal.collections.EqualityComparer.DefaultEqualityComparer;
import com.aspose.email.internal.runtime.Converter2;
import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.RankException;

public abstract class Array
    implements ArrayAccessor, ICollection, IEnumerable, IList
{
    public static int indexOf(Array array, Object value, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        if (array.getRank() > 1)
        {
            throw new RankException(ErrorMessages.decode(""));
        }

        if (count < 0 || startIndex < array.getLowerBound(0) || (startIndex - 1) > (array.getUpperBound(0) - count))
        {
            throw new ArgumentOutOfRangeException((count < 0) ? ErrorMessages.decode("") : ErrorMessages.decode(""),
                                                  (count < 0) ? ErrorMessages.decode("") : ErrorMessages.decode(""));
        }

        int end = startIndex + count;

        for (int i = startIndex; i < end; i++)
        {
            if (ObjectEquality.areEqual(array.getValueImpl(i), value))
            {
                return i;
            }
        }

        return array.getLowerBound(0) - 1;
    }

    public static <T> int indexOf(T[] items, T value)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorStrings.decode(""));
        }

        return indexOf(items, value, 0, boxing(items).getLength());
    }

    public static <T> int indexOf(T[] items, T value, int startIndex)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorStrings.decode(""));
        }

        return indexOf(items, value, startIndex, boxing(items).getLength() - startIndex);
    }

    public static <T> int indexOf(T[] items, T value, int startIndex, int count)
    {
        if (items == null)
        {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }

        if (count < 0 || startIndex < boxing(items).getLowerBound(0) ||
            (startIndex - 1) > (boxing(items).getUpperBound(0) - count))
        {
            throw new ArgumentOutOfRangeException((count < 0)
                                                      ? NullArgumentMessages.decode("")
                                                      : NullArgumentMessages.decode(""),
                                                  (count < 0)
                                                      ? NullArgumentMessages.decode("")
                                                      : NullArgumentMessages.decode(""));
        }

        int end = startIndex + count;
        EqualityComparer<T> equalityComparer = new DefaultEqualityComparer<T>();
        for (int i = startIndex; i < end; i++)
        {
            if (equalityComparer.equals(items[i], value))
            {
                return i;
            }
        }

        return -1;
    }

    public static int lastIndexOf(Array array, Object value)
    {
        if (array == null)
        {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }

        if (array.getLength() == 0)
        {
            return array.getLowerBound(0) - 1;
        }

        return lastIndexOf(array, value, array.getLength() - 1);
    }

    public static int lastIndexOf(Array array, Object value, int startIndex)
    {
        if (array == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        return lastIndexOf(array, value, startIndex, startIndex - array.getLowerBound(0) + 1);
    }

    public static int lastIndexOf(Array array, Object value, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }

        if (array.getRank() > 1)
        {
            throw new RankException(NullArgumentMessages.decode(""));
        }

        int lowerBound = array.getLowerBound(0);
        if (array.getLength() == 0)
        {
            return lowerBound - 1;
        }

        if (startIndex < lowerBound || startIndex > array.getUpperBound(0))
        {
            throw new ArgumentOutOfRangeException(NullArgumentMessages.decode(""),
                                                  NullArgumentMessages.decode(""));
        }

        if (count < 0 || (startIndex - count + 1) < lowerBound)
        {
            throw new ArgumentOutOfRangeException(NullArgumentMessages.decode(""),
                                                  NullArgumentMessages.decode(""));
        }

        for (int i = startIndex; i >= (startIndex - count + 1); i--)
        {
            if (ObjectEquality.areEqual(array.getValueImpl(i), value))
            {
                return i;
            }
        }
        return lowerBound - 1;
    }

    public static <T> int lastIndexOf(T[] items, T value)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        if (boxing(items).getLength() == 0)
        {

            return -1;
        }
        return lastIndexOf(items, value, boxing(items).getLength() - 1);
    }

    public static <T> int lastIndexOf(T[] items, T value, int startIndex)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorStrings.decode(""));
        }

        return lastIndexOf(items, value, startIndex, startIndex + 1);
    }

    public static <T> int lastIndexOf(T[] items, T value, int startIndex, int count)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        if (startIndex < boxing(items).getLowerBound(0) || startIndex > boxing(items).getUpperBound(0))
        {
            throw new ArgumentOutOfRangeException(ErrorMessages.decode(""),
                                                  ErrorMessages.decode(""));
        }

        if (count < 0 || (startIndex - count + 1) < boxing(items).getLowerBound(0))
        {
            throw new ArgumentOutOfRangeException(ErrorMessages.decode(""),
                                                  ErrorMessages.decode(""));
        }

        EqualityComparer<T> equalityComparer = new DefaultEqualityComparer<T>();
        for (int i = startIndex; i >= (startIndex - count + 1); i--)
        {
            if (equalityComparer.equals(items[i], value))
            {
                return i;
            }
        }
        return -1;
    }

    // Picks an element accessor suited to the array's underlying storage.
    static ElementAccessor createAccessor(Array array)
    {

        if (unboxing(array) instanceof Object[])
        {

            return new ArrayBase(array);
        }
        return new ArrayGenericList(array);
    }

    final void swapElements(int index1, int index2)
    {
        {
            Object unboxed = unboxing(this);
            Object[] items = unboxed instanceof Object[] ? (Object[])unboxed : null;
            Object temp = items[index1];
            items[index1] = items[index2];
            items[index2] = temp;
        }
    }

    final void swapValues(int index1, int index2)
    {
        Object value = getValueImpl(index1);
        setValueImpl(getValue(index2), index1);
        setValueImpl(value, index2);
    }

    public static void reverse(Array array)
    {
        if (array == null)
        {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }

        reverse(array, array.getLowerBound(0), array.getLength(0));
    }

    public static void reverse(Array array, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        if (array.getRank() > 1)
        {
            throw new RankException(ErrorMessages.decode(""));
        }

        if (startIndex < array.getLowerBound(0) || count < 0)
        {
            throw new ArgumentOutOfRangeException((startIndex < 0) ? ErrorMessages.decode("") : ErrorMessages.decode(""),
                                                  ErrorMessages.decode(""));
        }

        if (startIndex > (array.getUpperBound(0) + 1 - count))
        {
            throw new ArgumentException(ErrorMessages.decode(""));
        }

        int end = startIndex + count - 1;

        {
            Object unboxed = unboxing(array);
            Object[] items = unboxed instanceof Object[] ? (Object[])unboxed : null;
            if (items != null)
            {

                while (startIndex < end)
                {
                    Object temp = items[startIndex];
                    items[startIndex++] = items[end];
                    items[end--] = temp;
                }

                return;
            }

            ElementAccessor accessor = createAccessor(array);
            while (startIndex < end)
            {
                accessor.swap(startIndex++, end--);
            }
        }
    }

    // Fills every null element with a new default instance of the element type.
    public void initialize()
    {
        ArrayEnumerator enumerator = createEnumerator(0, this.getLength());
        Class elementType = this.getArrayInfo().arrayInfo;

        Object defaultValue = Converter2.createInstance(elementType);
        if (defaultValue != null)
        {
            if (enumerator.hasNext())
            {
                if (enumerator.next() == null)
                {
                    enumerator.setCurrent(defaultValue);
                }
            }

            while (enumerator.hasNext())
            {
                Object defVal = Converter2.createInstance(elementType);
                if (enumerator.next() == null)
                {
                    enumerator.setCurrent(defVal);
                }
            }
        }
    }

    @Override
    public boolean isFixedSize()
    {
        return true;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    @Override
    public Object get_Item(int index)
    {
        if ((index >= this.getLength()) || (index < 0))
        {
            throw new ArgumentOutOfRangeException(NullArgumentMessages.decode(""));
        }
        if (this.getRank() > 1)
        {
            throw new ArgumentException(NullArgumentMessages.decode(""));
        }
        return this.getValueImpl(index);
    }

}
