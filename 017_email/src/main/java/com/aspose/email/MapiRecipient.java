/*
 * Represents one message recipient as tagged properties kept in three places: the inherited
 * general properties map, subStorages for values written as separate streams, and a recipient
 * property stream for the types routed there. Both constructors resolve a code page and call
 * setAddressProperties, which writes every address-related tag through the overridden setProperty.
 * setProperty routes each property by data type. Once setMessage attaches a message, the setters
 * take the message's Unicode flag to choose tag and encoding, and ask it to rebuild its recipient
 * display. getContent serializes the current state, and toAddress turns the recipient into a
 * calendar attendee or distribution list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>Contains information about an e-mail message recipient.</p>
 */
public class MapiRecipient extends MapiPropertyContainer {
	/**
	 * Each key here becomes a named stream in createStorage. The setters also consult it when no
	 * message is attached.
	 */
	private final MapiPropertyCollection subStorages = new MapiPropertyCollection();
	private MapiMessage message;
	/**
	 * Receives the properties routed to the property stream. The stream overload of setProperty
	 * replaces it as a whole.
	 */
	private MapiRecipientPropertyStream propertyStream = new MapiRecipientPropertyStream();
	
	MapiRecipient()
	{
	}
	
	MapiRecipient(String address, String displayName, int type, int id, int recipientVersion, int codePage)
	{
	    this();
	    // A null or empty display name becomes the address.
	    if (StringExtensions.isNullOrEmpty(displayName))
	    	displayName = address;
	    
	    this.codePage = codePage;
	    CodePage cp = CodePage.getEncoding(codePage);
		// An unsupported code page falls back to the default one instead of failing.
		if (!cp.isSupported())
			cp = CodePage.getDefault();	 
		
		int offset = 0;
		// Version 1 adds one to each string tag to select its Unicode variant, and forces Unicode
		// encoding whatever codePage says.
		if (recipientVersion == 1)
		{
			offset = 1;
			cp = CodePage.getUnicode();
		}
	    setAddressProperties(address, "SMTP", displayName, type, id, offset, cp);
	}
	
	/**
	 * Keeps the caller's address type and does not default the display name here;
	 * setAddressProperties still uses the address when the display name is empty.
	 */
	MapiRecipient(String address, String addressType, String displayName, int type, int id, int recipientVersion, int codePage)
	{
	    this();
	    this.codePage = codePage;
	    CodePage cp = CodePage.getEncoding(codePage);
		if (!cp.isSupported())
			cp = CodePage.getDefault();	        
		
		int offset = 0;
	    if (recipientVersion == 1)
	    {
	        offset = 1;
	        cp = CodePage.getUnicode();
	    }

	    setAddressProperties(address, addressType, displayName, type, id, offset, cp);
	}

	/**
	 * <p>Gets the display name of the recipient.</p>
	 */
	public String getDisplayName() {
		return tryGetPropertyString(805371934L);
	}

	/**
	 * <p>Sets the display name of the recipient.</p>
	 * An empty value is replaced by the e-mail address.
	 * @param value The display name.
	 */
	public void setDisplayName(String value)
	{
		if (value == null)
			value = StringExtensions.EMPTY; 
		// Null and empty both end up as the current e-mail address.
		if (StringExtensions.equals(value, StringExtensions.EMPTY))
			value = getEmailAddress();
		
		if (message != null)
		{
		    // The message's Unicode flag picks tag and encoding, and the message then rebuilds its
		    // display list for this recipient's type.
		    MapiProperty propName = message.isStoreUnicodeOk() ?
		        new MapiProperty(805371935L, CodePage.getUnicode().getBytes(value)) :
		        new MapiProperty(805371934L, CodePage.getDefault().getBytes(value));
		    
		    setProperty(propName);
		    message.rebuildRecipientDisplay(getRecipientType());
		}
		else
		{   
			// Without a message, only a display name tag already present in subStorages is
			// rewritten, checking the Unicode tag first. If neither tag exists, nothing is stored.
			if (subStorages.contains(805371935L))
			{
			    MapiProperty propName = new MapiProperty(805371935L, CodePage.getUnicode().getBytes(value));
			    setProperty(propName);
			}
			else if (subStorages.contains(805371934L))
			{
			    MapiProperty propName = new MapiProperty(805371934L, CodePage.getDefault().getBytes(value));
			    setProperty(propName);
			}
		}
	}

	/**
	 * <p>Gets the address type of the recipient.</p>
	 */
	public String getAddressType() {
		return tryGetPropertyString(805437470L);
	}

