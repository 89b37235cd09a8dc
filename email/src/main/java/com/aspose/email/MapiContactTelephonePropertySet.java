package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Stores set of telephone information specific to MAPI Contact.
*/
public final class MapiContactTelephonePropertySet
{
	/**
	 * Collection of specialized telephone subproperty names.
	 */
	private static final StringIndexMap typeNames = new StringIndexMap(
		"WORK",
		"HOME",
		"PREF",
		"CELL",
		"CAR",
		"ISDN",
		"PAGER",
		"MSG",
		"VOICE",
		"VIDEO",
		"BBC",
		"MODEM",
		"ASSISTANT",
		"RADIO",
		"CALLBACK",
		"COMPANY",
		"TTY/TDD",
		"TELEX");

	/**
	 * Specifies if fallback to default value is enabled.
	 */
	private boolean fallbackEnabled = false;

	/**
	 * Use autocomplete value.
	 */
	private boolean useAutocomplete = true;
	
	/**
	 * Specifies value of fallback contact telephone number if this number is not specified.
	 */
	private String defaultTelephoneNumber = "N/A";

	/**
	 * Contact's pager telephone number. 
	 */
	private String pagerTelephoneNumber;

	/**
	 * Contact's business telephone number. 
	 */
	private String businessTelephoneNumber;
	
	/**
	 * Contact's callback telephone number.
	 */
	private String callbackTelephoneNumber;
	
	/**
	 * Contact's home telephone number.
	 */
	private String homeTelephoneNumber;
	
	/**
	 * Contact's primary telephone number.
	 */
	private String primaryTelephoneNumber;
	
	/**
	 * Contact's business 2 telephone number.
	 */
	private String business2TelephoneNumber;
	
	/**
	 * Contact's mobile telephone number.
	 */
	private String mobileTelephoneNumber;
	
	/**
	 * Contact's radio telephone number.
	 */
	private String radioTelephoneNumber;
	
	/**
	 * Contact's car telephone number.
	 */
	private String carTelephoneNumber;
	
	/**
	 * Contact's other telephone number.
	 */
	private String otherTelephoneNumber;
	
	/**
	 * Contact's assistant telephone number.
	 */
	private String assistantTelephoneNumber;
	
	/**
	 * Contact's home 2 telephone number.
	 */
	private String home2TelephoneNumber;
	
	/**
	 * Contact's tty tdd phone number.
	 */
	private String ttyTddPhoneNumber;
	
	/**
	 * Contact's company main telephone number.
	 */
	private String companyMainTelephoneNumber;

	/**
	 * Contact's telex number.
	 */
	private String telexNumber;
	
	/**
	 * Contact's isdn number.
	 */
	private String isdnNumber;

	/**
	 * Initializes a new instance of the MapiContactTelephonePropertySet class using parameters stored inside MapiMessage object.
	 * @param msg MapiMessage object.
	 */
	MapiContactTelephonePropertySet(MapiMessage msg)
	{
		// Each tag is read on its own and assigned straight to its field, so the setters'
		// 255-character limit does not apply to values loaded here.
		this.businessTelephoneNumber = msg.tryGetPropertyString(0x3A08001EL);
		this.callbackTelephoneNumber = msg.tryGetPropertyString(0x3A02001EL);
		this.homeTelephoneNumber = msg.tryGetPropertyString(0x3A09001EL);
		this.primaryTelephoneNumber = msg.tryGetPropertyString(0x3A1A001EL);
		this.business2TelephoneNumber = msg.tryGetPropertyString(0x3A1B001EL);
		this.mobileTelephoneNumber = msg.tryGetPropertyString(0x3A1C001EL);
		this.radioTelephoneNumber = msg.tryGetPropertyString(0x3A1D001EL);
		this.carTelephoneNumber = msg.tryGetPropertyString(0x3A1E001EL);
		this.otherTelephoneNumber = msg.tryGetPropertyString(0x3A1F001EL);
		this.assistantTelephoneNumber = msg.tryGetPropertyString(0x3A2E001EL);
		this.home2TelephoneNumber = msg.tryGetPropertyString(0x3A2F001EL);
		this.ttyTddPhoneNumber = msg.tryGetPropertyString(0x3A4B001EL);
		this.companyMainTelephoneNumber = msg.tryGetPropertyString(0x3A57001EL);
		this.telexNumber = msg.tryGetPropertyString(0x3A2C001EL);
		this.isdnNumber = msg.tryGetPropertyString(0x3A2D001EL);
		this.pagerTelephoneNumber = msg.tryGetPropertyString(0x3A21001EL);
	}

