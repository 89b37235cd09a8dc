/*
 * A value struct that pairs an int kind with an ElementDescriptor payload and behaves as a value.
 * copyTo, cloneValue and both clone methods copy the kind and the payload contents into another
 * instance's own descriptor rather than sharing it. Equality compares kind and payload through
 * EncodingComparer, and the hash mixes the same two parts. The static block registers a factory
 * with TypeCaster so that generic struct code can create default instances.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.StructFactory;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.Struct;

class TypedValue extends Struct
{
    static TypedValue DEFAULT;

    static
    {
        DEFAULT = new TypedValue();
        DEFAULT = new TypedValue();
        TypeCaster.registerFactory(TypedValue.class, new StructFactory()
            {
                public TypedValue newInstance()
                {
                    return new TypedValue();
                }

                @Override
                public Object create()
                {
                    return this.newInstance();
                }
            });
    }

    private int kind;

    /**
     * Each instance owns its descriptor; every setter and copy writes into it through copyTo and
     * never replaces the reference.
     */
    private ElementDescriptor payload = new ElementDescriptor();

    public TypedValue()
    {
        super();
    }

    /**
     * The given descriptor's contents are copied in, so later changes to the argument do not reach
     * this value.
     */
    TypedValue(int kind, ElementDescriptor value)
    {
        super();

        this.kind = kind;
        value.copyTo(this.payload);
    }

    /**
     * A default-built value has kind 0, so this also reports an instance that was never set.
     */
    final boolean isZero()
    {
        return this.kind == 0;
    }

    final int getKind()
    {
        return this.kind;
    }

    final ElementDescriptor getPayload()
    {
        return this.payload;
    }

    /**
     * Makes the same copyTo call on the argument as the constructor and set do, so the argument's
     * contents end up in this value's payload.
     */
    final void copyPayloadTo(ElementDescriptor target)
    {
        target.copyTo(this.payload);
    }

    final void set(int kind, ElementDescriptor payload)
    {
        this.kind = kind;
        payload.copyTo(this.payload);
    }

    /**
     * Joins the kind's decimal text, a constant separator and the payload's text.
     */
    public String toString()
    {
        return StringHelper.concat(new String[] { IntFormatter.format(this.kind),
            ResourceStringDecoder.decode(new byte[] {}),
            this.payload.toString() });
    }

    public void copyTo(TypedValue obj)
    {
        obj.kind = this.kind;
        this.payload.copyTo(obj.payload);
    }

    public TypedValue cloneValue()
    {
        TypedValue typedValue = new TypedValue();
        this.copyTo(typedValue);
        return typedValue;
    }

    public Object clone()
    {
        return this.cloneValue();
    }

    private boolean equalsState(TypedValue other)
    {
        return (other.kind == this.kind && EncodingComparer.areEqual(other.payload, this.payload));
    }

    /**
     * Combines kind and payload the standard 31-multiplier way; for kind 2 and payload hash 5 the
     * result is 31 × (31 + 2) + 5 = 1028. A null payload adds 0.
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.kind;
        result = prime * result + ((this.payload == null) ? 0 : this.payload.hashCode());
        return result;
    }

    /**
     * A null argument or another type gives false and the same reference gives true; otherwise
     * kind and payload decide.
     */
    public boolean equals(Object obj)
    {
        assert (obj != null);

        if (EncodingComparer.referenceEquals(null, obj))
        {
            return false;
        }
        else
            if (EncodingComparer.referenceEquals(this, obj))
            {
                return true;
            }
            else
                if (!(obj instanceof TypedValue))
                {
                    return false;
                }

        TypedValue otherTypedValue = (TypedValue)obj;
        return this.equalsState(otherTypedValue);
    }

    public Object Clone()
    {
        return this.cloneValue();
    }

    /**
     * The argument must be a TypedValue, or the cast throws ClassCastException.
     */
    public void CloneTo(Object obj)
    {
        this.copyTo((TypedValue)obj);
    }
}
