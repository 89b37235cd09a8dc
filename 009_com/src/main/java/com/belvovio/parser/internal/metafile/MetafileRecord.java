/*
 * One record that can be played into a render context and written out; writeTo must return exactly
 * getSize bytes, which EmfMetafile.writeRecords checks.
 */
package com.belvovio.parser.internal.metafile;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.errors.FormatException2;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.rendering.RenderContext;

public interface MetafileRecord {

    int getType();

    int getSize();

    int writeTo(byte[] buffer, int start);

    void play(RenderContext renderContext, Metafile metafile, int recordIndex)
            throws FormatException2;
}
