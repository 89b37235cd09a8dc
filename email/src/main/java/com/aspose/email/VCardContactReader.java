/*
 * Converts the entries parsed by MetadataReader into a VCardPropertyCollection describing a
 * contact. toVCard walks the entries once. A name found in propertyHandlers produces a copy of
 * that template property. Name, telephone, address and url parts are gathered into the fullName,
 * telephones, addresses and urls fields. Any other name not listed in knownNames becomes a new
 * property under a formatted lower-case name. After the loop, the gathered groups are appended in
 * the order full name, telephones, addresses, urls, followed by the photo passed to the
 * constructor. The category tests rely on each name's position in the static propertyIndex table.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class VCardContactReader extends MetadataReader {
    //supported names.
    private final Dictionary<String, VCardProperty> propertyHandlers;
    //unambiguous names.
    private final List<String> knownNames;
    /**
     * Created the first time an address part is seen. It holds at most one address for each
     * address type, because parts of the same type are merged into one address.
     */
    private VCardDeliveryAddressCollection addresses;
    /**
     * Created the first time a telephone part is seen. Every telephone entry adds its own element,
     * with no merging.
     */
    private VCardTelephoneNumberCollection telephones;
    private VCardUrlCollection urls;
    /**
     * Created by the first name part. All later name parts fill fields of this same object, so at
     * most one full-name property is emitted.
     */
    private VCardFullName fullName;
    /**
     * Set only by the three-argument constructor, and only when it receives image bytes.
     */
    private VCardPhoto photo;

    /**
     * Java requires super(copy) to run first, so the null check comes after the base class has
     * already received the buffer. The handler map holds template properties that toVCard
     * duplicates instead of modifying.
     */
    public VCardContactReader(byte[] copy) {
        super(copy);
        ArgumentValidator.requireNonNull(copy, ResourceStringReader.decodeString(new byte[]{}));
        propertyHandlers = new Dictionary<String, VCardProperty>();
        propertyHandlers.addItem(ResourceStringReader.decodeString(new byte[]{}), new VCardProperty(ResourceStringReader.decodeString(new byte[]{})));
        propertyHandlers.addItem(ResourceStringReader.decodeString(new byte[]{}), new VCardProperty(ResourceStringReader.decodeString(new byte[]{})));
        propertyHandlers.addItem(ResourceStringReader.decodeString(new byte[]{}), new VCardProperty(ResourceStringReader.decodeString(new byte[]{})));
        propertyHandlers.addItem(ResourceStringReader.decodeString(new byte[]{}), new VCardProperty(ResourceStringReader.decodeString(new byte[]{})));
        propertyHandlers.addItem(ResourceStringReader.decodeString(new byte[]{}), new VCardProperty(ResourceStringReader.decodeString(new byte[]{})));
        propertyHandlers.addItem(ResourceStringReader.decodeString(new byte[]{}), new VCardProperty(ResourceStringReader.decodeString(new byte[]{})));
        propertyHandlers.addItem(ResourceStringReader.decodeString(new byte[]{}), new VCardProperty(ResourceStringReader.decodeString(new byte[]{})));
        propertyHandlers.addItem(ResourceStringReader.decodeString(new byte[]{}), new VCardProperty(ResourceStringReader.decodeString(new byte[]{})));
        // A name in this list that none of the category tests claims is dropped silently instead
        // of being copied as a generic property.
        knownNames = new List<String>();
        knownNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
        knownNames.addItem("");
        knownNames.addItem(ResourceStringReader.decodeString(new byte[]{}));
    }

    /**
     * The photo is built only for non-null, non-empty image bytes. Its type comes from the
     * position of contentType in propertyIndex. Positions 0 to 4 select named photo types, and
     * position 5 sets type code 16 directly. Any other content type leaves the photo type at the
     * VCardPhoto default.
     */
    public VCardContactReader(byte[] source, byte[] img, String contentType) {
        this(source);
        if (img != null && img.length > 0) {
            photo = new VCardPhoto();
            photo.setData(img);
            switch (propertyIndex.indexOf(contentType)) {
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
                case 5:
                    photo.setPhotoType(16);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The gathered groups live in instance fields that are never cleared. A second call on the
     * same instance therefore appends the same telephones and urls to those fields again.
     */
    public final VCardPropertyCollection toVCard() {
        VCardPropertyCollection res = new VCardPropertyCollection();
        for (VCardProperty2 item : entries) {
            // Only the handler lookup uses the name with the pattern removed. The category tests
            // and the knownNames check below still see the raw name.
            String name = PatternMatcher.replace(item.getName(), ResourceStringReader.decodeString(new byte[]{}), StringHelper.Empty);
            if (propertyHandlers.containsKey(name)) {
                // The template in the map is duplicated before its value is set, so it stays
                // unchanged for later entries with the same name.
                VCardProperty prop = propertyHandlers.get_Item(name).duplicate();
                prop.setValue(item.getValue());
                res.addItem(prop);
            } else if (isNameProperty(item.getName()))
                parseNamePart(item);
            else if (isTelephoneProperty(item.getName()))
                parseTelephone(item);
            else if (isAddressProperty(item.getName()))
                parseAddress(item);
            else if (isUrlProperty(item.getName()))
                parseUrl(item);
            else if (!knownNames.containsItem(item.getName())) {
                // The fallback property's name comes from a format string applied to the entry
                // name after it has been lower-cased with invariant culture rules.
                VCardProperty prop = new VCardProperty(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{StringHelper.toLowerInvariant(item.getName())}));
                prop.setValue(item.getValue());
                res.addItem(prop);
            }
        }
        // The groups are appended after the loop, so they always follow the directly copied
        // properties, whatever their position in the input.
        addFullName(res);
        addTelephones(res);
        addAddresses(res);
        addUrls(res);

        if (photo != null)
            res.addItem(photo.toProperty(ResourceStringReader.decodeString(new byte[]{})));
        return res;
    }

    private void addFullName(VCardPropertyCollection result) {
        if (fullName != null)
            result.addItem(fullName.toProperty());
    }

    /**
     * One marker counts as a name part wherever it appears in the name. Two other names count only
     * on an exact match.
     */
    private static boolean isNameProperty(String name) {
        return StringHelper.contains(name, ResourceStringReader.decodeString(new byte[]{})) || ResourceStringReader.decodeString(new byte[]{}).equals(name) || ResourceStringReader.decodeString(new byte[]{}).equals(name);
    }

    /**
     * The first matching prefix wins. A name part that matches none of the prefixes still creates
     * fullName, so a full-name property is emitted even when no field was filled.
     */
    private void parseNamePart(VCardProperty2 item) {
        if (fullName == null)
            fullName = new VCardFullName();
        if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            fullName.setGivenName(item.getValue());
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            fullName.setFamilyName(item.getValue());
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            fullName.setMiddleName(item.getValue());
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            fullName.setHonorificPrefixes(item.getValue());
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            fullName.setHonorificPostfixes(item.getValue());
        }
    }

    private void addTelephones(VCardPropertyCollection result) {
        if (telephones != null) {
            Iterator iterator = telephones.iterator();
            while (iterator.hasNext()) {
                result.addItem(((VCardTelephoneNumber) iterator.next()).toProperty());
            }
        }
    }

    /**
     * Positions 6 to 17 of propertyIndex are telephone names. A name outside the table, or at any
     * other position, falls to the default and returns false.
     */
    private static boolean isTelephoneProperty(String name) {
        switch (propertyIndex.indexOf(name)) {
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
            case 17:
                return true;
            default:
                return false;
        }
    }

    /**
     * The prefixes are tested in order with startsWith, so an earlier, shorter prefix would
     * capture a longer name that shares its start. Some branches combine type flags with bitwise
     * OR, such as HOME with FAX. When no prefix matches, the type keeps the VCardTelephoneNumber
     * default, but the number is still added.
     */
    private void parseTelephone(VCardProperty2 item) {
        if (telephones == null)
            telephones = new VCardTelephoneNumberCollection();

        VCardTelephoneNumber telephone = new VCardTelephoneNumber();
        if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.CAR);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.VOICE);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.VOICE);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.WORK);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.HOME | VCardTelephoneType.FAX);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.HOME);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.CELL);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.FAX);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.VOICE);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.WORK | VCardTelephoneType.FAX);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.WORK);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.MSG);
        }
        telephone.setTelephoneNumber(item.getValue());
        telephones.addItem(telephone);
    }

    private void addAddresses(VCardPropertyCollection result) {
        if (addresses != null) {
            Iterator iterator = addresses.iterator();
            while (iterator.hasNext()) {
                // Each address is written with toProperty(false), in the order its type was first
                // seen.
                result.addItem(((VCardDeliveryAddress) iterator.next()).toProperty(false));
            }
        }
    }

    /**
     * Positions 18 to 32 of propertyIndex, fifteen names in all, are address parts.
     */
    private static boolean isAddressProperty(String name) {
        switch (propertyIndex.indexOf(name)) {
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
            case 32:
                return true;
            default:
                return false;
        }
    }

    /**
     * Address parts are merged by type. For example, two entries with the same type prefix, one
     * ending in the locality suffix and one in the postal-code suffix, produce a single address
     * with both fields set.
     */
    private void parseAddress(VCardProperty2 item) {
        if (addresses == null)
            addresses = new VCardDeliveryAddressCollection();
        int type = getAddressType(item.getName());
        VCardDeliveryAddress address = findAddressByType(type);
        if (address == null) {
            address = new VCardDeliveryAddress();
            address.setAddressType(type);
            applyAddressPart(address, item);
            addresses.addItem(address);
        } else
            applyAddressPart(address, item);
    }

    /**
     * The field is chosen by the suffix of the name. A name with an unmatched suffix changes
     * nothing, although parseAddress still creates or keeps the address for its type.
     */
    private static void applyAddressPart(VCardDeliveryAddress address, VCardProperty2 item) {
        if (StringHelper.endsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            address.setLocality(item.getValue());
        } else if (StringHelper.endsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            address.setCountryName(item.getValue());
        } else if (StringHelper.endsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            address.setPostalCode(item.getValue());
        } else if (StringHelper.endsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            address.setRegion(item.getValue());
        } else if (StringHelper.endsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            address.setStreet(item.getValue());
        }
    }

    /**
     * A linear search that is called only after parseAddress has created the collection, so
     * addresses is non-null here. It returns null when no address of that type exists yet.
     */
    private VCardDeliveryAddress findAddressByType(int type) {
        for (VCardDeliveryAddress address : addresses) {
            // Both sides are compared as VCardDeliveryAddressType values, not as plain integers.
            if (EnumExtensions.equals(VCardDeliveryAddressType.class, address.getAddressType(), VCardDeliveryAddressType.class, type))
                return address;
        }
        return null;
    }

    /**
     * Two prefixes select type codes 16 and 32. Any other name gets 1, so address parts without
     * either prefix all merge into the same default address.
     */
    private static int getAddressType(String name) {
        if (StringHelper.startsWith(name, ResourceStringReader.decodeString(new byte[]{}))) {
            return 16;
        } else if (StringHelper.startsWith(name, ResourceStringReader.decodeString(new byte[]{}))) {
            return 32;
        }
        return 1;
    }

    private void addUrls(VCardPropertyCollection result) {
        if (urls != null) {
            Iterator iterator = urls.iterator();
            while (iterator.hasNext()) {
                result.addItem(((VCardUrl) iterator.next()).toProperty());
            }
        }
    }

    /**
     * Only positions 33 to 35 of propertyIndex are url names. Every other position returns false.
     */
    private static boolean isUrlProperty(String name) {
        switch (propertyIndex.indexOf(name)) {
            case 33:
            case 34:
            case 35:
                return true;
            default:
                return false;
        }
    }

    /**
     * Every url entry adds a new element. When no prefix matches, the url type stays at the
     * VCardUrl default.
     */
    private void parseUrl(VCardProperty2 item) {
        if (urls == null)
            urls = new VCardUrlCollection();

        VCardUrl url = new VCardUrl();
        if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            url.setUrlType(VCardUrlType.HOME);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            url.setUrlType(VCardUrlType.WORK);
        } else if (StringHelper.startsWith(item.getName(), ResourceStringReader.decodeString(new byte[]{}))) {
            url.setUrlType(VCardUrlType.None);
        }
        url.setUrl(item.getValue());
        urls.addItem(url);
    }

    // maps content types and property names to the indices used by the switches above
    private static final com.aspose.email.internal.ky.DayNameTable propertyIndex = new com.aspose.email.internal.ky.DayNameTable(ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}));
}
