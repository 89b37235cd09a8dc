/*
 * Value-type struct holding a byte kind, an int count and a zach array, with copy, clone, equality
 * and hash support. The static block registers a factory with zb that yields fresh empty
 * instances. Copies made by a(zads), d(), clone() and Clone() all share the same array, because
 * a(zads) assigns the reference directly.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.zg;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/*package*/ 
class zads extends Struct
{
    private byte b;
    private int c;
    private zach[] d;

    static
    {
        com.aspose.email.internal.ky.zb.a(zads.class, new zg()
        {
        	public zads a()
            {
                return new zads();
            } 
        	
        	@Override
        	public Object b()
    		{
    			return a();
    		}
        });
    }

    public zads()
    {
    }

    zads(byte kind, int count, zach[] items)
    {
        this.b = kind;
        this.c = count;
        this.d = items;
    }
    
    final byte a()
    {
		return this.b;
	}
   
 
    final int b() 
    {
        return this.c;
    } 
    
    final zach[]  c()
    {
        return this.d;
    } 

    public void a(zads another)
    {
        another.b = b;
        another.c = c;
        another.d = d;
    }

    public zads d()
    {
        zads copy = new zads();
        a(copy);
        return copy;
    }

    public Object clone()
    {
        return d();
    }

    /// <summary>
    ///     A helper used within the equality support.
    /// </summary>
    private boolean b(zads another)
    {
        // b and c are compared with ==, and the arrays are compared through zak.a.
        return another.b == b &&
        		another.c == c &&
        		com.aspose.email.internal.b.zak.a(another.d, d);
    }

    public int hashCode()
    {
        int hashCode = 1;
        // Arrays.hashCode works element by element and gives 0 for a null array. Example: with d
        // null, b 1 and c 2, the result is ((1*31+0)*31+1)*31+2 = 29824.
        hashCode = hashCode * 31 + Arrays.hashCode(d);
        hashCode = hashCode * 31 + b;
        hashCode = hashCode * 31 + c;
        return hashCode;
    }

    public boolean equals(Object obj)
    { 
    	assert obj != null;
        // A null argument returns false before the identity check.
        if (com.aspose.email.internal.b.zak.b(null, obj))
        {
            return false;
        }

        if (com.aspose.email.internal.b.zak.b(this, obj))
        {
            return true;
        }

        if (!(obj instanceof zads))
        {
            return false;
        }

        return b((zads)obj);
    }

    @Override
    public Object Clone() 
    {
        return d();
    }
    
    @Override
    public void CloneTo(Object other)
    {
	    a((zads)other);
    }
}
