package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.text.TextEncoder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

/// <summary>
///  Text writer that encodes its characters with a configurable encoding.
///
///  Encoded bytes are handed to the attached BufferedPipeStream and kept in an own
///  byte buffer as long as they cannot be passed on.
/// </summary>
class CharEncodingWriter extends TextWriterBase2 implements ByteSource, ImapStateHandler
{
    /// <summary>
    ///  Encoded bytes not yet passed on to the output
    /// </summary>
    private final ByteQueue byteBuffer = new ByteQueue();

    /// <summary>
    ///  Charset mapper for the code page of the current encoding
    /// </summary>
    private final CharsetMapper charMapper = new CharsetMapper();

    /// <summary>
    ///  Encoder for the currently active text encoding.
    /// </summary>
    private TextEncoder encoder;

    /// <summary>
    ///  Currently installed text -> octets encoding
    /// </summary>
    private TextEncoding encoding;

    /// <summary>
    ///  Whether the currently active encoding is a Unicode encoding
    /// </summary>
    private boolean unicodeEncoding;

    /// <summary>
    ///  Strict mode flag given to the constructor
    /// </summary>
    private final boolean strictMode;

    /// <summary>
    ///  Whether the writer has been finished
    /// </summary>
    private boolean closed;

    /// <summary>
    ///  Character buffer holding text not yet encoded
    /// </summary>
    private final char[] chars;

    /// <summary>
    ///  Index of the next free element in <see cref= "chars"/>.
    /// </summary>
    private int charCount;

    /// <summary>
    ///  End of the last line break in the chars buffer
    /// </summary>
    private int lineBreakEnd;

    /// <summary>
    ///  Whether the text writer targets a stateful (ISO 2022 style) encoding
    /// </summary>
    private boolean stateful;

    /// <summary>
    ///  Space kept free at the end of the chars buffer
    /// </summary>
    private final int flushThreshold;

    /// <summary>
    ///  Sink notified after each write to the output stream (may be null)
    /// </summary>
    private final ProgressListener sink;

    /// <summary>
    ///  Pipe stream that consumes the encoded bytes
    /// </summary>
    private BufferedPipeStream byteStream;

    /// <summary>
    ///  Stream written to directly when there is no byteStream
    /// </summary>
    private Stream outputStream;

    /// <summary>
    ///  Whether passing on the encoded bytes is deferred or not.
    /// </summary>
    private boolean deferred;

    /// <summary>
    ///  Whether the output stream is rewound on reset
    /// </summary>
    private boolean canRewind;

    /// <summary>
    ///  Position to rewind the output stream to on reset
    /// </summary>
    private long startPosition;

    /// <param name="byteStream">Pipe stream that receives the encoded bytes.</param>
    /// <param name="deferred">Whether passing on the encoded bytes is deferred initially.</param>
    /// <param name="encoding">Encoding to use initially.</param>
    /// <param name="strictMode">Strict mode flag returned by isStrictMode.</param>
    /// <param name="encodingListener">Listener notified of encoding changes (may be null).</param>
    CharEncodingWriter(BufferedPipeStream byteStream, boolean deferred, TextEncoding encoding, boolean strictMode, EncodingListener encodingListener) {
        this.encodingListener = encodingListener;

        sink = null;

        this.byteStream = byteStream;

        this.byteStream.setConsumer(this);

        this.deferred = deferred;

        chars = new char[65536];

        flushThreshold = 256;

        this.strictMode = strictMode;

        setEncoding(encoding);

        if( this.encodingListener != null ) {
            this.encodingListener.onEncodingChanged(1, this.encoding);
        }
    }

    // <summary>
    //  Switches the text writer to a new encoding.
    // </summary>
    // <param name= "encoding" ></param>
    final void setEncoding(TextEncoding encoding ) {
        if( this.encoding != null ) {
            // flush any old data
            encodeChars(chars, 0, charCount, true);

            charCount = 0;
            lineBreakEnd = 0;
        }

        this.encoding = encoding;
        encoder = encoding.getEncoder();
        int codePage = encoding.getCodePage();
        switch( codePage ) {
        case 54936:
        case 1200:  // UTF-16LE
        case 1201:  // UTF-16BE
        case 12000:  // UTF-32LE
        case 12001:  // UTF-32BE
        case 65000:  // UTF-7
        case 65001:  // UTF-8
        case 65005:
        case 65006:
            stateful = false;
            this.unicodeEncoding = true;
            charMapper.setCodePage(1200);
            break;

        default:
            this.unicodeEncoding = false;
            charMapper.setCodePage(codePage);
            switch( codePage ) {
            case 50229:
            case 50225:
            case 50220: //  ISO-2022-JP
            case 50221: //  CSISO2022JP
            case 50222:
            case 50227: //  ISO-2022-CN
            case 52936: //  HZ
                stateful = true;
                break;
            default:
                break;
            }
            break;
        }
    }

