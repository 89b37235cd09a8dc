/*
 * Configurable message source exposing an e stream, text and a ContentHolder, with setters for
 * seeking, buffer size, name, path, visibility, enabled state, title, culture, read-only state,
 * format, headers and options, plus a reset.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.o.ai;
import com.belvovio.parser.internal.c.a.e.i.o.s;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.p;

interface MessageSource
{
    e getStream();

    /**
     * This is the only method here that declares a checked exception, ResultWrapper.
     */
    ContentHolder getInfo() throws ResultWrapper;

    void setSeekable(boolean value);

    void setBufferSize(int value);

    void setName(String value);

    void setPath(String value);

    void setVisible(boolean value);

    void setEnabled(boolean value);

    void setTitle(String value);

    void reset();

    void setCulture(p value);
    void setReadOnly(boolean value);

    boolean isReadOnly();

    void setFormat(ai value);

    void setHeader(String key, String value);

    void setOptions(s value);
	String getText();
}
