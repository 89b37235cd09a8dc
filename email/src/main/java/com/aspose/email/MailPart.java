package com.aspose.email;

import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.Stream;

import java.util.Comparator;
import java.util.Objects;

/** 
 This is based class for parts of MIME message.
*/
abstract class MailPart
{
    /**
     * Collection of headers
     */
    private HeaderCollection headers;

    private boolean changed;
    final boolean isChanged()
    {
        return changed;
    }
    final void setChanged(boolean value)
    {
        changed = value;
    }

    /** 
     Gets a logger.
     * 
     * @return 
    */
    Logger getLogger()
    {
        return null;
    }

    final HeaderCollection getHeaders()
    {
        return headers;
    }
    final void setHeaders(HeaderCollection value)
    {
        headers = value;
    }

        private com.aspose.email.system.exceptions.Exception error;

    final void setError(com.aspose.email.system.exceptions.Exception value)
    {
        error = value;
    }

    /** 
     Initializes a new instance of the 
     <see>
         <cref>MailPart</cref>
     </see>
     class.
    */
    protected MailPart()
    {
    }

    /** 
     Prepares the mailpart for communication
    */
    abstract void prepare();

    /** 
     Opens the MailPart's stream
     * 
     * @return The opened stream
    */
    abstract Stream openStream();

    /** 
     Adds a header
     * 
     * @param fields The fields to use to construct the header
     * @param throwException Indicates whether to throw an exception on an error
    */
    abstract void addHeader(String fields, String value, boolean throwException);

    abstract void writeHeaders(HeaderCollection headers);

    abstract byte[] toBytes();

    abstract void readBytes(byte[] buffer);

    /**
     * Compares strings by the number at positions 1 to 5, then by the text from position 6.
     */
    private static class NumericPrefixComparator implements Comparator
    {
        @Override
        public int compare(Object first, Object second)
        {
            String firstValue = com.aspose.email.internal.util.Cast.tryCast(first, String.class);
            String secondValue = com.aspose.email.internal.util.Cast.tryCast(second, String.class);

            Integer firstNumber = Convert.toInteger(StringUtils.substring(firstValue, 1, 5));
            Integer secondNumber = Convert.toInteger(StringUtils.substring(secondValue, 1, 5));
            if (!Objects.equals(firstNumber, secondNumber))
            {
                return firstNumber > secondNumber ? 1 : -1;
            }

            return StringUtils.compare(StringUtils.substring(firstValue, 6), StringUtils.substring(secondValue, 6));
        }
    }
}
