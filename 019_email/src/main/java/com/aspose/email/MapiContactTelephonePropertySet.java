/*
 * Holds a contact's sixteen telephone numbers and moves them between three forms: a MAPI property
 * collection, a set of vCard properties and a bound MAPI message. Each number is kept in a private
 * field, and its getter and setter pass that field, together with a MAPI property tag, to the
 * inherited getStringProperty and setStringProperty helpers. Every number setter first rejects
 * values longer than 255 characters once trimmed. The vCard constructor maps type parameters to
 * numbers through the phoneTypeLookup index, and writeTelephoneItems builds vCard items from the
 * numbers. bindMessage attaches a message and copies each field into it as a Unicode string
 * property.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
Represents the property set of Mapi contact phone numbers.
*/
public final class MapiContactTelephonePropertySet extends MapiContactPropertySet
{
	/**
	 * Backing values for the sixteen numbers. Each getter passes its field to getStringProperty as
	 * a fallback, each setter reloads its field from the array it handed to setStringProperty, and
	 * saveProperties copies the fields into a message. Fields not set by a constructor or setter
	 * stay null.
	 */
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
	/**
	 * Starts false and is changed only through the package-private setUseDefaultNumber, so the
	 * home-number fallback in getHomeTelephoneNumber is off unless code in this package enables
	 * it.
	 */
	private boolean useDefaultNumber;

	/**
	 * The second of the three conditions getHomeTelephoneNumber checks before returning the
	 * default number. Only this one starts true.
	 */
	private boolean useAutocomplete = true;
	/**
	 * Returned by getHomeTelephoneNumber in place of the stored home number when the fallback
	 * applies. It is never checked against the 255-character limit.
	 */
	private String defaultTelephoneNumber = XorStringDecoder.decode(new byte[]{});
	/** 
	 Initializes a new instance.
	 
	 @param message The mapi message.
	*/
	MapiContactTelephonePropertySet(MapiMessageItemBase message)
	{
		// Rejects a null message before it is stored in the inherited message field, so later
		// property reads and writes through that field have a target.
		Guard.requireNonNull(message, XorStringDecoder.decode(new byte[]{}));
		this.message = message;
	}

	/**
	 * Leaves the message unset and every number null until setters are called or bindMessage
	 * attaches a message.
	 */
	public MapiContactTelephonePropertySet()
	{
	}

	/** 
	 Initializes a new instance.
	 
	 @param primaryTelephoneNumber Specifies the value for the primary telephone number.
	*/
	public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
	{
		// Goes through the setter, so a primary number longer than 255 trimmed characters throws
		// here. At this point no message has been bound.
		setPrimaryTelephoneNumber(primaryTelephoneNumber);
	}

