/*
 * Palette record that copies its whole payload, as given by length, into a byte array. On render
 * it hands that array to the painter's setRawData.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.records.bases.Record;

import java.io.IOException;

public final class PaletteRecord extends Record {

  byte[] paletteEntries;

  @Override
  public int getType() {
    return 247;
  }

  @Override
  public void read(byte[] data, int start, int length) throws ImageCodecException, IOException {
    // Bounds are checked before allocating. Writing the test as length > data.length - start
    // avoids the int overflow that start + length could hit. A length of 0 gives an empty array.
    if (length < 0 || start < 0 || start > data.length || length > data.length - start) {
      throw new ImageCodecException("META_CREATEPALETTE record data is too short.");
    }
    this.paletteEntries = new byte[length];

    int index = 0;
    while (index < length) {
      this.paletteEntries[index] = data[start + index];
      index++;
    }
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    p.setRawData(this.paletteEntries);
    super.render(p, context, level);
  }
}
