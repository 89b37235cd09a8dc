/*
 * A body backed by a stream the caller supplies; the body takes the stream over and disposes it
 * along with itself.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.guard.ArgumentGuard;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.streamutil.StreamCopier;

/**
 * Represents an HTTP body usually created from an uploaded stream.
 */
public class StreamBody extends HttpBody {
    private Stream content;
    private long startPosition;

    /**
     * Creates a new StreamBody instance.
     */
    public StreamBody(Stream content) {
        ArgumentGuard.checkNotNull(content, "content");
        this.content = content;

        if (content.canSeek()) {
            // Remembers where the content began, so writeTo copies from that point even if the
            // stream was read in between; streams that cannot seek are copied from wherever they
            // stand.
            this.startPosition = content.getPosition();
        }
    }

    @Override
    protected void writeTo(Stream stream) {
        if (content.canSeek()) {
            content.setPosition(startPosition);
        }

        StreamCopier.copy(content, stream);
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            // The wrapped stream is disposed before the base class marks the body disposed.
            content.dispose();
        }

        super.dispose(disposing);
    }
}
