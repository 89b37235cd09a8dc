/*
 * Keeps seven professional text values for a contact (title, company, department, office, manager,
 * assistant, profession) and moves them between a message item, a MAPI property collection and a
 * vCard property list. With no message bound, the private fields hold the values. Once messageItem
 * is set, the getters read only from the message, and the setters write to it and also update the
 * field through a one-element array. bindMessage sets the message and copies all seven fields onto
 * it, so values gathered before binding are carried over. writeProperties emits the non-empty
 * values as vCard fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ValueJoiner;

/**
 * Represents the contact's professional properties grouped together.
 */
public final class MapiContactProfessionalPropertySet extends MapiContactPropertySet {
    /**
     * These are local copies used while messageItem is null, written to the message by
     * flushProperties on binding; once a message is bound, the getters ignore them.
     */
    private String title;
    private String companyName;
    private String departmentName;
    private String officeLocation;
    private String managerName;
    private String assistant;
    private String profession;

    /**
     * Initializes a new instance of the {@link MapiContactProfessionalPropertySet} class.
     */
    public MapiContactProfessionalPropertySet() {
    }

    /**
     * Initializes a new instance of the {@link MapiContactProfessionalPropertySet} class with the specified company and title.
     *
     * @param companyName            Company name.
     * @param title          Title.
     */
    public MapiContactProfessionalPropertySet(String companyName, String title) {
        // No message is bound yet, so these setters only fill the fields.
        setCompanyName(companyName);
        setTitle(title);
    }

