/*
 * Holds a 3D model read from a PDF stream: the stream object, its decoded bytes and its "Subtype"
 * name.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.annotations.internal.objects.PdfStream;
import com.belvovio.parser.internal.pdf.annotations.internal.util.StringSwitchMap;

public class Model3DStream
{
    private static final StringSwitchMap extensions = new StringSwitchMap(".PRC", ".U3D");

    private PdfStream streamObject;
    private String subtype;

    byte[] data;

    /**
     * Leaves the stream, subtype and data all null.
     */
    public Model3DStream()
    {

    }

    Model3DStream(PdfStream data)
    {
        this.streamObject = data;
        // Reads the whole stream into memory at construction.
        this.data = readAllBytes(data.getStreamObject().getData());
        this.subtype = data.get("Subtype").asName().getValue();
    }

    /**
     * Copies the stream in 16 KB chunks into a MemoryStream until a read returns 0 or less. A 40
     * KB stream takes reads of 16384, 16384 and 8192 bytes, then 0. The MemoryStream is disposed
     * in finally, but the source stream is left open.
     */
    private static byte[] readAllBytes(Stream stream)
    {
        final int count = 16 * 1024;
        byte[] buffer = new byte[count];
        byte[] result = null;

        MemoryStream memStream = new MemoryStream();

        try
        {
            int read;
            while ((read = stream.read(buffer, 0, buffer.length)) > 0)
            {
                memStream.write(buffer, 0, read);
            }
            result = memStream.toArray();
        }
        finally
        {
            if (memStream != null)
                memStream.dispose();
        }
        return result;
    }

}
