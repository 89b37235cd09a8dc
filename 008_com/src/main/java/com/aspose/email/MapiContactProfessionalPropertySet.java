package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Provides access to the professional MAPI properties.
 */
public final class MapiContactProfessionalPropertySet {
    /**
     * Initializes a new instance of the MapiContactProfessionalPropertySet class. 
     */
    public MapiContactProfessionalPropertySet() {
    }
    
    /**
     * Initializes a new instance of the MapiContactProfessionalPropertySet class. 
     * @param companyName Company name.
     * @param title Contact title.
     */
    public MapiContactProfessionalPropertySet(String companyName, String title) {
        this.companyName = companyName;
        this.title = title;
    }
    
    /**
     * Initializes a new instance of the {@link MapiContactProfessionalPropertySet} class. 
     * @param msg Message from which properties should be taken.
     */
    MapiContactProfessionalPropertySet(MapiMessage msg) {
        ArgumentValidator.requireNonNull(msg, StringDecoder.__decodeString(new byte[]{}));
        
        this.title = msg.tryGetPropertyString(0x3A17001EL);
        this.companyName = msg.tryGetPropertyString(0x3A16001EL);
        this.departmentName = msg.tryGetPropertyString(0x3A18001EL);
        this.officeLocation = msg.tryGetPropertyString(0x3A19001EL);
        this.managerName = msg.tryGetPropertyString(0x3A4E001EL);
        this.assistant = msg.tryGetPropertyString(0x3A30001EL);
        this.profession = msg.tryGetPropertyString(0x3A46001EL);
    }
    
    /**
     * Initializes a new instance of the MapiContactProfessionalPropertySet class. 
     * @param properties Collection of properties for initialization.
     */
    public MapiContactProfessionalPropertySet(MapiPropertyCollection properties) {
        if (properties.containsKey(0x3A17001EL)) {
            this.title = properties.get_Item(0x3A17001EL).toString();
        }
        if (properties.containsKey(0x3A16001EL)) {
            this.companyName = properties.get_Item(0x3A16001EL).toString();
        }
        if (properties.containsKey(0x3A18001EL)) {
            this.departmentName = properties.get_Item(0x3A18001EL).toString();
        }
        if (properties.containsKey(0x3A19001EL)) {
            this.officeLocation = properties.get_Item(0x3A19001EL).toString();
        }
        if (properties.containsKey(0x3A4E001EL)) {
            this.managerName = properties.get_Item(0x3A4E001EL).toString();
        }
        if (properties.containsKey(0x3A30001EL)) {
            this.assistant = properties.get_Item(0x3A30001EL).toString();
        }
        if (properties.containsKey(0x3A46001EL)) {
            this.profession = properties.get_Item(0x3A46001EL).toString();
        }
    }
    
