package com.aspose.email;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.ai.ContactEncoder;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.b.ShortParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.UnsignedIntParser;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter {

    protected int index;
    protected Iterable<HeaderEntry> properties;
    protected Contact contact;
    protected PropertyList contactData;
    private ContactEncoder codePage;
    // Maps a header name and value pair to the MAPI property tag it is stored under.
    private static final Dictionary<StringPair2, Long> keyHashes = new Dictionary<>();
    private static final CategoryMapper propertyIds;

    private MapiPropertyCollection buildPropertyCollection(Iterable<HeaderEntry> entries) {
        MapiPropertyCollection collection = new MapiPropertyCollection();

        for (HeaderEntry entry : entries) {
            if (!this.tryAddProperty(entry, collection)) {
                switch (propertyIds.lookup(StringHelper.trim(entry.getValue()))) {
                    case 241:
                        switch (propertyIds.lookup(StringHelper.trim(entry.getName()))) {
                            case 245:
                                if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.trim(entry.getType())) || EncodedStrings.decode(new byte[]{}).equals(StringHelper.trim(entry.getType()))) {
                                    continue;
                                }

                                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
                            default:
                                continue;
                        }
                    case 243:
                        {
                            String decoded = WebEncoder.htmlDecode(entry.getType());
                            switch (propertyIds.lookup(StringHelper.trim(entry.getName()))) {
                                case 247:
                                case 248:
                                case 249:
                                {
                                    MailAddressCollection addresses = new MailAddressCollection();
                                    addresses.addStrict(decoded);
                                    if (addresses.size() == 0) {
                                        continue;
                                    }

                                    MailAddress address = addresses.get_Item(0);
                                    long tag;
                                    switch (entry.getName().charAt(5)) {
                                        case 49:
                                            tag = 2156068894L;
                                            break;
                                        case 50:
                                            tag = 2157117470L;
                                            break;
                                        default:
                                            tag = 2158166046L;
                                    }

                                    MapiProperty property = new MapiProperty(tag, AsciiEncoder.getInstance().encodeString(address.getAddress()));
                                    collection.add(tag, property);
                                    continue;
                                }
                                case 251:
                                {
                                    long[] parsed = {0L};
                                    if (!UnsignedIntParser.tryParse(decoded, parsed)) {
                                        continue;
                                    }

                                    long value = parsed[0];
                                    switch ((int) value) {
                                        case 0:
                                            break;
                                        case 1:
                                            value = 32791L;
                                            break;
                                        case 3:
                                            value = 14870L;
                                            break;
                                        case 4:
                                            value = 32793L;
                                            break;
                                        case 5:
                                            value = 32792L;
                                            break;
                                        case 6:
                                            value = 32816L;
                                            break;
                                        case 7:
                                            value = 32820L;
                                            break;
                                        case 8:
                                            value = 32818L;
                                            break;
                                        case 10:
                                            value = 32821L;
                                            break;
                                        case 11:
                                            value = 32819L;
                                            break;
                                        case 12:
                                            value = 32817L;
                                            break;
                                        default:
                                            value = 4294967293L;
                                            break;
                                    }

                                    byte[] bytes = new byte[8];
                                    Array.boxing(BitConverter.getBytesUInt32(value)).copyTo(Array.boxing(bytes), 0);
                                    MapiProperty property = new MapiProperty(2147876867L, bytes);
                                    collection.add(2147876867L, property);
                                    continue;
                                }
                                default:
                                    continue;
                            }
                        }
                    default:
                        continue;
                }
            }
        }

        return collection;
    }

    private int mapCode(int code) {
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

    private MapiAttachment toMapiAttachment(Attachment attachment, int attachMethod) {
        MemoryStream stream = new MemoryStream();
        attachment.writeContent(stream);
        byte[] content = stream.toArray();
        AsciiEncoder encoding = attachment.resolvePreferredEncoding();
        if (encoding == null) {
            encoding = AsciiEncoder.getInstance();
        }

        int unicode = 0;
        int codePageId = 0;
        if (EncodingUtils.areEncodingsEqual(encoding, AsciiEncoder.getUnicode())) {
            unicode = 1;
        } else if (!EncodingUtils.areEncodingsEqual(encoding, AsciiEncoder.getInstance())) {
            codePageId = encoding.getCodePage();
        }

        MapiAttachment mapiAttachment = new MapiAttachment(attachment.getName(), content, attachMethod, unicode, true, codePageId);
        if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
            mapiAttachment.setPropertyStringCodePage(923664414L, attachment.getContentType().getMediaType(), unicode);
        }

        String contentId = attachment.part.getHeaders().get_Item(KnownTagTable.getName(5));
        if (!StringHelper.isNullOrEmpty(contentId)) {
            String trimmed = StringHelper.trim(StringHelper.removeChars(contentId, new char[]{}), new char[]{});
            if (trimmed.length() > 0) {
                mapiAttachment.setPropertyStringCodePage(923926558L, trimmed, unicode);
                mapiAttachment.setPropertyLong(924057603L, 4L);
            }
        }

        mapiAttachment.setPropertyLong(236978179L, mapiAttachment.getPropertiesSize() + 4);
        return mapiAttachment;
    }

    private boolean tryAddProperty(HeaderEntry entry, MapiPropertyCollection collection) {
        StringPair2 key = new StringPair2(entry.getName(), entry.getValue());
        if (keyHashes.containsKey(key)) {
            long tag = ValueConverter.toLong(keyHashes.get_Item(key));
            String text = WebEncoder.htmlDecode(entry.getType());
            MapiProperty property;
            switch ((int) tag & '\uffff') {
                case 2:
                case 11:
                {
                    short[] parsedShort = {0};
                    if (!ShortParser.tryParse(text, parsedShort)) {
                        return false;
                    }

                    byte[] bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(parsedShort[0])).copyTo(Array.boxing(bytes), 0);
                    property = new MapiProperty(tag, bytes);
                    break;
                }
                case 3:
                {
                    int[] parsedInt = {0};
                    if (!NumberParser.tryParseInt(text, parsedInt)) {
                        return false;
                    }

                    byte[] bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(parsedInt[0])).copyTo(Array.boxing(bytes), 0);
                    property = new MapiProperty(tag, bytes);
                    break;
                }
                case 30:
                case 4126:
                    property = new MapiProperty(tag, AsciiEncoder.getInstance().encodeString(text));
                    break;
                case 64:
                {
                    DateTime time = new DateTime();
                    DateTime[] times = {time};
                    boolean parsed = DateTime.tryParse(text, times);
                    times[0].CloneTo(time);
                    if (!parsed) {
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
        } else {
            return false;
        }
    }

    private PropertyList toContactRecord(MapiContact contact) {
        PropertyList record = new PropertyList();
        if (contact.getNameInfo() != null) {
            contact.getNameInfo().addTo(record);
        }

        if (contact.getPersonalInfo() != null) {
            contact.getPersonalInfo().addTo(record);
        }

        if (contact.getProfessionalInfo() != null) {
            contact.getProfessionalInfo().addTo(record);
        }

        if (contact.getTelephones() != null) {
            contact.getTelephones().addTo(record);
        }

        if (contact.getElectronicAddresses() != null) {
            contact.getElectronicAddresses().addTo(record);
        }

        if (contact.getPhysicalAddresses() != null) {
            String officeLocation = contact.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getOfficeLocation()) ? contact.getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
            contact.getPhysicalAddresses().addTo(record, officeLocation);
        }

        if (contact.getEvents() != null) {
            contact.getEvents().addTo(record);
        }

        if (contact.getOtherFields() != null) {
            contact.getOtherFields().addTo(record);
        }

        if (contact.getPhoto() != null) {
            contact.getPhoto().addTo(record);
        }

        if (!StringHelper.isNullOrEmpty(contact.getBody())) {
            PropertyEntry bodyEntry = new PropertyEntry();
            bodyEntry.setValue(EncodedStrings.decode(new byte[]{}));
            bodyEntry.setKind(0);
            bodyEntry.setDecodedValue(contact.getBody());
            record.setByName(EncodedStrings.decode(new byte[]{}), bodyEntry);
        }

        if (!StringHelper.isNullOrEmpty(contact.getSubject()) && !record.containsName("")) {
            PropertyEntry subjectEntry = new PropertyEntry();
            subjectEntry.setValue("");
            subjectEntry.setDecodedValue(contact.getSubject());
            record.setByName("", subjectEntry);
        }

        if (contact.getProperties() != null && contact.getProperties().containsKey(980422914L)) {
            MapiProperty property = contact.getProperties().get_Item(980422914L);
            if (property.getMVEntries().size() > 0) {
                for (byte[] mvEntry : (Iterable<byte[]>) property.getMVEntries()) {
                    byte[] payload = null;

                    // Walks the type/length records and takes the payload of the first record of type 3.
                    int recordLength;
                    for (int offset = 0; offset < mvEntry.length - 4; offset += recordLength & '\uffff') {
                        int recordType = BitConverter.toUInt16(mvEntry, offset);
                        recordLength = BitConverter.toUInt16(mvEntry, offset + 2);
                        if ((recordLength & '\uffff') < 4 || offset + (recordLength & '\uffff') > mvEntry.length) {
                            break;
                        }

                        if ((recordType & '\uffff') == 3) {
                            payload = new byte[(recordLength & '\uffff') - 4];
                            ArrayCopier.copy(Array.boxing(mvEntry), offset + 4, Array.boxing(payload), 0, (recordLength & '\uffff') - 4);
                            break;
                        }
                    }

                    if (payload != null) {
                        PropertyEntry entry = new PropertyEntry();
                        entry.setValue(EncodedStrings.decode(new byte[]{}));
                        entry.addParameter(EncodedStrings.decode(new byte[]{}));
                        entry.setKind(1);
                        entry.setEncoding(AsciiEncoder.getInstance());
                        entry.setGroup(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}),
                                StringHelper.join(ValueConverter.toStringAt(payload, 1), EncodedStrings.decode(new byte[]{}),
                                EncodedStrings.decode(new byte[]{})), EncodedStrings.decode(new byte[]{})}));
                        record.setByName(EncodedStrings.decode(new byte[]{}), entry);
                        return record;
                    }
                }
            }
        }

        return record;
    }
}
