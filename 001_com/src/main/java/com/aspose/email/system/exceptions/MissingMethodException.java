/*
 * Subclass of MissingMemberException that, like MissingFieldException, rebuilds its message from
 * the class name and member name when className is set.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;

public class MissingMethodException extends MissingMemberException
{
    public MissingMethodException()
    {
        super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
    }
    
    /**
     * Sets no message of its own, so the implicit super() gives MissingMemberException's default
     * text, used only while className is null.
     */
    public MissingMethodException(String className, String memberName)
    {
        this.className = className;
        this.memberName = memberName;
    }
    
    public MissingMethodException(String message)
    {
        super(message);
    }
    
    public MissingMethodException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
    
    @Override
    public String getMessage()
    {
        // Uses its own template and separator strings, not those of MissingMemberException. When
        // className is set but memberName is null, the template is formatted with an empty
        // argument array, so the joined name does not appear.
        if (this.className == null)
        {
            return super.getMessage();
        }
        
        return StringUtil.formatWith(CultureInfo.getDefaultUI(), OverflowException$ArgumentException.decrypt(""), 
            (this.className != null) && (this.memberName != null) ? new Object[] {this.className + OverflowException$ArgumentException.decrypt("")
                                                    + this.memberName } : new Object[0] );
    }

}
