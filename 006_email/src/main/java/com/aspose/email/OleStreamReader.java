/*
 * Content format for OLE entries of the document format given by getFormat. render first records
 * the decoded text from extractValue, then scans the entry list for a name match and returns that
 * entry's raw bytes read from the stream dictionary, or null when no entry matches.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class OleStreamReader extends ContentFormat
{
    @Override
    public byte[] render(OleEntry oe, OleEntryList el, StreamDictionary sd)
    {
        super.setDecodedText(extractValue(oe, el, sd));
        Iterator iterator = el.iterator();
        while (iterator.hasNext())
        {
            OleEntry oleEntry = (OleEntry)iterator.next();
            if (StringUtils.compareWithCulture(oleEntry.getName(), 
                    XorStringDecoder.decode(new byte[] {}), 
                    true, DateFormats.getInvariant()) == 0)
            {
                // The buffer is sized from the entry's reported length, and the stream is rewound
                // to its start so earlier reads of the same stream do not shift the copied bytes.
                final byte[] stream = new byte[(int)oleEntry.getLength()];
                Stream contentStream = sd.getStream(oleEntry.getName());
                contentStream.seek(0L, 0);
                contentStream.read(stream, 0, (int)oleEntry.getLength());
                return stream;
            }
        }
        
        return null;
    }
    
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getAdobeAcrobatDocument();
    }
}
