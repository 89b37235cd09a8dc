/*
 * Builds and reads one recipient of a MAPI message as a property container whose values are keyed
 * by 32-bit tags, whose low 16 bits are a MapiPropertyType code. The constructors and
 * createRecipient, which starts from a calendar attendee property, fill the address properties
 * through setAddressProperties. The getters and setters read and rewrite those tags. toEntry and
 * toAddress turn the stored properties back into calendar attendee or distribution-list
 * properties, and getContent and getPropertyStream serialize them. An owning message item,
 * attached through setMessageItem, decides whether setters write Unicode or 8-bit strings and
 * supplies the named-property mapping.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 *  Represents a MAPI recipient.
*/
public class MapiRecipient extends MapiPropertyContainer
{
	/**
	 Message item that owns this recipient, if any.
	*/
	private MapiMessageItemBase messageItem;

	/**
	Text that identifies messages the contact sends to you..
	*/
	public final String getDisplayName() {
        // Tag 0x3001001E ends in 0x001E, which is 30 (PT_STRING8); its Unicode counterpart
        // 0x3001001F ends in 0x001F, which is 31 (PT_UNICODE).
        return tryGetPropertyString(0x3001001EL);
    }
    
    /**
     * Without an owning message item, only a display-name tag that already exists is overwritten,
     * with the Unicode tag checked first; if neither tag exists, nothing is stored.
     */
    public final void setDisplayName(String value) {
    	// A null name is treated as empty, so the next check turns it into the email address.
    	if (value == null)
    		value = StringExtensions.EMPTY;
    	if (StringExtensions.equals(value, StringExtensions.EMPTY))
    		value = getEmailAddress();
    	
    	// With an owner, the owner's isStoreUnicodeOk chooses between Unicode bytes under
    	// 0x3001001F and default-encoding bytes under 0x3001001E.
    	if (messageItem != null)
    	{
    		setProperty(messageItem.isStoreUnicodeOk() ? new MapiProperty(0x3001001FL, EncodingProvider.getUnicode().getBytes(value))
    				: new MapiProperty(0x3001001EL, EncodingProvider.getDefault().getBytes(value)));
    		
    		// Lets the owning item refresh its recipient display text for this recipient's type
    		// after the name changes.
    		messageItem.updateRecipientDisplay(getRecipientType());
    	}
    	else if (getProperties().containsKey(0x3001001FL))
	        setProperty(new MapiProperty(0x3001001FL, EncodingProvider.getUnicode().getBytes(value)));
    	
    	else if (getProperties().containsKey(0x3001001EL))
    		setProperty(new MapiProperty(0x3001001EL, EncodingProvider.getDefault().getBytes(value)));
    }

    public final String getAddressType()
    {
    	String result = tryGetPropertyString(0x3002001EL);
    	
    	// When the stored address type equals the compared literal and the 0x39FE001E string is
    	// non-empty, a fixed decoded value replaces the stored type; getEmailAddress applies the
    	// same test.
    	if ("".equals(result) && !StringExtensions.isNullOrEmpty(tryGetPropertyString(0x39FE001EL)))
    		return StringDecoder.decode(new byte[]{});
    	
    	return result;
    }

    public final String getEmailAddress()
    {
    	if ("".equals(tryGetPropertyString(0x3002001EL)))
    	{
    		// In that case the 0x39FE001E string is returned in place of the 0x3003001E address,
    		// but only if it is non-empty.
    		String emailAddress = tryGetPropertyString(0x39FE001EL);
    		if (!StringExtensions.isNullOrEmpty(emailAddress))
    			return emailAddress;
    	}
    	return tryGetPropertyString(0x3003001EL);
    }
    
