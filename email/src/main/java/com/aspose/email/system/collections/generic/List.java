package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.collections.ReadOnlyCollection;
import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.common.FieldMarker;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.Converter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * <p>Represents a strongly typed list of objects that can be accessed by index.
 * Provides methods to search, sort, and manipulate lists.</p>
 */
@ApiMarker
public class List<T> implements IGenericList<T>, java.util.List<T> {
    /**
     * Empty array. Used to share between instances.
     */
    static Object[] EMPTY_ARRAY = new Object[0];
    /**
     * An object that can be used to synchronize access to the collection.
     */
    @FieldMarker
    private final Object syncRoot = new Object();
    /**
     * The list elements.
     */
    Object[] items;
    /**
     * Value indicating the number of elements in the list.
     */
    int size;
    /**
     * Value used to support detecting changes to list during enumeration.
     */
    private int version;

    /**
     * Initializes a new instance of the <b>List&lt;T&gt;</b> class that is empty and has the default initial capacity.
     */
    public List() {
        // The shared zero-length array cannot be written to. The first addItem replaces it because
        // size equals its length, growing to capacity 4.
        items = List.EMPTY_ARRAY;
    }

    /**
     * Initializes a new instance of the {@link List} class that contains elements copied from the specified collection and has sufficient capacity to accommodate the number of elements copied.
     *
     * @param collection The collection whose elements are copied to the new list.
     */
    public List(IGenericEnumerable<T> collection) {
        this((Iterable) collection);
    }

    /**
     * Initializes a new instance of the {@link List} class that contains elements copied from the specified collection and has sufficient capacity to accommodate the number of elements copied.
     *
     * @param collection The collection whose elements are copied to the new list.
     */
    public List(Iterable<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        items = List.EMPTY_ARRAY;

        appendAll(collection);
    }

