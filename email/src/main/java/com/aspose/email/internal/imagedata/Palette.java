/*
 * Wraps an array of ARGB entries as a CoderState. Counts, copies and per-index lookups read the
 * array directly, while findSymbol builds a NearestColorFinder on its first call and reuses it
 * afterwards.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.system.Array;

public final class Palette implements com.aspose.email.internal.codec.CoderState {


    private final int[] argbEntries;
    private NearestColorFinder colorIndex;
    private final boolean hasAlpha;


    public Palette(int[] entries) {
        this(entries, false);
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it show through, except in
     * a finder that is already built.
     */
    public Palette(int[] entries, boolean hasAlpha) {
        if (entries == null) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("argb32Entries");
            }
        }

        this.argbEntries = entries;
        this.colorIndex = null;
        this.hasAlpha = hasAlpha;

    }

    public Palette(com.aspose.email.internal.drawing.Color2[] entries, boolean hasAlpha) {
        this(PixelFormats.toIntArray(entries), hasAlpha);
    }

    @Override
    public final int getCount() {
        return this.argbEntries.length;
    }

    /**
     * Returns a fresh copy, so callers cannot alter the stored entries.
     */
    @Override
    public final int[] getCodes() {
        int[] argbEntriesCopy = new int[this.argbEntries.length];
        System.arraycopy(this.argbEntries, 0, argbEntriesCopy, 0, this.argbEntries.length);
        return argbEntriesCopy;
    }

    /**
     * Converts each entry with Color2.fromArgb and copies the result into the matching element of
     * a newly created array.
     */
    @Override
    public final com.aspose.email.internal.drawing.Color2[] getTables() {
        com.aspose.email.internal.drawing.Color2[] columns = (com.aspose.email.internal.drawing.Color2[]) (Object[]) Array.unboxing(Array.createInstance(com.aspose.email.internal.runtime.Operators.typeOf(com.aspose.email.internal.drawing.Color2.class), this.argbEntries.length));
        for (int x = 0; x < columns.length; x++) {
            com.aspose.email.internal.drawing.Color2.fromArgb(this.argbEntries[x]).copyTo(columns[x]);
        }

        return columns;
    }

    /**
     * Reports the hasAlpha flag given to the constructor.
     */
    @Override
    public final boolean isFinished() {
        return hasAlpha;
    }

    /**
     * Returns the index of a close entry, ignoring alpha; with an empty palette, the finder's
     * constructor throws here.
     */
    @Override
    public final int findSymbol(int key) {
        buildIndex();
        return colorIndex.findNearest(key);
    }

    /**
     * Returns the ARGB value stored at index and rejects indexes outside 0 to count minus one.
     */
    @Override
    public final int getLength(int index) {
        if (index >= this.argbEntries.length || index < 0) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("index",
                        "The specified index lies out of the entries length.");
            }
        }

        return argbEntries[index];
    }


    private void buildIndex() {
        if (colorIndex != null) {
            return;
        }

        colorIndex = new NearestColorFinder(argbEntries);
    }
}
