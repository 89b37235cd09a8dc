package com.aspose.email.system;

import com.aspose.email.internal.collections.NaturalOrderComparator;
import com.aspose.email.internal.core.IArrayContract;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.RankException;

import java.util.Comparator;

/**
 * Provides methods for searching, sorting, and manipulating arrays.
 */
public abstract class Array implements IArrayContract, ICollection, IEnumerable, IList {

    /**
     * Sorts a range of keys, moving the matching items along with them.
     *
     * @param keys The keys to sort.
     * @param items The items that follow the keys, or null.
     * @param index The starting index of the range to sort.
     * @param length The length of the range to sort.
     * @param comparator The comparator to use, or null for the default one.
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length,
                                           Comparator<TKey> comparator) {
        if (keys == null) {
            throw new ArgumentNullException(ExceptionMessages.decode(""));
        }

        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((length < 0) ? ExceptionMessages.decode("")
                    : ExceptionMessages.decode(""),
                    ExceptionMessages.decode(""));
        }

        if (keys.length - index < length || (items != null && index > items.length - length)) {
            throw new ArgumentException(ExceptionMessages.decode(""));
        }

        if (comparator == null) {
            comparator = NaturalOrderComparator.getDefault();
        }

        if (length > 1) {
            if (comparator == null || comparator == (Comparator<TKey>) NaturalOrderComparator.getDefault()) {
                quickSort(keys, items, index, index + length - 1, NaturalOrderComparator.getDefault());
            } else {
                quickSort(keys, items, index, index + length - 1, comparator);
            }
        }
    }

    /**
     * Sorts keys[l..r] in place, swapping items in step when they are given.
     *
     * @param keys The keys to sort.
     * @param items The items that follow the keys, or null.
     * @param l The first index of the range.
     * @param r The last index of the range.
     * @param comparator The comparator to use.
     */
    private static <TKey, TValue> void quickSort(TKey[] keys, TValue[] items, int l, int r,
                                                 Comparator<TKey> comparator) {
        int iL = l;
        int iR = r;
        TKey p1 = keys[(iL + iR) / 2];
        do {
            while (comparator.compare(keys[iL], p1) < 0) {
                iL++;
            }

            while (comparator.compare(keys[iR], p1) > 0) {
                iR--;
            }
            if (iL <= iR) {
                TKey key = keys[iL];
                keys[iL] = keys[iR];
                keys[iR] = key;

                if (items != null) {
                    TValue item = items[iL];
                    items[iL] = items[iR];
                    items[iR] = item;
                }
                iL++;
                iR--;
            }
        } while (iL < iR);

        if (l < iR)
            quickSort(keys, items, l, iR, comparator);
        if (iL < r)
            quickSort(keys, items, iL, r, comparator);
    }


    /**
     * Sorts a range of elements in a one-dimensional {@link Array} using the specified comparator.
     *
     * @param array The one-dimensional array to sort.
     * @param items The one-dimensional array whose elements follow those of the sorted array, or null.
     * @param index The starting index of the range to sort.
     * @param length The length of the range to sort.
     * @param comparator The comparator to use when comparing elements, or null for the default one.
     */
    public static void sort(Array array, Array items, int index, int length, Comparator comparator) {
        if (array == null) {
            throw new ArgumentNullException(ArgumentMessages.decode(""));
        }

        if (array.getRank() != 1 || (items != null && items.getRank() != 1)) {
            throw new RankException(ArgumentMessages.decode(""));
        }

        if (items != null && array.getLowerBound(0) != items.getLowerBound(0)) {
            throw new ArgumentException(ArgumentMessages.decode(""));
        }

        if (index < array.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException((length < 0) ? ArgumentMessages.decode("")
                    : ArgumentMessages.decode(""),
                    ArgumentMessages.decode(""));
        }

        if ((array.getLength() - (index - array.getLowerBound(0))) < length ||
                (items != null && (index - items.getLowerBound(0)) > (items.getLength() - length))) {
            throw new ArgumentException(ArgumentMessages.decode(""));
        }

        if (length > 1) {
            Object arr = unboxing(array);
            Object itm = (items != null) ? unboxing(items) : null;

            Object[] objArray = (arr instanceof Object[]) ? ((Object[]) arr) : null;
            Object[] itmArray = null;

            if (objArray != null) {
                itmArray = (itm instanceof Object[]) ? ((Object[]) itm) : null;
            }

            if (comparator == null) {
                comparator = NaturalOrderComparator.getDefault();
            }

            if (objArray != null && (items == null || itmArray != null)) {
                quickSortObjects(objArray, itmArray, comparator, index, index + length - 1);
            } else {
                quickSortArrays(array, items, comparator, index, index + length - 1);
            }
        }
    }

    /**
     * Returns the index halfway between l and r without overflowing.
     */
    private static int middleIndex(int l, int r) {
        return l + ((r - l) >> 1);
    }

