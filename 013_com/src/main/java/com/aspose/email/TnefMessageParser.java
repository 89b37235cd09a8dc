/*
 * Turns one record's attribute descriptors and value bytes into a MailMessage. The constructor
 * reads 8-byte descriptors from the record data and remembers where they end. toMailMessage then
 * walks those attributes, reading each value either from the record data, starting at
 * attributesEnd, or from a body buffer read out of the main stream, with a separate cursor per
 * source. Values are collected as bytes for an EML reload, applied to message fields, or used to
 * find attachment content in linked storage blocks. pendingAttachment carries a parsed attachment
 * header from readAttachmentHeader to findAttachmentData and appendLinkedContent.
 */
package com.aspose.email;

import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class TnefMessageParser
{
	/**
	 * Supplies attributeCount, dataStart and bodyLength.
	 */
	MessageRecord owner;
	List<MessageAttribute> attributes = new List<MessageAttribute>();
	/**
	 * Cursor into the record data: it steps 8 per descriptor during construction, then
	 * toMailMessage resets it to attributesEnd and advances it by value lengths.
	 */
	private int readOffset;
	private int bodyOffset;
	/**
	 * Offset just past the last accepted descriptor, where value bytes begin; if no descriptor is
	 * accepted it keeps the header size.
	 */
	private int attributesEnd;
	private AttachmentInfo pendingAttachment;
	/**
	 * Low 16 bits of header.maxLength; readAttributes stops once its running size reaches this.
	 */
	private final int maxSize;

	public TnefMessageParser(MessageRecord msg, RecordHeader header, byte[] data, Dictionary<Integer, PropertyDefinition> event)
	{
		owner = msg;
		// Descriptors start 100 bytes past the header size, and readAttributes must run after
		// readOffset and maxSize are set.
		readOffset = 100 + header.getSize();
		attributesEnd = header.getSize();
		maxSize = header.maxLength & 0xffff;
		readAttributes(data, event);
	}

	/**
	 * Filled by readAttachmentHeader: offset is matched against LinkedBlock.id, nameLen is trimmed
	 * from linked content, method picks the read layout and dataSize sizes the decompression
	 * buffer.
	 */
	private static class AttachmentInfo
	{
		public long offset;
		public int nameLen;
		public String filename;
		public int method;
		public long dataSize;
	}

	/**
	 * Maps a type name to the 0 to 4 cases of applyProperty's switch.
	 */
	private static final MediaTypeTable propertyMap = new MediaTypeTable(ResourceStringDecoder.decode(new byte[] {}), "", ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));

	/**
	 * Convert parsed attributes to MailMessage
	 */
	public final MailMessage toMailMessage(byte[] data, ByteReader mainStream, List<StorageBlock> savedBlocks, ChecksumEntry entry)
	{
		MailMessage result = new MailMessage();
		result.setChecksumEntry(entry);
		result.isDraft(false);
		MemoryStream stream = new MemoryStream();
		try
		{
			ArrayWriter asyncWriter = new ArrayWriter(stream);
			try
			{
				/*
				 * Check body
				 */
				mainStream.getStream().seek(owner.dataStart, 0);
				byte[] body = null;

				// The body is read only when dataStart lies inside the stream; otherwise
				// attributes that need it are skipped.
				if (owner.dataStart < mainStream.getStream().getLength())
				{
					body = mainStream.readBytes((int)owner.bodyLength);
				}

				// Body values begin 68 bytes into the body buffer, and record values begin right
				// after the descriptors.
				bodyOffset = 68;
				readOffset = this.attributesEnd;
				int textCount = 0;

				for (int i = 0; i < attributes.size(); i++)
				{
					MessageAttribute value = attributes.get_Item(i);

					// Because && binds tighter than ||, the mask == 11 test applies only to the
					// last category comparison.
					if ((value.mask & 4) == 4 && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && !ResourceStringDecoder.decode(new byte[] {}).equals(value.category)
							|| value.isComplex() || ResourceStringDecoder.decode(new byte[] {}).equals(value.category) || ResourceStringDecoder.decode(new byte[] {}).equals(value.category) || ResourceStringDecoder.decode(new byte[] {}).equals(value.category) || ResourceStringDecoder.decode(new byte[] {}).equals(value.category) || ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && value.mask == 11)
					{
						byte[] chunk = extractValue(data, readOffset, value);

						// Size 4 reaches this branch with index set from its leading big-endian
						// word by extractCompressedValue, so a 0x0205 word makes its bytes go to
						// the EML stream too.
						if (value.size == 0x0205 || value.size == 0x1900 || (value.size == 4 && value.index == 0x0205))
						{
							asyncWriter.write(chunk);
						}
						else
						{
							applyProperty(value, chunk, result);
						}

						// Advances by the descriptor's 16-bit length, even when the extractor
						// returned a trimmed or rebuilt value.
						readOffset += value.length & 65535;

						// pendingAttachment is set only by readAttachmentHeader; when a buffer is
						// found it stays set, so the next body chunk of size 0x0205 or 0x1900 goes
						// through appendLinkedContent.
						if (value.size == 0x0300 && ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && pendingAttachment != null)
						{
							byte[] buffer = findAttachmentData(mainStream, savedBlocks);

							if (buffer != null)
							{
								result.addAttachment(new Attachment(new MemoryStream(buffer), pendingAttachment.filename));
							}
						}
					}
					else if (body != null)
					{
						try
						{
							// bodyOffset moves only after extraction succeeds, so a failed
							// attribute leaves the next one reading at the same body offset.
							byte[] chunk = extractContent(body, bodyOffset, value);
							bodyOffset += value.length & 65535;

							if (value.size == 0x0205 || value.size == 0x1900)
							{
								if (pendingAttachment != null)
								{
									appendLinkedContent(asyncWriter, mainStream, chunk, savedBlocks);
								}
								else
								{
									asyncWriter.write(chunk);
								}
							}
							else if (value.size == 0x0100)
							{
								if (ResourceStringDecoder.decode(new byte[] {}).equals(value.category))
								{
									String nextText = extractText(chunk);
									textCount++;
									// Each matching text attribute overwrites the body, so the
									// last one wins.
									result.setBody(nextText);
								}
							}
							else if (ResourceStringDecoder.decode(new byte[] {}).equals(value.category) && value.size != 0x0100)
							{
							}
						}
						catch (RuntimeException ignr)
						{
							continue;
						}
					}
				}

				// Once any bytes were written, the message is reparsed as EML with the same
				// checksum entry, and fields or attachments set on result are not carried over.
				if (stream.getLength() != 0)
				{
					asyncWriter.flush();
					stream.setPosition(0);
					EmlLoadOptions options = new EmlLoadOptions();
					options.setChecksumEntry(entry);
					return MailMessage.loadEml(stream, options);
				}
				else
				{
					return result;
				}
			}
			finally
			{
				if (asyncWriter != null)
					asyncWriter.dispose();
			}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * Decodes data with the default encoding into subject, To list, message id or a header named
	 * by HeaderNameTable entry 10, or for size 4 parses a binary header section; any other index
	 * leaves result unchanged.
	 */
	private void applyProperty(MessageAttribute value, byte[] data, MailMessage result)
	{
		String typeCode = value.getTypeName();

		switch (propertyMap.getIndex(typeCode))
		{
			case 0:
				result.setSubject(TextEncoding.getDefault().decode(data));
				break;
			case 1:
				result.setTo(MailAddressCollection.to_MailAddressCollection(TextEncoding.getDefault().decode(data)));
				break;
			case 2:
				result.setMessageId(TextEncoding.getDefault().decode(data));
				break;
			case 3:
				MailAddress address = MailAddress.create(TextEncoding.getDefault().decode(data), null, true);
				result.getHeaders().add(HeaderNameTable.getName(10), address);
				break;
			case 4:
				if (value.size == 4)
				{
					try
					{
						// A parse failure is swallowed and leaves the headers as they were.
						result.setHeaderSection(BinaryValueParser.parse((data)).Clone().Clone());
					}
					catch (RuntimeException ignr)
					{
					}
				}
				break;
		}
	}

	/**
	 * Scans for the byte pair 0x85 0xFF, reads a 16-bit block length two bytes later and decodes
	 * the block from 8 bytes past the marker. It then splits the block on NUL and appends each
	 * non-empty part. For example, a marker at 0 with length 20 decodes bytes 8 to 19 and resumes
	 * scanning at 21.
	 */
	private String extractText(byte[] data)
	{
		MessageBuilder sb = new MessageBuilder();

		for (int i = 0; i < data.length; i++)
		{
			// The last byte cannot start a pair, since the pair test reads i + 1.
			if (i == data.length - 1)
			{
				continue;
			}

			int byte0 = data[i] & 0xFF;
			int byte1 = data[i + 1] & 0xFF;

			if (byte0 == 0x85 && byte1 == 0xFF)
			{
				int blockLength = BitConverter.toInt16(data, i + 2);

				// A block shorter than its 8-byte header ends the scan; the end-of-data check
				// applies only to markers past position 0.
				if (blockLength < 8 || i != 0 && i + blockLength >= data.length)
				{
					break;
				}

				byte[] buffer = new byte[blockLength - 8];
				ArrayCopy.copy(Array.boxing(data), i + 8, Array.boxing(buffer), 0, buffer.length);

				if (buffer.length != 0)
				{
					String[] parts = StringHelper.split(TextEncoding.getDefault().decode(buffer), '\0');

					for (String part : parts)
					{
						if (!StringHelper.isEmpty(part))
						{
							sb.appendPart(part);
						}
					}
				}

				i += blockLength;
			}
		}

		return sb.toString();
	}

	/**
	 * The first byte is the high byte, so {0x02, 0x05} gives 0x0205; a first byte of 0x80 or more
	 * gives a negative result through the short cast.
	 */
	private int readInt16BigEndian(byte[] data)
	{
		return (short)(((short)(data[0] & 0xFF)) << 8) | ((short)(data[1] & 0xFF));
	}

	/**
	 * Requires pendingAttachment to be set; writes the chunk without its trailing nameLen bytes,
	 * then the body of the matching linked block, and clears pendingAttachment at the end.
	 */
	private void appendLinkedContent(ArrayWriter asyncWriter, ByteReader mainStream, byte[] data, List<StorageBlock> savedBlocks)
	{
		asyncWriter.write((data), 0, data.length - pendingAttachment.nameLen);

		for (Object tmpCntObj : savedBlocks)
		{
			if (!(TypeCaster.isInstance(tmpCntObj, LinkedBlock.class)))
			{
				continue;
			}

			LinkedBlock entry = (LinkedBlock)tmpCntObj;

			if (entry.id == pendingAttachment.offset)
			{
				// Pages are 256 bytes, so page 3 starts at address 768.
				long addr = entry.page << 8;
				mainStream.getStream().seek(addr, 0);
				// The 32-bit value at offset 2 of the 22-byte block header is the total size
				// including that header.
				asyncWriter.write(mainStream.readBytes(BitConverter.toInt32(mainStream.readBytes(22), 2) - 22));
				break;
			}
		}

		pendingAttachment = null;
	}

	/**
	 * Finds the linked block whose id equals pendingAttachment.offset and reads its content by the
	 * layout in method. Each size is checked against the bytes left from the block address to the
	 * end of the stream. Returns null and clears pendingAttachment when nothing is read.
	 */
	private byte[] findAttachmentData(ByteReader mainStream, List<StorageBlock> savedBlocks)
	{
		byte[] buffer = null;

		for (Object tmpCntObj : savedBlocks)
		{
			if (!TypeCaster.isInstance(tmpCntObj, LinkedBlock.class))
			{
				continue;
			}

			LinkedBlock entry = (LinkedBlock)tmpCntObj;

			if (entry.id == pendingAttachment.offset)
			{
				long addr = entry.page << 8;
				mainStream.getStream().seek(addr, 0);
				long available = mainStream.getStream().getLength() - addr;

				switch (pendingAttachment.method)
				{
					case 0:
						byte[] header = mainStream.readBytes(22);
						int size = BitConverter.toInt32(header, 2);

						// A size below the header or past the stream leaves buffer null, and the
						// outer break still ends the search.
						if (size < 22 || size > available)
						{
							break;
						}

						buffer = mainStream.readBytes(size - 22);
						break;

					case 1:
						byte[] header2 = mainStream.readBytes(22);
						int totalSize = BitConverter.toInt32(header2, 2);

						if (totalSize < 22 + 65 || totalSize > available)
						{
							break;
						}

						// The 65 bytes after the header are read and discarded; for example, a
						// total size of 187 leaves 187 - 22 - 65 = 100 compressed bytes.
						byte[] compressedBuffer = mainStream.readBytes(65);
						compressedBuffer = mainStream.readBytes(totalSize - 22 - 65);

						// A size above Integer.MAX_VALUE cannot size a Java array, so the
						// compressed bytes are returned as they are.
						if (pendingAttachment.dataSize < 0 || pendingAttachment.dataSize > Integer.MAX_VALUE)
						{
							buffer = compressedBuffer;
							break;
						}

						byte[] decompressedBuffer = new byte[(int)pendingAttachment.dataSize];

						try
						{
							Decompressor.decompress((compressedBuffer), compressedBuffer.length & 0xffffffffL, (decompressedBuffer), pendingAttachment.dataSize, 0L);
							buffer = decompressedBuffer;
						}
						catch (RuntimeException ignr)
						{
							// On a decompression failure the compressed bytes are returned
							// instead.
							buffer = compressedBuffer;
						}
						break;

					case 2:
						byte[] header3 = mainStream.readBytes(32);
						int len = BitConverter.toInt32(header3, 2);

						if (len < 32 || len > available)
						{
							break;
						}

						buffer = mainStream.readBytes(len - 32);
						break;

					// continue resumes the block loop and skips the break below; method does not
					// change, so an unknown method leaves buffer null.
					default:
						continue;
				}

				break;
			}
		}

		if (buffer == null)
		{
			pendingAttachment = null;
		}

		return buffer;
	}

	/**
	 * Reads up to attributeCount descriptors of 8 bytes each from readOffset, keeping a running
	 * size that starts at 100 and adds 8 per descriptor plus the value length for complex ones.
	 */
	private void readAttributes(byte[] data, Dictionary<Integer, PropertyDefinition> event)
	{
		int bufferSize = 100;
		int len = owner.attributeCount & 65535;

		for (int i = 0; i < len; i++)
		{
			// The round trip through a 64-bit value copies the 8 descriptor bytes at readOffset
			// into a new array.
			byte[] attribute = BitConverter.getBytesUInt64(BitConverter.toUInt64(data, readOffset));

			try
			{
				MessageAttribute newAttribute = new MessageAttribute(attribute, event);
				bufferSize += newAttribute.isComplex() ? 8 + (newAttribute.length & 65535) : 8;

				// With maxSize 120 and non-complex descriptors, the third descriptor brings the
				// size to 124, so the entry at position 1 is removed and only the first remains.
				if (bufferSize >= maxSize)
				{
					attributes.removeAt(i - 1);
					readOffset -= 8;
					attributesEnd = readOffset;
					return;
				}

				attributes.addItem(newAttribute);
				readOffset += 8;
				attributesEnd = readOffset;
			}
			catch (InvalidOperationException ignr)
			{
			}
		}
	}

	/**
	 * Each extractor works on the window [offset, offset + low 16 bits of length); sizes not
	 * listed are copied verbatim.
	 */
	private byte[] extractValue(byte[] data, int offset, MessageAttribute attr)
	{
		int start = offset;
		int end = offset + (attr.length & 65535);

		switch (attr.size)
		{
			case 0x0004:
				return extractCompressedValue(data, offset, attr);
			case 0x0005:
				return extractPrefixedValue(data, offset, attr);
			case 0x0105:
				return extractMultiValue(data, offset, attr);
			case 0x0205:
				return extractSlice(data, offset, attr);
			case 0x0300:
				return extractCheckedValue(data, offset, attr);
			default:
				byte[] result = new byte[end - start];
				ArrayCopy.copy(Array.boxing(data), start, Array.boxing(result), 0, result.length);
				return result;
		}
	}

	/**
	 * Stores the leading big-endian word in attr.index, unless the window has fewer than 2 bytes.
	 * For 0x0205 it drops 16 plus the byte at position 8, for example 26 bytes when that byte is
	 * 10. It then appends the default-encoded form of a constant string.
	 */
	private byte[] extractCompressedValue(byte[] data, int offset, MessageAttribute attr)
	{
		int start = offset;
		int end = offset + (attr.length & 65535);

		byte[] result = new byte[end - start];
		ArrayCopy.copy(Array.boxing(data), start, Array.boxing(result), 0, result.length);

		if (result.length == 0 || result.length == 1)
		{
			return result;
		}

		attr.index = readInt16BigEndian(result);

		switch (attr.index)
		{
			case 0x0205:
				int index = 16 + (result[8] & 0xFF);
				byte[] innerResult = new byte[(attr.length & 65535) - index];
				ArrayCopy.copy(Array.boxing(result), index, Array.boxing(innerResult), 0, innerResult.length);
				return ByteArrays.concat(innerResult, TextEncoding.getDefault().encode(ResourceStringDecoder.decode(new byte[] {})));
		}
		return result;
	}

	private byte[] extractSlice(byte[] data, int offset, MessageAttribute attr)
	{
		return sliceBody(data, offset, attr.length);
	}

	/**
	 * Drops a preamble of 14 bytes plus the byte at start + 6; a value of 4 there drops 18 bytes.
	 */
	private byte[] sliceBody(byte[] data, int offset, int length)
	{
		int start = offset;
		int end = offset + (length & 65535);

		int preamble = 12 + 2 + (data[start + 6] & 0xFF);
		start += preamble;

		byte[] body = new byte[end - start];
		ArrayCopy.copy(Array.boxing(data), start, Array.boxing(body), 0, body.length);
		return body;
	}

	/**
	 * For 0x0105 it reads a string array after the leading word; for 0x0205 it slices from
	 * position 2, so the preamble byte is read at position 8.
	 */
	private byte[] extractPrefixedValue(byte[] data, int offset, MessageAttribute attr)
	{
		int start = offset;
		int end = offset + (attr.length & 65535);

		byte[] result = new byte[end - start];
		ArrayCopy.copy(Array.boxing(data), start, Array.boxing(result), 0, result.length);

		if (result.length == 0 || result.length == 1)
		{
			return result;
		}

		attr.index = readInt16BigEndian(result);

		switch (attr.index)
		{
			case 0x0105:
				return readStringArray(result, 2);
			case 0x0205:
				return sliceBody(result, 2, (result.length - 2) & 65535);
		}

		return result;
	}

	private byte[] copyRange(byte[] data, int start, int len)
	{
		byte[] result = new byte[len & 65535];
		ArrayCopy.copy(Array.boxing(data), start, Array.boxing(result), 0, result.length);
		return result;
	}

	/**
	 * At offset sits a 16-bit count, then count 16-bit lengths, then the strings packed back to
	 * back. The strings are joined with ", ". With offset 2 and count 2, the lengths are at 4 and
	 * 6 and the strings start at 8. A read error keeps what was joined so far, and an empty result
	 * gives a zero-length array.
	 */
	private byte[] readStringArray(byte[] data, int offset)
	{
		int start = offset;
		int count = BitConverter.toInt16(data, start);
		start += 2;
		byte[] sResult = new byte[0];
		MessageBuilder sb = new MessageBuilder();

		try
		{
			for (int itemLen, index = start + count * 2, i = 0; i < count; i++)
			{
				itemLen = BitConverter.toInt16(data, start);
				byte[] item = new byte[itemLen];
				ArrayCopy.copy(Array.boxing(data), index, Array.boxing(item), 0, itemLen);

				if (i > 0)
				{
					sb.append(", ");
				}

				sb.append(TextEncoding.getDefault().decode(item));
				start += 2;
				index += itemLen;
			}
		}
		catch (RuntimeException ignr)
		{
		}

		if (sb.length() != 0)
		{
			sResult = TextEncoding.getDefault().encode(sb.toString());
		}

		return sResult;
	}

	/**
	 * For a leading 0x0005 word the bytes after it are returned; otherwise the string array is
	 * read from the original data at offset, so that word is taken as the count.
	 */
	private byte[] extractMultiValue(byte[] data, int offset, MessageAttribute attr)
	{
		int start = offset;
		int end = offset + (attr.length & 65535);

		byte[] result = new byte[end - start];
		ArrayCopy.copy(Array.boxing(data), start, Array.boxing(result), 0, result.length);

		if (result.length == 0 || result.length == 1)
		{
			return result;
		}

		attr.index = readInt16BigEndian(result);

		switch (attr.index)
		{
			case 0x0005:
				return copyRange(result, 2, (result.length - 2) & 65535);
			default:
				return readStringArray(data, offset);
		}
	}

	/**
	 * For one category it also parses the attachment header into pendingAttachment; the window is
	 * returned unchanged either way.
	 */
	private byte[] extractCheckedValue(byte[] data, int offset, MessageAttribute attr)
	{
		int start = offset;
		int end = offset + (attr.length & 65535);

		if (ResourceStringDecoder.decode(new byte[] {}).equals(attr.category))
		{
			readAttachmentHeader(data, offset);
		}

		byte[] result = new byte[end - start];
		ArrayCopy.copy(Array.boxing(data), start, Array.boxing(result), 0, result.length);
		return result;
	}

	/**
	 * Body-side counterpart of extractValue: 0x0205 drops 14 bytes plus a 16-bit preamble length
	 * at start + 6, and 0x1900 drops a fixed 20 bytes.
	 */
	private byte[] extractContent(byte[] data, int offset, MessageAttribute attr)
	{
		int start = offset;
		int end = offset + (attr.length & 65535);

		switch (attr.size)
		{
			case 0x0205:
				start += 12 + 2 + BitConverter.toInt16(data, start + 6);
				break;
			case 0x1900:
				start += 14 + 6;
				break;
		}

		byte[] result = new byte[end - start];
		ArrayCopy.copy(Array.boxing(data), start, Array.boxing(result), 0, result.length);
		return result;
	}

	/**
	 * If the first byte is not 0x03, fields start one byte later: the block id at offset + 5
	 * instead of + 4 and the name length at + 9 instead of + 8. The name starts 30 bytes after the
	 * name-length byte. method and dataSize are read at offset + 12 and + 18 in both layouts.
	 */
	private void readAttachmentHeader(byte[] data, int offset)
	{
		pendingAttachment = new AttachmentInfo();
		int start = offset;

		if ((data[start] & 0xFF) != 0x03)
		{
			start++;
		}

		start += 4;

		pendingAttachment.offset = BitConverter.toUInt32(data, start);
		start += 4;

		pendingAttachment.nameLen = (data[start] & 0xFF);
		pendingAttachment.method = (data[offset + 12] & 0xFF);
		pendingAttachment.dataSize = BitConverter.toUInt32(data, offset + 18);

		byte[] name = new byte[pendingAttachment.nameLen];
		start += 30;
		ArrayCopy.copy(Array.boxing(data), start, Array.boxing(name), 0, pendingAttachment.nameLen);

		pendingAttachment.filename = TextEncoding.getAlternate().decode(name);
	}
}