	/**
	 * Copies numbers from a MAPI property collection, reading only the 8-bit string tags (low 16
	 * bits 0x001E). Each value is assigned straight to its field, so it bypasses
	 * validateNumberLength and setStringProperty. Numbers whose tag is absent stay null. No
	 * message is bound.
	 */
	public MapiContactTelephonePropertySet(MapiPropertyCollection propertyList)
	{
		// Each tag is tested with containsKey before get_Item, so a missing property leaves the
		// field null instead of being fetched.
		if (propertyList.containsKey(0x3A08001EL))
			this.businessTelephoneNumber = propertyList.get_Item(0x3A08001EL).toString();
		if (propertyList.containsKey(0x3A02001EL))
			this.callbackTelephoneNumber = propertyList.get_Item(0x3A02001EL).toString();
		if (propertyList.containsKey(0x3A09001EL))
			this.homeTelephoneNumber = propertyList.get_Item(0x3A09001EL).toString();
		if (propertyList.containsKey(0x3A1A001EL))
			this.primaryTelephoneNumber = propertyList.get_Item(0x3A1A001EL).toString();
		if (propertyList.containsKey(0x3A1B001EL))
			this.business2TelephoneNumber = propertyList.get_Item(0x3A1B001EL).toString();
		if (propertyList.containsKey(0x3A1C001EL))
			this.mobileTelephoneNumber = propertyList.get_Item(0x3A1C001EL).toString();
		if (propertyList.containsKey(0x3A1D001EL))
			this.radioTelephoneNumber = propertyList.get_Item(0x3A1D001EL).toString();
		if (propertyList.containsKey(0x3A1E001EL))
			this.carTelephoneNumber = propertyList.get_Item(0x3A1E001EL).toString();
		if (propertyList.containsKey(0x3A1F001EL))
			this.otherTelephoneNumber = propertyList.get_Item(0x3A1F001EL).toString();
		if (propertyList.containsKey(0x3A2E001EL))
			this.assistantTelephoneNumber = propertyList.get_Item(0x3A2E001EL).toString();
		if (propertyList.containsKey(0x3A2F001EL))
			this.home2TelephoneNumber = propertyList.get_Item(0x3A2F001EL).toString();
		if (propertyList.containsKey(0x3A4B001EL))
			this.ttyTddPhoneNumber = propertyList.get_Item(0x3A4B001EL).toString();
		if (propertyList.containsKey(0x3A57001EL))
			this.companyMainTelephoneNumber = propertyList.get_Item(0x3A57001EL).toString();
		if (propertyList.containsKey(0x3A2C001EL))
			this.telexNumber = propertyList.get_Item(0x3A2C001EL).toString();
		if (propertyList.containsKey(0x3A2D001EL))
			this.isdnNumber = propertyList.get_Item(0x3A2D001EL).toString();
		if (propertyList.containsKey(0x3A21001EL))
			this.pagerTelephoneNumber = propertyList.get_Item(0x3A21001EL).toString();
	}

