/*
 * Converts between a ConnectorElement model and an OperatorElement shape, in both directions.
 * toShape builds the shape from the element's start and end limits and, when a style exists,
 * copies its mode and animation flag. toModel fills a new element's limits from the shape's first
 * and second fills. For operators that are not simple, it also adds a control group carrying the
 * mode.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;
import com.belvovio.parser.internal.chart.core.render.internal.xmlparser.ConnectorElement;
import com.belvovio.parser.internal.chart.core.render.internal.xmlparser.ControlElement;
import com.belvovio.parser.internal.chart.core.render.internal.xmlparser.ControlGroup;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ControlProperties;
import com.belvovio.parser.internal.c.a.s.internal.drawing.LimitElement;

class ShapeConverter2
{
    public static OperatorElement toShape(ConnectorElement elem, PresentationContext _context)
    {
        LimitElement start = elem.getStartLimit();
        LimitElement end = elem.getEndLimit();
        OperatorElement shape = new OperatorElement(
            FillConverter.convertItemList(start, _context),
            FillConverter.convertItemList(end, _context));
        // Without a style, the shape keeps its default mode and no effects are applied. With a
        // style but no mode spec, only the effects are applied.
        if (elem.getStyle() != null)
        {
            if (elem.getStyle().getModeSpec() != null)
            {
                shape.setMode(ModeConverter.toMode(elem.getStyle().getModeSpec().getValue()));
            }

            ShapeEffects.apply(shape.layout, elem.getStyle().isAnimated(), _context);
        }

        return shape;
    }
    
    public static ConnectorElement toModel(OperatorElement operator, PptxImageContext _context)
    {
        ConnectorElement model = new ConnectorElement();
        FillConverter.fillFromFill(model.getStartLimit(), operator.getFirst(), _context);
        FillConverter.fillFromFill(model.getEndLimit(), operator.getSecond(), _context);
        // Simple operators get no control group, so their mode is not written to the model.
        if (operator.isSimple() == false)
        {
            final ControlGroup controlGroup = new ControlGroup();
            ControlElement mode = new ControlElement();
            mode.setValue(ModeConverter.toCodeValue(operator.getMode()));
            controlGroup.add(mode);
            // ShapeEffects receives a function whose invoke returns the control group's
            // properties. Its delegate id puts the group's identity hash before a fixed name, so
            // ids differ between groups.
            ShapeEffects.apply(operator.layout, new NoArgFunction() {
    			@Override
    			public String getDelegateId() {
    				return System.identityHashCode(controlGroup)
    						+ "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_FPrElementData.AddCtrlPr()";
    			}

    			public ControlProperties getControlProperties() {
    				return controlGroup.getControlProperties();
    			}

    			@Override
    			public Object invoke() {
    				return getControlProperties();
    			}
            }, _context);
            model.add(controlGroup);
        }

        return model;
    }
}
