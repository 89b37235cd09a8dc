/*
 * Pairs a name with a ByteStream; both are set at construction and returned as given.
 */
package com.aspose.email;

import com.aspose.email.ByteStream;

final class NamedStream
{
    private String name;
    private ByteStream stream;

    public NamedStream(String name, ByteStream contents)
    {
        super();
        this.name = name;
        this.stream = contents;
    }

    public final String getName()
    {
        return this.name;
    }

    public final ByteStream getStream()
    {
        return this.stream;
    }
}
