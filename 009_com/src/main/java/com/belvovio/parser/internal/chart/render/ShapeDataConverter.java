/*
 * Converts a shape between ShapeModel and ShapeObject. It copies the id, flag, X offset, width and
 * height through per-field converters, then hands effects to ShapeEffects.apply. toModel maps a
 * null model to null.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.ControlProperties;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeModel;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;

class ShapeDataConverter {
    public static ShapeObject toModel(ShapeModel model, PresentationContext context) {
        if (model == null) {
            return null;
        }

        ShapeObject shape = new ShapeObject();
        shape.setId(IdConverter.toModel(model.getId()));
        shape.setEnabled(ValueConverter.toModel(model.getFlag()));
        shape.setOffsetX(NumberConverter.toModel(model.getOffsetX()));
        shape.setWidth(NumberConverter.toModel(model.getWidth()));
        shape.setHeight(NumberConverter.toModel(model.getHeight()));

        // Runs after the scalar fields are set, writing effects into the new shape's own effects
        // container.
        ShapeEffects.apply(shape.getEffects(), model.getEffects(), context);

        return shape;
    }

    public static ShapeModel fromModel(ShapeSource source, PptxImageContext imageContext) {
        // Declared final so the anonymous function below can capture it.
        final ShapeModel shape = new ShapeModel();
        shape.setId(IdConverter.fromModel(source.getId()));
        shape.setFlag(ValueConverter.fromModel(source.getFlag()));
        shape.setOffsetX(NumberConverter.fromModel(source.getOffsetX()));
        shape.setWidth(NumberConverter.fromModel(source.getWidth()));
        shape.setHeight(NumberConverter.fromModel(source.getHeight()));

        // The function lets ShapeEffects fetch this shape's control properties on demand, only if
        // it invokes it.
        ShapeEffects.apply(source.getEffects(), new NoArgFunction() {
            @Override
            public String getDelegateId() {
                // Prefixing the identity hash makes the delegate id unique per shape instance.
                return System.identityHashCode(shape) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_NaryPrElementData.AddCtrlPr()";
            }

            public ControlProperties getControlProperties() {
                return shape.getControlProperties();
            }

            @Override
            public Object invoke() {
                return getControlProperties();
            }
        }, imageContext);

        return shape;
    }
}
