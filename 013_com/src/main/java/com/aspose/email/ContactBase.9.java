package com.aspose.email;

import java.util.Iterator;

import com.aspose.email.internal.b.ArrayHelper;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.NumberFormat;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import com.aspose.email.system.io.MemoryStream;

class ContactBase {

	protected int mode;
	protected Contact contact;
	private com.aspose.email.internal.ac.PropertyQuery propertyQuery;
	// maps a (label, key) pair to the MAPI property tag it is stored under
	private static final Dictionary<CacheKey, Long> idCache = new Dictionary<>();
	protected ContactContext context = null;
	private static final CodeMap categoryCodes;

	private MapiPropertyCollection toMapiProperties(Iterable<TextProperty> fields) {
		MapiPropertyCollection properties = new MapiPropertyCollection();
		Iterator<TextProperty> iter = fields.iterator();
		while (iter.hasNext()) {
			TextProperty p = iter.next();
			if (!tryAddProperty(p, properties)) {
				switch (categoryCodes.lookup(StringHelper.normalizeValue(p.getKey()))) {
				case 241:
					switch (categoryCodes.lookup(StringHelper.normalizeValue(p.getLabel()))) {
					case 245:
						if (StringDecoder.decode(new byte[] {}).equals(StringHelper.normalizeValue(p.getValue())) || StringDecoder.decode(new byte[] {}).equals(StringHelper.normalizeValue(p.getValue()))) {

							continue;
						}
						throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
					default:
						continue;
					}
				case 243: {
					String sValue = HttpUtility.htmlDecode(p.getValue());
					long dTag;
					MapiProperty pInit;
					switch (categoryCodes.lookup(StringHelper.normalizeValue(p.getLabel()))) {
					case 251: {
						boolean bRes;
						long lInit;
						long[] intval = new long[] { 0 };
						bRes = NumberFormat.tryParseLong(sValue, intval);
						lInit = intval[0];
						if (!bRes) {
							continue;
						}
						switch ((int) lInit) {
						case (int) 0x0:
							break;
						case (int) 0x3:
							lInit = 0x3A16L;
							break;
						case (int) 0x4:
							lInit = 0x8019L;
							break;
						case (int) 0x5:
							lInit = 0x8018L;
							break;
						case (int) 0xC:
							lInit = 0x8031L;
							break;
						case (int) 0x8:
							lInit = 0x8032L;
							break;
						case (int) 0xA:
							lInit = 0x8035L;
							break;
						case (int) 0x6:
							lInit = 0x8030L;
							break;
						case (int) 0x7:
							lInit = 0x8034L;
							break;
						case (int) 0x1:
							lInit = 0x8017L;
							break;
						case (int) 0xB:
							lInit = 0x8033L;
							break;
						default:
							lInit = 0xFFFFFFFDL;
							break;
						}
						byte[] bVal = new byte[8];
						Array.boxing(BitConverter.getBytesUInt32(lInit)).copyTo(Array.boxing(bVal), 0);
						dTag = 0x80060003L;
						pInit = new MapiProperty(dTag, bVal);
						break;
					}
					case 247:
					case 248:
					case 249: {
						MailAddressCollection addrs = new MailAddressCollection();
						addrs.parseAndAddStrict(sValue);

						if (addrs.size() == 0) {
							continue;
						}
						MailAddress addr = addrs.get_Item(0);
						switch (p.getLabel().charAt(5)) {
						case '1':
							dTag = 0x8083001EL;
							break;

						case '2':
							dTag = 0x8093001EL;
							break;

						case '3':
						default:
							dTag = 0x80A3001EL;
							break;
						}
						pInit = new MapiProperty(dTag, EncodingProvider.getDefault().encode(addr.getAddress()));
						break;
					}
					default:
						continue;
					}
					properties.add(dTag, pInit);
					break;
				}
				default:
					continue;

				}
			}
		}
		return properties;
	}

	private MapiAttachment toMapiAttachment(Attachment att, int id) {
		MemoryStream ms = new MemoryStream();
		att.writeContent(ms);
		byte[] data = ms.toArray();
		EncodingProvider encoding = att.resolvePreferredEncoding();
		if (encoding == null) {
			encoding = EncodingProvider.getDefault();
		}
		int flag = 0;
		int codepage = 0;
		if (CharsetRegistry.isSameCharset(encoding, EncodingProvider.getUnicode())) {
			flag = 1;
		} else if (!CharsetRegistry.isSameCharset(encoding, EncodingProvider.getDefault())) {
			codepage = encoding.getCodePage();
		}
		MapiAttachment attach = new MapiAttachment(att.getName(), data, id, flag, true, codepage);
		if (att.getContentType() != null && !StringHelper.isNullOrEmpty(att.getContentType().getMediaType())) {
			attach.setPropertyStringByFlag(0x370E001EL, att.getContentType().getMediaType(), flag);
		}
		String filename;
		if (!StringHelper.isNullOrEmpty((filename = att.getState().getHeaders().get_Item(HeaderNames.get(5))))) {
			filename = StringHelper.trimEnd((StringHelper.trimStart(filename, new char[] {})), new char[] {});
			if (filename.length() > (int) 0) {
				attach.setPropertyStringByFlag(0x3712001EL, filename, flag);
				if (att.getContentDisposition() != null && att.getContentDisposition().getInline()) {
					// mark the attachment as inline
					attach.setPropertyLong(0x37140003L, 4L);
				}
			}
		}
		attach.setPropertyLong(0x0E200003L, attach.getPropertyCount() + 4);
		return attach;
	}

