/*
 * Holds one e-mail or fax entry of a contact as five strings: display name, original display name,
 * address type, e-mail address and fax number. When an address is bound to an owner message with a
 * slot id (4 to 6 for e-mail 1 to 3, 7 to 9 for primary, business and home fax), each getter and
 * setter passes a field key through getPropertyKey. That method picks the slot's tagFor* table,
 * which turns the key's fieldKeys position into a numeric tag, and the inherited readString or
 * writeString then receives that tag together with the local field. initFields writes all the
 * fields of a non-empty address into the owner's properties for its slot. equals and hashCode look
 * only at the five local fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Represents an electronic address.
*/
public final class MapiContactElectronicAddress extends MapiContactAddress
{
	/**
	 * Five field keys whose hashOf positions drive every tagFor* switch: position 0 is the display
	 * name, 1 the original display name, 2 the address type, 3 the e-mail address and 4 the fax
	 * number, matching the tags initFields writes for each field.
	 */
	private static final ContactSchema fieldKeys = new ContactSchema(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    /** 
     Checks whether all fields of the address are null, empty or blank.
     
     @return boolean - true if the display name, original display name, address type,
     email address and fax number are all empty
    */
	
    public final boolean isEmpty()
	{
		// A null field is read as an empty string and every field is trimmed, so an address
		// holding only "  " in every field still counts as empty. Only the local fields are
		// checked, not the getters.
		return StringHelper.areEqual(StringHelper.trim((displayName != null) ? displayName : StringHelper.EMPTY), 
            StringHelper.EMPTY)
            && StringHelper.areEqual(StringHelper.trim((addressType != null) ? addressType : StringHelper.EMPTY), 
                StringHelper.EMPTY)
            && StringHelper.areEqual(StringHelper.trim((emailAddress != null) ? emailAddress : StringHelper.EMPTY), 
                StringHelper.EMPTY)
            && StringHelper.areEqual(StringHelper.trim((faxNumber != null) ? faxNumber : StringHelper.EMPTY), 
                StringHelper.EMPTY)
            && StringHelper.areEqual(StringHelper.trim((originalDisplayName != null) ? originalDisplayName : StringHelper.EMPTY), 
                StringHelper.EMPTY);
	}

	/** 
	 Initializes a new instance of the MapiContactElectronicAddress class.
	*/
	public MapiContactElectronicAddress()
	{
	}
    /** 
     Initializes a new instance of the MapiContactElectronicAddress class.
     
     @param message The message to which contact belongs.
     @param propertyId The kind of the address (e-mail 1-3 or one of the faxes).
    */
	MapiContactElectronicAddress(MapiMessageItemBase message, int propertyId)
	{
		// Binds the address to an owner message and slot and leaves all five local fields null.
		this.owner = message;
		this.propertyId = propertyId;
	}
    /** 
     Initializes a new instance of the MapiContactElectronicAddress class.
     
     @param displayName The contact display name.
     @param addressType The MapiContactElectronicAddress type.
     @param emailAddress The contact email address.
    */
	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		// Only null or "" is rejected; a blank e-mail such as " " passes because it is not trimmed
		// here.
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}
    /** 
     Initializes a new instance of the MapiContactElectronicAddress class.
     
     @param emailAddress The contact email address.
    */
	public MapiContactElectronicAddress(String emailAddress)
	{
		// Delegates with an empty fax number, so the same e-mail check applies, and the display
		// name and address type stay null.
		this("", emailAddress);
	}
    /** 
     Initializes a new instance of the MapiContactElectronicAddress class.
     
     @param faxNumber The contact fax number.
     @param emailAddress The contact email address.
    */
	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// The display name and address type are left null by this constructor.
		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

