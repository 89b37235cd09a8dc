package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.runtime.Disposable;

import java.util.Iterator;

/**
 * Collection helper.
 */
public final class CollectionHelper {
    /**
     * Rotates collection to right.<p>Note: Items will be swaped in original collection.</p>
     *
     * @param collection The collection. Can't be <b>null</b>.
     * @param num Number of positions.
     * @throws ArgumentNullException2 <paramref name="collection"/>
     *                                is <b>null</b>.
     */
    public static <T> void rotateRight(ItemList<T> collection,
                                       int num) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }

        int count = collection.size();

        int startIndex = count - 1;

        // Each step moves the last item to the front, so [a, b, c] rotated by 1 becomes [c, a, b].
        // A num of 0 or less leaves the list unchanged.
        for (int i = 0; count > 0 && i < num; i++) {
            Object item = collection.get_Item(startIndex);

            collection.removeAt(startIndex);

            collection.insertItem(0, (T) item);
        }
    }

    /**
     * Rotates collection to left.<p>Note: Items will be swaped in original collection.</p>
     *
     * @param collection The collection. Can't be <b>null</b>.
     * @param num        Number of positions.
     * @throws ArgumentNullException2 <paramref name="collection"/>
     *                                is <b>null</b>.
     */
    public static <T> void rotateLeft(ItemList<T> collection,
                                      int num) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }

        int count = collection.size();

        int startIndex = count - 1;

        // Each step moves the first item to index count - 1, which after the removal is the end.
        // [a, b, c] rotated by 1 becomes [b, c, a].
        for (
                int i = 0; count > 0 && i < num; i++) {
            Object item = collection.get_Item(0);

            collection.removeAt(0);

            collection.insertItem(startIndex, (T) item);
        }
    }

    /**
     * Copies all items from collection to array.
     *
     * @param collection The collection.
     * @return Array contains the same items as sourse collection contains.
     * @throws ArgumentNullException2 <paramref name="collection"/>
     *                                is <b>null</b>.
     */
    public static Object[] toArray2(IEnumerable<Object> collection) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }

        return new ItemList<Object>(collection).toArray(new Object[0]);
    }

    /**
     * Finds first item that matches specified predicate.
     *
     * @param type        Type of collection item.
     * @param collection  The collection. Cant't be <b>null</b>.
     * @param predicate   The predicate. Can't be <b>null</b>.
     * @param result      The result item.
     * @return <b>true</b> if item is found; otherwise, <b>false</b>.
     * @throws ArgumentNullException2 <paramref name="collection"/>
     *                                is <b>null</b>. Or <paramref name="predicate"/> is <b>null</b>.
     */
    public static <T> boolean findFirst(Class<T> type,
                                        T[] collection,
                                        Functions.Func1<T, Boolean> predicate,
                                        T[] result) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }
        if (predicate == null) {
            throw new ArgumentNullException2("predicate");
        }

        // The scan stops at the first item the predicate accepts, so later matches are never
        // tested.
        for (Object t : collection) {

            if (predicate.invoke((T) t)) {
                result[0] = (T) t;
                return true;
            }
        }

        result[0] = TypeHelper.<T>defaultValue(type);
        return false;
    }





    /**
     * Determines whether collection has at least one item that
     * matches specified predicate.
     * @param collection The collection. Can't be <b>null</b>.
     * @param predicate The predicate. Can't be <b>null</b>.
     * @return <b>true</b> if an item matches the predicate; otherwise, <b>false</b>.
     * @throws ArgumentNullException2 <paramref name="collection"/>
     * is <b>null</b>. Or <paramref name="predicate"/> is <b>null</b>.
     */
    public static <T> boolean anyMatch(
            IEnumerable<T> collection,
            Functions.Func1<T, Boolean> predicate)
    {
        if (collection == null) throw new ArgumentNullException2("collection");
        if (predicate == null) throw new ArgumentNullException2("predicate");

        Iterator<T> enumerator = collection.getGenericEnumerator();

        try
        {
            while (enumerator.hasNext())
            {
                if (predicate.invoke(enumerator.next()))
                {
                    return true;
                }
            }

            return false;
        }
        finally
        {
            if (TypeHelper.IsInstance(enumerator, Disposable.class))
            {
                ((Disposable)enumerator).dispose();
            }
        }
    }




    /**
     * Applies action to the each item of collection.
     * @param collection The collection. Can't be <b>null</b>.
     * @param action The action to perform. Can't be <b>null</b>.
     * @throws ArgumentNullException2 <paramref name="collection"/>
     * is <b>null</b>. Or <paramref name="action"/> is <b>null</b>.
     */
    public static <T> void forEachItem(
            Iterable<T> collection,
            Callback<T> action)
    {
        if (collection == null) throw new ArgumentNullException2("collection");
        if (action == null) throw new ArgumentNullException2("visit");

        for (T item : collection)
        {
            action.invoke(item);
        }
    }
}
