/*
 * Pairs a count with a ProcessCallback handler as a value type whose copies, equality and hash
 * follow both fields. A static block registers a factory with TypeCast so that generic code can
 * create default entries of this class. copy, clone and Clone all go through copyTo, which copies
 * the handler reference rather than duplicating the handler.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.hu.ObjectFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Struct;

class CallbackEntry extends Struct
{
    private int count;
    
    private ProcessCallback handler;
	

    // registers a factory that creates default instances
    static
    {
        TypeCast.register(CallbackEntry.class, new ObjectFactory() 
        {
            public CallbackEntry createEntry()
            {
                return new CallbackEntry();
            }

            // Delegates to createEntry, so each call yields a new entry with count zero and a null
            // handler.
            @Override
            public Object create()
            {
                return createEntry();
            }

        });		
    }
	
    public CallbackEntry()
    {
		
    }

    CallbackEntry(int count, ProcessCallback handler) 
	{
			this.count = count;			
			this.handler = handler;		
		
	}

    final int getCount() {

         return count;

    }

    final ProcessCallback getHandler() {

         return handler;

    }


    public void copyTo(CallbackEntry target)
    {
        target.count = this.count;
        target.handler = this.handler;
    }


    public CallbackEntry copy()
    {
        CallbackEntry x = new CallbackEntry();
        this.copyTo(x);
        return x;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean valueEquals(CallbackEntry obj)
    {
        return obj.count == this.count
            && ObjectComparer.areEqual(obj.handler, this.handler);
    }

    
    public int hashCode()
    {
        int rv = 1;
        // A null handler contributes 0, so an entry without a handler hashes by its count alone.
        rv = 31 * rv + (this.handler == null ? 0 : this.handler.hashCode());
        rv = 31 * rv + this.count;
        return rv;
    }


    
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) return false;
        if (ObjectComparer.referenceEquals(this, obj)) return true;
        if (!(obj instanceof CallbackEntry)) return false;
        return this.valueEquals((CallbackEntry) obj);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException when target is not a CallbackEntry.
        this.copyTo((CallbackEntry) target);
    }
}
