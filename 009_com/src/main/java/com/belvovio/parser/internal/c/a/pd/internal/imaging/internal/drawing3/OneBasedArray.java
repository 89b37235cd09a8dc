package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.Types;

// Fixed-size array whose valid indexes run from 1 to its length.
public class OneBasedArray<T> {
    /**
     * Kept so out-of-range reads can return this type's default value.
     */
    private final Class<T> elementType;
    private final T[] items;

    @SuppressWarnings("unchecked")
    public OneBasedArray(Class elementType, int length) {
        this.elementType = elementType;
        items = (T[]) Types.newArray(elementType, length);
    }

    // Reading outside the range yields the element type's default value instead of failing.
    public final T getItem(int index) {
        if (!isIndexValid(index)) {
            return (T) Types.defaultValue(elementType);
        }

        // Index 1 maps to items[0] and index length to items[length - 1].
        return items[index - 1];
    }

    public final void setItem(int index, T value) {
        // Unlike reads, writes outside 1..length fail instead of being ignored.
        if (!isIndexValid(index)) throw new ArgumentOutOfRangeException();
        items[index - 1] = value;
    }

    private boolean isIndexValid(int index) {
        return index > 0 && index <= items.length;
    }
}
