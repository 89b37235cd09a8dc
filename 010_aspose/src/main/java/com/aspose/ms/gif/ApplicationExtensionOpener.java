package com.aspose.ms.gif;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.runtime.convert.ArrayUtil;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

import java.io.IOException;

/** 
 Application extension opener.
*/
class ApplicationExtensionOpener extends ExtensionOpenerBase
{
	/** 
	 Tests whether stream contains properly formatted data.
	 
	 @param streamContainer Stream structure.
	 @return True if stream contains properly formatted data of requested type.
	*/
	@Override
	public boolean matches(SubStream streamContainer)
	{
		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer");
		}

		// Only the two-byte introducer and label are checked. A shorter stream gives false.
		boolean retVal = false;
		byte[] data = new byte[2];
		int count = streamContainer.readBuffer(data);

		// Application Extension block structure:
		// field name Position Length Contents
		// Extension Introducer 0 1 0x21
		// Extension Label 1 1 0xff
		if (count == data.length)
		{
			retVal = (data[0] == 0x21) && (data[1] == (byte)0xff);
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
		// 14 bytes: introducer, label and size byte (3) plus the 8-byte id and the 3-byte auth
		// code.
		final int HeaderSize = 14;
		byte[] data = GifBlockIO.readBytes(streamContainer, HeaderSize);

		// Application Extension block structure:
		// field name Position Length Contents
		// Extension Introducer 0 1 0x21
		// Extension Label 1 1 0xff
		// Block Size 2 1 11
		// Application Identifier 3 8
		// Application Authentication code 11 3
		if (data[0] != 0x21)
		{
			throw new IllegalArgumentException("Extension introducer is unexpected for gif application extension block.");
		}

		if (data[1] != (byte)0xff)
		{
			throw new IllegalArgumentException("Extension label is unexpected for gif application extension block.");
		}

		// Must equal 11 (8 + 3). Any other size throws instead of being skipped.
		if (data[2] != 11)
		{
			throw new IllegalArgumentException("Block size is incorrect for gif application extension block.");
		}

		// Bytes 3..10 are decoded as ASCII. Trailing zeros are removed later by getAppId, not
		// here.
		String appId = CodePageEncoding.getAsciiEncoding().getString(data, 3, 8);
		byte[] authCode = new byte[3];
		// Bytes 11..13 hold the authentication code.
		ArrayUtil.copy(ArrayUtil.wrap(data), 11, ArrayUtil.wrap(authCode), 0, ArrayUtil.wrap(authCode).getLength());

		// read data from the following subblocks
		byte[] applicationData = GifBlockIO.readDataBlocks(streamContainer);

		// The constructor clears the dirty flag, so a block just read counts as unchanged.
		return new ApplicationExtension(appId, authCode, applicationData);
	}
}
