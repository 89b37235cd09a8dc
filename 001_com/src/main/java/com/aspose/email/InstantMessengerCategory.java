package com.aspose.email;

import com.aspose.email.internal.reflection.BitHelper;
import com.aspose.email.internal.convert.StringUtil;

public class InstantMessengerCategory {
    /**
     Google Talk value 
     */
    public static final String GOOGLE_TALK_VALUE = StringDecoder.decode(new byte[]{});
    /**
     AIM value 
     */
    public static final String AIM_VALUE = StringDecoder.decode(new byte[]{});
    /**
     Yahoo value 
     */
    public static final String YAHOO_VALUE = StringDecoder.decode(new byte[]{});
    /**
     Skype value 
     */
    public static final String SKYPE_VALUE = StringDecoder.decode(new byte[]{});
    /**
     QQ value 
     */
    public static final String QQ_VALUE = StringDecoder.decode(new byte[]{});
    /**
     MSN value 
     */
    public static final String MSN_VALUE = StringDecoder.decode(new byte[]{});
    /**
     ICQ value 
     */
    public static final String ICQ_VALUE = StringDecoder.decode(new byte[]{});
    /**
     Jabber value 
     */
    public static final String JABBER_VALUE = StringDecoder.decode(new byte[]{});
    /**
     Custom value 
     */
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
    /**
     IM address 1 value 
     */
    public static final String IM_ADDRESS_1_VALUE = StringDecoder.decode(new byte[]{});
    /**
     IM address 2 value 
     */
    public static final String IM_ADDRESS_2_VALUE = StringDecoder.decode(new byte[]{});
    /**
     IM address 3 value 
     */
    public static final String IM_ADDRESS_3_VALUE = StringDecoder.decode(new byte[]{});
    
    // cached enum values

    private static final InstantMessengerCategory googleTalk = new InstantMessengerCategory(GOOGLE_TALK_VALUE, StringUtil.EMPTY);

    /**
     Google Talk Category 
     */
    public static InstantMessengerCategory getGoogleTalk() {
        return googleTalk;
    }

    private static final InstantMessengerCategory aim = new InstantMessengerCategory(AIM_VALUE, StringUtil.EMPTY);
    /**
     AIM Category 
     */
    public static InstantMessengerCategory getAIM() {
        return aim;
    }

