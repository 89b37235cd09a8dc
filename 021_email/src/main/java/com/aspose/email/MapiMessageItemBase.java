/*
 * Keeps one message's MAPI properties in three synchronized views: the flat property collection
 * inherited from the container, a collection of sub-storage entries, and a property stream.
 * setProperty is the central writer: it picks the views to update by the property's data type, and
 * most typed setters (subject, body, flags, named properties) go through it. Named properties are
 * resolved through the mapping storage, whose allocated ids are then written with setProperty.
 * After dispose the references are dropped and members that call checkIsDisposed throw
 * ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.core.ByteHelper;
import com.aspose.email.internal.core.GuidProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.conversion.ObjectConverter;

/**
 * Abstract base for message items. Subclasses get attachment, recipient, sub-storage, stream and
 * named-mapping state, plus the body and subject logic that keeps the RTF, HTML and plain-text
 * representations consistent.
 */
public abstract class MapiMessageItemBase extends MapiPropertyContainer implements IMapiMessageItem, IDisposable {
    /**
     * Set once by dispose; checkIsDisposed reads it to reject later use.
     */
    private boolean disposed = false;

    /**
     * Builds an empty item: all views start empty and a fresh named-property mapping storage is
     * created.
     */
    protected MapiMessageItemBase() {
        attachments = new MapiAttachmentCollection(this);
        propertyStream = new MapiMessagePropertyStream(this);
        subStorages = new MapiPropertyCollection();
        initNamedPropertyMappingStorage();
    }

    /**
     * Builds an item from an already loaded property collection, then derives the sub-storages and
     * property stream from it; the mapping storage is created afterwards only if none was set.
     */
    protected MapiMessageItemBase(MapiPropertyCollection properties) {
        super(properties);

        attachments = new MapiAttachmentCollection(this);
        propertyStream = new MapiMessagePropertyStream(this);
        subStorages = new MapiPropertyCollection();

        // Transform property collection into sub-storages, attachments and property stream.
        initFromSubStorages();

        initNamedPropertyMappingStorage();
    }

    /**
     * Attachments owned by this item, created with a back-reference to it.
     */
    protected final MapiAttachmentCollection attachments;

    /**
     * Recipients owned by this item; setRecipientDisplayNames reads them to build display-name
     * lists.
     */
    protected final MapiRecipientCollection recipients = new MapiRecipientCollection(this);

    /**
     * Variable-size values (strings, binaries, multi-value data) written through writeToStorage or
     * updateStorage, kept alongside the flat properties collection.
     */
    protected final MapiPropertyCollection subStorages;

    /**
     * Stream view of the properties; for multi-value and binary entries it holds the size rather
     * than the data, as mergeIntoStream and updateStorage show.
     */
    protected MapiMessagePropertyStream propertyStream;

    /**
     * Maps named properties to allocated tags; null after dispose.
     */
    protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;

    /**
     * Routes a property into the views that fit its data type and also adds it to, or updates it
     * in, the flat properties collection. Null property or null data is rejected before any view
     * changes, and an unlisted data type throws InvalidOperationException.
     */
    @Override
    public void setProperty(MapiProperty property) {
        checkIsDisposed();
        if (property == null)
            throw new ArgumentNullException("property", "The MapiProperty could not be null.");

        if (property.getData() == null)
            throw new ArgumentException("The property data could not be null.", "property");

        // Mask passed to writeToStorage for binary values, both here and in initFromSubStorages.
        final long All_FIELDS = 50391559L;
        // Fixed-size types go straight into the property stream; object, binary and similar types
        // go to sub-storages; strings and multi-values are handled separately below.
        switch (property.getDataType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 10:
            case 11:
            case 20:
            case 64:
            case 253:
            case 254:
                // Add for storage quick altering and complete MapiPropertyCollection.
                propertyStream.properties.add(property.getTag(), property);

                if (!properties.contains(property.getTag()))
                    properties.add(property.getTag(), property);
                else
                    properties.get_Item(property.getTag()).updateData(property.getData());
                break;
            case 13:
            case 251:
            case 258:
            case 4099:

                // Complete property collection for well formatted property.
                if (!properties.contains(property.getTag()))
                    properties.add(property.getTag(), property);
                else
                    properties.get_Item(property.getTag()).updateData(property.getData());
                // Add MapiProperty to storage
                writeToStorage(subStorages, propertyStream,
                        property.getTag(),
                        property.getData(),
                        All_FIELDS);
                break;
            // Strings are stored under the tag variant that matches the store: its low 16 bits
            // become 31 when the store is Unicode and 30 otherwise. For example tag 0x1234001E in
            // a Unicode store is written as 0x1234001F, and the original 0x...1E key is left
            // untouched in properties.
            case 30:
            case 31: {
                long newTag = property.getTag();

                // Unicode is the fallback when the message code page has no usable encoding.
                ByteEncoding stringEncoder = ByteEncoding.unicode();

                // Correct string encoding.
                try {
                    stringEncoder = ByteEncoding.getEncoding(getCodePage());
                } catch (RuntimeException e) {
                    /* Something wrong with the code page. */
                }

                // A Unicode store always decodes the data as Unicode, whatever the code page says.
                if (isStoreUnicodeOk()) {
                    stringEncoder = ByteEncoding.unicode();
                    if ((newTag & 0xFFFFL) != 31L)
                        newTag = (newTag & 0xFFFF0000L) | 0x1FL;
                } else {
                    if ((newTag & 0xFFFFL) != 30L)
                        newTag = (newTag & 0xFFFF0000L) | 0x1EL;
                }
                // Empty data becomes an empty string instead of being decoded.
                writeToStorage(subStorages, propertyStream, newTag,
                        property.getData().length == 0 ? StringHelper.EMPTY : stringEncoder.getString(property.getData()),
                        stringEncoder);

                if (!properties.contains(newTag))
                    properties.add(newTag, new MapiProperty(newTag, property.getData()));
                else
                    properties.get_Item(newTag).updateData(property.getData());
                break;
            }
            // Updated in place: the sub-storage entry gets the data and the stream entry gets only
            // its size.
            case 72: {
                long newTag = property.getTag();
                updateStorage(subStorages, propertyStream, newTag, property.getData());

                if (!properties.contains(newTag))
                    properties.add(newTag, new MapiProperty(newTag, property.getData()));
                else
                    properties.get_Item(property.getTag()).updateData(property.getData());
                break;
            }
            // Multi-value types: the sub-storage and stream entries are merged, and then the flat
            // entry's data and MV entries are replaced by the incoming ones.
            case 4098:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4107:
            case 4116:
            case 4160:
            case 4168:
            case 4126:
            case 4127:
            case 4354: {
                // Merge into multi-value properties collection.
                mergeIntoCollection(subStorages, property);
                mergeIntoStream(propertyStream, property);

                if (!properties.contains(property.getTag()))
                    properties.add(property.getTag(), property); // Simply add without copying.
                else {
                    MapiProperty tempProp = (properties.get_Item(property.getTag()));
                    tempProp.updateData(property.getData());
                    tempProp.getMVEntries().clear();
                    for (Object o : property.getMVEntries())
                        tempProp.getMVEntries().addItem(o);
                }
                break;
            }
            default:
                throw new InvalidOperationException("Non supported data type is specified in property tag.");
        }
    }

