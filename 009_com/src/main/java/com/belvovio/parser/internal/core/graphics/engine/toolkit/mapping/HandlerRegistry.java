/*
 * Chooses a NodeHandler for a parsed CDR object by the object's runtime type. A static initializer
 * fills a dictionary from object type to handler type once, when the class loads.
 * getHandlerOrDefault looks up the object's type in that dictionary and builds the mapped handler
 * through reflection. Types without an entry yield a NoOpHandler, so callers get a handler object
 * back instead of null. The dictionary is a public static field, so an entry added elsewhere
 * affects every later lookup in the process.
 */
package com.belvovio.parser.internal.core.graphics.engine.toolkit.mapping;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBoundingBox;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrDataBlock;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIndexedList;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrPayloadHolder;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTransform;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Frame;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Instance;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Page2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Path;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Picture;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Polyline;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Transform;
import com.belvovio.parser.internal.core.graphics.engine.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.i.t.handlers.ArcHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.BrushHandler;
import com.belvovio.parser.internal.core.graphics.engine.toolkit.handlers.CdrTransformHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.ClipHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.ClipPathHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.EllipseHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.FillHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.FillStyleHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.ImageHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.LayerHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.NoOpHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.NodeHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.RectangleHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.TextFrameHandler;
import com.belvovio.parser.internal.c.a.i.t.handlers.TextHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.cdr.style.ShapeStyle;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

public final class HandlerRegistry {
    // Maps each CDR object type to the handler type instantiated for it; unmapped types get a no-op handler.
    public static final Dictionary<SystemType, SystemType> typeMap = new Dictionary<SystemType, SystemType>();

    /**
     * Resolves the runtime type of obj with ObjectHelper.getType and uses it as the dictionary
     * key. For example, a Frame resolves to EllipseHandler, while an object whose type has no
     * entry gets a new NoOpHandler. The key is computed twice, once for the membership test and
     * once for the read, and both calls rely on getting the same type for the same object.
     */
    public static NodeHandler getHandlerOrDefault(Element2 obj) {
        if (!typeMap.containsKey(ObjectHelper.getType(obj))) {
            return new NoOpHandler();
        }
        // The handler type is passed to ReflectionHelper.invoke and the result is cast to
        // NodeHandler. Every value placed in typeMap must therefore name a NodeHandler subtype, or
        // this cast throws ClassCastException when that object type is first looked up.
        return (NodeHandler) ReflectionHelper.invoke(typeMap.get_Item(ObjectHelper.getType(obj)));
    }

    static {
        // Runs in the static initializer, so all thirteen entries exist before getHandlerOrDefault
        // can first be called. Keys are object types and values are handler types, and no key
        // appears twice, so the order of these lines has no effect on lookups.
        typeMap.addItem(TypeHelper.typeOf(Frame.class), TypeHelper.typeOf(EllipseHandler.class));
        typeMap.addItem(TypeHelper.typeOf(CdrBoundingBox.class), TypeHelper.typeOf(RectangleHandler.class));
        typeMap.addItem(TypeHelper.typeOf(Transform.class), TypeHelper.typeOf(ArcHandler.class));
        typeMap.addItem(TypeHelper.typeOf(CdrTransform.class), TypeHelper.typeOf(CdrTransformHandler.class));
        typeMap.addItem(TypeHelper.typeOf(Instance.class), TypeHelper.typeOf(LayerHandler.class));
        typeMap.addItem(TypeHelper.typeOf(CdrDataBlock.class), TypeHelper.typeOf(BrushHandler.class));
        typeMap.addItem(TypeHelper.typeOf(Path.class), TypeHelper.typeOf(ClipHandler.class));
        typeMap.addItem(TypeHelper.typeOf(Polyline.class), TypeHelper.typeOf(ClipPathHandler.class));
        typeMap.addItem(TypeHelper.typeOf(ShapeStyle.class), TypeHelper.typeOf(ImageHandler.class));
        typeMap.addItem(TypeHelper.typeOf(CdrPayloadHolder.class), TypeHelper.typeOf(TextFrameHandler.class));
        typeMap.addItem(TypeHelper.typeOf(CdrIndexedList.class), TypeHelper.typeOf(FillHandler.class));
        typeMap.addItem(TypeHelper.typeOf(Page2.class), TypeHelper.typeOf(FillStyleHandler.class));
        typeMap.addItem(TypeHelper.typeOf(Picture.class), TypeHelper.typeOf(TextHandler.class));
    }
}
