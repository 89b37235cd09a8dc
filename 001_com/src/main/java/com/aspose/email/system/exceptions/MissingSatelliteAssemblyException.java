/*
 * Exception that can also record a culture name, returned by getCultureName; its other
 * constructors forward to SystemException.
 */
package com.aspose.email.system.exceptions;

public class MissingSatelliteAssemblyException extends SystemException
{
    public MissingSatelliteAssemblyException()
    {
        super(OverflowException$ArgumentException.decrypt(""));
    }
    
    public MissingSatelliteAssemblyException(String message)
    {
        super(message);
    }
    
    /**
     * Only the message-and-culture constructor assigns this, so every other constructor leaves it
     * null, which getCultureName then returns.
     */
    private String cultureName;
    
    public MissingSatelliteAssemblyException(String message, String cultureName)
    {
        super(message);
        this.cultureName = cultureName;
    }
    
    public MissingSatelliteAssemblyException(String message, Exception innerException)
    {
        super(message, innerException);
    }
    
    public String getCultureName()
    {
        return this.cultureName;
    }
}