    /**
     * Initializes a new instance of the {@link MapiContactProfessionalPropertySet} class
     * based on the properties collection.
     * @param properties - List of VCard properties to read from. 
     */
    MapiContactProfessionalPropertySet(VCardPropertyList properties) {
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setTitle(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getFormattedValue());
        }
        
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            String[] items = VCardProperty.splitSemicolon(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
            if (items.length > 0)
                this.setCompanyName(items[0]);
            if (items.length > 1)
                this.setDepartmentName(items[1]);
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setManagerName(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setManagerName(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setManagerName(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setManagerName(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setAssistant(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setAssistant(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setAssistant(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setAssistant(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setProfession(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
        if (properties.containsName(StringDecoder.__decodeString(new byte[]{})))
        {
            this.setProfession(properties.getByName(StringDecoder.__decodeString(new byte[]{})).getValue());
        }
    }
    
    /**
     * Initializes a new instance of the MapiContactProfessionalPropertySet class. 
     * @param companyName Company name.
     * @param departmentName Department.
     * @param officeLocation Office location.
     * @param title Contact title.
     * @param managerName Name of manager.
     * @param assistant Assistant.
     * @param profession Profession.
     */
    MapiContactProfessionalPropertySet(String companyName, String departmentName, String officeLocation, String title, String managerName,
        String assistant, String profession) {
        this.companyName = companyName;
        this.departmentName = departmentName;
        this.officeLocation = officeLocation;
        this.title = title;
        this.managerName = managerName;
        this.assistant = assistant;
        this.profession = profession;
    }
    
    private String title;
    /**
     * Gets or sets Contact title.
     * <p>This property represents the PidTagTitle MAPI property
     * and its value is a null-terminated string.</p>
     */
    public final String getTitle() {
        return this.title;
    }
    public final void setTitle(String value) {
        this.title = value;
    }
    
    private String companyName;
    /**
     * Gets or sets Company name.
     * <p>This property represents the PidTagCompanyName MAPI property
     * and its value is a null-terminated string.</p>
     */
    public final String getCompanyName() {
        return this.companyName;
    }
    public final void setCompanyName(String value) {
        this.companyName = value;
    }
    
    private String departmentName;
    /**
     * Gets or sets Department name.
     * <p>This property represents the PidTagDepartmentName MAPI property
     * and its value is a null-terminated string.</p>
     */
    public final String getDepartmentName() {
        return this.departmentName;
    }
    public final void setDepartmentName(String value) {
        this.departmentName = value;
    }
    
    private String officeLocation;
    /**
     * Gets or sets Contact's office location.
     * <p>This property represents the PidTagOfficeLocation MAPI property
     * and its value is a null-terminated string.</p>
     */
    public final String getOfficeLocation() {
        return this.officeLocation;
    }
    public final void setOfficeLocation(String value) {
        this.officeLocation = value;
    }
    
    private String managerName;
    /**
     * Gets or sets Name of the manager.
     * <p>This property represents the PidTagManagerName MAPI property
     * and its value is a null-terminated string.</p>
     */
    public final String getManagerName() {
        return this.managerName;
    }
    public final void setManagerName(String value) {
        this.managerName = value;
    }
    
    private String assistant;
    /**
     * Gets or sets name of assistant.
     * <p>This property represents the PidTagAssistant MAPI property 
     * and its value is a null-terminated string.</p>
     */
    public final String getAssistant() {
        return this.assistant;
    }
    public final void setAssistant(String value) {
        this.assistant = value;
    }
    
    private String profession;
    /**
     * Gets or sets Profession.
     * <p>This property represents the PidTagProfession MAPI property 
     * and its value is a null-terminated string.</p>
     */
    public final String getProfession() {
        return this.profession;
    }
    public final void setProfession(String value) {
        this.profession = value;
    }
    
    /**
     * Exports the properties into the properties list of VCard document
     * @param properties - List of VCard properties to export. 
     */
    final void writeProperties(VCardPropertyList properties) {
        if (!StringHelper.isNullOrEmpty(this.title))
        {
            VCardProperty vCardProperty = new VCardProperty();
            vCardProperty.setName(StringDecoder.__decodeString(new byte[]{}));
            vCardProperty.setValue(this.title);
            properties.addItem(vCardProperty);
        }
        if (!StringHelper.isNullOrEmpty(this.getProfession()))
        {
            VCardProperty vCardProperty = new VCardProperty();
            vCardProperty.setName(StringDecoder.__decodeString(new byte[]{}));
            vCardProperty.setValue(this.getProfession());
            properties.addItem(vCardProperty);
        }
        String organization = StringHelper.format(StringDecoder.__decodeString(new byte[]{}), new Object[] {this.getCompanyName(), this.getDepartmentName()});
        organization = com.aspose.email.internal.html.HtmlTagScanner.replace(organization, StringDecoder.__decodeString(new byte[]{}), StringHelper.EMPTY);
        
        if (!StringHelper.isNullOrEmpty(organization))
        {
            VCardProperty vCardProperty = new VCardProperty();
            vCardProperty.setName(StringDecoder.__decodeString(new byte[]{}));
            vCardProperty.setValue(organization);
            properties.addItem(vCardProperty);
        }
        
        if (!StringHelper.isNullOrEmpty(this.getManagerName()))
        {
            VCardProperty vCardProperty = new VCardProperty();
            vCardProperty.setName(StringDecoder.__decodeString(new byte[]{}));
            vCardProperty.setValue(this.getManagerName());
            properties.addItem(vCardProperty);
        }
        
        if (!StringHelper.isNullOrEmpty(this.getAssistant()))
        {
            VCardProperty vCardProperty = new VCardProperty();
            vCardProperty.setName(StringDecoder.__decodeString(new byte[]{}));
            vCardProperty.setValue(this.getAssistant());
            properties.addItem(vCardProperty);
        }
    }
    
    /**
     * Exports this set of properties into the specified message.
     * @param message Message to export properties into.
     */
    final void writeToMessage(MapiMessage message) {
        int pidIndex = (message.isStoreUnicodeOk()) ? 1 : 0;
        MapiPropertyWriter.setBinaryProperty(0x3A17001EL + pidIndex, title, message);
        MapiPropertyWriter.setBinaryProperty(0x3A16001EL + pidIndex, companyName, message);
        MapiPropertyWriter.setBinaryProperty(0x3A18001EL + pidIndex, departmentName, message);
        MapiPropertyWriter.setBinaryProperty(0x3A19001EL + pidIndex, officeLocation, message);
        MapiPropertyWriter.setBinaryProperty(0x3A4E001EL + pidIndex, managerName, message);
        MapiPropertyWriter.setBinaryProperty(0x3A30001EL + pidIndex, assistant, message);
        MapiPropertyWriter.setBinaryProperty(0x3A46001EL + pidIndex, profession, message);
    }    
}
