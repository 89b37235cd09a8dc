/*
 * Keeps a growable list of primitive ints in an array whose first count slots hold the values in
 * order. Adding and inserting grow the array through ensureCapacity, which picks a doubled size
 * and hands it to setCapacity, where the new array is allocated and the live prefix copied over.
 * Index-based methods check their arguments against count, not the array length, so get and set
 * never reach slots past count. Removal shifts later values down and zeroes the slots left behind.
 * No locking is done, and getSyncRoot returns the list itself.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class IntList
{
    /**
     * Backing array; only indices 0 to count-1 are live, and the removal methods reset freed slots
     * to zero.
     */
    private int[] elements;
    /**
     * Number of live values, kept between 0 and elements.length.
     */
    private int count;
    private static final int DEFAULT_CAPACITY = 16;

    public IntList()
    {
        elements = new int[DEFAULT_CAPACITY];
    }
    
    /**
     * A capacity of 0 is allowed; the first add then grows the array to DEFAULT_CAPACITY.
     */
    public IntList(int capacity)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException("capacity");
        }
        elements = new int[capacity];
    }

    public int getCapacity() { return ArrayUtil2.wrap(elements).length(); }
    /**
     * Requests of 0 allocate DEFAULT_CAPACITY slots instead of an empty array. For example,
     * trimToSize on an empty list with 32 slots leaves 16, while one already at 0 slots stays
     * unchanged because the sizes match.
     */
    public void setCapacity(int value)
    {
        if (value != ArrayUtil2.wrap(elements).length())
        {
            if (value < count)
            {
                throw new ArgumentOutOfRangeException("value");
            }
            if (value > 0)
            {
                int[] newElements = new int[value];
                if (count > 0)
                {
                    // Only the live prefix is copied; slots beyond count start as zero in the new
                    // array.
                    ArrayUtil2.copy(ArrayUtil2.wrap(elements), 0, ArrayUtil2.wrap(newElements), 0, count);
                }
                elements = newElements;
            }
            else
            {
                elements = new int[DEFAULT_CAPACITY];
            }
        }
    }

    public int getCount()
    {
        return count;
    }

    public boolean isFixedSize() { return false; }

    public boolean isReadOnly() { return false; }

    public boolean isSynchronized() { return false; }

    public Object getSyncRoot() { return this; }

    public int get(int index)
    {
        if (index < 0 || index >= count)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        return this.elements[index];
    }

    public void set(int index, int value)
    {
        if (index < 0 || index >= count)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        this.elements[index] = value;
    }

    /**
     * Returns the index the value was stored at, the count before incrementing; for example, the
     * first add returns 0.
     */
    public int add(int value)
    {
        if (count == ArrayUtil2.wrap(elements).length())
        {
            ensureCapacity(count + 1);
        }
        elements[count] = value;
        return count++;
    }

    // Binary search for value within the given range of the list.
    public int indexOfRange(int index, int cnt, int value)
    {
        if (index < 0 || cnt < 0)
        {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        if (count - index < cnt)
        {
            throw new ArgumentException("index and count");
        }
        return ArrayUtils.binarySearch(elements, index, cnt, value);
    }

    /**
     * Searches the whole live range through indexOfRange.
     */
    public int lastIndexOf2(int value)
    {
        return indexOfRange(0, getCount(), value);
    }

    public void clear()
    {
        // Zeroes the used slots but keeps the array, so capacity is unchanged.
        ArrayUtil2.clear(ArrayUtil2.wrap(elements), 0, count);
        count = 0;
    }

    public IntList clone()
    {
        // The copy's capacity equals count exactly, so cloning an empty list gives a zero-length
        // array that grows to 16 on its first add.
        IntList list = new IntList(count);
        list.count = count;
        ArrayUtil2.copy(ArrayUtil2.wrap(elements), 0, ArrayUtil2.wrap(list.elements), 0, count);
        return list;
    }

    public boolean contains(int value)
    {
        for (int i = 0; i < count; i++)
        {
            if (value == elements[i])
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Doubles the current length, or uses DEFAULT_CAPACITY from zero, raising it to min if still
     * too small; for example, a full 16-slot list grows to 32.
     */
    private void ensureCapacity(int min)
    {
        if (ArrayUtil2.wrap(elements).length() < min)
        {
            int newCapacity = ArrayUtil2.wrap(elements).length() == 0 ? DEFAULT_CAPACITY : ArrayUtil2.wrap(elements).length() * 2;
            if (newCapacity < min)
            {
                newCapacity = min;
            }
            setCapacity(newCapacity);
        }
    }

    public int indexOf(int value)
    {
        return ArrayUtil2.indexOf(ArrayUtil2.wrap(elements), value, 0, count);
    }

    public int indexOf(int value, int startIndex)
    {
        if (startIndex > count)
        {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        return ArrayUtil2.indexOf(ArrayUtil2.wrap(elements), value, startIndex, count - startIndex);
    }

    public int indexOf(int value, int startIndex, int cnt)
    {
        if (startIndex + cnt > count)
        {
            throw new ArgumentOutOfRangeException("count");
        }
        return ArrayUtil2.indexOf(ArrayUtil2.wrap(elements), value, startIndex, cnt);
    }

    public void insert(int index, int value)
    {
        if (index < 0 || index > count)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        if (count == ArrayUtil2.wrap(elements).length())
        {
            ensureCapacity(count + 1);
        }
        // Shifts elements from index onward up one slot; with count 3 and index 1, two values move
        // from 1..2 to 2..3.
        if (index < count)
        {
            ArrayUtil2.copy(ArrayUtil2.wrap(elements), index, ArrayUtil2.wrap(elements), index + 1, count - index);
        }
        elements[index] = value;
        count++;
    }

    public int lastIndexOf(int value)
    {
        // Covers the whole list by starting at the last index and spanning count elements.
        return lastIndexOfRange(value, count - 1, count);
    }

    public int lastIndexOf(int value, int startIndex)
    {
        if (startIndex >= count)
        {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        // The range runs from startIndex down to index 0, hence startIndex + 1 elements.
        return lastIndexOfRange(value, startIndex, startIndex + 1);
    }

    public int lastIndexOfRange(int value, int startIndex, int cnt)
    {
        // Returning early here keeps an empty list from failing the range checks below, since
        // lastIndexOf passes startIndex -1 when count is 0.
        if (count == 0)
        {
            return -1;
        }
        if (startIndex < 0 || cnt < 0)
        {
            throw new ArgumentOutOfRangeException(startIndex < 0 ? "startIndex" : "count");
        }
        // The range is the cnt elements ending at startIndex, so cnt may not exceed startIndex + 1
        // or it would reach below index 0.
        if (startIndex >= count || cnt > startIndex + 1)
        {
            throw new ArgumentOutOfRangeException(startIndex >= count ? "startIndex" : "count");
        }
        return ArrayUtil2.lastIndexOf(ArrayUtil2.wrap(elements), value, startIndex, cnt);
    }

    public void remove(int value)
    {
        int index = indexOf(value);
        if (index >= 0)
        {
            removeAt(index);
        }
    }

    public void removeAt(int index)
    {
        if (index < 0 || index >= count)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        // Decrementing first makes count - index the number of trailing values to shift; with
        // count 5 and index 1, count becomes 4 and three values move from 2..4 to 1..3, after
        // which slot 4 is zeroed.
        count--;
        if (index < count)
        {
            ArrayUtil2.copy(ArrayUtil2.wrap(elements), index + 1, ArrayUtil2.wrap(elements), index, count - index);
        }
        elements[count] = 0;
    }

    public void removeRange(int index, int cnt)
    {
        if (index < 0 || cnt < 0)
        {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        if (this.count - index < cnt)
        {
            throw new ArgumentException("index and count");
        }
        if (cnt > 0)
        {
            int oldCount = this.count;
            // With count 10, index 2 and cnt 3, count becomes 7, five values move from 5..9 to
            // 2..6, and the loop below zeroes slots 7 to 9.
            this.count -= cnt;
            if (index < this.count)
            {
                ArrayUtil2.copy(ArrayUtil2.wrap(this.elements), index + cnt, ArrayUtil2.wrap(this.elements), index, this.count - index);
            }
            while (oldCount > this.count)
            {
                this.elements[--oldCount] = 0;
            }
        }
    }

    public void sort()
    {
        sortRange(0, getCount());
    }

    public void sortRange(int index, int cnt)
    {
        if (index < 0 || cnt < 0)
        {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        // Limits sorting to live values, so zeroed slots past count never get mixed in.
        if (count - index < cnt)
        {
            throw new ArgumentException("index and count");
        }
        ArrayUtil2.sort(ArrayUtil2.wrap(elements), index, cnt);
    }

    public void reverse()
    {
        reverseRange(0, getCount());
    }

    public void reverseRange(int index, int cnt)
    {
        if (index < 0 || cnt < 0)
        {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count");
        }
        // Like sortRange, rejects ranges that extend past count.
        if (count - index < cnt)
        {
            throw new ArgumentException("index and count");
        }
        ArrayUtil2.reverse(ArrayUtil2.wrap(elements), index, cnt);
    }

    public int[] toArray()
    {
        int[] result = new int[count];
        ArrayUtil2.copy(ArrayUtil2.wrap(elements), 0, ArrayUtil2.wrap(result), 0, count);
        return result;
    }

    /**
     * Shrinks the array to count, subject to setCapacity's empty-list rule.
     */
    public void trimToSize() { setCapacity(count); }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        for(int i = 0; i < getCount(); i++) {
            sb.append(get(i));
            if (i < (getCount() - 1)) {
                sb.append(" ");
            }
        }

        return sb.toString();
    }
}
