package com.aspose.ms.gif;

import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.runtime.convert.ArrayUtil;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

import java.io.IOException;

/** 
 Gif Comment block opener.
*/
class CommentOpener extends ExtensionOpenerBase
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

		// Only the two-byte header is checked. A shorter stream gives false.
		boolean retVal = false;
		byte[] data = new byte[2];
		int count = streamContainer.readBuffer(data);

		// Comment block has following structure for first 2 bytes:
		// field name Position Length Contents
		// extension introducer 0 1 0x21
		// extension label 1 1 0xfe
		if (count == ArrayUtil.wrap(data).getLength())
		{
			retVal = (data[0] == 0x21) && (data[1] == (byte)0xfe);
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
		// A comment has no fixed header beyond introducer and label. The text follows directly as
		// sub-blocks.
		final int HeaderSize = 2;
		byte[] data = GifBlockIO.readBytes(streamContainer, HeaderSize);

		// Comment block has following structure for first 2 bytes:
		// field name Position Length Contents
		// extension introducer 0 1 0x21
		// extension label 1 1 0xfe
		if (data[0] != 0x21)
		{
			throw new IllegalArgumentException("Extension introducer is unexpected for gif comment block.");
		}

		if (data[1] != (byte)0xfe)
		{
			throw new IllegalArgumentException("Extension label is unexpected for gif comment block.");
		}

		byte[] commentData = GifBlockIO.readDataBlocks(streamContainer);

		// All sub-block bytes are decoded as ASCII. No data yields an empty string, which the
		// constructor accepts.
		String commentString = CodePageEncoding.getAsciiEncoding().getString(commentData, 0, ArrayUtil.wrap(commentData).getLength());
		CommentExtension commentExtension = new CommentExtension(commentString);
		return commentExtension;
	}
}
