/*
 * Record that parses a CurveData from its bytes. On render it passes that object to the painter's
 * embed method before the base render runs.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.objects.CurveData;
import com.belvovio.parser.internal.records.bases.Record;

import java.io.IOException;

public final class EmbeddedObjectRecord extends Record {

  /**
   * Filled by the constructor or anew on each read. It stays null after the default constructor
   * until read is called.
   */
  CurveData embeddedObject;

  public EmbeddedObjectRecord() {
  }

  public EmbeddedObjectRecord(CurveData embeddedObject) {
    this.embeddedObject = embeddedObject;
  }

  @Override
  public void read(byte[] data, int start, int length) throws ImageCodecException, IOException {
    this.embeddedObject = new CurveData();
    // CurveData.read returns how many bytes it consumed.
    int numBytes = this.embeddedObject.read(data, start);
    start = start + numBytes;
  }

  @Override
  public int getType() {
    return 1791;
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    // The Object cast makes the call resolve to an embed overload taking Object.
    p.embed((Object) this.embeddedObject);
    super.render(p, context, level);
  }
}
