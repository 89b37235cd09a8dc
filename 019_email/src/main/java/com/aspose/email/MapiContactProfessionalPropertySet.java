/*
 * Holds a contact's professional strings (title, company, department, office, manager, assistant,
 * profession) and moves them between a MAPI property collection, vCard properties and a bound MAPI
 * message. Getters and setters route through the base class. With no message bound, values live
 * only in the private fields; once one is bound, getters read the message by tag and setters write
 * to both the message and the field. bindMessage copies every field into the message at binding
 * time, so values set before binding reach it. writeTo turns non-empty values into vCard
 * properties.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetConverter;

/** 
 Defines a set of the contacts professional properties.
*/
public final class MapiContactProfessionalPropertySet extends MapiContactPropertySet
{
    /** 
     Initializes a new instance of the 
     MapiContactProfessionalPropertySet.
     */
    public MapiContactProfessionalPropertySet()
    {
    }

    /**
     * Goes through the setters, but no message is bound yet, so only the two fields are stored.
     */
    public MapiContactProfessionalPropertySet(String companyName, String title)
    {
        setCompanyName(companyName);
        setTitle(title);
    }

    /**
     * Binds to msg without writing anything, so getters return whatever the message already holds
     * for each tag while the fields start null.
     */
    MapiContactProfessionalPropertySet(MapiMessageItemBase msg)
    {
        ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        message = msg;
    }

    /** 
     Initializes a new instance of the 
     {@code MapiContactProfessionalPropertySet} class with the values read from the specified instance of the {@code MapiPropertyCollection} class.
     
     @param properties the properties to read the values from
     */
    public MapiContactProfessionalPropertySet(MapiPropertyCollection properties)
    {
        // Assigns fields directly instead of through the setters. Each present tag is read as its
        // toString() form, a missing tag leaves its field null, and no message is bound.
        if (properties.containsKey(974585886L))
            this.title = properties.get_Item(974585886L).toString();
        if (properties.containsKey(974520350L))
            this.companyName = properties.get_Item(974520350L).toString();
        if (properties.containsKey(974651422L))
            this.departmentName = properties.get_Item(974651422L).toString();
        if (properties.containsKey(974716958L))
            this.officeLocation = properties.get_Item(974716958L).toString();
        if (properties.containsKey(978190366L))
            this.managerName = properties.get_Item(978190366L).toString();
        if (properties.containsKey(976224286L))
            this.assistant = properties.get_Item(976224286L).toString();
        if (properties.containsKey(977666078L))
            this.profession = properties.get_Item(977666078L).toString();
    }

