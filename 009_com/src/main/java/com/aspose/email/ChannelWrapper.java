/*
 * Carries a ChannelBase inside a subclass of m, so code holding the wrapper can get the channel
 * back.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.m;

class ChannelWrapper extends m {
    private final ChannelBase channel;

    public ChannelWrapper(ChannelBase channel) {
        this.channel = channel;
    }

    public final ChannelBase getChannel() {
    	return channel;
    }
}
