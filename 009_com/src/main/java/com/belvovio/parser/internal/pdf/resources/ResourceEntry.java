package com.belvovio.parser.internal.pdf.resources;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

/**
 * <p/>
 * Represents resource entry.
 */
public final class ResourceEntry {
    /**
     * Resource data.
     */
    private Stream stream;

    /**
     * Initializes a new instance of the {@link ResourceEntry} class.
     *
     * @param name   The name.
     * @param stream The stream.
     */
    public ResourceEntry(String name, Stream stream) {
        this.name = name;
        this.stream = stream;
    }

    /**
     * Resource name.
     */
    private String name;

    /**
     * Gets a stream.
     *
     * @return Resource data.
     */
    public Stream getStream() {
        return this.stream;
    }
}
