/*
 * Keeps one eagerly created shared instance that loads classpath resources through the current
 * thread's context class loader and returns their content as an in-memory stream.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.logging.Logger;

import java.io.IOException;

public class TiffFrameBase {
    private static TiffFrameBase instance = new TiffFrameBase();
    private Class type = getClass();
    private TiffFrameBase() {
    }

    public static TiffFrameBase getInstance() {
        return instance;
    }

    public Stream getResource(String resourceName) {
        try {
            return MemoryStream.fromStream(Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName));
        } catch (IOException e) {
            // A read failure is logged and reported as a null result instead of being thrown, so
            // callers must check for null.
            Logger.error(e.toString());
            return null;
        }
    }
}