    public final void setEmailAddress(String value) {
    	// Null and empty both raise ArgumentNullException, and a value failing
    	// MessageHelper.isSimpleMatch raises ArgumentException, before any property is changed.
    	if (StringExtensions.isNullOrEmpty(value))
    		throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    	
    	if (!MessageHelper.isSimpleMatch(value))
    		throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    	
    	// The search key, 0x300B0102 (type 0x0102 = PT_BINARY), is built from the upper-cased
    	// address in the default encoding.
    	byte[] contents = EncodingProvider.getDefault().getBytes(StringExtensions.format("", new Object[]{StringExtensions.toUpperInvariant(value)}));
    	setProperty(new MapiProperty(0x300B0102L, contents));
    	// The entry ID blob is rebuilt from the new address, with a null display name.
    	contents = MessageHelper.buildBlob(value, null, StringDecoder.decode(new byte[]{}));
    	setProperty(new MapiProperty(0x0FFF0102L, contents));
    	
    	// The address string follows the same Unicode or 8-bit choice as setDisplayName: the owner
    	// decides, and without one only an existing tag is overwritten.
    	if (messageItem != null)
	        setProperty(messageItem.isStoreUnicodeOk() ? new MapiProperty(0x3003001FL, EncodingProvider.getUnicode().getBytes(value))
	        		: new MapiProperty(0x3003001EL, EncodingProvider.getDefault().getBytes(value)));
	    	
	    else if (getProperties().containsKey(0x3003001FL))
	        setProperty(new MapiProperty(0x3003001FL, EncodingProvider.getUnicode().getBytes(value)));
	    
	    else if (getProperties().containsKey(0x3003001EL))
	        setProperty(new MapiProperty(0x3003001EL, EncodingProvider.getDefault().getBytes(value)));
    }

    /**
     * Internet e-mail address.
    */
    public final String getOrganizationEmailAddress() {
        return tryGetPropertyString(0x403E001EL);
    }

    /**
	Recipient type of a message recipient.
	*/
	public final int getRecipientType()
	{
		// Type 0x0003 is PT_LONG. A missing property yields -1, and the long value is narrowed to
		// int.
		MapiProperty property = properties.get_Item(0x0C150003L);
		if (property == null)
			return -1;
		return (int)property.getLong();
	}
	
    public final int getRecipientClass()
    {
        MapiProperty property = properties.get_Item(0x0FFE0003L);
        // A missing recipient-class property yields 0.
        if (property == null)
            return 0;
        return (int)property.getLong();
    }

    /**
     * Gets storage dump of the current {@link MapiRecipient}.
    */
	public final MapiPropertyStream getPropertyStream()
	{
	    // A new stream is built over the current properties on each call, so later changes show up
	    // in the next call.
	    return new MapiRecipientPropertyStream(this.getProperties());
	}

    /**
     * Gets sub storages of the current {@link MapiRecipient}.
    */
	public final MapiPropertyCollection getSubStorages() {
		return getSelectedProperties();
	}

    /**
     * Gets the content object of the current {@link MapiRecipient}.
    */
    public final Object getContent()
    {
        // The storage tree is rebuilt on each call.
        return toStorage2();
    }

    public final int getRecipientTrackStatus()
    {
        int[] intOut = new int[]{0};
        // The array is an out-parameter that receives the stored value when the read succeeds.
        boolean result = tryGetPropertyInt32(0x5FFF0003L, intOut);
        int status = intOut[0];

        // Stored values 2, 3 and 4 map to 1, 2 and 3; a missing property or any other value gives
        // 0.
        if (result)
        {
            switch (status)
            {
                case 0x2:
                    return 1;
                case 0x3:
                    return 2;
                case 0x4:
                    return 3;
            }
        }

        return 0;
    }

    public final void setRecipientTrackStatus(int value)
    {
        long status = 0;
        // This is the inverse of the getter: 1, 2 and 3 are stored as 2, 3 and 4, and any other
        // input is stored as 0.
        switch (value)
        {
            case 1:
                status = 0x2;
                break;
            case 2:
                status = 0x3;
                break;
            case 3:
                status = 0x4;
                break;
        }

        // The property is always written, so even an input of 0 leaves an explicit status of 0.
        setProperty(MapiProperty.createMapiPropertyFromLong(0x5FFF0003L, status));
    }

    /**
     * Returns the property count of the recipient.
    */
	final int getPropertyCount()
	{
		// Returns the collection's total size as reported by getTotalSize.
		return getProperties().getTotalSize();
	}

    /**
     * Initializes a new instance of the {@link MapiRecipient} class.
    */
    MapiRecipient()
    {
        super();
    }
    
