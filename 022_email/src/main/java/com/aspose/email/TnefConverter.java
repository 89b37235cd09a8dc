/*
 * Converts between TNEF byte streams and MAPI message objects, keeping the parsed content as
 * message-level attribute records plus one record list per attachment. Reading runs load, then
 * TnefHeader.read2, then addTnefAttribute, which sorts each PropertyRecord by its kind.
 * buildMessage, addAttachment and extractAttachments later parse the property blocks inside those
 * records with parseProperties. Writing runs the other way: initFromMessage and
 * createAttachmentItem build records from a MapiMessage using the write* helpers for the block
 * layout, and writeTo emits the header, the attributes and the attachment records in that order.
 * The encoding field comes from the header's code page and is set only when data was loaded.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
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

/** 
 Reads and writes TNEF data and converts it to and from MAPI messages.
*/
final class TnefConverter
{
	/**
	 * Message-level records (kind 1) in stream order; null until a constructor or load creates the
	 * list, which isEmpty tolerates.
	 */
	private List<PropertyRecord> attributes;
	/**
	 * One PropertyRecordList per attachment; addTnefAttribute starts a new list at each 0x69002
	 * record, and createAttachmentItem always puts that record first, so written data splits the
	 * same way when read back.
	 */
	private List<PropertyRecordList> attachments;
	/**
	 * Starts with no version or code page record; the MapiMessage constructor keeps it that way,
	 * so write2 then stops after the signature part and code-page lookups elsewhere fall back to
	 * ANSI.
	 */
	private TnefHeader header = new TnefHeader();
	/**
	 * Encoding taken from the header's page record in load; it decodes attachment names in
	 * extractAttachments and is handed to every MapiPropertyValue read by parseProperties.
	 */
	private TextEncoding encoding;
	/**
	 * Read and written only through getModified and setModified; no method in this class changes
	 * it otherwise.
	 */
	private boolean modified;
	/**
	 * Prefix that isTnefAttachment compares media types against.
	 */
	public static final String empty = StringDecoder.decode(new byte[] {});
	/**
	 * Set to the source attachment's name by the Attachment constructor; the MapiMessage and
	 * MapiAttachment constructors assign the decoded constant instead.
	 */
	public String name;
	/**
	 * Leaves every field at its initializer, so attributes and attachments stay null.
	 */
	private TnefConverter()
	{
	}

	/** 
	 Initializes a new instance with the specified Attachment object.
	 
	 @param attachment 
	*/
	public TnefConverter(Attachment p_attachment)
	{
            Attachment attachment = p_attachment;
		// A null attachment is rejected before any stream work.
		ArgumentValidator.requireNonNull(attachment, StringDecoder.decode(new byte[] {}));


			// Any RuntimeException from copying or parsing is only traced, so construction still
			// succeeds; the lists may then be null, empty or partly filled, and name stays null
			// when load failed.
			try
			{
				MemoryStream ms = new MemoryStream();
				try
				{
					attachment.copyFrom(ms);
					// sourceStream is true, so TnefHeader.read2 seeks ms back to offset 0 before
					// searching for the signature.
					load(ms, true);
					name = attachment.getName();
				}
				finally
				{
					if (ms != null)
					{
						// The memory stream is released whether or not parsing succeeded.
						ms.dispose();
					}
}

			}
			catch (RuntimeException innerEx)
			{
				Debug.trace(innerEx.getMessage());
			}

		
	}

	/** 
	 Initializes a new instance with the specified Stream object.
	 
	 @param stream 
	*/
	public TnefConverter(Stream p_stream)
	{
            Stream stream = p_stream;
			try
			{
				// With sourceStream true, reading starts at offset 0 of the stream, not at its
				// current position; runtime failures are only traced and may leave the instance
				// empty.
				load(stream, true);
			}
			catch (RuntimeException innerEx)
			{
				Debug.trace(innerEx.getMessage());
			}

		
	}

	/** 
	 Initializes a new instance with the MapiMessage object.
	 
	 @param message 
	*/
	public TnefConverter(MapiMessage p_message)
	{
            MapiMessage message = p_message;
	if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
	// Attributes are built before attachments; the header keeps no version or page record, so
	// initFromMessage adds its own 0x89006 version record among the attributes.
	initFromMessage(message);
	initAttachments(message);
	this.name = StringDecoder.decode(new byte[] {});
	}

	/** 
	 Initializes a new instance with the MapiAttachment object.
	 
	 @param attachment 
	*/
	public TnefConverter(MapiAttachment p_attachment)
	{
            MapiAttachment attachment = p_attachment;
	// A default header with a version and a code page record lets writeTo produce a complete
	// header; no message-level attributes are added, so the output carries just this single
	// attachment.
	header = TnefHeader.createDefault();
	this.attributes = new List<PropertyRecord>();
	this.attachments = new List<PropertyRecordList>();
	// A null parent means the attachment's properties are serialized without a containing message.
	this.attachments.addItem(createAttachmentItem(attachment, null));
	this.name = StringDecoder.decode(new byte[] {});
	}

	/** 
	 Indicates whether or not the content stored in the TnefConverter has been modified.
	 
	*/
	public final boolean getModified()
	{
		return modified;
	}

	public final void setModified(boolean value)
	{
		modified = value;
	}

	public static boolean isTnefAttachment(MimeEntity p_part)
	{
            MimeEntity part = p_part;
		// True only when the part, its content type and a non-empty media type all exist and the
		// media type starts with the value of empty, compared ignoring case; every other case
		// yields false.
		return ((part != null) && (part.getContentType() != null) && !StringExtensions.isNullOrEmpty(part.getContentType().getMediaType()))
				? StringExtensions.MIMEStartsWithIgnoreCase(part.getContentType().getMediaType(), empty, (short)5) : false;
	}

