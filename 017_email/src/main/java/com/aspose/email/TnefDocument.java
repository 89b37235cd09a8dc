package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

/** Represents TNEF document */
final class TnefDocument {

	/** The TNEF sig.*/
	private static final int TNEF_SIG = 0x223E9F78;

	public boolean processed = false;

	private final TnefHeader header = new TnefHeader();
	private List<TnefAttribute> topLevelAttributes;
	private List<TnefAttribute> attachmentAttributes;
	private List<List<TnefAttribute>> attachmentBlocks;

	private static final StringIndexMap oleStreamNames = new StringIndexMap("contents", "workbook", "worddocument",
			"\u0001ole10native",
			"\u0002olepres000");

	private TnefDocument() {
	}

	/**
	 * Initializes a new instance of the {@link TnefDocument} class from an Attachment
	 *
	 * @param attachment The attachment
	 * @see Attachment
	 */

	public TnefDocument(Attachment attachment) {
		try {
			MemoryStream stream = new MemoryStream();
			try {
				attachment.writeContent(stream);
				this.load(stream, true);
				this.displayName = attachment.getName();
			} finally {
				if (stream != null) {
					stream.dispose();
				}
			}
		} catch (RuntimeException x) {
			Logger.debug(x.getMessage());
		}
	}

	/**
	 * Initializes a new instance of the {@link TnefDocument} class from a stream.
	 *
	 * @param stream The stream.
	 */

	public TnefDocument(com.aspose.email.system.io.Stream stream) {
		try {
			this.load(stream, true);
		} catch (RuntimeException x) {
			Logger.debug(x.getMessage());
		}
	}

	/**
	 * Initializes a new instance of the {@link TnefDocument} class from a {@link MapiMessage} object.
	 *
	 * @param msg The message to be converted to Tnef.
	 * @see MapiMessage
	 */

	public TnefDocument(MapiMessage msg) {
		if (msg == null) {
			throw new ArgumentNullException("msg");
		}
		initFromMessage(msg);
		initAttachments(msg);
	}

	// ------------------------------

	/**
	 * Checks if attachment is of Tnef format.
	 *
	 * @param part the attachment.
	 *             Tests if {@link MimePart} is a TNEF attachment.
	 * @return True if TNEF attachment, false otherwise.
	 * @see Attachment
	 */

	public static boolean isTnefAttachment(MimePart part) {
		return StringArrayUtil.areEqual(part.getContentType().getMediaType(), "application/ms-tnef", (short) 5);
	}

	/**
	 * Extracts attachments from TNEF document.
	 *
	 * @param attachments The collection to add attachments to.
	 */

	public final void extractAttachments(AttachmentCollection attachments) {
		for (int index = 0; index < attachmentBlocks.size(); index++) {
			// We take all attributes and then construct all the values from the attributes
			List<TnefAttribute> attributes = attachmentBlocks.get_Item(index);
			Attachment attachment = new Attachment(new MemoryStream(), "");
			for (TnefAttribute attribute : attributes) {
				switch (attribute.getAttributeId()) {
					case 98320: {
						int arrayLen = Array.boxing(attribute.getData()).getLength();
						attachment.setName(CodePage.getNameEncoding().getString(attribute.getData(), 0, arrayLen - 1));
						break;
					}
					case 425999: {
						attachment.getRawStream().write(attribute.getData(), 0, Array.boxing(attribute.getData()).getLength());
						attachment.getRawStream().setPosition(0L);
						break;
					}
					case 430085: {
						ArrayList properties = parseAttributes(attribute.getData());
						byte[] data = null;
						int attachmentType = 0;
						String tempName = StringArrayUtil.EMPTY;
						String tempExtension = StringArrayUtil.EMPTY;
						for (TnefProperty property : (Iterable<TnefProperty>) properties) {
							if (property.getValues().size() <= 0) {
								continue;
							}
							switch ((int) property.getTag()) {
								case 805371934:
								case 805371935: {
									tempName = (String) property.getValues().get_Item(0);
									break;
								}
								case 922812429: {
									data = (byte[]) property.getValues().get_Item(0);
									break;
								}
								case 922812674: {
									byte[] toWrite = (byte[]) property.getValues().get_Item(0);
									attachment.getRawStream().write(toWrite, 0, Array.boxing(toWrite).getLength());
									attachment.getRawStream().setPosition(0L);
									break;
								}
								case 923009054:
								case 923009055: {
									tempExtension = (String) property.getValues().get_Item(0);
									break;
								}
								case 923074563: {
									attachmentType = (Integer) property.getValues().get_Item(0);
									break;
								}
								case 923205662:
								case 923205663: {
									attachment.setName((String) property.getValues().get_Item(0));
									break;
								}
								case 923926559: {
									attachment.setContentId((String) property.getValues().get_Item(0));
									break;
								}
								default:
									break;
							}
						}

						if (data != null && Array.boxing(data).getLength() >= 16) {
							switch (attachmentType) {
								case 5:
									// Embedded MSG
									MapiMessage msg = convertToMapiMessage(
											new TnefDocument(new MemoryStream(data, 16, Array.boxing(data).getLength() - 16)),
											false);
									MemoryStream ms = new MemoryStream();
									try {
										msg.writeMsg(ms);
										attachment.getRawStream().write(ms.toArray(), 0, (int) ms.getLength());
										if (!StringArrayUtil.endsWith(attachment.getName(), ".msg")) {
											attachment.setName(attachment.getName() + ".msg");
										}
									} finally {
										if (ms != null) {
											ms.dispose();
										}
									}
									break;

								case 6: {
									// OLE object
									StructuredStorage ss = new StructuredStorage(new MemoryStream(data, 16, Array.boxing(data).getLength() - 16));
									for (String storage : (ICollection<String>) ss.getRootStorage().getKeys()) {
										if (StringArrayUtil.isNullOrEmpty(storage)) {
											continue;
										}
										MemoryStream stream = TypeUtils.tryCast(ss.getRootStorage().get_Item(storage),
												MemoryStream.class);
										if (stream == null || stream.getLength() == 0L) {
											continue;
										}

										switch (oleStreamNames.indexOf(StringArrayUtil.toLower(storage))) {
											case 0:
												if (StringArrayUtil.isNullOrEmpty(tempExtension)) {
													tempExtension = attachment.getName();
												}
												String[] refExtension = new String[] { tempExtension };
												ContentType resContentType = resolveContentType(tempName, refExtension);
												String resFilename = refExtension[0];
												attachment.setStream(stream);
												attachment.setContentType(resContentType);
												attachment.setName(resFilename);
												break;

											case 1:
												attachment.getContentType().setMediaType("application/vnd.ms-excel");
												break;

											case 2:
												attachment.getContentType().setMediaType("application/msword");
												break;

											case 3:
												MailRtfConverter.readOlePackage(stream, attachment);
												break;

											case 4:
												if (ss.getRootStorage().contains("\u0001ole10native")) {
													MemoryStream ole10Native = TypeUtils
															.tryCast(ss.getRootStorage().get_Item("\u0001ole10native"), MemoryStream.class);
													if (ole10Native != null && ole10Native.getLength() != 0L) {
														continue;
													}
												}
												// Ole signature was not found -> treat as embedded object.
												if (!StringArrayUtil.isNullOrEmpty(tempName) && StringArrayUtil.isNullOrEmpty(attachment.getName())) {
													attachment.setName(tempName);
												}
												MailRtfConverter.readEmbeddedObject(stream, attachment);
												break;

											default:
												continue;
										}
										break;
									}
									if (attachment.getRawStream().getLength() < 1L) {
										new StructuredStorage(ss.getRootStorage()).save(attachment.getRawStream());
										attachment.getRawStream().seek(0L, 0);
									}

									break;
								}
								default:
									break;
							}
						}
						break;
					}
					default:
						break;
				}
			}
			attachment.tnefIndex = index;
			attachments.addItem(attachment);
		}
	}

