package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.common.ConvertHelper;
import com.aspose.email.internal.common.Int16Helper;
import com.aspose.email.internal.common.Int32Helper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.UInt32Helper;
import com.aspose.email.internal.contacts.ContactContext;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class MapiContactExporter 
{
	protected int kind = 0;
	protected Contact contact;
	
	private ContactContext contactMapper;
	
	// Maps (field name, group) pairs to MAPI property tags
	private static final Dictionary<StringPairKey, Long> keyIds = new Dictionary<StringPairKey, Long>();
	
	private static final KeywordLookup categoryCodes;

	// Builds MAPI properties from the given fields; known tags first, then the special cases below
	private MapiPropertyCollection toMapiProperties(Iterable iterable)
	{
		MapiPropertyCollection collection = new MapiPropertyCollection();
		for (NamedField field : (Iterable<NamedField>) iterable) {
			if (!tryAddKnownProperty(field, collection)) {
				switch (categoryCodes.lookup(StringHelper.toUpper(field.getGroup()))) {
					case 241:
						switch (categoryCodes.lookup(StringHelper.toUpper(field.getName()))) {
							case 245:
								if (!EncodedStrings.decode(new byte[]{})
										.equals(StringHelper.toUpper(field.getValue())) && !EncodedStrings.decode(new byte[]{})
										.equals(StringHelper.toUpper(field.getValue()))) {
									throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
								}
								continue;
							default:
								continue;
						}
					case 243:
						{
							String value = FieldValueDecoder.decode(field.getValue());
							long tag;
							MapiProperty property;
							switch (categoryCodes.lookup(StringHelper.toUpper(field.getName()))) {
								case 247:
								case 248:
								case 249:
									{
										MailAddressCollection addresses;
										(addresses = new MailAddressCollection()).parse(value);
										if (addresses.size() != 0) {
											MailAddress address = (MailAddress) addresses.get_Item(0);
											// The sixth character of the field name selects the e-mail slot
											switch (field.getName().charAt(5)) {
												case '1':
													tag = 2156068894L;
													break;
												case '2':
													tag = 2157117470L;
													break;
												default:
													tag = 2158166046L;
													break;
											}
											property = new MapiProperty(tag,
													TextEncoding.getDefault().getBytes(address.getAddress()));
											break;
										}
										continue;
									}
								case 251:
									{
										long[] parsed = {0L};
										int failed = !UInt32Helper.tryParse(value, parsed) ? 1 : 0;
										long code = parsed[0];
										if (failed == 0) {
											switch ((int) code) {
												case 0:
													break;
												case 1:
													code = 32791L;
													break;
												case 3:
													code = 14870L;
													break;
												case 4:
													code = 32793L;
													break;
												case 5:
													code = 32792L;
													break;
												case 6:
													code = 32816L;
													break;
												case 7:
													code = 32820L;
													break;
												case 8:
													code = 32818L;
													break;
												case 10:
													code = 32821L;
													break;
												case 11:
													code = 32819L;
													break;
												case 12:
													code = 32817L;
													break;
												default:
													code = 4294967293L;
													break;
											}
											byte[] bs = new byte[8];
											Array.boxing(BitConverter.getBytesUInt32(code)).copyTo(Array.boxing(bs), 0);
											tag = 2147876867L;
											property = new MapiProperty(2147876867L, bs);
											break;
										}
										continue;
									}
								default:
									continue;
							}
							collection.add(tag, property);
							continue;
						}
					default:
						continue;
				}
			}
		}
		return collection;
	}

	private int translateCode(int code)
	{
		switch (code) {
			case 0:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 8:
				return 4;
			case 11:
				return 0;
			default:
				return -1;
		}
	}

	private MapiAttachment toMapiAttachment(Attachment attachment, int index)
	{
		MemoryStream stream = new MemoryStream();
		attachment.save(stream);
		byte[] bs = stream.toArray();
		TextEncoding encoding;
		if ((encoding = attachment.getTextEncoding()) == null) {
			encoding = TextEncoding.getDefault();
		}
		TextEncoding nameEncoding = encoding;
		int unicodeFlag = 0;
		int codePage = 0;
		if (StringHelper.areEqual(nameEncoding.getWebName(), TextEncoding.getUnicode().getWebName())) {
			unicodeFlag = 1;
		} else if (!StringHelper.areEqual(nameEncoding.getWebName(), TextEncoding.getDefault().getWebName())) {
			codePage = nameEncoding.getCodePage();
		}
		MapiAttachment mapiAttachment = new MapiAttachment(attachment.getName(), bs, index, unicodeFlag, true, codePage);
		if (attachment.getContentType() != null
				&& !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
			mapiAttachment.setStringProperty(923664414L, attachment.getContentType().getMediaType(), unicodeFlag);
		}
		String headerValue;
		String trimmed;
		if (!StringHelper.isNullOrEmpty(headerValue = attachment.mimePart.getHeaders().get_Item(KnownStrings.get(5)))
				&& (trimmed = StringHelper.trimEnd(StringHelper.trimStart(headerValue, new char[]{}),
				new char[]{})).length() > 0) {
			mapiAttachment.setStringProperty(923926558L, trimmed, unicodeFlag);
			mapiAttachment.setLongProperty(924057603L, 4L);
		}
		mapiAttachment.setLongProperty(236978179L, mapiAttachment.getIndex() + 4);
		return mapiAttachment;
	}

	// Adds the field as a typed MAPI property when its (name, group) pair has a known tag
	private boolean tryAddKnownProperty(NamedField field, MapiPropertyCollection collection)
	{
		StringPairKey key = new StringPairKey(field.getName(), field.getGroup());
		if (keyIds.containsKey(key)) {
			long tag = ConvertHelper.toUInt32(keyIds.get_Item(key));
			String value = FieldValueDecoder.decode(field.getValue());
			MapiProperty property;
			// The low word of the tag holds the property type
			switch ((int) tag & 0xffff) {
				case 2:
				case 11:
					{
						short[] shorts = {0};
						int failed = !Int16Helper.tryParse(value, shorts) ? 1 : 0;
						short shortValue = shorts[0];
						if (failed != 0) {
							return false;
						}
						byte[] bs = new byte[8];
						Array.boxing(BitConverter.getBytesInt16(shortValue)).copyTo(Array.boxing(bs), 0);
						property = new MapiProperty(tag, bs);
						break;
					}
				case 3:
					{
						int[] ints = {0};
						int failed = !Int32Helper.tryParse(value, ints) ? 1 : 0;
						int intValue = ints[0];
						if (failed != 0) {
							return false;
						}
						byte[] bs = new byte[8];
						Array.boxing(BitConverter.getBytesInt32(intValue)).copyTo(Array.boxing(bs), 0);
						property = new MapiProperty(tag, bs);
						break;
					}
				case 30:
				case 4126:
					property = new MapiProperty(tag, TextEncoding.getDefault().getBytes(value));
					break;
				case 64:
					{
						DateTime time = new DateTime();
						DateTime[] times = {time};
						int failed = !DateTime.tryParse(value, times) ? 1 : 0;
						times[0].CloneTo(time);
						if (failed != 0) {
							return false;
						}
						property = MapiProperty.fromDateTime(tag, time.Clone());
						break;
					}
				default:
					return false;
			}
			collection.add(tag, property);
			return true;
		}
		return false;
	}

	private ContactCard toContactCard(MapiContact mapiContact)
	{
		ContactCard card = new ContactCard();
		if (mapiContact.getNameInfo() != null) {
			mapiContact.getNameInfo().exportTo(card);
		}
		if (mapiContact.getPersonalInfo() != null) {
			mapiContact.getPersonalInfo().exportTo(card);
		}
		if (mapiContact.getProfessionalInfo() != null) {
			mapiContact.getProfessionalInfo().exportTo(card);
		}
		if (mapiContact.getTelephones() != null) {
			mapiContact.getTelephones().exportTo(card);
		}
		if (mapiContact.getElectronicAddresses() != null) {
			mapiContact.getElectronicAddresses().exportTo(card);
		}
		if (mapiContact.getPhysicalAddresses() != null) {
			String officeLocation = mapiContact.getProfessionalInfo() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getOfficeLocation())
					? mapiContact.getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
			mapiContact.getPhysicalAddresses().exportTo(card, officeLocation);
		}
		if (mapiContact.getEvents() != null) {
			mapiContact.getEvents().exportTo(card);
		}
		if (mapiContact.getOtherFields() != null) {
			mapiContact.getOtherFields().exportTo(card);
		}
		if (mapiContact.getPhoto() != null) {
			mapiContact.getPhoto().exportTo(card);
		}
		if (!StringHelper.isNullOrEmpty(mapiContact.getBody())) {
			ContactCardProperty cardProperty;
			(cardProperty = new ContactCardProperty()).setName(EncodedStrings.decode(new byte[]{}));
			cardProperty.setEncodingType(0);
			cardProperty.setValue(mapiContact.getBody());
			card.addProperty(EncodedStrings.decode(new byte[]{}), cardProperty);
		}
		if (!StringHelper.isNullOrEmpty(mapiContact.getSubject()) && !card.containsProperty("")) {
			ContactCardProperty cardProperty;
			(cardProperty = new ContactCardProperty()).setName("");
			cardProperty.setValue(mapiContact.getSubject());
			card.addProperty("", cardProperty);
		}
		MapiProperty property;
		if (mapiContact.getProperties() != null && mapiContact.getProperties().containsKey(980422914L)
				&& (property = mapiContact.getProperties().get_Item(980422914L)).getMVEntries().size() > 0) {
			for (byte[] entry : (Iterable<byte[]>) property.getMVEntries()) {
				byte[] data = null;
				int blockLength;
				// Each entry is a sequence of blocks: 2-byte type, 2-byte length (header included), payload
				for (int i = 0; i < entry.length - 4; i += blockLength & 0xffff) {
					int blockType = BitConverter.toUInt16(entry, i);
					blockLength = BitConverter.toUInt16(entry, i + 2);
					if ((blockLength & 0xffff) < 4 || i + (blockLength & 0xffff) > entry.length) {
						break;
					}
					if ((blockType & 0xffff) == 3) {
						data = new byte[(blockLength & 0xffff) - 4];
						ArrayHelper.copy(Array.boxing(entry), i + 4, Array.boxing(data), 0,
								(blockLength & 0xffff) - 4);
						break;
					}
				}
				if (data != null) {
					ContactCardProperty cardProperty;
					(cardProperty = new ContactCardProperty()).setName(EncodedStrings.decode(new byte[]{}));
					cardProperty.setParameters(new String[]{EncodedStrings.decode(new byte[]{})});
					cardProperty.setEncodingType(1);
					cardProperty.setCharset(TextEncoding.getDefault());
					cardProperty.setRawValue(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}),
							ConvertHelper.toBase64String(data, 1), EncodedStrings.decode(new byte[]{})}));
					card.addProperty(EncodedStrings.decode(new byte[]{}), cardProperty);
					return card;
				}
			}
		}
		return card;
	}
}
