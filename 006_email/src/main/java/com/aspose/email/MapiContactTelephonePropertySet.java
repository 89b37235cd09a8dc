/*
 * Holds a contact's telephone numbers as separate string fields and moves them between a MAPI
 * property collection or message, a list of vCard properties, and back out as vCard entries or
 * message properties. Numbers come in through one of the constructors, can be changed through the
 * public setters, and leave through writeEntries or writeProperties. Most setters first pass the
 * value to validateLength, so a value longer than 255 characters after trimming is rejected. The
 * home number getter also depends on shared state: the two autocomplete flags and the default
 * number. It can return the default instead of the stored field when isEmpty reports no numbers.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.ObjectExtensions;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Every number field is a plain string reference that starts null, so callers and both writers
 * must treat null as an absent number.
 */
public final class MapiContactTelephonePropertySet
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

	/**
	 * Changed only through setAutoCompleteApplied; together with useAutocomplete it decides
	 * whether getHomeTelephoneNumber may fall back to defaultTelephoneNumber.
	 */
	private boolean autoCompleteApplied;

	/**
	 * Starts true, so unless a caller turns it off, the home fallback depends only on
	 * autoCompleteApplied and isEmpty.
	 */
	private boolean useAutocomplete = true;
	/**
	 * Returned by getHomeTelephoneNumber when the fallback applies; its setter stores any value,
	 * null included, with no length check.
	 */
	private String defaultTelephoneNumber = StringDecoder.decode(new byte[]{});

	// Maps vCard type parameters to the indexes used by the switches in the vCard constructor.
	private static final StringSwitchMap TYPE_SWITCH_MAP = new StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	/**
	 * Reports whether the checked numbers are all blank: each field is coalesced to the empty
	 * string when null and then trimmed, so a field holding only spaces counts as empty.
	 */
	public final boolean isEmpty()
	{
		// The && chain stops at the first non-blank field; for example, with home set to three
		// spaces and the others null the method returns true, but setting mobile to 1 makes it
		// return false.
		if (StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(businessTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(callbackTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(homeTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(primaryTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(business2TelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(mobileTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(radioTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(carTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(otherTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(assistantTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(home2TelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(ttyTddPhoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(companyMainTelephoneNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(telexNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY)
				&& StringExtensions.equals(StringExtensions.trim((String) ObjectExtensions.coalesce(isdnNumber, StringExtensions.EMPTY)), StringExtensions.EMPTY))
			return true;
		return false;
	}

	public final String getDefaultTelephoneNumber()
	{
		return defaultTelephoneNumber;
	}

	public final void setDefaultTelephoneNumber(String value)
	{
		defaultTelephoneNumber = value;
	}

	public final boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}

	public final void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}

	final boolean getAutoCompleteApplied()
	{
		return autoCompleteApplied;
	}

	/**
	 * Package-level switch that, once true, lets getHomeTelephoneNumber return the default number
	 * while isEmpty holds and useAutocomplete is on.
	 */
	final void setAutoCompleteApplied(boolean value)
	{
		autoCompleteApplied = value;
	}


	public final String getCallbackTelephoneNumber()
	{
		return callbackTelephoneNumber;
	}
	public final void setCallbackTelephoneNumber(String value)
	{
		// The check runs before the assignment, so a call that throws leaves the previous number
		// in place.
		validateLength(value);
		callbackTelephoneNumber = value;
	}

	public final String getBusinessTelephoneNumber()
	{
		return businessTelephoneNumber;
	}
	public final void setBusinessTelephoneNumber(String value)
	{
		validateLength(value);
		businessTelephoneNumber = value;
	}

	public final String getHomeTelephoneNumber()
	{
		// isEmpty also looks at homeTelephoneNumber, so the default is returned only while the
		// home field itself is blank; for example, with every number null, both flags true and the
		// default set to X, this returns X, and setting home to 1 makes it return 1.
		if (isEmpty() && getUseAutocomplete() && getAutoCompleteApplied())
		{
			return getDefaultTelephoneNumber();
		}
		return homeTelephoneNumber;
	}
	/**
	 * Storing a value made only of spaces keeps isEmpty true, so the getter may still hand back
	 * the default number instead of these spaces.
	 */
	public final void setHomeTelephoneNumber(String value)
	{
		validateLength(value);
		homeTelephoneNumber = value;
	}

	public final String getPrimaryTelephoneNumber()
	{
		return primaryTelephoneNumber;
	}
	public final void setPrimaryTelephoneNumber(String value)
	{
		validateLength(value);
		primaryTelephoneNumber = value;
	}

	public final String getBusiness2TelephoneNumber()
	{
		return business2TelephoneNumber;
	}
	public final void setBusiness2TelephoneNumber(String value)
	{
		validateLength(value);
		business2TelephoneNumber = value;
	}

	public final String getMobileTelephoneNumber()
	{
		return mobileTelephoneNumber;
	}
	public final void setMobileTelephoneNumber(String value)
	{
		validateLength(value);
		mobileTelephoneNumber = value;
	}

	public final String getRadioTelephoneNumber()
	{
		return radioTelephoneNumber;
	}
	public final void setRadioTelephoneNumber(String value)
	{
		validateLength(value);
		radioTelephoneNumber = value;
	}

	public final String getCarTelephoneNumber()
	{
		return carTelephoneNumber;
	}
	public final void setCarTelephoneNumber(String value)
	{
		validateLength(value);
		carTelephoneNumber = value;
	}

	public final String getOtherTelephoneNumber()
	{
		return otherTelephoneNumber;
	}
	public final void setOtherTelephoneNumber(String value)
	{
		validateLength(value);
		otherTelephoneNumber = value;
	}

	public final String getAssistantTelephoneNumber()
	{
		return assistantTelephoneNumber;
	}
	public final void setAssistantTelephoneNumber(String value)
	{
		validateLength(value);
		assistantTelephoneNumber = value;
	}

	public final String getHome2TelephoneNumber()
	{
		return home2TelephoneNumber;
	}
	public final void setHome2TelephoneNumber(String value)
	{
		validateLength(value);
		home2TelephoneNumber = value;
	}

	public final String getTtyTddPhoneNumber()
	{
		return ttyTddPhoneNumber;
	}
	public final void setTtyTddPhoneNumber(String value)
	{
		validateLength(value);
		ttyTddPhoneNumber = value;
	}

	public final String getCompanyMainTelephoneNumber()
	{
		return companyMainTelephoneNumber;
	}
	public final void setCompanyMainTelephoneNumber(String value)
	{
		validateLength(value);
		companyMainTelephoneNumber = value;
	}

	public final String getTelexNumber()
	{
		return telexNumber;
	}
	public final void setTelexNumber(String value)
	{
		validateLength(value);
		telexNumber = value;
	}

	public final String getIsdnNumber()
	{
		return isdnNumber;
	}
	public final void setIsdnNumber(String value)
	{
		validateLength(value);
		isdnNumber = value;
	}

	public final String getPagerTelephoneNumber()
	{
		return pagerTelephoneNumber;
	}
	public final void setPagerTelephoneNumber(String value)
	{
		pagerTelephoneNumber = value;
	}

	/**
	 * Leaves every number null and the flags at their initial values.
	 */
	public MapiContactTelephonePropertySet()
	{
	}

	/**
	 * Copies each number whose key is present, taking the item's toString form; absent keys leave
	 * the field null. Fields are assigned directly, so validateLength does not run here.
	 */
	public MapiContactTelephonePropertySet(MapiPropertyCollection properties)
	{
		// Keys read here end in 001E, while writeProperties writes keys with the same upper half
		// ending in 001F, so writing back out uses different keys from those read.
		if (properties.containsKey(0x3A08001EL))
		{
			businessTelephoneNumber = properties.get_Item(0x3A08001EL).toString();
		}
		if (properties.containsKey(0x3A02001EL))
		{
			callbackTelephoneNumber = properties.get_Item(0x3A02001EL).toString();
		}
		if (properties.containsKey(0x3A09001EL))
		{
			homeTelephoneNumber = properties.get_Item(0x3A09001EL).toString();
		}
		if (properties.containsKey(0x3A1A001EL))
		{
			primaryTelephoneNumber = properties.get_Item(0x3A1A001EL).toString();
		}
		if (properties.containsKey(0x3A1B001EL))
		{
			business2TelephoneNumber = properties.get_Item(0x3A1B001EL).toString();
		}
		if (properties.containsKey(0x3A1C001EL))
		{
			mobileTelephoneNumber = properties.get_Item(0x3A1C001EL).toString();
		}
		if (properties.containsKey(0x3A1D001EL))
		{
			radioTelephoneNumber = properties.get_Item(0x3A1D001EL).toString();
		}
		if (properties.containsKey(0x3A1E001EL))
		{
			carTelephoneNumber = properties.get_Item(0x3A1E001EL).toString();
		}
		if (properties.containsKey(0x3A1F001EL))
		{
			otherTelephoneNumber = properties.get_Item(0x3A1F001EL).toString();
		}
		if (properties.containsKey(0x3A2E001EL))
		{
			assistantTelephoneNumber = properties.get_Item(0x3A2E001EL).toString();
		}
		if (properties.containsKey(0x3A2F001EL))
		{
			home2TelephoneNumber = properties.get_Item(0x3A2F001EL).toString();
		}
		if (properties.containsKey(0x3A4B001EL))
		{
			ttyTddPhoneNumber = properties.get_Item(0x3A4B001EL).toString();
		}
		if (properties.containsKey(0x3A57001EL))
		{
			companyMainTelephoneNumber = properties.get_Item(0x3A57001EL).toString();
		}
		if (properties.containsKey(0x3A2C001EL))
		{
			telexNumber = properties.get_Item(0x3A2C001EL).toString();
		}
		if (properties.containsKey(0x3A2D001EL))
		{
			isdnNumber = properties.get_Item(0x3A2D001EL).toString();
		}
		if (properties.containsKey(0x3A21001EL))
		{
			pagerTelephoneNumber = properties.get_Item(0x3A21001EL).toString();
		}
	}

	/**
	 * Sets only the primary number, without a length check, and leaves the rest null.
	 */
	public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
	{
		this.primaryTelephoneNumber = primaryTelephoneNumber;
	}

	/**
	 * Requires a non-null message, then reads the same sixteen keys as the collection constructor,
	 * assigning each result directly without validateLength.
	 */
	MapiContactTelephonePropertySet(MapiMessage message)
	{
		ArgumentGuard.checkNotNull(message, StringDecoder.decode(new byte[]{}));

		// Each call replaces its field with whatever tryGetPropertyString yields, also for a key
		// the message lacks.
		businessTelephoneNumber = message.tryGetPropertyString(0x3A08001EL);
		callbackTelephoneNumber = message.tryGetPropertyString(0x3A02001EL);
		homeTelephoneNumber = message.tryGetPropertyString(0x3A09001EL);
		primaryTelephoneNumber = message.tryGetPropertyString(0x3A1A001EL);
		business2TelephoneNumber = message.tryGetPropertyString(0x3A1B001EL);
		mobileTelephoneNumber = message.tryGetPropertyString(0x3A1C001EL);
		radioTelephoneNumber = message.tryGetPropertyString(0x3A1D001EL);
		carTelephoneNumber = message.tryGetPropertyString(0x3A1E001EL);
		otherTelephoneNumber = message.tryGetPropertyString(0x3A1F001EL);
		assistantTelephoneNumber = message.tryGetPropertyString(0x3A2E001EL);
		home2TelephoneNumber = message.tryGetPropertyString(0x3A2F001EL);
		ttyTddPhoneNumber = message.tryGetPropertyString(0x3A4B001EL);
		companyMainTelephoneNumber = message.tryGetPropertyString(0x3A57001EL);
		telexNumber = message.tryGetPropertyString(0x3A2C001EL);
		isdnNumber = message.tryGetPropertyString(0x3A2D001EL);
		pagerTelephoneNumber = message.tryGetPropertyString(0x3A21001EL);
	}

	/**
	 * Fills fields from vCard properties in three passes whose order matters. First come typed
	 * properties of one name, then typed properties of a second name, then four single named
	 * properties. Each later pass overwrites what an earlier one set for the same field.
	 */
	MapiContactTelephonePropertySet(VCardPropertyList list)
	{
		// getAllByName may return null, which the check below treats as no properties of that
		// name.
		VCardProperty[] telProperties = (list.getAllByName(StringDecoder.decode(new byte[]{})));
		if (telProperties != null)
		{
			// These assignments go through the setters, so a decoded value over 255 characters
			// after trimming throws ArgumentOutOfRangeException and aborts construction.
			for (VCardProperty telProp : telProperties)
			{
				// The property's type parameters are parsed into a list; a property whose list
				// holds the excluded value is skipped as a whole.
				List<String> parameterList = VCardCategoryParser.parseCategories(telProp);
				if (!parameterList.containsItem(StringDecoder.decode(new byte[]{})))
				{
					for (String parameter : parameterList)
					{
						// Each parameter is lowercased before the lookup, and an index with no
						// case leaves the fields alone. A property with several matching
						// parameters sets several fields to the same value; for example,
						// parameters mapping to 2 and 3 set both primary and mobile.
						switch (TYPE_SWITCH_MAP.indexOf(StringExtensions.toLower(parameter)))
						{
							case 0:
								// The first property mapped to index 0 fills the business number
								// and later ones fill business2. With values A, B, C in that order
								// the result is business A and business2 C, because C overwrites
								// B.
								if (StringExtensions.isNullOrEmpty(getBusinessTelephoneNumber()))
								{
									setBusinessTelephoneNumber(telProp.getDecodedValue());
								}
								else
								{
									setBusiness2TelephoneNumber(telProp.getDecodedValue());
								}
								break;
							case 1:
								// Same two-slot rule as index 0, but the check goes through
								// getHomeTelephoneNumber, which on a new instance returns the
								// field because autoCompleteApplied starts false.
								if (StringExtensions.isNullOrEmpty(getHomeTelephoneNumber()))
								{
									setHomeTelephoneNumber(telProp.getDecodedValue());
								}
								else
								{
									setHome2TelephoneNumber(telProp.getDecodedValue());
								}
								break;
							case 2:
								setPrimaryTelephoneNumber(telProp.getDecodedValue());
								break;
							case 3:
								setMobileTelephoneNumber(telProp.getDecodedValue());
								break;
							case 4:
								setCarTelephoneNumber(telProp.getDecodedValue());
								break;
							case 5:
								setIsdnNumber(telProp.getDecodedValue());
								break;
							case 6:
								setPagerTelephoneNumber(telProp.getDecodedValue());
								break;
							// Five indexes share the other number, so when several such properties
							// appear the last one processed wins.
							case 7:
							case 8:
							case 9:
							case 10:
							case 11:
								setOtherTelephoneNumber(telProp.getDecodedValue());
								break;
							case 12:
								setAssistantTelephoneNumber(telProp.getDecodedValue());
								break;
							case 13:
								setRadioTelephoneNumber(telProp.getDecodedValue());
								break;
						}
					}
				}
			}
		}
		// Second pass over properties of another name, with no exclusion check and only indexes 12
		// to 17 handled. Because it runs after the first pass, assistant and radio values set
		// there are replaced.
		VCardProperty[] labelProperties = (list.getAllByName(StringDecoder.decode(new byte[]{})));
		if (labelProperties != null)
		{
			for (VCardProperty labelProp : labelProperties)
			{
				List<String> parameters = VCardCategoryParser.parseCategories(labelProp);
				for (String parameter : parameters)
				{
					switch (TYPE_SWITCH_MAP.indexOf(StringExtensions.toLower(parameter)))
					{
						case 12:
							setAssistantTelephoneNumber(labelProp.getDecodedValue());
							break;
						case 13:
							setRadioTelephoneNumber(labelProp.getDecodedValue());
							break;
						case 14:
							setCallbackTelephoneNumber(labelProp.getDecodedValue());
							break;
						case 15:
							setCompanyMainTelephoneNumber(labelProp.getDecodedValue());
							break;
						case 16:
							setTtyTddPhoneNumber(labelProp.getDecodedValue());
							break;
						case 17:
							setTelexNumber(labelProp.getDecodedValue());
							break;
					}
				}
			}
		}
		// These single lookups run last, so a property found here overrides callback, radio, telex
		// or TTY values from both loops; getByName supplies one property per name.
		if (list.containsName(StringDecoder.decode(new byte[]{})))
		{
			setCallbackTelephoneNumber(list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (list.containsName(StringDecoder.decode(new byte[]{})))
		{
			setRadioTelephoneNumber(list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (list.containsName(StringDecoder.decode(new byte[]{})))
		{
			setTelexNumber(list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (list.containsName(StringDecoder.decode(new byte[]{})))
		{
			setTtyTddPhoneNumber(list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
	}

	/**
	 * Appends one vCard property per non-empty number, each with a fixed name and group, in a
	 * fixed order from home to assistant. The list is not cleared, so calling this twice adds each
	 * entry twice.
	 */
	final void writeEntries(VCardPropertyList list)
	{
		// Uses the getter, so when the autocomplete fallback applies, the default number is
		// written even though the home field is blank.
		if (!StringExtensions.isNullOrEmpty(getHomeTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getHomeTelephoneNumber());
			list.addItem(prop);
		}
		// The second home slot follows the first, matching how the vCard constructor fills home
		// before home2.
		if (!StringExtensions.isNullOrEmpty(getHome2TelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getHome2TelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getBusinessTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getBusinessTelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getBusiness2TelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getBusiness2TelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getMobileTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getMobileTelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getPagerTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getPagerTelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getCarTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getCarTelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getIsdnNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getIsdnNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getPrimaryTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getPrimaryTelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getOtherTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getOtherTelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getTelexNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getTelexNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getCallbackTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getCallbackTelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getRadioTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getRadioTelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getCompanyMainTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getCompanyMainTelephoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getTtyTddPhoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getTtyTddPhoneNumber());
			list.addItem(prop);
		}
		if (!StringExtensions.isNullOrEmpty(getAssistantTelephoneNumber()))
		{
			VCardProperty prop = new VCardProperty();
			prop.setName(StringDecoder.decode(new byte[]{}));
			prop.setGroup(StringDecoder.decode(new byte[]{}));
			prop.setDecodedValue(getAssistantTelephoneNumber());
			list.addItem(prop);
		}
	}

	/**
	 * Writes each number field to the message through MapiPropertyWriter, reading fields rather
	 * than getters, so the home fallback of getHomeTelephoneNumber never reaches the message.
	 */
	final void writeProperties(MapiMessage message)
	{
		// Numbers never set are passed as null; how null is stored is left to MapiPropertyWriter.
		MapiPropertyWriter.setStringProperty(0x3A08001FL, businessTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A02001FL, callbackTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A09001FL, homeTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A1A001FL, primaryTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A1B001FL, business2TelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A1C001FL, mobileTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A1D001FL, radioTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A1E001FL, carTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A1F001FL, otherTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A2E001FL, assistantTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A2F001FL, home2TelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A4B001FL, ttyTddPhoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A57001FL, companyMainTelephoneNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A2C001FL, telexNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A2D001FL, isdnNumber, message);
		MapiPropertyWriter.setStringProperty(0x3A21001FL, pagerTelephoneNumber, message);
	}

	/**
	 * Accepts null and empty values unchecked; otherwise trims the value and throws
	 * ArgumentOutOfRangeException when more than 255 characters remain.
	 */
	private void validateLength(String value)
	{
		if (!StringExtensions.isNullOrEmpty(value))
		{
			// Length is measured after trimming, so 250 characters padded with ten spaces pass,
			// while 256 non-space characters throw.
			if (StringExtensions.trim(value).length() > 255)
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
	}
}
