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
			DnsARecord ARecord = new DnsARecord(binaryData, startPosition, length);
			return ARecord;
		case 2:
			DnsNSRecord NSRecord = new DnsNSRecord(binaryData, startPosition, length);
			return NSRecord;
		case 5:
			DnsCNAMERecord CNAMERecord = new DnsCNAMERecord(binaryData, startPosition, length);
			return CNAMERecord;
		case 6:
			SoaRecord SOARecord = new SoaRecord(binaryData, startPosition, length);
			return SOARecord;
		case 7:
			DnsMBRecord MBRecord = new DnsMBRecord(binaryData, startPosition, length);
			return MBRecord;
		case 8:
			DnsMGRecord MGRecord = new DnsMGRecord(binaryData, startPosition, length);
			return MGRecord;
		case 9:
			DnsMRRecord MRRecord = new DnsMRRecord(binaryData, startPosition, length);
			return MRRecord;
		case 10:
			SimpleBinaryTable NULLRecord = new SimpleBinaryTable(binaryData, startPosition, length);
			return NULLRecord;
		case 11:
			DnsWKSRecord WKSRecord = new DnsWKSRecord(binaryData, startPosition, length);
			return WKSRecord;
		case 12:
			DnsPTRRecord PTRRecord = new DnsPTRRecord(binaryData, startPosition, length);
			return PTRRecord;
		case 13:
			DnsHINFORecord HINFORecord = new DnsHINFORecord(binaryData, startPosition, length);
			return HINFORecord;
		case 14:
			DnsMINFORecord MINFORecord = new DnsMINFORecord(binaryData, startPosition, length);
			return MINFORecord;
		case 15:
			DnsMXRecord MXRecord = new DnsMXRecord(binaryData, startPosition, length);
			return MXRecord;
		case 16:
			DnsTXTRecord TXTRecord = new DnsTXTRecord(binaryData, startPosition, length);
			return TXTRecord;
		case 17:
			DnsRPRecord RPRecord = new DnsRPRecord(binaryData, startPosition, length);
			return RPRecord;
		case 18:
			DnsAFSDBRecord AFSDBRecord = new DnsAFSDBRecord(binaryData, startPosition, length);
			return AFSDBRecord;
		case 19:
			DnsX25Record X25Record = new DnsX25Record(binaryData, startPosition, length);
			return X25Record;
		case 20:
			DnsISDNRecord ISDNRecord = new DnsISDNRecord(binaryData, startPosition, length);
			return ISDNRecord;
		case 21:
			DnsRTRecord RTRecord = new DnsRTRecord(binaryData, startPosition, length);
			return RTRecord;
		case 22:
			DnsNSAPRecord NSAPRecord = new DnsNSAPRecord(binaryData, startPosition, length);
			return NSAPRecord;
		case 23:
			DnsNSAPPtrRecord NSAPPtrRecord = new DnsNSAPPtrRecord(binaryData, startPosition, length);
			return NSAPPtrRecord;
		case 26:
			DnsPXRecord PXRecord = new DnsPXRecord(binaryData, startPosition, length);
			return PXRecord;
		case 27:
			DecodedRecord GPOSRecord = new DecodedRecord(binaryData, startPosition, length);
			return GPOSRecord;
		case 28:
			DnsAAAARecord AAAARecord = new DnsAAAARecord(binaryData, startPosition, length);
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
