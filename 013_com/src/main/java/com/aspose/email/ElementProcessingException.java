/*
 * Wraps the exception raised while processing one element, keeping the cause and that element's
 * index for callers to read.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

@ApiMarker
public class ElementProcessingException extends AsposeException {
    /**
     * Set once by the constructor and only read back through getElementIndex.
     */
    private final int elementIndex;

    public ElementProcessingException (int elementIndex, Throwable innerException) {
        super(com.aspose.ms.System.StringHelper.concat(new String[]{}), innerException);
        this.elementIndex = elementIndex;
    }

    public final int getElementIndex() {
        return elementIndex;
    }
}
