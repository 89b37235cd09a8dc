/*
 * Exposes an int array as an ImageSource: size, get and toArray read the array, indexOf asks a
 * PaletteIndex built over it, and the read-only flag is only stored and reported. The static copy
 * methods build a new instance over a fresh array taken from any ImageSource.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.compat.system.ArgumentOutOfRangeException2;

public final class ReadOnlyIntArray implements ImageSource
{
    private final PaletteIndex lookup;
    private final int[] entries;
    private final boolean readOnly;

    /**
     * The array is stored without copying, so later changes by the caller show through get and
     * toArray.
     */
    public ReadOnlyIntArray(int[] entries2, boolean readOnly2)
    {
        this.lookup = new PaletteIndex(entries2);
        this.entries = entries2;
        this.readOnly = readOnly2;
    }

    public ReadOnlyIntArray(int[] entriesArg)
    {
        this(entriesArg, false);
    }

    @Override
    public int size()
    {
        return entries.length;
    }

    // Returns a copy of the entries.
    @Override
    public int[] toArray()
    {
        int[] buffer = JpegDecoder.newIntArray(entries.length);
        System.arraycopy(entries, 0, buffer, 0, entries.length);
        return buffer;
    }

    @Override
    public boolean isReadOnly()
    {
        return readOnly;
    }

    public static ReadOnlyIntArray copyOf(ImageSource tuple, boolean readOnly)
    {
        ReadOnlyIntArray result = null;
        if (tuple != null)
        {
            // A null source yields null; otherwise the source's toArray result is copied into a
            // new buffer.
            int[] buffer = JpegDecoder.newIntArray(tuple.size());
            com.aspose.slides.compat.system.ArrayUtil.wrap(tuple.toArray()).copyTo(
                com.aspose.slides.compat.system.ArrayUtil.wrap(buffer), 0);
            result = new ReadOnlyIntArray(buffer, readOnly);
        }
        return result;
    }

    public static ReadOnlyIntArray copyPreservingFlag(ImageSource tuple)
    {
        // A null source passes false, and copyOf then returns null.
        return ReadOnlyIntArray.copyOf(tuple, tuple != null ? tuple.isReadOnly() : false);
    }

    @Override
    public int indexOf(int value)
    {
        // Delegates to the lookup's findNearestIndex.
        return lookup.findNearestIndex(value);
    }

    @Override
    public int get(int index)
    {
        // Valid indexes are 0 to length minus 1.
        if (index >= entries.length || index < 0)
        {
            throw new ArgumentOutOfRangeException2("index", "The specified index lies out of the entries length.");
        }
        return entries[index];
    }
}
