/*
 * Scans elements for DibPatternBrushRecord entries with brush style 15 whose brush data carries an
 * EnhancedMetafileHeader signature, and treats each run of such entries as the fragments of one
 * embedded metafile. groupRecordSequences collects the parsed headers of a run and, when a record
 * of another kind follows, passes them to assembleMetafile. That method checks the count and size
 * stored in the first header, joins the fragment payloads and parses them as a new Metafile.
 */
package com.belvovio.parser.internal.c.a.e.i.emf;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.common.Metafile;
import com.belvovio.parser.internal.codecs.imaging.vector.metafiles.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.escapes.DibPatternBrushRecord;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.escapes.EnhancedMetafileHeader;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EscapeRecordSequences
{
    public static List<Metafile> groupRecordSequences(Collection<Element2> records)
    {
        // Set only after a valid fragment has been added, so assembleMetafile never receives an
        // empty list.
        boolean doEscapeSequence = false;
        List<EnhancedMetafileHeader> escapeSequence = new ArrayList<EnhancedMetafileHeader>();
        List<Metafile> metafiles = new ArrayList<Metafile>();
        for (Element2 record : records)
        {
            DibPatternBrushRecord dibBrushRecord = null;
            if (record instanceof DibPatternBrushRecord)
            {
                dibBrushRecord = (DibPatternBrushRecord) record;
            }
            // records of kind 15 that carry an embedded enhanced metafile fragment
            if ((dibBrushRecord != null) && (dibBrushRecord.getBrushStyle() == 15)
                    && EnhancedMetafileHeader.hasSignature(dibBrushRecord.getBrushData()))
            {
                EnhancedMetafileHeader emhHeader = new EnhancedMetafileHeader(dibBrushRecord.getBrushData());
                // An invalid fragment aborts the whole scan instead of being skipped, so no
                // metafiles are returned.
                if (emhHeader.isValid())
                {
                    escapeSequence.add(emhHeader);
                    doEscapeSequence = true;
                }
                else
                {
                    throw new ImageCodecException("META_ESCAPE_ENHANCED_METAFILE record contains invalid " +
                            "data.");
                }
                // Fragments keep accumulating across consecutive records; only a record of another
                // kind closes the run.
                continue;
            }
            if (doEscapeSequence)
            {
                metafiles.add((assembleMetafile(escapeSequence)));
                escapeSequence.clear();
                doEscapeSequence = false;
            }
        }
        return metafiles;
    }

    private static Metafile assembleMetafile(List<EnhancedMetafileHeader> escapeSequence)
    {
        EnhancedMetafileHeader emfmHeader = escapeSequence.get(0);
        // The first header's boundsWidth must equal the number of fragments collected, e.g. 3 for
        // a run of three records.
        if (escapeSequence.size() != emfmHeader.boundsWidth)
        {
            throw new ImageCodecException("Unexpected end of META_ESCAPE_ENHANCED_METAFILE records sequence.");
        }

        long totalSize = 0;
        for (EnhancedMetafileHeader emfmHeader1 : escapeSequence)
        {
            totalSize += emfmHeader1.dataSize;
        }
        // checksum is used as the joined length and must not exceed the summed dataSize; fragments
        // of 100, 100 and 40 bytes pass with checksum 240 and fail here with 300.
        if ((emfmHeader.checksum < 0) || (emfmHeader.checksum > Integer.MAX_VALUE)
                || (emfmHeader.checksum > totalSize))
        {
            throw new ImageCodecException("Invalid size of the META_ESCAPE_ENHANCED_METAFILE records sequence.");
        }

        // join data
        byte[] data = new byte[(int) emfmHeader.checksum];
        int offset = 0;
        for (EnhancedMetafileHeader emfmHeader1 : escapeSequence)
        {
            // Catches a checksum smaller than the total: with those 240 bytes and checksum 200,
            // the third fragment at offset 200 would overflow the array and is rejected.
            if (emfmHeader1.dataSize + offset > data.length)
            {
                throw new ImageCodecException("Invalid size of a META_ESCAPE_ENHANCED_METAFILE record in " +
                        "the sequence.");
            }
            System.arraycopy(emfmHeader1.recordData, 0, data, offset, (int) emfmHeader1.dataSize);
            offset += emfmHeader1.dataSize;
        }
        return new Metafile(new ByteArrayInputStream(data));
    }
}
