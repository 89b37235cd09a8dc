package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.engine.core.graphics.common.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Array with 1-based indexing.
 *
 * @param <T> Element type.
 */
public class OneBasedArray<T> {
    /*
     * Declare fields.
     */
    private final T[] _items;
    /**
     * Kept so that a read at an invalid index can return the default value for the element type.
     */
    private final Class<T> _itemType;

    /**
     * Creates array with 1-based indexing.
     *
     * @param itemType Element type.
     * @param count    Number of elements.
     */
    @SuppressWarnings("unchecked")
    public OneBasedArray(Class itemType, int count) {
        _itemType = itemType;
        _items = (T[]) (Object[]) TypeHelper.CastTo(itemType, new int[]{count});
    }

    /**
     * Retrieves item at specified 1-based index.
     * Returns zero-equivalent if item can not be retrieved.
     *
     * @param index 1-based index
     * @return Item or zero-equivalent if item can not be retrieved.
     */
    @SuppressWarnings("unchecked")
    public final T getItem(int index) {
        // Reads never throw: an index of 0, a negative index or one past the end returns the
        // type's default value.
        if (!isValidIndex(index))
            return (T) TypeHelper.getDefaultValue(_itemType);

        // Index 1 maps to slot 0, so with count 3 the valid indexes are 1, 2 and 3.
        return _items[index - 1];
    }

    /**
     * Sets item value at specified 1-based index.
     *
     * @param index Item index.
     * @param value Item value.
     */
    public final void setItem(int index, T value) {
        // Writes, unlike reads, reject an out-of-range index so that no value is silently dropped.
        if (!isValidIndex(index))
            throw new ArgumentOutOfRangeException2();

        _items[index - 1] = value;
    }

    private boolean isValidIndex(int index) {
        // The upper bound is inclusive because indexing starts at 1.
        return index > 0 && index <= _items.length;
    }
}
