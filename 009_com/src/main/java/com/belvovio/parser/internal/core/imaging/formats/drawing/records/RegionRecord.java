/*
 * Record wrapper around RegionData. read creates and fills a new RegionData from the stream, and
 * getSize and write delegate to it. play pushes the region to the render context before base
 * playback.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.context.RenderContext;
import com.belvovio.parser.internal.core.imaging.formats.drawing.objects.RegionData;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.BaseRecord;
import com.belvovio.parser.internal.metafile.Metafile;

import java.io.IOException;

public final class RegionRecord extends BaseRecord {
    RegionData data;

    public RegionRecord() {
    }

    /**
     * Keeps the given instance as is, without copying it.
     */
    public RegionRecord(RegionData data) {
        this.data = data;
    }

    @Override
    public void read(byte[] metaStream, int offset, int recordSize) throws FormatException2, IOException {
        data = new RegionData();
        offset += data.read(metaStream, offset);
    }

    @Override
    public int getType() {
        return 1791;
    }

    @Override
    public int getSize() {
        return data.getSize();
    }

    @Override
    public int write(byte[] metaStream, int offset) {
        return data.write(metaStream, offset);
    }

    @Override
    public void play(RenderContext ps, Metafile gdi, int depth) throws FormatException2 {
        // The cast makes overload resolution treat the argument as an Object rather than as a
        // RegionData.
        ps.push((Object) data);
        super.play(ps, gdi, depth);
    }
}
