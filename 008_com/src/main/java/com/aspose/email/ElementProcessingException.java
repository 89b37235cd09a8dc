/*
 * Wraps a failure raised while processing one element, keeping that element's index for callers
 * alongside the cause passed to the superclass.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class ElementProcessingException extends AsposeException {
    private final int elementIndex;

    public ElementProcessingException(int elementIndex, Throwable innerException) {
        super(StringHelper.join(new String[] {}), innerException);
        this.elementIndex = elementIndex;
    }

    public final int getElementIndex() {
        return elementIndex;
    }
}
