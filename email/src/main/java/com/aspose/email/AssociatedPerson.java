package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 <p>Represents Name and Category of associated person</p>*/
public class AssociatedPerson implements java.lang.Comparable<AssociatedPerson>
{
    /** 
     <p>The value indicating that the contact is main in his category for associated person.</p>*/
    private boolean prefered;

    /** 
     <p>Gets or sets a value indicating whether the contact is main in its category for associated person</p>*/
    public final boolean getPrefered()
    {
        return this.prefered;
    }

    public final void setPrefered(boolean value)
    {
        this.prefered = value;
    }

    /** 
     <p>The category for associated person.</p>*/
    private AssociatedPersonCategory category;

    /** 
     <p>Gets or sets the category of associated person.</p>*/
    public final AssociatedPersonCategory getCategory()
    {
        return this.category;
    }

    public final void setCategory(AssociatedPersonCategory value)
    {
        this.category = value;
    }

    /** 
     <p>The name of associated person.</p>*/
    private String name;

    /** 
     <p>Gets or sets the name of associated person.</p>*/
    public final String getName()
    {
        return this.name;
    }

    public final void setName(String value)
    {
        this.name = value;
    }

    /** 
     <p>Returns string value representing category and associated person.</p>
     @return string representation of associatedPerson</p>*/
    @Override
    public String toString()
    {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{this.getCategory(), this.getName()});
    }

    /** 
     <p>Hash code of this object.</p>
     @return  hashcode</p>*/
    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    public int hashCode(AssociatedPerson obj)
    {
        if (obj == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        return obj.hashCode();
    }

    /** 
     <p>Determines whether the specified object is equal to the current AssociatedPerson object.</p>
     @param obj object to compare</p>*/
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return  false;
        }
        else if ((!com.aspose.email.internal.hu.TypeCast.isInstanceOf(obj, AssociatedPerson.class)))
        {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        return equals((AssociatedPerson)obj);
    }

    /** 
     <p>Determines whether the specified AssociatedPerson object is equal to the current AssociatedPerson object.</p>
     @param obj associated person to compare</p>*/
    public final boolean equals(AssociatedPerson obj)
    {
        if (obj == null)
        {
            return  false;
        }

        return StringHelper.areEqual(toString(), obj.toString());
    }

    /** 
     <p>Determines whether the specified AssociatedPerson object is equal to other AssociatedPerson object.</p>
     @param obj1 first associated person</p>
     @param obj2 second associated person</p>*/
    public final boolean equals(AssociatedPerson obj1, AssociatedPerson obj2)
    {
        if (obj1 == null && obj2 == null)
        {
            return  true;
        }
        else if (obj1 == null || obj2 == null)
        {
            return  false;
        }
        else if ((!com.aspose.email.internal.hu.TypeCast.isInstanceOf(obj1, AssociatedPerson.class)))
        {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        return obj1.equals(obj2);
    }

    /** 
     <p>Determines whether the specified AssociatedPerson object is equal to other AssociatedPerson object.</p>*/
    public static boolean op_Equality(AssociatedPerson obj1, AssociatedPerson obj2)
    {
        if (obj1 == null && obj2 == null)
        {
            return  true;
        }
        else if (obj1 == null || obj2 == null)
        {
            return  false;
        }

        return obj1.equals(obj2);
    }

    /** 
     <p>Determines whether the specified AssociatedPerson object is not equal to other AssociatedPerson object.</p>*/
    public static boolean op_Inequality(AssociatedPerson obj1, AssociatedPerson obj2)
    {
        return !op_Equality(obj1, obj2);
    }

    /** 
     <p>Implementation of the compareTo of Comparable interface.</p>
     @param obj associated person to compare</p>*/
    @Override
    public int compareTo(AssociatedPerson obj)
    {
        if (obj == null)
        {
            return  1;
        }
        else if ((!com.aspose.email.internal.hu.TypeCast.isInstanceOf(obj, AssociatedPerson.class)))
        {
            throw new AsposeArgumentException("Parameter type is not supported");
        }

        return StringHelper.compare(toString(), obj.toString(), com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);
    }
}
