package com.aspose.email.services.ews.autodiscover;

import com.aspose.email.system.exceptions.FormatException;

/**
 * Represents a generic function
 * @param <TResult> Return type of the function.
 */
public interface IFuncDelegate<TResult> {
    /**
     * @return The generic function result.
     * @throws FormatException the format exception
     */
    public TResult func() throws FormatException;

}
