/*
 * Converts contact data between several shapes. toMapiProperties turns name/group/value triples
 * into a MAPI property collection, toMapiAttachment copies a mail attachment's body and metadata
 * into a MAPI attachment, and toVCardPropertyList flattens a MAPI contact into a vCard property
 * list. Each triple is first offered to addProperty, which handles pairs found in the static
 * knownSignatures table. Only triples it rejects reach the switch in toMapiProperties, which
 * routes them by the values propertyIds gives their normalized keys. Both static tables are shared
 * by every instance.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.ai.CalendarProperty;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.LongArrayMatcher;
import com.aspose.email.internal.core.ShortFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

// Converts contacts between the Contact model, MAPI contacts and vCard property lists.
class ContactConverter {

    protected int index;

    protected Iterable items;

    protected Contact contact;

    protected VCardPropertyList contactData;

    private CalendarProperty context2;

    /// <summary>
    /// Known name/group pairs mapped to MAPI property tags.
    /// </summary>
    private static final Dictionary knownSignatures = new Dictionary();

    /// <summary>
    /// Maps string keys to switch values.
    /// </summary>
    private static final ValueMapper propertyIds;

    /**
     * Builds the collection one triple at a time. A triple that addProperty rejects and that
     * matches no handled key combination is skipped without error, so the result may be empty.
     */
    private MapiPropertyCollection toMapiProperties(Iterable value) {
        MapiPropertyCollection properties = new MapiPropertyCollection();

        for (NamedStringTriple nst : (Iterable<NamedStringTriple>) value) {
            // Known properties are added directly; the rest are handled case by case.
            if (!this.addProperty(nst, properties)) {
                // The second element picks the branch and the first element picks the sub-branch.
                // Both are normalized with StringUtils.toKey before propertyIds turns them into
                // switch values.
                switch (propertyIds.map(StringUtils.toKey(nst.getSecond()))) {
                    case 241:
                        switch (propertyIds.map(StringUtils.toKey(nst.getFirst()))) {
                            case 245:
                                // In this branch, a third value that is not accepted aborts the
                                // whole conversion with InvalidOperationException. An accepted
                                // value adds no property, and the loop moves on.
                                if (!StringDecoder.decode(new byte[]{}).equals(StringUtils.toKey(nst.getThird()))
                                        && !StringDecoder.decode(new byte[]{}).equals(StringUtils.toKey(nst.getThird()))) {
                                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                }
                                // This continue resumes the outer for loop, not the switch, so the
                                // triple is dropped.
                                continue;
                            default:
                                continue;
                        }

                    case 243: {
                        // The value is HTML-unescaped once here and shared by both sub-branches
                        // below.
                        String text2 = HtmlUrlCodec.unescapeHtml(nst.getThird());
                        long tag;
                        MapiProperty property;

                        switch (propertyIds.map(StringUtils.toKey(nst.getFirst()))) {
                            case 247:
                            case 248:
                            case 249: {
                                MailAddressCollection addresses = new MailAddressCollection();

                                // Only the first parsed address is kept. Text that yields no
                                // addresses adds no property rather than an empty one.
                                addresses.parseAddresses(text2);

                                if (addresses.size() == 0) {
                                    continue;
                                }

                                MailAddress add = (MailAddress) addresses.get_Item(0);

                                // The sixth character of the raw property name chooses among three
                                // tags: '1' gives the first, '2' the second and any other
                                // character the third. A name whose sixth character is '3'
                                // therefore lands on the default tag.
                                switch (nst.getFirst().charAt(5)) {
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

                                // The address is stored as bytes in the default encoding, without
                                // any display name.
                                property = new MapiProperty(tag, EncodingHelper.getDefault().encode(add.getAddress()));
                                break;
                            }
                            case 251: {
                                // tryParse reports success through its return value and passes the
                                // parsed number back through this one-element array.
                                long[] valueRef = new long[] { 0L };
                                boolean failed = !LongArrayMatcher.tryParse(text2, valueRef);
                                long mapped = valueRef[0];

                                if (failed) {
                                    continue;
                                }
                                // Listed codes are remapped to fixed values and 0 passes through
                                // unchanged. Every other code, such as 2 or 9, becomes one fixed
                                // fallback value. For example, the text "3" parses to 3 and is
                                // stored as 14870.
                                switch ((int) mapped) {
                                    case 0:
                                        break;
                                    case 1:
                                        mapped = 32791L;
                                        break;
                                    case 3:
                                        mapped = 14870L;
                                        break;
                                    case 4:
                                        mapped = 32793L;
                                        break;
                                    case 5:
                                        mapped = 32792L;
                                        break;
                                    case 6:
                                        mapped = 32816L;
                                        break;
                                    case 7:
                                        mapped = 32820L;
                                        break;
                                    case 8:
                                        mapped = 32818L;
                                        break;
                                    case 10:
                                        mapped = 32821L;
                                        break;
                                    case 11:
                                        mapped = 32819L;
                                        break;
                                    case 12:
                                        mapped = 32817L;
                                        break;
                                    default:
                                        mapped = 4294967293L;
                                        break;
                                }

                                // The 4 bytes of the remapped value fill the start of an 8-byte
                                // buffer, and the remaining four bytes stay zero.
                                byte[] bytes = new byte[8];
                                Array.boxing(BitConverter.getBytesUInt32(mapped)).copyTo(Array.boxing(bytes), 0);

                                // tag is assigned as well so that the shared add after the inner
                                // switch can use it.
                                tag = 2147876867L;
                                property = new MapiProperty(2147876867L, bytes);
                                break;
                            }
                            default:
                                continue;
                        }

                        // Reached only from the two branches that break; every other path
                        // continues before getting here.
                        properties.add(tag, property);
                        continue;
                    }
                    default:
                        continue;
                }
            }
        }

        return properties;
    }

    /**
     * Translates a numeric code into a small index: 0→1, 2→2, 3→3, 8→4 and 11→0. Any other input,
     * including 1, returns -1, which callers can treat as no match.
     */
    private int mapImportance(int value) {
        switch (value) {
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

    /**
     * Writes the attachment's content to memory and wraps it in a new MapiAttachment with its name
     * and the given depth. It then adds the media type, a header value and a size property where
     * they apply.
     */
    private MapiAttachment toMapiAttachment(Attachment attachment, int depth) {
        MemoryStream stream = new MemoryStream();

        // Obtain the attachment's body as a byte array.
        attachment.writeContentTo(stream);

        byte[] content = stream.toArray();

        // Without a preferred encoding the default one is used. The Unicode flag is set only for
        // the Unicode encoding. A code page is recorded only for an encoding that is neither
        // Unicode nor the default; otherwise it stays 0.
        EncodingHelper encoding = attachment.resolvePreferredEncoding();
        if (encoding == null) {
            encoding = EncodingHelper.getDefault();
        }

        int unicodeFlag = 0;
        int codePage = 0;

        if (StringUtils.equalsIgnoreCase(encoding.getName(), EncodingHelper.getUnicode().getName())) {
            unicodeFlag = 1;
        } else if (!StringUtils.equalsIgnoreCase(encoding.getName(), EncodingHelper.getDefault().getName())) {
            codePage = encoding.getCodePage();
        }

        // Build the attachment object from the attachment's name, body and depth.
        MapiAttachment mapiAttachment = new MapiAttachment(attachment.getName(), content, depth, unicodeFlag, true, codePage);

        // The media type is stored only when a content type exists and its media type is
        // non-empty. The Unicode flag chosen above controls how it is written.
        if (attachment.getContentType() != null && !StringUtils.isNullOrEmpty(attachment.getContentType().getMediaType())) {
            mapiAttachment.setPropertyString(923664414L, attachment.getContentType().getMediaType(), unicodeFlag);
        }

        String s;
        // The header value is trimmed. Only a value that is still non-empty adds the string
        // property, together with a companion long property set to 4.
        if (!StringUtils.isNullOrEmpty(s = attachment.content.getHeaders().get_Item(NameTable.nameAt(5)))) {
            s = StringUtils.trimEnd(StringUtils.trim(s, new char[]{}), new char[]{});

            if (s.length() > 0) {
                mapiAttachment.setPropertyString(923926558L, s, unicodeFlag);
                mapiAttachment.setPropertyLong(924057603L, 4L);
            }
        }

        // The value recorded is the storage size measured at this point, after the content and the
        // optional properties are in place, plus 4.
        mapiAttachment.setPropertyLong(236978179L, mapiAttachment.getStorageSize() + 4);

        return mapiAttachment;
    }

    /**
     * Returns true only when the name/group pair is in knownSignatures and its value parses for
     * the tag's type. A false result sends the triple to the fallback switch in toMapiProperties,
     * so a parse failure is not an error. Names are used as given here, without the toKey
     * normalization of the fallback path.
     */
    private boolean addProperty(NamedStringTriple nst, MapiPropertyCollection properties) {
        // First search for this property.
        StringPair pair = new StringPair(nst.getFirst(), nst.getSecond());

        // Add it to the collection if it's known.
        if (knownSignatures.containsKey(pair)) {
            long nameId = ConvertHelper.toLong((Long) knownSignatures.get_Item(pair));
            MapiProperty prop;
            String unescapedValue = HtmlUrlCodec.unescapeHtml(nst.getThird());

            // The low 16 bits of the tag hold the property type.
            switch ((int) nameId & 0xFFFF) {
                // Types 2 and 11 parse as a 16-bit integer, 3 as a 32-bit integer, 30 and 4126 as
                // text and 64 as a date. Any other type returns false with nothing added. For
                // example, a tag with low bits 3 and the value "42" becomes a 4-byte integer at
                // the start of an 8-byte buffer.
                case 2:
                case 11: {
                    short[] valueRef = new short[] { 0 };
                    boolean failed = !ShortFormatter.tryParse(unescapedValue, valueRef);
                    short value = valueRef[0];

                    if (failed) {
                        return false;
                    }

                    // Fixed-size values are kept in an 8-byte buffer whose unused trailing bytes
                    // stay zero; here only the first 2 bytes are written.
                    byte[] bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(value)).copyTo(Array.boxing(bytes), 0);

                    prop = new MapiProperty(nameId, bytes);
                    break;
                }
                case 3: {
                    int[] valueRef = new int[] { 0 };
                    boolean failed = !IntFormatter.tryParse(unescapedValue, valueRef);
                    int value = valueRef[0];

                    if (failed) {
                        return false;
                    }

                    byte[] bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(value)).copyTo(Array.boxing(bytes), 0);

                    prop = new MapiProperty(nameId, bytes);
                    break;
                }
                case 30:
                case 4126: {
                    // Both text types are stored as bytes in the default encoding.
                    prop = new MapiProperty(nameId, EncodingHelper.getDefault().encode(unescapedValue));

                    break;
                }
                case 64: {
                    DateTime value = new DateTime();
                    DateTime[] valueRef = new DateTime[] { value };
                    boolean failed = !DateTime.tryParse(unescapedValue, valueRef);

                    // The parsed value is copied out of the array before the failure check; on
                    // failure nothing is added.
                    valueRef[0].CloneTo(value);
                    if (failed) {
                        return false;
                    }
                    prop = MapiProperty.create(nameId, value.Clone());
                    break;
                }
                default:
                    return false;
            }

            // The whole tag, not just its low 16 bits, is the collection key.
            properties.add(nameId, prop);
            return true;
        }

        return false;
    }

    /**
     * Each non-null section of the contact appends its own vCard properties in a fixed order. Then
     * the body, the subject and at most one certificate are added.
     */
    private VCardPropertyList toVCardPropertyList(MapiContact contact) {
        VCardPropertyList contactData = new VCardPropertyList();

        // Add all of the standard fields.
        if (contact.getNameInfo() != null) {
            contact.getNameInfo().addTo(contactData);
        }
        if (contact.getPersonalInfo() != null) {
            contact.getPersonalInfo().addTo(contactData);
        }
        if (contact.getProfessionalInfo() != null) {
            contact.getProfessionalInfo().addTo(contactData);
        }
        if (contact.getTelephones() != null) {
            contact.getTelephones().addTo(contactData);
        }
        if (contact.getElectronicAddresses() != null) {
            contact.getElectronicAddresses().addTo(contactData);
        }
        if (contact.getPhysicalAddresses() != null) {
            // Physical addresses receive the office location from the professional info. They
            // receive an empty string when that info is missing or its location is empty.
            String officeLocation = (contact.getProfessionalInfo() != null && !StringUtils.isNullOrEmpty(contact.getProfessionalInfo().getOfficeLocation())) ? contact.getProfessionalInfo().getOfficeLocation()
                    : StringUtils.EMPTY;

            contact.getPhysicalAddresses().addTo(contactData, officeLocation);
        }
        if (contact.getEvents() != null) {
            contact.getEvents().addTo(contactData);
        }
        if (contact.getOtherFields() != null) {
            contact.getOtherFields().addTo(contactData);
        }
        if (contact.getPhoto() != null) {
            contact.getPhoto().addTo(contactData);
        }

        // The body is added only when it is non-empty, with encoding 0 and the body text as the
        // decoded value.
        if (!StringUtils.isNullOrEmpty(contact.getBody())) {
            VCardProperty rtf = new VCardProperty();

            rtf.setName(StringDecoder.decode(new byte[]{}));
            rtf.setEncoding(0);
            rtf.setDecodedValue(contact.getBody());

            contactData.setByName(StringDecoder.decode(new byte[]{}), rtf);
        }

        // The subject is added under the empty name only when no property of that name exists yet,
        // so a value added by the sections above wins.
        if (!StringUtils.isNullOrEmpty(contact.getSubject()) && !contactData.containsName("")) {
            VCardProperty n = new VCardProperty();

            n.setName("");

            n.setDecodedValue(contact.getSubject());

            contactData.setByName("", n);
        }

        // The contact's X.509 certificate entries (multi-valued binary property).
        MapiProperty certificates;

        // The certificate property must exist and hold at least one multi-valued entry. The
        // assignment inside the condition keeps the property for the loop below.
        if (contact.getProperties() != null && contact.getProperties().containsKey(980422914L) && (certificates = contact.getProperties().get_Item(980422914L)).getMVEntries().size() > 0) {
            for (byte[] reader : (Iterable<byte[]>) certificates.getMVEntries()) {
                byte[] entryData = null;
                int dataLen;

                // Each entry is a sequence of tag/length/data records; look for tag 3.
                for (int j = 0; j < reader.length - 4; j += dataLen & 0xFFFF) {
                    int tag = BitConverter.toUInt16(reader, j);

                    dataLen = BitConverter.toUInt16(reader, j + 2);

                    // A length under 4 would keep j from moving past the header, and a length
                    // longer than the bytes left would read past the entry. Either one ends the
                    // scan of this entry.
                    if ((dataLen & 0xFFFF) < 4 || (dataLen & 0xFFFF) > reader.length - j) {
                        break;
                    }

                    if ((tag & 0xFFFF) == 3) {
                        entryData = new byte[(dataLen & 0xFFFF) - 4];

                        ArrayHelper.copy(Array.boxing(reader), j + 4, Array.boxing(entryData), 0, (dataLen & 0xFFFF) - 4);
                        break;
                    }
                }
                // An entry without a tag-3 record is skipped, and the next entry is tried.
                if (entryData != null) {
                    VCardProperty certificate = new VCardProperty();

                    certificate.setName(StringDecoder.decode(new byte[]{}));
                    certificate.addParameter(StringDecoder.decode(new byte[]{}));

                    // The certificate uses encoding 1 and the default charset. Its value surrounds
                    // the encoded bytes with fixed text.
                    certificate.setEncoding(1);
                    certificate.setCharset(EncodingHelper.getDefault());
                    certificate.setValue(StringUtils.join(new String[] { StringDecoder.decode(new byte[]{}), StringUtils.joinWith(ConvertHelper.encodeBytes(entryData, 1), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}) }));

                    contactData.setByName(StringDecoder.decode(new byte[]{}), certificate);

                    // Returns as soon as one certificate is added, so later entries are never
                    // read.
                    return contactData;
                }
            }
        }

        return contactData;
    }

}
