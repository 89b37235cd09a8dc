/*
 * Reads, edits and writes a binary container made of a four-byte signature value, two header
 * blocks and a run of ChecksummedBlock records, which are split into message-level blocks and
 * per-attachment records. readFrom parses a stream: it finds the signature, takes a code page from
 * the second header block into the shared encoding field, and routes each later block through
 * addRecord. The MapiMessage and MapiAttachment constructors instead build blocks with
 * initFromMessage, buildAttachment and the serialize and write helpers. fillAttachments turns the
 * blocks into Attachment objects, toMessage with createMapiMessage and addAttachment turns them
 * into a MapiMessage, and writeTo turns them back into bytes. fillAttachments stamps each
 * Attachment's cachedSize with its record index, and updateAttachments matches edited attachments
 * back to records by that stamp, so it relies on fillAttachments having run first.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.common.NumberFormatter2;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

final class TnefMessage
{
	/**
	 * Suffix that isMessageAttachment compares against a MIME part's media type.
	 */
	public static final String MEDIA_TYPE = zbpb.a(new byte[]{});
	
	/**
	 * Set from the source attachment's name or to a constant by the MAPI constructors; the Stream
	 * constructor leaves it null.
	 */
	public String name;
	/**
	 * A fresh TnefSignature holds no header blocks, so write2 emits only the signature value and a
	 * zero word until read2 or createDefault fills them.
	 */
	private TnefSignature signature = new TnefSignature();	
	/**
	 * Message-level blocks, the ones whose encoding field is 1, kept in the order they were read
	 * or built.
	 */
	private List<ChecksummedBlock> properties;
	/**
	 * One record per attachment; each record opens with a 0x69002 block and gathers the encoding-2
	 * blocks that follow it.
	 */
	private List<AttachmentRecord> attachments;
	/**
	 * Set only by readFrom from the second header block's code page. It is passed to every
	 * MapiPropertyValue that parseProperties reads and is used to decode attachment names in
	 * fillAttachments.
	 */
	private Encodings encoding;
	/**
	 * Plain flag exposed through getLoaded and setLoaded; nothing else in this class reads it.
	 */
	private boolean loaded;

	/**
	 * Leaves properties and attachments null, which isEmpty and createMapiMessage both check for.
	 */
	private TnefMessage() 
	{
	}
	
	/**
	 * A null attachment throws before the try block. A RuntimeException raised while parsing is
	 * logged and swallowed, so the object can end up with empty lists and a null name.
	 */
	public TnefMessage(Attachment attachment)
	{
		Checks.requireNonNull(attachment, zbpb.a(new byte[]{}));
	    try
        {
    		MemoryStream ms = new MemoryStream();
    		try
    		{
                // readFrom is passed true, which makes read2 seek to 0 before searching, so the
                // position the copy leaves the stream at does not matter.
                attachment.copyStream(ms);
    			
    			this.readFrom(ms, true);
    			// Reached only when parsing did not throw, so a failed parse leaves name null.
    			this.name = attachment.getName();
    		}
    		finally
    		{
    			if (ms != null)
    				ms.dispose();
    		}
        }
        catch (RuntimeException e)
        {
            Logger.logError(e.getMessage());
        }
	}
	
	/**
	 * Parses the given stream from offset 0 and swallows parse failures the same way the
	 * Attachment constructor does, logging the message and keeping whatever state readFrom had
	 * set.
	 */
	public TnefMessage(Stream stm)
	{
	    try
	    {
    		this.readFrom(stm, true);
	    }
	    catch (RuntimeException e)
	    {
	        Logger.logError(e.getMessage());
	    }
	}
	
	/**
	 * Builds the message blocks first and the attachment records second. The signature keeps its
	 * empty default, so writeTo emits no header blocks, and updateAttachments falls back to the
	 * ANSI code page.
	 */
	public TnefMessage(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(zbpb.a(new byte[]{}));
		this.initFromMessage(message);
		this.loadAttachments(message);
		this.name = zbpb.a(new byte[]{});
	}
	
	/**
	 * Wraps one MapiAttachment: createDefault supplies the header blocks, the message block list
	 * stays empty, and a single record is built without a parent message.
	 */
	public TnefMessage(MapiAttachment message)
	{
		this.signature = TnefSignature.createDefault();
		this.properties = new List<ChecksummedBlock>();
		this.attachments = new List<AttachmentRecord>();
		AttachmentRecord record = this.buildAttachment(message, null);
		this.attachments.addItem(record);
		this.name = zbpb.a(new byte[]{});
	}
	
	public final boolean getLoaded()
	{
		return this.loaded;
	}
	
	public final void setLoaded(boolean value)
	{
		this.loaded = value;
	}
		
	/**
	 * Holds the two blocks that follow the signature value. The Int32 at the start of the second
	 * block's payload is read as a code page by readFrom, updateAttachments and createMapiMessage.
	 */
	private static class TnefSignature
	{
		private ChecksummedBlock first;
		private ChecksummedBlock p__second;				
		
		public ChecksummedBlock getSecond()
		{
			return this.p__second;
		}
		
		/**
		 * When resetPosition is false the search still calls setPosition from offset 0 inside
		 * findSignature, so both modes scan from the start of the stream. Returns false without
		 * reading any blocks when no signature is found.
		 */
		public final boolean read2(BinaryReader reader, boolean resetPosition)
		{
			if (resetPosition)
				reader.getStream().seek(0L, 0);

			if (!findSignature(reader))
				return false;

			// write2 puts a 16-bit zero between the signature value and the first block; skip
			// steps past what lies there before the two blocks are read.
			reader.skip();
			this.first = new ChecksummedBlock(reader);
			this.p__second = new ChecksummedBlock(reader);
			return true;
		}
				
		/**
		 * Tries byte offsets 0 to 99 and reads an Int32 at each one. On a match the stream is left
		 * just past those four bytes. Example: a signature at offset 3 fails at offsets 0, 1 and
		 * 2, matches at 3, and leaves the stream at position 7. Reaching the end of the stream
		 * stops the search early.
		 */
		private static boolean findSignature(BinaryReader reader)
		{
			int offset = 0;

			while (offset < 100)
			{
				reader.getStream().setPosition(offset++);

				if (reader.getStream().getPosition() == reader.getStream().getLength())
					return false;

				if (reader.readInt32() == 0x223E9F78)
					return true;
			}

			return false;
		}
		
		/**
		 * Seeks to 0 first so that the header lands at the start of the stream whatever was there
		 * before; writeTo writes the blocks right after it. The header blocks are written only
		 * when both are present.
		 */
		public final void write2(BinaryWriter writer)
		{
			writer.seek(0, 0);
			writer.writeInt32(0x223E9F78);
			writer.writeUInt16(0);

			if (this.first != null && this.p__second != null)
			{
				this.first.writeTo(writer);
				this.p__second.writeTo(writer);
			}
		}
		
		/**
		 * Default header for newly built containers. The second block carries 0xFDE9, which is
		 * 65001 decimal, in the Int32 slot that readFrom later passes to getEncodingByCodePage.
		 */
		public static TnefSignature createDefault()
		{
			TnefSignature sign = new TnefSignature();
			sign.first = new ChecksummedBlock(0x89006, 1, BitConverter.getBytesInt32(0x10000));
			sign.p__second = new ChecksummedBlock(0x69007, 1, BitConverter.getBytesInt32(0xFDE9));			
			return sign;
		}
	}
		
	/**
	 * Returns false for a null part, a missing content type or an empty media type; otherwise
	 * compares the end of the media type with MEDIA_TYPE using comparison mode 5.
	 */
	public static boolean isMessageAttachment(MimePart mp)
	{
		if (mp == null || (mp.getContentType() == null) ||
			StringExtensions.isNullOrEmpty(mp.getContentType().getMediaType()))
			return false;

		return StringExtensions.endsWithOrdinal(mp.getContentType().getMediaType(), TnefMessage.MEDIA_TYPE, (short) 5);
	}
	
	/**
	 * Turns each record into an Attachment by walking its blocks in order, so a later block can
	 * overwrite the name or stream that an earlier one set. Before adding the result to col, it
	 * stamps both the attachment's cachedSize and the record's index with the loop counter, which
	 * is the link updateAttachments uses.
	 */
	public final void fillAttachments(AttachmentCollection col, boolean wrapDocument)
	{
		for (int i = 0; i < attachments.size(); ++i)
		{
			AttachmentRecord record = attachments.get_Item(i);
			
			// Each attachment starts with an empty in-memory stream and an empty name; the blocks
			// fill them in.
			Attachment attachment = new Attachment(new MemoryStream(), "");
			
			for (ChecksummedBlock block : record)
			{
				switch (block.getKind())
				{
					case 0x18010:
						// Name payloads end with the terminating byte that encodeString appends,
						// so the last byte is dropped. Example: a 6-byte payload for a 5-character
						// name decodes bytes 0 to 4.
						int length = block.getPayload().length;

						String displayName = encoding.decodeRange(block.getPayload(), 0, length - 1);
						attachment.setName(displayName);
						break;

					case 0x6800F:		// Attachment is encoded in this part
						// The stream is rewound after each write, so any later write into this
						// stream starts again at offset 0.
						attachment.getStream().write(block.getPayload(), 0, block.getPayload().length);
						attachment.getStream().setPosition(0L);
						break;

					// The payload is a property list. File name, data object, content type and
					// embedded type are collected into locals and applied after the loop, while
					// name, content id and hidden flag are set on the attachment straight away.
					case 0x69005:
						int embeddedMessageType = 5;
						int embeddedFileType = 6;
						byte[] fileData = null;
						int embeddedType = 0;
						String contentType = StringExtensions.EMPTY;
						String fileName = StringExtensions.EMPTY;					
						
						List<MapiPropertyValue> properties = parseProperties(block.getPayload());
						
						// populate attachment properties
						for (MapiPropertyValue property : properties)
						{
							// Properties with no values are ignored, which also guards every
							// get_Item(0) below.
							if (property.getValues().size() > 0)
							{
								// Paired tags differ only in their low 16 bits, 0x1E versus 0x1F,
								// which are the two string data types this file tests elsewhere,
								// so either string form is accepted.
								switch ((int)property.getTag())
								{
									case 805371934:
									case 805371935:
										fileName = (String)property.getValues().get_Item(0);
										break;

									case 922812429:
										fileData = (byte[])property.getValues().get_Item(0);
										break;

									case 922812674:
										byte[] temp = (byte[])property.getValues().get_Item(0);
										attachment.getStream().write(temp, 0, temp.length);
										attachment.getStream().setPosition(0L);										
										break;

									case 923009054:
									case 923009055:
										contentType = (String)property.getValues().get_Item(0);
										break;

									case 923074563:
										embeddedType = (Integer)property.getValues().get_Item(0);
										break;

									case 923205662:
									case 923205663:
										attachment.setName((String)property.getValues().get_Item(0));
										break;

									case 923926559:
										attachment.setContentId((String)property.getValues().get_Item(0));
										break;

									// A tag with the top bit set exceeds Integer.MAX_VALUE; the
									// (int) cast in the switch wraps it to the same negative value
									// that this constant becomes, so the case still matches.
									case 2147352587:
										attachment.setHidden(TypeConverter.unbox(property.getValues().get_Item(0), boolean.class).booleanValue());
										break;

									default:
										break;
								}
							}
						}
													
						// use the file name, if the attachment name is not set
						if ((StringExtensions.isNullOrEmpty(attachment.getName()) || zbpb.a(new byte[]{}).equals(attachment.getName())) && !StringExtensions.isNullOrEmpty(fileName))
						{
							attachment.setName(fileName);
						}
														
						// The first 16 bytes are the prefix that addAttachment compares as a GUID,
						// and only the bytes after it are parsed. Data of 16 bytes or fewer falls
						// through to the break below and leaves the attachment as it is.
						if (fileData != null && fileData.length > 16)
						{					
							// Type 5 is parsed as a nested container and type 6 as a compound
							// file. Every branch ends with continue, which moves on to the
							// record's next block.
							switch (embeddedType)
							{
								case 5:
									// Parses the slice after the prefix as a nested container and
									// converts it with isBody false, which makes createMapiMessage
									// skip the subject, the RTF and the binArr properties.
									MapiMessage parsedMessage = this.toMessage(new TnefMessage(new MemoryStream(fileData, 16, fileData.length - 16)), false);

									MemoryStream msgStream = new MemoryStream();
									try
									{
										parsedMessage.saveAsMsgStream(msgStream);
										MemoryStream ostream = new MemoryStream();
										
										// With wrapDocument the message bytes go into the current
										// attachment's stream and a constant extension is added to
										// the name unless it is already there. Otherwise the
										// message is re-read as a MailMessage and a new Attachment
										// that keeps only the old name replaces the one being
										// built.
										if (wrapDocument)
										{
											// save contents
											attachment.getStream().write(msgStream.toArray(), 0, (int)msgStream.getLength());
											
											// append the extension
											if (!StringExtensions.endsWith(attachment.getName(), zbpb.a(new byte[]{})))
											{
												attachment.setName(attachment.getName() + zbpb.a(new byte[]{}));
											}
										}
										else
										{
											MailMessage.readFromStream(msgStream).writeToStream(ostream);
											
											attachment = new Attachment(ostream, attachment.getName(), zbpb.a(new byte[]{}));
										}
									}
									finally
									{
										if (msgStream != null)
											msgStream.dispose();
									}
									// Skips the break at the end of the outer case; any blocks
									// left in the record still apply to the attachment, which may
									// now be the replacement.
									continue;
								
								case 6:
									// try reading the data as a compound file
									CompoundFile cf = null;
									
									try
									{
										cf = new CompoundFile(new MemoryStream(fileData, 16, fileData.length - 16));
									}
									catch (InvalidOperationException e)
									{
										// Data that cannot be read as a compound file leaves the
										// attachment unchanged, and processing goes on with the
										// next block.
										continue;
									}

									// Walks the root entries until the first one whose lower-cased
									// key is handled: cases 0 to 4 leave the switch and hit the
									// break after it, which ends this loop. Unknown keys, empty
									// streams, and the case-4 path that finds ole data move on to
									// the next key.
									for (String key : cf.getRootProperties().getKeys())
									{										
										// is key valid
										if (StringExtensions.isNullOrEmpty(key))
											continue;
										
										MemoryStream stmEntry = TypeConverter.convert(cf.getRootProperties().getValueByKey(key), MemoryStream.class);
										
										if (stmEntry == null || stmEntry.getLength() == 0L)
											continue;
										
										// The key is lower-cased so the lookup does not depend on
										// case; indices 0 to 4 of keywordTable are used here.
										switch (keywordTable.getIndex(StringExtensions.toLowerInvariant(key)))
										{											
											case 0:
											{
												// When no content type was collected, the attachment
												// name takes its place and is passed to
												// buildContentType as the text it may extend.
												if (StringExtensions.isNullOrEmpty(contentType))
												{
														contentType = attachment.getName();
												}
									
												// buildContentType receives the collected file name
												// as the extension argument and may lengthen res[0];
												// the possibly extended text then becomes the
												// attachment name.
												String[] res = {contentType};
												ContentType ct = buildContentType(fileName, stmEntry, res);				    
												contentType = res[0];
												attachment.setStream(stmEntry);
												attachment.setContentType(ct);
												attachment.setName(contentType);												
												break;
											}
									
											case 1:
												attachment.getContentType().setMediaType(zbpb.a(new byte[]{}));
												break;
									
											case 2:
												attachment.getContentType().setMediaType(zbpb.a(new byte[]{}));
												break;
									
											case 3:
												PropertyWriter.readEmbeddedFile(stmEntry, attachment);
												break;
									
											// If the root also holds a non-empty stream under the
											// key checked here, this entry is skipped in favour of
											// other keys.
											case 4:
												boolean bIsComObjectData = false;
												// check if the ole embedded data is present
												if (cf.getRootProperties().containsKey(""))
												{
													MemoryStream oleStream = TypeConverter.convert(cf.getRootProperties().getValueByKey(""), MemoryStream.class);
													
													if (oleStream != null && oleStream.getLength() != 0L)
													{
														bIsComObjectData = true;
													}
												}
									
												if (bIsComObjectData)
												{
													continue;
												}
									
												// The file name is used only when no earlier block
												// or property has named the attachment.
												if (!StringExtensions.isNullOrEmpty(fileName) && StringExtensions.isNullOrEmpty(attachment.getName()))
												{
													attachment.setName(fileName);
												}
									
												int contentLength = 0;
												int compoundObjContentTypeLen = 0;
												String compoundObjContentType = StringExtensions.EMPTY;
									
												String[] tmpvar = {compoundObjContentType};
												int[] tmpvar1 = {compoundObjContentTypeLen};
												int[] tmpvar2 = {contentLength};
												// Single-element arrays act as out parameters;
												// readAttachmentData fills in the content length,
												// the content-type length and the content type.
												byte[] attachmentData = PropertyWriter.readAttachmentData(stmEntry, tmpvar2, tmpvar1, tmpvar);
												compoundObjContentTypeLen = tmpvar1[0]; 
												contentLength = tmpvar2[0];
												compoundObjContentType = tmpvar[0]; 
												// When data is returned it is written into the
												// attachment's stream. If both a content type and a
												// name exist, the name gets a formatted suffix built
												// from that content type.
												if (attachmentData != null)
												{
													attachment.getContentType().setMediaType(zbpb.a(new byte[]{}));
													attachment.getStream().write(attachmentData, 0, attachmentData.length);
													attachment.getStream().seek(0L, 0);
									
													if (!StringExtensions.isNullOrEmpty(compoundObjContentType) && !StringExtensions.isNullOrEmpty(attachment.getName()))
													{
														attachment.setName(StringExtensions.concatArray(new String[] {attachment.getName(), 
																						    StringExtensions.format(zbpb.a(new byte[]{}),
																							new Object[] {compoundObjContentType})}));
													}
												}
												break;

											default:
												continue;
										}
										break;
									}
									
									// fall back to writing the whole compound file
									if (attachment.getStream().getLength() < 1L)
									{
										// When no root entry put any data into the stream, the
										// whole compound file is rebuilt from its root properties
										// and written into the stream as the fallback content.
										new CompoundFile(cf.getRootProperties()).writeTo(attachment.getStream());
										attachment.getStream().seek(0L, 0);
									}
									continue;

								default:
									continue;
							}
						}
						
						// Reached only when the data object is missing or no longer than its
						// 16-byte prefix.
						break;

					default:
						break;
				}
			}
			
			// The record index is kept in cachedSize, and updateAttachments compares the two to
			// pair attachments with records.
			attachment.cachedSize = i;
			record.setAttachmentIndex(i);
			col.addItem(attachment);			
		}
	}
	
    /**
     * Picks a media type and an extra extension by comparing the lower-cased file name with two
     * constants. The second constant's branch detects the type from the data and derives the
     * extension from what follows a prefix. fileExt[0] is read and written: the extension is
     * appended unless already present, and the result is built from the type together with
     * fileExt[0] when it is not empty.
     */
    private static ContentType buildContentType(String oleDocFileExtension, 
		MemoryStream attachmentDataStream, String[] fileExt)
	{	
		String ct;
		String addExt;
		 
		if (StringExtensions.equalsIgnoreCase(StringExtensions.toLowerInvariant(oleDocFileExtension), zbpb.a(new byte[]{})))
		{
			ct = zbpb.a(new byte[]{});
			addExt = zbpb.a(new byte[]{});
		}
		else
			if (StringExtensions.equalsIgnoreCase(StringExtensions.toLowerInvariant(oleDocFileExtension), zbpb.a(new byte[]{})))
			{
				// get the file contents in text format
				ct = PropertyWriter.detectContentType(attachmentDataStream.toArray());
				
				// When detection finds nothing, a constant media type is used and no extension is
				// added.
				if (StringExtensions.isNullOrEmpty(ct))
				{
					ct = zbpb.a(new byte[]{});
					addExt = StringExtensions.EMPTY;
				}
				else
					if (StringExtensions.startsWith(ct, zbpb.a(new byte[]{})))
					{
						// The extension is taken from the detected type's text after the prefix
						// constant and run through a format string.
						addExt = StringExtensions.format(zbpb.a(new byte[]{}),
						new Object[] {StringExtensions.substring(ct, zbpb.a(new byte[]{}).length())});
					}
					else
					{
						addExt = StringExtensions.EMPTY;
					}
			}
			else
			{
				ct = zbpb.a(new byte[]{});
				addExt = StringExtensions.EMPTY;
			}
		
		if (!StringExtensions.isNullOrEmpty(addExt) && !StringExtensions.isNullOrEmpty(fileExt[0]) && !StringExtensions.endsWithComparison(fileExt[0], addExt, (short) 5))
		{
			fileExt[0] = StringExtensions.concat(fileExt[0], addExt);
		}

		ContentType objContentType = new ContentType(StringExtensions.isNullOrEmpty(fileExt[0]) ? ct : StringExtensions.format(zbpb.a(new byte[]{}), new Object[] {ct, fileExt[0]}));
		return objContentType;
	}
	
	/**
	 * True when both lists are null or empty, for example after a parse that failed before any
	 * block was read.
	 */
	public final boolean isEmpty()
	{
		return (attachments == null || attachments.size() == 0)
			&& (properties == null || properties.size() == 0);
	}

	/**
	 * Searches every 0x69003 block in turn, because the break only leaves the switch. Returns the
	 * first property with identifier 0x1009 and at least one value, expanded by BytesSerializer. A
	 * RuntimeException from deserialize gives null rather than going on to later properties.
	 */
	public final byte[] getDecompressedRtf()
	{
		for (ChecksummedBlock block : properties)
		{
			switch (block.getKind())
			{
				case 0x69003:
					List<MapiPropertyValue> values = parseProperties(block.getPayload());

					if (values != null && values.size() > 0)
					{
						for (MapiPropertyValue property : values)
						{							
							if ((property.getIdentifier() & 0xFFFFFFFFL) == 0x1009 && property.getValues().size() > 0)
							{								
								try
								{
									return new BytesSerializer().deserialize((byte[])property.getValues().get_Item(0));
								}
								catch (RuntimeException e)
								{
									return null;
								}
							}
						}
					}

					break;
			}
		}

		return null;
	}

	/**
	 * Only the first 0x69003 block is examined, because its case returns. The code page from
	 * identifier 0x3FDE is written to codepage[0], which is left unchanged when that identifier is
	 * missing. The body comes from identifier 0x1013; string types are encoded as UTF-8 and binary
	 * values are returned as they are, with the last match winning. Returns null when there is no
	 * such block or no body value.
	 */
	public final byte[] getBodyBytes(int[] codepage)
	{
		for (ChecksummedBlock block : properties)
		{
			switch (block.getKind())
			{
				case 0x69003:
					List<MapiPropertyValue> values = parseProperties(block.getPayload());
					byte[] bodyBytes = null;

					for (MapiPropertyValue value : values)
					{						
						// Masking with 0xFFFFFFFFL compares the identifier as an unsigned 32-bit
						// value.
						if ((value.getIdentifier() & 0xFFFFFFFFL) == 0x3FDE && value.getValues().size() > 0)
						{							
							codepage[0] = (Integer)value.getValues().get_Item(0);
						}

						if ((value.getIdentifier() & 0xFFFFFFFFL) == 0x1013 && value.getValues().size() > 0)
						{							
							switch (value.getDataType())
							{
								case 0x1E:
								case 0x1F:
									String str = TypeConverter.convert(value.getValues().get_Item(0), String.class);

									if (str != null)
									{										
										bodyBytes = Encodings.getUtf8().encode(str);	
									}
									break;
									
								case 0x102:
									bodyBytes = TypeConverter.convert(value.getValues().get_Item(0), byte[].class);
									break;

								default:
									break;
							}
						}
					}

					return bodyBytes;
			}
		}

		return null;
	}
	
	/**
	 * Writes the header, then the message blocks, then the blocks of each record in order.
	 * readFrom opens a new record at each 0x69002 block, so each record must start with one, as
	 * buildAttachment ensures. The writer is flushed and rewound so the stream can be read from
	 * the start straight away.
	 */
	public final void writeTo(Stream stm)
	{		
		BinaryWriter writer = new BinaryWriter(stm, Encodings.getUtf8());
		this.signature.write2(writer);

		Iterator<ChecksummedBlock> msgIt = properties.iterator();
		while (msgIt.hasNext())
		{
			ChecksummedBlock block = msgIt.next();
			block.writeTo(writer);
		}
	
		Iterator<AttachmentRecord> attIt = attachments.iterator();
		while (attIt.hasNext())
		{
			Iterator<ChecksummedBlock> blkIt = attIt.next().iterator();
			while (blkIt.hasNext())
			{
				ChecksummedBlock block = blkIt.next();
				block.writeTo(writer);
			}
		}
	
		writer.flush();
		writer.seek(0, 0);
	}
	
	/**
	 * Syncs the records with an edited attachment list. An empty list drops every record.
	 * Otherwise, records whose index matches no attachment's cachedSize are removed, records that
	 * do match have their name, data and property blocks rebuilt, and attachments whose cachedSize
	 * is -1 get new records. A null list throws.
	 */
	public final void updateAttachments(List<AttachmentBase> col)
	{
		if (col == null)
			throw new ArgumentNullException(zbpb.a(new byte[]{}));

		if (col.size() == 0)
		{
			this.attachments.clear();
			return;
		}

		// remove unused attachments
		List<AttachmentRecord> removeItems = new List<AttachmentRecord>();
		// Removal is deferred to a second list so that this.attachments is not changed while it is
		// being iterated.
		for (final AttachmentRecord record : this.attachments)
		{
			if (!col.exists(new Predicate()
            {
                @Override
                public boolean invoke(Object att)
                {
                    return ((AttachmentBase) att).cachedSize == record.getAttachmentIndex();
                }
            }))
			{
				removeItems.addItem(record);
			}
		}

		for (int j = 0; j < removeItems.size(); j++)
			this.attachments.removeItem(removeItems.get_Item(j));

		// build attachment records
		for (final AttachmentBase attachment : col)
		{
			// A cachedSize other than -1 marks an attachment that already has a record, set by
			// fillAttachments or by an earlier call to this method.
			if (attachment.cachedSize != -1)
			{				
				AttachmentRecord blocksToModify = this.attachments.find(new Predicate()
				{
					@Override
					public boolean invoke(Object p)
					{
						return ((AttachmentRecord) p).getAttachmentIndex() == attachment.cachedSize;
					}
				});			
				// rebuild attachment record
				for (ChecksummedBlock block : blocksToModify)
				{					
					switch (block.getKind())
					{						
						// The name encoding is chosen from the attachment's own description, then
						// the parsed container encoding, then the default. The payload gets one
						// extra zero byte to match the terminator that fillAttachments strips.
						// Example: a 5-byte encoded name becomes a 6-byte payload.
						case 0x18010:
						{
							Attachment att = TypeConverter.convert(attachment, Attachment.class);
							if (att != null && !StringExtensions.isNullOrEmpty(att.getName()))
							{								
								Encodings desc = att.buildDescription();
								
								if (desc == null)
								{									
									desc = encoding;
								}
								
								Encodings nameEncoding = desc;
								if (nameEncoding == null)
								{									
									nameEncoding = EncodingHelper.getDefaultEncoding();
								}
								
								byte[] fileName = nameEncoding.encode(att.getName());
								byte[] result = new byte[fileName.length + 1];
								ArrayCopier.copy(Array.boxing(fileName), 0, Array.boxing(result), 0, fileName.length);
								block.setPayload(result);
							}
							break;
						}

						case 0x6800F:
						{
							// The buffer is sized to the stream's full length and filled from the
							// stream's current position.
							int contentLength = (int)attachment.getStream().getLength();
							byte[] buf = new byte[contentLength];
							attachment.getStream().read(buf, 0, contentLength);
							block.setPayload(buf);
							break;
						}
							
						// Rebuilds the property list: the name replaces values at identifiers
						// 0x3704, 0x3707 and 0x3001, which are the identifiers of the tag pairs
						// fillAttachments reads, and the data object is re-encoded from the
						// attachment stream. The list is then written out again with its count
						// prefix.
						case 0x69005:
						{
							Attachment att = TypeConverter.convert(attachment, Attachment.class);
							if (att != null)
							{								
								List<MapiPropertyValue> props = parseProperties(block.getPayload());
								int isMethodDefined = 0;

								for (MapiPropertyValue property : props)
								{									
									if ((property.getIdentifier() & 0xFFFFFFFFL) == 0x3001)
									{
										isMethodDefined = 1;
									}
								}

								// When no 0x3001 property exists and the name lacks a constant
								// suffix, an empty one is added; the loop below then fills it with
								// the name.
								if (isMethodDefined == 0 && !StringExtensions.isNullOrEmpty(att.getName()) && !StringExtensions.endsWithOrdinal(att.getName(), zbpb.a(new byte[]{}), (short) 5))
								{
									// 805371934 plus 1 gives 805371935. The unicode-flagged format
									// gets the 0x1F variant of the pair that fillAttachments reads
									// into fileName, and the ascii format gets the 0x1E variant.
									props.addItem(new MapiPropertyValue(MapiProperty.createMapiPropertyFromBytes(805371934L + (this.getMessageFormat() == 1 ? 1 : 0), new byte[0]), null));
								}

								MemoryStream propStream = new MemoryStream();
								try
								{
									BinaryWriter writer = new BinaryWriter(propStream);
									try
									{
										// The count is written before the values and includes any
										// property added just above, matching the
										// count-then-values layout that parseProperties reads.
										writer.writeInt32(props.size());
										for (MapiPropertyValue property : props)
										{
											if ((property.getIdentifier() & 0xFFFFFFFFL) == 0x3704 || (property.getIdentifier() & 0xFFFFFFFFL) == 0x3707 || (property.getIdentifier() & 0xFFFFFFFFL) == 0x3001)
											{												
												property.getValues().set_Item(0, att.getName());
											}

											// The data-object tag is re-encoded from the
											// attachment's stream. The stream is rewound and its
											// format detected; format type 1 is loaded with
											// MsgLoadOptions and type 2 with EmlLoadOptions. Other
											// formats leave the existing value in place.
											if ((property.getTag() & 0xFFFFFFFFL) == 922812429L)
											{												
												LoadOptions loadOptions = null;

												att.getStream().setPosition(0L);
												FileFormatInfo fileFormatInfo = FileFormatUtil.detectFormatOfStream(att.getStream());

												if (fileFormatInfo.getFileFormatType() == 1)
												{
													loadOptions = new MsgLoadOptions();
												}
												else if (fileFormatInfo.getFileFormatType() == 2)
												{
													loadOptions = new EmlLoadOptions();
												}

												if (loadOptions != null)
												{
													MapiMessage msg = MapiMessage.readMessageByFormat(att.getStream(), loadOptions);

													MemoryStream stm = new MemoryStream();
													try
													{
														msg.saveAsTnefStream(stm);

														byte[] tnefObject = new byte[] {};
														
														// The loaded message is saved in this container
														// format and stored behind the tnefObject prefix
														// bytes as the property's new value.
														property.getValues().set_Item(0, MapiPropertyHelper.concatBytes(tnefObject, stm.toArray()));
													}
													finally
													{
														if (stm != null)
															stm.dispose();
													}
												}
											}

											property.write(writer);
										}

										writer.flush();
										block.setPayload(propStream.toArray());
									}
									finally {
										if (writer != null)
											writer.dispose();
									}
								}
								finally {
									if (propStream != null)
										propStream.dispose();
								}
							}

							break;
						}

						default:
							break;
					}
				}
				continue;
			}

			// store attachment
			int codePage;
			// The third argument to createMapi is the record count for a LinkedResource, otherwise
			// the Int32 from the second header block, or the ANSI code page when that block or its
			// payload is missing.
			if (attachment instanceof LinkedResource)
			{
				codePage = attachments.size();
			}
			else if (this.signature.getSecond() != null && this.signature.getSecond().getPayload() != null)
			{						
				codePage = BitConverter.toInt32(this.signature.getSecond().getPayload(), 0);
			}
			else
			{
				codePage = Encodings.getAnsi().getCodePage();
			}

			// The message format from getMessageFormat is passed on so the new attachment's
			// properties follow the container's string style.
			MapiAttachment mapiAtt = attachment.createMapi(getMessageFormat(), codePage, this.attachments.size(), true);
			AttachmentRecord record = this.buildAttachment(mapiAtt, null);
			this.attachments.addItem(record);
			// Set to the new record count, so later calls no longer treat this attachment as new.
			attachment.cachedSize = this.attachments.size();
		}
	}
	
	/**
	 * Finds the alternate view whose media type equals a constant, with the last match winning,
	 * and reads its stream into a buffer sized to the stream length. If no view matches, nothing
	 * changes. Otherwise each 0x69003 block is rewritten with its tag 269025538 value replaced by
	 * the buffer passed through BytesSerializer.serialize.
	 */
	public final void setAlternateViews(AlternateViewCollection views)
	{
		if (views == null)
			throw new ArgumentNullException(zbpb.a(new byte[]{}));

		byte[] payload = null;

		// read content from stream, if present
		String contentType = zbpb.a(new byte[]{});
		
		for (AlternateView view : views)
		{
			if (contentType.equals(view.getContentType().getMediaType()))
			{
				payload = new byte[(int)view.getStream().getLength()];
				
				view.getStream().read(payload, 0, payload.length);
			}
		}

		if (payload == null)							
			return;
															 
		for (ChecksummedBlock block : properties)
		{
			switch (block.getKind())
			{
				case 0x69003:
					List<MapiPropertyValue> values = parseProperties(block.getPayload());
					MemoryStream propStream = new MemoryStream();
					
					try
					{
						BinaryWriter writer = new BinaryWriter(propStream);
						try
						{
							writer.writeInt32(values.size());
							for (MapiPropertyValue value : values)
							{								
								// 269025538 is 0x10090102: identifier 0x1009 with data type 0x102,
								// the same property that getDecompressedRtf and createMapiMessage
								// deserialize.
								if (value.getTag() == 269025538L && value.getValues().size() > 0)
								{									
									value.getValues().set_Item(0, new BytesSerializer().serialize(payload));
								}

								// Every value is written back, changed or not, after a new count
								// prefix, so the block keeps the count-then-values layout.
								value.write(writer);
							}

							writer.flush();
							block.setPayload(propStream.toArray());
						}
						finally
						{
							if (writer != null)
								writer.dispose();
						}
					}
					finally
					{
						if (propStream != null)
							propStream.dispose();
					}
											
					break;

				default:
					break;
			}
		}
	}
	
	/**
	 * Converts only the first record, through a temporary MapiMessage so that addAttachment has a
	 * parent to register named properties with, and returns the attachment added to it.
	 */
	public final MapiAttachment getMapiAttachment()
	{
		if (attachments == null)
			return null;

		MapiMessage message = new MapiMessage(false);
		this.addAttachment(this.attachments.get_Item(0), message, 0);
		return message.getAttachments().get_Item(0);
	}
	
	/**
	 * isBody true lets createMapiMessage restore the subject, the RTF body and the binArr
	 * property.
	 */
	final MapiMessage toMapiMessage()
	{
		return this.toMessage(this, true);
	}
	
	/**
	 * Returns 1 as soon as property 873267203 has the 0x40000 bit set. Otherwise it counts 0x1F
	 * against 0x1E values, with the counters carrying over from one 0x69003 block to the next.
	 * Example: three 0x1F values and one 0x1E value give 1; two of each is a tie, so the next
	 * block is tried; no decision at all ends in 1.
	 */
	final int getMessageFormat()
	{
		long messageFormatTag = 0x00040000L;
		int unicode = 0;
		int ascii = 0;

		for (ChecksummedBlock block : properties)
		{
			switch (block.getKind())
			{
				case 0x69003:
					List<MapiPropertyValue> values = parseProperties(block.getPayload());

					if (values != null && values.size() > 0)
					{
						for (MapiPropertyValue value : values)
						{							
							if (value.getTag() == 873267203L && (value.toMapiProperty().getLong() & messageFormatTag) == messageFormatTag)
							{
								return 1; // unicode
							}

							if (value.getDataType() == 0x1f)
							{
								unicode++;
							}
							else if (value.getDataType() == 0x1e)
							{
								ascii++;
							}
						}

						if ((unicode > 0 && ascii == 0) || unicode > ascii)
						{
							return 1; // unicode
						}
						else if ((unicode == 0 && ascii > 0) || unicode < ascii)
						{
							return 0; // ascii
						}
					}

					break;
			}
		}

		return 1; // unicode
	}

	/**
	 * Returns the first value tagged 0x1A001E or 0x1A001F, which are 1703966 and 1703967, the tags
	 * createMapiMessage fills from the message-class block. Returns an empty string when neither
	 * appears.
	 */
	final String getStringProperty()
	{
		for (ChecksummedBlock block : properties)
		{
			switch (block.getKind())
			{
				case 0x69003:
					List<MapiPropertyValue> values = parseProperties(block.getPayload());

					if (values != null && values.size() > 0)
					{
						for (MapiPropertyValue value : values)
						{
							if (value.getTag() == 0x1A001E || value.getTag() == 0x1A001F)
							{
								return (String)value.getValues().get_Item(0);
							}
						}
					}

					break;
			}
		}

		return StringExtensions.EMPTY;
	}
	
	/**
	 * Reads groups made of a UInt32 count followed by that many property records, until the
	 * payload ends. A named property whose lid is already in the list is dropped, so the first one
	 * per lid is kept. A RuntimeException is logged, and the values parsed so far are returned.
	 */
	private List<MapiPropertyValue> parseProperties(byte[] data)
	{
		List<MapiPropertyValue> props = new List<MapiPropertyValue>();
		BinaryReader reader = new BinaryReader(new MemoryStream(data));
		try
		{
			while (reader.getStream().getPosition() < reader.getStream().getLength())
			{
				long count = reader.readUInt32();
				while ((count & 0xFFFFFFFFL) > 0L)
				{
					MapiPropertyValue v = new MapiPropertyValue(reader, this.encoding, true);

					// named properties are added only once per lid
					if ((v.getLid() & 0xFFFFFFFFL) == 0L || !containsProperty(props, v))
					{
						props.addItem(v);
					}

					count--;
				}
			}
		}
		catch (RuntimeException e)
		{
		    Logger.logError(e.getMessage());
		    return props;
		}
		finally {
			reader.close();
		}
		return props;
	}
	
	/**
	 * Linear scan comparing lids; only parseProperties calls it, and only for named properties
	 * with a non-zero lid.
	 */
	private static boolean containsProperty(List<MapiPropertyValue> props, MapiPropertyValue prop)
	{
		Iterator<MapiPropertyValue> it = props.iterator();
		while (it.hasNext())
		{
			MapiPropertyValue item = it.next();
			if (item.getLid() == prop.getLid())
				return true;
		}

		return false;
	}
	
	/**
	 * Builds one MapiAttachment from a record. The data block becomes property 922812674, and the
	 * property-list block is copied property by property. Named properties get fresh identifiers
	 * from the parent's mapping, and binary 0x0D values are treated as embedded objects. The
	 * record index is stored under 237043715 before the attachment is added to the message.
	 */
	private void addAttachment(IGenericEnumerable<ChecksummedBlock> attachmentBlocks, MapiMessage message, int index)
	{
		Checks.requireNonNull(message, zbpb.a(new byte[]{}));

		if (attachmentBlocks == null)
			throw new ArgumentNullException(zbpb.a(new byte[]{}));

		MapiAttachment attachment = new MapiAttachment();		
		attachment.setParentItem(message);
		
		for (ChecksummedBlock block : attachmentBlocks)
		{
			switch (block.getKind())
			{				
				case 0x6800F:
					attachment.setProperty(new MapiProperty(922812674L, 6L, block.getPayload()));
					break;

				case 0x69005:
					List<MapiPropertyValue> properties = parseProperties(block.getPayload());

					for (MapiPropertyValue fix : properties)
					{
						MapiProperty property = fix.toMapiProperty();

						// set lid values to a range of free ids
						if (message != null && message.getNamedPropertyMapping() != null && property.isNamed())
						{							
							// A fresh identifier for the data type avoids clashing with named
							// properties the message already holds. The property is then
							// registered by string name if it has one, or otherwise by lid.
							property.setIdentifier(message.getNamedPropertyMapping().getNextAvailablePropertyId(property.getDataType()));

							if (!StringExtensions.isNullOrEmpty(fix.getStringName()))
							{
								message.getNamedPropertyMapping().register(property, fix.getStringName(), fix.getEncoding().getId());		
							}
							else if (fix.getLid() != 0L)
							{
								message.getNamedPropertyMapping().registerId(property, fix.getLid(), fix.getEncoding().getId());					
							}
						}
						
						switch (fix.getDataType())
						{
							case 0x0D:
								// A binary value of 16 bytes or fewer, or one whose prefix matches
								// neither GUID constant, reaches the break below and is not copied
								// to the attachment.
								if (property.getData().length > 16)
								{
									byte[] guidBlock = new byte[16];
									ArrayCopier.copy(Array.boxing(property.getData()), 0, Array.boxing(guidBlock), 0, guidBlock.length);
									
									// With the first GUID the bytes after the prefix are loaded as
									// a nested container message, and the attachment variable is
									// replaced by the one addFromMessage returns at this index.
									if (GuidGenerator.areEqual(new GuidGenerator(guidBlock), new GuidGenerator(zbpb.a(new byte[]{}))))
									{
										// process embedded message
										MapiMessage attachedMessage = MapiMessage.loadTnefStream(new MemoryStream(property.getData(), 16, property.getData().length - 16));

										if (message != null)
										{
											attachment = message.getAttachments().addFromMessage(StringExtensions.EMPTY, attachedMessage, index);	
										}
										continue;
									}

									// process windows document and other files
									if (GuidGenerator.areEqual(new GuidGenerator(guidBlock), new GuidGenerator(zbpb.a(new byte[]{}))))
									{
										// With the second GUID the bytes after the prefix are
										// opened as a compound file. Each root stream becomes a
										// MapiProperty numbered from 0 in key order, and property
										// 923074563 is set to 6 if it is not already there.
										MapiObjectProperty obj = new MapiObjectProperty(fix.getTag() & 0xFFFFFFFFL);
										byte[] oleContainerBytes = new byte[property.getData().length - 16];
										ArrayCopier.copy(Array.boxing(property.getData()), 16, Array.boxing(oleContainerBytes), 0, oleContainerBytes.length);
										obj.setPropertyContainerBytes(oleContainerBytes);

										long propertyCounter = 0L;
										CompoundFile cf = new CompoundFile(new MemoryStream(oleContainerBytes));

										for (String key : cf.getRootProperties().getKeys())
										{
											MemoryStream propertyStream = TypeConverter.convert(cf.getRootProperties().getValueByKey(key), MemoryStream.class);
											
											if (propertyStream != null)
											{												
												byte[] oleProperty = propertyStream.toArray();
												MapiProperty oleProp = new MapiProperty(key, propertyCounter, 6L, oleProperty);
												obj.getProperties().add(propertyCounter, oleProp);
												propertyCounter += 1L;
											}
										}

										obj.setOleDocumentFormat(new OleDocumentFormat(cf.getRootProperties().getRootEntry().getCodePage()));
										attachment.setProperty(obj);

										if (!attachment.getProperties().containsKey(923074563L))
											attachment.setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 6L));
									}
								}

								break;

							default:
								attachment.setProperty(property);
								break;
						}
					}
					break;

				default:
					break;
			}
		}
		
		// store attachment index
		attachment.getProperties().add(237043715L, MapiProperty.createMapiPropertyFromLong(237043715L, index));

		message.getAttachments().addMapiAttachment(attachment);
	}
	
	/**
	 * Builds the message from the given instance's message blocks, then adds its records with
	 * indices 0, 1, 2 and so on. Property parsing in addAttachment uses this instance's encoding.
	 * finish runs after all attachments are in place.
	 */
	private MapiMessage toMessage(TnefMessage tnefMessage, boolean isBody)
	{
		if (tnefMessage == null)				
			throw new ArgumentNullException(zbpb.a(new byte[]{}));

		MapiMessage message = tnefMessage.createMapiMessage(isBody);

		int i = 0;

		// parse attachments
		for (AttachmentRecord list : tnefMessage.attachments)
		{
			this.addAttachment(list, message, i);
			i++;
		}
		
		message.finish();

		return message;
	}
	
	/**
	 * Walks the message blocks: 0x18004 keeps the subject bytes, 0x2800C keeps binArr, 0x69003 is
	 * parsed into properties, 0x69004 gives recipients, and 0x78008 gives the message class. Named
	 * properties are held back until the MapiMessage exists, so they can be registered through its
	 * mapping. Returns an empty message when there are no blocks.
	 */
	private MapiMessage createMapiMessage(boolean storeAttachments)
	{
		if (this.properties == null)
			return new MapiMessage(false);

		Dictionary<MapiPropertyValue, MapiProperty> extraProperties = new Dictionary<MapiPropertyValue, MapiProperty>();
		MapiPropertyCollection props = new MapiPropertyCollection();

		// parse
		byte[] body = null;
		byte[] rtf = null;
		byte[] binArr = null;
		String contentType = null;
		Boolean isUnicode = null;

		Iterable<MapiRecipient> recipients = null;

		for (ChecksummedBlock block : this.properties)
		{
			switch (block.getKind())
			{
				case 0x18004:
					body = block.getPayload();
					break;

				case 0x2800C:
					binArr = block.getPayload();
					break;

				case 0x69003:
					List<MapiPropertyValue> values = parseProperties(block.getPayload());

					for (MapiPropertyValue value : values)
					{
						// determine unicode or ansi
						if (isUnicode == null)
						{
							// The first string-typed value decides: 0x1F and 0x101F mean unicode,
							// 0x1E and 0x101E mean ansi. Once ansi is chosen, later 0x1F values
							// are skipped.
							if (value.getDataType() == 31 || value.getDataType() == 4127)
								isUnicode = true;

							if (value.getDataType() == 30 || value.getDataType() == 4126)
								isUnicode = false;
						}					

						if (isUnicode != null && isUnicode == false && value.getDataType() == 31)
						{
							continue; // do not append string in wrong encoding
						}
						
						MapiProperty property = value.toMapiProperty();					
						
						if (property != null)
						{
							if (property.isNamed())
							{
								extraProperties.addItem(value, property);
							}
							else
							{
								props.add((value.getTag() & 0xFFFFFFFFL), property);
							}
						}											

						// handle compressed RTF
						if (value.getTag() == 269025538L && value.getValues().size() > 0)
						{
							rtf = new BytesSerializer().deserialize((byte[])value.getValues().get_Item(0));
						}
					}

					// 265849 is 0x40E79 and 134777 is 0x20E79; only the unicode choice carries the
					// 0x40000 bit that getMessageFormat tests.
					MapiProperty prop = MapiProperty.createMapiPropertyFromLong(873267203L, (isUnicode != null && isUnicode == true) ? 265849 : 134777, 0L);
					props.add(873267203L, prop);

					break;

				// recipients block
				case 0x69004:
					recipients = (Iterable<MapiRecipient>) RecipientsReader.readRecipients(block.getPayload());
					break;

				case 0x78008:
					contentType = this.normalizeMessageClass(StringExtensions.trim(Encodings.getAnsi().decode(block.getPayload()), new char[] {'\0'}));
					break;

				default:
					break;
			}

		}

		// binArr is stored under 268435487 or 268435486, the same tags that serializeProperties
		// leaves out when compressed RTF is present, and only when isBody was true.
		if (storeAttachments && binArr != null && binArr.length > 0)
		{
			if (isUnicode != null && isUnicode == true)
			{
				props.add(268435487L, new MapiProperty(268435487L, binArr));
			}
			else
			{
				props.add(268435486L, new MapiProperty(268435486L, binArr));
			}			
		}

		// The message class goes in only when no property already supplied that tag. A class that
		// normalizeMessageClass rejected arrives here as null and is skipped.
		if (!StringExtensions.isNullOrEmpty(contentType))
		{
			if (isUnicode != null && isUnicode == true)
			{
				//unicode 
				if (!props.containsKey(1703967L))
				{
					props.add(1703967L, new MapiProperty(zbpb.a(new byte[]{}), 1703967L, 6L, Encodings.getUnicode().encode(contentType)));
				}
			}
			else
			{
				//non unicode 
				if (!props.containsKey(1703966L))
				{
					props.add(1703966L, new MapiProperty(zbpb.a(new byte[]{}), 1703966L, 6L, Encodings.getAnsi().encode(contentType)));
				}

			}
		}

		// If neither the properties nor the class block set a message class, the branches below
		// store a constant one in the string form the message supports.
		MapiMessage message = MapiMessage.fromPropertyCollection(props, true);

		// unicode stored MessageClass
		if (message.isStoreUnicodeOk() && !message.getProperties().containsKey(1703967L))
		{
			message.setProperty(new MapiProperty(1703967L, Encodings.getUnicode().encode(zbpb.a(new byte[]{}))));
		}

		// non-unicode stored MessageClass
		else if (!message.isStoreUnicodeOk() && !message.getProperties().containsKey(1703966L))
		{
			message.setProperty(new MapiProperty(1703966L, Encodings.getAnsi().encode(zbpb.a(new byte[]{}))));
		}

		// Each held-back named property with data is stored by string name if it has one, or
		// otherwise by lid.
		if (message.getNamedPropertyMapping() != null)
		{
			// storing the named properties in mapping to have correct Lids
			for (MapiPropertyValue key : extraProperties.getKeys())
			{
				MapiProperty property = extraProperties.get_Item(key);

				if (property.getData() != null && property.getData().length > 0)
				{
					if (!StringExtensions.isNullOrEmpty(key.getStringName()))
					{
						message.setMultiValueProperty(key.getDataType(), property.getData(), key.getStringName(), key.getEncoding().getId(), property.getValueList());
					}
					else if (key.getLid() != 0L)
					{
						message.setMultiValuePropertyById(key.getDataType(), property.getData(), key.getLid(), key.getEncoding().getId(), property.getValueList());
					}
				}
			}
		}

		// build recipients
		if (recipients != null)
		{
			for (MapiRecipient recipient : recipients)
			{
				message.getRecipients().addMapiRecipient(recipient);
			}
		}

		if (storeAttachments)
		{	
			// ANSI is the default. The header's Int32 replaces it only when the second block has
			// at least four bytes, and unknown or unsupported code pages fall back to ANSI.
			Encodings enc = Encodings.getAnsi();

			// determine declared codepage
			if (this.signature.getSecond() != null && this.signature.getSecond().getPayload() != null && this.signature.getSecond().getPayload().length > 3)
			{
				int codepage = BitConverter.toInt32(this.signature.getSecond().getPayload(), 0);
				try
				{
					enc = EncodingHelper.getEncodingByCodePage(codepage);
				}
				catch (ArgumentOutOfRangeException e)
				{				
					enc = Encodings.getAnsi();
				}
				catch (ArgumentException e)
				{
					enc = Encodings.getAnsi();
				}
				catch (UnsupportedOperationException e)
				{
					enc = Encodings.getAnsi();
				}
			}
			
			// initFromMessage writes the subject into block 0x18004, so that payload restores it
			// here when the properties supplied none.
			if (StringExtensions.isNullOrEmpty(message.getSubject()) && body != null && body.length > 0)
			{
				message.setSubject(enc.decode(body));
			}

			if (rtf != null && rtf.length > 0)
			{
				message.setBodyRtf(enc.decode(rtf));
			}
		}

		return message;
	}

	/**
	 * Indices 5 to 12 of keywordTable map to fixed class names. Any other class is kept only when
	 * it starts with a constant prefix; otherwise null is returned and createMapiMessage adds no
	 * class from this block.
	 */
	private String normalizeMessageClass(String messageClass)
	{
		switch (keywordTable.getIndex(messageClass))
		{
			case 5:
				return zbpb.a(new byte[]{});
			case 6:
				return zbpb.a(new byte[]{});
			case 7:
				return zbpb.a(new byte[]{});
			case 8:
				return zbpb.a(new byte[]{});
			case 9:
				return zbpb.a(new byte[]{});
			case 10:
				return zbpb.a(new byte[]{});
			case 11:
				return zbpb.a(new byte[]{});
			case 12:
				return zbpb.a(new byte[]{});
			default:
				if (!StringExtensions.isNullOrEmpty(messageClass) && StringExtensions.startsWith(messageClass, zbpb.a(new byte[]{})))
				{
					return messageClass;
				}
				return null;
		}
	}
	
	/**
	 * Encoding 1 goes to the message list. For encoding 2, a 0x69002 block opens a new record and
	 * any other block joins the newest record, which assumes a record has already been opened.
	 * Other encodings are dropped.
	 */
	private void addRecord(ChecksummedBlock block)
	{
		switch (block.getEncoding())
		{
			case 1:
				this.properties.addItem(block);
				break;
				
			case 2:
				if (block.getKind() == 0x69002)
				{
					this.attachments.addItem(new AttachmentRecord());
				}
									
				AttachmentRecord last = this.attachments.get_Item(this.attachments.size() - 1);
				last.addItem(block);
				break;
				
			default:
				break;
		}
	}
		
	/**
	 * Emits the message blocks in a fixed order: two header-like blocks, class, importance, then
	 * optional subject, date, submit time and sender, and finally the serialized property list and
	 * recipients. Strings go through encodeString as ANSI with a terminator.
	 */
	private void initFromMessage(MapiMessage message)
	{
		if (message == null)
			throw new ArgumentNullException(zbpb.a(new byte[]{}));
		
		this.properties = new List<ChecksummedBlock>();
		this.properties.addItem(new ChecksummedBlock(0x89006, 1, BitConverter.getBytesInt32(0x10000)));
		this.properties.addItem(new ChecksummedBlock(0x69007, 1, BitConverter.getBytesInt64(message.fileTime)));
		
		if (zbpb.a(new byte[]{}).equals(message.getMessageClass()))
		{
			this.properties.addItem(new ChecksummedBlock(0x78008, 1, this.encodeString(zbpb.a(new byte[]{}))));
		}
		else
		{
			this.properties.addItem(new ChecksummedBlock(0x78008, 1, this.encodeString(message.getMessageClass())));
		}
		
		byte[] importance = null;
		
		// set importance
		if (message.getProperties().containsKey(1507331L))
		{
			// Stores 3 minus the property value as an Int16, with a missing value counted as 1.
			// Example: 2 gives 1, 0 gives 3, and no property at all gives 2.
			importance = BitConverter.getBytesInt16((short)(3 - (message.getPropertyInt32(1507331L) == null ? 1 : message.getPropertyInt32(1507331L).intValue())));			
		}
		else
		{
			importance = BitConverter.getBytesInt16((short)2);
		}
		this.properties.addItem(new ChecksummedBlock(0x4800D, 1, importance));
	                
		if (!StringExtensions.isNullOrEmpty(message.getSubject()))
		{
			this.properties.addItem(new ChecksummedBlock(0x18004, 1, this.encodeString(message.getSubject())));			
		}	
		
		if (DateTime.op_Inequality(message.getMessageDate(), DateTime.MinValue))
		{
			this.properties.addItem(new ChecksummedBlock(0x38005, 1, this.toSystemTimeBytes(message.getMessageDate().Clone())));
		}
		
		if (message.getProperties().containsKey(805830720L))
		{
			DateTime clientSubmitTime = message.getDateTimeValue(805830720L);		
			if (clientSubmitTime == null)
				DateTime.MinValue.CloneTo(clientSubmitTime);			
			this.properties.addItem(new ChecksummedBlock(0x38020, 1, this.toSystemTimeBytes(clientSubmitTime.Clone())));
		}
		
		if (message.getProperties().containsKey(806027522L))
		{
			String senderEmailAddress = this.bytesToString(message.getPropertyBytes(806027522L));			
			this.properties.addItem(new ChecksummedBlock(0x18009, 1, this.encodeString(senderEmailAddress)));			
		}
		 
		this.properties.addItem(new ChecksummedBlock(0x69003, 1, this.serializeProperties(message)));
		this.properties.addItem(new ChecksummedBlock(0x69004, 1, this.serializeRecipients(message)));
	}
	
	/**
	 * One record per MapiAttachment, in the message's attachment order, so record positions match
	 * attachment indices.
	 */
	private void loadAttachments(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(zbpb.a(new byte[]{}));
		}
		
		this.attachments = new List<AttachmentRecord>();
		
		for (MapiAttachment attachment : message.getAttachments())
		{						
	        AttachmentRecord attachmentRecord = this.buildAttachment(attachment, message);							
			this.attachments.addItem(attachmentRecord);
		}
	}

	/**
	 * Every record opens with a 0x69002 block, which addRecord relies on to start a new record
	 * when the bytes are read back. Then come the data, the name (long file name first), the
	 * 923336962 bytes, two timestamps, the 923533342 string, and finally the property-list block.
	 */
	private AttachmentRecord buildAttachment(MapiAttachment attachment, 
									MapiMessageItemBase message)
	{
	    if (attachment == null)
	        throw new ArgumentNullException(zbpb.a(new byte[]{}));
		
		AttachmentRecord rec = new AttachmentRecord();
		
		// 14 bytes: Int16 1 at offset 0, Int32 -1 at offset 2 (four 0xFF bytes) and zeros in bytes
		// 6 to 13.
		byte[] instanceID = new byte[14];
		Array.boxing(BitConverter.getBytesInt16((short)1)).copyTo(Array.boxing(instanceID), 0);
		Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(instanceID), 2);		
		rec.addItem(new ChecksummedBlock(0x69002, 2, instanceID));
		
		if (attachment.getBinaryData() != null)
		{
			rec.addItem(new ChecksummedBlock(0x6800F, 2, attachment.getBinaryData()));
		}
		
		if (!StringExtensions.isNullOrEmpty(attachment.getLongFileName()))
		{			
			rec.addItem(new ChecksummedBlock(0x18010, 2, this.encodeString(attachment.getLongFileName())));
		}
		else if (!StringExtensions.isNullOrEmpty(attachment.getFileName()))
		{			
			rec.addItem(new ChecksummedBlock(0x18010, 2, this.encodeString(attachment.getFileName())));
		}
		
		if (attachment.getProperties().containsKey(923336962L))
		{
			rec.addItem(new ChecksummedBlock(0x68011, 2, attachment.getPropertyBytes(923336962L)));
		}
		
		if (attachment.getProperties().containsKey(805765184L))
		{
			DateTime attachModDate = attachment.getDateTimeValue(805765184L);			
			if (attachModDate == null)
				DateTime.MinValue.CloneTo(attachModDate);			
			rec.addItem(new ChecksummedBlock(0x38012, 2, this.toSystemTimeBytes(attachModDate.Clone())));
		}
		
		if (attachment.getProperties().containsKey(805830720L))
		{
			DateTime creationTime = attachment.getDateTimeValue(805830720L);			
			if (creationTime == null)
				DateTime.MinValue.CloneTo(creationTime);
			rec.addItem(new ChecksummedBlock(0x38013, 2, this.toSystemTimeBytes(creationTime.Clone())));
		}
		
		if (attachment.getProperties().containsKey(923533342L))
		{
		    rec.addItem(new ChecksummedBlock(0x69001, 2, this.encodeString(attachment.getPropertyString(923533342L))));
		}

		rec.addItem(new ChecksummedBlock(0x69005, 2, this.serializeAttachmentProperties(attachment, message)));
		
		return rec;
	}
	
	/**
	 * Writes a single property in the MapiPropertyValue layout that parseProperties reads, with
	 * message supplying the context for named properties.
	 */
	private byte[] serializeProperty(MapiProperty prop, MapiMessageItemBase message)
	{
		if (prop == null)				
			throw new ArgumentNullException(zbpb.a(new byte[]{}));

		MapiPropertyValue value = new MapiPropertyValue(prop, message);
		MemoryStream s = new MemoryStream();
		
		try
		{
			BinaryWriter writer = new BinaryWriter(s);
			value.write(writer);		
			writer.flush();
									
			return s.toArray();
		}
		finally {
			if (s != null)
				s.dispose();
		}	
	}

	/**
	 * Copies properties with identifier below 0x8000 and non-empty data, leaving out tag
	 * 922812674, which addAttachment rebuilds from the record's 0x6800F data block. The count is
	 * placed in front, giving the count-then-values layout that parseProperties expects.
	 */
	private byte[] serializeAttachmentProperties(MapiAttachment attachment, MapiMessageItemBase message) 
	{
		byte[] propBytes = null;
		int regularPropsCount = 0;

		for (MapiProperty p : (IGenericCollection<MapiProperty>) attachment.getProperties().getValues())
		{
			if ((p.getIdentifier() < 0x8000) && (p.getData() != null) && (p.getData().length != 0))
			{				
				if (p.getTag() != 922812674L)
				{
					byte[] data = this.serializeProperty(p, message);			
					propBytes = MapiPropertyHelper.concatBytes(propBytes, data);
					regularPropsCount++;
				}
			}			
		}

		// prefix with the count of written properties
		byte[] count = BitConverter.getBytesInt32(regularPropsCount);		
		propBytes = MapiPropertyHelper.concatBytes(count, propBytes);
		return propBytes;
	}

	/**
	 * Layout: a UInt32 recipient count, then each recipient's property bag written by
	 * writeProperties.
	 */
	private byte[] serializeRecipients(MapiMessage message)		
	{
		MemoryStream stream = new MemoryStream();
		this.writeRecipients(stream, message);
                                                
		return stream.toArray();
	}
	
	private void writeRecipients(Stream stream, MapiMessage message)
	{ 
		byte[] int32 = null; 

		// count of recipients        
		int32 = BitConverter.getBytesUInt32(message.getRecipients().size() & 0xFFFFFFFFL);		
		stream.write(int32, 0, int32.length);
           
		Iterator iterator = message.getRecipients().iterator();
		while (iterator.hasNext())
		{
		   this.writeProperties(stream, (MapiRecipient) iterator.next());                	               
		} 		    
	}           

	/**
	 * Each bag is a UInt32 property count followed by a header and a value for each property, in
	 * the bag's iteration order.
	 */
	private void writeProperties(Stream stream, MapiPropertyContainer propbag)
	{	   
	    byte[] int32 = null;
	
	    // count of properties in recipient
	    int32 = BitConverter.getBytesUInt32(propbag.getProperties().size() & 0xFFFFFFFFL);	    
	    stream.write(int32, 0, int32.length);
	
	    Iterator iterator = propbag.getProperties().iterator();
	    while (iterator.hasNext())
	    {	        
	        this.writeProperty(stream, (MapiProperty) ((KeyValuePair) iterator.next()).getValue());
	    }
	}

	private void writeProperty(Stream stream, MapiProperty property)
	{    
	    this.writePropertyHeader(stream, property);    
	    this.writePropertyValue(stream, property);
	}
	
	/**
	 * UInt16 data type then UInt16 identifier. Identifiers above 0x8000 are cast to
	 * MapiNamedProperty and followed by their GUID, kind and name.
	 */
	private void writePropertyHeader(Stream stream, MapiProperty property)
	{		    		
	    byte[] type = null; 
			
	    // property type
	    type = BitConverter.getBytesUInt16(property.getDataType() & 0xFFFF);   	
	    stream.write(type, 0, type.length);
	
	    // property Identifier
	    type = BitConverter.getBytesUInt16((int)property.getIdentifier());
	    stream.write(type, 0, type.length);
	
	    // if property Identifier > 0x8000 , named property so we have more data to write
	    if (property.getIdentifier() > 0x8000)
	    {   	        
	        this.writeNamedProperty(stream, (MapiNamedProperty)property);	        	       
	    }
	}

	/**
	 * GUID bytes, then the UInt32 kind. Kind 0 writes a numeric id and any other kind writes a
	 * length-prefixed string.
	 */
	private void writeNamedProperty(Stream stream, MapiNamedProperty property)
	{    
	    byte[] temp;        
	
	    // Guid            
	    temp = property.getPropertyGuid().toBytes();	    
	    stream.write(temp, 0, temp.length);
	    
	    // property Kind
	    temp = BitConverter.getBytesUInt32(property.getKind() & 0xFFFFFFFFL);
	    stream.write(temp, 0, temp.length);
	    
	    // name or id
	    this.writeNamedPropertyId(stream, property);
	}

	private void writeNamedPropertyId(Stream stream, MapiNamedProperty property)		
	{    
	    if (property.getKind() == 0)
	    {
	        this.writeNamedPropertyNumber(stream, property);	        	       
	    }
	    else
	    {
	        this.writeNamedPropertyString(stream, property);	    
	    }
	}

	private void writeNamedPropertyNumber(Stream stream, MapiNamedProperty property)
	{    
	    byte[] blmp = BitConverter.getBytesUInt32(NumberFormatter2.formatNumber(property.getNameId(), 0x0203));
	    stream.write(blmp, 0, blmp.length);
	}

	/**
	 * The string is written as a UInt32 byte length and the encoded bytes, then two zero bytes
	 * when the length is not a multiple of four. Example: a 6-byte name is written as 6, the six
	 * bytes, then 2 zero bytes.
	 */
	private void writeNamedPropertyString(Stream stream, MapiNamedProperty property)
	{	   
	    byte[] smp = Encodings.getUnicode().encode(property.getNameId());   
	    byte[] blmp = BitConverter.getBytesUInt32(smp.length & 0xFFFFFFFFL);

	    stream.write(blmp, 0, blmp.length);	
	    stream.write(smp, 0, smp.length);
	
	    // padding if the length is not a multiple of four
	    if (smp.length % 4 != 0)
	    {	    
	        byte[] padding = {0x00, 0x00};
	        stream.write(padding, 0, padding.length);
	    }
	}

	/**
	 * Picks a writer by data type. Multi-valued types are gathered from getMVEntries, type 10
	 * writes nothing, and any other type throws ArgumentOutOfRangeException, which aborts the
	 * whole recipient serialization.
	 */
	private void writePropertyValue(Stream stream, MapiProperty property)
	{	    
		List<Short> int16List;
		List<byte[]> binaryList;
		List<String> stringList;
		Iterator iterator;

		switch (property.getDataType())
        {	        
			case 5:
				this.writeDouble(stream, property.getDouble());	        		  	
		        break;
	
			case 4:
		        this.writeFloat(stream, property.getFloat());		  	
		        break;
	
			case 64:
				this.writeInt64(stream, property.getDateTime().toFileTime());		  	
		        break;
	
			case 2:
				this.writeInt16(stream, property.getShort());		  	
		        break;
	
			case 3:
				this.writeInt32(stream, property.getInt32());		  	
		        break;
	
			case 20:
		        this.writeInt64(stream, property.getLong());
		        break;
	
			case 30:
		        stringList = new List<String>(Array.toGenericList(new String[] {property.getString()}));	
		        this.writeStringList(stream, Encodings.getAnsi(), stringList);	        		 	
		        break;
	
			case 10:
		        break;
	
			case 11:
				this.writeBoolean(stream, property.getBoolean());		  	
		        break;
	
			case 31:
		        stringList = new List<String>(Array.toGenericList(new String[] {property.getString()}));	
		        this.writeStringList(stream, Encodings.getUnicode(), stringList);
		        break;
	
			case 4126:
		        stringList = new List<String>();
		        iterator = property.getMVEntries().iterator();
	            while (iterator.hasNext())
		        	stringList.addItem((String) iterator.next());	            		            	            
		        this.writeStringList(stream, Encodings.getAnsi(), stringList);	     
		        break;
	
			case 4127:
		        stringList = new List<String>();
		        iterator = property.getMVEntries().iterator();
	            while (iterator.hasNext())
	            	stringList.addItem((String) iterator.next());        
		        this.writeStringList(stream, Encodings.getUnicode(), stringList);	     	
		        break;
	
			case 258:
		        binaryList = new List<byte[]>();	
		        binaryList.addItem(property.getData());
		        this.writeBinaryList(stream, binaryList);	      
		        break;
	
			case 4354:
		        binaryList = new List<byte[]>();
		        iterator = property.getMVEntries().iterator();
	            while (iterator.hasNext())
	            	binaryList.addItem((byte[]) iterator.next());         
		        this.writeBinaryList(stream, binaryList);	          	
		        break;
	
			// The raw data is split into consecutive two-byte Int16 values; an odd trailing byte
			// is ignored, because count is length divided by 2.
			case 4098:
				int16List = new List<Short>();
	
		        if (property.getData() != null)
		        {		            
		            int count = property.getData().length / 2;		        		
		            for (int i = 0; i < count; i++)
		            {
		                int16List.addItem(BitConverter.toInt16(property.getData(), i * 2));
		            }
		        }
		        
		        this.writeInt16List(stream, int16List);	        	
		        break;
	
			case 72:
				this.writeBytes(stream, new GuidGenerator(property.getData()).toInt64());
		        break;
	
			default:		       
		        throw new ArgumentOutOfRangeException(); 
	    }   
	}
	
	/**
	 * Int32 entry count, then each entry as an Int32 length and its bytes, padded with zeros to a
	 * multiple of four. Example: 5 bytes give pad 1, so zeros are written for pad 1, 2 and 3, and
	 * the entry takes 8 bytes.
	 */
	private void writeBinaryList(Stream stream, List<byte[]> values)
	{    
	    byte[] temp = null;

	    temp = BitConverter.getBytesInt32(values.size());
	    stream.write(temp, 0, temp.length);
	    
	    for (byte[] a : values)
	    {
	        temp = BitConverter.getBytesInt32(a.length);
	        stream.write(temp, 0, temp.length);
	
	        stream.write(a, 0, a.length);
	        int pad = a.length % 4; 	        
	        while (pad != 0 && pad < 4)       
	        {		        	
	        	stream.writeByte((byte)0);
		        pad++;		       
	        }	
	    }
	}
	
	/**
	 * Same layout as writeBinaryList, with each string encoded first and null treated as empty.
	 */
	private void writeStringList(Stream stream, Encodings encoding, List<String> values)
	{    
	    byte[] temp = null;

	    temp = BitConverter.getBytesInt32(values.size());
	    stream.write(temp, 0, temp.length);
	
	    byte[] property;    
	    for (String st : values)
	    {
	        String sv = st;
	
	        if (sv == null) sv = StringExtensions.EMPTY;
	               
	        property = encoding.encode(sv);	        
	      
	        temp = BitConverter.getBytesInt32(property.length);
	        stream.write(temp, 0, temp.length);
	        
	        stream.write(property, 0, property.length);
	        int pad = property.length % 4;
	        
	        while (pad != 0 && pad < 4)       
	        {		        	
	        	stream.writeByte((byte)0);
		        pad++;		       
	        }	
	    }
	}

	private void writeBytes(Stream stream, GuidGenerator guid)
	{
		byte[] temp = guid.toBytes();		
       stream.write(temp, 0, temp.length);        	
	}

	/**
	 * The two value bytes are followed by two zero bytes, so each Int16 takes four bytes, the same
	 * as the list entries in writeInt16List.
	 */
	private void writeInt16(Stream stream, short value)
	{
		byte[] temp = BitConverter.getBytesInt16(value);
		stream.write(temp, 0, temp.length);	        		
	    byte[] padding = {0x00, 0x00};
	    stream.write(padding, 0, padding.length);
	}

    private void writeInt32(Stream stream, int value)
    {
    	byte[] temp = BitConverter.getBytesInt32(value);
		stream.write(temp, 0, temp.length);	        		
	}

	private void writeInt64(Stream stream, long value)
	{
		byte[] temp = BitConverter.getBytesInt64(value);
		stream.write(temp, 0, temp.length);
	}

	private void writeDouble(Stream stream, double value)
	{
		byte[] temp = BitConverter.getBytesDouble(value);
		stream.write(temp, 0, temp.length);
	}

	private void writeFloat(Stream stream, float value)
	{
		byte[] temp = BitConverter.getBytesSingle(value);
		stream.write(temp, 0, temp.length);
	}

	/**
	 * Three zero bytes follow the BitConverter bytes of the value.
	 */
	private void writeBoolean(Stream stream, boolean value)
	{
		byte[] temp = BitConverter.getBytesBoolean(value);
		stream.write(temp, 0, temp.length);		
	    byte[] after = {0x00, 0x00, 0x00};
	    stream.write(after, 0, after.length);
	}

	private void writeInt16List(Stream stream, List<Short> values)
	{
	    byte[] temp = BitConverter.getBytesInt32(values.size());
        stream.write(temp, 0, temp.length);

        for (short i : values)
	    {
	        this.writeInt16(stream, i);
	    }
	}
	
	/**
	 * Serializes the message's own properties with identifier below 0x8000 and non-empty data,
	 * then every named property with data, behind an Int32 prefix holding regularPropsCount.
	 * Because the test reads (A && B && C) || D, the tags 269680898, 268435487 and 268435486 are
	 * left out only when compressed RTF (269025538) is present.
	 */
	private byte[] serializeProperties(MapiMessage message)
	{
		byte[] propBytes = null;
		int regularPropsCount = 0;

		for (MapiProperty p : (IGenericCollection<MapiProperty>) message.getProperties().getValues())
		{
			if (p.getIdentifier() < 0x8000 && (p.getData() != null) && (p.getData().length != 0))
			{
				if ((p.getTag() != 269680898L)
					&& (p.getTag() != 268435487L) && (p.getTag() != 268435486L)
					|| !message.getProperties().containsKey(269025538L))
				{
					// The RTF property is normalized: data from a CompressedProperty is taken
					// first, raw data deserialized by BytesSerializer overrides it, and the result
					// is serialized again into a clone that is written in place of the original.
					if (p.getTag() == 269025538L)
					{
						byte[] rtfData = null;
						MapiProperty rtfProp = message.getProperties().get_Item(269025538L);
						CompressedProperty compressedProp = TypeConverter.convert(rtfProp, CompressedProperty.class);
						
						if ((compressedProp != null) && (compressedProp.getCompressedData() != null))
						{
							rtfData = compressedProp.getCompressedData();
						}

						if (rtfProp != null && (rtfProp.getData() != null))
						{
							rtfData = new BytesSerializer().deserialize(rtfProp.getData());
						}

						if (rtfData != null)
						{							
							byte[] compressed = new BytesSerializer().serialize(rtfData);
							
							MapiProperty clone = new MapiProperty(p.getTag());
							clone.setPayload(compressed);

							byte[] data = this.serializeProperty(clone, message);									
							propBytes = MapiPropertyHelper.concatBytes(propBytes, data);
						}
					}
					else
					{
						byte[] data = this.serializeProperty(p, message);						
						propBytes = MapiPropertyHelper.concatBytes(propBytes, data);
					}

					regularPropsCount++;
				}
			}
		}

		Iterator iterator = message.getNamedProperties().getValues().iterator();
		while (iterator.hasNext())
		{
			MapiNamedProperty namedProperty = (MapiNamedProperty)(MapiProperty) iterator.next();

			if ((namedProperty.getData() != null) && (namedProperty.getData().length != 0))
			{
				byte[] namedPropertyData = this.serializeProperty(namedProperty, message);
				propBytes = MapiPropertyHelper.concatBytes(propBytes, namedPropertyData);

				regularPropsCount++;
			}
		}

		byte[] count = BitConverter.getBytesInt32(regularPropsCount);		
		propBytes = MapiPropertyHelper.concatBytes(count, propBytes);
		return propBytes;
	}
	
	/**
	 * Formats the bytes with BitConverter.toString and applies a replacement; initFromMessage
	 * stores the result as the sender block.
	 */
	private String bytesToString(byte[] value)
	{
		return StringExtensions.replace(BitConverter.toString(value), "", StringExtensions.EMPTY);
	}

	/**
	 * ANSI bytes of the string plus a trailing NUL, so the payload is one byte longer than the
	 * text; fillAttachments drops that byte on read.
	 */
	private byte[] encodeString(String str)
	{		
		return Encodings.getAnsi().encode(StringExtensions.concatObjects(new Object[] {str, Character.valueOf('\0')}));
	}

	/**
	 * 14 bytes holding seven Int16 fields at even offsets: year at 0, month at 2, day at 4, hour
	 * at 6, minute at 8, second at 10 and day of week at 12.
	 */
	private byte[] toSystemTimeBytes(DateTime date)
	{
		byte[] result = new byte[0x0E];
		
		Array.boxing(BitConverter.getBytesInt16((short)date.getYear())).copyTo(Array.boxing(result), 0);
		Array.boxing(BitConverter.getBytesInt16((short)date.getMonth())).copyTo(Array.boxing(result), 2);
		Array.boxing(BitConverter.getBytesInt16((short)date.getDay())).copyTo(Array.boxing(result), 4);
		Array.boxing(BitConverter.getBytesInt16((short)date.getHour())).copyTo(Array.boxing(result), 6);
		Array.boxing(BitConverter.getBytesInt16((short)date.getMinute())).copyTo(Array.boxing(result), 8);
		Array.boxing(BitConverter.getBytesInt16((short)date.getSecond())).copyTo(Array.boxing(result), 10);			
		Array.boxing(BitConverter.getBytesInt16((short)date.getDayOfWeek())).copyTo(Array.boxing(result), 12);		
		return result;
	}
	
	/**
	 * Starts with fresh lists and throws InvalidOperationException when no signature appears
	 * within the first 100 offsets. Otherwise it sets encoding from the second header block's
	 * Int32 and reads blocks until peekByte returns -1, passing each one to addRecord.
	 */
	private void readFrom(Stream stm, boolean startPosition)
	{
	    if (stm == null)
	    	throw new ArgumentNullException(zbpb.a(new byte[]{}));
	
    	// read signature records
    	this.properties = new List<ChecksummedBlock>();
    	this.attachments = new List<AttachmentRecord>();

        BinaryReader reader = new BinaryReader(stm);

        long offset = stm.getPosition();                       
        if ((this.signature.read2(reader, startPosition)) == false)
        {
            throw new InvalidOperationException(zbpb.a(new byte[]{}));
        }
        else
        {
            // The header blocks must be read first, because every later parseProperties call
            // decodes strings with this encoding.
            this.encoding = EncodingHelper.getEncodingByCodePage(BitConverter.toInt32(this.signature.getSecond().getPayload(), 0));            

            while (reader.peekByte() != -1)
            {
	    	    ChecksummedBlock block = new ChecksummedBlock(reader);				    	    
			    this.addRecord(block);	    	    
            }                       
        }
    }
	
	/**
	 * Lookup table searched by getIndex: indices 0 to 4 name the compound-file root entries that
	 * fillAttachments handles, and indices 5 to 12 name the message classes that
	 * normalizeMessageClass rewrites.
	 */
	private static final FieldMap keywordTable = new FieldMap(zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}), "",
			"",
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}),
			zbpb.a(new byte[]{}));
}
