package com.aspose.email;
import com.aspose.email.internal.contacts.ContactStore;
import com.aspose.email.internal.core.ArrayUtil;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.core.ShortParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class ContactMapper {
    protected int count = 0;
    protected Contact contact;
    protected HtmlNode encoder = null;
    private ContactStore mapper;

    private static final Dictionary<StringPair, Long> lookupTable
            = new Dictionary<StringPair, Long>();

    private static final DayNameTable categoryCodes;

    private MapiPropertyCollection buildProperties(Iterable<StringTriple2> fields) {
        MapiPropertyCollection contactProperties = new MapiPropertyCollection();

        for (StringTriple2 field : fields) {
            if (!addProperty(field, contactProperties)) {
                switch (categoryCodes.a(StringHelper.normalizeCase(field.b()))) {
                    case 241: {
                        switch (categoryCodes.a(StringHelper.normalizeCase(field.a()))) {
                            case 245: {
                                if (StringDecoder.decodeString(new byte[]{}).equals(StringHelper.normalizeCase(field.c()))
                                        || StringDecoder.decodeString(new byte[]{}).equals(StringHelper.normalizeCase(field.c()))) {
                                    continue;
                                }
                                throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                            }

                            default:
                                continue;
                        }
                    }
                    case 243: {
                        String strVal = HttpUtility.unescapeHtml(field.c());
                        long id = 0;
                        byte[] data = null;
                        switch (categoryCodes.a(StringHelper.normalizeCase(field.a()))) {
                            case 247:
                            case 248:
                            case 249: {
                                MailAddressCollection coll = new MailAddressCollection();
                                coll.addStrict(strVal);
                                if (coll.size() == 0) {
                                    continue;
                                }
                                data = com.aspose.email.internal.text.Encoding.getASCII().getBytes(coll.get_Item(0).getAddress());
                                switch (field.a().charAt(5)) {
                                    case '1':
                                        id = 2156068894L;
                                        break;
                                    case '2':
                                        id = 2157117470L;
                                        break;
                                    case '3':
                                    default:
                                        id = 2158166046L;
                                        break;
                                }
                                break;
                            }

                            case 251: {
                                long[] parsed = {0L};
                                if (!LongParser.tryParse(strVal, parsed)) {
                                    continue;
                                }
                                // Maps the parsed folder type to its stored value
                                long folderType = parsed[0];
                                switch ((int) folderType) {
                                    case 0:
                                        break;
                                    case 1:
                                        folderType = 32791L;
                                        break;
                                    case 3:
                                        folderType = 14870L;
                                        break;
                                    case 4:
                                        folderType = 32793L;
                                        break;
                                    case 5:
                                        folderType = 32792L;
                                        break;
                                    case 6:
                                        folderType = 32816L;
                                        break;
                                    case 7:
                                        folderType = 32820L;
                                        break;
                                    case 8:
                                        folderType = 32818L;
                                        break;
                                    case 10:
                                        folderType = 32821L;
                                        break;
                                    case 11:
                                        folderType = 32819L;
                                        break;
                                    case 12:
                                        folderType = 32817L;
                                        break;
                                    default:
                                        folderType = 4294967293L;
                                        break;
                                }
                                data = new byte[8];
                                Array.boxing(BitConverter.getBytesUInt32(folderType)).copyTo(Array.boxing(data), 0);
                                id = 2147876867L;
                                break;
                            }

                            default:
                                continue;
                        }
                        contactProperties.add(id, new MapiProperty(id, data));
                        continue;
                    }

                    default:
                        continue;
                }
            }
        }
        return contactProperties;
    }

    private MapiAttachment toMapiAttachment(Attachment att, int id) {
        MemoryStream ms = new MemoryStream();
        att.writeContent(ms);
        byte[] data = ms.toArray();
        com.aspose.email.internal.text.Encoding enc = att.buildHeaderText();
        if (enc == null) {
            enc = com.aspose.email.internal.text.Encoding.getASCII();
        }
        int charsetId = 0;
        int codePage = 0;
        if (TextEncodingUtils.areEquivalent(enc, com.aspose.email.internal.text.Encoding.getUnicode())) {
            charsetId = 1;
        } else if (!TextEncodingUtils.areEquivalent(enc, com.aspose.email.internal.text.Encoding.getASCII())) {
            codePage = enc.getCodePage();
        }
        MapiAttachment res = new MapiAttachment(att.getName(), data, id, charsetId, true, codePage);

        if (att.getContentType() != null && !StringHelper.isNullOrEmpty(att.getContentType().getMediaType())) {
            res.setStringProperty(923664414L, att.getContentType().getMediaType(), charsetId);
        }

        String val = att.getMimePart().getHeaderFields().get_Item(HeaderNames.getNameById(5));
        if (!StringHelper.isNullOrEmpty(val)) {
            String fileName = StringHelper.trimStart(StringHelper.trimEnd(val, new char[]{}), new char[]{});
            if (fileName.length() > 0) {
                res.setStringProperty(923926558L, fileName, charsetId);

                if (att.getContentDisposition() != null && att.getContentDisposition().getInline()) {
                    res.setLongProperty(924057603L, 4L);
                }
            }
        }

        res.setLongProperty(236978179L, res.getPropertyCount() + 4);

        return res;
    }

    private boolean addProperty(StringTriple2 field, MapiPropertyCollection properties) {
        StringPair tupleToFind = new StringPair(field.a(), field.b());
        if (lookupTable.containsKey(tupleToFind)) {
            long propId = HexParser.toLong(lookupTable.get_Item(tupleToFind));
            String strVal = HttpUtility.unescapeHtml(field.c());

            byte[] data = null;
            switch (((int) propId & 0xFFFF)) {
                case 2:
                case 11: {
                    short[] shortVal = {0};
                    if (!ShortParser.tryParse(strVal, shortVal)) {
                        return false;
                    }
                    data = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(shortVal[0])).copyTo(Array.boxing(data), 0);
                    break;
                }

                case 3: {
                    int[] intVal = {0};
                    if (!Formatter.tryParse(strVal, intVal)) {
                        return false;
                    }
                    data = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(intVal[0])).copyTo(Array.boxing(data), 0);
                    break;
                }

                case 64: {
                    DateTime dtVal = new DateTime();
                    DateTime[] parsed = {dtVal};
                    boolean isParsed = DateTime.tryParse(strVal, parsed);
                    parsed[0].CloneTo(dtVal);
                    if (!isParsed) {
                        return false;
                    }
                    properties.add(propId, MapiProperty.fromDateTime(propId, dtVal.Clone()));
                    return true;
                }

                case 30:
                case 4126: {
                    data = com.aspose.email.internal.text.Encoding.getASCII().getBytes(strVal);
                    break;
                }

                default:
                    return false;
            }
            properties.add(propId, new MapiProperty(propId, data));
            return true;
        }
        return false;
    }

    private MapiPropertyList buildVCardFields(MapiContact mapiContact) {
        MapiPropertyList objectProperties = new MapiPropertyList();
        if (mapiContact.getNameInfo() != null) {
            mapiContact.getNameInfo().writeTo(objectProperties);
        }
        if (mapiContact.getPersonalInfo() != null) {
            mapiContact.getPersonalInfo().writeTo(objectProperties);
        }
        if (mapiContact.getProfessionalInfo() != null) {
            mapiContact.getProfessionalInfo().writeTo(objectProperties);
        }

        if (mapiContact.getTelephones() != null) {
            mapiContact.getTelephones().writeTo(objectProperties);
        }
        if (mapiContact.getElectronicAddresses() != null) {
            mapiContact.getElectronicAddresses().writeTo(objectProperties);
        }
        if (mapiContact.getPhysicalAddresses() != null) {
            String orgName = mapiContact.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getOfficeLocation())
                    ? mapiContact.getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
            mapiContact.getPhysicalAddresses().writeTo(objectProperties, orgName);

        }
        if (mapiContact.getEvents() != null) {
            mapiContact.getEvents().writeTo(objectProperties);
        }

        if (mapiContact.getOtherFields() != null) {
            mapiContact.getOtherFields().writeTo(objectProperties);
        }
        if (mapiContact.getPhoto() != null) {
            mapiContact.getPhoto().writeTo(objectProperties);
        }
        if (mapiContact.getProductId() != null) {
            MapiPropertyEntry pe = new MapiPropertyEntry();
            pe.setName(StringDecoder.decodeString(new byte[]{}));
            pe.setValue(mapiContact.getProductId());
            objectProperties.add(StringDecoder.decodeString(new byte[]{}), pe);
        }
        if (!StringHelper.isNullOrEmpty(mapiContact.getBody())) {
            MapiPropertyEntry descriptionPe = new MapiPropertyEntry();
            descriptionPe.setName(StringDecoder.decodeString(new byte[]{}));
            descriptionPe.setMode(0);
            descriptionPe.setValue(mapiContact.getBody());
            objectProperties.add(StringDecoder.decodeString(new byte[]{}), descriptionPe);
        }

        // Adds the subject as an entry if none was added yet
        if (!StringHelper.isNullOrEmpty(mapiContact.getSubject()) && !objectProperties.contains("")) {
            MapiPropertyEntry subjectEntry = new MapiPropertyEntry();
            subjectEntry.setName("");
            subjectEntry.setValue(mapiContact.getSubject());
            objectProperties.add("", subjectEntry);
        }

        if (mapiContact.getProperties() != null && mapiContact.getProperties().containsKey(980422914L)) {
            MapiProperty vpageProp = mapiContact.getProperties().get_Item(980422914L);
            if (vpageProp.getMVEntries().size() > 0) {
                for (byte[] vpageEntry : (Iterable<byte[]>) vpageProp.getMVEntries()) {
                    byte[] vcardData = null;
                    int off = 0;
                    int id = 0;
                    int len = 0;
                    // Walks the length-prefixed records of the entry looking for record type 3
                    while (off < vpageEntry.length - 4) {
                        id = BitConverter.toUInt16(vpageEntry, off);
                        len = BitConverter.toUInt16(vpageEntry, off + 2);
                        if ((len & 0xFFFF) < 4 || off + (len & 0xFFFF) > vpageEntry.length) {
                            break;
                        }
                        if ((id & 0xFFFF) == 3) {
                            vcardData = new byte[(len & 0xFFFF) - 4];
                            ArrayUtil.copy(Array.boxing(vpageEntry), off + 4, Array.boxing(vcardData), 0, (len & 0xFFFF) - 4);
                            break;
                        }
                        off += (len & 0xFFFF);
                    }

                    if (vcardData != null) {
                        MapiPropertyEntry vCardProp = new MapiPropertyEntry();
                        vCardProp.setName(StringDecoder.decodeString(new byte[]{}));
                        vCardProp.setTypeParameter(StringDecoder.decodeString(new byte[]{}));
                        vCardProp.setMode(1);
                        vCardProp.setEncoding(com.aspose.email.internal.text.Encoding.getASCII());
                        vCardProp.setEncodedValue(StringHelper.concat(new String[]{
                                StringDecoder.decodeString(new byte[]{}),
                                StringHelper.replace(HexParser.encodeToString(vcardData, 1),
                                        StringDecoder.decodeString(new byte[]{}),
                                        StringDecoder.decodeString(new byte[]{})),
                                StringDecoder.decodeString(new byte[]{})
                        }));
                        objectProperties.add(StringDecoder.decodeString(new byte[]{}), vCardProp);
                        return objectProperties;
                    }
                }
            }
        }

        return objectProperties;
    }
}