    /**
     * Replaces the data and MV entries of an existing sub-storage entry, or adds a new entry built
     * from the MV entries only.
     */
    private void mergeIntoCollection(MapiPropertyCollection collection,
                                     MapiProperty property) {
        MapiProperty tempProp = collection.get_Item(property.getTag());
        if (tempProp != null) {
            tempProp.updateData(property.getData());
            tempProp.getMVEntries().clear();
            for (Object o : property.getMVEntries())
                tempProp.getMVEntries().addItem(o);
        } else {
            tempProp = new MapiProperty(property.getTag(), property.getMVEntries());
            collection.add(property.getTag(), tempProp);
        }
    }

    /**
     * Records the property in the stream view with a size and the MV entries copied over, not the
     * raw data.
     */
    private void mergeIntoStream(MapiMessagePropertyStream collection,
                                 MapiProperty property) {
        MapiProperty propertyStreamProperty = collection.getProperties().get_Item(property.getTag());

        // For types 4127, 4126 and 4354 the size comes from converting the first data byte, so
        // their data must hold at least one byte. For other types the size is the data length in
        // bytes.
        long length = (property.getDataType() != 4127L
                && property.getDataType() != 4126
                && property.getDataType() != 4354)
                ? (long) property.getData().length
                : ObjectConverter.toLong(Byte.valueOf(property.getData()[0]), 6);

        if (propertyStreamProperty != null) {
            propertyStreamProperty.setSize(length);
            propertyStreamProperty.getMVEntries().clear();
            for (Object o : property.getMVEntries())
                propertyStreamProperty.getMVEntries().addItem(o);
        } else {
            propertyStreamProperty = MapiProperty.create(property.getTag(), length);
            collection.getProperties().add(property.getTag(), propertyStreamProperty);
        }
    }

    public MapiAttachmentCollection getAttachments() {
        checkIsDisposed();
        return attachments;
    }

    /**
     * Returns the live stream view; setBodyContent and removeProperty edit it through this getter.
     */
    public MapiPropertyStream getPropertyStream() {
        checkIsDisposed();
        return propertyStream;
    }

    public MapiPropertyCollection getNamedProperties() {
        checkIsDisposed();

        // Builds a filtered view of properties that have entries in the mapping storage; the
        // findNamedPropertyTag methods iterate this result.
        return properties.selectNamedProperties(namedPropertyMappingStorage);
    }

    public MapiRecipientCollection getRecipients() {
        checkIsDisposed();
        return recipients;
    }

    public MapiPropertyCollection getSubStorages() {
        checkIsDisposed();

        return subStorages;
    }

    public MapiNamedPropertyMappingStorage getNamedPropertyMapping() {
        checkIsDisposed();
        return namedPropertyMappingStorage;
    }

    /**
     * Gets the subject prefix
     */
    public String getSubjectPrefix() {
        checkIsDisposed();

        // Reads the non-Unicode tag variant; setSubject writes the prefix under this tag or one
        // above it, depending on the store.
        return tryGetPropertyString(3997726L);
    }

