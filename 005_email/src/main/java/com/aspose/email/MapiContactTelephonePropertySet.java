package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Represents a Phone Number Property Set of a Messaging Api (MAPI) contact.
 */
public final class MapiContactTelephonePropertySet
{
    /**
     * Contact Fax number.
     * 
     */
    private String pagerTelephoneNumber;
    // === Contact Phone List
    /**
     * Business phone number of a contact.
     * 
     */
    private String businessTelephoneNumber;
    /**
     * Callback phone number of a contact.
     * 
     */
    private String callbackTelephoneNumber;
    /**
     * Home phone number of a contact.
     * 
     */
    private String homeTelephoneNumber;
    /**
     * Primary phone number of a contact
     * 
     */
    private String primaryTelephoneNumber;
    /**
     * Business2 phone number of a contact
     * 
     */
    private String business2TelephoneNumber;
    /**
     * Mobile phone number of a contact
     * 
     */
    private String mobileTelephoneNumber;
    /**
     * Radio phone number of a contact
     * 
     */
    private String radioTelephoneNumber;
    /**
     * Car phone number of a contact
     * 
     */
    private String carTelephoneNumber;
    /**
     * Other phone number of a contact
     * 
     */
    private String otherTelephoneNumber;
    /**
     * Assistant phone number of a contact
     * 
     */
    private String assistantTelephoneNumber;
    /**
     * Home2 phone number of a contact
     * 
     */
    private String home2TelephoneNumber;
    /**
     * TTY_TDD phone number of a contact
     * 
     */
    private String ttyTddPhoneNumber;
    /**
     * Company Main phone number of a contact
     * 
     */
    private String companyMainTelephoneNumber;
    /**
     * Telex number of a contact.
     * 
     */
    private String telexNumber;
    /**
     * ISDN number of a contact.
     * 
     */
    private String isdnNumber;
    /**
     * Gets default telephone number.
     * @returns Default telephone number.
     */
    public final String getDefaultTelephoneNumber()
    {
        return defaultTelephoneNumber;
    }

    /**
     * Sets/gets default telephone number.
     * @param value Default telephone number.
     */
    public final void setDefaultTelephoneNumber(String value)
    {
        defaultTelephoneNumber = value;
    }

    private boolean useAutocomplete = true;
    /**
     * Sets/gets whether the default telephone number is returned as the home phone number when all phone numbers are empty.
     * @returns The autocomplete usage flag.
     */
    public final boolean getUseAutocomplete()
    {
        return useAutocomplete;
    }
    public final void setUseAutocomplete(boolean value)
    {
        useAutocomplete = value;
    }

    private boolean autoCompleteApplied;
    final boolean isAutoCompleteApplied()
    {
        return autoCompleteApplied;
    }
    final void setAutoCompleteApplied(boolean value)
    {
        autoCompleteApplied = value;
    }

