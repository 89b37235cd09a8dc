/*
 * Holds the frames of a WebP image and loads them from, or saves them to, a ByteReader. Loading
 * runs a FrameDecoder over the stream, wraps each EncodedImage in a WebPFrame and adds it with
 * addBlock. It then copies the decoder's settings and data offset into the shared TiffFrameBase
 * info. Both constructors that add frames then call initFirstFrame, which needs a frame at index 0
 * and builds the frame info from it. Saving builds ImageSettings from info and the image size and
 * writes each frame through one ImageSaver between begin and end.
 */
package com.belvovio.parser.internal.c.a.pd.internal.webp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.InvalidImageException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.webpcodec.FrameInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.webpcodec.ImageSaver;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.webpcodec.ImageSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.encoding.EncodedImage;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.decoding.FrameDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.color.ColorModel;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.output.ImageOutput;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.IndexedConsumer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.MultiFrameImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.MultiFrameImageBase;
import com.belvovio.parser.internal.c.a.pd.internal.tiff.TiffFrameBase;
import com.belvovio.parser.internal.c.a.pd.internal.io.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.common.Group;

import java.util.Iterator;

public final class WebPImage extends MultiFrameImageBase implements MultiFrameImage
{
	private final EntryList<WebPFrame> frames = new EntryList<>();
	private final TiffFrameBase info;
	private WebPFrame firstFrame;

	public WebPImage(int width, int height, TiffFrameBase frameBase)
	{
		this(width, height, frameBase, null);
	}

	public WebPImage(int width, int height, TiffFrameBase info, LoadOptions ImageLoadOptions)
	{
		this(info, ImageLoadOptions);
		
		// The size-based path starts with one blank frame, so initFirstFrame finds a frame at
		// index 0.
		addBlock(new WebPFrame(width, height));
		this.initFirstFrame();
	}

	WebPImage(ByteReader stream, LoadOptions ImageLoadOptions, ColorModel cm)
	{
		this(new TiffFrameBase(), ImageLoadOptions);
		// The color model is set before loadFrames, so it is already in place when the
		// FrameDecoder, which is given this image, runs.
		setColorModel(cm, true);
		this.loadFrames(stream, ImageLoadOptions);
		this.initFirstFrame();
	}

	private WebPImage(TiffFrameBase info, LoadOptions ImageLoadOptions)
	{
		// A null info is replaced by an empty TiffFrameBase so info is never null; null load
		// options leave whatever the base class holds.
		if (info == null)
		{
			info = new TiffFrameBase();
		}

		this.info = info;

		if (ImageLoadOptions != null)
		{
			super.setLoadOptions(ImageLoadOptions);
		}
	}

	public static WebPImage load(ByteReader stream, LoadOptions ImageLoadOptions, ColorModel cm)
	{
		return new WebPImage(stream, ImageLoadOptions, cm);
	}

	@Override
	public ImageDocument[] getFrames()
	{
		return this.frames.toArray(new WebPFrame[0]);
	}

	@Override
	public int getPageCount()
	{
		return this.frames.size();
	}

	/**
	 * Gets first frame.
	 *
	 * @return the first frame.
	 */
	@Override
	@Deprecated
	public ImageDocument getFirstFrame()
	{
		return this.firstFrame;
	}

	@Override
	public long getMaxDimension()
	{
		return 2048;
	}

	@Override
	public boolean hasAlpha()
	{
		return super.hasAlpha();
	}


	@Override
	public IndexedConsumer getBatchInfo()
	{
		return null;
	}

	@Override
	public void setBatchMode(IndexedConsumer info)
	{
		throw new UnsupportedFormatException("WebPImage does not support batch export mode.");
	}

	public final void addBlock(Block block)
	{
		this.ensureEditable();
		if (block == null)
		{
			throw new ArgumentNullException2("block");
		}

		// Blocks that are not WebPFrame instances are ignored without error; accepted frames are
		// appended in call order and linked back to this image as owner.
		WebPFrame frame = ImageHelper.tryCast(block, WebPFrame.class);
		if (frame != null)
		{
			this.frames.addItem(frame);
			frame.setOwner(this);
		}
	}

	@Override
	protected boolean isValidIndex(int index)
	{
		return true;
	}
	