    /// <summary>
    ///  Encodes a span of chars into the byte buffer or directly into the output space of the consumer
    /// </summary>
    // <param name= "chars" ></param>
    // <param name= "charCount" ></param>
    // <param name= "flush" ></param>
    private void encodeChars(final char[] chars, int index, int charCount, boolean flush ) {
        byte[] bytes = null;
        int offset = 0;
        int count = byteCount(charCount);
        byte[] outBytes = null;
        int outOffset = 0;
        int outCount = 0;

        // the encoded bytes go through the own byte buffer unless the consumer provides enough space
        boolean writeBytes = true;

        if( deferred || byteStream == null || byteBuffer.size() != 0 ) {
            byte[][] ret_bytes = { bytes };
            int[] ret_offset = { offset };
            byteBuffer.reserve(count, ret_bytes, ret_offset);
            bytes = ret_bytes[0];
            offset = ret_offset[0];
        } else {
            byte[][] ret_bytes = { outBytes };
            int[] ret_offset = { outOffset };
            int[] ret_count = { outCount };
            byteStream.peekOutput(ret_bytes, ret_offset, ret_count);
            outBytes = ret_bytes[0];
            outOffset = ret_offset[0];
            outCount = ret_count[0];

            if( outCount >= count ) {
                // encode directly into the space provided by the consumer
                bytes = outBytes;
                offset = outOffset;
                writeBytes = false;
            } else {
                byte[][] ret_reserved = { bytes };
                int[] ret_reservedOffset = { offset };
                byteBuffer.reserve(count, ret_reserved, ret_reservedOffset);
                bytes = ret_reserved[0];
                offset = ret_reservedOffset[0];
            }
        }

        count = encoder.getBytes(chars, index, charCount, bytes, offset, flush );
        if( writeBytes ) {
            byteBuffer.commit(count);
            if( byteStream != null ) {
                // in deferred mode the bytes stay in the buffer
                if( deferred ) {
                    return;
                }
                count = byteBuffer.drainTo(outBytes, outOffset, outCount);
                byteStream.advanceOutput(count);
            } else if( !deferred||canRewind ) {
                while( byteBuffer.size() != 0 ) {
                    byte[][] ret_bytes = { bytes };
                    int[] ret_dstOffset = { offset };
                    int[] ret_available = { 0 };
                    byteBuffer.peek(ret_bytes, ret_dstOffset, ret_available);
                    bytes = ret_bytes[0];
                    offset = ret_dstOffset[0];
                    int available = ret_available[0];
                    outputStream.write(bytes, offset, available);
                    byteBuffer.consume(available);

                    sink.markProgress();
                }
            }
        } else {
            byteStream.advanceOutput(count);
        }
    }

    /// <summary>
    ///  Flushes the remainder of the characters to be written.
    /// </summary>
    @Override
    void finish() {
        if( closed ) {
            return;
        }

        // no longer deferred, only the remaining data is flushed
        deferred = false;

        flushPending();

        // encode all characters remaining in the buffer
        encodeChars(chars, 0, charCount, true);

        charCount = 0;
        lineBreakEnd = 0;

        if( byteStream == null ) {
            outputStream.flush();
        } else if( byteBuffer.size() == 0 ) {
            // all encoded bytes have been passed on
            byteStream.markEnded();
        }

        closed = true;
    }

    /// <summary>
    ///  Passes on buffered encoded bytes, if any and not deferred
    /// </summary>
    // <returns>True if there were buffered bytes to pass on.</returns>
    private boolean flushPending() {
        byte[] bytes = null;
        int offset = 0;
        int count = 0;

        if( !deferred && byteBuffer.size() != 0 ) {
            if( byteStream == null ) {
                // write the buffered bytes to the output stream
                while( byteBuffer.size() != 0 ) {
                    byte[][] ret_bytes = { bytes };
                    int[] ret_dstOffset = { offset };
                    int[] ret_available = { count };

                    byteBuffer.peek(ret_bytes, ret_dstOffset, ret_available );
                    bytes = ret_bytes[0];
                    offset = ret_dstOffset[0];
                    count = ret_available[0];
                    outputStream.write(bytes, offset, count);
                    byteBuffer.consume(count);

                    sink.markProgress();
                }
            } else {
                byte[][] ret_bytes = { bytes };
                int[] ret_dstOffset = { offset };
                int[] ret_available = { count };
                byteStream.peekOutput(ret_bytes, ret_dstOffset, ret_available);
                bytes = ret_bytes[0];
                offset = ret_dstOffset[0];
                count = ret_available[0];

                // copy buffered bytes into the output space of the consumer
                count = byteBuffer.drainTo(bytes, offset, count);
                byteStream.advanceOutput(count);
            }

            return true;
        }

        return false;
    }

