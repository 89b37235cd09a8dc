/*
 * A SystemException with a default message; both constructors also get SystemException's error
 * code.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

public class SecurityFailure extends SystemException
{
    public SecurityFailure()
    {
        super("Security error.");
    }

    public SecurityFailure(String message)
    {
        super(message);
    }
}
