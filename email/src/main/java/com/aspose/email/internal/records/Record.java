/*
 * A plain value record holding a name, a code, a length, a position, flags and counters that can
 * be copied and printed. deepClone relies on Object.clone, so the copy is field for field and
 * refers to the same name object as the original. toString builds its text by interleaving label
 * strings from StringDecoder.decode with each field value in a single array, which is handed to
 * StringUtils.concat.
 */
package com.aspose.email.internal.records;

import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.internal.util.StringUtils;

public class Record implements ArrayAccessor, Cloneable
{
    private java.lang.String name;
    private short code;
    private int length;
    private int position;
    private boolean enabled;
    private int count;
    private boolean visible;
    private int flags;
    
    public String getName()
    {
        return name;
    }
    
    @Override
    public Object deepClone()
    {
        try
        {
            return clone();
        }
        catch (java.lang.CloneNotSupportedException exception)
        {
            throw new java.lang.RuntimeException(exception);
        }
    }
    
    @Override
    protected Object clone() throws java.lang.CloneNotSupportedException
    {
        return super.clone();
    }
    
    @Override
    public String toString()
    {
        // decode keys its output on the method two frames up the stack, which here is toString, so
        // moving these calls into a helper method would change every label they produce.
        return StringUtils.concat(new Object[] {
                StringDecoder.decode(""), this.name,
                StringDecoder.decode(""), this.code,
                StringDecoder.decode(""), this.enabled,
                StringDecoder.decode(""), this.visible,
                StringDecoder.decode(""), this.length,
                StringDecoder.decode(""), this.flags,
                StringDecoder.decode(""), this.count,
                StringDecoder.decode(""), StringDecoder.decode(""),
                this.position, StringDecoder.decode("") });
    }
}
