package com.aspose.email;

/**
 * What a MSG reader knows of one entry of a compound storage: its kind (1 = storage, 2 = stream),
 * its name and, for a stream, its length in bytes.
 */
final class StreamInfo
{
    int type;
    String name;
    long size;

    StreamInfo copy()
    {
        StreamInfo copy = new StreamInfo();
        copyTo(copy);
        return copy;
    }

    void copyTo(StreamInfo target)
    {
        target.type = type;
        target.name = name;
        target.size = size;
    }
}