    /**
     * Swaps keys[a] and keys[b] (and the matching items) when keys[a] is greater than keys[b].
     */
    private static void swapIfGreater(Object[] keys, Object[] items, Comparator c, int a, int b) {
        try {
            if (a != b && c.compare(keys[a], keys[b]) > 0) {
                Object key = keys[a];
                keys[a] = keys[b];
                keys[b] = key;

                if (items != null) {
                    Object item = items[a];
                    items[a] = items[b];
                    items[b] = item;
                }
            }
        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), e);
        } catch (com.aspose.email.system.exceptions.Exception e) {
            throw new InvalidOperationException(ExceptionMessages.decode(""), e);
        }
    }

    /**
     * Sorts keys[l..r] in place with median-of-three quicksort, recursing into the smaller part.
     *
     * @param keys The keys to sort.
     * @param items The items that follow the keys, or null.
     * @param c The comparator to use.
     * @param l The first index of the range.
     * @param r The last index of the range.
     */
    private static void quickSortObjects(Object[] keys, Object[] items, Comparator c, int l, int r) {
        int iL = l;
        int iR = r;

        do {
            iL = l;
            iR = r;
            int middle = middleIndex(iL, iR);
            swapIfGreater(keys, items, c, iL, middle);
            swapIfGreater(keys, items, c, iL, iR);
            swapIfGreater(keys, items, c, middle, iR);
            Object o = keys[middle];
            do {
                try {
                    while (c.compare(keys[iL], o) < 0) {
                        iL++;
                    }

                    while (c.compare(o, keys[iR]) < 0) {
                        iR--;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException(NullArgumentMessages.decode(""), e);
                } catch (com.aspose.email.system.exceptions.Exception e) {
                    throw new InvalidOperationException(NullArgumentMessages.decode(""), e);
                }

                if (iL > iR) {
                    break;
                }

                if (iL < iR) {
                    Object key = keys[iL];
                    keys[iL] = keys[iR];
                    keys[iR] = key;

                    if (items != null) {
                        Object item = items[iL];
                        items[iL] = items[iR];
                        items[iR] = item;
                    }
                }
                ++iL;
                --iR;
            } while (iL <= iR);
            if (iR - l <= r - iL) {
                if (l < iR) {
                    quickSortObjects(keys, items, c, l, iR);
                }
                l = iL;
            } else {
                if (iL < r) {
                    quickSortObjects(keys, items, c, iL, r);
                }
                r = iR;
            }
        } while (l < r);
    }

    /**
     * Swaps the elements at a and b (and the matching items) when the element at a is greater.
     */
    private static void swapIfGreater(Array array, Array items, Comparator c, int a, int b) {
        try {
            if (a != b && c.compare(array.getValue(a), array.getValue(b)) > 0) {
                Object key = array.getValue(a);
                array.setValue(array.getValue(b), a);
                array.setValue(key, b);

                if (items != null) {
                    Object item = items.getValue(a);
                    items.setValue(items.getValue(b), a);
                    items.setValue(item, b);
                }
            }
        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException(ExceptionMessages.decode(""), e);
        } catch (com.aspose.email.system.exceptions.Exception e) {
            throw new InvalidOperationException(ExceptionMessages.decode(""), e);
        }
    }

    /**
     * Sorts the elements of array[l..r] in place through getValue/setValue.
     *
     * @param array The array to sort.
     * @param items The array whose elements follow those of the sorted array, or null.
     * @param c The comparator to use.
     * @param l The first index of the range.
     * @param r The last index of the range.
     */
    private static <T> void quickSortArrays(Array array, Array items,
                                            Comparator c, int l, int r) {
        int iL;
        int iR;

        do {
            iL = l;
            iR = r;
            int middle = middleIndex(iL, iR);
            swapIfGreater(array, items, c, iL, middle);
            swapIfGreater(array, items, c, iL, iR);
            swapIfGreater(array, items, c, middle, iR);
            Object o = array.getValue(middle);
            do {
                try {
                    while (c.compare(array.getValue(iL), o) < 0) {
                        iL++;
                    }

                    while (c.compare(o, array.getValue(iR)) < 0) {
                        iR--;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException(ArgumentMessages.decode(""), e);
                } catch (com.aspose.email.system.exceptions.Exception e) {
                    throw new InvalidOperationException(ArgumentMessages.decode(""), e);
                }

                if (iL > iR) {
                    break;
                }

                if (iL < iR) {
                    Object key = array.getValue(iL);
                    array.setValue(array.getValue(iR), iL);
                    array.setValue(key, iR);

                    if (items != null) {
                        Object item = items.getValue(iL);
                        items.setValue(items.getValue(iR), iL);
                        items.setValue(item, iR);
                    }
                }
                if (iL != Integer.MAX_VALUE)
                    ++iL;
                if (iR != Integer.MIN_VALUE)
                    --iR;
            } while (iL <= iR);
            if (iR - l <= r - iL) {
                if (l < iR) {
                    quickSortArrays(array, items, c, l, iR);
                }
                l = iL;
            } else {
                if (iL < r) {
                    quickSortArrays(array, items, c, iL, r);
                }
                r = iR;
            }
        } while (l < r);
    }

}
