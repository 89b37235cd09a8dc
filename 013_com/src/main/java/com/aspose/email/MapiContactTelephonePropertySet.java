/*
 * Holds up to sixteen telephone numbers for a contact and moves them between three forms: a
 * property collection keyed by long values, a contact property list of named entries tagged with
 * categories, and a bound message item. Each number has a cached field and a getter and setter
 * that pass that number's key to the inherited getStringProperty and setStringProperty. Every
 * setter first rejects a value whose trimmed length exceeds 255. The home getter can return a
 * default number when every number except the pager is blank and two flags allow it. bindMessage
 * attaches a message and copies every cached field into it, while writeTelephoneEntries turns each
 * non-empty number into a list entry.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 Stores telephone number information of the MapiContact.
*/
public final class MapiContactTelephonePropertySet extends MapiContactPropertySet
{
    /**
     * Cached values, one per number. They stay null until a constructor or setter fills them.
     * saveToMessage writes these fields directly, not the getters' results.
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
     * Value the home getter may return in place of the real home number. It is only used while
     * defaultSet is true.
     */
    private String defaultTelephoneNumber = ByteStringHelper.decode(new byte[] {});
    /**
     * Package-private switch that, together with useAutocomplete, decides whether
     * getHomeTelephoneNumber may fall back to defaultTelephoneNumber. It starts false, and in this
     * class only setDefaultSet changes it.
     */
    private boolean defaultSet;
    /**
     * Starts true, so out of the box the fallback depends only on defaultSet and on every number
     * being blank.
     */
    private boolean useAutocomplete = true;
    /**
     * Passes the message through ArgumentGuard.requireNonNull before storing it in the inherited
     * messageItem field, which bindMessage also assigns.
     */
    MapiContactTelephonePropertySet(MapiMessageItemBase msg)
    {
        ArgumentGuard.requireNonNull(msg, ByteStringHelper.decode(new byte[] {}));
        this.messageItem = msg;
    }

    /**
     * Leaves every number null and assigns no message item. Numbers set later go through the
     * setters and their length check.
     */
    public MapiContactTelephonePropertySet()
    {
    	
    }
    /**
     Initializes a new, empty telephone property set with the specified primary telephone
     number included.
     @param primaryTelephoneNumber The telephone number to be added.
    */
    public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
    {               
        // Goes through the setter, so a primary number whose trimmed length is over 255 throws
        // from this constructor just as it would later.
        setPrimaryTelephoneNumber(primaryTelephoneNumber);        
    }
    
    /**
     * Copies each number present in the collection into its field via toString. Keys that are
     * absent leave the field null. This constructor assigns no message item and runs no length
     * check, so values longer than 255 characters are accepted. A null collection fails with a
     * NullPointerException on the first containsKey call.
     */
    public MapiContactTelephonePropertySet(MapiPropertyCollection properties)
    {
        // Each key is tested before get_Item is called, so only keys the collection reports as
        // present are read.
        if (properties.containsKey(973602846L))
            this.businessTelephoneNumber = properties.get_Item(973602846L).toString();
        if (properties.containsKey(973209630L))
            this.callbackTelephoneNumber = properties.get_Item(973209630L).toString();
        if (properties.containsKey(973668382L))
            this.homeTelephoneNumber = properties.get_Item(973668382L).toString();
        if (properties.containsKey(974782494L))
            this.primaryTelephoneNumber = properties.get_Item(974782494L).toString();

        if (properties.containsKey(974848030L))
            this.business2TelephoneNumber = properties.get_Item(974848030L).toString();
        if (properties.containsKey(974913566L))
            this.mobileTelephoneNumber = properties.get_Item(974913566L).toString();
        if (properties.containsKey(974979102L))
            this.radioTelephoneNumber = properties.get_Item(974979102L).toString();
        if (properties.containsKey(975044638L))
            this.carTelephoneNumber = properties.get_Item(975044638L).toString();
        if (properties.containsKey(975110174L))
            this.otherTelephoneNumber = properties.get_Item(975110174L).toString();
        if (properties.containsKey(976093214L))
            this.assistantTelephoneNumber = properties.get_Item(976093214L).toString();
        if (properties.containsKey(976158750L))
            this.home2TelephoneNumber = properties.get_Item(976158750L).toString();
        if (properties.containsKey(977993758L))
            this.ttyTddPhoneNumber = properties.get_Item(977993758L).toString();
        if (properties.containsKey(978780190L))
            this.companyMainTelephoneNumber = properties.get_Item(978780190L).toString();
        if (properties.containsKey(975962142L))
            this.telexNumber = properties.get_Item(975962142L).toString();
        if (properties.containsKey(976027678L))
            this.isdnNumber = properties.get_Item(976027678L).toString();
        if (properties.containsKey(975241246L))
            this.pagerTelephoneNumber = properties.get_Item(975241246L).toString();        
    }
    
