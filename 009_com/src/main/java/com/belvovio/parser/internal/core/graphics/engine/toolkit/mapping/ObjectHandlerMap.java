/*
 * Chooses a RecordReader for a parsed CDR object by the object's runtime type, using the same
 * scheme as HandlerRegistry. A static initializer fills a dictionary from object type to reader
 * type once at class load, and getHandler looks up the object's type and builds the reader by
 * reflection. Unlike HandlerRegistry, an object whose type has no entry yields null, so callers
 * must test the result before use. Twelve object types are keyed in both maps, each paired here
 * with a reader and there with a node handler, while Instance is keyed only in HandlerRegistry.
 * Changing a type's entry in one map leaves the other untouched.
 */
package com.belvovio.parser.internal.core.graphics.engine.toolkit.mapping;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Bitmap;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBinaryRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBoundingBox;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrDataBlock;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrElementList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrImageRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIndexedList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIntValue;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrPayloadHolder;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrPlaceholderRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextStyle;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTransform;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrVersionRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.FontStyle;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Frame;
import com.belvovio.parser.internal.core.graphics.engine.ff.cdr.objects.Group;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Outline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Page2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Path;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Pen;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Picture;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Placement;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Polyline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Transform;
import com.belvovio.parser.internal.core.graphics.engine.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.cdr.handlers.BitmapReader;
import com.belvovio.parser.internal.cdr.handlers.BitmapRecordReader;
import com.belvovio.parser.internal.cdr.handlers.CurveReader;
import com.belvovio.parser.internal.cdr.handlers.EllipseReader;
import com.belvovio.parser.internal.cdr.handlers.FontRecordReader;
import com.belvovio.parser.internal.cdr.handlers.IdDataRecordReader;
import com.belvovio.parser.internal.cdr.handlers.NoOpRecordReader;
import com.belvovio.parser.internal.cdr.handlers.ObjectTransformReader;
import com.belvovio.parser.internal.cdr.handlers.ObjectTransformRecordReader;
import com.belvovio.parser.internal.cdr.handlers.OutlineRecordReader;
import com.belvovio.parser.internal.cdr.handlers.PageRecordReader;
import com.belvovio.parser.internal.cdr.handlers.PathReader;
import com.belvovio.parser.internal.core.graphics.engine.toolkit.readers.PenRecordReader;
import com.belvovio.parser.internal.core.graphics.engine.toolkit.readers.PictureRecordReader;
import com.belvovio.parser.internal.cdr.handlers.PointArrayRecordReader;
import com.belvovio.parser.internal.cdr.handlers.PointPairRecordReader;
import com.belvovio.parser.internal.cdr.handlers.PolygonReader;
import com.belvovio.parser.internal.cdr.handlers.PolylineRecordReader;
import com.belvovio.parser.internal.cdr.handlers.QuadValueRecordReader;
import com.belvovio.parser.internal.cdr.handlers.RecordReader;
import com.belvovio.parser.internal.cdr.handlers.RectangleRecordReader;
import com.belvovio.parser.internal.cdr.handlers.ShapeRecordReader;
import com.belvovio.parser.internal.cdr.handlers.SizeRecordReader;
import com.belvovio.parser.internal.cdr.handlers.TextRecordParser;
import com.belvovio.parser.internal.cdr.handlers.TextStyleReader;
import com.belvovio.parser.internal.cdr.handlers.ValueListReader;
import com.belvovio.parser.internal.cdr.handlers.VersionRecordReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.cdr.style.ShapeStyle;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

/**
 * Holds only static state and a static lookup, so every caller in the process shares the same
 * typeMap contents.
 */
public final class ObjectHandlerMap {
    // Maps each CDR object type to the reader type instantiated for it.
    public static final Dictionary<SystemType, SystemType> typeMap = new Dictionary<SystemType, SystemType>();

    /**
     * Uses ObjectHelper.getType(obj) as the key. For example, a CdrTextRecord resolves to
     * TextRecordParser and a Group to RectangleRecordReader. A type absent from the twenty-six
     * entries below returns null rather than a default reader.
     */
    public static RecordReader getHandler(Element2 obj) {
        if (!typeMap.containsKey(ObjectHelper.getType(obj))) {
            // Null signals that no reader is registered for this exact key. A caller that
            // dereferences the result without a check fails with NullPointerException on the first
            // unregistered object.
            return null;
        }
        // The mapped reader type is passed to ReflectionHelper.invoke and the result is cast to
        // RecordReader. Each value in typeMap must therefore be a RecordReader subtype, or the
        // cast throws ClassCastException at lookup time rather than at class load.
        return (RecordReader) ReflectionHelper.invoke(typeMap.get_Item(ObjectHelper.getType(obj)));
    }

    static {
        // Executes once when the class is initialized, before the first getHandler call. No key is
        // registered twice among the twenty-six pairs, so their order has no effect on which
        // reader a lookup returns.
        typeMap.addItem(TypeHelper.typeOf(CdrVersionRecord.class), TypeHelper.typeOf(VersionRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(Frame.class), TypeHelper.typeOf(SizeRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(Outline.class), TypeHelper.typeOf(OutlineRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(Pen.class), TypeHelper.typeOf(PenRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrTextStyle.class), TypeHelper.typeOf(TextStyleReader.class));
        // CdrPlaceholderRecord gets an explicit entry, so getHandler returns a NoOpRecordReader
        // for it instead of null. This keeps it apart from types that are not registered at all,
        // which callers see as null.
        typeMap.addItem(TypeHelper.typeOf(CdrPlaceholderRecord.class), TypeHelper.typeOf(NoOpRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrBoundingBox.class), TypeHelper.typeOf(QuadValueRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(Page2.class), TypeHelper.typeOf(PageRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrIndexedList.class), TypeHelper.typeOf(CurveReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrElementList.class), TypeHelper.typeOf(PolylineRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(Transform.class), TypeHelper.typeOf(ShapeRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrTransform.class), TypeHelper.typeOf(ObjectTransformReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrDataBlock.class), TypeHelper.typeOf(PointArrayRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(Path.class), TypeHelper.typeOf(PathReader.class));
        typeMap.addItem(TypeHelper.typeOf(Polyline.class), TypeHelper.typeOf(PolygonReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrImageRecord.class), TypeHelper.typeOf(BitmapRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(ShapeStyle.class), TypeHelper.typeOf(ObjectTransformRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrTextRecord.class), TypeHelper.typeOf(TextRecordParser.class));
        typeMap.addItem(TypeHelper.typeOf(CdrPayloadHolder.class), TypeHelper.typeOf(PointPairRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(Picture.class), TypeHelper.typeOf(PictureRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(FontStyle.class), TypeHelper.typeOf(FontRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrIntValue.class), TypeHelper.typeOf(ValueListReader.class));
        // Group is imported from the engine objects package and ShapeStyle from the style package,
        // unlike the other keys, which come from the common API objects package. A lookup matches
        // only the exact type registered here.
        typeMap.addItem(TypeHelper.typeOf(Group.class), TypeHelper.typeOf(RectangleRecordReader.class));
        typeMap.addItem(TypeHelper.typeOf(Bitmap.class), TypeHelper.typeOf(BitmapReader.class));
        typeMap.addItem(TypeHelper.typeOf(CdrBinaryRecord.class), TypeHelper.typeOf(IdDataRecordReader.class));
        // A new object type is supported by appending one pair here. Whether
        // ReflectionHelper.invoke can build the new reader is only exercised when getHandler first
        // meets an object of that type.
        typeMap.addItem(TypeHelper.typeOf(Placement.class), TypeHelper.typeOf(EllipseReader.class));
    }
}
