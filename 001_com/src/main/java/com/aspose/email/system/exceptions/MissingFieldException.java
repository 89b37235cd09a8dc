/*
 * Subclass of MissingMemberException that either carries a plain message or stores a class name
 * and member name and builds its text each time getMessage is called.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;

public class MissingFieldException extends MissingMemberException
{
    public MissingFieldException()
    {
        super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }
    
    public MissingFieldException(String message)
    {
        super(message);
    }
    
    public MissingFieldException(String message, Throwable inner)
    {
        super(message, inner);
    }
    
    /**
     * Sets no message, so the implicit super() gives MissingMemberException's default text;
     * getMessage replaces that text once className is non-null.
     */
    public MissingFieldException(String className, String memberName)
    {
        this.className = className;
        this.memberName = memberName;
    }
    
    @Override
    public String getMessage()
    {
        // With no class name the stored message is returned. Otherwise the template is formatted
        // under the default UI culture, joining className and memberName with a separator string,
        // or with an empty argument array when memberName is null.
        if (this.className == null)
        {
            return super.getMessage();
        }
        
        return StringUtil.formatWith(CultureInfo.getDefaultUI(), EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""), 
            (this.className != null) && (this.memberName != null) ? new Object[] {this.className + EncoderFallbackException$SmtpFailedRecipientsException.decrypt("") + this.memberName} : new Object[0]);
    }
}
