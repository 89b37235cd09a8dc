package com.aspose.email;

/**
 * Specifies options for rendering an item to HTML format.
 */
public final class HtmlFormatOptions extends com.aspose.email.system.Enum {

    /**
     *  Default - None of the following options.
     */
    public static final int None = 0;
    
    /**
     * Include HTML header tags - html, head, title, body etc.
     */
    public static final int WriteHeader = 1;
    
    /**
     * Include complete email addresses - both display name and address.
     */
    public static final int WriteCompleteEmailAddress = 2;
    
    /**
     * Include primary recipients (in To) email addresses - both
	 * display name and address.
     */
    public static final int WriteCompleteToEmailAddress = 4;
    
    /**
     * Include sender's email address - both display name and address.
	 */
    public static final int WriteCompleteFromEmailAddress = 8;
    
    /**
     * Include CC recipients' email addresses - both display name
	 * and address.
     */
    public static final int WriteCompleteCcEmailAddress = 16;
    
    /**
     * Include BCC recipients' email addresses - both display name
	 * and address.
     */
    public static final int WriteCompleteBccEmailAddress = 32;
    
    /**
     * Preserve Microsoft Outlook formatting.
     */
    public static final int DisplayAsOutlook = 64;

    static {
        com.aspose.email.system.Enum.register(new HtmlFormatOptionsEnumDescriptor(HtmlFormatOptions.class, Integer.class));
    }

    private HtmlFormatOptions() {}
}
