/*
 * Parses a GIF image descriptor, an optional local color table and the frame's coded data.
 * readBlock reads the ten-byte descriptor, then the palette, then the minimum code size. It
 * records where the data sub-blocks start and skips past them. Finally it builds a GifFrameImage
 * pointing at that start, together with the GifImageDescriptor that wraps it.
 */
package com.aspose.ms.gif;

import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.ReadOnlyIntArray;
import com.aspose.slides.util.common.AudioData;

class GifImageDescriptorReader extends GifBlockReader
{
	@Override
	public boolean canRead(OffsetStream streamContainer)
	{
		if (streamContainer == null)
		{
			throw new com.aspose.slides.util.common.ArgumentNullException2("streamContainer");
		}
		int blockSeparator = streamContainer.getTimeout();
		// 0x2C is the GIF image separator.
		return blockSeparator == 0x2C;
	}

	@Override
	public GifBlock readBlock(OffsetStream stream, ImageSource globalPalette)
	{
		byte[] descriptorBytes = ScanContext.readBytes(stream, 10);
		if ((descriptorBytes[0] & 0xFF) != 0x2C)
		{
			throw new IllegalArgumentException("Extension label is unexpected for image descriptor block.");
		}
		// Left, top, width and height are unsigned 16-bit fields at offsets 1, 3, 5 and 7.
		int imageLeft = AudioData.readUInt16(descriptorBytes, 1);
		int imageTop = AudioData.readUInt16(descriptorBytes, 3);
		int imageWidth = AudioData.readUInt16(descriptorBytes, 5);
		int imageHeight = AudioData.readUInt16(descriptorBytes, 7);
		byte packedFields = descriptorBytes[9];
		ImageSource localPalette = null;
		if ((packedFields & 0xFF & 0x80) != 0)
		{
			// The low three bits N give a table of 2 << N entries; e.g. N = 7 gives 256.
			int localPaletteLength = 2 << (packedFields & 0xFF & 0x7);
			localPalette = ScanContext.readPalette(stream, localPaletteLength);
		}
		byte minimumCodeSize = (byte) stream.getTimeout();
		// The frame keeps this position so that decoding can later seek back to the first
		// sub-block.
		long imageDataStart = stream.getPosition();
		long imageDataLength = 0;
		byte dataLength = 1;
		// Skip the image data sub-blocks up to the zero-length terminator.
		while (dataLength != 0)
		{
			dataLength = (byte) stream.getTimeout();
			imageDataLength++;
			stream.seek(dataLength & 0xFF, 1);
			imageDataLength += (dataLength & 0xFF);
		}
		// Flag 0x40 marks interlaced rows and flag 0x20 the sorted table. The frame palette is
		// whatever resolvePalette picks from the local and global palettes.
		GifFrameImage frameImage = new GifFrameImage(stream, imageDataStart, (packedFields & 0xFF & 0x40) != 0,
			new ReadOnlyIntArray(GifImageDescriptor.resolvePalette(localPalette, globalPalette).getColors()),
			imageWidth, imageHeight, minimumCodeSize & 0xFF);
		GifImageDescriptor descriptor = new GifImageDescriptor(frameImage, imageLeft, imageTop, imageWidth,
			imageHeight,
			localPalette, (packedFields & 0xFF & 0x20) > 0, (packedFields & 0xFF & 0x40) > 0, minimumCodeSize);
		descriptor.readData(stream);
		return descriptor;
	}
}
