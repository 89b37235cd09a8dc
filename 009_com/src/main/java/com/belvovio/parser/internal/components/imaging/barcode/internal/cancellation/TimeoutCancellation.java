/*
 * Cancels work after a time limit: the constructor records a start time in milliseconds, and each
 * checkCancelled call compares the elapsed time with the timeout. Once set, the cancelled flag
 * stays set. cancel() can also set it, and the flag is volatile so other threads see the change.
 */
package com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.RecognitionAbortedException;
import com.belvovio.parser.internal.components.imaging.barcode.internal.system.DateTime;

public class TimeoutCancellation implements Cancelable, CancelToken
{
    protected long startTime;
    protected long timeout;
    protected volatile boolean cancelled = false;

    public TimeoutCancellation(int timeout)
    {
        this.timeout = timeout;
        if (this.timeout <= 0)
        {
            // A zero or negative timeout means effectively no limit: Integer.MAX_VALUE
            // milliseconds, about 24.8 days.
            this.timeout = Integer.MAX_VALUE;
        }
        // ticks converted to milliseconds
        this.startTime = DateTime.getNow().getTicks() / 10000L;
    }

    @Override
    public void cancel()
    {
        this.cancelled = true;
    }

    @Override
    public boolean checkCancelled(boolean throwException)
    {
        long elapsed = (DateTime.getNow().getTicks() / 10000L - this.startTime);
        if (!this.cancelled && this.timeout <= elapsed)
        {
            this.cancelled = true;
        }

        if (!throwException)
        {
            return this.cancelled;
        }

        if (this.cancelled)
        {
            // The exception carries the elapsed milliseconds measured by this check.
            throw new RecognitionAbortedException((int)elapsed);
        }
        return this.cancelled;
    }
}
