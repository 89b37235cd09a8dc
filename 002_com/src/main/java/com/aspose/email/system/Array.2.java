package com.aspose.email.system;

import com.aspose.email.internal.lang.ObjectExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.util.SystemType;
import com.aspose.email.internal.lang.IArrayBase;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ArrayTypeMismatchException;
import com.aspose.email.system.exceptions.InvalidCastException;
import com.aspose.email.system.exceptions.RankException;

public abstract class Array implements IArrayBase, ICollection, IEnumerable, IList {

    /**
     * Copies a range of elements from an Array starting at the specified source
     * index and pastes them to another Array starting at the specified
     * destination index. The length and the indexes are specified as 32-bit
     * integers.
     *
     * @param sourceArray The Array that contains the data to copy.
     * @param sourceIndex A 32-bit integer that represents the index in the
     * sourceArray at which copying begins.
     * @param destinationArray The Array that receives the data.
     * @param destinationIndex A 32-bit integer that represents the index in the
     * destinationArray at which storing begins.
     * @param length A 32-bit integer that represents the number of elements to
     * copy.
     */
    public static void copy(Array sourceArray, int sourceIndex,
                            Array destinationArray, int destinationIndex,
                            int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException(
                    ExceptionMessages.get(
                            ""));
        }

        if (destinationArray == null) {
            throw new ArgumentNullException(
                    ExceptionMessages.get(
                            ""));
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException(
                    ExceptionMessages.get(
                            ""),
                    ExceptionMessages.get(
                            ""));
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException(
                    ExceptionMessages.get(
                            ""),
                    ExceptionMessages.get(
                            ""));
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException(
                    ExceptionMessages.get(
                            ""),
                    ExceptionMessages.get(
                            ""));
        }

        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException(
                    ExceptionMessages.get(
                            ""));
        }

        if (destinationIndex > destinationArray.getLength() - length) {
            String msg = StringExtensions.concat(new String[]{
                    ExceptionMessages.get(
                            ""),
                    ExceptionMessages.get("")});
            throw new ArgumentException(msg, StringExtensions.Empty);
        }

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException(
                    ExceptionMessages.get(
                            ""));
        }

        Class sourceElementType = sourceArray.getArrayInfo().elementType;
        Class destElementType = destinationArray.getArrayInfo().elementType;
        boolean structs = Struct.class.isAssignableFrom(sourceElementType);

        if (!structs && sourceArray.getRank() == 1
                && copyDirect(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }

        // Overlapping ranges of the same storage are copied through a temporary array
        if (ObjectExtensions.referenceEquals(Array.unboxing(sourceArray), Array.unboxing(destinationArray))
                && isOverlapping(sourceIndex, destinationIndex, length)) {
            Array slice = createInstance(com.aspose.email.internal.util.TypeResolver.getType(sourceElementType), length);
            copyElements(sourceArray, sourceIndex, slice, 0, length, structs);
            copyElements(slice, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, structs);
        }
    }

    public static <T> void copyInternal(Array sourceArray, int sourceIndex,
			Array destinationArray, int destinationIndex,
			int length, ElementInitializer<T> elementInitializer) {
        if (sourceArray == null) {
            throw new ArgumentNullException(
                    ExceptionMessages.get(
                            ""));
        }

        if (destinationArray == null) {
            throw new ArgumentNullException(
                    ExceptionMessages.get(
                            ""));
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException(
                    ExceptionMessages.get(
                            ""),
                    ExceptionMessages.get(
                            ""));
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException(
                    ExceptionMessages.get(
                            ""),
                    ExceptionMessages.get(
                            ""));
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException(
                    ExceptionMessages.get(
                            ""),
                    ExceptionMessages.get(
                            ""));
        }

        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException(
                    ExceptionMessages.get(
                            ""));
        }

        if (destinationIndex > destinationArray.getLength() - length) {
            String msg = StringExtensions.concat(new String[]{
                    ExceptionMessages.get(
                            ""),
                    ExceptionMessages.get("")});
            throw new ArgumentException(msg, StringExtensions.Empty);
        }

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException(
                    ExceptionMessages.get(
                            ""));
        }

        Class sourceElementType = sourceArray.getArrayInfo().elementType;
        Class destElementType = destinationArray.getArrayInfo().elementType;
        boolean structs = Struct.class.isAssignableFrom(sourceElementType);

        if (!structs && sourceArray.getRank() == 1
                && copyDirect(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }

        // Overlapping ranges of the same storage are copied through a temporary array
        if (ObjectExtensions.referenceEquals(Array.unboxing(sourceArray), Array.unboxing(destinationArray))
                && isOverlapping(sourceIndex, destinationIndex, length)) {
            Array slice = createInstanceInternal(com.aspose.email.internal.util.TypeResolver.getType(sourceElementType).getRuntimeClass(), length, elementInitializer);
            copyElements(sourceArray, sourceIndex, slice, 0, length, structs);
            copyElements(slice, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, structs);
        }
    }
    
    private static boolean isOverlapping(int sourceIndex, int destinationIndex, int length) {
        return sourceIndex < destinationIndex && sourceIndex + length > destinationIndex ||
                destinationIndex < sourceIndex && destinationIndex + length > sourceIndex;
    }

    private static void copyElements(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex,
                                     int length, boolean structs) {
        try {
            if (!structs) {
                for (int i = 0; i < length; i++) {
                    destinationArray.setValueImpl(sourceArray.getValueImpl(sourceIndex + i), destinationIndex + i);
                }
            } else {
                for (int i = 0; i < length; i++) {
                    destinationArray.setValueImpl(((Struct) sourceArray.getValueImpl(sourceIndex + i)).Clone(),
                                                  destinationIndex + i);
                }
            }
        } catch (Exception e) {
            Class sourceElementType = sourceArray.getArrayInfo().elementType;
            Class destElementType = destinationArray.getArrayInfo().elementType;
            if (sourceElementType.equals(Object.class)) {
                throw new InvalidCastException();
            }

            SystemType sourceType = com.aspose.email.internal.util.TypeResolver.getType(sourceElementType);
            SystemType destType = com.aspose.email.internal.util.TypeResolver.getType(destElementType);

            throw new ArrayTypeMismatchException(StringExtensions.format(
                    ResourceStrings.get(""),
                    new Object[]{sourceType.getName(), destType.getName()}));
        }

    }


    public static void copy(Array sourceArray, long sourceIndex,
                            Array destinationArray, long destinationIndex,
                            long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException(
                    ResourceStrings.get(
                            ""));
        }

        if (destinationArray == null) {
            throw new ArgumentNullException(
                    ResourceStrings.get(
                            ""));
        }

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException(
                    ResourceStrings.get(
                            ""),
                    ResourceStrings.get(
                            ""));
        }

        if (destinationIndex < Integer.MIN_VALUE
                || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException(
                    ResourceStrings.get(
                            ""),
                    ResourceStrings.get(
                            ""));
        }

        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException(
                    ResourceStrings.get(
                            ""),
                    ResourceStrings.get(
                            ""));
        }

        copy(sourceArray,
             (int) sourceIndex,
             destinationArray,
             (int) destinationIndex,
             (int) length);
    }

    public static void copy(Array sourceArray, Array destinationArray,
                            long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException(
                    NullArgumentMessages.get(
                            ""),
                    NullArgumentMessages.get(
                            ""));
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    private static boolean copyDirect(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex,
                                      int length) {
        if (com.aspose.email.internal.reflection.ClassHelper.isCompatible(sourceArray.getArrayInfo().elementType, destinationArray.getArrayInfo().elementType)) {
            System.arraycopy(Array.unboxing(sourceArray), sourceIndex, Array.unboxing(destinationArray), destinationIndex, length);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies all the elements of the current one-dimensional array to the
     * specified one-dimensional array starting at the specified destination
     * array index. The index is specified as a 32-bit integer.
     *
     * @param array The one-dimensional array that is the destination of the
     * elements copied from the current array.
     * @param index A 32-bit integer that represents the index in 'array' at
     * which copying begins.
     * @throws ArgumentException The number of elements in the source Array is
     * greater than the number of elements that can be contained in the
     * destination array.
     */
    @Override
    public void copyTo(Array array, int index) {
        if (array == null)
            throw new ArgumentNullException(
                    ResourceStrings.get(
                            ""));
        else if (this.getRank() > 1)
            throw new RankException(
                    ResourceStrings.get(
                            ""));
        else if (index + this.getLength(0) > array.getLowerBound(0)
                + array.getLength(0)) {
            throw new ArgumentException(
                    StringExtensions.concat(new String[]{
                            ResourceStrings.get(
                                    ""),
                            ResourceStrings.get(
                                    ""),
                            ResourceStrings.get(
                                    "")}));
        } else if (array.getRank() > 1)
            throw new RankException(
                    ResourceStrings.get(
                            ""));
        else if (index < 0)
            throw new ArgumentOutOfRangeException(
                    ResourceStrings.get(
                            ""),
                    ResourceStrings.get(
                            ""));

        Array.copy(this, this.getLowerBound(0), array, index, this.getLength(0));
    }

    public void copyTo(Array array, long index) {
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException(
                    TimeSpanMessages.get(
                            ""),
                    TimeSpanMessages.get(
                            ""));
        }

        copyTo(array, (int) index);
    }

    /**
     * Searches for the specified object and returns the index of the first
     * occurrence within the entire one-dimensional Array.
     *
     * @param array The one-dimensional Array to search.
     * @param value The object to locate in 'array'.
     * @return The index of the first occurrence of value in array, if found; otherwise, -1.
     */
    public static int indexOf(Array array, Object value) {
        if (array == null) {
            throw new ArgumentNullException(
                    ExceptionMessages.get(""));
        }

        return indexOf(array, value, 0, array.getLength());
    }

    /**
     * Searches for the specified object and returns the index of the first
     * occurrence within a range of elements in a one-dimensional Array.
     *
     * @param array {@code Array}  to search.
     * @param value {@code Object}  to locate in array.
     * @param startIndex The starting index of the range to search.
     * @return The index of the first occurrence of value within the range of elements in array that starts at startIndex and extends to the end of the array, if found; otherwise, -1.
     */
    public static int indexOf(Array array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException(
                    NullArgumentMessages.get(""));
        }

        return indexOf(array, value, startIndex, array.getLength() - startIndex);
    }

}