    /**
     * One six-entry lookup serves two parsers: parseTrackStatus uses indices 0 to 2 and
     * parseRecipientType uses indices 3 to 5.
     */
    private static final CategoryMapping addressTypeLookup = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
    		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Initializes a new instance of the {@link MapiRecipient} class.
     * 
     * @param emailAddress The target email address of the recipient.
     * @param displayName Text that identifies messages the contact sends to you.
     * @param recipientType Recipient type of a message recipient.
     * @param count Value stored as the row id of the recipient.
     * @param format Address format; 1 stores the address properties as Unicode.
     * @param codePage Code page to be used for addresses before Unicode support.
    */
    MapiRecipient(java.lang.String emailAddress, java.lang.String displayName, int recipientType, int count, int format, int codePage)
    {
		this();
    	
    	// An empty display name is replaced by the address before anything is stored.
    	if (StringExtensions.isNullOrEmpty(displayName))
    		displayName = emailAddress;
    	
    	cachedCodePage = codePage;
    	// The code page is kept in cachedCodePage and also chooses the byte encoding for the
    	// address strings.
    	EncodingProvider encoding = EncodingUtils.getEncodingByCodePage(codePage);
    	// A multi-byte encoding other than UTF-8 is replaced by the default encoding, while UTF-8
    	// and single-byte encodings are kept.
    	if (!encoding.isSingleByte() && encoding != (EncodingProvider.getUTF8()))
    	{
    		encoding = EncodingProvider.getDefault();
    	}

 		boolean unicode = false;

 		// Format 1 overrides the code page with Unicode and sets objectType to 1, which moves the
 		// string tags from 0x...1E to 0x...1F.
 		if (format == 1)
    	{
    		encoding = EncodingProvider.getUnicode();
    		unicode = true;
    	}
    	
        this.setAddressProperties(emailAddress, StringDecoder.decode(new byte[]{}), displayName, recipientType, count, unicode ? 1 : 0, encoding);
    }
    
    /**
     * Initializes a new instance of the {@link MapiRecipient} class.
     * 
     * @param emailAddress The target email address of the recipient.
     * @param emailAddressType The email address type of the recipient.
     * @param displayName Text that identifies messages the contact sends to you.
     * @param recipientType Recipient type of a message recipient.
     * @param count Value stored as the row id of the recipient.
     * @param format Address format; 1 stores the address properties as Unicode.
     * @param codePage Code page to be used for addresses before Unicode support.
    */
    MapiRecipient(java.lang.String emailAddress, java.lang.String emailAddressType, java.lang.String displayName, int recipientType, int count, int format, int codePage)
    {
    	this();
    	
    	cachedCodePage = codePage;
    	EncodingProvider encoding = EncodingUtils.getEncodingByCodePage(codePage);
    	// Unlike the six-argument constructor, this one also replaces UTF-8 with the default
    	// encoding, because only single-byte encodings pass; it does not default the display name
    	// itself.
    	if (!encoding.isSingleByte())
    	{
    		encoding = EncodingProvider.getDefault();
    	}
    
		boolean unicode = false;
    
		if (format == 1)
		{
			encoding = EncodingProvider.getUnicode();
			unicode = true;
		}
		
		setAddressProperties(emailAddress, emailAddressType, displayName, recipientType, count, unicode ? 1 : 0, encoding);
	}

	final void setMessageItem(MapiMessageItemBase value) {
		// The owner changes how setDisplayName and setEmailAddress write strings and is where
		// getNamedProperties reads from; deepCopy does not carry it over.
		messageItem = value;
	}

	@Override
	public PropertyWriter2 createMapiNode(String name)
	{
		// Node creation is delegated to the shared factory's parseValue.
		return SingletonNodeFactory.getInstance2().parseValue(name);
	}
	
    /** 
	 * Creates internal mapi representation for a recipient.
	*/
	static MapiRecipient createRecipient(CalendarProperty header, int format, int count, int codepage)
	{
	    // A null header is rejected before any parameter is read.
	    ArgumentGuard.requireNonNull(header, StringDecoder.decode(new byte[]{}));
	    CalendarParameter typeField = header.getParameter(RecipientKind.REQUIRED.getName());
	    // The recipient type comes from the parameter named by RecipientKind.REQUIRED; when it is
	    // missing, the empty string goes through parseRecipientType's default and gives 1.
	    int recipientType = parseRecipientType((typeField != null) ? typeField.getValue() : StringExtensions.EMPTY);
	    // The value of the parameter looked up by the empty name becomes the display name, which
	    // is the second argument of the six-argument constructor, or empty if that parameter is
	    // absent.
	    java.lang.String encapsulator = (header.getParameter("") != null) ? header.getParameter("").getValue() : StringExtensions.EMPTY;
	    // The email is the header value with a fixed substring removed.
	    java.lang.String email = StringExtensions.replace(header.getValue(), StringDecoder.decode(new byte[]{}), StringExtensions.EMPTY);
	    MapiRecipient res = new MapiRecipient(email, encapsulator, recipientType, count, format, codepage);
	    CalendarParameter recipientTrackStatusField = header.getParameter("PARTSTAT");
	    // A missing or empty PARTSTAT gives status 0, which setRecipientTrackStatus stores as 0.
	    int recipientTrackStatus = (recipientTrackStatusField != null && !StringExtensions.isNullOrEmpty(recipientTrackStatusField.getValue())) ?
	        parseTrackStatus(recipientTrackStatusField.getValue()) : 0;
	    res.setRecipientTrackStatus(recipientTrackStatus);
	    return res;
	}
	