    /**
     * Creates an address from the given e-mail address, or returns null if it is empty.
     */
    public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String emailAddress) 
    {
        // Returns null instead of letting the constructor throw, so callers can convert a missing
        // e-mail into a missing address.
        return StringHelper.isNullOrEmpty(emailAddress) ? null : new MapiContactElectronicAddress(emailAddress);
    }

    /**
     * Local display name, handed to readString as the second argument and compared by equals and
     * hashCode.
     */
    private String displayName;
    /**
     * Gets the value that indicates a name by which the contact email address is known.
     */
	public final String getDisplayName() 
    {
       // For e-mail 1 to 3 the display-name key yields tag 32896, 32912 or 32928. For fax slots
       // and slot 0 it yields null.
       return this.readString(
            this.getPropertyKey(StringDecoder.decode(new byte[] {})), 
            displayName);
    }
	
	public final void setDisplayName(String value) 
    {
        // The one-element array lets writeString leave a value behind; ref[0] is read back after
        // the call and becomes the new local field.
        String[] ref = { displayName };
        this.writeString(
            this.getPropertyKey(StringDecoder.decode(new byte[] {})), 
            value, 
            ref);
        displayName = ref[0];
    }

    private String originalDisplayName;
    /**
     * Gets the value that indicates a name by which the contact email address was once known in the past.
     */
    public final String getOriginalDisplayName()
    {
        // The original display name maps to 32900, 32916 or 32932 for e-mail 1 to 3, and to 32948,
        // 32964 or 32980 for the primary, business and home fax.
        return this.readString(
            this.getPropertyKey(StringDecoder.decode(new byte[] {})), 
            originalDisplayName);
    }

    public final void setOriginalDisplayName(String value) 
    {
        // Uses the same read-back array as setDisplayName, so the local field takes whatever
        // writeString leaves in ref[0].
        String[] ref = { originalDisplayName };
        this.writeString(
            this.getPropertyKey(StringDecoder.decode(new byte[] {})), 
            value, 
            ref);
        originalDisplayName = ref[0];
    }

    private String addressType;
    /** 
     Gets the string that indicates the type of contact email address.
    */
    public final String getAddressType()
    {
        // The address type maps to 32898, 32914 or 32930 for e-mail 1 to 3, and to 32946, 32962 or
        // 32978 for the faxes.
        return this.readString(this.getPropertyKey(StringDecoder.decode(new byte[] {})), addressType);
    }

    public final void setAddressType(String value) 
    {
        String[] ref = { addressType };
        this.writeString(
            this.getPropertyKey(StringDecoder.decode(new byte[] {})), 
            value, 
            ref);
        addressType = ref[0];
    }

	private String emailAddress;
    /** 
     Gets the string that indicates the email address.
    */
    public final String getEmailAddress()
    {
        // The e-mail address maps to 32899, 32915 or 32931 for e-mail 1 to 3, and to 32947, 32963
        // or 32979 for the faxes.
        return this.readString(this.getPropertyKey(StringDecoder.decode(new byte[] {})), emailAddress);
    }

    public final void setEmailAddress(String value) 
    {
        String[] ref = { emailAddress };
        this.writeString(
            this.getPropertyKey(StringDecoder.decode(new byte[] {})), 
            value, 
            ref);
        emailAddress = ref[0];
    }

    private String faxNumber;
    /** 
     Gets the string that indicates the fax number.
    */
    public final String getFaxNumber()
    {
        // The fax number key yields null for e-mail slots. For fax slots it yields the Long tags
        // 975372318L, 975437854L and 975503390L, which are also the tags initFields writes through
        // ContactPropertyHelper.
        return this.readString(this.getPropertyKey(StringDecoder.decode(new byte[] {})), faxNumber);
    }

    public final void setFaxNumber(String value) 
    {
        String[] ref = { faxNumber };
        this.writeString(
            this.getPropertyKey(StringDecoder.decode(new byte[] {})), 
            value, 
            ref);
        faxNumber = ref[0];
    }

    /**
     * Converts to string.
     */
    @Override
    public String toString()
    {
        // Returns the getter's result, so it can be null when no e-mail address is present.
        return this.getEmailAddress();
    }

    /**
     * Determines whether objects are equal.
     */
    @Override
    public boolean equals(Object obj) 
    {
        // A null result from tryCast makes the objects unequal. The owner and slot id are not
        // compared; only the five local fields are, read directly rather than through the getters.
        MapiContactElectronicAddress address = TypeHelper.tryCast(obj, MapiContactElectronicAddress.class);
        if (address == null
            || !StringHelper.areEqual(this.displayName, address.displayName)
            || !StringHelper.areEqual(this.addressType, address.addressType)
            || !StringHelper.areEqual(this.emailAddress, address.emailAddress)
            || !StringHelper.areEqual(this.faxNumber, address.faxNumber)
            || !StringHelper.areEqual(this.originalDisplayName, address.originalDisplayName))
        {
            return false;
        }

        return true;
    }

    /**
     * Returns the hash code.
     */
    @Override
    public int hashCode()
    {
        // Each step computes i = i + i * -1521134295 + hash(field) with int wraparound, over the
        // same five fields and order that equals uses, so equal addresses get equal codes. A null
        // field adds 0, so with all fields null each step just multiplies i by -1521134294.
        int i = 1220641010;
        i += (i * -1521134295) + MapiContactElectronicAddress.<Object>hashOf(this.displayName);
        i += (i * -1521134295) + MapiContactElectronicAddress.<Object>hashOf(this.addressType);
        i += (i * -1521134295) + MapiContactElectronicAddress.<Object>hashOf(this.emailAddress);
        i += (i * -1521134295) + MapiContactElectronicAddress.<Object>hashOf(this.faxNumber);
        i += (i * -1521134295) + MapiContactElectronicAddress.<Object>hashOf(this.originalDisplayName);
        return i;
    }

    /**
     * Maps null to 0 and otherwise uses String.hashCode.
     */
    private static int hashOf(String value)
    {
        if (value == null)
        {
            return 0;
        }

        return value.hashCode();
    }

    @Override
    void initFields()
    {
        // An empty address writes nothing, so an untouched slot leaves the owner's properties as
        // they were.
        if (this.isEmpty())
        {
            return;
        }

            // E-mail slots write four strings plus an optional binary entry. Fax slots write the
            // fax number through ContactPropertyHelper under a Long tag and then the address type,
            // e-mail and original display name.
            switch (propertyId)
            {
                case 4:
                    // e-mail 1
                    this.writeStringProperty(StringHelper.isNullOrEmpty(this.addressType) ? StringDecoder.decode(new byte[] {}) : this.addressType, 32898);

                    this.writeStringProperty(this.emailAddress, 32899);

                    // E-mail 1 writes the formatDisplayName result but does not store it back in
                    // displayName, whereas e-mail 2 and 3 assign the built name to the field.
                    this.writeStringProperty(this.formatDisplayName(this), 32896);

                    // Only null falls back to the e-mail address; an empty original display name
                    // is written as it is.
                    this.writeStringProperty(this.originalDisplayName != null ? this.originalDisplayName : this.emailAddress, 32900);
			
			        // The type for the binary part is the address type when it is non-empty,
			        // otherwise the result of MapiMessage.detectRtfFormat on the e-mail address.
			        String at = this.addressType != null && this.addressType.length() != 0 ? this.addressType : MapiMessage.detectRtfFormat(this.emailAddress);
			        String displayName = this.buildDisplayName(this);
                    // The binary entry is written only when the e-mail, the type and the display
                    // name are all present; setBytesProperty also skips a null byte array.
                    if (!StringHelper.isNullOrEmpty(this.emailAddress) && at != null && !StringHelper.isNullOrEmpty(displayName))
                    {
                        this.setBytesProperty(ContactPropertyHelper.buildTextPart(this.emailAddress, displayName, at), 
                            32901);
                    }	            
		            break;
                case 5:
                    // e-mail 2
                    this.writeStringProperty(StringHelper.isNullOrEmpty(this.addressType) ? StringDecoder.decode(new byte[] {}) : this.addressType, 32914);
                    this.writeStringProperty(this.emailAddress, 32915);
                    // Overwrites the local display name with the built form, so equals, hashCode
                    // and isEmpty see that form from now on.
                    this.displayName = this.buildDisplayName(this);
                    this.writeStringProperty(this.displayName, 32912);
                    this.writeStringProperty(this.originalDisplayName != null ? this.originalDisplayName : this.emailAddress, 32916);
                    // Unlike e-mail 1, this branch has no detected-type fallback, so without an
                    // explicit address type no binary entry is written.
                    if (!StringHelper.isNullOrEmpty(this.emailAddress) && !StringHelper.isNullOrEmpty(this.addressType) && !StringHelper.isNullOrEmpty(this.displayName))
                    {
                        this.setBytesProperty(ContactPropertyHelper.buildTextPart(this.emailAddress, this.displayName, this.addressType),
                            32917);
                    }
            	    
                    break;
                case 6:
                    // e-mail 3
                    this.writeStringProperty(StringHelper.isNullOrEmpty(this.addressType) ? StringDecoder.decode(new byte[] {}) : this.addressType,
                        32930);
                    this.writeStringProperty(this.emailAddress, 32931);
                    // Overwrites the local display name with the built form, as e-mail 2 does.
                    this.displayName = this.buildDisplayName(this);
                    this.writeStringProperty(this.displayName, 32928);
                    this.writeStringProperty(this.originalDisplayName != null ? this.originalDisplayName : this.emailAddress, 32932);
                    if (!StringHelper.isNullOrEmpty(this.emailAddress) && !StringHelper.isNullOrEmpty(this.addressType) && !StringHelper.isNullOrEmpty(this.displayName))
                    {
                        this.setBytesProperty(ContactPropertyHelper.buildTextPart(this.emailAddress, this.displayName, this.addressType),
                            32933);
                    }
            	    
                    break;
                case 7:
                      // primary fax
                      ContactPropertyHelper.setStringProperty(975372318L, 
                          this.faxNumber,
                          this.owner);
            		
                    // Fax slots write the address type, e-mail and original display name as they
                    // are, with no default or fallback.
                    this.writeStringProperty(this.addressType, 32946);
                    this.writeStringProperty(this.emailAddress, 32947);
                    this.writeStringProperty(this.originalDisplayName, 32948);
            	    
                    break;
                case 8:
                      // business fax
                      ContactPropertyHelper.setStringProperty(975437854L,
                          this.faxNumber,
                          this.owner);
            		
                    this.writeStringProperty(this.addressType, 32962);
                    this.writeStringProperty(this.emailAddress, 32963);
                    this.writeStringProperty(this.originalDisplayName, 32964);
            	    
                    break;
                case 9:
                      // home fax
                      ContactPropertyHelper.setStringProperty(975503390L,
                          this.faxNumber,
                          this.owner);
            		
                    this.writeStringProperty(this.addressType, 32978);
                    this.writeStringProperty(this.emailAddress, 32979);
                    this.writeStringProperty(this.originalDisplayName, 32980);
            	    
                    break;
                default:
                    // Any other slot, including 0, throws here, so a non-empty address must be
                    // bound to a slot from 4 to 9 before initFields runs.
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

    }

    /**
     * Returns null when the display name is null. Otherwise it returns the display name and e-mail
     * joined by a format string, or the display name alone when the e-mail is null. Only null is
     * tested, so an empty name still goes through the format.
     */
    private String formatDisplayName(MapiContactElectronicAddress value)
    {
        returnss:{
            if (value.getDisplayName() == null)
            {
                break returnss;
            }

            return value.getEmailAddress() != null ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { value.getDisplayName(), value.getEmailAddress() }) : value.getDisplayName();
        }

        return null;
    }

    /**
     * Both values empty gives null. Name "" with e-mail "a@b" gives "a@b", name "Ann" with e-mail
     * null gives "Ann", and with both present the format string joins them. The callers always
     * pass this, so the fallbacks reading this are the same values.
     */
    private String buildDisplayName(MapiContactElectronicAddress address)
    {
        if (StringHelper.isNullOrEmpty(address.getDisplayName()) && StringHelper.isNullOrEmpty(address.getEmailAddress()))
        {
            return null;
        }

        if (StringHelper.isNullOrEmpty(address.getDisplayName()))
        {
            return this.getEmailAddress();
        }
        else 
        {
            if (StringHelper.isNullOrEmpty(address.getEmailAddress()))
            {
                return this.getDisplayName();
            }
            else 
            {
                return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { address.getDisplayName(), address.getEmailAddress() });
            }
        }
    }

    /**
     * A null array is ignored; otherwise the bytes are set on the owner with type 258 and the
     * READABLE attribute.
     */
    private void setBytesProperty(byte[] value, int id)
    {
        if (value != null)
        {
            owner.setBinaryProperty(258, value, id, MapiPropertyAttribute.READABLE.getValue());
        }
    }

    /**
     * Slot 0 yields null without any table lookup, slots 4 to 9 use their own tagFor* table, and
     * any other slot throws.
     */
    private Object getPropertyKey(String key)
    {
        Object tag_ = null;

            switch (propertyId)
            {
                case 0:
                    tag_ = null;
                    break;
                case 4:
                    tag_ = tagForEmail1(key);
                    break;
                case 5:
                    tag_ = tagForEmail2(key);
                    break;
                case 6:
                    tag_ = tagForEmail3(key);
                    break;
                case 7:
                    tag_ = tagForPrimaryFax(key);
                    break;
                case 8:
                    tag_ = tagForBusinessFax(key);
                    break;
                case 9:
                    tag_ = tagForHomeFax(key);
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }

        return tag_;
    }

    /**
     * Translates the field key's position into e-mail 1 tags. Position 4, the fax number, has no
     * tag here. Any hashOf result outside 0 to 4 throws.
     */
    private Object tagForEmail1(String field)
    {
        Object tag_ = null;

            switch (fieldKeys.hashOf(field))
            {
                case 0:
                    tag_ = 32896;
                    break;
                case 1:
                    tag_ =  32900;
                    break;
                case 2:
                    tag_ = 32898;
                    break;
                case 3:
                    tag_ = 32899;
                    break;
                case 4:
                    tag_ = null;
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        return tag_;
    }

    /**
     * The same layout as e-mail 1, with every tag shifted by 16: for example 32896 + 16 gives
     * 32912 for the display name.
     */
    private Object tagForEmail2(String field)
    {
        Object tag_ = null;

            switch (fieldKeys.hashOf(field))
            {
                case 0:
                    tag_ =  32912;
                    break;
                case 1:
                    tag_= 32916;
                    break;
                case 2:
                    tag_ =  32914;
                    break;
                case 3:
                    tag_ =  32915;
                    break;
                case 4:
                    tag_ =  null;
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        return tag_;
    }



    /**
     * The same layout as e-mail 1, with every tag shifted by 32: for example 32899 + 32 gives
     * 32931 for the e-mail address.
     */
    private Object tagForEmail3(String field)
    {
        Object tag_ = null;

            switch (fieldKeys.hashOf(field))
            {
                case 0:
                    tag_ =  32928;
                    break;
                case 1:
                    tag_ =  32932;
                    break;
                case 2:
                    tag_ =  32930;
                    break;
                case 3:
                    tag_ =  32931;
                    break;
                case 4:
                    tag_ =  null;
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        return tag_;
    }



    /**
     * Fax slots have no display-name tag (position 0 is null). The fax number maps to a Long,
     * while every other tag is an Integer.
     */
    private Object tagForPrimaryFax(String field)
    {
        Object tag_ = null;

            switch (fieldKeys.hashOf(field))
            {
                case 0:
                    tag_ =  null;
                    break;
                case 1:
                    tag_ =  32948;
                    break;
                case 2:
                    tag_ =  32946;
                    break;
                case 3:
                    tag_ =  32947;
                    break;
                case 4:
                    tag_ =  975372318L;
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        return tag_;
    }



    /**
     * Primary-fax tags shifted by 16 (32948 becomes 32964), and a fax-number tag 65536 above the
     * primary one.
     */
    private Object tagForBusinessFax(String field)
    {
        Object tag_ = null;

            switch (fieldKeys.hashOf(field))
            {
                case 0:
                    tag_ =  null;
                    break;
                case 1:
                    tag_ =  32964;
                    break;
                case 2:
                    tag_ =  32962;
                    break;
                case 3:
                    tag_ =  32963;
                    break;
                case 4:
                    tag_ =  975437854L;
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        return tag_;
    }



    /**
     * Primary-fax tags shifted by 32, and a fax-number tag 131072 above the primary one (975372318
     * + 131072 = 975503390).
     */
    private Object tagForHomeFax(String field)
    {
        Object tag_ = null;

            switch (fieldKeys.hashOf(field))
            {
                case 0:
                    tag_ =  null;
                    break;
                case 1:
                    tag_ =  32980;
                    break;
                case 2:
                    tag_ =  32978;
                    break;
                case 3:
                    tag_ =  32979;
                    break;
                case 4:
                    tag_ =  975503390L;
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        return tag_;
    }
}
