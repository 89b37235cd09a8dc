/*
 * Factory that returns a new RtfState State object on each call, either typed or through the
 * generic create method.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.Factory;

final class RtfStateFactory implements Factory {
    public final HtmlInRtfExtractingInput$RtfState$State createState() {
        return new HtmlInRtfExtractingInput$RtfState$State();
    }

    @Override
    public final Object create() {
        return this.createState();
    }
}