    /**
     * Get the format of the body
     *
     * @return A Body format value: PlainText = 0, Html, Rtf
     */
    public int getBodyType() {
        checkIsDisposed();

        // The format is inferred from control words in the RTF: "\fromhtml1" means HTML (1),
        // "\fromtext" means plain text (0), and any other RTF means RTF (2).
        String rtf = getBodyRtf();
        if (rtf != null) {
            if (StringHelper.contains(rtf, "\\fromhtml1"))
                return 1;
            else if (StringHelper.contains(rtf, "\\fromtext"))
                return 0;
            else
                return 2;
        } else {
            // With no RTF at all, the body counts as plain text, so setBody then writes plain
            // text.
            return 0; // default to plaintext
        }
    }

    /**
     * Gets RTF body.
     */

    public String getBodyRtf() {
        checkIsDisposed();

        // When there is no RTF property but HTML bytes exist, the RTF is produced on the fly from
        // the HTML decoded with the default encoding; nothing is stored.
        if (!properties.contains(269025310L) && getProperties().contains(269680898L))
            return TextHelper.htmlToRtf((ByteEncoding.getDefault().getString(getProperties().get_Item(269680898L).getData())));

        // A string HTML property likewise yields converted RTF, and it takes precedence over any
        // stored RTF.
        if ((getProperties().contains(269680670L)))
            return TextHelper.htmlToRtf(ByteEncoding.getDefault().getString(getProperties().get_Item(269680670L).getData()));

        return getPropertyString(269025310L);
    }

    /**
     * Stores the RTF three ways: raw bytes in properties only, compressed bytes through
     * setProperty, and extracted plain text through setProperty under the tag variant the store
     * uses. A null value is stored as empty RTF with an empty text body.
     */
    public void setBodyRtf(String value) {
        checkIsDisposed();

        if (value == null)
            value = StringHelper.EMPTY;
        byte[] rtfBytes = ByteEncoding.getDefault().getBytes(value);

        // Text extraction parses with UTF-8 in a Unicode store and with the default parser
        // otherwise; empty input skips parsing.
        String plainTextBody = StringHelper.areEqual(value, StringHelper.EMPTY)
                ? StringHelper.EMPTY
                : isStoreUnicodeOk()
                ? TextHelper.extractText(TextHelper.parseRtf(value, ByteEncoding.utf8()), ByteEncoding.utf8())
                : TextHelper.extractTextDefault(TextHelper.parseRtfDefault(value));

        // 1. Create the new property.
        if (properties.contains(269025310L))
            properties.get_Item(269025310L).updateData(rtfBytes);
        else
            properties.add(269025310L, new MapiProperty(269025310L, rtfBytes));

        // Compress rtf content.
        byte[] body = new RtfCompressor().compress(rtfBytes);

        // 2. Add property in propertyStream.
        setProperty(new MapiProperty(269025538L, body));

        // 3. Add plain text body.
        setProperty(isStoreUnicodeOk()
                ? new MapiProperty(268435487L, ByteEncoding.unicode().getBytes(plainTextBody))
                : new MapiProperty(268435486L, ByteEncoding.getDefault().getBytes(plainTextBody)));
    }

