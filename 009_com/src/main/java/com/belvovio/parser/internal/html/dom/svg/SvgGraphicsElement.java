/*
 * Models an SVG element that can be drawn or grouped, and computes its bounding box and
 * transformation matrices from the element tree. getBBox picks a strategy from the element's flags
 * and tag name: it measures a path, recurses through container children, offsets a referenced
 * element, or reads x, y, width and height. getCTM and getScreenCTM walk up to the nearest
 * SvgGraphicsElement ancestor, recurse from there, and then multiply in this element's own
 * transform list. Only the outermost <svg> starts a chain, building its matrix from pan, zoom and
 * viewBox in computeViewBoxTransform.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.csslength.PathGeometry;
import com.belvovio.parser.internal.core.lib.pd.internal.geometry.PathBounds;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Node;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Node.ElementFlags;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.RectProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransform;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgPointAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgTokenListAttribute;
import com.belvovio.parser.internal.core.lib.pd.internal.util.ValueConverter;

import java.util.Iterator;

public class SvgGraphicsElement extends SvgElement {
    private final SvgPointAttribute transform;
    private final SvgTokenListAttribute requiredFeatures;
    private final SvgTokenListAttribute requiredExtensions;
    private final SvgTokenListAttribute systemLanguage;

    public SvgGraphicsElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);

        // The transform and systemLanguage attributes get an extra constructor argument 1 that
        // requiredFeatures and requiredExtensions lack; each attribute object is bound to this
        // element by name and read back through the getters at the end of the class.
        transform = new SvgPointAttribute(this, "transform", 1);
        requiredFeatures = new SvgTokenListAttribute(this, "requiredFeatures");
        requiredExtensions = new SvgTokenListAttribute(this, "requiredExtensions");
        systemLanguage = new SvgTokenListAttribute(this, "systemLanguage", 1);
    }

    /**
     * Delegates to getNearestViewport rather than to getNearestViewportElement below, which does
     * its own ancestor walk.
     */
    public SvgElement getViewportElement() {
        return getNearestViewport();
    }

    public SvgElement getNearestViewportElement() {
        // Walks up and stops at the nearest <svg> ancestor
        HtmlElement result = null;
        HtmlElement ancestor = getParentElement();
        // Returns null when no ancestor has the tag name "svg"; the ancestor found is cast to
        // SvgElement without a type check.
        while (ancestor != null) {
            if ("svg".equals(ancestor.getTagName())) {
                result = ancestor;
                break;
            }
            ancestor = ancestor.getParentElement();
        }
        return (SvgElement) result;
    }

    public SvgRect getBBox() {
        // Because && binds tighter than ||, the parent's TEXT_BASED check applies only to an <a>
        // element; path-based and text-based elements qualify on their own flags.
        if (flags.isSet(ElementFlags.PATH_BASED) ||
                flags.isSet(ElementFlags.TEXT_BASED) ||
                "a".equals(getTagName()) &&
                        getParentNode().flags.isSet(ElementFlags.TEXT_BASED)) {
            SvgGeometryElement geometryElement = ValueConverter.cast(this, SvgGeometryElement.class);
            // An element that takes this branch but is not an SvgGeometryElement gets an empty
            // SvgRect rather than null.
            if (geometryElement == null)
                return new SvgRect();
            PathBounds bounds = new PathBounds();
            bounds.setPath(geometryElement.getPath());
            return new SvgRect(bounds.getBounds().getX(), bounds.getBounds().getY(), bounds.getBounds().getWidth(), bounds.getBounds().getHeight());
        } else if (flags.isSet(ElementFlags.CONTAINER) || "use".equals(getTagName())) {
            SvgRect result = null;
            // For a container the children are its own; for <use> they come from the element
            // returned by getImage, so the cast assumes only SvgUseElement reaches here without
            // the CONTAINER flag.
            SvgElement content = flags.isSet(ElementFlags.CONTAINER) ? this : ((SvgUseElement) this).getImage();
            if (content.flags.isSet(ElementFlags.CONTAINER)) {
                {
                    // result starts null and changes only when a child is unioned, so a container
                    // with no container children and no editable graphic children returns null,
                    // and the transform shift below is skipped.
                    Iterator<Node> iterator = content.getChildNodes().iterator();
                    try {
                        while (iterator.hasNext()) {
                            Node child = iterator.next();
                            // Nested containers are always included, while leaf graphics count
                            // only when isEditable returns true; any other child is ignored.
                            if (child.flags.isSet(ElementFlags.CONTAINER)) {
                                result = PathGeometry.union(result, ((SvgGraphicsElement) child).getBBox());
                            } else if (child.flags.isSet(ElementFlags.GRAPHIC) && ((SvgGraphicsElement) child).isEditable()) {
                                result = PathGeometry.union(result, ((SvgGraphicsElement) child).getBBox());
                            }
                        }
                    } finally {
                        // Disposal sits in finally so the iterator is released even if a child's
                        // getBBox throws.
                        if (ValueConverter.isInstance(iterator, Disposable.class))
                            ((Disposable) iterator).dispose();
                    }
                }
                // Only the translation parts (E and F) of the two CTMs are used, so scale or
                // rotation does not resize the box. For example, a content CTM with E = 30 under a
                // parent CTM with E = 10 moves the box 20 units right, and a parent that is not an
                // SvgGraphicsElement counts as E = F = 0.
                if (content.hasAttribute("transform") && result != null) {
                    // Shift by the container's own translation relative to its parent's
                    SvgGraphicsElement parentSvg = ValueConverter.cast(content.getParentElement(), SvgGraphicsElement.class);
                    SvgMatrix parentMatrix = parentSvg != null ? parentSvg.getCTM() : null;
                    SvgMatrix myMatrix = ((SvgGraphicsElement) content).getCTM();
                    result.setX(result.getX() + (myMatrix.getE() - (parentMatrix != null ? parentMatrix.getE() : 0.0F)));
                    result.setY(result.getY() + (myMatrix.getF() - (parentMatrix != null ? parentMatrix.getF() : 0.0F)));
                }
            } else {
                // This branch handles a <use> whose referenced content is not a container. The
                // referenced box is moved by the <use> element's own x and y, so a box at x = 10
                // under a <use> with x = 5 is reported at x = 15.
                result = ((SvgGraphicsElement) content).getBBox();
                result.setX(result.getX() + ((SvgUseElement) this).getX().getConvertedValue().getValue());
                result.setY(result.getY() + ((SvgUseElement) this).getY().getConvertedValue().getValue());
            }
            return result;
        } else if ("foreignObject".equals(getTagName())) {
            SvgRectElement element = (SvgRectElement) this;
            return new SvgRect(element.getX().getConvertedValue().getValue(),
                    element.getY().getConvertedValue().getValue(),
                    element.getWidth().getConvertedValue().getValue(),
                    element.getHeight().getConvertedValue().getValue());
        } else if ("image".equals(getTagName())) {
            SvgImageElement element = (SvgImageElement) this;
            return new SvgRect(element.getX().getConvertedValue().getValue(),
                    element.getY().getConvertedValue().getValue(),
                    element.getWidth().getConvertedValue().getValue(),
                    element.getHeight().getConvertedValue().getValue());
        } else
            return new SvgRect(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public SvgMatrix getCTM() {
        // An element with no owner document has no matrix and returns null.
        if (getOwnerDocument() == null) return null;

        SvgMatrix matrix;
        // Only an <svg> with no SVG root above it starts the chain here; a nested <svg> takes the
        // parent path like any other element.
        if (HtmlTags.TagNames.svgTag.matches(this) && getSvgRoot() == null) {
            matrix = computeViewBoxTransform();
        } else {
            HtmlElement ancestor = getParentElement();
            // The loop skips ancestors that are not SvgGraphicsElement and relies on one existing
            // further up.
            while (!ValueConverter.isInstance(ancestor, SvgGraphicsElement.class))
                ancestor = ancestor.getParentElement();

            SvgGraphicsElement parent = (SvgGraphicsElement) ancestor;
            // When the parent is an <svg>, getCTM does not recurse, so that element's pan, zoom
            // and viewBox mapping are left out; only its transform list counts.
            if (HtmlTags.TagNames.svgTag.matches(parent)) {
                // A parent <svg> element contributes only its own transform
                matrix = new SvgMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);

                for (SvgTransform transform : (Iterable<SvgTransform>) (Iterable) parent.getTransform().getConvertedValue())
                    matrix = matrix.multiply(transform.getMatrix());
            } else {
                // Any other graphics parent is resolved recursively, so the matrix accumulates
                // down from the nearest <svg>.
                matrix = parent.getCTM();
            }

            // Each entry of this element's own transform list is multiplied in list order after
            // the inherited matrix.
            for (SvgTransform transform : (Iterable<SvgTransform>) (Iterable) getTransform().getConvertedValue())
                matrix = matrix.multiply(transform.getMatrix());
        }
        return matrix;
    }

    /**
     * Unlike getCTM, this always recurses through the parent's getScreenCTM. Every enclosing level
     * up to the outermost <svg> is therefore included, together with that element's pan, zoom and
     * viewBox matrix.
     */
    public SvgMatrix getScreenCTM() {
        if (getOwnerDocument() == null) return null;

        SvgMatrix matrix;
        if (HtmlTags.TagNames.svgTag.matches(this) && getSvgRoot() == null) {
            matrix = computeViewBoxTransform();
        } else {
            HtmlElement ancestor = getParentElement();
            while (!ValueConverter.isInstance(ancestor, SvgGraphicsElement.class))
                ancestor = ancestor.getParentElement();

            SvgGraphicsElement parent = (SvgGraphicsElement) ancestor;
            matrix = parent.getScreenCTM();

            for (SvgTransform transform : (Iterable<SvgTransform>) (Iterable) getTransform().getConvertedValue())
                matrix = matrix.multiply(transform.getMatrix());
        }
        return matrix;
    }

    /**
     * Callers reach this only after matching the svg tag, and the cast assumes the element is an
     * SvgRootElement. Steps are multiplied in this order: own transform list, then current
     * translate, then zoom scale, then the viewBox fit.
     */
    private SvgMatrix computeViewBoxTransform() {
        SvgRootElement rootNode = ((SvgRootElement) this);
        SvgMatrix matrix = new SvgMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
        for (SvgTransform transform : (Iterable<SvgTransform>) (Iterable) getTransform().getConvertedValue())
            matrix = matrix.multiply(transform.getMatrix());

        matrix = matrix.translate(
                        rootNode.getCurrentTranslate().getX(),
                        rootNode.getCurrentTranslate().getY())
                .scale(rootNode.getZoom());

        // Without a viewBox attribute the result is just the transform list, pan and zoom.
        if (hasAttribute("viewBox")) {
            SvgRect canvasCoords = new SvgRect(rootNode.getX().getConvertedValue().getValue(),
                    rootNode.getY().getConvertedValue().getValue(),
                    rootNode.getWidth().getConvertedValue().getValue(),
                    rootNode.getHeight().getConvertedValue().getValue());
            // The canvas rectangle comes from the root's converted x, y, width and height;
            // fitViewBox maps the viewBox onto it according to preserveAspectRatio.
            matrix = matrix.multiply(PathGeometry.fitViewBox(
                    rootNode.getViewBox().getConvertedValue(),
                    canvasCoords,
                    rootNode.getPreserveAspectRatio().getConvertedValue()
            ));
        }
        return matrix;
    }

    /**
     * getCTM, getScreenCTM and computeViewBoxTransform iterate this value's getConvertedValue as
     * SvgTransform entries.
     */
    public RectProperty getTransform() {
        return (RectProperty) this.transform.getValue();
    }

    public SvgStringList getRequiredFeatures() {
        return (SvgStringList) this.requiredFeatures.getValue();
    }

    public SvgStringList getRequiredExtensions() {
        return (SvgStringList) this.requiredExtensions.getValue();
    }

    public SvgStringList getSystemLanguage() {
        return (SvgStringList) this.systemLanguage.getValue();
    }
}
