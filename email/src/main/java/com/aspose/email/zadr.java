/*
 * Holds a byte counter and four flags; a(boolean) sets the flags from one input and counts the
 * call.
 */
package com.aspose.email;

/*package*/
class zadr
{
    private byte a = 0;  
    private boolean b; 
    private boolean c; 
    private boolean d; 
    private boolean e;

    final void a()
    {
        // The counter is a byte, so it wraps from 127 to -128.
        this.a++;
    } 
    
    void a(boolean flag) 
    {
        this.e = flag;
        this.d = false;
        this.c = false;
        // b becomes the inverse of flag, c and d are cleared, and e keeps flag.
        this.b = !flag;
        this.a++;
    }
    
    final void b()
    {
    } 
    
    final boolean c()
    {
    	return this.b;
    }
    
    final boolean d()
    {
    	return this.c;
    }
    
    
    /**
     * Returns field d, which a(boolean) always clears.
     */
    final boolean e()
    {
    	return this.d;
    } 
}