	private boolean tryAddProperty(TextProperty property, MapiPropertyCollection coll) {
		CacheKey key = new CacheKey(property.getLabel(), property.getKey());
		if (idCache.containsKey(key)) {
			long dTag = Base64Codec.toLong(idCache.get_Item(key));
			byte[] bytes = new byte[8];
			String sValue = HttpUtility.htmlDecode(property.getValue());
			MapiProperty pInit;
			switch ((int) ((int) (dTag & 0xffffL)))// property type
			{
			case 0x01E:
			case 0x101E: {
				byte[] bval = EncodingProvider.getDefault().encode(sValue);
				pInit = new MapiProperty(dTag, bval);
				break;
			}
			case 0x003: {
				int iValue;
				boolean bRes;
				int[] intval = new int[] { 0 };
				bRes = IntFormatter.tryParseInt(sValue, intval);
				iValue = intval[0];
				if (!bRes) {
					return false;
				}
				Array.boxing(BitConverter.getBytesInt32(iValue)).copyTo(Array.boxing(bytes), 0);
				pInit = new MapiProperty(dTag, bytes);
				break;
			}
			case 0x002:
			case 0x00B: {
				short iValue;
				boolean bRes;
				short[] shortVal = new short[] { 0 };
				bRes = NumberFormatter.tryParseShort(sValue, shortVal);
				iValue = shortVal[0];
				if (!bRes) {
					return false;
				}
				Array.boxing(BitConverter.getBytesInt16(iValue)).copyTo(Array.boxing(bytes), 0);
				pInit = new MapiProperty(dTag, bytes);
				break;
			}
			case 0x040: {
				DateTime dtValue = new DateTime();
				boolean bRes;
				DateTime date[] = new DateTime[] { dtValue };
				bRes = DateTime.tryParse(sValue, date);
				date[0].CloneTo(dtValue);
				if (!bRes) {
					return false;
				}
				pInit = MapiProperty.createDateTimeProperty(dTag, dtValue.Clone());
				break;
			}
			default:
				return false;
			}
			coll.add(dTag, pInit);
			return true;
		}
		return false;
	}
	
	private VCardPropertyList convertContact2(MapiContact cItem) {
		VCardPropertyList vcard = new VCardPropertyList();
		if (cItem.getNameInfo() != null) {
			cItem.getNameInfo().addTo(vcard);
		}
		if (cItem.getPersonalInfo() != null) {
			cItem.getPersonalInfo().addTo(vcard);
		}
		if (cItem.getProfessionalInfo() != null) {
			cItem.getProfessionalInfo().addTo(vcard);
		}
		if (cItem.getTelephones() != null) {
			cItem.getTelephones().addTo(vcard);
		}
		if (cItem.getElectronicAddresses() != null) {
			cItem.getElectronicAddresses().addTo(vcard);
		}
		if (cItem.getPhysicalAddresses() != null) {
			String cmtLabel = (cItem.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(cItem.getProfessionalInfo().getOfficeLocation())) ? cItem.getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
			cItem.getPhysicalAddresses().addTo(vcard, cmtLabel);
		}
		if (cItem.getEvents() != null) {
			cItem.getEvents().addTo(vcard);
		}
		if (cItem.getOtherFields() != null) {
			cItem.getOtherFields().addTo(vcard);
		}

		if (cItem.getPhoto() != null) {
			cItem.getPhoto().addTo(vcard);
		}

		if (!StringHelper.isNullOrEmpty(cItem.getBody())) {
			VCardProperty note = new VCardProperty();
			note.setName(StringDecoder.decode(new byte[] {}));
			note.setType(0);
			note.setDecodedValue(cItem.getBody());
			vcard.setByName(StringDecoder.decode(new byte[] {}), note);
		}

		if (!(StringHelper.isNullOrEmpty(cItem.getSubject())) && !(vcard.containsName(""))) {
			VCardProperty sub = new VCardProperty();
			sub.setName("");
			sub.setDecodedValue(cItem.getSubject());
			vcard.setByName("", sub);
		}
		if (cItem.getProperties() != null && cItem.getProperties().containsKey(0x3A701102L)) {
			MapiProperty prop = cItem.getProperties().get_Item(0x3A701102L);
			if (prop.getMVEntries().size() > 0) {
				Iterator<byte[]> iter = ((Iterable<byte[]>) prop.getMVEntries()).iterator();
				while (iter.hasNext()) {
					byte[] mventry = iter.next();
					int position = 0;
					byte[] data = null;
					// each block starts with a 16-bit type and a 16-bit length that includes the 4-byte header
					while (position < mventry.length - 4) {
						int valueType = (BitConverter.toUInt16(mventry, position));
						int valueLength = (BitConverter.toUInt16(mventry, position + 2));
						if ((valueLength & 0xffff) < 4 || (valueLength & 0xffff) > mventry.length - position) {
							break;
						}
						if ((valueType & 0xffff) == 3) {
							data = new byte[(valueLength & 0xffff) - 4];
							ArrayHelper.copy(Array.boxing(mventry), position + 4, Array.boxing(data), 0, (valueLength & 0xffff) - 4);
							break;
						}
						position = position + (valueLength & 0xffff);
					}
					if (data != null) {
						VCardProperty photo = new VCardProperty();
						photo.setName(StringDecoder.decode(new byte[] {}));
						photo.addExtraValue(StringDecoder.decode(new byte[] {}));
						photo.setType(1);
						photo.setEncoding(EncodingProvider.getDefault());
						photo.setValue(StringHelper.join(new String[] { StringDecoder.decode(new byte[] {}), StringHelper.formatWith(Base64Codec.encode(data, 1), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}) }));
						vcard.setByName(StringDecoder.decode(new byte[] {}), photo);
						break;
					}
				}
			}
		}

		return vcard;
	}

}
