/*
 * Record holding one object index as its ShortRecord value. Rendering passes that index to the
 * painter's deleteObject, then runs the base render.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.records.bases.ShortRecord;

public final class DeleteObjectRecord extends ShortRecord {

  public DeleteObjectRecord() {
  }

  /**
   * The index is kept by ShortRecord until render uses it.
   */
  public DeleteObjectRecord(int index) {
    super(index);
  }

  @Override
  public int getType() {
    return 301;
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    p.deleteObject(this.value);
    super.render(p, context, level);
  }
}
