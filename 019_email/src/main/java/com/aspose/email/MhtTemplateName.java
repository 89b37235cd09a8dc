package com.aspose.email;

/**
 * Contains supported template field names, which can be used in
 * {@link com.aspose.email.MhtSaveOptions}, {@link com.aspose.email.PageSetup}
 */
public class MhtTemplateName
{
    /**
     * Page Header.
     */
    public static final String PAGE_HEADER = XorStringDecoder.decode(new byte[]{});
    /**
     * From field name.
     */
    public static final String FROM = XorStringDecoder.decode(new byte[]{});
    /**
     * Sent field name.
     */
    public static final String SENT = XorStringDecoder.decode(new byte[]{});
    /**
     * TO field name.
     */
    public static final String TO = "";
    /**
     * CC field name.
     */
    public static final String CC = "";
    /**
     * BCC field name.
     */
    public static final String BCC = XorStringDecoder.decode(new byte[]{});
    /**
     * Subject field name.
     */
    public static final String SUBJECT = XorStringDecoder.decode(new byte[]{});
    /**
     * Categories field name.
     */
    public static final String CATEGORIES = XorStringDecoder.decode(new byte[]{});
    /**
     * Date/Time field name.
     */
    public static final String DATE_TIME = XorStringDecoder.decode(new byte[]{});
    /**
     * Importance field name.
     */
    public static final String IMPORTANCE = XorStringDecoder.decode(new byte[]{});
    /**
     * Attachments field name.
     */
    public static final String ATTACHMENTS = XorStringDecoder.decode(new byte[]{});
    /**
     * Location field name.
     */
    public static final String LOCATION = XorStringDecoder.decode(new byte[]{});
    /**
     * Start date/time field name.
     */
    public static final String START = XorStringDecoder.decode(new byte[]{});
    /**
     * End date/time field name.
     */
    public static final String END = XorStringDecoder.decode(new byte[]{});
    /**
     * Show time as field name.
     */
    public static final String SHOW_TIME_AS = XorStringDecoder.decode(new byte[]{});
    /**
     * Recurrence field name.
     */
    public static final String RECURRENCE = XorStringDecoder.decode(new byte[]{});
    /**
     * Recurrence Pattern field name.
     */
    public static final String RECURRENCE_PATTERN = XorStringDecoder.decode(new byte[]{});
    /**
     * Organizer field name.
     */
    public static final String ORGANIZER = XorStringDecoder.decode(new byte[]{});
    /**
     * Required attendees field name.
     */
    public static final String REQUIRED_ATTENDEES = XorStringDecoder.decode(new byte[]{});
    /**
     * Optional attendees field name.
     */
    public static final String OPTIONAL_ATTENDEES = XorStringDecoder.decode(new byte[]{});
    /**
     * Tabbed field name.
     */
    public static final String TAB_FIELD = XorStringDecoder.decode(new byte[]{});
    
    /**
     * Task template field names.
     */
    public static class Task
    {
        /**
         * Represents field "Subject".
         */
        public static final String SUBJECT = XorStringDecoder.decode(new byte[]{});
        /**
         * Start date field name.
         */
        public static final String START_DATE = XorStringDecoder.decode(new byte[]{});
        /**
         * Due date field name.
         */
        public static final String DUE_DATE = XorStringDecoder.decode(new byte[]{});
        /**
         * Priority field name.
         */
        public static final String PRIORITY = XorStringDecoder.decode(new byte[]{});
        /**
         * Status field name.
         */
        public static final String STATUS = XorStringDecoder.decode(new byte[]{});
        /**
         * Complete field name.
         */
        public static final String COMPLETE = XorStringDecoder.decode(new byte[]{});
        /**
         * Total work field name.
         */
        public static final String TOTAL_WORK = XorStringDecoder.decode(new byte[]{});
        /**
         * Actual work field name.
         */
        public static final String ACTUAL_WORK = XorStringDecoder.decode(new byte[]{});
        /**
         * Owner field name.
         */
        public static final String OWNER = XorStringDecoder.decode(new byte[]{});
        /**
         * Categories field name.
         */
        public static final String CATEGORIES = XorStringDecoder.decode(new byte[]{});
        /**
         * Company field name.
         */
        public static final String COMPANY = XorStringDecoder.decode(new byte[]{});
        /**
         * Mileage field name.
         */
        public static final String MILEAGE = XorStringDecoder.decode(new byte[]{});
        /**
         * Billing information field name.
         */
        public static final String BILLING_INFORMATION = XorStringDecoder.decode(new byte[]{});
    }

