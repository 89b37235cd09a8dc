/*
 * Renders a rectangle of an image frame through PartialProcessing, either as pixels to a PixelSink
 * or as raw rows to a ByteRowCallback. In evaluation mode the callback is wrapped first. Whatever
 * callback is finally used is disposed after processing if it implements Disposable.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.IPixelLoader;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class LayerRenderer {
	protected final FrameSettings settings;
	protected final RasterImage2 image;
	
	public LayerRenderer(RasterImage2 image, FrameSettings settings)
	{
		this.image = image;
		this.settings = settings;
	}
	
	public RawDataSettings getBounds() {
        return settings.getRawDataSettings();
    }
	
	public boolean isEnabled() {
        return settings.isEnabled();
    }
	
	public FrameSettings getSettings() {
        return settings;
    }
	
	public void render(Rectangle2 rect, PixelSink callback) {
		PixelSink sinkToUse = callback;
		IPixelLoader loader = null;
		if (EvaluationHelper.isEvaluation(image))
		{
			// A callback that is also an IPixelLoader gets the loader wrapper, so that interface
			// is kept; otherwise the plain sink wrapper is used.
			loader = TypeHelper.tryCast(callback, IPixelLoader.class);
			if (loader == null)
			{
				sinkToUse = new EvaluationPixelSink(image, callback);
			}
			else
			{
				sinkToUse = new EvaluationPixelLoader(image, loader);
			}
		}

		try
		{
			PartialProcessing.processAll(rect, new PartialProcessorAdapter(settings, sinkToUse), image);
		}
		finally
		{
			// Outside evaluation mode, sinkToUse is the caller's own callback, so a Disposable
			// callback is disposed here.
			if (TypeHelper.isInstanceOf(sinkToUse, Disposable.class))
			{
				((Disposable)sinkToUse).dispose();
			}
		}
	}
	
	/**
	 * The settings parameter holds the raw-data settings and hides the FrameSettings field, hence
	 * this.settings below; when it is null, no evaluation wrapper is made.
	 */
	public void renderRegion(Rectangle2 rect, RawDataSettings settings, final ByteRowCallback callback){
		ByteRowCallback callbackToUse = callback;
		if (EvaluationHelper.isEvaluation(image) && settings != null)
		{
			callbackToUse = new RawDataWriter(image, settings, callback);
		}

		try
		{
			PartialProcessing.processAll(rect, new RasterPainter(this.settings, callbackToUse, settings), image);
		}
		finally
		{
			if (Disposable.class.isInstance(callbackToUse) )
			{
				((Disposable)callbackToUse).dispose();
			}
		}
	}
}
