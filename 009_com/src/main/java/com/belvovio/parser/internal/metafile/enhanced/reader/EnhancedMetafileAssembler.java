/*
 * Rebuilds enhanced metafiles that are embedded as chunks inside escape records of another
 * metafile's record list. buildEscapeSequences walks the records in order, parses each qualifying
 * escape payload into an EnhancedMetafileRecord and gathers consecutive ones into a run. The first
 * record that does not qualify closes the run and passes it to concatenateRecords, which checks
 * the chunk count and sizes, joins the chunk bytes and opens an EmfMetafile over them.
 */
package com.belvovio.parser.internal.metafile.enhanced.reader;

import com.belvovio.parser.internal.metafile.EmfMetafile;
import com.belvovio.parser.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.core.imaging.graphics.metafile.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.escape.EnhancedMetafileRecord;
import com.belvovio.parser.internal.core.imaging.formats.drawing.escape.EscapeRecord;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EnhancedMetafileAssembler {

    /**
     * Returns one EmfMetafile for each run closed by a following record, in input order.
     */
    public static List<EmfMetafile> buildEscapeSequences(Collection<MetafileRecord> records) {

        boolean hasActiveMetafileRecordSequence = false;
        List<EnhancedMetafileRecord> sequence = new ArrayList<EnhancedMetafileRecord>();
        List<EmfMetafile> emfMetafiles = new ArrayList<EmfMetafile>();

        for (MetafileRecord record : records) {

            EscapeRecord escapeRecord = record instanceof EscapeRecord ? (EscapeRecord) record : null;

            // escape function 0x0F carries a chunk of an embedded enhanced metafile
            if (escapeRecord != null && escapeRecord.getEscapeFunction() == 0x0F
                    && EnhancedMetafileRecord.isValidData(escapeRecord.getEscapeData())) {

                EnhancedMetafileRecord enhancedMetafileRecord = new EnhancedMetafileRecord(escapeRecord.getEscapeData());
                // Data that passes the isValidData pre-check but does not parse into a valid
                // record aborts the whole build instead of being skipped.
                if (!enhancedMetafileRecord.isValid()) {
                    throw new FormatException2("META_ESCAPE_ENHANCED_METAFILE record contains invalid data.");
                }

                sequence.add(enhancedMetafileRecord);
                hasActiveMetafileRecordSequence = true;
            } else {

                if (hasActiveMetafileRecordSequence) {

                    EmfMetafile emfMetafile = concatenateRecords(sequence);
                    emfMetafiles.add(emfMetafile);

                    sequence.clear();
                    hasActiveMetafileRecordSequence = false;
                }
            }
        }

        return emfMetafiles;
    }

    /**
     * The caller calls this only after adding at least one chunk, so get(0) has an element. The
     * first chunk's recordCount and totalSize describe the whole sequence.
     */
    private static EmfMetafile concatenateRecords(List<EnhancedMetafileRecord> records) {

        EnhancedMetafileRecord first = records.get(0);
        if (records.size() != first.recordCount) {
            throw new FormatException2("Unexpected end of META_ESCAPE_ENHANCED_METAFILE records sequence.");
        }

        long dataSize = 0;
        for (EnhancedMetafileRecord record : records) {
            dataSize += record.chunkSize;
        }
        // For chunks of 100, 100 and 50 bytes, a totalSize of 200 passes this test, but the third
        // chunk would start at 200, which the per-chunk check below rejects.
        if (first.totalSize < 0 || first.totalSize > dataSize) {
            throw new FormatException2("Invalid size of a META_ESCAPE_ENHANCED_METAFILE record in the sequence.");
        }

        byte[] buffer = new byte[(int) first.totalSize];

        int position = 0;
        for (EnhancedMetafileRecord record : records) {
            if (position + record.chunkSize > buffer.length) {
                throw new FormatException2("Invalid size of a META_ESCAPE_ENHANCED_METAFILE record in the sequence.");
            }

            System.arraycopy(record.data, 0, buffer, position, (int) record.chunkSize);
            position += (int) record.chunkSize;
        }

        return new EmfMetafile(new ByteArrayInputStream(buffer));
    }
}
