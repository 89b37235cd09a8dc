package com.belvovio.parser.internal.core.drawing.imaging.metafile.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.render.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.render.RenderContext;

import java.io.IOException;

/**
 * Base class for any metafile record.
 */
public abstract class BaseRecord implements MetafileRecord {

    public abstract void read(byte[] data, int start, int size) throws FormatException2, IOException;

    public abstract int size();

    @Override
    public int getSize() {
        // The 8 added to the body size is the record header; a 16-byte body gives 24.
        return 8 + size();
    }

    /**
     * Replays the record on the device supported by the renderer.
     */
    @Override
    public void play(RenderContext renderContext, Metafile metafile, int flags) throws FormatException2 {
        // Throws ClassCastException unless the context is a RecordWriter; prepare runs before
        // every record is played.
        RecordWriter writer = (RecordWriter)renderContext;
        writer.prepare();
        playRecord(writer, metafile, flags);
    }

    /**
     * Replays the record on the device supported by the renderer.
     */
    protected void playRecord(RecordWriter writer, Metafile metafile, int flags) throws FormatException2 {
    }

}
