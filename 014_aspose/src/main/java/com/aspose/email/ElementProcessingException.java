package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;

/// <summary>
/// Exception thrown when processing an element fails.
/// </summary>
@ApiMarker
public class ElementProcessingException extends AsposeException {
    private final int elementIndex;

    /// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="elementIndex">Index of the element that failed.</param>
    /// <param name="innerException">Inner exception.</param>
    public ElementProcessingException(int elementIndex, Throwable innerException) {
        super(StringHelper.concat(new String[]{}), innerException);
        this.elementIndex = elementIndex;
    }

    /// <summary>
    /// Gets the index of the element that failed.
    /// </summary>
    public final int getElementIndex() {
        return this.elementIndex;
    }
}
