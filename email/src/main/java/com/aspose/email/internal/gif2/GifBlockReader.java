package com.aspose.email.internal.gif2;

import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.internal.raster.IntBuffer;

/**
 * Reads one kind of GIF block: canRead tells from the bytes at the current position whether the
 * block is of this kind, read reads it (palette: the color table in force).
 */
public abstract class GifBlockReader {
    public abstract boolean canRead(DataStream stream);

    public abstract GifBlock read(DataStream stream, IntBuffer palette);
}
