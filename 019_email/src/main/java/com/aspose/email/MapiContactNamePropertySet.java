/*
 * Holds a contact's name parts, display name, nickname and "file under" data. The values live
 * either in private fields or in a bound message's MAPI properties. Getters go through
 * getStringProperty, which is given a tag and the cached field, and setters pass the field through
 * a one-element array so the helper can update it. The file-under string is read from the message,
 * then the field, and is generated from the name parts when neither has a value. Binding copies
 * every cached field into the message, and saveTo emits vCard name, display-name and nickname
 * properties.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;

/**
 Represents Name Property Set.
*/
public final class MapiContactNamePropertySet extends MapiContactPropertySet
{
    /**
     Initializes a new instance of this class.
    */
    public MapiContactNamePropertySet()
    {
    }

    /**
     Initializes a new instance of this class.
     
     @param givenName The given name.
     @param middleName The middle name.
     @param surname The last name.
    */
    public MapiContactNamePropertySet(String givenName, String middleName, String surname)
    {
        // The setters below run while no message is bound, so they only fill the fields. Empty
        // parts contribute empty strings to both formatted results.
        this.givenName = givenName;
        this.middleName = middleName;
        this.surname = surname;
        this.setFileUnder(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {surname, StringHelper.isNullOrEmpty(givenName) ? StringHelper.EMPTY : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {givenName}), StringHelper.isNullOrEmpty(middleName) ? StringHelper.EMPTY : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {middleName})}));
        this.setDisplayName(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {StringHelper.isNullOrEmpty(givenName) ? StringHelper.EMPTY : givenName, StringHelper.isNullOrEmpty(middleName) ? StringHelper.EMPTY : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {middleName}), StringHelper.isNullOrEmpty(surname) ? StringHelper.EMPTY : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {surname})}));
    }

    /**
     Initializes a new instance of this class.
     
     @param message The message this property set is bound to.
    */
    MapiContactNamePropertySet(MapiMessageItemBase message)
    {
        // Binds the set to the message, leaving every field null and fileUnderId at zero.
        ArgumentGuard.checkNotNull(message, XorStringDecoder.decode(new byte[] {}));
        this.message = message;
    }

    /**
     Initializes a new instance of this class.
     
     @param propertyCollection A collection of regular Message properties.
    */
    MapiContactNamePropertySet(MapiPropertyCollection propertyCollection)
    {
        // Each value is copied only when its tag is present. The file-under id is read as a 32-bit
        // integer and widened to long.
        if (propertyCollection.containsKey(978255902L))
            this.nickname = propertyCollection.get_Item(978255902L).getString();
        if (propertyCollection.containsKey(973406238L))
            this.generation = propertyCollection.get_Item(973406238L).getString();
        if (propertyCollection.containsKey(977600542L))
            this.displayNamePrefix = propertyCollection.get_Item(977600542L).getString();
        if (propertyCollection.containsKey(974192670L))
            this.surname = propertyCollection.get_Item(974192670L).getString();
        if (propertyCollection.containsKey(977535006L))
            this.middleName = propertyCollection.get_Item(977535006L).getString();
        if (propertyCollection.containsKey(973471774L))
            this.givenName = propertyCollection.get_Item(973471774L).getString();
        if (propertyCollection.containsKey(973733918L))
            this.initials = propertyCollection.get_Item(973733918L).getString();
        if (propertyCollection.containsKey(805371934L))
            this.displayName = propertyCollection.get_Item(805371934L).getString();
        if (propertyCollection.containsKey(2147811358L))
            this.fileUnder = propertyCollection.get_Item(2147811358L).getString();
        if (propertyCollection.containsKey(2147876867L))
            this.fileUnderId = propertyCollection.get_Item(2147876867L).getInt32();
    }

    /**
     Initializes a new instance of this class.
     
     @param vcard A collection of properties of a MAPI contact.
    */
    MapiContactNamePropertySet(VCardPropertyCollection vcard)
    {
        if (vcard.containsName(""))
        {
            // The semicolon-separated components are assigned by position: surname, given name,
            // middle name, prefix, then generation. For example, the value "Doe;Jane" sets only
            // the surname Doe and the given name Jane and leaves the other fields null.
            String[] values = VCardProperty.splitSemicolons(vcard.getByName("").getDecodedValue());
            if (values.length > 0)
                this.setSurname(values[0]);
            if (values.length > 1)
                this.setGivenName(values[1]);
            if (values.length > 2)
                this.setMiddleName(values[2]);
            if (values.length > 3)
                this.setDisplayNamePrefix(values[3]);
            if (values.length > 4)
                this.setGeneration(values[4]);
        }

        if (vcard.containsName(""))
            this.setDisplayName(vcard.getByName("").getJoinedValues());
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
            this.setNickname(vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue());
        if (vcard.containsName(XorStringDecoder.decode(new byte[] {})))
            this.setFileUnder(vcard.getByName(XorStringDecoder.decode(new byte[] {})).getDecodedValue());
        // The file-under id is set to a fixed value whatever the vCard contains.
        this.fileUnderId = 4294967293L;
    }

    /**
     Gets the nickname.
    */
    public final String getNickname()
    {
        // Both the tag and the cached field are passed in, and the inherited helper decides which
        // of the two supplies the result.
        return this.getStringProperty(978255902L, this.nickname);
    }

    /**
     Sets the nickname.
    */
    public final void setNickname(String value)
    {
        // The array acts as an out parameter so setStringProperty can change the cached field,
        // which is copied back afterwards. Every setter below follows this pattern.
        String[] tempRef_nickname = new String[]{this.nickname};
        this.setStringProperty(978255902L, value, tempRef_nickname);
        this.nickname = tempRef_nickname[0];
    }

    /**
     Gets the generation.
    */
    public final String getGeneration()
    {
        return this.getStringProperty(973406238L, this.generation);
    }

    /**
     Sets the generation.
    */
    public final void setGeneration(String value)
    {
        String[] tempRef_generation = new String[]{this.generation};
        this.setStringProperty(973406238L, value, tempRef_generation);
        this.generation = tempRef_generation[0];
    }

    /**
     Gets the display name prefix.
    */
    public final String getDisplayNamePrefix()
    {
        return this.getStringProperty(977600542L, this.displayNamePrefix);
    }

    /**
     Sets the display name prefix.
    */
    public final void setDisplayNamePrefix(String value)
    {
        String[] tempRef_displayNamePrefix = new String[]{this.displayNamePrefix};
        this.setStringProperty(977600542L, value, tempRef_displayNamePrefix);
        this.displayNamePrefix = tempRef_displayNamePrefix[0];
    }

    /**
     Gets the surname.
    */
    public final String getSurname()
    {
        return this.getStringProperty(974192670L, this.surname);
    }

    /**
     Sets the surname.
    */
    public final void setSurname(String value)
    {
        String[] tempRef_surname = new String[]{this.surname};
        this.setStringProperty(974192670L, value, tempRef_surname);
        this.surname = tempRef_surname[0];
    }

    /**
     Gets the middle name.
    */
    public final String getMiddleName()
    {
        return this.getStringProperty(977535006L, this.middleName);
    }

    /**
     Sets the middle name.
    */
    public final void setMiddleName(String value)
    {
        String[] tempRef_middleName = new String[]{this.middleName};
        this.setStringProperty(977535006L, value, tempRef_middleName);
        this.middleName = tempRef_middleName[0];
    }

    /**
     Gets the given name.
    */
    public final String getGivenName()
    {
        return this.getStringProperty(973471774L, this.givenName);
    }

    /**
     Sets the given name.
    */
    public final void setGivenName(String value)
    {
        String[] tempRef_givenName = new String[]{this.givenName};
        this.setStringProperty(973471774L, value, tempRef_givenName);
        this.givenName = tempRef_givenName[0];
    }

    /**
     Gets the initials.
    */
    public final String getInitials()
    {
        return this.getStringProperty(973733918L, this.initials);
    }

    /**
     Sets the initials.
    */
    public final void setInitials(String value)
    {
        String[] tempRef_initials = new String[]{this.initials};
        this.setStringProperty(973733918L, value, tempRef_initials);
        this.initials = tempRef_initials[0];
    }

    /**
     Gets the display name.
    */
    public final String getDisplayName()
    {
        return this.getStringProperty(805371934L, this.displayName);
    }

    /**
     Sets the display name.
    */
    public final void setDisplayName(String value)
    {
        String[] tempRef_displayName = new String[]{this.displayName};
        this.setStringProperty(805371934L, value, tempRef_displayName);
        this.displayName = tempRef_displayName[0];
    }

    /**
     Gets the "file under by" string.
    */
    public final String getFileUnder()
    {
        if (message != null)
        {
            // The message's named property is preferred, then the field. If both are null, a
            // generated value is returned and also cached in the field.
            String fileUnderProp = this.message.tryGetPropertyString(this.message.findTagByLongId(32773));
            fileUnderProp = fileUnderProp != null ? fileUnderProp : this.fileUnder;
            if (fileUnderProp == null)
                fileUnderProp = this.fileUnder = this.generateFileUnder();
            return fileUnderProp;
        }
        else
        {
            // While unbound, the generated string is cached on first read, so later changes to the
            // name parts do not refresh it.
            if (this.fileUnder == null)
                this.fileUnder = this.generateFileUnder();
            return this.fileUnder;
        }

    }

    /**
     Sets the "file under by" string.
    */
    public final void setFileUnder(String value)
    {
        // When bound and the value is non-empty, this writes the text and a fixed id into the
        // ADDRESS named-property set. A null or empty value writes nothing to the message but
        // still replaces the field.
        if (message != null)
        {
            TextEncoding enc = message.getCurrentEncoding();
            boolean isUnicode = message.isStoreUnicodeOk();
            if (!StringHelper.isNullOrEmpty(value))
            {
                // The text type code depends on whether the store accepts Unicode, and it must
                // match the encoding the bytes come from.
                int codePage = isUnicode ? 31 : 30;
                message.setBinaryProperty(codePage, enc.getBytes(value), 32773L, KnownPropertySets.ADDRESS.getValue());
                message.setBinaryProperty(3, BitConverter.getBytesInt64(4294967293L), 32774L, KnownPropertySets.ADDRESS.getValue());
            }

        }

        this.fileUnder = value;
    }

    /**
     Gets the "file under ID".
    */
    public final long getFileUnderID()
    {
        // A message value wins when its tag exists. It is read as a 32-bit integer and widened to
        // long.
        if (message != null && message.getProperties().containsKey(message.findTagByLongId(32774)))
            return message.getProperties().get_Item(message.findTagByLongId(32774)).getInt32();
        return this.fileUnderId;
    }

    /**
     Sets the "file under ID".
    */
    public final void setFileUnderID(long value)
    {
        // Only the field changes. A bound message keeps its stored id, and that stored id is what
        // the getter returns.
        this.fileUnderId = value;
    }

    /**
     Saves this Property Set to a VCard.
     
     @param vcard The VCard.
    */
    final void saveTo(VCardPropertyCollection vcard)
    {
        ArgumentGuard.checkNotNull(vcard, XorStringDecoder.decode(new byte[] {}));
        // The components are in the order the vCard constructor reads them, so a round trip keeps
        // each part in its position.
        String[] parts = new String[]{this.getSurname(), this.getGivenName(), this.getMiddleName(), this.getDisplayNamePrefix(), this.getGeneration()};
        VCardProperty n = new VCardProperty();
        n.setValue("");
        n.setEncodedValue(VCardProperty.joinSemicolons(parts));
        // setByName replaces any existing property with that name, while the nickname below is
        // appended with addItem.
        vcard.setByName(n.getValue(), n);
        if (!StringHelper.isNullOrEmpty(this.getDisplayName()))
        {
            VCardProperty fn = new VCardProperty();
            fn.setValue("");
            fn.setEncodedValue(this.getDisplayName());
            vcard.setByName(fn.getValue(), fn);
        }

        // Saving also resets the cached file-under id to the fixed value.
        this.fileUnderId = 4294967293L;
        if (!StringHelper.isNullOrEmpty(this.getNickname()))
        {
            VCardProperty nickname = new VCardProperty();
            nickname.setValue(XorStringDecoder.decode(new byte[] {}));
            nickname.setEncodedValue(this.getNickname());
            vcard.addItem(nickname);
        }

    }

    /**
     Binds this Property Set to a Outlook Item.
     
     @param value The specified Outlook Item.
    */
    @Override
    void bindMessage(MapiMessageItemBase value)
    {
        this.message = value;
        this.saveProperties();
    }

    /**
     Saves properties to "Extended Properties Container".
    */
    private void saveProperties()
    {
        // Every cached field is pushed into the newly bound message. File-under data is written
        // only when the field is non-empty, using the same type choice as setFileUnder.
        TextEncoding enc = message.getCurrentEncoding();
        MapiPropertyHelper.setStringProperty(978255902L, this.nickname, message);
        MapiPropertyHelper.setStringProperty(973406238L, this.generation, message);
        MapiPropertyHelper.setStringProperty(977600542L, this.displayNamePrefix, message);
        MapiPropertyHelper.setStringProperty(974192670L, this.surname, message);
        MapiPropertyHelper.setStringProperty(977535006L, this.middleName, message);
        MapiPropertyHelper.setStringProperty(973471774L, this.givenName, message);
        MapiPropertyHelper.setStringProperty(973733918L, this.initials, message);
        MapiPropertyHelper.setStringProperty(805371934L, this.displayName, message);
        if (!StringHelper.isNullOrEmpty(this.fileUnder))
        {
            boolean isUnicodeStore = message.isStoreUnicodeOk();
            int codePage = isUnicodeStore ? 31 : 30;
            message.setBinaryProperty(codePage, enc.getBytes(this.fileUnder), 32773L, KnownPropertySets.ADDRESS.getValue());
            message.setBinaryProperty(3, BitConverter.getBytesInt64(4294967293L), 32774L, KnownPropertySets.ADDRESS.getValue());
        }

    }

    /**
     Generates the "file under by" string.
     
     @return The "file under by" string.
    */
    private String generateFileUnder()
    {
        // The parts are joined and then trimmed of spaces and commas at both ends. For example,
        // "Doe", "Jane" and an empty middle name give "Doe, Jane ", which trims to "Doe, Jane". An
        // empty surname gives ", Jane ", which trims to "Jane".
        String fileAs = StringHelper.trimChars(StringHelper.concat(new String[] {this.getSurname(), ", ", this.getGivenName(), " ", this.getMiddleName()}), new char[] {' ', ','});
        if (StringHelper.isNullOrEmpty(fileAs) && !StringHelper.isNullOrEmpty(this.getDisplayName()))
        {
            // A display name that already contains a comma is used unchanged.
            if (StringHelper.indexOf(this.getDisplayName(),',') >= 0)
                return this.getDisplayName();
            else
            {
                String[] split = StringHelper.split(this.getDisplayName(),new char[] {}, (short)1);
                int splitLength = split.length;
                // Puts the last piece first, then a comma, then the earlier pieces in order. For
                // example, the pieces Jane, Q and Doe become "Doe, Jane Q".
                fileAs = StringHelper.trim(split[splitLength - 1]);
                if (splitLength > 1)
                {
                    fileAs = StringHelper.concat(new String[] {fileAs, ","});
                    for (int index = 0; index < splitLength - 1; index++)
                        fileAs = StringHelper.concat(new String[] {fileAs, " ", split[index]});
                }
                return fileAs;
            }

        }

        return fileAs;
    }

    /**
     * These cached values serve reads while unbound and are copied into the message by
     * saveProperties on bind.
     */
    private String nickname;
    private String generation;
    private String displayNamePrefix;
    private String surname;
    private String middleName;
    private String givenName;
    private String initials;
    private String displayName;
    private String fileUnder;
    private long fileUnderId;
}
