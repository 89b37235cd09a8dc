/*
 * Acts as the pixel loader each TiffImage installs for itself. It reports itself as never empty.
 * renderRegion checks that the image is not disposed, then asks the active frame to load the
 * requested rectangle at the requested scale. Creating a reader and the unsupported-render path
 * both throw UnsupportedOperation.
 */
package com.aspose.ms.tiff.ifd;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.PixelLoader;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.RenderScale;
import com.aspose.ms.drawing.core.ScanComponents;
import com.aspose.slides.runtime.system.UnsupportedOperation;

class TiffImageAdapter implements PixelLoader {
	// region Fields

	private final TiffImage tiffImage;

	// endregion

	// region Constructors

	public TiffImageAdapter(TiffImage tiffImage) {
		this.tiffImage = tiffImage;
	}

	// endregion

	// region Properties

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public ScanComponents createReader() {
		throw new UnsupportedOperation();
	}

	// endregion

	// region Methods

	@Override
	public void renderRegion(Rectangle2 rectangle, RenderScale scale) {
		tiffImage.verifyNotDisposed();
		// The active frame is fetched per call, so a change of active frame changes which pixels
		// later renders load.
		tiffImage.getActiveFrame().loadPixels(rectangle.toRectangle(), scale);
	}

	@Override
	public void renderUnsupported(Rectangle2 rectangle, ScanComponents reader, BlockSink writer) {
		throw new UnsupportedOperation();
	}

	// endregion
}
