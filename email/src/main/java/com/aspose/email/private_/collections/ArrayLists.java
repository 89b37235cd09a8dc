/*
 * Static helpers that give java.util.ArrayList the members of a .NET-style list: they build lists
 * from collections or arrays, append and insert ranges, copy to arrays, remove ranges, search with
 * a predicate and sort with a Comparer. The two factory methods return new lists, and every other
 * helper changes or reads the list passed in. exists and the shorter indexOf overloads delegate to
 * the four-argument indexOf, which does the range checks.
 */
package com.aspose.email.private_.collections;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.Comparer;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.system.Predicate;

import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * .NET System.Collections.ArrayList emulator
 */
public class ArrayLists {
    /**
     * Fixed-size list view over an array, used only so fromArray can hand the array to the
     * ArrayList copy constructor; toArray returns the backing array itself, not a copy.
     */
    private static class ReadOnlyList extends AbstractList {
        private Object[] items;

        private ReadOnlyList(Object[] items) {
            // A null array is rejected here, so fromArray(null) throws NullPointerException.
            if (items == null) {
                throw new NullPointerException();
            }
            this.items = items;
        }

        @Override
        public Object get(int index) {
            return items[index];
        }

        @Override
        public int size() {
            return items.length;
        }

        @Override
        public Object[] toArray() {
            return items;
        }
    }

    public static ArrayList fromCollection(Collection collection) {
        return new ArrayList(collection);
    }

    public static ArrayList fromArray(Object[] array) {
        return new ArrayList(new ReadOnlyList(array));
    }

    public static int append(ArrayList list, Object value) {
        list.add(value);
        // Gives the index of the appended element: appending to a list of 3 returns 3.
        return (list.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public static void addAll(ArrayList list, Collection collection) {
        list.addAll(collection);
    }

    public static void addBytes(ArrayList list, byte[] bytes) {
        // Each byte is autoboxed to a Byte element.
        for (byte b : bytes)
            list.add(b);
    }

    public static void addStrings(ArrayList list, String[] strings) {
        list.addAll(Arrays.asList(strings));
    }

    public static <T> List<T> subList(ArrayList<T> list, int index, int count) {
        // Converts the .NET (index, count) pair to Java's (from, to) bounds: index 2, count 3
        // covers elements 2 to 4. The result is a view backed by the list, not a copy.
        return list.subList(index, index + count);
    }

    public static void insertBytes(ArrayList list, int index, byte[] bytes) {
        // Adding at index + i keeps the bytes in their original order: inserting {7, 8} at 1 into
        // [a, b] gives [a, 7, 8, b].
        for (int i = 0; i < bytes.length; i++)
            list.add(index + i, bytes[i]);
    }

    public static Object[] toArray2(ArrayList list, Class elementType) {
        // The target array has the exact runtime type elementType, so an element that is not
        // assignable to it raises ArrayStoreException.
        return list.toArray((Object[]) Array.newInstance(elementType, list.size()));
    }

    public static void copyTo(ArrayList list, Object[] array, int arrayIndex) {
        copyRange(list, 0, array, arrayIndex, list.size());
    }

    public static void copyRange(ArrayList list, int sourceIndex, Object[] targetArray, int targetIndex, int count) {
        // Copies count elements from sourceIndex on; the target must have room from targetIndex,
        // or an index exception is thrown part way through.
        for (int i = 0; i < count; i++)
            targetArray[targetIndex + i] = list.get(sourceIndex + i);
    }

    public static void removeRange(ArrayList list, int index, int count) {
        // Removes at the same index each time, because later elements shift down: index 1, count 2
        // on [a, b, c, d] leaves [a, d].
        for (int i = 0; i < count; i++)
            list.remove(index);
    }

    /************************************************************************************
     * ArrayList::Find
     ***********************************************************************************/
    public static <T> T find(ArrayList<T> list, Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match argument is null");
        }

        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            T element = (T) iter.next();
            if (match.invoke(element))
                return element;
        }

        // A null result means no match, but it is also what a matching null element returns.
        return null;
    }

    /************************************************************************************
     * ArrayList::Exists
     ***********************************************************************************/
    public static <T> boolean exists(ArrayList<T> list, Predicate<T> match) {
        return (indexOf(list, match) != -1);
    }

    /************************************************************************************
     * ArrayList::IndexOf
     ***********************************************************************************/
    public static <T> int indexOf(ArrayList<T> list, Predicate<T> match) {
        return indexOf(list, 0, list.size(), match);
    }

    public static <T> int indexOf(ArrayList<T> list, int startIndex, Predicate<T> match) {
        // The count runs from startIndex to the end of the list.
        return indexOf(list, startIndex, list.size() - startIndex, match);
    }

    public static <T> int indexOf(ArrayList<T> list, int startIndex, int count, Predicate<T> match) {
        if (startIndex > list.size())
            throw new IllegalArgumentException("argument out of range: startIndex");

        // Comparing against size - count checks the end of the range without adding startIndex +
        // count: with size 5 and startIndex 2, count 3 passes but count 4 throws, because 2 > 1.
        if (count < 0 || startIndex > (list.size() - count))
            throw new IllegalArgumentException("argument out of range: count");

        if (match == null)
            throw new ArgumentNullException("match argument is null");

        int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; i++) {
            if (match.invoke(list.get(i)))
                return i;
        }
        // An empty range (count 0) always ends here with -1.
        return -1;
    }

    /************************************************************************************
     * ArrayList::Sort
     ***********************************************************************************/
    public static <T> void sort(ArrayList<T> list, Comparer<T> comparison) {
        if (comparison == null) {
            throw new ArgumentNullException("comparison argument is null");
        }

        // An empty list skips the sort; otherwise the Comparer is wrapped in
        // ArrayUtil.FunctionComparator so that Collections.sort can use it.
        if (list.size() > 0)
            Collections.sort(list, new ArrayUtil.FunctionComparator(comparison));
    }
}
