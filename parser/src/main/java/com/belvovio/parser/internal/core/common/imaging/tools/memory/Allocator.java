package com.belvovio.parser.internal.core.common.imaging.tools.memory;

/**
 * Base interface for objects creating array instances.
 */
public interface Allocator {

    //-------------------------------------------------------------------------------------------------------------------------------
    //
    //     Methods
    //
    //-------------------------------------------------------------------------------------------------------------------------------

    /**
     * <p>
     * Returns an array of requested number of elements. Actual length of returned array may
     * be less than requested. If there is not enough memory to allocate requested number of elements,
     * an array of {@link Integer#MAX_VALUE} or less number of elements may be returned.
     * </p>
     * <p>
     * If type {@code T} is a value type, given array is filled with default values. If
     * type {@code T} is a class, given array contains only <b>null</b> values.
     * </p>
     *
     * @param <T> The type of value to store in array.
     * @param elementType The element type.
     * @param count The requested number of elements.
     * @return The resulting array.
     */
    public <T> T[] allocateArray(Class<T> elementType, long count);

    /**
     * Creates an array of count elements of elementType and returns it typed as T rather than T[],
     * so implementations can return primitive arrays as well.
     */
    public <T> T newArrayInstance(Class elementType, long count);


    /**
     * Allocates one flat array meant to hold rows by columns elements; the block's reported rows
     * and columns may be smaller than requested.
     */
    public <T> ArrayBlock<T> allocateBlock(Class<T> elementType, int rows, int columns);


    /**
     * Tells whether count elements fit within this allocator's limits.
     */
    public boolean canAllocate(long count);
}