	/**
	 * <p>Gets the address of the recipient.</p>
	 */
	public String getEmailAddress() {
		// For address type "EX", a separate address tag is returned when it is non-empty.
		// Otherwise, and for every other type, the plain address tag is returned.
		if ("EX".equals(tryGetPropertyString(805437470L)))
		{
			String addr = tryGetPropertyString(972947486L);
			if (!StringExtensions.isNullOrEmpty(addr))
				return addr;
		}		    
		return tryGetPropertyString(805503006L);
	}
	
	/**
	 * <p>Sets the address of the recipient.</p>
	 * @param value The address of the recipient.
	 */
	public void setEmailAddress(String value)
	{
		if (StringExtensions.isNullOrEmpty(value))
			throw new ArgumentNullException("value", "The recipient address can't be null or empty.");

		// Both checks run before any property is written, so a rejected value leaves the recipient
		// unchanged.
		if (!MailRtfConverter.isValidSmtpAddress(value))
			throw new ArgumentException("The recipient address is not in a recognized format.", "value");
		
		byte[] smtpAddr = CodePage.getDefault().getBytes(StringExtensions.format("SMTP:{0}\0", new Object[]{StringExtensions.toUpper(value)}));
		setProperty(new MapiProperty(806027522L, smtpAddr));


		byte[] oleHeaderData = MailRtfConverter.buildOleHeader(value, null, "SMTP");
		setProperty(new MapiProperty(268370178L, oleHeaderData));
		
		// Follows the same message or no-message rule as setDisplayName, but triggers no display
		// rebuild.
		if (message != null)
		{
			MapiProperty propAddress = this.message.isStoreUnicodeOk()
    		? new MapiProperty(805503007L, CodePage.getUnicode().getBytes(value))
    		: new MapiProperty(805503006L, CodePage.getDefault().getBytes(value));
			
			setProperty(propAddress); 
		}
		else
		{
			if (subStorages.contains(805503007L))
				setProperty(new MapiProperty(805503007L, CodePage.getUnicode().getBytes(value)));
			else if (subStorages.contains(805503006L))
				setProperty(new MapiProperty(805503006L, CodePage.getDefault().getBytes(value)));
				
		}
	}

	/**
	 * <p>Gets the organization e-mail address of the recipient.</p>
	 */
	public String getOrganizationEmailAddress() {
		return tryGetPropertyString(1077805086L);
	}
	
	/**
	 * <p>Gets the recipient type.</p>
	 */
	public int getRecipientType() {
		// Returns -1, the value of MapiRecipientType.Unknown, when the property is missing or not
		// signed.
		MapiProperty prop = TypeUtils.tryCast(this.properties.get_Item(202702851L), MapiProperty.class);
		if (prop != null && prop.isSigned())
		{
			return (int)prop.getLong();
		}
		return -1;
	}
	
	/**
	 * <p>Gets the recipient class.</p>
	 */
	public int getRecipientClass() {
		MapiProperty prop = TypeUtils.tryCast(this.properties.get_Item(268304387L), MapiProperty.class);
		// A missing property gives 0.
		if (prop == null)
			return 0;
		return (int)prop.getLong();
	}
	
	public MapiPropertyStream getPropertyStream()
    {
        return propertyStream;
    }

    public MapiPropertyCollection getSubStorages()
    {
        return subStorages;
    }

    /**
     * Builds a new PropertyStorage on each call from the current subStorages and property stream.
     */
    public Object getContent() {
        return createStorage();
    }

    @Override
    public void setProperty(MapiProperty property)
    {
        if (property == null)
            throw new ArgumentNullException("property", "The MapiProperty could not be null.");

        if (property.getData() == null)
            throw new ArgumentException("The property data could not be null.", "property");

        switch (property.getDataType())
        {
            case 2:
            case 3:
            case 10:
            case 11:
            case 20:
            case 64:
            case 72:
            case 253:
            case 254:
                // These types go into the property stream. If the general map already has the tag,
                // that existing object takes the new data so both views hold the same bytes.
                this.propertyStream.properties.add(property.getTag(), property);
                if (this.properties.contains(property.getTag()))
                    this.properties.get_Item(property.getTag()).updateData(property.getData());
                break;
            case 13:
            case 258:
            	// These two types are passed to storeStreamProperty together with subStorages and
            	// the property stream.
            	this.storeStreamProperty(this.subStorages, this.propertyStream, property.getTag(), property.getData(), 50391559L);
                break;
            case 30:
                CodePage cp;
                try
                {
                    // If this lookup throws UnsupportedOperationException and a message exists,
                    // the message's code page property is used, or the default code page if that
                    // property is absent; the result is also saved in codePage. Without a message,
                    // the default code page is used.
                    cp = CodePage.getEncoding(this.codePage);
                }
                catch (UnsupportedOperationException e)
                {
                    if (this.message != null)
                    {
                        this.codePage = this.message.getProperties().contains(1073545219L) ? this.message.getProperties().get_Item(1073545219L).getInt32() : CodePage.getDefault().getCodePage();
                        cp = CodePage.getEncoding(this.codePage);
                    }
                    else
                        cp = CodePage.getDefault();
                }
                this.storeStringProperty(this.subStorages, this.propertyStream, property.getTag(), cp.getString(property.getData()), cp);
                break;
            case 31:
                // Strings of this type always decode as Unicode.
                this.storeStringProperty(this.subStorages, this.propertyStream, property.getTag(), CodePage.getUnicode().getString(property.getData()), CodePage.getUnicode());
                break;
            default:
                // Any other type throws before the map is touched.
                throw new InvalidOperationException("Non supported data type is specified in property tag.");
        }

        // An existing entry for the tag is kept, not replaced by the new object.
        if (!this.properties.contains(property.getTag()))
            this.properties.add(property.getTag(), property);
    }
	
