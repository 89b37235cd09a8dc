/*
 * Signals the end of a stream by passing the message "End of stream" to RawChunk.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.jbig2;

class EndOfStreamException2 extends RawChunk {

    EndOfStreamException2() {
        super("End of stream");
    }

}
