/*
 * Builds a GIF application extension block from an 8-byte identifier, a 3-byte authentication code
 * and a data payload of any length. Each setter copies its value into the block's storage and sets
 * the dirty flag inherited from GifBlockBase. writeTo then writes the extension header, the two
 * fixed-size fields and the payload as data sub-blocks through GifStreamHelper.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.shaded.dotnet.ms.System.MathHelper;
import com.belvovio.parser.internal.shaded.dotnet.ms.System.SystemArray;
import com.belvovio.parser.internal.shaded.dotnet.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.shaded.dotnet.ms.System.Text.Encoding;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlockBase;
import com.belvovio.parser.internal.shaded.dotnet.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;

public class ApplicationExtension extends GifBlockBase
{
	///#region Fields

	private final byte[] authenticationCode = new byte[3];
	/**
	 * Fixed at 8 bytes because writeTo always writes exactly 8 identifier bytes;
	 * setApplicationIdentifier truncates or zero-pads to fit.
	 */
	private final byte[] applicationIdentifier = new byte[8];
	private byte[] applicationData;

	///#endregion

	///#region Constructors

	public ApplicationExtension()
	{
	}

	public ApplicationExtension(String applicationIdentifier, byte[] authenticationCode, byte[] applicationData)
	{
		setApplicationIdentifier(applicationIdentifier);
		setAuthenticationCode(authenticationCode);
		setApplicationData(applicationData);

		// Each setter above sets the dirty flag, so it is reset here to leave a newly built block
		// not dirty.
		setDirty(false);
	}

	///#endregion

	///#region Properties

	public void setAuthenticationCode(byte[] value)
	{
		// A null value zeroes all three bytes rather than keeping the previous code.
		if (value == null)
		{
			SystemArray.clearRange(SystemArray.wrap(authenticationCode), 0, 3);
		}
		else
		{
			// Copies at most 3 bytes and zero-fills the rest; for example, a 2-byte value fills
			// indexes 0 and 1 and zeroes index 2, while a 5-byte value keeps only its first 3
			// bytes.
			SystemArray.copyRange(SystemArray.wrap(value), 0, SystemArray.wrap(authenticationCode), 0, MathHelper.min(value.length, 3));
			if (value.length < 3)
			{
				SystemArray.clearRange(SystemArray.wrap(authenticationCode), value.length, (3 - value.length));
			}
		}

		setDirty(true);
	}

	public void setApplicationIdentifier(String value)
	{
		if (value == null)
		{
			SystemArray.clearRange(SystemArray.wrap(applicationIdentifier), 0, 8);
		}
		else
		{
			// The string is encoded with the default encoding, so the 8-byte limit counts encoded
			// bytes, not characters; a 6-byte result leaves bytes 6 and 7 zeroed.
			byte[] bytesValue = Encoding.getDefaultEncoding().getBytes(value);

			SystemArray.copyRange(SystemArray.wrap(bytesValue), 0, SystemArray.wrap(applicationIdentifier), 0, MathHelper.min(bytesValue.length, 8));

			if (bytesValue.length < 8)
			{
				SystemArray.clearRange(SystemArray.wrap(applicationIdentifier), bytesValue.length, (8 - bytesValue.length));
			}
		}

		setDirty(true);
	}

	public void setApplicationData(byte[] value)
	{
		// Compares references only, so passing the same array again does not mark the block dirty;
		// the array is kept as given, not copied.
		if (applicationData != value)
		{
			applicationData = value;

			setDirty(true);
		}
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

		// extension introducer, application extension label and block size
		stream.writeByte((byte)0x21);
		stream.writeByte((byte)0xFF);
		// 0x0B is 11, the combined length of the 8 identifier bytes and 3 authentication bytes
		// written next.
		stream.writeByte((byte)0x0B);

		stream.write(applicationIdentifier, 0, 8);
		stream.write(authenticationCode, 0, 3);

		GifStreamHelper.writeDataSubBlocks(applicationData, stream);
	}

	///#endregion

}
