/*
 * Builds a chain that reads a stream through zkk and passes its decoder output through a zadn, and
 * optionally a zadj, to a zaed transformer. The transformer writes through a zbjn wrapped around a
 * zkl writer. The zs value in f is required, since a(Stream, zko) throws InvalidOperationException
 * while it is null. f and h are set by hints 0 and 1, and a(boolean) sets the first boolean passed
 * to zadn.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

/*package*/ class zaec extends zbjh
{
    private final boolean a = true;
    private boolean b = true;
    private boolean i = true;
    private final boolean c = true;
    private final int r = 512;
    private boolean t = true;
    private final int n = 4096;
    private final int m = 64;
    private final int l = 4096;
    private final int k = 4096;
    private zafy e;
    private com.aspose.email.internal.ad.zs f; 
    private boolean g; 
    private com.aspose.email.internal.ad.zs h; 
    private boolean s;
    private boolean u; 
    private boolean d;
    private boolean v;
    private Stream j;
    public zaec()
    {
    }

    private zafh a(final zkm decoder, final zkn writer)
    {
    	// Sets the inherited p flag before the chain is built.
    	this.p = true;
        final zadn source = new zadn(decoder, this.b, false, 
                this.r, this.m);

        zafc deflateSourceDeflateSource; 
        // The zadj wraps the source only when g is set; otherwise zadn feeds zaed directly.
        if (this.g) 
        { 
            deflateSourceDeflateSource = new zadj(source, false,
                this.k);
        }
        else
        {
            deflateSourceDeflateSource = source;
        } 


        final zafh transformer = new zaed(deflateSourceDeflateSource, 
        		new zbjn(writer, this.v, this.v, 72, 78, 
                        this.e, this.c, this.d, this.s, this.j), 
                        null, false, false, this.u);
        return transformer;
    }
    
    @Override
    zafh a(final Stream stream, final zko buffer)
    {
    	if (this.f == null) 
    	{
            throw new InvalidOperationException(zbpb.a(new byte[]{}));
        }

        final zkk source = new zkk(stream, false, this.f,
            this.a, this.n, this.l,
            super.b(), this, buffer);
        // With i at its initial true, the zkl writer gets f; the value h from hint 1 is used only
        // when i is false.
        final zkn writer = new zkl(buffer, true, this.i ? this.f : this.h, this.i, this);
        return a(source, writer);
	}

	@Override
	void a(final int hint, final Object value)
    {
		switch (hint) 
		{
			case 0:
				this.f = (com.aspose.email.internal.ad.zs) value;
				break;
			case 1:
				this.h = (com.aspose.email.internal.ad.zs) value;
				break;
        } 
        // Every hint, whether matched or not, is also passed on to the base class.
        super.a(hint, value); 
    } 
    
    /*package*/ final void a(boolean value)
    {
    	this.b = value;
    }
    
    final void a(com.aspose.email.internal.ad.zs value)
    {
    	this.f = value;
    } 
    

}
