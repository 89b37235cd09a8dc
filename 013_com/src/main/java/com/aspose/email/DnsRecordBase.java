package com.aspose.email;

import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.system.io.MemoryStream;

/**
 * An abstract base class of all the DNS records. <p>A DNS record is generally
 * composed of several parts, such as:</p><ul><li><strong>Record Owner: </strong>This is
 * the domain name of the server that the record belongs to.</li><li><strong>Record Type:</strong> In case of MX lookup, the type of
 * the DNS record would be MX to encapsulate the MX records for a given
 * server.</li><li><strong>Record Class: </strong>This is useful when extending DNSSEC records
 * into different namespaces after introducing additional Record Class types
 * with DNSSEC.</li><li><strong>Record Data: </strong>This contains the actual host names and
 * priorities of the MX hosts.</li><li><strong>Record TTL: </strong>This is the amount of time a
 * DNS record will be cached before expiring.</li></ul>
 */
class DnsRecordBase {
	
	private String label;
	private int kind;
	private int flags;
	private long timestamp;
	private int dataLength;
	private byte[] data;

	/**
	 * Instantiates new instance of DnsRecordBase.
	 */
	public DnsRecordBase() {
	}
	
	DnsRecordBase(byte[] message, int[] startIndex, int[] remainingLength) {
		this();
		
		if (message == null || message.length <= 0){
			throw new AsposeArgumentNullException(header_search.decode(new byte[] {}));
		}
		
		if (startIndex[0] < 0){
			throw new AsposeArgumentOutOfRangeException(header_search.decode(new byte[] {}));
		}
		
		if (remainingLength[0] < 0) {
			throw new AsposeArgumentOutOfRangeException(header_search.decode(new byte[] {}));
		}

		if ((startIndex[0] + remainingLength[0]) > message.length) {
			throw new AsposeArgumentException(header_search.decode(new byte[] {}));
		}
		
		this.label = DnsNameReaderHelper.readName(message, startIndex, remainingLength);
		this.kind = (DnsNameCodec.readUInt16At(message, startIndex, remainingLength) & 0xffff);
		this.flags = (DnsNameCodec.readUInt16At(message, startIndex, remainingLength) & 0xffff);
		this.timestamp = DnsNameCodec.readUInt32At(message, startIndex, remainingLength);
		this.dataLength = (DnsNameCodec.readUInt16At(message, startIndex, remainingLength) & 0xffff);
		this.data = new byte[this.dataLength];
		com.aspose.email.internal.util.ArrayCopy.copy(com.aspose.email.system.Array.boxing(message), startIndex[0], com.aspose.email.system.Array.boxing(this.data), 0, this.dataLength);
		startIndex[0] += this.dataLength;
		remainingLength[0] -= this.dataLength;
	}
	

	/**
	 * Parses the specified message.
	 * 
	 * 
	 * @param message The message.
	 * @param startIndex The start index.
	 * @param remainingLength Length of the remaining.
	 * 
	 * @return DnsRecordBase.
	 * 
	 */
	static DnsRecordBase parse(byte[] message, int[] startIndex, int[] remainingLength)
	{
		int packetIndex = startIndex[0];
		int packetLength = remainingLength[0];
		// Skip the owner name on copies so the record itself is parsed from the start
		int[] nameIndex = {packetIndex};
		int[] nameLength = {packetLength};
		DnsNameReaderHelper.readName(message, nameIndex, nameLength);
		packetIndex = nameIndex[0];
		packetLength = nameLength[0];
		int recordType;
		ByteReader reader = new ByteReader(new MemoryStream(message, packetIndex, packetLength));

		try
		{
			recordType = (DnsNameCodec.readUInt16(reader) & 0xffff);
		}
		finally
		{
			if (reader != (ByteReader)null) 
				reader.dispose();
		}

		switch(recordType)
		{
			case 1:  
				return new FileRecord(message, startIndex, remainingLength);
			case 2:
					return new NsRecord(message, startIndex, remainingLength);
			case 5:
					return new CnameRecord(message, startIndex, remainingLength);
			case 6:
					return new SoaRecord(message, startIndex, remainingLength);
			case 7:
					return new MbRecord(message, startIndex, remainingLength);
			case 8:
					return new MgRecord(message, startIndex, remainingLength);
			case 9:
					return new MrRecord(message, startIndex, remainingLength);
			case 10:
				return new NullRecord(message, startIndex, remainingLength);
			case 11:
				return new WksRecord(message, startIndex, remainingLength);
			case 12:
				return new PtrRecord(message, startIndex, remainingLength);
			case 13:
				return new HinfoRecord(message, startIndex, remainingLength);
			case 14:
				return new MinfoRecord(message, startIndex, remainingLength);
			case 15:
				return new MxRecord(message, startIndex, remainingLength);
			case 16:
				return new TxtRecord(message, startIndex, remainingLength);
			case 17:
				return new RpRecord(message, startIndex, remainingLength);
			case 18:
				return new AfsdbRecord(message, startIndex, remainingLength);
			case 19:
				return new X25Record(message, startIndex, remainingLength);
			case 20:
				return new IsdnRecord(message, startIndex, remainingLength);
			case 21:
				return new RtRecord(message, startIndex, remainingLength);
			case 22:
				return new NsapRecord(message, startIndex, remainingLength);
			case 23:
				return new NsapPtrRecord(message, startIndex, remainingLength);
			case 26:
				return new PxRecord(message, startIndex, remainingLength);
			case 27:
				return new GposRecord(message, startIndex, remainingLength);
			case 28:
				return new AaaaRecord(message, startIndex, remainingLength);
			case 29:
				return new LocRecord(message, startIndex, remainingLength);
			case 33:
				return new SrvRecord(message, startIndex, remainingLength);
			case 38:
				return new A6Record(message, startIndex, remainingLength);
			default:  
				return new DnsRecordBase(message, startIndex, remainingLength);
		}
	}

	
	/**
	 * Writes DNS record database data to the stream.
	 *
	 * @param stream the stream where data is written
	 */
	void write(MemoryStream stream) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(this.label))
		{
			return;
		}
		
		String[] labels = com.aspose.ms.System.StringHelper.split(this.label, new char[] {});
		ArrayWriter writer = new ArrayWriter(stream);

		try {
			for (String s : labels) {
				writer.write(DnsNameCodec.encodeName(s));
			}
			writer.write((byte) 0);
			DnsNameCodec.writeUInt16ToStream(writer, this.kind & 0xffff);
			DnsNameCodec.writeUInt16ToStream(writer, this.flags & 0xffff);
			DnsNameCodec.writeUInt16ToStream(writer, (int)(this.timestamp & 0xffffL));
			DnsNameCodec.writeUInt16ToStream(writer, this.dataLength & 0xffff);
		} finally {
			if (writer != (ArrayWriter) null) {
				writer.dispose();
			}
		}
	}

	/**
	 * Gets the length of the data.
	 *
	 * @return the value.
	 */
	public final int getDataLength() {
		return this.dataLength;
	}
}
