/*
 * Builds a processing chain for a stream. A zkk source reads the stream, and its decoder output
 * passes through a zadn and a zadj of size 4096 into a zadd that writes to a zbdb FormatOutput.
 * The zs value handed to zkk is whatever field e holds at that moment, set by hint 0 or by a(zs).
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

/*package*/ 
class zaeb
	extends zbjh 
{
    private final boolean b = true;
    private final boolean c = true;
    private zafy d;
    private com.aspose.email.internal.ad.zs e; 
    Stream a;
    private final int f = 4096;
    private final int g = 4096;
    private final int h = 64;
    private final int i = 4096;
    private final int j = 512;


    
    private zafh a(final zkm decoder, final FormatOutput formatOutput)
    {
    	// Sets the inherited p flag before the chain is built.
    	this.p = true;
        final zadn deflateSource = new zadn(decoder, true, false, 512, 64);   

        final zadj source = new zadj(deflateSource, false, 4096);
        final zadd writer = new zadd(source, formatOutput, false);
        return writer;
    } 
    
    
    
    @Override
    zafh a(final Stream stream, zko buffer)
    {
    	final zkk source = new zkk(stream, false, this.e,
                true, 4096, 4096,
                super.b(), this, buffer);
    	// The zbdb gets this object, field d and the stream field a.
    	final FormatOutput output = new zbdb(null, buffer, true, this, null, this.d, this.a);
        return a(source, output);
	}
    
    @Override
    void a(final int hint, final Object value)
    { 
    	if (hint == 0) 
    	{
    		 this.e = (com.aspose.email.internal.ad.zs)value;
    	}
        // Every hint, including 0, is also passed on to the base class.
        super.a(hint, value); 
    } 
    
    final void a(com.aspose.email.internal.ad.zs value)
    {
    	this.e = value;
    } 
}
