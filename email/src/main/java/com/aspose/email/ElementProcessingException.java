package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/**
 * Exception raised when processing an element fails.
 */
@ClassMarker
public class ElementProcessingException extends AsposeException {
    /**
     * Creates the exception for the element at the given index with the given cause.
     * @param elementIndex index of the element
     * @param innerException cause
     */
    public ElementProcessingException(int elementIndex, Throwable innerException)
    {
        super(StringUtil.concat(new String[] {}), innerException);
        this.elementIndex = elementIndex;
    }

    private final int elementIndex;

    /**
     * Getter of the element's index.
     * 
     * @return Index number
     */
    public final int getElementIndex()
    {
        return elementIndex;
    }
}
