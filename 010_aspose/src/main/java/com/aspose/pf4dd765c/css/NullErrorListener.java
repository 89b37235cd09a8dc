/*
 * An error listener whose three handlers do nothing, so every report is dropped; create returns a
 * new instance on each call.
 */
package com.aspose.pf4dd765c.css;

public class NullErrorListener implements ErrorListener
{
    public static ErrorListener create()
    {
        return new NullErrorListener();
    }

    @Override
    public void onError(CssException exception)
    {
    }

    @Override
    public void onWarning(CssException exception)
    {
    }

    @Override
    public void onFatal(CssException exception)
    {
    }
}
