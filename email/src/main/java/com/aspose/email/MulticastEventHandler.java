/*
 * Delivers one event to every handler on an AttachmentCollectionChangedEvent, and holds a
 * line-folding text buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MulticastEventHandler extends EventHandler
{
    final AttachmentCollectionChangedEvent owner;

    MulticastEventHandler(AttachmentCollectionChangedEvent owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e)
    {
        // Handlers run in list order with the same sender and arguments. Each entry must be an
        // EventHandler, and an exception from one handler stops the ones after it.
        for (Object handler : owner.invocationList)
        {
            ((EventHandler)handler).invoke(sender, e);
        }
    }

    private static class LineFoldingBuffer
    {
        private final TextBuilder buffer = new TextBuilder();
        /**
         * The count persists across appendFolded calls, so consecutive pieces share a line.
         * appendRaw does not update it.
         */
        private int lineLength = 1;

        public final TextBuilder getBuffer()
        {
            return buffer;
        }

        public final void appendFolded(String text)
        {
            for (int used = 0; used < text.length(); )
            {
                // Each pass fills the current line up to 75 characters, or takes what is left of
                // the text. Reaching the limit appends a break and starts a new count.
                int free = 76 - lineLength;
                if (used + free > text.length())
                {
                    free = text.length() - used;
                }

                buffer.append(StringUtils.substring(text, used, free));
                used += free;
                lineLength += free;

                if (lineLength >= 76)
                {
                    buffer.append(ByteStrings.decode(new byte[]{}));
                    lineLength = 1;
                }
            }
        }

        public final void appendRaw(String text)
        {
            buffer.append(text);
        }
    }
}
