/*
 * Reads a classpath resource, looked up from the root by the given name, entirely into a new
 * in-memory stream, and returns null if an IOException occurs during the copy.
 */
package com.aspose.email;

import java.io.IOException;
import java.io.InputStream;

import com.aspose.email.system.io.MemoryStream;

class ResourceLoader
{
    public static MemoryStream openResource(String resourceName)
    {
        InputStream instream = ResourceLoader.class.getResourceAsStream("/" + resourceName);
        MemoryStream stream = new MemoryStream();
        try
        {
            TokenWriter.copyStream(instream, stream);
            return stream;
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
