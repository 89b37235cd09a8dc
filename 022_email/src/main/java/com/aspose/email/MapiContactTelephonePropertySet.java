/*
 * Holds a contact's sixteen telephone numbers and moves them between three forms: a keyed MAPI
 * property collection, a vCard property list and an attached message item. Each number has a
 * private field plus a getter and setter that pass that field to the inherited getString and
 * setString under a fixed long key. The vCard constructor turns type labels into indexes through
 * labelIndexMap and routes each value to a setter, and writeTelephoneEntries does the reverse by
 * emitting one vCard entry per non-empty number. bind attaches a message and pushes the field
 * values into it. The home getter can instead return a default number when isEmpty holds and two
 * flags are set.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;

/**
 * Represents the set of the telephone properties of an MapiContact object.
 */
public final class MapiContactTelephonePropertySet extends MapiContactPropertySet {
    /**
     * Attaches the set to an existing message item without filling any number field, so every
     * field starts null and each getter hands getString a null local value for its key.
     */
    MapiContactTelephonePropertySet(MapiMessageItemBase msg) {
        ArgumentGuard.checkNotNull(msg, zbny.a(new byte[]{}));
        message = msg;
    }

    /**
     * Initializes a new instance of an MapiContactTelephonePropertySet class
     */
    public MapiContactTelephonePropertySet() {
    }

    /**
     * Initializes a new instance of an MapiContactTelephonePropertySet class
     * 
     * @param primaryTelephoneNumber The value phone property
     */
    public MapiContactTelephonePropertySet(String primaryTelephoneNumber) {
        // Goes through the setter rather than assigning the field, so a value longer than 255
        // characters throws ArgumentOutOfRangeException during construction; no message is
        // attached at this point.
        setPrimaryTelephoneNumber(primaryTelephoneNumber);
    }

    /**
     * Initializes a new instance of an MapiContactTelephonePropertySet class
     * 
     * @param properties MapiPropertyCollection that contains mapi properties.
     */
    public MapiContactTelephonePropertySet(MapiPropertyCollection properties) {
        // Values are assigned straight to the fields, bypassing the setters, so no 255-character
        // check runs and nothing is written to a message; a key that is absent leaves its field
        // null, and a present value is kept in its toString form.
        if (properties.containsKey(973602846L)) {
            this.businessTelephoneNumber = properties.get_Item(973602846L).toString();
        }
        if (properties.containsKey(973209630L)) {
            this.callbackTelephoneNumber = properties.get_Item(973209630L).toString();
        }
        if (properties.containsKey(973668382L)) {
            this.homeTelephoneNumber = properties.get_Item(973668382L).toString();
        }
        if (properties.containsKey(974782494L)) {
            this.primaryTelephoneNumber = properties.get_Item(974782494L).toString();
        }
        if (properties.containsKey(974848030L)) {
            this.business2TelephoneNumber = properties.get_Item(974848030L).toString();
        }
        if (properties.containsKey(974913566L)) {
            this.mobileTelephoneNumber = properties.get_Item(974913566L).toString();
        }
        if (properties.containsKey(974979102L)) {
            this.radioTelephoneNumber = properties.get_Item(974979102L).toString();
        }
        if (properties.containsKey(975044638L)) {
            this.carTelephoneNumber = properties.get_Item(975044638L).toString();
        }
        if (properties.containsKey(975110174L)) {
            this.otherTelephoneNumber = properties.get_Item(975110174L).toString();
        }
        if (properties.containsKey(976093214L)) {
            this.assistantTelephoneNumber = properties.get_Item(976093214L).toString();
        }
        if (properties.containsKey(976158750L)) {
            this.home2TelephoneNumber = properties.get_Item(976158750L).toString();
        }
        if (properties.containsKey(977993758L)) {
            this.ttyTddPhoneNumber = properties.get_Item(977993758L).toString();
        }
        if (properties.containsKey(978780190L)) {
            this.companyMainTelephoneNumber = properties.get_Item(978780190L).toString();
        }
        if (properties.containsKey(975962142L)) {
            this.telexNumber = properties.get_Item(975962142L).toString();
        }
        if (properties.containsKey(976027678L)) {
            this.isdnNumber = properties.get_Item(976027678L).toString();
        }
        if (properties.containsKey(975241246L)) {
            this.pagerTelephoneNumber = properties.get_Item(975241246L).toString();
        }
    }

