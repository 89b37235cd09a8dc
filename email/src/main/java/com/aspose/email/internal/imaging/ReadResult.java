package com.aspose.email.internal.imaging;

/**
 * The result of reading one chunk of a stream: status 0 means data was read (bytesRead bytes of buffer),
 * 1 means nothing was left to read, 2 means the stream gave no bytes; error then holds the message.
 */
public class ReadResult {
    public int status;

    public String error;

    public byte[] buffer;

    public int bytesRead;
}
