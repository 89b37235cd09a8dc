/*
 * A Struct value that pairs a String label with a UnitLength content. Loading the class registers
 * a factory with TypeCast, so generic code can create empty instances. Copying passes the label
 * along and copies the content into the target's existing UnitLength. equals and hashCode both use
 * the label and the content.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.util.ObjectFactory;
import com.aspose.email.system.Struct;

class LabeledUnitLength extends Struct
{
    static
    {
        com.aspose.email.internal.util.TypeCast.register(LabeledUnitLength.class,
                new ObjectFactory()
        {
            public LabeledUnitLength newInstance()
            {
                return new LabeledUnitLength();
            }
            
            @Override
            public Object create()
            {
                return newInstance();
            }
        });
    }    
    
    /**
     * The label stays null, and content is the fresh UnitLength from the field initializer.
     */
    public LabeledUnitLength()
    {}
    
    public LabeledUnitLength(String label)
    {
        this.label = label;
        this.content = new UnitLength();
    }
    /**
     * target.content must be non-null because content.copyTo writes into it; the label String is
     * shared, not copied.
     */
    public void copyInto(LabeledUnitLength target)
    {
        target.label = this.label;
        this.content.copyTo(target.content);
    }
    
    public LabeledUnitLength copy()
    {
        // The new instance gets its own UnitLength from the field initializer, so the copy never
        // shares content with this one.
        LabeledUnitLength copy = new LabeledUnitLength();
        copyInto(copy);
        return copy;
    }
    
    public Object clone()
    {
        return copy();
    }
    
    private boolean fieldsEqual(LabeledUnitLength other)
    {
        return ObjectComparer.areEqual(other.label, this.label)
                && ObjectComparer.areEqual(other.content, this.content);
    }
    
    public String label;
    public UnitLength content = new UnitLength();
    
    /**
     * Uses the same two fields as fieldsEqual, so equal values hash alike; e.g. a null label and
     * null content give 31 * 31 = 961.
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.label == null) ? 0 : this.label.hashCode());
        result = prime * result + ((this.content == null) ? 0 : this.content.hashCode());
        return result;
    }
    
    public boolean equals(Object obj)
    {
        // The assert fires only when assertions are enabled; otherwise a null argument returns
        // false on the next check.
        assert (obj != null);
        
        if (ObjectComparer.referenceEquals(null, obj))
        {
            return false;
        }
        
        if (ObjectComparer.referenceEquals(this, obj))
        {
            return true;
        }
        
        if (!(obj instanceof LabeledUnitLength))
        {
            return false;
        }
        
        return fieldsEqual((LabeledUnitLength) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object p1)
    {
        // Casts unconditionally, so any other type throws ClassCastException.
        copyInto((LabeledUnitLength) p1);
    }
}
