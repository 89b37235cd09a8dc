package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 Converts MapiMessage objects into Msg format.
 */
class MsgFormatWriter extends FormatWriterBase
{
    
    /**
     Gets Ole format for storage.
     */
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftOutlookMessage();
    }

    /**
     Common export method. Writes the named OLE streams into a compound document
     and returns its bytes.
     
     @param exportArgument The format export argument.
     @param mapiReference The map of named properties and ids.
     @param streamCollection A collection of named OLE streams.
     */
    @Override
    public byte[] export(PropertyEntry exportArgument, NamedPropertyMap mapiReference, NamedStreamCollection streamCollection)
    {
        setText(extractName(exportArgument, mapiReference, streamCollection));
        
        CompoundDocument doc = new CompoundDocument(streamCollection);
        MemoryStream ms = new MemoryStream();
        try
        {
            doc.save(ms);
            return ms.getBuffer();
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }

    final void configure(NamedStreamCollection streamCollection)
    {
    }

}
