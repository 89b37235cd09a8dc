/*
 * Maps page object model types to the renderer types that draw them and creates a renderer for a
 * given spec. The seven pairs are registered once in the static initializer. getRenderer looks up
 * the runtime type of the spec, or its base type for list holders, and builds the registered
 * renderer with the spec as argument. Types with no entry raise NotSupportedException2.
 */
package com.belvovio.parser.internal.c.a.i.t.renderers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.external.vendor.imaging.formats.cmx.objectmodel.specs.ClipSpec;
import com.belvovio.parser.internal.external.vendor.imaging.formats.cmx.objectmodel.specs.EllipseSpec;
import com.belvovio.parser.internal.external.vendor.imaging.formats.cmx.objectmodel.specs.ImageSpec;
import com.belvovio.parser.internal.external.vendor.imaging.formats.cmx.objectmodel.specs.LinePathSpec;
import com.belvovio.parser.internal.external.vendor.imaging.formats.cmx.objectmodel.specs.TextSpec;
import com.belvovio.parser.internal.c.a.i.t.shapes.ClipRenderer;
import com.belvovio.parser.internal.c.a.i.t.shapes.EllipseRenderer;
import com.belvovio.parser.internal.c.a.i.t.shapes.ImageRenderer;
import com.belvovio.parser.internal.c.a.i.t.shapes.LayerRenderer;
import com.belvovio.parser.internal.c.a.i.t.shapes.LinePathRenderer;
import com.belvovio.parser.internal.c.a.i.t.shapes.ObjectRenderer;
import com.belvovio.parser.internal.c.a.i.t.shapes.TextRenderer;
import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ReflectionHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.external.vendor.imaging.toolkit.types.TypeCompat;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.external.vendor.imaging.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.external.vendor.imaging.runtime.collections.Generic.Dictionary;

public final class RendererFactory {
    /**
     * Keyed by spec type adapted to SystemType; the initial capacity of 7 matches the seven
     * registrations below.
     */
    private static final Dictionary<SystemType, SystemType> rendererTypes = new Dictionary<>(7);

    static {
        registerRenderer(PageObject.class, LayerRenderer.class);
        registerRenderer(Shape2.class, ObjectRenderer.class);
        registerRenderer(EllipseSpec.class, EllipseRenderer.class);
        registerRenderer(LinePathSpec.class, LinePathRenderer.class);
        registerRenderer(ImageSpec.class, ImageRenderer.class);
        registerRenderer(TextSpec.class, TextRenderer.class);
        registerRenderer(ClipSpec.class, ClipRenderer.class);
    }

    public static <TSpec> RenderVisitor getRenderer(TSpec spec) {
        SystemType type = ObjectHelper.getType(spec);
        // list-holder subtypes are looked up by their base type
        if (TypeCompat.isAssignable(type, TypeHelper.EmfAdapter(ListHolder.class))) {
            // Only one step up is taken, so the direct base type is the one that must be
            // registered.
            type = type.getBaseType();
        }
        // One-element array that acts as the out parameter of tryGetValue.
        SystemType[] outType = new SystemType[]{null};
        if (!rendererTypes.tryGetValue(type, outType)) {
            // The message names the spec's own runtime type, not the base type that may have been
            // looked up.
            throw new NotSupportedException2(StringHelper.formatWithArgs("Type '{0}' is not supported for provide its renderer.", new Object[]{ObjectHelper.getType(spec)}));
        }
        // The registered renderer type is passed to ReflectionHelper.invoke together with the
        // spec, and the result is cast to RenderVisitor.
        return (RenderVisitor) ReflectionHelper.invoke(outType[0], spec);
    }

    /**
     * The generic bound makes the compiler reject a renderer class that is not a SpecRenderer for
     * the same spec type.
     */
    private static <TSpec, TRenderer extends SpecRenderer<TSpec>> void registerRenderer(Class<TSpec> specType, Class<? extends TRenderer> rendererType) {
        rendererTypes.addItem(TypeHelper.EmfAdapter(specType), TypeHelper.EmfAdapter(rendererType));
    }
}
