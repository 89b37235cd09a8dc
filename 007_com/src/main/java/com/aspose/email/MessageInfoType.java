package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines the types of Message Info.
 */
public final class MessageInfoType extends Enum {
	static {
		Enum.register(new SimpleEnumConstants (MessageInfoType.class, Integer.class));
	}


    /** Message Info is not defined. **/
    public static final int None = 0;

    /** Mail message **/
    public static final int MailMessage = 1;

    /** Calendar appointment **/
    public static final int Appointment = 2;

    /** Task info**/
    public static final int Task = 3;

    /** Post info **/
    public static final int Post = 4;
    
    /** Contact info **/
    public static final int Contact = 5;

    private MessageInfoType() {
    }
}
