/*
 * Reports the Outlook message format and serializes sections into a compound file. extractContent
 * first stores the extracted text, then saves a CompoundFile built from the sections into memory
 * and returns its bytes.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class OleMessageWriter extends OleContentExtractor
{
    public OleMessageWriter()
    {
    }

    void prepare(SectionList sections)
    {
    }

	@Override
    public OleDocumentFormat getDocumentFormat()
    {
        return OleDocumentFormat.getMicrosoftOutlookMessage();
    }

    @Override
    public byte[] extractContent(ChunkDescriptor rootStorage, NodeEntryList directoryEntries, SectionList sections)
    {
        setExtractedText(extractText(rootStorage, directoryEntries, sections));

        // Save the compound file to a stream
        CompoundFile compoundFile = new CompoundFile(sections);
        MemoryStream stream = new MemoryStream();
        try
        {
            compoundFile.save(stream);
            return stream.getBuffer();
        }
        finally
        {
            // Runs whether save succeeds or throws, so dispose is always called on the stream.
            stream.dispose();
        }
    }
}