    /// <summary>
    ///  Calculates the byte length needed to store the characters
    /// </summary>
    /// <param name="charCount">Number of characters to calculate the byte length for.</param>
    /// <returns>byte buffer length</returns>
    private int byteCount(int charCount ) {
        return encoding.getMaxByteCount(charCount );
    }

    @Override public final boolean fetchBytes(final byte[][] bytes, final int[] offs, final int[] len) {
        // deliver buffered bytes if there are any and not deferred
        if( byteBuffer.size() != 0 && !deferred ) {
            byteBuffer.peek(bytes, offs, len);
            return true;
        }

        bytes[0] = null;
        offs[0] = 0;
        len[0] = 0;
        return false;
    }

    @Override public final void consumeBytes(int byteCount ) {
        byteBuffer.consume(byteCount);

        if( byteBuffer.size() == 0 && closed ) {
            byteStream.markEnded();
        }
    }

    // <summary>
    // Indicate whether passing on the encoded bytes is deferred or not
    // </summary>
    @Override public final boolean isDeferred() {
        return deferred;
    }

    @Override public final void drain() {
        deferred = false;

        flushPending();
    }

    @Override
    public final void reset() {
        closed         = false;
        charCount        = 0;
        lineBreakEnd     = 0;

        byteBuffer.clear();

        if( byteStream == null && canRewind ) {
            // truncate the output stream to the start position
            outputStream.setPosition( startPosition);
            outputStream.setLength( startPosition );
        }

        deferred = false;
    }

    // Writes a string to the output stream
    @Override
    void writeString(final String s1 ) {
        if (s1.length() == 0)
            return;

        // copy directly if possible, else fall back to the filtered write
        if((!stateful && charCount  + s1.length()  <= chars.length - flushThreshold) ) {
            if (s1.length() <= 4)
                for (int i = 0; i < s1.length(); i++)
                    chars[charCount++] = s1.charAt(i);
            else {
                StringHelper.copyChars(s1, 0 , chars, charCount, s1.length());
                charCount += s1.length();
            }
        } else
            super.writeSubstring(s1, 0, s1.length());
    }

    // Writes characters to the output stream using a text filter
    @Override
    void  writeCharsFiltered( char[] c, int offs, int len, TextFilter textFilter ) {
        // no text filter, no stateful encoding and enough room in the buffer: copy directly
        if( textFilter == null && !stateful &&
                (charCount  + len   <= chars.length - flushThreshold ) ) {
            if (len == 1)
                chars[charCount++] = c[offs];
            else if (len < 16) {
                for (int val = 8; val > 0; val /= 2) {
                    if ((len & val) != 0) {
                        for (int i = 0; i < val; i++)
                            chars[charCount + i] = c[offs + i];
                        charCount += val;
                        offs += val;
                    }
                }
            } else {
                writeEscaped(c, offs, len, null);
            }
        }
        else {
            writeEscaped(c, offs, len, textFilter);
        }
    }

