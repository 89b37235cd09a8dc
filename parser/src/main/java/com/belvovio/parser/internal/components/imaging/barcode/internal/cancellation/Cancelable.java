/*
 * Contract for requesting cancellation of work from outside it.
 */
package com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation;

public interface Cancelable
{
    public void cancel();
}
