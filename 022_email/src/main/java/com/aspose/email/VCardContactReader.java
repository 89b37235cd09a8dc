/*
 * Turns the key/value lines that the base class parsed from vCard bytes into a VCardPropertyList.
 * buildProperties walks the lines once. Keys found in standardProperties become copies of a
 * template property. Name, telephone, address and URL keys go to parse methods that fill lazily
 * created fields, and any other key not in knownNames becomes a new property with a formatted
 * name. After the loop, the collected name, telephones, addresses, URLs and the optional
 * constructor-supplied photo are appended in that order; these fields are not cleared, so a later
 * buildProperties call adds to what earlier calls collected.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents vCard reader.
*/
class VCardContactReader extends VCardBase
{
	/**
	 * Template properties keyed by tag name; buildProperties hands out a copy for each matching
	 * line, so the templates themselves never receive a value.
	 */
	private final Dictionary<String, VCardProperty> standardProperties;
	/**
	 * Checked last in buildProperties: a line whose key matched no earlier branch is dropped if
	 * its key is in this list, and otherwise becomes an extra property.
	 */
	private final List<String> knownNames;
	/**
	 * Stays null until parseDeliveryAddress sees its first address line; addDeliveryAddresses
	 * emits nothing while it is null.
	 */
	private VCardDeliveryAddressCollection deliveryAddresses;
	/**
	 * Created by parseTelephone on the first telephone line; each later telephone line adds one
	 * more entry.
	 */
	private VCardTelephoneNumberCollection telephoneNumbers;
	/**
	 * Created by parseUrl on the first URL line; each later URL line adds one more entry.
	 */
	private VCardUrlCollection urls;
	/**
	 * One shared object that every name line updates, one part per line.
	 */
	private VCardFullName fullName;
	/**
	 * Set only by the three-argument constructor when photo bytes are non-empty, and appended last
	 * by buildProperties.
	 */
	private VCardPhoto photo;

