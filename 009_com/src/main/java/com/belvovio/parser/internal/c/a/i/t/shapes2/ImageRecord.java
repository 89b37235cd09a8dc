/*
 * Record, type 2610, whose whole payload is a PathDataImpl: reading, sizing and writing are handed
 * to it, and render passes it to the context's drawData.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.imaging.metafiles.wmf.data.PathDataImpl;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.records.BaseRecord;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.rendering.RenderContext;

import java.io.IOException;

public final class ImageRecord extends BaseRecord {
    PathDataImpl image;

    @Override
    public void read(byte[] buffer, int pos, int recordSize) throws FormatException2, IOException {
        // A new PathDataImpl is created on each read, so reading again replaces the earlier
        // payload.
        this.image = new PathDataImpl();
        this.image.read(buffer, pos, recordSize);
    }

    @Override
    public int getRecordType() {
        return 2610;
    }

    /**
     * getSize and write need read to have run first, because image is set only there and is null
     * before.
     */
    @Override
    public int getSize() {
        return this.image.getSize();
    }

    @Override
    public int write(byte[] buffer, int pos) {
        return this.image.write(buffer, pos);
    }

    @Override
    public void render(RenderContext renderContext, Metafile metaFile, int initialStatesCount) throws FormatException2 {
        // Draws the payload with the fixed arguments 2, 0 and 0, then runs the base render.
        renderContext.drawData(metaFile, image, 2, 0.0F, 0.0F);
        super.render(renderContext, metaFile, initialStatesCount);
    }
}
