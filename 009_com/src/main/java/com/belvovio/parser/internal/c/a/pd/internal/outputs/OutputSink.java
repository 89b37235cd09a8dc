package com.belvovio.parser.internal.c.a.pd.internal.outputs;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.LengthResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

/**
 * An output sink that documents are written to.
 */
public interface OutputSink extends Disposable {

    /**
     * Gets the writer.
     *
     * @return the LengthResolver.
     */
    LengthResolver getWriter();

    /**
     * Gets the underlying stream.
     *
     * @return the Stream which is the underlying output for this sink.
     */
    Stream getStream();

    /**
     * Sets the stream.
     *
     * @param value Stream that underlies this sink.
     */
    void setStream(Stream value);

    /**
     * Sets the target file name.
     *
     * @param value The target file name.
     */
    void setFileName(String value);

    /**
     * Sets the name of the encoding.
     *
     * @param value The name of the encoding.
     */
    void setEncodingName(String value);
}
