/*
 * Reads a table of 8-byte attribute entries from a MAPI data buffer, then builds a MailMessage by
 * walking those entries in order. Each record's bytes come either from that buffer or from a raw
 * body read out of the stream. Most records set subject, recipients, message id, a header, date or
 * body text. Attachment records fill pendingAttachment, whose data is then found through
 * TnefAttachmentRef items and read from the stream, LZFU-decompressed when flagged. If any record
 * wrote embedded content to the output buffer, that buffer is loaded as EML and returned instead.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Global;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class TnefMessageReader
{
	/**
	 * Cursor into the MAPI buffer: the constructor sets it to the start of the entry table, and
	 * buildMessage resets it to where record data begins.
	 */
	private int readPosition;
	/**
	 * Cursor into the raw body read by buildMessage, advanced by each record's 16-bit length.
	 */
	private int decodePosition;
	/**
	 * Ends up just past the last accepted entry, because readEntries keeps it equal to
	 * readPosition; buildMessage starts reading record data there.
	 */
	private int baseOffset;

	/**
	 * Set by readAttachmentHeader and consumed, then cleared, by readAttachmentData or
	 * writeEmbeddedContent; null means no attachment is awaiting its data.
	 */
	private AttachmentInfo pendingAttachment;
	/**
	 * Only the low 16 bits of the block size are kept, so a size of 0x10010 gives 16.
	 */
	private final int limit;
	TnefHeader header;
	/**
	 * Filled once by readEntries in table order; buildMessage relies on that order to keep both
	 * cursors in step.
	 */
	List<MapiPropertyTypeInfo> attributes = new List<MapiPropertyTypeInfo>();

	public TnefMessageReader(TnefHeader header, TnefStreamHeader blockHeader, byte[] mapiData,
			Dictionary<Integer, PropertyDescriptor> propertyNameMap)
	{
		this.header = header;
		// readPosition must be set before readEntries runs, since every entry is read from it; for
		// a block offset of 20 the table starts at byte 120.
		readPosition = 100 + blockHeader.getOffset();
		baseOffset = blockHeader.getOffset();
		limit = blockHeader.size & 0xFFFF;
		readEntries(mapiData, propertyNameMap); // reads the attribute entries
	}

	//    #region Build message
	public final MailMessage buildMessage(byte[] bodyData, BinaryReader stream, List<TnefItem> rtfContent,
			SyncLock options)
	{
		MailMessage message = new MailMessage();
		message.setSyncLock(options);
		message.isDraft(false);

		MemoryStream output = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(output);
			try
			{
				// The raw body is read only when bodyOffset lies inside the stream, so rawBody
				// stays null otherwise and raw-stream records are skipped.
				stream.getBaseStream().seek(header.bodyOffset, 0);
				byte[] rawBody = null;
				if (header.bodyOffset < stream.getBaseStream().getLength())
				{
					rawBody = stream.readBytes((int)header.bodyLength);
				}

				// The raw-body cursor starts at 68, and readPosition restarts at baseOffset, the
				// first byte after the entry table.
				decodePosition = 9 + 59;
				readPosition = baseOffset;

				int idx;
				int replyCount = 0;
				for (idx = 0; idx < attributes.size(); idx++)
				{
					MapiPropertyTypeInfo attr = attributes.get_Item(idx);
					// Bit value 4 of the flags marks an entry whose data lives in the MAPI buffer
					// rather than in the raw body.
					boolean embedded = (attr.flags & 4) == 4;

					// Selects records read from the MAPI buffer: flagged entries whose type name
					// is not in the listed set, extended primitives, a few named types, or one
					// name that also needs flags equal to 11; everything else goes to the raw-body
					// branch.
					if ((embedded &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
							!StringDecoder.decode(new byte[] {}).equals(attr.typeName)) ||
							(attr.isExtendedPrimitive()) ||
							(StringDecoder.decode(new byte[] {}).equals(attr.typeName)) ||
							(StringDecoder.decode(new byte[] {}).equals(attr.typeName)) ||
							(StringDecoder.decode(new byte[] {}).equals(attr.typeName)) ||
							(StringDecoder.decode(new byte[] {}).equals(attr.typeName)) ||
							(StringDecoder.decode(new byte[] {}).equals(attr.typeName) && attr.flags == 11))
					{

						// For type 4, 5 and 261 this call also sets attr.position to the record's
						// sub-type, so the position test below must come after it.
						byte[] recordData = getRecordData(bodyData, readPosition, attr);

						// Types 517 and 6400, and type 4 whose sub-type is 517, are embedded
						// content copied to the output buffer; any other type is applied as a
						// message property.
						if (attr.typeCode == 517 ||
								attr.typeCode == 6400 ||
								(attr.typeCode == 4 && attr.position == 517))
						{
							writer.write(recordData);
						}
						else
						{
							applyProperty(attr, recordData, message);
						}

						// The cursor moves by the declared length, not by the decoded size, so a
						// record that decodes shorter or longer does not shift later records.
						readPosition += attr.length & 0xFFFF;

						// decodeAttachmentRecord has just filled pendingAttachment from this
						// record's header, so its data can be fetched now; a null result means no
						// reference matched and nothing is attached.
						if (attr.typeCode == 768 &&
								(StringDecoder.decode(new byte[] {}).equals(attr.typeName)) &&
								pendingAttachment != null)
						{
							byte[] attachData = readAttachmentData(stream, rtfContent);
							if (attachData != null)
							{
								message.addAttachment(new Attachment(new MemoryStream(attachData), pendingAttachment.name));
							}
						}

					}
					else
					{ // reading from raw stream
						if (rawBody != null)
						{
							try
							{
								byte[] payload = getPayload(rawBody, decodePosition, attr);
								// The cursor advances even when the branches below use nothing
								// from the payload; if getPayload throws, the catch leaves it
								// unmoved.
								decodePosition += attr.length & 0xFFFF;

								// With an attachment pending, the payload loses its trailing name
								// bytes and is followed by the referenced stream data; otherwise
								// it is written unchanged.
								if (attr.typeCode == 517 ||
										attr.typeCode == 6400)
								{
									if (pendingAttachment != null)
									{
										writeEmbeddedContent(writer, stream, payload, rtfContent);
									}
									else
									{
										writer.write(payload);
									}
								}
								else if (attr.typeCode == 256)
								{
									// Only one named type of 256 records supplies body text, and
									// each such record replaces any body set before.
									if (StringDecoder.decode(new byte[] {}).equals(attr.typeName))
									{
										String extractedText = extractText(payload);
										replyCount++;
										message.setBody(extractedText);
									}
								}
								else if (StringDecoder.decode(new byte[] {}).equals(attr.typeName) &&
										attr.typeCode != 256)
								{
								}
							}
							catch (RuntimeException ex)
							{
							}
						}
					}
				} // attributes foreach

				if (output.getLength() != 0) // embedded MIME content was written
				{
					writer.flush();
					output.setPosition(0);

					EmlLoadOptions loadOptions = new EmlLoadOptions();
					loadOptions.setSyncLock(options);

					// The property-built message is dropped here; the returned message comes
					// entirely from the written EML bytes.
					MailMessage mime = MailMessage.loadEml(output, loadOptions);

					return mime;
				}

				return message;
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if (output != null)
			{
				output.dispose();
			}
		}
	}
	//    #endregion

	private void applyProperty(MapiPropertyTypeInfo attr, byte[] data, MailMessage message)
	{
		String name = attr.getPropertyName();
		// The index of the property name in propertyMap picks the field: 0 subject, 1 recipients,
		// 2 message id, 3 an address header, 4 date; a name not found there changes nothing.
		switch (propertyMap.indexOf(name))
		{
		case 0:
			message.setSubject(EncodingProvider.getTextEncoding().getString(data));
			break;
		case 1:
			message.setTo(MailAddressCollection.to_MailAddressCollection(EncodingProvider.getTextEncoding().getString(data)));
			break;
		case 2:
			message.setMessageId(EncodingProvider.getTextEncoding().getString(data));
			break;
		case 3:
		{
			MailAddress address = MailAddress.parse(EncodingProvider.getTextEncoding().getString(data), null, true);
			message.getHeaders().add(HeaderNames.get(10), address);
			break;
		}
		case 4:
			// The date is read only for type 4 records, and an exception while reading it leaves
			// the date unset.
			if (attr.typeCode == 4)
			{
				try
				{
					message.setDate(DateTimeReader.read(data).Clone().Clone());
				}
				catch (RuntimeException ex)
				{
				}
			}
			break;
		default:
			break;
		}
	}

	// collects the non-empty text parts of every text block in the payload
	private String extractText(byte[] data)
	{
		StringBuilderWrapper text = new StringBuilderWrapper();
		for (int i = 0; i < data.length; i++)
		{
			// A block starts at a 0x85 0xFF byte pair; its total length, including an 8-byte
			// header, is the 16-bit value right after the pair.
			if (i != data.length - 1 && (data[i] & 0xFF) == 133 && (data[i + 1] & 0xFF) == 255)
			{
				int blockLength = BitConverter.toInt16(data, i + 2);
				// Scanning stops at a length under 8, which could not hold the header, or at a
				// block past offset 0 that would run to or beyond the end of the data.
				if (blockLength < 8 || i != 0 && i + blockLength >= data.length)
				{
					break;
				}
				// For a block length of 20 at index i, the 12 text bytes start at i + 8.
				byte[] block = new byte[blockLength - 8];
				Global.arrayCopy(Array.boxing(data), i + 8, Array.boxing(block), 0, block.length);
				if (block.length != 0)
				{
					// The text is split on NUL characters, and each non-empty part becomes its own
					// line.
					for (String part : StringHelper.split(EncodingProvider.getTextEncoding().getString(block), '\0'))
					{
						if (!StringHelper.isNullOrEmpty(part))
						{
							text.appendLine(part);
						}
					}
				}
				// Together with the loop's own increment the scan resumes at i + blockLength + 1.
				i += blockLength;
			}
		}
		return text.toString();
	}

	private static class AttachmentInfo
	{
		public long offset;
		public int nameLength;
		public String name;
		public int compressionType;
		public long uncompressedSize;
	}

	/**
	 * Order matters: applyProperty switches on the position of a name in this map, so inserting or
	 * reordering entries changes which field each name sets.
	 */
	private static final CodeMap propertyMap =
			new CodeMap(StringDecoder.decode(new byte[] {}), "",
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));

	//    #region Readers
	// reads the 8-byte attribute entries until the size limit is reached
	private void readEntries(byte[] data, Dictionary<Integer, PropertyDescriptor> propertyNameMap)
	{
		// Starts at 100 to count the bytes before the entry table against limit.
		int propLimit = 100;
		for (int i = 0; i < (header.attributeCount & 0xFFFF); i++)
		{
			// Takes the 8 bytes at readPosition as one entry; an entry that throws
			// InvalidOperationException is skipped without being added.
			byte[] entryBytes = BitConverter.getBytesUInt64(BitConverter.toUInt64(data, readPosition));
			try
			{
				MapiPropertyTypeInfo info = new MapiPropertyTypeInfo(entryBytes, propertyNameMap);

				// A plain entry adds 8 bytes; an extended primitive also adds its data length, so
				// one of length 12 adds 20.
				propLimit += (info.isExtendedPrimitive() ? 8 + (info.length & 0xFFFF) : 8);
				// An entry is kept only while the running total stays under limit; once it reaches
				// limit the scan stops and the cursor steps back 8 bytes.
				if (propLimit < limit)
				{
					attributes.addItem(info);
					readPosition += 8;
					baseOffset = readPosition;
				}
				else
				{
					attributes.removeAt(i - 1);
					readPosition -= 8;
					baseOffset = readPosition;
					break;
				}
			}
			catch (InvalidOperationException ioe)
			{
				continue;
			}
		}
	}

	private byte[] getRecordData(byte[] data, int offset, MapiPropertyTypeInfo attr)
	{
		int dataBegin = offset; // align
		int dataEnd = offset + (attr.length & 0xFFFF);
		int length = dataEnd - dataBegin;
		// The type code chooses the decoder; any other type is copied as the raw length bytes
		// starting at offset.
		switch (attr.typeCode)
		{
		case 4:
		{
			return decodeWrappedRecord(data, offset, attr);
		}
		case 5:
		{
			return decodeCompoundRecord(data, offset, attr);
		}
		case 517:
		{
			return readStrippedRecord(data, offset, attr);
		}
		case 261:
		{
			return decodeTextRecord(data, offset, attr);
		}
		case 768:
		{
			return decodeAttachmentRecord(data, offset, attr);
		}
		default:
		{
			byte[] v = new byte[length];
			Global.arrayCopy(Array.boxing(data), dataBegin, Array.boxing(v), 0, length);
			return v;
		}
		}
	}

	/**
	 * Copies the record; records of 0 or 1 byte come back as they are because they cannot hold a
	 * sub-type.
	 */
	private byte[] decodeWrappedRecord(byte[] data, int dataIndex, MapiPropertyTypeInfo where)
	{
		int dataBegin = dataIndex;
		int dataEnd = dataIndex + (where.length & 0xFFFF);
		int length = dataEnd - dataBegin;
		byte[] dataBytes = new byte[length];

		Global.arrayCopy(Array.boxing(data), dataBegin, Array.boxing(dataBytes), 0, length);
		if (dataBytes.length == 0 || dataBytes.length == 1)
		{
			return dataBytes;
		}

		// read the record's sub-type code
		where.position = readBigEndianInt16(dataBytes);
		switch (where.position)
		{
		case 517:
		{
			// For sub-type 517 the payload starts at 16 plus the byte at index 8; if that byte is
			// 4 and the length is 60, 40 bytes are decoded.
			int offset = 16 + (dataBytes[8] & 0xFF);
			byte[] v = new byte[(where.length & 0xFFFF) - offset];
			Global.arrayCopy(Array.boxing(dataBytes), offset, Array.boxing(v), 0, v.length);

			byte[] trash = EncodingProvider.getTextEncoding()
					.getBytes(StringDecoder.decode(new byte[] {}));
			return MapiPropertyHelper.decode(v, trash);
		}
		default:
		{
			return dataBytes;
		}
		}
	}

	private byte[] readStrippedRecord(byte[] data, int offset, MapiPropertyTypeInfo attr)
	{
		return stripWrapperHeader(data, offset, attr.length);
	}

	private byte[] stripWrapperHeader(byte[] data, int dataIndex, int k)
	{
		int dataBegin = dataIndex;
		int dataEnd = dataIndex + (k & 0xFFFF);

		// The header is 14 bytes plus the count in byte 6, so with 10 there and a length of 100,
		// the last 76 bytes are returned.
		int headerSize = 14 + (data[dataIndex + 6] & 0xFF);
		dataBegin += headerSize; // align

		int length = dataEnd - dataBegin;
		byte[] v = new byte[length];
		Global.arrayCopy(Array.boxing(data), dataBegin, Array.boxing(v), 0, v.length);
		return v;
	}

	/**
	 * Like decodeWrappedRecord, but sub-type 517 strips a wrapper header after the 2-byte code,
	 * and 261 reads a string list from index 2.
	 */
	private byte[] decodeCompoundRecord(byte[] data, int offset, MapiPropertyTypeInfo attr)
	{
		int dataBegin = offset;
		int dataEnd = offset + (attr.length & 0xFFFF);
		int length = dataEnd - dataBegin;
		byte[] dataBytes = new byte[length];
		Global.arrayCopy(Array.boxing(data), dataBegin, Array.boxing(dataBytes), 0, length);

		if (dataBytes.length == 0)
		{
			return dataBytes;
		}
		else if (dataBytes.length == 1)
		{
			return dataBytes;
		}

		// read the record's sub-type code
		attr.position = readBigEndianInt16(dataBytes);
		switch (attr.position)
		{
		case 517:
		{
			// The 2 sub-type bytes are left out of the length passed on.
			return stripWrapperHeader(dataBytes, 2, (dataBytes.length - 2) & 0xFFFF);
		}
		case 261:
		{
			return decodeStringList(dataBytes, 2);
		}
		default:
		{
			return dataBytes;
		}
		}
	}

	/**
	 * Copies len bytes, with len treated as an unsigned 16-bit count.
	 */
	private byte[] copyRange(byte[] data, int offset, int len)
	{
		int begin = offset;
		int end = offset + (len & 0xFFFF);

		int length = end - begin;
		byte[] v = new byte[length];
		Global.arrayCopy(Array.boxing(data), begin, Array.boxing(v), 0, v.length);
		return v;
	}

	/**
	 * Layout: a 16-bit count, then count 16-bit lengths, then the strings back to back; a count of
	 * 2 at index 2 puts the lengths at 4 and 6 and the first string at 8.
	 */
	private byte[] decodeStringList(byte[] dataBytes, int dataIndex)
	{
		int dataBegin = dataIndex; // align left
		int count = BitConverter.toInt16(dataBytes, dataBegin);
		int strLengthOffset = dataBegin + 2;
		// Each length takes 2 bytes, so string data begins after count * 2 bytes.
		int strDatum = strLengthOffset + (count * 2);
		// now read strings according to their length
		StringBuilderWrapper str = new StringBuilderWrapper();
		try
		{
			for (int i = 0; i < count; i++)
			{
				// Strings are joined with ", "; if a read throws, the strings already read are
				// kept.
				int strLength = BitConverter.toInt16(dataBytes, strLengthOffset); // read length from
																				// strLengthOffset
				byte[] dt = new byte[strLength];
				Global.arrayCopy(Array.boxing(dataBytes), strDatum, Array.boxing(dt), 0, strLength); // read string from strDatum strLength bytes

				if (i > 0)
				{
					str.append(", ");
				}

				// decoded string
				str.append(EncodingProvider.getTextEncoding().getString(dt));
				strLengthOffset += 2;
				strDatum += strLength;
			}
		}
		catch (RuntimeException ex)
		{
		}

		if (str.getLength() != 0)
		{
			return EncodingProvider.getTextEncoding().getBytes(str.toString()); // strings list
		}
		else
		{
			return new byte[0];
		}
	}

	private byte[] decodeTextRecord(byte[] data, int offset, MapiPropertyTypeInfo attr)
	{
		int dataBegin = offset; // align left
		int dataEnd = offset + (attr.length & 0xFFFF);
		int length = dataEnd - dataBegin; // length of chunk
		byte[] chunk = new byte[length];
		Global.arrayCopy(Array.boxing(data), dataBegin, Array.boxing(chunk), 0, length); // read chunk

		if (chunk.length == 0)
		{
			return chunk;
		}
		else if (chunk.length == 1)
		{
			return chunk;
		}

		// read the record's sub-type code
		attr.position = readBigEndianInt16(chunk);
		switch (attr.position)
		{
		case 5:
		{
			// Sub-type 5 returns everything after the 2-byte code.
			return copyRange(chunk, 2, (chunk.length - 2) & 0xFFFF);
		}
		default:
		{
			// Every other sub-type reads a string list from the record's first byte in the full
			// buffer, not from the copied chunk.
			return decodeStringList(data, offset);
		}
		}
	}

	private byte[] decodeAttachmentRecord(byte[] data, int offset, MapiPropertyTypeInfo attr)
	{
		int dataBegin = offset; // align left
		int dataEnd = offset + (attr.length & 0xFFFF);
		if (StringDecoder.decode(new byte[] {}).equals(attr.typeName))
		{
			readAttachmentHeader(data, offset);
		}

		int length = dataEnd - dataBegin;
		byte[] v = new byte[length];
		Global.arrayCopy(Array.boxing(data), dataBegin, Array.boxing(v), 0, length);
		return v;
	}

	private byte[] getPayload(byte[] data, int offset, MapiPropertyTypeInfo attr)
	{
		int dataBegin = offset; // align left
		int dataEnd = offset + (attr.length & 0xFFFF);
		switch (attr.typeCode)
		{
		case 517:
		{
			// Type 517 skips 14 bytes plus the 16-bit value at offset 6 of the record.
			dataBegin += 14 + BitConverter.toInt16(data, dataBegin + 6);
			break;
		}
		case 6400:
		{
			// Type 6400 skips a fixed 20-byte header.
			dataBegin += 20;
			break;
		}
		}

		int length = dataEnd - dataBegin;
		byte[] chunk = new byte[length];
		Global.arrayCopy(Array.boxing(data), dataBegin, Array.boxing(chunk), 0, length);
		return chunk;
	}

	/**
	 * Reads the first two bytes high byte first, so 0x02 0x05 gives 517.
	 */
	private int readBigEndianInt16(byte[] chunk)
	{
		// big endian 16 bit integer
		return (short)((short)((chunk[0] & 0xFF) << 8) | (short)(chunk[1] & 0xFF));
	}

	/**
	 * Fills a new pendingAttachment from the record at offset; it replaces any attachment still
	 * pending.
	 */
	private void readAttachmentHeader(byte[] buffer, int offset)
	{
		int i = 0;
		pendingAttachment = new AttachmentInfo();

		// A first byte other than 0x03 shifts the variable fields by one, so the offset is read at
		// 4 or 5 and the name length at 8 or 9.
		if ((buffer[offset + i] & 0xFF) != 0x03)
		{
			i++;
		}

		i += 4;

		long offsetAttachment = BitConverter.toUInt32(buffer, i + offset);
		pendingAttachment.offset = offsetAttachment;
		i += 4;

		int nameLength = buffer[offset + i] & 0xFF;

		pendingAttachment.nameLength = nameLength;

		// Compression type and uncompressed size sit at fixed positions 12 and 18 whether or not
		// the one-byte shift applied.
		int acompressionType = buffer[offset + 12] & 0xFF;
		pendingAttachment.compressionType = acompressionType;

		long arealsize = BitConverter.toUInt32(buffer, offset + 18);
		pendingAttachment.uncompressedSize = arealsize;

		byte[] rawName = new byte[nameLength];

		// The name starts 30 bytes after the name-length byte, so at offset 38, or 39 with the
		// shift.
		i += 12;
		i += 18;
		Global.arrayCopy(Array.boxing(buffer), offset + i, Array.boxing(rawName), 0, nameLength);

		pendingAttachment.name = EncodingProvider.getFileNameEncoding().getString(rawName);
	}

	/**
	 * Finds the TnefAttachmentRef whose entryOffset equals the pending attachment's offset and
	 * reads its data, whose block comes first in its 256-byte block.
	 */
	private byte[] readAttachmentData(BinaryReader stream, List<TnefItem> tnefRtf)
	{
		for (TnefItem eidx : tnefRtf)
		{
			if (TypeHelper.isInstanceOf(eidx, TnefAttachmentRef.class))
			{ // search the reference of the pending attachment
				TnefAttachmentRef aref = (TnefAttachmentRef)eidx;

				if (aref.entryOffset == pendingAttachment.offset)
				{
					// Shifting by 8 turns the block index into a byte offset, so block 3 starts at
					// byte 768.
					long offset = aref.blockIndex << 8;
					stream.getBaseStream().seek(offset, 0);
					switch (pendingAttachment.compressionType)
					{
					case 0x00:
					{
						// The 32-bit value at position 2 of the 22-byte header is the total
						// length, so the data is the total minus 22.
						int btlen = BitConverter.toInt32(stream.readBytes(22), 2) - 22;

						return stream.readBytes(btlen);
					}
					case 0x01:
					{
						// Compressed entries have 65 more header bytes, so the compressed data is
						// the total minus 87.
						int totalLength = BitConverter.toInt32(stream.readBytes(22), 2);
						stream.readBytes(65);
						byte[] cpytxtbytes2 = stream.readBytes(totalLength - 22 - 65);
						// each compressed byte expands to at most 17 bytes, so a larger declared size cannot be produced
						if (pendingAttachment.uncompressedSize > Integer.MAX_VALUE ||
								pendingAttachment.uncompressedSize > (cpytxtbytes2.length & 0xffffffffL) * 17)
						{
							return cpytxtbytes2;
						}
						// With a size of 1000 and 50 compressed bytes, 1000 exceeds 850, so the
						// check above returns the compressed bytes instead of allocating.
						byte[] output = new byte[(int)pendingAttachment.uncompressedSize];

						try
						{
							LzfuDecompressor.decompress(cpytxtbytes2, cpytxtbytes2.length & 0xffffffffL, output,
									pendingAttachment.uncompressedSize, 0L);
						}
						catch (RuntimeException e)
						{

							return cpytxtbytes2; // decompression failed, return the compressed bytes
						}
						return output;
					}
					case 0x02:
					{
						// Type 2 uses a 32-byte header, with the total length still at position 2.
						return stream.readBytes(BitConverter.toInt32(stream.readBytes(32), 2) - 32);
					}
					default:
						// An unknown compression type skips this reference and keeps searching.
						continue;
					}
				}
			}
		}
		// Reached only when no reference matched; a matched attachment returns above and stays
		// pending.
		pendingAttachment = null; // clear the pending attachment
		return null;
	}

	/**
	 * Writes the payload without its trailing name bytes, then the referenced block's data after
	 * its 22-byte header, and clears the pending attachment whether or not a reference matched.
	 */
	private void writeEmbeddedContent(BinaryWriter writer, BinaryReader stream, byte[] content, List<TnefItem> tnefRtf)
	{
		// The last nameLength bytes are dropped, so a 100-byte payload with a 12-byte name writes
		// 88 bytes.
		writer.write(content, 0, content.length - pendingAttachment.nameLength);

		for (TnefItem item : tnefRtf)
		{
			if (!TypeHelper.isInstanceOf(item, TnefAttachmentRef.class))
			{
				continue;
			}

			TnefAttachmentRef aref = (TnefAttachmentRef)item;
			if (aref.entryOffset == pendingAttachment.offset)
			{
				long offset = aref.blockIndex << 8;
				byte[] bytes;
				stream.getBaseStream().seek(offset, 0);

				// Same length rule as uncompressed attachments: the total at position 2 of the
				// 22-byte header, minus 22.
				bytes = stream.readBytes(BitConverter.toInt32(stream.readBytes(22), 2) - 22);
				writer.write(bytes);
				break;
			}
		}
		pendingAttachment = null; // clear the pending attachment
	}
}
