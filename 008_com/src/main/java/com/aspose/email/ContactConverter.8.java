/*
 * Converts contact data between representations. buildPropertyCollection turns a sequence of
 * kind/name/value items into a MAPI property collection. It first offers each item to
 * addNamedProperty, which looks up the item's qualified name in the static codeTable and parses
 * the value by the type code in the tag's low 16 bits. Items not claimed there are dispatched
 * through switchMap on their trimmed kind and name, producing e-mail address properties or an
 * address-type property. toContactFields goes the other way, collecting a MapiContact's info
 * groups, body, subject and an embedded record from a binary multi-valued property into a
 * ContactFieldCollection, while convertAttachment serialises an attachment and rebuilds it as a
 * MapiAttachment.
 */
package com.aspose.email;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.formatting.TextFormatter;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.helpers.ByteArrayHelper;
import com.aspose.email.internal.lang.IntParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.runtime.ShortParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter {
    protected Contact contact;

    
    protected int addressType;
    protected ContactFieldCollection contactData;
    protected Iterable<QualifiedValue> items;
    private TextFormatter formatter;

	/**
	 * Keyed by name and kind; each value is a property tag whose low 16 bits give the value type
	 * that addNamedProperty switches on, so a tag ending in 0x0003 is parsed as a 32-bit integer.
	 */
	private static final Dictionary<QualifiedName, Long> codeTable = new Dictionary<QualifiedName, Long>();
    // Maps known names to switch indices; assigned in the class's static initialization.
    private static final StringSwitchMap switchMap;

	/**
     * Converts items to message property collection.
     *
     * @param items The items.
     * @return The message property collection.
     * @throws InvalidOperationException
     */
    private MapiPropertyCollection buildPropertyCollection(Iterable<QualifiedValue> items) {
        // Items handled neither by addNamedProperty nor by a matching switch case are dropped
        // without error, so an unknown kind adds nothing.
        MapiPropertyCollection props = new MapiPropertyCollection();
        
        for (QualifiedValue pair : items) {
            // A known qualified name is consumed here, but when its value fails to parse
            // addNamedProperty returns false and the item still falls through to the switch below.
            if (addNamedProperty(pair, props))
                continue;
            
            // Kind and name are trimmed before the lookup, so surrounding whitespace does not
            // change which case matches.
            switch (switchMap.indexOf(StringHelper.trim(pair.getKind()))) {
                case 241:
                    switch (switchMap.indexOf(StringHelper.trim(pair.getName()))) {
                        case 245:
                            // Only the two accepted trimmed values pass; any other value aborts
                            // the whole conversion with InvalidOperationException instead of
                            // skipping the item.
                            if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.trim(pair.getValue())) && !StringDecoder.decode(new byte[]{}).equals(StringHelper.trim(pair.getValue())))
                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            
                            break;
                    }
                    
                    break;
                case 243:
                    long propName;
                    MapiProperty value;
                    // The value is HTML-decoded once here and shared by every name case below.
                    String stringValue = WebEncoding.decodeHtml(pair.getValue());
                    
                    switch (switchMap.indexOf(StringHelper.trim(pair.getName()))) {
                        case 247:
                        case 248:
                        case 249:
                            final MailAddressCollection addrColl = new MailAddressCollection();
                            // Only the first parsed address is used; a value with no parseable
                            // address hits continue, which moves on to the next item of the outer
                            // loop.
                            addrColl.appendParsed(stringValue);
                            
                            if (addrColl.size() == 0)
                                continue;
                            
                            final MailAddress addr = addrColl.get_Item(0);
                            
                            // The sixth character of the name selects the tag: '1' (49) and '2'
                            // (50) pick the first two tags, and any other character picks the
                            // third.
                            switch (pair.getName().charAt(5)) {
                                case 49:
                                    propName = 2156068894L;
                                    break;
                                case 50:
                                    propName = 2157117470L;
                                    break;
                                default:
                                    propName = 2158166046L;
                                    break;
                            }
                            
                            // The address text is stored as bytes of the default encoding under
                            // the chosen tag.
                            value = new MapiProperty(propName, EncodingProvider.getDefault().getBytes(addr.getAddress()));
                            props.add(propName, value);
                            break;
                        case 251:
                            final long[] adrLongVal = {0};
                            // A value that is not a number skips the item through continue.
                            boolean succ1 = LongParser.tryParse(stringValue, adrLongVal);
                            long adrValue = adrLongVal[0];
                            
                            if (!succ1)
                                continue;
                            
                            // The parsed number is narrowed to int and mapped to a fixed code; 0
                            // stays 0, and any unlisted number, such as 2 or 9, becomes
                            // 0xFFFFFFFD. A value outside int range is truncated first, so
                            // 4294967297 lands on case 1.
                            switch ((int) adrValue) {
                                case 0:
                                    break;
                                case 1:
                                    adrValue = 0x8017L;
                                    break;
                                case 3:
                                    adrValue = 0x3A16L;
                                    break;
                                case 4:
                                    adrValue = 0x8019L;
                                    break;
                                case 5:
                                    adrValue = 0x8018L;
                                    break;
                                case 6:
                                    adrValue = 0x8030L;
                                    break;
                                case 7:
                                    adrValue = 0x8034L;
                                    break;
                                case 8:
                                    adrValue = 0x8032L;
                                    break;
                                case 10:
                                    adrValue = 0x8035L;
                                    break;
                                case 11:
                                    adrValue = 0x8033L;
                                    break;
                                case 12:
                                    adrValue = 0x8031L;
                                    break;
                                default:
                                    adrValue = 0xFFFFFFFDL;
                                    break;
                            }
                            
                            // The unsigned 32-bit code fills the first four bytes of an 8-byte
                            // buffer, and the remaining four stay zero.
                            byte[] adr = new byte[8];
                            Array.boxing(BitConverter.getBytesUInt32(adrValue)).copyTo(Array.boxing(adr), 0);
                            props.add(propName = 2147876867L, value = new MapiProperty(propName, adr));
                            break;
                    }
                    
                    break;
            }
        }
        
        return props;
    }

    /**
     * Maps a property type code to its type index.
     *
     * @param code The type code.
     * @return The type index, or -1 if the code is not known.
     */
    private int mapTypeCode(int code) {
        // The result is a type index, for example 8 maps to 4 and 11 maps to 0; negative codes, 1,
        // 4 to 7, 9, 10 and anything above 11 fall through to -1.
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
        }
        
        return -1;
    }
	
    /**
     * Converts <see cref="Aspose.Email.Attachment" /> to <see cref="Aspose.Email.Mapi.MapiAttachment" />.
     *
     * @param src The source attachment.
     * @param offset The attachment offset.
     * @return The MAPI attachment.
     */
    private MapiAttachment convertAttachment(Attachment src, int offset) {
        // The whole attachment is serialised into memory, and those bytes become the MAPI
        // attachment's content.
        MemoryStream stm = new MemoryStream();
        
        src.writeTo(stm);
        
        byte[] content = stm.toArray();
        EncodingProvider enc = src.getTextEncoding();
        
        // An attachment without a text encoding is treated as using the default encoding.
        if (enc == null)
            enc = EncodingProvider.getDefault();
        
        // Unicode sets encode to 1 and leaves charset 0; the default encoding leaves both at 0;
        // any other encoding keeps encode 0 and passes its code page as charset.
        int encode = 0, charset = 0;
        if (EncodingUtils.areEqual(enc, EncodingProvider.getUnicode()))
            encode = 1;
        else if (!EncodingUtils.areEqual(enc, EncodingProvider.getDefault()))
            charset = enc.getCodePage();
        
        MapiAttachment attach = new MapiAttachment(src.getName(), content, offset, encode, true, charset);

        //mime type.
        if (src.getContentType() != null && !StringHelper.isNullOrEmpty(src.getContentType().getMediaType()))
            attach.setStringProperty(923664414L, src.getContentType().getMediaType(), encode);
        
        // The content-id comes from the MIME part headers; after trimming, only a non-empty result
        // is written, together with a long property set to 4.
        String contentId = src.mimePart.getHeaders().get_Item(HeaderNames.getName(5));
        
        if (!StringHelper.isNullOrEmpty(contentId)) {
            contentId = StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{});
            
            if (contentId.length() > 0) {
                attach.setStringProperty(923926558L, contentId, encode);
                attach.setLongProperty(924057603L, 4L);
            }
        }
        
        // getPropertiesSize is read only after the media type and content-id properties are set,
        // so the stored value reflects the collection as it stands then, plus 4.
        attach.setLongProperty(236978179L, attach.getPropertiesSize() + 4);
        
        return attach;
    }
	
    /**
     * Adds the named property.
     *
     * @param pair The pair.
     * @param props The props.
     * @return True if added.
     */
    private boolean addNamedProperty(QualifiedValue pair, MapiPropertyCollection props) {
        // Name and kind are used untrimmed here, unlike the switch lookup in
        // buildPropertyCollection.
        QualifiedName qname = new QualifiedName(pair.getName(), pair.getKind());
        
        if (codeTable.containsKey(qname)) {
            long tag = ByteArrayHelper.toLongValue(codeTable.get_Item(qname));
            String value = WebEncoding.decodeHtml(pair.getValue());
            
            // The low 16 bits of the tag select how the value is stored; for example, a tag ending
            // in 0x001E (30) is written as default-encoding bytes, and one ending in 0x0040 (64)
            // is parsed as a date.
            switch ((int) (tag & 0x0000FFFF)) {
                case 2: //Int16:
                case 11: //Boolean:
                    final short[] shortVal = {0};
                    boolean succ0 = ShortParser.tryParse(value, shortVal);
                    short shortVal0 = shortVal[0];
                    
                    // A parse failure returns false so that the caller can still try its own
                    // handling of the item.
                    if (!succ0)
                        return false;
                    
                    // The short occupies the first two bytes of an 8-byte buffer, and the
                    // remaining bytes stay zero.
                    byte[] shortValue = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(shortVal0)).copyTo(Array.boxing(shortValue), 0);
                    props.add(tag, new MapiProperty(tag, shortValue));
                    return true;
                case 3: //Int32:
                    final int[] intVal = {0};
			boolean succ1 = IntParser.tryParse(value, intVal);
                    int intVal0 = intVal[0];
                    
                    if (!succ1)
                        return false;
                    
                    // The int occupies the first four bytes of an 8-byte buffer, and the remaining
                    // bytes stay zero.
                    byte[] intValue = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(intVal0)).copyTo(Array.boxing(intValue), 0);
                    props.add(tag, new MapiProperty(tag, intValue));
                    return true;
                case 64: //DateTime:
                    final DateTime[] dateime = {new DateTime()};
                    boolean succ2 = DateTime.tryParse(value, dateime);
                    DateTime dateVal0 = dateime[0].Clone();
                    
                    // An unparseable date returns false and adds nothing.
                    if (!succ2)
                        return false;
                    
                    props.add(tag, MapiProperty.fromDateTime(tag, dateVal0));
                    return true;
                case 30: //String8:
                case 4126: //Multi-valued String8:
                    byte[] str = EncodingProvider.getDefault().getBytes(value);
                    props.add(tag, new MapiProperty(tag, str));
                    return true;
                // Any other type code, like a name absent from codeTable, returns false and adds
                // nothing.
                default:
                    break;
            }
        } else
            return false;
        
        return false;
    }
	
    /**
     * Converts  contact object to contact data.
     *
     * @param mapiContact Input mapi contact object.
     * @return The contact fields collection.
     */
    private ContactFieldCollection toContactFields(MapiContact mapiContact) {
        // Each non-null group of the contact adds its own fields to this one collection, and null
        // groups are skipped.
        ContactFieldCollection fields = new ContactFieldCollection();

        //Adds contact's name info.
        if (mapiContact.getNameInfo() != null)
            mapiContact.getNameInfo().addTo(fields);

        //Adds contact's personal info.
        if (mapiContact.getPersonalInfo() != null)
            mapiContact.getPersonalInfo().addTo(fields);

        //Adds contact's profession info.
        if (mapiContact.getProfessionalInfo() != null)
            mapiContact.getProfessionalInfo().addTo(fields);

        //Adds contact's telephone numbers.
        if (mapiContact.getTelephones() != null)
            mapiContact.getTelephones().addTo(fields);

        //Adds contact's electronic addresses.
        if (mapiContact.getElectronicAddresses() != null)
            mapiContact.getElectronicAddresses().addTo(fields);

        //Adds contact's physical addresses.
        if (mapiContact.getPhysicalAddresses() != null) {
            // The professional office location is passed to the physical addresses; when it is
            // missing or empty, an empty string is passed instead of null.
            String office = null;
            
            if (mapiContact.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getOfficeLocation()))
                office = mapiContact.getProfessionalInfo().getOfficeLocation();
            else
                office = StringHelper.EMPTY;
            
            mapiContact.getPhysicalAddresses().addTo(fields, office);
        }

        //Adds contact's events.
        if (mapiContact.getEvents() != null)
            mapiContact.getEvents().addTo(fields);

        //Adds contacts's additional fields.
        if (mapiContact.getOtherFields() != null)
            mapiContact.getOtherFields().addTo(fields);

        //Adds contact's photo.
        if (mapiContact.getPhoto() != null)
            mapiContact.getPhoto().addTo(fields);

        //Adds contact's body.
        if (!StringHelper.isNullOrEmpty(mapiContact.getBody())) {
            // Only a non-empty body produces this note field, which is given encoding type 0.
            ContactField note = new ContactField();
            note.setName(StringDecoder.decode(new byte[]{}));
            note.setEncodingType(0);
            note.setValue(mapiContact.getBody());
            fields.setByName(StringDecoder.decode(new byte[]{}), note);
        }

        //Adds contact's subject.
        if (!StringHelper.isNullOrEmpty(mapiContact.getSubject()) && !fields.containsName("")) {
            // The subject is added only if no field under that same name is already present, so a
            // value from the groups above is not overwritten.
            ContactField nameField = new ContactField();
            nameField.setName("");
            nameField.setValue(mapiContact.getSubject());
            fields.setByName("", nameField);
        }

        // Only the first entry of this binary multi-valued property that contains a type-3 record
        // is converted, because the outer loop breaks once one has been stored.
        if (mapiContact.getProperties() != null && mapiContact.getProperties().containsKey(0x3A700102L)) {
            MapiProperty prop = mapiContact.getProperties().get_Item(0x3A700102L);
            
            if (prop.getMVEntries().size() > 0) {
                for (byte[] dd : (Iterable<byte[]>) prop.getMVEntries()) {
                    byte[] other = null;
                    
                    // Each record starts with a 16-bit type and a 16-bit total size.
                    for (int i = 0; i < dd.length - 4; i += BitConverter.toUInt16(dd, i + 2) & 0xffff) {
                        int type = BitConverter.toUInt16(dd, i) & 0xffff,
                        size = BitConverter.toUInt16(dd, i + 2) & 0xffff;
                        
                        // A size below the 4-byte header, or one running past the array end, ends
                        // the scan; this also keeps a zero size from leaving i in place forever.
                        if (size < 4 || size > dd.length - i)
                            break;
                        
                        // In a 20-byte entry whose first record is type 1 with size 8, i moves to
                        // 8; a type 3 record there with size 12 yields its 8 payload bytes, 12 to
                        // 19.
                        if (type == 0x0003) {
                            other = new byte[size - 4];
                            ArrayHelper.arraycopy(Array.boxing(dd), i + 4, Array.boxing(other), 0, size - 4);
                            break;
                        }
                    }
                    
                    if (other != null) {
                        // The record becomes a field with encoding type 1 and the default
                        // encoding.
                        ContactField vcard = new ContactField();
                        vcard.setName(StringDecoder.decode(new byte[]{}));
					vcard.addExtension(StringDecoder.decode(new byte[]{}));
                        vcard.setEncodingType(1);
                        vcard.setEncoding(EncodingProvider.getDefault());

                        // The payload is decoded with mode 1, reformatted, and then wrapped
                        // between two fixed strings before it is stored as the field's text.
                        String buffer = ByteArrayHelper.decodeBytes(other, 1);
                        buffer = StringHelper.formatPart(buffer, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                        buffer = StringHelper.join(new String[]{StringDecoder.decode(new byte[]{}), buffer, StringDecoder.decode(new byte[]{})});

					vcard.setValueText(buffer);
                        fields.setByName(StringDecoder.decode(new byte[]{}), vcard);
                        // After the first converted record, the remaining entries are ignored.
                        break;
                    }
                  
                }
            }
        }
        
        return fields;
    }
	
}
