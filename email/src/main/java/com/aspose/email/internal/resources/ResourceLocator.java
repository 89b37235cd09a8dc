package com.aspose.email.internal.resources;

import com.aspose.email.system.io.Stream;
import java.io.InputStream;

/**
 * Finds a resource that ships next to a class (class-path lookup relative to the class's package).
 */
public class ResourceLocator {
    private static final ResourceLocator INSTANCE = new ResourceLocator();

    public static ResourceLocator getInstance() {
        return INSTANCE;
    }

    /** The named resource beside type, or null when there is none. */
    public Stream getResourceStream(Class<?> type, String name) {
        InputStream in = type.getResourceAsStream(name);
        return in == null ? null : Stream.fromJava(in);
    }
}