	/** Gets the Rtf body.
	 *
	 * @return The Rtf body */

	public final byte[] getRtfBody() {
		for (TnefAttribute attribute : topLevelAttributes) {
			if (attribute.getAttributeId() == 430083) {
				ArrayList attributes = parseAttributes(attribute.getData());
				if (attributes != null && attributes.size() > 0) {
					for (TnefProperty property : (Iterable<TnefProperty>) attributes) {
						if ((property.getIdentifier() & 0xFFFFFFFFL) == 4105L
								&& property.getValues().size() > 0) {
							try {
								return new RtfCompressor().decompress((byte[]) property.getValues().get_Item(0));
							} catch (RuntimeException x) {
								// An undecodable body is reported as missing
								return null;
							}
						}
					}
				}
			}
		}
		return null;
	}

	public String displayName;

	/** Gets the body and its code page.
	 *
	 * @param encoding The output code-page of body text extracted from attachment
	 * @return The body text encoded by appropriate code-page. */

	public final byte[] getBodyTextWithCodePage(int[] encoding) {
		for (TnefAttribute attribute : topLevelAttributes) {
			if (attribute.getAttributeId() == 430083) {
				ArrayList attributes = parseAttributes(attribute.getData());
				byte[] body = null;
				for (TnefProperty property : (Iterable<TnefProperty>) attributes) {
					if ((property.getIdentifier() & 0xFFFFFFFFL) == 16350L
							&& property.getValues().size() > 0) {
						encoding[0] = (Integer) property.getValues().get_Item(0);
					}
					if ((property.getIdentifier() & 0xFFFFFFFFL) == 4115L
							&& property.getValues().size() > 0) {
						switch (property.getDataType()) {
							case 30:
							case 31: {
								String textBody = TypeUtils.tryCast(property.getValues().get_Item(0), String.class);
								if (textBody != null) {
									body = CodePage.getBodyEncoding().getBytes(textBody);
								}
								break;
							}
							case 258: {
								body = TypeUtils.tryCast(property.getValues().get_Item(0),
										byte[].class);
								break;
							}
							default:
								break;
						}
					}
				}
				return body;
			}
		}
		return null;
	}

	/** Writes the TNEF document to a stream.
	 *
	 * @param stream The output stream of the document as a memory stream. */

	public final void writeTo(com.aspose.email.system.io.Stream stream) {
		BinaryWriter writer = new BinaryWriter(stream);
		this.header.writeHeader(writer);
		for (TnefAttribute attribute : topLevelAttributes) {
			attribute.write(writer);
		}
		for (List<TnefAttribute> attributes : attachmentBlocks) {
			for (TnefAttribute attribute : attributes) {
				attribute.write(writer);
			}
		}
		writer.flush();
		writer.seek(0, 0);
	}

