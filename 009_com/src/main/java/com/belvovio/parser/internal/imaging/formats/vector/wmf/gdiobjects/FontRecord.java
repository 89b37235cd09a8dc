/*
 * Font object record. read parses a FontDefinition from the data. render wraps it in a TextReader
 * bound to the painter and installs that as the painter's text handler. readText uses the same
 * wrapping to pull text out with a supplied painter.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.objects.FontDefinition;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.objects.TextReader;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.records.bases.Record;

import java.io.IOException;

public final class FontRecord extends Record {

  FontDefinition font;

  public FontRecord() {
  }

  public FontRecord(FontDefinition font) {
    this.font = font;
  }

  @Override
  public void read(byte[] data, int start, int length) throws ImageCodecException, IOException {
    this.font = new FontDefinition();
    this.font.read(data, start);
  }

  @Override
  public int getType() {
    return 763;
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    p.setText(new TextReader(p, this.font));
    super.render(p, context, level);
  }

  public String readText(Painter stub) {
    String text = null;
    // A record built with the default constructor and never read has no font, so readText returns
    // null instead of building a reader.
    if (this.font != null) {
      TextReader reader = new TextReader(stub, this.font);
      text = reader.readText();
    }
    return text;
  }
}
