/*
 * Deep-copies an object by serializing it to an in-memory stream and reading it back. Null input
 * is rejected before any work is done.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.serialization.ObjectSerializer;
import com.aspose.email.system.io.MemoryStream;

public class ObjectCloner {
    
    public static Object cloneObject(Object cloningObject) {
        NullChecks.checkNotNull(cloningObject,"cloningObject");
        ObjectSerializer serializer = new ObjectSerializer();
        MemoryStream stream = new MemoryStream();
        try
        {
         serializer.serialize(stream,cloningObject);
         // Rewinds to the start so deserialization reads what was just written.
         stream.seek(0L, 0);
         return serializer.deserialize(stream);
        }
        finally { 

           // The buffer is disposed even when serialization or deserialization throws.
           if(stream!=null) stream.dispose();  
        } 
    }
}