	@Override
	protected void saveTo(ByteReader stream)
	{
		final ImageSettings settings = new ImageSettings();
		settings.setCompressionType(this.info.getCompressionType());
		settings.setWidth(this.getWidth());
		settings.setHeight(this.getHeight());
		// Multi-frame mode is set only when more than one frame is present.
		settings.setMultiFrame(this.getPageCount() > 1);
		settings.setSamplesPerPixel(this.info.getSamplesPerPixel());
		settings.setExtraSamples(this.info.getExtraSamples());
		settings.setDepthInfo(this.info.getDepthInfo());
		settings.setHasExtraSamples(this.info.getExtraSamples() > 0);

		// A fixed signature is set when the settings report alpha or extended mode; extended mode
		// also carries the expected size and background alpha from info.
		if (settings.hasAlpha() || settings.isExtended())
		{
			settings.setSignature(1448097880);
		}

		if (settings.isExtended())
		{
			settings.setExpectedSize((int)this.info.getExpectedSize());
			settings.setBackgroundAlpha((short)this.info.getBackgroundAlpha());
		}

		ImageSaver saver = new ImageSaver(stream, settings, this.getColorModel());
		saver.begin();

		ImageOutput output = null;
		// Frames are written in list order, and null entries are skipped.
		Iterator iterator = this.frames.getIterator();
		try
		{
			while (iterator.hasNext())
			{
				WebPFrame tiffFrame = (WebPFrame) iterator.next();
				if (tiffFrame == null)
				{
					continue;
				}
				
				EncodedImage image = new EncodedImage(this.getColorModel());
				try
				{
					// The ImageOutput from the previous frame is handed to the next, so all frames
					// write through one output; it is detached before dispose and closed once, in
					// the outer finally, whether the loop ends or fails.
					image.setOutput(output);
					image.setFrame(tiffFrame, false);
					saver.writeFrame(image);
					output = image.getOutput();
					image.setOutput(null);
				}
				finally
				{
					image.dispose();
				}
			}
		}
		finally
		{
			// The iterator is disposed only when it is a Group.
			if(ImageHelper.isInstance(iterator, Group.class))
			{
				((Group)iterator).dispose();
			}
			if(output != null)
			{
				output.close();
			}
		}

		saver.end();
	}

	@Override
	protected void clearFrames()
	{
		super.clearFrames();
		this.frames.clear();
	}

	@Override
	protected void resizeTo(int width, int height)
	{
	}

	private void initFirstFrame()
	{
		// Throws InvalidImageException when no frame is at index 0, for example when the decoder
		// yielded nothing from the stream.
		if (this.frames.get_Item(0) == null)
		{
			throw new InvalidImageException("The image don't contain frames");
		}

		this.firstFrame = this.frames.get_Item(0);
		this.setFrameInfo(new FrameInfo(this.firstFrame));
	}

	private void loadFrames(ByteReader stream, LoadOptions ImageLoadOptions)
	{
		final ImageSettings settings = new ImageSettings();
		Iterator iterator = new FrameDecoder(stream, this, settings, ImageLoadOptions).getFrameIterator();
		try
		{
			while (iterator.hasNext())
			{
				EncodedImage image = (EncodedImage) iterator.next();
				WebPFrame frame = new WebPFrame(image);
				this.addBlock(frame);

				// Load options go on the frame after addBlock and before finishLoading is called.
				if (ImageLoadOptions != null)
				{
					frame.setLoadOptions(ImageLoadOptions);
				}

				frame.finishLoading();
			}
		}
		finally
		{
			if(ImageHelper.isInstance(iterator, Group.class))
			{
				((Group)iterator).dispose();
			}
		}

		// The masks keep only the low 32 and 16 bits: a data length of -1 is stored as 4294967295
		// and a strip count of -1 as 65535.
		info.setDataLength(settings.getDataLength() & 4294967295L);
		info.setStripCount(settings.getStripCount() & 65535);
		info.setTiled(settings.isTiled());
		info.setPhotometric(settings.getPhotometric());
		info.setPlanar(settings.isPlanar());
		info.setCompressionFlags(settings.getCompressionFlags());

		// A one-element array lets the static saveOffset pass back a new value, which is then
		// copied into dataOffset.
		final long[] offset = new long[]
		{
			this.dataOffset
		};
		ImageDocument.saveOffset(offset, stream);
		this.dataOffset = offset[0];
	}

	@Override
	public void setRegion(int left, int top, int right)
	{
		super.setRegion(left, top, right);
	}

	@Override
	public void setLoopCount(int value)
	{
		super.setLoopCount(value);
	}

	@Override
	public void setPadding(byte padding)
	{
		super.setPadding(padding);
	}
}
