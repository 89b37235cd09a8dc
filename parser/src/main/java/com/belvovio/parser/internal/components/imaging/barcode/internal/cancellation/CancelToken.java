/*
 * Polling contract: report cancellation, optionally by throwing instead of returning.
 */
package com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation;

public interface CancelToken
{
    public boolean checkCancelled(boolean throwException);
}
