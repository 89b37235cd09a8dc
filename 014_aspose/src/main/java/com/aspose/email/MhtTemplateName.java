/*
 * Holds string keys in three groups: message-level fields, a nested Contact set and a nested Task
 * set, each a public static final String. Except TO and CC, every value comes from
 * StringDecoder.decodeString at class initialization. Those fields are therefore not compile-time
 * constants: callers read them at run time, and they cannot serve as case labels in a switch. The
 * outer class and each nested class initialize on their own, on first use of that class.
 */
package com.aspose.email;

/**
 * Tags used to retrieve the template files in Resources.
 */
public class MhtTemplateName {

    /**
     * for MailMessage
     */
    public static final String PAGE_HEADER = StringDecoder.decodeString(new byte[]{});
    public static final String FROM = StringDecoder.decodeString(new byte[]{});
    public static final String SENT = StringDecoder.decodeString(new byte[]{});
    /**
     * TO and CC are string literals, so unlike their neighbours they are compile-time constants
     * that javac copies into any class that reads them. Changing them means recompiling those
     * classes as well.
     */
    public static final String TO = "";
    public static final String CC = "";
    public static final String BCC = StringDecoder.decodeString(new byte[]{});
    public static final String SUBJECT = StringDecoder.decodeString(new byte[]{});
    public static final String CATEGORIES = StringDecoder.decodeString(new byte[]{});
    public static final String DATE_TIME = StringDecoder.decodeString(new byte[]{});
    public static final String IMPORTANCE = StringDecoder.decodeString(new byte[]{});
    public static final String ATTACHMENTS = StringDecoder.decodeString(new byte[]{});
    public static final String LOCATION = StringDecoder.decodeString(new byte[]{});
    public static final String START = StringDecoder.decodeString(new byte[]{});
    public static final String END = StringDecoder.decodeString(new byte[]{});
    public static final String SHOW_TIME_AS = StringDecoder.decodeString(new byte[]{});
    public static final String RECURRENCE = StringDecoder.decodeString(new byte[]{});
    public static final String RECURRENCE_PATTERN = StringDecoder.decodeString(new byte[]{});
    public static final String ORGANIZER = StringDecoder.decodeString(new byte[]{});
    public static final String REQUIRED_ATTENDEES = StringDecoder.decodeString(new byte[]{});
    public static final String OPTIONAL_ATTENDEES = StringDecoder.decodeString(new byte[]{});

    /**
     * TAB_FIELD sits apart from the message field list but is initialized the same way, together
     * with the rest of the outer class.
     */
    public static final String TAB_FIELD = StringDecoder.decodeString(new byte[]{});

    /**
     * For Contacts
     */
    public static class Contact {
        /**
         * Contact fields initialize only when Contact itself is first used, not when the outer
         * class loads. COMPANY here is a separate field from Task.COMPANY.
         */
        public static final String FULL_NAME = StringDecoder.decodeString(new byte[]{});
        public static final String LAST_NAME = StringDecoder.decodeString(new byte[]{});
        public static final String MIDDLE_NAME = StringDecoder.decodeString(new byte[]{});
        public static final String FIRST_NAME = StringDecoder.decodeString(new byte[]{});
        public static final String JOB_TITLE = StringDecoder.decodeString(new byte[]{});
        public static final String DEPARTMENT = StringDecoder.decodeString(new byte[]{});
        public static final String COMPANY = StringDecoder.decodeString(new byte[]{});
        public static final String BUSINESS_ADDRESS = StringDecoder.decodeString(new byte[]{});
        public static final String HOME_ADDRESS = StringDecoder.decodeString(new byte[]{});
        public static final String OTHER_ADDRESS = StringDecoder.decodeString(new byte[]{});
        public static final String BUSINESS = StringDecoder.decodeString(new byte[]{});
        public static final String HOME = StringDecoder.decodeString(new byte[]{});
        public static final String MOBILE = StringDecoder.decodeString(new byte[]{});
        public static final String BUSINESS_FAX = StringDecoder.decodeString(new byte[]{});

        public static final String EMAIL = StringDecoder.decodeString(new byte[]{});
        public static final String EMAIL_DISPLAY_AS = StringDecoder.decodeString(new byte[]{});
        public static final String EMAIL_2 = StringDecoder.decodeString(new byte[]{});
        public static final String EMAIL_2_DISPLAY_AS = StringDecoder.decodeString(new byte[]{});
        public static final String EMAIL_3 = StringDecoder.decodeString(new byte[]{});
        public static final String EMAIL_3_DISPLAY_AS = StringDecoder.decodeString(new byte[]{});

        public static final String BIRTHDAY = StringDecoder.decodeString(new byte[]{});
        public static final String ANNIVERSARY = StringDecoder.decodeString(new byte[]{});
        public static final String SPOUSE_PARTNER = StringDecoder.decodeString(new byte[]{});
        public static final String PERSONAL_HOME_PAGE = StringDecoder.decodeString(new byte[]{});
        public static final String BUSINESS_HOME_PAGE = StringDecoder.decodeString(new byte[]{});
        public static final String HOBBIES = StringDecoder.decodeString(new byte[]{});
        public static final String PROFESSION = StringDecoder.decodeString(new byte[]{});
        public static final String GENDER = StringDecoder.decodeString(new byte[]{});

        /**
         * USER_FIELD_1 to USER_FIELD_4 are four separate constants, not an indexed array, so code
         * that walks them must name each one.
         */
        public static final String USER_FIELD_1 = StringDecoder.decodeString(new byte[]{});
        public static final String USER_FIELD_2 = StringDecoder.decodeString(new byte[]{});
        public static final String USER_FIELD_3 = StringDecoder.decodeString(new byte[]{});
        public static final String USER_FIELD_4 = StringDecoder.decodeString(new byte[]{});


    }


    /**
     * For Tasks
     */
    public static class Task {
        /**
         * Task.SUBJECT is a different field from the outer SUBJECT. Inside Task the simple name
         * SUBJECT resolves to this one, so code outside Task must write Task.SUBJECT to reach it.
         */
        public static final String SUBJECT = StringDecoder.decodeString(new byte[]{});
        public static final String START_DATE = StringDecoder.decodeString(new byte[]{});
        public static final String DUE_DATE = StringDecoder.decodeString(new byte[]{});
        public static final String PRIORITY = StringDecoder.decodeString(new byte[]{});
        public static final String STATUS = StringDecoder.decodeString(new byte[]{});
        public static final String COMPLETE = StringDecoder.decodeString(new byte[]{});

        public static final String TOTAL_WORK = StringDecoder.decodeString(new byte[]{});
        public static final String ACTUAL_WORK = StringDecoder.decodeString(new byte[]{});
        public static final String OWNER = StringDecoder.decodeString(new byte[]{});
        /**
         * Task.CATEGORIES likewise hides the outer CATEGORIES within Task, so a reference to the
         * outer one from inside Task needs MhtTemplateName.CATEGORIES.
         */
        public static final String CATEGORIES = StringDecoder.decodeString(new byte[]{});
        public static final String COMPANY = StringDecoder.decodeString(new byte[]{});

        /**
         * MILEAGE and BILLING_INFORMATION initialize in the same static initialization as the rest
         * of Task, when Task is first used.
         */
        public static final String MILEAGE = StringDecoder.decodeString(new byte[]{});
        public static final String BILLING_INFORMATION = StringDecoder.decodeString(new byte[]{});


    }
}
