/*
 * Fills an OleFrame from a raw OLE stream. tryReadOleStream checks its arguments and hands the
 * bytes to parseStreamHeader, which returns names and presentation bytes through one-element
 * arrays. Only if parsing succeeds is the frame given its stream name, object name, presentation
 * data and a decoded presentation name. Name decoding failures become warnings on the context
 * rather than exceptions.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.InvalidRecordException;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PartContext;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.c.a.s.internal.streams.NameDecoder;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.StringFields;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

class OleStreamReader {
    public static boolean tryReadOleStream(OleFrame oleFrame, byte[] streamData, PartContext context) {
        if (oleFrame == null) {
            throw new ArgumentNullException("oleFrame");
        }
        if (streamData == null) {
            throw new ArgumentNullException("streamData");
        }
        // An empty array is reported as unreadable, not thrown, unlike a null array.
        if (streamData.length == 0) {
            return false;
        }
        String streamNameInit = null;
        String oleObjectNameInit = null;
        byte[] presentationDataInit = null;
        // One-element arrays act as output parameters for parseStreamHeader; their contents are
        // used only when it returns true.
        String[] streamName = {streamNameInit};
        String[] oleObjectName = {oleObjectNameInit};
        byte[][] presentationData = {presentationDataInit};
        boolean success = parseStreamHeader(streamData, streamName, oleObjectName, presentationData);
        String streamNameTmp = streamName[0];
        String oleObjectNameTmp = oleObjectName[0];
        byte[] presentationDataTmp = presentationData[0];
        if (success) {
            oleFrame.setStreamName(streamNameTmp);
            oleFrame.setObjectName(oleObjectNameTmp);
            oleFrame.getPresentation().setData(presentationDataTmp);
            oleFrame.getPresentation().setName(decodeStreamName(streamNameTmp, context));
            return true;
        }
        return false;
    }

    private static boolean parseStreamHeader(byte[] streamData, String[] streamName, String[] oleObjectName, byte[][] presentationData) {
        MemoryStream streamDataStream = new MemoryStream(streamData);
        try {
            BinaryRecordReader reader = new BinaryRecordReader(streamDataStream);
            try {
                // The first int must equal the array length minus the four bytes it occupies; a
                // 100-byte stream must start with 96. Otherwise every output is cleared.
                if (reader.readInt() != streamData.length - 4) {
                    streamName[0] = null;
                    oleObjectName[0] = null;
                    presentationData[0] = null;
                    return false;
                }
                reader.skipHeader();
                // The object name is read before the stream name, and both stay set even if a
                // later check fails; the caller ignores them then.
                oleObjectName[0] = StringFields.readString(reader);
                streamName[0] = StringFields.readString(reader);
                reader.skipInt();
                reader.skipInt();
                reader.skipHeader();
                try {
                    // An embedded record must parse and validate before the presentation size is
                    // read; an InvalidRecordException makes the stream unreadable.
                    RecordParser.parse(reader).validate();
                } catch (InvalidRecordException e) {
                    presentationData[0] = null;
                    return false;
                }
                int presentationDataSize = reader.readInt();
                if (presentationDataSize <= 0) {
                    presentationData[0] = null;
                    return false;
                }
                // The size is capped at the whole array length, not at the bytes left after the
                // header.
                if (streamData.length < presentationDataSize) {
                    presentationDataSize = streamData.length;
                }
                presentationData[0] = reader.readBytes(presentationDataSize);
                // Success also requires a non-empty stream name, even when presentation bytes were
                // read.
                return !StringHelper.isNullOrEmpty(streamName[0]);
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (streamDataStream != null) {
                streamDataStream.dispose();
            }
        }
    }

    /**
     * Any ArgumentException3 from NameDecoder yields an empty name. The exception text is also
     * logged as a warning with level 1 when the context is a PresentationContext or a MediaLoader,
     * and otherwise dropped.
     */
    private static String decodeStreamName(String streamName, PartContext context) {
        try {
            return NameDecoder.decode(streamName);
        } catch (ArgumentException3 e) {
            if (TypeHelper.isInstanceOf(context, PresentationContext.class)) {
                ((PresentationContext) context).addWarning(e.toString(), 1);
                return "";
            }
            if (TypeHelper.isInstanceOf(context, MediaLoader.class)) {
                ((MediaLoader) context).addWarning(e.toString(), 1);
                return "";
            }
            return "";
        }
    }
}
