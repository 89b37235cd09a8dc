/*
 * Models a GIF application extension block with an 8-byte application id, a 3-byte authentication
 * code and free-form data. The setters copy values into fixed-size arrays, truncating or
 * zero-padding them, and mark the block dirty. writeTo writes the 14-byte header and then the data
 * as sub-blocks.
 */
package com.aspose.ms.gif;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.runtime.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

/** 
 Application Extension block.
*/
class ApplicationExtension extends GifExtensionBlock2
{

	
	/**
	 * The introducer, label and size bytes, then the 8-byte id and the 3-byte code: 1+1+1+8+3 =
	 * 14.
	 */
	final static int headerSize = 14;

	final static byte label = (byte)0xff;

	/**
	 * Counts only the id and code bytes that follow it: 8 + 3 = 11.
	 */
	final static byte blockSize = 11;

	final static int appIdSize = 8;

	final static int authCodeSize = 3;

	final byte[] authCode = new byte[authCodeSize];

	final byte[] appId = new byte[appIdSize];

	private byte[] data;

	public byte[] getAuthCode()
	{
		return authCode;
	}

	public void setAuthCode(byte[] value)
	{
		if (value == null)
		{
			ArrayUtil.clear(ArrayUtil.wrap(authCode), 0, authCodeSize);
		}
		else
		{
			// Copies at most 3 bytes. Longer input is truncated, and shorter input has its tail
			// cleared below, so no stale bytes remain.
			ArrayUtil.copy(ArrayUtil.wrap(value), 0, ArrayUtil.wrap(authCode), 0, MathHelper.min(value.length, authCodeSize));
			if (value.length < authCodeSize)
			{
				ArrayUtil.clear(ArrayUtil.wrap(authCode), value.length, authCodeSize - value.length);
			}
		}

		setDirty(true);
	}

	/** 
	 Gets the application id.
	*/
	public String getAppId()
	{
		// Strips the trailing NUL padding left by setAppId, so an id set as "ABC" reads back as
		// "ABC".
		return StringHelper.trimEnd(CodePageEncoding.getAsciiEncoding().getString(
			appId, 0, appIdSize), (char)(char)0);
	}

	/** 
	 Sets the application id.
	*/
	public void setAppId(String value)
	{
		if (value == null)
		{
			ArrayUtil.clear(ArrayUtil.wrap(appId), 0, appIdSize);
		}
		else
		{
			byte[] strBuf = CodePageEncoding.getAsciiEncoding().getBytes(value);
			// For "ABC", 3 bytes are copied and the other 5 are zeroed. Ids longer than 8 bytes
			// are cut to 8.
			ArrayUtil.copy(ArrayUtil.wrap(strBuf), 0, ArrayUtil.wrap(appId), 0, MathHelper.min(strBuf.length, appIdSize));
			if (strBuf.length < appIdSize)
			{
				ArrayUtil.clear(ArrayUtil.wrap(appId), strBuf.length, appIdSize - strBuf.length);
			}
		}

		setDirty(true);
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		// Compares references only, so a different array with the same contents still marks the
		// block dirty.
		if (data != value)
		{
			data = value;
			setDirty(true);
		}
	}

	public ApplicationExtension()
	{
	}

	/** 
	 Initializes a new instance of the ApplicationExtension class.
	 
	 @param appId The application id.
	 @param authCode The authentication code.
	 @param data Application data.
	*/
	public ApplicationExtension(String appId, byte[] authCode, byte[] data)
	{
		setAppId(appId);
		setAuthCode(authCode);
		setData(data);
		// Clears the dirty flag that the setters raised, so a newly built block counts as
		// unchanged.
		setDirty(false);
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
		// size of header
		stream.writeByte((byte)(byte)blockSize);
		// write application information
		stream.write(appId, 0, appIdSize);
		stream.write(authCode, 0, authCodeSize);

		// write application data
		GifBlockIO.writeSubBlocks(data, stream);
	}
}
