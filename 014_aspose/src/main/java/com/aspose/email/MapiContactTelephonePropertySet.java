package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class MapiContactTelephonePropertySet extends MapiContactPropertySet
{
    private String pagerTelephoneNumber;
    private String businessTelephoneNumber;
    private String callbackTelephoneNumber;
    private String homeTelephoneNumber;
    private String primaryTelephoneNumber;
    private String business2TelephoneNumber;
    private String mobileTelephoneNumber;
    private String radioTelephoneNumber;
    private String carTelephoneNumber;
    private String otherTelephoneNumber;
    private String assistantTelephoneNumber;
    private String home2TelephoneNumber;
    private String ttyTddPhoneNumber;
    private String companyMainTelephoneNumber;
    private String telexNumber;
    private String isdnNumber;
    private boolean useDefaultHome;
    private boolean useAutocomplete = true;
	private String defaultTelephoneNumber = StringDecoder.decodeString(new byte[]{});

	/**
	 * Gets default telephone number value.
	 * 
	 * <p>
	 * When none of the telephone numbers is set, <code>UseAutocomplete</code> 
	 * is true and <code>UseDefaultHome</code> is true, the 
	 * <code>HomeTelephoneNumber</code> returns the value assigned to 
	 * <code>DefaultTelephoneNumber</code>.
	 * </p>
	 * 
	 * 
	 * @return the default telephone number.
	 */
	public final String getDefaultTelephoneNumber() {
		return defaultTelephoneNumber;
	}

	/**
	 * Sets default telephone number value.
	 * 
	 * <p>
	 * When none of the telephone numbers is set, <code>UseAutocomplete</code> 
	 * is true and <code>UseDefaultHome</code> is true, the 
	 * <code>HomeTelephoneNumber</code> returns the value assigned to 
	 * <code>DefaultTelephoneNumber</code>.
	 * </p>
	 * 
	 * @param value the default telephone number.
	 */
	public final void setDefaultTelephoneNumber(String value) {
		defaultTelephoneNumber = value;
	}

    /**
     * Gets a value indicating whether autocomplete is used.
     */
    public final boolean getUseAutocomplete()
    {
        return this.useAutocomplete;
    }
    /**
     * Sets a value indicating whether autocomplete is used.
     */
    public final void setUseAutocomplete(boolean value)
    {
        this.useAutocomplete = value;
    }
    /**
     * Gets a value indicating whether using default home telephone number.
     */
    final boolean getUseDefaultHome()
    {
        return this.useDefaultHome;
    }
    /**
     * Sets a value indicating whether using default home telephone number.
     */
    final void setUseDefaultHome(boolean value)
    {
        this.useDefaultHome = value;
    }

	/**
	 * Gets the callback telephone number for the contact.
	 * 
	 */
	public final String getCallbackTelephoneNumber() {
		return getStringProperty(973209630, callbackTelephoneNumber);
	}

	/**
	 * Sets the callback telephone number for the contact.
	 * 
	 * @param value The callback telephone number for the contact.
	 */
	public final void setCallbackTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = callbackTelephoneNumber;
		setStringProperty(973209630, value, holder);
		callbackTelephoneNumber = holder[0];
	}

	/**
	 * Gets the business telephone number for the contact.
	 * 
	 */
	public final String getBusinessTelephoneNumber() {
		return getStringProperty(973602846, businessTelephoneNumber);
	}

	/**
	 * Sets the business telephone number for the contact.
	 * 
	 * @param value The business telephone number for the contact.
	 */
	public final void setBusinessTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = businessTelephoneNumber;
		setStringProperty(973602846, value, holder);
		businessTelephoneNumber = holder[0];
	}

	/**
	 * Gets the home telephone number for the contact.
	 * 
	 */
	public final String getHomeTelephoneNumber() {
		if (isEmpty() && getUseAutocomplete()) {
			if (getUseDefaultHome()) {
				return getDefaultTelephoneNumber();
			}
		}

		return getStringProperty(973668382, homeTelephoneNumber);
	}

	/**
	 * Sets the home telephone number for the contact.
	 * 
	 * @param value The home telephone number for the contact.
	 */
	public final void setHomeTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = homeTelephoneNumber;
		setStringProperty(973668382, value, holder);
		homeTelephoneNumber = holder[0];
	}

	/**
	 * Gets the primary telephone number for the contact. 
	 * 
	 */
	public final String getPrimaryTelephoneNumber() {
		return getStringProperty(974782494, primaryTelephoneNumber);
	}

	/**
	 * Sets the primary telephone number for the contact. 
	 * 
	 * @param value The primary telephone number for the contact.
	 */
	public final void setPrimaryTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = primaryTelephoneNumber;
		setStringProperty(974782494, value, holder);
		primaryTelephoneNumber = holder[0];
	}

	/**
	 * Gets the second business telephone number for the contact.
	 * 
	 */
	public final String getBusiness2TelephoneNumber() {
		return getStringProperty(974848030, business2TelephoneNumber);
	}

	/**
	 * Sets the second business telephone number for the contact.
	 * 
	 * @param value The second business telephone number for the contact.
	 */
	public final void setBusiness2TelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = business2TelephoneNumber;
		setStringProperty(974848030, value, holder);
		business2TelephoneNumber = holder[0];
	}

	/**
	 * Gets the mobile telephone number for the contact.
	 * 
	 */
	public final String getMobileTelephoneNumber() {
		return getStringProperty(974913566, mobileTelephoneNumber);
	}

	/**
	 * Sets the mobile telephone number for the contact.
	 * 
	 * @param value The mobile telephone number for the contact.
	 */
	public final void setMobileTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = mobileTelephoneNumber;
		setStringProperty(974913566, value, holder);
		mobileTelephoneNumber = holder[0];
	}

	/**
	 * Gets the radio phone number for the contact.
	 * 
	 */
	public final String getRadioTelephoneNumber() {
		return getStringProperty(974979102, radioTelephoneNumber);
	}

	/**
	 * Sets the radio phone number for the contact.
	 * 
	 * @param value The radio phone number for the contact.
	 */
	public final void setRadioTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = radioTelephoneNumber;
		setStringProperty(974979102, value, holder);
		radioTelephoneNumber = holder[0];
	}

	/**
	 * Gets the car telephone number for the contact.
	 * 
	 */
	public final String getCarTelephoneNumber() {
		return getStringProperty(975044638, carTelephoneNumber);
	}

	/**
	 * Sets the car telephone number for the contact.
	 * 
	 * @param value The car telephone number for the contact.
	 */
	public final void setCarTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = carTelephoneNumber;
		setStringProperty(975044638, value, holder);
		carTelephoneNumber = holder[0];
	}

	/**
	 * Gets another/unknown type of telephone number the contact.
	 * 
	 */
	public final String getOtherTelephoneNumber() {
		return getStringProperty(975110174, otherTelephoneNumber);
	}

	/**
	 * Sets another/unknown type of telephone number the contact.
	 * 
	 * @param value Another/unknown type of telephone number the contact.
	 */
	public final void setOtherTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = otherTelephoneNumber;
		setStringProperty(975110174, value, holder);
		otherTelephoneNumber = holder[0];
	}

	/**
	 * Gets the assistant telephone number for the contact.
	 * 
	 */
	public final String getAssistantTelephoneNumber() {
		return getStringProperty(976093214, assistantTelephoneNumber);
	}

	/**
	 * Sets the assistant telephone number for the contact.
	 * 
	 * @param value The assistant telephone number for the contact.
	 */
	public final void setAssistantTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = assistantTelephoneNumber;
		setStringProperty(976093214, value, holder);
		assistantTelephoneNumber = holder[0];
	}

	/**
	 * Gets the second home telephone number for the contact.
	 * 
	 */
	public final String getHome2TelephoneNumber() {
		return getStringProperty(976158750, home2TelephoneNumber);
	}

	/**
	 * Sets the second home telephone number for the contact.
	 * 
	 * @param value The second home telephone number for the contact.
	 */
	public final void setHome2TelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = home2TelephoneNumber;
		setStringProperty(976158750, value, holder);
		home2TelephoneNumber = holder[0];
	}

	/**
	 * Gets the TTY/TDD phone number for the contact.
	 * 
	 */
	public final String getTtyTddPhoneNumber() {
		return getStringProperty(977993758, ttyTddPhoneNumber);
	}

	/**
	 * Sets the TTY/TDD phone number for the contact.
	 * 
	 * @param value The TTY/TDD phone number for the contact.
	 */
	public final void setTtyTddPhoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = ttyTddPhoneNumber;
		setStringProperty(977993758, value, holder);
		ttyTddPhoneNumber = holder[0];
	}

	/**
	 * Gets the company's main phone number.
	 * 
	 */
	public final String getCompanyMainTelephoneNumber() {
		return getStringProperty(978780190, companyMainTelephoneNumber);
	}

	/**
	 * Sets the company's main phone number.
	 * 
	 * @param value The company's main phone number.
	 */
	public final void setCompanyMainTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = companyMainTelephoneNumber;
		setStringProperty(978780190, value, holder);
		companyMainTelephoneNumber = holder[0];
	}

	/**
	 * Gets the telex number for the contact's company.
	 * 
	 */
	public final String getTelexNumber() {
		return getStringProperty(975962143, telexNumber);
	}

	/**
	 * Sets the telex number for the contact's company.
	 * 
	 * @param value The telex number for the contact's company.
	 */
	public final void setTelexNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = telexNumber;
		setStringProperty(975962143, value, holder);
		telexNumber = holder[0];
	}

	/**
	 * Gets the ISDN number for the contact.
	 * 
	 */
	public final String getIsdnNumber() {
		return getStringProperty(976027678, isdnNumber);
	}

	/**
	 * Sets the ISDN number for the contact.
	 * 
	 * @param value The ISDN number for the contact.
	 */
	public final void setIsdnNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = isdnNumber;
		setStringProperty(976027678, value, holder);
		isdnNumber = holder[0];
	}

	/**
	 * Gets the pager number for the contact.
	 * 
	 */
	public final String getPagerTelephoneNumber() {
		return getStringProperty(975241246, pagerTelephoneNumber);
	}

	/**
	 * Sets the pager number for the contact.
	 * 
	 * @param value The pager number for the contact.
	 */
	public final void setPagerTelephoneNumber(String value) {
		checkValueLength(value);
		String[] holder = new String[1];
		holder[0] = pagerTelephoneNumber;
		setStringProperty(975241246, value, holder);
		pagerTelephoneNumber = holder[0];
	}

    /**
     * Gets a value indicating whether the set of telephone numbers is empty.
     * Returns {@code true} if none of the telephone numbers, other than the pager number, are set.
     */
    public final boolean isEmpty()
    {
        String BusinessTelephoneNumber = getBusinessTelephoneNumber();
        if (BusinessTelephoneNumber == null)
        {
            BusinessTelephoneNumber = StringHelper.EMPTY;
        }
        String CallbackTelephoneNumber = getCallbackTelephoneNumber();
        if (CallbackTelephoneNumber == null)
        {
            CallbackTelephoneNumber = StringHelper.EMPTY;
        }
        // Read the field directly: the home getter itself calls isEmpty().
        String HomeTelephoneNumber = this.homeTelephoneNumber;
        if (HomeTelephoneNumber == null)
        {
            HomeTelephoneNumber = StringHelper.EMPTY;
        }
        String PrimaryTelephoneNumber = getPrimaryTelephoneNumber();
        if (PrimaryTelephoneNumber == null)
        {
            PrimaryTelephoneNumber = StringHelper.EMPTY;
        }
        String Business2TelephoneNumber = getBusiness2TelephoneNumber();
        if (Business2TelephoneNumber == null)
        {
            Business2TelephoneNumber = StringHelper.EMPTY;
        }
        String MobileTelephoneNumber = getMobileTelephoneNumber();
        if (MobileTelephoneNumber == null)
        {
            MobileTelephoneNumber = StringHelper.EMPTY;
        }
        String RadioTelephoneNumber = getRadioTelephoneNumber();
        if (RadioTelephoneNumber == null)
        {
            RadioTelephoneNumber = StringHelper.EMPTY;
        }
        String CarTelephoneNumber = getCarTelephoneNumber();
        if (CarTelephoneNumber == null)
        {
            CarTelephoneNumber = StringHelper.EMPTY;
        }
        String OtherTelephoneNumber = getOtherTelephoneNumber();
        if (OtherTelephoneNumber == null)
        {
            OtherTelephoneNumber = StringHelper.EMPTY;
        }
        String AssistantTelephoneNumber = getAssistantTelephoneNumber();
        if (AssistantTelephoneNumber == null)
        {
            AssistantTelephoneNumber = StringHelper.EMPTY;
        }
        String Home2TelephoneNumber = getHome2TelephoneNumber();
        if (Home2TelephoneNumber == null)
        {
            Home2TelephoneNumber = StringHelper.EMPTY;
        }
        String TtyTddPhoneNumber = getTtyTddPhoneNumber();
        if (TtyTddPhoneNumber == null)
        {
            TtyTddPhoneNumber = StringHelper.EMPTY;
        }
        String CompanyMainTelephoneNumber = getCompanyMainTelephoneNumber();
        if (CompanyMainTelephoneNumber == null)
        {
            CompanyMainTelephoneNumber = StringHelper.EMPTY;
        }
        String TelexNumber = getTelexNumber();
        if (TelexNumber == null)
        {
            TelexNumber = StringHelper.EMPTY;
        }
        String IsdnNumber = getIsdnNumber();
        if (IsdnNumber == null)
        {
            IsdnNumber = StringHelper.EMPTY;
        }

        return StringHelper.areEqual(StringHelper.trim(BusinessTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(CallbackTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(HomeTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(PrimaryTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(Business2TelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(MobileTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(RadioTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(CarTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(OtherTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(AssistantTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(Home2TelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TtyTddPhoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(CompanyMainTelephoneNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TelexNumber), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(IsdnNumber), StringHelper.EMPTY);
    }

    MapiContactTelephonePropertySet(MapiMessageItemBase msg)
    {
        ArgumentValidator.requireNonNull(msg, StringDecoder.decodeString(new byte[]{}));
        this.message = msg;
    }

    /**
     * Initializes a new instance of this class with no information.
     */
    public MapiContactTelephonePropertySet()
    {
    }

    /**
     * Initializes a new instance of this class with telephone information.
     * 
     * @param primaryTelephoneNumber Primary telephone number.
     */
    public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
    {
        this.setPrimaryTelephoneNumber(primaryTelephoneNumber);
    }

    /**
     * Initializes a new instance of this class with property
     * collection which is set with telephone information.
     * 
     * @param properties The property collection.
     */
    public MapiContactTelephonePropertySet(MapiPropertyCollection properties)
    {
        if (properties.containsKey(0x3A02001E))
        {
            this.callbackTelephoneNumber = properties.get_Item(0x3A02001E).toString();
        }
        if (properties.containsKey(0x3A08001E))
        {
            this.businessTelephoneNumber = properties.get_Item(0x3A08001E).toString();
        }
        if (properties.containsKey(0x3A09001E))
        {
            this.homeTelephoneNumber = properties.get_Item(0x3A09001E).toString();
        }
        if (properties.containsKey(0x3A1A001E))
        {
            this.primaryTelephoneNumber = properties.get_Item(0x3A1A001E).toString();
        }
        if (properties.containsKey(0x3A1B001E))
        {
            this.business2TelephoneNumber = properties.get_Item(0x3A1B001E).toString();
        }
        if (properties.containsKey(0x3A1C001E))
        {
            this.mobileTelephoneNumber = properties.get_Item(0x3A1C001E).toString();
        }
        if (properties.containsKey(0x3A1D001E))
        {
            this.radioTelephoneNumber = properties.get_Item(0x3A1D001E).toString();
        }
        if (properties.containsKey(0x3A1E001E))
        {
            this.carTelephoneNumber = properties.get_Item(0x3A1E001E).toString();
        }
        if (properties.containsKey(0x3A1F001E))
        {
            this.otherTelephoneNumber = properties.get_Item(0x3A1F001E).toString();
        }
        if (properties.containsKey(0x3A2E001E))
        {
            this.assistantTelephoneNumber = properties.get_Item(0x3A2E001E).toString();
        }
        if (properties.containsKey(0x3A2F001E))
        {
            this.home2TelephoneNumber = properties.get_Item(0x3A2F001E).toString();
        }
        if (properties.containsKey(0x3A4B001E))
        {
            this.ttyTddPhoneNumber = properties.get_Item(0x3A4B001E).toString();
        }
        if (properties.containsKey(0x3A57001E))
        {
            this.companyMainTelephoneNumber = properties.get_Item(0x3A57001E).toString();
        }
        if (properties.containsKey(0x3A2C001E))
        {
            this.telexNumber = properties.get_Item(0x3A2C001E).toString();
        }
        if (properties.containsKey(0x3A2D001E))
        {
            this.isdnNumber = properties.get_Item(0x3A2D001E).toString();
        }
        if (properties.containsKey(0x3A21001E))
        {
            this.pagerTelephoneNumber = properties.get_Item(0x3A21001E).toString();
        }
    }

    /**
     * Initializes a new instance of this class with propertyList.
     * 
     * @param properties The property list.
     */
    MapiContactTelephonePropertySet(MapiPropertyList properties)
    {
        MapiPropertyEntry[] telPropertyEntries = properties.getProperties(StringDecoder.decodeString(new byte[]{}));
        if (telPropertyEntries != null)
        {
            for (MapiPropertyEntry entry : telPropertyEntries)
            {
                List<String> values = MapiEntryNames.getParameterValues(entry);
                // Entries carrying the excluded parameter are skipped.
                if (!values.containsItem(StringDecoder.decodeString(new byte[]{})))
                {                        
                    for (String value : values)
                    {
                        switch (phoneKeyIndexMap.indexOf(StringHelper.toLowerInvariant(value)))
                        {
                            case 0:
                                if (StringHelper.isNullOrEmpty(this.getBusinessTelephoneNumber()))
                                {
                                    this.setBusinessTelephoneNumber(entry.getDecodedValue());
                                }
                                else
                                {
                                    this.setBusiness2TelephoneNumber(entry.getDecodedValue());
                                }
                                break;
                            case 1:
                                if (StringHelper.isNullOrEmpty(this.getHomeTelephoneNumber()))
                                {
                                    this.setHomeTelephoneNumber(entry.getDecodedValue());
                                }
                                else
                                {
                                    this.setHome2TelephoneNumber(entry.getDecodedValue());
                                }
                                break;
                            case 2:
                                this.setPrimaryTelephoneNumber(entry.getDecodedValue());
                                break;
                            case 3:
                                this.setMobileTelephoneNumber(entry.getDecodedValue());
                                break;
                            case 4:
                                this.setCarTelephoneNumber(entry.getDecodedValue());
                                break;
                            case 5:
                                this.setIsdnNumber(entry.getDecodedValue());
                                break;
                            case 6:
                                this.setPagerTelephoneNumber(entry.getDecodedValue());
                                break;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                this.setOtherTelephoneNumber(entry.getDecodedValue());
                                break;
                            case 12:
                                this.setAssistantTelephoneNumber(entry.getDecodedValue());
                                break;
                            case 13:
                                this.setRadioTelephoneNumber(entry.getDecodedValue());
                                break;
                        }
                    }
                }
            }
        }

        MapiPropertyEntry[] otherPropertyEntries = properties.getProperties(StringDecoder.decodeString(new byte[]{}));
        if (otherPropertyEntries != null)
        {
            for (MapiPropertyEntry entry : otherPropertyEntries)
            {
                List<String> values = MapiEntryNames.getParameterValues(entry);
                for (String value : values)
                {

                    switch (phoneKeyIndexMap.indexOf(StringHelper.toLowerInvariant(value)))
                    {

                        case 12:
                            this.setAssistantTelephoneNumber(entry.getDecodedValue());
                            break;
                        case 13:
                            this.setRadioTelephoneNumber(entry.getDecodedValue());
                            break;
                        case 14:
                            this.setCallbackTelephoneNumber(entry.getDecodedValue());
                            break;
                        case 15:
                            this.setCompanyMainTelephoneNumber(entry.getDecodedValue());
                            break;
                        case 16:
                            this.setTtyTddPhoneNumber(entry.getDecodedValue());
                            break;
                        case 17:
                            this.setTelexNumber(entry.getDecodedValue());
                            break;
                    }
                }
            }
        }

        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{})))
        {
            this.setCallbackTelephoneNumber(properties.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
        }

        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{})))
        {
            this.setRadioTelephoneNumber(properties.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
        }

        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{})))
        {
            this.setTelexNumber(properties.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
        }

        if (properties.containsProperty(StringDecoder.decodeString(new byte[]{})))
        {
            this.setTtyTddPhoneNumber(properties.getProperty(StringDecoder.decodeString(new byte[]{})).getDecodedValue());
        }
    }

    /**
     * Adds an entry for each non-empty telephone number to the property list.
     * 
     * @param list The property list to fill.
     */
    final void writeTo(MapiPropertyList list)
    {
        if (!StringHelper.isNullOrEmpty(this.getHomeTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getHomeTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getHome2TelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getHome2TelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getBusinessTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getBusinessTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getBusiness2TelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getBusiness2TelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getMobileTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getMobileTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getPagerTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getPagerTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getCarTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getCarTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getIsdnNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getIsdnNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getPrimaryTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getPrimaryTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getOtherTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getOtherTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getTelexNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getTelexNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getCallbackTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getCallbackTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getRadioTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getRadioTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getCompanyMainTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getCompanyMainTelephoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getTtyTddPhoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getTtyTddPhoneNumber());
            list.addItem(entry);
        }
        if (!StringHelper.isNullOrEmpty(this.getAssistantTelephoneNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decodeString(new byte[]{}));
            entry.setParameters(StringDecoder.decodeString(new byte[]{}));
            entry.setValue(this.getAssistantTelephoneNumber());
            list.addItem(entry);
        }
    }

    /**
     * Binds current properties to mapi message object.
     * 
     * @param msg The mapi message object.
     */
    @Override
    void bindToMessage(MapiMessageItemBase msg)
    {
        this.message = msg;
        writeProperties();
    }

    private void writeProperties()
    {
        MapiPropertyWriter.setStringProperty(0x3A08001F, this.businessTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A02001F, this.callbackTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A09001F, this.homeTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A1A001F, this.primaryTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A1B001F, this.business2TelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A1C001F, this.mobileTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A1D001F, this.radioTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A1E001F, this.carTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A1F001F, this.otherTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A2E001F, this.assistantTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A2F001F, this.home2TelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A4B001F, this.ttyTddPhoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A57001F, this.companyMainTelephoneNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A2C001F, this.telexNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A2D001F, this.isdnNumber, this.message);
        MapiPropertyWriter.setStringProperty(0x3A21001F, this.pagerTelephoneNumber, this.message);
    }

    private void checkValueLength(String value)
    {
        if (!StringHelper.isNullOrEmpty(value))
        {
            if (StringHelper.trim(value).length() > 255)
            {
                throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            }
        }
    }

    // Maps a parameter value to the index used by the switches above.
    private static final DayNameTable phoneKeyIndexMap = new DayNameTable(
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{}),
    	StringDecoder.decodeString(new byte[]{})
    	);
}
