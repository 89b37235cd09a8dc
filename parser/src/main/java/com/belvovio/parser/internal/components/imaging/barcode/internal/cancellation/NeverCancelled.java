/*
 * Cancel token with no cancel state: it always returns false and never throws.
 */
package com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation;

public class NeverCancelled implements CancelToken
{
    @Override
    public final boolean checkCancelled(boolean throwException)
    {
        return false;
    }
}