	int getPropertiesSize()
	{
		int result = 0;
		// Type 3 counts as 4 bytes, any other type counts its data length, and null data counts
		// nothing. A type-3 property plus a 10-byte value gives 14.
		for (MapiProperty prop : (ICollection<MapiProperty>) this.getProperties().getValues())
		{
		    if (prop.getData() != null)
		        if (prop.getDataType() == 3)
		            result += 4;
		        else
		            result += Array.boxing(prop.getData()).getLength();
		}
		
		return result;
	}
	
	void setMessage(MapiMessage msg)
	{
		this.message = msg;
	}

	@Override
	public void setProperty(MapiAttachment value, long key1, long key2) {
		throw new NotSupportedException(); 
	}

	@Override
	public void setProperty(MapiRecipient value, long key1, long key2) {
		throw new NotSupportedException(); 
	}

	@Override
	public void setProperty(MapiProperty value, long key1, long key2) {
		// Registers the value under key2 in both subStorages and the general map; key1 is ignored.
		subStorages.add(key2, value);
		properties.add(key2, value);
	}

	@Override
	public void setPropertySet(MapiProperty value, long key1, long key2) {
		// The general map keeps its first entry for key2.
		propertyStream.properties.add(key2, value);
		if (!properties.contains(key2))
			properties.add(key2, value);		
	}

	@Override
	public void setProperty(MapiPropertyStream value, long key1, long key2) {
		// Any other stream subclass makes this cast throw ClassCastException.
		propertyStream = (MapiRecipientPropertyStream)value;
	}
	
	@Override
	public MapiNode createMapiNode(String nodePath)
	{
		return MapiNodeFactory.getInstance().createMapiNode(nodePath);
	}
	
	CalendarProperty toAddress(boolean checkBookingAttendee)
	{
		String emailAddress = StringExtensions.isNullOrEmpty(getEmailAddress()) ? "invalid:nomail" : StringExtensions.format("mailto:{0}", new Object[]{getEmailAddress()});
		AddressAttributes address = new AddressAttributes();
	    
	    if (!StringExtensions.isNullOrEmpty(getDisplayName()))
	    {
	    	address.add(new VCardCommonName(getDisplayName()));
	    }

	    int recType = 0;
	    int[] recipientFlagsVal = new int[]{0};
	    // Flags are read only when checkBookingAttendee is true. Otherwise recType stays 0, so
	    // neither the distribution-list check nor the resource attribute applies.
	    boolean hasFlags = checkBookingAttendee && tryGetPropertyInt32(1610416131L, recipientFlagsVal);
	    int recipientFlags = recipientFlagsVal[0];
	    if (hasFlags)
	    {
	    	int[] recTypeVal = new int[]{recType};
	    	// The recipient is a distribution list when the flags have bit 2 set and bit 0x20
	    	// clear (2 qualifies, 0x22 does not), or when the recipient type reads 0. Such
	    	// recipients return early and carry only the common name.
	    	boolean isDistributionList = (recipientFlags & 0x20) == 0 && (recipientFlags & 2) == 2
	    		|| tryGetPropertyInt32(202702851L, recTypeVal) && recTypeVal[0] == 0;
	    	recType = recTypeVal[0];
	    	if (isDistributionList)
	    		return new DistributionListAddress(address, emailAddress);
	    }
	    
	    // recType can only become 3 through the read above.
	    if (recType == 3)
	    {
	    	address.add(new ResourceAttribute("resource"));
	    }
   
	    int[] resourceVal = new int[]{0};
	    // A missing property leaves 0 and adds no status.
	    tryGetPropertyInt32(1610547203L, resourceVal);
	    switch (resourceVal[0])
	    {
	        case 2: 
	        	address.add(ResourceKind.TENTATIVE);
	            break;
	        case 3:
	        	address.add(ResourceKind.ACCEPTED);
	            break;
	        case 4:
	        	address.add(ResourceKind.DECLINED);
	            break;	        	
	    }
	    
	    // Other types, such as To, add no recipient kind.
	    switch (getRecipientType())
	    {
	        case 2:
	        	address.add(RecipientKind.CC);
	            break;
	        case 3:
	        	address.add(RecipientKind.BCC);
	            break;
	    }
	    
	    return new AttendeeProperty(address, emailAddress);
	}
	