    /**
     * Imports numbers from a parsed contact property list in three passes. Every match calls a
     * setter, so a later pass overwrites what an earlier one set. A value longer than 255
     * characters after trimming throws ArgumentOutOfRangeException and aborts the rest of the
     * import. No message item is assigned here.
     */
    MapiContactTelephonePropertySet(ContactPropertyList propList)
    {
        // First pass: entries under one name, mapped through their categories. getItemsByName may
        // return null, which is checked before iterating.
        ContactPropertyEntry[] work = propList.getItemsByName(ByteStringHelper.decode(new byte[] {}));
        if (work != null)
        {
	        for (ContactPropertyEntry pe: work)
	        {
	        	// The categories of an entry decide which number its value fills. An entry with
	        	// several matching categories fills several numbers with the same value.
	        	@SuppressWarnings("unchecked")
				List<String> categories = EntryValueReader.collectCategories(pe);
	            // An entry whose categories include this one value is skipped entirely in this
	            // pass.
	            if (!categories.containsItem(ByteStringHelper.decode(new byte[] {})))
	            {
	            	for (String category : categories)
	                {
	                    // Categories are lower-cased before the lookup. The position returned from
	                    // phoneTypeLookup is used directly as the case label, so the table order
	                    // and these labels must stay in step.
	                    switch (phoneTypeLookup.indexOf(StringHelper.toLower(category)))
	                    {
	                        // The first business entry fills the business slot and any later one
	                        // goes to business 2. For example, entries "111", "222" and "333"
	                        // leave business as "111" and business 2 as "333", because the third
	                        // also finds business filled and overwrites business 2.
	                        case 0:
	                            if (StringHelper.isNullOrEmpty(this.getBusinessTelephoneNumber()))
	                                setBusinessTelephoneNumber(pe.getDecodedValue());
	                            else
	                                setBusiness2TelephoneNumber(pe.getDecodedValue());
	                            break;
	                            
	                        // The same first-free-slot rule applies to home. Home 2 takes the
	                        // second value and is overwritten by any later one.
	                        case 1:
	                            if (StringHelper.isNullOrEmpty(this.getHomeTelephoneNumber()))
	                                this.setHomeTelephoneNumber(pe.getDecodedValue());
	                            else
	                                setHome2TelephoneNumber(pe.getDecodedValue());
	                            break;
	                            
	                        // Single-slot types simply overwrite, so the last matching entry in
	                        // list order wins.
	                        case 2:
	                            this.setPrimaryTelephoneNumber(pe.getDecodedValue());
	                            break;
	                            
	                        case 3:
	                            this.setMobileTelephoneNumber(pe.getDecodedValue());
	                            break;
	                            
	                        case 4:
	                            this.setCarTelephoneNumber(pe.getDecodedValue());
	                            break;
	                            
	                        case 5:
	                            this.setIsdnNumber(pe.getDecodedValue());
	                            break;
	                            
	                        case 6:
	                            this.setPagerTelephoneNumber(pe.getDecodedValue());
	                            break;
	                            
	                        // Five different categories all land in the other number, so only the
	                        // last such value survives.
	                        case 7:
	                        case 8:
	                        case 9:
	                        case 10:
	                        case 11:
	                            this.setOtherTelephoneNumber(pe.getDecodedValue());
	                            break;
	                            
	                        case 12:
	                            this.setAssistantTelephoneNumber(pe.getDecodedValue());
	                            break;
	                            
	                        case 13:
	                            this.setRadioTelephoneNumber(pe.getDecodedValue());
	                            break;
	                            
	                        default: // other types are not imported here
	                        	break;
	                    }
	                }
	            }
	        }
        }
        
        // Second pass: entries listed under a different name, handling positions 12 to 17. This
        // pass has no category filter, and assistant or radio values found here overwrite those
        // from the first pass.
        work = propList.getItemsByName(ByteStringHelper.decode(new byte[] {}));
        if (work != null)
        {
	        for (ContactPropertyEntry pe : work)
	        {
	        	@SuppressWarnings("unchecked")
	            List<String> categories = EntryValueReader.collectCategories(pe);
	            for (String category : categories)
	            {
	                // Positions outside 12 to 17 match no label in this switch, which has no
	                // default, so they are ignored.
	                switch (phoneTypeLookup.indexOf(StringHelper.toLower(category)))
	                {
	                    case 12:
	                        this.setAssistantTelephoneNumber(pe.getDecodedValue());
	                        break;
	
	                    case 13:
	                        this.setRadioTelephoneNumber(pe.getDecodedValue());
	                        break;
	
	                    case 14:
	                        this.setCallbackTelephoneNumber(pe.getDecodedValue());
	                        break;
	
	                    case 15:
	                        this.setCompanyMainTelephoneNumber(pe.getDecodedValue());
	                        break;
	
	                    case 16:
	                        this.setTtyTddPhoneNumber(pe.getDecodedValue());
	                        break;
	
	                    case 17:
	                        this.setTelexNumber(pe.getDecodedValue());
	                        break;
	                }
	            }
	        }
        }
        // Third pass: each of four single named entries, when present, overwrites the callback,
        // radio, telex or TTY/TDD number. It runs last, so these values win over both earlier
        // passes. containsName guards each getItemByName call, so only present names are looked
        // up.
        if (propList.containsName(ByteStringHelper.decode(new byte[] {})))
            this.setCallbackTelephoneNumber(propList.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue());
        if (propList.containsName(ByteStringHelper.decode(new byte[] {})))
            this.setRadioTelephoneNumber(propList.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue());
        if (propList.containsName(ByteStringHelper.decode(new byte[] {})))
            this.setTelexNumber(propList.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue());
        if (propList.containsName(ByteStringHelper.decode(new byte[] {})))
            this.setTtyTddPhoneNumber(propList.getItemByName(ByteStringHelper.decode(new byte[] {})).getDecodedValue());
    }    
    /**
     Gets the default telephone number. It is returned as the home telephone number
     when all numbers are empty and autocomplete is on.
    */
    public final String getDefaultTelephoneNumber() 
    { 
        return defaultTelephoneNumber;
    }    
    /**
     Sets the default telephone number. It is returned as the home telephone number
     when all numbers are empty and autocomplete is on.
    */
    public final void setDefaultTelephoneNumber(String value) 
    { 
        // Setting this value does not set defaultSet. The value is only returned by
        // getHomeTelephoneNumber when defaultSet is true, autocomplete is on and isEmpty holds.
        defaultTelephoneNumber = value;
    }
    
