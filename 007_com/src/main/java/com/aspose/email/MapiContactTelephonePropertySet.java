/*
 * Holds sixteen telephone-number strings for a contact and moves them between MAPI message
 * properties, a MapiPropertyCollection and vCard property lists. Each constructor fills the fields
 * from one source. The public setters check length through checkLength, and writeToMessage and
 * writeTelephoneEntries copy the fields back out. The home getter can return a default number
 * instead of the stored field. That happens when isEmpty finds every checked field blank,
 * autocomplete is on and the package-private ready flag has been set. So isEmpty and the ready
 * flag both shape what callers and the vCard writer see.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 <p>Represents a set of telephone properties for a MapiContact.</p>
 */
public final class MapiContactTelephonePropertySet
{
    /**
     The Telephone Number of the pager.
     
     */
    private String pagerTelephoneNumber;
    /**
     Business Telephone Number.
     
     */
    private String businessTelephoneNumber;
    /**
     Telephone Number for Callback.
     
     */
    private String callbackTelephoneNumber;
    /**
     Home Telephone Number.
     
     */
    private String homeTelephoneNumber;
    /**
     Primary Telephone Number.
     
     */
    private String primaryTelephoneNumber;
    /**
     Business 2 Telephone Number.
     
     */
    private String business2TelephoneNumber;
    /**
     Mobile Telephone Number.
     
     */
    private String mobileTelephoneNumber;
    /**
     Telephone Number for Radios.
     
     */
    private String radioTelephoneNumber;
    /**
     Telephone Number for Cars.
     
     */
    private String carTelephoneNumber;
    /**
     Telephone Number for Others.
     
     */
    private String otherTelephoneNumber;
    /**
     Telephone number for Assistants.
     
     */
    private String assistantTelephoneNumber;
    /**
     Home 2 Telephone Number.
     
     */
    private String home2TelephoneNumber;
    /**
     TTY/TDD Telephone Number.
     
     */
    private String ttyTddPhoneNumber;
    /**
     Company Main Telephone Number.
     
     */
    private String companyMainTelephoneNumber;
    /**
     Telex Number.
     
     */
    private String telexNumber;
    /**
     ISDN Number.
     
     */
    private String isdnNumber;
    
    /**
     * Package-private gate for the home-number fallback. It starts false, so
     * getHomeTelephoneNumber returns the stored field until setReady(true) is called. This matters
     * because the vCard constructor reads that getter while it is still filling fields.
     */
    private boolean ready;
    
    /**
     * Second condition for the home-number fallback. It defaults to true, so once ready is set, a
     * set whose numbers are all blank reports the default number unless a caller turns this off.
     */
    private boolean useAutocomplete = true;
    
    /**
     * Value that getHomeTelephoneNumber returns in place of the home field when the fallback
     * applies.
     */
    private String defaultTelephoneNumber = beg.a(new byte[]{});
    
    /**
     * Eighteen type keywords, matched against lowercased vCard parameter tokens. The vCard
     * constructor treats the index that getIndex returns as a keyword's position in this list.
     * Positions 0 to 11 serve the first group of properties and 12 to 17 the second, so reordering
     * these arguments remaps every phone type.
     */
    private static final KeywordLookup keywordIndex = 
            new KeywordLookup(
                    beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
                    beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
                    beg.a(new byte[]{}), beg.a(new byte[]{}),
                    beg.a(new byte[]{}), beg.a(new byte[]{}),
                    beg.a(new byte[]{}), beg.a(new byte[]{}),
                    beg.a(new byte[]{}), beg.a(new byte[]{}),
                    beg.a(new byte[]{}), beg.a(new byte[]{}),
                    beg.a(new byte[]{}), beg.a(new byte[]{})
            );
    /**
     Initializes a new instance of the {@link MapiContactTelephonePropertySet} class.
     
     */
    MapiContactTelephonePropertySet(MapiMessage message)
    {
        // The message goes to Checks.checkNotNull before any property is read. Every tag below has
        // 001E in its low word, the MAPI 8-bit string type. writeToMessage writes the same
        // property ids with 001F, the Unicode type.
        Checks.checkNotNull(message, beg.a(new byte[]{}));
        // Fields are assigned directly here, not through the setters, so checkLength is not
        // applied and values of any length read from the message are kept.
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
        // Each tag fills only its own field, so the order of these reads does not change the
        // result.
        pagerTelephoneNumber = message.tryGetPropertyString(0x3A21001EL);
    }
    
