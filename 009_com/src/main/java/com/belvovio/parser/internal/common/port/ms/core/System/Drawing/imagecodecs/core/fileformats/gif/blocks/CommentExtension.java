/*
 * Writes a GIF comment extension holding one text string, which defaults to a single space.
 * writeTo emits the extension introducer and the comment label, then the text encoded with the
 * default encoding as data sub-blocks through GifStreamHelper.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.shaded.dotnet.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.shaded.dotnet.ms.System.Text.Encoding;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlockBase;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;

public class CommentExtension extends GifBlockBase
{
	///#region Fields

	private String text = " ";

	///#endregion

	///#region Constructors

	public CommentExtension()
	{
	}

	public CommentExtension(String text)
	{
		this.text = text;
	}

	///#endregion

	///#region Methods

	@Override
	public void writeTo(BinaryStream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		stream.writeByte((byte)0x21);

		// comment extension label
		stream.writeByte((byte)0xFE);

		// The sub-block writer splits the bytes, so the text length is not limited by this method.
		byte[] data = Encoding.getDefaultEncoding().getBytes(text);
		GifStreamHelper.writeDataSubBlocks(data, stream);
	}

	///#endregion

}
