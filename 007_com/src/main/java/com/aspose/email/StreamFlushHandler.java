package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class StreamFlushHandler extends EventHandler
{
    final MimeBoundaryWriter writer;

    @Override
    public void invoke(final Object o, final EventArgs eventArgs) {
        this.writer.onContentStreamFlushed(o, eventArgs);
    }
    
    StreamFlushHandler(final MimeBoundaryWriter writer) {
        this.writer = writer;
    }
}