    /**
     * Leaves every number null. Because isEmpty treats null as blank, the home getter can still
     * return the default number once ready is set.
     */
    public MapiContactTelephonePropertySet()
    {
        
    }
    
    public MapiContactTelephonePropertySet(String primaryTelephoneNumber)
    {
        // Only the primary number is set, and it is assigned directly, so checkLength is not
        // applied to this argument.
        this.primaryTelephoneNumber = primaryTelephoneNumber;
    }
    
    /**
     * Copies each telephone property found in props, using the stored item's toString as the text.
     * Tags that are absent leave their field null. props must be non-null because containsKey is
     * called on it first. As in the message constructor, the setters are bypassed, so no length
     * check runs.
     */
    public MapiContactTelephonePropertySet(MapiPropertyCollection props)
    {
        if (props.containsKey(0x3A08001EL))
        {
            businessTelephoneNumber = props.get_Item(0x3A08001EL).toString();
        }


        if (props.containsKey(0x3A02001EL))
        {
            callbackTelephoneNumber = props.get_Item(0x3A02001EL).toString();
        }


        if (props.containsKey(0x3A09001EL))
        {
            homeTelephoneNumber = props.get_Item(0x3A09001EL).toString();
        }

        if (props.containsKey(0x3A1A001EL))
        {
            primaryTelephoneNumber = props.get_Item(0x3A1A001EL).toString();
        }


        if (props.containsKey(0x3A1B001EL))
        {
            business2TelephoneNumber = props.get_Item(0x3A1B001EL).toString();
        }


        if (props.containsKey(0x3A1C001EL))
        {
            mobileTelephoneNumber = props.get_Item(0x3A1C001EL).toString();
        }


        if (props.containsKey(0x3A1D001EL))
        {
            radioTelephoneNumber = props.get_Item(0x3A1D001EL).toString();
        }


        if (props.containsKey(0x3A1E001EL))
        {
            carTelephoneNumber = props.get_Item(0x3A1E001EL).toString();
        }


        if (props.containsKey(0x3A1F001EL))
        {
            otherTelephoneNumber = props.get_Item(0x3A1F001EL).toString();
        }

        if (props.containsKey(0x3A2E001EL))
        {
            assistantTelephoneNumber = props.get_Item(0x3A2E001EL).toString();
        }


        if (props.containsKey(0x3A2F001EL))
        {
            home2TelephoneNumber = props.get_Item(0x3A2F001EL).toString();
        }


        if (props.containsKey(0x3A4B001EL))
        {
            ttyTddPhoneNumber = props.get_Item(0x3A4B001EL).toString();
        }


        if (props.containsKey(0x3A57001EL))
        {
            companyMainTelephoneNumber = props.get_Item(0x3A57001EL).toString();
        }


        if (props.containsKey(0x3A2C001EL))
        {
            telexNumber = props.get_Item(0x3A2C001EL).toString();
        }


        if (props.containsKey(0x3A2D001EL))
        {
            isdnNumber = props.get_Item(0x3A2D001EL).toString();
        }


        if (props.containsKey(0x3A21001EL))
        {
            pagerTelephoneNumber = props.get_Item(0x3A21001EL).toString();
        }
    }
    
