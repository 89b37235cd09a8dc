/*
 * Text-output record. read decodes a 16-bit byte length, the text bytes, padding and then a
 * position. render draws the stored text through the painter with the render context.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.primitives.MutableTextData;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.primitives.TextData;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.io.ByteReader;
import com.belvovio.parser.internal.records.bases.Record;

import java.awt.Point;
import java.io.IOException;

public final class TextRecord extends Record {

  /**
   * Set by the constructor, or rebuilt as a MutableTextData on every read.
   */
  TextData text;

  public TextRecord() {
  }

  public TextRecord(TextData text) {
    this.text = text;
  }

  @Override
  public void read(byte[] data, int start, int length) throws ImageCodecException, IOException {
    int textLength = ByteReader.readUInt16(data, start);
    start = start + 2;
    this.text = new MutableTextData();
    this.text.setData(TextData.read(data, start, textLength));
    // The text is padded to an even number of bytes.
    start = start + (textLength + 1) / 2 * 2;
    // The y value is stored first and the x value second, so the second 16-bit value becomes x.
    this.text.setPosition(new Point(ByteReader.readInt16(data, start + 2), ByteReader.readInt16(data, start)));
  }

  @Override
  public int getType() {
    return 1313;
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    p.drawText(context, this.text, 2, 0.0F, 0.0F);
    super.render(p, context, level);
  }
}
