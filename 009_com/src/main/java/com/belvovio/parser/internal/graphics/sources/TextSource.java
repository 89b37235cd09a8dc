/*
 * A text-backed paint source whose getPaint returns TemporaryFileSource.fromFile(text, enabled).
 */
package com.belvovio.parser.internal.graphics.sources;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.TemporaryFileSource;

public final class TextSource extends BaseSource{
    private final String text;
    private final boolean enabled;

    public TextSource(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    public OffsetStream getPaint() {
        // A fresh OffsetStream is requested from TemporaryFileSource on every call.
        return TemporaryFileSource.fromFile(this.text, this.enabled);
    }
}
