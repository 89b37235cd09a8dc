/*
 * Record holding an object index. render looks the index up with the painter's getObject, makes
 * the result the painter's current object, then runs the base render.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.records.bases.ShortRecord;

public final class SelectObjectRecord extends ShortRecord {

  @Override
  public int getType() {
    return 300;
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    p.setObject(p.getObject(this.value));
    super.render(p, context, level);
  }
}
