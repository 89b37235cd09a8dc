/*
 * Fills the shared SerializerRegistry by pairing each model, spec and style class with the
 * serializer instance that later lookups by type will return. The other serializers in this
 * package depend on that table: StyleSerializer, for instance, asks it for the GradientStyle and
 * TextureStyle serializers, which register() pairs with StrokeStyleSerializer and
 * ShadingSerializer. register() has to run before any of them reads or writes, and the static flag
 * makes it fill the table once per loaded class.
 */
package com.belvovio.parser.internal.c.a.i.t.serializers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.ObjectBase;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObjectGroup;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.ItemBase;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.core.base.impl.corel.cmx.objectmodel.GraphicsElement;
import com.belvovio.parser.internal.core.base.impl.corel.cmx.objectmodel.specs.ExtendedPathSpec;
import com.belvovio.parser.internal.core.base.impl.corel.cmx.objectmodel.specs.TransformSpec;
import com.belvovio.parser.internal.core.base.impl.corel.cmx.objectmodel.specs.ImageSpec;
import com.belvovio.parser.internal.core.base.impl.corel.cmx.objectmodel.specs.PathPointsSpec;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.core.base.impl.corel.cmx.objectmodel.specs.RectangleSpec;
import com.belvovio.parser.internal.core.base.impl.corel.cmx.objectmodel.specs.TextSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.GradientStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.TextureStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ParagraphStyle;

/**
 * All serializers registrator
 *
 */
public final class SerializerRegistration {
    /**
     * Set only after every add has returned, so if an add throws, the flag stays false and the
     * next register() call starts again from the first add.
     */
    private static boolean initialized = false;

    /**
     * Registers the serializers; later calls do nothing.
     */
    public static synchronized void register() {
        // Because the method is synchronized on the class, the check and the adds act as one step,
        // and two threads calling at once cannot both pass this test.
        if (initialized) return;
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(ObjectBase.class, new ObjectSerializer());
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(PageObject.class, new ObjectSerializer3());
        // GraphicsElement, ItemBase, PageObjectGroup and Shape2 all map to this one instance, so a
        // lookup for any of the four returns the same object.
        GraphicsSerializer graphicsSerializer = new GraphicsSerializer();
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(GraphicsElement.class, graphicsSerializer);
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(ItemBase.class, graphicsSerializer);
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(PageObjectGroup.class, graphicsSerializer);
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(Shape2.class, graphicsSerializer);
        // In the same way, the seven spec types below share this single ObjectSerializer2
        // instance.
        ObjectSerializer2 objectSerializer2 = new ObjectSerializer2();
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(ExtendedPathSpec.class, objectSerializer2);
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(TransformSpec.class, objectSerializer2);
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(PathPointsSpec.class, objectSerializer2);
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(RectangleSpec.class, objectSerializer2);
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(TextSpec.class, objectSerializer2);
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(ImageSpec.class, objectSerializer2);
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(FillSpec.class, objectSerializer2);
        // These pairings decide which class serves each style type: FillStyle is served by
        // StyleSerializer, GradientStyle by StrokeStyleSerializer and TextureStyle by
        // ShadingSerializer, and the shown code of each of those reads and writes exactly the type
        // it is paired with here.
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(ModelValue.class, new StopSerializer());
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(FillStyle.class, new StyleSerializer());
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(GradientStyle.class, new StrokeStyleSerializer());
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(TextureStyle.class, new ShadingSerializer());
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(StrokeStyle.class, new StrokeStyleSerializer2());
        com.belvovio.parser.internal.core.base.impl.serialization.common.SerializerRegistry.add(ParagraphStyle.class, new ParagraphStyleSerializer());
        initialized = true;
    }


}
