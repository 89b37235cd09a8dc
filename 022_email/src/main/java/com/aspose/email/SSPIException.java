/*
 * Exception for SSPI failures that can carry a numeric error code. Only the (int, String)
 * constructor stores a code, so every other constructor leaves the code at 0.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/** 
 <p>Represents an exception case which occurs while accessing SSPI (Security Support Provider Interface) methods.</p>
*/
@ClassMarker
public class SSPIException extends AsposeException
{
    private int errorCode;
    public SSPIException(String message)
    {
        // Java prefers this fixed-arity constructor over the varargs one, so a single string goes
        // through the code-0 path.
        this(0, message);
    }
    
    /**
     * Formats the message from the parameters, and the error code stays 0.
     */
    public SSPIException(String format, Object... parameters)
    {
        super(StringUtil.format(format, parameters));
    }
    
    SSPIException(int errCode, String message)
    {
        // A non-zero code uses a two-argument format that includes the code and the message. A
        // zero code uses a one-argument format with the message alone.
        super((errCode != 0 ) ? StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {errCode, message}) : StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {message}));
        this.errorCode = errCode;
    }
    
    public SSPIException()
    {
        super();
    }
    
    public SSPIException(String message, com.aspose.email.system.exceptions.Exception innerException)
    {
        super(message, innerException);
    }
    
    public SSPIException(com.aspose.email.system.exceptions.Exception innerException)
    {
        super(innerException);
    }
    
    /** 
     Error code associated with current exception. 
    */
    public final int getErrorCode()
    {
        return errorCode;
    }
    
}
