/*
 * Holds a contact's professional details: title, company, department, office location, manager,
 * assistant and profession. Values are cached in private fields or, once a message is bound,
 * stored in that message's string properties. Getters and setters go through the base-class
 * helpers. When unbound they use only the fields; when bound they read from the message and write
 * to both the message and the field. bind copies the cached fields into a newly attached message.
 * The collection and vCard constructors fill the set from existing data, and addItems writes it
 * out as vCard items.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;

/** 
  Contains properties representing professional properties of the <see cref="MapiContact"/>.
*/
public final class MapiContactProfessionalPropertySet extends MapiContactPropertySet {
    /** 
     Initializes a new instance of the <see cref="MapiContactProfessionalPropertySet"/> class.
    */
    public MapiContactProfessionalPropertySet() {
    }

    /** 
     Initializes a new instance of the <see cref="MapiContactProfessionalPropertySet"/> class.
     @param companyName The name of the company.
     @param title The title.
    */
    public MapiContactProfessionalPropertySet(String companyName, String title) {
        // No message is bound yet, so the setters only store the values in their fields.
        setCompanyName(companyName);
        setTitle(title);
    }

    /** 
     Initializes a new instance of the <see cref="MapiContactProfessionalPropertySet"/> class.
     @param msg A <see cref="MapiMessage"/> object.
    */
    MapiContactProfessionalPropertySet(MapiMessageItemBase msg) {
        ArgumentValidator.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

        // The message is attached without copying anything into it. Getters then read whatever the
        // message already holds, unlike bind, which writes the cached fields first.
        message = msg;
    }

    /** 
     Initializes a new instance of the <see cref="MapiContactProfessionalPropertySet"/> class.
     @param properties A collection of <see cref="MapiProperty"/> items.
    */
    public MapiContactProfessionalPropertySet(MapiPropertyCollection properties) {
        // Each present key's value is copied straight into its field with no message bound; an
        // absent key leaves that field null.
        if (properties.containsKey(974585886L)) {
            this.title = properties.get_Item(974585886L).toString();  //3A17001E
        }
        if (properties.containsKey(974520350L)) {
            this.companyName = properties.get_Item(974520350L).toString();  //3A16001E
        }
        if (properties.containsKey(974651422L)) {
            this.departmentName = properties.get_Item(974651422L).toString();  //3A18001E
        }
        if (properties.containsKey(974716958L)) {
            this.officeLocation = properties.get_Item(974716958L).toString();  //3A19001E
        }
        if (properties.containsKey(978190366L)) {
            this.managerName = properties.get_Item(978190366L).toString();  //3A4E001E
        }
        if (properties.containsKey(976224286L)) {
            this.assistant = properties.get_Item(976224286L).toString();  //3A30001E
        }
        if (properties.containsKey(977666078L)) {
            this.profession = properties.get_Item(977666078L).toString();  //3A46001E
        }
    }

    MapiContactProfessionalPropertySet(VCardPropertyList properties) {
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            // The title joins all values of its property into one string.
            setTitle(properties.getProperty(StringDecoder.decode(new byte[] {})).joinValues());
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            // The organization value is split into parts. Part 0 becomes the company and part 1
            // the department, and any further parts are dropped. For example, two parts set both
            // fields, one part sets only the company, and zero parts set neither.
            String[] orgArr = VCardProperty.splitValues(properties.getProperty(StringDecoder.decode(
                        new byte[] {})).
                    getDecodedValue());

            if (orgArr.length > 0) {
                setCompanyName(orgArr[0]);
                if (orgArr.length > 1) {
                    setDepartmentName(orgArr[1]);
                }
            }
        }
        // The manager name is looked up under four property names in turn. Each present one
        // overwrites the previous value, so the last present one in this order wins.
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setManagerName(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setManagerName(properties.getProperty(StringDecoder.decode(new byte[] {})).
                    getDecodedValue());
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setManagerName(properties.getProperty(StringDecoder.decode(new byte[] {})).
                    getDecodedValue());
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setManagerName(properties.getProperty(StringDecoder.decode(new byte[] {})).
                    getDecodedValue());
        }

