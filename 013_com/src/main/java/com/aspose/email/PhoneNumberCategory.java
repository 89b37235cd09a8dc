/*
 * Represents a phone number category as an immutable value. Eighteen predefined categories are
 * shared static instances built from the *_VALUE strings with an empty description, and the public
 * constructor makes custom categories that carry a free-text description. The constructor computes
 * a display text once and caches its hash. toString(), hashCode() and every equals overload work
 * from that text, so two instances with the same text are equal whether or not they are the same
 * object.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;

/**
 * Phone number category
 */
@ApiMarker
public class PhoneNumberCategory {

    /**
     * Raw category key: one of the *_VALUE strings for predefined instances, and CUSTOM_VALUE for
     * every instance made by the public constructor.
     */
    private final String value;

    private final String description;

    /**
     * Cached hash of text, so it agrees with equals, which also compares text.
     */
    private final int hashCodeValue;

    /**
     * Display form computed once in the constructor and returned by toString().
     */
    private final String text;

    /**
     * Custom phone type.
     */
    public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Home phone type.
     */
    public static final String HOME_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Work phone type.
     */
    public static final String WORK_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Office phone type.
     */
    public static final String OFFICE_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Mobile phone type.
     */
    public static final String MOBILE_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * FAX phone type.
     */
    public static final String FAX_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Home FAX phone type.
     */
    public static final String HOME_FAX_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Work FAX phone type.
     */
    public static final String WORK_FAX_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Pager phone type
     */
    public static final String PAGER_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Car phone type.
     */
    public static final String CAR_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * ISDN phone type.
     */
    public static final String ISDN_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Telex phone type.
     */
    public static final String TELEX_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Callback phone type.
     */
    public static final String CALLBACK_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Radio phone type.
     */
    public static final String RADIO_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Company phone type.
     */
    public static final String COMPANY_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * TTY/TDD phone type.
     */
    public static final String TTY_TDD_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Assistant phone type.
     */
    public static final String ASSISTANT_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Primary phone type.
     */
    public static final String PRIMARY_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /**
     * These instances must stay declared after the *_VALUE constants. Static fields initialize in
     * textual order, and the constructor calls CUSTOM_VALUE.equals, which would throw
     * NullPointerException if CUSTOM_VALUE were still null.
     */
    private static final PhoneNumberCategory customCategory = new PhoneNumberCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory homeCategory = new PhoneNumberCategory(HOME_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory workCategory = new PhoneNumberCategory(WORK_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory officeCategory = new PhoneNumberCategory(OFFICE_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory mobileCategory = new PhoneNumberCategory(MOBILE_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory faxCategory = new PhoneNumberCategory(FAX_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory workFaxCategory = new PhoneNumberCategory(WORK_FAX_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory homeFaxCategory = new PhoneNumberCategory(HOME_FAX_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory pagerCategory = new PhoneNumberCategory(PAGER_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory carCategory = new PhoneNumberCategory(CAR_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory isdnCategory = new PhoneNumberCategory(ISDN_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory telexCategory = new PhoneNumberCategory(TELEX_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory callbackCategory = new PhoneNumberCategory(CALLBACK_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory radioCategory = new PhoneNumberCategory(RADIO_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory companyCategory = new PhoneNumberCategory(COMPANY_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory ttyTddCategory = new PhoneNumberCategory(TTY_TDD_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory assistantCategory = new PhoneNumberCategory(ASSISTANT_VALUE, StringHelper.EMPTY);

    private static final PhoneNumberCategory primaryCategory = new PhoneNumberCategory(PRIMARY_VALUE, StringHelper.EMPTY);

    /**
     * Each getter returns the same shared instance on every call.
     */
    public static PhoneNumberCategory getCustom() {
        return customCategory;
    }

    public static PhoneNumberCategory getHome() {
        return homeCategory;
    }

    public static PhoneNumberCategory getWork() {
        return workCategory;
    }

    public static PhoneNumberCategory getOffice() {
        return officeCategory;
    }

    public static PhoneNumberCategory getMobile() {
        return mobileCategory;
    }

    public static PhoneNumberCategory getFax() {
        return faxCategory;
    }

    public static PhoneNumberCategory getHomeFax() {
        return homeFaxCategory;
    }

    public static PhoneNumberCategory getWorkFax() {
        return workFaxCategory;
    }

    public static PhoneNumberCategory getPager() {
        return pagerCategory;
    }

    public static PhoneNumberCategory getCar() {
        return carCategory;
    }

    public static PhoneNumberCategory getIsdn() {
        return isdnCategory;
    }

    public static PhoneNumberCategory getTelex() {
        return telexCategory;
    }

    public static PhoneNumberCategory getCallback() {
        return callbackCategory;
    }

    public static PhoneNumberCategory getRadio() {
        return radioCategory;
    }

    public static PhoneNumberCategory getCompany() {
        return companyCategory;
    }

    public static PhoneNumberCategory getTtyTdd() {
        return ttyTddCategory;
    }

    public static PhoneNumberCategory getAssistant() {
        return assistantCategory;
    }

    public static PhoneNumberCategory getPrimary() {
        return primaryCategory;
    }

    /**
     * Package-private, so only code in this package can pick a value other than CUSTOM_VALUE.
     */
    PhoneNumberCategory(String v, String description) {
        
        this.value = v;
        this.description = description;
        // For any value other than CUSTOM_VALUE, the description is stored but does not change the
        // text.
        if (!PhoneNumberCategory.CUSTOM_VALUE.equals(v)) {
            
            this.text = v;
        } else {
            
            // A custom category with a null or empty description shows CUSTOM_VALUE alone, so new
            // PhoneNumberCategory("") equals getCustom(). With a description of "Boat", the text
            // is CUSTOM_VALUE and "Boat" formatted through a pattern.
            this.text = StringHelper.isNullOrEmpty(description) ? v : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }

        // hashCode() returns this value unchanged, so equal texts give equal hashes.
        this.hashCodeValue = this.text.hashCode();
    }

    public PhoneNumberCategory(String description) {
        // Every instance made through this constructor is custom, and the description decides its
        // display text.
        this(CUSTOM_VALUE, description);
    }

    public final String getValue() {
        return this.value;
    }

    public final String getDescription() {
        return this.description;
    }


    @Override
    public String toString() {
        return this.text;
    }


    @Override
    public int hashCode() {
        return this.hashCodeValue;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        
        // Only a PhoneNumberCategory result from the conversion reaches the text comparison;
        // anything else gives false.
        PhoneNumberCategory other = ((TypeConverter.as(obj, PhoneNumberCategory.class)));
        return other != null && this.equals(other);
    }

    /**
     * compares two objects
     */

    public static boolean op_Equality(PhoneNumberCategory a, PhoneNumberCategory b) {
        // Null-safe: two nulls are equal, one null is not, and otherwise equals compares the
        // texts.
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * compares two objects
     */

    public static boolean op_Inequality(PhoneNumberCategory a, PhoneNumberCategory b) {
        return !PhoneNumberCategory.op_Equality(a, b);
    }

    /**
     * compares two objects
     */

    public boolean equals(PhoneNumberCategory other) {
        // Compares display texts, so value and description matter only through the text they
        // produce.
        return other != null && StringHelper.areEqual(this.toString(), other.toString());
    }
}
