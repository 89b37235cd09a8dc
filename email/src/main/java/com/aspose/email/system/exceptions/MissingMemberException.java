package com.aspose.email.system.exceptions;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.StringUtils;

/**
 * The exception that is thrown when there is an attempt to dynamically access a class member that does not exist or that
 * is not declared as public.
 */
public class MissingMemberException extends MemberAccessException {

    public MissingMemberException() {
        super(SecurityException$TimeoutException.decrypt(""));
    }

    public MissingMemberException(String message) {
        super(message);
    }

    public MissingMemberException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public MissingMemberException(String className, String memberName) {
        this.className = className;
        this.memberName = memberName;
    }

    @Override
    public String getMessage() {
        if (null == className) {
            return super.getMessage();
        }
        String s = DecoderFallbackException$InvalidEnumArgumentException.decrypt("");
        return StringUtils.format(CultureInfo.getUserCulture(), s, (null == className || null ==
                memberName) ? new Object[]{} : new Object[]{className + DecoderFallbackException$InvalidEnumArgumentException.decrypt("") + memberName});
    }

    protected String className;
    protected String memberName;
    protected byte[] signature;
}