	/** 
	 Reads the vCard content from a byte array.
	 
	 @param contactBytes The vCard content as a byte array.
	*/
	public VCardContactReader(byte[] contactBytes)
	{
		super(contactBytes);
		// Java forces super(...) to run first, so the base class is handed the bytes before this
		// check runs.
		ArgumentChecks.requireNonNull(contactBytes, StringDecoder.decode(new byte[] {}));
		// Each entry maps a key, after buildProperties strips the pattern from it, to the template
		// property that the key produces.
		this.standardProperties = new Dictionary<String, VCardProperty>();
		this.standardProperties.addItem(StringDecoder.decode(new byte[] {}), new VCardProperty(StringDecoder.decode(new byte[] {})));
		this.standardProperties.addItem(StringDecoder.decode(new byte[] {}), new VCardProperty(StringDecoder.decode(new byte[] {})));
		this.standardProperties.addItem(StringDecoder.decode(new byte[] {}), new VCardProperty(StringDecoder.decode(new byte[] {})));
		this.standardProperties.addItem(StringDecoder.decode(new byte[] {}), new VCardProperty(StringDecoder.decode(new byte[] {})));
		this.standardProperties.addItem(StringDecoder.decode(new byte[] {}), new VCardProperty(StringDecoder.decode(new byte[] {})));
		this.standardProperties.addItem(StringDecoder.decode(new byte[] {}), new VCardProperty(StringDecoder.decode(new byte[] {})));
		this.standardProperties.addItem(StringDecoder.decode(new byte[] {}), new VCardProperty(StringDecoder.decode(new byte[] {})));
		this.standardProperties.addItem(StringDecoder.decode(new byte[] {}), new VCardProperty(StringDecoder.decode(new byte[] {})));
		// Only membership is tested, through containsItem with exact equality, so the order of
		// entries has no effect.
		this.knownNames = new List<String>();
		this.knownNames.addItem(StringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(StringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(StringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(StringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(StringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(StringDecoder.decode(new byte[] {}));
		this.knownNames.addItem(StringDecoder.decode(new byte[] {}));
		this.knownNames.addItem("");
		this.knownNames.addItem(StringDecoder.decode(new byte[] {}));
	}
	
	/** 
	 Reads the vCard content and an optional photo from byte arrays.
	 
	 @param contactBytes The vCard content as a byte array.
	 @param photoBytes The photo content as a byte array.
	 @param photoType The photo type.
	*/
	public VCardContactReader(byte[] contactBytes, byte[] photoBytes, String photoType)
	{
		// Delegates so that the lines and lookup tables are set up before the photo is attached.
		this(contactBytes);

		// A null or zero-length photo leaves photo null, so no photo property is emitted.
		if (photoBytes != null && photoBytes.length > 0)
		{
			this.photo = new VCardPhoto();
			this.photo.setData(photoBytes);
			// The first five typeLookup entries are photo types; for example, a photoType at index
			// 1 sets type 3. Any index outside 0 to 4, including the line-key entries from 5
			// upward, leaves the photo type unset.
			switch(typeLookup.indexOf(photoType))
			{
			case 0:
				this.photo.setPhotoType(11);
				break;
			case 1:
				this.photo.setPhotoType(3);
				break;
			case 2:
				this.photo.setPhotoType(0);
				break;
			case 3:
				this.photo.setPhotoType(8);
				break;
			case 4:
				this.photo.setPhotoType(2);
				break;
			default:
				break;
			}
		}
	}

	/** 
	 Build vCard properties.
	 
	 @return The parsed properties.
	*/
	public final VCardPropertyList buildProperties()
	{
		VCardPropertyList properties = new VCardPropertyList();
		// Branches are tried in order and the first match wins, so a key found in
		// standardProperties is never handled as a name, phone, address or URL key.
		for (VCardLine line : this.lines)
		{
			// Only this lookup uses the key with every pattern match removed; all later branches
			// test the unmodified key.
			String tagName = Pattern2.replace(line.getKey(), StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);
			if (this.standardProperties.containsKey(tagName))
			{
				// Copying leaves the shared template untouched, so a repeated tag yields separate
				// properties with their own values.
				VCardProperty property = this.standardProperties.get_Item(tagName).copy();
				property.setEncodedValue(line.getValue());
				properties.addItem(property);
			}
			else if (isFullNameKey(line.getKey()))
			{
				// Name, phone, address and URL lines only update the collected fields here; their
				// properties are added after the loop.
				this.parseFullName(line);
			}
			else if (isTelephoneKey(line.getKey()))
			{
				this.parseTelephone(line);
			}
			else if (isAddressKey(line.getKey()))
			{
				this.parseDeliveryAddress(line);
			}
			else if (isUrlKey(line.getKey()))
			{
				this.parseUrl(line);
			}
			else if (!this.knownNames.containsItem(line.getKey()))
			{
				// The normalized key is inserted into a format string to name the property, and
				// the raw line value becomes its encoded value.
				VCardProperty property = new VCardProperty(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { StringUtil.normalize(line.getKey()) }));
				property.setEncodedValue(line.getValue());
				properties.addItem(property);
			}
		}
		// Grouped items are appended only after every line is read, so an address assembled from
		// several lines is emitted once and after all per-line properties.
		this.addFullName(properties);
		this.addTelephones(properties);
		this.addDeliveryAddresses(properties);
		this.addUrls(properties);
		if (this.photo != null)
		{
			properties.addItem(this.photo.toProperty(StringDecoder.decode(new byte[] {})));
		}
		return properties;
	}
	
	private void addFullName(VCardPropertyList properties)
	{
		if (this.fullName != null)
		{
			properties.addItem(this.fullName.toProperty());
		}
	}

	private static boolean isFullNameKey(String key)
	{
		// Matches by prefix on one name or by exact equality with either of two others.
		return StringUtil.startsWith(key, StringDecoder.decode(new byte[] {})) 
			|| StringDecoder.decode(new byte[] {}).equals(key) 
			|| StringDecoder.decode(new byte[] {}).equals(key);
	}

	private void parseFullName(VCardLine line)
	{

		if(this.fullName == null)
		{
			this.fullName = new VCardFullName();
		}
		// The first substring the key contains decides the part. A key containing none still
		// creates fullName but sets no part.
		if(StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			this.fullName.setGivenName(line.getValue());
		}
		else if(StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			this.fullName.setFamilyName(line.getValue());
		}
		else if(StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			this.fullName.setMiddleName(line.getValue());
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			this.fullName.setHonorificPrefixes(line.getValue());
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			this.fullName.setHonorificPostfixes(line.getValue());
		}
	}

	private void addTelephones(VCardPropertyList properties)
	{
		if (this.telephoneNumbers != null)
		{
			for(VCardTelephoneNumber number : this.telephoneNumbers)
			{
				properties.addItem(number.toProperty());
			}
		}
	}

	/**
	 * Keys at typeLookup indexes 5 through 16 are telephone keys; for example, index 9 gives true,
	 * while index 4, a photo-type entry, gives false.
	 */
	private static boolean isTelephoneKey(String key)
	{
		switch (typeLookup.indexOf(key))
		{
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			return true;
		}
		return false;
	}

	private void parseTelephone(VCardLine line)
	{

		if(this.telephoneNumbers == null)
		{
			this.telephoneNumbers = new VCardTelephoneNumberCollection();
		}
		// Every telephone line becomes its own entry; unlike addresses, telephone lines are never
		// merged.
		VCardTelephoneNumber number = new VCardTelephoneNumber();
		// The first contained substring picks the type, and several substrings share one (three
		// map to 1, two to 4). A key matching none keeps the number's initial type.
		if(StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(512);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(1);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(1);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(4);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			// 24 is the sum of the 8 and 16 that other branches set on their own, just as 20 below
			// is 16 plus 4.
			number.setTelephoneType(24);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(8);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(32);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(16);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(1);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(20);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(4);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			number.setTelephoneType(8192);
		}
		number.setTelephoneNumber( line.getValue());
		this.telephoneNumbers.addItem(number);
	}

	private void addDeliveryAddresses(VCardPropertyList properties)
	{
		if (this.deliveryAddresses != null)
		{
			for(VCardDeliveryAddress address : this.deliveryAddresses)
			{
				properties.addItem(address.toProperty());
			}
		}
	}

	/**
	 * Keys at typeLookup indexes 17 through 31 are address keys.
	 */
	private static boolean isAddressKey(String key)
	{
		switch (typeLookup.indexOf(key))
		{
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
			return true;
		}
		return false;
	}

    private void parseDeliveryAddress(VCardLine line)
	{

		if(this.deliveryAddresses == null)
		{
			this.deliveryAddresses = new VCardDeliveryAddressCollection();
		}
        // Lines are grouped by address type, so a street line and a postal-code line that both map
        // to type 16 fill one shared address.
        int addressType = addressTypeOf(line.getKey());
		VCardDeliveryAddress address = this.findAddressByType(addressType);
		if(address == null)
		{
            VCardDeliveryAddress newAddress = new VCardDeliveryAddress();
            newAddress.setAddressType(addressType);
            fillAddress(newAddress, line);
            // The new address is added even if fillAddress set no field, so the next line of the
            // same type extends it.
            this.deliveryAddresses.addItem(newAddress);
		}
		else
		{
			fillAddress(address, line);
		}
    }
	/**
	 * The field is picked by the first suffix the key ends with; a key with none of the suffixes
	 * changes nothing.
	 */
	private static void fillAddress(VCardDeliveryAddress address, VCardLine line)
	{
		if(StringUtil.endsWith(line.getKey(), StringDecoder.decode(new byte[] {})))
		{
			address.setLocality(line.getValue());
		}
		else if (StringUtil.endsWith(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			address.setCountryName(line.getValue());
		}
		else if (StringUtil.endsWith(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			address.setPostalCode(line.getValue());
		}
		else if (StringUtil.endsWith(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			address.setRegion(line.getValue());
		}
		else if (StringUtil.endsWith(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			address.setStreet(line.getValue());
		}
	}

	/**
	 * Linear search returning the first address of the given type, or null; it relies on
	 * parseDeliveryAddress having created deliveryAddresses first.
	 */
	private VCardDeliveryAddress findAddressByType(int addressType)
	{
		for (VCardDeliveryAddress address : this.deliveryAddresses)
		{
			if (EnumExtensions.equals(VCardDeliveryAddressType.class, address.getAddressType(), VCardDeliveryAddressType.class, addressType))
			{
				return address;
			}
		}

		return (VCardDeliveryAddress)null;
	}

	/**
	 * The first marker is checked before the second; a key containing neither yields 1, so all
	 * such lines merge into the single type-1 address.
	 */
	private static int addressTypeOf(String categories)
	{
		if (StringUtil.contains(categories, StringDecoder.decode(new byte[] {}))) {
			return 16;
		}
		else if (StringUtil.contains(categories, StringDecoder.decode(new byte[] {}))) {
			return 32;
		}
		else {
			return 1;
		}
    }

	private void addUrls(VCardPropertyList properties)
	{
		if(this.urls != null)
		{
			for(VCardUrl url : this.urls)
			{
				properties.addItem(url.toProperty());
			}
		}
	}
		
	private static boolean isUrlKey(String key)
	{
		// Keys at typeLookup indexes 32 through 34 are URL keys.
		switch (typeLookup.indexOf(key))
		{
		case 32:
		case 33:
		case 34:
			return true;
		}
		return false;
	}

	private void parseUrl(VCardLine line)
	{

		if (this.urls == null)
		{
			this.urls = new VCardUrlCollection();
		}
		VCardUrl url = new VCardUrl();
		// The first matching substring sets the type, and with no match the type stays at its
		// initial value; each URL line is kept as a separate entry.
		if(StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {})))
		{
			url.setUrlType(1);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			url.setUrlType(2);
		}
		else if (StringUtil.contains(line.getKey(), StringDecoder.decode(new byte[] {}))) {
			url.setUrlType(0);
		}
		url.setUrl(line.getValue());
		this.urls.addItem(url);
	}

	// Maps photo types and line keys to the indexes used by the switches above.
	private static final ColorIndex typeLookup = new ColorIndex(StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}),
	StringDecoder.decode(new byte[] {}));
}
