/*
 * Exposes SVGUnitTypes to script as a binding with three numeric constants and no properties or
 * methods; unlike the element bindings beside it, it does not override getBaseElementName.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class SvgUnitTypesInfo extends ElementBinding<Integer> {
    public SvgUnitTypesInfo(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        return "SVGUnitTypes";
    }

    @Override
    protected void registerAttributes(MemberBinder membersMap) {
        // The values 0.0, 1.0 and 2.0 go to constantValue as doubles directly, not through
        // ValueConverter.changeType as the length-adjust and text-path constants do.
        membersMap.addConstant("SVG_UNIT_TYPE_UNKNOWN", constantValue(0.0d));
        membersMap.addConstant("SVG_UNIT_TYPE_USERSPACEONUSE", constantValue(1.0d));
        membersMap.addConstant("SVG_UNIT_TYPE_OBJECTBOUNDINGBOX", constantValue(2.0d));
    }
}
