package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.imaging.ColorPalette;

import java.io.IOException;

/**
 * Reads one kind of GIF block: matchesSignature tells from the bytes at the current position
 * whether the block is of this kind, readBlock reads it.
 */
public interface GifBlockReader
{
    boolean matchesSignature(ByteStreamWrapper streamWrapper);

    GifBlock readBlock(ByteStreamWrapper streamWrapper, ColorPalette palette) throws IOException;
}
