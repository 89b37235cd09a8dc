/*
 * LayerRenderer that skips the evaluation wrapping and passes callbacks straight to
 * PartialProcessing.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;

public final class SimpleRenderer extends LayerRenderer {
	public SimpleRenderer(RasterImage2 image, FrameSettings settings){
		super(image, settings);
	}
	
	@Override
	public void render(Rectangle2 rect, PixelSink callback) {
		// Unlike the base class, this does not dispose the callback afterward, so its owner stays
		// responsible for it.
		PartialProcessing.processAll(rect, new PartialProcessorAdapter(settings, callback), image);
	}
	
	@Override
	public void renderRegion(Rectangle2 rect, RawDataSettings settings, ByteRowCallback callback) {
		// Here settings is the raw-data parameter, and this.settings is the inherited
		// FrameSettings.
		PartialProcessing.processAll(rect, new RasterPainter(this.settings, callback, settings), image);
	}
}
