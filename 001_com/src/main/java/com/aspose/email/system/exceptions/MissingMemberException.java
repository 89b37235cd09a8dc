/*
 * Base class for the missing-field and missing-method exceptions. It can be built from a message
 * or from a class name and member name; in the second case getMessage composes the text on demand.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;

public class MissingMemberException extends MemberAccessException
{
    /**
     * Assigned by the two-name constructors here and in subclasses; while className is null,
     * getMessage falls back to the stored message.
     */
    protected String className;
    protected String memberName;
    
    protected byte[] signature = null;
    
    public MissingMemberException()
    {
        super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
    }
    
    public MissingMemberException(String message)
    {
        super(message);
    }
    
    public MissingMemberException(String message, Throwable inner)
    {
        super(message, inner);
    }
    
    /**
     * The implicit super() supplies MemberAccessException's default message, which is shown only
     * while className is null.
     */
    public MissingMemberException(String className, String memberName)
    {
        this.className = className;
        this.memberName = memberName;
    }
    
    @Override
    public String getMessage()
    {
        // A null memberName still produces a message, but the template is then formatted with an
        // empty argument array instead of the joined name.
        if (this.className == null)
        {
            return super.getMessage();
        }
        
        return StringUtil.formatWith(CultureInfo.getDefaultUI(), FieldAccessException$ArrayTypeMismatchException.decrypt(""),
            (this.className != null) && (this.memberName != null) ? new Object[] {this.className + FieldAccessException$ArrayTypeMismatchException.decrypt("") + this.memberName} : new Object[0]);
    }
}
