package com.aspose.ms.gif;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.runtime.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;

import java.io.IOException;

/** 
 Plain Text GIF extension opener.
*/
class PlainTextOpener extends ExtensionOpenerBase
{
	/** 
	 Tests whether stream contains properly formatted data.
	 
	 @param streamContainer StreamContainer structure.
	 @return Returns true, if stream contains properly formatted data of requested type.
	*/
	@Override
	public boolean matches(SubStream streamContainer)
	{
		// Throws for a null stream instead of reporting no match, so callers must pass an existing
		// stream.
		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer");
		}
		
		// Only the first two bytes are examined. A stream shorter than two bytes counts as no
		// match.
		boolean retVal = false;
		byte[] data = new byte[2];
		int count = streamContainer.readBuffer(data);

		// Plain Text Extension block has following structure for first 2 bytes:
		// field name    Position    Length   Contents
		// Extension Introducer    0           1        0x21
		// Plain Text Label        1           1        0x01
		if (count == ArrayUtil.wrap(data).getLength())
		{
			retVal = (data[0] == 0x21) && (data[1] == 1);
		}
		
		return retVal;
	}

	/** 
	 Reads object of requested type from given stream.
	 
	 @param streamContainer Stream containing encoded data.
	 @param prevPalette Palette from previous block.
	 @return GifBlock or null in case of failure.
	*/
	@Override
	public GifBlock read(SubStream streamContainer, Palette prevPalette) throws IOException
	{
		// 15 bytes is the introducer, label and size byte (3) plus the 12 bytes the size byte
		// declares.
		final int HeaderSize = 15;
		byte[] data = GifBlockIO.readBytes(streamContainer, HeaderSize);

		// Plain Text Extension block has following structure:
		// field name   Position    Length   Contents
		// Extension Introducer   0          1        0x21
		// Plain Text Label       1          1        0x01
		// Block Size             2          1        0x0C
		// Text Grid Left Pos     3          2        0-65535
		// Text Grid Top Pos      5          2        0-65535
		// Text Grid Width        7          2        0-65535
		// Text Grid Height       9          2        0-65535
		// Character Cell Width   11         1        0-255
		// Character Cell Height  12         1        0-255
		// Text Fg Colour Index   13         1        0-255
		// Text Bg Colour Index   14         1        0-255
		
		if (data[0] != 0x21)
		{
			throw new IllegalArgumentException("Extension introducer is unexpected for plain text extension block.");
		}

		if (data[1] != 1)
		{
			throw new IllegalArgumentException("Extension label is unexpected for plain text extension block.");
		}

		// Any block size other than 12 is rejected, not skipped, so this method throws rather than
		// returning null.
		if (data[2] != 12)
		{
			throw new IllegalArgumentException("Extension block size is unexpected for plain text extension block.");
		}

		// Each grid field is an unsigned 16-bit value read from two bytes, range 0-65535.
		int gridLeftPos = ByteConverter.readUInt16(data, 3);
		int gridTopPos = ByteConverter.readUInt16(data, 5);
		int gridWidth = ByteConverter.readUInt16(data, 7);
		int gridHeight = ByteConverter.readUInt16(data, 9);
		// These stay signed Java bytes, so values above 127 appear negative. Mask with 0xFF to get
		// 0-255.
		byte charCellWidth = data[11];
		byte charCellHeight = data[12];
		byte foregroundColorIndex = data[13];
		byte backgroundColorIndex = data[14];
		// The text follows the fixed header as data sub-blocks and is read after all header checks
		// pass.
		byte[] textData = GifBlockIO.readDataBlocks(streamContainer);

		PlainTextExtension plainTextExtension = new PlainTextExtension(gridLeftPos, gridTopPos, gridWidth, 
        gridHeight, charCellWidth, charCellHeight, foregroundColorIndex, backgroundColorIndex, textData);
		
		return plainTextExtension;
	}
}
