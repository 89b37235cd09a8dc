package com.aspose.email;

import com.aspose.email.internal.generation.GeneratedTask;

class TaskResult 
{
    private GeneratedTask result;
    private boolean timedOut;
    
    public final GeneratedTask getResult() 
	{
        return result;
    }

    public final void setResult(GeneratedTask value) 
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
