package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Exception that contains information about error on processing of specific element.
 */
public class ElementProcessingException extends AsposeException
{
    private final int elementIndex;
    
    public ElementProcessingException(int elementIndex, Throwable innerException)
    {
        super(StringHelper.concat(new String[] {}), innerException);
        this.elementIndex = elementIndex;
    }
    
    /**
     * Gets element index where error is happen.
     * @return Integer element index.
     */
    public final int getElementIndex() {
        return elementIndex; 
    }

}
