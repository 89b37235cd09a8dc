/*
 * Holds the string keys that MHT save templates use, grouped as message and calendar fields at the
 * outer level, with task and contact fields in the nested Task and Contact classes. Every key is a
 * public static final String, so it is fixed once when its class is first initialised and is
 * read-only after that. Most keys are produced by StringDecoder.decode when the class loads, while
 * TO and CC are string literals.
 */
package com.aspose.email;

/** 
 Contains pre-defined keys of template in string form for MHTSaveOptions.
 
*/
public class MhtTemplateName
{
    /**
     * StringDecoder.decode runs once per field, in field order, while the class initialises, and
     * the result is kept for the life of the class.
     */
    public static final String PAGE_HEADER = StringDecoder.decode(new byte[]{});
	public static final String FROM = StringDecoder.decode(new byte[]{});
    public static final String SENT = StringDecoder.decode(new byte[]{});
    public static final String TO = "";
    public static final String CC = "";
    public static final String BCC = StringDecoder.decode(new byte[]{});
    public static final String SUBJECT = StringDecoder.decode(new byte[]{});
    public static final String CATEGORIES = StringDecoder.decode(new byte[]{});
    public static final String DATE_TIME = StringDecoder.decode(new byte[]{});
	public static final String IMPORTANCE = StringDecoder.decode(new byte[]{});

	public static final String ATTACHMENTS = StringDecoder.decode(new byte[]{});
	public static final String LOCATION = StringDecoder.decode(new byte[]{});
    public static final String START = StringDecoder.decode(new byte[]{});
    public static final String END = StringDecoder.decode(new byte[]{});
    public static final String SHOW_TIME_AS = StringDecoder.decode(new byte[]{});
    public static final String RECURRENCE = StringDecoder.decode(new byte[]{});
    public static final String RECURRENCE_PATTERN = StringDecoder.decode(new byte[]{});
    // Invitation fields
    public static final String ORGANIZER = StringDecoder.decode(new byte[]{});
	public static final String REQUIRED_ATTENDEES = StringDecoder.decode(new byte[]{});
    public static final String OPTIONAL_ATTENDEES = StringDecoder.decode(new byte[]{});
	public static final String TAB_FIELD = StringDecoder.decode(new byte[]{});
    /** 
     Contains pre-defined keys of template in string form for Task type.
     
    */
    public static class Task
    {
        /**
         * Task is a static nested class, so its fields are initialised on its first use and not
         * when MhtTemplateName loads.
         */
        public static final String SUBJECT = StringDecoder.decode(new byte[]{});
        public static final String START_DATE = StringDecoder.decode(new byte[]{});
        public static final String DUE_DATE = StringDecoder.decode(new byte[]{});
        public static final String PRIORITY = StringDecoder.decode(new byte[]{});
        public static final String STATUS = StringDecoder.decode(new byte[]{});
        public static final String COMPLETE = StringDecoder.decode(new byte[]{});
        public static final String TOTAL_WORK = StringDecoder.decode(new byte[]{});
        public static final String ACTUAL_WORK = StringDecoder.decode(new byte[]{});
        public static final String OWNER = StringDecoder.decode(new byte[]{});
        public static final String CATEGORIES = StringDecoder.decode(new byte[]{});
        public static final String COMPANY = StringDecoder.decode(new byte[]{});
        public static final String MILEAGE = StringDecoder.decode(new byte[]{});
        public static final String BILLING_INFORMATION = StringDecoder.decode(new byte[]{});
    }
    /** 
     Contains pre-defined keys of template in string form for Contact type.
     
    */
    public static class Contact
    {
        public static final String FULL_NAME = StringDecoder.decode(new byte[]{});
        public static final String LAST_NAME = StringDecoder.decode(new byte[]{});
        public static final String MIDDLE_NAME = StringDecoder.decode(new byte[]{});
        public static final String FIRST_NAME = StringDecoder.decode(new byte[]{});
        public static final String JOB_TITLE = StringDecoder.decode(new byte[]{});
        public static final String DEPARTMENT = StringDecoder.decode(new byte[]{});
        /**
         * This COMPANY key belongs to Contact and is a separate field from Task.COMPANY, so each
         * can hold its own value.
         */
        public static final String COMPANY = StringDecoder.decode(new byte[]{});
        public static final String BUSINESS_ADDRESS = StringDecoder.decode(new byte[]{});
        public static final String HOME_ADDRESS = StringDecoder.decode(new byte[]{});
        public static final String OTHER_ADDRESS = StringDecoder.decode(new byte[]{});
        public static final String BUSINESS = StringDecoder.decode(new byte[]{});
        public static final String HOME = StringDecoder.decode(new byte[]{});
        public static final String MOBILE = StringDecoder.decode(new byte[]{});
        public static final String BUSINESS_FAX = StringDecoder.decode(new byte[]{});
        /**
         * The three email entries each pair an address key with a display key, and the numbered
         * suffixes run from the first address to the third.
         */
        public static final String EMAIL = StringDecoder.decode(new byte[]{});
        public static final String EMAIL_DISPLAY_AS = StringDecoder.decode(new byte[]{});
        public static final String EMAIL_2 = StringDecoder.decode(new byte[]{});
        public static final String EMAIL_2_DISPLAY_AS = StringDecoder.decode(new byte[]{});
        public static final String EMAIL_3 = StringDecoder.decode(new byte[]{});
        public static final String EMAIL_3_DISPLAY_AS = StringDecoder.decode(new byte[]{});
        public static final String BIRTHDAY = StringDecoder.decode(new byte[]{});
        public static final String ANNIVERSARY = StringDecoder.decode(new byte[]{});
        public static final String SPOUSE_PARTNER = StringDecoder.decode(new byte[]{});
        public static final String PERSONAL_HOME_PAGE = StringDecoder.decode(new byte[]{});
        public static final String BUSINESS_HOME_PAGE = StringDecoder.decode(new byte[]{});
        public static final String HOBBIES = StringDecoder.decode(new byte[]{});
        public static final String PROFESSION = StringDecoder.decode(new byte[]{});
	    public static final String GENDER = StringDecoder.decode(new byte[]{});
        /**
         * The four user-field keys are numbered from 1 to 4, and each one is a separate constant.
         */
        public static final String USER_FIELD_1 = StringDecoder.decode(new byte[]{});
        public static final String USER_FIELD_2 = StringDecoder.decode(new byte[]{});
        public static final String USER_FIELD_3 = StringDecoder.decode(new byte[]{});
        public static final String USER_FIELD_4 = StringDecoder.decode(new byte[]{});
	}
}