	/** 
	 Gets attachments and puts them to the AttachmentCollection
	 
	 @param attachments 
	 @param keepMsgFormat true to keep embedded messages in MSG format, false to convert them to EML
	*/
	public final void extractAttachments(AttachmentCollection p_attachments, boolean p_keepMsgFormat)
	{
            AttachmentCollection attachments = p_attachments;
            boolean keepMsgFormat = p_keepMsgFormat;
		// One Attachment is built per stored record list and appended to the given collection,
		// after whatever it already held.
		for (int i = 0; i < this.attachments.size(); i++)
		{
			PropertyRecordList writeMessage = this.attachments.get_Item(i);
			// Starts with an empty memory stream; the list's records fill it in order, so a later
			// record can overwrite the name or the data.
			Attachment attachment = new Attachment(new MemoryStream(), "");

			for (final PropertyRecord prop : writeMessage)
			{

				// Only three record types are read; any other record in the list is ignored.
				switch (prop.getType())
				{
					case 0x18010:
						int len = prop.getData().length;
						// encodeString stores names with a trailing zero byte, so the last byte is
						// dropped; for example a 6-byte record of five characters plus zero
						// becomes a 5-character name.
						attachment.setName(encoding.decode(prop.getData(), 0, len - 1));
			
						continue;
					case 0x6800F:
						// The raw data record is written whole and the stream rewound so consumers
						// read from the start.
						attachment.getStream().write(prop.getData(), 0, prop.getData().length);
						attachment.getStream().setPosition(0);
					
						continue;
					case 0x69005:
						int attType = 5;
						int tmpType = 6;
						// The 0x69005 block holds the attachment's MAPI properties; the loop picks
						// out names, content id, data and the attach method, and keeps two file
						// names for the fallbacks below.
						Iterable<MapiPropertyValue> values = parseProperties(prop.getData());
						byte[] embedded_data = null;
						int attachMethod = 0;
						String attFileName = StringExtensions.EMPTY;
						String tmpFileName = StringExtensions.EMPTY;
						for (MapiPropertyValue val : values)
						{
							// Values with no entries are skipped, so each get_Item(0) below has an
							// element to read.
							if (val.getValues().size() > 0)
								switch ((int)val.getTag())
								{
									case 0x3001001E:
									case 0x3001001F:
										tmpFileName = (String)val.getValues().get_Item(0);
										break;
									case 0x3701000D:
										embedded_data = (byte[])val.getValues().get_Item(0);
										break;

									// Written at the stream's current position, which is 0 after a
									// 0x6800F record, and the stream is rewound again afterwards.
									case 0x37010102:
										{
											byte[] data = (byte[])val.getValues().get_Item(0);
											attachment.getStream().write(data, 0, data.length);
											attachment.getStream().setPosition(0);
										}
										break;
									case 0x3704001E:
									case 0x3704001F:
										attFileName = (String)val.getValues().get_Item(0);
										break;
									case 0x37050003:
										// The attach method chooses how embedded_data is handled
										// below; only 5 and 6 are acted on.
										attachMethod = (Integer)val.getValues().get_Item(0);
										break;
									case 0x3707001E:
									case 0x3707001F:
										attachment.setName((String)val.getValues().get_Item(0));
										break;
									case 0x3712001F:
										attachment.setContentId((String)val.getValues().get_Item(0));
										break;
									case 0x7FFE000B:
										attachment.setEmptyContent(TypeCaster.unbox(val.getValues().get_Item(0), boolean.class).booleanValue());
										break;
								}
						}
						// The name falls back to tmpFileName (the 0x3001 value) when no name was
						// set or the name equals the decoded constant.
						if ((StringExtensions.isNullOrEmpty(attachment.getName()) || StringDecoder.decode(new byte[] {}).equals(attachment.getName())) && !StringExtensions.isNullOrEmpty(tmpFileName))
							attachment.setName(tmpFileName);
						// Payloads of 16 bytes or fewer hold nothing past the GUID and are
						// ignored.
						if (embedded_data != null && embedded_data.length > 16)
						{
							// the first 16 bytes of the embedded data hold a GUID
							switch (attachMethod)
							{
								case 5:
									{
									// Method 5: the bytes after the GUID are parsed as a nested
									// TNEF stream and converted with deserializeProps false, so
									// HTML, subject text and RTF body are not decoded, then saved
									// in default format into ms.
									MapiMessage msg = convertToMessage(new TnefConverter(new MemoryStream(embedded_data, 16, embedded_data.length - 16)), false);
									MemoryStream ms = new MemoryStream();
									try
									{
										msg.saveDefaultFormat(ms);
										MemoryStream tempAttStream = new MemoryStream();
										if (keepMsgFormat)
										{
											// The saved bytes go into the existing attachment, and
											// a suffix is appended to its name unless the name
											// already ends with it.
											attachment.getStream().write(ms.toArray(), 0, (int)ms.getLength());
											if (!StringExtensions.endsWith(attachment.getName(), StringDecoder.decode(new byte[] {})))
											{
												attachment.setName(attachment.getName() + StringDecoder.decode(new byte[] {}));
											}
										}
										else
										{
											// Otherwise the saved message is reloaded and written
											// as EML into a fresh Attachment that replaces the
											// current one; values set earlier on the old object,
											// such as the content id, are not copied to it.
											MailMessage mm = MailMessage.loadUnmetered(ms);
											mm.saveEml(tempAttStream);
											Attachment tempAtt = new Attachment(tempAttStream, attachment.getName(), StringDecoder.decode(new byte[] {}));
											attachment = tempAtt;
										}
									}
									finally
									{
										if (ms != null)
										{
											ms.dispose();
										}
									}
									}
									break;
								case 6:
									// load as compound file
									CompoundFile f2;
									try
									{
										f2 = new CompoundFile(new MemoryStream(embedded_data, 16, embedded_data.length - 16));
									}
									catch (InvalidOperationException e)
									{
										break;
									}

									// Entries with empty names, or that are not non-empty memory
									// streams, are skipped; the first entry whose lower-cased name
									// is known to messageClasses is handled and the break after
									// the switch ends the scan, while unknown names go on to the
									// next entry.
									for (String x : f2.getRoot().getKeys())
									{
										if (StringExtensions.isNullOrEmpty(x))
										{
											continue;
										}
										MemoryStream ms1 = TypeCaster.cast(f2.getRoot().getEntry(x), MemoryStream.class);
										if (ms1 == null || ms1.getLength() == 0)
										{
											continue;
										}
										switch (messageClasses.indexOfName(StringExtensions.toLowerCase(x)))
										{
											case 0:
												{
													// The content type is derived from tmpFileName and
													// the stream bytes; buildContentType may add an
													// extension to the name, passed in and out through
													// the one-element array.
													if (StringExtensions.isNullOrEmpty(attFileName))
													{
														attFileName = attachment.getName();
													}
													String[] contentName = { attFileName };
													ContentType contentType = buildContentType(tmpFileName, ms1, contentName);
													String newName = contentName[0];
													attachment.setContentStream(ms1);
													attachment.setContentType(contentType);
													attachment.setName(newName);
												}
												break;
											case 1:
												attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
												break;
											case 2:
												attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
												break;
											case 3:
												AttachmentUtils.readAttachmentHeader(ms1, attachment);
												break;
											case 4:
												{
													// If the root also holds a non-empty stream under
													// the key checked here, this entry is skipped and
													// the scan moves on.
													if (f2.getRoot().containsKey(""))
													{
														MemoryStream contentsStream = TypeCaster.cast(f2.getRoot().getEntry(""), MemoryStream.class);
														if (contentsStream != null && contentsStream.getLength() != 0)
														{
															continue;
														}
													}
													if (!StringExtensions.isNullOrEmpty(tmpFileName) && StringExtensions.isNullOrEmpty(attachment.getName()))
														attachment.setName(tmpFileName);


													// The one-element arrays act as out-parameters for
													// readMapiPropertyBlock: tag, type and a file name
													// come back through index 0.
													int embed_tag = 0, embed_type = 0;
													String attachment_file = StringExtensions.EMPTY;
													int[] embedTagRef = { embed_tag };
													int[] embedTypeRef = { embed_type };
													String[] attachmentFileRef = { attachment_file };
													byte[] bytes = AttachmentUtils.readMapiPropertyBlock(ms1, embedTagRef, embedTypeRef, attachmentFileRef);
													embed_tag = embedTagRef[0];
													embed_type = embedTypeRef[0];
													attachment_file = attachmentFileRef[0];
													// When a property block was read, its bytes become
													// the attachment content and the returned file name
													// is formatted onto the attachment's name.
													if (bytes != null)
													{
														attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
														attachment.getStream().write(bytes, 0, bytes.length);
														attachment.getStream().seek(0, 0);

														if (!StringExtensions.isNullOrEmpty(attachment_file) && !StringExtensions.isNullOrEmpty(attachment.getName()))
															attachment.setName(StringExtensions.concatAll(new String[] { attachment.getName(), StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { attachment_file }) }));
													}
												}
												break;
											default:
												continue;
										}
										break;
									}
									// no known stream was found: store the whole compound file
									if (attachment.getStream().getLength() < 1)
									{
										// The compound file is rebuilt from its root and written
										// out whole, then the stream is rewound for reading.
										f2 = new CompoundFile(f2.getRoot());
										f2.writeStream(attachment.getStream());
										attachment.getStream().seek(0, 0);
									}
									break;
							}
						}
						break;
				}
			}
			// The attachment and its record list get the same position i; updateAttachments
			// matches on this index to decide which records to rewrite or drop.
			attachment.index = i;
			writeMessage.setIndex(i);
			attachments.addItem(attachment);
		}
	}

	/** 
	 Determines whether TNEF properties is empty or not.
	 
	*/
	public final boolean isEmpty()
	{
		// True only when both lists are null or empty, so an instance whose load failed before
		// creating the lists also counts as empty.
		return (null == attachments || 0 == attachments.size())
				&& (null == attributes || 0 == attributes.size());
	}

	/** 
	 Gets the decompressed RTF body.
	 
	*/
	public final byte[] getRtfBody()
	{
		// Returns the decompressed data of the first 0x1009 value found in any 0x69003 block; a
		// decompression failure returns null at once instead of trying later blocks, and no such
		// value also gives null.
		for (PropertyRecord p : attributes)
		{
			if (p.getType() == 0x69003)
			{
				List<MapiPropertyValue> vals = parseProperties(p.getData());
				if (null != vals && vals.size() > 0)
				{
					for (MapiPropertyValue v : vals)
					{
						if ((v.getIdentifier() & 0xFFFFFFFFL) == 0x1009 && v.getValues().size() > 0)
						{
							try
							{
								RtfCompressor c = new RtfCompressor();
								byte[] compressedRtf = (byte[])v.getValues().get_Item(0);
								byte[] rtfData2 = c.decompress(compressedRtf);
								return rtfData2;
							}
							catch (RuntimeException ex)
							{
								return null;
							}

						}
					}
				}
			}
		}
		return null;
	}

	/** 
	 Gets the body content and its code page.
	 
	 @param codePage receives the code page
	 @return 
	*/
	public final byte[] getBodyText(int[] p_codePage)
	{
            // codePage is an out-parameter: index 0 receives the 0x3FDE value when present and is
            // left untouched otherwise.
            int[] codePage = p_codePage;
		// Only the first 0x69003 record is examined; its last 0x1013 value wins, and the method
		// returns from that record even when content stayed null.
		for (PropertyRecord p : attributes)
		{
			if (p.getType() == 0x69003)
			{
				Iterable<MapiPropertyValue> vals = parseProperties(p.getData());
				byte[] content = null;

				for (MapiPropertyValue val : vals)
				{
					if ((val.getIdentifier() & 0xFFFFFFFFL) == 0x3FDE
							&& val.getValues().size() > 0)
					{
						codePage[0] = (Integer)val.getValues().get_Item(0);
					}

					if ((val.getIdentifier() & 0xFFFFFFFFL) == 0x1013
							&& val.getValues().size() > 0)
					{

						switch (val.getDataType())
						{
							// String values (types 30 and 31) are re-encoded with the current
							// encoding, binary values (258) are returned as stored, and other
							// types leave content unchanged.
							case 30:
							case 31:
								String cont = TypeCaster.cast(val.getValues().get_Item(0), String.class);
								if (cont != null)
								{
									content = TextEncoding.getCurrentEncoding().encode(cont);
								}
								break;
							case 258:
								content = TypeCaster.cast(val.getValues().get_Item(0), byte[].class);
								break;

						}
					}
				}
				return content;

			}
		}
		return null;
	}

	/** 
	 Writes the TNEF data to the stream.
	 
	 @param stream 
	*/
	public final void writeTo(Stream p_stream)
	{
            Stream stream = p_stream;
		// Order matters: header, then message-level attributes, then every attachment's records in
		// list order; addTnefAttribute relies on this order when the output is read back.
		BinaryWriter bw = new BinaryWriter(stream, TextEncoding.getCurrentEncoding());
		header.write2(bw);
		for (PropertyRecord p : this.attributes)
		{
			p.writeTo(bw);
		}
		for (PropertyRecordList prl : this.attachments)
		{
			for (PropertyRecord pr : prl)
			{
				pr.writeTo(bw);
			}
		}
		bw.flush();
		// The output ends with writeInt32Pair(0, 0) after the last record.
		bw.writeInt32Pair(0, 0);
	}

	/** 
	 Synchronizes the stored attachments with the specified list.
	 
	 @param newAttachments 
	*/
	public final void updateAttachments(List<AttachmentBase> newAttachments)
	{
		// A null list throws ArgumentNullException; an empty list drops every stored attachment
		// and leaves the attributes untouched.
		if (newAttachments == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (newAttachments.size() == 0)
		{
			attachments.clear();
			return;
		}
		// Removal runs in two passes so the list is not modified during its own iteration; a
		// record list stays only if some new attachment carries its index.
		final List<PropertyRecordList> toRemove = new List<PropertyRecordList>();

		for (PropertyRecordList items : attachments)
		{
			final PropertyRecordList recordList = items;
			if (!newAttachments.exists(new Predicate()
			{
				public boolean isMatch(AttachmentBase a)
				{
					return a.index == recordList.getIndex();
				}

				@Override
				public boolean invoke(Object o)
				{
					return isMatch((AttachmentBase)o);
				}
			}))
			{
				toRemove.addItem(items);
			}
		}

		for (int i = 0; i < toRemove.size(); i++)
		{
			attachments.removeItem(toRemove.get_Item(i));
		}

		int lastCodePage = 0;

		for (AttachmentBase newAtt : newAttachments)
		{
			// A non -1 index links the attachment to an existing record list whose records are
			// rewritten in place; -1 means new records are created for it.
			if (newAtt.index != -1)
			{
				final AttachmentBase att = newAtt;
				for (PropertyRecord r : attachments.find(new Predicate()
				{
					public boolean isMatch(PropertyRecordList i)
					{
						return i.getIndex() == att.index;
					}

					@Override
					public boolean invoke(Object o)
					{
						return isMatch((PropertyRecordList)o);
					}
				}))
				{

					switch (r.getType())
					{
						case 0x18010:
								{
									// The name record is refreshed only for Attachment instances
									// with a name; the encoding falls back from the attachment's
									// own to this instance's and then to the system encoding.
									Attachment ta = TypeCaster.cast(att, Attachment.class);
									if (null != ta && !StringExtensions.isNullOrEmpty(ta.getName()))
									{
										TextEncoding taEncoding = ta.toDescriptorString();
										if (taEncoding == null)
										{
											taEncoding = encoding;
										}
										if (taEncoding == null)
										{
											taEncoding = CodePages.getSystemEncoding();
										}
										byte[] stringBuffer = taEncoding.encode(ta.getName());
										// One extra byte keeps the trailing zero that encodeString
										// would add, for example a 5-byte encoded name is stored
										// in 6 bytes ending in 0.
										byte[] toWrite = new byte[stringBuffer.length + 1];
										ArrayCopier.copy(Array.boxing(stringBuffer), 0, Array.boxing(toWrite), 0, stringBuffer.length);
										r.setData(toWrite);
									}
								}
							break;
						case 0x6800F:
								{
									// The data record takes getLength() bytes read from the
									// stream's current position, so the stream must be at its
									// start for the whole content to be taken.
									int size = (int)att.getStream().getLength();
									byte[] attData = new byte[size];
									att.getStream().read(attData, 0, size);
									r.setData(attData);
								}
							break;
						case 0x69005:
								{
									Attachment ta = TypeCaster.cast(att, Attachment.class);
									if (null != ta)
									{
										// An empty 0x3001 value is added when the block lacks one
										// and the name is non-empty and lacks the compared prefix;
										// its type is 0x1F when getBodyType returns 1 and 0x1E
										// otherwise, and the loop below fills in the name.
										boolean isLongFilenamePresent = false;
										List<MapiPropertyValue> vals = parseProperties(r.getData());
										// check whether a 0x3001 property is already present
										for (MapiPropertyValue val : vals)
										{
											if ((val.getIdentifier() & 0xFFFFFFFFL) == 0x3001)
											{
												isLongFilenamePresent = true;
											}
										}
										if (!isLongFilenamePresent && !StringExtensions.isNullOrEmpty(ta.getName())
												&& !StringExtensions.MIMEStartsWithIgnoreCase(ta.getName(), StringDecoder.decode(new byte[] {}), (short)5))
										{
											vals.addItem(new MapiPropertyValue(MapiProperty.createMapiPropertyFromBytes(0x3001001EL + (this.getBodyType() == 1 ? 1 : 0), new byte[0]), null));
										}
										MemoryStream ms = new MemoryStream();
										try
										{
											BinaryWriter bw = new BinaryWriter(ms);
											try
											{
												// The block is rebuilt as a count followed by each
												// value: 0x3704, 0x3707 and 0x3001 values receive
												// the attachment name, and a 0x3701000D value is
												// replaced by the attachment stream re-saved as
												// TNEF.
												bw.writeInt32(vals.size());
												for (MapiPropertyValue val : vals)
												{
													if ((val.getIdentifier() & 0xFFFFFFFFL) == 0x3704
															|| (val.getIdentifier() & 0xFFFFFFFFL) == 0x3707
															|| (val.getIdentifier() & 0xFFFFFFFFL) == 0x3001)
													{
														val.getValues().set_Item(0, ta.getName());
													}
													if ((val.getTag() & 0xFFFFFFFFL) == 0x3701000DL)
													{
														LoadOptions op = null;
														// The stream is rewound before detection; detected
														// type 1 loads with MsgLoadOptions, type 2 with
														// EmlLoadOptions, and any other type leaves the
														// stored value as it was.
														ta.getStream().setPosition(0);
														FileFormatInfo inf = FileFormatUtil.detectFormat(ta.getStream());
														if (inf.getFileFormatType() == 1)
														{
															op = new MsgLoadOptions();
														}
														else if (inf.getFileFormatType() == 2)
														{
															op = new EmlLoadOptions();
														}
														if (op != null)
														{
															MapiMessage msg = MapiMessage.loadFromStreamWithOptions(ta.getStream(), op);
															MemoryStream destMs = new MemoryStream();
															try
															{
																msg.saveAsTnefStream(destMs);
																byte[] prefix = {};
																val.getValues().set_Item(0, ByteUtils.concat(prefix, destMs.toArray()));

															}
															finally
															{
																if (destMs != null)
																{
																	destMs.dispose();
																}
															}
														}
													}
													val.writeTo(bw);
												}
												bw.flush();
												r.setData(ms.toArray());
											}
											finally
											{
												if (bw != null)
												{
													bw.dispose();
												}
											}

										}
										finally
										{
											if (ms != null)
											{
												ms.dispose();
											}
										}
									}
								}
							break;

					}
				}
			}
			else
			{
				// Code page for a new attachment: a LinkedResource gets the current attachment
				// count, others use the header's code page when present, else the ANSI code page.
				if (newAtt instanceof LinkedResource)
				{
					lastCodePage = attachments.size();
				}
				else if (header.getPageAttribute() != null && header.getPageAttribute().getData() != null)
				{
					lastCodePage = BitConverter.toInt32(header.getPageAttribute().getData(), 0);
				}
				else
				{
					lastCodePage = TextEncoding.getAnsiEncoding().getCodePage();
				}
				// The records are built from a MapiAttachment made with the body type and the
				// current count; the index is then the new count, for example with 2 existing
				// lists the new one sits at position 2 and gets index 3.
				MapiAttachment mapiAtt = newAtt.createMapiAttachment(getBodyType(), lastCodePage, attachments.size(), true);
				attachments.addItem(createAttachmentItem(mapiAtt, null));
				newAtt.index = attachments.size();
			}
		}
	}

	/** 
	 Replaces the compressed RTF body with the content of the matching alternate view.
	 
	 @param collection 
	*/
	public final void setAlternateViews(AlternateViewCollection p_collection)
	{
            AlternateViewCollection collection = p_collection;
		if (null == collection)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// Each matching view overwrites rtfData, so the last matching view wins; with no match the
		// records are left untouched.
		byte[] rtfData = null;
		String mediaType = StringDecoder.decode(new byte[] {});
		for (AlternateView av : collection)
		{
			if (mediaType.equals(av.getContentType().getMediaType()))
			{
				rtfData = new byte[(int)av.getStream().getLength()];
				av.getStream().read(rtfData, 0, rtfData.length);
			}
		}

		if (rtfData == null)
		{
			return;
		}

		// Every 0x69003 record is rebuilt as a count and its values in the order parseProperties
		// returned them, so named values dropped there as duplicates are not written back; each
		// 0x10090102 value with an entry gets rtfData compressed by RtfCompressor.
		for (PropertyRecord prop : attributes)
		{
			switch (prop.getType())
			{
				case 0x69003:
					List<MapiPropertyValue> vals = parseProperties(prop.getData());
					MemoryStream ms = new MemoryStream();
					try
					{
						BinaryWriter bw = new BinaryWriter(ms);
						try
						{

							bw.writeInt32(vals.size());
							for (MapiPropertyValue val : vals)
							{
								if (val.getTag() == 0x10090102L && val.getValues().size() > 0)
								{
									val.getValues().set_Item(0, new RtfCompressor().compress(rtfData));
								}

								val.writeTo(bw);
							}


							bw.flush();
							prop.setData(ms.toArray());
						}
						finally
						{
							if (bw != null)
							{
								bw.dispose();
							}
						}

					}
					finally
					{
						if (ms != null)
						{
							ms.dispose();
						}
					}

					break;
			}
		}
	}

	/** 
	 Gets the first attachment as a MapiAttachment.
	 
	*/
	public final MapiAttachment getFirstAttachment()
	{
		// A null list gives null; the attachment is built by addAttachment on a throwaway
		// MapiMessage with index 0, so it gets the same property handling as in toMapiMessage.
		if (null == attachments)
		{
			return null;
		}

		final MapiMessage mapiMessage = new MapiMessage(false);
		addAttachment(attachments.get_Item(0), mapiMessage, 0);

		return mapiMessage.getAttachments().get_Item(0);
	}

	/** 
	 Converts the TNEF data to a MapiMessage.
	 
	 @return 
	*/
	final MapiMessage toMapiMessage()
	{
		// Full conversion with deserializeProps true, so HTML, subject text and RTF body are
		// decoded as well.
		return convertToMessage(this, true);
	}

	final int getBodyType()
	{
		// 0x10000 * 4 = 0x40000, the bit tested in the 0x340D0003 value; buildMessage writes
		// 0x40E79 (bit set) for unicode and 0x20E79 (bit clear) otherwise.
		final long RTF_IN_SYNC = 0x10000 * 4;
		// These counts accumulate across all 0x69003 records.
		int unicodeBodyCount = 0, ansiBodyCount = 0;

		for (PropertyRecord p : attributes)
		{
			if (p.getType() == 0x69003)
			{
				List<MapiPropertyValue> vals = parseProperties(p.getData());

				if (null == vals || vals.size() <= 0)
				{
					continue;
				}
				for (MapiPropertyValue v : vals)
				{
					// Any 0x340D0003 value with the bit set returns 1 at once, for example 0x40E79
					// & 0x40000 = 0x40000; 0x20E79 gives 0 and falls through.
					if (v.getTag() == 0x340D0003L && ((v.toMapiProperty().getLong() & RTF_IN_SYNC) == RTF_IN_SYNC))
					{
						return 1;
					}
					else if (v.getDataType() == 0x1F)
					{
						unicodeBodyCount++;
					}
					else if (v.getDataType() == 0x1E)
					{
						ansiBodyCount++;
					}
				}

				// After each record the counts decide: 3 unicode and 1 ANSI give 1, 0 and 2 give
				// 0; equal counts such as 2 and 2, or 0 and 0, move on to the next record, and
				// when no record decides the result is 1.
				if ((unicodeBodyCount > 0 && ansiBodyCount == 0) || (unicodeBodyCount > ansiBodyCount))
				{
					return 1;
				}
				else if ((unicodeBodyCount == 0 && ansiBodyCount > 0) || (unicodeBodyCount < ansiBodyCount))
				{
					return 0;
				}
			}
		}
		return 1;
	}

	/** 
	 Gets the value of the first 0x1A001E or 0x1A001F property.
	 
	 @return 
	*/
	final String getMessageText()
	{
		// Records are searched in order, so an earlier 0x69003 record wins; the value is cast to
		// String.
		for (PropertyRecord p : attributes)
		{
			if (p.getType() == 0x69003)
			{
				List<MapiPropertyValue> vals = parseProperties(p.getData());
				if (null != vals && vals.size() > 0)
				{
					for (MapiPropertyValue v : vals)
					{
						if (v.getTag() == 0x1A001EL || v.getTag() == 0x1A001FL)
						{
							return (String) v.getValues().get_Item(0);
						}
					}
				}
			}
		}
		return StringExtensions.EMPTY;
	}

	/** 
	 Parses Properties
	 
	 @param buffer 
	 @return 
	*/
	private List<MapiPropertyValue> parseProperties(byte[] buffer)
	{
		List<MapiPropertyValue> propVals = new List<MapiPropertyValue>();
		BinaryReader mvBr = new BinaryReader(new MemoryStream(buffer));
	
		try
		{
			//Loop through the stream to read the value till end of stream reached
			while (mvBr.getStream().getPosition() < mvBr.getStream().getLength())
			{
				// Each pass reads a count and then that many values, so a buffer of several
				// count-prefixed groups is read group by group.
				long totalProps = mvBr.readRecordCount();
				while ((totalProps & 0xFFFFFFFFL) > 0)
				{
					MapiPropertyValue val = new MapiPropertyValue(mvBr, encoding, true);
					// Values with long name id 0 are always kept; others are kept only if no
					// earlier value shares the id, for example a second value with id 0x8005 is
					// dropped.
					if ((val.getLongNameId() & 0xFFFFFFFFL) == 0)
					{
						propVals.addItem(val);
					}
					else
					{
						if (!containsProperty(propVals, val))
						{
							propVals.addItem(val);
						}
					}
					totalProps--;
				}
			}
		}
		catch (RuntimeException r)
		{
			// A malformed buffer stops parsing; the values read so far are returned and the error
			// is only traced.
			Debug.trace(r.getMessage());
		}
		finally
		{
			mvBr.close();
		}
		return propVals;
	}

	/** 
	 Adds attachment
	 
	 @param records 
	 @param msg 
	 @param index 
	*/
	private void addAttachment(IGenericEnumerable<PropertyRecord> records, final MapiMessage msg, int index)
	{
		// msg must not be null, and a null records argument also throws.
		ArgumentValidator.requireNonNull(msg, StringDecoder.decode(new byte[] {}));
		if (records == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		MapiAttachment mapiAtt = new MapiAttachment();
		// The parent is set before any property is added.
		mapiAtt.setParentItem(msg);

		for (PropertyRecord p : records)
		{
			switch (p.getType())
			{
				case 0x6800F:
					// The raw data record becomes a property built from the tag 0x37010102, the
					// value 6 and the record data.
					mapiAtt.setProperty(new MapiProperty(0x37010102L, 6L, p.getData()));
					break;
				case 0x69005:
					List<MapiPropertyValue> props = parseProperties(p.getData());
					for (MapiPropertyValue prop : props)
					{
						MapiProperty prp = prop.toMapiProperty();
						//register property in namedPropertyMapping storage
						if(msg != null)
						{
							// Named properties get a fresh identifier from the message's mapping
							// and are registered by string name, or by long name id when there is
							// no string name; with neither, only the new identifier is set.
							if (msg.getNamedPropertyMapping() != null && prp.isNamed())
							{
								prp.setIdentifier(msg.getNamedPropertyMapping().getNextAvailablePropertyId(prp.getDataType()));
								
								if(!StringExtensions.isNullOrEmpty(prop.getStringName())) {
									msg.getNamedPropertyMapping().registerNamedProperty(prp, prop.getStringName(), prop.getGuid().getKind());
								} else if(prop.getLongNameId() != 0) {
									msg.getNamedPropertyMapping().registerTaggedProperty(prp, prop.getLongNameId(), prop.getGuid().getKind());
								}
							}
						}
						
						switch (prop.getDataType())
						{
							// Object values (type 13) over 16 bytes are sorted by their leading
							// GUID: one GUID means a nested TNEF message, another a compound file;
							// any other object value, or one of 16 bytes or fewer, is not set on
							// the attachment.
							case 13:

								if (prp.getData().length > 16)
								{
									// the data starts with a 16 byte GUID
									byte[] guidArray = new byte[16];
									ArrayCopier.copy(Array.boxing(prp.getData()), 0, Array.boxing(guidArray), 0, guidArray.length);
									if(GuidGenerator.sameGuid(new GuidGenerator(guidArray), new GuidGenerator(StringDecoder.decode(new byte[] {})))) {
									// The nested message is added through addFromMessage at the
									// same index, and mapiAtt then refers to the returned
									// attachment, so later properties go onto it.
									MapiMessage msgNested = MapiMessage.loadFromTnefStream(new MemoryStream(prp.getData(), 16, prp.getData().length - 16));
									if (msg != null)
									{
										mapiAtt = msg.getAttachments().addFromMessage(StringExtensions.EMPTY, msgNested, index);
									}

									break;
									}
									if (GuidGenerator.sameGuid(new GuidGenerator(guidArray), new GuidGenerator(StringDecoder.decode(new byte[] {})))) {
										//streams will be stored in MapiObjectProperties data field
										MapiObjectProperty objProp = new MapiObjectProperty(prop.getTag() & 0xFFFFFFFFL);
										// The compound file bytes after the GUID are kept as the
										// object's data, and each stream entry is also exposed as
										// a property with tags counting from 0, so three streams
										// get tags 0, 1 and 2.
										byte[] cfbData = new byte[prp.getData().length - 16];
										ArrayCopier.copy(Array.boxing(prp.getData()), 16, Array.boxing(cfbData), 0, cfbData.length);
										objProp.setData(cfbData);
										long tag = 0;
										CompoundFile cfb = new CompoundFile(new MemoryStream(cfbData));
										for (String x : cfb.getRoot().getKeys())
										{
											MemoryStream ms = TypeCaster.cast(cfb.getRoot().getEntry(x), MemoryStream.class);
											if (ms != null)
											{
												byte[] b = ms.toArray();
												MapiProperty eosProp = new MapiProperty(x, tag, 6L, b);
												objProp.getProperties().add(tag, eosProp);
												tag++;
											}
										}
										objProp.setOleDocumentFormat(new OleDocumentFormat(cfb.getRoot().getClsid().toGuid()));
										mapiAtt.setProperty(objProp);
										// The attach method is set to 6 only when absent, matching
										// the compound-file branch (method 6) in
										// extractAttachments.
										if (!mapiAtt.getProperties().containsKey(0x37050003L))
										{
											mapiAtt.setProperty(MapiProperty.createMapiPropertyFromLong(0x37050003L, 6L));
										}
									}
								}

								break;
						
							default:
								mapiAtt.setProperty(prp);
								break;
						}
					}
					break;
			
			}
		}
		// Each attachment gets 0x0E210003 set to its index before it is added to the message.
		mapiAtt.getProperties().add(0x0E210003L, MapiProperty.createMapiPropertyFromLong(0x0E210003L, index));
		msg.getAttachments().addMapiAttachment(mapiAtt);
	}

	/** 
	 Converts TNEF to MAPI message
	 
	 @param tnef 
	 @param deserializeProps 
	 @return 
	*/
	private MapiMessage convertToMessage(TnefConverter tnef, boolean deserializeProps)
	{
		if (tnef == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// The message part comes from tnef's attributes; attachments follow with indexes 0, 1, 2
		// in record order, and initCollections runs last, once all attachments exist.
		MapiMessage msg = tnef.buildMessage(deserializeProps);
	
		int index = 0;
		for (PropertyRecordList records : tnef.attachments)
		{
			addAttachment(records, msg, index);
			index++;
		}
	
		msg.initCollections();
		return msg;
	}

	/**
	 * Returns the content type and may lengthen p_name[0] with an extension; p_name is a
	 * one-element out-parameter array.
	 */
	private static ContentType buildContentType(String mimePart, MemoryStream ms, String[] p_name)
	{
		  String[] name = p_name;
		String mediaType = StringExtensions.EMPTY;
		String filenameExt = StringExtensions.EMPTY;

		// The media type depends on which constant mimePart matches ignoring case; for the second
		// constant it is detected from the stream bytes, with a fallback when detection returns
		// nothing, and an extension is taken from the detected type.
		if (StringExtensions.equals(StringExtensions.toLowerCase(mimePart), StringDecoder.decode(new byte[] {})))
		{
			mediaType = StringDecoder.decode(new byte[] {});
			filenameExt = StringDecoder.decode(new byte[] {});
		}
		else if (StringExtensions.equals(StringExtensions.toLowerCase(mimePart), StringDecoder.decode(new byte[] {})))
		{
			mediaType = AttachmentUtils.detectFileType(ms.toArray());
			if (StringExtensions.isNullOrEmpty(mediaType))
			{
				mediaType = StringDecoder.decode(new byte[] {});
			}
			else
			{
				if (StringExtensions.contains(mediaType, StringDecoder.decode(new byte[] {})))
				{
					filenameExt = StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { StringExtensions.substring(mediaType, StringDecoder.decode(new byte[] {}).length()) });
				}
			}
		}
		else
		{
			mediaType = StringDecoder.decode(new byte[] {});
		}

		// The extension is appended only when the name is non-empty and does not already contain
		// it, ignoring case.
		if (!StringExtensions.isNullOrEmpty(filenameExt) && !StringExtensions.isNullOrEmpty(name[0]) && !StringExtensions.containsIgnoreCase(name[0], filenameExt, (short)5))
		{
			name[0] = StringExtensions.concat2(name[0], filenameExt);
		}

		// Without a name the content type is just the media type; otherwise media type and name
		// are formatted together.
		return new ContentType(StringExtensions.isNullOrEmpty(name[0]) ? mediaType : StringExtensions.format(StringDecoder.decode(new byte[] {}), new Object[] { mediaType, name[0] }));
	}

	private MapiMessage buildMessage(boolean deserializeProps)
	{
		if (this.attributes == null)
		{
			// With no attributes, for example after a failed load, an empty message is returned.
			return new MapiMessage(false);
		}

		// Named properties are collected apart and applied after the message exists, since they
		// need its named-property mapping.
		Dictionary<MapiPropertyValue, MapiProperty> namedProperties = new Dictionary<MapiPropertyValue, MapiProperty>();
		MapiPropertyCollection propertyCollection = new MapiPropertyCollection();
		byte[] intBody = null, rtfBody = null, htmlBody = null;
		String intBodyStr = null;
		Iterable<MapiRecipient> recipients = null;
		// Null until the first string-typed value; the first string type seen fixes whether the
		// message is treated as unicode.
		Boolean unicode = null;

		for (PropertyRecord p : attributes)
		{
			switch (p.getType())
			{
				case 0x78008:
					// The message class is decoded as ANSI, zero characters such as the one
					// encodeString appends are trimmed, and the result is mapped.
					String messageClass = TextEncoding.getAnsiEncoding().decode(p.getData());
					messageClass = StringExtensions.trimChars(messageClass, new char[] { '\0' });
					intBodyStr = mapMessageClass(messageClass);
					break;
				case 0x18004:
					// Kept for later: with deserializeProps its decoded text becomes the subject
					// when none is set.
					intBody = p.getData();
					break;
				case 0x2800C:
					htmlBody = p.getData();
					break;
				case 0x69003:
					List<MapiPropertyValue> propsVals = parseProperties(p.getData());
					for (MapiPropertyValue vp : propsVals)
					{
						if (unicode == null)
						{
							if (vp.getDataType() == 0x1F || vp.getDataType() == 0x101F)
							{
								unicode = true;
							}
							if (vp.getDataType() == 0x1E || vp.getDataType() == 0x101E)
							{
								unicode = false;
							}
						}
						// Once ANSI has been chosen, unicode string values (0x1F) are dropped so
						// the ANSI versions win; the reverse is not done.
						if (unicode != null && !unicode && vp.getDataType() == 0x1F)
							continue;
						MapiProperty prop = vp.toMapiProperty();
						if (prop != null)
						{
							if (prop.isNamed())
								namedProperties.addItem(vp, prop);
							else
								propertyCollection.add(vp.getTag() & 0xFFFFFFFFL, prop);
						}
						if (vp.getTag() == 0x10090102L)
						{
							if (vp.getValues().size() > 0)
							{
								RtfCompressor c = new RtfCompressor();
								byte[] compressedRtf = (byte[])vp.getValues().get_Item(0);
								// Compressed RTF is decompressed here so it can become the RTF
								// body further down.
								rtfBody = c.decompress(compressedRtf);
							}
						}

					}
					// Records the chosen encoding as 0x40E79 or 0x20E79, the values getBodyType
					// tests for bit 0x40000.
					propertyCollection.add(0x340D0003L, MapiProperty.createMapiPropertyFromLong(0x340D0003L, unicode != null && unicode ? 0x40E79 : 0x20E79, 0L));
					break;
				case 0x69004:
					recipients = RecipientParser.parseRecipients(p.getData());
			
					break;
			}
		}
		// The HTML body's raw bytes are stored as 0x1000001F or 0x1000001E according to the
		// unicode decision, only with deserializeProps.
		if (deserializeProps && htmlBody != null && htmlBody.length > 0)
		{
			if (unicode != null && unicode)
			{
				propertyCollection.add(0x1000001FL, new MapiProperty(0x1000001FL, htmlBody));
			}
			else
			{
				propertyCollection.add(0x1000001EL, new MapiProperty(0x1000001EL, htmlBody));
			}
		}


		// A mapped message class is stored only when the property block did not already supply
		// that tag.
		if (!StringExtensions.isNullOrEmpty(intBodyStr))
		{
			if (unicode != null && unicode) //unicode
			{
				if (!propertyCollection.containsKey(0x1A001FL))
				{
					propertyCollection.add(0x1A001FL, new MapiProperty(StringDecoder.decode(new byte[] {}), 0x1A001FL, 6L, TextEncoding.getUnicodeEncoding().encode(intBodyStr)));
				}
			}
			else
			{
				if (!propertyCollection.containsKey(0x1A001EL))
				{
					propertyCollection.add(0x1A001EL, new MapiProperty(StringDecoder.decode(new byte[] {}), 0x1A001EL, 6L, TextEncoding.getAnsiEncoding().encode(intBodyStr)));
				}
			}
		}

		MapiMessage ret = MapiMessage.fromCollection(propertyCollection, true);
		// After this step the message holds the 0x1A001F or 0x1A001E value matching
		// isStoreUnicodeOk, filled with the encoded constant when it was missing.
		if (ret.isStoreUnicodeOk() && !ret.getProperties().containsKey(0x1A001FL))
		{
			ret.setProperty(new MapiProperty(0x1A001FL, TextEncoding.getUnicodeEncoding().encode(StringDecoder.decode(new byte[] {}))));
		}
		else if (!ret.isStoreUnicodeOk() && !ret.getProperties().containsKey(0x1A001EL))
		{
			ret.setProperty(new MapiProperty(0x1A001EL, TextEncoding.getAnsiEncoding().encode(StringDecoder.decode(new byte[] {}))));
		}
		
		//named properties are set once the message holds all the parsed properties
		if(ret.getNamedPropertyMapping() != null) {
			// Each named value with non-empty data is set by string name, else by long name id;
			// values with neither are not set.
			for(MapiPropertyValue prop : namedProperties.getKeys()) {
				MapiProperty mprop = namedProperties.get_Item(prop);
				if(mprop.getData() != null && mprop.getData().length > 0) {
					if (!StringExtensions.isNullOrEmpty(prop.getStringName()))
					{
						ret.setMultiValuePropertyByName(prop.getDataType(), mprop.getData(), prop.getStringName(), prop.getGuid().getKind(), mprop.getFlags());
					}
					else if (prop.getLongNameId() != 0)
					{
						ret.setMultiValuePropertyByTag(prop.getDataType(), mprop.getData(), prop.getLongNameId(), prop.getGuid().getKind(), mprop.getFlags());
					}
				}
			}
		}

		if (recipients != null)
		{
			for (MapiRecipient r : recipients)
			{
				ret.getRecipients().addMapiRecipient(r);
			}
		}

		if (deserializeProps)
		{
			TextEncoding encoding = TextEncoding.getAnsiEncoding();
			// Text fields are decoded with the header's code page when its record has at least 4
			// bytes; an unknown or unsupported code page falls back to ANSI.
			if (this.header.getPageAttribute() != null && this.header.getPageAttribute().getData() != null && this.header.getPageAttribute().getData().length > 3)
			{
				int codepage = BitConverter.toInt32(this.header.getPageAttribute().getData(), 0);
				try
				{
					encoding = CodePages.encodingByCodePage(codepage);
				}
				catch (final ArgumentOutOfRangeException ee)
				{
					encoding = TextEncoding.getAnsiEncoding();
				}
				catch (final UnsupportedOperationException ee2)
				{
					encoding = TextEncoding.getAnsiEncoding();
				}
				catch (final ArgumentException ee3)
				{
					encoding = TextEncoding.getAnsiEncoding();
				}
			}

			if (StringExtensions.isNullOrEmpty(ret.getSubject()) && intBody != null && intBody.length > 0)
			{
				ret.setSubject(encoding.decode(intBody));
			}
			if ((rtfBody != null && rtfBody.length > 0))
			{
			
				ret.setBodyRtf(encoding.decode(rtfBody));
				
			}
		}

		return ret;
	}

	private static boolean containsProperty(List<MapiPropertyValue> container, MapiPropertyValue name)
	{
		// Matches by long name id only, so parseProperties keeps one value per id whatever its
		// GUID.
		for (MapiPropertyValue prop : container)
		{
			if (prop.getLongNameId() == name.getLongNameId())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Names are looked up by position: 0 to 4 are matched against lower-cased compound-file entry
	 * names in extractAttachments, and 5 to 12 against message classes in mapMessageClass, so the
	 * order is part of both switches.
	 */
	private static final ColorIndex messageClasses = new ColorIndex(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "", "", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	private String mapMessageClass(String messageClass)
	{
		ColorIndex messageClassIndex = messageClasses;

		// Known classes at positions 5 to 12 map to fixed strings; any other class is kept only if
		// it contains the tested substring, otherwise null is returned and buildMessage stores
		// nothing.
		switch (messageClassIndex.indexOfName(messageClass))
		{
			case 5:
				return StringDecoder.decode(new byte[] {});
			case 6:
				return StringDecoder.decode(new byte[] {});
			case 7:
				return StringDecoder.decode(new byte[] {});
			case 8:
				return StringDecoder.decode(new byte[] {});
			case 9:
				return StringDecoder.decode(new byte[] {});
			case 10:
				return StringDecoder.decode(new byte[] {});
			case 11:
				return StringDecoder.decode(new byte[] {});
			case 12:
				return StringDecoder.decode(new byte[] {});
			default:
				return !StringExtensions.isNullOrEmpty(messageClass) && StringExtensions.contains(messageClass, StringDecoder.decode(new byte[] {})) ? messageClass : null;
		}
	}

	private void addTnefAttribute(PropertyRecord prop)
	{
		// Kind 1 records go to attributes, kind 2 to attachments, and other kinds are discarded.
		switch (prop.getKind())
		{
			case 1:
				this.attributes.addItem(prop);
				break;
			case 2:


				// a rendering record starts a new attachment
				if (prop.getType() == 0x69002)
				{
					this.attachments.addItem(new PropertyRecordList());
				}

				// Each kind-2 record joins the most recently started list, which is why
				// createAttachmentItem writes 0x69002 first.
				this.attachments.get_Item(this.attachments.size() - 1).addItem(prop);


				break;
		}
	}

	/** 
	 Initialize TNEF from MapiMessage
	 
	 @param message 
	*/
	private void initFromMessage(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.attributes = new List<PropertyRecord>();

		// Records are added in the order writeTo emits them: version, 0x69007, message class,
		// priority, subject, times, RTF sync hex, property block and recipients.
		this.attributes.addItem(new PropertyRecord(0x89006, 1,
				BitConverter.getBytesInt32(0x00010000)));

		// clientSubmitTime is stored as 8 bytes in this 0x69007 record.
		this.attributes.addItem(new PropertyRecord(0x69007, 1,
				BitConverter.getBytesInt64(message.clientSubmitTime)));

		if (StringDecoder.decode(new byte[] {}).equals(message.getMessageClass()))
		{
			this.attributes.addItem(new PropertyRecord(0x78008, 1, encodeString(StringDecoder.decode(new byte[] {}))));
		}
		else
		{
			this.attributes.addItem(new PropertyRecord(0x78008, 1, encodeString(message.getMessageClass())));
		}

		// Priority is 3 minus the 0x170003 value: 1 gives 2, 2 gives 1, 0 gives 3; a missing
		// property or a null value also gives 2.
		byte[] priority = message.getProperties().containsKey(0x170003L)
				? BitConverter.getBytesInt16((short)(3 - (message.getPropertyInt32(0x170003L) == null ? 1 : message.getPropertyInt32(0x170003L).intValue()))) : BitConverter
						.getBytesInt16((short)2);

		this.attributes.addItem(new PropertyRecord(0x4800D, 1, priority));

		if (!StringExtensions.isNullOrEmpty(message.getSubject()))
		{
			this.attributes.addItem(new PropertyRecord(0x18004, 1,
					encodeString(message.getSubject())));
		}
		// Only a submit time other than DateTime.MinValue is written, as a 14-byte system time.
		if (DateTime.op_Inequality(message.getClientSubmitDateTime(), DateTime.MinValue))
		{
			this.attributes.addItem(new PropertyRecord(0x38005, 1,
					toSystemTimeBytes(message.getClientSubmitDateTime().Clone())));
		}

		if (message.getProperties().containsKey(0x30080040L))
		{
			DateTime dt = message.getDateTimeProperty(0x30080040L);
			if (dt == null)
			{
				DateTime.MinValue.CloneTo(dt);
			}

			this.attributes.addItem(new PropertyRecord(0x38020, 1,
					toSystemTimeBytes(dt.Clone())));
		}

		if (message.getProperties().containsKey(0x300B0102L))
		{
			String hexRtfSyncDataSize = toHexString(message.getPropertyBytes(0x300B0102L));

			this.attributes.addItem(new PropertyRecord(0x18009, 1,
					encodeString(hexRtfSyncDataSize)));
		}

		// messageClone and messageClone2 are plain references to message; no copy is made.
		MapiMessage messageClone = message;
		this.attributes.addItem(new PropertyRecord(0x69003, 1,
				serializeMessageProperties(messageClone)));

		MapiMessage messageClone2 = messageClone;
		this.attributes.addItem(new PropertyRecord(0x69004, 1,
				serializeMessage(messageClone2)));
	}

	/** 
	 Initialize attachments
	 
	 @param message 
	*/
	private void initAttachments(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.attachments = new List<PropertyRecordList>();
		// One record list per attachment, in the message's attachment order, with the message as
		// parent.
		for (MapiAttachment att : message.getAttachments())
		{
			this.attachments.addItem(createAttachmentItem(att, message));
		}
	}

	/** 
	 Creates Attachment Item
	 
	 @param att 
	 @param parent 
	 @return 
	*/
	private PropertyRecordList createAttachmentItem(MapiAttachment att, MapiMessageItemBase parent)
	{
		if (att == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		final PropertyRecordList recordList = new PropertyRecordList();

		// The 14-byte rendering record holds 1 as int16 at offset 0 and -1 as int32 at offset 2;
		// the remaining 8 bytes stay zero.
		byte[] renderingData = new byte[14];
		Array.boxing(BitConverter.getBytesInt16((short)1)).copyTo(Array.boxing(renderingData), 0);
		Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(renderingData), 2);
		recordList.addItem(new PropertyRecord(0x69002, 2, renderingData));

		if (att.getBinaryData() != null)
		{
			recordList.addItem(new PropertyRecord(0x6800F, 2, att.getBinaryData()));
		}

		// The long file name wins over the short one; with neither, no name record is written and
		// extractAttachments falls back to property values.
		if (!StringExtensions.isNullOrEmpty(att.getLongFileName()))
		{
			recordList.addItem(new PropertyRecord(0x18010, 2, encodeString(att.getLongFileName())));
		}
		else if (!StringExtensions.isNullOrEmpty(att.getFileName()))
		{
			recordList.addItem(new PropertyRecord(0x18010, 2, encodeString(att.getFileName())));
		}

		// Each optional property is copied into its own record only if present.
		if (att.getProperties().containsKey(0x37090102L))
		{
			recordList.addItem(new PropertyRecord(0x68011, 2, att.getPropertyBytes(0x37090102L)));
		}

		if (att.getProperties().containsKey(0x30070040L))
		{
			DateTime dt = att.getDateTimeProperty(0x30070040L);
			if (dt == null)
			{
				DateTime.MinValue.CloneTo(dt);
			}

			recordList.addItem(new PropertyRecord(0x38012, 2, toSystemTimeBytes(dt.Clone())));
		}

		if (att.getProperties().containsKey(0x30080040L))
		{
			DateTime dt = att.getDateTimeProperty(0x30080040L);
			if (dt == null)
			{
				DateTime.MinValue.CloneTo(dt);
			}
			recordList.addItem(new PropertyRecord(0x38013, 2, toSystemTimeBytes(dt.Clone())));
		}

		if (att.getProperties().containsKey(0x370C001EL))
		{
			recordList.addItem(new PropertyRecord(0x69001, 2, encodeString(att.getPropertyString(0x370C001EL))));
		}

		// The property block comes last; it excludes 0x37010102, whose bytes were already written
		// as the 0x6800F record.
		byte[] attachProps = serializeAttachmentProperties(att, parent);
		recordList.addItem(new PropertyRecord(0x69005, 2, attachProps));


		return recordList;
	}


	private byte[] serializeProperty(final MapiProperty prop, MapiMessageItemBase parent)
	{
		if (prop == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Serializes a single value through MapiPropertyValue, with parent passed along.
		MapiPropertyValue mapiPropertyValue = new MapiPropertyValue(prop, parent);

		MemoryStream ms = new MemoryStream();
		try
		{
			BinaryWriter bw = new BinaryWriter(ms);
			mapiPropertyValue.writeTo(bw);

			bw.flush();

			return ms.toArray();
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	private byte[] serializeAttachmentProperties(MapiAttachment att, MapiMessageItemBase parent)
	{
		byte[] all = null;
		int properties = 0;

		for (MapiProperty prop : (IGenericCollection<MapiProperty>) att.getProperties().getValues())
		{
			// Only identifiers below 0x8000 with non-empty data are counted and written; the int32
			// count is prefixed after the loop so it matches the values written.
			if ((prop.getIdentifier() < 0x8000) && (prop.getData() != null && prop.getData().length != 0) && (prop.getTag() != 0x37010102L))
			{
				all = ByteUtils.concat(all, serializeProperty(prop, parent));
				properties++;
			}
		}
		return ByteUtils.concat(BitConverter.getBytesInt32(properties), all);
	}

	private byte[] serializeMessage(MapiMessage msg)
	{
		MemoryStream ms = new MemoryStream();
		writeRecipients(ms, msg);
		return ms.toArray();
	}

	private void writeRecipients(Stream stream, MapiMessage msg)
	{
		// Layout: uint32 recipient count, then per recipient a uint32 property count followed by
		// each property's header and value.
		byte[] bytes = BitConverter.getBytesUInt32(msg.getRecipients().size() & 0xffffffffL);
		stream.write(bytes, 0, bytes.length);

		for (MapiRecipient r : msg.getRecipients())
		{
			writeProperties(stream, r);
		}
	}

	private void writeProperties(Stream stream, MapiPropertyContainer properties)
	{
		byte[] numOfProperties = BitConverter.getBytesUInt32(properties.getProperties().size() & 0xffffffffL);
		stream.write(numOfProperties, 0, numOfProperties.length);

		for (KeyValuePair<Long, MapiProperty> prop : properties.getProperties())
		{
			writeProperty(stream, prop.getValue());
		}
	}

	private void writeProperty(Stream stream, MapiProperty prop)
	{
		writePropertyHeader(stream, prop);
		writePropertyValue(stream, prop);
	}

	private void writePropertyHeader(Stream stream, MapiProperty prop)
	{
		// uint16 data type, then uint16 identifier; identifiers above 0x8000 add the named header
		// of GUID, kind and name id.
		byte[] propBytes = BitConverter.getBytesUInt16(prop.getDataType() & 0xFFFF);
		stream.write(propBytes, 0, propBytes.length);

		byte[] idBytes = BitConverter.getBytesUInt16((int)prop.getIdentifier());
		stream.write(idBytes, 0, idBytes.length);

		if (prop.getIdentifier() > 0x8000)
		{
			writeNamedPropertyHeader(stream, (MapiNamedProperty)prop);
		}
	}

	private void writeNamedPropertyHeader(Stream stream, MapiNamedProperty prop)
	{
		byte[] guidBytes = prop.getGuidHolder().toBytes();
		stream.write(guidBytes, 0, guidBytes.length);

		byte[] nameIdBytes = BitConverter.getBytesUInt32(prop.getKind() & 0xFFFFFFFFL);
		stream.write(nameIdBytes, 0, nameIdBytes.length);

		writeNamedPropertyId(stream, prop);
	}

	private void writeNamedPropertyId(Stream stream, MapiNamedProperty propValue){
	// Kind 0 writes the name id as a parsed uint32; any other kind writes it as a length-prefixed
	// unicode string.
	if (propValue.getKind() == 0)
			{
				writeNumericNameId(stream, propValue);
			}
		else
			{
				writeStringNameId(stream, propValue);
			}
	}

	private void writeNumericNameId(Stream stream, MapiNamedProperty prop)
	{
		// The stored name id text is parsed into the uint32 written here.
		byte[] nameIdBytes = BitConverter.getBytesUInt32(UInt32Parser.parse(prop.getNameId(), 0x0203));
		stream.write(nameIdBytes, 0, nameIdBytes.length);
	}

	private void writeStringNameId(Stream stream, MapiNamedProperty prop)
	{
		byte[] nameIdBytes = TextEncoding.getUnicodeEncoding().encode(prop.getNameId());

		//write size
		byte[] sizeBytes = BitConverter.getBytesUInt32(nameIdBytes.length & 0xFFFFFFFFL);
		// The length written is the unpadded byte count.
		stream.write(sizeBytes, 0, sizeBytes.length);

		//writing name
		stream.write(nameIdBytes, 0, nameIdBytes.length);

		// Two zero bytes bring a length of 2 mod 4 up to a multiple of 4, for example 6 bytes
		// become 8.
		if ((nameIdBytes.length % 4) != 0)
		{
			//pad buffer to 4 bytes
			byte[] padBuffer = { 0, 0 };
			stream.write(padBuffer, 0, padBuffer.length);
		}
	}

	private void writePropertyValue(Stream stream, MapiProperty prop)
	{
		// Fixed-size types are written directly (int16 and boolean padded), single strings and
		// binaries as one-element lists, multi-value types as counted lists; an unlisted type
		// throws ArgumentOutOfRangeException, aborting the whole block.
		switch (prop.getDataType())
		{
			case 0x0002://TnefType.Int16:
				writeInt16(stream, prop.getShort());
				break;
			case 0x0003://TnefType.Int32:
				writeInt32(stream, prop.getInt32());
				break;
			case 0x0004://TnefType.Float:
				writeFloat(stream, prop.getFloat());
				break;
			case 0x0005://TnefType.Double:
				writeDouble(stream, prop.getDouble());
				break;
			case 0x000A://TnefType.Error:
				// Error values add no value bytes, only the header written before.
				break;
			case 0x000B://TnefType.Bool:
				writeBoolean(stream, prop.getBoolean());
				break;
			case 0x0014://TnefType.Int64:
				writeInt64(stream, prop.getLong());
				break;
			case 0x001e://TnefType.String8:
				List<String> strings = new List<String>(Array.toGenericList(new String[] { prop.getString() }));
				writeStringList(stream, TextEncoding.getAnsiEncoding(), strings);
				break;
			case 0x001F://TnefType.Unicode:
				List<String> stringsUnicode = new List<String>(Array.toGenericList(new String[] { prop.getString() }));
				writeStringList(stream, TextEncoding.getUnicodeEncoding(), stringsUnicode);
				break;
			case 0x0040://TnefType.Systime:
				// Times are written as a 64-bit file time.
				writeInt64(stream, prop.getDateTimeValue().toFileTime());
				break;
			case 0x0048://TnefType.Guid:
				writeGuid(stream, new GuidGenerator(prop.getData()).toGuid());
				break;
			case (0x0102)://TnefType.Binary:
				List<byte[]> binaries = new List<byte[]>();
				binaries.addItem(prop.getData());
				writeBinaryList(stream, binaries);
				break;
			case (0x1002)://TnefType.MvInt16:
				List<Short> shorts = new List<Short>();
				if (prop.getData() != null)
				{
					// Two bytes per entry, so an odd trailing byte is ignored, for example 5 bytes
					// give 2 entries.
					for (int i = 0, size = prop.getData().length/2; i < size; i++)
					{
						shorts.addItem(BitConverter.toInt16(prop.getData(), i*2));
					}
				}
				writeInt16List(stream, shorts);
				break;
			case (0x101E)://TnefType.MvString8:
				List<String> stringListValues = new List<String>();
				Iterator stringIterator = prop.getMVEntries().iterator();
				while (stringIterator.hasNext())
				{
					stringListValues.addItem((String)stringIterator.next());
				}
				writeStringList(stream, TextEncoding.getAnsiEncoding(), stringListValues);
				break;
			case (0x101F)://TnefType.MvUnicode:
				List<String> unicodeStringListValues = new List<String>();
				Iterator unicodeIterator = prop.getMVEntries().iterator();
				while (unicodeIterator.hasNext())
				{
					unicodeStringListValues.addItem((String)unicodeIterator.next());
				}
				writeStringList(stream, TextEncoding.getUnicodeEncoding(), unicodeStringListValues);
				break;
			case (0x1102)://TnefType.MvBinary:
				List<byte[]> byteListValues = new List<byte[]>();
				Iterator binaryIterator = prop.getMVEntries().iterator();
				while (binaryIterator.hasNext())
				{
					byteListValues.addItem((byte[])binaryIterator.next());
				}
				writeBinaryList(stream, byteListValues);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	private void writeBinaryList(Stream stream, List<byte[]> binaryValue)
	{
		// Layout: int32 count, then per item an int32 length, the bytes and zero padding to a
		// 4-byte boundary.
		byte[] bytes = BitConverter.getBytesInt32(binaryValue.size());
		stream.write(bytes, 0, bytes.length);
		for (final byte[] data : binaryValue)
		{
			bytes = BitConverter.getBytesInt32(data.length);
			stream.write(bytes, 0, bytes.length);
			stream.write(data, 0, data.length);
			// For a 6-byte item 6 % 4 = 2, so zeros are written while tmpSize is 2 and 3, two
			// bytes, 8 in total; lengths already a multiple of 4 get no padding.
			int tmpSize = (data.length) % 4;
			while (tmpSize != 0 && tmpSize < 4)
			{
				stream.writeByte((byte)0);
				++tmpSize;
			}
		}
	}

	private void writeStringList(Stream stream, TextEncoding encoding, List<String> stringValues)
	{
		byte[] bytes = BitConverter.getBytesInt32(stringValues.size());
		stream.write(bytes, 0, bytes.length);
		for (String s : stringValues)
		{
			// A null string is written as empty: length 0, no bytes, no padding.
			if (null == s)
			{
				s = StringExtensions.EMPTY;
			}
			byte[] encodedVal = encoding.encode(s);
			bytes = BitConverter.getBytesInt32(encodedVal.length);
			stream.write(bytes, 0, bytes.length);
			stream.write(encodedVal, 0, encodedVal.length);
			int tmpSize = (encodedVal.length) % 4;
			while (tmpSize != 0 && tmpSize < 4)
			{
				stream.writeByte((byte)0);
				++tmpSize;
			}
		}
	}

	private void writeGuid(Stream stream, GuidGenerator guid)
	{
		byte[] guidBytes = guid.toBytes();
		stream.write(guidBytes, 0, guidBytes.length);
	}

	private void writeInt16(Stream stream, short i)
	{
		byte[] bytes = BitConverter.getBytesInt16(i);
		stream.write(bytes, 0, bytes.length);
		// Two zero bytes pad the int16 to four bytes.
		bytes = new byte[] { 0, 0 };
		stream.write(bytes, 0, bytes.length);
	}

	private void writeInt32(Stream stream, int i)
	{
		byte[] bytes = BitConverter.getBytesInt32(i);
		stream.write(bytes, 0, bytes.length);
	}

	private void writeInt64(Stream stream, long i)
	{
		byte[] bytes = BitConverter.getBytesInt64(i);
		stream.write(bytes, 0, bytes.length);
	}

	private void writeDouble(Stream stream, double d)
	{
		byte[] bytes = BitConverter.getBytesDouble(d);
		stream.write(bytes, 0, bytes.length);
	}

	private void writeFloat(Stream stream, float f)
	{
		byte[] bytes = BitConverter.getBytesSingle(f);
		stream.write(bytes, 0, bytes.length);
	}

	private void writeBoolean(Stream stream, boolean b)
	{
		byte[] bytes = BitConverter.getBytesBoolean(b);
		stream.write(bytes, 0, bytes.length);
		// Three zero bytes follow the boolean bytes as padding.
		bytes = new byte[] { 0, 0, 0 };
		stream.write(bytes, 0, bytes.length);
	}

	private void writeInt16List(Stream stream, List<Short> shorts)
	{
		byte[] bytes = BitConverter.getBytesInt32(shorts.size());
		stream.write(bytes, 0, bytes.length);

		for (Short s : shorts)
		{
			writeInt16(stream, s);
		}
	}

	/** 
	 Serialize TNEF properties into array of byte
	 
	 @param msg 
	 @return 
	*/
	private byte[] serializeMessageProperties(final MapiMessage msg)
	{
		// Counts only values actually serialized; the count is prefixed at the end.
		byte[] last = null;
		//number of properties
		int properties = 0;

		for (final MapiProperty prop : (IGenericCollection<MapiProperty>) msg.getProperties().getValues())
		{
			//only properties with ID < 0x8000 and non-empty data are written;
			//0x10130102, 0x1000001F and 0x1000001E are skipped when compressed RTF is present
			if (prop.getIdentifier() < 0x8000 && (prop.getData() != null && prop.getData().length != 0)
					&& (prop.getTag() != 0x10130102L && prop.getTag() != 0x1000001FL && prop.getTag() != 0x1000001EL
					|| !msg.getProperties().containsKey(0x10090102L)))
			{
				if (prop.getTag() == 0x10090102L)
				{
					//recompress the RTF so that the CRC field of the compressed data is adjusted
					byte[] uncompressed = null;
					MapiProperty prp = msg.getProperties().get_Item(0x10090102L);
					EncodedText rtf = TypeCaster.cast(prp, EncodedText.class);
					if (rtf != null && rtf.getBytes() != null)
					{
						uncompressed = rtf.getBytes();
					}
	
					// When both sources exist, the decompressed data replaces the EncodedText
					// bytes, since it is assigned last.
					if (prp != null && prp.getData() != null)
					{
						uncompressed = new RtfCompressor().decompress(prp.getData());
					}
	
					if (uncompressed != null)
					{
						byte[] compressed = new RtfCompressor().compress(uncompressed);
						MapiProperty compressedProp = new MapiProperty(prop.getTag());
						compressedProp.setData(compressed);
						last = ByteUtils.concat(last, serializeProperty(compressedProp, msg));
					}
				}
				else
				{
					last = ByteUtils.concat(last, serializeProperty(prop, msg));
				}
				properties++;
			}
		}
		
		//writing all property values which have named properties
		Iterator namedIterator = msg.getNamedProperties().getValues().iterator();
		while (namedIterator.hasNext()) {
			MapiNamedProperty prop = (MapiNamedProperty)(MapiProperty)namedIterator.next();
			if(prop.getData() != null && prop.getData().length != 0) {
					last = ByteUtils.concat(last, serializeProperty(prop, msg));
					properties++;
				
			}
		}
		return ByteUtils.concat(BitConverter.getBytesInt32(properties), last);
	}



	private String toHexString(byte[] bytes)
	{
		return StringExtensions.replace(BitConverter.toString(bytes), "", StringExtensions.EMPTY);
	}

	private byte[] encodeString(String str)
	{
		// ANSI bytes of str followed by one zero byte; readers drop it, extractAttachments with
		// len - 1 and buildMessage by trimming zero characters.
		return TextEncoding.getAnsiEncoding().encode(StringExtensions.concatObjects(new Object[] { str, Character.valueOf('\0') }));
	}

	/** 
	 Converts date time to byte array with system time format
	 
	 @param value 
	 @return 
	*/
	private byte[] toSystemTimeBytes(DateTime value)
	{
		// Seven int16 fields, year, month, day, hour, minute, second and day of week at offsets 0
		// to 12, 14 bytes in all.
		byte[] data = new byte[14];

		Array.boxing(BitConverter.getBytesInt16((short)value.getYear())).copyTo(Array.boxing(data), 0);
		Array.boxing(BitConverter.getBytesInt16((short)value.getMonth())).copyTo(Array.boxing(data), 2);
		Array.boxing(BitConverter.getBytesInt16((short)value.getDay())).copyTo(Array.boxing(data), 4);
		Array.boxing(BitConverter.getBytesInt16((short)value.getHour())).copyTo(Array.boxing(data), 6);
		Array.boxing(BitConverter.getBytesInt16((short)value.getMinute())).copyTo(Array.boxing(data), 8);
		Array.boxing(BitConverter.getBytesInt16((short)value.getSecond())).copyTo(Array.boxing(data), 10);
		Array.boxing(BitConverter.getBytesInt16((short)value.getDayOfWeek())).copyTo(Array.boxing(data), 12);

		return data;
	}

	/** 
	 Loads TNEF document
	 
	 @param stream 
	 @param sourceStream 
	*/
	private void load(Stream stream, boolean sourceStream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// The lists are created before the header is read, so a failed header leaves them empty
		// rather than null.
		this.attributes = new List<PropertyRecord>();
		this.attachments = new List<PropertyRecordList>();

		BinaryReader reader = new BinaryReader(stream);
		long startPos = stream.getPosition();
		if (this.header.read2(reader, sourceStream))
		{
			// The page record's first int32 picks the encoding used by later parsing.
			this.encoding = CodePages.encodingByCodePage(BitConverter.toInt32(header.getPageAttribute().getData(), 0));

			// Records are read until peekByte reports the end of the stream, each sorted by
			// addTnefAttribute.
			while (reader.peekByte() != -1)
			{
				PropertyRecord p = new PropertyRecord(reader);
				addTnefAttribute(p);
			}
		}
		else
		{
			// A stream without the signature in its first 100 offsets raises
			// InvalidOperationException.
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
	}

	private static class TnefHeader
	{
		/**
		 * Version and code page records, read after the signature or set by createDefault; both
		 * are null in a fresh header.
		 */
		private PropertyRecord versionAttribute;
		private PropertyRecord pageAttribute;

		final PropertyRecord getPageAttribute()
		{
			return pageAttribute;
		}

		/** 
		 Read TNEF header
		 
		 @param reader 
		 @param sourceStream 
		 @return 
		*/
		public final boolean read2(BinaryReader reader, boolean sourceStream)
		{
			if (sourceStream)
			{
				// With sourceStream the search always begins at offset 0, whatever the caller's
				// position.
				reader.getStream().seek(0, 0);
			}
		
			if (findSignature(reader))
			{
				// After a match the reader is aligned and the version and page records follow
				// directly.
				reader.align();
			}
			else
			{
				return false;
			}
		
			this.versionAttribute = new PropertyRecord(reader);
			this.pageAttribute = new PropertyRecord(reader);
		
			return true;
		}
	
	
		// probes the first 100 positions for the TNEF signature
		private static boolean findSignature(BinaryReader br)
		{
			boolean rez = false;
			// Each probe sets the position to i and reads a signature there, so offsets 0 to 99
			// are tried one byte apart; a signature at offset 3 is found on the fourth probe, and
			// reaching the end of the stream stops the search with false.
			for (int i = 0; i < 100; i++)
			{
				br.getStream().setPosition(i);
				if (br.getStream().getPosition() == br.getStream().getLength())
				{
					return false;
				}
				if (br.readSignature() == 0x223E9F78)
				{
					return true;
				}
			}

			return rez;
		}
	
		/** 
		 Writes TNEF header to writer
		 
		 @param writer 
		*/
		public final void write2(BinaryWriter writer)
		{
			// Output starts with writeInt32Pair(0, 0), the signature and a reserved value; the
			// version and page records follow only when both are set.
			writer.writeInt32Pair(0, 0);
	
			int signature = 0x223E9F78;
			writer.writeInt32(signature);
			writer.writeReserved(0);
	
			if (this.versionAttribute == null || this.pageAttribute == null)
			{
				return;
			}
	
			this.versionAttribute.writeTo(writer);
			this.pageAttribute.writeTo(writer);
		}
	
		public static TnefHeader createDefault()
		{
			TnefHeader th = new TnefHeader();
			// Default records: version 0x00010000 and code page 0xFDE9 (65001), which load and
			// buildMessage read back as the first int32 of the page record.
			th.versionAttribute = new PropertyRecord(0x89006, 1,
			BitConverter.getBytesInt32(0x00010000));
			th.pageAttribute = new PropertyRecord(0x69007, 1,
			BitConverter.getBytesInt32(0xFDE9));
	
			return th;
		}
	}
}
