/*
 * Codec factory for palette-based TIFF frames. accepts asks ImageHelper.supports about
 * TiffOptions.class, and getBufferSize reports a fixed 4. Each createReader call returns a new
 * PaletteImageCreator, which reads the palette, order, offsets, fill order, compression and
 * photometric settings from those TiffOptions.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.CodecFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.TiffOptions;

public class PaletteCodecFactory implements CodecFactory {

    @Override
    public long getBufferSize() {
        return 4;
    }

    @Override
    public boolean accepts(PathToElement element) {
        return ImageHelper.supports(element, TiffOptions.class);
    }

    @Override
    public ImageCreator createReader() {
        return new PaletteImageCreator();
    }
}
