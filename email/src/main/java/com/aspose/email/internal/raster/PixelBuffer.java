/*
 * Stores a width-by-height image as packed int pixels in row-major order, so pixel (x, y) sits at
 * index y*width + x, or at byte offset four times that. allocateBuffer picks the backing store
 * once, at construction: an int array, else a byte array with four bytes per pixel, else an
 * external stream from StorageFactory. putRegion clips an incoming region and writes its pixels
 * into whichever store exists. produce clips a requested region and hands it to RegionSplitter.
 * PartialLoader reads each piece back from the same store, maps it through the palette if one is
 * set, and passes it to the processor.
 */
package com.aspose.email.internal.raster;

import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.io.Stream;

public final class PixelBuffer
	extends PixelImage
{
	private final int width; 
	
	private final int height; 
	
	/**
	 * A positive value caps the pixels per region that consume will load, throwing
	 * OutOfMemoryException above it; zero, the initial value, turns the check off.
	 */
	private static int maxPixels = 0;

	private byte[] byteData;
	
	private int[] intData;

	PixelBuffer(int width0, int height0)
	{
		width = width0; 
		height = height0;
		allocateBuffer();
	}

	@Override
	public int getWidth()
	{
		return width;
	}
	
	@Override
	public int getHeight()
	{
		return height; 
	}
	
	@Override
	public boolean isDirectWrite()
	{
		throw new NotImplementedException();
	}
	
	@Override
	public void processPass()
	{
		throw new NotImplementedException();		
	}
		
	@Override
	protected void writeData(Stream dataTarget)
	{
		throw new NotImplementedException();
	}

	// Loads the pixels of the region and passes them to the given pixel processor.
	@Override
	protected void produce(Region region0, PixelProcessor loader)
	{
		// Clips the request to the image, throwing if there is no overlap, and copies the clipped
		// bounds back into region0.
		clipRegion(region0.copy(), width, height).copyTo(region0);
		PartialLoader partialLoader = new PartialLoader(this, loader);
		// RegionSplitter receives the clipped region and the partial loader, whose consume reads
		// and forwards the pixels of each region it is given.
		RegionSplitter.process(region0.copy(), partialLoader);
	}

	// Stores the pixels of the region in the internal buffer or the external storage.
	@Override
	protected void putRegion(Region region0, int[] pixels)
	{
		// Besides clipping, this throws when pixels is null or holds fewer values than the clipped
		// width times height.
		clipRegionWithPixels(region0.copy(), pixels, width, height).copyTo(region0);
		
		// A region starting at column 0 and ending at the image width covers whole rows, which lie
		// back to back in storage, so the first branch writes them as one block.
		int region0X = region0.getX();
		int targetWidth = region0.getRight();
		int region0Y = region0.getY();
		int region0Width = region0.getWidth();
		int region0Height = region0.getHeight();
		
		// Check whether it is possible to write the pixel lines directly.
		if (region0X == 0 && targetWidth == width)
		{
			// Check whether we have a buffer as int or as byte array and system can write them directly
			if (intData != null)
			{
				// Example: width 100 and rows 5 to 7 fill ints 500 to 799.
				Array.copy(Array.boxing(pixels), 0, Array.boxing(intData), region0Y * targetWidth, targetWidth * region0Height);
			}
			else if (byteData != null)
			{
				int dataLen = targetWidth * region0Height; 
				// Each pixel takes four bytes, so the byte offset is the int offset times 4.
				int j = region0Y * targetWidth * 4;
				for (int i = 0; i < dataLen; i++, j += 4)
					NumberBytes.writeInt32(pixels[i], byteData, j);
			}
			else
			{
				// In the remaining case write data directly to target
				int len = targetWidth * region0Height * 4;
				// The temporary buffer may be shorter than len. Its size is rounded down to whole
				// pixels so no pixel is split between writes; a zero size means nothing can be
				// written.
				byte[] rawBuffer = ByteBuffers.allocate(len);
				int readInBuffer = Array.boxing(rawBuffer).getLength() / 4 * 4;
				if (readInBuffer == 0)
					throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
				
				int offset = region0Y * targetWidth * 4;
				// Writes in chunks: with 4096 usable bytes and len 10000 the chunks are 4096, 4096
				// and 1808, while j keeps counting pixels across chunks.
				for (int j = 0; len > 0; len -= readInBuffer)
				{
					readInBuffer = MathUtil.min(readInBuffer, len); 
					for (int k = 0; k < readInBuffer; k+= 4, j++)
						NumberBytes.writeInt32(pixels[j], rawBuffer, k);
					
					getTarget().seek(offset, 0);
					getTarget().write(rawBuffer, 0, readInBuffer);
					offset += readInBuffer;
				}
			}
		}
		else
		{
			// The lines can not be written directly, presume specific behavior.
			if (intData != null)
			{
				// Each region row goes to its own stretch of storage: for x 10, y 2, width 5 in a
				// 100-wide image, rows start at 210, 310 and so on.
				int offset = region0Y * width + region0X;
				for (int y = 0; y < region0Height; y++)
				{
					Array.copy(Array.boxing(pixels), y * region0Width, Array.boxing(intData), offset, region0Width);
					offset += width;
				}
			}
			else if (byteData != null)
			{
				int i = 0;
				for (int y = 0; y < region0Height; y++)
				{
					int off = ((region0Y + y) * width + region0X) * 4;
					for (int x = 0; x < region0Width; x++, off += 4)
						NumberBytes.writeInt32(pixels[i++], byteData, off);
				}
			}
			else
			{
				// External rows are written one at a time, each in chunks of the buffer size
				// rounded down to whole pixels.
				int len = region0Width * 4;
				byte[] rowBuffer = ByteBuffers.allocate(len);
				int readInLine = Array.boxing(rowBuffer).getLength() / 4 * 4;
				
				if (readInLine == 0)
					throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
					
				// k indexes the row's first pixel in pixels and i counts pixels within the row
				// across its chunks.
				for (int y = 0, k = 0; y < region0Height; y++, k += region0Width)
				{
					// The chunk size restarts for each row because a short final chunk of the
					// previous row shrinks it.
					int readInBuffer = readInLine;
					int off = ((region0Y + y) * width + region0X) * 4;
					
					for (int n = 0, i = 0; n < len; n += readInBuffer)
					{
						readInBuffer = MathUtil.min(len - n, readInBuffer);
						for (int j = 0; j < readInBuffer; j += 4, i++)
							NumberBytes.writeInt32(pixels[k + i], rowBuffer, j);

						getTarget().seek(off, 0);
						getTarget().write(rowBuffer, 0, readInBuffer);
						off += readInBuffer;
					}
				}
			}
		}
	}
	
	private void allocateBuffer()
	{
		int size = width * height;
		// Use the external storage when the storage mode requires it
		if (StorageFactory.getStorageMode() == 1)
		{
			// Storage mode 1 uses the external stream without trying an in-memory array.
			setTarget(StorageFactory.createStorage(size * 4));
		}
		else
		{
			// An OutOfMemoryError on either array is caught so that the next choice can be tried;
			// the null checks below show which allocation failed.
			try
			{
				//Try to allocate as int array
				intData = ArrayCopier.allocate(size);
			}
			catch (OutOfMemoryError ex)
			{
			}
			if (intData == null)
			{
				try
				{
					//Try to allocate as byte array
					byteData = new byte[size * 4];
				}
				catch (OutOfMemoryError ex)
				{
				}
				
				if (byteData == null)
				{
					// Fall back to the external storage
					setTarget(StorageFactory.createStorage(size * 4));
				}
			}
		}
	}
	
	private static class PartialLoader implements RegionConsumer
	{
		private final PixelBuffer owner; 
		
		private final PixelProcessor callback;
		
		public PartialLoader(PixelBuffer owner0, PixelProcessor callback0)
		{
			owner = owner0;
			callback = callback0;
		}
		
		@Override
		public void consume(Region region)
		{
			int len = region.getWidth() * region.getHeight();
			if (maxPixels > 0 && len > maxPixels)
				throw new OutOfMemoryException();
			
			int region0X = region.getX();
			int layoutLineWidth = region.getRight();
			int region0Y = region.getY();
			int layoutOffset = region.getBottom();
			int region0Height = region.getHeight();
			int region0Width = region.getWidth();
			
			// Holds width times height values in region order, row after row.
			int[] pixels = ArrayCopier.allocate(len);
			// Check whether it is possible to read the pixel lines directly.
			if (region0X == 0 && layoutLineWidth == owner.width)
			{
				// Check whether we have a buffer as int or as byte array and system can read them directly.
				if (owner.intData != null)
				{
					Array.copy(Array.boxing(owner.intData), region0Y * layoutLineWidth, Array.boxing(pixels), 0, layoutLineWidth * region0Height);
				}
				else if (owner.byteData != null)
				{
					int dataLen = layoutLineWidth * region0Height; 
					int j = region0Y * layoutLineWidth * 4;
					for (int i = 0; i < dataLen; i++, j += 4)
						pixels[i] = NumberBytes.toInt32(owner.byteData, j);
				}
				else
				{
					// In the remaining case use temporary buffer to load all the data
					int read = layoutLineWidth * region0Height * 4;
					byte[] rawBuffer = ByteBuffers.allocate(read);
					// Rounded down to whole pixels so each chunk decodes into complete ints; zero
					// means no progress is possible.
					int available = Array.boxing(rawBuffer).getLength() / 4 * 4;
					if (available == 0)
						throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
					
					int offset = region0Y * layoutLineWidth * 4;
					for (int j = 0; read > 0; read -= available)
					{
						available = MathUtil.min(read, available); 
						owner.getTarget().seek(offset, 0);
						
						int readAfterRead = owner.getTarget().read(rawBuffer, 0, available);
						// A short read would leave part of pixels unfilled, so any count other
						// than the requested one stops loading.
						if (readAfterRead != available)
							throw new IllegalStateException("Cannot read the cached color data. Cannot continue execution.");
						
						offset += available;
						for (int k = 0; k < available; k+= 4, j++)
						{
							int val = NumberBytes.toInt32(rawBuffer, k);
							pixels[j] = val; 
						}
					}
				}
			}
			else
			{
				// The lines can not be read directly, presume specific behavior
				if (owner.intData != null)
				{
					int offset = region0Y * owner.width + region0X;
					for (int i = 0; i < region0Height; i++, offset += owner.width )
					{
						Array.copy(Array.boxing(owner.intData), offset, Array.boxing(pixels), i * region0Width, region0Width);
					}
				}
				else if (owner.byteData != null)
				{
					int i = 0;
					for (int y = 0; y < region0Height; y++)
					{
						int off = ((region0Y + y) * owner.width + region0X) * 4;
						for (int x = 0; x < region0Width; x++, off += 4)
							pixels[i++] = NumberBytes.toInt32(owner.byteData, off);
					}
				}
				else
				{
					int read = region0Width * 4;
					byte[] rowBuffer = ByteBuffers.allocate(read);
					int readAtOnce = Array.boxing(rowBuffer).getLength() / 4 * 4;
					
					if (readAtOnce == 0)
						throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
						
					for (int y = 0, k = 0; y < region0Height; y++, k += region0Width)
					{
						int toBeRead = read;
						int readAtOnceCurrent = readAtOnce;
						
						int off = ((region0Y + y) * owner.width + region0X) * 4;
						
						for (int i = 0; toBeRead > 0; toBeRead -= readAtOnceCurrent)
						{
							readAtOnceCurrent = MathUtil.min(toBeRead, readAtOnceCurrent);
							owner.getTarget().seek(off, 0);
							
							int readAtlatRead = owner.getTarget().read(rowBuffer, 0, readAtOnceCurrent);
							if (readAtlatRead != readAtOnceCurrent)
								throw new  IllegalStateException("Cannot read the cached color data. Cannot continue execution.");
							
							off += readAtOnceCurrent;
							for (int j = 0; j < readAtOnceCurrent; j += 4, i++)
							{
								int val = NumberBytes.toInt32(rowBuffer, j);
								pixels[k + i] = val; 
							}
						}
					}
				}
			}
			
			// Take care of palette if we have one
			if (owner.getPalette() != null)
				applyPalette(pixels);
			
			// The callback gets copies of the region and its top-left location, with the region's
			// right and bottom edges as targetOrigin.
			callback.processRegion(region.copy(), pixels, region.getLocation().copy(), new Location(layoutLineWidth, layoutOffset));
		}
		
		/**
		 * Replaces each pixel in place with the palette entry at the index the palette reports for
		 * it.
		 */
		private void applyPalette(int[] pixels)
		{
			for (int i = 0; i < pixels.length; i++)
			{
				int color = pixels[i];
				pixels[i] = owner.getPalette().colorAt(owner.getPalette().indexOf(color));
			}
		}
	}
}
