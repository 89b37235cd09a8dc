/*
 * Publishes six rendering-intent constants under the name "SVGRenderingIntent", with no properties
 * or methods, so scripts can read them by name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;

public class SvgRenderingIntentBinding extends ElementBinding<Integer> {
    public SvgRenderingIntentBinding(HtmlDocument document) {
        super(document);
    }

    // <summary>
    // Get an interface name.
    // </summary>
    @Override
    public String getInterfaceName() {
        return "SVGRenderingIntent";
    }

    // <summary>
    // Defines members.
    // </summary>
    @Override
    protected void defineMembers(MemberBinder binder) {
        // Values run from 0.0 for UNKNOWN to 5.0 for ABSOLUTE_COLORIMETRIC. They are passed to
        // createNumber directly as doubles, unlike the castNumber route used for the SVGLength
        // unit types.
        binder.addConstant("RENDERING_INTENT_UNKNOWN", createNumber(0.0));
        binder.addConstant("RENDERING_INTENT_AUTO", createNumber(1.0));
        binder.addConstant("RENDERING_INTENT_PERCEPTUAL", createNumber(2.0));
        binder.addConstant("RENDERING_INTENT_RELATIVE_COLORIMETRIC", createNumber(3.0));
        binder.addConstant("RENDERING_INTENT_SATURATION", createNumber(4.0));
        binder.addConstant("RENDERING_INTENT_ABSOLUTE_COLORIMETRIC", createNumber(5.0));
    }

}
