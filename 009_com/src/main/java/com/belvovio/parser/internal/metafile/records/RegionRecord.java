/*
 * Parses a type 71 record as a bounds rectangle, an int handed to selectObject and a CurveData
 * region, then renders by filling that region with the selected object between a saveDC and
 * restoreDC(-1) pair.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.core.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.imaging.core.formats.metafile.shapes.CurveData;

import java.awt.Rectangle;
import java.io.IOException;

public final class RegionRecord extends BaseRecord
{
    Rectangle bounds;
    int mode;
    CurveData region;
    
    @Override
    public int getType() {
        return 71;
    }
    
    @Override
    public void parse(final byte[] buffer, int offset, final int length) throws ImageCodecException, IOException {
        this.bounds = ByteReader.readRectangle(buffer, offset);
        final int boundsEnd = offset + 16;
        // Skips the four bytes after the bounds without reading them, so mode comes from payload
        // offset 20.
        offset = boundsEnd + 4;
        this.mode = ByteReader.readInt(buffer, offset);
        offset += 4;
        offset += (this.region = new CurveData()).read(buffer, offset);
    }
    
    @Override
    protected void renderBuffer(final Canvas canvas, final RenderContext renderContext, final int flags) throws ImageCodecException {
        // Saving first lets restoreDC(-1) undo the selection, so the object chosen here doesn't
        // carry over to later records.
        canvas.saveDC();
        canvas.selectObject(this.mode);
        canvas.fillShape(this.region);
        canvas.restoreDC(-1);
    }
}
