/*
 * Shared constants: size limits, an 8192-byte default buffer, a header size, and result codes in
 * which negative values are errors and 0 to 2 are non-error results.
 */
package com.aspose.ms.compression.deflate;

class ZlibConstants {
    public static final int MAX_WBITS = 15;
    public static final int MAX_MEM_LEVEL = 15;
    public static final int DEFAULT_BUFFER_SIZE = 8192;
    public static final int HEADER_SIZE = 128;
    public static final int BUF_ERROR = -5;
    public static final int DATA_ERROR = -3;
    public static final int NEED_DICT = 2;
    public static final int OK = 0;
    public static final int STREAM_END = 1;
    public static final int STREAM_ERROR = -2;
}
