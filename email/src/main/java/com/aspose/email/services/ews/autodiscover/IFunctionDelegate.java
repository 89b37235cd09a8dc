package com.aspose.email.services.ews.autodiscover;

import com.aspose.email.services.ews.core.enumeration.misc.ExchangeVersion;

/**
 * Represents a function delegate that takes 4 parameters and returns a value.
 * 
 * @param <T1> The type of the first parameter
 * @param <T2> The type of the second parameter
 * @param <TResult> The result type of the function
 */
public interface IFunctionDelegate<T1 extends java.util.List<?>, T2 extends java.util.List<?>, TResult>
{
    /**
     * Method signature.
     * 
     * @param t1 the t1
     * @param t2 the t2
     * @param exchangeVersion the exchange version
     * @param uri the uri
     * @return the result
     * @throws Exception the exception
     */
    public TResult func(T1 t1, T2 t2, ExchangeVersion exchangeVersion, java.net.URI uri) throws Exception;
    
}
