package com.aspose.email;

import com.aspose.email.internal.reflection.BitHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;

public class InstantMessengerAddress implements Comparable {

    private InstantMessengerCategory category;     
    /** 
    Indicates whether this instance is Prefered
    */
    private boolean prefered;
    public boolean getPrefered() {
        return this.prefered;
    }
    public void setPrefered(boolean value) {
        this.prefered = value;
    }
    
    /** 
    Returns Category.
    */     
    public InstantMessengerCategory getCategory() {
        return category;
    }
    /** 
    Sets Category.
    */
    public void setCategory(InstantMessengerCategory value) {
        category = value;
    }

    private String address;
    /** 
    Returns Address.
    */     
    public String getAddress() {
        return address;
    }
    /** 
    Sets Address.
    */
    public void setAddress(String value) {
        address = value;
    }
    
    /** 
    Translates contact entry value to string
     @return String representation of message contact entry value. 
    */
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getAddress()});
    } 
     
    public int hashCode() 
    {
        return getAddress() == null ? super.hashCode() : getAddress().hashCode();
    }
    
    public int hashCode(Object obj)
    {
        if (obj == null){
            throw new AsposeArgumentNullException(LiteralStringsA.message(""));
        }
        else if (BitHelper.isInstanceOf(obj, InstantMessengerAddress.class)){
            return obj.hashCode();
        }
        
        throw new AsposeArgumentException(LiteralStringsA.message(""));
    }

    /**
     Compares this instance to a specified instant messenger address. 
     @param obj The object to compare.
     @return true if the instances are equal; otherwise false. 
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        else if (BitHelper.isInstanceOf(obj, InstantMessengerAddress.class))
        {
            String objCopy = obj.toString();
            String copy = toString();
            return StringUtil.equalsOrdinal(copy, objCopy);
        }
        
        throw new AsposeArgumentException(ExtendedPropertiesComparisonField$Appointment.message(""));
    }

    /**
     Compares two objects for equality. Both null counts as equal.
     @param obj1 The first object, which must be an InstantMessengerAddress when not null.
     @param obj2 The second object.
     @return true if the objects are equal; otherwise false.
     */
    public boolean equals(Object obj1, Object obj2)
    {
        if (obj1 == null && obj2 == null)
        {
            return true;
        }

        if (obj1 != null && obj2 != null)
        {
            if (!BitHelper.isInstanceOf(obj1, InstantMessengerAddress.class))
            {
                throw new AsposeArgumentException(ErrorMessages.message(""));
            }
            return obj1.equals(obj2);
        }

        return false;
    }
	/** 
	 Compares two InstantMessengerAddress objects. The result specifies whether the values of 
	 two InstantMessengerAddress objects are equal or not.
	 @param value1 A InstantMessengerAddress object instance.
	 @param value2 A InstantMessengerAddress object instance.
	 @return true if the value of value1 is equal to the value of value2; otherwise, false.
	*/    
    public static boolean op_Equality(InstantMessengerAddress value1, InstantMessengerAddress value2)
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
	 Compares two InstantMessengerAddress objects. The result specifies whether the values of 
	 two InstantMessengerAddress objects are not equal.
	 @param t1 A InstantMessengerAddress object instance.
	 @param t2 A InstantMessengerAddress object instance.
	 @return true if the value of t1 is not equal to the value of t2; otherwise, false.
	*/
    public static boolean op_Inequality(InstantMessengerAddress t1, InstantMessengerAddress t2)
    {
        return !op_Equality(t1, t2);
    }
    
    /** 
    Compares the current instance with another object of the same type and returns an integer that indicates whether 
    the current instance precedes, follows, or occurs in the same position in the sort order as the other object.
    @param obj The object to compare.
    @return A signed integer indicating the relative order of the comparands. The return value has the following meanings: Value Description Less than zero This instance precedes obj in the sort order. Zero This instance occurs in the same position in the sort order as obj. Greater than zero This instance follows obj in the sort order. 
    */
    public int compareTo(Object obj) 
    {
        if (obj == null)
        {
            return 1;
        }

        if (!BitHelper.isInstanceOf(obj, InstantMessengerAddress.class))
        {
            throw new AsposeArgumentException(ErrorMessages.message(""));
        }

        InstantMessengerAddress addr = (InstantMessengerAddress)obj;
        return StringUtil.compareOptions(getAddress(), addr.getAddress(), StringComparison.InvariantCultureIgnoreCase);
    }
}