    /**
     * Fills the numbers from vCard data in three steps, and later steps overwrite earlier ones: a
     * first pass over one property name, a second pass over another, then four single properties.
     * Every value goes through a setter, so any decoded value over 255 characters aborts
     * construction with ArgumentOutOfRangeException.
     */
    MapiContactTelephonePropertySet(VCardPropertyList properties) {
        // A null result means no such entries exist, and the whole first pass is skipped.
        VCardProperty[] phoneEntries = properties.getProperties(zbny.a(new byte[]{}));
        if (phoneEntries != null) {
            for (VCardProperty tmp : phoneEntries) {
                List types = VCardTypeHelper.getTypes(tmp);
                // An entry whose type list contains this label is skipped entirely, even if its
                // other labels would match a case below.
                if (types.containsItem(zbny.a(new byte[]{}))) {
                    continue;
                }

                Iterator<String> elementIter = types.iterator();
                while (elementIter.hasNext()) {
                    String el = elementIter.next();
                    // Each label is normalized before lookup, and an entry is applied once per
                    // label it carries, so one entry tagged with both the index 0 and index 3
                    // labels writes the same value to the business and mobile numbers; an index
                    // with no case here is ignored.
                    switch (labelIndexMap.indexOf(StringExtensions.normalize(el))) {
                        case 0:
                            // Fills the first business slot before the second: for three index-0
                            // entries with values A, B and C, A lands in business, B in business2,
                            // and C then overwrites B because business is already non-empty.
                            if (StringExtensions.isNullOrEmpty(getBusinessTelephoneNumber())) {
                                setBusinessTelephoneNumber(tmp.getDecodedValue());
                            } else {
                                setBusiness2TelephoneNumber(tmp.getDecodedValue());
                            }
                            break;
                        case 1:
                            // Same two-slot rule as the business case, using the home and home2
                            // numbers; a third home entry replaces home2.
                            if (StringExtensions.isNullOrEmpty(getHomeTelephoneNumber())) {
                                setHomeTelephoneNumber(tmp.getDecodedValue());
                            } else {
                                setHome2TelephoneNumber(tmp.getDecodedValue());
                            }
                            break;
                        case 2:
                            // Single-slot cases like this one simply overwrite, so when several
                            // entries match, the last one in list order wins.
                            setPrimaryTelephoneNumber(tmp.getDecodedValue());
                            break;
                        case 3:
                            setMobileTelephoneNumber(tmp.getDecodedValue());
                            break;
                        case 4:
                            setCarTelephoneNumber(tmp.getDecodedValue());
                            break;
                        case 5:
                            setIsdnNumber(tmp.getDecodedValue());
                            break;
                        case 6:
                            setPagerTelephoneNumber(tmp.getDecodedValue());
                            break;
                        // Five different labels all land in the single other number, so only the
                        // last of them survives.
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            setOtherTelephoneNumber(tmp.getDecodedValue());
                            break;
                        case 12:
                            // Indexes 12 and 13 are also handled in the second pass and by the
                            // single properties below, either of which can replace the value set
                            // here.
                            setAssistantTelephoneNumber(tmp.getDecodedValue());
                            break;
                        case 13:
                            setRadioTelephoneNumber(tmp.getDecodedValue());
                            break;

                    }
                }
            }

        }

        // Second pass over a different property name; here the skip label of the first pass is not
        // checked.
        phoneEntries = properties.getProperties(zbny.a(new byte[]{}));

        if (phoneEntries != null) {
            for (VCardProperty tmp : phoneEntries) {
                List types = VCardTypeHelper.getTypes(tmp);
                for (Object el : types) {
                    // Only indexes 12 to 17 act in this pass; a label that maps to 0 to 11 is
                    // ignored here even though the first pass would have used it.
                    switch (labelIndexMap.indexOf(StringExtensions.normalize((String) el))) {
                        case 12:
                            setAssistantTelephoneNumber(tmp.getDecodedValue());
                            break;
                        case 13:
                            setRadioTelephoneNumber(tmp.getDecodedValue());
                            break;
                        case 14:
                            setCallbackTelephoneNumber(tmp.getDecodedValue());
                            break;
                        case 15:
                            setCompanyMainTelephoneNumber(tmp.getDecodedValue());
                            break;
                        case 16:
                            setTtyTddPhoneNumber(tmp.getDecodedValue());
                            break;
                        case 17:
                            setTelexNumber(tmp.getDecodedValue());
                            break;
                    }
                }
            }
        }
        // These four single properties are read last, so when present they override the callback,
        // radio, telex and TTY/TDD values set by either pass.
        if (properties.containsProperty(zbny.a(new byte[]{}))) {
            setCallbackTelephoneNumber(properties.getProperty(zbny.a(new byte[]{})).getDecodedValue());
        }
        if (properties.containsProperty(zbny.a(new byte[]{}))) {
            setRadioTelephoneNumber(properties.getProperty(zbny.a(new byte[]{})).getDecodedValue());
        }
        if (properties.containsProperty(zbny.a(new byte[]{}))) {
            setTelexNumber(properties.getProperty(zbny.a(new byte[]{})).getDecodedValue());
        }
        if (properties.containsProperty(zbny.a(new byte[]{}))) {
            setTtyTddPhoneNumber(properties.getProperty(zbny.a(new byte[]{})).getDecodedValue());
        }

    }