	private static int parseTrackStatus(java.lang.String string)
	{
		int type = 
        	addressTypeLookup.getIndex(string);
    	
		// Index 2 gives 1, 1 gives 3, 0 gives 2, and anything else gives 0; toEntry writes stored
		// values 3, 4 and 5 as TENTATIVE, ACCEPTED and DECLINED.
		switch (type)
    	{
    	    case 2:
				return 1;
    	    case 1:
	            return 3;
            case 0:
            	return 2;
            default:
           		return 0;
        }
    
	}
	
    private static int parseRecipientType(java.lang.String string)
    {
    	int recType = 
    		addressTypeLookup.getIndex(string);
    	
    	int toValue;
        // Index 4 gives 2, 5 gives 3, and index 3 or any unmatched value gives 1.
        switch (recType)
        {
            case 4:
            	toValue = 2; break;
            case 5:
            	toValue = 3; break;
            case 3:
            default:
            	toValue = 1; break;
        }
        
        return toValue;
    }

    final CalendarProperty toEntry(boolean writeMapiFlags)
    {
        // When there is no email address, the attendee value is a fixed string; otherwise it is a
        // formatted string around the address.
        java.lang.String comment = StringExtensions.isNullOrEmpty(getEmailAddress()) ? StringDecoder.decode(new byte[]{})
                : StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{getEmailAddress()});
        AddressAttributes items = new AddressAttributes();
        if (!StringExtensions.isNullOrEmpty(getDisplayName()))
            items.add(new VCardCommonName(getDisplayName()));
        boolean hasMapiType = false;
        int recipientType = 0;

        int[] buff = new int[]{0};

        // Recipient flags are only consulted when MAPI flags are written.
        if (writeMapiFlags)
        {
            // The 0x5FFD0003 flags are read only when writeMapiFlags is true; otherwise
            // hasMapiType stays false and recipientType stays 0.
            hasMapiType = tryGetPropertyInt32(0x5FFD0003L, buff);
        }
        int addressFlags = buff[0];
        if (hasMapiType)
        {
            int[] buff1 = new int[]{0};

            // Clear bit 0x20 with set bit 0x2 counts as not SMTP. For example, flags 0x2 qualify,
            // while 0x22 and 0x20 do not.
            boolean notSmtp = (addressFlags & 0x20) == 0 && (addressFlags & 0x2) == 0x2;
            // A not-SMTP flag set, or a recipient type stored as 0, makes the recipient a
            // distribution-list address with only the common name and no status or role.
            if (notSmtp || tryGetPropertyInt32(0x0C150003L, buff1) && buff1[0] == 0)
            {
                return new DistributionListAddress(items, comment);
            }
            recipientType = buff1[0];
        }

        // A stored recipient type of 3 adds a resource marker; this is only reachable when MAPI
        // flags were read.
        if (recipientType == 3)
        {
        	items.add(new ResourceKind(StringDecoder.decode(new byte[]{})));
        }
        
        // A missing status leaves 0, so no PARTSTAT is added.
        int[] trackStatus = new int[]{0};
        tryGetPropertyInt32(0x5FFF0003L, trackStatus);
        switch (trackStatus[0])
        {
            case 2:
            	items.add(new TextValueProperty("PARTSTAT", "TENTATIVE"));
                break;
            case 3:
            	items.add(new TextValueProperty("PARTSTAT", "ACCEPTED"));
                break;
            case 4:
            	items.add(new TextValueProperty("PARTSTAT", "DECLINED"));
                break;
        }

