/*
 * Delegate type whose invoke maps a CharSpan and a CodeWriter to a PackedMeasure.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ResponseCallback extends MulticastDelegate
{
    public abstract PackedMeasure invoke(final CharSpan span, final CodeWriter writer);
}
