package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.Stream;

/** /summary/
          Class used to reference resources from the main assembly without the need to know the computed namespace.
    
          /summary/
*/
class ResourceBytes
{
    /** /summary/
              Reads a byte array containing the resource bytes in the specified resource from the main assembly.
        param name="name"
              A String that contains the name of the manifest resource being requested.
        returns
              A byte array containing the bytes in the specified resource.
    
              /summary/
    */
    public static byte[] readResourceBytes(String name)
    {
        String str = name;
        // The resource name is resolved relative to this class.
        Stream manifestResourceStream = ResourceLoader.openResource(str);
        BinaryReader binaryReader = new BinaryReader(manifestResourceStream);
        try
        {
            // The whole stream is read in one call, so its length must fit in an int.
            return binaryReader.readBytes((int)manifestResourceStream.getLength());
        }
        finally
        {
            // The reader is closed whether the read returns or throws.
            binaryReader.close();
        }
    }
}
