/*
 * Models an address category as a value, a description and a display text, all fixed at
 * construction. The six predefined categories are shared singletons, and the public constructor
 * always makes a custom one. Equality, hashing and toString all rest on the display text, so two
 * separately built instances with the same text are interchangeable. EmailAddressList compares
 * categories through op_Equality on that text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class EmailAddressCategory {
    public static final String HOME_VALUE = StringDecoder.decode(new byte[] {});
    public static final String WORK_VALUE = StringDecoder.decode(new byte[] {});
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[] {});
    public static final String EMAIL_1_VALUE = StringDecoder.decode(new byte[] {});
    public static final String EMAIL_2_VALUE = StringDecoder.decode(new byte[] {});
    public static final String EMAIL_3_VALUE = StringDecoder.decode(new byte[] {});

    private static final EmailAddressCategory home = new EmailAddressCategory(HOME_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory work = new EmailAddressCategory(WORK_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory custom = new EmailAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory email1 = new EmailAddressCategory(EMAIL_1_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory email2 = new EmailAddressCategory(EMAIL_2_VALUE, StringHelper.EMPTY);
    private static final EmailAddressCategory email3 = new EmailAddressCategory(EMAIL_3_VALUE, StringHelper.EMPTY);

    public static EmailAddressCategory getHome() {
        return home;
    }

    public static EmailAddressCategory getWork() {
        return work;
    }

    public static EmailAddressCategory getCustom() {
        return custom;
    }

    public static EmailAddressCategory getEmail1() {
        return email1;
    }

    public static EmailAddressCategory getEmail2() {
        return email2;
    }

    public static EmailAddressCategory getEmail3() {
        return email3;
    }

    private final String value;
    private final String description;

    private final int hashCodeValue;
    private final String text;

    public EmailAddressCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    /**
     * Package-private, so only this package can build non-custom categories. For a non-custom
     * value the text is the value itself. For the custom value the text is the value alone when
     * the description is null or empty, and otherwise a formatted string of the custom value and
     * the description, so custom categories with different descriptions compare unequal.
     */
    EmailAddressCategory(String value, String description) {
        this.value = value;
        this.description = description;
        if (!(CUSTOM_VALUE.equals(value))) {
            this.text = value;
        }
        else {
            this.text = (StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { CUSTOM_VALUE, description }));
        }

        // Computed once because text never changes after construction, which keeps hashCode
        // consistent with equals, since equals also compares text.
        this.hashCodeValue = this.text.hashCode();
    }

    public final String getValue() {
        return value;
    }

    public final String getDescription() {
        return description;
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
        // Rejects other types before the text comparison, so an object of another class is never
        // equal even if its toString matches.
        if (com.aspose.email.internal.hu.ResponseCodeFormatter.isInstance(obj, EmailAddressCategory.class) == false) {
            return false;
        }
        return StringHelper.equals(this.toString(), obj.toString());
    }

    public boolean equals(EmailAddressCategory other) {
        if (other == null) {
            return false;
        }
        return StringHelper.equals(this.toString(), other.toString());
    }

    /**
     * Operator <code>==</code> for two parts.
     * 
     * @return boolean
    */
    public static boolean op_Equality(EmailAddressCategory a, EmailAddressCategory b) {
        // Two nulls are equal and a single null is not; otherwise the typed equals compares the
        // display texts.
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Operator <code>!=</code> for two parts.
     * 
     * @return boolean
    */
    public static boolean op_Inequality(EmailAddressCategory a, EmailAddressCategory b) {
        return op_Equality(a, b) == false;
    }
}