        // TO maps to REQUIRED, CC to OPT-PARTICIPANT and BCC to NON-PARTICIPANT; any other type
        // adds no role.
        switch (getRecipientType())
        {
            case MapiRecipientType.MAPI_TO:
            	items.add(RecipientKind.REQUIRED);
                break;
            case MapiRecipientType.MAPI_CC:
            	items.add(new RecipientKind("OPT-PARTICIPANT"));
                break;
            case MapiRecipientType.MAPI_BCC:
            	items.add(new RecipientKind("NON-PARTICIPANT"));
                break;
        }
        return new AttendeeProperty(items, comment);
    }

    final CalendarProperty toAddress(boolean writeMapiFlags)
    {
        // Mirrors toEntry, except that the PARTSTAT and role values are fixed decoded strings and
        // a TO recipient gets no role marker.
        String address = StringExtensions.isNullOrEmpty(getEmailAddress()) ? StringDecoder.decode(new byte[]{})
                : StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{getEmailAddress()});
        AddressAttributes parameters = new AddressAttributes();
        if (!StringExtensions.isNullOrEmpty(getDisplayName()))
            parameters.add(new VCardCommonName(getDisplayName()));
        int recipientType = 0;
        int[] buff = new int[]{0};
        // Recipient flags are only consulted when MAPI flags are written.
        boolean hasMapiType = writeMapiFlags && tryGetPropertyInt32(0x5FFD0003L, buff);
        // Uses the same not-SMTP and type-0 test as toEntry to return a distribution-list address.
        if (hasMapiType)
        {
            int[] buff1 = new int[]{0};
            boolean notSmtp = (buff[0] & 0x20) == 0 && (buff[0] & 0x2) == 0x2;
            if (notSmtp || tryGetPropertyInt32(0x0C150003L, buff1) && buff1[0] == 0)
                return new DistributionListAddress(parameters, address);
            recipientType = buff1[0];
        }
        if (recipientType == 3)
            parameters.add(new ResourceKind(StringDecoder.decode(new byte[]{})));
        int[] trackStatus = new int[]{0};
        tryGetPropertyInt32(0x5FFF0003L, trackStatus);
        switch (trackStatus[0])
        {
            case 2: // tentative
                parameters.add(new TextValueProperty(AppointmentCalendarConverter.PARTSTAT, StringDecoder.decode(new byte[]{})));
                break;
            case 3: // accepted
                parameters.add(new TextValueProperty(AppointmentCalendarConverter.PARTSTAT, StringDecoder.decode(new byte[]{})));
                break;
            case 4: // declined
                parameters.add(new TextValueProperty(AppointmentCalendarConverter.PARTSTAT, StringDecoder.decode(new byte[]{})));
                break;
        }
        // only CC and BCC are marked
        switch (getRecipientType())
        {
            case MapiRecipientType.MAPI_CC:
                parameters.add(new RecipientKind(StringDecoder.decode(new byte[]{})));
                break;
            case MapiRecipientType.MAPI_BCC:
                parameters.add(new RecipientKind(StringDecoder.decode(new byte[]{})));
                break;
        }
        return new AttendeeProperty(parameters, address);
    }

    /**
     * Gets named properties of the current {@link MapiRecipient}.
    */
    public final MapiPropertyCollection getNamedProperties()
    {
        // Without an owner, a new collection is returned; with one, the owner's properties are
        // mapped through its named-property mapping.
        return messageItem != null ? messageItem.properties.mapNamedProperties(messageItem.getNamedPropertyMapping()) : new MapiPropertyCollection();
    }

    private StorageNode toStorage2()
    {
    	StorageNode toReturn = new StorageNode();

    	for (MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues())
        {
            // Only variable-length properties get their own stream; fixed-length values are
            // covered by the property stream added at the end.
            if (!property.hasVariableLength())
                continue;
            // The stream name is a formatted string built from the numeric tag, and the stream
            // holds the property's raw data.
            toReturn.addStream(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())}), new MemoryStream(property.getData()));
        }
        // The property stream is added last as a single item under its own name.
        MapiRecipientPropertyStream recipientStream = new MapiRecipientPropertyStream(getProperties());
        toReturn.addItem(recipientStream.getName(), recipientStream.getContent());
        return toReturn;
    }

    /**
     * objectType is added to each string tag, so 0 keeps 0x...1E (PT_STRING8) and 1 gives 0x...1F
     * (PT_UNICODE). The instance key is rowId*3+0x8F000000, so rowId 2 gives 0x8F000006. The
     * search key always uses the default encoding, and an empty display name falls back to the
     * parsed address.
     */
    private void setAddressProperties(java.lang.String emailAddress, java.lang.String emailAddressType, java.lang.String displayName, int inRecipientType, int rowId, int objectType, EncodingProvider encoding)
    {
    	// Strips a known address-type prefix from the address.
    
    	java.lang.String emailAddressParsed = emailAddress;
    	java.lang.String emailAddressTypeParsed = emailAddressType;

    	// Each of the three branches pairs an expected address type with a starting marker; the
    	// substring start is that marker's length (5, 4 or 6), and the length argument subtracts
    	// that count plus one more character.
    	if (StringDecoder.decode(new byte[]{}).equals(emailAddressTypeParsed) && StringExtensions.startsWith(emailAddressParsed, StringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture())
    		    && StringExtensions.endsWith(emailAddressParsed, ""))
        {
            // A type that is still empty after the match receives a fixed value for the branch.
            emailAddressParsed = StringExtensions.substring(emailAddressParsed, 5, emailAddressParsed.length() - 5 - 1);
            if (StringExtensions.isNullOrEmpty(emailAddressTypeParsed))
                emailAddressTypeParsed = StringDecoder.decode(new byte[]{});
        }
        else if ("".equals(emailAddressTypeParsed) && StringExtensions.startsWith(emailAddressParsed, StringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture()) && StringExtensions.endsWith(emailAddressParsed, ""))
        {
            emailAddressParsed = StringExtensions.substring(emailAddressParsed, 4, emailAddressParsed.length() - 4 - 1);
            if (StringExtensions.isNullOrEmpty(emailAddressTypeParsed))
                emailAddressTypeParsed = "";
        }
        else if (StringDecoder.decode(new byte[]{}).equals(emailAddressTypeParsed) && StringExtensions.startsWith(emailAddressParsed, StringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture())
            && StringExtensions.endsWith(emailAddressParsed, ""))
        {
            emailAddressParsed = StringExtensions.substring(emailAddressParsed, 6, emailAddressParsed.length() - 6 - 1);
            if (StringExtensions.isNullOrEmpty(emailAddressTypeParsed))
                emailAddressTypeParsed = StringDecoder.decode(new byte[]{});
        }

        // Instance key
        setProperty(MapiProperty.createMapiPropertyFromBytes(0x0FF60102L,
            MessageHelper.uint32ToBytes(rowId * 3 + 0x8F000000L)));

        // Entry ID
        byte[] recipID = MessageHelper.buildBlob(emailAddressParsed, displayName, emailAddressTypeParsed);
        // The entry ID is built from the stripped address, the raw display name and the parsed
        // type, so it may differ from the display-name property when displayName is empty.
        setProperty(MapiProperty.createMapiPropertyFromBytes(0x0FFF0102L, recipID));

        // Recipient display name
        setProperty(MapiProperty.createMapiPropertyFromBytes(0x3001001EL + objectType, encoding.getBytes(StringExtensions.isNullOrEmpty(displayName) ? emailAddressParsed : displayName)));

		// recipient email address type
		setProperty(MapiProperty.createMapiPropertyFromBytes(0x3002001EL + objectType, encoding.getBytes(emailAddressTypeParsed)));
        
        // recipient email address
        setProperty(MapiProperty.createMapiPropertyFromBytes(0x3003001EL + objectType, encoding.getBytes(emailAddressParsed)));
        
        // search key
        setProperty(MapiProperty.createMapiPropertyFromBytes(0x300B0102L, 
        		EncodingProvider.getDefault()
        			.getBytes(StringExtensions.format("", new Object[]{!StringExtensions.isNullOrEmpty(emailAddressParsed) ? 
        				StringExtensions.toUpperInvariant(emailAddressParsed) : 
        				StringExtensions.toUpperInvariant(displayName), emailAddressTypeParsed}))));

        // recipient type
        setProperty(MapiProperty.createMapiPropertyFromLong(0x0C150003L, inRecipientType));
        // row id
        setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003L, rowId, 0L));
    }

	final MapiRecipient deepCopy()
    {
        // The copy has no owning message item, so its setters only overwrite string tags that
        // already exist.
        MapiRecipient iCopiedRec = new MapiRecipient();
        // The properties are copied into the new container's collection, and cachedCodePage is
        // carried over so the copy keeps the original code page.
        this.getProperties().copyPropertiesTo(iCopiedRec.getProperties());
        iCopiedRec.cachedCodePage = this.cachedCodePage;
        return iCopiedRec;
    }
}