	public void updateAttachments(IGenericList<AttachmentBase> list) {
		if (list == null) {
			throw new ArgumentNullException("attachments");
		}
		List<List<TnefAttribute>> attachmentsToDelete = new List<List<TnefAttribute>>();
		for (int i = 0; i < this.attachmentBlocks.size(); i++) {
			boolean exists = false;
			for (AttachmentBase attachment : list) {
				if (attachment.tnefIndex == i) {
					exists = true;
					attachment.tnefIndex = i - attachmentsToDelete.size();
				}
			}
			if (!exists) {
				attachmentsToDelete.addItem(attachmentBlocks.get_Item(i));
			}
		}
		for (int i = 0; i < attachmentsToDelete.size(); i++) {
			this.attachmentBlocks.removeItem(attachmentsToDelete.get_Item(i));
		}
		for (AttachmentBase attachment : list) {
			if (attachment.tnefIndex != -1) {
				for (TnefAttribute attribute : this.attachmentBlocks.get_Item(attachment.tnefIndex)) {
					switch (attribute.getAttributeId()) {
						case 430085: {
							Attachment att = TypeUtils.tryCast(attachment, Attachment.class);
							if (att != null) {
								ArrayList properties = parseAttributes(attribute.getData());
								MemoryStream stream = new MemoryStream();
								try {
									BinaryWriter writer = new BinaryWriter(stream);
									writer.writeInt32(properties.size());
									for (TnefProperty property : (Iterable<TnefProperty>) properties) {
										if ((property.getIdentifier() & 0xFFFFFFFFL) == 14084L
												|| (property.getIdentifier() & 0xFFFFFFFFL) == 14087L
												|| (property.getIdentifier() & 0xFFFFFFFFL) == 12289L) {
											property.getValues().set_Item(0, att.getName());
										}
										if ((property.getTag() & 0xFFFFFFFFL) == 922812429L) {
											if (MapiMessage.isMsgStream(att.getRawStream())) {
												att.getRawStream().setPosition(0L);
												MapiMessage msg = MapiMessage.loadFromStream(att.getRawStream());
												MemoryStream msgAttachment = new MemoryStream();
												try {
													msg.writeTnef(msgAttachment);
													byte[] first = {0x07, 0x03, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xc0, 0x00, 0x00,
															0x00, 0x00, 0x00, 0x00, 0x46};
													property.getValues().set_Item(0, MapiUtils.concatBytes(first, msgAttachment.toArray()));
												} finally {
													if (msgAttachment != null) {
														msgAttachment.dispose();
													}
												}
											}
										}
										property.writeTo(writer);
									}
									writer.flush();
									attribute.setData(stream.toArray());
									writer.close();
								} finally {
									if (stream != null) {
										stream.dispose();
									}
								}
							}
							break;
						}
						case 98320: {
							if (attachment instanceof Attachment) {
								Attachment att = (Attachment) attachment;
								if (!StringArrayUtil.isNullOrEmpty(att.getName())) {
									CodePage cp = att.getCodePage();
									if (cp == null) {
										cp = CodePage.getNameEncoding();
									}
									byte[] name = cp.getBytes(att.getName());
									byte[] value = new byte[Array.boxing(name).getLength() + 1];
									ArrayCopy.copy(Array.boxing(name), 0, Array.boxing(value), 0, Array.boxing(name).getLength());
									attribute.setData(value);
								}
							}
							break;
						}
						case 425999: {
							byte[] data = new byte[(int) attachment.getRawStream().getLength()];
							attachment.getRawStream().read(data, 0, data.length);
							attribute.setData(data);
							break;
						}
						default:
							break;
					}
				}
			} else {
				int codePage = CodePage.getDefault().getCodePage();
				if (attachment instanceof LinkedResource) {
					codePage = this.attachmentBlocks.size();
				} else if (this.header.getValueAttribute() != null && this.header.getValueAttribute().getData() != null) {
					codePage = BitConverter.toInt32(this.header.getValueAttribute().getData(), 0);
				}
				MapiAttachment mapiAttachment = attachment.toMapiAttachment(this.getPreferredBodyType(), codePage, this.attachmentBlocks.size(), true);
				List<TnefAttribute> tnefAttributes = buildAttachmentAttributes(mapiAttachment);
				this.attachmentBlocks.addItem(tnefAttributes);
				attachment.tnefIndex = attachmentBlocks.size() - 1;
			}
		}
	}

	public void updateRtfBody(AlternateViewCollection alternateViews) {
		if (alternateViews == null) {
			throw new ArgumentNullException("views");
		}
		byte[] rtfBody = null;
		String mediaType = "text/rtf";
		for (AlternateView view : alternateViews) {
			if (mediaType.equals(view.getContentType().getMediaType())) {
				rtfBody = new byte[(int) view.getRawStream().getLength()];
				view.getRawStream().read(rtfBody, 0, Array.boxing(rtfBody).getLength());
			}
		}
		if (rtfBody != null) {
			for (TnefAttribute attribute : this.topLevelAttributes) {
				switch (attribute.getAttributeId()) {
					case 430083: {
						ArrayList properties = parseAttributes(attribute.getData());
						MemoryStream stream = new MemoryStream();
						try {
							BinaryWriter writer = new BinaryWriter(stream);
							writer.writeInt32(properties.size());
							for (TnefProperty property : (Iterable<TnefProperty>) properties) {
								if ((property.getIdentifier() & 0xFFFFFFFFL) == 4105L && property.getValues().size() > 0) {
									property.getValues().set_Item(0, new RtfCompressor().compress(rtfBody));
								}
								property.writeTo(writer);
							}
							writer.flush();
							attribute.setData(stream.toArray());
							writer.close();
						} finally {
							if (stream != null) {
								stream.dispose();
							}
						}
						break;
					}
					default:
						break;
				}
			}
		}
	}

