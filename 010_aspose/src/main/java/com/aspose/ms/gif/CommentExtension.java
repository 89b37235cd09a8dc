package com.aspose.ms.gif;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

/** 
 Comment block.
*/
class CommentExtension extends GifExtensionBlock2
{
	final static byte label = (byte)0xfe;
	final static int blockSize = 2;

	/**
	 * Starts as a single space because setComment never accepts an empty string.
	 */
	private String comment = " ";

	public String getComment() 
	{ 
	return comment; 
	}

	public void setComment(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// An empty comment is rejected. A comment needs at least one symbol.
		if (value.length() == 0)
		{
			throw new ArgumentOutOfRangeException("value", "Comment should contain at least one symbol.");
		}

		if (!StringHelper.equals(value, comment))
		{
			comment = value;
			setDirty(true);
		}
	}

	/**
	 * Initializes a new instance of the CommentExtension class.
	 */
	public CommentExtension()
	{
	}

	/** 
	 Initializes a new instance of the CommentExtension class.
	 
	 @param comment The comment string.
	*/
	public CommentExtension(String comment)
	{
		// Skips the checks in setComment and leaves the dirty flag as is. A read can pass an empty
		// string here.
		this.comment = comment;
	}

	/** 
	 Writes block data to specified output stream.
	 
	 @param stream Output stream.
	*/
	@Override
	public void writeTo(SeekableStream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// write header
		stream.writeByte((byte)0x21);
		stream.writeByte((byte)(byte)label);
		// The ASCII bytes go straight into sub-blocks. No block-size byte follows the label for
		// comments.
		GifBlockIO.writeSubBlocks(CodePageEncoding.getAsciiEncoding().getBytes(comment), stream);
	}
}
