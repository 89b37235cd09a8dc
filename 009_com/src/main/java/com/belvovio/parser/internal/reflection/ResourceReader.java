/*
 * Singleton that loads a classpath resource relative to a type's underlying class into a
 * ByteStream through MemoryObjectStream. An IOException is logged and becomes a null result, so
 * callers must handle null.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.compat.shared.dotnet.runtime.logging.Logger;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

import java.io.IOException;

public class ResourceReader {
    private static ResourceReader instance = new ResourceReader();

    private ResourceReader() {
    }

    public static ResourceReader getInstance() {
        return instance;
    }

    public ByteStream readResource(RuntimeType type, String resourceLocator) {
        ByteStream result;

        try {
            // Class.getResourceAsStream resolves a relative locator against the class's package
            // and a leading slash against the classpath root. It returns null for a missing
            // resource.
            result = MemoryObjectStream.fromInputStream(type.getUnderlyingClass().getResourceAsStream(resourceLocator));
        } catch (IOException exception) {
            Logger.write(exception.toString());
            result = null;
        }

        return result;
    }
}
