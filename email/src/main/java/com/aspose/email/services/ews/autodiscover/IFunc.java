package com.aspose.email.services.ews.autodiscover;

/**
 * Represents a function that can accept one argument and returns a value
 * @param <T> The type of the first parameter
 * @param <TResult> The return type of the function
 */
public interface IFunc<T, TResult> {
    /**
     * Perform a function on obj.
     * @param p0 Argument to perform function.
     * @return The function result.
     */
    public TResult func(T p0);

}
