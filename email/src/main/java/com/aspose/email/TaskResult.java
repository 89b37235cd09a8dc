/*
 * Holds a MatchCollection result together with a timed-out flag; the two are set and read
 * independently, and nothing ties one to the other.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.MatchCollection;

class TaskResult 
{
    private MatchCollection result;
    private boolean timedOut;
    
    public final MatchCollection getResult() 
	{
        return result;
    }

    public final void setResult(MatchCollection value) 
	{
        result = value;
    }

    public final boolean isTimedOut() 
	{
        return timedOut;
    }

    public final void setTimedOut(boolean value) 
	{
        timedOut = value;
    }
}