	/**
	 * Instantiates a new instance of <see cref="MapiContactTelephonePropertySet"/> class.
	*/
	public MapiContactTelephonePropertySet()
	{
	}

	/**
	 * Instantiates a new instance of <see cref="MapiContactTelephonePropertySet"/> class.
	 * 
	 * @param primaryTelephoneNumber Primary telephone number.
	*/
	public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
	{
		// Assigned directly, without the length check that setPrimaryTelephoneNumber performs.
		this.primaryTelephoneNumber = primaryTelephoneNumber;
	}
	
	/**
	 * Instantiates a new instance of <see cref="MapiContactTelephonePropertySet"/> class using parameters 
	 * stored inside MapiPropertyCollection object.
	 * 
	 * @param properties Message properties.
	*/
	public MapiContactTelephonePropertySet(MapiPropertyCollection properties)
	{
		// Only tags present in the collection are copied, and absent ones leave the field null.
		// Values come from toString and are assigned directly, so the 255-character check in the
		// setters does not run.
		if (properties.containsKey(0x3A08001EL))
		{
			this.businessTelephoneNumber = properties.get_Item(0x3A08001EL).toString();
		}
		
		if (properties.containsKey(0x3A02001EL))
		{
			this.callbackTelephoneNumber = properties.get_Item(0x3A02001EL).toString();
		}
		
		if (properties.containsKey(0x3A09001EL))
		{
			this.homeTelephoneNumber = properties.get_Item(0x3A09001EL).toString();
		}
		
		if (properties.containsKey(0x3A1A001EL))
		{
			this.primaryTelephoneNumber = properties.get_Item(0x3A1A001EL).toString();
		}

		if (properties.containsKey(0x3A1B001EL))
		{
			this.business2TelephoneNumber = properties.get_Item(0x3A1B001EL).toString();
		}

		if (properties.containsKey(0x3A1C001EL))
		{
			this.mobileTelephoneNumber = properties.get_Item(0x3A1C001EL).toString();
		}
		
		if (properties.containsKey(0x3A1D001EL))
		{
			this.radioTelephoneNumber = properties.get_Item(0x3A1D001EL).toString();
		}
		
		if (properties.containsKey(0x3A1E001EL))
		{
			this.carTelephoneNumber = properties.get_Item(0x3A1E001EL).toString();
		}
		
		if (properties.containsKey(0x3A1F001EL))
		{
			this.otherTelephoneNumber = properties.get_Item(0x3A1F001EL).toString();
		}
		
		if (properties.containsKey(0x3A2E001EL))
		{
			this.assistantTelephoneNumber = properties.get_Item(0x3A2E001EL).toString();
		}
		
		if (properties.containsKey(0x3A2F001EL))
		{
			this.home2TelephoneNumber = properties.get_Item(0x3A2F001EL).toString();
		}

		if (properties.containsKey(0x3A4B001EL))
		{
			this.ttyTddPhoneNumber = properties.get_Item(0x3A4B001EL).toString();
		}
		
		if (properties.containsKey(0x3A57001EL))
		{
			this.companyMainTelephoneNumber = properties.get_Item(0x3A57001EL).toString();
		}
		
		if (properties.containsKey(0x3A2C001EL))
		{
			this.telexNumber = properties.get_Item(0x3A2C001EL).toString();
		}
		
		if (properties.containsKey(0x3A2D001EL))
		{
			this.isdnNumber = properties.get_Item(0x3A2D001EL).toString();
		}

		if (properties.containsKey(0x3A21001EL))
		{
			this.pagerTelephoneNumber = properties.get_Item(0x3A21001EL).toString();
		}
	}

