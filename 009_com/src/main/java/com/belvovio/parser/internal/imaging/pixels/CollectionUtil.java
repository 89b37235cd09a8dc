package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.external.libs.imaging.system.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.external.libs.imaging.system.collections.Generic.ItemList;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class CollectionUtil {
    /**
     * A null collection counts as 0. Otherwise the whole enumerator is consumed to count its
     * items.
     */
    public static int countItems(IEnumerable items) {
        int result = 0;

        if (items == null) {
            return result;
        }

        Iterator iterator = items.getGenericEnumerator();
        while (iterator.hasNext()) {
            iterator.next();
            result++;
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] filterToArray(T[] items, ItemFilter<T> filter, Class<?> type) {
        ItemList newArray = new ItemList();
        Class<?> contextType = null;
        for (T eachItem : items) {
            if (filter.test(eachItem)) {
                // The result array takes the runtime class of the accepted items, or the input
                // array's element type when they differ. The type argument is used only when
                // nothing passes the filter.
                if (contextType == null) {
                    contextType = eachItem.getClass();
                } else if (!contextType.isInstance(eachItem)) {
                    contextType = items.getClass().getComponentType();
                }
                newArray.addItem((T) eachItem);
            }
        }
        if (contextType == null) {
            contextType = type;
        }
        T[] arr = (T[]) Array.newInstance(contextType, newArray.size());
        return (T[]) newArray.toArray(arr);
    }
}
