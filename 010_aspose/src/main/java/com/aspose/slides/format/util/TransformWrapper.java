/*
 * Wraps a Graphics2 opened on a raster image and forwards drawing and quality settings to it. The
 * handle id read at construction is passed back to setMode when the wrapper is released.
 * restoreAndRelease nulls the handle, so a second call or dispose does nothing, while any other
 * method called afterwards would fail on the null handle.
 */
package com.aspose.slides.format.util;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.internal.convert.Disposable;
import com.aspose.slides.internal.convert.DisposeRegistry;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.SolidBrush;

public class TransformWrapper implements Disposable {
	private Graphics2 handle;
	private final int savedState;

	public TransformWrapper(RasterImage editor) {
		this(editor.getNativeBitmap());
	}

	public TransformWrapper(AbstractRasterImage rasterImage) {
		handle = Graphics2.fromImage(rasterImage);
		savedState = handle.getHandleId();
	}

	@Override
	public void dispose() {
		restoreAndRelease();
		DisposeRegistry.unregister(this);
	}

	public void restoreAndRelease() {
		if (handle != null) {
			handle.setMode(savedState);
			handle.dispose();
			handle = null;
		}
	}

	public void resetTransform() {
		restoreDefaults();
	}

	public void setSmoothing() {
		handle.setQuality(2);
	}

	public void restoreDefaults() {
		handle.setMode(3);
	}

	public void setAntialias() {
		handle.setAntialiasMode(7);
	}

	public void scale(float scaleFactor) {
		handle.scaleBy(scaleFactor, scaleFactor);
	}

	/**
	 * A new brush is made per call and disposed in finally, even when the fill throws.
	 */
	public void fillRectangle(Color2 color, float x, float y, float width, float height) {
		SolidBrush brush = new SolidBrush(color.toDevice().getNative());
		try {
			handle.fillRectangle(brush, x, y, width, height);
		} finally {
			if (brush != null) {
				brush.dispose();
			}
		}
	}

	public Graphics2 getHandle() {
		return handle;
	}
}
