package com.aspose.pf4dd765c.css;

/**
 Defines mechanism for working with errors in StyleSheet.
 */
public interface ErrorListener
{
    /**
     Will be invoked when Exception will occure.

     @param exception CssException.
     */
    void onError(CssException exception);

    /**
     Will be invoked when warning will occure.

     @param exception CssException.
     */
    void onWarning(CssException exception);

    /**
     Will be invoked when fatal error will occure.

     @param exception CssException.
     */
    void onFatal(CssException exception);
}
