/*
 * Unchecked exception whose message names the argument, the rejected int value and the class
 * holding the allowed values, on three CRLF-separated lines.
 */
package com.aspose.ms.System;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;

public class InvalidEnumArgumentException extends RuntimeException
{
    public InvalidEnumArgumentException()
    {
    }

    public InvalidEnumArgumentException(String argumentName, int invalidValue, Class enumClass)
    {
        super(StringHelper.format("{0} parameter was invalid.\r\nThe passed value is {1}.\r\nValue should be one of the values in the {2} class", argumentName, _Integer.valueOf(invalidValue), enumClass));
    }
}
