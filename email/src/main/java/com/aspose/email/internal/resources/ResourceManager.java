package com.aspose.email.internal.resources;

import com.aspose.email.system.io.Stream;

/**
 * Finds a resource that ships next to a class, as {@link ResourceLocator} does.
 */
public class ResourceManager extends ResourceLocator {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /** The named resource beside type, or null when there is none. */
    public Stream getStream(Class<?> type, String name) {
        return getResourceStream(type, name);
    }
}
