package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 <p>Represents well-known values of associated person category.</p>*/
public class AssociatedPersonCategory
{
    /** 
     <p>The spouse value of associated person category.</p>*/
    public static final String SPOUSE_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The child value of associated person category.</p>*/
    public static final String CHILD_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The mother value of associated person category.</p>*/
    public static final String MOTHER_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The father value of associated person category.</p>*/
    public static final String FATHER_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The parent value of associated person category.</p>*/
    public static final String PARENT_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The brother value of associated person category.</p>*/
    public static final String BROTHER_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The sister value of associated person category.</p>*/
    public static final String SISTER_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The friend value of associated person category.</p>*/
    public static final String FRIEND_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The relative value of associated person category.</p>*/
    public static final String RELATIVE_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The manager value of associated person category.</p>*/
    public static final String MANAGER_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The assistant value of associated person category.</p>*/
    public static final String ASSISTANT_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The referredBy value of associated person category.</p>*/
    public static final String REFERRED_BY_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The partner value of associated person category.</p>*/
    public static final String PARTNER_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The domesticPartner value of associated person category.</p>*/
    public static final String DOMESTIC_PARTNER_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The custom value of associated person category.</p>*/
    public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[] {});

    /** 
     <p>The spouse category.</p>*/
    private static final AssociatedPersonCategory spouse = new AssociatedPersonCategory(SPOUSE_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the spouse value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getSpouse()
    {
        return spouse;
    }

    private static final AssociatedPersonCategory child = new AssociatedPersonCategory(CHILD_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the child value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getChild()
    {
        return child;
    }

    private static final AssociatedPersonCategory mother = new AssociatedPersonCategory(MOTHER_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the mother value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getMother()
    {
        return mother;
    }

    private static final AssociatedPersonCategory father = new AssociatedPersonCategory(FATHER_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the father value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getFather()
    {
        return father;
    }

    private static final AssociatedPersonCategory parent = new AssociatedPersonCategory(PARENT_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the parent value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getParent()
    {
        return parent;
    }

    private static final AssociatedPersonCategory brother = new AssociatedPersonCategory(BROTHER_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the brother value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getBrother()
    {
        return brother;
    }

    private static final AssociatedPersonCategory sister = new AssociatedPersonCategory(SISTER_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the sister value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getSister()
    {
        return sister;
    }

    private static final AssociatedPersonCategory friend = new AssociatedPersonCategory(FRIEND_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the friend value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getFriend()
    {
        return friend;
    }

    private static final AssociatedPersonCategory relative = new AssociatedPersonCategory(RELATIVE_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the relative value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getRelative()
    {
        return relative;
    }

    private static final AssociatedPersonCategory manager = new AssociatedPersonCategory(MANAGER_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the manager value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getManager()
    {
        return manager;
    }

    private static final AssociatedPersonCategory assistant = new AssociatedPersonCategory(ASSISTANT_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the assistant value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getAssistant()
    {
        return assistant;
    }

    private static final AssociatedPersonCategory referredBy = new AssociatedPersonCategory(REFERRED_BY_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the referredBy value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getReferredBy()
    {
        return referredBy;
    }

    private static final AssociatedPersonCategory partner = new AssociatedPersonCategory(PARTNER_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the partner value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getPartner()
    {
        return partner;
    }

    private static final AssociatedPersonCategory domesticPartner = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the domesticPartner value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getDomesticPartner()
    {
        return domesticPartner;
    }

    private static final AssociatedPersonCategory custom = new AssociatedPersonCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    /** 
     <p>Gets the custom value of associated person category.</p>
     @return category<p>*/
    public static AssociatedPersonCategory getCustom()
    {
        return custom;
    }

    /** 
     <p>The value associated person category.</p>*/
    private final String value;

    /** 
     <p>The description for associated person category.</p>*/
    private final String description;

    /** 
     <p>The hash code value.</p>*/
    private final int hash;

    /** 
     <p>The displayed value.</p>*/
    private final String text;

    /** 
     <p>Initializes a new instance of the AssociatedPersonCategory class.</p>
     @param value value of category.</p>
     @param description of custom category.</p>*/
    AssociatedPersonCategory(String value, String description)
    {
        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(value))
        {
            this.text = value;
        }
        else
        {
            this.text = StringHelper.isNullOrEmpty(description)?value:StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{CUSTOM_VALUE, description});
        }

        this.hash = this.text.hashCode();
    }

    /** 
     <p>Initializes a new instance of the AssociatedPersonCategory class.</p>
     @param description of custom category.</p>*/
    public AssociatedPersonCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }

    /** 
     <p>Gets value of category.</p>*/
    public final String getValue()
    {
        return this.value;
    }

    /** 
     <p>Gets description of category.</p>*/
    public final String getDescription()
    {
        return this.description;
    }

    /**
     Returns String value of category.
     
     @return String value of category.  
     */    
    @Override
    public String toString()
    {
        return this.text;
    }

    /** 
     <p>Gets hash code of object.</p>*/
    @Override
    public int hashCode()
    {
        return (int)this.hash;
    }

    /** 
     <p>Returns a value indicating whether this instance is equal to a specified object.</p>
     
     @param obj An object to compare to this instance or a null object.</p>
     
     @return true if obj is a AssociatedPersonCategory object that has the same value as this AssociatedPersonCategory; otherwise, false.  
     */    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return  false;
        }

        AssociatedPersonCategory category = com.aspose.email.internal.hu.TypeCast.tryCast(obj, AssociatedPersonCategory.class);
        return category != null && equals(category);
    }

    /** 
     <p>Returns a value indicating whether two instances of AssociatedPersonCategory are equal.</p>
     
     @param obj1 First instances of AssociatedPersonCategory to test.</p>
     
     @param obj2 Second instances of AssociatedPersonCategory to test.</p>
     
     @return Value is true if the values are equal; otherwise, false.  
     */    
    public static boolean op_Equality(AssociatedPersonCategory obj1, AssociatedPersonCategory obj2)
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
     <p>Returns a value indicating whether two instances of AssociatedPersonCategory are not equal.</p>
     
     @param obj1 First instances of AssociatedPersonCategory to test.</p>
     
     @param obj2 Second instances of AssociatedPersonCategory to test.</p>
     
     @return Value is true if the values are not equal; otherwise, false.  
     */    
    public static boolean op_Inequality(AssociatedPersonCategory obj1, AssociatedPersonCategory obj2)
    {
        return !op_Equality(obj1, obj2);
    }

    /** 
     <p>Returns a value indicating whether this instance is equal to a specified instances of AssociatedPersonCategory.</p>
     
     @param value A instances of AssociatedPersonCategory to compare to this instance.</p>
     
     @return true if value has the same value as this instance; otherwise, false.  
     */    
    public boolean equals(AssociatedPersonCategory value)
    {
        if (value == null)
        {
            return  false;
        }

        return StringHelper.areEqual(toString(), value.toString());
    }
}
