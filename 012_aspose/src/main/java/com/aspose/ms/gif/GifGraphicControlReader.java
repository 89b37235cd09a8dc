/*
 * Recognizes and parses a GIF graphic control extension block. canRead checks the first two bytes
 * for introducer 0x21 and label 0xF9, and returns false on a short read. readBlock reads the full
 * eight bytes and validates the introducer, label, size and terminator. It then builds a
 * GifGraphicControlExtension from the packed byte, delay and transparent index.
 */
package com.aspose.ms.gif;

import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.slides.util.common.ArrayUtil;
import com.aspose.slides.util.common.AudioData;

class GifGraphicControlReader extends GifBlockReader
{
	@Override
	public boolean canRead(OffsetStream streamContainer)
	{
		if (streamContainer == null)
		{
			throw new com.aspose.slides.util.common.ArgumentNullException2("streamContainer");
		}
		boolean isGraphicControl = false;
		byte[] blockHeader = new byte[2];
		if (streamContainer.read(blockHeader) == ArrayUtil.wrap(blockHeader).length())
		{
			isGraphicControl =
				blockHeader[0] == 33 && (blockHeader[1] & 0xFF) == 249;
		}
		return isGraphicControl;
	}

	@Override
	public GifBlock readBlock(OffsetStream stream, ImageSource globalPalette)
	{
		byte[] extBytes = ScanContext.readBytes(stream, GifGraphicControlExtension.BLOCK_LENGTH);
		if (extBytes[0] != 33)
		{
			throw new IllegalArgumentException("Extension introducer is unexpected for graphics control " +
				"block.");
		}
		if (extBytes[1] != GifGraphicControlExtension.EXTENSION_LABEL)
		{
			throw new IllegalArgumentException("Extension label is unexpected for graphics control block" +
				".");
		}
		if (extBytes[2] != GifGraphicControlExtension.BLOCK_SIZE)
		{
			throw new IllegalArgumentException("Extension block size is unexpected for graphics control " +
				"block.");
		}
		// Byte 7 must be the zero terminator. Bytes 3 to 6 hold the packed fields, the 16-bit
		// delay and the transparent index.
		if (extBytes[7] != 0)
		{
			throw new IllegalArgumentException("Extension block terminator value is unexpected for graphics" +
				" control block.");
		}
		byte packedFields = extBytes[3];
		int delay = AudioData.readUInt16(extBytes, 4);
		byte transparentIndex = extBytes[6];
		return new GifGraphicControlExtension(packedFields, delay, transparentIndex);
	}
}
