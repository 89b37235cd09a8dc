/*
 * Models a component element that carries two item lists: the inherited settings list and a second
 * list held in settings2. Typed getters read sub-values stored under HeaderField keys and cast
 * them. toString writes the element as an opening marker (prefix, colon, name), then both lists,
 * then a closing marker (infix, colon, name).
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;

class CompositeName extends com.aspose.email.JsonElement
{
	/**
	 * Second item list, printed after the inherited settings in toString. The no-argument and
	 * single-argument constructors create it fresh. The two-argument constructor stores the list
	 * it is given as is.
	 */
	private ItemList2 settings2;

	public ItemList2 getSettings2() 
	{ 
		return this.settings2; 
	}	

	/**
	 * Each typed getter fetches the sub-value stored under its HeaderField key and casts it. A
	 * null result passes through the cast unchanged, but a stored value of a different type raises
	 * ClassCastException.
	 */
	public TextProperty getTextProperty() 
	{ 
		return (TextProperty) getSubValue(HeaderField.TEXT_PROPERTY); 
	}

	public StringPropertyValue getStringPropertyValue() 
	{ 
		return (StringPropertyValue) getSubValue(HeaderField.STRING_PROPERTY_VALUE); 
	}

	public DateTimeZoneProperty getDateTimeZoneProperty() 
	{ 
		return (DateTimeZoneProperty) getSubValue(HeaderField.DATE_TIME_ZONE_PROPERTY); 
	}

	public DateTimeProperty getDateTimeProperty() 
	{ 
		return (DateTimeProperty) getSubValue(HeaderField.DATE_TIME_PROPERTY); 
	}

	public ResourceRecord getResourceRecord() 
	{ 
		return (ResourceRecord) getSubValue(HeaderField.RESOURCE_RECORD); 
	}

	public ImapKeywordHeader getImapKeywordHeader() 
	{ 
		return (ImapKeywordHeader) getSubValue(HeaderField.IMAP_KEYWORD_HEADER); 
	}

	public AutodiscoverSettingsReader getAutodiscoverSettingsReader() 
	{ 
		return (AutodiscoverSettingsReader) getSubValue(HeaderField.AUTODISCOVER_SETTINGS_READER); 
	}	

	public SummaryText getSummaryText() 
	{ 
		return (SummaryText) getSubValue(HeaderField.SUMMARY_TEXT); 
	}

	public DataPropertyValue getDataPropertyValue() 
	{ 
		return (DataPropertyValue) getSubValue(HeaderField.DATA_PROPERTY_VALUE); 
	}

	public StringElement getStringElement() 
	{ 
		return (StringElement) getSubValue(HeaderField.STRING_ELEMENT); 
	}

	public ImapStringSetting getImapStringSetting() 
	{ 
		return (ImapStringSetting) getSubValue(HeaderField.IMAP_STRING_SETTING);
	}

	

	/**
	 * Only this constructor seeds the inherited settings list, adding one LocalDateProperty. The
	 * other two constructors leave that list as the base class builds it.
	 */
	public CompositeName()
	{
    	super(COMPONENT_KIND);
    	this.settings2 = new ItemList2();
    	this.getSettings().add(new LocalDateProperty());
	}

	public CompositeName(HeaderCollection2 typeName)
	{
    	super(COMPONENT_KIND, typeName);
    	this.settings2 = new ItemList2();
	}

	public CompositeName(HeaderCollection2 typeName, ItemList2 settings2)
	{
    	super(COMPONENT_KIND, typeName);
    	this.settings2 = settings2;
	}

	/**
	 * The name and CsvUtil.DEFAULT_TEXT are written twice, so the same name appears in both the
	 * opening and the closing marker. Settings always come before settings2.
	 */
	@Override
	public String toString()
	{
		ItemTarget target;
		target = new ItemTarget();
	    target.append(prefix);
	    target.append(':');
	    target.append(this.getName());
	    target.append(CsvUtil.DEFAULT_TEXT);

	    target.append(this.getSettings());
	    target.append(this.getSettings2());
	    target.append(infix);
	    target.append(':');
	    target.append(this.getName());
	    target.append(CsvUtil.DEFAULT_TEXT);
	    return target.toString();
	}	
}
