/*
 * Turns vCard-style input bytes into a VCardPropertyList. The constructor reads every metadata
 * entry up front through EntryReader and stores them in input order. build then walks those
 * entries: names found in the template dictionary get a copied property, and name, telephone,
 * address and URL entries go to parse methods that fill lazily created instance fields. After the
 * loop the gathered name, telephones, addresses, URLs and any attachment photo are appended, so
 * they come after the properties copied directly. These fields live on the instance and build does
 * not reset them.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class VCardParser {
    /**
     * Filled once by the constructor from readEntries and only read afterwards by build, which
     * walks it in input order.
     */
    private final List<ICalEntry> entries;
    /**
     * Template properties keyed by entry name; build sets text on the result of duplicate(), not
     * on the stored template.
     */
    private final Dictionary<String, VCardProperty> properties;
    /**
     * Compared with containsItem against the raw entry name; an entry that reaches this test and
     * matches produces no property at all.
     */
    private final List<String> ignoredNames;
    /**
     * The fields from here to photo stay null until the first matching entry arrives, and the add
     * methods write nothing for a null field; photo is set only by the three-argument constructor.
     */
    private VCardDeliveryAddressCollection addresses;
    private VCardTelephoneNumberCollection telephones;
    private VCardUrlCollection urls;
    private VCardFullName fullName;
    private VCardPhoto photo;

    /**
     * A null input is rejected before any table is built; entries is assigned last, after the
     * dictionary and ignored list are in place.
     */
    public VCardParser(byte[] input) {
        ArgumentGuard.checkNotNull(input, ResourceStringDecoder.decode(new byte[]{}));
        properties = new Dictionary<String, VCardProperty>();
        properties.addItem(ResourceStringDecoder.decode(new byte[]{}), 
                new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        properties.addItem(ResourceStringDecoder.decode(new byte[]{}), 
                new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        properties.addItem(ResourceStringDecoder.decode(new byte[]{}), 
                new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        properties.addItem(ResourceStringDecoder.decode(new byte[]{}), 
                new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        properties.addItem(ResourceStringDecoder.decode(new byte[]{}), 
                new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        properties.addItem(ResourceStringDecoder.decode(new byte[]{}), 
                new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        properties.addItem(ResourceStringDecoder.decode(new byte[]{}), 
                new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        properties.addItem(ResourceStringDecoder.decode(new byte[]{}), 
                new VCardProperty(ResourceStringDecoder.decode(new byte[]{})));
        // Names listed here are dropped by build only when no earlier branch there claimed the
        // entry.
        ignoredNames = new List<String>();
        ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        ignoredNames.addItem("");
        ignoredNames.addItem(ResourceStringDecoder.decode(new byte[]{}));
        // Reading happens eagerly here, so build works only on the entries already held in memory.
        entries = readEntries(input);
    }
    
    /**
     * A photo is created only for non-null, non-empty attachment content; otherwise photo stays
     * null and build adds no photo property. The media type is looked up in nameTable, and only
     * results 0 to 4 choose a photo type; for example, a result of 2 sets GIF, while a result of 7
     * or any other value leaves the type VCardPhoto starts with.
     */
    public VCardParser(byte[] input, byte[] attachmentContent, String attachmentMediaType) {
        // Runs first, so the entries are already read before the photo is set up.
        this(input);
        if (attachmentContent != null && attachmentContent.length > 0) {
            photo = new VCardPhoto();
            photo.setData(attachmentContent);
            switch (nameTable.lookup(attachmentMediaType)) {
                case 0 :
                    photo.setPhotoType(VCardPhotoType.JPEG);
                    break;
                case 1 :
                    photo.setPhotoType(VCardPhotoType.BMP);
                    break;
                case 2 :
                    photo.setPhotoType(VCardPhotoType.GIF);
                    break;
                case 3 :
                    photo.setPhotoType(VCardPhotoType.TIFF);
                    break;
                case 4 :
                    photo.setPhotoType(VCardPhotoType.WMF);
                    break;
                default :
                    break;
            }
        }
    }
    
    /**
     * pos and length are carried through one-element arrays used as in/out parameters:
     * findMetadataStart moves them to where metadata begins, and each readEntry call continues
     * from the position the previous call left. When no metadata start is found, the result is
     * empty and build emits only the attachment photo, if any.
     */
    private static List<ICalEntry> readEntries(byte[] input) {
        final List<ICalEntry> entries = new List<ICalEntry>();
        int pos = 0;
        int length = 0;
        int[] currentPos = { pos };
        int[] currentLength = { length };
        boolean metadataStartFound = EntryReader.findMetadataStart(input, currentPos, currentLength);
        pos = currentPos[0];
        length = currentLength[0];
        if (metadataStartFound) {
            // Each readEntry call starts from the position and length left by findMetadataStart or
            // by the previous readEntry.
            currentPos[0] = pos;
            currentLength[0] = length;
            ICalEntry entry = EntryReader.readEntry(input, currentPos, currentLength);
            pos = currentPos[0];
            length = currentLength[0];
            // The first null entry ends reading, so nothing after it is collected.
            while (entry != null) {
                entries.addItem(entry);
                currentPos[0] = pos;
                currentLength[0] = length;
                entry = EntryReader.readEntry(input, currentPos, currentLength);
                pos = currentPos[0];
                length = currentLength[0];
            }
        }
        return entries;
    }
    
    /**
     * Branches are tried in a fixed order and the first match wins, so a name that is both a
     * template key and, say, a telephone key becomes a template copy. The template lookup uses the
     * name after pattern removal, while every later test uses the raw name. An entry matching
     * nothing and not ignored becomes a new property whose name is formatted from the normalized
     * entry name.
     */
    public final VCardPropertyList build() {
        final VCardPropertyList properties = new VCardPropertyList();
        for (ICalEntry entry : entries) {
            // Every match of the pattern is replaced with an empty string, and the result is used
            // only for the dictionary lookup below.
            String name = CharsetProbe.replacePattern(entry.getName(), 
                    ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            if (this.properties.containsKey(name)) {
                VCardProperty property = this.properties.get_Item(name).duplicate();
                property.setText(entry.getValue());
                properties.addItem(property);
            } else if (isFullNameKey(entry.getName())) {
                parseFullName(entry);
            } else if (isTelephoneKey(entry.getName())) {
                parseTelephone(entry);
            } else if (isAddressKey(entry.getName())) {
                parseAddress(entry);
            } else if (isUrlKey(entry.getName())) {
                parseUrl(entry);
            } else if (!ignoredNames.containsItem(entry.getName())) {
                VCardProperty prop = new VCardProperty(StringHelper.format(ResourceStringDecoder.decode(
                        new byte[]{}),                 
                        new Object[]{
                            StringHelper.normalize(entry.getName())
                        }));
                prop.setText(entry.getValue());
                properties.addItem(prop);
            }
        }
        // The gathered groups are appended in this fixed order: name, telephones, addresses, URLs,
        // then the photo.
        addFullName(properties);
        addTelephones(properties);
        addAddresses(properties);
        addUrls(properties);
        if (photo != null) {
            properties.addItem(photo.toProperty(ResourceStringDecoder.decode(
                    new byte[]{})));
        }
        return properties;
    }
    
    /**
     * At most one name property is written, and none if no name entry was seen.
     */
    private void addFullName(VCardPropertyList properties) {
        if (fullName != null) {
            properties.addItem(fullName.toProperty());
        }
    }
    
    /**
     * Accepts one prefix match or either of two exact, case-sensitive names. parseFullName
     * compares case-insensitively against its own names, so an entry accepted here may match none
     * of its branches and only cause an empty fullName to be created.
     */
    private static boolean isFullNameKey(String name) {
        return StringHelper.startsWith(name, ResourceStringDecoder.decode(
                new byte[]{})) 
                || ResourceStringDecoder.decode(new byte[]{}).equals(name) 
                || ResourceStringDecoder.decode(new byte[]{}).equals(name);
    }
    
    /**
     * fullName is created on the first name entry even when no branch below matches, and
     * addFullName then writes it. A later entry for the same part overwrites the earlier value.
     */
    private void parseFullName(ICalEntry entry) {
        if (fullName == null) {
            fullName = new VCardFullName();
        }
        if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(
                new byte[]{}))) {
            fullName.setGivenName(entry.getValue());
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            fullName.setFamilyName(entry.getValue());
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            fullName.setMiddleName(entry.getValue());
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            fullName.setHonorificPrefixes(entry.getValue());
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            fullName.setHonorificPostfixes(entry.getValue());
        }
    }
    
    /**
     * One property per telephone, in the order the entries were parsed.
     */
    private void addTelephones(VCardPropertyList properties) {
        if (telephones != null) {
            for (VCardTelephoneNumber telephone : telephones) {
                properties.addItem(telephone.toProperty());
            }
        }
    }
    
    /**
     * Accepts the twelve names at nameTable indices 5 to 16; any other lookup result, including
     * names not in the table, gives false.
     */
    private static boolean isTelephoneKey(String name) {
        switch (nameTable.lookup(name)) {
            case 5 :
            case 6 :
            case 7 :
            case 8 :
            case 9 :
            case 10 :
            case 11 :
            case 12 :
            case 13 :
            case 14 :
            case 15 :
            case 16 :
                return true;
            default :
                return false;
        }
    }
    
    /**
     * Every telephone entry adds a new number, with no merging by type. A name matching no branch
     * keeps the default telephone type of a new VCardTelephoneNumber, but its number is still
     * stored.
     */
    private void parseTelephone(ICalEntry entry) {
        if (telephones == null) {
            telephones = new VCardTelephoneNumberCollection();
        }
        final VCardTelephoneNumber telephone = new VCardTelephoneNumber();
        if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.CAR);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), 
                ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.VOICE);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), 
                ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.VOICE);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.WORK);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            // Types are flags combined with bitwise OR, so this entry carries both HOME and FAX.
            telephone.setTelephoneType(VCardTelephoneType.HOME | VCardTelephoneType.FAX);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.HOME);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.CELL);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.FAX);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.VOICE);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.WORK | VCardTelephoneType.FAX);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.WORK);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(
                new byte[]{}))) {
            telephone.setTelephoneType(VCardTelephoneType.MSG);
        }
        // Set after the type chain, whichever branch matched.
        telephone.setTelephoneNumber(entry.getValue());
        telephones.addItem(telephone);
    }
    
    /**
     * One property per distinct address type, in the order each type first appeared in the input.
     */
    private void addAddresses(VCardPropertyList properties) {
        if (addresses != null) {
            for (VCardDeliveryAddress address : addresses) {
                properties.addItem(address.toProperty(false));
            }
        }
    }
    
    /**
     * Accepts the fifteen names at nameTable indices 17 to 31.
     */
    private static boolean isAddressKey(String name) {
        switch (nameTable.lookup(name)) {
            case 17 :
            case 18 :
            case 19 :
            case 20 :
            case 21 :
            case 22 :
            case 23 :
            case 24 :
            case 25 :
            case 26 :
            case 27 :
            case 28 :
            case 29 :
            case 30 :
            case 31 :
                return true;
            default :
                return false;
        }
    }
    
    /**
     * Entries that map to the same address type merge into one VCardDeliveryAddress, each entry
     * filling one field. For example, two entries of type 16, one for locality and one for postal
     * code, give one address holding both. The type is set before the address is added so that
     * findAddress can match it on later entries.
     */
    private void parseAddress(ICalEntry entry) {
        if (addresses == null) {
            addresses = new VCardDeliveryAddressCollection();
        }
        final int addressType = addressTypeOf(entry.getName());
        VCardDeliveryAddress address = findAddress(addressType);
        if (address == null) {
            address = new VCardDeliveryAddress();
            address.setAddressType(addressType);
            setAddressField(address, entry);
            addresses.addItem(address);
        } else {
            setAddressField(address, entry);
        }
    }
    
    /**
     * Compares with equalsName rather than equalsIgnoreCase; an entry matching no branch sets
     * nothing, though parseAddress has already created or found the address.
     */
    private static void setAddressField(VCardDeliveryAddress address, ICalEntry entry) {
        if (StringHelper.equalsName(entry.getName(), ResourceStringDecoder.decode(
                new byte[]{}))) {
            address.setLocality(entry.getValue());
        } else if (StringHelper.equalsName(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            address.setCountryName(entry.getValue());
        } else if (StringHelper.equalsName(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            address.setPostalCode(entry.getValue());
        } else if (StringHelper.equalsName(entry.getName(), ResourceStringDecoder.decode(
                new byte[]{}))) {
            address.setRegion(entry.getValue());
        } else if (StringHelper.equalsName(entry.getName(), 
                ResourceStringDecoder.decode(new byte[]{}))) {
            address.setStreet(entry.getValue());
        }
    }
    
    /**
     * Linear scan returning the first address whose type equals addressType through
     * EnumExtensions. It needs addresses to be non-null, which parseAddress ensures before
     * calling.
     */
    private VCardDeliveryAddress findAddress(int addressType) {
        for (VCardDeliveryAddress address : addresses) {
            if (EnumExtensions.equals(VCardDeliveryAddressType.class, address.getAddressType(), 
                    VCardDeliveryAddressType.class, addressType)) {
                return address;
            }
        }
        return null;
    }
    
    /**
     * Two specific names map to 16 and 32; every other address name maps to 1, so all remaining
     * address entries are merged into one shared address.
     */
    private static int addressTypeOf(String name) {
        if (StringHelper.equalsIgnoreCase(name, ResourceStringDecoder.decode(new byte[]{}))) {
            return 16;
        } else if (StringHelper.equalsIgnoreCase(name, 
                ResourceStringDecoder.decode(
                        new byte[]{}))) {
            return 32;
        }
        return 1;
    }
    
    /**
     * One property per URL, in parse order.
     */
    private void addUrls(VCardPropertyList properties) {
        if (urls != null) {
            for (VCardUrl url : urls) {
                properties.addItem(url.toProperty());
            }
        }
    }
    
    /**
     * Accepts the three names at nameTable indices 32 to 34.
     */
    private static boolean isUrlKey(String name) {
        switch (nameTable.lookup(name)) {
            case 32 :
            case 33 :
            case 34 :
                return true;
            default :
                return false;
        }
    }
    
    /**
     * Each URL entry adds a new VCardUrl with no merging. The third branch sets None explicitly,
     * and a name matching no branch keeps the default type of a new VCardUrl.
     */
    private void parseUrl(ICalEntry entry) {
        if (urls == null) {
            urls = new VCardUrlCollection();
        }
        final VCardUrl url = new VCardUrl();
        if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            url.setUrlType(VCardUrlType.HOME);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            url.setUrlType(VCardUrlType.WORK);
        } else if (StringHelper.equalsIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[]{}))) {
            url.setUrlType(VCardUrlType.None);
        }
        url.setUrl(entry.getValue());
        urls.addItem(url);
    }
    
    // Indices 0-4 are photo media types, 5-16 telephone keys, 17-31 address keys, 32-34 URL keys.
    private static final MediaTypeTable nameTable = new MediaTypeTable(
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
            ResourceStringDecoder.decode(new byte[]{}));
}
