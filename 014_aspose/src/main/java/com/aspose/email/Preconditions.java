/*
 * Small argument helpers: requireNonNull throws ArgumentNullException carrying the given message,
 * or returns the object for inline use, and lengthOf counts a null array as length 0.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class Preconditions
{

    static <T> T requireNonNull(T obj, String message)
    {
        if (obj == null)
        {
            throw new ArgumentNullException(message);
        }
        return obj;
    }

    public static int lengthOf(byte[] data)
    {
        return data == null ? 0 : data.length;
    }

}
