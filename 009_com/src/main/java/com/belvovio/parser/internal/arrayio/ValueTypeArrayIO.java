package com.belvovio.parser.internal.arrayio;

import com.belvovio.parser.internal.core.shared.platform.system.valuetypes.ValueTypeCopier;

import java.nio.ByteBuffer;

/**
 * Stores arrays of value types by delegating each element
 * to a ValueTypeCopier for saving and loading.
 * @param <T> ValueType of the array.
 */
class ValueTypeArrayIO<T> extends ArraySaverLoader {
    private final ValueTypeCopier copier;

    /**
     * A null copier is rejected here rather than on first use.
     */
    ValueTypeArrayIO(ValueTypeCopier copier) {
        if(copier == null) throw new NullPointerException("ValueTypeCopier must not be null!");
        this.copier = copier;
    }

    @Override
    public void save(Object array, ByteBuffer buffer) {
        T[] typedArray = (T[]) array;
        for(T obj : typedArray) {
            // Each element is written by the shared copier in array order.
            copier.save(obj, buffer);
        }
    }

    @Override
    public void load(Object array, ByteBuffer buffer) {
        T[] typedArray = (T[]) array;
        for(T obj : typedArray) {
            // Loads into the objects already in the array; the array references themselves are
            // never replaced.
            copier.load(obj, buffer);
        }
    }
}
