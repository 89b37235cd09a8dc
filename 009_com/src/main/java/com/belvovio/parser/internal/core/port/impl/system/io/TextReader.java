/*
 * Base for character readers: subclasses supply read and peek, and the block read, readLine and
 * readToEnd are built on single-character read calls. The defaults return -1, meaning end of
 * input, so a subclass that overrides nothing reads as empty. nullReader is a shared instance that
 * returns null lines and an empty remainder.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.TextBuffer;

@Attribute2
public abstract class TextReader implements Disposable {
    public static TextReader nullReader = new NullTextReader();

    protected TextReader() {
    }

    public void close() {
        dispose(true);
    }

    @Override
    public void dispose() {
        this.dispose(true);
    }

    protected void dispose(boolean disposing) {
        if (disposing) {
            NullSink.suppressFinalize(this);
        }
    }

    public int peek() {
        return -1;
    }

    public int read() {
        return -1;
    }

    /**
     * Stops early at end of input and returns the number of characters stored; 0 means nothing was
     * available.
     */
    public int read(char[] buffer, int index, int count) {
        int n;
        for (n = 0; n < count; n++) {
            int ch;

            if ((ch = this.read()) == -1) {
                return n;
            }

            buffer[index + n] = (char) ch;
        }

        return n;
    }

    /**
     * Ends a line at \n, \r or \r\n, consuming the pair as one break via peek. Input "a\r\nb"
     * returns "a", then "b", then null. An empty line returns "", and null comes only at end of
     * input with nothing collected.
     */
    public String readLine() {
        TextBuffer sb = new TextBuffer();
        int ch;

        while ((ch = this.read()) != -1 && ch != '\n') {
            if (ch != '\r') {
                sb.appendChar((char) ch);
            } else {
                if (this.peek() == '\n') {
                    this.read();
                }

                break;
            }
        }

        if (ch == -1 && sb.getLength() == 0) {
            return null;
        }
        return sb.toString();
    }

    /**
     * Returns "" on empty input, never null.
     */
    public String readToEnd() {
        TextBuffer sb = new TextBuffer();
        int ch;
        while ((ch = this.read()) != -1) {
            sb.appendChar((char) ch);
        }
        return sb.toString();
    }

    static final class NullTextReader extends TextReader {
        @Override
        public String readLine() {
            return null;
        }

        @Override
        public String readToEnd() {
            return StringHelper.empty;
        }
    }
}