    /**
     * Contact template field names.
     */
    public static class Contact
    {
        /**
         * Full name field name.
         */
        public static final String FULL_NAME = XorStringDecoder.decode(new byte[]{});
        /**
         * Last name field name.
         */
        public static final String LAST_NAME = XorStringDecoder.decode(new byte[]{});
        /**
         * Middle name field name.
         */
        public static final String MIDDLE_NAME = XorStringDecoder.decode(new byte[]{});
        /**
         * First name field name.
         */
        public static final String FIRST_NAME = XorStringDecoder.decode(new byte[]{});
        /**
         * Job title field name.
         */
        public static final String JOB_TITLE = XorStringDecoder.decode(new byte[]{});
        /**
         * Department field name.
         */
        public static final String DEPARTMENT = XorStringDecoder.decode(new byte[]{});
        /**
         * Company field name.
         */
        public static final String COMPANY = XorStringDecoder.decode(new byte[]{});
        /**
         * Business address field name.
         */
        public static final String BUSINESS_ADDRESS = XorStringDecoder.decode(new byte[]{});
        /**
         * Home address field name.
         */
        public static final String HOME_ADDRESS = XorStringDecoder.decode(new byte[]{});
        /**
         * Other address field name.
         */
        public static final String OTHER_ADDRESS = XorStringDecoder.decode(new byte[]{});
        /**
         * Business field name.
         */
        public static final String BUSINESS = XorStringDecoder.decode(new byte[]{});
        /**
         * Home field name.
         */
        public static final String HOME = XorStringDecoder.decode(new byte[]{});
        /**
         * Mobile field name.
         */
        public static final String MOBILE = XorStringDecoder.decode(new byte[]{});
        /**
         * Business fax field name.
         */
        public static final String BUSINESS_FAX = XorStringDecoder.decode(new byte[]{});
        /**
         * E-mail field name.
         */
        public static final String EMAIL = XorStringDecoder.decode(new byte[]{});
        /**
         * E-mail display as field name.
         */
        public static final String EMAIL_DISPLAY_AS = XorStringDecoder.decode(new byte[]{});
        /**
         * E-mail 2 field name.
         */
        public static final String EMAIL_2 = XorStringDecoder.decode(new byte[]{});
        /**
         * E-mail 2 display as field name.
         */
        public static final String EMAIL_2_DISPLAY_AS = XorStringDecoder.decode(new byte[]{});
        /**
         * E-mail 3 field name.
         */
        public static final String EMAIL_3 = XorStringDecoder.decode(new byte[]{});
        /**
         * E-mail 3 display as field name.
         */
        public static final String EMAIL_3_DISPLAY_AS = XorStringDecoder.decode(new byte[]{});
        /**
         * Birthday field name.
         */
        public static final String BIRTHDAY = XorStringDecoder.decode(new byte[]{});
        /**
         * Anniversary field name.
         */
        public static final String ANNIVERSARY = XorStringDecoder.decode(new byte[]{});
        /**
         * Spouse/Partner field name.
         */
        public static final String SPOUSE_PARTNER = XorStringDecoder.decode(new byte[]{});
        /**
         * Personal home page field name.
         */
        public static final String PERSONAL_HOME_PAGE = XorStringDecoder.decode(new byte[]{});
        /**
         * Business home page field name.
         */
        public static final String BUSINESS_HOME_PAGE = XorStringDecoder.decode(new byte[]{});
        /**
         * Hobbies field name.
         */
        public static final String HOBBIES = XorStringDecoder.decode(new byte[]{});
        /**
         * Profession field name.
         */
        public static final String PROFESSION = XorStringDecoder.decode(new byte[]{});
        /**
         * Gender field name.
         */
        public static final String GENDER = XorStringDecoder.decode(new byte[]{});
        /**
         * User field 1 name.
         */
        public static final String USER_FIELD_1 = XorStringDecoder.decode(new byte[]{});
        /**
         * User field 2 name.
         */
        public static final String USER_FIELD_2 = XorStringDecoder.decode(new byte[]{});
        /**
         * User field 3 name.
         */
        public static final String USER_FIELD_3 = XorStringDecoder.decode(new byte[]{});
        /**
         * User field 4 name.
         */
        public static final String USER_FIELD_4 = XorStringDecoder.decode(new byte[]{});
        
    }

}
