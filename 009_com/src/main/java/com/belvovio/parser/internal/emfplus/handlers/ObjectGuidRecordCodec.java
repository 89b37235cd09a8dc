/*
 * Decodes a serializable-object record by reading a 16-byte GUID and a length-prefixed byte buffer
 * from the record data, then parsing that buffer with one of eleven effect serializers chosen by
 * the GUID. decode handles the framing and the bounds check, then gives readObjectData a reader
 * over the buffer bytes alone. readObjectData picks the serializer. The parsed object is stored on
 * a typed record, which replaces the caller's generic record in records[0].
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.engine.drawing.imaging.ff.emf.dtyp.commondatastructures.Guid;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusDataBase;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.engine.drawing.imaging.ff.emf.emfplus.records.EmfPlusSerializableObjectRecord;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.DecodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.BlurEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.BrightnessContrastEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.ColorBalanceEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.ColorCurveEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.ColorLookupTableEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.ColorMatrixEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.HueSaturationLightnessEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.LevelsEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.RedEyeCorrectionEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.SharpenEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.TintEffectSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.util.StringSwitchMap;

public class ObjectGuidRecordCodec extends EmfPlusRecordBase {
    /**
     * Lookup table of eleven GUID strings. An entry's position is the case number in
     * readObjectData, so entry 0 selects BlurEffectSerializer and entry 10 selects
     * TintEffectSerializer. Inserting or reordering entries remaps every later case. Matching is
     * done on the text returned by Guid.toString, so each entry must be written in exactly that
     * form.
     */
    public static final StringSwitchMap objectGuids = new StringSwitchMap("{633C80A4-1843-482B-9EF2-BE2834C5FDD4}", "{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}", "{537E597D-251E-48DA-9664-29CA496B70F8}", "{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}", "{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}", "{718F2615-7933-40E3-A511-5F68FE14DD74}", "{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}", "{99C354EC-2A31-4F3A-8C34-17A803B33A25}", "{74D29D05-69A4-4266-9549-3CC52836B632}", "{63CBF3EE-C526-402C-8F71-62C540BF5142}", "{1077AF00-2848-4441-9489-44AD4C2D7A2C}");

    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryStreamReader reader, DecodeContext context) {
        EmfPlusSerializableObjectRecord record = new EmfPlusSerializableObjectRecord(records[0]);
        // Java evaluates arguments left to right, so the GUID parts are read as int32, int16,
        // int16, int64 in stream order, 16 bytes in all.
        record.setObjectGuid(new Guid(reader.readInt32(), reader.readInt16(), reader.readInt16(), reader.readInt64()));
        int bufferSize = reader.readInt32();
        // The buffer follows the 16-byte GUID and the 4-byte size inside the record data
        if (bufferSize < 0 || (long) bufferSize > (long) record.getDataSize() - 20L) {
            // Reached when the size is negative or runs past the record data. The limit is
            // computed in long so that subtracting 20 cannot wrap. Example: a data size of 120
            // allows at most 100 buffer bytes, so 101 fails here. A data size below 20 gives a
            // negative limit, which rejects every size.
            throw new GifException(StringHelper.concatObjects(new Object[]{"Invalid buffer size: ", bufferSize}));
        }
        record.setBufferSize(bufferSize);
        // Reads exactly the checked number of bytes, so the outer reader ends up positioned just
        // after the buffer.
        record.setBuffer(reader.readBytes(record.getBufferSize()));
        // The object itself is parsed from the record's own buffer
        BinaryStreamReader objectReader = new BinaryStreamReader(new MemoryStream(record.getBuffer()));
        EmfPlusDataBase data;
        try {
            // The serializer sees only the buffer's bytes, so reading fewer or more than it
            // expects cannot shift the outer stream.
            data = readObjectData(record, objectReader);
        } finally {
            // Closed in finally so that the buffer reader is released even when a serializer or an
            // unknown GUID throws.
            objectReader.close();
        }
        record.setObject(data);
        // Hands the typed record, now carrying its GUID, buffer and object, back to the caller
        // through the same array slot.
        records[0] = record;
        return true;
    }

    /**
     * Turns the record's GUID into a table position and returns whatever the matching serializer
     * reads from the buffer reader. Any position outside 0 to 10 falls to the default case, which
     * throws a GifException naming the GUID.
     */
    private static EmfPlusDataBase readObjectData(EmfPlusSerializableObjectRecord record, BinaryStreamReader reader) {
        switch (objectGuids.indexOf(record.getObjectGuid().toString())) {
            case 0:
                return BlurEffectSerializer.read(reader);
            case 1:
                return BrightnessContrastEffectSerializer.read(reader);
            case 2:
                return ColorBalanceEffectSerializer.read(reader);
            case 3:
                return ColorCurveEffectSerializer.read(reader);
            case 4:
                return ColorLookupTableEffectSerializer.read(reader);
            case 5:
                return ColorMatrixEffectSerializer.read(reader);
            case 6:
                return HueSaturationLightnessEffectSerializer.read(reader);
            case 7:
                return LevelsEffectSerializer.read(reader);
            case 8:
                return RedEyeCorrectionEffectSerializer.read(reader);
            case 9:
                return SharpenEffectSerializer.read(reader);
            case 10:
                return TintEffectSerializer.read(reader);
            default:
                throw new GifException(StringHelper.concatObjects(new Object[]{"Unknown ObjectGuid: ", record.getObjectGuid()}));
        }
    }
}
