/*
 * Holds the frames of a multi-frame raster image and writes them out as a TIFF stream. Frames join
 * through addFrames, which claims ownership of each one. One frame may be selected as active, and
 * height, width, pixel format and region processing all go to that frame. readStream builds a TIFF
 * data writer over the stream and writes the header, then each frame's IFDs in list order,
 * flagging the last one. release disposes every frame, clears the active frame and then runs the
 * base release.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.PixelFormatInfo;
import com.aspose.email.internal.raster.PixelProcessor;
import com.aspose.email.internal.raster.RasterImage;
import com.aspose.email.internal.raster.RasterRegion;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class TiffImage extends RasterImage
{
	/**
	 * List order is write order; the frame at the last index is written as the final IFD.
	 */
	private final List<TiffWriter> frames = new List<TiffWriter>();
	// The byte order marker written to the TIFF header (0x4949 is Intel byte order).
	private int byteOrder = 0x4949;
	/**
	 * Stays null until setActiveFrame is called, and getActiveFrame throws IllegalStateException
	 * while it is null.
	 */
	private TiffWriter activeFrame;

	public int getByteOrder()
	{
		checkDisposed();
		return byteOrder;
	}

	@Override
	public PixelFormatInfo getPixelFormatInfo()
	{
		return activeFrame.getFormatInfo();
	}

	public TiffWriter getActiveFrame()
	{
		checkDisposed();
		if (activeFrame == null)
		{
			throw new IllegalStateException("There is no active frame selected.");
		}

		return activeFrame;
	}

	public void setActiveFrame(TiffWriter value)
	{
		checkDisposed();
		// Passing null clears the selection; any other frame must already belong to this image,
		// normally through addFrames.
		if (value != null && value.getImage() != this)
		{
			throw new IllegalStateException("The active frame cannot be set as it belongs to another image.");
		}

		activeFrame = value;
	}

	public TiffWriter[] getFrames()
	{
		checkDisposed();
		// Returns a new array on each call, so changing it does not change the frame list.
		TiffWriter[] temp_array = new TiffWriter[frames.size()];
		frames.copyToTArray(temp_array, 0);
		return temp_array;
	}

	@Override
	public int getHeight()
	{
		checkDisposed();
		return getActiveFrame().getHeight();
	}

	@Override
	public int getWidth()
	{
		checkDisposed();
		return getActiveFrame().getWidth();
	}

	@Override
	public final boolean isValid()
	{
		// With no frames the result stays true; the loop stops at the first invalid frame.
		TiffWriter[] frames = getFrames();
		boolean valid = true;

		for (int i = 0; i < frames.length; i++)
		{
			valid = frames[i].isValid();

			if (!valid)
			{
				break;
			}
		}

		return valid;
	}

	@Override
	public final void reset()
	{
		TiffWriter[] frames = getFrames();

		for (int i = 0; i < frames.length; i++)
		{
			frames[i].reset();
		}
	}

	public void addFrames(TiffWriter[] frames)
	{
		checkDisposed();
		if (frames == null)
		{
			throw new ArgumentNullException("Frames parameter is null");
		}

		// All entries are checked before any is attached, so a null or foreign frame leaves the
		// list unchanged. A frame already owned by this image passes the check and is added again.
		for (int i = 0; i < frames.length; i++)
		{

			if (frames[i] == null)
			{
				throw new ArgumentNullException("Frame is null or not TiffFrame type");
			}

			if (frames[i].getImage() != this && frames[i].getImage() != null)
			{
				throw new IllegalStateException("Frame belongs to other image");
			}
		}

		for (TiffWriter frame : frames)
		{
			frame.setImage(this);
			this.frames.addItem(frame);
		}
	}

	@Override
	protected void readStream(Stream stream)
	{
		checkDisposed();
		writeImage(TiffReaderFactory.create(stream,byteOrder));
	}

	@Override
	protected void release()
	{
		checkDisposed();
		Iterator<TiffWriter> iterator = frames.iterator();
		while (iterator.hasNext())
		{
			iterator.next().dispose();
		}
		frames.clear();
		// Cleared so no disposed frame remains selected.
		activeFrame = null;
		super.release();
	}

	@Override
	protected void processRegion(RasterRegion region, PixelProcessor processor)
	{
		checkDisposed();
		getActiveFrame().processRegion(region.getPixels(), processor);
	}

	@Override
	protected void processRegion(RasterRegion region, int[] pixels)
	{
		checkDisposed();
		getActiveFrame().processRegion(region.getPixels(), pixels);
	}

	private void writeImage(TiffDataReader stream)
	{
		checkDisposed();
		// Seeks to the start so the header lands at offset 0.
		stream.getStream().seek(0L, 0);
		writeHeader(stream);
		// The first IFD follows an 8-byte header: a 2-byte order mark, the 2-byte value 42 and
		// this 4-byte offset.
		stream.writeLong(8);
		for (int i = 0; i < frames.size(); i++)
		{
			TiffWriter frame = frames.get_Item(i);
			// The last-frame flag is true only for index size-1, which ends the IFD chain.
			TiffWriter.writeIfds(frame, stream, i == frames.size() - 1, frame.getOptions(), frame.getExtraIfds());
		}
	}

	private void writeHeader(TiffDataReader stream)
	{
		stream.writeShort((short)byteOrder);
		// 42 is the fixed TIFF identifier that follows the byte-order mark.
		stream.writeShort((short)42);
	}
}
