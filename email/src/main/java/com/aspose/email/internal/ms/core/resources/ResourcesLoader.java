package com.aspose.email.internal.ms.core.resources;

import com.aspose.email.system.io.Stream;

/**
 * Opens an embedded resource by name. Every module's resources lie on the one class path, so the assembly name
 * picks nothing; the resource name is looked up as given and under the root.
 */
public final class ResourcesLoader {

    private ResourcesLoader() {
    }

    /**
     * The resource's bytes as a stream, or null when there is no such resource.
     */
    public static Stream loadResource(String assemblyName, String resourceName) {
        if (resourceName == null) {
            return null;
        }
        ClassLoader loader = ResourcesLoader.class.getClassLoader();
        java.io.InputStream in = loader.getResourceAsStream(resourceName);
        if (in == null && resourceName.startsWith("/")) {
            in = loader.getResourceAsStream(resourceName.substring(1));
        }
        return Stream.fromJava(in);
    }
}