    /**
     * Reads vCard data in three passes. The first is one property name whose type tokens map to
     * indexes 0 to 11. The second is another name whose tokens map to 12 to 17. The third reads
     * four single properties by name. Every assignment goes through a setter, so a value whose
     * trimmed length exceeds 255 throws from checkLength and stops construction partway.
     */
    MapiContactTelephonePropertySet(VCardPropertyList vCardProperties)
    {

        // The null check below covers getAllByName reporting no matching properties.
        VCardProperty[] tels = vCardProperties.getAllByName(beg.a(new byte[]{}));

        if (tels != null)
        {
            for (VCardProperty telProperty : tels)
            {
                // choose stays true unless a value marks this property to be skipped.
                // loweredProperties gathers all type tokens of this one property before any
                // mapping happens.
                boolean choose = true;
                List<String> loweredProperties = new List<String>();

                // The label lets a match inside the comma-split inner loop leave the whole value
                // loop at once, not just the inner loop.
                vCardValusLoop:
                for (String in : telProperty.getValues())
                {
                    if (StringHelper.isNullOrEmpty(in))
                    {
                        continue;
                    }
                    else if (StringHelper.startsWith(in, beg.a(new byte[]{}), (short)5))
                    {
                        // For a value that starts with the parameter prefix, the text after the
                        // first equals sign is split at commas. For example, prefix=x,y yields the
                        // two tokens x and y.
                        String parameters = StringHelper.substring(in, StringHelper.indexOf(in, "=") + 1);
                        String[] parts = StringHelper.split(parameters, ',');
                        for (String u : parts)
                        {
                            // One excluded token anywhere in the list drops the whole property,
                            // even if other tokens of it were already gathered.
                            if (StringHelper.equalsWithComparison(u, beg.a(new byte[]{}), (short)5))
                            {
                                choose = false;
                                break vCardValusLoop;
                            }
                        }
                        // Tokens are stored as written. Lowercasing happens later, just before the
                        // keyword lookup.
                        loweredProperties.addRange(Array.toGenericList(parts));
                    }
                    else if (StringHelper.equalsWithComparison(in, beg.a(new byte[]{}), (short)5))
                    {
                        // such a property is not mapped at all
                        choose = false;
                        break;
                    }
                    else
                    {
                        // A bare value without the prefix counts as one type token by itself.
                        loweredProperties.addItem(in);
                    }
                }

                // A property flagged for skipping is dropped entirely, so none of its tokens sets
                // a field.
                if (choose)
                {
                    for (String loweredProperty : loweredProperties)
                    {
                         // Lowercasing lets tokens match the keyword table whatever their case in
                         // the input.
                         String parsedProperty = StringHelper.toLower(loweredProperty);

                        // Any index outside 0 to 11 matches no case and is ignored, including the
                        // 12 to 17 keywords, which only the second pass uses. Each token is mapped
                        // on its own, so a property carrying two known tokens writes the same
                        // decoded value into two fields.
                        switch (keywordIndex.getIndex(parsedProperty))
                        {
                            case 0:
                                // The first business value fills the business field and later ones
                                // go to business 2. With three business properties, the first
                                // lands in business, the second in business 2, and the third
                                // overwrites business 2.
                                if (StringHelper.isNullOrEmpty(getBusinessTelephoneNumber()))
                                {
                                    setBusinessTelephoneNumber(telProperty.getDecodedValue());
                                }
                                else
                                {
                                    setBusiness2TelephoneNumber(telProperty.getDecodedValue());
                                }
                                break;
                            case 1:
                                // Home follows the same rule: the first value goes to home, later
                                // ones to home 2. ready is still false while this constructor
                                // runs, so the getter returns the stored field, not the default
                                // number.
                                if (StringHelper.isNullOrEmpty(getHomeTelephoneNumber()))
                                {
                                    setHomeTelephoneNumber(telProperty.getDecodedValue());
                                }
                                else
                                {
                                    setHome2TelephoneNumber(telProperty.getDecodedValue());
                                }
                                break;
                            // Types with a single slot simply overwrite, so the last matching
                            // property in list order wins.
                            case 2: setPrimaryTelephoneNumber(telProperty.getDecodedValue()); break;
                            case 3: setMobileTelephoneNumber(telProperty.getDecodedValue()); break;
                            case 4: setCarTelephoneNumber(telProperty.getDecodedValue()); break;
                            case 5: setIsdnNumber(telProperty.getDecodedValue()); break;
                            case 6: setPagerTelephoneNumber(telProperty.getDecodedValue()); break;
                            // The keywords at positions 7 to 11 all land in the other field, so
                            // whichever matching property comes last overwrites the others.
                            case 7: setOtherTelephoneNumber(telProperty.getDecodedValue()); break;
                            case 8: setOtherTelephoneNumber(telProperty.getDecodedValue()); break;
                            case 9: setOtherTelephoneNumber(telProperty.getDecodedValue()); break;
                            case 10: setOtherTelephoneNumber(telProperty.getDecodedValue()); break;
                            case 11: setOtherTelephoneNumber(telProperty.getDecodedValue()); break;
                        }
                    }
                }
            }
        }


        // Second pass over another property name. Unlike the first pass, it has no exclusion
        // check, so every token it gathers is looked up.
        VCardProperty[] xtels = vCardProperties.getAllByName(beg.a(new byte[]{}));

        if (xtels != null)
        {
            for (VCardProperty telProperty : xtels)
            {
                List<String> loweredProperties = new List<String>();

                for (String in : telProperty.getValues())
                {
                    if (StringHelper.isNullOrEmpty(in))
                    {
                        continue;
                    }
                    else if (StringHelper.startsWith(in, beg.a(new byte[]{}), (short)5))
                    {
                        String parameters = StringHelper.substring(in, StringHelper.indexOf(in, "=") + 1);
                        String[] parts = StringHelper.split(parameters, ',');
                        // Parameter values are split at commas the same way as in the first pass.
                        loweredProperties.addRange(Array.toGenericList(parts));
                    }
                    else
                    {
                        loweredProperties.addItem(in);
                    }
                }


                for (String loweredProperty : loweredProperties)
                {
                     String parsedProperty = StringHelper.toLower(loweredProperty);

                    // Only indexes 12 to 17 are handled here. Tokens for 0 to 11 fall through the
                    // switch with no effect.
                    switch (keywordIndex.getIndex(parsedProperty))
                    {
                        case 12: setAssistantTelephoneNumber(telProperty.getDecodedValue()); break;
                        case 13: setRadioTelephoneNumber(telProperty.getDecodedValue()); break;
                        case 14: setCallbackTelephoneNumber(telProperty.getDecodedValue()); break;
                        case 15: setCompanyMainTelephoneNumber(telProperty.getDecodedValue()); break;
                        case 16: setTtyTddPhoneNumber(telProperty.getDecodedValue()); break;
                        case 17: setTelexNumber(telProperty.getDecodedValue()); break;

                    }
                }
            }
        }

        // These four single-property reads run last, so each overwrites whatever the second pass
        // set for callback, radio, telex or TTY/TDD. contains is checked first so getByName is
        // called only for a name the list holds.
        if (vCardProperties.contains(beg.a(new byte[]{})))
        {
            setCallbackTelephoneNumber(vCardProperties.getByName(beg.a(new byte[]{})).getDecodedValue());
        }
        if (vCardProperties.contains(beg.a(new byte[]{})))
        {
            setRadioTelephoneNumber(vCardProperties.getByName(beg.a(new byte[]{})).getDecodedValue());
        }
        if (vCardProperties.contains(beg.a(new byte[]{})))
        {
            setTelexNumber(vCardProperties.getByName(beg.a(new byte[]{})).getDecodedValue());
        }
        if (vCardProperties.contains(beg.a(new byte[]{})))
        {
            setTtyTddPhoneNumber(vCardProperties.getByName(beg.a(new byte[]{})).getDecodedValue());
        }
    }
    /**
     Checks for empty.
     
     @return boolean.
     */
    public final boolean isEmpty()
    {
        // Each field is coalesced to empty, trimmed and compared to empty, so null, empty and
        // whitespace-only values all count as blank. For example, a home number of three spaces
        // still leaves the set empty. The fields are read directly, never through the getters, so
        // the home getter can call this method without recursion. The chain tests fifteen fields.
        if ((StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(businessTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(callbackTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(homeTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(primaryTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(business2TelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(mobileTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(radioTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(carTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(otherTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(assistantTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(home2TelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(ttyTddPhoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(companyMainTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(telexNumber, StringHelper.EMPTY)), StringHelper.EMPTY))
            && (StringHelper.equals(StringHelper.trim((String) ObjectHelper.coalesce(isdnNumber, StringHelper.EMPTY)), StringHelper.EMPTY)))
        {
            return true;
        }

        return false;
    }
    
    public final String getDefaultTelephoneNumber()
    {
        return this.defaultTelephoneNumber;
    }

    /**
     * The new value takes effect on the next getHomeTelephoneNumber call. It is used only when the
     * fallback conditions hold.
     */
    public final void setDefaultTelephoneNumber(String value)
    {
        this.defaultTelephoneNumber = value;
    }

    public final boolean getUseAutocomplete()
    {
        return this.useAutocomplete;
    }

    /**
     * Turning this off makes getHomeTelephoneNumber return the stored field even when every number
     * is blank.
     */
    public final void setUseAutocomplete(boolean value)
    {
        this.useAutocomplete = value;
    }

    final boolean isReady()
    {
        return this.ready;
    }

    final void setReady(boolean value)
    {
        // Until this is set true, the home getter behaves like every other plain getter.
        this.ready = value;
    }
    /**
     Gets  the telephone number for Callback.
     
     */
    public final String getCallbackTelephoneNumber()
    {
        return callbackTelephoneNumber;
    }
    /**
     Sets  the telephone number for Callback.
     
     */
    public final void setCallbackTelephoneNumber(String value)
    {
        // Length is checked before the assignment, so a rejected value leaves the previous number
        // in place. The other checked setters follow the same order.
        checkLength(value);
        callbackTelephoneNumber = value;
    }
    /**
     Gets  the Business Telephone Number.
     
     */
    public final String getBusinessTelephoneNumber()
    {
        return businessTelephoneNumber;
    }
    /**
     Sets  the Business Telephone Number.
     
     */
    public final void setBusinessTelephoneNumber(String value)
    {
        checkLength(value);
        businessTelephoneNumber = value;
    }
    
    /**
     Gets the home telephone number.
     
     */
    public final String getHomeTelephoneNumber()
    {
        // Example: all numbers null, autocomplete left at true, and setReady(true) called; this
        // returns the default number. Setting any checked number, even a non-home one such as
        // mobile, makes it return the stored home field instead, which may be null.
        if (isEmpty() && getUseAutocomplete() && isReady())
        {
            return getDefaultTelephoneNumber();
        }

        return homeTelephoneNumber;
    }
    /**
     Sets the home telephone number.
     
     */
    public final void setHomeTelephoneNumber(String value)
    {
        checkLength(value);
        // Storing a blank home number still allows the default fallback if every other checked
        // field is blank too.
        homeTelephoneNumber = value;
    }
    /**
     Gets the primary telephone number.
     
     */
    public final String getPrimaryTelephoneNumber()
    {
        return primaryTelephoneNumber;
    }
    /**
     Sets the primary telephone number.
     
     */
    public final void setPrimaryTelephoneNumber(String value)
    {
        checkLength(value);
        primaryTelephoneNumber = value;
    }
    /**
     Gets the business 2 telephone number.
     
     */
    public final String getBusiness2TelephoneNumber()
    {
        return business2TelephoneNumber;
    }
    /**
     Sets the business 2 telephone number.
     
     */
    public final void setBusiness2TelephoneNumber(String value)
    {
        checkLength(value);
        business2TelephoneNumber = value;
    }
    /**
     Gets the mobile telephone number.
     
     */
    public final String getMobileTelephoneNumber()
    {
        return mobileTelephoneNumber;
    }
    /**
     Sets the mobile telephone number.
     
     */
    public final void setMobileTelephoneNumber(String value)
    {
        checkLength(value);
        mobileTelephoneNumber = value;
    }
    /**
     Gets the radio telephone number.
     
     */
    public final String getRadioTelephoneNumber()
    {
        return radioTelephoneNumber;
    }
    /**
     Sets the radio telephone number.
     
     */
    public final void setRadioTelephoneNumber(String value)
    {
        checkLength(value);
        radioTelephoneNumber = value;
    }
    /**
     Gets the car telephone number.
     
     */
    public final String getCarTelephoneNumber()
    {
        return carTelephoneNumber;
    }
    /**
     Sets the car telephone number.
     
     */
    public final void setCarTelephoneNumber(String value)
    {
        checkLength(value);
        carTelephoneNumber = value;
    }
    /**
     Gets the other telephone number.
     
     */
    public final String getOtherTelephoneNumber()
    {
        return otherTelephoneNumber;
    }
    /**
     Sets the other telephone number.
     
     */
    public final void setOtherTelephoneNumber(String value)
    {
        checkLength(value);
        otherTelephoneNumber = value;
    }
    /**
     Gets the assistant telephone number.
     
     */
    public final String getAssistantTelephoneNumber()
    {
        return assistantTelephoneNumber;
    }
    /**
     Sets the assistant telephone number.
     
     */
    public final void setAssistantTelephoneNumber(String value)
    {
        checkLength(value);
        assistantTelephoneNumber = value;
    }
    /**
     Gets the home2 telephone number.
     
     */
    public final String getHome2TelephoneNumber()
    {
        return home2TelephoneNumber;
    }
    /**
     Sets the home2 telephone number.
     
     */
    public final void setHome2TelephoneNumber(String value)
    {
        checkLength(value);
        home2TelephoneNumber = value;
    }
    /**
     Gets the TTY/TDD phone number.
     
     */
    public final String getTtyTddPhoneNumber()
    {
        return ttyTddPhoneNumber;
    }
    /**
     Sets the TTY/TDD phone number.
     
     */
    public final void setTtyTddPhoneNumber(String value)
    {
        checkLength(value);
        ttyTddPhoneNumber = value;
    }
    /**
     Gets the company main telephone number.
     
     */
    public final String getCompanyMainTelephoneNumber()
    {
        return companyMainTelephoneNumber;
    }
    /**
     Sets the company main telephone number.
     
     */
    public final void setCompanyMainTelephoneNumber(String value)
    {
        checkLength(value);
        companyMainTelephoneNumber = value;
    }
    /**
     Gets the telex number.
     
     */
    public final String getTelexNumber()
    {
        return telexNumber;
    }
    /**
     Sets the telex number.
     
     */
    public final void setTelexNumber(String value)
    {
        checkLength(value);
        telexNumber = value;
    }
    /**
     Gets the ISDN number.
     
     */
    public final String getIsdnNumber()
    {
        return isdnNumber;
    }
    /**
     Sets the ISDN number.
     
     */
    public final void setIsdnNumber(String value)
    {
        checkLength(value);
        isdnNumber = value;
    }
    /**
     Gets the pager telephone number.
     
     */
    public final String getPagerTelephoneNumber()
    {
        return pagerTelephoneNumber;
    }
    /**
     Sets the pager telephone number.
     
     */
    public final void setPagerTelephoneNumber(String value)
    {
        pagerTelephoneNumber = value;
    }
    
    
    final void writeTelephoneEntries(VCardPropertyList vCardProperties)
    {
        // Appends one vCard property per non-empty number, each with an empty values array and the
        // number as its decoded value. Home 2 is written only when the home getter returns null or
        // empty, so the two never both appear. The home value comes through
        // getHomeTelephoneNumber, so a ready, autocompleting set with every number blank exports
        // the default number as its home entry, unless the default is itself null or empty.
        if (!StringHelper.isNullOrEmpty(getHomeTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getHomeTelephoneNumber());
            vCardProperties.addItem(items);
        }
        else if (!StringHelper.isNullOrEmpty(getHome2TelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getHome2TelephoneNumber());
            vCardProperties.addItem(items);
        }
        // Business follows the same either-or rule as home, so a contact holding both business
        // numbers exports only the first. At most fourteen entries can be added by this method.
        if (!StringHelper.isNullOrEmpty(getBusinessTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getBusinessTelephoneNumber());
            vCardProperties.addItem(items);
        }
        else if (!StringHelper.isNullOrEmpty(getBusiness2TelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getBusiness2TelephoneNumber());
            vCardProperties.addItem(items);
        }
        // The remaining numbers are written independently, in this fixed order, each only when
        // non-empty.
        if (!StringHelper.isNullOrEmpty(getMobileTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getMobileTelephoneNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getPagerTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getPagerTelephoneNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getCarTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getCarTelephoneNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getIsdnNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getIsdnNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getPrimaryTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getPrimaryTelephoneNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getOtherTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getOtherTelephoneNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getTelexNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getTelexNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getCallbackTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getCallbackTelephoneNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getRadioTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getRadioTelephoneNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getCompanyMainTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getCompanyMainTelephoneNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getTtyTddPhoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getTtyTddPhoneNumber());
            vCardProperties.addItem(items);
        }
        if (!StringHelper.isNullOrEmpty(getAssistantTelephoneNumber()))
        {
            VCardProperty items = new VCardProperty();
            items.setName(beg.a(new byte[]{}));
            items.setValues(new String[] {});
            items.setDecodedValue(getAssistantTelephoneNumber());
            vCardProperties.addItem(items);
        }
    }
    /**
     writes to the message
     
     */
    final void writeToMessage(MapiMessage message)
    {
        // Writes all sixteen fields under the property ids the message constructor reads, but with
        // 001F, the Unicode type, in the low word. Fields are passed as stored, not through the
        // getters, so the home default fallback never reaches the message.
        MailHelper.setStringProperty(0x3A08001FL, businessTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A02001FL, callbackTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A09001FL, homeTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A1A001FL, primaryTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A1B001FL, business2TelephoneNumber, message);
        MailHelper.setStringProperty(0x3A1C001FL, mobileTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A1D001FL, radioTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A1E001FL, carTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A1F001FL, otherTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A2E001FL, assistantTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A2F001FL, home2TelephoneNumber, message);
        MailHelper.setStringProperty(0x3A4B001FL, ttyTddPhoneNumber, message);
        MailHelper.setStringProperty(0x3A57001FL, companyMainTelephoneNumber, message);
        MailHelper.setStringProperty(0x3A2C001FL, telexNumber, message);
        MailHelper.setStringProperty(0x3A2D001FL, isdnNumber, message);
        MailHelper.setStringProperty(0x3A21001FL, pagerTelephoneNumber, message);
    }

    private void checkLength(String value)
    {
        // Null and empty values skip the check, which lets setters clear a number.
        if (StringHelper.isNullOrEmpty(value)) { return; }

        // Trimming comes first, so only the text inside surrounding whitespace counts. For
        // example, 255 digits plus trailing spaces pass, while 256 digits throw
        // ArgumentOutOfRangeException.
        if (StringHelper.trim(value).length() > 255)
        {
            throw new ArgumentOutOfRangeException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }
    }
}