	/**
	 * Instantiates a new instance of <see cref="MapiContactTelephonePropertySet"/> class using parameters 
	 * stored inside ContentLines object.
	 * 
	 * @param properties Vcard properties.
	*/
	MapiContactTelephonePropertySet(ContentLines properties)
	{
		VCardProperty[] items = properties.getProperties("TEL");
		// If getProperties returns null or an empty array, the fields filled from TEL stay null.
		if (items != null)
		{
			for (VCardProperty item : items) // phone numbers could be stored as several TEL properties
			{
				ArrayList types = new ArrayList();
				// A FAX type anywhere in the parameters marks the whole TEL line as a fax number.
				// The line is then skipped and none of its other types are applied, even ones
				// listed before FAX.
				boolean found = false;
				// store all TYPE parameters
				for (String o : item.getParameters())
				{
					// Null or empty parameters are skipped before any prefix test.
					if (StringArrayUtil.isNullOrEmpty(o)) continue;
					if (StringArrayUtil.startsWith(o, "TYPE", StringComparison.OrdinalIgnoreCase))
					{
						// Everything after the first '=' is split on commas. For example,
						// "TYPE=home,pref" gives "home" and "pref", which after upper-casing set
						// both the home and primary numbers to the same value.
						String[] values = StringArrayUtil.split(StringArrayUtil.substring(o, StringArrayUtil.indexOf(o, "=") + 1), ',');
						for (String type : values)
						{
							if (StringArrayUtil.equalsWithComparison(type, "FAX", StringComparison.OrdinalIgnoreCase))
							{
								found = true;
								break;
							}
						}
						// This also leaves the parameter loop, so no later parameter of this line
						// is read once FAX is seen.
						if (found)
							break;
						types.addRange(Array.boxing(values));
					}
					else
					{
						if (StringArrayUtil.equalsWithComparison(o, "FAX", StringComparison.OrdinalIgnoreCase))
						{
							found = true;
							break;
						}
						// A parameter without the TYPE prefix, such as a bare "HOME", is taken as
						// a type name itself.
						types.addItem(o);
					}
				}
				
				if (found) continue;
				// One TEL line can fill several fields. A later TEL line with the same type
				// overwrites the value set by an earlier one.
				for (String typeName : (Iterable<String>) types)				
				{
					// The case numbers are positions in typeNames: 0 WORK, 1 HOME, 2 PREF, 3 CELL,
					// 4 CAR, 5 ISDN, 6 PAGER, and 7 to 11 MSG, VOICE, VIDEO, BBC and MODEM.
					// Reordering or inserting names in typeNames shifts these numbers and the
					// X-MS-TEL switch together. For TEL lines, names outside the list and
					// positions 12 to 17 are ignored.
					switch (typeNames.indexOf(StringArrayUtil.toUpperInvariant(typeName)))
					{
						case 1:
							// The setters check length, so a value longer than 255 characters
							// after trimming throws ArgumentOutOfRangeException and aborts
							// construction.
							this.setHomeTelephoneNumber(item.getValue());
							break;
						case 0:
							this.setBusinessTelephoneNumber(item.getValue());
							break;
						case 2:
							this.setPrimaryTelephoneNumber(item.getValue());
							break;
						case 7:	
						case 8:
						case 9:
						case 10:
						case 11:
							this.setOtherTelephoneNumber(item.getValue());
							break;
						case 3:
							this.setMobileTelephoneNumber(item.getValue());
							break;
						case 4:
							this.setCarTelephoneNumber(item.getValue());
							break;
						case 5:
							this.setIsdnNumber(item.getValue());
							break;
						case 6:
							this.setPagerTelephoneNumber(item.getValue());
							break;
					}
				}
			}
		}
		
		items = properties.getProperties("X-MS-TEL");
		if (items != null)
		{
			for (VCardProperty item : items) // phone numbers could be stored as several X-MS-TEL properties
			{
				ArrayList types = new ArrayList();
				// Unlike TEL lines, X-MS-TEL lines are not checked for FAX.
				for (String o : item.getParameters())
				{
					if (StringArrayUtil.isNullOrEmpty(o)) continue;
					if (StringArrayUtil.startsWith(o, "TYPE", StringComparison.OrdinalIgnoreCase))
						types.addRange(Array.boxing(StringArrayUtil.split(StringArrayUtil.substring(o, StringArrayUtil.indexOf(o, "=") + 1), ',')));
					else
						types.addItem(o);
				}
				for (String typeName : (Iterable<String>) types)				
				{
					// Only positions 12 to 17 count here: 12 ASSISTANT, 13 RADIO, 14 CALLBACK, 15
					// COMPANY, 16 TTY/TDD, 17 TELEX. Types handled by the TEL switch are ignored
					// under X-MS-TEL.
					switch (typeNames.indexOf(StringArrayUtil.toUpperInvariant(typeName)))
					{
						case 14:
							this.setCallbackTelephoneNumber(item.getValue());
							break;
						case 15:
							this.setCompanyMainTelephoneNumber(item.getValue());
							break;
						case 17:
							this.setTelexNumber(item.getValue());
							break;
						case 16:
							this.setTtyTddPhoneNumber(item.getValue());
							break;
						case 13:
							this.setRadioTelephoneNumber(item.getValue());
							break;
						case 12:
							this.setAssistantTelephoneNumber(item.getValue());
							break;
					}
				}
			}
		}
		
		// These Evolution properties are applied after X-MS-TEL. When both are present, the
		// X-EVOLUTION value wins for callback, radio, telex and TTY/TDD.
		if(properties.contains("X-EVOLUTION-CALLBACK"))
			this.setCallbackTelephoneNumber(properties.getProperty("X-EVOLUTION-CALLBACK").getValue());
		if(properties.contains("X-EVOLUTION-RADIO"))
			this.setRadioTelephoneNumber(properties.getProperty("X-EVOLUTION-RADIO").getValue());
		if(properties.contains("X-EVOLUTION-TELEX"))
			this.setTelexNumber(properties.getProperty("X-EVOLUTION-TELEX").getValue());
		if(properties.contains("X-EVOLUTION-TTYTDD"))
			this.setTtyTddPhoneNumber(properties.getProperty("X-EVOLUTION-TTYTDD").getValue());
	}