    private static final InstantMessengerCategory yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringUtil.EMPTY);
    /**
     Yahoo Category 
     */
    public static InstantMessengerCategory getYahoo() {
        return yahoo;
    }

    private static final InstantMessengerCategory skype = new InstantMessengerCategory(SKYPE_VALUE, StringUtil.EMPTY);
    /**
     Skype Category 
     */
    public static InstantMessengerCategory getSkype() {
        return skype;
    }

    private static final InstantMessengerCategory qq = new InstantMessengerCategory(QQ_VALUE, StringUtil.EMPTY);
    /**
     QQ Category 
     */
    public static InstantMessengerCategory getQQ() {
        return qq;
    }

    private static final InstantMessengerCategory msn = new InstantMessengerCategory(MSN_VALUE, StringUtil.EMPTY);
    /**
     MSN Category 
     */
    public static InstantMessengerCategory getMSN() {
        return msn;
    }

    private static final InstantMessengerCategory icq = new InstantMessengerCategory(ICQ_VALUE, StringUtil.EMPTY);
    /**
     ICQ Category 
     */
    public static InstantMessengerCategory getICQ() {
        return icq;
    }

    private static final InstantMessengerCategory jabber = new InstantMessengerCategory(JABBER_VALUE, StringUtil.EMPTY);
    /**
     Jabber Category 
     */
    public static InstantMessengerCategory getJabber() {
        return jabber;
    }

    private static final InstantMessengerCategory custom = new InstantMessengerCategory(CUSTOM_VALUE, StringUtil.EMPTY);
    /**
     Custom Category 
     */
    public static InstantMessengerCategory getCustom() {
        return custom;
    }

    private static final InstantMessengerCategory imAddress1 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE, StringUtil.EMPTY);
    /**
     IM address 1 Category 
     */
    public static InstantMessengerCategory getImAddress1() {
        return imAddress1;
    }

    private static final InstantMessengerCategory imAddress2 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE, StringUtil.EMPTY);
    /**
     IM address 2 Category 
     */
    public static InstantMessengerCategory getImAddress2() {
        return imAddress2;
    }

    private static final InstantMessengerCategory imAddress3 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE, StringUtil.EMPTY);
    /**
     IM address 3 Category 
     */
    public static InstantMessengerCategory getImAddress3() {
        return imAddress3;
    }

    /**
     Holds the value part. 
     */
    private final String value;
    
    private final String description;

    /**
     Returns the value part. 
     */    
    public String getValue() {
        return value;
    }
    
    /**
     Returns the description of the category. 
     */     
    public String getDescription() {
        return description;
    }
    
    private final int cachedHashCode;
    
    private final String displayName;
    
    /**
     Constructor 
    
     @param value The value part.
     @param description Holds the description of categories, mostly used for custom categories. 
     */
    InstantMessengerCategory(String value, String description) {
        this.value = value;
        this.description = description;
        if (CUSTOM_VALUE.equals(value)) {
            this.displayName = StringUtil.isNullOrEmpty(description) ? value : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        } else {
            this.displayName = value;
        }
        
        this.cachedHashCode = this.displayName.hashCode();
    }
    
    /**
     Initializes a new instance of the {@link InstantMessengerCategory} class 
    
     @param description Holds the description of categories, mostly used for custom categories. 
     */     
    public InstantMessengerCategory(String description) {
        this(CUSTOM_VALUE, description);
    } 
    
    /**
     Returns a String that represents this instance.
    
     @return A String that represents this instance.
     */     
    public String toString() {
        return this.displayName;
    } 

    /**
     Returns a hash code for this instance.
    
     @return A 32-bit signed integer hash code.
     */
    public int hashCode() {
        return cachedHashCode;
    } 

    /**
     Returns a flag equality of this instance with specified Instant Messenger category.
    
     @param obj An InstantMessengerCategory object to compare.
     @return <b>true</b> if the obj parameter is an InstantMessengerCategory with the same string representation as this instance; otherwise <b>false</b>.
     @exception AsposeArgumentException obj is not a InstantMessengerCategory object.
     */    
    public boolean equals(Object obj) {
        if (obj == null)
        {
            return false;
        }
        else if (BitHelper.isInstanceOf(obj, InstantMessengerCategory.class))
        {
            String objCopy = obj.toString();
            String copy = toString();
            return StringUtil.equalsOrdinal(copy, objCopy);
        }
        
        throw new AsposeArgumentException(ExtendedPropertiesComparisonField$Appointment.message(""));
    }
	/** 
	 Compares two InstantMessengerCategory objects. The result specifies whether the values of
	 two InstantMessengerCategory objects are equal or not.
	 @param value1 A InstantMessengerCategory object instance.
	 @param value2 A InstantMessengerCategory object instance.
	 @return true if the value of value1 is equal to the value of value2; otherwise, false.
	*/    
    public static boolean op_Equality(InstantMessengerCategory value1, InstantMessengerCategory value2)
    {
        if (value1 == null && value2 == null)
        {
            return true;
        }

        if (value1 != null && value2 != null)
        {
            return value1.equals(value2);
        }
        
        return false;
    }

	/** 
	 Compares two InstantMessengerCategory objects. The result specifies whether the values of
	 two InstantMessengerCategory objects are not equal .
	 @param value1 A InstantMessengerCategory object instance.
	 @param value2 A InstantMessengerCategory object instance.
	 @return true if the value of value1 is not equal to the value of value2; otherwise, false.
	*/    
    public static boolean op_Inequality(InstantMessengerCategory value1, InstantMessengerCategory value2)
    {
        return !op_Equality(value1, value2);
    }
}