    /**
     * Initializes a new instance of the {@link List} class that is empty and has the specified initial capacity. Note that the capacity of a List automatically grows as required.
     *
     * @param capacity The number of elements that the new list can initially store.
     */
    public List(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: capacity");
        }
        items = new Object[capacity];
    }

    public List(T[] data) {
        // Copies the array, so later writes to data do not affect the list. A null array throws
        // NullPointerException on data.length.
        this.size = data.length;
        this.items = Arrays.copyOf(data, size);
    }

    /**
     * Takes over the given array without copying. Only getRange calls this, and it always passes a
     * freshly allocated array.
     */
    List(T[] data, int count) {
        this.items = data;
        this.size = count;
    }

    /**
     * Returns {@link List} of Byte from byte[]
     *
     * @param data byte[]
     * @return {@link List}
     */
    public static List<Byte> fromPrimitiveArray(byte[] data) {
        return fromArray(data);
    }

    /**
     * Returns {@link List} of Short from short[]
     *
     * @param data short[]
     * @return {@link List}
     */
    public static List<Short> fromPrimitiveArray(short[] data) {
        return fromArray(data);
    }

    /**
     * Returns {@link List} of Integer from int[]
     *
     * @param data int[]
     * @return {@link List}
     */
    public static List<Integer> fromPrimitiveArray(int[] data) {
        return fromArray(data);
    }

    /**
     * Returns {@link List} of Long from long[]
     *
     * @param data long[]
     * @return {@link List}
     */
    @SuppressWarnings({"Since15", "UnnecessaryBoxing"})
    public static List<Long> fromPrimitiveArray(long[] data) {
        return fromArray(data);
    }

    /**
     * Returns {@link List} of Float from float[]
     *
     * @param data float[]
     * @return {@link List}
     */

    public static List<Float> fromPrimitiveArray(float[] data) {
        return fromArray(data);
    }

    /**
     * Returns {@link List} of Double from double[]
     *
     * @param data double[]
     * @return {@link List}
     */
    public static List<Double> fromPrimitiveArray(double[] data) {
        return fromArray(data);
    }

    /**
     * Returns {@link List} of Boolean from boolean[]
     *
     * @param data boolean[]
     * @return {@link List}
     */
    public static List<Boolean> fromPrimitiveArray(boolean[] data) {
        return fromArray(data);
    }

    /**
     * Returns {@link List} of Character from char[]
     *
     * @param data char[]
     * @return {@link List}
     */
    public static List<Character> fromPrimitiveArray(char[] data) {
        return fromArray(data);
    }

    /**
     * Returns {@link List} of T from TAr[]
     *
     * @param data TAr[]
     * @return {@link List}
     */
    @SuppressWarnings({"unchecked", "NullableProblems"})
    private static <T, TAr> List<T> fromArray(TAr data) {
        // Reads each element by reflection, which boxes primitives. The result's capacity is
        // exactly the array length. A non-array argument makes getLength throw
        // IllegalArgumentException.
        if (data == null) throw new ArgumentNullException("data can`t be null");
        int len = java.lang.reflect.Array.getLength(data);
        List<T> result = new List<>(len);
        for (int i = 0, length = len; i < length; i++)
            result.addItem((T) java.lang.reflect.Array.get(data, i));
        return result;
    }

    /**
     * Gets the version.
     */
    protected int getVersion() {
        // Enumerators compare against this value to detect changes. The wrapper overrides it with
        // its own counter.
        return version;
    }

    /**
     * Adds an object to the end of the list.
     *
     * @param item The object to be added to the end of the list. The value can be null for reference types.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void addItem(T item) {
        // Growth happens only when the array is full.
        if (size == items.length) {
            ensureCapacity(1);
        }
        items[size++] = item;
        version++;
    }

    private void ensureCapacity(int min) {
        int required = size + min;
        if (required > items.length) {
            // Growth doubles the capacity, is never below 4, and is never below what the caller
            // needs. Examples: capacity 0 plus one item gives 4; capacity 4 gives 8; capacity 10
            // needing 20 gives 20.
            setCapacity(Math.max(Math.max(getCapacity() * 2, 4), required));
        }
    }


    private void checkRange(int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: count");
        }
        // index and count are already known to be non-negative. Widening them to long keeps the
        // sum from wrapping. Example: 2,000,000,000 + 2,000,000,000 would wrap to a negative int
        // and pass, but as a long it is 4,000,000,000 and is rejected.
        if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (size & 0xFFFFFFFFL)) {
            throw new ArgumentException("index and count exceed length of list");
        }
    }

    @SuppressWarnings({"unchecked"})
    private void appendAll(Iterable<T> iterable) {
        for (T t : iterable) {
            //noinspection unchecked
            addItem(t);
        }
    }

    /**
     * Adds the elements of the specified collection to the end of the list.
     *
     * @param collection The collection whose elements should be added to the end of the list. The collection itself can not be null, but it can contain elements that are null, if type T is a reference type.
     */
    public void addRange(Iterable<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        //noinspection unchecked
        appendAll(new List<T>(collection));
        version++;
    }

    /**
     * Adds the elements of the specified array to the end of the list.
     *
     * @param collection The array whose elements should be added to the end of the list. The array itself can not be null, but it can contain elements that are null, if type T is a reference type.
     */
    public void addRange(T[] collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        @SuppressWarnings("unchecked") T[] data = collection;
        for (T aData : data) {
            addItem(aData);
        }
        version++;
    }

    /**
     * Returns a read-only {@link ReadOnlyCollection} wrapper for the current collection.
     */
    public ReadOnlyCollection<T> asReadOnly() {
        return new ReadOnlyCollection<T>(this);
    }

    /**
     * <p>Searches the entire sorted list for an element using the default comparer and returns the zero-based index of the element.</p>
     *
     * @param item The object to locate. The value can be null for reference types.
     *
     * @return The zero-based index of item in the sorted list, if item is found; otherwise, a negative number that is the bitwise complement of the index of the next element that is larger than item or, if there is no larger element, the bitwise complement of the list.
     * <p><b>Note: </b>An exception will be thrown if the value of item is not found in the list and it cannot be compared to any elements in the specified list.</p>
     */
    public int binarySearch(T item) {
        // Searches only the first size slots; spare capacity beyond size is excluded.
        return ArrayHelper.binarySearch(items, 0, size, item);
    }

    /**
     * <p>Searches the entire sorted list for an element using the specified comparer and returns the zero-based index of the element.</p>
     *
     * @param item     The object to locate. The value can be null for reference types.
     * @param comparer The {@link Comparator} implementation to use when comparing elements, or null to use the default comparer.
     *
     * @return The zero-based index of item in the sorted list, if item is found; otherwise, a negative number that is the bitwise complement of the index of the next element that is larger than item or, if there is no larger element, the bitwise complement of the list.
     * <p><b>Note: </b>An exception will be thrown if the value of item is not found in the list and it cannot be compared to any elements in the specified list, or if comparer is null and either element being compared does not implement the {@link Comparable} interface.</p>
     */
    public int binarySearch(T item, Comparator<T> comparer) {
        return ArrayHelper.binarySearch(items, 0, size, item, comparer);
    }

    /**
     * <p>Searches a range of elements in the sorted list for an element using the specified comparer and returns the zero-based index of the element.</p>
     *
     * @param index    The zero-based starting index of the search.
     * @param count    The length of the range to search.
     * @param item     The object to locate. The value can be null for reference types.
     * @param comparer The {@link Comparator} implementation to use when comparing elements, or null to use the default comparer.
     *
     * @return The zero-based index of item in the sorted list, if item is found; otherwise, a negative number that is the bitwise complement of the index of the next element that is larger than item or, if there is no larger element, the bitwise complement of the list.
     * <p><b>Note: </b>An exception will be thrown if the value of item is not found in the list and it cannot be compared to any elements in the specified list, or if comparer is null and either element being compared does not implement the {@link Comparable} interface.</p>
     */
    public int binarySearch(int index, int count, T item, Comparator<T> comparer) {
        checkRange(index, count);
        return ArrayHelper.binarySearch(items, index, count, item, comparer);
    }

    /**
     * Removes all elements from the list.
     */
    @Override
    public void clear() {
        // Nulls every slot up to the capacity, not just up to size. The capacity itself is kept.
        Array.clear(items, 0, items.length);
        size = 0;
        version++;
    }

    /**
     * Converts the elements in the current list to another type, and returns a list containing the converted elements.
     *
     * @param converter A {@link Converter} delegate that converts each element from one type to another type.
     *
     * @return A {@link List} object of the target type containing the converted elements from the current list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <TOutput> List<TOutput> convertAll(Converter<T, TOutput> converter) {
        if (converter == null) {
            throw new ArgumentNullException("converter");
        }

        // The result is pre-sized and its slots are written directly before size is set. Its
        // version stays 0 because addItem is bypassed.
        List<TOutput> result = new List<TOutput>(size);

        for (int i = 0; i < size; i++) {
            result.items[i] = converter.invoke((T) items[i]);
        }
        result.size = size;
        return result;
    }

    /**
     * Copies the entire <b>List&lt;T&gt;</b> to a compatible one-dimensional array, starting at the beginning of the target array.
     *
     * @param array The one-dimensional Array that is the destination of the elements copied from <b>List&lt;T&gt;</b>. The Array must have zero-based indexing.
     *              <p><b>Note: </b>If the type of the source <b>List&lt;T&gt;</b> cannot be cast automatically to the type of the destination array, throws an exception.</p>
     */
    public void copyTo(T[] array) {
        Array.copy(items, 0, array, 0, size);
    }

    /**
     * Copies the entire <b>List&lt;T&gt;</b> to a compatible one-dimensional array, starting at the specified index of the target array.
     *
     * @param array The one-dimensional Array that is the destination of the elements copied from <b>List&lt;T&gt;</b>. The Array must have zero-based indexing.
     *              <p><b>Note: </b>If the type of the source <b>List&lt;T&gt;</b> cannot be cast automatically to the type of the destination array, throws an exception.</p>
     * @param arrayIndex    The zero-based index in array at which copying begins.
     */
    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        Array.copy(items, 0, array, arrayIndex, size);
    }

    /**
     * Copies a range of elements from the <b>List&lt;T&gt;</b> to a compatible one-dimensional array, starting at the specified index of the target array.
     *
     * @param index      The zero-based index in the source <b>List&lt;T&gt;</b> at which copying begins.
     * @param array      The one-dimensional Array that is the destination of the elements copied from <b>List&lt;T&gt;</b>. The Array must have zero-based indexing.
     *                   <p><b>Note: </b>If the type of the source <b>List&lt;T&gt;</b> cannot be cast automatically to the type of the destination array, throws an exception.</p>
     * @param arrayIndex The zero-based index in array at which copying begins.
     * @param count      The number of elements to copy.
     */
    public void copyTo(int index, T[] array, int arrayIndex, int count) {
        checkRange(index, count);
        Array.copy(this.items, index, array, arrayIndex, count);
    }

    /**
     * Determines whether the <b>List&lt;T&gt;</b> contains elements that match the conditions defined by the specified predicate.
     *
     * @param match The {@link Predicate} delegate that defines the conditions of the elements to search for.
     *
     * @return true if the {@link List} contains one or more elements that match the conditions defined by the specified predicate; otherwise, false.
     */
    public boolean exists(Predicate<T> match) {
        checkPredicate(match);
        // exists() relies on the same scan as findIndex, where -1 means no match.
        return indexOfMatch(0, size, match) != -1;
    }

    /**
     * Searches for an element that matches the conditions defined by the specified predicate, and returns the first occurrence within the entire <b>List&lt;T&gt;</b>.
     * Do not modify collection within the search predicate.
     *
     * @param match The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *              <br>The {@link Predicate} delegate that defines the conditions of the element to search for.
     *
     * @return The first element that matches the conditions defined by the specified predicate, if found; otherwise, null.
     */
    @SuppressWarnings("unchecked")
    public T find(Predicate<T> match) {
        checkPredicate(match);
        int i = indexOfMatch(0, size, match);
        // A null result means either that no element matched or that the matching element is null.
        return (i != -1) ? (T) items[i] : null;
    }

    static <T> void checkPredicate(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
    }

    /**
     * Retrieves all the elements that match the conditions defined by the specified predicate.
     * Do not modify collection within the search predicate.
     *
     * @param match The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *              <br>The {@link Predicate} delegate that defines the conditions of the elements to search for.
     *
     * @return A {@link List} containing all the elements that match the conditions defined by the specified predicate, if found; otherwise, an empty {@link List}.
     */
    public List<T> findAll(Predicate<T> match) {
        checkPredicate(match);
        return filterItems(match);
    }

    @SuppressWarnings("unchecked")
    private List<T> filterItems(Predicate<T> match) {
        List<T> list = new List<T>();

        for (int i = 0; i < size; i++) {
            if (match.invoke((T) items[i])) {
                list.addItem((T) items[i]);
            }
        }

        return list;
    }

    /**
     * Searches for an element that matches the conditions defined by the specified predicate, and returns the zero-based index of the first occurrence within the entire <b>List&lt;T&gt;</b>.
     * Do not modify collection within the search predicate.
     *
     * @param match The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *              <br>The {@link Predicate} delegate that defines the conditions of the element to search for.
     *
     * @return The zero-based index of the first occurrence of an element that matches the conditions defined by match, if found; otherwise, -1.
     */
    public int findIndex(Predicate<T> match) {
        checkPredicate(match);
        return indexOfMatch(0, size, match);
    }

    /**
     * Searches for an element that matches the conditions defined by the specified predicate, and returns the zero-based index of the first occurrence within the range of elements in the <b>List&lt;T&gt;</b> that extends from the specified index to the last element.
     * Do not modify collection within the search predicate.
     *
     * @param startIndex The zero-based starting index of the search.
     * @param match      The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *                   <br>The {@link Predicate} delegate that defines the conditions of the element to search for.
     *
     * @return The zero-based index of the first occurrence of an element that matches the conditions defined by match, if found; otherwise, -1.
     */
    public int findIndex(int startIndex, Predicate<T> match) {
        checkPredicate(match);
        // startIndex == size is allowed and searches zero elements, giving -1.
        checkInsertIndex(startIndex);
        return indexOfMatch(startIndex, size - startIndex, match);
    }

    /**
     * Searches for an element that matches the conditions defined by the specified predicate, and returns the zero-based index of the first occurrence within the range of elements in the <b>List&lt;T&gt;</b> that starts at the specified index and contains the specified number of elements.
     * Do not modify collection within the search predicate.
     *
     * @param startIndex The zero-based starting index of the search.
     * @param count      The number of elements in the section to search.
     * @param match      The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *                   <br>The {@link Predicate} delegate that defines the conditions of the element to search for.
     *
     * @return The zero-based index of the first occurrence of an element that matches the conditions defined by match, if found; otherwise, -1.
     */
    public int findIndex(int startIndex, int count, Predicate<T> match) {
        checkPredicate(match);
        checkRange(startIndex, count);
        return indexOfMatch(startIndex, count, match);
    }

    @SuppressWarnings("unchecked")
    private int indexOfMatch(int start, int count, Predicate<T> match) {
        // end is exclusive; callers validate start and count before this loop reads the array.
        int end = start + count;

        for (int i = start; i < end; i++) {
            if (match.invoke((T) items[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches for an element that matches the conditions defined by the specified predicate, and returns the last occurrence within the entire <b>List&lt;T&gt;</b>.
     * Do not modify collection within the search predicate.
     *
     * @param match The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *              <br>The {@link Predicate} delegate that defines the conditions of the element to search for.
     *
     * @return The last element that matches the conditions defined by the specified predicate, if found; otherwise, null.
     */
    public T findLast(Predicate<T> match) {
        checkPredicate(match);
        int i = lastIndexOfMatch(0, size, match);
        if (i == -1) {
            return null;
        }
        return get_Item(i);
    }

    /**
     * Searches for an element that matches the conditions defined by the specified predicate, and returns the zero-based index of the last occurrence within the entire <b>List&lt;T&gt;</b>.
     * Do not modify collection within the search predicate.
     *
     * @param match The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *              <br>The {@link Predicate} delegate that defines the conditions of the element to search for.
     *
     * @return The zero-based index of the last occurrence of an element that matches the conditions defined by match, if found; otherwise, -1.
     */
    public int findLastIndex(Predicate<T> match) {
        checkPredicate(match);
        return lastIndexOfMatch(0, size, match);
    }

    /**
     * Searches for an element that matches the conditions defined by the specified predicate, and returns the zero-based index of the last occurrence within the range of elements in the <b>List&lt;T&gt;</b> that extends from the first element to the specified index.
     * Do not modify collection within the search predicate.
     *
     * @param startIndex The zero-based starting index of the backward search.
     * @param match      The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *                   <br>The {@link Predicate} delegate that defines the conditions of the element to search for.
     *
     * @return The zero-based index of the last occurrence of an element that matches the conditions defined by match, if found; otherwise, -1.
     */
    public int findLastIndex(int startIndex, Predicate<T> match) {
        checkPredicate(match);
        checkInsertIndex(startIndex);
        // Searches indices 0 through startIndex inclusive, which is startIndex + 1 elements.
        return lastIndexOfMatch(0, startIndex + 1, match);
    }

    /**
     * Searches for an element that matches the conditions defined by the specified predicate, and returns the zero-based index of the last occurrence within the range of elements in the <b>List&lt;T&gt;</b> that contains the specified number of elements and ends at the specified index.
     * Do not modify collection within the search predicate.
     *
     * @param startIndex The zero-based starting index of the backward search.
     * @param count      The number of elements in the section to search.
     * @param match      The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *                   <br>The {@link Predicate} delegate that defines the conditions of the element to search for.
     *
     * @return The zero-based index of the last occurrence of an element that matches the conditions defined by match, if found; otherwise, -1.
     */
    public int findLastIndex(int startIndex, int count, Predicate<T> match) {
        checkPredicate(match);
        // Turns a backward range that ends at startIndex into a forward range. Example: startIndex
        // 5 and count 3 give start 3, covering indices 3 to 5.
        int start = startIndex - count + 1;
        checkRange(start, count);
        return lastIndexOfMatch(start, count, match);
    }

    @SuppressWarnings("unchecked")
    private int lastIndexOfMatch(int start, int count, Predicate<T> match) {
        // end is decremented before each read, so the scan covers start to start + count - 1 from
        // the top down. A count of 0 returns -1 without calling the predicate.
        for (int end = start + count; end != start; ) {
            if (match.invoke((T) items[--end]))
                return end;
        }

        return -1;
    }

    /**
     * Performs the specified action on each element of the <b>List&lt;T&gt;</b>.
     *
     * @param action The {@link Action} delegate to perform on each element of the <b>List&lt;T&gt;</b>.
     *               <p><b>Note: </b>Modifying the underlying collection in the body of the action delegate is not supported and causes undefined behavior.</p>
     */
    public void forEach(Action<T> action) {
        if (action == null) {
            throw new ArgumentNullException("action");
        }

        // The loop rereads size on every pass.
        for (int i = 0; i < size; i++) {
            action.invoke((T) items[i]);
        }
    }

    @Override
    public Enumerator<T> iterator() {
        // Returns the move-next style Enumerator, which fails with InvalidOperationException once
        // the version changes.
        return new Enumerator<T>(this);
    }

    @Deprecated
    public EnumeratorJava<T> iteratorJava(){
        return new EnumeratorJava<T>(this);
    }


    /**
     * Creates a shallow copy of a range of elements in the source <b>List&lt;T&gt;</b>.
     *
     * @param index The zero-based <b>List&lt;T&gt;</b> index at which the range starts.
     * @param count The number of elements in the range.
     *
     * @return A shallow copy of a range of elements in the source <b>List&lt;T&gt;</b>.
     */
    public List<T> getRange(int index, int count) {
        checkRange(index, count);

        @SuppressWarnings("unchecked")
        T[] data = (T[]) new Object[count];
        Array.copy(items, index, data, 0, count);
        // The new list owns the fresh array, and its capacity equals count.
        return new List<T>(data, count);
    }

    /**
     * Searches for the specified object and returns the zero-based index of the first occurrence within the entire <b>List&lt;T&gt;</b>.
     *
     * @param item The object to locate in the <b>List&lt;T&gt;</b>. The value can be null for reference types.
     *
     * @return The zero-based index of the first occurrence of item within the entire <b>List&lt;T&gt;</b>, if found; otherwise, -1.
     */
    @Override
    public int indexOfItem(T item) {
        return Array.indexOf(items, item, 0, size);
    }

    /**
     * Searches for the specified object and returns the zero-based index of the first occurrence within the range of elements in the <b>List&lt;T&gt;</b> that extends from the specified index to the last element.
     *
     * @param item  The object to locate in the <b>List&lt;T&gt;</b>. The value can be null for reference types.
     * @param index The zero-based starting index of the search.
     *
     * @return The zero-based index of the first occurrence of item within the range of elements in the <b>List&lt;T&gt;</b> that extends from index to the last element, if found; otherwise, -1.
     */
    public int indexOf(T item, int index) {
        checkInsertIndex(index);
        // index == size is allowed and searches zero elements.
        return Array.indexOf(items, item, index, size - index);
    }

    /**
     * Searches for the specified object and returns the zero-based index of the first occurrence within the range of elements in the <b>List&lt;T&gt;</b> that starts at the specified index and contains the specified number of elements.
     *
     * @param item  The object to locate in the <b>List&lt;T&gt;</b>. The value can be null for reference types.
     * @param index The zero-based starting index of the search.
     * @param count The number of elements in the section to search.
     *
     * @return The zero-based index of the first occurrence of item within the range of elements in the <b>List&lt;T&gt;</b> that starts at index and contains count number of elements, if found; otherwise, -1.
     */
    public int indexOf(T item, int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: count");
        }

        // Same widened bounds test as checkRange, but this one throws ArgumentOutOfRangeException
        // instead of ArgumentException.
        if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (size & 0xFFFFFFFFL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index and count exceed length of list");
        }

        return Array.indexOf(items, item, index, count);
    }

    /**
     * Shifts the tail by offset and adjusts size. A positive offset opens a gap of offset slots at
     * index, so the caller must already have room for size + offset. A negative offset closes the
     * -offset slots starting at index; index is first moved past them to the first kept element.
     * Example: size 5, index 1, offset -2 gives index 3, items[3..4] copied to [1..2], size 3, and
     * slots 3..4 nulled.
     */
    private void moveItems(int index, int offset) {
        if (offset < 0)
            index -= offset;
        if (index < size) {
            Array.copy(items, index, items, index + offset, size - index);
        }

        size += offset;
        if (offset < 0) {
            Array.clear(items, size, -offset);
        }

    }

    private void checkInsertIndex(int index) {
        // index == size is accepted because inserting at the end, or searching an empty tail, is
        // valid. Negative values fail the first test.
        if (index < 0 || (index & 0xFFFFFFFFL) > (size & 0xFFFFFFFFL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
    }

    /**
     * Inserts an element into the <b>List&lt;T&gt;</b> at the specified index.
     *
     * @param index The zero-based index at which item should be inserted.
     * @param item  The object to insert. The value can be null for reference types.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insertItem(int index, T item) {
        checkInsertIndex(index);
        // moveItems needs at least one free slot beyond size before it opens the gap.
        if (size == items.length) {
            ensureCapacity(1);
        }
        moveItems(index, 1);
        items[index] = item;
        version++;
    }

    /**
     * Takes a snapshot of the current elements before growing and shifting. Reading straight from
     * items would pick up elements that moveItems has already moved. Example: [a,b,c] with index 1
     * becomes [a,a,b,c,b,c]. The version is not bumped here; insertRange bumps it once afterwards.
     */
    @SuppressWarnings("unchecked")
    void insertSelf(int index) {
        T[] data = (T[]) new Object[size];
        copyToTArray(data, 0);

        ensureCapacity(size);
        moveItems(index, data.length);
        Array.copy(data, 0, items, index, data.length);
    }

    /**
     * Inserts the elements of a collection into the <b>List&lt;T&gt;</b> at the specified index.
     *
     * @param index      The zero-based index at which the new elements should be inserted.
     * @param collection The collection whose elements should be inserted into the <b>List&lt;T&gt;</b>. The collection itself cannot be null, but it can contain elements that are null, if type T is a reference type.
     */
    public void insertRange(int index, Iterable<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        checkInsertIndex(index);

        if (collection == this) {
            insertSelf(index);
        } else {
            //noinspection unchecked
            insertAll(index, collection);
        }
        version++;
    }

    @SuppressWarnings("unchecked")
    private void insertAll(int index, Iterable<T> iterable) {
        for (T t : iterable) {
            // index advances with each insertion, so the inserted elements keep their source
            // order. Each insertion shifts the whole tail again.
            insertItem(index++, t);
        }
    }

    /**
     * Searches for the specified object and returns the zero-based index of the last occurrence within the entire <b>List&lt;T&gt;</b>.
     *
     * @param item The object to locate in the <b>List&lt;T&gt;</b>. The value can be null for reference types.
     *
     * @return The zero-based index of the last occurrence of item within the entire the <b>List&lt;T&gt;</b>, if found; otherwise, -1.
     */
    @SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
    @Override
    public int lastIndexOf(Object item) {
        if (size == 0) {
            return -1;
        }
        // The empty case returns early because the backward search would otherwise start at index
        // -1.
        return ArrayHelper.lastIndexOf(items, item, size - 1, size);
    }

    /**
     * Searches for the specified object and returns the zero-based index of the last occurrence within the range of elements in the <b>List&lt;T&gt;</b> that extends from the first element to the specified index.
     *
     * @param item  The object to locate in the <b>List&lt;T&gt;</b>. The value can be null for reference types.
     * @param index The zero-based starting index of the backward search.
     *
     * @return The zero-based index of the last occurrence of item within the range of elements in the <b>List&lt;T&gt;</b> that extends from the first element to index, if found; otherwise, -1.
     */
    public int lastIndexOf(T item, int index) {
        checkInsertIndex(index);
        // The search runs backward from index down to 0, which is index + 1 elements.
        return ArrayHelper.lastIndexOf(items, item, index, index + 1);
    }

    /**
     * Searches for the specified object and returns the zero-based index of the last occurrence within the range of elements in the <b>List&lt;T&gt;</b> that contains the specified number of elements and ends at the specified index.
     *
     * @param item  The object to locate in the <b>List&lt;T&gt;</b>. The value can be null for reference types.
     * @param index The zero-based starting index of the backward search.
     * @param count The number of elements in the section to search.
     *
     * @return The zero-based index of the last occurrence of item within the range of elements in the <b>List&lt;T&gt;</b> that contains count number of elements and ends at index, if found; otherwise, -1.
     */
    public int lastIndexOf(T item, int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", index, "index is negative");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", count, "count is negative");
        }
        // Keeps the backward range from running below index 0. Example: index 2 with count 4 gives
        // -1 and throws.
        if (index - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("cound", count, "count is too large");
        }
        return ArrayHelper.lastIndexOf(items, item, index, count);
    }

    /**
     * Removes the first occurrence of a specific object from the <b>List&lt;T&gt;</b>.
     *
     * @param item The object to remove from the <b>List</b>. The value can be null for reference types.
     *
     * @return true if item is successfully removed; otherwise, false. This method also returns false if item was not found in the <b>List&lt;T&gt;</b>.
     */
    @Override
    public boolean removeItem(T item) {
        int index = indexOfItem(item);
        if (index != -1) {
            removeAt(index);
        }
        return index != -1;
    }

    /**
     * Removes all the elements that match the conditions defined by the specified predicate.
     * Do not modify collection within the remove predicate.
     *
     * @param match The method is performed on calling instance. You can not modify the instance in the method. If you want to modify the instance, you should use a mock.
     *              <br>The {@link Predicate} delegate that defines the conditions of the elements to remove.
     *
     * @return The number of elements removed from the {@link List}.
     */
    @SuppressWarnings("unchecked")
    public int removeAll(Predicate<T> match) {
        checkPredicate(match);

        // In-place compaction in one pass. freeIndex is the next write slot and current is the
        // next slot to read. The predicate runs exactly once per element, and kept elements keep
        // their order. Example: [a,B,c,B,d] removing B leaves [a,c,d], returns 2 and sets size 3.
        int freeIndex = 0;   // the first free slot in items array

        // Find the first item which needs to be removed.
        while (freeIndex < size && !match.invoke((T) items[freeIndex])) freeIndex++;
        if (freeIndex == size) return 0;
        // The version is bumped only once a match is known to exist. A call that removes nothing
        // leaves active enumerators valid.
        version++;

        int current = freeIndex + 1;
        while (current < size) {
            // Find the first item which needs to be kept.
            while (current < size && match.invoke((T) items[current])) current++;

            if (current < size) {
                // copy item to the free slot.
                items[freeIndex++] = items[current++];
            }
        }

        // When the loops end, current equals size, so current - freeIndex is the number removed.
        // The vacated tail is nulled so the list no longer holds references to those elements.
        if (current - freeIndex > 0) {
            Array.clear(items, freeIndex, current - freeIndex);
        }

        int result = current - freeIndex;
        this.size = freeIndex;
        return result;
    }

    /**
     * Removes the element at the specified index of the <b>List&lt;T&gt;</b>.
     *
     * @param index The zero-based index of the element to remove.
     */
    @Override
    public void removeAt(int index) {
        // The widened comparison also rejects negative indices, because they become large positive
        // longs.
        if ((index & 0xFFFFFFFFL) >= (size & 0xFFFFFFFFL) || index < 0)
            throw new ArgumentOutOfRangeException("Parameter name: index");
        moveItems(index, -1);
        Array.clear(items, size, 1);
        version++;
    }

    /**
     * Removes a range of elements from the <b>List&lt;T&gt;</b>.
     *
     * @param index The zero-based starting index of the range of elements to remove.
     * @param count The number of elements to remove.
     */
    public void removeRange(int index, int count) {
        checkRange(index, count);
        // An empty range shifts nothing and leaves the version unchanged.
        if (count > 0) {
            moveItems(index, -count);
            Array.clear(items, size, count);
            version++;
        }
    }

    /**
     * Reverses the order of the elements in the entire <b>List&lt;T&gt;</b>.
     */
    public void reverse() {
        ArrayHelper.reverse(items, 0, size);
        version++;
    }

    /**
     * Reverses the order of the elements in the specified range.
     *
     * @param index The zero-based starting index of the range to reverse.
     * @param count The number of elements in the range to reverse.
     */
    public void reverse(int index, int count) {
        checkRange(index, count);
        ArrayHelper.reverse(items, index, count);
        version++;
    }

    /**
     * Sorts the elements in the entire <b>List&lt;T&gt;</b> using the default comparer.
     * <p><b>Note: </b>An exception will be thrown if the elements do not implement the {@link Comparable} interface.</p>
     */
    public void sort() {
        Arrays.sort(items, 0, size);
        version++;
    }

    /**
     * Sorts the elements in the entire List&lt;T&gt; using the specified comparer.
     *
     * @param comparer The {@link Comparator} implementation to use when comparing elements, or null to use the default comparer.
     *                 <p><b>Note: </b>An exception will be thrown if comparer is null and the elements do not implement the {@link Comparable} interface.</p>
     */
    @Override
    public void sort(Comparator<? super T> comparer) {
        // A null comparer makes Arrays.sort use natural ordering. The Object[] sort is stable, so
        // equal elements keep their relative order.
        Arrays.sort((T[]) items, 0, size, comparer);
        version++;
    }

    /**
     * Sorts the elements in the entire {@link List} using the specified comparison.
     *
     * @param comparison The {@link Comparison<T>} delegate to use when comparing elements.
     */
    public void sort(Comparison<T> comparison) {
        if (comparison == null) {
            throw new ArgumentNullException("comparison");
        }

        Arrays.sort((T[]) items, 0, size, new ArrayHelper.ComparisonComparator(comparison));
        version++;
    }

    /**
     * Sorts the elements in a range of elements in List&lt;T&gt; using the specified comparer.
     *
     * @param index    The zero-based starting index of the range to sort.
     * @param count    The length of the range to sort.
     * @param comparer The {@link Comparator} implementation to use when comparing elements, or null to use the default comparer.
     *                 <p><b>Note: </b>An exception will be thrown if comparer is null and the elements do not implement the {@link Comparable} interface.</p>
     */
    public void sort(int index, int count, Comparator<T> comparer) {
        checkRange(index, count);
        // The end index passed to Arrays.sort is exclusive, hence index + count.
        Arrays.sort((T[]) items, index, index + count, comparer);
        version++;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T[] toArray(T[] a) {
        // Follows the java.util.Collection contract. A too-small array is replaced by a new one of
        // the same runtime type. A larger array gets a null right after the last element.
        if (a.length < size) {
            return (T[]) Arrays.copyOf(items, size, a.getClass());
        } else {
            System.arraycopy(items, 0, a, 0, size);
            if (a.length > size) {
                a[size] = null;
            }
            return a;
        }
    }

    /**
     * Sets the capacity to the actual number of elements in the <b>List</b>.
     */
    public void trimExcess() {
        // Shrinks the array to exactly size; for an empty list this gives a zero-length array.
        setCapacity(size);
    }

    /**
     * Determines whether every element in the <b>List&lt;T&gt;</b> matches the conditions defined by the specified predicate.
     *
     * @param match The {@link Predicate} delegate that defines the conditions to check against the elements.
     *
     * @return true if every element in the <b>List&lt;T&gt;</b> matches the conditions defined by the specified predicate; otherwise, false. If the list has no elements, the return value is true.
     */
    @SuppressWarnings("unchecked")
    public boolean trueForAll(Predicate<T> match) {
        checkPredicate(match);
        for (int i = 0; i < size; i++) {
            if (!match.invoke((T) items[i])) {
                return false;
            }
        }
        return true;
    }

    public int getCapacity() {
        return items.length;
    }

    /**
     * Cannot set capacity lower than current count.
     */
    public void setCapacity(int value) {
        // Values below the current size are rejected. A larger value leaves the extra slots null.
        if ((value & 0xFFFFFFFFL) < (size & 0xFFFFFFFFL)) {
            throw new ArgumentOutOfRangeException();
        }
        items = Arrays.copyOf(items, value);
    }

    @Override
    public int size() {
        return size;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get_Item(int index) {
        // The unsigned comparison rejects negative indices in the same test. Example: -1 widens to
        // 4294967295, which is never below size.
        if ((index & 0xFFFFFFFFL) >= (size & 0xFFFFFFFFL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }

        return (T) items[index];
    }

    @Override
    public void set_Item(int index, T value) {
        // checkInsertIndex accepts size, so this extra test keeps set_Item from ever appending.
        checkInsertIndex(index);
        if (index == size) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        items[index] = value;
        version++;
    }

    /**
     * Copies to.
     */
    public void copyTo(Array array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
            throw new ArgumentException("Array must be zero based and single dimentional\r\nParameter name: array");
        }

        // Copies only the first size elements into the destination, which must be zero-based and
        // one-dimensional.
        Array.copy(Array.boxing(items), 0, array, index, size);
    }

    /**
     * Gets a value indicating whether this instance is read only.
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Gets a value indicating whether this instance is synchronized.
     */
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Gets the sync object - object that is used for synchronization.
     */
    public Object getSyncRoot() {
        // This list never locks on this object itself; callers must do their own locking around
        // it.
        return syncRoot;
    }

    /**
     * Gets a value indicating whether this instance is fixed size.
     */
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @SuppressWarnings("EqualsWithItself")
    @Override
    public boolean contains(Object o) {
        // A null argument is matched by identity; any other value is matched using the stored
        // element's equals.
        if (o == null) {
            for (int i = 0; i < size; i++) {
                if (items[i] == null)
                    return true;
            }
        } else {
            for (int i = 0; i < size; i++)
                if (items[i] != null && items[i].equals(o))
                    return true;

        }
        return false;
    }

    @Override
    public boolean containsItem(T t) {
        if (t == null) {
            for (int i = 0; i < size; i++) {
                if (items[i] == null)
                    return true;
            }
        } else {
            for (int i = 0; i < size; i++)
                if (items[i] != null && items[i].equals(t))
                    return true;

        }
        return false;
    }

    @Override
    public Object[] toArray() {
        Object[] arr = new Object[size];
        System.arraycopy(items, 0, arr, 0, size);
        return arr;
    }

    @Override
    public boolean add(T t) {
        // addItem always appends, so this always returns true.
        int oldSize = size;
        addItem(t);
        return (oldSize != size);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean remove(Object o) {
        int oldSize = size;
        // Removes only the first equal occurrence and reports whether the size changed.
        removeItem((T) o);
        return (oldSize != size);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        for (Object o : c) {
            if (!contains(o)) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean addAll(Collection<? extends T> c) {
        // Appends at the end one element at a time and returns true only when c is non-empty.
        int i = size();
        int oldSize = size();
        for (Object o : c) {
            insertItem(i++, (T) o);
        }
        return (oldSize != size());
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        int i = index;
        int oldSize = size();
        for (Object o : c) {
            insertItem(i++, (T) o);
        }
        return (oldSize != size());
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public boolean removeAll(Collection<?> c) {
        int oldSize = size();
        for (Object o : c) {
            // Each element of c removes every equal occurrence from this list.
            while (remove(o)) {
            }
        }
        return (oldSize != size());
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public boolean retainAll(Collection<?> c) {
        int oldSize = size();
        // Iterates over a snapshot, so removals do not disturb the loop. Each snapshot element
        // that is not in c removes one equal occurrence, which removes every such occurrence in
        // total.
        for (Object o : toArray()) {
            if (!c.contains(o)) {
                remove(o);
            }
        }
        return (oldSize != size());
    }

    @Override
    public T get(int index) {
        return get_Item(index);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T set(int index, T element) {
        T result = get_Item(index);
        set_Item(index, element);
        return result;
    }

    @Override
    public void add(int index, T element) {
        insertItem(index, element);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T remove(int index) {
        T result = get_Item(index);
        removeAt(index);
        return result;
    }

    @Override
    public int indexOf(Object o) {
        if (o == null) {
            for (int i = 0; i < size; i++) {
                if (items[i] == null)
                    return i;
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (o.equals(items[i])) {
                    return i;
                }
            }

        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ItemListIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ItemListIterator(index);
    }

    @Override
    public java.util.List<T> subList(int fromIndex, int toIndex) {
        // Returns a copy made by getRange, not a view, so changes to the result never reach this
        // list. If fromIndex is greater than toIndex, the count is negative and checkRange throws.
        return getRange(fromIndex, toIndex - fromIndex);
    }

    /**
     * Works on the live size and items of the enclosing list and does not check the version. This
     * class's type parameter T hides the list's T.
     */
    private class ItemIterator<T> implements Iterator<T> {

        int cursor = 0;

        int lastReturned = -1;


        @Override
        public boolean hasNext() {
            return cursor != size;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T next() {
            int i = cursor;
            if (i >= size)
                throw new NoSuchElementException();
            // Reads through a local copy of the array reference, so the bounds check and the read
            // use the same array even if a mutator replaces items in between.
            Object[] elementData = items;
            if (i >= elementData.length)
                throw new ConcurrentModificationException();
            cursor = i + 1;
            return (T) elementData[lastReturned = i];
        }

        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public void remove() {
            // remove() is allowed only once after each next() or previous().
            if (lastReturned < 0)
                throw new IllegalStateException();

            try {
                // The int argument selects remove(int index), not remove(Object). Changing
                // lastReturned to a boxed type would switch this to removal by value.
                List.this.remove(lastReturned);
                // The element after the removed one has shifted into lastReturned, so the cursor
                // moves back to read it next. Resetting lastReturned stops a second remove() or
                // set() until next() or previous() is called again.
                cursor = lastReturned;
                lastReturned = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Starts the cursor at index, so the first next() returns that element and the first
     * previous() returns the one before it.
     */
    private class ItemListIterator extends ItemIterator implements ListIterator {

        ItemListIterator(int index) {
            super();
            cursor = index;
        }


        @Override
        public boolean hasPrevious() {
            return cursor != 0;
        }

        @Override
        public int nextIndex() {
            return cursor;
        }

        @Override
        public int previousIndex() {
            return cursor - 1;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T previous() {
            int i = cursor - 1;
            if (i < 0)
                throw new NoSuchElementException();
            Object[] elementData = items;
            if (i >= elementData.length)
                throw new ConcurrentModificationException();
            cursor = i;
            // Recording the index lets set() and remove() act on the element that previous() just
            // returned.
            return (T) elementData[lastReturned = i];
        }

        @SuppressWarnings("unchecked")
        @Override
        public void set(Object t) {
            if (lastReturned < 0)
                throw new IllegalStateException();
            try {
                List.this.set(lastReturned, (T) t);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void add(Object e) {
            try {
                int i = cursor;
                // The new element goes just before the cursor and the cursor moves past it, so
                // next() returns the element that followed. lastReturned is reset, so set() and
                // remove() need a fresh next() or previous().
                List.this.add(i, (T) e);
                cursor = i + 1;
                lastReturned = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Wraps the given {@link java.util.List} into a {@link List}; returns null for a null list.
     */
    public static <T> List<T> fromJava(final java.util.List<T> list) {
        // A null input returns null. Otherwise the elements are copied once into the wrapper, and
        // from then on all reads and writes go to the given list.
        if (list == null)
            return null;
        return new JavaListWrapper<T>(list);
    }

    public static <T> java.util.List<T> toJava(List<T> input) {
        // List already implements java.util.List, so the same instance is returned.
        return input;
    }

    static class JavaListWrapper<T> extends List<T> {

        private final java.util.List<T> backing;
        private int version2;

        public JavaListWrapper() {
            this.backing = new ArrayList<T>();
        }

        /**
         * The elements are copied into the inherited array through super.addItem, because the
         * overridden addItem would use backing, which is still null at this point. After
         * construction, the overridden members read and write backing rather than the inherited
         * array.
         */
        public JavaListWrapper(java.util.List<T> backing) {
            super(backing.size());
            for (T t : backing) {
                super.addItem(t);
            }
            this.backing = backing;
        }

        /**
         * Enumerators created on the wrapper compare against version2, which only the wrapper's
         * own mutators bump. Changes made directly to the wrapped java.util.List are not seen by
         * those enumerators.
         */
        @Override
        protected int getVersion() {
            return version2;
        }

        @Override
        public void addRange(Iterable<T> collection) {
            if (collection == null) {
                throw new ArgumentNullException("collection");
            }

            // Each addItem bumps version2, and it is bumped once more after the loop.
            appendAll(collection);
            version2++;
        }

        @Override
        public void addRange(T[] collection) {
            if (collection == null) {
                throw new ArgumentNullException("collection");
            }

            @SuppressWarnings("unchecked") T[] data = collection;
            for (T aData : data) {
                addItem(aData);
            }
            version2++;
        }

        @Override
        public ReadOnlyCollection<T> asReadOnly() {
            return new ReadOnlyCollection<T>(this);
        }

        @Override
        public int binarySearch(T t) {
            // Searches a fresh array copy of the wrapped list.
            return ArrayHelper.binarySearch(backing.toArray(), 0, backing.size(), t);
        }

        @Override
        public int binarySearch(T t, Comparator<T> comparator) {
            return ArrayHelper.binarySearch(backing.toArray(), 0, backing.size(), t, comparator);
        }

        @Override
        public int binarySearch(int start, int cnt, T t, Comparator<T> comparator) {
            checkRange(start, cnt);
            return ArrayHelper.binarySearch(backing.toArray(), start, cnt, t, comparator);
        }

        private void checkRange(int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: count");
            }
            if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (backing.size() & 0xFFFFFFFFL)) {
                throw new ArgumentException("index and count exceed length of list");
            }
        }

        @Override
        public <TOutput> List<TOutput> convertAll(Converter<T, TOutput> converter) {
            if (converter == null) {
                throw new ArgumentNullException("converter");
            }

            int backingSize = backing.size();
            List<TOutput> result = new List<TOutput>(backingSize);

            for (int i = 0; i < backingSize; i++) {
                result.items[i] = converter.invoke(get_Item(i));
            }
            result.size = backingSize;
            return result;
        }

        @Override
        public void copyTo(T[] array) {
            Array.copy(backing.toArray(), 0, array, 0, backing.size());
        }

        @Override
        public void copyToTArray(T[] array, int index) {
            Array.copy(backing.toArray(), 0, array, index, backing.size());
        }

        @Override
        public void copyTo(int index, T[] array, int arrayIndex, int count) {
            checkRange(index, count);
            Array.copy(backing.toArray(), index, array, arrayIndex, count);
        }

        @Override
        public boolean exists(Predicate<T> match) {
            checkPredicate(match);
            return indexOfMatch(0, backing.size(), match) != -1;
        }

        private int indexOfMatch(int start, int count, Predicate<T> match) {
            int end = start + count;
            for (int i = start; i < end; i++) {
                if (match.invoke(backing.get(i))) {
                    return i;
                }
            }
            return -1;
        }

        static <T> void checkPredicate(Predicate<T> match) {
            if (match == null) {
                throw new ArgumentNullException("match");
            }
        }

        @Override
        public T find(Predicate<T> match) {
            checkPredicate(match);
            int i = indexOfMatch(0, backing.size(), match);
            return (i != -1) ? backing.get(i) : null;
        }

        @Override
        public List<T> findAll(Predicate<T> match) {
            checkPredicate(match);
            return filterItems(match);
        }

        @SuppressWarnings("unchecked")
        private List<T> filterItems(Predicate<T> match) {
            List<T> list = new List<T>();

            int count = size();
            for (int i = 0; i < count; i++) {
                if (match.invoke(backing.get(i))) {
                    list.addItem(backing.get(i));
                }
            }

            return list;
        }

        @Override
        public int findIndex(Predicate<T> match) {
            checkPredicate(match);
            return indexOfMatch(0, backing.size(), match);
        }

        @Override
        public int findIndex(int start, Predicate<T> match) {
            checkPredicate(match);
            checkInsertIndex(start);
            return indexOfMatch(start, backing.size() - start, match);
        }

        private void checkInsertIndex(int startIndex) {
            if (startIndex < 0 || (startIndex & 0xFFFFFFFFL) > (backing.size() & 0xFFFFFFFFL)) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
        }

        @Override
        public int findIndex(int start, int count, Predicate<T> match) {
            checkPredicate(match);
            checkRange(start, count);
            return indexOfMatch(start, count, match);
        }

        @Override
        public T findLast(Predicate<T> match) {
            checkPredicate(match);
            int i = lastIndexOfMatch(0, backing.size(), match);
            if (i == -1) {
                return null;
            }
            return get_Item(i);
        }

        private int lastIndexOfMatch(int start, int count, Predicate<T> match) {
            for (int end = start + count; end != start; ) {
                if (match.invoke(backing.get(--end)))
                    return end;
            }

            return -1;
        }

        @Override
        public int findLastIndex(Predicate<T> match) {
            checkPredicate(match);
            return lastIndexOfMatch(0, backing.size(), match);
        }

        @Override
        public int findLastIndex(int index, Predicate<T> match) {
            checkPredicate(match);
            checkInsertIndex(index);
            return lastIndexOfMatch(0, index + 1, match);
        }

        @Override
        public int findLastIndex(int index, int count, Predicate<T> match) {
            checkPredicate(match);
            int start = index - count + 1;
            checkRange(start, count);
            return lastIndexOfMatch(start, count, match);
        }

        @Override
        public void forEach(Action<T> action) {
            if (action == null) {
                throw new ArgumentNullException("action");
            }

            int count = backing.size();
            for (int i = 0; i < count; i++) {
                action.invoke(backing.get(i));
            }
        }

        @Override
        public Enumerator<T> iterator() {
            return new Enumerator<T>(this);
        }

        @Override
        public List<T> getRange(int index, int count) {
            checkRange(index, count);

            @SuppressWarnings("unchecked")
            T[] data = (T[]) new Object[count];
            Array.copy(backing.toArray(), index, data, 0, count);
            return new List<T>(data, count);
        }

        @Override
        public int indexOfItem(T item) {
            return backing.indexOf(item);
        }

        @Override
        public int indexOf(T item, int index) {
            checkInsertIndex(index);
            return Array.indexOf(backing.toArray(), item, index, backing.size() - index);
        }

        @Override
        public int indexOf(T item, int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }

            if (count < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: count");
            }

            if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (backing.size() & 0xFFFFFFFFL)) {
                throw new ArgumentOutOfRangeException("Parameter name: index and count exceed length of list");
            }

            return Array.indexOf(backing.toArray(), item, index, count);
        }

        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public int lastIndexOf(Object item) {
            if (backing.size() == 0) {
                return -1;
            }
            return ArrayHelper.lastIndexOf(backing.toArray(), item, backing.size() - 1, backing.size());
        }

        @Override
        public int lastIndexOf(T item, int index) {
            checkInsertIndex(index);
            return ArrayHelper.lastIndexOf(backing.toArray(), item, index, index + 1);
        }

        @Override
        public int lastIndexOf(T item, int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException("index", index, "index is negative");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException("count", count, "count is negative");
            }
            if (index - count + 1 < 0) {
                throw new ArgumentOutOfRangeException("cound", count, "count is too large");
            }
            return ArrayHelper.lastIndexOf(backing.toArray(), item, index, count);
        }

        @Override
        public boolean removeItem(T item) {
            int index = indexOfItem(item);
            if (index != -1) {
                removeAt(index);
            }
            return index != -1;
        }

        @Override
        public <T1> T1[] toArray(T1[] a) {
            return backing.toArray(a);
        }

        @Override
        public void trimExcess() {
            setCapacity(backing.size());
        }

        @Override
        public boolean trueForAll(Predicate<T> match) {
            checkPredicate(match);
            int count = backing.size();
            for (int i = 0; i < count; i++) {
                if (!match.invoke(backing.get(i))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Capacity and size are always the same number for the wrapper, because it reports the
         * wrapped list's size.
         */
        @Override
        public int getCapacity() {
            return backing.size();
        }

        /**
         * Cannot set capacity lower than current count.
         */
        @Override
        public void setCapacity(int value) {
            // Growing only reserves room in an ArrayList; size() never changes.
            if ((value & 0xFFFFFFFFL) < (backing.size() & 0xFFFFFFFFL)) {
                throw new ArgumentOutOfRangeException();
            }
            if (backing instanceof ArrayList) {
                ((ArrayList<T>) backing).ensureCapacity(value);
            }
        }

        @Override
        public int size() {
            return backing.size();
        }

        @Override
        public T get_Item(int index) {
            return backing.get(index);
        }

        @Override
        public void copyTo(Array array, int index) {
            if (array == null) {
                throw new ArgumentNullException("array");
            }

            if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
                throw new ArgumentException("Array must be zero based and single dimentional\r\nParameter name: array");
            }

            Array.copy(Array.boxing(backing.toArray()), 0, array, index, backing.size());
        }

        @Override
        public boolean isReadOnly() {
            return false;
        }

        @Override
        public boolean isSynchronized() {
            return false;
        }

        @Override
        public Object getSyncRoot() {
            // Unlike the base class, the wrapper uses itself as the synchronization object.
            return this;
        }

        @Override
        public boolean isFixedSize() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return size() == 0;
        }

        @Override
        public boolean contains(Object o) {
            int length = backing.size();
            if (o == null) {
                for (int i = 0; i < length; i++) {
                    if (get(i) == null)
                        return true;
                }
            } else {
                for (int i = 0; i < length; i++)
                    if (get(i) != null && get(i).equals(o))
                        return true;
            }
            return false;
        }

        @Override
        public boolean containsItem(T item) {
            int length = backing.size();
            if (item == null) {
                for (int i = 0; i < length; i++) {
                    if (backing.get(i) == null)
                        return true;
                }
            } else {
                for (int i = 0; i < length; i++)
                    if (backing.get(i) != null && backing.get(i).equals(item))
                        return true;
            }
            return false;
        }

        @Override
        public Object[] toArray() {
            return backing.toArray();
        }

        @Override
        public boolean add(T t) {
            // version2 is bumped before delegating, so enumerators are invalidated even if the
            // wrapped list throws.
            version2++;
            return backing.add(t);
        }

        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public boolean remove(Object o) {
            version2++;
            return backing.remove(o);
        }

        @Override
        public boolean containsAll(Collection<?> c) {
            return backing.containsAll(c);
        }

        @Override
        public boolean addAll(Collection<? extends T> c) {
            version2++;
            return backing.addAll(c);
        }

        @Override
        public boolean addAll(int index, Collection<? extends T> c) {
            version2++;
            return backing.addAll(index, c);
        }

        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public boolean removeAll(Collection<?> c) {
            version2++;
            return backing.removeAll(c);
        }

        @SuppressWarnings("SuspiciousMethodCalls")
        @Override
        public boolean retainAll(Collection<?> c) {
            version2++;
            return backing.retainAll(c);
        }

        @Override
        public T get(int index) {
            return backing.get(index);
        }

        @Override
        public T set(int index, T element) {
            version2++;
            return backing.set(index, element);
        }

        @Override
        public void add(int index, T element) {
            version2++;
            backing.add(index, element);
        }

        @Override
        public T remove(int index) {
            version2++;
            return backing.remove(index);
        }

        @Override
        public int indexOf(Object o) {
            return backing.indexOf(o);
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public ListIterator listIterator() {
            return backing.listIterator();
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public ListIterator listIterator(int index) {
            return backing.listIterator(index);
        }

        @Override
        public java.util.List<T> subList(int fromIndex, int toIndex) {
            return backing.subList(fromIndex, toIndex);
        }

        @Override
        public void addItem(T item) {
            backing.add(item);
            version2++;
        }

        @Override
        public void clear() {
            backing.clear();
            version2++;
        }

        @Override
        public void insertItem(int index, T item) {
            backing.add(index, item);
            version2++;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void insertRange(int index, Iterable<T> collection) {
            if (collection == null) {
                throw new ArgumentNullException("collection");
            }

            // Applies the same rule as checkInsertIndex: index may range from 0 to size inclusive.
            if (index < 0 || (index & 0xFFFFFFFFL) > (backing.size() & 0xFFFFFFFFL)) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            if (collection == this) {
                // Snapshots the list before inserting its elements into itself, so the insertions
                // read fixed data instead of the growing list.
                T[] data = (T[]) new Object[size()];
                copyTo(data);
                int i = index;
                for (int j = 0; j < data.length; j++) {
                    backing.add(i++, data[j]);
                }
            } else {
                int i = index;
                for (T t : collection) {
                    backing.add(i++, t);
                }
            }
            version2++;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int removeAll(Predicate<T> match) {
            checkPredicate(match);

            int freeIndex = 0;   // the first free slot in items array

            int count = backing.size();

            // Find the first item which needs to be removed.
            while (freeIndex < count && !match.invoke(backing.get(freeIndex))) freeIndex++;
            // Nothing matched, so the version is left unchanged and enumerators stay valid.
            if (freeIndex == count) return 0;
            version2++;

            int current = freeIndex + 1;
            while (current < count) {
                // Find the first item which needs to be kept.
                while (current < count && match.invoke(backing.get(current))) current++;

                if (current < count) {
                    // copy item to the free slot.
                    backing.set(freeIndex++, backing.get(current++));
                }
            }

            if (current - freeIndex > 0) {
                // Removes from the tail one element at a time, so indices below freeIndex do not
                // shift.
                for (int i = 0; i < current - freeIndex; i++) {
                    backing.remove(backing.size() - 1);
                }
            }

            return current - freeIndex;
        }

        @Override
        public void removeAt(int index) {
            if ((index & 0xFFFFFFFFL) >= (backing.size() & 0xFFFFFFFFL) || index < 0)
                throw new ArgumentOutOfRangeException("Parameter name: index");
            backing.remove(index);
            version2++;
        }

        @Override
        public void removeRange(int index, int count) {
            checkRange(index, count);
            if (count > 0) {
                // Each removal shifts the next element down into index, so removing at the same
                // index count times clears the range.
                for (int i = 0; i < count; i++) {
                    backing.remove(index);
                }
                version2++;
            }
        }

        @Override
        public void reverse() {
            // Reverses the whole list through the range version, which validates and bumps
            // version2.
            reverse(0, size());
        }

        @Override
        public void reverse(int index, int count) {
            checkRange(index, count);
            // Swaps pairs moving inward from both ends; with an odd count the middle element stays
            // in place. Example: index 0, count 5 swaps (0,4) and (1,3).
            int end = (index + count) - 1;
            for (int i1 = index; i1 < end; i1++, end--) {
                T tmp = backing.get(i1);
                backing.set(i1, backing.get(end));
                backing.set(end, tmp);
            }
            version2++;
        }

        @Override
        public void sort() {
            // A null comparator makes Collections.sort use the elements' natural ordering.
            Collections.sort(backing, null);
            version2++;
        }

        @Override
        public void sort(Comparator<? super T> c) {
            Collections.sort(backing, c);
            version2++;
        }

        @Override
        public void sort(final Comparison<T> comparison) {
            if (comparison == null) {
                throw new ArgumentNullException("comparison");
            }

            Collections.sort(backing, new Comparator<T>() {
                @Override
                public int compare(T o1, T o2) {
                    return comparison.invoke(o1, o2);
                }
            });
            version2++;

        }

        @Override
        public void sort(int index, int count, Comparator<T> comparator) {
            checkRange(index, count);
            // subList is a view on backing, so sorting tmp reorders that range of backing in
            // place.
            java.util.List<T> tmp = backing.subList(index, index + count);
            Collections.sort(tmp, comparator);
            for (int i = 0; i < count; i++) {
                backing.set(index + i, tmp.get(i));
            }
            version2++;
        }

        @Override
        public void set_Item(int index, T value) {
            checkInsertIndex(index);
            // checkInsertIndex accepts index == size, so this test keeps set_Item from appending.
            if (index == backing.size()) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            backing.set(index, value);
            version2++;
        }

        private void appendAll(Iterable<T> iterable) {
            for (T t : iterable) {
                addItem(t);
            }
        }
    }

    /**
     * Enumerator ported to java
     *
     */
    @ApiMarker
    @Deprecated
    public static class EnumeratorJava<T> extends Struct<EnumeratorJava<T>> implements IDisposable, IGenericEnumerator<T> {
        private List<T> list;
        private int index;
        private int version;
        private T current;

        public EnumeratorJava() {
            list = new List<T>();
        }

        /**
         * Takes the version when created; any later bump of the list's version makes hasNext() and
         * next() throw.
         */
        EnumeratorJava(List<T> list) {
            this();
            this.list = list;
            version = list.getVersion();
        }

        @Override
        public void dispose() {
        }

        private void checkVersion() {
            if (version != list.getVersion()) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }
        }

        /**
         * Unlike Enumerator, here hasNext() only tests and next() reads the element at index and
         * then advances. The range check lets index equal size, and at that point get_Item rejects
         * the read with ArgumentOutOfRangeException.
         */
        @Override
        public T next() {
            if (index < 0 || index >= list.size() + 1) {
                throw new InvalidOperationException("Enumeration has either not started or has already finished.");
            }
            if (version == list.getVersion()) {
                current = list.get_Item(index++);
                return current;
            } else {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }

        }

        @Override
        public boolean hasNext() {
            if (version == list.getVersion()) {
                if (index < 0) {
                    return false;
                } else if (index < list.size()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }

        }


        @Override
        public void reset() {
            checkVersion();
            index = 0;
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        @Override
        public void CloneTo(EnumeratorJava<T> that) {
            that.list = this.list;
            that.index = this.index;
            that.version = this.version;
            that.current = this.current;
        }

        /**
         * Same as Enumerator.Clone: the list is shared and the cursor state is copied.
         */
        @Override
        public EnumeratorJava<T> Clone() {
            EnumeratorJava<T> copy = new EnumeratorJava<T>();
            CloneTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return Clone();
        }

        private boolean equalsState(EnumeratorJava<T> other) {
            return ArrayComparer.areEqual(other.list, this.list)
                    && other.index == index
                    && other.version == version
                    && ArrayComparer.areEqual(other.current, current)
                    ;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ArrayComparer.referenceEquals(null, obj))
                return false;
            if (ArrayComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof EnumeratorJava))
                return false;
            return equalsState((EnumeratorJava<T>) obj);
        }

        @SuppressWarnings("rawtypes")
        public static boolean equals(EnumeratorJava obj1, EnumeratorJava obj2) {
            return obj1.equals(obj2);
        }
        @Override
        public int hashCode() {
            // Combines the same four fields that equalsState compares, using the usual multiplier
            // of 31.
            int result = list != null ? list.hashCode() : 0;
            result = 31 * result + index;
            result = 31 * result + version;
            result = 31 * result + (current != null ? current.hashCode() : 0);
            return result;
        }
    }

    /**
     * <p>Enumerates the elements of a {@link List} object.</p>
     * <p><b>Note: </b>An enumerator can be used to read the data in the collection, but cannot be used to modify the underlying collection. Initially, the enumerator is positioned before the first element in the collection. {@link Reset} also brings the enumerator back to this position. At this position, {@link Current} is undefined. Therefore, you must call {@link MoveNext} to advance the enumerator to the first element of the collection before reading the value of {@link Current}.</p>
     * <p>{@link Current} returns the same object until either {@link MoveNext} or {@link Reset} is called. {@link MoveNext} sets {@link Current} to the next element.</p>
     * <p>If {@link MoveNext} passes the end of the collection, the enumerator is positioned after the last element in the collection and {@link MoveNext} returns false. When the enumerator is at this position, subsequent calls to {@link MoveNext} also return false. If the last call to {@link MoveNext} returned false, {@link Current} is undefined. To set {@link Current} to the first element of the collection again, you can call {@link Reset} followed by {@link MoveNext}.</p>
     * <p>An enumerator remains valid as long as the collection remains unchanged. If changes are made to the collection, such as adding, modifying, or deleting elements, the enumerator is irrecoverably invalidated and the next call to {@link MoveNext}or {@link Reset} throws an {@link InvalidOperationException}.</p>
     * <p>Initially, the enumerator is positioned before the first element in the collection. At this position, {@link Current} is undefined. Therefore, you must call {@link MoveNext} to advance the enumerator to the first element of the collection before reading the value of {@link Current}.</p>
     * <p>{@link Current} returns the same object until either {@link MoveNext} or {@link Reset} is called. {@link MoveNext} sets {@link Current} to the next element.</p>
     * <p>If {@link MoveNext} passes the end of the collection, the enumerator is positioned after the last element in the collection and {@link MoveNext} returns false. When the enumerator is at this position, subsequent calls to {@link MoveNext} also return false. If the last call to {@link MoveNext} returned false, {@link Current} is undefined. To set {@link Current} to the first element of the collection again, you can call {@link Reset} followed by {@link MoveNext}.</p>
     * <p>Foreach is the preferred way to enumerate the contents of a collection because it eliminates the need to directly manipulate the enumerator.</p>
     * <p>An enumerator remains valid as long as the collection remains unchanged. If changes are made to the collection, such as adding, modifying, or deleting elements, the enumerator is irrecoverably invalidated and the next call to {@link MoveNext} or {@link Reset} throws an {@link InvalidOperationException}.</p>
     * <p>The enumerator does not have exclusive access to the collection; therefore, enumerating through a collection is intrinsically not a thread-safe procedure. To guarantee thread safety during enumeration, you can lock the collection during the entire enumeration. To allow the collection to be accessed by multiple threads for reading and writing, you must implement your own synchronization.</p>
     */
    @ApiMarker
    public static class Enumerator<T> extends Struct<Enumerator<T>> implements IDisposable, IGenericEnumerator<T> {
        private List<T> list;
        private int index;
        private int version;
        private T current;

        public Enumerator() {
            this.list = new List<T>();
        }

        /**
         * Takes the version when created. Any later change bumps the list's version and makes
         * hasNext() and reset() throw.
         */
        Enumerator(List<T> list) {
            this();
            this.list = list;
            this.version = list.getVersion();
        }

        @Override
        public void dispose() {
        }

        private void checkVersion() {
            if (version != list.getVersion()) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }
        }

        /**
         * This enumerator follows a move-next style: hasNext() advances the index and loads
         * current, and next() only returns current. A Java for-each loop works because it calls
         * hasNext() once before each next(). Calling hasNext() twice skips an element, and calling
         * next() twice returns the same element.
         */
        @Override
        public boolean hasNext() {
            if (version == list.getVersion()) {
                if (index < 0) {
                    return false;
                } else if (index < list.size()) {
                    current = list.get_Item(index++);
                    return true;
                } else {
                    // past the end: reset current to the default value of its type
                    if (current != null) {
                        // Only a non-null current is reset. A null current stays null.
                        current = (T) TypeHelper.defaultValueOf(current.getClass());
                    }

                    return false;
                }
            } else {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }

        }


        /**
         * Resetting index does not clear current. The version check runs first, so a changed list
         * cannot be re-enumerated.
         */
        @Override
        public void reset() {
            checkVersion();
            index = 0;

        }

        /**
         * next() never advances. After hasNext() has returned false, index stays at size, so
         * next() still passes the check and returns the reset current.
         */
        @Override
        public T next() {
            if (index < 0 || index >= list.size() + 1) {
                throw new InvalidOperationException("Enumeration has either not started or has already finished.");
            }
            return current;
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        /**
         * The copy shares the same list but has its own cursor state, so the two enumerators then
         * advance independently.
         */
        @Override
        public void CloneTo(Enumerator<T> that) {
            that.list = this.list;
            that.index = this.index;
            that.version = this.version;
            that.current = this.current;
        }

        @Override
        public Enumerator<T> Clone() {
            Enumerator<T> copy = new Enumerator<T>();
            CloneTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return Clone();
        }

        private boolean equalsState(Enumerator<T> other) {
            return ArrayComparer.areEqual(other.list, this.list)
                    && other.index == index
                    && other.version == version
                    && ArrayComparer.areEqual(other.current, current)
                    ;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ArrayComparer.referenceEquals(null, obj))
                return false;
            if (ArrayComparer.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof Enumerator))
                return false;
            return equalsState((Enumerator<T>) obj);
        }

        @SuppressWarnings("rawtypes")
        public static boolean equals(Enumerator obj1, Enumerator obj2) {
            return obj1.equals(obj2);
        }

        @Override
        public int hashCode() {
            int result = list != null ? list.hashCode() : 0;
            result = 31 * result + index;
            result = 31 * result + version;
            result = 31 * result + (current != null ? current.hashCode() : 0);
            return result;
        }
    }

}
