/*
 * Forwards each ImageCodec call to a wrapped BaseImageCodec unchanged, so its reads follow that
 * image's checks, clipping and tiling. Disposing the wrapper disposes the wrapped image only when
 * the wrapper owns it.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageCodec;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;

public class WrappedImageCodec extends DisposableBase implements ImageCodec {
    private BaseImageCodec codec;
    private boolean ownsCodec;

    public BaseImageCodec getCodec() {
        return this.codec;
    }

    @Override
    public boolean supportsDirectRead() {
        return this.codec.supportsDirectRead();
    }

    @Override
    public RawDataSettings createRawDataSettings() {
        return this.codec.createRawDataSettings();
    }

    @Override
    public void decodeRawData(Rectangle2 area, RawDataSettings settings, ImageOutput output) {
        this.codec.decodeRawData(area.copy(), settings, output);
    }

    @Override
    public void decodeRows(Rectangle2 area, PixelOperation operation) {
        this.codec.decodeRows(area.copy(), operation);
    }

    @Override
    protected void disposeManaged() {
        // When the wrapper does not own the image, the image stays usable after the wrapper is
        // disposed, and whoever owns it must dispose it.
        if (this.ownsCodec) {
            this.codec.dispose();
        }

        super.disposeManaged();
    }
}