    /**
     * True when every checked number is null or empty. The home getter calls this method to decide
     * whether to fall back to the default number.
     */
    public final boolean isEmpty() {

        String businessNumber = getBusinessTelephoneNumber();
        if (businessNumber == null) {
            businessNumber = StringExtensions.Empty;
        }

        String callbackNumber = getCallbackTelephoneNumber();
        if (callbackNumber == null) {
            callbackNumber = StringExtensions.Empty;
        }

        // Reads the field rather than getHomeTelephoneNumber, because that getter calls isEmpty,
        // and going through it here would recurse without end.
        String homeNumber = this.homeTelephoneNumber;
        if (homeNumber == null) {
            homeNumber = StringExtensions.Empty;
        }

        String primaryNumber = getPrimaryTelephoneNumber();
        if (primaryNumber == null) {
            primaryNumber = StringExtensions.Empty;
        }

        String business2Number = getBusiness2TelephoneNumber();
        if (business2Number == null) {
            business2Number = StringExtensions.Empty;
        }

        String mobileNumber = getMobileTelephoneNumber();
        if (mobileNumber == null) {
            mobileNumber = StringExtensions.Empty;
        }

        String radioNumber = getRadioTelephoneNumber();
        if (radioNumber == null) {
            radioNumber = StringExtensions.Empty;
        }

        String carNumber = getCarTelephoneNumber();
        if (carNumber == null) {
            carNumber = StringExtensions.Empty;
        }

        String otherNumber = getOtherTelephoneNumber();
        if (otherNumber == null) {
            otherNumber = StringExtensions.Empty;
        }

        String assistantNumber = getAssistantTelephoneNumber();
        if (assistantNumber == null) {
            assistantNumber = StringExtensions.Empty;
        }

        String home2Number = getHome2TelephoneNumber();
        if (home2Number == null) {
            home2Number = StringExtensions.Empty;
        }

        String ttyTddPhoneNumber = getTtyTddPhoneNumber();
        if (ttyTddPhoneNumber == null) {
            ttyTddPhoneNumber = StringExtensions.Empty;
        }

        String companyMainTelephoneNumber = getCompanyMainTelephoneNumber();
        if (companyMainTelephoneNumber == null) {
            companyMainTelephoneNumber = StringExtensions.Empty;
        }

        String telexNumber = getTelexNumber();
        if (telexNumber == null) {
            telexNumber = StringExtensions.Empty;
        }

        String isdnNumber = getIsdnNumber();
        if (isdnNumber == null) {
            isdnNumber = StringExtensions.Empty;
        }

        // Each value was already turned from null into the empty string above, so each comparison
        // is a plain equality with empty. The pager number is not among the fifteen checked
        // values, so a set holding only a pager number still counts as empty.
        return StringExtensions.equals(StringExtensions.nullToEmpty(businessNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(callbackNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(homeNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(primaryNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(business2Number), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(mobileNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(radioNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(carNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(otherNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(assistantNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(home2Number), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(ttyTddPhoneNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(companyMainTelephoneNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(telexNumber), StringExtensions.Empty)
                && StringExtensions.equals(StringExtensions.nullToEmpty(isdnNumber), StringExtensions.Empty);
    }


    /**
     * Maps vCard type labels to the indexes handled by the vCard constructor's switches.
     */
    private static final ColorIndex labelIndexMap = new ColorIndex(
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{})
    );

    /**
     * Read only by the home getter's fallback; no other getter ever returns it.
     */
    private String defaultTelephoneNumber = zbny.a(new byte[]{});

    /**
     * Gets the default phone assigned when autocomplete is enabled and all other telephone properties are empty.
     */
    public final String getDefaultTelephoneNumber() {
        return defaultTelephoneNumber;
    }

    /**
     * Sets the default phone assigned when autocomplete is enabled and all other telephone properties are empty.
     */
    public final void setDefaultTelephoneNumber(String value) {
        // Unlike the number setters, this one makes no length check, so a default longer than 255
        // characters is accepted here.
        defaultTelephoneNumber = value;
    }

    /**
     * Gets a value indicating whether to use autocomplete when all telephone numbers are empty, if autocomplete is enabled, the default telephone number will be used
     */
    private boolean useAutocomplete = true;

    /**
     * Gets a value indicating whether to use autocomplete when all telephone numbers are empty, if autocomplete is enabled, the default telephone number will be used
     */
    public final boolean getUseAutocomplete() {
        // Starts true, so on a fresh set the home fallback depends only on isEmpty and on
        // defaultTelephoneUsed.
        return useAutocomplete;
    }

    /**
     * Sets  a value indicating whether to use autocomplete when all telephone numbers are empty, if autocomplete is enabled, the default telephone number will be used
     */
    public final void setUseAutocomplete(boolean value) {
        useAutocomplete = value;
    }

    /**
     * tells if the default telephone num is used
     */
    private boolean defaultTelephoneUsed;

    /**
     * Package-level flag; within this class only getHomeTelephoneNumber reads it, and it starts
     * false, so the fallback stays off until something sets it.
     */
    final boolean getDefaultTelephoneUsed() {
        return defaultTelephoneUsed;
    }

    final void setDefaultTelephoneUsed(boolean value) {
        defaultTelephoneUsed = value;
    }

    /**
     * Local copy of the callback number, written by the constructors and the setter, passed to
     * getString as the second argument, and pushed into the message by bind.
     */
    private String callbackTelephoneNumber;

    /**
     * Gets a callback telephone number.
     */
    public final String getCallbackTelephoneNumber() {
        // Hands both the key and the local field to the inherited getString, which decides the
        // returned value; the field alone may differ from what this returns.
        return getString(973209630L, callbackTelephoneNumber);
    }

    /**
     * Sets a callback telephone number.
     */
    public final void setCallbackTelephoneNumber(String value) {
        // Checks the length first, so a value over 255 characters throws before the field or any
        // message is touched.
        validateTelephoneNumber(value);
        // Java cannot pass a field by reference, so the field is wrapped in a one-element array
        // that setString may replace, and the next step copies the element back.
        String[] tempRef_callbackTelephoneNumber = {callbackTelephoneNumber};
        setString(973209630L, value, tempRef_callbackTelephoneNumber);
        callbackTelephoneNumber = tempRef_callbackTelephoneNumber[0];
    }

    private String businessTelephoneNumber;

    /**
     * Gets a business telephone number.
     */
    public final String getBusinessTelephoneNumber() {
        // Read by the vCard constructor to decide whether an index-0 entry goes here or to the
        // second business number.
        return getString(973602846L, businessTelephoneNumber);
    }

    /**
     * Sets a business telephone number.
     */
    public final void setBusinessTelephoneNumber(String value) {
        // Validate, wrap the field, call setString, then unwrap, the same order every setter in
        // this class follows.
        validateTelephoneNumber(value);
        String[] tempRef_businessTelephoneNumber = {businessTelephoneNumber};
        setString(973602846L, value, tempRef_businessTelephoneNumber);
        businessTelephoneNumber = tempRef_businessTelephoneNumber[0];
    }

    /**
     * Local copy of the first home number; isEmpty reads this field directly instead of the
     * getter.
     */
    private String homeTelephoneNumber;

    /**
     * Gets a home-1  telephone number.
     */
    public final String getHomeTelephoneNumber() {
        // All three conditions must hold: with defaults (autocomplete true, default-used false)
        // the stored home number is returned even when every number is empty.
        if (isEmpty() && getUseAutocomplete() && getDefaultTelephoneUsed()) {
            return getDefaultTelephoneNumber();
        }
        return getString(973668382L, homeTelephoneNumber);
    }

    /**
     * Sets a home-1  telephone number.
     */
    public final void setHomeTelephoneNumber(String value) {
        // Called by the vCard constructor only while the home number is null or empty; later home
        // entries go to the second home number.
        validateTelephoneNumber(value);
        String[] tempRef_homeTelephoneNumber = {homeTelephoneNumber};
        setString(973668382L, value, tempRef_homeTelephoneNumber);
        homeTelephoneNumber = tempRef_homeTelephoneNumber[0];
    }

    private String primaryTelephoneNumber;

    /**
     * Gets a primary telephone number.
     */
    public final String getPrimaryTelephoneNumber() {
        // Also the value the single-string public constructor sets.
        return getString(974782494L, primaryTelephoneNumber);
    }

    /**
     * Sets a primary telephone number.
     */
    public final void setPrimaryTelephoneNumber(String value) {
        // Takes the value from the single-string constructor and from index-2 vCard entries; with
        // several such entries the last one is kept.
        validateTelephoneNumber(value);
        String[] tempRef_primaryTelephoneNumber = {primaryTelephoneNumber};
        setString(974782494L, value, tempRef_primaryTelephoneNumber);
        primaryTelephoneNumber = tempRef_primaryTelephoneNumber[0];
    }

    private String business2TelephoneNumber;

    /**
     * Gets a second business  telephone number.
     */
    public final String getBusiness2TelephoneNumber() {
        // Filled from vCard data only after the first business number already holds a value.
        return getString(974848030L, business2TelephoneNumber);
    }

    /**
     * Sets a second business  telephone number.
     */
    public final void setBusiness2TelephoneNumber(String value) {
        // Overwritten by each further index-0 vCard entry after the second, so at most two
        // business numbers survive a vCard import.
        validateTelephoneNumber(value);
        String[] tempRef_business2TelephoneNumber = {business2TelephoneNumber};
        setString(974848030L, value, tempRef_business2TelephoneNumber);
        business2TelephoneNumber = tempRef_business2TelephoneNumber[0];
    }

    private String mobileTelephoneNumber;

    /**
     * Gets a mobile telephone number.
     */
    public final String getMobileTelephoneNumber() {
        // Read by isEmpty and writeTelephoneEntries through this getter, so whatever getString
        // returns for this key decides emptiness and export.
        return getString(974913566L, mobileTelephoneNumber);
    }

    /**
     * Sets a mobile telephone number.
     */
    public final void setMobileTelephoneNumber(String value) {
        // Target of index-3 vCard entries; repeated entries overwrite one another.
        validateTelephoneNumber(value);
        String[] tempRef_mobileTelephoneNumber = {mobileTelephoneNumber};
        setString(974913566L, value, tempRef_mobileTelephoneNumber);
        mobileTelephoneNumber = tempRef_mobileTelephoneNumber[0];
    }

    private String radioTelephoneNumber;

    /**
     * Gets a radio telephone number.
     */
    public final String getRadioTelephoneNumber() {
        // Can be set from three vCard sources, index 13 in either pass or the single property, and
        // the single property is applied last.
        return getString(974979102L, radioTelephoneNumber);
    }

    /**
     * Sets a radio telephone number.
     */
    public final void setRadioTelephoneNumber(String value) {
        // Same length check as the other setters, so an over-long radio value in vCard data stops
        // the whole vCard constructor.
        validateTelephoneNumber(value);
        String[] tempRef_radioTelephoneNumber = {radioTelephoneNumber};
        setString(974979102L, value, tempRef_radioTelephoneNumber);
        radioTelephoneNumber = tempRef_radioTelephoneNumber[0];
    }

    private String carTelephoneNumber;

    /**
     * Gets a car telephone number.
     */
    public final String getCarTelephoneNumber() {
        // Returns what getString yields for this key given the local car field.
        return getString(975044638L, carTelephoneNumber);
    }

    /**
     * Sets a car telephone number.
     */
    public final void setCarTelephoneNumber(String value) {
        // Target of index-4 vCard entries only.
        validateTelephoneNumber(value);
        String[] tempRef_carTelephoneNumber = {carTelephoneNumber};
        setString(975044638L, value, tempRef_carTelephoneNumber);
        carTelephoneNumber = tempRef_carTelephoneNumber[0];
    }

    private String otherTelephoneNumber;

    /**
     * Gets other a telephone number.
     */
    public final String getOtherTelephoneNumber() {
        // Gathers five vCard labels (indexes 7 to 11) into one value.
        return getString(975110174L, otherTelephoneNumber);
    }

    /**
     * Sets other a telephone number.
     */
    public final void setOtherTelephoneNumber(String value) {
        // Because five labels share this number, a vCard with several such entries keeps only the
        // last one processed.
        validateTelephoneNumber(value);
        String[] tempRef_otherTelephoneNumber = {otherTelephoneNumber};
        setString(975110174L, value, tempRef_otherTelephoneNumber);
        otherTelephoneNumber = tempRef_otherTelephoneNumber[0];
    }

    private String assistantTelephoneNumber;

    /**
     * Gets an assistant's telephone number.
     */
    public final String getAssistantTelephoneNumber() {
        // Set from index 12 in either vCard pass; the second pass runs later and wins.
        return getString(976093214L, assistantTelephoneNumber);
    }

    /**
     * Sets an assistant's telephone number.
     */
    public final void setAssistantTelephoneNumber(String value) {
        // Target of index-12 vCard entries in both passes.
        validateTelephoneNumber(value);
        String[] tempRef_assistantTelephoneNumber = {assistantTelephoneNumber};
        setString(976093214L, value, tempRef_assistantTelephoneNumber);
        assistantTelephoneNumber = tempRef_assistantTelephoneNumber[0];
    }

    private String home2TelephoneNumber;

    /**
     * Gets  a home-2 telephone number.
     */
    public final String getHome2TelephoneNumber() {
        // Only receives a vCard value once the first home number is filled.
        return getString(976158750L, home2TelephoneNumber);
    }

    /**
     * Sets  a home-2 telephone number.
     */
    public final void setHome2TelephoneNumber(String value) {
        // Filled from the second and later home entries of a vCard; each one overwrites the
        // previous.
        validateTelephoneNumber(value);
        String[] tempRef_home2TelephoneNumber = {home2TelephoneNumber};
        setString(976158750L, value, tempRef_home2TelephoneNumber);
        home2TelephoneNumber = tempRef_home2TelephoneNumber[0];
    }

    private String ttyTddPhoneNumber;

    /**
     * Gets a TTY\TDD Phone Number.
     */
    public final String getTtyTddPhoneNumber() {
        // Set by index 16 in the second vCard pass, then possibly replaced by the single TTY/TDD
        // property.
        return getString(977993758L, ttyTddPhoneNumber);
    }

    /**
     * Sets a TTY\TDD Phone Number.
     */
    public final void setTtyTddPhoneNumber(String value) {
        // Writes through setString under the same key its getter reads.
        validateTelephoneNumber(value);
        String[] tempRef_ttyTddPhoneNumber = {ttyTddPhoneNumber};
        setString(977993758L, value, tempRef_ttyTddPhoneNumber);
        ttyTddPhoneNumber = tempRef_ttyTddPhoneNumber[0];
    }

    private String companyMainTelephoneNumber;

    /**
     * Gets the company switchbox telephone number. 
     */
    public final String getCompanyMainTelephoneNumber() {
        // Set only by index 15 in the second vCard pass.
        return getString(978780190L, companyMainTelephoneNumber);
    }

    /**
     * Sets the company switchbox telephone number. 
     */
    public final void setCompanyMainTelephoneNumber(String value) {
        // Same validate-wrap-set-unwrap steps as the callback setter.
        validateTelephoneNumber(value);
        String[] tempRef_companyMainTelephoneNumber = {companyMainTelephoneNumber};
        setString(978780190L, value, tempRef_companyMainTelephoneNumber);
        companyMainTelephoneNumber = tempRef_companyMainTelephoneNumber[0];
    }

    private String telexNumber;

    /**
     * Gets the telex number. 
     */
    public final String getTelexNumber() {
        // Reads under 975962143, while the property-collection constructor looks for 975962142 to
        // fill this field.
        return getString(975962143L, telexNumber);
    }

    /**
     * Sets the telex number. 
     */
    public final void setTelexNumber(String value) {
        // Set from index 17 in the second vCard pass and from the single telex property, which is
        // applied later.
        validateTelephoneNumber(value);
        String[] tempRef_telexNumber = {telexNumber};
        setString(975962143L, value, tempRef_telexNumber);
        telexNumber = tempRef_telexNumber[0];
    }

    private String isdnNumber;

    /**
     * Gets the ISDN number. 
     */
    public final String getIsdnNumber() {
        // Set from index-5 vCard entries.
        return getString(976027678L, isdnNumber);
    }

    /**
     * Sets the ISDN number. 
     */
    public final void setIsdnNumber(String value) {
        // Validates before storing, like every number setter here.
        validateTelephoneNumber(value);
        String[] tempRef_isdnNumber = {isdnNumber};
        setString(976027678L, value, tempRef_isdnNumber);
        isdnNumber = tempRef_isdnNumber[0];
    }

    private String pagerTelephoneNumber;

    /**
     * Gets the pager telephone number. 
     */
    public final String getPagerTelephoneNumber() {
        // Also exported by writeTelephoneEntries, though isEmpty does not look at it.
        return getString(975241246L, pagerTelephoneNumber);
    }

    /**
     * Sets the pager telephone number. 
     */
    public final void setPagerTelephoneNumber(String value) {
        // Target of index-6 vCard entries.
        validateTelephoneNumber(value);
        String[] tempRef_pagerTelephoneNumber = {pagerTelephoneNumber};
        setString(975241246L, value, tempRef_pagerTelephoneNumber);
        pagerTelephoneNumber = tempRef_pagerTelephoneNumber[0];
    }

    /**
     * exports the telephone entries only to a VCardPropertyList
     */
    final void writeTelephoneEntries(VCardPropertyList entries) {
        // Emits at most one entry per number, in a fixed order starting with home, and only for
        // non-empty getter results; the home getter may yield the default number here when the
        // fallback is active, and it is called twice, so isEmpty runs twice.
        if (!StringExtensions.isNullOrEmpty(getHomeTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            // Each entry gets its own group and type label before its value is set; changing a
            // label changes how the vCard constructor later maps it back.
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getHomeTelephoneNumber());
            entries.addItem(entry);
        }
        // The second home number is written as a separate entry right after the first, matching
        // how the vCard constructor fills home then home2.
        if (!StringExtensions.isNullOrEmpty(getHome2TelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getHome2TelephoneNumber());
            entries.addItem(entry);
        }
        // Business and second business follow the same two-entry order as the home pair.
        if (!StringExtensions.isNullOrEmpty(getBusinessTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getBusinessTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringExtensions.isNullOrEmpty(getBusiness2TelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getBusiness2TelephoneNumber());
            entries.addItem(entry);
        }
        // Mobile, pager, car and ISDN come next, each as a single entry.
        if (!StringExtensions.isNullOrEmpty(getMobileTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getMobileTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringExtensions.isNullOrEmpty(getPagerTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getPagerTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringExtensions.isNullOrEmpty(getCarTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getCarTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringExtensions.isNullOrEmpty(getIsdnNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getIsdnNumber());
            entries.addItem(entry);
        }
        // Primary and other follow the device-specific numbers.
        if (!StringExtensions.isNullOrEmpty(getPrimaryTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getPrimaryTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringExtensions.isNullOrEmpty(getOtherTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getOtherTelephoneNumber());
            entries.addItem(entry);
        }
        // Telex, callback, radio, company main, TTY/TDD and assistant close the list, in that
        // order.
        if (!StringExtensions.isNullOrEmpty(getTelexNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getTelexNumber());
            entries.addItem(entry);
        }

        if (!StringExtensions.isNullOrEmpty(getCallbackTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getCallbackTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringExtensions.isNullOrEmpty(getRadioTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getRadioTelephoneNumber());
            entries.addItem(entry);
        }
        if (!StringExtensions.isNullOrEmpty(getCompanyMainTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getCompanyMainTelephoneNumber());
            entries.addItem(entry);
        }

        if (!StringExtensions.isNullOrEmpty(getTtyTddPhoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getTtyTddPhoneNumber());
            entries.addItem(entry);
        }

        // Assistant is the last of the sixteen numbers exported.
        if (!StringExtensions.isNullOrEmpty(getAssistantTelephoneNumber())) {
            VCardProperty entry = new VCardProperty();
            entry.setGroup(zbny.a(new byte[]{}));
            entry.setTypes(zbny.a(new byte[]{}));
            entry.setEncodedValue(getAssistantTelephoneNumber());
            entries.addItem(entry);
        }
    }

    /**
     * Order matters: the message must be stored first because syncPropertiesToMessage writes into
     * it.
     */
    @Override
    void bind(MapiMessageItemBase message) {
        this.message = message;
        syncPropertiesToMessage();
    }

    /**
     * Pushes the raw fields, not getter results, so the home default number is never written to
     * the message. Keys here need not match the getter keys: business is read under 973602846 but
     * written under 973602847.
     */
    private void syncPropertiesToMessage() {
        MapiPropertyHelper.setStringProperty(973602847L, businessTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(973209631L, callbackTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(973668383L, homeTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(974782495L, primaryTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(974848031L, business2TelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(974913567L, mobileTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(974979103L, radioTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(975044639L, carTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(975110175L, otherTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(976093215L, assistantTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(976158751L, home2TelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(977993759L, ttyTddPhoneNumber, message);
        MapiPropertyHelper.setStringProperty(978780191L, companyMainTelephoneNumber, message);
        MapiPropertyHelper.setStringProperty(975962143L, telexNumber, message);
        MapiPropertyHelper.setStringProperty(976027679L, isdnNumber, message);
        MapiPropertyHelper.setStringProperty(975241247L, pagerTelephoneNumber, message);
    }

    /**
     * Null and empty values always pass; only a non-empty value longer than 255 characters is
     * rejected, so 255 characters pass and 256 throw ArgumentOutOfRangeException.
     */
    private void validateTelephoneNumber(String value) {
        if (!StringExtensions.isNullOrEmpty(value) && StringExtensions.nullToEmpty(value).length() > 255) {
            throw new ArgumentOutOfRangeException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
    }
}