    /**
     * Gets a value indicating whether phone numbers are empty.
     * @returns True if phone numbers are empty.
     */
    public final boolean isEmpty()
    {
        return StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(businessTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(callbackTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(homeTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(primaryTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(business2TelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(mobileTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(radioTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(carTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(otherTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(assistantTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(home2TelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(ttyTddPhoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(companyMainTelephoneNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(telexNumber, StringHelper.Empty)), StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(isdnNumber, StringHelper.Empty)), StringHelper.Empty);
    }

    /**
     * Initializes a new instance of the MapiContactTelephonePropertySet class.
     */
    public MapiContactTelephonePropertySet()
    {
    }

    /**
     * Initializes a new instance of the MapiContactTelephonePropertySet class and sets the primary phone number.
     * @param primaryTelephoneNumber A new primary phone number
     * ValueTaken into the PrimaryTelephoneNumber property.
     */
    public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
    {
        this.primaryTelephoneNumber = primaryTelephoneNumber;
    }

    /**
     * Initializes a new instance of the MapiContactTelephonePropertySet class from the MapiProperties collection.
     * @param properties The collection of message properties.
     */
    public MapiContactTelephonePropertySet(MapiPropertyCollection properties)
    {
        if (properties.containsKey(973602846L))
        {
            businessTelephoneNumber = properties.get_Item(973602846L).toString();
        }
        if (properties.containsKey(973209630L))
        {
            callbackTelephoneNumber = properties.get_Item(973209630L).toString();
        }
        if (properties.containsKey(973668382L))
        {
            homeTelephoneNumber = properties.get_Item(973668382L).toString();
        }
        if (properties.containsKey(974782494L))
        {
            primaryTelephoneNumber = properties.get_Item(974782494L).toString();
        }
        if (properties.containsKey(974848030L))
        {
            business2TelephoneNumber = properties.get_Item(974848030L).toString();
        }
        if (properties.containsKey(974913566L))
        {
            mobileTelephoneNumber = properties.get_Item(974913566L).toString();
        }
        if (properties.containsKey(974979102L))
        {
            radioTelephoneNumber = properties.get_Item(974979102L).toString();
        }
        if (properties.containsKey(975044638L))
        {
            carTelephoneNumber = properties.get_Item(975044638L).toString();
        }
        if (properties.containsKey(975110174L))
        {
            otherTelephoneNumber = properties.get_Item(975110174L).toString();
        }
        if (properties.containsKey(976093214L))
        {
            assistantTelephoneNumber = properties.get_Item(976093214L).toString();
        }
        if (properties.containsKey(976158750L))
        {
            home2TelephoneNumber = properties.get_Item(976158750L).toString();
        }
        if (properties.containsKey(977993758L))
        {
            ttyTddPhoneNumber = properties.get_Item(977993758L).toString();
        }
        if (properties.containsKey(978780190L))
        {
            companyMainTelephoneNumber = properties.get_Item(978780190L).toString();
        }
        if (properties.containsKey(975962142L))
        {
            telexNumber = properties.get_Item(975962142L).toString();
        }
        if (properties.containsKey(976027678L))
        {
            isdnNumber = properties.get_Item(976027678L).toString();
        }
        if (properties.containsKey(975241246L))
        {
            pagerTelephoneNumber = properties.get_Item(975241246L).toString();
        }
    }

    /**
     * Initializes a new instance of the MapiContactTelephonePropertySet class from a list of contact properties.
     * @param properties The list of contact properties.
     */
    MapiContactTelephonePropertySet(PropertyList properties)
    {
        PropertyEntry[] pems = properties.getAllByName(zbfi.a(new byte[]{}));
        if (pems != null)
        {
            for (PropertyEntry pem : pems)
            {
                List<String> values = PropertyParameters.collectParameterValues(pem);
                if (!values.containsItem(zbfi.a(new byte[]{})))
                {
                    for (String item : values)
                    {
                        switch (phoneLabelIndex.indexOf(StringHelper.normalize(item)))
                        {
                            case 0:
                                if (StringHelper.isNullOrEmpty(getBusinessTelephoneNumber()))
                                {
                                    setBusinessTelephoneNumber(pem.getDecodedValue());
                                }
                                else
                                {
                                    setBusiness2TelephoneNumber(pem.getDecodedValue());
                                }
                                break;
                            case 1:
                                if (StringHelper.isNullOrEmpty(getHomeTelephoneNumber()))
                                {
                                    setHomeTelephoneNumber(pem.getDecodedValue());
                                }
                                else
                                {
                                    setHome2TelephoneNumber(pem.getDecodedValue());
                                }
                                break;
                            case 2:
                                setPrimaryTelephoneNumber(pem.getDecodedValue());
                                break;
                            case 3:
                                setMobileTelephoneNumber(pem.getDecodedValue());
                                break;
                            case 4:
                                setCarTelephoneNumber(pem.getDecodedValue());
                                break;
                            case 5:
                                setIsdnNumber(pem.getDecodedValue());
                                break;
                            case 6:
                                setPagerTelephoneNumber(pem.getDecodedValue());
                                break;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                setOtherTelephoneNumber(pem.getDecodedValue());
                                break;
                            case 12:
                                setAssistantTelephoneNumber(pem.getDecodedValue());
                                break;
                            case 13:
                                setRadioTelephoneNumber(pem.getDecodedValue());
                                break;
                        }
                    }
                }
            }
        }
        PropertyEntry[] pemsX = properties.getAllByName(zbfi.a(new byte[]{}));
        if (pemsX != null)
        {
            for (PropertyEntry pem : pemsX)
            {
                List<String> values = PropertyParameters.collectParameterValues(pem);
                for (String item : values)
                {
                    switch (phoneLabelIndex.indexOf(StringHelper.normalize(item)))
                    {
                        case 12:
                            setAssistantTelephoneNumber(pem.getDecodedValue());
                            break;
                        case 13:
                            setRadioTelephoneNumber(pem.getDecodedValue());
                            break;
                        case 14:
                            setCallbackTelephoneNumber(pem.getDecodedValue());
                            break;
                        case 15:
                            setCompanyMainTelephoneNumber(pem.getDecodedValue());
                            break;
                        case 16:
                            setTtyTddPhoneNumber(pem.getDecodedValue());
                            break;
                        case 17:
                            setTelexNumber(pem.getDecodedValue());
                            break;
                    }
                }
            }
        }
        if (properties.containsName(zbfi.a(new byte[]{})))
        {
            setCallbackTelephoneNumber(properties.getByName(zbfi.a(new byte[]{})).getDecodedValue());
        }
        if (properties.containsName(zbfi.a(new byte[]{})))
        {
            setRadioTelephoneNumber(properties.getByName(zbfi.a(new byte[]{})).getDecodedValue());
        }
        if (properties.containsName(zbfi.a(new byte[]{})))
        {
            setTelexNumber(properties.getByName(zbfi.a(new byte[]{})).getDecodedValue());
        }
        if (properties.containsName(zbfi.a(new byte[]{})))
        {
            setTtyTddPhoneNumber(properties.getByName(zbfi.a(new byte[]{})).getDecodedValue());
        }
    }

    /**
     * Initializes a new instance of the MapiContactTelephonePropertySet class from the properties of a message.
     * @param msg The message to read the phone numbers from.
     */
    MapiContactTelephonePropertySet(MapiMessage msg)
    {
        ArgumentCheck.notNull(msg, zbfi.a(new byte[]{}));
        businessTelephoneNumber = msg.tryGetPropertyString(973602846L);
        callbackTelephoneNumber = msg.tryGetPropertyString(973209630L);
        homeTelephoneNumber = msg.tryGetPropertyString(973668382L);
        primaryTelephoneNumber = msg.tryGetPropertyString(974782494L);
        business2TelephoneNumber = msg.tryGetPropertyString(974848030L);
        mobileTelephoneNumber = msg.tryGetPropertyString(974913566L);
        radioTelephoneNumber = msg.tryGetPropertyString(974979102L);
        carTelephoneNumber = msg.tryGetPropertyString(975044638L);
        otherTelephoneNumber = msg.tryGetPropertyString(975110174L);
        assistantTelephoneNumber = msg.tryGetPropertyString(976093214L);
        home2TelephoneNumber = msg.tryGetPropertyString(976158750L);
        ttyTddPhoneNumber = msg.tryGetPropertyString(977993758L);
        companyMainTelephoneNumber = msg.tryGetPropertyString(978780190L);
        telexNumber = msg.tryGetPropertyString(975962142L);
        isdnNumber = msg.tryGetPropertyString(976027678L);
        pagerTelephoneNumber = msg.tryGetPropertyString(975241246L);
    }

    // Rejects values longer than 255 characters after trimming.
    private void checkLength(String propName)
    {
        if (!StringHelper.isNullOrEmpty(propName))
        {
            if (StringHelper.trim(propName).length() > 255)
            {
                throw new ArgumentOutOfRangeException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
            }
        }
    }

    private static final com.aspose.email.internal.collections.CategoryMapper phoneLabelIndex = new com.aspose.email.internal.collections.CategoryMapper(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));

    /**
     * Gets or sets the callback phone number of a contact.
     * @returns Callback phone number
     */
    public final String getCallbackTelephoneNumber()
    {
        return callbackTelephoneNumber;
    }

    /**
     * Gets or sets the callback phone number of a contact.
     * @param value Callback phone number
     */
    public final void setCallbackTelephoneNumber(String value)
    {
        checkLength(value);
        callbackTelephoneNumber = value;
    }

    /**
     * Gets or sets the business phone number of a contact.
     * @returns Business phone number
     */
    public final String getBusinessTelephoneNumber()
    {
        return businessTelephoneNumber;
    }

    /**
     * Gets or sets the Business phone number of a contact.
     * @param value Business phone number
     */
    public final void setBusinessTelephoneNumber(String value)
    {
        checkLength(value);
        businessTelephoneNumber = value;
    }

    /**
     * Gets or sets the Home phone number of a contact.
     * @returns Home phone number
     */
    public final String getHomeTelephoneNumber()
    {
        if (isEmpty() && getUseAutocomplete() && isAutoCompleteApplied())
        {
            return getDefaultTelephoneNumber();
        }
        else
        {
            return homeTelephoneNumber;
        }
    }

    /**
     * Gets or sets the Home phone number of a contact.
     * @param value Home phone number
     */
    public final void setHomeTelephoneNumber(String value)
    {
        checkLength(value);
        homeTelephoneNumber = value;
    }

    /**
     * Gets or sets the primary phone number of a contact.
     * @returns Primary phone number
     */
    public final String getPrimaryTelephoneNumber()
    {
        return primaryTelephoneNumber;
    }

    /**
     * Gets or sets the Primary phone number of a contact.
     * @param value Primary phone number
     */
    public final void setPrimaryTelephoneNumber(String value)
    {
        checkLength(value);
        primaryTelephoneNumber = value;
    }

    /**
     * Gets or sets the Business2 phone number of a contact.
     * @returns Business2 phone number
     */
    public final String getBusiness2TelephoneNumber()
    {
        return business2TelephoneNumber;
    }

    /**
     * Gets or sets the Business2 phone number of a contact.
     * @param value Business2 phone number
     */
    public final void setBusiness2TelephoneNumber(String value)
    {
        checkLength(value);
        business2TelephoneNumber = value;
    }

    /**
     * Gets or sets the Mobile phone number of a contact.
     * @returns Mobile phone number
     */
    public final String getMobileTelephoneNumber()
    {
        return mobileTelephoneNumber;
    }

    /**
     * Gets or sets the Mobile phone number of a contact.
     * @param value Mobile phone number
     */
    public final void setMobileTelephoneNumber(String value)
    {
        checkLength(value);
        mobileTelephoneNumber = value;
    }

    /**
     * Gets or sets the Radio phone number of a contact.
     * @returns Radio phone number
     */
    public final String getRadioTelephoneNumber()
    {
        return radioTelephoneNumber;
    }

    /**
     * Gets or sets the Radio phone number of a contact.
     * @param value Radio phone number
     */
    public final void setRadioTelephoneNumber(String value)
    {
        checkLength(value);
        radioTelephoneNumber = value;
    }

    /**
     * Gets or sets the Car phone number of a contact.
     * @returns Car phone number
     */
    public final String getCarTelephoneNumber()
    {
        return carTelephoneNumber;
    }

    /**
     * Gets or sets the Car phone number of a contact.
     * @param value Car phone number
     */
    public final void setCarTelephoneNumber(String value)
    {
        checkLength(value);
        carTelephoneNumber = value;
    }

    /**
     * Gets or sets the Other phone number of a contact.
     * @returns Other phone number
     */
    public final String getOtherTelephoneNumber()
    {
        return otherTelephoneNumber;
    }

    /**
     * Gets or sets the Other phone number of a contact.
     * @param value Other phone number
     */
    public final void setOtherTelephoneNumber(String value)
    {
        checkLength(value);
        otherTelephoneNumber = value;
    }

    /**
     * Gets or sets the Assistant phone number of a contact.
     * @returns Assistant phone number
     */
    public final String getAssistantTelephoneNumber()
    {
        return assistantTelephoneNumber;
    }

    /**
     * Gets or sets the Assistant phone number of a contact.
     * @param value Assistant phone number
     */
    public final void setAssistantTelephoneNumber(String value)
    {
        checkLength(value);
        assistantTelephoneNumber = value;
    }

    /**
     * Gets or sets the Home2 phone number of a contact.
     * @returns Home2 phone number
     */
    public final String getHome2TelephoneNumber()
    {
        return home2TelephoneNumber;
    }

    /**
     * Gets or sets the Home2 phone number of a contact.
     * @param value Home2 phone number
     */
    public final void setHome2TelephoneNumber(String value)
    {
        checkLength(value);
        home2TelephoneNumber = value;
    }

    /**
     * Gets or sets the TTY_TDD phone number of a contact.
     * @returns TTY_TDD phone number
     */
    public final String getTtyTddPhoneNumber()
    {
        return ttyTddPhoneNumber;
    }

    /**
     * Gets or sets the TTY_TDD phone number of a contact.
     * @param value TTY_TDD phone number
     */
    public final void setTtyTddPhoneNumber(String value)
    {
        checkLength(value);
        ttyTddPhoneNumber = value;
    }

    /**
     * Gets or sets the Company Main phone number of a contact.
     * @returns Company Main phone number
     */
    public final String getCompanyMainTelephoneNumber()
    {
        return companyMainTelephoneNumber;
    }

    /**
     * Gets or sets the Company Main phone number of a contact.
     * @param value Company Main phone number
     */
    public final void setCompanyMainTelephoneNumber(String value)
    {
        checkLength(value);
        companyMainTelephoneNumber = value;
    }

    /**
     * Gets or sets the Telex number of a contact.
     * @returns Telex number
     */
    public final String getTelexNumber()
    {
        return telexNumber;
    }

    /**
     * Gets or sets the Telex number of a contact.
     * @param value Telex number
     */
    public final void setTelexNumber(String value)
    {
        checkLength(value);
        telexNumber = value;
    }

    /**
     * Gets or sets the ISDN number of a contact.
     * @returns ISDN number
     */
    public final String getIsdnNumber()
    {
        return isdnNumber;
    }

    /**
     * Gets or sets the ISDN number of a contact.
     * @param value ISDN number
     */
    public final void setIsdnNumber(String value)
    {
        checkLength(value);
        isdnNumber = value;
    }

    /**
     * Gets or sets the Pager / Fax number of a contact.
     * @returns Pager number
     */
    public final String getPagerTelephoneNumber()
    {
        return pagerTelephoneNumber;
    }

    /**
     * Gets or sets the Pager / Fax number of a contact.
     * @param value Pager number
     */
    public final void setPagerTelephoneNumber(String value)
    {
        pagerTelephoneNumber = value;
    }


    // Adds one property entry for each non-empty phone number.
    final void addPhoneItems(PropertyList contactProperties)
    {
        if (!StringHelper.isNullOrEmpty(getHomeTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getHomeTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getHome2TelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getHome2TelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getBusinessTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getBusinessTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getBusiness2TelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getBusiness2TelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getMobileTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getMobileTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getPagerTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getPagerTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getCarTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getCarTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getIsdnNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getIsdnNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getPrimaryTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getPrimaryTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getOtherTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getOtherTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getTelexNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getTelexNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getCallbackTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getCallbackTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getRadioTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getRadioTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getCompanyMainTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getCompanyMainTelephoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getTtyTddPhoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getTtyTddPhoneNumber());
            contactProperties.addItem(pem);
        }
        if (!StringHelper.isNullOrEmpty(getAssistantTelephoneNumber()))
        {
            PropertyEntry pem = new PropertyEntry();
            pem.setValue(zbfi.a(new byte[]{}));
            pem.setTypes(zbfi.a(new byte[]{}));
            pem.setDecodedValue(getAssistantTelephoneNumber());
            contactProperties.addItem(pem);
        }
    }

    // Writes every phone number into the message properties.
    final void writeProperties(MapiMessage message)
    {
        MapiPropertyWriter.setStringProperty(973602847L, businessTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(973209631L, callbackTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(973668383L, homeTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(974782495L, primaryTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(974848031L, business2TelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(974913567L, mobileTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(974979103L, radioTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(975044639L, carTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(975110175L, otherTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(976093215L, assistantTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(976158751L, home2TelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(977993759L, ttyTddPhoneNumber, message);
        MapiPropertyWriter.setStringProperty(978780191L, companyMainTelephoneNumber, message);
        MapiPropertyWriter.setStringProperty(975962143L, telexNumber, message);
        MapiPropertyWriter.setStringProperty(976027679L, isdnNumber, message);
        MapiPropertyWriter.setStringProperty(975241247L, pagerTelephoneNumber, message);
    }

    private String defaultTelephoneNumber = zbfi.a(new byte[]{});
}
