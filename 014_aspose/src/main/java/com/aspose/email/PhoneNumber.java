/*
 * Represents a phone number entry with a category, a number string and a preferred flag, and gives
 * it value-style equality, hashing and ordering. Equality is defined on the toString text, hashing
 * on the number alone, and ordering on the number alone. The static op_ helpers and the
 * two-argument overloads accept null and apply fixed rules before delegating to equals.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;

@ApiMarker
public class PhoneNumber implements Comparable<PhoneNumber>
{
    private PhoneNumberCategory category;

    public final boolean getPrefered()
    {
        return prefered;
    }

    public final void setPrefered(boolean value)
    {
        prefered = value;
    }

    private boolean prefered;


    public final PhoneNumberCategory getCategory()
    {
        return category;
    }

    public final void setCategory(PhoneNumberCategory value)
    {
        category = value;
    }


    private String number;


    public final String getNumber()
    {
        return number;
    }

    public final void setNumber(String value)
    {
        number = value;
    }

    @Override
    public String toString()
    {
        // The text combines the category and the number through a format string. Equality is
        // defined on this text, so the preferred flag never affects it.
        return StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { this.getCategory(), this.getNumber() });
    }

    @Override
    public int hashCode()
    {
        // Depends only on the number, and a null number hashes to 0.
        return this.getNumber() == null ? 0 : this.getNumber().hashCode();
    }

    /**
     * Comparer-style overload. It throws on null instead of returning a hash, then defers to the
     * instance's hashCode().
     */
    public int hashCode(PhoneNumber obj)
    {
        if (obj == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        if (!com.aspose.email.internal.types.TypeHelper.isInstanceOf(obj, PhoneNumber.class))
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

        // Two entries are equal when their toString texts match, so both the category and the
        // number count.
        return StringHelper.areEqual(this.toString(), obj.toString());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (!com.aspose.email.internal.types.TypeHelper.isInstanceOf(obj, PhoneNumber.class))
        {
            return false;
        }

        // Once the type check passes, control goes to the typed overload, so both overloads share
        // the same text comparison.
        return this.equals((PhoneNumber) obj);
    }

    /**
     * Comparer-style overload. Two nulls are equal and a single null is not. Only x is
     * type-checked before x.equals(y) decides.
     */
    public final boolean equals(PhoneNumber x, PhoneNumber y)
    {
        if (x == null && y == null)
        {
            return true;
        }

        if (x == null || y == null)
        {
            return false;
        }

        if (!com.aspose.email.internal.types.TypeHelper.isInstanceOf(x, PhoneNumber.class))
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

    @Override
    public final int compareTo(PhoneNumber obj)
    {
        if (obj == null)
        {
            return 1;
        }

        // Orders by number only, using StringHelper.compare with option 3. A null argument sorts
        // before this instance because 1 is returned.
        return StringHelper.compare(this.getNumber(), obj.getNumber(), (short)3);
    }

}
