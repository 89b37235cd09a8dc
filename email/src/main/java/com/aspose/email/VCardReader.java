/*
 * Converts the named metadata entries parsed by the base class into a VCardPropertyList. Names
 * found in the properties2 template map, after a regex removes part of them, become copies of the
 * matching template; other names are classified by typeLookup index ranges or name patterns into
 * full-name, telephone, address and URL groups that accumulate in fields, names in ignoredNames
 * are dropped, and the rest become generic properties. buildProperties then appends the groups in
 * a fixed order, followed by any photo supplied to the three-argument constructor. The grouping
 * fields persist on the instance across calls.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.regex.RegexReplacer;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class VCardReader extends PropertyListBase
{
    /**
     * Seeds the per-instance template map with eight name-to-property pairs and the ignore list
     * with nine names, which buildProperties reads to decide how each entry is handled.
     */
    public VCardReader(byte[] data)
    {
        super(data);

        Checks.requireNonNull(data, ResourceStringDecoder.decode(new byte[]{}));
        this.properties2 = new Dictionary<String, VCardProperty>();
        this.properties2.addItem(ResourceStringDecoder.decode(new byte[]{}), new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        this.properties2.addItem(ResourceStringDecoder.decode(new byte[]{}), new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        this.properties2.addItem(ResourceStringDecoder.decode(new byte[]{}), new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        this.properties2.addItem(ResourceStringDecoder.decode(new byte[]{}), new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        this.properties2.addItem(ResourceStringDecoder.decode(new byte[]{}), new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        this.properties2.addItem(ResourceStringDecoder.decode(new byte[]{}), new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        this.properties2.addItem(ResourceStringDecoder.decode(new byte[]{}), new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        this.properties2.addItem(ResourceStringDecoder.decode(new byte[]{}), new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));

        this.ignoredNames = new List<String>();
        this.ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        this.ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        this.ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        this.ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        this.ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        this.ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        this.ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        this.ignoredNames.addItem("");
        this.ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Builds the same reader and, when image bytes are present and non-empty, a photo whose type
     * comes from the position of imageType among typeLookup's first five names: 0 JPEG, 1 BMP, 2
     * GIF, 3 TIFF, 4 WMF. Any other position leaves the photo type unset here, and null or empty
     * image bytes leave photo null so no photo property is emitted.
     */
    public VCardReader(byte[] valueData, byte[] imageData, String imageType)
    {
        this(valueData);

        if (imageData != null && imageData.length > 0)
        {
            this.photo = new VCardPhoto();
            this.photo.setData(imageData);

            int p = typeLookup.indexOf(imageType);
            switch (p)
            {
                case 0:
                    photo.setPhotoType(VCardPhotoType.JPEG);
                    break;

                case 1:
                    photo.setPhotoType(VCardPhotoType.BMP);
                    break;

                case 2:
                    photo.setPhotoType(VCardPhotoType.GIF);
                    break;

                case 3:
                    photo.setPhotoType(VCardPhotoType.TIFF);
                    break;

                case 4:
                    photo.setPhotoType(VCardPhotoType.WMF);
                    break;
            }
        }
    }

    // Maps known property names to indexes used by the key classification switches.
    private static final FieldMap typeLookup = new FieldMap(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{})
    );

    /**
     * Templates keyed by stripped name; buildProperties calls duplicate on a template and sets the
     * value on the result rather than on the stored entry.
     */
    private final Dictionary<String, VCardProperty> properties2;
    /**
     * Names dropped by buildProperties when no other rule matched; compared against the unstripped
     * name.
     */
    private final List<String> ignoredNames;
    /**
     * Created lazily by addDeliveryAddress; an address whose type findDeliveryAddress matches is
     * reused rather than a new one added.
     */
    private VCardDeliveryAddressCollection deliveryAddresses;

    /**
     * Handles each entry in input order. The template test uses the name with the regex matches
     * removed, while the classification tests below use the raw name, so a name can miss the map
     * yet still be grouped. Direct and generic properties appear in input order; the grouped full
     * name, telephones, addresses, URLs and then the photo follow in that order regardless of
     * where their entries appeared. Grouping fields keep their contents between calls, so calling
     * this twice adds each telephone number and URL a second time.
     */
    public final VCardPropertyList buildProperties()
    {
        VCardPropertyList result = new VCardPropertyList();

        for (MetadataEntry property : this.properties)
        {
            String name = RegexReplacer.replace(property.getName(), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            if (this.properties2.containsKey(name))
            {
                VCardProperty vCardField = this.properties2.get_Item(name).duplicate();
                vCardField.setValue(property.getValue());
                result.addItem(vCardField);
            }
            else
            {
                // The order of these tests sets precedence: a name that is both a full-name key
                // and in a typeLookup range is treated as a full name.
                if (isFullNameKey(property.getName()))
                {
                    fillFullName(property);
                }
                else if (isTelephoneKey(property.getName()))
                {
                    addTelephoneNumber(property);
                }
                else if (isAddressKey(property.getName()))
                {
                    addDeliveryAddress(property);
                }
                else if (isUrlKey(property.getName()))
                {
                    addUrl(property);
                }
                else if (!ignoredNames.containsItem(property.getName()))
                {
                    VCardProperty vCardField = new VCardProperty(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.normalize(property.getName())}));
                    vCardField.setValue(property.getValue());
                    result.addItem(vCardField);
                }
            }
        }

        this.addFullName(result);
        this.addTelephoneNumbers(result);
        this.addDeliveryAddresses(result);
        this.addUrls(result);

        // photo is set only by the three-argument constructor, so readers built from data alone
        // never emit it.
        if (photo != null)
        {
            result.addItem(photo.toProperty(ResourceStringDecoder.decode(new byte[]{})));
        }

        return result;
    }

    /**
     * One full name shared by every full-name entry; each entry fills one part, so a later entry
     * for the same part overwrites the earlier value.
     */
    private VCardFullName fullName;

    private void addFullName(VCardPropertyList result)
    {
        if (fullName != null)
        {
            result.addItem(fullName.toProperty());
        }
    }

    /**
     * True when the key contains one fragment or equals either of two whole names; unlike the
     * telephone, address and URL tests it does not use typeLookup.
     */
    private static boolean isFullNameKey(String key)
    {
        return StringHelper.contains(key, ResourceStringDecoder.decode(new byte[]{})) ||
                ResourceStringDecoder.decode(new byte[]{}).equals(key) ||
                ResourceStringDecoder.decode(new byte[]{}).equals(key);
    }

    /**
     * Creates the full name on first use and sets the part chosen by the first matching prefix. A
     * key matching no prefix still leaves a non-null but empty full name, which addFullName then
     * emits.
     */
    private void fillFullName(MetadataEntry property)
    {
        if (fullName == null)
        {
            fullName = new VCardFullName();
        }

        if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            fullName.setGivenName(property.getValue());
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            fullName.setFamilyName(property.getValue());
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            fullName.setMiddleName(property.getValue());
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            fullName.setHonorificPrefixes(property.getValue());
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
           fullName.setHonorificPostfixes(property.getValue());
        }
    }

    /**
     * Created on the first telephone entry; every entry adds a new number, with no merging.
     */
    private VCardTelephoneNumberCollection telephoneNumbers;

    private void addTelephoneNumbers(VCardPropertyList result)
    {
        if (telephoneNumbers != null)
        {
            for (VCardTelephoneNumber item : telephoneNumbers)
            {
                result.addItem(item.toProperty());
            }
        }
    }

    /**
     * Telephone names occupy typeLookup indexes 5 to 16, twelve in all; any other index, including
     * whatever indexOf gives for an unknown name, returns false.
     */
    private static boolean isTelephoneKey(String key)
    {
        int p = typeLookup.indexOf(key);
        switch (p)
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

    /**
     * The prefix chain is tested in order and the first match wins, so a name fitting two prefixes
     * takes the earlier type; some branches combine flags with bitwise OR, such as HOME | FAX. A
     * name matching none keeps the number's default type, and the value is stored as the number
     * and added in every case.
     */
    private void addTelephoneNumber(MetadataEntry property)
    {
        if (telephoneNumbers == null)
        {
            telephoneNumbers = new VCardTelephoneNumberCollection();
        }

        VCardTelephoneNumber telephoneNumber = new VCardTelephoneNumber();

        if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.CAR);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.VOICE);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.VOICE);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.WORK);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.HOME | VCardTelephoneType.FAX);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.HOME);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.CELL);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.FAX);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.VOICE);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.WORK | VCardTelephoneType.FAX);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.WORK);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            telephoneNumber.setTelephoneType(VCardTelephoneType.MSG);
        }

        telephoneNumber.setTelephoneNumber(property.getValue());
        telephoneNumbers.addItem(telephoneNumber);
    }

    private void addDeliveryAddresses(VCardPropertyList result)
    {
        if (deliveryAddresses != null)
        {
            for (VCardDeliveryAddress item : deliveryAddresses)
            {
                result.addItem(item.toProperty(false));
            }
        }
    }

    /**
     * Address names occupy typeLookup indexes 17 to 31, fifteen in all; any other index returns
     * false.
     */
    private static boolean isAddressKey(String key)
    {
        int p = typeLookup.indexOf(key);
        switch (p)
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

    /**
     * Entries are merged per type: the name's prefix picks a type code, an existing address with
     * that type receives the field, and only otherwise is a new address created and added. For
     * example, two entries whose names share the first prefix both map to 16 and fill different
     * parts of one address.
     */
    private void addDeliveryAddress(MetadataEntry property)
    {
        if (deliveryAddresses == null)
        {
            deliveryAddresses = new VCardDeliveryAddressCollection();
        }

        int addressType = getAddressTypeValue(property.getName());
        VCardDeliveryAddress item = findDeliveryAddress(addressType);
        if (item == null)
        {
            item = new VCardDeliveryAddress();
            item.setAddressType(addressType);
            fillDeliveryAddress(item, property);
            deliveryAddresses.addItem(item);
        }
        else
        {
            fillDeliveryAddress(item, property);
        }
    }

    /**
     * Picks the field by name suffix, first match winning; a name with no matching suffix changes
     * nothing, though a newly created address is still added by the caller.
     */
    private static void fillDeliveryAddress(VCardDeliveryAddress address, MetadataEntry property)
    {
        if (StringHelper.endsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            address.setLocality(property.getValue());
        }
        else if (StringHelper.endsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            address.setCountryName(property.getValue());
        }
        else if (StringHelper.endsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            address.setPostalCode(property.getValue());
        }
        else if (StringHelper.endsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            address.setRegion(property.getValue());
        }
        else if (StringHelper.endsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            address.setStreet(property.getValue());
        }
    }

    /**
     * Linear scan comparing type values through EnumExtensions.equals; the caller must have
     * created deliveryAddresses first, as the loop iterates it directly. Returns null when no
     * entry matches.
     */
    private VCardDeliveryAddress findDeliveryAddress(int addressType)
    {
        for (VCardDeliveryAddress item : deliveryAddresses)
        {
            if (EnumExtensions.equals(VCardDeliveryAddressType.class, item.getAddressType(), VCardDeliveryAddressType.class, addressType))
            {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns 16 or 32 for the two recognised prefixes and 1 for every other key, so names lacking
     * both prefixes share one address type.
     */
    private static int getAddressTypeValue(String key)
    {
        if (StringHelper.startsWith(key, ResourceStringDecoder.decode(new byte[]{})))
        {
            return 16;
        }
        else if (StringHelper.startsWith(key, ResourceStringDecoder.decode(new byte[]{})))
        {
            return 32;
        }
        else
        {
            return 1;
        }
    }

    /**
     * Null unless the three-argument constructor received non-empty image bytes.
     */
    private VCardPhoto photo;
    /**
     * Created on the first URL entry; like telephone numbers, each entry adds a new item.
     */
    private VCardUrlCollection urls;

    private void addUrls(VCardPropertyList result)
    {
        if (urls != null)
        {
            for (VCardUrl item : urls)
            {
                result.addItem(item.toProperty());
            }
        }
    }

    /**
     * URL names occupy the last three typeLookup indexes, 32 to 34.
     */
    private static boolean isUrlKey(String key)
    {
        int p = typeLookup.indexOf(key);

        switch (p)
        {
            case 32:
            case 33:
            case 34:
                return true;
        }

        return false;
    }

    /**
     * Prefixes map to HOME, WORK or None in order; a name matching none keeps the item's default
     * type, and the value is stored and added either way.
     */
    private void addUrl(MetadataEntry property)
    {
        if (urls == null)
        {
            urls = new VCardUrlCollection();
        }

        VCardUrl item = new VCardUrl();
        if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            item.setUrlType(VCardUrlType.HOME);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            item.setUrlType(VCardUrlType.WORK);
        }
        else if (StringHelper.startsWith(property.getName(), ResourceStringDecoder.decode(new byte[]{})))
        {
            item.setUrlType(VCardUrlType.None);
        }

        item.setUrl(property.getValue());
        urls.addItem(item);
    }
}