	/**
	* <p>Gets a collection of named properties.</p>
	*/
	public MapiPropertyCollection getNamedProperties()
	{
		MapiPropertyCollection result = new MapiPropertyCollection();
		// Resolves named properties from the message's properties, not from this recipient's.
		// Without a message, the result is an empty collection.
		if (this.message != null)
			result = this.message.properties.resolveNamed(this.message.getNamedPropertyMapping());
			
		return result;
	}                
	
	private PropertyStorage createStorage()
	{
	    PropertyStorage Storage = new PropertyStorage();
	    for( long key : (ICollection<Long>) subStorages.getKeys() )
	    {
	        long PropTag = (long) key;
	    	// Each stream name is "__substg1.0_" plus the tag in eight uppercase hex digits; tag
	    	// 255 gives "__substg1.0_000000FF".
	    	Storage.addStream(StringExtensions.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(PropTag)}), new MemoryStream(subStorages.get_Item(PropTag).getData()));
	    }
		Storage.addItem(propertyStream.getName(), propertyStream.getContent());
	    return Storage;
	}
	
	/** Writes the address related properties; isUniCode is added to the string tags to select the Unicode variants. */
	private void setAddressProperties(String address, String addrType, String displayName, int recipientType, int id, int isUniCode, CodePage codePage)
	{
	    String addrTmp = address;
	    String addrTypeTmp = addrType;
	    
	    // A bracketed address whose prefix matches the type is cut by the lengths of the prefix
	    // and the closing bracket.
	    if ("FAX".equals(addrTypeTmp)
	        && StringExtensions.startsWith(addrTmp, "[FAX:", (short) 3)
	        && StringExtensions.endsWith(addrTmp, "]"))
	    {
	        addrTmp = StringExtensions.substring(addrTmp, 5, addrTmp.length() - 6);
	        if (StringExtensions.isNullOrEmpty(addrTypeTmp))
	            addrTypeTmp = "FAX";
	    }
	    else if ("EX".equals(addrTypeTmp)
	        && StringExtensions.startsWith(addrTmp, "[EX:", (short) 3)
	        && StringExtensions.endsWith(addrTmp, "]"))
	    {
	        addrTmp = StringExtensions.substring(addrTmp, 4, addrTmp.length() - 5);
	        if (StringExtensions.isNullOrEmpty(addrTypeTmp))
	            addrTypeTmp = "EX";
	    }
	    else if ("RFAX".equals(addrTypeTmp)
	        && StringExtensions.startsWith(addrTmp, "[RFAX:", (short) 3)
	        && StringExtensions.endsWith(addrTmp, "]"))
	    {
	        addrTmp = StringExtensions.substring(addrTmp, 6, addrTmp.length() - 7);
	        if (StringExtensions.isNullOrEmpty(addrTypeTmp))
	            addrTypeTmp = "RFAX";
	    }
	    
	    // The id is derived as id*3 + 2399141888; id 2 gives 2399141894, converted to bytes by
	    // longToBytes.
	    setProperty(MapiProperty.ofBytes(267780354L, MailRtfConverter.longToBytes(id * 3 + 2399141888L)));
	    setProperty(MapiProperty.ofBytes(268370178L, MailRtfConverter.buildOleHeader(addrTmp, displayName, addrTypeTmp)));
	    setProperty(MapiProperty.ofBytes(805371934L + isUniCode, codePage.getBytes(StringExtensions.isNullOrEmpty(displayName) ? addrTmp : displayName)));
	    setProperty(MapiProperty.ofBytes(805437470L + isUniCode, codePage.getBytes(addrTypeTmp)));
	    setProperty(MapiProperty.ofBytes(805503006L + isUniCode, codePage.getBytes(addrTmp)));
	    setProperty(MapiProperty.ofBytes(806027522L, CodePage.getDefault().getBytes(
	                    StringExtensions.format("{1}:{0}\0",
	                                                new Object[]{StringExtensions.toUpper(!StringExtensions.isNullOrEmpty(addrTmp) ? addrTmp : displayName),
	                                                addrTypeTmp}))));
	    setProperty(MapiProperty.ofInt32(202702851L, recipientType));
	    setProperty(MapiProperty.ofInt64(805306371L, id, 0L));
	}

}