	MapiMessage toMapiMessage() {
		return convertToMapiMessage(this, true);
	}

	/** Returns 1 when the message properties favour Unicode strings, 0 when they favour ANSI strings.
	 *
	 * @return The preferred body type. */

	int getPreferredBodyType() {
		int rtf = 0;
		int plain = 0;
		for (TnefAttribute attribute : topLevelAttributes) {
			if (attribute.getAttributeId() == 430083) {
				ArrayList attributes = parseAttributes(attribute.getData());
				if (attributes != null && attributes.size() > 0) {
					for (TnefProperty property : (Iterable<TnefProperty>) attributes) {
						if (property.getTag() == 873267203L
								&& (property.toMapiProperty().getLong() & 0x40000L) == 0x40000L) {
							return 1;
						}

						if (property.getDataType() == 31) {
							rtf++;
						} else if (property.getDataType() == 30) {
							plain++;
						}
					}
					if ((rtf > 0 && plain == 0) || rtf > plain) {
						return 1;
					}
					if ((rtf == 0 && plain > 0) || rtf < plain) {
						return 0;
					}
				}
			}
		}
		return 1;
	}

	private static TnefDocument readTnef(com.aspose.email.system.io.Stream stream) {
		TnefDocument document = new TnefDocument();
		try {
			document.load(stream, false);
			return document;
		} catch (RuntimeException x) {
			Logger.debug(x.getMessage());
			return document;
		}
	}

