/*
 * Root of every record type: subclasses decode their body in read and return a numeric type code
 * from getType, and render draws nothing unless overridden.
 */
package com.belvovio.parser.internal.records.bases;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.records.codec.ImageCodecException;
import com.belvovio.parser.internal.records.painting.Painter;

import java.io.IOException;

public abstract class Record implements Element2 {
    protected Record() {
    }

    /**
     * offset marks the body start; subclasses differ on bytesCount, with some passing it on as is
     * and others subtracting their advanced offset from it.
     */
    public abstract void read(byte[] imageBytes, int offset, int bytesCount) throws ImageCodecException, IOException;

    @Override
    public abstract int getType();

    @Override
    public void render(Painter painter, RenderContext renderContext, int i) throws ImageCodecException{
    }
}
