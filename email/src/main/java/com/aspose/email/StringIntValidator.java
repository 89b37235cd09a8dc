package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 Provides delegate prototype to validate a string value with an integer argument.
 */
abstract class StringIntValidator extends MulticastDelegate
{
    /**
     Checks if the value is valid.

     @return true if value is valid; otherwise, false.
     */
    public abstract boolean validate(String value, int maxDefinition);
}
