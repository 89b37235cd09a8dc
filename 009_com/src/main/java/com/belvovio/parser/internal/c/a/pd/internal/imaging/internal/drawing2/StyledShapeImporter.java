/*
 * Shared base for shapes that carry a resolved style. applyShape stacks the shape style and text
 * style named on the element and resolves them against the checker's current context. It attaches
 * end markers, parses draw:transform, registers the style and sets bounds, and only then calls the
 * subclass's applyGeometry. The context state is saved before the children are imported, and
 * applyFinish restores it after applyExtras. Because this state is kept in a field, each
 * applyShape must be paired with its applyFinish.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.AttrUtil;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.odfutil.StyleResolver;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.context.SignatureChecker;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.collections.Properties;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.xml.ElementInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.document.SavedState;
import com.belvovio.parser.internal.c.a.pd.internal.nodes.OdfNode;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.ConnectorShape;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.ContainerShape;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

abstract class StyledShapeImporter extends ShapeImporter {

    /**
     * Holds the context state saved in applyShape until applyFinish passes it to restoreState.
     * When applyShape returns early, the field keeps its earlier value, or null, and that value is
     * restored.
     */
    private SavedState savedContext;

    @Override
    protected void applyShape(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        ContainerShape obj = ImageHelper.tryCast(odfNod, ContainerShape.class);
        if (obj == null) {
            return;
        }

        // Guard
        if (elemInfo == null) {
            return;
        }

        String styleName = AttrUtil.getAttribute(elemInfo.getAttributes(), "draw:style-name");
        String tStyleName = AttrUtil.getAttribute(elemInfo.getAttributes(), "draw:text-style-name");
        // An empty draw:text-style-name falls back to text:style-name.
        if (Strings.isNullOrEmpty(tStyleName)) {
            tStyleName = AttrUtil.getAttribute(elemInfo.getAttributes(), "text:style-name");
        }

        EntryList stack = new EntryList<>();

        // prestack the styles
        if (!Strings.isNullOrEmpty(styleName)) {
            // Connector shapes push their shape style at level 2 and other shapes at 0, while the
            // text style always uses level 1.
            if (ImageHelper.isInstance(obj, ConnectorShape.class)) {
                signatureChecker.pushStyle(styleName, stack, 2);
            } else {
                signatureChecker.pushStyle(styleName, stack, 0);
            }
        }
        if (!Strings.isNullOrEmpty(tStyleName)) {
            signatureChecker.pushStyle(tStyleName, stack, 1);
        }

        // The state is captured before the style is resolved and the children are imported, so
        // applyFinish can return the context to this point. A null context saves null.
        savedContext = signatureChecker.getCurrentContext() == null
                ? null
                : signatureChecker.getCurrentContext().saveState();

        obj.setStyle(StyleResolver.resolve(stack, signatureChecker.getCurrentContext(), signatureChecker));

        // The stacked styles are read as Properties to find the marker ids. A marker is set only
        // when its id is non-empty.
        String markerId = AttrUtil.getProperty((Properties) stack, "draw:marker-end");
        String startMarkerId = AttrUtil.getProperty((Properties) stack, "draw:marker-start");

        if (!Strings.isNullOrEmpty(markerId)) {
            obj.getStyle().setEndMarker(signatureChecker.getMarker(markerId));
        }
        if (!Strings.isNullOrEmpty(startMarkerId)) {
            obj.getStyle().setStartMarker(signatureChecker.getMarker(startMarkerId));
        }

        // Check transforms
        String transforms = AttrUtil.getAttribute(elemInfo.getAttributes(), "draw:transform");
        if (!Strings.isNullOrEmpty(transforms)) {
            // The transform is parsed into the resolved style's own transform object, so it must
            // come after setStyle.
            AttrUtil.parseTransform(transforms, obj.getStyle().getTransform());
        }

        signatureChecker.registerStyle(obj.getStyle());

        // Bounds are set before applyGeometry, because subclasses such as the image frame and text
        // path importers scale against them.
        obj.setBounds(AttrUtil.getBounds(elemInfo.getAttributes()));

        applyGeometry(signatureChecker, odfNod, elemInfo);
    }

    @Override
    protected void applyFinish(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
        // Extras run before the restore, so they still see the context as the children left it.
        applyExtras(signatureChecker, odfNod, elemInfo);
        // descend to initial
        signatureChecker.restoreState(savedContext);
    }

    protected abstract void applyGeometry(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo);

    /**
     * Optional hook with no default work.
     */
    protected void applyExtras(SignatureChecker signatureChecker, OdfNode odfNod, ElementInfo elemInfo) {
    }
}
