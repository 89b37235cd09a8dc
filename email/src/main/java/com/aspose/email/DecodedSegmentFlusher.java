/*
 * Decodes a run of encoded words that share a charset and encoding, collected by
 * MimeEntity.decodeEncodedWords, and appends the result. Its one-element arrays are shared with
 * that method, so buffer swaps and charset changes made by either side are seen by both.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;

/// <summary>
/// A sequence of encoded words with the same encoding and charset is detected. Decode and save it.
/// </summary>
final class DecodedSegmentFlusher extends Action
{
    final ItemTarget[] segmentBuffer;
    final ItemTarget[] decodedTextBuffer;
    final String[] savedMimeCharset;
    final String[] savedEncoding;
    
     DecodedSegmentFlusher(ItemTarget[] segmentBuffer, ItemTarget[] decodedTextBuffer, String[] savedMimeCharset, String[] savedEncoding)
    {
        super();
        this.segmentBuffer = segmentBuffer;
        this.decodedTextBuffer = decodedTextBuffer;
        this.savedMimeCharset = savedMimeCharset;
        this.savedEncoding = savedEncoding;

    }
@Override
    public final void invoke(Object instance)
{

    // An empty run is skipped, so repeated calls between words add nothing.
    if (segmentBuffer[0].getLength() > 0)
    {
        decodedTextBuffer[0].append(MimeEntity.decodeWord(savedMimeCharset[0], savedEncoding[0], segmentBuffer[0].toString()));
    }

    // A fresh buffer goes into the shared slot so the same run is never decoded twice.
    segmentBuffer[0] = new ItemTarget();
    }
}