	private static ArrayList parseAttributes(byte[] buffer) {
		ArrayList attributes = new ArrayList();
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer));
		try {
			while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
				long count = reader.readUInt32();
				while ((count & 0xFFFFFFFFL) > 0L) {
					attributes.addItem(new TnefProperty(reader));
					count--;
				}
			}
		} catch (RuntimeException x) {
			Logger.debug(x.getMessage());
		} finally {
			reader.close();
		}
		return attributes;
	}

	private static MapiAttachment buildMapiAttachment(IGenericEnumerable<TnefAttribute> att, MapiMessage msg) {
		if (att == null) {
			throw new ArgumentNullException("attributes");
		}

		MapiAttachment attachment = new MapiAttachment();

		for (TnefAttribute attribute : att) {
			switch (attribute.getAttributeId()) {
				case 425999: {
					MapiProperty binary = new MapiProperty(922812674L, MapiProperty.signedKind, attribute.getData());
					attachment.setProperty(binary, MapiProperty.signedKind, 922812674L);
					attachment.getPropertyStream().getProperties()
							.add(922812674L,
									MapiProperty.ofInt64(922812674L, Array.boxing(binary.getData()).getLength(), 50391043L));
					break;
				}
				case 430085: {
					ArrayList properties = parseAttributes(attribute.getData());
					for (TnefProperty property : (Iterable<TnefProperty>) properties) {
						MapiProperty realProperty = property.toMapiProperty();
						if (msg != null && msg.getNamedPropertyMapping() != null && realProperty.isNamed()) {
							realProperty.setTag(msg.getNamedPropertyMapping()
									.getNextAvailablePropertyId(realProperty.getDataType()));
							if (!StringArrayUtil.isNullOrEmpty(property.getNameString())) {
								msg.getNamedPropertyMapping()
										.addMappingByName(realProperty, property.getNameString(), property.getGuid().toUUID());
							} else if (property.getNameHash() != 0L) {
								msg.getNamedPropertyMapping().addMappingById(realProperty, property.getNameHash(), property.getGuid().toUUID());
							}
						}

						switch (property.getDataType()) {
							case 13: {
								if (realProperty.getData() == null || Array.boxing(realProperty.getData()).getLength() < 16) {
									break;
								}
								byte[] guidData = new byte[16];
								ArrayCopy.copy(Array.boxing(realProperty.getData()), 0, Array.boxing(guidData), 0,
										Array.boxing(guidData).getLength());
								Guid aspGuid = new Guid(guidData);

								if (Guid.areEqual(aspGuid, new Guid("{00020307-0000-0000-c000-000000000046}"))) {
									// Embedded message stored as TNEF after the 16-byte class id
									MapiMessage mapiMessage = convertToMapiMessage(
											readTnef(new MemoryStream(realProperty.getData(), 16, Array.boxing(realProperty.getData()).getLength() - 16)),
											true);
									MemoryStream mapiStream = new MemoryStream();
									try {
										mapiMessage.writeMsg(mapiStream);
										MapiObjectProperty objectProperty = new MapiObjectProperty(property.getTag() & 0xFFFFFFFFL);
										objectProperty.setDataCopy(mapiStream.toArray());

										for (MapiProperty temp : (ICollection<MapiProperty>) mapiMessage.getProperties().getValues()) {
											objectProperty.getProperties().add(temp.getTag(), temp);
										}

										objectProperty.getProperties()
												.add(235405315L, MapiProperty.ofInt32(235405315L, mapiMessage.estimateSize()));
										objectProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
										attachment.setProperty(objectProperty, 6L, property.getTag() & 0xFFFFFFFFL);
										attachment.getPropertyStream().getProperties()
												.add(property.getTag() & 0xFFFFFFFFL,
														MapiProperty.ofInt64(property.getTag() & 0xFFFFFFFFL,
																4294967295L, 16777216L));
									} finally {
										if (mapiStream != null) {
											mapiStream.dispose();
										}
									}
									break;
								}
								if (Guid.areEqual(new Guid(guidData), new Guid("{0000000b-0000-0000-c000-000000000046}"))) {
									// OLE storage after the 16-byte class id
									MapiObjectProperty objectProperty = new MapiObjectProperty(property.getTag() & 0xFFFFFFFFL);
									byte[] oleDocumentData = new byte[Array.boxing(realProperty.getData()).getLength() - 16];
									ArrayCopy.copy(Array.boxing(realProperty.getData()), 16, Array.boxing(oleDocumentData), 0,
											Array.boxing(oleDocumentData).getLength());
									objectProperty.setDataCopy(oleDocumentData);
									long objectPropertyTag = 0L;
									StructuredStorage stg = new StructuredStorage(new MemoryStream(oleDocumentData));
									for (String st : (ICollection<String>) stg.getRootStorage().getKeys()) {
										if (stg.getRootStorage().get_Item(st) instanceof MemoryStream) {
											byte[] streamData = ((MemoryStream) stg.getRootStorage().get_Item(st)).toArray();

											MapiProperty oleDocumentProperty = new MapiProperty(st, objectPropertyTag,
													6L, streamData);
											objectProperty.getProperties().add(objectPropertyTag, oleDocumentProperty);
											objectPropertyTag += 1L;
										}
									}

									objectProperty.setOleDocumentFormat(new OleDocumentFormat(stg.getRootStorage().getClassId().toUUID()));
									attachment.setProperty(objectProperty, 6L, property.getTag() & 0xFFFFFFFFL);
									attachment.getPropertyStream().getProperties()
											.add(property.getTag() & 0xFFFFFFFFL,
													MapiProperty.ofInt64(property.getTag() & 0xFFFFFFFFL, 4294967295L,
															67108864L));
								}
								break;
							}
							case 30:
								attachment.setProperty(realProperty, MapiProperty.signedKind, property.getTag() & 0xFFFFFFFFL);
								attachment.getPropertyStream().getProperties()
										.add(property.getTag() & 0xFFFFFFFFL,
												MapiProperty.ofInt32(property.getTag() & 0xFFFFFFFFL,
														Array.boxing(realProperty.getData()).getLength() + 1));
								break;
							case 31:
								attachment.setProperty(realProperty);
								break;
							case 258:
								attachment.setProperty(realProperty, MapiProperty.signedKind, property.getTag() & 0xFFFFFFFFL);
								attachment.getPropertyStream().getProperties()
										.add(property.getTag() & 0xFFFFFFFFL,
												MapiProperty.ofInt64(property.getTag() & 0xFFFFFFFFL,
														Array.boxing(realProperty.getData()).getLength(), 50391043L));
								break;
							default:
								attachment.getPropertyStream().getProperties().add(property.getTag() & 0xFFFFFFFFL, realProperty);
								break;
						}
					}
					break;
				}
				default:
					break;
			}
		}
		return attachment;
	}
	// ------------------------------

	private static MapiMessage convertToMapiMessage(TnefDocument doc, boolean writeTnefProperties) {
		if (doc == null) {
			throw new ArgumentNullException("tnef");
		}
		MapiMessage message = doc.buildMapiMessage(writeTnefProperties);
		MapiAttachmentCollection mapiAttachmentCollection = new MapiAttachmentCollection(message);
		for (List<TnefAttribute> attr : doc.attachmentBlocks) {
			mapiAttachmentCollection.addMapiAttachment(buildMapiAttachment(attr, message));
		}
		int index = 0;
		for (MapiAttachment currentAttachment : mapiAttachmentCollection) {
			currentAttachment.getPropertyStream().getProperties().add(237043715L, MapiProperty.ofInt32(237043715L, index));
			message.getAttachments().addMapiAttachment(currentAttachment);
			index++;
		}
		return message;
	}

	private static ContentType resolveContentType(String extensionName, String[] fileName) {
		String type = "application/octet-stream";
		String extension = "";
		if (StringArrayUtil.contains(StringArrayUtil.toLower(extensionName), "acrobat")) {
			type = "application/pdf";
			extension = ".pdf";
		} else if (StringArrayUtil.contains(StringArrayUtil.toLower(extensionName), "picture")) {
			type = "image/jpeg";
			extension = ".jpg";
		}

		if (!StringArrayUtil.isNullOrEmpty(extension) && !StringArrayUtil.isNullOrEmpty(fileName[0])
				&& !StringArrayUtil.endsWithComparison(fileName[0], extension, (short) 5)) {
			// If attachment's name does not contains extension it will be added.
			// For example: "Attach0001" + ".jpg" = "Attach0001.jpg"
			fileName[0] = StringArrayUtil.concat(fileName[0], extension);
		}

		return new ContentType(StringArrayUtil.isNullOrEmpty(fileName[0]) ? type
				: StringArrayUtil.format("{0}; name=\"{1}\"", new Object[] {type, fileName[0]}));
	}

	private MapiMessage buildMapiMessage(boolean addTnefProperties) {
		if (this.topLevelAttributes == null) {
			return new MapiMessage();
		}

		Dictionary<TnefProperty, MapiProperty> namedProperties = new Dictionary<TnefProperty, MapiProperty>();
		MapiPropertyCollection properties = new MapiPropertyCollection();
		Iterable<MapiRecipient> mapiRecipient = null;

		Boolean isUnicode = null;
		byte[] subject = null;
		byte[] rtfBody = null;
		byte[] htmlBody = null;

		for (TnefAttribute attribute : this.topLevelAttributes) {
			switch (attribute.getAttributeId()) {
				case 98308:
					subject = attribute.getData();
					break;
				case 163852:
					htmlBody = attribute.getData();
					break;
				case 430083:
					ArrayList attributes = parseAttributes(attribute.getData());
					for (TnefProperty property : (Iterable<TnefProperty>) attributes) {
						if (isUnicode == null) {
							if (property.getDataType() == 31 || property.getDataType() == 4127) {
								isUnicode = true;
							}
							if (property.getDataType() == 30 || property.getDataType() == 4126) {
								isUnicode = false;
							}
						}
						if (isUnicode != null && !isUnicode && property.getDataType() == 31) {
							continue;
						}
						MapiProperty mapiProperty = property.toMapiProperty();
						if (mapiProperty != null) {
							if (mapiProperty.isNamed()) {
								namedProperties.addItem(property, mapiProperty);
							} else {
								properties.add(property.getTag() & 0xFFFFFFFFL, mapiProperty);
							}
						}
						if ((property.getIdentifier() & 0xFFFFFFFFL) == 4105L
								&& property.getValues().size() > 0) {
							rtfBody = new RtfCompressor().decompress((byte[]) property.getValues().get_Item(0));
						}
					}
					properties
							.add(873267203L, MapiProperty.ofInt64(873267203L, (isUnicode != null && isUnicode) ? 265849 : 134777, 0L));
					break;
				case 430084:
					mapiRecipient = (Iterable<MapiRecipient>) MapiRecipientParser.parseRecipients(attribute.getData());
					break;
				default:
					break;
			}
		}

		if (addTnefProperties && htmlBody != null && Array.boxing(htmlBody).getLength() > 0) {
			if (isUnicode != null && isUnicode) {
				properties.add(268435487L, new MapiProperty(268435487L, htmlBody));
			} else {
				properties.add(268435486L, new MapiProperty(268435486L, htmlBody));
			}
		}
		MapiMessage resultMessage = MapiMessage.fromProperties(properties);

		if (resultMessage.isStoreUnicodeOk() && !resultMessage.getProperties().contains(1703967L)) {
			resultMessage.setProperty(
					new MapiProperty(1703967L, CodePage.getUnicode().getBytes("IPM.Note")));
		} else if (!resultMessage.isStoreUnicodeOk() && !resultMessage.getProperties().contains(1703966L)) {
			resultMessage.setProperty(
					new MapiProperty(1703966L, CodePage.getDefault().getBytes("IPM.Note")));
		}

		if (resultMessage.getNamedPropertyMapping() != null) {
			for (TnefProperty property : namedProperties.getKeys()) {
				MapiProperty mapiProperty = namedProperties.get_Item(property);

				if (!StringArrayUtil.isNullOrEmpty(property.getNameString())) {
					resultMessage.addNamedPropertyByName(property.getDataType(), mapiProperty.getData(), property.getNameString(),
							property.getGuid().toUUID());
				} else if (property.getNameHash() != 0L) {
					resultMessage.addNamedPropertyByTag(property.getDataType(), mapiProperty.getData(), property.getNameHash(),
							property.getGuid().toUUID());
				}
			}
		}

		if (mapiRecipient != null) {
			for (MapiRecipient recipient : mapiRecipient) {
				resultMessage.getRecipients().addMapiRecipient(recipient);
			}
		}
		if (addTnefProperties) {
			CodePage codepage = CodePage.getDefault();
			if (this.header.getValueAttribute() != null && this.header.getValueAttribute().getData() != null && Array.boxing(this.header.getValueAttribute().getData()).getLength() > 3) {
				int codepageNumber = BitConverter.toInt32(this.header.getValueAttribute().getData(), 0);
				try {
					codepage = CodePage.forCodePage(codepageNumber);
				} catch (ArgumentOutOfRangeException x) {
					codepage = CodePage.getDefault();
				} catch (ArgumentException | UnsupportedOperationException x) {
					codepage = CodePage.getDefault();
				}
			}

			if (StringArrayUtil.isNullOrEmpty(resultMessage.getSubject())
					&& subject != null
					&& Array.boxing(subject).getLength() > 0) {
				resultMessage.setSubject(codepage.decode(subject));
			}
			if (rtfBody != null && Array.boxing(rtfBody).getLength() > 0) {
				resultMessage.setBodyRtf(codepage.decode(rtfBody));
			}
		}
		return resultMessage;
	}

	private void processAttribute(TnefAttribute attribute) {
		switch (attribute.getLevel()) {
			case 0x01:
				this.topLevelAttributes.addItem(attribute);
				break;

			case 0x02:
				if (attribute.getAttributeId() == 430082) {
					this.attachmentAttributes.clear();
					this.attachmentBlocks.addItem(new List<TnefAttribute>());
				}
				this.attachmentAttributes.addItem(attribute);
				this.attachmentBlocks.get_Item(this.attachmentBlocks.size() - 1).addItem(attribute);
				break;

			default:
				break;
		}
	}

	private void initFromMessage(MapiMessage msg) {
		if (msg == null) {
			throw new ArgumentNullException("msg");
		}
		this.topLevelAttributes = new List<TnefAttribute>();
		this.topLevelAttributes.addItem(new TnefAttribute(561158, 0x01, BitConverter.int32ToBytes(0x00010000)));
		this.topLevelAttributes.addItem(new TnefAttribute(430087, 0x01, BitConverter.int64ToBytes((long) msg.storeSupportMask)));
		if ("IPM.Note".equals(msg.getMessageClass())) {
			this.topLevelAttributes.addItem(new TnefAttribute(491528, 0x01, this.encodeString("IPM.Microsoft Mail.Note")));
		}

		Integer messageClassId = 3 - msg.getPropertyInt32(1507331L).intValue();
		if (messageClassId == null) {
			messageClassId = 1;
		}

		byte[] messageClassIdProperty = msg.getProperties().contains(1507331L) ? BitConverter.int16ToBytes(messageClassId.shortValue())
				: BitConverter.int16ToBytes((short) 2);
		this.topLevelAttributes.addItem(new TnefAttribute(294925, 0x01, messageClassIdProperty));
		if (!StringArrayUtil.isNullOrEmpty(msg.getSubject())) {
			this.topLevelAttributes.addItem(new TnefAttribute(98308, 0x01, this.encodeString(msg.getSubject())));
		}
		this.topLevelAttributes
				.addItem(new TnefAttribute(229381, 0x01, this.encodeDateTime(msg.readClientSubmitTime().Clone())));
		if (msg.getProperties().contains(805830720L)) {
			DateTime deliveryDate = msg.getDateTimeProperty(805830720L);
			if (deliveryDate == null) {
				deliveryDate = DateTime.MinValue.Clone();
			}
			this.topLevelAttributes.addItem(new TnefAttribute(229408, 0x01, this.encodeDateTime(deliveryDate.Clone())));
		}
		if (msg.getProperties().contains(806027522L)) {
			String senger = this.toGuidString(msg.getPropertyBytes(806027522L));
			topLevelAttributes.addItem(new TnefAttribute(98313, 0x01, encodeString(senger)));
		}
		// add this attribute the last
		this.topLevelAttributes.addItem(new TnefAttribute(430083, 0x01, this.serializeMessageProperties(msg)));
	}

	private void initAttachments(MapiMessage msg) {
		if (msg == null) {
			throw new ArgumentNullException("msg");
		}
		this.attachmentBlocks = new List<List<TnefAttribute>>();
		for (MapiAttachment attachment : msg.getAttachments()) {
			this.attachmentBlocks.addItem(buildAttachmentAttributes(attachment));
		}
	}

	private List<TnefAttribute> buildAttachmentAttributes(MapiAttachment att) {
		if (att == null) {
			throw new ArgumentNullException("att");
		}

		List<TnefAttribute> attrs = new List<TnefAttribute>();
		byte[] renderingValue = new byte[14];

		Array.boxing(BitConverter.int16ToBytes((short) 1)).copyTo(Array.boxing(renderingValue), 0);
		Array.boxing(BitConverter.int32ToBytes(-1)).copyTo(Array.boxing(renderingValue), 2);

		attrs.addItem(new TnefAttribute(430082, 0x02, renderingValue));

		if (att.getBinaryData() != null) {
			attrs.addItem(new TnefAttribute(425999, 0x02, att.getBinaryData()));
		}
		if (!StringArrayUtil.isNullOrEmpty(att.getLongFileName())) {
			attrs.addItem(new TnefAttribute(98320, 0x02, this.encodeString(att.getLongFileName())));
		} else if (!StringArrayUtil.isNullOrEmpty(att.getFileName())) {
			attrs.addItem(new TnefAttribute(98320, 0x02, this.encodeString(att.getFileName())));
		}
		if (att.getProperties().contains(923336962L)) {
			attrs.addItem(new TnefAttribute(426001, 0x02, att.getPropertyBytes(923336962L)));
		}
		if (att.getProperties().contains(805765184L)) {
			DateTime aspDateTime = att.getDateTimeProperty(805765184L);
			if (aspDateTime == null) {
				aspDateTime = DateTime.MinValue.Clone();
			}
			attrs.addItem(new TnefAttribute(229394, 0x02, this.encodeDateTime(aspDateTime.Clone())));
		}
		if (att.getProperties().contains(805830720L)) {
			DateTime aspDateTime = att.getDateTimeProperty(805830720L);
			if (aspDateTime == null) {
				aspDateTime = DateTime.MinValue.Clone();
			}
			attrs.addItem(new TnefAttribute(229395, 0x02, this.encodeDateTime(aspDateTime.Clone())));
		}
		if (att.getProperties().contains(923533342L)) {
			attrs.addItem(new TnefAttribute(430081, 0x02, this.encodeString(att.getPropertyString(923533342L))));
		}

		attrs.addItem(new TnefAttribute(430085, 0x02, this.serializeAttachmentProperties(att)));
		return attrs;
	}

	private byte[] serializeProperty(MapiProperty prop) {
		if (prop == null) {
			throw new ArgumentNullException("property");
		}

		TnefProperty property = new TnefProperty(prop);
		MemoryStream stream = new MemoryStream();
		try {
			BinaryWriter writer = new BinaryWriter(stream);
			property.writeTo(writer);
			writer.flush();
			return stream.toArray();
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	private byte[] serializeAttachmentProperties(MapiAttachment att) {
		byte[] result = null;
		int count = 0;
		for (MapiProperty prop : (ICollection<MapiProperty>) att.getProperties().getValues()) {
			if (prop.getIdentifier() < 32768L && prop.getData() != null && Array.boxing(prop.getData()).getLength() != 0
					&& prop.getTag() != 922812674L) {
				result = MapiUtils.concatBytes(result, this.serializeProperty(prop));
				count++;
			}
		}
		return MapiUtils.concatBytes(BitConverter.int32ToBytes(count), result);
	}

	private byte[] serializeMessageProperties(MapiMessage msg) {
		byte[] result = null;
		int count = 0;
		for (MapiProperty prop : (ICollection<MapiProperty>) msg.getProperties().getValues()) {
			if (prop.getIdentifier() < 32768L && prop.getData() != null && Array.boxing(prop.getData()).getLength() != 0
					&& prop.getTag() != 269025310L) {
				result = MapiUtils.concatBytes(result, this.serializeProperty(prop));
				count++;
			}
		}
		for (MapiNamedProperty prop : (ICollection<MapiNamedProperty>) msg.getNamedProperties().getValues()) {
			if (prop.getData() == null || Array.boxing(prop.getData()).getLength() == 0) {
				continue;
			}
			result = MapiUtils.concatBytes(result, this.serializeProperty(prop));
			count++;
		}
		return MapiUtils.concatBytes(BitConverter.int32ToBytes(count), result);
	}

	private String toGuidString(byte[] data) {
		return StringArrayUtil.replace(BitConverter.toHexString(data), "-", StringArrayUtil.EMPTY);
	}

	/** Encodes value as string to byte array. Always writes trailing null to the end of string.
	 *
	 * @param value The string value.
	 * @return Encoded string. */

	private byte[] encodeString(String value) {
		return CodePage.getDefault().getBytes(StringArrayUtil.concatAll(new Object[] {value, Character.valueOf('\0')}));
	}

	/** Encodes {@link DateTime} object to byte array.
	 *
	 * @param value The date time value.
	 * @return Encoded date time object. */

	private byte[] encodeDateTime(DateTime value) {
		byte[] bytes = new byte[14];
		Array.boxing(BitConverter.int16ToBytes((short) value.getYear())).copyTo(Array.boxing(bytes), 0);
		Array.boxing(BitConverter.int16ToBytes((short) value.getMonth())).copyTo(Array.boxing(bytes), 2);
		Array.boxing(BitConverter.int16ToBytes((short) value.getDay())).copyTo(Array.boxing(bytes), 4);
		Array.boxing(BitConverter.int16ToBytes((short) value.getHour())).copyTo(Array.boxing(bytes), 6);
		Array.boxing(BitConverter.int16ToBytes((short) value.getMinute())).copyTo(Array.boxing(bytes), 8);
		Array.boxing(BitConverter.int16ToBytes((short) value.getSecond())).copyTo(Array.boxing(bytes), 10);
		Array.boxing(BitConverter.int16ToBytes((short) value.getDayOfWeek())).copyTo(Array.boxing(bytes), 12);
		return bytes;
	}

	private void load(com.aspose.email.system.io.Stream stream, boolean skipHeader) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		this.topLevelAttributes = new List<TnefAttribute>();
		this.attachmentAttributes = new List<TnefAttribute>();
		this.attachmentBlocks = new List<List<TnefAttribute>>();

		try {
			BinaryReader reader = new BinaryReader(stream);
			try {
				if (!this.header.readHeader(reader, skipHeader)) {
					throw new InvalidOperationException("The Attachment is not in a TNEF format");
				}

				while (reader.peekChar() != -1) {
					TnefAttribute attribute = new TnefAttribute(reader);
					this.processAttribute(attribute);
				}
			} finally {
				if (reader != null) {
					reader.dispose();
				}
			}
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
	}

	// ------------------------------
	/** The TNEF attribute header class. */

	private static class TnefHeader

	{
		private TnefAttribute keyAttribute;
		private TnefAttribute valueAttribute;

		/** Gets the value attribute.
		 *
		 * @return The value attribute. */

		TnefAttribute getValueAttribute() {
			return valueAttribute;
		}

		/** Reads the TNEF header from a stream reader.
		 *
		 * @param reader The stream reader.
		 * @param first  Whether to seek to the beginning of the stream before reading.
		 * @return True if attachment is a TNEF document
		 * @see BinaryReader */

		public boolean readHeader(BinaryReader reader, boolean first) {
			if (first) {
				reader.getBaseStream().seek(0L, 0);
			}
			if (reader.readInt32() != TNEF_SIG) {
				return false;
			}
			reader.readUInt16();

			this.keyAttribute = new TnefAttribute(reader);
			this.valueAttribute = new TnefAttribute(reader);
			return true;
		}

		/** Writes the TNEF header to a stream writer.
		 *
		 * @param writer The stream writer. */

		public void writeHeader(BinaryWriter writer) {
			writer.seek(0, 0);
			writer.writeInt32(TNEF_SIG);

			writer.writeUInt16(0);

			if (this.keyAttribute != null && this.valueAttribute != null) {
				this.keyAttribute.write(writer);
				this.valueAttribute.write(writer);
			}
		}
	}
}
