package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/** 

 Represents a phone number.
*/
public class PhoneNumber implements Comparable<PhoneNumber>
{
    private boolean prefered;

    /** 

     Flag indicating that phone number is prefered among the same category phones.
    */
    public final boolean getPrefered()
    {
        return prefered;
    }

    public final void setPrefered(boolean value)
    {
        prefered = value;
    }

    private PhoneNumberCategory category;

    /** 

     The category of phone.
    */
    public final PhoneNumberCategory getCategory()
    {
        return category;
    }

    public final void setCategory(PhoneNumberCategory value)
    {
        category = value;
    }

    private String number;

    /** 

     The phone number.
    */
    public final String getNumber()
    {
        return number;
    }

    public final void setNumber(String value)
    {
        number = value;
    }

    /** 

     Gets a string representation for the current Object.
     @return A string representation for the current Object.
    */
    @Override
    public String toString()
    {
        return StringHelper.format(zblm.a(new byte[]{}), new Object[]{getCategory(), getNumber()});
    }

    @Override
    public int hashCode()
    {
        return getNumber() == null ? 0 : getNumber().hashCode();
    }

    public int hashCode(PhoneNumber obj)
    {
        if (obj == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        if (!TypeHelper.isInstance(obj, PhoneNumber.class))
        {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        return obj.hashCode();
    }

    public final boolean equals(PhoneNumber obj)
    {
        if (obj == null)
        {
            return false;
        }

        return StringHelper.areEqual(toString(), obj.toString());
    }

    /** 

     Determines whether the specified Object is equal to the current
     Object.
     @param obj Another object to compare to.
     @return boolean.  true if the specified Object is equal to
     the current Object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (!TypeHelper.isInstance(obj, PhoneNumber.class))
        {
            return false;
        }

        return equals((PhoneNumber) obj);
    }

    public final boolean equals(PhoneNumber x, PhoneNumber y)
    {
        if (x == null)
        {
            if (y == null)
            {
                return true;
            }

            return false;
        }
        else
        {
            if (y == null)
            {
                return false;
            }
        }

        if (!TypeHelper.isInstance(x, PhoneNumber.class))
        {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        return x.equals(y);
    }

    public static boolean op_Equality(PhoneNumber left, PhoneNumber right)
    {
        if (left == null && right == null)
        {
            return true;
        }
        if (left == null || right == null)
        {
            return false;
        }

        return left.equals(right);
    }

    public static boolean op_Inequality(PhoneNumber left, PhoneNumber right)
    {
        return !op_Equality(left, right);
    }

    /** 

     Compares current instance with another object of same type.
     @param obj An object to compare with this instance.
     @return Value that indicates the relative order of the objects being compared.
     The return value has these meanings: Value Meaning Less than zero
     This instance precedes other in the sort order.  Zero This instance
     occurs in the same position in the sort order as other. Greater than zero
     This instance follows other in the sort order.
    */
    @Override
    public final int compareTo(PhoneNumber obj)
    {
        if (obj == null)
        {
            return 1;
        }

        return StringHelper.compare(getNumber(), obj.getNumber(), (short) 3);
    }
};
