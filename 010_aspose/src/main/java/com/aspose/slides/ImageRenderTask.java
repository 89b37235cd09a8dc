/*
 * Builds a blank metafile of the given width and height and writes it to the output stream. flush
 * saves an empty bitmap as EMF into memory and reloads that EMF as an image. It then opens a
 * graphics context on that image, installs a text pen over it, fills the area white and notifies
 * the listener. Finally it writes the EMF to the output. delegate holds that context until
 * endScene or beginScene disposes it, and flush always ends by calling endScene.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.MultiFrameImage;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 * An <code>AbstractGraphicsDelegate</code> implementation
 * allowing to render images on a metafile
 * and to output it to the given stream.
 */
class ImageRenderTask
	extends AbstractGraphicsDelegate
{
	//
	// CTORS
	//
	/**
	 * Initialize an <code>ImageRenderTask</code> object.
	 * @param width Image width.
	 * @param height Image height.
	 * @param options <code>RenderSettings2</code>.
	 * @param output Output Stream.
	 * @param callback <code>RenderListener</code>.
	 */
	ImageRenderTask(int width,
					int height,
					RenderSettings2 options,
					SeekableStream output,
					RenderListener callback)
	{
		this.output = output;
		this.width = width;
		this.height = height;
		if (options == null)
			this.options = new RenderSettings2();
		else
			this.options = options;
		this.callback = callback;
	}

	//
	// INTERFACE
	//
	/*
	 * @see com.aspose.slides.AbstractGraphicsDelegate#flush()
	 */
	@Override
	public void flush()
	{
		// Without an output stream there is nothing to write, so no surface is created at all.
		if (output == null)
			return;

		Bitmap emfSurogate = null;
		AbstractRasterImage theEmf = null;
		MemoryStream emfBackend = new MemoryStream();

		try
		{
			emfSurogate = new Bitmap(width, height);
			emfSurogate.saveToStreamWithFormat(emfBackend, ImageFormat.emf());
			// Saving leaves the position at the end of the backing stream; rewinding lets the load
			// read the EMF from its first byte.
			emfBackend.seek(0L, 0);
			theEmf = MultiFrameImage.fromStream(emfBackend);

			delegate = Graphics2.create(theEmf);
			setPen(new TextLayoutAdapter(delegate));
			delegate.fillRectangle(
				new SolidBrush(ColorValue.WHITE.toArgb()), 0, 0, width, height);

			callback.notifyProgress();
			theEmf.saveToStreamWithFormat(output, ImageFormat.emf());
		}
		finally
		{
			if (theEmf != null)
				theEmf.dispose();

			if (emfBackend != null)
				emfBackend.dispose();

			if (emfSurogate != null)
				emfSurogate.dispose();

			// The output is rewound so that whoever reads it next starts at the beginning of the
			// written EMF.
			output.seek(0L, 0);
			endScene();
		}
	}

	/*
	 * @see com.aspose.slides.AbstractGraphicsDelegate#beginScene()
	 */
	@Override
	public void beginScene()
	{
		// Nulling delegate after disposing it makes a repeated call, such as endScene after flush,
		// do nothing.
		if (delegate != null)
		{
			delegate.dispose();
			delegate = null;
		}
	}

	/*
	 * @see com.aspose.slides.AbstractGraphicsDelegate#endScene()
	 */
	@Override
	public void endScene()
	{
		beginScene();
	}

	/*
	 * @see com.aspose.slides.AbstractGraphicsDelegate#getBrush()
	 */
	@Override
	public Bitmap getBrush()
	{
		// Any call fails, since this task yields its image only through flush.
		throw new ApplicationException("Calls wrong method!");
	}

	//
	// FIELDS
	//
	private int width, height;
	private RenderSettings2 options;
	private SeekableStream output;
	private RenderListener callback;
}
