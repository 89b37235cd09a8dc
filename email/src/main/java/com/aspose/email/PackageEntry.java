/*
 * An immutable pair of an entry name and the stream holding its data. PackageReader builds it with
 * a MemoryStream rewound to position 0.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class PackageEntry
{
    private final String name;
    private final Stream stream;

    public PackageEntry(String name, Stream stream)
    {
        this.name = name;
        this.stream = stream;
    }

    public final String getName()
    {
        return this.name;
    }

    public final Stream getStream()
    {
        return this.stream;
    }
}
