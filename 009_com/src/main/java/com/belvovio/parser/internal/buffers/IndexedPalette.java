/*
 * Palette over an array of ARGB ints. The constructor scans alpha once to set the opaque flag and
 * to pick the color-to-index lookup used by getPixel. getColorIndex returns the color stored at a
 * checked position, and getPalette returns a fresh copy, so callers cannot change the entries
 * through it.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.graphics.imaging.engine.contracts.RgbPalette;
import com.belvovio.parser.internal.core.graphics.imaging.engine.support.ArrayFactory;
import com.belvovio.parser.internal.core.graphics.imaging.engine.support.ArrayPaletteLookup;

public final class IndexedPalette implements RgbPalette
{
  private int[] entries;
  private PaletteIndexer lookup;
  private boolean premultiplied;
  private boolean opaque;

  public IndexedPalette(int[] paramArrayOfInt, boolean premultiplied) {
    initialize(paramArrayOfInt, premultiplied);
  }

  public IndexedPalette(int[] paramArrayOfInt) {
    this(paramArrayOfInt, false);
  }

  private void initialize(int[] entries, boolean premultiplied) {
    boolean opaque = true;

    for (int num1 : entries) {
      // Alpha is the top byte. A single entry below 255, such as 0x80FF0000, marks the whole
      // palette non-opaque and stops the scan. An empty array stays opaque and so goes to
      // PaletteIndexer, which rejects it.
      if ((num1 >> 24 & 0xFF) != 255) {
        opaque = false;
        break;
      }
    }

    // Fully opaque palettes use the octree index, others a plain lookup
    this.lookup = (opaque ? new PaletteIndexer(entries) : new ArrayPaletteLookup(entries));

    // The caller's array is stored as is, not copied.
    this.entries = entries;
    this.premultiplied = premultiplied;
    this.opaque = opaque;
  }

  @Override
  public int getCount()
  {
    return this.entries.length;
  }

  @Override
  public int[] getPalette()
  {
    int[] arrayOfInt = ArrayFactory.createArray(this.entries.length);
    System.arraycopy(this.entries, 0, arrayOfInt, 0, this.entries.length);
    return arrayOfInt;
  }

  @Override
  public boolean isOpaque() {
    return this.opaque;
  }

  @Override
  public int getPixel(int paramInt) {
    return this.lookup.indexOf(paramInt);
  }

  @Override
  public int getColorIndex(int paramInt) {
    // Valid positions run from 0 to getCount() - 1.
    if ((paramInt >= this.entries.length) || (paramInt < 0))
      throw new ArgumentOutOfRangeException2("index", "The specified index lies out of the entries length.");
    return this.entries[paramInt];
  }
}
