/*
 * Name and timeout pair read by TimeoutRunner, which matches against the name and uses the timeout
 * only when it is above zero.
 */
package com.aspose.email;

class ExecutionOptions 
{
	
    private String name;
    /**
     * Left at 0 unless set, which TimeoutRunner replaces with its own default.
     */
    private int timeout;
    
    private ExecutionOptions() 
	{
    }

    public ExecutionOptions(String name) 
	{
        setName(name);
    }

    public ExecutionOptions(String name, int timeOut) 
	{
        setTimeout(timeOut);
        setName(name);
    }

    public final String getName() 
	{
        return name;
    }

    public final void setName(String value) 
	{
        name = value;
    }

    public final int getTimeout() 
	{
        return timeout;
    }

    public final void setTimeout(int value) 
	{
        timeout = value;
    }
}