    /**
     * Each value is looked up by a decoded vCard name; an absent name leaves its field null. The
     * setters only store fields here because no message is bound.
     */
    MapiContactProfessionalPropertySet(VCardPropertyCollection properties)
    {
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setTitle(properties.getByName(StringDecoder.decode(new byte[]{})).getJoinedValues());
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
        {
            // The decoded value is split on semicolons: the first part becomes the company and the
            // second, if present, the department, and any further parts are dropped. For example
            // "A;B;C" gives company A and department B, while an empty array sets neither.
            String[] organization = VCardProperty.splitSemicolons(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
            if (organization.length > 0)
            {
                setCompanyName(organization[0]);
                if (organization.length > 1)
                    setDepartmentName(organization[1]);
            }
        }

        // a later match replaces the value set by an earlier one
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setManagerName(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        // Four separate names feed the assistant and, as with the manager, the last one present
        // wins.
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setAssistant(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        // Two names feed the profession, and the second, if present, replaces the first.
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setProfession(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
            setProfession(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
    }

    /**
     * Stores all seven values directly, with no message bound.
     */
    MapiContactProfessionalPropertySet(String company, String department, String office, String title,
        String managerName, String assistant, String profession)
    {
        this.companyName = company;
        this.departmentName = department;
        this.officeLocation = office;
        this.title = title;
        this.managerName = managerName;
        this.assistant = assistant;
        this.profession = profession;
    }

    /** 
     Gets or sets the job title.
     */
    private String title;

    public final String getTitle()
    {
        // When a message is bound this reads the title tag from it and ignores the field;
        // otherwise it returns the field.
        return getStringProperty(974585886L, title);
    }

    public final void setTitle(String value)
    {
        // The one-element array lets the base setter hand back the stored value, which is then
        // copied into the field. When a message is bound, the value is also written to it under
        // the title tag.
        String[] holder = { title };
        setStringProperty(974585886L, value, holder);
        title = holder[0];
    }

    /** 
     Gets or sets the company name.
     */
    private String companyName;

    public final String getCompanyName()
    {
        return getStringProperty(974520350L, companyName);
    }

    public final void setCompanyName(String value)
    {
        // Same write-through pattern as setTitle, under the company tag.
        String[] holder = { companyName };
        setStringProperty(974520350L, value, holder);
        companyName = holder[0];
    }

    /** 
     Gets or sets the department name.
     */
    private String departmentName;

    public final String getDepartmentName()
    {
        return getStringProperty(974651422L, departmentName);
    }

    public final void setDepartmentName(String value)
    {
        String[] holder = { departmentName };
        setStringProperty(974651422L, value, holder);
        departmentName = holder[0];
    }

    /** 
     Gets or sets the name and/or location of the office.
     */
    private String officeLocation;

    public final String getOfficeLocation()
    {
        return getStringProperty(974716958L, officeLocation);
    }

    public final void setOfficeLocation(String value)
    {
        String[] holder = { officeLocation };
        setStringProperty(974716958L, value, holder);
        officeLocation = holder[0];
    }

    /** 
     Gets or sets the manager name.
     */
    private String managerName;

    public final String getManagerName()
    {
        return getStringProperty(978190366L, managerName);
    }

    public final void setManagerName(String value)
    {
        String[] holder = { managerName };
        setStringProperty(978190366L, value, holder);
        managerName = holder[0];
    }

    /** 
     Gets or sets the name of the contact's assistant.
     */
    private String assistant;

    public final String getAssistant()
    {
        return getStringProperty(976224286L, assistant);
    }

    public final void setAssistant(String value)
    {
        String[] holder = { assistant };
        setStringProperty(976224286L, value, holder);
        assistant = holder[0];
    }

    /** 
     Gets or sets the contact's profession. 
     */
    private String profession;

    public final String getProfession()
    {
        return getStringProperty(977666078L, profession);
    }

    public final void setProfession(String value)
    {
        String[] holder = { profession };
        setStringProperty(977666078L, value, holder);
        profession = holder[0];
    }

    /**
     * Adds one vCard property per non-empty value, in the order title, profession, organization,
     * manager, assistant; office location is not written. Values come through the getters, so with
     * a bound message the message's values are written rather than the fields.
     */
    final void writeTo(VCardPropertyCollection properties)
    {
        if (!StringHelper.isNullOrEmpty(getTitle()))
        {
            VCardProperty title = new VCardProperty();
            title.setValue(StringDecoder.decode(new byte[]{}));
            title.setEncodedValue(this.getTitle());
            properties.addItem(title);
        }

        if (!StringHelper.isNullOrEmpty(getProfession()))
        {
            VCardProperty prf = new VCardProperty();
            prf.setValue(StringDecoder.decode(new byte[]{}));
            prf.setEncodedValue(this.getProfession());
            properties.addItem(prf);
        }

        //company and department name
        String temp = (StringHelper.format(StringDecoder.decode(new byte[]{}), this.getCompanyName(), this.getDepartmentName()));
        // Company and department are first combined with a decoded format string, and the result
        // then passes through CharsetConverter.convert with a decoded argument and an empty third
        // argument. The organization item is added only if the result is non-empty.
        temp = CharsetConverter.convert(temp, StringDecoder.decode(new byte[]{}), StringHelper.empty);

        if (!StringHelper.isNullOrEmpty(temp))
        {
            VCardProperty dept = new VCardProperty();
            dept.setValue(StringDecoder.decode(new byte[]{}));
            dept.setEncodedValue(temp);
            properties.addItem(dept);
        }


        //manager
        if (!StringHelper.isNullOrEmpty(getManagerName()))
        {
            VCardProperty manager = new VCardProperty();
            manager.setValue(StringDecoder.decode(new byte[]{}));
            manager.setEncodedValue(this.getManagerName());
            properties.addItem(manager);
        }

        //assistant
        if (!StringHelper.isNullOrEmpty(getAssistant()))
        {
            VCardProperty asst = new VCardProperty();
            asst.setValue(StringDecoder.decode(new byte[]{}));
            asst.setEncodedValue(this.getAssistant());
            properties.addItem(asst);
        }
    }

    @Override
    void bindMessage(MapiMessageItemBase message)
    {
        // The message must be stored before storeProperties, because those writes go to
        // this.message.
        this.message = message;
        storeProperties();
    }

    /**
     * Writes every field, null ones included, to the message under its tag, so the message takes
     * whatever the set held before binding.
     */
    private void storeProperties()
    {
        MapiPropertyWriter.setStringProperty(974585886L, title, message);
        MapiPropertyWriter.setStringProperty(974520350L, companyName, message);
        MapiPropertyWriter.setStringProperty(974651422L, departmentName, message);
        MapiPropertyWriter.setStringProperty(974716958L, officeLocation, message);
        MapiPropertyWriter.setStringProperty(978190366L, managerName, message);
        MapiPropertyWriter.setStringProperty(976224286L, assistant, message);
        MapiPropertyWriter.setStringProperty(977666078L, profession, message);
    }
}