	/**
	 * Returns True if the telephone set is null or empty.
	*/
	public boolean isEmpty()
	{
		// A number counts as absent when it is null, empty or only whitespace; coalesce turns null
		// into EMPTY before trimming. The result is true only when every listed field is blank.
		return StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.businessTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.callbackTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.homeTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.primaryTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.business2TelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.mobileTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.radioTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.carTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.otherTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.assistantTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.home2TelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.ttyTddPhoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.companyMainTelephoneNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.telexNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY) &&
			StringArrayUtil.equals(StringArrayUtil.trim(TypeUtils.coalesce(this.isdnNumber, StringArrayUtil.EMPTY)), StringArrayUtil.EMPTY);
	}	

	/**
	 * Gets a value for the default telephone number which is used as a fallback when no phone part.
	*/
	public String getDefaultTelephoneNumber()
	{
		return this.defaultTelephoneNumber;
	}

	/**
	 * Sets a value for the default telephone number which is used as a fallback when no phone part.
	 */
	public void setDefaultTelephoneNumber(String value)
	{
		// No check is made here. Whatever is set, null included, is what getHomeTelephoneNumber
		// returns when the fallback applies.
		this.defaultTelephoneNumber = value;
	}

	/**
	Specifies if numbers stored in Autocomplete files should be used as a fallback when no telephone numbers are supplied.
	*/
	public boolean getUseAutocomplete()
	{
		return this.useAutocomplete;
	}

	/**
	Use numbers stored in Autocomplete files as a fallback when no telephone numbers are supplied.
	@param value use autocomplete as a fallback when no telephone numbers are supplied.
	*/
	public void setUseAutocomplete(boolean value)
	{
		this.useAutocomplete = value;
	}
	
	/**
	Gets a value whether the fallback to <see cref="DefaultTelephoneNumber"/> value is allowed.
	*/
	boolean isFallbackEnabled()
	{
		return this.fallbackEnabled;
	}

	void setCreating(boolean value)
	{
		this.fallbackEnabled = value;
	}
	
	/**
	 * Gets a value of contact's callback telephone number.
	*/
	public String getCallbackTelephoneNumber()
	{
		return this.callbackTelephoneNumber;
	}

	/**
	 * Sets a value of contact's callback telephone number.
	*/
	public void setCallbackTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.callbackTelephoneNumber = value;
	}

	/**
	 * Gets a value of contact's business telephone number.
	*/
	public String getBusinessTelephoneNumber()
	{
		return this.businessTelephoneNumber;
	}
	
	/**
	 * Sets a value of contact's business telephone number.
	*/
	public void setBusinessTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.businessTelephoneNumber = value;
	}

	/**
	 * Gets a value of contact's home telephone number.
	*/
	public String getHomeTelephoneNumber()
	{
		// The default number replaces the home number only when every number checked by isEmpty is
		// blank and both autocomplete and fallback are enabled. Otherwise the stored value,
		// possibly null, is returned.
		if (this.isEmpty() && this.getUseAutocomplete() && this.isFallbackEnabled())
		{
			return this.getDefaultTelephoneNumber();
		}

		return this.homeTelephoneNumber;
	}

	/**
	 * Sets a value of contact's home telephone number.
	*/
	public void setHomeTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.homeTelephoneNumber = value;
	}
	
	/**
	 * Gets a value of contact's primary telephone number.
	*/
	public String getPrimaryTelephoneNumber()
	{
		return this.primaryTelephoneNumber;
	}

	/**
	 * Sets a value of contact's primary telephone number.
	*/
	public void setPrimaryTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.primaryTelephoneNumber = value;
	}

	/**
	 * Gets a value of contact's business 2 telephone number.
	*/
	public String getBusiness2TelephoneNumber()
	{
		return this.business2TelephoneNumber;
	}
	
	/**
	 * Sets a value of contact's business 2 telephone number.
	*/
	public void setBusiness2TelephoneNumber(String value)
	{
		this.validateValue(value);
		this.business2TelephoneNumber = value;
	}
	
	/**
	 * Gets a value of contact's mobile telephone number.
	*/
	public String getMobileTelephoneNumber()
	{
		return this.mobileTelephoneNumber;
	}

	/**
	 * Sets a value of contact's mobile telephone number.
	*/
	public void setMobileTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.mobileTelephoneNumber = value;
	}
	
	/**
	 * Gets a value of contact's radio telephone number.
	*/
	public String getRadioTelephoneNumber()
	{
		return this.radioTelephoneNumber;
	}

	/**
	 * Sets a value of contact's radio telephone number.
	*/
	public void setRadioTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.radioTelephoneNumber = value;
	}
	
	/**
	 * Gets a value of contact's car telephone number.
	*/
	public String getCarTelephoneNumber()
	{
		return this.carTelephoneNumber;
	}

	/**
	 * Sets a value of contact's car telephone number.
	*/
	public void setCarTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.carTelephoneNumber = value;
	}
	
	/**
	 * Gets a value of contact's other telephone number.
	*/
	public String getOtherTelephoneNumber()
	{
		return this.otherTelephoneNumber;
	}

	/**
	 * Sets a value of contact's other telephone number.
	*/
	public void setOtherTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.otherTelephoneNumber = value;
	}

	/**
	 * Gets a value of contact's assistant telephone number.
	*/
	public String getAssistantTelephoneNumber()
	{
		return this.assistantTelephoneNumber;
	}

	/**
	 * Sets a value of contact's assistant telephone number.
	*/
	public void setAssistantTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.assistantTelephoneNumber = value;
	}

	/**
	 * Gets a value of contact's home 2 telephone number.
	*/
	public String getHome2TelephoneNumber()
	{
		return this.home2TelephoneNumber;
	}
	
	/**
	 * Sets a value of contact's home 2 telephone number.
	*/
	public void setHome2TelephoneNumber(String value)
	{
		this.validateValue(value);
		this.home2TelephoneNumber = value;
	}
	
	/**
	 * Gets a value of contact's tty tdd phone number.
	*/
	public String getTtyTddPhoneNumber()
	{
		return this.ttyTddPhoneNumber;
	}
	
	/**
	 * Sets a value of contact's tty tdd phone number.
	*/
	public void setTtyTddPhoneNumber(String value)
	{
		this.validateValue(value);
		this.ttyTddPhoneNumber = value;
	}
	
	/**
	 * Gets a value of contact's company main telephone number.
	*/
	public String getCompanyMainTelephoneNumber()
	{
		return this.companyMainTelephoneNumber;
	}
	
	/**
	 * Sets a value of contact's company main telephone number.
	*/
	public void setCompanyMainTelephoneNumber(String value)
	{
		this.validateValue(value);
		this.companyMainTelephoneNumber = value;
	}
	
	/**
	 * Gets a value of contact's telex number.
	*/
	public String getTelexNumber()
	{
		return this.telexNumber;
	}
	
	/**
	 * Sets a value of contact's telex number.
	*/
	public void setTelexNumber(String value)
	{
		this.validateValue(value);
		this.telexNumber = value;
	}

	/**
	 * Gets a value of contact's isdn number.
	*/
	public String getIsdnNumber()
	{
		return this.isdnNumber;
	}
	
	/**
	 * Sets a value of contact's isdn number.
	*/
	public void setIsdnNumber(String value)
	{
		this.validateValue(value);
		this.isdnNumber = value;
	}

	/**
	 * Gets a value of contact's pager telephone number.
	*/
	public String getPagerTelephoneNumber()
	{
		return this.pagerTelephoneNumber;
	}
	
	/**
	 * Sets a value of contact's pager telephone number.
	*/
	public void setPagerTelephoneNumber(String value)
	{
		this.pagerTelephoneNumber = value;
	}
	
	void addVCardProperties(ContentLines contentLines)
	{
		// This reads through getHomeTelephoneNumber, so when the fallback applies, the default
		// number is what gets written as the home TEL line.
		if (!StringArrayUtil.isNullOrEmpty(this.getHomeTelephoneNumber()))
		{
			VCardProperty homeTelephoneNumber = new VCardProperty();
			homeTelephoneNumber.setName("TEL");
			homeTelephoneNumber.setParameters(new String[] { "TYPE=HOME" });
			homeTelephoneNumber.setValue(this.getHomeTelephoneNumber());
			contentLines.addItem(homeTelephoneNumber);
		}
		else if (!StringArrayUtil.isNullOrEmpty(this.getHome2TelephoneNumber()))
		{
			VCardProperty homeTelephoneNumber = new VCardProperty();
			homeTelephoneNumber.setName("TEL");
			homeTelephoneNumber.setParameters(new String[] { "TYPE=HOME" });
			homeTelephoneNumber.setValue(this.getHome2TelephoneNumber());
			contentLines.addItem(homeTelephoneNumber);
		}

		if (!StringArrayUtil.isNullOrEmpty(this.getBusinessTelephoneNumber()))
		{
			VCardProperty businessTelephoneNumber = new VCardProperty();
			businessTelephoneNumber.setName("TEL");
			businessTelephoneNumber.setParameters(new String[] { "TYPE=WORK" });
			businessTelephoneNumber.setValue(this.getBusinessTelephoneNumber());
			contentLines.addItem(businessTelephoneNumber);
		}
		else if (!StringArrayUtil.isNullOrEmpty(this.getBusiness2TelephoneNumber()))
		{
			VCardProperty businessTelephoneNumber = new VCardProperty();
			businessTelephoneNumber.setName("TEL");
			businessTelephoneNumber.setParameters(new String[] { "TYPE=WORK" });
			businessTelephoneNumber.setValue(this.getBusiness2TelephoneNumber());
			contentLines.addItem(businessTelephoneNumber);
		}

		if (!StringArrayUtil.isNullOrEmpty(this.getMobileTelephoneNumber()))
		{
			VCardProperty mobileTelephoneNumber = new VCardProperty();
			mobileTelephoneNumber.setName("TEL");
			mobileTelephoneNumber.setParameters(new String[] { "TYPE=CELL" });
			mobileTelephoneNumber.setValue(this.getMobileTelephoneNumber());
			contentLines.addItem(mobileTelephoneNumber);
		}
		
		if (!StringArrayUtil.isNullOrEmpty(this.getPagerTelephoneNumber()))
		{
			VCardProperty mobileTelephoneNumber = new VCardProperty();
			mobileTelephoneNumber.setName("TEL");
			mobileTelephoneNumber.setParameters(new String[] { "TYPE=PAGER" });
			mobileTelephoneNumber.setValue(this.getPagerTelephoneNumber());
			contentLines.addItem(mobileTelephoneNumber);
		}

		if (!StringArrayUtil.isNullOrEmpty(this.getCarTelephoneNumber()))
		{
			VCardProperty carTelephoneNumber = new VCardProperty();
			carTelephoneNumber.setName("TEL");
			carTelephoneNumber.setParameters(new String[] { "TYPE=CAR" });
			carTelephoneNumber.setValue(this.getCarTelephoneNumber());
			contentLines.addItem(carTelephoneNumber);
		}

		if (!StringArrayUtil.isNullOrEmpty(this.getIsdnNumber()))
		{
			VCardProperty isdnTelephoneNumber = new VCardProperty();
			isdnTelephoneNumber.setName("TEL");
			isdnTelephoneNumber.setParameters(new String[] { "TYPE=ISDN" });
			isdnTelephoneNumber.setValue(this.getIsdnNumber());
			contentLines.addItem(isdnTelephoneNumber);
		}

		// Written as PREF, which the ContentLines constructor maps back to the primary number.
		if (!StringArrayUtil.isNullOrEmpty(this.getPrimaryTelephoneNumber()))
		{
			VCardProperty primaryTelephoneNumber = new VCardProperty();
			primaryTelephoneNumber.setName("TEL");
			primaryTelephoneNumber.setParameters(new String[] { "TYPE=PREF" });
			primaryTelephoneNumber.setValue(this.getPrimaryTelephoneNumber());
			contentLines.addItem(primaryTelephoneNumber);
		}

		// Written as VOICE, which the ContentLines constructor maps back to the other number.
		if (!StringArrayUtil.isNullOrEmpty(this.getOtherTelephoneNumber()))
		{
			VCardProperty otherTelephoneNumber = new VCardProperty();
			otherTelephoneNumber.setName("TEL");
			otherTelephoneNumber.setParameters(new String[] { "TYPE=VOICE" });
			otherTelephoneNumber.setValue(this.getOtherTelephoneNumber());
			contentLines.addItem(otherTelephoneNumber);
		}

		// These six numbers are written under X-MS-TEL with types at positions 12 to 17 of
		// typeNames, matching what the ContentLines constructor reads back from X-MS-TEL.
		if (!StringArrayUtil.isNullOrEmpty(this.getTelexNumber()))
		{
			VCardProperty telexNumber = new VCardProperty();
			telexNumber.setName("X-MS-TEL");
			telexNumber.setParameters(new String[] { "TYPE=TELEX" });
			telexNumber.setValue(this.getTelexNumber());
			contentLines.addItem(telexNumber);
		}
		
		if (!StringArrayUtil.isNullOrEmpty(this.getCallbackTelephoneNumber()))
		{
			VCardProperty callbackNumber = new VCardProperty();
			callbackNumber.setName("X-MS-TEL");
			callbackNumber.setParameters(new String[] { "TYPE=CALLBACK" });
			callbackNumber.setValue(this.getCallbackTelephoneNumber());
			contentLines.addItem(callbackNumber);
		}
		
		if (!StringArrayUtil.isNullOrEmpty(this.getRadioTelephoneNumber()))
		{
			VCardProperty radioNumber = new VCardProperty();
			radioNumber.setName("X-MS-TEL");
			radioNumber.setParameters(new String[] { "TYPE=RADIO" });
			radioNumber.setValue(this.getRadioTelephoneNumber());
			contentLines.addItem(radioNumber);
		}
		
		if (!StringArrayUtil.isNullOrEmpty(this.getCompanyMainTelephoneNumber()))
		{
			VCardProperty companyNumber = new VCardProperty();
			companyNumber.setName("X-MS-TEL");
			companyNumber.setParameters(new String[] { "TYPE=COMPANY" });
			companyNumber.setValue(this.getCompanyMainTelephoneNumber());
			contentLines.addItem(companyNumber);
		}
		
		if (!StringArrayUtil.isNullOrEmpty(this.getTtyTddPhoneNumber()))
		{
			VCardProperty ttyNumber = new VCardProperty();
			ttyNumber.setName("X-MS-TEL");
			ttyNumber.setParameters(new String[] { "TYPE=TTY/TDD" });
			ttyNumber.setValue(this.getTtyTddPhoneNumber());
			contentLines.addItem(ttyNumber);
		}

		if (!StringArrayUtil.isNullOrEmpty(this.getAssistantTelephoneNumber()))
		{
			VCardProperty assistantNumber = new VCardProperty();
			assistantNumber.setName("X-MS-TEL");
			assistantNumber.setParameters(new String[] { "TYPE=ASSISTANT" });
			assistantNumber.setValue(this.getAssistantTelephoneNumber());
			contentLines.addItem(assistantNumber);
		}
	}

	void saveToMessage(MapiMessage message)
	{
		// Each tag written here differs from the one read by the MapiMessage constructor only in
		// the last hex digit. The call is made for every field, including ones left null; what
		// happens to a null value is up to setMapiStringProperty.
		MailRtfConverter.setMapiStringProperty(0x3A08001FL, this.businessTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A02001FL, this.callbackTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A09001FL, this.homeTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A1A001FL, this.primaryTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A1B001FL, this.business2TelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A1C001FL, this.mobileTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A1D001FL, this.radioTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A1E001FL, this.carTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A1F001FL, this.otherTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A2E001FL, this.assistantTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A2F001FL, this.home2TelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A4B001FL, this.ttyTddPhoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A57001FL, this.companyMainTelephoneNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A2C001FL, this.telexNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A2D001FL, this.isdnNumber, message);
		MailRtfConverter.setMapiStringProperty(0x3A21001FL, this.pagerTelephoneNumber, message);
	}

	private void validateValue(String value)
	{
		// Null and empty values pass. Length is measured after trimming while the untrimmed value
		// is stored, so 255 digits with two surrounding spaces pass and all 257 characters are
		// kept.
		if (!StringArrayUtil.isNullOrEmpty(value) && StringArrayUtil.trim(value).length() > 255)
		{
			throw new ArgumentOutOfRangeException("value", "Property must not exceed a length of 255 characters");
		}
	}
}
