package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.diagnostics.Log;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.collections.KeywordLookup;

/// Reads and writes the record structure of an encoded message stream.
final class MsgDocument
{
	public static final String attachmentMediaType = StringDecoder.decode(new byte[]{});
	
	public String displayName;
	public boolean unicodeFlag = false;

	private List rootRecords;

	private List attachmentRecords;

	private final MsgHeader header = new MsgHeader();

	private static final KeywordLookup propertyNameTable = new KeywordLookup(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		"",
		"",
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	private MsgDocument()
	{
	}

	/// Initializes a new instance of the class using the specified attachment.
	/// The attachment.
	public MsgDocument(Attachment attachment)
	{
		Checks.checkNotNull(attachment, StringDecoder.decode(new byte[]{}));
		try
		{
			MemoryStream stream = new MemoryStream();
			try
			{
				attachment.copyStream(stream);
				load(stream, true);
				displayName = attachment.getName();
			}
			finally
			{
				stream.dispose();
			}
		}
		catch (RuntimeException err)
		{
			Log.write(err.getMessage());
		}
	}

	/// Initializes a new instance of the class using the specified input stream.
	/// The input stream.
	public MsgDocument(Stream stream)
	{
		try
		{
			load(stream, true);
		}
		catch (RuntimeException err)
		{
			Log.write(err.getMessage());
		}
	}

	/// Initializes a new instance of the class using the specified message.
	/// The message.
	public MsgDocument(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		writeHeaderRecords(message);
		loadAttachments(message);
	}

	public static boolean isAttachmentMediaType(MimeBody mimeBody)
	{
		return StringHelper.areEqual(mimeBody.getContentType().getMediaType(), attachmentMediaType,
			(short)5);
	}

	/// Populates the attachments.
	/// The MailMessage attachments.
	public final void populateAttachments(AttachmentCollection content, boolean populateDocxData)
	{

		TextEncoding encoding = TextEncoding.getEncoding(BitConverter.toInt32(header.getSecondRecord().getPayload(), 0));
		for (int k = 0; k < attachmentRecords.size(); k++)
		{
			ImapIndexedList recordList = (ImapIndexedList)attachmentRecords.get_Item(k);
			Attachment attachment = new Attachment(new MemoryStream(), "");
			for (PropertyRecord2 rec : (Iterable<PropertyRecord2>)recordList)
			{
				switch (rec.getPropertyId())
				{
					case 0x00018010:
						int len = rec.getPayload().length;
						attachment.setName(encoding.getStringRange(rec.getPayload(), 0, len - 1));
						break;
					case 0x0006800F:
						attachment.getStream().write(rec.getPayload(), 0, rec.getPayload().length);
						attachment.getStream().setPosition(0);
						break;
					case 0x00069005:
						Iterable records = parseRecords(rec.getPayload());
						byte[] data = null;
						int kind = 0;
						String fileName = StringHelper.EMPTY;
						String contentType = StringHelper.EMPTY;
						for (MapiPropertyRecord record : (Iterable<MapiPropertyRecord>)records)
						{
							if (record.getValues().size() > 0)
							{
								switch ((int)record.getPropertyTag())
								{
									case 0x3001001E:
									case 0x3001001F:
										contentType = (String)record.getValues().get_Item(0);
										break;
									case 0x3701000D:
										data = (byte[])record.getValues().get_Item(0);
										break;
									case 0x37010102:
										byte[] payload = (byte[])record.getValues().get_Item(0);
										attachment.getStream().write(payload, 0, Array.boxing(payload).getLength());
										attachment.getStream().setPosition(0);
										break;
									case 0x3704001E:
									case 0x3704001F:
										fileName = (String)record.getValues().get_Item(0);
										break;
									case 0x37050003:
										kind = (Integer)record.getValues().get_Item(0);
										break;
									case 0x3707001E:
										attachment.setName(encoding.getString(
											TextEncoding.getDefaultEncoding().getBytes((String)record.getValues().get_Item(0))));
										break;
									case 0x3707001F:
										attachment.setName((String)record.getValues().get_Item(0));
										break;
									case 0x3712001F:
										attachment.setContentId((String)record.getValues().get_Item(0));
										break;
								}
							}
						}
						if (data != null)
						{
							switch (kind)
							{
								case 5:
									MsgDocument msgDoc = new MsgDocument(new MemoryStream(data, 16, data.length - 16));
									MapiMessage msg = buildMapiMessage(msgDoc, false);
									MemoryStream stream = new MemoryStream();
									try
									{
										msg.saveAsMsgStream(stream);
										MemoryStream docStream = new MemoryStream();
										if (populateDocxData)
										{
											attachment.getStream().write(stream.toArray(), 0,
												ResponseCodeFormatter.toInt32(Long.valueOf(stream.getLength()), 11));
											if (!StringHelper.hasSuffix(attachment.getName(), StringDecoder.decode(new byte[]{})))
											{
												attachment.setName(attachment.getName() + StringDecoder.decode(new byte[]{}));
											}
										}
										else
										{
											MailMessage transMsg = MailMessage.loadUnmetered(stream);
											transMsg.writeEml(docStream);
											attachment = new Attachment(docStream, attachment.getName(),
												StringDecoder.decode(new byte[]{}));

										}
									}
									finally
									{
										stream.dispose();
									}
									break;
								case 6:
									CompoundFile cfile = new CompoundFile(new MemoryStream(data, 16, data.length - 16));
									itemLoop:
									for (String itemName : (Iterable<String>)cfile.getRoot().getKeys())
									{
										if (!StringHelper.isNullOrEmpty(itemName))
										{
											MemoryStream itemdata = (MemoryStream)ResponseCodeFormatter.tryCast(cfile.getRoot().getItem(itemName), MemoryStream.class);
											if (itemdata == null || itemdata.getLength() == 0)
											{
												continue;
											}

											switch (propertyNameTable.indexOf(StringHelper.toLower(itemName)))
											{
												case 0:
													if (StringHelper.isNullOrEmpty(fileName))
													{
														fileName = attachment.getName();
													}
													String[] fname = new String[]{fileName};
													ContentType ct = buildContentType(contentType, itemdata, fname);
													fileName = fname[0];
													attachment.setStream(itemdata);
													attachment.setContentType(ct);
													attachment.setName(fileName);
													break itemLoop;
												case 1:
													attachment.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
													break itemLoop;
												case 2:
													attachment.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
													break itemLoop;
												case 3:
													MailHelper.readAttachmentHeader(itemdata, attachment);
													break itemLoop;
												case 4:
													MemoryStream msgFile;
													if (cfile.getRoot().containsKey("") &&
														(msgFile = (MemoryStream)ResponseCodeFormatter.tryCast(cfile.getRoot().getItem(
															""), MemoryStream.class)) != null &&
														msgFile.getLength() != 0)
													{
														continue;
													}

													if (!StringHelper.isNullOrEmpty(contentType) && StringHelper.isNullOrEmpty(attachment.getName()))
													{
														attachment.setName(contentType);
													}
													MailHelper.readAttachmentRecord(itemdata, attachment);
													break itemLoop;
											}
										}
									}

									if (attachment.getStream().getLength() < 1)
									{
										CompoundFile tempFile = new CompoundFile(cfile.getRoot());
										tempFile.save(attachment.getStream());
										attachment.getStream().seek(0L, 0);
									}
									break;
							}
						}
						break;
				}
			}
			attachment.cachedSize = k;
			recordList.setSelectedIndex(k);
			attachment.setDispositionNameSet(true);
			content.addItem(attachment);
		}
	}

	public final byte[] getRtfBody()
	{
		for (PropertyRecord2 propertyRecord : (Iterable<PropertyRecord2>)rootRecords)
		{
			if (propertyRecord.getPropertyId() == 0x00069003)
			{
				List records = parseRecords(propertyRecord.getPayload());
				if (records != null && records.size() > 0)
				{
					for (MapiPropertyRecord record : (Iterable<MapiPropertyRecord>) records)
					{
						if ((record.getIdentifier() & 0xFFFFFFFFL) == 0x1009 && record.getValues().size() > 0)
						{
							try
							{
								LzfuCodec decoder = new LzfuCodec();
								return decoder.decompress((byte[])record.getValues().get_Item(0));
							}
							catch (RuntimeException e)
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

	public final byte[] getBodyBytes(int[] codePage)
	{
		for (PropertyRecord2 propertyRecord : (Iterable<PropertyRecord2>)rootRecords)
		{
			if (propertyRecord.getPropertyId() == 0x00069003)
			{
				Iterable records = parseRecords(propertyRecord.getPayload());
				byte[] bodyData = null;
				for (MapiPropertyRecord record : (Iterable<MapiPropertyRecord>)records)
				{
					String body;
					if ((record.getIdentifier() & 0xFFFFFFFFL) == 0x3FDE && record.getValues().size() > 0)
					{
						codePage[0] = (Integer)record.getValues().get_Item(0);
					}

					if ((record.getIdentifier() & 0xFFFFFFFFL) == 0x1013 && record.getValues().size() > 0)
					{
						switch (record.getDataType())
						{
							case 0x1E:

							case 0x1F:
								if ((body = (String)ResponseCodeFormatter.tryCast(record.getValues().get_Item(0), String.class)) !=
									null)
								{
									bodyData = TextEncoding.getUtf8().getBytes(body);
								}
								break;
							case 0x0102:
								bodyData = (byte[])ResponseCodeFormatter.tryCast(record.getValues().get_Item(0), byte[].class);
								break;
						}

					}
				}
				return bodyData;
			}
		}
		return null;
	}

	/// Writes the document records to the specified stream.
	public final void save(Stream stream)
	{
		BinaryWriter writer = new BinaryWriter(stream, TextEncoding.getUtf8());
		header.write(writer);
		for (PropertyRecord2 propertyRecord : (Iterable<PropertyRecord2>)rootRecords)
		{
			propertyRecord.writeTo(writer);
		}
		//Attachments
		for (List rec : (Iterable<List>)attachmentRecords)
		{
			for (PropertyRecord2 propRec : (Iterable<PropertyRecord2>)rec)
			{
				propRec.writeTo(writer);
			}
		}

		writer.flush();
		writer.seek(0, 0);
	}

	/// Sets the attachments collection.
	///Attachment collection
	public final void setAttachments(List attachments)
	{
		if (attachments == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (attachments.size() == 0)
		{
			//if no attachment - remove all records
			attachmentRecords.clear();
			return;
		}

		List removeAttachRecords = new List();
		for (ImapIndexedList list : (Iterable<ImapIndexedList>)attachmentRecords)
		{
			if (!attachments.exists(new AttachmentIdPredicate(this, list)))
			{
				removeAttachRecords.addItem(list);
			}
		}
		for (int k = 0; k < removeAttachRecords.size(); k++)
		{
			attachmentRecords.removeItem(removeAttachRecords.get_Item(k));
		}


		for (AttachmentBase currentAttach : (Iterable<AttachmentBase>)attachments)
		{
			//not new
			if (currentAttach.cachedSize != -1)
			{
				for (PropertyRecord2 record : (Iterable<PropertyRecord2>)attachmentRecords.find(
					new AttachmentPredicate(this, currentAttach)))
				{
					switch (record.getPropertyId())
					{
						case 0x00018010:
							//filename
							Attachment attach;
							if ((attach = (Attachment)ResponseCodeFormatter.tryCast(currentAttach, Attachment.class)) != null &&
								!StringHelper.isNullOrEmpty(attach.getName()))
							{
								TextEncoding encoder = attach.getPreferredEncodingInternal();
								if (encoder == null)
								{
									encoder = TextEncoding.getDefaultEncoding();
								}

								TextEncoding stringEncoder = encoder;
								byte[] strData = encoder.getBytes(attach.getName());
								byte[] byteName = new byte[strData.length + 1];
								ArrayHelper.copy(Array.boxing(strData), 0, Array.boxing(byteName), 0,
									strData.length);
								record.setPayload(byteName);
							}
							break;
						case 0x0006800F:
							// binary
							byte[] contentData = new byte[(int)currentAttach.getStream().getLength()];
							currentAttach.getStream().read(contentData, 0, contentData.length);
							record.setPayload(contentData);
							break;
						case 0x00069005:
							Attachment regular;
							if ((regular = (Attachment)ResponseCodeFormatter.tryCast(currentAttach, Attachment.class)) != null)
							{
								List propertyRecords = parseRecords(record.getPayload());
								boolean displayName = false;
								for (MapiPropertyRecord recordProperty : (Iterable<MapiPropertyRecord>)propertyRecords)
								{
									if (ResponseCodeFormatter.toUInt32(
										Long.valueOf(recordProperty.getIdentifier()), 10) == 0x00003001)
									{
										displayName = true;
									}
								}
								if (!displayName && !StringHelper.isNullOrEmpty(regular.getName()) && !StringHelper.areEqual(regular.getName(), StringDecoder.decode(new byte[]{}), (short)5))
								{
									propertyRecords.addItem(
										new MapiPropertyRecord(
											MapiProperty.createMapiPropertyFromBytes(0x3001001EL + (getBodyFormat() == 1 ? 1 : 0),
												new byte[0])));
								}
								MemoryStream propStream = new MemoryStream();
								try
								{
									BinaryWriter binaryWriter = new BinaryWriter(propStream);
									try
									{
										binaryWriter.writeInt32(propertyRecords.size());
										for (MapiPropertyRecord property : (Iterable<MapiPropertyRecord>)propertyRecords)
										{
											if ((property.getIdentifier() & 0xFFFFFFFFL) == 0x3704 ||
												(property.getIdentifier() & 0xFFFFFFFFL) == 0x3707 ||
												(property.getIdentifier() & 0xFFFFFFFFL) == 0x3001)
											{
												property.getValues().set_Item(0, regular.getName());
											}

											if ((property.getPropertyTag() & 0xFFFFFFFFL) == 0x3701000DL)
											{
												LoadOptions options = null;
												regular.getStream().setPosition(0);
												FileFormatInfo formatInfo = FileFormatUtil.detectFormat(regular.getStream());
												if (formatInfo.getFileFormatType() == 1)
												{
													options = new MsgLoadOptions();
												}
												else if (formatInfo.getFileFormatType() == 2)
												{
													options = new EmlLoadOptions();
												}
												if (options != null)
												{
													MapiMessage embedded = MapiMessage.loadFromStream(regular.getStream(), options);
													MemoryStream tnefStream = new MemoryStream();
													try
													{
														embedded.saveAsTnefStream(tnefStream);
														byte[] prefix = {};
														property.getValues().set_Item(0, MapiPropertyUtil.concat(prefix, tnefStream.toArray()));
													}
													finally
													{
														tnefStream.dispose();
													}
												}
											}

											property.write(binaryWriter);
										}
										binaryWriter.flush();
										record.setPayload(propStream.toArray());
									}
									finally
									{
										binaryWriter.dispose();
									}
								}
								finally
								{
									propStream.dispose();
								}
							}
							break;
					}
				}
			}
			else
			{
				int bodyIndex = 0;
				if (currentAttach instanceof LinkedResource)
				{
					bodyIndex = attachmentRecords.size();
				}
				else
				{
					if (header.getSecondRecord() == null ||
						header.getSecondRecord().getPayload() == null)
					{
						bodyIndex = TextEncoding.getDefault().getCodePage();
					}
					else
					{
						bodyIndex = BitConverter.toInt32(header.getSecondRecord().getPayload(), 0);
					}
				}
				MapiAttachment mapiAttach = currentAttach.createMapi(getBodyFormat(), bodyIndex, attachmentRecords.size(), true);
				attachmentRecords.addItem(createAttachmentRecord(mapiAttach));
				currentAttach.cachedSize = attachmentRecords.size();
			}
		}
	}

	/// Sets the alternate views.
	/// The alternate views.
	public final void setAlternateViews(AlternateViewCollection alternateViews)
	{
		if (alternateViews == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		byte[] rawBody = null;
		String mediaType = StringDecoder.decode(new byte[]{});
		for (AlternateView view : (Iterable<AlternateView>)alternateViews)
		{
			if (mediaType.equals(view.getContentType().getMediaType()))
			{
				rawBody = new byte[ResponseCodeFormatter.toInt32(Long.valueOf(view.getStream().getLength()), 11)];
				view.getStream().read(rawBody, 0, rawBody.length);
			}
		}
		if (rawBody == null)
		{
			return;
		}
		for (PropertyRecord2 bodyRecord : (Iterable<PropertyRecord2>)rootRecords)
		{
			switch (bodyRecord.getPropertyId())
			{
				case 0x00069003:
					List propertyRecords = parseRecords(bodyRecord.getPayload());
					MemoryStream proprecMemStream = new MemoryStream();
					try
					{
						BinaryWriter binaryWriter = new BinaryWriter(proprecMemStream);
						try
						{
							binaryWriter.writeInt32(propertyRecords.size());
							for (MapiPropertyRecord property : (Iterable<MapiPropertyRecord>)propertyRecords)
							{
								if (property.getPropertyTag() == 0x10090102L && property.getValues().size() > 0)
								{
									LzfuCodec compressionHelper = new LzfuCodec();
									property.getValues().set_Item(0, compressionHelper.compress(rawBody));
								}

								property.write(binaryWriter);
							}
							binaryWriter.flush();
							bodyRecord.setPayload(proprecMemStream.toArray());
						}
						finally
						{
							binaryWriter.dispose();
						}
					}
					finally
					{
						proprecMemStream.dispose();
					}
					break;
			}
		}
	}

	final MapiMessage toMapiMessage()
	{
		return buildMapiMessage(this, true);
	}

	final int getBodyFormat()
	{
		int unicodeStringCount = 0, asciiStringCount = 0;
		for (PropertyRecord2 propertyRecord : (Iterable<PropertyRecord2>)rootRecords)
		{
			List records;
			if (propertyRecord.getPropertyId() == 0x00069003)
			{
				records = parseRecords(propertyRecord.getPayload());
				if (records == null || records.size() <= 0)
				{
					continue;
				}
				for (MapiPropertyRecord record : (Iterable<MapiPropertyRecord>)records)
				{
					if (record.getPropertyTag() == 0x340D0003L)
					{
						MapiProperty rtfProp = record.toMapiProperty();
						if ((rtfProp.getLong() & 0x00040000L) == 0x00040000L)
						{
							return 1;
						}
					}

					if (record.getDataType() == 0x001F)
					{
						unicodeStringCount++;
					}
					else if (record.getDataType() == 0x001E)
					{
						asciiStringCount++;
					}

				}


				if ((unicodeStringCount > 0 && asciiStringCount == 0) || unicodeStringCount > asciiStringCount)
				{
					return 1;
				}
				else if ((unicodeStringCount == 0 && asciiStringCount > 0) || unicodeStringCount < asciiStringCount)
				{
					return 0;
				}
			}
		}
		//assume unicode
		return 1;
	}

	final String getMessageClass()
	{
		for (PropertyRecord2 propertyRecord : (Iterable<PropertyRecord2>)rootRecords)
		{
			if (propertyRecord.getPropertyId() == 0x00069003)
			{
				List records = parseRecords(propertyRecord.getPayload());
				if (records != null && records.size() > 0)
				{
					for (MapiPropertyRecord record : (Iterable<MapiPropertyRecord>)records)
					{
						if (record.getPropertyTag() == 0x001A001EL ||
							record.getPropertyTag() == 0x001A001FL)
						{
							return (String)record.getValues().get_Item(0);
						}

					}
				}
			}
		}
		return StringHelper.EMPTY;
	}

	private static MsgDocument fromStream(Stream stream)
	{
		MsgDocument document = new MsgDocument();
		try
		{
			document.load(stream, false);
		}
		catch (RuntimeException error)
		{
			Log.write(error.getMessage());
		}
		return document;
	}

	private static List parseRecords(byte[] data)
	{
		List propertyRecords = new List();
		BinaryReader reader = new BinaryReader(new MemoryStream(data));
		try
		{
			// First load property table if any
			while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
			{
				for (long recordCount = reader.readUInt32(); (recordCount & 0xFFFFFFFFL) > 0; recordCount--)
				{
					propertyRecords.addItem(new MapiPropertyRecord(reader));
				}
			}
		}
		catch (RuntimeException err)
		{
			Log.write(err.getMessage());
		}

		finally
		{
			reader.close();
		}
		return propertyRecords;
	}

	/// Builds the mapi attachment.
	/// The record list.
	/// The MapiMessage.
	private static MapiAttachment buildMapiAttachment(IGenericEnumerable recordList, MapiMessage message)
	{
		if (recordList == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		MapiAttachment mapiAttachment = new MapiAttachment();
		for (PropertyRecord2 rec : (Iterable<PropertyRecord2>)recordList)
		{
			switch (rec.getPropertyId())
			{
				case 0x0006800F:
					mapiAttachment.setProperty(new MapiProperty(0x37010102L, 6L, rec.getPayload()));
					break;
				case 0x00069005:
					List attachRecordList = parseRecords(rec.getPayload());
					for (MapiPropertyRecord record : (Iterable<MapiPropertyRecord>)attachRecordList)
					{
						MapiProperty mapiProp = record.toMapiProperty();
						if (message != null && message.getNamedPropertyMapping() != null && mapiProp.isNamed())
						{
							mapiProp.updateIdentifier(
								message.getNamedPropertyMapping().getNextAvailablePropertyId(mapiProp.getDataType()));

							if (!StringHelper.isNullOrEmpty(record.getName()))
							{
								message.getNamedPropertyMapping()
									.addNamedMapping(mapiProp, record.getName(), record.getGuid().copy());
							}
							else if (record.getNumericId() != 0)
							{
								message.getNamedPropertyMapping()
									.addNumericMapping(mapiProp, record.getNumericId(), record.getGuid().copy());
							}

						}
						MapiObjectProperty objectProperty;
						switch (record.getDataType())
						{
							case 0x000D:
								byte[] guid = new byte[16];
								ArrayHelper.copy(Array.boxing(mapiProp.getData()), 0, Array.boxing(guid), 0,
									Array.boxing(guid).getLength());
								if (PropertyGroup.areEqual(new PropertyGroup(guid), new PropertyGroup(StringDecoder.decode(new byte[]{}))))
								{
									MapiMessage embedded =
										buildMapiMessage(fromStream(
											new MemoryStream(mapiProp.getData(), 16, mapiProp.getData().length - 16)), true);
									MemoryStream embeddedStream = new MemoryStream();
									try
									{
										embedded.saveAsMsgStream(embeddedStream);
										objectProperty = new MapiObjectProperty(record.getPropertyTag() & 0xFFFFFFFFL);
										objectProperty.setMessageData(embeddedStream.toArray());
										// add all properties
										for (MapiProperty property : (Iterable<MapiProperty>)embedded.getProperties().getValues())
										{
											objectProperty.getProperties().add(property.getTag(), property);
										}

										objectProperty.getProperties().add(0x0E080003L,
											MapiProperty.createMapiPropertyFromLong(0x0E080003L, embedded.computeStorageSize()));
										objectProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
										mapiAttachment.setProperty(objectProperty);
										mapiAttachment.removeProperty(0x37010102L);
									}
									finally
									{
										embeddedStream.dispose();
									}
								}
								else if (PropertyGroup.areEqual(new PropertyGroup(guid), new PropertyGroup(StringDecoder.decode(new byte[]{}))))
								{
									objectProperty = new MapiObjectProperty(ResponseCodeFormatter.toInt64(
										Long.valueOf(record.getPropertyTag()), 10));
									byte[] objData = new byte[mapiProp.getData().length - 16];
									ArrayHelper.copy(Array.boxing(mapiProp.getData()), 16, Array.boxing(objData), 0,
									objData.length);
									objectProperty.setStorageData(objData);
									long idx = 0;
									CompoundFile cfile = new CompoundFile(new MemoryStream(objData));
									for (String itemName : (Iterable<String>)cfile.getRoot().getKeys())
									{
										MemoryStream itemdata;
										if ((itemdata = (MemoryStream)ResponseCodeFormatter.tryCast(
											cfile.getRoot().getItem(itemName), MemoryStream.class)) != null)
										{
											byte[] mapibytes = itemdata.toArray();
											MapiProperty objProp = new MapiProperty(itemName, idx, 6, mapibytes);
											objectProperty.getProperties().add(idx++, objProp);
										}
									}
									objectProperty.setOleDocumentFormat(new OleDocumentFormat(cfile.getRoot().getClassId().copy()));
									mapiAttachment.setProperty(objectProperty);

									if (!mapiAttachment.getProperties().containsKey(0x37050003L))
									{
										mapiAttachment.setProperty(
											MapiProperty.createMapiPropertyFromLong(0x37050003L, 6));
									}

								}
								break;
							default:
								mapiAttachment.setProperty(mapiProp);
								break;
						}
					}
					break;
			}
		}
		return mapiAttachment;
	}

	private static MapiMessage buildMapiMessage(MsgDocument msgDocument, boolean content)
	{
		if (msgDocument == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		MapiMessage message = msgDocument.buildMessage(content);
		int i = 0;
		for (List rec : (Iterable<List>)msgDocument.attachmentRecords)
		{
			MapiAttachment mapiAttach = buildMapiAttachment(rec, message);
			MapiProperty attachNumberProperty = MapiProperty.createMapiPropertyFromLong(
				0x0E210003L, i++);
			mapiAttach.getProperties().add(0x0E210003L, attachNumberProperty);
			message.getAttachments().addMapiAttachment(mapiAttach);
		}
		message.finishLoading();
		return message;
	}

	private static ContentType buildContentType(String contentType, MemoryStream stream, String[] fileNameOut)
	{

		String mediaType;
		String ext;
		if (StringHelper.textEquals(StringHelper.toLower(contentType),
			StringDecoder.decode(new byte[]{})))
		{
			mediaType = StringDecoder.decode(new byte[]{});
			ext = StringDecoder.decode(new byte[]{});
		}
		else if (StringHelper.textEquals(StringHelper.toLower(contentType),
			StringDecoder.decode(new byte[]{})))
		{
			mediaType = MailHelper.detectFileExtension(stream.toArray());
			if (StringHelper.isNullOrEmpty(mediaType))
			{
				mediaType = StringDecoder.decode(new byte[]{});
				ext = StringHelper.EMPTY;
			}
			else if (StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[]{})))
			{
				ext = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.substring(mediaType,
					StringDecoder.decode(new byte[]{}).length())});
			}
			else
			{
				ext = StringHelper.EMPTY;
			}
		}
		else
		{
			mediaType = StringDecoder.decode(new byte[]{});
			ext = StringHelper.EMPTY;
		}
		//correct filename
		if (!StringHelper.isNullOrEmpty(ext) && !StringHelper.isNullOrEmpty(fileNameOut[0]))
		{
			if (!StringHelper.endsWith(fileNameOut[0], ext, (short)5))
			{
				fileNameOut[0] = StringHelper.concat(fileNameOut[0], ext);
			}
		}
		return new ContentType((StringHelper.isNullOrEmpty(fileNameOut[0])) ? mediaType : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{mediaType, fileNameOut[0]}));
	}

	private MapiMessage buildMessage(boolean content)
	{
		//Starting creating message
		if (rootRecords == null)
		{
			return new MapiMessage();
		}
		Dictionary namedProperties = new Dictionary();
		MapiPropertyCollection mapiProperties = new MapiPropertyCollection();
		//holding recipients only as list
		Iterable messageRecipients = null;
		byte[] subjectData = null;
		byte[] rawBody = null;
		byte[] subject = null;
		String messageClass = null;
		Boolean unicodeStore = null;
		for (PropertyRecord2 rec : (Iterable<PropertyRecord2>)rootRecords)
		{
			List propList;
			switch (rec.getPropertyId())
			{
				case 0x00018004:
					subjectData = rec.getPayload();
					break;
				case 0x0002800C:
					subject = rec.getPayload();
					break;
				case 0x00069003:
					propList = parseRecords(rec.getPayload());
					for (MapiPropertyRecord record : (Iterable<MapiPropertyRecord>)propList)
					{
						if (unicodeStore == null)
						{
							if (record.getDataType() == 0x001F ||
								record.getDataType() == 0x101F)
							{
								unicodeStore = true;
							}

							if (record.getDataType() == 0x001E ||
								record.getDataType() == 0x101E)
							{
								unicodeStore = false;
							}

						}
						//skip Unicode strings when the store is not Unicode
						if (unicodeStore != null && !(boolean)unicodeStore && record.getDataType() == 0x001F)
						{
							continue;
						}
						else
						{
							//convert to mapi property and add to collection
							MapiProperty mapiProp;
							if ((mapiProp = record.toMapiProperty()) != null)
							{
								if (mapiProp.isNamed())
								{
									namedProperties.addItem(record, mapiProp);
								}
								else
								{
									mapiProperties.add(record.getPropertyTag() & 0xFFFFFFFFL, mapiProp);
								}
							}
							if (record.getPropertyTag() == 0x10090102L && record.getValues().size() > 0)
							{
								LzfuCodec compression = new LzfuCodec();
								rawBody = compression.decompress((byte[])record.getValues().get_Item(0));
							}
						}
					}
					mapiProperties.add(0x340D0003L, MapiProperty.createMapiPropertyFromLong(
						0x340D0003L, (unicodeStore != null && (boolean)unicodeStore) ? 265849 : 134777,
						0));
					break;
				case 0x00069004:
					messageRecipients = RecipientCollectionParser.parseRecipients(rec.getPayload());
					break;
				case 0x00078008:
					messageClass = mapKeyword(StringHelper.trimEnd(
						TextEncoding.getDefault().getString(rec.getPayload()), new char[]{'\u0000'}));
					break;
			}
		}

		//add message body
		if (content && subject != null && subject.length > 0)
		{
			//set property in message
			if (unicodeStore != null && (boolean)unicodeStore)
			{
				mapiProperties.add(0x1000001FL, new MapiProperty(0x1000001FL, subject));
			}
			else
			{
				mapiProperties.add(0x1000001EL, new MapiProperty(0x1000001EL, subject));
			}
		}

		//add message class
		if (!StringHelper.isNullOrEmpty(messageClass))
		{
			if (unicodeStore != null && (boolean)unicodeStore)
			{
				if (!mapiProperties.containsKey(0x001A001FL))
				{
					mapiProperties.add(0x001A001FL,
						new MapiProperty(StringDecoder.decode(new byte[]{}), 0x001A001FL, 6,
							TextEncoding.getUnicode().getBytes(messageClass)));
				}
			}
			else
			{
				if (!mapiProperties.containsKey(0x001A001EL))
				{
					mapiProperties.add(0x001A001EL,
						new MapiProperty(StringDecoder.decode(new byte[]{}), 0x001A001EL, 6,
							TextEncoding.getDefault().getBytes(messageClass)));
				}

			}
		}
		MapiMessage message = MapiMessage.fromProperties(mapiProperties);

		//add default message class if missing
		if (message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x001A001FL))
		{
			message.setProperty(new MapiProperty(
				0x001A001FL, TextEncoding.getUnicode().getBytes(StringDecoder.decode(new byte[]{}))));
		}
		else if (!message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x001A001EL))
		{

			message.setProperty(new MapiProperty(
				0x001A001EL, TextEncoding.getDefault().getBytes(StringDecoder.decode(new byte[]{}))));
		}
		//now add named property mapping
		if (message.getNamedPropertyMapping() != null)
		{
			for (MapiPropertyRecord record : (Iterable<MapiPropertyRecord>)namedProperties.getKeys())
			{
				MapiProperty mapiProp = (MapiProperty)namedProperties.get_Item(record);
				if (mapiProp.getData() != null && mapiProp.getData().length > 0)
				{
					if (!StringHelper.isNullOrEmpty(record.getName()))
					{
						message.addNamedProperty(record.getDataType(), mapiProp.getData(), record.getName(),
							record.getGuid().copy());
					}
					else if (record.getNumericId() != 0)
					{
						message.addNumericNamedProperty(record.getDataType(), mapiProp.getData(),
							record.getNumericId(),
							record.getGuid().copy());
					}
				}
			}
		}
		//add recipients
		if (messageRecipients != null)
		{
			for (MapiRecipient recipient : (Iterable<MapiRecipient>)messageRecipients)
			{
				message.getRecipients().addMapiRecipient(recipient);
			}
		}
		if (content)
		{
			TextEncoding enc = TextEncoding.getDefault();
			if (header.getSecondRecord() != null && header.getSecondRecord().getPayload() != null &&
			    header.getSecondRecord().getPayload().length > 3)
			{
				int codePage = BitConverter.toInt32(header.getSecondRecord().getPayload(), 0);
				try
				{
					enc = TextEncoding.getEncoding(codePage);
				}
				catch (ArgumentOutOfRangeException ofex2)
				{
					enc = TextEncoding.getDefault();
				}
				catch (ArgumentException err)
				{
					enc = TextEncoding.getDefault();
				}
				catch (UnsupportedOperationException err)
				{
					enc = TextEncoding.getDefault();
				}

			}

			if (StringHelper.isNullOrEmpty(message.getSubject()) && subjectData != null && subjectData.length > 0)
			{
				message.setSubject(enc.getString(subjectData));
			}
			if (rawBody != null && rawBody.length > 0)
			{
				message.setBodyRtf(enc.getString(rawBody));
			}
		}

		return message;
	}

	private String mapKeyword(String keyword)
	{
		switch (propertyNameTable.indexOf(keyword))
		{
			case 5:
				return StringDecoder.decode(new byte[]{});
			case 6:
				return StringDecoder.decode(new byte[]{});
			case 7:
				return StringDecoder.decode(new byte[]{});
			case 8:
				return StringDecoder.decode(new byte[]{});
			case 9:
				return StringDecoder.decode(new byte[]{});
			case 10:
				return StringDecoder.decode(new byte[]{});
			case 11:
				return StringDecoder.decode(new byte[]{});
			case 12:
				return StringDecoder.decode(new byte[]{});
		}

		return null;
	}

	/// Adds the record to the root list or to the current attachment group
	/// The PropertyRecord
	private void addRecord(PropertyRecord2 rec)
	{
		switch (rec.getKind())
		{
			case 1:
				rootRecords.addItem(rec);
				break;
			case 2:
				// new attachment
				if (rec.getPropertyId() == 0x00069002)
				{
					attachmentRecords.addItem(new ImapIndexedList());
				}
				ImapIndexedList currentAttach = (ImapIndexedList)attachmentRecords.get_Item(
					attachmentRecords.size() - 1);
				currentAttach.addItem(rec);
				break;
		}
	}

	private void writeHeaderRecords(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		rootRecords = new List();
		//write header properties
		rootRecords.addItem(new PropertyRecord2(0x00089006, 1,
			BitConverter.getBytesInt32(64 * 1024)));
		rootRecords.addItem(
			new PropertyRecord2(0x00069007, 1,
				BitConverter.getBytesInt64(
					ResponseCodeFormatter.toInt64(Integer.valueOf(message.cachedCodePage), 9))));

		if (StringDecoder.decode(new byte[]{}).equals(message.getMessageClass()))
		{
			rootRecords.addItem(new PropertyRecord2(0x00078008, 1,
				stringToBytes(StringDecoder.decode(new byte[]{}))));
		}
		else
		{
			rootRecords.addItem(new PropertyRecord2(0x00078008, 1,
				stringToBytes(message.getMessageClass())));
		}
		byte[] flags = null;
		if (message.getProperties().containsKey(0x00170003L))
		{
			flags = BitConverter.getBytesInt16((short)(3 - (message.getPropertyInt32(
				0x00170003L) == null ? 1 : message.getPropertyInt32(0x00170003L).intValue())));
		}
		else
		{
			flags = BitConverter.getBytesInt16((short)2);
		}
		rootRecords.addItem(new PropertyRecord2(0x0004800D, 1, flags));
		// Set subject
		if (!StringHelper.isNullOrEmpty(message.getSubject()))
		{
			rootRecords.addItem(new PropertyRecord2(0x00018004,
				1, stringToBytes(message.getSubject())));
		}

		//add message dates in properties if exist
		if (DateTime.op_Inequality(message.getMessageDate(), DateTime.MinValue))
		{
			rootRecords.addItem(new PropertyRecord2(0x00038005,
				1,
				serializeDateTime(message.getMessageDate().Clone())));
		}

		if (message.getProperties().containsKey(0x30080040L))
		{
			DateTime sentDate;
			if ((sentDate = message.getPropertyDateTimeValue(0x30080040L)) == null)
			{
				DateTime.MinValue.CloneTo(sentDate);
			}
			rootRecords.addItem(new PropertyRecord2(0x00038020,
				1,
				serializeDateTime(sentDate.Clone())));
		}

		if (message.getProperties().containsKey(0x300B0102L))
		{
			String conversationIndex = bytesToString(message.getPropertyBytes(0x300B0102L));
			rootRecords.addItem(new PropertyRecord2(0x00018009,
				1,
				stringToBytes(conversationIndex)));
		}

		rootRecords.addItem(new PropertyRecord2(0x00069003,
			1,
			serializeProperties(message)));
		rootRecords.addItem(new PropertyRecord2(0x00069004,
			1,
			serializeRecipients(message)));
	}

	private void loadAttachments(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		attachmentRecords = new List();

		for (MapiAttachment attachment : (Iterable<MapiAttachment>)message.getAttachments())
		{
			attachmentRecords.addItem(createAttachmentRecord(attachment));
		}
	}

	/// Creates the attachment record.
	/// The mapi attachment.
	/// The entire list of PropertyRecord objects
	private ImapIndexedList createAttachmentRecord(MapiAttachment currentAttach)
	{
		if (currentAttach == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		ImapIndexedList recordList = new ImapIndexedList();
		//Add indexed properties
		byte[] serializedNum = new byte[14];
		Array.boxing(BitConverter.getBytesInt16((short)1)).copyTo(
			Array.boxing(serializedNum), 0);
		Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(serializedNum),
			2);
		recordList.addItem(
			new PropertyRecord2(0x00069002, 2,
				serializedNum));
		//binary attachment
		if (currentAttach.getBinaryData() != null)
		{
			recordList.addItem(
				new PropertyRecord2(0x0006800F, 2,
					currentAttach.getBinaryData()));
		}

		if (!StringHelper.isNullOrEmpty(currentAttach.getLongFileName()))
		{
			recordList.addItem(
				new PropertyRecord2(0x00018010, 2,
					stringToBytes(currentAttach.getLongFileName())));
		}
		else if (!StringHelper.isNullOrEmpty(currentAttach.getFileName()))
		{
			recordList.addItem(new PropertyRecord2(0x00018010,
				2, stringToBytes(currentAttach.getFileName())));
		}

		if (currentAttach.getProperties().containsKey(0x37090102L))
		{
			recordList.addItem(
				new PropertyRecord2(0x00068011, 2,
					currentAttach.getPropertyBytes(0x37090102L)));
		}
		if (currentAttach.getProperties().containsKey(0x30070040L))
		{
			DateTime createDate;
			if ((createDate = currentAttach.getPropertyDateTimeValue(0x30070040L)) == null)
			{
				DateTime.MinValue.CloneTo(createDate);
			}
			recordList.addItem(new PropertyRecord2(0x00038012,
				2,
				serializeDateTime(createDate.Clone())));
		}

		if (currentAttach.getProperties().containsKey(0x30080040L))
		{
			DateTime modifyDate;
			if ((modifyDate = currentAttach.getPropertyDateTimeValue(0x30080040L)) == null)
			{
				DateTime.MinValue.CloneTo(modifyDate);
			}
			recordList.addItem(new PropertyRecord2(0x00038013,
				2,
				serializeDateTime(modifyDate.Clone())));
		}

		if (currentAttach.getProperties().containsKey(0x370C001EL))
		{
			recordList.addItem(
				new PropertyRecord2(0x00069001, 2,
					stringToBytes(currentAttach.getPropertyString(0x370C001EL))));
		}


		recordList.addItem(
			new PropertyRecord2(0x00069005, 2,
				serializeAttachmentProperties(currentAttach)));

		return recordList;
	}

	/// Serializes the property.
	/// Property to serialize.
	/// The serialized data.
	private byte[] serializeProperty(MapiProperty prop)
	{
		if (prop == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MapiPropertyRecord record = new MapiPropertyRecord(prop);
		MemoryStream propStream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(propStream);
			record.write(writer);
			writer.flush();
			return propStream.toArray();
		}
		finally
		{
			propStream.dispose();
		}

	}

	/// Serializes the attachment properties.
	/// The mapi attachment.
	/// The serialized data.
	private byte[] serializeAttachmentProperties(MapiAttachment mapiAttachment)
	{
		byte[] data = null;
		int count = 0;
		for (MapiProperty prop : (Iterable<MapiProperty>)mapiAttachment.getProperties().getValues())
		{
			if (prop.getIdentifier() >= 0x8000)
			{
				continue;
			}
			if (prop.getData() != null && prop.getData().length != 0 &&
				prop.getTag() != 0x37010102L)
			{
				data = MapiPropertyUtil.concat(data, serializeProperty(prop));
				count++;
			}

		}

		data = MapiPropertyUtil.concat(BitConverter.getBytesInt32(count),
			data);
		return data;
	}

	/// Serializes the recipients.
	/// The mapi message.
	/// The serialized data.
	private byte[] serializeRecipients(MapiMessage message)
	{
		MemoryStream stream = new MemoryStream();
		writeRecipients(stream, message);
		return stream.toArray();
	}

	/// Writes the recipients.
	/// The stream.
	/// The MapiMessage.
	private void writeRecipients(Stream stream, MapiMessage message)
	{
		byte[] recipientBytes = BitConverter.getBytesUInt32(
			ResponseCodeFormatter.toUInt32(message.getRecipients().size(), 9));
		stream.write(recipientBytes, 0, recipientBytes.length);
		for (MapiRecipient recipient : (Iterable<MapiRecipient>)message.getRecipients())
		{
			writePropertyContainer(stream, recipient);
		}
	}

	/// Writes the property container.
	/// The stream.
	/// The property container.
	private void writePropertyContainer(Stream stream, MapiPropertyContainer container)
	{
		byte[] propertyBytes = BitConverter.getBytesUInt32(
			ResponseCodeFormatter.toUInt32(container.getProperties().size(), 9));
		stream.write(propertyBytes, 0, propertyBytes.length);
		for (KeyValuePair pair : (Iterable<KeyValuePair>)container.getProperties())
		{
			writeProperty(stream, (MapiProperty)pair.getValue());
		}
	}

	/// Writes the property.
	/// The stream.
	/// The mapi property.
	private void writeProperty(Stream stream, MapiProperty property)
	{
		writePropertyHeader(stream, property);
		writePropertyValue(stream, property);
	}

	private void writePropertyHeader(Stream stream, MapiProperty property)
	{
		byte[] tag = BitConverter.getBytesUInt16(
			ResponseCodeFormatter.toUInt16(Integer.valueOf(property.getDataType()), 9));
		stream.write(tag, 0, tag.length);

		tag = BitConverter.getBytesUInt16(ResponseCodeFormatter.toUInt16(
			Long.valueOf(property.getIdentifier()), 11));
		stream.write(tag, 0, tag.length);
		if (property.getIdentifier() > 0x8000)
		{
			writeNamedPropertyHeader(stream, (MapiNamedProperty)property);
		}
	}

	/// Writes the named property header.
	/// The stream.
	/// The MapiNamedProperty.
	private void writeNamedPropertyHeader(Stream stream, MapiNamedProperty property)
	{
		byte[] tag = property.getGuidHolder().toByteArray();
		stream.write(tag, 0, tag.length);
		tag = BitConverter.getBytesUInt32(ResponseCodeFormatter.toUInt32(property.getKind(), 9));
		stream.write(tag, 0, tag.length);
		writeNamedProperty(stream, property);
	}

	/// Writes the named property.
	/// The stream.
	/// The MapiNamedProperty.
	private void writeNamedProperty(Stream stream, MapiNamedProperty property)
	{
		if (property.getKind() == 0)
		{
			writeNameId(stream, property);
		}
		else
		{
			writeNameString(stream, property);
		}

	}

	/// Writes the name id of the property.
	/// The stream.
	/// The MapiNamedProperty.
	private void writeNameId(Stream stream, MapiNamedProperty property)
	{
		byte[] nameId = BitConverter.getBytesUInt32(
			ResponseCodeFormatter.toUInt32(NumberParser.parseLong(property.getNameId(), 515), 10));
		stream.write(nameId, 0, nameId.length);
	}

	/// Writes the name string of the property.
	/// The stream.
	/// The MapiNamedProperty.
	private void writeNameString(Stream stream, MapiNamedProperty property)
	{
		byte[] nameIdBytes = null;
		byte[] tag = BitConverter.getBytesUInt32(ResponseCodeFormatter.toUInt32(
			(nameIdBytes = TextEncoding.getUnicode().getBytes(property.getNameId())).length, 9));
		stream.write(tag, 0, tag.length);
		stream.write(nameIdBytes, 0, nameIdBytes.length);
		int mod = 0;
		if ((mod = nameIdBytes.length % 4) != 0)
		{
			stream.write(new byte[]{0,0}, 0, 2);
		}

	}

	private void writePropertyValue(Stream stream, MapiProperty property)
	{

		switch (property.getDataType())
		{
			case 0x0002:
				writeInt16(stream, property.getShort());
				break;
			case 0x0003:
				writeInt32(stream, property.getInt32());
				break;
			case 0x0004:
				writeFloat(stream, property.getFloat());
				break;
			case 0x0005:
				writeDouble(stream, property.getDouble());
				break;
			case 0x000A:
				break;
			case 0x000B:
				writeBoolean(stream, property.getBoolean());
				break;
			case 0x0014:
				writeInt64(stream, property.getLong());
				break;
			case 0x001E:
				List ansiList = new List(Array.toGenericList(new String[]{property.getString()}));
				writeStringList(stream, TextEncoding.getDefault(), ansiList);
				break;
			case 0x001F:
				List unicodeList = new List(Array.toGenericList(new String[]{property.getString()}));
				writeStringList(stream, TextEncoding.getUnicode(), unicodeList);
				break;
			case 0x0040:
				writeInt64(stream, property.getDateTimeValue().toFileTime());
				break;
			case 0x0048:
				writeBytes(stream, new PropertyGroup(property.getData()).copy());
				break;
			case 0x0102:
				List list = new List();
				list.addItem(property.getData());
				writeBinaryList(stream, list);
				break;
			case 0x1002:
				List int16List = new List();
				if (property.getData() != null)
				{
					int count = property.getData().length / 2;
					for (int k = 0; k < count; k++)
					{
						int16List.addItem((Short)(short)BitConverter.toInt16(property.getData(),
							k << 1));
					}
				}
				writeInt16List(stream, int16List);
				break;
			case 0x101E:
				List encList = new List();
				for (Object str : property.getMVEntries())
				{
					encList.addItem((String)str);
				}
				writeStringList(stream, TextEncoding.getDefault(), encList);
				break;
			case 0x101F:
				List encUnicodeList = new List();
				for (Object st : property.getMVEntries())
				{
					encUnicodeList.addItem((String)st);
				}
				writeStringList(stream, TextEncoding.getUnicode(), encUnicodeList);
				break;
			case 0x1102:
				List binList = new List();
				for (Object data : property.getMVEntries())
				{
					binList.addItem((byte[])data);
				}
				writeBinaryList(stream, binList);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	private void writeBinaryList(Stream stream, List binList)
	{
		byte[] tag = BitConverter.getBytesInt32(binList.size());
		stream.write(tag, 0, tag.length);
		for (byte[] bin : (Iterable<byte[]>)binList)
		{
			tag = BitConverter.getBytesInt32(bin.length);
			stream.write(tag, 0, tag.length);
			stream.write(bin, 0, bin.length);
			//write padding zeros
			int mod = bin.length % 4;
			while (mod != 0 && mod < 4)
			{
				stream.writeByte((byte)0);
				mod++;
			}

		}
	}

	private void writeStringList(Stream stream, TextEncoding encoding, List stringList)
	{
		byte[] tag = BitConverter.getBytesInt32(stringList.size());
		stream.write(tag, 0, tag.length);
		for (String originalStr : (Iterable<String>)stringList)
		{
			String str = originalStr;
			if (originalStr == null)
			{
				str = StringHelper.EMPTY;
			}
			byte[] data = null;
			tag = BitConverter.getBytesInt32((data = encoding.getBytes(str)).length);
			stream.write(tag, 0, tag.length);
			stream.write(data, 0, data.length);
			//write padding zeros
			int mod = data.length % 4;
			while (mod != 0 && mod < 4)
			{
				stream.writeByte((byte)0);
				mod++;
			}

		}
	}

	/// Writes the bytes.
	/// The stream.
	/// The group.
	private void writeBytes(Stream stream, PropertyGroup group)
	{
		byte[] data = group.toByteArray();
		stream.write(data, 0, data.length);
	}

	/// Writes the int16.
	/// The stream.
	/// The value.
	private void writeInt16(Stream stream, short value)
	{
		byte[] data = BitConverter.getBytesInt16(value);
		stream.write(data, 0, data.length);
		//0 padding
		stream.write(new byte[]{0,0}, 0, 2);
	}

	/// Writes the int32.
	/// The stream.
	/// The value.
	private void writeInt32(Stream stream, int value)
	{
		byte[] data = BitConverter.getBytesInt32(value);
		stream.write(data, 0, data.length);
	}

	/// Writes the int64.
	/// The stream.
	/// The value.
	private void writeInt64(Stream stream, long value)
	{
		byte[] data = BitConverter.getBytesInt64(value);
		stream.write(data, 0, data.length);
	}

	/// Writes the double.
	/// The stream.
	/// The value.
	private void writeDouble(Stream stream, double value)
	{
		byte[] data = BitConverter.getBytesDouble(value);
		stream.write(data, 0, data.length);
	}

	/// Writes the float.
	/// The stream.
	/// The value.
	private void writeFloat(Stream stream, float value)
	{
		byte[] data = BitConverter.getBytesSingle(value);
		stream.write(data, 0, data.length);
	}

	/// Writes the boolean.
	/// The stream.
	/// The value.
	private void writeBoolean(Stream stream, boolean value)
	{
		byte[] data = BitConverter.getBytesBoolean(value);
		stream.write(data, 0, data.length);
		//3 padding zeros
		stream.write(new byte[]{0,0,0}, 0, 3);
	}

	/// Writes the int16 list.
	/// The stream.
	/// The int16 list.
	private void writeInt16List(Stream stream, List int16List)
	{
		byte[] tag = BitConverter.getBytesInt32(int16List.size());
		stream.write(tag, 0, tag.length);
		for (short s : (Iterable<Short>)int16List)
		{
			writeInt16(stream, s);
		}

	}

	/// Serializes the message properties.
	/// The mapi message.
	/// The serialized data.
	private byte[] serializeProperties(MapiMessage message)
	{
		byte[] data = null;
		int count = 0;
		for (MapiProperty prop : (Iterable<MapiProperty>)message.getProperties().getValues())
		{
			if (prop.getIdentifier() >= 0x8000)
			{
				continue;
			}
			if (prop.getData() != null && prop.getData().length != 0 &&
			    (prop.getTag() != 0x10130102L ||
			        !message.getProperties().containsKey(0x10090102L)))
			{
				data = MapiPropertyUtil.concat(data, serializeProperty(prop));
				count++;
			}
		}

		//named properties
		for (MapiProperty prop : (Iterable<MapiProperty>)message.getNamedProperties().getValues())
		{
			MapiNamedProperty namedProp = (MapiNamedProperty)prop;
			if (namedProp.getData() != null && namedProp.getData().length != 0)
			{
				data = MapiPropertyUtil.concat(data,
					serializeProperty(namedProp));
				count++;
			}
		}

		data = MapiPropertyUtil.concat(BitConverter.getBytesInt32(count),
			data);
		return data;
	}

	private String bytesToString(byte[] data)
	{
		return StringHelper.replace(BitConverter.toString(data), "",
			StringHelper.EMPTY);
	}

	/// Converts the string to the byte[]
	/// The string data.
	/// Serialized string data
	private byte[] stringToBytes(String str)
	{
		return TextEncoding.getDefault().getBytes(StringHelper.concatAll(new Object[]{str, Character.valueOf('\u0000')}));
	}

	/// Serializes the date time.
	/// The time.
	/// The serialized data.
	private byte[] serializeDateTime(DateTime time)
	{
		byte[] retVal = new byte[14];
		Array.boxing(BitConverter.getBytesInt16((short)time.getYear())).copyTo(
			Array.boxing(retVal), 0);
		Array.boxing(BitConverter.getBytesInt16((short)time.getMonth())).copyTo(
			Array.boxing(retVal), 2);
		Array.boxing(BitConverter.getBytesInt16((short)time.getDay())).copyTo(
			Array.boxing(retVal), 4);
		Array.boxing(BitConverter.getBytesInt16((short)time.getHour())).copyTo(
			Array.boxing(retVal), 6);
		Array.boxing(BitConverter.getBytesInt16((short)time.getMinute())).copyTo(
			Array.boxing(retVal), 8);
		Array.boxing(BitConverter.getBytesInt16((short)time.getSecond())).copyTo(
			Array.boxing(retVal), 10);
		Array.boxing(BitConverter.getBytesInt16((short)time.getDayOfWeek())).copyTo(
			Array.boxing(retVal), 12);
		return retVal;
	}

	/// Loads the document using the specified input stream
	///Source stream
	/// if set to true the stream is read from its beginning.
	private void load(Stream source, boolean loadBody)
	{
		//Checking input data
		if (source == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		rootRecords = new List();
		attachmentRecords = new List();
		BinaryReader reader = new BinaryReader(source);
		if (header.read(reader, loadBody))
		{
			while (reader.peekChar() != -1)
			{
				addRecord(new PropertyRecord2(reader));
			}
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}
}
