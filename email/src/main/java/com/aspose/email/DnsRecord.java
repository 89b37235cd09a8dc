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

	DnsRecord(byte[] binaryData, int[] startPosition, int[] length)
	{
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
            if (startPosition[0] + length[0] > binaryData.length)
            {
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }

            names = DnsNameReaderHelper.readName(binaryData, startPosition, length);
            code = DnsNameCodec.readUInt16At(binaryData, startPosition, length) & 65535;
            flags = DnsNameCodec.readUInt16At(binaryData, startPosition, length) & 65535;
            timestamp = DnsNameCodec.readUInt32At(binaryData, startPosition, length);
            dataLength = DnsNameCodec.readUInt16At(binaryData, startPosition, length) & 65535;
            data = new byte[dataLength];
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
		BinaryReader bReader = new BinaryReader(new MemoryStream(binaryData, position, len));
		try
		{
			type = DnsNameCodec.readUInt16(bReader) & 65535;
		}
		finally
		{bReader.dispose();}
		switch (type)
		{
		case 1:
			HostAddressRecord ARecord = new HostAddressRecord(binaryData, startPosition, length);
			return ARecord;
		case 2:
			SingleNameRecord NSRecord = new SingleNameRecord(binaryData, startPosition, length);
			return NSRecord;
		case 5:
			SingleNameRecord CNAMERecord = new SingleNameRecord(binaryData, startPosition, length);
			return CNAMERecord;
		case 6:
			SoaRecord SOARecord = new SoaRecord(binaryData, startPosition, length);
			return SOARecord;
		case 7:
			SingleNameRecord MBRecord = new SingleNameRecord(binaryData, startPosition, length);
			return MBRecord;
		case 8:
			SingleNameRecord MGRecord = new SingleNameRecord(binaryData, startPosition, length);
			return MGRecord;
		case 9:
			SingleNameRecord MRRecord = new SingleNameRecord(binaryData, startPosition, length);
			return MRRecord;
		case 10:
			SimpleBinaryTable NULLRecord = new SimpleBinaryTable(binaryData, startPosition, length);
			return NULLRecord;
		case 11:
			WellKnownServicesRecord WKSRecord = new WellKnownServicesRecord(binaryData, startPosition, length);
			return WKSRecord;
		case 12:
			SingleNameRecord PTRRecord = new SingleNameRecord(binaryData, startPosition, length);
			return PTRRecord;
		case 13:
			StringPairToken HINFORecord = new StringPairToken(binaryData, startPosition, length);
			return HINFORecord;
		case 14:
			NameValueRecord MINFORecord = new NameValueRecord(binaryData, startPosition, length);
			return MINFORecord;
		case 15:
			LengthPrefixedStringToken MXRecord = new LengthPrefixedStringToken(binaryData, startPosition, length);
			return MXRecord;
		case 16:
			StringTokenOne TXTRecord = new StringTokenOne(binaryData, startPosition, length);
			return TXTRecord;
		case 17:
			NameValueRecord RPRecord = new NameValueRecord(binaryData, startPosition, length);
			return RPRecord;
		case 18:
			LengthPrefixedStringToken AFSDBRecord = new LengthPrefixedStringToken(binaryData, startPosition, length);
			return AFSDBRecord;
		case 19:
			StringTokenTwo X25Record = new StringTokenTwo(binaryData, startPosition, length);
			return X25Record;
		case 20:
			StringPairToken ISDNRecord = new StringPairToken(binaryData, startPosition, length);
			return ISDNRecord;
		case 21:
			LengthPrefixedStringToken RTRecord = new LengthPrefixedStringToken(binaryData, startPosition, length);
			return RTRecord;
		case 22:
			SimpleBinaryTable NSAPRecord = new SimpleBinaryTable(binaryData, startPosition, length);
			return NSAPRecord;
		case 23:
			SingleNameRecord NSAPPtrRecord = new SingleNameRecord(binaryData, startPosition, length);
			return NSAPPtrRecord;
		case 26:
			MailMappingRecord PXRecord = new MailMappingRecord(binaryData, startPosition, length);
			return PXRecord;
		case 27:
			DecodedRecord GPOSRecord = new DecodedRecord(binaryData, startPosition, length);
			return GPOSRecord;
		case 28:
			HostAddressRecord AAAARecord = new HostAddressRecord(binaryData, startPosition, length);
			return AAAARecord;
		case 29:
			BinaryHeaderRecord LOCRecord = new BinaryHeaderRecord(binaryData, startPosition, length);
			return LOCRecord;
		case 33:
			ParsedNamedItem SRVRecord = new ParsedNamedItem(binaryData, startPosition, length);
			return SRVRecord;
		case 38:
			TagParser A6Record = new TagParser(binaryData, startPosition, length);
			return A6Record;
			default:
			DnsRecord bRecord = new DnsRecord(binaryData, startPosition, length);
			return bRecord;
		}
	}

	//endregion

	//region internal virtual void WriteTo(MemoryStream memoryStream)
	void writeTo(MemoryStream memoryStream)
	{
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