    MapiContactProfessionalPropertySet(MapiMessageItemBase msg) {
        // Binds at construction without flushing, so the fields stay null and every getter reads
        // from the message.
        ArgumentValidator.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));

        messageItem = msg;
    }

    /**
     * Initializes a new instance of the {@link MapiContactProfessionalPropertySet} class with the specified properties.
     *
     * @param properties Properties to initialize with.
     */
    public MapiContactProfessionalPropertySet(MapiPropertyCollection properties) {
        // Fields are assigned directly rather than through the setters. A missing tag leaves its
        // field null, and the message stays unset until bindMessage.
        if (properties.containsKey(974585886L)) {
            title = properties.get_Item(974585886L).toString();
        }

        if (properties.containsKey(974520350L)) {
            companyName = properties.get_Item(974520350L).toString();
        }

        if (properties.containsKey(974651422L)) {
            departmentName = properties.get_Item(974651422L).toString();
        }

        if (properties.containsKey(974716958L)) {
            officeLocation = properties.get_Item(974716958L).toString();
        }

        if (properties.containsKey(978190366L)) {
            managerName = properties.get_Item(978190366L).toString();
        }

        if (properties.containsKey(976224286L)) {
            assistant = properties.get_Item(976224286L).toString();
        }

        if (properties.containsKey(977666078L)) {
            profession = properties.get_Item(977666078L).toString();
        }
    }

    /**
     * Only names present in the list change anything. Title uses the joined value; the others use
     * the decoded value.
     */
    MapiContactProfessionalPropertySet(ContactPropertyList properties) {
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{}))) {
            setTitle(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getJoinedValue());
        }

        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{}))) {
            // The value is split on semicolons: the first part becomes the company, the second the
            // department, and the rest is ignored. Example: "X;Y;Z" gives company X and department
            // Y, while "X" leaves the department unset.
            String[] string = VCardField.splitSemicolons(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
            if (string.length > 0) {
                setCompanyName(string[0]);
                if (string.length > 1) {
                    setDepartmentName(string[1]);
                }
            }
        }

        /// parse manager logical name
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            // The four manager checks run in order and each match overwrites the previous one, so
            // the last name present in the list wins.
            setManagerName(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        /// parse manager logical name
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            setManagerName(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        /// parse manager logical name
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            setManagerName(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        /// parse manager logical name
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            setManagerName(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        /// parse assistant logical name
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            // The assistant checks, and the two profession checks further down, work the same way:
            // the last match present wins.
            setAssistant(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        /// parse assistant logical name
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            setAssistant(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        /// parse assistant logical name
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            setAssistant(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        /// parse assistant logical name
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            setAssistant(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            setProfession(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }

        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true) {
            setProfession(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue());
        }
    }

    /**
     * Only the fields are set and no message is bound, so these values reach a message only when
     * bindMessage flushes them.
     */
    MapiContactProfessionalPropertySet(String company, String department, String office, String title, String manager, String assistant, String profession) {
        /// initialize internal fields
        companyName = company;
        departmentName = department;
        officeLocation = office;
        this.title = title;
        managerName = manager;
        this.assistant = assistant;
        this.profession = profession;
    }

    /**
     * Gets contact's title.
     *
     * @return Contact's title.
     */
    public final String getTitle() {
        // Every getter here follows this pattern: it returns the message's value when a message is
        // bound and the cached field otherwise.
        return getStringProperty(974585886L, title);
    }

    /**
     * Sets contact's title
     *
     * @param value Contact's title
     */
    public final void setTitle(String value) {
        // The field is passed in a one-element array so that setStringProperty can overwrite it,
        // then copied back. This leaves the field equal to value whether or not a message is
        // bound, and every setter here does the same.
        String[] valueArray = new String[]{title};
        setStringProperty(974585886L, value, valueArray);
        title = valueArray[0];
    }

    /**
     * Gets contact's company name.
     *
     * @return Contact's company name.
     */
    public final String getCompanyName() {
        return getStringProperty(974520350L, companyName);
    }

    /**
     * Sets contact's company name.
     *
     * @param value Contact's company name.
     */
    public final void setCompanyName(String value) {
        String[] valueArray = new String[]{companyName};
        setStringProperty(974520350L, value, valueArray);
        companyName = valueArray[0];
    }

    /**
     * Gets contact's department name.
     *
     * @return Contact's department name.
     */
    public final String getDepartmentName() {
        return getStringProperty(974651422L, departmentName);
    }

    /**
     * Sets contact's department name.
     *
     * @param value Contact's department name.
     */
    public final void setDepartmentName(String value) {
        String[] valueArray = new String[]{departmentName};
        setStringProperty(974651422L, value, valueArray);
        departmentName = valueArray[0];
    }

    /**
     * Gets the office location.
     *
     * @return The office location.
     */
    public final String getOfficeLocation() {
        return getStringProperty(974716958L, officeLocation);
    }

    /**
     * Sets the office location.
     *
     * @param value The office location.
     */
    public final void setOfficeLocation(String value) {
        String[] valueArray = new String[]{officeLocation};
        setStringProperty(974716958L, value, valueArray);
        officeLocation = valueArray[0];
    }

    /**
     * Gets the manager's name.
     *
     * @return The manager's name.
     */
    public final String getManagerName() {
        return getStringProperty(978190366L, managerName);
    }

    /**
     * Sets the manager's name.
     *
     * @param value The manager's name.
     */
    public final void setManagerName(String value) {
        String[] valueArray = new String[]{managerName};
        setStringProperty(978190366L, value, valueArray);
        managerName = valueArray[0];
    }

    /**
     * Gets the assistant's name.
     *
     * @return The assistant's name.
     */
    public final String getAssistant() {
        return getStringProperty(976224286L, assistant);
    }

    /**
     * Sets the assistant's name.
     *
     * @param value Assistant's name.
     */
    public final void setAssistant(String value) {
        String[] valueArray = new String[]{assistant};
        setStringProperty(976224286L, value, valueArray);
        assistant = valueArray[0];
    }

    /**
     * Gets the contact's profession.
     *
     * @return The contact's profession.
     */
    public final String getProfession() {
        return getStringProperty(977666078L, profession);
    }

    /**
     * Sets the contact's profession.
     *
     * @param value The contact's profession.
     */
    public final void setProfession(String value) {
        String[] valueArray = new String[]{profession};
        setStringProperty(977666078L, value, valueArray);
        profession = valueArray[0];
    }

    /**
     * Values are read through the getters, so a bound message's values are written rather than the
     * fields. Each item is added only when non-empty, in the order title, profession, company and
     * department, manager, assistant.
     */
    final void writeProperties(ContactPropertyList properties) {
        VCardField item;

        /// store internal properties
        if (!StringHelper.isNullOrEmpty(getTitle())) {
            item = new VCardField();
            item.setName(ResourceStringDecoder.decode(new byte[]{}));
            item.setDecodedValue(getTitle());
            properties.addItem(item);
        }

        if (!StringHelper.isNullOrEmpty(getProfession())) {
            item = new VCardField();
            item.setName(ResourceStringDecoder.decode(new byte[]{}));
            item.setDecodedValue(getProfession());
            properties.addItem(item);

        }

        /// store internal properties
        String value = ValueJoiner.join(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getCompanyName(), getDepartmentName()}), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        // Company and department are formatted into one value and passed through ValueJoiner.join.
        // The vCard field is added only if the result is non-empty.
        if (!StringHelper.isNullOrEmpty(value)) {
            item = new VCardField();
            item.setName(ResourceStringDecoder.decode(new byte[]{}));
            item.setDecodedValue(value);
            properties.addItem(item);
        }

        /// store manager
        if (!StringHelper.isNullOrEmpty(getManagerName())) {
            item = new VCardField();
            item.setName(ResourceStringDecoder.decode(new byte[]{}));
            item.setDecodedValue(getManagerName());
            properties.addItem(item);
        }

        /// store assistant
        if (!StringHelper.isNullOrEmpty(getAssistant())) {
            item = new VCardField();
            item.setName(ResourceStringDecoder.decode(new byte[]{}));
            item.setDecodedValue(getAssistant());
            properties.addItem(item);
        }
    }

    @Override
    void bindMessage(MapiMessageItemBase messageItem) {
        this.messageItem = messageItem;
        // Flushing right after binding copies the locally held values onto the message, so values
        // set before binding are kept.
        flushProperties();
    }

    private void flushProperties() {
        // Passes all seven fields, including any that are still null, each to its own tag, the
        // same tags the getters and setters use.
        MailMessageUtils.setStringProperty(974585886L, title, messageItem);
        MailMessageUtils.setStringProperty(974520350L, companyName, messageItem);
        MailMessageUtils.setStringProperty(974651422L, departmentName, messageItem);
        MailMessageUtils.setStringProperty(974716958L, officeLocation, messageItem);
        MailMessageUtils.setStringProperty(978190366L, managerName, messageItem);
        MailMessageUtils.setStringProperty(976224286L, assistant, messageItem);
        MailMessageUtils.setStringProperty(977666078L, profession, messageItem);
    }
}