        // The assistant uses the same last-present-wins order over four property names.
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setAssistant(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setAssistant(properties.getProperty(StringDecoder.decode(new byte[] {})).
                    getDecodedValue());
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setAssistant(properties.getProperty(StringDecoder.decode(new byte[] {})).
                    getDecodedValue());
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setAssistant(properties.getProperty(StringDecoder.decode(new byte[] {})).
                    getDecodedValue());
        }
        // The profession uses the same last-present-wins order over two property names.
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setProfession(properties.getProperty(StringDecoder.decode(new byte[] {})).
                    getDecodedValue());
        }
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            setProfession(properties.getProperty(StringDecoder.decode(new byte[] {})).
                    getDecodedValue());
        }
    }

    MapiContactProfessionalPropertySet(String companyName, String departmentName,
            String officeLocation, String title,
            String managerName, String assistant, String profession) {
        // Fields are assigned directly with no message bound, so nothing reaches any message until
        // bind.
        this.companyName = companyName;
        this.departmentName = departmentName;
        this.officeLocation = officeLocation;
        this.title = title;
        this.managerName = managerName;
        this.assistant = assistant;
        this.profession = profession;
    }

    /** 
     The title.
    */
    public final String getTitle() {
        // When bound, the message's property is returned and the cached field is ignored; when
        // unbound, the field is returned.
        return this.getString2(974585886L, this.title);  //3A17001E
    }

    public final void setTitle(String value) {
        // The field goes in a one-element array so setString can hand back the new value, which is
        // then copied into the field. The other setters use the same pattern.
        String[] tmp = new String[]{ this.title };
        this.setString(974585886L, value, tmp);  //3A17001E

        this.title = tmp[0];
    }

    /** 
     The name of the company.
    */
    public final String getCompanyName() {
        return this.getString2(974520350L, this.companyName);  //3A16001E
    }

    public final void setCompanyName(String value) {
        String[] tmp = new String[]{ this.companyName };
        this.setString(974520350L, value, tmp);  //3A16001E
        this.companyName = tmp[0];
    }

    /** 
     The name of the department.
    */
    public final String getDepartmentName() {
        return this.getString2(974651422L, this.departmentName);  //3A18001E
    }

    public final void setDepartmentName(String value) {
        String[] tmp = new String[]{ this.departmentName };
        this.setString(974651422L, value, tmp);  //3A18001E
        this.departmentName = tmp[0];
    }

    /** 
     The office location.
    */
    public final String getOfficeLocation() {
        return this.getString2(974716958L, this.officeLocation);  //3A19001E
    }

    public final void setOfficeLocation(String value) {
        String[] tmp = new String[]{ this.officeLocation };
        this.setString(974716958L, value, tmp);  //3A19001E
        this.officeLocation = tmp[0];
    }

    /** 
     The name of the manager.
    */
    public final String getManagerName() {
        return this.getString2(978190366L, this.managerName);  //3A4E001E
    }

    public final void setManagerName(String value) {
        String[] tmp = new String[]{ this.managerName };
        this.setString(978190366L, value, tmp);  //3A4E001E
        this.managerName = tmp[0];
    }

    /** 
     The name of an assistant.
    */
    public final String getAssistant() {
        return this.getString2(976224286L, this.assistant);  //3A30001E
    }

    public final void setAssistant(String value) {
        String[] tmp = new String[]{ this.assistant };
        this.setString(976224286L, value, tmp);  //3A30001E
        this.assistant = tmp[0];
    }

    /** 
     The profession.
    */
    public final String getProfession() {
        return this.getString2(977666078L, this.profession);  //3A46001E
    }

    public final void setProfession(String value) {
        String[] tmp = new String[]{ this.profession };
        this.setString(977666078L, value, tmp);  //3A46001E
        this.profession = tmp[0];
    }

    /**
     * Adds vCard items only for non-empty values, in the order title, profession, organization,
     * manager, assistant. Values come from the getters, so when bound, the message's properties
     * are written rather than the cached fields. Office location gets no item here.
     */
    final void addItems(VCardPropertyList properties) {
        VCardProperty prop;
        if (!StringUtil.isNullOrEmpty(this.getTitle())) {
            prop = new VCardProperty();
            prop.setGroup(StringDecoder.decode(new byte[] {}));
            prop.setEncodedValue(this.getTitle());
            properties.addItem(prop);
        }

        if (!StringUtil.isNullOrEmpty(this.getProfession())) {
            prop = new VCardProperty();
            prop.setGroup(StringDecoder.decode(new byte[] {}));
            prop.setEncodedValue(this.getProfession());
            properties.addItem(prop);
        }

        // Company and department are formatted into one string, and a regex replacement is then
        // applied. The organization item is added only if something remains after the replacement.
        String tmp = Pattern2.replace(StringUtil.format(
                StringDecoder.decode(new byte[] {}), new Object[] {
                    this.getCompanyName(), this.getDepartmentName()
                }),
                StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);

        if (!StringUtil.isNullOrEmpty(tmp)) {
            prop = new VCardProperty();
            prop.setGroup(StringDecoder.decode(new byte[] {}));
            prop.setEncodedValue(tmp);
            properties.addItem(prop);
        }

        if (!StringUtil.isNullOrEmpty(this.getManagerName())) {
            prop = new VCardProperty();
            prop.setGroup(StringDecoder.decode(new byte[] {}));
            prop.setEncodedValue(this.getManagerName());
            properties.addItem(prop);
        }

        if (!StringUtil.isNullOrEmpty(this.getAssistant())) {
            prop = new VCardProperty();
            prop.setGroup(StringDecoder.decode(new byte[] {}));
            prop.setEncodedValue(this.getAssistant());
            properties.addItem(prop);
        }
    }

    @Override
    void bind(MapiMessageItemBase msg) {
        // message must be set before saveProperties runs, because it writes to this.message. After
        // that, the getters read these values back from the message.
        this.message = msg;

        // store properties
        saveProperties();
    }

    /**
     * Writes all seven cached fields, including null ones, under the same keys the getters and
     * setters use. The effect of a null value is left to setStringProperty.
     */
    private void saveProperties() {
        MapiPropertyHelper.setStringProperty(974585886L, this.title, this.message);  //3A17001E
        MapiPropertyHelper.setStringProperty(974520350L, this.companyName, this.message);  //3A16001E
        MapiPropertyHelper.setStringProperty(974651422L, this.departmentName, this.message);  //3A18001E
        MapiPropertyHelper.setStringProperty(974716958L, this.officeLocation, this.message);  //3A19001E
        MapiPropertyHelper.setStringProperty(978190366L, this.managerName, this.message);  //3A4E001E
        MapiPropertyHelper.setStringProperty(976224286L, this.assistant, this.message);  //3A30001E
        MapiPropertyHelper.setStringProperty(977666078L, this.profession, this.message);  //3A46001E
    }

    /**
     * Cached values used while unbound; the setters keep them updated even after a message is
     * bound.
     */
    private String title;
    private String companyName;
    private String departmentName;
    private String officeLocation;
    private String managerName;
    private String assistant;
    private String profession;
}