	/**
	 * Builds the numbers from vCard properties in three passes. Each pass can overwrite what an
	 * earlier pass set, so the last matching item wins. The exceptions are the business and home
	 * numbers, which spill into their second field.
	 */
	MapiContactTelephonePropertySet(VCardPropertyCollection properties)
	{
		// A null result means no items of that name exist, and the whole first pass is skipped.
		VCardProperty[] telItems = properties.getAllByName(XorStringDecoder.decode(new byte[]{}));
		if (telItems != null)
		{
			for (VCardProperty phoneItem : telItems)
			{
				List itemParams = VCardParameterParser.collectParameterValues(phoneItem);
				// Items whose parameter list contains this value are skipped entirely, and none of
				// their parameters are mapped.
				if (!itemParams.containsItem(XorStringDecoder.decode(new byte[]{})))
				{
					for (String param : (List<String>)itemParams)
					{
						// Parameters are lowercased before the lookup, so matching ignores the
						// case of the parameter in the card. A single item with several matching
						// parameters sets several numbers. For example, parameters at indexes 0
						// and 3 set both the business and the mobile number to the same value.
						switch(phoneTypeLookup.indexOf(StringHelper.toLower(param)))
						{
							// The first business item fills the business number, and any later one
							// goes to business number 2. A third business item therefore
							// overwrites the second.
							case 0:
								if (StringHelper.isNullOrEmpty(this.getBusinessTelephoneNumber()))
									this.setBusinessTelephoneNumber(phoneItem.getDecodedValue());
								else
									this.setBusiness2TelephoneNumber(phoneItem.getDecodedValue());
								break;
							// Same spill-over rule as the business case: the first home item fills
							// home, and later ones go to home number 2.
							case 1:
								if (StringHelper.isNullOrEmpty(this.getHomeTelephoneNumber()))
									this.setHomeTelephoneNumber(phoneItem.getDecodedValue());
								else
									this.setHome2TelephoneNumber(phoneItem.getDecodedValue());
								break;
							// Unlike the business and home cases, these single-slot numbers are
							// overwritten by each later matching item.
							case 2:
								this.setPrimaryTelephoneNumber(phoneItem.getDecodedValue());
								break;
							case 3:
								this.setMobileTelephoneNumber(phoneItem.getDecodedValue());
								break;
							case 4:
								this.setCarTelephoneNumber(phoneItem.getDecodedValue());
								break;
							case 5:
								this.setIsdnNumber(phoneItem.getDecodedValue());
								break;
							case 6:
								this.setPagerTelephoneNumber(phoneItem.getDecodedValue());
								break;
							case 7:
							// Five different type indexes all map to the one other-number slot, so
							// only the last of them is kept.
							case 8:
							case 9:
							case 10:
							case 11:
								this.setOtherTelephoneNumber(phoneItem.getDecodedValue());
								break;
							case 12:
								this.setAssistantTelephoneNumber(phoneItem.getDecodedValue());
								break;
							case 13:
								this.setRadioTelephoneNumber(phoneItem.getDecodedValue());
								break;
							// Parameters not found in the lookup, and indexes this switch does not
							// list, are ignored.
							default:
								break;
						}
					}
				}
			}
		}
		// The second pass reads items of another name and handles only lookup indexes 12 to 17. It
		// runs after the first pass, so it can replace the assistant and radio numbers set there.
		VCardProperty[] typeItems = properties.getAllByName(XorStringDecoder.decode(new byte[]{}));

		if (typeItems != null)
		{
			for (VCardProperty phoneItem : typeItems)
			{
				List itemParams = VCardParameterParser.collectParameterValues(phoneItem);

				for (String param : (List<String>)itemParams)
				{
					// Indexes below 12 fall to default here, so this pass never touches the
					// business, home, primary, mobile, car, ISDN, pager or other numbers.
					switch(phoneTypeLookup.indexOf(StringHelper.toLower(param)))
					{
						case 12:
							this.setAssistantTelephoneNumber(phoneItem.getDecodedValue());
							break;
						case 13:
							this.setRadioTelephoneNumber(phoneItem.getDecodedValue());
							break;
						case 14:
							this.setCallbackTelephoneNumber(phoneItem.getDecodedValue());
							break;
						case 15:
							this.setCompanyMainTelephoneNumber(phoneItem.getDecodedValue());
							break;
						case 16:
							this.setTtyTddPhoneNumber(phoneItem.getDecodedValue());
							break;
						case 17:
							this.setTelexNumber(phoneItem.getDecodedValue());
							break;
						default:
							break;
					}
				}
			}
		}
		// These four single-property checks run last, so when present they override the callback,
		// radio, telex and TTY/TDD numbers set by either loop.
		if (properties.containsName(XorStringDecoder.decode(new byte[]{})))
		{
			this.setCallbackTelephoneNumber(properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(XorStringDecoder.decode(new byte[]{})))
		{
			this.setRadioTelephoneNumber(properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(XorStringDecoder.decode(new byte[]{})))
		{
			this.setTelexNumber(properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.containsName(XorStringDecoder.decode(new byte[]{})))
		{
			this.setTtyTddPhoneNumber(properties.getByName(XorStringDecoder.decode(new byte[]{})).getDecodedValue());
		}

	}

	/** 
	 Indicates if contact's phone numbers are empty.
	*/
	public final boolean isEmpty()
	{
		// Every phone number must be null, empty or whitespace; the home number is read from the field directly.
		String businessPhone = getBusinessTelephoneNumber();
		// A null number is replaced by the empty string so the trim and compare below never see
		// null.
		if (businessPhone == null)
			businessPhone = StringHelper.Empty;
		String callbackPhone = getCallbackTelephoneNumber();
		if (callbackPhone == null)
			callbackPhone = StringHelper.Empty;
		// Reading the field rather than calling getHomeTelephoneNumber avoids unbounded recursion,
		// because that getter itself calls isEmpty.
		String homePhone = this.homeTelephoneNumber;
		if (homePhone == null)
			homePhone = StringHelper.Empty;
		String primaryPhone = getPrimaryTelephoneNumber();
		if (primaryPhone == null)
			primaryPhone = StringHelper.Empty;
		String business2Phone = getBusiness2TelephoneNumber();
		if (business2Phone == null)
			business2Phone = StringHelper.Empty;
		String mobilePhone = getMobileTelephoneNumber();
		if (mobilePhone == null)
			mobilePhone = StringHelper.Empty;
		String radioPhone = getRadioTelephoneNumber();
		if (radioPhone == null)
			radioPhone = StringHelper.Empty;
		String carPhone = getCarTelephoneNumber();
		if (carPhone == null)
			carPhone = StringHelper.Empty;
		String otherPhone = getOtherTelephoneNumber();
		if (otherPhone == null)
			otherPhone = StringHelper.Empty;
		String assistantPhone = getAssistantTelephoneNumber();
		if (assistantPhone == null)
			assistantPhone = StringHelper.Empty;
		String home2Phone = getHome2TelephoneNumber();
		if (home2Phone == null)
			home2Phone = StringHelper.Empty;
		String ttyTddPhone = getTtyTddPhoneNumber();
		if (ttyTddPhone == null)
			ttyTddPhone = StringHelper.Empty;
		String companyMainPhone = getCompanyMainTelephoneNumber();
		if (companyMainPhone == null)
			companyMainPhone = StringHelper.Empty;
		String telexNumber = getTelexNumber();
		if (telexNumber == null)
			telexNumber = StringHelper.Empty;
		String isdnPhone = getIsdnNumber();
		if (isdnPhone == null)
			isdnPhone = StringHelper.Empty;

		// Each value is trimmed before being compared, so whitespace counts as empty. For example,
		// a mobile number of three spaces trims to an empty string and still leaves the set
		// reported as empty.
		return StringHelper.equals(StringHelper.trim(businessPhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(callbackPhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(homePhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(primaryPhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(business2Phone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(mobilePhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(radioPhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(carPhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(otherPhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(assistantPhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(home2Phone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(ttyTddPhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(companyMainPhone), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(telexNumber), StringHelper.Empty)
			&& StringHelper.equals(StringHelper.trim(isdnPhone), StringHelper.Empty);
	}

	/** 
	 Gets or sets the default telephone number.
	*/
	public final String getDefaultTelephoneNumber()
	{
		return defaultTelephoneNumber;
	}

	/** 
	 Gets or sets the default telephone number.
	*/
	public final void setDefaultTelephoneNumber(String value)
	{
		// Stores the value as given, with no length check and no MAPI property behind it.
		defaultTelephoneNumber = value;
	}


	/** 
	 Gets or sets the value indicating whether the default telephone number is returned as the home number when all numbers are empty.
	 The default value is true.
	*/
	public final boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}

	/** 
	 Gets or sets the value indicating whether the default telephone number is returned as the home number when all numbers are empty.
	 The default value is true.
	*/
	public final void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}

	/** 
	 Indicates whether the default telephone number may stand in for the home telephone number.
	*/
	final boolean isUseDefaultNumber()
	{
		// Package-private, so only code in this package can turn the default-number fallback on.
		return useDefaultNumber;
	}

	final void setUseDefaultNumber(boolean value)
	{
		useDefaultNumber = value;
	}

	/** 
	 Specifies the telephone number in this contact to dial to leave a callback telephone number.
	*/
	public final String getCallbackTelephoneNumber()
	{
		// The tag's high 16 bits (0x3A02) identify the property, and the low 16 bits (0x001E)
		// select the 8-bit string type. Most getters use this type, while saveProperties writes
		// 0x001F Unicode tags.
		return getStringProperty(0x3A02001EL, callbackTelephoneNumber);
	}

	/** 
	 Specifies the telephone number in this contact to dial to leave a callback telephone number.
	*/
	public final void setCallbackTelephoneNumber(String value)
	{
		// The length check runs before anything is stored, so an oversized value leaves both the
		// field and any property unchanged.
		validateNumberLength(value);
		// The field is passed inside a one-element array because Java cannot pass a field by
		// reference. The next line reloads the field from that element, which the inherited helper
		// may have replaced. The same pattern is used by every number setter below.
		String arrPhones[] = new String[] { this.callbackTelephoneNumber };
		setStringProperty(0x3A02001EL, value, arrPhones);
		this.callbackTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the business telephone number, phone number field 1 in this contact.
	*/
	public final String getBusinessTelephoneNumber()
	{
		return getStringProperty(0x3A08001EL, businessTelephoneNumber);
	}

	/** 
	 Specifies the business telephone number, phone number field 1 in this contact.
	*/
	public final void setBusinessTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.businessTelephoneNumber };
		setStringProperty(0x3A08001EL, value, arrPhones);
		this.businessTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the contact's home telephone number in this contact, phone number field 1.
	*/
	public final String getHomeTelephoneNumber()
	{
		// The default number is returned only when all three conditions hold: isEmpty is true,
		// useAutocomplete is true and useDefaultNumber is true. Because useDefaultNumber starts
		// false, a fresh instance always takes the normal path.
		if (this.isEmpty() && getUseAutocomplete() && isUseDefaultNumber())
		{
			return getDefaultTelephoneNumber();
		}
		// When the fallback does not apply, this returns whatever the stored home number resolves
		// to, including null or an empty string.
		return getStringProperty(0x3A09001EL, homeTelephoneNumber);
	}

	/** 
	 Specifies the contact's home telephone number in this contact, phone number field 1.
	*/
	public final void setHomeTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.homeTelephoneNumber };
		setStringProperty(0x3A09001EL, value, arrPhones);
		this.homeTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the contact's primary telephone number in this contact.
	*/
	public final String getPrimaryTelephoneNumber()
	{
		return getStringProperty(0x3A1A001EL, primaryTelephoneNumber);
	}

	/** 
	 Specifies the contact's primary telephone number in this contact.
	*/
	public final void setPrimaryTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.primaryTelephoneNumber };
		setStringProperty(0x3A1A001EL, value, arrPhones);
		this.primaryTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the business telephone number in this contact, phone number field 2.
	*/
	public final String getBusiness2TelephoneNumber()
	{
		return getStringProperty(0x3A1B001EL, business2TelephoneNumber);
	}

	/** 
	 Specifies the business telephone number in this contact, phone number field 2.
	*/
	public final void setBusiness2TelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.business2TelephoneNumber };
		setStringProperty(0x3A1B001EL, value, arrPhones);
		this.business2TelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the contact's mobile telephone number in this contact.
	*/
	public final String getMobileTelephoneNumber()
	{
		return getStringProperty(0x3A1C001EL, mobileTelephoneNumber);
	}

	/** 
	 Specifies the contact's mobile telephone number in this contact.
	*/
	public final void setMobileTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.mobileTelephoneNumber };
		setStringProperty(0x3A1C001EL, value, arrPhones);
		this.mobileTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the radio telephone number for the current contact.
	*/
	public final String getRadioTelephoneNumber()
	{
		return getStringProperty(0x3A1D001EL, radioTelephoneNumber);
	}

	/** 
	 Specifies the radio telephone number for the current contact.
	*/
	public final void setRadioTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.radioTelephoneNumber };
		setStringProperty(0x3A1D001EL, value, arrPhones);
		this.radioTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the car telephone number in this contact.
	*/
	public final String getCarTelephoneNumber()
	{
		return getStringProperty(0x3A1E001EL, carTelephoneNumber);
	}

	/** 
	 Specifies the car telephone number in this contact.
	*/
	public final void setCarTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.carTelephoneNumber };
		setStringProperty(0x3A1E001EL, value, arrPhones);
		this.carTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies an additional phone number in this contact.
	*/
	public final String getOtherTelephoneNumber()
	{
		return getStringProperty(0x3A1F001EL, otherTelephoneNumber);
	}

	/** 
	 Specifies an additional phone number in this contact.
	*/
	public final void setOtherTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.otherTelephoneNumber };
		setStringProperty(0x3A1F001EL, value, arrPhones);
		this.otherTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the telephone number of the contact's assistant in this contact.
	*/
	public final String getAssistantTelephoneNumber()
	{
		return getStringProperty(0x3A2E001EL, assistantTelephoneNumber);
	}

	/** 
	 Specifies the telephone number of the contact's assistant in this contact.
	*/
	public final void setAssistantTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.assistantTelephoneNumber };
		setStringProperty(0x3A2E001EL, value, arrPhones);
		this.assistantTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the home telephone number in this contact, phone number field 2.
	*/
	public final String getHome2TelephoneNumber()
	{
		return getStringProperty(0x3A2F001EL, home2TelephoneNumber);
	}

	/** 
	 Specifies the home telephone number in this contact, phone number field 2.
	*/
	public final void setHome2TelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.home2TelephoneNumber };
		setStringProperty(0x3A2F001EL, value, arrPhones);
		this.home2TelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the text telephone number for the current contact.
	*/
	public final String getTtyTddPhoneNumber()
	{
		return getStringProperty(0x3A4B001EL, ttyTddPhoneNumber);
	}

	/** 
	 Specifies the text telephone number for the current contact.
	*/
	public final void setTtyTddPhoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.ttyTddPhoneNumber };
		setStringProperty(0x3A4B001EL, value, arrPhones);
		this.ttyTddPhoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the company's main telephone number in this contact.
	*/
	public final String getCompanyMainTelephoneNumber()
	{
		return getStringProperty(0x3A57001EL, companyMainTelephoneNumber);
	}

	/** 
	 Specifies the company's main telephone number in this contact.
	*/
	public final void setCompanyMainTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.companyMainTelephoneNumber };
		setStringProperty(0x3A57001EL, value, arrPhones);
		this.companyMainTelephoneNumber = arrPhones[0];
	}

	/** 
	 Specifies the telex number in this contact.
	*/
	public final String getTelexNumber()
	{
		// Uses the Unicode tag 0x3A2C001F, the same tag saveProperties writes for telex.
		return getStringProperty(0x3A2C001FL, telexNumber);
	}

	/** 
	 Specifies the telex number in this contact.
	*/
	public final void setTelexNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.telexNumber };
		setStringProperty(0x3A2C001FL, value, arrPhones);
		this.telexNumber = arrPhones[0];
	}

	/** 
	 Specifies the contact's ISDN number in this contact.
	*/
	public final String getIsdnNumber()
	{
		return getStringProperty(0x3A2D001EL, isdnNumber);
	}

	/** 
	 Specifies the contact's ISDN number in this contact.
	*/
	public final void setIsdnNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.isdnNumber };
		setStringProperty(0x3A2D001EL, value, arrPhones);
		this.isdnNumber = arrPhones[0];
	}

	/** 
	 Specifies the contact's pager telephone number in this contact.
	*/
	public final String getPagerTelephoneNumber()
	{
		return getStringProperty(0x3A21001EL, pagerTelephoneNumber);
	}

	/** 
	 Specifies the contact's pager telephone number in this contact.
	*/
	public final void setPagerTelephoneNumber(String value)
	{
		validateNumberLength(value);
		String arrPhones[] = new String[] { this.pagerTelephoneNumber };
		setStringProperty(0x3A21001EL, value, arrPhones);
		this.pagerTelephoneNumber = arrPhones[0];
	}

	/**
	 * Appends one vCard item to target for each number that is neither null nor empty. Items are
	 * added in a fixed order: home, home 2, business, business 2, mobile, pager, car, ISDN,
	 * primary, other, telex, callback, radio, company main, TTY/TDD and assistant. Existing items
	 * in target are left in place.
	 */
	final void writeTelephoneItems(VCardPropertyCollection target)
	{
		// The home number is read through its getter, so when the fallback conditions hold the
		// default number is written even though no home number is stored.
		if (!StringHelper.isNullOrEmpty(getHomeTelephoneNumber()))
		{
			VCardProperty homeTel = new VCardProperty();
			homeTel.setValue(XorStringDecoder.decode(new byte[]{}));
			homeTel.setParams(XorStringDecoder.decode(new byte[]{}));
			// The getter is called a second time here, which runs isEmpty again. It gives the same
			// result only if no number changes between the two calls.
			homeTel.setEncodedValue(getHomeTelephoneNumber());
			target.addItem(homeTel);
		}
		if (!StringHelper.isNullOrEmpty(getHome2TelephoneNumber()))
		{
			VCardProperty homeTel2 = new VCardProperty();
			homeTel2.setValue(XorStringDecoder.decode(new byte[]{}));
			homeTel2.setParams(XorStringDecoder.decode(new byte[]{}));
			homeTel2.setEncodedValue(getHome2TelephoneNumber());
			target.addItem(homeTel2);
		}
		if (!StringHelper.isNullOrEmpty(getBusinessTelephoneNumber()))
		{
			VCardProperty workTel = new VCardProperty();
			workTel.setValue(XorStringDecoder.decode(new byte[]{}));
			workTel.setParams(XorStringDecoder.decode(new byte[]{}));
			workTel.setEncodedValue(getBusinessTelephoneNumber());
			target.addItem(workTel);
		}
		if (!StringHelper.isNullOrEmpty(getBusiness2TelephoneNumber()))
		{
			VCardProperty workTel2 = new VCardProperty();
			workTel2.setValue(XorStringDecoder.decode(new byte[]{}));
			workTel2.setParams(XorStringDecoder.decode(new byte[]{}));
			workTel2.setEncodedValue(getBusiness2TelephoneNumber());
			target.addItem(workTel2);
		}
		if (!StringHelper.isNullOrEmpty(getMobileTelephoneNumber()))
		{
			VCardProperty cellTel = new VCardProperty();
			cellTel.setValue(XorStringDecoder.decode(new byte[]{}));
			cellTel.setParams(XorStringDecoder.decode(new byte[]{}));
			cellTel.setEncodedValue(getMobileTelephoneNumber());
			target.addItem(cellTel);
		}
		if (!StringHelper.isNullOrEmpty(getPagerTelephoneNumber()))
		{
			VCardProperty pagerTel = new VCardProperty();
			pagerTel.setValue(XorStringDecoder.decode(new byte[]{}));
			pagerTel.setParams(XorStringDecoder.decode(new byte[]{}));
			pagerTel.setEncodedValue(getPagerTelephoneNumber());
			target.addItem(pagerTel);
		}
		if (!StringHelper.isNullOrEmpty(getCarTelephoneNumber()))
		{
			VCardProperty carTel = new VCardProperty();
			carTel.setValue(XorStringDecoder.decode(new byte[]{}));
			carTel.setParams(XorStringDecoder.decode(new byte[]{}));
			carTel.setEncodedValue(getCarTelephoneNumber());
			target.addItem(carTel);
		}
		if (!StringHelper.isNullOrEmpty(getIsdnNumber()))
		{
			VCardProperty isdnTel = new VCardProperty();
			isdnTel.setValue(XorStringDecoder.decode(new byte[]{}));
			isdnTel.setParams(XorStringDecoder.decode(new byte[]{}));
			isdnTel.setEncodedValue(getIsdnNumber());
			target.addItem(isdnTel);
		}
		// Each item's name and parameter text come from fixed decoded strings, and only the
		// encoded value differs between numbers.
		if (!StringHelper.isNullOrEmpty(getPrimaryTelephoneNumber()))
		{
			VCardProperty prefTel = new VCardProperty();
			prefTel.setValue(XorStringDecoder.decode(new byte[]{}));
			prefTel.setParams(XorStringDecoder.decode(new byte[]{}));
			prefTel.setEncodedValue(getPrimaryTelephoneNumber());
			target.addItem(prefTel);
		}
		if (!StringHelper.isNullOrEmpty(getOtherTelephoneNumber()))
		{
			VCardProperty otherTel = new VCardProperty();
			otherTel.setValue(XorStringDecoder.decode(new byte[]{}));
			otherTel.setParams(XorStringDecoder.decode(new byte[]{}));
			otherTel.setEncodedValue(getOtherTelephoneNumber());
			target.addItem(otherTel);
		}
		if (!StringHelper.isNullOrEmpty(getTelexNumber()))
		{
			VCardProperty otherTel = new VCardProperty();
			otherTel.setValue(XorStringDecoder.decode(new byte[]{}));
			otherTel.setParams(XorStringDecoder.decode(new byte[]{}));
			otherTel.setEncodedValue(getTelexNumber());
			target.addItem(otherTel);
		}
		if (!StringHelper.isNullOrEmpty(getCallbackTelephoneNumber()))
		{
			VCardProperty otherTel = new VCardProperty();
			otherTel.setValue(XorStringDecoder.decode(new byte[]{}));
			otherTel.setParams(XorStringDecoder.decode(new byte[]{}));
			otherTel.setEncodedValue(getCallbackTelephoneNumber());
			target.addItem(otherTel);
		}
		if (!StringHelper.isNullOrEmpty(getRadioTelephoneNumber()))
		{
			VCardProperty otherTel = new VCardProperty();
			otherTel.setValue(XorStringDecoder.decode(new byte[]{}));
			otherTel.setParams(XorStringDecoder.decode(new byte[]{}));
			otherTel.setEncodedValue(getRadioTelephoneNumber());
			target.addItem(otherTel);
		}
		if (!StringHelper.isNullOrEmpty(getCompanyMainTelephoneNumber()))
		{
			VCardProperty otherTel = new VCardProperty();
			otherTel.setValue(XorStringDecoder.decode(new byte[]{}));
			otherTel.setParams(XorStringDecoder.decode(new byte[]{}));
			otherTel.setEncodedValue(getCompanyMainTelephoneNumber());
			target.addItem(otherTel);
		}
		if (!StringHelper.isNullOrEmpty(getTtyTddPhoneNumber()))
		{
			VCardProperty otherTel = new VCardProperty();
			otherTel.setValue(XorStringDecoder.decode(new byte[]{}));
			otherTel.setParams(XorStringDecoder.decode(new byte[]{}));
			otherTel.setEncodedValue(getTtyTddPhoneNumber());
			target.addItem(otherTel);
		}
		if (!StringHelper.isNullOrEmpty(getAssistantTelephoneNumber()))
		{
			VCardProperty otherTel = new VCardProperty();
			otherTel.setValue(XorStringDecoder.decode(new byte[]{}));
			otherTel.setParams(XorStringDecoder.decode(new byte[]{}));
			otherTel.setEncodedValue(getAssistantTelephoneNumber());
			target.addItem(otherTel);
		}
	}
	/**
	 * Attaches a message and pushes the current field values into it.
	 */
	@Override
	void bindMessage(MapiMessageItemBase message)
	{
		// The message must be stored before saveProperties runs, because saveProperties writes
		// through this.message.
		this.message = message;
		this.saveProperties();
	}

	/**
	 * Writes the fields rather than the getters, so the default home number is never copied into
	 * the message. Every number, including null ones, is handed to MapiPropertyHelper under its
	 * Unicode (0x001F) tag.
	 */
	private void saveProperties()
	{

		MapiPropertyHelper.setStringProperty(0x3A08001FL, this.businessTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A02001FL, this.callbackTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A09001FL, this.homeTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A1A001FL, this.primaryTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A1B001FL, this.business2TelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A1C001FL, this.mobileTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A1D001FL, this.radioTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A1E001FL, this.carTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A1F001FL, this.otherTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A2E001FL, this.assistantTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A2F001FL, this.home2TelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A4B001FL, this.ttyTddPhoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A57001FL, this.companyMainTelephoneNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A2C001FL, this.telexNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A2D001FL, this.isdnNumber, this.message);
		MapiPropertyHelper.setStringProperty(0x3A21001FL, this.pagerTelephoneNumber, this.message);
	}
	/**
	 * Null and empty values pass without a check. Otherwise only the trimmed length is limited,
	 * while the untrimmed value is what gets stored.
	 */
	private void validateNumberLength(String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			String numberString = StringHelper.trim(value);
			// For example, 250 digits with ten surrounding spaces trims to 250 characters and
			// passes. A value of 256 characters after trimming throws, and 255 is still accepted.
			if (numberString.length() > 255)
				throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * An ordered list of eighteen type names whose positions 0 to 17 are the case labels used by
	 * the vCard constructor's two switches. Reordering or inserting entries would change which
	 * number each vCard type fills.
	 */
	private final static ContactSchema phoneTypeLookup = new ContactSchema(XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}));

}