    // Internal worker method for writeCharsFiltered to handle all escaping and filtering cases.
    final void writeEscaped(final char[] c, int offs, int len, TextFilter filter ) {
        byte filterState = 0;
        byte[] filterBits = null;
        long filterLen = 0L;
        boolean nonAscii = false;

        if( filter == null && !this.stateful) {
            writeDirect(c, offs, len );
            return;
        }

        if( filter != null ) {
            byte[] ret_state = { filterState };
            filterBits = filter.getFilterBits(ret_state);
            filterState = ret_state[0];
            if( filterBits != null )
                filterLen = filterBits.length & 0xffffffffL;
            nonAscii = filter.checksNonAscii();
        }

        boolean hasFilterBits = ( filterBits != null);

        while( len != 0  ) {
            if( charCount != chars.length ) {
                final char current = c[offs ];

                // characters that pass the filter are copied unchanged
                if( filter == null ||
                            (( current >= filterLen) || !hasFilterBits || ( filterBits[current]&filterState ) == 0 ) &&
                            ( unicodeEncoding || (( current < 0x7F) && ( current >= 0x20)) || !charMapper.isUnmappable(current) ) &&
                            (!nonAscii || ( current < 0x7F) || !filter.needsEscaping(current)) &&
                            current != '\u00a7' && current != '\u00b7' ) {
                    chars[charCount++] = current;

                    if( stateful ) {
                        switch( current ) {
                        case 0x0D:
                        case 0x0A:
                            lineBreakEnd = charCount ;
                            --len;
                            ++offs;
                            continue;

                        default:
                            // keep room in the buffer for a stateful encoding
                            if( lineBreakEnd + 0x100  > chars.length) {
                                --len;
                                ++offs;
                                flushBuffer( charCount + 32 > chars.length && lineBreakEnd != 0 );
                                continue;
                            }
                            break;
                        }
                    }

                    --len;
                    ++offs;
                    continue;
                }

                // "&#" is copied unchanged
                if( c[offs] == '&' && c.length > offs + 1 && c[offs + 1] == '#' ) {
                    chars[charCount++] = current;
                    --len;
                    ++offs;
                    continue;
                }

                int[] ret_count = { charCount };
                boolean escaped = filter.escape(current, chars, ret_count, chars.length);
                charCount = ret_count[0];
                if( escaped ) {
                    --len;
                    ++offs;
                    continue;
                }
            }

            flushBuffer(stateful && ((charCount  + 32  > chars.length && lineBreakEnd != 0) || lineBreakEnd + 256  > chars.length  ));
        }
    }

    /// <summary>
    ///  Internal helper for writing text without filtering.
    /// </summary>
    /// <param name="c">Buffer to read unicode characters from.</param>
    /// <param name="offs">Offset at which to start reading characters from the buffer.</param>
    /// <param name="len">Number of characters to read from the buffer.</param>
    private void writeDirect(final char[] c, int offs, int len ) {
        if( len > flushThreshold ) {
            // encode the buffered characters first, then the input directly
            if( charCount  != 0 ) {
                encodeChars(chars, 0, charCount , false );
                charCount        = 0;
                lineBreakEnd     = 0;
            }

            encodeChars(c, offs, len, false );
        } else {
            // the input is dropped if it does not fit into the buffer
            if( charCount  + len  >= chars.length ) {
                return;
            }

            ArrayCopier.blockCopy(Array.boxing(c), offs*2, Array.boxing(chars), charCount *2, len*2);
            charCount += len;

            if( charCount  + flushThreshold  <= chars.length)
                return;

            // buffer needs flushing, write it to the output
            encodeChars(chars, 0, charCount , false);
            charCount        = 0;
            lineBreakEnd     = 0;
        }
    }

    // <summary>
    //  Encodes buffered characters to make room in the chars buffer
    // </summary>
    // <param name= "keepTail" >Whether only the characters up to the last line break are encoded.</param>
    private void flushBuffer(boolean keepTail ) {
        if( keepTail ) {
                // encode up to the line break and move the rest to the start of the buffer
                encodeChars(chars, 0, lineBreakEnd , false );
                charCount -= lineBreakEnd;

            if( charCount  != 0 ) ArrayCopier.blockCopy(Array.boxing(chars), lineBreakEnd *2, Array.boxing(chars), 0, charCount *2);
        } else if( charCount + IntRange.max(flushThreshold, 32) > chars.length  ) {
            encodeChars(chars, 0, charCount , false );

            charCount        = 0;
        }

        lineBreakEnd     = 0;
    }

    // <summary>
    //  Return true if no encoded bytes are waiting to be passed on.
    // </summary>
    @Override boolean isIdle() {
        return deferred || byteStream == null || byteBuffer.size() == 0;
    }

    // <summary>
    //  Returns the strict mode flag given to the constructor.
    // </summary>
    final boolean isStrictMode() {
        return strictMode;
    }

    // <summary>
    //  Returns the current, active text encoding used by the writer.
    // </summary>
    final TextEncoding getEncoding() {
        return encoding;
    }

    final void setEncodingIfChanged(TextEncoding value ) {
        if( encoding != value ) {
            setEncoding(value);

            if( encodingListener != null ) {
                encodingListener.onEncodingChanged(1, encoding);
            }
        }
        encoding = value;
    }
    EncodingListener encodingListener;
}
