package com.aspose.email;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.ah.StoreTarget;
import com.aspose.email.internal.b.BufferHelper;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.IntegerFormatter;
import com.aspose.email.internal.b.ListLabelFormatter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class MailItemConverter {

    private MapiPropertyCollection buildProperties(Iterable<PropertyRecord> records) {
        MapiPropertyCollection collection = new MapiPropertyCollection();
        for (PropertyRecord record : records) {
            if (!tryAddProperty(record, collection)) {
                switch(propertyIds.lookup(StringHelper.normalize(record.getDataType()))) {
                    case 241:
                        switch(propertyIds.lookup(StringHelper.normalize(record.getName()))) {
                            case 245:
                                if (!ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(record.getValue()))&&!ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(record.getValue()))) {
                                    throw new InvalidOperationException(ByteStringHelper.decode(new byte[]{}));
                                }
                                break;
                        }
                        break;
                    case 243:
                        long code;
                        long key;
                        java.lang.String unescapedValue = HttpUtility.unescapeHtml(record.getValue());
                        switch(propertyIds.lookup(StringHelper.normalize(record.getName()))) {
                            case 251:
                                long[] tmpOut = new long[1];
                                boolean canParse = NumberFormatter.tryParse(unescapedValue, tmpOut);
                                code = tmpOut[0];
                                if (!canParse) {
                                    continue;
                                }
                                switch((int) code) {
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
                                    case 0:
                                        break;
                                    default:
                                        code = 0xFFFFFFFDL;
                                        break;
                                }
                                byte[] bytes = new byte[8];
                                Array.boxing(BitConverter.getBytesUInt32(code)).copyTo(Array.boxing(bytes), 0);
                                key = 2147876867L;
                                collection.add(key, new MapiProperty(key, bytes));
                                break;
                            case 247:
                            case 248:
                            case 249:
                                MailAddressCollection addresses = new MailAddressCollection();
                                addresses.addParsedStrict(unescapedValue);
                                if (addresses.size() == 0) {
                                    continue;
                                }
                                MailAddress address = addresses.get_Item(0);
                                switch(record.getName().charAt(5)) {
                                    case '1':
                                        key = 2156068894L;
                                        break;
                                    case '2':
                                        key = 2157117470L;
                                        break;
                                    default:
                                        key = 2158166046L;
                                        break;
                                }
                                collection.add(key, new MapiProperty(key, Encodings.getDefaultEncoding().getBytes(address.getAddress())));
                                break;
                        }
                        break;
                }
            }
        }
        return collection;
    }

    private MapiAttachment createAttachment(Attachment attachment, int attachmentIndex) {
        MemoryStream stream = new MemoryStream();
        attachment.writeContent(stream);
        byte[] data = stream.toArray();
        Encodings encoding = attachment.getEncoding();
        if (encoding == null) {
            encoding = Encodings.getDefaultEncoding();
        }
        int unicodeFlag = 0;
        int codePage = 0;
        if (EncodingHelper.areEqual(encoding, Encodings.getUnicodeEncoding())) {
            unicodeFlag = 1;
        }
        else if (!EncodingHelper.areEqual(encoding, Encodings.getDefaultEncoding())) {
            codePage = encoding.getCodePage();
        }
        MapiAttachment mapiAttachment = new MapiAttachment(attachment.getName(), data, attachmentIndex, unicodeFlag, true, codePage);
        if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
            mapiAttachment.setProperty(923664414L, attachment.getContentType().getMediaType(), unicodeFlag);
        }
        java.lang.String contentId = attachment.getMimePart().getHeaders().get_Item(HeaderNames.getName(5));
        if (!StringHelper.isNullOrEmpty(contentId)) {
            java.lang.String value = StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{});
            if (value.length() > 0) {
                mapiAttachment.setProperty(923926558L, value, unicodeFlag);
                if (attachment.getContentDisposition() != null && attachment.getContentDisposition().getInline()) {
                    mapiAttachment.setProperty(924057603L, 4L);
                }
            }
        }
        mapiAttachment.setProperty(236978179L, mapiAttachment.getIndex() + 4);
        return mapiAttachment;
    }

    protected int index;
    protected MapiProperties contactEntry = null;


    private boolean tryAddProperty(PropertyRecord record, MapiPropertyCollection collection) {
        StringPair key = new StringPair(record.getName(), record.getDataType());
        if (entries.containsKey(key)) {
            long tag = ByteStringConverter.unboxLong(entries.get_Item(key));
            java.lang.String value = HttpUtility.unescapeHtml(record.getValue());
            switch((int) (tag & 0xffff)) {
                case 30:
                case 4126:
                    collection.add(tag, new MapiProperty(tag, Encodings.getDefaultEncoding().getBytes(value)));
                    break;
                case 64: {
                    DateTime parsedTime = new DateTime();
                    DateTime[] tmpOut = new DateTime[]{parsedTime};
                    boolean canParse = DateTime.tryParse(value, tmpOut);
                    tmpOut[0].CloneTo(parsedTime);
                    if (!canParse) {
                        return false;
                    }
                    collection.add(tag, MapiProperty.fromDateTime(tag, parsedTime.Clone()));
                    break;
                }
                case 3: {
                    int[] tmpOut = new int[1];
                    boolean canParse = IntegerFormatter.tryParse(value, tmpOut);
                    int intValue = tmpOut[0];
                    if (!canParse) {
                        return false;
                    }
                    byte[] intBytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(intValue)).copyTo(Array.boxing(intBytes), 0);
                    collection.add(tag, new MapiProperty(tag, intBytes));
                    break;
                }
                case 2:
                case 11: {
                    short[] tmpOut = new short[1];
                    boolean canParse = ListLabelFormatter.tryParse(value, tmpOut);
                    short shortValue = tmpOut[0];
                    if (!canParse) {
                        return false;
                    }
                    byte[] shortBytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(shortValue)).copyTo(Array.boxing(shortBytes), 0);
                    collection.add(tag, new MapiProperty(tag, shortBytes));
                    break;
                }
                default:
                    return false;
            }
            return true;
        }
        return false;
    }


    protected Contact contact;
    private StoreTarget storeTarget;

    private ContactPropertyList buildContact(MapiContact contact) {
        ContactPropertyList properties = new ContactPropertyList();
        if (contact.getNameInfo() != null) {
            contact.getNameInfo().writeTo(properties);
        }
        if (contact.getPersonalInfo() != null) {
            contact.getPersonalInfo().writeTo(properties);
        }
        if (contact.getProfessionalInfo() != null) {
            contact.getProfessionalInfo().writeTo(properties);
        }
        if (contact.getTelephones() != null) {
            contact.getTelephones().writeTo(properties);
        }
        if (contact.getElectronicAddresses() != null) {
            contact.getElectronicAddresses().writeTo(properties);
        }
        if (contact.getPhysicalAddresses() != null) {
            java.lang.String officeLocation = StringHelper.EMPTY;
            if (contact.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getOfficeLocation())) {
                officeLocation = contact.getProfessionalInfo().getOfficeLocation();
            }
            contact.getPhysicalAddresses().writeTo(properties, officeLocation);
        }
        if (contact.getEvents() != null) {
            contact.getEvents().writeTo(properties);
        }
        if (contact.getOtherFields() != null) {
            contact.getOtherFields().writeTo(properties);
        }
        if (contact.getPhoto() != null) {
            contact.getPhoto().writeTo(properties);
        }
        if (!StringHelper.isNullOrEmpty(contact.getBody())) {
            ContactPropertyEntry entry = new ContactPropertyEntry();
            entry.setName(ByteStringHelper.decode(new byte[]{}));
            entry.setEncodingType(0);
            entry.setValue(contact.getBody());
            properties.put(ByteStringHelper.decode(new byte[]{}), entry);
        }
        if (!StringHelper.isNullOrEmpty(contact.getSubject()) && !properties.contains("")) {
            ContactPropertyEntry entry = new ContactPropertyEntry();
            entry.setName("");
            entry.setValue(contact.getSubject());
            properties.put("", entry);
        }
        if (contact.getProperties() != null && contact.getProperties().containsKey(980422914L)) {
            MapiProperty property = contact.getProperties().get_Item(980422914L);
            if (property.getMVEntries().size() > 0) {
                for (byte[] sourceBytes : (Iterable<byte[]>) property.getMVEntries()) {
                    byte[] oneOffMember = null;
                    // Walk the records (type, length, data) and take the data of the first one of type 3
                    int memberSize;
                    for (int index1 = 0; index1 < sourceBytes.length - 4; index1 += memberSize & 0xffff) {
                        int memberType = BitConverter.toUInt16(sourceBytes, index1);
                        memberSize = BitConverter.toUInt16(sourceBytes, index1 + 2);
                        if ((memberSize & 0xffff) < 4 || (memberSize & 0xffff) > sourceBytes.length - index1) {
                            break;
                        }
                        if ((memberType & 0xffff) == 3) {
                            oneOffMember = new byte[(memberSize & 0xffff) - 4];
                            BufferHelper.blockCopy(Array.boxing(sourceBytes), index1 + 4, Array.boxing(oneOffMember), 0, (memberSize & 0xffff) - 4);
                            break;
                        }
                    }
                    if (oneOffMember != null) {
                        ContactPropertyEntry entry = new ContactPropertyEntry();
                        entry.setName(ByteStringHelper.decode(new byte[]{}));
                        entry.addParameter(ByteStringHelper.decode(new byte[]{}));
                        entry.setEncodingType(1);
                        entry.setEncoding(Encodings.getDefaultEncoding());
                        entry.setEncodedValue(StringHelper.concat(new java.lang.String[] {
                                        ByteStringHelper.decode(new byte[]{}),
                                        StringHelper.replace(ByteStringConverter.bytesToString(oneOffMember, 1), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{})),
                                        ByteStringHelper.decode(new byte[]{})
                                }
                        ));
                        properties.put(ByteStringHelper.decode(new byte[]{}), entry);
                        break;
                    }
                }
            }
        }
        return properties;
    }
    private static final Dictionary<StringPair, Long> entries = new Dictionary<StringPair, Long>();

    private static final FieldMap propertyIds;

}
