package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Exception thrown during processing of a single element
 */
public class ElementProcessingException extends AsposeException
{
	private final int elementIndex;

    public ElementProcessingException(int index, Throwable exception)
	{
        super(StringUtils.concat(new String[]{}), exception);
        elementIndex = index;
    }

    /**
     * Index of the element that caused the exception
     */
	public final int getElementIndex()
	{
		return elementIndex;
	}
}
