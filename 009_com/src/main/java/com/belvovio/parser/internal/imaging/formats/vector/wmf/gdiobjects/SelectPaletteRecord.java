/*
 * Record holding a palette index as its ShortRecord value. render passes that index to the
 * painter's selectPalette before the base render runs.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.records.bases.ShortRecord;

public final class SelectPaletteRecord extends ShortRecord {

  @Override
  public int getType() {
    return 496;
  }

  public SelectPaletteRecord() {
  }

  /**
   * Stores the index through ShortRecord for render to use.
   */
  public SelectPaletteRecord(int value) {
    super(value);
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    p.selectPalette(this.value);
    super.render(p, context, level);
  }
}
