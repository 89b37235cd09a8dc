/*
 * Turns a byte buffer into a VCardPropertyCollection. The constructor first fills the lookup
 * tables, then hands the bytes to JsonStringScanner through parseLines and keeps the resulting
 * name/value entries. toProperties routes each entry. Names found in propertiesByName become
 * cloned properties. Name, telephone, address and URL entries are gathered into the lazily created
 * fullName, telephoneNumbers, deliveryAddresses and urls fields. Names in knownNames are dropped,
 * and the rest become formatted custom properties. The gathered groups, plus an optional photo
 * from the three-argument constructor, are appended after the loop, and because those groups live
 * on the instance they accumulate across calls to toProperties.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class VCardParser
{
    /**
     * Name/value pairs read once from the input by parseLines; toProperties walks them in input
     * order.
     */
    private final List<MetadataEntry> entries;
    /**
     * Template properties keyed by entry name; toProperties clones a template for each matching
     * entry, so the stored templates never receive values.
     */
    private final com.aspose.email.system.collections.generic.Dictionary<String, VCardProperty> propertiesByName;

    /**
     * Entry names that toProperties drops without producing any property, checked only after every
     * group test fails to match.
     */
    private final List<String> knownNames;
    /**
     * Created on the first address entry; entries of the same address type fill one shared address
     * object.
     */
    private VCardDeliveryAddressCollection deliveryAddresses;
    /**
     * Created on the first telephone entry; each telephone entry adds its own number.
     */
    private VCardTelephoneNumberCollection telephoneNumbers;
    private VCardUrlCollection urls;
    /**
     * Created on the first name-part entry; all name parts fill this single object, and a later
     * part of the same kind overwrites an earlier one.
     */
    private VCardFullName fullName;
    /**
     * Set only by the three-argument constructor when the photo bytes are non-empty; otherwise it
     * stays null and no photo property is emitted.
     */
    private VCardPhoto photo;

    public VCardParser(byte[] vcard)
    {
        Guard.requireNonNull(vcard, XorStringDecoder.decode(new byte[]{}));

        // Eight templates are registered, each under a key and with its own property name;
        // toProperties looks them up using the entry name after a replace.
        propertiesByName = new com.aspose.email.system.collections.generic.Dictionary<String, VCardProperty>();
        propertiesByName.addItem(XorStringDecoder.decode(new byte[]{}),
                new VCardProperty(XorStringDecoder.decode(new byte[]{})));
        propertiesByName.addItem(XorStringDecoder.decode(new byte[]{}),
                new VCardProperty(XorStringDecoder.decode(new byte[]{})));
        propertiesByName.addItem(XorStringDecoder.decode(new byte[]{}),
                new VCardProperty(XorStringDecoder.decode(new byte[]{})));
        propertiesByName.addItem(XorStringDecoder.decode(new byte[]{}),
                new VCardProperty(XorStringDecoder.decode(new byte[]{})));
        propertiesByName.addItem(XorStringDecoder.decode(new byte[]{}),
                new VCardProperty(XorStringDecoder.decode(new byte[]{})));
        propertiesByName.addItem(XorStringDecoder.decode(new byte[]{}),
                new VCardProperty(XorStringDecoder.decode(new byte[]{})));
        propertiesByName.addItem(XorStringDecoder.decode(new byte[]{}),
                new VCardProperty(XorStringDecoder.decode(new byte[]{})));
        propertiesByName.addItem(XorStringDecoder.decode(new byte[]{}),
                new VCardProperty(XorStringDecoder.decode(new byte[]{})));

        // Nine names that the fallback branch of toProperties skips.
        knownNames = new List<String>();
        knownNames.addItem(XorStringDecoder.decode(new byte[]{}));
        knownNames.addItem(XorStringDecoder.decode(new byte[]{}));
        knownNames.addItem(XorStringDecoder.decode(new byte[]{}));
        knownNames.addItem(XorStringDecoder.decode(new byte[]{}));
        knownNames.addItem(XorStringDecoder.decode(new byte[]{}));
        knownNames.addItem(XorStringDecoder.decode(new byte[]{}));
        knownNames.addItem(XorStringDecoder.decode(new byte[]{}));
        knownNames.addItem("");
        knownNames.addItem(XorStringDecoder.decode(new byte[]{}));

        // Parsing runs last, after the lookup tables exist, and its result is fixed for the life
        // of the instance.
        entries = parseLines(vcard);
    }

    /**
     * Builds the same entries as the one-argument constructor and also prepares a photo property
     * from raw image bytes.
     */
    public VCardParser(byte[] vcard, byte[] photo, String photoType)
    {
        this(vcard);
        // A null or zero-length photo leaves the photo field null, so toProperties adds no photo.
        if (photo != null && photo.length > 0)
        {
            this.photo = new VCardPhoto();
            this.photo.setData(photo);
            // photoType is looked up in typeIndex, where positions 0 to 4 are the photo kinds and
            // each maps to a photo type code; for example, position 1 gives 3. Any other position
            // leaves the photo type at the VCardPhoto default.
            switch (typeIndex.indexOf(photoType))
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
            }
        }
    }

    /**
     * Wraps position and length in one-element arrays so JsonStringScanner can advance them in
     * place. seekMetadata locates the start and the first name length, then readLine is called
     * until it returns null. When no marker is found the list comes back empty.
     */
    private static List<MetadataEntry> parseLines(byte[] data)
    {
        List<MetadataEntry> result = new List<MetadataEntry>();
        int pos = 0;
        int len = 0;
        int[] posRef = new int[]{pos};
        int[] lenRef = new int[]{len};
        boolean found = JsonStringScanner.seekMetadata(data, posRef, lenRef);
        pos = posRef[0];
        len = lenRef[0];
        if (found)
        {
            pos = posRef[0];
            len = lenRef[0];
            MetadataEntry line = JsonStringScanner.readLine(data, posRef, lenRef);
            pos = posRef[0];
            len = lenRef[0];
            // Each readLine leaves posRef and lenRef pointing at the next name, so the loop stops
            // at the first null: a non-positive length, a length past the buffer end, or an empty
            // name.
            while (line != null)
            {
                result.addItem(line);
                pos = posRef[0];
                len = lenRef[0];
                line = JsonStringScanner.readLine(data, posRef, lenRef);
                pos = posRef[0];
                len = lenRef[0];
            }
        }
        return result;
    }

    /**
     * The if-else order decides precedence. A name found in propertiesByName after the replace
     * wins even if it would also pass a later key test, and knownNames is consulted only when no
     * group test matches.
     */
    public final VCardPropertyCollection toProperties()
    {
        VCardPropertyCollection properties = new VCardPropertyCollection();
        for (MetadataEntry entry : entries)
        {
            // The lookup key is the entry name after a replace with an empty replacement, while
            // the group tests below use the unmodified name.
            String key = com.aspose.email.internal.regex.CharsetConverter
                    .replace(entry.getName(), XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            if (propertiesByName.containsKey(key))
            {
                // Cloned so the template in propertiesByName keeps no value and can serve later
                // entries.
                VCardProperty property = propertiesByName.get_Item(key).clone();
                property.setEncodedValue(entry.getValue());
                properties.addItem(property);
            }
            else if (isNameKey(entry.getName()))
            {
                addFullNamePart(entry);
            }
            else if (isTelephoneKey(entry.getName()))
            {
                addTelephoneNumber(entry);
            }
            else if (isAddressKey(entry.getName()))
            {
                addDeliveryAddress(entry);
            }
            else if (isUrlKey(entry.getName()))
            {
                addUrl(entry);
            }
            else
            {
                // Names in knownNames produce nothing; every other unmatched name becomes a custom
                // property whose name is formatted from the upper-cased entry name.
                if (knownNames.containsItem(entry.getName()))
                    continue;
                VCardProperty property = new VCardProperty(StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                        new Object[]{StringHelper.toUpper(entry.getName())}));
                property.setEncodedValue(entry.getValue());
                properties.addItem(property);
            }
        }

        // Grouped results go after all direct properties, in this fixed order: full name,
        // telephone numbers, delivery addresses, URLs, then the photo.
        addFullName(properties);
        addTelephoneNumbers(properties);
        addDeliveryAddresses(properties);
        addUrls(properties);
        if (photo != null)
        {
            properties.addItem(photo.toProperty(XorStringDecoder.decode(new byte[]{})));
        }

        return properties;
    }

    private void addFullName(VCardPropertyCollection properties)
    {
        if (fullName != null)
        {
            properties.addItem(fullName.toProperty());
        }
    }

    /**
     * True when the name contains one marker text or equals either of two exact names; such
     * entries are sent to addFullNamePart.
     */
    private static boolean isNameKey(String name)
    {
        return StringHelper.contains(name, XorStringDecoder.decode(new byte[]{}))
                || XorStringDecoder.decode(new byte[]{}).equals(name)
                || XorStringDecoder.decode(new byte[]{}).equals(name);
    }

    /**
     * The first matching prefix wins. A name-part entry that matches no prefix still creates
     * fullName but sets no part on it, and because fullName is then non-null, addFullName still
     * emits it.
     */
    private void addFullNamePart(MetadataEntry entry)
    {
        if (fullName == null)
        {
            fullName = new VCardFullName();
        }

        if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            fullName.setGivenName(entry.getValue());
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            fullName.setFamilyName(entry.getValue());
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            fullName.setMiddleName(entry.getValue());
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            fullName.setHonorificPrefixes(entry.getValue());
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            fullName.setHonorificPostfixes(entry.getValue());
        }
    }

    /**
     * Each number becomes its own property, in the order its entry arrived.
     */
    private void addTelephoneNumbers(VCardPropertyCollection properties)
    {
        if (telephoneNumbers != null)
        {
            for (VCardTelephoneNumber number : telephoneNumbers)
            {
                properties.addItem(number.toProperty());
            }
        }
    }

    /**
     * Telephone entries are the twelve names at positions 5 through 16 of typeIndex.
     */
    private static boolean isTelephoneKey(String name)
    {
        switch (typeIndex.indexOf(name))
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
            default:
                return false;
        }
    }

    /**
     * The first matching prefix picks the type code, so a prefix that is the start of a longer one
     * must be tested after it. Several prefixes share a code: three branches give 1 and two give
     * 4. A name matching none keeps the default type of a new VCardTelephoneNumber.
     */
    private void addTelephoneNumber(MetadataEntry entry)
    {
        if (telephoneNumbers == null)
        {
            telephoneNumbers = new VCardTelephoneNumberCollection();
        }

        VCardTelephoneNumber number = new VCardTelephoneNumber();
        if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(512);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(1);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(1);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(4);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(24);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(8);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(32);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(16);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(1);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(20);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(4);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            number.setTelephoneType(8192);
        }

        // The value is stored unchanged and every entry adds a new number, so duplicates are kept.
        number.setTelephoneNumber(entry.getValue());
        telephoneNumbers.addItem(number);
    }

    private void addDeliveryAddresses(VCardPropertyCollection properties)
    {
        if (deliveryAddresses != null)
        {
            for (VCardDeliveryAddress address : deliveryAddresses)
            {
                properties.addItem(address.toProperty());
            }
        }
    }

    /**
     * Address entries are the fifteen names at positions 17 through 31 of typeIndex.
     */
    private static boolean isAddressKey(String name)
    {
        switch (typeIndex.indexOf(name))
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
            default:
                return false;
        }
    }

    /**
     * Groups address fragments: addressTypeOf picks the type from the name prefix, and an existing
     * address of that type is filled instead of creating another. For example, two entries with
     * the first prefix but different suffixes both land in one address of type 16, one setting
     * locality and the other street.
     */
    private void addDeliveryAddress(MetadataEntry entry)
    {
        if (deliveryAddresses == null)
        {
            deliveryAddresses = new VCardDeliveryAddressCollection();
        }

        final int type = addressTypeOf(entry.getName());
        VCardDeliveryAddress address = findDeliveryAddress(type);
        if (address == null)
        {
            VCardDeliveryAddress newAddress = new VCardDeliveryAddress();
            newAddress.setAddressType(type);
            fillDeliveryAddress(newAddress, entry);
            deliveryAddresses.addItem(newAddress);
        }
        else
        {
            fillDeliveryAddress(address, entry);
        }
    }

    /**
     * Chooses the field from the name's suffix, and the first match wins. An unmatched suffix
     * changes nothing, though a newly created address is still added with only its type set. A
     * repeated suffix overwrites the earlier value.
     */
    private static void fillDeliveryAddress(VCardDeliveryAddress address, MetadataEntry entry)
    {
        if (StringHelper.endsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            address.setLocality(entry.getValue());
        }
        else if (StringHelper.endsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            address.setCountryName(entry.getValue());
        }
        else if (StringHelper.endsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            address.setPostalCode(entry.getValue());
        }
        else if (StringHelper.endsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            address.setRegion(entry.getValue());
        }
        else if (StringHelper.endsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            address.setStreet(entry.getValue());
        }
    }

    /**
     * Linear search comparing address types through EnumExtensions.equals; returns the first
     * match, or null when none matches.
     */
    private VCardDeliveryAddress findDeliveryAddress(final int type)
    {
        for (VCardDeliveryAddress item : deliveryAddresses)
        {
            if (EnumExtensions.equals(VCardDeliveryAddressType.class, item.getAddressType(),
                    VCardDeliveryAddressType.class, type))
            {
                return item;
            }
        }
        return null;
    }

    /**
     * The two prefixes map to 16 and 32; a name matching neither falls back to 1, so all such
     * address parts merge into the single type 1 address.
     */
    private static int addressTypeOf(String name)
    {
        if (StringHelper.startsWith(name, XorStringDecoder.decode(new byte[]{})))
        {
            return 16;
        }
        if (StringHelper.startsWith(name, XorStringDecoder.decode(new byte[]{})))
        {
            return 32;
        }
        return 1;
    }

    /**
     * Each URL becomes a property through toHeader rather than toProperty.
     */
    private void addUrls(VCardPropertyCollection properties)
    {
        if (urls != null)
        {
            for (VCardUrl url : urls)
            {
                properties.addItem(url.toHeader());
            }
        }
    }

    /**
     * URL entries are the three names at positions 32 to 34 of typeIndex.
     */
    private static boolean isUrlKey(String name)
    {
        switch (typeIndex.indexOf(name))
        {
            case 32:
            case 33:
            case 34:
                return true;
            default:
                return false;
        }
    }

    /**
     * Prefix order picks URL type code 1, 2 or 0; with no match the new VCardUrl keeps its default
     * type. Each entry adds its own URL.
     */
    private void addUrl(MetadataEntry entry)
    {
        if (urls == null)
        {
            urls = new VCardUrlCollection();
        }

        final VCardUrl url = new VCardUrl();
        if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            url.setUrlType(1);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            url.setUrlType(2);
        }
        else if (StringHelper.startsWith(entry.getName(), XorStringDecoder.decode(new byte[]{})))
        {
            url.setUrlType(0);
        }

        url.setUrl(entry.getValue());
        urls.addItem(url);
    }

    /**
     * Ordered name table shared by the photo constructor and the key tests. Positions 0–4 are
     * photo kinds, 5–16 telephone names, 17–31 address names and 32–34 URL names, so inserting or
     * reordering an entry shifts every case label after it.
     */
    private static final ContactSchema typeIndex = new ContactSchema(
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}));
}
