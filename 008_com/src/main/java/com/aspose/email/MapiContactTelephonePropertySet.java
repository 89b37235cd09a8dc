/*
 * Holds sixteen telephone numbers of a contact as strings and moves them between MAPI message
 * properties, a MapiPropertyCollection and vCard property lists. Each source has its own
 * constructor that fills the fields, and writeProperties and writeTelephoneNumbers copy the
 * numbers back out to a message or a vCard list. Setters pass values through checkLength, except
 * the pager setter. So over-long numbers are rejected when a caller or the vCard constructor sets
 * them, while the MAPI-based constructors assign fields directly. The home number getter can
 * return a default number instead, controlled by the shared defaultNumber, useAutocomplete and
 * changed state.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class MapiContactTelephonePropertySet
{
	
	/**
	 * Kept apart from the other numbers in two ways: isEmpty ignores it, and its setter skips
	 * checkLength, so it can hold a value of any length.
	 */
	private String pagerNumber;
	
	/**
	 * Each field below holds one number, or null when unset, and all of them count toward isEmpty.
	 */
	private String businessNumber;
	private String callbackNumber;
	private String homeNumber;
	private String primaryNumber;
	private String business2Number;
	private String mobileNumber;
	private String radioNumber;
	private String carNumber;
	private String otherNumber;
	private String assistantNumber;
	private String home2Number;
	private String ttyTddNumber;
	private String companyMainNumber;
	private String telexNumber;
	private String isdnNumber;

	/**
	 * Reads each number by a 32-bit tag built as id << 16 | 0x001E; for example, 0x3A08 << 16 |
	 * 0x001E = 0x3A08001E for the business number. Fields are assigned directly, so checkLength
	 * does not apply to values read here.
	 */
	MapiContactTelephonePropertySet(MapiMessage msg)
	{
		// A null message is rejected before any property is read.
		ArgumentValidator.requireNonNull(msg, StringDecoder.decode(new byte[] { }));

		businessNumber = msg.tryGetPropertyString((0x3A08 << 16) | 0x001E);
		callbackNumber = msg.tryGetPropertyString((0x3A02 << 16) | 0x001E);
		homeNumber = msg.tryGetPropertyString((0x3A09 << 16) | 0x001E);
		primaryNumber = msg.tryGetPropertyString((0x3A1A << 16) | 0x001E);
		business2Number = msg.tryGetPropertyString((0x3A1B << 16) | 0x001E);
		mobileNumber = msg.tryGetPropertyString((0x3A1C << 16) | 0x001E);
		radioNumber = msg.tryGetPropertyString((0x3A1D << 16) | 0x001E);
		carNumber = msg.tryGetPropertyString((0x3A1E << 16) | 0x001E);
		otherNumber = msg.tryGetPropertyString((0x3A1F << 16) | 0x001E);
		assistantNumber = msg.tryGetPropertyString((0x3A2E << 16) | 0x001E);
		home2Number = msg.tryGetPropertyString((0x3A2F << 16) | 0x001E);
		ttyTddNumber = msg.tryGetPropertyString((0x3A4B << 16) | 0x001E);
		companyMainNumber = msg.tryGetPropertyString((0x3A57 << 16) | 0x001E);
		this.telexNumber = msg.tryGetPropertyString((0x3A2C << 16) | 0x001E);
		isdnNumber = msg.tryGetPropertyString((0x3A2D << 16) | 0x001E);
		pagerNumber = msg.tryGetPropertyString((0x3A21 << 16) | 0x001E);
	}
	/**
	 * Leaves every number null, so isEmpty returns true on the new instance.
	 */
	public MapiContactTelephonePropertySet()
	{
		
	}

	/** 
 Initializes a new instance of the MapiContactTelephonePropertySet class.
 
 @param primaryTelephoneNumber The primary telephone number.
	*/
	public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
	{
		// Assigned directly rather than through the setter, so checkLength is not run on this
		// value.
		primaryNumber = primaryTelephoneNumber;

	}

	/** 
 Initializes a new instance of the MapiContactTelephonePropertySet class.
 
 @param properties The property collection.
	*/
	public MapiContactTelephonePropertySet(MapiPropertyCollection properties)
	{
		// A number is copied only when its tag is present, using the same tags as the MapiMessage
		// constructor; absent tags leave the field null. A null collection fails at this first
		// containsKey call with a NullPointerException.
		if (properties.containsKey((0x3A08 << 16) | 0x001E))
			businessNumber = properties.get_Item((0x3A08 << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A02 << 16) | 0x001E))
			callbackNumber = properties.get_Item((0x3A02 << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A09 << 16) | 0x001E))
			homeNumber = properties.get_Item((0x3A09 << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A1A << 16) | 0x001E))
			primaryNumber = properties.get_Item((0x3A1A << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A1B << 16) | 0x001E))
			business2Number = properties.get_Item((0x3A1B << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A1C << 16) | 0x001E))
			mobileNumber = properties.get_Item((0x3A1C << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A1D << 16) | 0x001E))
			radioNumber = properties.get_Item((0x3A1D << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A1E << 16) | 0x001E))
			carNumber = properties.get_Item((0x3A1E << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A1F << 16) | 0x001E))
			otherNumber = properties.get_Item((0x3A1F << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A2E << 16) | 0x001E))
			assistantNumber = properties.get_Item((0x3A2E << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A2F << 16) | 0x001E))
			home2Number = properties.get_Item((0x3A2F << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A4B << 16) | 0x001E))
			ttyTddNumber = properties.get_Item((0x3A4B << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A57 << 16) | 0x001E))
			companyMainNumber = properties.get_Item((0x3A57 << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A2C << 16) | 0x001E))
			telexNumber = properties.get_Item((0x3A2C << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A2D << 16) | 0x001E))
			isdnNumber = properties.get_Item((0x3A2D << 16) | 0x001E).toString();
		if (properties.containsKey((0x3A21 << 16) | 0x001E))
			pagerNumber = properties.get_Item((0x3A21 << 16) | 0x001E).toString();
	}

	/**
	 * Fills numbers from a vCard list in three passes, and their order sets precedence: a typed
	 * pass over one property name, a second typed pass over another name, then four single named
	 * properties. Later passes overwrite what earlier ones stored; for example, a radio number
	 * from the first pass is replaced by one from the third. Values go through the setters, so any
	 * value longer than 255 characters after trimming throws and aborts construction.
	 */
	MapiContactTelephonePropertySet(VCardPropertyList properties)
	{
		VCardProperty[] telProperties = properties.getAllByName(StringDecoder.decode(new byte[] { }));

		if (telProperties != null)
		{
			for (VCardProperty property : telProperties)
			{
				// These are the property's type values; each one is lowercased and then looked up
				// in phoneTypeIndex.
				List parameters = VCardPropertyValues.getValues(property);
				// A property whose values include this marker is skipped entirely in this pass;
				// the second pass below has no such filter.
				if (!parameters.containsItem(StringDecoder.decode(new byte[] { })))
				{
					// A property carrying several recognised types is stored in every matching
					// field; for example, one value tagged with index 0 and index 3 sets both
					// business and mobile.
					for (String value : (List<String>) parameters)
					{
						// The position of the lowercased value in phoneTypeIndex chooses the
						// field; any position without a case here is ignored, including 14 to 17,
						// which only the second pass handles.
						switch (phoneTypeIndex.indexOf(StringHelper.toLower(value)))
						{
							// The first business entry goes to businessNumber and every later one
							// to business2Number. With entries 555-1, 555-2 and 555-3, business
							// ends as 555-1 and business2 as 555-3, because 555-3 overwrites
							// 555-2.
							case 0:
								if (StringHelper.isNullOrEmpty(getBusinessTelephoneNumber()))
									setBusinessTelephoneNumber(property.getValue());
								else
									setBusiness2TelephoneNumber(property.getValue());
								break;

							case 1:
								// Same overflow rule as business. During construction changed is
								// false, so the getter returns homeNumber itself and never the
								// default number.
								if (StringHelper.isNullOrEmpty(getHomeTelephoneNumber()))
									setHomeTelephoneNumber(property.getValue());
								else
									setHome2TelephoneNumber(property.getValue());
								break;

							case 2:
								setPrimaryTelephoneNumber(property.getValue());
								break;

							case 3:
								setMobileTelephoneNumber(property.getValue());
								break;

							case 4:
								setCarTelephoneNumber(property.getValue());
								break;

							case 5:
								setIsdnNumber(property.getValue());
								break;

							case 6:
								setPagerTelephoneNumber(property.getValue());
								break;

							// Five type entries all map to otherNumber; when several occur, the
							// last one read wins.
							case 7:
							case 8:
							case 9:
							case 10:
							case 11:
								setOtherTelephoneNumber(property.getValue());
								break;

							// Indexes 12 and 13 are handled in both passes, so a match in the
							// second pass overwrites one stored here.
							case 12:
								setAssistantTelephoneNumber(property.getValue());
								break;

							case 13:
								setRadioTelephoneNumber(property.getValue());
								break;
						}
					}
				}
			}
		}

		// Second pass over another property name; it recognises indexes 12 to 17 only and does not
		// skip properties by a marker value.
		telProperties = properties.getAllByName(StringDecoder.decode(new byte[] { }));
		if (telProperties != null)
		{
			for (VCardProperty property : telProperties)
			{
				List parameters = VCardPropertyValues.getValues(property);
				for (String value : (List<String>) parameters)
				{
					// Positions 0 to 11 have no case here, so those types are ignored in this
					// pass.
					switch (phoneTypeIndex.indexOf(StringHelper.toLower(value)))
					{
						case 12:
							setAssistantTelephoneNumber(property.getValue());
							break;

						case 13:
							setRadioTelephoneNumber(property.getValue());
							break;

						case 14:
							setCallbackTelephoneNumber(property.getValue());
							break;

						case 15:
							setCompanyMainTelephoneNumber(property.getValue());
							break;

						case 16:
							setTtyTddPhoneNumber(property.getValue());
							break;

						case 17:
							setTelexNumber(property.getValue());
							break;
					}
				}
			}
		}

		// Each of these four named properties, when present, overwrites whatever the typed passes
		// stored for callback, radio, telex and TTY/TDD, because this step runs last.
		if (properties.containsName(StringDecoder.decode(new byte[] { })))
			setCallbackTelephoneNumber(properties.getByName(StringDecoder.decode(new byte[] { })).getValue());
		if (properties.containsName(StringDecoder.decode(new byte[] { })))
			setRadioTelephoneNumber(properties.getByName(StringDecoder.decode(new byte[] { })).getValue());
		if (properties.containsName(StringDecoder.decode(new byte[] { })))
			setTelexNumber(properties.getByName(StringDecoder.decode(new byte[] { })).getValue());
		if (properties.containsName(StringDecoder.decode(new byte[] { })))
			setTtyTddPhoneNumber(properties.getByName(StringDecoder.decode(new byte[] { }))
			.getValue());
	}

	/** 
 Gets a value indicating whether all telephone numbers except the pager number are null, empty or whitespace.
 
 @return Returns true if these numbers are all empty, otherwise false.
	*/
	public final boolean isEmpty()
	{
		// Each field is turned into an empty string when null and trimmed before comparing, so
		// null, empty and whitespace-only values all count as empty; for example, a homeNumber of
		// three spaces trims to nothing and leaves the set empty. A set holding only a pager
		// number still reports true.
		return StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(businessNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(callbackNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(homeNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(primaryNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(business2Number, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(mobileNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(radioNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(carNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(otherNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(assistantNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(home2Number, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(ttyTddNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(companyMainNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(telexNumber, StringHelper.EMPTY)), StringHelper.EMPTY)
			&& StringHelper.areEqual(StringHelper.trim(ObjectHelper.coalesce(isdnNumber, StringHelper.EMPTY)), StringHelper.EMPTY);
	}

	/**
	 * Instance initialisers run before any constructor body, so this value is in place even though
	 * the field is declared after the constructors.
	 */
	private String defaultNumber = StringDecoder.decode(new byte[] { });
	/** 
 Gets or sets the number returned as the home number when the set is empty. This setting is used only if UseAutocomplete is set to true.
 
	*/
	public final String getDefaultTelephoneNumber()
	{
		return defaultNumber;
	}
	/**
	 * Stored as given, including null; it is not length-checked, and getHomeTelephoneNumber
	 * returns it unchanged.
	 */
	public final void setDefaultTelephoneNumber(String value)
	{
		defaultNumber = value;
	}

	/**
	 * Starts true, so a fresh instance autocompletes unless a caller turns it off.
	 */
	private boolean useAutocomplete = true;
	/** 
 Indicates whether the home telephone number falls back to the default number when the set is empty.
	*/
	public final boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}
	public final void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}

	/**
	 * False after construction, since no constructor sets it, so the home default cannot apply
	 * until setChanged(true) is called.
	 */
	private boolean changed;
	final boolean isChanged()
	{
		return changed;
	}
	/**
	 * The only place in this class that changes the flag; setting it to true enables the home
	 * default described in getHomeTelephoneNumber.
	 */
	final void setChanged(boolean value)
	{
		changed = value;
	}

	/** 
 Primary callback telephone number.
 
 	*/
	public final String getCallbackTelephoneNumber()
	{
		return callbackNumber;
	}
	/**
	 * Every setter except the pager one validates before storing, so a rejected value throws and
	 * leaves the old number in place.
	 */
	public final void setCallbackTelephoneNumber(String value)
	{
		checkLength(value);
		callbackNumber = value;
	}

	/** 
 Primary business telephone number.
 
 	*/
	public final String getBusinessTelephoneNumber()
	{
		return businessNumber;
	}
	public final void setBusinessTelephoneNumber(String value)
	{
		checkLength(value);
		businessNumber = value;
	}

	/** 
 Primary home telephone number.
 
 	*/
	public final String getHomeTelephoneNumber()
	{
		// The default is returned only when all three conditions hold. For example, with changed
		// set to true, useAutocomplete left true and every counted number blank, the default is
		// returned even if homeNumber holds whitespace. Once any counted number is non-blank, the
		// stored homeNumber is returned, and it may be null.
		if (isEmpty() && getUseAutocomplete() && isChanged())
			return getDefaultTelephoneNumber();
		else
			return homeNumber;
	}
	public final void setHomeTelephoneNumber(String value)
	{
		checkLength(value);
		homeNumber = value;
	}

	/** 
 Primary telephone number.
 
 	*/
	public final String getPrimaryTelephoneNumber()
	{
		return primaryNumber;
	}
	public final void setPrimaryTelephoneNumber(String value)
	{
		checkLength(value);
		primaryNumber = value;
	}

	/** 
 Secondary business telephone number.
 
 	*/
	public final String getBusiness2TelephoneNumber()
	{
		return business2Number;
	}
	public final void setBusiness2TelephoneNumber(String value)
	{
		checkLength(value);
		business2Number = value;
	}

	/** 
 Mobile telephone number.
 
 	*/
	public final String getMobileTelephoneNumber()
	{
		return mobileNumber;
	}
	public final void setMobileTelephoneNumber(String value)
	{
		checkLength(value);
		mobileNumber = value;
	}

	/** 
 Radio telephone number.
 
 	*/
	public final String getRadioTelephoneNumber()
	{
		return radioNumber;
	}
	public final void setRadioTelephoneNumber(String value)
	{
		checkLength(value);
		radioNumber = value;
	}

	/** 
 Car telephone number.
 
 	*/
	public final String getCarTelephoneNumber()
	{
		return carNumber;
	}
	public final void setCarTelephoneNumber(String value)
	{
		checkLength(value);
		carNumber = value;
	}

	/** 
 Other telephone number.
 
 	*/
	public final String getOtherTelephoneNumber()
	{
		return otherNumber;
	}
	public final void setOtherTelephoneNumber(String value)
	{
		checkLength(value);
		otherNumber = value;
	}

	/** 
 Assistant telephone number.
 
 	*/
	public final String getAssistantTelephoneNumber()
	{
		return assistantNumber;
	}
	public final void setAssistantTelephoneNumber(String value)
	{
		checkLength(value);
		assistantNumber = value;
	}

	/** 
 Secondary home telephone number.
 
 	*/
	public final String getHome2TelephoneNumber()
	{
		return home2Number;
	}
	public final void setHome2TelephoneNumber(String value)
	{
		checkLength(value);
		home2Number = value;
	}

	/** 
 Primary Telecommunications Device for the Deaf (TDD) telephone number.
 
 	*/
	public final String getTtyTddPhoneNumber()
	{
		return ttyTddNumber;
	}
	public final void setTtyTddPhoneNumber(String value)
	{
		checkLength(value);
		ttyTddNumber = value;
	}

	/** 
 Company's main telephone number.
 
 	*/
	public final String getCompanyMainTelephoneNumber()
	{
		return companyMainNumber;
	}
	public final void setCompanyMainTelephoneNumber(String value)
	{
		checkLength(value);
		companyMainNumber = value;
	}

	/** 
 Primary telex number.
 
 	*/
	public final String getTelexNumber()
	{
		return telexNumber;
	}
	public final void setTelexNumber(String value)
	{
		checkLength(value);
		telexNumber = value;
	}

	/** 
 ISDN (Integrated Services Digital Network) number.
 
 	*/
	public final String getIsdnNumber()
	{
		return isdnNumber;
	}
	public final void setIsdnNumber(String value)
	{
		checkLength(value);
		isdnNumber = value;
	}

	/** 
 Pager telephone number.
 
	*/
	public final String getPagerTelephoneNumber()
	{
		return pagerNumber;
	}
	/**
	 * Stores without checkLength, so pager numbers of any length are accepted.
	 */
	public final void setPagerTelephoneNumber(String value)
	{
		pagerNumber = value;
	}

	// Adds one property to the list for every number that is set.
	final void writeTelephoneNumbers(VCardPropertyList properties)
	{
		// Uses the getter, so when the default applies, a home entry holding the default number is
		// written even though homeNumber is null.
		if (!StringHelper.isNullOrEmpty(getHomeTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getHomeTelephoneNumber());
			properties.addItem(telProperty);
		}
		// Numbers are appended in a fixed order: home, home2, business, business2, mobile, pager,
		// car, ISDN, primary, other, telex, callback, radio, company main, TTY/TDD, assistant.
		// Only null or empty values are skipped, so whitespace-only numbers are still written.
		if (!StringHelper.isNullOrEmpty(getHome2TelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getHome2TelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getBusinessTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getBusinessTelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getBusiness2TelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getBusiness2TelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getMobileTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getMobileTelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getPagerTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getPagerTelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getCarTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getCarTelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getIsdnNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getIsdnNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getPrimaryTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getPrimaryTelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getOtherTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getOtherTelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getTelexNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getTelexNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getCallbackTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getCallbackTelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getRadioTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getRadioTelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getCompanyMainTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getCompanyMainTelephoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getTtyTddPhoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getTtyTddPhoneNumber());
			properties.addItem(telProperty);
		}
		if (!StringHelper.isNullOrEmpty(getAssistantTelephoneNumber()))
		{
			VCardProperty telProperty = new VCardProperty();
			telProperty.setName(StringDecoder.decode(new byte[] { }));
			telProperty.setParameterList(StringDecoder.decode(new byte[] { }));
			telProperty.setValue(getAssistantTelephoneNumber());
			properties.addItem(telProperty);
		}
	}

	/**
	 * Writes the raw fields rather than the getters, so the home default number is never stored in
	 * the message. The tags keep the same id in the high word as the readers but use a low word of
	 * 0x001F, for example 0x3A08 << 16 | 0x001F = 0x3A08001F for business. Null fields are passed
	 * through as they are.
	 */
	final void writeProperties(MapiMessage msg)
	{
		MapiPropertyHelper.setBinaryProperty((0x3A08 << 16) | 0x001F, businessNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A02 << 16) | 0x001F, callbackNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A09 << 16) | 0x001F, homeNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A1A << 16) | 0x001F, primaryNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A1B << 16) | 0x001F, business2Number, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A1C << 16) | 0x001F, mobileNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A1D << 16) | 0x001F, radioNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A1E << 16) | 0x001F, carNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A1F << 16) | 0x001F, otherNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A2E << 16) | 0x001F, assistantNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A2F << 16) | 0x001F, home2Number, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A4B << 16) | 0x001F, ttyTddNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A57 << 16) | 0x001F, companyMainNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A2C << 16) | 0x001F, telexNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A2D << 16) | 0x001F, isdnNumber, msg);
		MapiPropertyHelper.setBinaryProperty((0x3A21 << 16) | 0x001F, pagerNumber, msg);
	}

	/**
	 * Null and empty values pass. Otherwise the length is measured after trimming: 255 digits pass
	 * and 256 throw ArgumentOutOfRangeException. A 260-character value with 10 leading spaces
	 * trims to 250 and passes, and the caller then stores the untrimmed 260 characters.
	 */
	private void checkLength(String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			if (StringHelper.trim(value).length() > 255)
			{
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }),
					StringDecoder.decode(new byte[] { }));
			}
		}
	}

	/**
	 * Eighteen type names whose positions, 0 to 17, are the case labels used by the vCard
	 * constructor, so reordering entries changes which field each type fills. Being static, it is
	 * built before any instance is constructed even though it is declared last.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapping phoneTypeIndex = new com.aspose.email.internal.collections.CategoryMapping(
		StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
}