    /**
     Gets the Use Autocomplete value phone Number. 
     Indicates whether a Default Telephone Number should be set if an empty
     call is made on this MapiContactTelephonePropertySet
    */
    public final boolean getUseAutocomplete() 
    { 
        return useAutocomplete; 
    }
    /**
     Sets the Use Autocomplete value phone Number. 
     Indicates whether a Default Telephone Number should be set if an empty
     call is made on this MapiContactTelephonePropertySet
    */
    public final void setUseAutocomplete(boolean value) 
    { 
        useAutocomplete = value; 
    }

    final boolean isDefaultSet()
    { 
        return this.defaultSet; 
    }
    
    final void setDefaultSet(boolean value) 
    { 
        this.defaultSet = value; 
    }   
    /**
     Gets the callback telephone number of the contact.
    */
    public final String getCallbackTelephoneNumber() 
    { 
        // Every getter except the home one returns whatever the inherited getStringProperty yields
        // for this number's key and cached field.
        return getStringProperty(973209630L, callbackTelephoneNumber);
    } 
    /**
     Sets the callback telephone number of the contact.
    */
    public final void setCallbackTelephoneNumber(String value) 
    {         
        // Setter pattern shared by every number: the length check runs first, so an over-long
        // value throws before the field or message is touched.
        checkNumberLength(value);
        // The field is wrapped in a one-element array so setStringProperty can replace it.
        String[] s ={ this.callbackTelephoneNumber };
        setStringProperty(973209630L, value, s);
        // Whatever setStringProperty left in s[0] becomes the new cached value.
        this.callbackTelephoneNumber = s[0];
    }
    /**
     Gets the business telephone number of the contact.
    */
    public final String getBusinessTelephoneNumber() 
    { 
        return getStringProperty(973602846L, businessTelephoneNumber);
    } 
    /**
     Sets the business telephone number of the contact.
    */
    public final void setBusinessTelephoneNumber(String value) 
    {         
        checkNumberLength(value);
        String[] s ={ this.businessTelephoneNumber };
        setStringProperty(973602846L, value, s);
        this.businessTelephoneNumber = s[0];
    }
    /**
     Gets the home telephone number of the contact.
    */
    public final String getHomeTelephoneNumber() 
    {     	
    	// The fallback needs all three conditions: every number except the pager is blank,
    	// autocomplete is on, and defaultSet is true. For example, with all numbers null,
    	// defaultSet true and default "555", this returns "555" although the home field is null.
    	// isEmpty reads the home field rather than this getter, so the call does not recurse.
    	if (this.isEmpty() && getUseAutocomplete() && isDefaultSet())
    		return  getDefaultTelephoneNumber();
    	
        // Otherwise this behaves like the other getters.
        return getStringProperty(973668382L, homeTelephoneNumber);
    } 
    /**
     Sets the home telephone number of the contact.
    */
    public final void setHomeTelephoneNumber(String value) 
    {         
        checkNumberLength(value);

        String[] s ={ this.homeTelephoneNumber };
        setStringProperty(973668382L, value, s);
        this.homeTelephoneNumber = s[0];
    }
    /**
     Gets the primary telephone number of the contact.
    */
    public final String getPrimaryTelephoneNumber() 
    { 
        return getStringProperty(974782494L, primaryTelephoneNumber);
    } 
    /**
     Sets the primary telephone number of the contact.
    */
    public final void setPrimaryTelephoneNumber(String value) 
    {                 
        checkNumberLength(value);
        String[] s ={ this.primaryTelephoneNumber };
        setStringProperty(974782494L, value, s);
        this.primaryTelephoneNumber = s[0];
    }
    /**
     Gets the Business 2 telephone number of the contact.
    */
    public final String getBusiness2TelephoneNumber() 
    { 
        return getStringProperty(974848030L, business2TelephoneNumber);
    } 		
    /**
     Sets the Business 2 telephone number of the contact.
    */
    public final void setBusiness2TelephoneNumber(String value) 
    {    
        checkNumberLength(value);
        String[] s ={ this.business2TelephoneNumber };
        setStringProperty(974848030L, value, s);
        this.business2TelephoneNumber = s[0];
    }
    /**
     Gets the mobile telephone number of the contact.
    */
    public final String getMobileTelephoneNumber() 
    { 
        return getStringProperty(974913566L, mobileTelephoneNumber);
    } 
    /**
     Sets the mobile telephone number of the contact.
    */
    public final void setMobileTelephoneNumber(String value) 
    {                 
        checkNumberLength(value);
        String[] s ={ this.mobileTelephoneNumber };
        setStringProperty(974913566L, value, s);
        this.mobileTelephoneNumber = s[0];
    }
    /**
     Gets the Radio telephone number of the contact.
    */
    public final String getRadioTelephoneNumber() 
    { 
        return getStringProperty(974979102L, radioTelephoneNumber);
    } 
    /**
     Sets the Radio telephone number of the contact.
    */
    public final void setRadioTelephoneNumber(String value) 
    {                 
        checkNumberLength(value);
        String[] s ={ this.radioTelephoneNumber };
        setStringProperty(974979102L, value, s);
        this.radioTelephoneNumber = s[0];
    }
    /**
     Gets the Car telephone number of the contact.
    */
    public final String getCarTelephoneNumber() 
    { 
        return getStringProperty(975044638L, carTelephoneNumber);
    } 
    /**
     Sets the Car telephone number of the contact.
    */
    public final void setCarTelephoneNumber(String value) 
    {                         
        checkNumberLength(value);
        String[] s ={ this.carTelephoneNumber };
        setStringProperty(975044638L, value, s);
        this.carTelephoneNumber = s[0];    
    }
    /**
     Gets the Other telephone number of the contact.
    */
    public final String getOtherTelephoneNumber() 
    { 
        return getStringProperty(975110174L, otherTelephoneNumber);
    } 
    /**
     Sets the Other telephone number of the contact.
    */
    public final void setOtherTelephoneNumber(String value) 
    {                         
        checkNumberLength(value);
        String[] s ={ this.otherTelephoneNumber };
        setStringProperty(975110174L, value, s);
        this.otherTelephoneNumber = s[0];       
                                                 
    }
    /**
     Gets the Assistant telephone number of the contact.
    */
    public final String getAssistantTelephoneNumber() 
    { 
        return getStringProperty(976093214L, assistantTelephoneNumber);
    } 
    /**
     Sets the Assistant telephone number of the contact.
    */
    public final void setAssistantTelephoneNumber(String value) 
    {                                       
        checkNumberLength(value);
        String[] s ={ this.assistantTelephoneNumber };
        setStringProperty(976093214L, value, s);
        this.assistantTelephoneNumber = s[0];      
    }
    /**
     Gets the Home 2 telephone number of the contact.
    */
    public final String getHome2TelephoneNumber() 
    { 
        return getStringProperty(976158750L, home2TelephoneNumber);
    } 
    /**
     Sets the Home 2 telephone number of the contact.
    */
    public final void setHome2TelephoneNumber(String value) 
    {                 
        checkNumberLength(value);
        String[] s ={ this.home2TelephoneNumber };
        setStringProperty(976158750L, value, s);
        this.home2TelephoneNumber = s[0];       
    }
    /**
     Gets the Tty Tdd phone number of the contact.
    */
    public final String getTtyTddPhoneNumber() 
    { 
        return getStringProperty(977993758L, ttyTddPhoneNumber);
    } 
    /**
     Sets the Tty Tdd phone number of the contact.
    */
    public final void setTtyTddPhoneNumber(String value) 
    {                             
        checkNumberLength(value);
        String[] s ={ this.ttyTddPhoneNumber };
        setStringProperty(977993758L, value, s);
        this.ttyTddPhoneNumber = s[0];   
    }
    /**
     Gets the CompanyMain telephone number of the contact.
    */
    public final String getCompanyMainTelephoneNumber() 
    { 
        return getStringProperty(978780190L, companyMainTelephoneNumber);
    } 
    /**
     Sets the CompanyMain telephone number of the contact.
    */
    public final void setCompanyMainTelephoneNumber(String value) 
    {                                             
        checkNumberLength(value);
        String[] s ={ this.companyMainTelephoneNumber };
        setStringProperty(978780190L, value, s);
        this.companyMainTelephoneNumber = s[0];    
    }
    /**
     Gets the Telex phone number of the contact.
    */
    public final String getTelexNumber() 
    { 
        return getStringProperty(975962143L, telexNumber);
    } 
    /**
     Sets the Telex phone number of the contact.
    */
    public final void setTelexNumber(String value) 
    {                                             
        checkNumberLength(value);
        String[] s ={ this.telexNumber };
        setStringProperty(975962143L, value, s);
        this.telexNumber = s[0];   
    }
    /**
     Gets the Isdn phone number of the contact.
    */
    public final String getIsdnNumber() 
    { 
        return getStringProperty(976027678L, isdnNumber);
    } 
    /**
     Sets the Isdn phone number of the contact.
    */
    public final void setIsdnNumber(String value) 
    {                                                         
        checkNumberLength(value);
        String[] s ={ this.isdnNumber };
        setStringProperty(976027678L, value, s);
        this.isdnNumber = s[0];    
    }
    /**
     Gets the Pager phone number of the contact.
    */
    public final String getPagerTelephoneNumber() 
    { 
        return getStringProperty(975241246L, pagerTelephoneNumber);
    } 
    /**
     Sets the Pager phone number of the contact.
    */
    public final void setPagerTelephoneNumber(String value) 
    {                                                                 
        checkNumberLength(value);
        String[] s ={ this.pagerTelephoneNumber };
        setStringProperty(975241246L, value, s);
        this.pagerTelephoneNumber = s[0];    
    }
    /**
     Indicates whether the telephone number fields, apart from the pager number, are empty or blank.
    */
    public final boolean isEmpty()
    {    	
    	
    	// Each value is read, a null becomes empty, and the result is trimmed before comparing. A
    	// number made only of spaces therefore counts as blank. For example, business "   " with
    	// all others null gives true.
    	String s0 = getBusinessTelephoneNumber();
    	if (s0 == null) s0 = StringHelper.EMPTY;
    	String s1 = getCallbackTelephoneNumber();
    	if (s1 == null) s1 = StringHelper.EMPTY;
    	// Home is read from the field, not the getter, because getHomeTelephoneNumber calls
    	// isEmpty and would recurse without end.
    	String s2 = homeTelephoneNumber;
    	if (s2 == null) s2 = StringHelper.EMPTY;
    	String s3 = getPrimaryTelephoneNumber();
    	if (s3 == null) s3 = StringHelper.EMPTY;
    	String s4 = getBusiness2TelephoneNumber();
    	if (s4 == null) s4 = StringHelper.EMPTY;
    	String s5 = getMobileTelephoneNumber();
    	if (s5 == null) s5 = StringHelper.EMPTY;
    	String s6 = getRadioTelephoneNumber();
    	if (s6 == null) s6 = StringHelper.EMPTY;
    	String s7 = getCarTelephoneNumber();
    	if (s7 == null) s7 = StringHelper.EMPTY;
    	String s8 = getOtherTelephoneNumber();
    	if (s8 == null) s8 = StringHelper.EMPTY;
    	String s9 = getAssistantTelephoneNumber();
    	if (s9 == null) s9 = StringHelper.EMPTY;
    	String s10 = getHome2TelephoneNumber();
    	if (s10 == null) s10 = StringHelper.EMPTY;
    	String s11 = getTtyTddPhoneNumber();
    	if (s11 == null) s11 = StringHelper.EMPTY;
    	String s12 = getCompanyMainTelephoneNumber();
    	if (s12 == null) s12 = StringHelper.EMPTY;
    	String s13 = getTelexNumber();
    	if (s13 == null) s13 = StringHelper.EMPTY;
    	String s14 = getIsdnNumber();
    	if (s14 == null) s14 = StringHelper.EMPTY;
    	
        // All fifteen values must be blank for true. The pager number is never read, so a contact
        // holding only a pager number still counts as empty.
        return StringHelper.areEqual(StringHelper.trim(s0), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s1), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s2), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s3), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s4), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s5), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s6), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s7), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s8), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s9), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s10), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s11), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s12), StringHelper.EMPTY) &&
        		StringHelper.areEqual(StringHelper.trim(s13), StringHelper.EMPTY) &&
                StringHelper.areEqual(StringHelper.trim(s14), StringHelper.EMPTY);
    }
    
    /**
     * Appends one entry per number that is neither null nor empty, in a fixed order: home, home 2,
     * business, business 2, mobile, pager, car, ISDN, primary, other, telex, callback, radio,
     * company main, TTY/TDD, assistant. Each entry gets its name and parameters from constants and
     * the number as its decoded value. A number made only of spaces is not empty here and is
     * written, although isEmpty treats it as blank.
     */
    final void writeTelephoneEntries(ContactPropertyList propList)
    {
        // Home goes through its getter, so the default can be written as the home entry. With all
        // numbers null, defaultSet true and default "555", this method adds exactly one entry,
        // "555".
        if (!StringHelper.isNullOrEmpty(getHomeTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getHomeTelephoneNumber());
            
            propList.addItem(pe);
        }
        
        if (!StringHelper.isNullOrEmpty(getHome2TelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getHome2TelephoneNumber());
            
            propList.addItem(pe);
        }
        
        if (!StringHelper.isNullOrEmpty(getBusinessTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getBusinessTelephoneNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getBusiness2TelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getBusiness2TelephoneNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getMobileTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getMobileTelephoneNumber());
            
            propList.addItem(pe);
        }
        // Pager is written like the others even though isEmpty ignores it.
        if (!StringHelper.isNullOrEmpty(getPagerTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getPagerTelephoneNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getCarTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getCarTelephoneNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getIsdnNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getIsdnNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getPrimaryTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getPrimaryTelephoneNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getOtherTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getOtherTelephoneNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getTelexNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getTelexNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getCallbackTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getCallbackTelephoneNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getRadioTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getRadioTelephoneNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getCompanyMainTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getCompanyMainTelephoneNumber());
            
            propList.addItem(pe);
        }
        
        if (!StringHelper.isNullOrEmpty(getTtyTddPhoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getTtyTddPhoneNumber());
            
            propList.addItem(pe);
        }
        if (!StringHelper.isNullOrEmpty(getAssistantTelephoneNumber()))
        {
            ContactPropertyEntry pe = new ContactPropertyEntry();                
            pe.setName(ByteStringHelper.decode(new byte[] {}));
            pe.setParameters(ByteStringHelper.decode(new byte[] {}));
            pe.setDecodedValue(getAssistantTelephoneNumber());
            
            propList.addItem(pe);
        }
    }
    
    /**
     * Order matters: messageItem must be assigned before saveToMessage runs, since that method
     * writes into it.
     */
    @Override
    void bindMessage(MapiMessageItemBase msg)
    {
        this.messageItem = msg;
        saveToMessage();
    }
    
    /**
     * Writes all sixteen cached fields straight to the message, null ones included, without the
     * length check. It reads the fields rather than the getters, so the home fallback default is
     * never written here.
     */
    private void saveToMessage()
    {
        PropertyWriter.setStringProperty(973602847L, this.businessTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(973209631L, this.callbackTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(973668383L, this.homeTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(974782495L, this.primaryTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(974848031L, this.business2TelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(974913567L, this.mobileTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(974979103L, this.radioTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(975044639L, this.carTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(975110175L, this.otherTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(976093215L, this.assistantTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(976158751L, this.home2TelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(977993759L, this.ttyTddPhoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(978780191L, this.companyMainTelephoneNumber, this.messageItem);
        PropertyWriter.setStringProperty(975962143L, this.telexNumber, this.messageItem);
        PropertyWriter.setStringProperty(976027679L, this.isdnNumber, this.messageItem);
        PropertyWriter.setStringProperty(975241247L, this.pagerTelephoneNumber, this.messageItem);
    }

    
    /**
     * Null or empty input passes unchecked. Otherwise the value is trimmed before measuring, so
     * 255 characters with surrounding spaces are accepted, while 256 non-space characters throw
     * ArgumentOutOfRangeException.
     */
    private void checkNumberLength(String value)
    {
        if (!StringHelper.isNullOrEmpty(value))
        {
            if (StringHelper.trim(value).length() > 255)
            {
                throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));

            }
        }
    }
    
    /**
     * Table of 18 category names. A name's position is the case label used by the list
     * constructor's switches, 0 to 17, so inserting or reordering names changes which number a
     * category fills.
     */
    private static final FieldMap phoneTypeLookup = new FieldMap(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
            ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
            ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
            ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
            ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
            ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
            ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
            ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}),
            ByteStringHelper.decode(new byte[] {}));

}
