package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Sticks together a {@code T} array with a start index and count
 * that further defines a sub-range... or segment... of the array.
 * Note that in Java referenced object arrays and most object classes are mutable.
 * <p/>
 * Example:
 * <p/>
 * <code>
 * ArraySegment<String> segment1 = new ArraySegment<String>(array);
 * ArraySegment<String> segment2 = new ArraySegment<String>(array, 2, array.length -2);
 * </code>
 *
 * @param &lt;T&gt; element type.
 */
public class ArraySegment<T> extends ChartObjectBase {

    /**
     * Initializes empty array segment.
     */
    public ArraySegment() {
    }

    /**
     * Initializes a new instance of the 'T" array segment.
     *
     * @param array An produced 'T' array.
     */
    public ArraySegment(T[] array) {

        if (array == null)
            throw new ArgumentNullException("array");

        this.array = array;
        this.offset = 0;
        // The segment covers the whole array: offset 0 and count equal to the length.
        count = ArrayUtil.wrap(array).length();
    }

    /**
     * Initializes a new instance of the 'T" array segment.
     *
     * @param array  An produced 'T' array.
     * @param offset The index at which the segment begins.
     * @param count  The number of elements that the segment contains.
     */
    public ArraySegment(T[] array, int offset, int count) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required");

        // Written as length - offset < count rather than offset + count > length; both values are
        // already non-negative here, so the check cannot overflow int. Example: length 10 and
        // offset 4 allow a count of at most 6.
        if (ArrayUtil.wrap(array).length() - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection");

        this.array = array;
        this.offset = offset;
        this.count = count;
    }

    /**
     * Gets the array.
     *
     * @return The array.
     */
    public T[] getArray() {
        return array;
    }

    /**
     * Gets the offset.
     *
     * @return The offset.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Gets the count.
     *
     * @return The count.
     */
    public int getCount() {
        return count;
    }

    /**
     * Serves as a hash function for a particular type.
     *
     * @return A hash code for the current instance.
     */
    @Override
    public int hashCode() {
        // Offset and count are combined by XOR, so segments (2, 5) and (5, 2) over one array
        // contribute the same bits.
        return ArrayUtil.wrap(array).hashCode() ^ offset ^ count;
    }

    /**
     * Checks if object is array segment with same array, offset and count.
     *
     * @param obj An object for comparison.
     * @return {@code true} if object is array segment with same array, offset and count; otherwise, it is {@code false}.
     */
    @Override
    public boolean equals(Object obj) {
        return ValueConverter.isInstanceOf(obj, ArraySegment.class) &&
                Equals((ArraySegment) obj);
    }

    /**
     * Indicates whether this array segment is equal to another array segment object.
     *
     * @param obj An object to compare with this object.
     * @return {@code true} if the current object is equal to the other parameters; otherwise, it is {@code false}.
     */
    public boolean Equals(ArraySegment<T> obj) {
        // The array is compared by reference, not by contents: two segments over distinct arrays
        // with equal elements are not equal. obj must not be null.
        return obj.array == array && obj.offset == offset && obj.count == count;
    }

    /**
     * Indicates whether arrays segments are equal.
     *
     * @param left  An object to compare with right argument.
     * @param right An object to compare with left argument.
     * @return {@code true} if parameters are equal; otherwise, it is {@code false}.
     */
    public static <T> boolean opEquality(ArraySegment<T> left, ArraySegment<T> right) {
        // The copy shares right's array reference, offset and count, so the result matches
        // left.Equals(right). Neither argument may be null.
        return left.Equals(right.copySegment());
    }

    /**
     * Indicates whether arrays segments are not equal.
     *
     * @param left  An object to compare with right argument.
     * @param right An object to compare with left argument.
     * @return {@code true} if parameters are not equal; otherwise, it is {@code false}.
     */
    public static <T> boolean opInequality(ArraySegment<T> left, ArraySegment<T> right) {
        return !opEquality(left, right);
    }

    /**
     * Initializes the fields of the specified instance with values copied from the current instance.
     *
     * @param obj An object to copy state to.
     */
    public void CloneTo(ArraySegment obj) {
        // Only the reference is copied, never the elements, so both segments view and mutate the
        // same array.
        obj.array = array;
        obj.offset = offset;
        obj.count = count;
    }

    /**
     * Creates shallow copy of this array segment.
     *
     * @return A copy of this array segment instance.
     */
    public ArraySegment copySegment() {
        // The default constructor leaves the array null and the count 0 until CloneTo fills them
        // in.
        ArraySegment copy = new ArraySegment();
        CloneTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copySegment();
    }

    /**
     * Indicates whether arrays segments are equal.
     *
     * @param left  An object to compare with right argument.
     * @param right An object to compare with left argument.
     * @return {@code true} if parameters are equal; otherwise, it is {@code false}.
     */
    public static boolean Equals(ArraySegment left, ArraySegment right) {
        return left.Equals(right);
    }

    private T[] array;

    private int offset;

    private int count;

    @Override
    public Object Clone() {
        return copySegment();
    }

    @Override
    public void CloneTo(Object obj) {
        CloneTo((ArraySegment) obj);
    }
}