    /**
     * Gets HTML body.
     */
    public String getBodyHtml() {
        // The source is chosen in order: binary HTML decoded with a code page, string HTML, then
        // conversion from the plain-text or RTF body. An empty string comes back when nothing
        // usable exists.
        checkIsDisposed();

        if (getProperties().contains(269680898L)) {
            int code_page;
            // The code page is only used when it is within 1..65535; otherwise the default
            // encoding decodes the HTML bytes.
            if ((code_page = getCodePage()) > 0 && code_page <= 65535) {
                int[] codePageRef = new int[]{code_page};
                // codePageRef starts as the message code page. If the property is found, its value
                // replaces it, and an unsupported value falls back to the message code page.
                boolean found = tryGetPropertyInt32(1071513603L, codePageRef);
                code_page = codePageRef[0];
                if (found) {
                    ByteEncoding stringEncoder = null;
                    try {
                        stringEncoder = ByteEncoding.getEncoding(code_page);
                    } catch (RuntimeException exception) {
                        stringEncoder = ByteEncoding.getEncoding(getCodePage());
                    }

                    return stringEncoder.getString(getProperties().get_Item(269680898L).getData());
                }

                // When the property is absent, decoding uses whatever value tryGetPropertyInt32
                // left in the reference.
                return ByteEncoding.getEncoding(code_page).getString(getProperties().get_Item(269680898L).getData());
            }

            return ByteEncoding.getDefault().getString(getProperties().get_Item(269680898L).getData());
        }
        if ((getProperties().contains(269680670L)))
            return ByteEncoding.getDefault().getString(getProperties().get_Item(269680670L).getData());
        // An empty RTF body means there is no convertible content left.
        if ((StringHelper.isNullOrEmpty(getBodyRtf())))
            return StringHelper.EMPTY;
        else if ((getBodyType() == 0))
            return !StringHelper.isNullOrEmpty(getBody()) ? TextHelper.textToHtml(getBody()) : StringHelper.EMPTY;
        else if (getProperties().contains(269025310L)) {
            byte[] body = getProperties().get_Item(269025310L).getData();
            if (body != null) {
                MemoryStream bodyStream = new MemoryStream(body);
                try {
                    // The RTF stream is read as UTF-8 only for a non-Unicode store whose code page
                    // is 65001; otherwise the converter gets no encoding.
                    return !isStoreUnicodeOk() && getCodePage() == 65001
                            ? TextHelper.rtfStreamToHtml(bodyStream, ByteEncoding.utf8())
                            : TextHelper.rtfStreamToHtml(bodyStream, null);
                }
                finally {
                    // Releases the stream even when the conversion throws.
                    if (bodyStream != null) bodyStream.dispose();
                }
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     * Gets names of the companies.
     */
    public String[] getCompanies() {
        String[] companies = null;

        // findNamedPropertyTagById returns 1 when nothing matches; get_Item(1) then finds no
        // company property and the result stays null.
        long tag = findNamedPropertyTagById(0x8539);
        MapiProperty p = getProperties().get_Item(tag);

        if (p != null) {
            companies = new String[p.getMVEntries().size()];
            for (int i = 0; i < p.getMVEntries().size(); i++)
                companies[i] = p.getMVEntries().get_Item(i).toString();
        }

        return companies;
    }

    /**
     * Sets names of the companies.
     */
    public void setCompanies(String[] value) {
        // Replaces existing values in place and re-sends them through setProperty so the
        // sub-storage and stream match. With no existing property it allocates a new named id of
        // the store's string-array type.
        if ((value == null))
            throw new ArgumentNullException("Companies");

        long tag = findNamedPropertyTagById(0x8539);
        MapiProperty tempProp = getProperties().get_Item(tag);

        if (tempProp != null) {
            tempProp.getMVEntries().clear();
            for (String company : value)
                tempProp.getMVEntries().addItem(company);

            // Pass the new values through setProperty so the sub-storage and stream match.
            IList newList = new ArrayList();
            for (String company : value)
                newList.addItem(company);
            setProperty(new MapiProperty(tag, newList));
        } else {
            // 4127 in a Unicode store, 4126 otherwise, matching the multi-value branch of
            // setProperty.
            int propType = isStoreUnicodeOk() ? 4127 : 4126;

            IList arList = new ArrayList();
            for (String toAdd : value)
                arList.addItem(toAdd);

            // Add new property
            long propertyId = getNamedPropertyMapping().getNextAvailablePropertyId(propType);
            MapiProperty prop = new MapiProperty(propertyId, arList);

            setProperty(prop);

            // The mapping is registered after setProperty, under the same id as the one the
            // property was created with.
            getNamedPropertyMapping().addMapping(prop, 34105L, NamedPropertySets.COMMON.copy());
        }
    }

    /**
     * Gets the categories.
     */
    public String[] getCategories() {
        String[] categories = null;

        // Lookup by name is case-insensitive, as findNamedPropertyTagByName shows.
        long tag = findNamedPropertyTagByName("Keywords");
        MapiProperty tempProp = getProperties().get_Item(tag);

        if (tempProp != null) {
            categories = new String[tempProp.getMVEntries().size()];
            for (int i = 0; i < tempProp.getMVEntries().size(); i++)
                categories[i] = tempProp.getMVEntries().get_Item(i).toString();
        }

        return categories;
    }

    /**
     * Sets the categories.
     */
    public void setCategories(String[] value) {
        // Each category goes through FollowUpManager.addCategory in array order.
        for (String category : value)
            FollowUpManager.addCategory(this, category);
    }

    /**
     * Gets the mileage.
     */
    public String getMileage() {
        return tryGetPropertyString(findNamedPropertyTagById(0x8534));
    }

    /**
     * Sets the mileage.
     */
    public void setMileage(String value) {
        // Null or empty values are ignored, so this setter cannot clear the mileage; setBilling
        // behaves the same way.
        if (!StringHelper.isNullOrEmpty(value))
            setNamedStringProperty(value, 0x8534, NamedPropertySets.COMMON.copy());
    }

    /**
     * Gets the billing.
     */

    public String getBilling() {
        return tryGetPropertyString(findNamedPropertyTagById(0x8535));
    }

    /**
     * Sets the billing.
     */
    public void setBilling(String value) {
        if (!StringHelper.isNullOrEmpty(value))
            setNamedStringProperty(value, 0x8535, NamedPropertySets.COMMON.copy());
    }

    /**
     * Gets the Sensitivity type. 0 - None; 1 - Personal; 2 - Private; 3 -
     * CompanyConfidential
     */
    public int getSensitivity() {
        // Missing sensitivity reads as 0.
        return getProperties().contains(3538947L) ? getProperties().get_Item(3538947L).getInt32() : 0;
    }

    /**
     * Sets the Sensitivity type. 0 - None; 1 - Personal; 2 - Private; 3 -
     * CompanyConfidential
     */
    public void setSensitivity(int value) {
        setProperty(MapiProperty.create(3538947L, value));
    }

    /**
     * Writes a named string property: it updates an existing tag and re-sends it through
     * setProperty, or creates a new mapping via setNamedPropertyById. Empty input is ignored.
     */
    void setNamedStringProperty(String incomingValue, int idPropName,
                                GuidProvider namedPropertySetId) {
        if (StringHelper.isNullOrEmpty(incomingValue)) return;

        // Type 31 or 30 is used only when a new named id has to be allocated.
        int propType = isStoreUnicodeOk() ? 31 : 30;
        byte[] str;
        long tag = findNamedPropertyTagById(idPropName);

        if (getProperties().contains(tag)) {
            MapiProperty oldProp = getProperties().get_Item(tag);

            str = getStringEncoder().getBytes(incomingValue);
            oldProp.updateData(str);
            setProperty(oldProp);
        } else {
            str = getStringEncoder().getBytes(incomingValue);
            setNamedPropertyById(propType, str, idPropName, namedPropertySetId.copy());
        }
    }

    /**
     * Returns Unicode for a Unicode store. Otherwise it uses the message code page, and if that
     * encoding is unsupported it falls back to the code page held in property 1073545219L or,
     * failing that, the default encoding's code page.
     */
    ByteEncoding getStringEncoder() {
        if (isStoreUnicodeOk()) {
            return ByteEncoding.unicode();
        } else {
            ByteEncoding stringEncoder = null;

            // Get page from header
            try {
                stringEncoder = ByteEncoding.getEncoding(getCodePage());
            } catch (UnsupportedOperationException e) {
                stringEncoder = ByteEncoding.getEncoding(getProperties().contains(1073545219L)
                        ? getProperties().get_Item(1073545219L).getInt32()
                        : ByteEncoding.getDefault().getCodePage());
            }
            return stringEncoder;
        }
    }

    /**
     * Gets the «message class» — string describing the type of a message (e.g., IPM.Contact).
     */
    @Override
    public String getMessageClass() {
        checkIsDisposed();
        return tryGetPropertyString(1703966L);
    }

    @Override
    public String getBody() {
        checkIsDisposed();

        // Text is derived from RTF only when the body is plain-text type and the non-Unicode text
        // property is absent; otherwise that text property is returned directly.
        if (getBodyType() == 0 && !getProperties().contains(268435486L)) {
            if (getProperties().contains(269025310L) && getProperties().contains(1071513603L)) {
                int[] codePageRef = {0};
                // The RTF stream is decoded with Unicode in a Unicode store, otherwise with the
                // code page read from the property.
                boolean found = tryGetPropertyInt32(1071513603L, codePageRef);
                int codePage = codePageRef[0];
                if (found) {
                    ByteEncoding stringEncoder = isStoreUnicodeOk() ? ByteEncoding.unicode() : ByteEncoding.getEncoding(codePage);
                    return TextHelper.rtfStreamToText(new MemoryStream(getProperties().get_Item(269025310L).getData()), stringEncoder);
                }
            }
            // Without a code page property the RTF string from getBodyRtf is converted instead; it
            // may come from HTML conversion.
            if ((getBodyRtf() != null))
                return TextHelper.rtfToText(getBodyRtf());
        }
        return tryGetPropertyString(268435486L);
    }

    @Override
    public void setBody(String value) {
        checkIsDisposed();

        if (value == null)
            value = StringHelper.EMPTY;
        // Keeps the current body format: when the existing RTF came from HTML, the new text is
        // treated as HTML and converted to RTF.
        setBodyContent(value, getBodyType());
    }

    /**
     * subject. Subject can be like: prefix — normal subject, where prefix is
     * alphanumeric and has ending &#92;s.
     */
    @Override
    public String getSubject() {
        checkIsDisposed();

        return tryGetPropertyString(3604510L);
    }

    @Override
    public void setSubject(String value) {
        checkIsDisposed();
        if ((value == null))
            value = StringHelper.EMPTY;

        // Splits a leading word, colon and whitespace off as the prefix. For "RE: Hello" the
        // prefix is "RE: " and the normalized subject is substring(4, 5) = "Hello"; the full
        // subject is stored as given.
        String prefix, normalSubject;
        String SUBJECT_PREFIX_PATTERN = "^\\w+:\\s";
        boolean unicode = isStoreUnicodeOk();

        if (RegexHelper.isMatch(value, SUBJECT_PREFIX_PATTERN)) {
            prefix = RegexHelper.match(value, SUBJECT_PREFIX_PATTERN).getValue();
            // The substring helper takes a start and a length, so the length is the total minus
            // the prefix length.
            normalSubject = StringHelper.substring(value, prefix.length(), value.length() - prefix.length());

            // Update prefix.
            if (!StringHelper.areEqual(prefix, getSubjectPrefix()))
                setProperty(unicode
                        ? new MapiProperty(3997727L, ByteEncoding.unicode().getBytes(prefix))
                        : new MapiProperty(3997726L, ByteEncoding.getDefault().getBytes(prefix)));

        } else // update prefix
        {
            normalSubject = value;
            // Without a prefix, an empty prefix is written so that an earlier prefix does not
            // linger.
            setProperty(unicode
                    ? new MapiProperty(3997727L, ByteEncoding.unicode().getBytes(StringHelper.EMPTY))
                    : new MapiProperty(3997726L, ByteEncoding.getDefault().getBytes(StringHelper.EMPTY)));
        }
        // Each value uses the Unicode tag variant, one above the other, when the store allows
        // Unicode.
        setProperty(unicode
                ? new MapiProperty(236781599L, ByteEncoding.unicode().getBytes(normalSubject))
                : new MapiProperty(236781598L, ByteEncoding.getDefault().getBytes(normalSubject)));

        setProperty(unicode
                ? new MapiProperty(3604511L, ByteEncoding.unicode().getBytes(value))
                : new MapiProperty(3604510L, ByteEncoding.getDefault().getBytes(value)));
    }

    /**
     * This method is designed as a helper, to complete settings of MapiMessage specific members. It should be called from the leaf message item class.
     */

    protected void setsIMapiMessageItemMembers(String messageClass, String body, String subject) {
        if (StringHelper.isNullOrEmpty(messageClass))
            throw new ArgumentException("Parameter messageClass can't be null or empty.");

        // Adding 1 to the tag selects the Unicode string variant, for example 1703966 becomes
        // 1703967.
        int mod = isStoreUnicodeOk() ? 1 : 0;

        setProperty(MapiProperty.create(1703966L + mod,
                (mod == 1 ? ByteEncoding.unicode() : ByteEncoding.getDefault()).getBytes(messageClass)));

        setBody(body);
        setSubject(subject);
    }

    /**
     * Idempotent: the second and later calls do nothing. References are nulled and owned
     * collections cleared, so any member that uses them afterwards cannot work.
     */
    @Override
    public void dispose() {
        if (!disposed) {
            propertyStream = null;
            namedPropertyMappingStorage = null;
            properties = null;
            if (recipients != null)
                recipients.clear();

            if (attachments != null)
                attachments.clear();
            if (subStorages != null)
                subStorages.clear();
            disposed = true;
        }
    }

    protected void checkIsDisposed() {
        if (disposed) {
            throw new ObjectDisposedException("MapiMessage", "An attemp to use already disposed object");
        }
    }

    /**
     * Creates the storage only when none exists, so a storage supplied earlier through
     * setNamedPropertyMapping is kept.
     */
    protected void initNamedPropertyMappingStorage() {
        if ((namedPropertyMappingStorage == null))
            namedPropertyMappingStorage = createNamedPropertyMappingStorage();
    }

    /**
     * Seeds a new mapping storage with three empty entries under fixed tags, so it starts with all
     * three present but empty.
     */
    private static MapiNamedPropertyMappingStorage createNamedPropertyMappingStorage() {
        // Mapping from the property tags.
        long entryStreamTag = 0x30102L;
        long stringStreamTag = 0x40102L;
        long guidStreamTag = 0x20102L;

        MapiNamedPropertyMappingStorage retStorage = new MapiNamedPropertyMappingStorage();

        retStorage.getProperties().add(entryStreamTag,
                new MapiProperty(entryStreamTag, new byte[0]));

        retStorage.getProperties().add(stringStreamTag,
                new MapiProperty(stringStreamTag, new byte[0]));

        retStorage.getProperties().add(guidStreamTag,
                new MapiProperty(guidStreamTag, new byte[0]));

        return retStorage;
    }

    /**
     * Reset named property mapping storage info for the message.
     */

    @Override
    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
        namedPropertyMappingStorage = value;
    }

    /**
     * Searches named property tag by Named property Id specified. Returns tag.
     * In case of failure returns 1.
     */
    long findNamedPropertyTagById(int nameId) {
        // Compares the numeric id of each named property after converting it to int; the first
        // match wins.
        for (MapiNamedProperty prop : (ICollection<MapiNamedProperty>) getNamedProperties().getValues()) {
            if (ObjectConverter.toInt(Long.valueOf(prop.longId), 10) == nameId)
                return prop.getTag();
        }

        // 1 is the not-found sentinel that the setNamed methods test against.
        return 1L;
    }

    /**
     * Searches named property tag by Named property specified. Returns tag.
     * In case of failure returns 1.
     */
    long findNamedPropertyTagByName(String propName) {
        if (StringHelper.isNullOrEmpty(propName))
            throw new ArgumentException("name");

        for (MapiNamedProperty prop : (ICollection<MapiNamedProperty>) getNamedProperties().getValues()) {

            // Comparison is ordinal and case-insensitive; entries without a string name are
            // skipped.
            if (prop.getNameId() != null && StringHelper.equalsWithComparison(propName, prop.getNameId(), (short) 5/*StringComparision.OrdinalIgnoreCase */))
                return prop.getTag();
        }

        return 1L;
    }

    /**
     * Reuses the tag of an existing named property with the same numeric id, or allocates the next
     * id for the type and registers the mapping; either way the value is stored through
     * setProperty.
     */
    void setNamedPropertyById(int propType, byte[] value, long integerName,
                              GuidProvider guid) {
        MapiProperty namedProp;

        // Check if already available.
        long tag = findNamedPropertyTagById((int) integerName);

        if (tag != 1L) {
            namedProp = MapiProperty.create(tag, value);
        } else {
            long id = getNamedPropertyMapping().getNextAvailablePropertyId(propType);
            namedProp = MapiProperty.create(id, value);

            // Add property in storage
            getNamedPropertyMapping().addMapping(namedProp, integerName, guid.copy());
        }
        // Add property in storage & reflecting collection.
        setProperty(namedProp);
    }

    /**
     * Same lookup and allocation as setNamedPropertyById, but the given strings are appended to
     * the MV entries before setProperty routes the property.
     */
    void setNamedMultiValueProperty(int propType, byte[] value, long integerName,
                                    GuidProvider guid, IList mvStrings) {
        MapiProperty namedProp;

        long tag = findNamedPropertyTagById((int) integerName);

        if (tag != 1L) {
            namedProp = MapiProperty.create(tag, value);
        } else {
            long id = getNamedPropertyMapping()
                    .getNextAvailablePropertyId(propType);
            namedProp = MapiProperty.create(id, value);

            // Add property in storage
            getNamedPropertyMapping().addMapping(namedProp, integerName, guid.copy());
        }
        // add  values
        for (Object o : mvStrings)
            namedProp.getMVEntries().addItem(o);

        // Add property in storage
        setProperty(namedProp);
    }

    /**
     * Same as setNamedPropertyById, but looks up and registers the property by string name.
     */
    void setNamedPropertyByName(int propType, byte[] value, String stringName,
                                GuidProvider guid) {
        MapiProperty namedProp;

        long tag = findNamedPropertyTagByName(stringName);
        if (tag != 1) {
            namedProp = MapiProperty.create(tag, value);
        } else {
            long id = getNamedPropertyMapping()
                    .getNextAvailablePropertyId(propType);
            namedProp = MapiProperty.create(id, value);

            // Add property in storage
            getNamedPropertyMapping().addMapping(namedProp, stringName, guid.copy());
        }
        // Add property in storage.
        setProperty(namedProp);
    }

    /**
     * Always allocates a fresh id, without checking for an existing mapping. A String name or a
     * Long id is registered; any other nameOrId object leaves the property unmapped. The value is
     * set on msg, not necessarily on this item.
     */
    long addNamedProperty(MapiMessage msg, int type, byte[] propertyStreamValue,
                          Object nameOrId, GuidProvider guid) {
        MapiProperty namedProp;

        long propertyId = getNamedPropertyMapping()
                .getNextAvailablePropertyId(type);
        namedProp = MapiProperty.create(propertyId, propertyStreamValue);

        if (ObjectConverter.isInstanceOf(nameOrId, String.class))
            getNamedPropertyMapping().addMapping(namedProp, (String) nameOrId, guid.copy());
        else if (ObjectConverter.isInstanceOf(nameOrId, Long.class))
            getNamedPropertyMapping().addMapping(namedProp, ObjectConverter.toUInt32((Long) nameOrId, 10), guid.copy());

        // Update PropertyStream as well
        msg.setProperty(namedProp);
        return propertyId;
    }

    /**
     * Sets body content using specified content type.
     *
     * @param content     Content value.
     * @param contentType Type of the content: 0 - plain text, 1 - HTML, 2 - RTF.
     */
    public void setBodyContent(String content, int contentType) {
        checkIsDisposed();

        if ((content == null))
            throw new ArgumentNullException("content", "The body content can not be null.");

        // The encoded bytes are used only by the plain-text case; the RTF cases encode inside
        // setBodyRtf.
        byte[] contentBytes = isStoreUnicodeOk()
                ? ByteEncoding.unicode().getBytes(content)
                : ByteEncoding.getEncoding(getCodePage()).getBytes(content);

        switch (contentType) {
            case 0: {
                setProperty(new MapiProperty(268435486L, contentBytes));

                // Remove all the trailed rtf properties.
                getSubStorages().remove(269025538L);
                getProperties().remove(269025538L);
                getPropertyStream().properties.remove(269025538L);

                getProperties().remove(269025310L);
                break;
            }
            case 1: {
                setBodyRtf(TextHelper.htmlToRtf(content));
                break;
            }
            case 2: {
                setBodyRtf(content);
                break;
            }
            default:
                throw new ArgumentOutOfRangeException("contentType");
        }
    }

    /**
     * Sets message flag.
     *
     * @param messageFlags Flags to be set.
     */
    public void setMessageFlags(long messageFlags) {
        checkIsDisposed();

        // Replaces the whole flags value; setHasAttachmentFlag reads the current value first and
        // ORs in its bit.
        setProperty(MapiProperty.create(235339779L, messageFlags));
    }

    /**
     * Remove specific MapiProperty from all collections.
     *
     * @param tag The property tag.
     */
    public void removeProperty(long tag) {
        // Removes the tag from all three views so that none keeps a stale copy.
        getProperties().remove(tag);
        getPropertyStream().getProperties().remove(tag);
        getSubStorages().remove(tag);
    }

    /**
     * Acts only when the item has attachments: it writes a fixed 8-byte value and adds bit 0x10 to
     * the flags if it is not set, for example 0x01 becomes 0x11.
     */
    void setHasAttachmentFlag() {
        byte[] tmpArr = new byte[8];

        tmpArr[0] = (byte) 0x01;
        tmpArr[1] = (byte) 0x00;
        tmpArr[2] = (byte) 0x6f;
        tmpArr[3] = (byte) 0x00;
        tmpArr[4] = (byte) 0x6e;
        tmpArr[5] = (byte) 0x00;
        tmpArr[6] = (byte) 0x74;
        tmpArr[7] = (byte) 0x00;


        long msgFlags = getMessageFlags();

        if (getAttachments().size() > 0) {
            setProperty(MapiProperty.create(236650507L, tmpArr));

            // 0x10 marks the message as having attachments.
            if ((msgFlags & 0x10L) != 0x10L)
                setMessageFlags((msgFlags | 0x10L));
        }
    }

    /**
     * Reads the flags from the stream view as an unsigned 32-bit value at offset 0; a missing
     * entry or fewer than 4 bytes gives 0.
     */
    private long getMessageFlags() {

        if (propertyStream.getProperties().contains(235339779L)) {
            byte[] data = propertyStream.getProperties().get_Item(235339779L).getData();

            if (data != null && data.length >= 4) {
                return ObjectConverter.toUInt32(ByteHelper.readUInt32(data, 0), 10);
            }
        }

        return 0;
    }

    /**
     * Joins the display names of recipients of the given type (1, 2 or 3) with "; ", for example
     * "A; B", and stores them under that type's tag, or one above it in a Unicode store.
     */
    void setRecipientDisplayNames(int recipientType) {
        long recipientPropetyTags = 0;

        if (recipientType == 1) {
            recipientPropetyTags = 235143198L;
        } else if (recipientType == 2) {
            recipientPropetyTags = 235077662L;
        } else if (recipientType == 3) {
            recipientPropetyTags = 235012126L;
        }

        String all = StringHelper.EMPTY;

        for (MapiRecipient r : getRecipients()) {
            if (r.getRecipientType() == recipientType) {
                if (!StringHelper.isNullOrEmpty(all))
                    all = StringHelper.concat(all, "; ");
                all = StringHelper.concat(all, r.getDisplayName());
            }
        }

        setProperty(isStoreUnicodeOk()
                ? new MapiProperty(recipientPropetyTags + 1, ByteEncoding.unicode().getBytes(all))
                : new MapiProperty(recipientPropetyTags, ByteEncoding.getEncoding(getCodePage()).getBytes(all)));
    }

    /**
     * Builds the sub-storages and stream from a loaded collection. Sub-storage-named entries and
     * the two plain-text tags are re-encoded by type. Unnamed binary and multi-value entries are
     * copied as is, and unnamed 8-byte entries go into the stream view.
     */
    private void initFromSubStorages() {
        final String SUBSTORAGE_SUFFIX = "__substg1.0_";
        final long ALL_FIELDS = 50391559L;
        for (DictionaryEntry pair : (Iterable<DictionaryEntry>) getProperties()) {
            MapiProperty propertyFromStorage = (MapiProperty) pair.getValue();

            if (propertyFromStorage.getData() != null) {
                // Infer property tag from sub-storage name.
                if (StringHelper.startsWith(propertyFromStorage.getName(), SUBSTORAGE_SUFFIX)
                        || propertyFromStorage.getTag() == 268435486L
                        || propertyFromStorage.getTag() == 268435487L) {
                    switch (propertyFromStorage.getDataType()) {
                        case 30: {
                            // Type 30 strings are decoded with the encoder's code page and Unicode
                            // strings with the default decoding; a null result is stored as empty.
                            String strValue = propertyFromStorage
                                    .getString(getStringEncoder().getCodePage());
                            if (strValue == null)
                                strValue = StringHelper.EMPTY;
                            writeToStorage(subStorages, propertyStream, ObjectConverter.unboxTo(pair.getKey(), long.class).longValue(), strValue
                                    , getStringEncoder());
                        }
                        break;

                        case 31: {
                            String strValue = propertyFromStorage.getString();
                            if (strValue == null) strValue = StringHelper.EMPTY;
                            writeToStorage(subStorages, propertyStream, ObjectConverter.unboxTo(pair.getKey(), long.class).longValue(), strValue
                                    , ByteEncoding.unicode());
                        }
                        break;
                        default:
                            writeToStorage(subStorages, propertyStream, ObjectConverter.unboxTo(pair.getKey(), long.class).longValue()
                                    , propertyFromStorage.getData(),
                                    ALL_FIELDS);
                            break;
                    }
                }

                // Add sub-storages as is.
                if (StringHelper.areEqual(propertyFromStorage.getName(), StringHelper.EMPTY)
                        && (propertyFromStorage.getDataType() == 258
                        || propertyFromStorage.getDataType() == 4354
                        || propertyFromStorage.getDataType() == 4127
                        || propertyFromStorage.getDataType() == 4126)) {
                    writeToStorage(subStorages, propertyStream, ObjectConverter.unboxTo(pair.getKey(), long.class).longValue(), propertyFromStorage.getData(),
                            ALL_FIELDS);
                } else if (StringHelper.areEqual(propertyFromStorage.getName(), StringHelper.EMPTY)
                        && ((MapiProperty) (pair.getValue())).getData().length == 8) {
                    // Add well formatted fields to streams.
                    propertyStream.getProperties().add(ObjectConverter.unboxTo(pair.getKey(), long.class).longValue(),
                            new MapiProperty(ObjectConverter.unboxTo(pair.getKey(), long.class).longValue(),
                                    ((MapiProperty) (pair.getValue())).getData()));
                }

            }
        }
    }

    /**
     * Writes a string value with the default encoding, whatever the store's Unicode setting.
     */
    protected void updateStorage(MapiPropertyCollection properties,
                                 MapiPropertyStream propertyStream, long key,
                                 String value) {
        writeToStorage(properties, propertyStream, key, value,
                ByteEncoding.getDefault());

    }

    /**
     * Stores the full bytes in the collection and only the byte length in the stream entry,
     * creating either entry when it is missing.
     */
    protected void updateStorage(MapiPropertyCollection properties,
                                 MapiPropertyStream propertyStream, long key, byte[] aValue) {
        MapiProperty prop = properties.get_Item(key);
        if (prop != null)
            prop.updateData(aValue);
        else {
            // The property is created empty and then filled through initData.
            prop = new MapiProperty(key, (byte[]) null);
            prop.initData(aValue);
            properties.add(key, prop);
        }

        MapiProperty dbgProp = propertyStream.getProperties().get_Item(key);
        if (dbgProp != null)
            dbgProp.setSize(aValue.length);
        else {
            dbgProp = new MapiProperty(key, 6L, null);
            dbgProp.setSize(aValue.length);
            propertyStream.getProperties().add(key, dbgProp);
        }
    }
}
