/*
 * Holds a table from integer record keys to element types and creates an element for a key on
 * request. The table is filled by populate, which clears it and then registers a fixed set of
 * keys. Six of those keys shift by one depending on the format number passed in. The constructor
 * fills the table for format 1700, and populate may be called again later to rebuild it for
 * another format.
 */
package com.belvovio.parser.internal.core.graphics.engine.toolkit.mapping;

import com.belvovio.parser.internal.core.common.maps.ObjectList;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Bitmap;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBinaryRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBoundingBox;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrDataBlock;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrElementList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrEmptyFillRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrEmptyStyleRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrImageRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIndexedList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIntValue;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrLineStyleRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrOutlineStyleRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrPayloadHolder;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrPlaceholderRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextStyle;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTransform;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrVersionRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.FontStyle;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Frame;
import com.belvovio.parser.internal.core.ff.cdr.objects.Group;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Layer;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Leaf;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Outline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Page2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Path;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Pen;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Picture;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Placement;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Polyline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Transform;
import com.belvovio.parser.internal.cdr.style.ShapeStyle;

/**
 * Maps record identifiers to the types that read them.
 */
public class ChunkRegistry {

    /**
     * Keyed by record identifier, with several keys sharing one type, such as the two keys for
     * Outline and the three for CdrPlaceholderRecord.
     */
    private final ObjectList<SystemType> registry;

    public ChunkRegistry() {
        registry = new ObjectList<SystemType>();
        // 1700 is at least 400, so a new registry uses the numbering that starts at key 1.
        populate(1700);
    }

    /**
     * Public and final, so callers can switch formats on an existing registry; the format only
     * changes which keys the six core types get.
     */
    public final void populate(int format) {
        // Clearing first keeps keys from an earlier call, such as key 0 from a format below 400,
        // out of the rebuilt table.
        registry.clear();

        // Every registration from here to the format check is the same whatever format is passed.
        registry.put(1853059702, TypeHelper.getType(CdrVersionRecord.class));
        registry.put(1734763373, TypeHelper.getType(Frame.class));
        registry.put(1684826470, TypeHelper.getType(Outline.class));
        registry.put(1819044198, TypeHelper.getType(Outline.class));
        registry.put(1819571567, TypeHelper.getType(Pen.class));
        registry.put(1953657441, TypeHelper.getType(CdrPlaceholderRecord.class));
        registry.put(2003989089, TypeHelper.getType(CdrPlaceholderRecord.class));
        registry.put(2020766305, TypeHelper.getType(CdrPlaceholderRecord.class));
        registry.put(2020565602, TypeHelper.getType(CdrBoundingBox.class));
        registry.put(1633972076, TypeHelper.getType(Page2.class));
        registry.put(1784835948, TypeHelper.getType(Page2.class));
        registry.put(1952739440, TypeHelper.getType(CdrIndexedList.class));
        registry.put(1684435572, TypeHelper.getType(CdrElementList.class));
        registry.put(544238946, TypeHelper.getType(CdrImageRecord.class));
        registry.put(1818850406, TypeHelper.getType(Group.class));
        registry.put(1953394534, TypeHelper.getType(FontStyle.class));
        registry.put(1684959347, TypeHelper.getType(CdrIntValue.class));
        registry.put(1953264755, TypeHelper.getType(CdrTextStyle.class));
        registry.put(1836284020, TypeHelper.getType(CdrTextRecord.class));

        registry.put(1952542838, TypeHelper.getType(CdrBinaryRecord.class));
        registry.put(1718644066, TypeHelper.getType(Bitmap.class));
        registry.put(0x2af8, TypeHelper.getType(Placement.class));
        registry.put(1347635524, TypeHelper.getType(CdrEmptyStyleRecord.class));

        registry.put(1936157798, TypeHelper.getType(Leaf.class));
        registry.put(1684235113, TypeHelper.getType(Layer.class));
        registry.put(1685681267, TypeHelper.getType(CdrEmptyFillRecord.class));
        registry.put(1635017845, TypeHelper.getType(CdrLineStyleRecord.class));
        registry.put(1919183221, TypeHelper.getType(CdrOutlineStyleRecord.class));

        // Format 400 and above places the six core types at keys 1 to 6, while below 400 the same
        // types sit at keys 0 to 5. For example, key 0 yields CdrTransform under format 300 but is
        // unregistered under format 1700, and key 6 yields Picture only from format 400.
        if (format >= 400) {
            registry.put(0x0000001, TypeHelper.getType(CdrTransform.class));
            registry.put(0x0000002, TypeHelper.getType(Transform.class));
            registry.put(0x0000003, TypeHelper.getType(CdrDataBlock.class));
            registry.put(0x0000004, TypeHelper.getType(CdrPayloadHolder.class));
            registry.put(0x0000005, TypeHelper.getType(ShapeStyle.class));
            registry.put(0x0000006, TypeHelper.getType(Picture.class));
        } else {
            registry.put(0x0000000, TypeHelper.getType(CdrTransform.class));
            registry.put(0x0000001, TypeHelper.getType(Transform.class));
            registry.put(0x0000002, TypeHelper.getType(CdrDataBlock.class));
            registry.put(0x0000003, TypeHelper.getType(CdrPayloadHolder.class));
            registry.put(0x0000004, TypeHelper.getType(ShapeStyle.class));
            registry.put(0x0000005, TypeHelper.getType(Picture.class));
        }
        // These two keys lie outside both ranges and are registered for every format.
        registry.put(0x0000025, TypeHelper.getType(Path.class));
        registry.put(0x0000014, TypeHelper.getType(Polyline.class));
    }

    /**
     * Returns null for any key not registered under the current format. Otherwise it returns what
     * ReflectionHelper.invoke produces for the stored type, cast to Element2, so a result of
     * another class fails with ClassCastException.
     */
    public final Element2 getChunk(int key) {
        if (!registry.containsKey(key)) {
            return null;
        }

        return (Element2) ReflectionHelper.invoke(registry.get(key));
    }

}
