/*
 * Parses one resource record from a DNS message buffer and can write its header back. parse peeks
 * at the 16-bit type code after the name and dispatches to a record subclass, passing the same
 * position and length holders. The base constructor checks the range, reads the name, code, flags,
 * 32-bit timestamp and data length, and copies the data bytes. It then advances the holders past
 * the record so the caller can parse the next one.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class DnsRecord
{
	//region Members fields
	private byte[] data;
	private long timestamp;
	private int dataLength;
	private String names;
	private int flags;
	private int code;

	//endregion

	//region Properties
	public final int getDataLength()
	{
		return dataLength;
	}

	//endregion

	//region Constructor
	public DnsRecord()
	{
	}

	/**
	 * startPosition and length are one-element arrays used as in/out values; on return they point
	 * just past this record and hold the bytes that are left.
	 */
	DnsRecord(byte[] binaryData, int[] startPosition, int[] length)
	{
        // A null or empty buffer is rejected with an argument-null exception rather than parsed.
        if ((binaryData != null) && (binaryData.length > 0))
        {
            if (startPosition[0] < 0)
            {
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
            if (length[0] < 0)
            {
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
            // For example, start 10 with length 5 on a 12-byte buffer fails, since 15 > 12.
            if (startPosition[0] + length[0] > binaryData.length)
            {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }

            names = DnsNameReaderHelper.readName(binaryData, startPosition, length);
            // Masking with 65535 keeps the value as an unsigned 16-bit number, so a sign-extended
            // -1 becomes 65535.
            code = DnsNameCodec.readUInt16At(binaryData, startPosition, length) & 65535;
            flags = DnsNameCodec.readUInt16At(binaryData, startPosition, length) & 65535;
            timestamp = DnsNameCodec.readUInt32At(binaryData, startPosition, length);
            dataLength = DnsNameCodec.readUInt16At(binaryData, startPosition, length) & 65535;
            data = new byte[dataLength];
            // The copy starts at startPosition[0], so the reads above must have moved it past the
            // header. Afterwards both holders shift by dataLength; for example, position 40 and
            // length 60 with 12 data bytes become 52 and 48.
            ArrayHelper.copy(Array.boxing(binaryData), startPosition[0], Array.boxing(data), 0, dataLength);
            startPosition[0] += dataLength;
            length[0] -= dataLength;
        }
        else
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

	//endregion

	//region public static DnsRecord Parse(byte[] binaryData, ref int startPosition, ref int length)
	static DnsRecord parse(byte[] binaryData, int[] startPosition, int[] length)
	{
		int position=startPosition[0];
		int len=length[0];
		// The name is skipped on copies so that the record constructor reads it again
		int[] positionCopy = {position};
		int[] lengthCopy = {len};
		DnsNameReaderHelper.readName(binaryData, positionCopy, lengthCopy);
		position = positionCopy[0];
		len = lengthCopy[0];
		int type;
		// The type is read from a stream over the remaining bytes, starting right after the name.
		BinaryReader bReader = new BinaryReader(new MemoryStream(binaryData, position, len));
		try
		{
			type = DnsNameCodec.readUInt16(bReader) & 65535;
		}
		finally
		{bReader.dispose();}
		// Several codes map to the same class, and any unlisted code falls back to a plain
		// DnsRecord that keeps the raw data. Each constructor gets the original holders so it
		// reads from the start of the name.
		switch (type)
		{
		case 1:
			return new HostAddressRecord(binaryData, startPosition, length);
		case 2:
			return new SingleNameRecord(binaryData, startPosition, length);
		case 5:
			return new SingleNameRecord(binaryData, startPosition, length);
		case 6:
			return new SoaRecord(binaryData, startPosition, length);
		case 7:
			return new SingleNameRecord(binaryData, startPosition, length);
		case 8:
			return new SingleNameRecord(binaryData, startPosition, length);
		case 9:
			return new SingleNameRecord(binaryData, startPosition, length);
		case 10:
			return new SimpleBinaryTable(binaryData, startPosition, length);
		case 11:
			return new WellKnownServicesRecord(binaryData, startPosition, length);
		case 12:
			return new SingleNameRecord(binaryData, startPosition, length);
		case 13:
			return new StringPairToken(binaryData, startPosition, length);
		case 14:
			return new NameValueRecord(binaryData, startPosition, length);
		case 15:
			return new LengthPrefixedStringToken(binaryData, startPosition, length);
		case 16:
			return new StringTokenOne(binaryData, startPosition, length);
		case 17:
			return new NameValueRecord(binaryData, startPosition, length);
		case 18:
			return new LengthPrefixedStringToken(binaryData, startPosition, length);
		case 19:
			return new StringTokenTwo(binaryData, startPosition, length);
		case 20:
			return new StringPairToken(binaryData, startPosition, length);
		case 21:
			return new LengthPrefixedStringToken(binaryData, startPosition, length);
		case 22:
			return new SimpleBinaryTable(binaryData, startPosition, length);
		case 23:
			return new SingleNameRecord(binaryData, startPosition, length);
		case 26:
			return new MailMappingRecord(binaryData, startPosition, length);
		case 27:
			return new DecodedRecord(binaryData, startPosition, length);
		case 28:
			return new HostAddressRecord(binaryData, startPosition, length);
		case 29:
			return new BinaryHeaderRecord(binaryData, startPosition, length);
		case 33:
			return new ParsedNamedItem(binaryData, startPosition, length);
		case 38:
			return new TagParser(binaryData, startPosition, length);
			default:
			return new DnsRecord(binaryData, startPosition, length);
		}
	}

	//endregion

	//region internal virtual void WriteTo(MemoryStream memoryStream)
	void writeTo(MemoryStream memoryStream)
	{
		// Nothing is written when names is null or empty; otherwise each name piece is encoded, a
		// zero byte ends the name and the header fields follow as 16-bit values.
		if (!(StringExtensions.isNullOrEmpty(names)))
		{
			String[] namePieces = StringExtensions.splitByChars(names, new char[] { });
			BinaryWriter bWriter = new BinaryWriter(memoryStream);
			try
			{
				for (String piece : namePieces)
				{
					byte[] namePieceData = DnsNameCodec.encodeName(piece);
					bWriter.writeBytes(namePieceData);
				}
				bWriter.writeByte((byte)0);
				DnsNameCodec.writeUInt16ToStream(bWriter, code & 65535);
				DnsNameCodec.writeUInt16ToStream(bWriter, flags & 65535);
				DnsNameCodec.writeUInt16ToStream(bWriter, (int)(timestamp & 65535L));
				DnsNameCodec.writeUInt16ToStream(bWriter, dataLength & 65535);
			}
			finally
			{bWriter.dispose();}
		}
	}

	//endregion
}
