/*
 * Abstract base for records whose parse reads only the leading 16-byte rectangle into bounds;
 * subclasses such as FillPathRecord inherit this parse and supply the type code and rendering.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.io.ByteReader;

import java.awt.Rectangle;
import java.io.IOException;

public abstract class BoundedRecord extends BaseRecord
{
    protected Rectangle bounds;
    
    @Override
    public void parse(final byte[] buffer, final int offset, final int length) throws ImageCodecException, IOException {
        this.bounds = ByteReader.readRectangle(buffer, offset);
        final int boundsEnd = offset + 16;
    }
}
