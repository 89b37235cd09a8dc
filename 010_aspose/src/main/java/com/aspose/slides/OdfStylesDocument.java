/*
 * Wraps the styles XML part of an OpenDocument presentation and gives lookup and creation of named
 * drawing resources (fill images, gradients, hatches, markers, stroke dashes) under office:styles,
 * master pages under office:master-styles, and page layouts under office:automatic-styles. A
 * static NodeFactory maps namespace and local-name pairs to element classes, and getElementFactory
 * hands it to the base document; the casts in the finder and add methods depend on those
 * registrations. setPageSize creates two page layouts and keeps the one matching the requested
 * orientation in defaultPageLayout. addMasterPage links that layout into each master page created
 * afterwards, so setPageSize has to run first for the link to be made.
 */
package com.aspose.slides;

import java.util.Iterator;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.ms.system.StringExtensions;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNodeList;

class OdfStylesDocument extends CustomXmlDocument {
    /**
     * Set by the latest setPageSize call and null before it; while null, addMasterPage leaves the
     * new page's layout unset.
     */
    private PageLayoutElement defaultPageLayout;

    public OdfStylesDocument(OdpDocumentReader reader) {
        super(reader);
    }

    /**
     * Collects every style:master-page element anywhere in the document, in document order,
     * casting each to MasterPageElement. With no master pages the result is an empty array, not
     * null.
     */
    MasterPageElement[] getMasterPages() {
        XmlNodeList masterPages = getElementsByTagName("master-page", NS_STYLE);
        MasterPageElement[] res = new MasterPageElement[masterPages.getLength()];
        for (int i = 0; i < masterPages.getLength(); i++) {
            res[i] = (MasterPageElement) masterPages.item(i);
        }
        return res;
    }

    /**
     * Returns a three-slot array of width, height and orientation flag. The layout is chosen by
     * matching a page-layout's name against the layout name of the first master page.
     */
    float[] getPageSize() {
        float[] res = new float[3];
        res[2] = 0;
        Iterable<PageLayoutProperties> list = getElementsByTagName("page-layout-properties", NS_STYLE);
        String m = "";
        // getMasterPages runs twice here, so the document is scanned twice. With no master page,
        // the name to match keeps its initial value from the declaration above.
        MasterPageElement mp = getMasterPages().length > 0 ? getMasterPages()[0] : null;
        if (mp != null)
            m = mp.getPageLayoutName();
        // The first page-layout-properties whose parent page-layout has the wanted name wins. The
        // parent is cast to PageLayoutElement only to read that name.
        for (PageLayoutProperties pl : list) {
            if (StringExtensions
                    .areEqual(ValueConverter.cast(pl.getParentNode(), PageLayoutElement.class).getName(), m)) {
                res[0] = (float) pl.getPageWidth();
                res[1] = (float) pl.getPageHeight();
                // Only a print orientation of exactly 1 sets the flag; any other value leaves the
                // 0 written earlier. setPageSize writes 0 on PM1 and 1 on PM2, so a match on PM2
                // reads back flag 1.
                if (pl.getPrintOrientation() == 1)
                    res[2] = 1;
                return res;
            }
        }
        // fallback size when no page layout matches the first master page
        res[0] = 793.75F;
        // The fallback is wider than tall yet reports flag 0, so the flag follows only a matched
        // layout's print orientation and never the dimensions.
        res[1] = 595.25F;
        res[2] = 0;
        return res;
    }

    /**
     * Linear scan over all draw:fill-image elements in the whole document. It returns the first
     * one whose name equals the argument, or null when none does.
     */
    FillImageElement2 findFillImage(String name) {
        Iterable<FillImageElement2> list = getElementsByTagName("fill-image", NS_DRAWING);
        for (FillImageElement2 el : list) {
            if (StringExtensions.areEqual(el.getName(), name))
                return el;
        }
        return null;
    }

    /**
     * Appends to office:styles without checking for an existing entry. Calling it twice with one
     * name leaves two fill images sharing that name, so callers wanting one per name look it up
     * with findFillImage first.
     */
    void addFillImage(String name, String href) {
        FillImageElement2 el = (FillImageElement2) getStyles().appendElement("fill-image", NS_DRAWING);
        el.setName(name);
        el.setHref(href);
    }

    /**
     * Appends a draw:gradient with only its name set. The caller fills in the remaining gradient
     * attributes on the returned element.
     */
    GradientFillElement addGradient(String name) {
        GradientFillElement el = (GradientFillElement) getStyles().appendElement("gradient", NS_DRAWING);
        el.setName(name);
        return el;
    }

    /**
     * Returns the first draw:gradient anywhere in the document whose name matches, or null.
     */
    GradientFillElement findGradient(String name) {
        Iterable<GradientFillElement> list = getElementsByTagName("gradient", NS_DRAWING);
        for (GradientFillElement el : list) {
            if (StringExtensions.areEqual(el.getName(), name))
                return el;
        }
        return null;
    }

    /**
     * draw:hatch is registered to FillStyleElement, so this cast and the one in findHatch rely on
     * that mapping. No duplicate check is made before appending.
     */
    FillStyleElement addHatch(String name) {
        FillStyleElement el = (FillStyleElement) getStyles().appendElement("hatch", NS_DRAWING);
        el.setName(name);
        return el;
    }

    /**
     * Returns the first matching draw:hatch by name, or null.
     */
    FillStyleElement findHatch(String name) {
        Iterable<FillStyleElement> list = getElementsByTagName("hatch", NS_DRAWING);
        for (FillStyleElement el : list) {
            if (StringExtensions.areEqual(el.getName(), name))
                return el;
        }
        return null;
    }

    /**
     * Matches by getName over every draw:marker in the document and returns null when nothing
     * matches.
     */
    MarkerElement findMarker(String name) {
        Iterable<MarkerElement> list = getElementsByTagName("marker", NS_DRAWING);
        for (MarkerElement el : list) {
            if (StringExtensions.areEqual(el.getName(), name))
                return el;
        }
        return null;
    }

    /**
     * Appends unconditionally and sets the name through setStyleName. Geometry is left for the
     * caller to set.
     */
    MarkerElement addMarker(String name) {
        MarkerElement el = (MarkerElement) getStyles().appendElement("marker", NS_DRAWING);
        el.setStyleName(name);
        return el;
    }

    // looks for a direct child marker with the given path, otherwise appends a new one to the styles
    MarkerElement getOrAddMarker(String path, String viewBox, String name) {
        // Only the direct child nodes of office:styles are visited, not deeper descendants. Nodes
        // that do not cast to MarkerElement come back null and are skipped.
        Iterator iterator = getStyles().getChildNodes().iterator();
        while (iterator.hasNext()) {
            MarkerElement el = ValueConverter.cast((XmlNode) iterator.next(), MarkerElement.class);
            if (el == null)
                continue;
            // All four tests must pass: local name, drawing namespace, path data and view box. The
            // name argument is never compared, so an existing marker with the same geometry but
            // another name is returned unchanged.
            if ("marker".equals(el.getLocalName())
                    && StringExtensions.areEqual(el.getNamespaceURI(), NS_DRAWING)
                    && StringExtensions.areEqual(el.getPathData(), path)
                    && StringExtensions.areEqual(el.getViewBox(), viewBox)) {
                return el;
            }
        }
        // With no geometric match, the new marker carries the path, view box and name. A later
        // call with the same path and view box then finds this element instead of appending
        // another.
        MarkerElement el = (MarkerElement) getStyles().appendElement("marker", NS_DRAWING);
        el.setPathData(path);
        el.setViewBox(viewBox);
        el.setStyleName(name);
        return el;
    }

    /**
     * Returns the first draw:stroke-dash whose name matches, or null.
     */
    OdfStrokeDash findStrokeDash(String name) {
        Iterable<OdfStrokeDash> list = getElementsByTagName("stroke-dash", NS_DRAWING);
        for (OdfStrokeDash el : list) {
            if (StringExtensions.areEqual(el.getName(), name))
                return el;
        }
        return null;
    }

    /**
     * Appends a named draw:stroke-dash with no duplicate check; dash attributes are set by the
     * caller.
     */
    OdfStrokeDash addStrokeDash(String name) {
        OdfStrokeDash el = (OdfStrokeDash) getStyles().appendElement("stroke-dash", NS_DRAWING);
        el.setStyleName(name);
        return el;
    }

    /**
     * Every instance returns the same static factory, whose registrations are filled once in the
     * static initializer below.
     */
    @Override
    protected NodeFactory getElementFactory() {
        return officeNamespace;
    }

    /**
     * Returns the office:master-styles container found through findChildElement; addMasterPage
     * appends into it.
     */
    StyledXmlElement getMasterStyles() {
        return (StyledXmlElement) findChildElement("master-styles", NS_OFFICE);
    }

    /**
     * Returns the office:automatic-styles container, which setPageSize appends its page layouts
     * into.
     */
    StyledXmlElement getAutomaticStyles() {
        return (StyledXmlElement) findChildElement("automatic-styles", NS_OFFICE);
    }

    /**
     * Returns the office:styles container. All the add methods for drawing resources, and
     * getOrAddMarker's scan, go through it.
     */
    StyledXmlElement getStyles() {
        return (StyledXmlElement) findChildElement("styles", NS_OFFICE);
    }

    /**
     * Appends a master page and, when setPageSize has already run, points it at the remembered
     * default layout.
     */
    MasterPageElement addMasterPage(String name) {
        MasterPageElement el = (MasterPageElement) getMasterStyles().appendElement("master-page", NS_STYLE);
        el.setStyleName(name);
        if (defaultPageLayout != null)
            el.setPageLayout(defaultPageLayout);
        return el;
    }

    /**
     * Builds two layouts, PM1 and PM2, with swapped dimensions. For example, width 800, height 600
     * and orientation 0 give PM1 800 by 600 as default and PM2 600 by 800. Orientation 1 gives PM2
     * 800 by 600 as default and PM1 600 by 800. Any nonzero orientation takes the second branch.
     * Each call appends two more layouts, so repeated calls repeat the PM1 and PM2 names.
     */
    void setPageSize(float width, float height, int orientation) {
        PageLayoutElement node = (PageLayoutElement) getAutomaticStyles().appendElement("page-layout", NS_STYLE);
        node.setStyleName("PM1");
        PageLayoutProperties nodePr = (PageLayoutProperties) node.appendElement("page-layout-properties", NS_STYLE);
        PageLayoutElement node2 = (PageLayoutElement) getAutomaticStyles().appendElement("page-layout", NS_STYLE);
        node2.setStyleName("PM2");
        PageLayoutProperties nodePr2 = (PageLayoutProperties) node2.appendElement("page-layout-properties", NS_STYLE);

        if (orientation == 0) {
            nodePr.setPageWidth(width);
            nodePr.setPageHeight(height);
            nodePr2.setPageWidth(height);
            nodePr2.setPageHeight(width);
            defaultPageLayout = node;
        } else {
            nodePr2.setPageWidth(width);
            nodePr2.setPageHeight(height);
            nodePr.setPageWidth(height);
            nodePr.setPageHeight(width);
            defaultPageLayout = node2;
        }

        // The print orientations are fixed per layout whichever branch ran. The default layout
        // thus carries 0 for orientation 0 and 1 otherwise, which is the value getPageSize turns
        // into its flag.
        nodePr.setPrintOrientation((byte) 0);
        nodePr2.setPrintOrientation((byte) 1);
    }

    /**
     * Namespace URIs used for element lookups and for the factory registrations below.
     */
    final static String NS_OFFICE = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
    final static String NS_XLINK = "http://www.w3.org/1999/xlink";
    final static String NS_PRESENTATION = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    final static String NS_OOO_OFFICE = "http://openoffice.org/2004/office";
    final static String NS_SMIL_COMPAT = "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0";
    final static String NS_ANIMATION = "urn:oasis:names:tc:opendocument:xmlns:animation:1.0";
    final static String NS_STYLE = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
    final static String NS_TEXT = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
    final static String NS_TABLE = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    final static String NS_DRAWING = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    final static String NS_XSL_FO_COMPAT = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    final static String NS_DC = "http://purl.org/dc/elements/1.1/";
    final static String NS_META = "urn:oasis:names:tc:opendocument:xmlns:meta:1.0";
    final static String NS_DATASTYLE = "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0";
    final static String NS_SVG_COMPAT = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    final static String NS_CHART = "urn:oasis:names:tc:opendocument:xmlns:chart:1.0";
    final static String NS_DR3D = "urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0";
    final static String NS_MATHML = "http://www.w3.org/1998/Math/MathML";
    final static String NS_FORM = "urn:oasis:names:tc:opendocument:xmlns:form:1.0";
    final static String NS_SCRIPT = "urn:oasis:names:tc:opendocument:xmlns:script:1.0";
    final static String NS_WRITER = "http://openoffice.org/2004/writer";
    final static String NS_CALC = "http://openoffice.org/2004/calc";
    final static String NS_XML_EVENTS = "http://www.w3.org/2001/xml-events";

    /**
     * Built with the office namespace and shared by all instances. The static block fills it
     * before any instance can use it.
     */
    static NodeFactory officeNamespace = new NodeFactory(NS_OFFICE);
    static {
        // Registers every container name listed in OdfStyleSheet.styleContainerNames under the
        // office namespace, all to OdfStyleSheet, in one call.
        officeNamespace.registerNames(NS_OFFICE, OdfStyleSheet.styleContainerNames,
                ValueConverter.typeOf(OdfStyleSheet.class));
        officeNamespace.register(NS_STYLE, "style", ValueConverter.typeOf(OdfStyle.class));
        officeNamespace.register(NS_STYLE, "table-cell-properties", ValueConverter.typeOf(TableCellElement.class));
        officeNamespace.register(NS_STYLE, "table-properties", ValueConverter.typeOf(TableProperties.class));
        officeNamespace.register(NS_STYLE, "table-row-properties", ValueConverter.typeOf(TableRowProperties.class));
        officeNamespace.register(NS_STYLE, "table-column-properties",
                ValueConverter.typeOf(TableColumnProperties.class));
        officeNamespace.register(NS_STYLE, "column", ValueConverter.typeOf(ParagraphSpacing.class));
        officeNamespace.register(NS_STYLE, "column-sep", ValueConverter.typeOf(TableCell.class));
        officeNamespace.register(NS_STYLE, "section-properties", ValueConverter.typeOf(OdfSectionProperties.class));
        officeNamespace.register(NS_STYLE, "tab-stops", ValueConverter.typeOf(TabStopsElement.class));
        officeNamespace.register(NS_STYLE, "tab-stop", ValueConverter.typeOf(TabStopElement.class));
        officeNamespace.register(NS_STYLE, "ruby-properties", ValueConverter.typeOf(RubyPropertiesElement.class));
        officeNamespace.register(NS_STYLE, "background-image", ValueConverter.typeOf(FillImageElement.class));
        officeNamespace.register(NS_STYLE, "columns", ValueConverter.typeOf(Columns.class));
        officeNamespace.register(NS_STYLE, "drop-cap", ValueConverter.typeOf(DropCapElement.class));
        officeNamespace.register(NS_STYLE, "text-properties", ValueConverter.typeOf(OdfTextProperties.class));
        officeNamespace.register(NS_STYLE, "paragraph-properties", ValueConverter.typeOf(ParagraphProperties.class));
        officeNamespace.register(NS_STYLE, "graphic-properties", ValueConverter.typeOf(GraphicStyleProperties.class));
        officeNamespace.register(NS_TEXT, "list-style", ValueConverter.typeOf(OdfListStyle.class));
        officeNamespace.register(NS_TEXT, "list-level-style-bullet", ValueConverter.typeOf(ListLevelBulletElement.class));
        officeNamespace.register(NS_STYLE, "list-level-properties",
                ValueConverter.typeOf(ListLevelPropertiesElement.class));
        // These four drawing-resource registrations back the casts in the find and add methods for
        // gradients, hatches, fill images and stroke dashes.
        officeNamespace.register(NS_DRAWING, "gradient", ValueConverter.typeOf(GradientFillElement.class));
        officeNamespace.register(NS_DRAWING, "hatch", ValueConverter.typeOf(FillStyleElement.class));
        officeNamespace.register(NS_DRAWING, "fill-image", ValueConverter.typeOf(FillImageElement2.class));
        officeNamespace.register(NS_DRAWING, "stroke-dash", ValueConverter.typeOf(OdfStrokeDash.class));
        officeNamespace.register(NS_STYLE, "default-style", ValueConverter.typeOf(StyleElement.class));
        officeNamespace.register(NS_TABLE, "table-template", ValueConverter.typeOf(TableTemplateElement.class));
        officeNamespace.register(NS_TABLE, "body", ValueConverter.typeOf(TableStyleElement.class));
        officeNamespace.register(NS_TABLE, "even-columns", ValueConverter.typeOf(EvenColumnsStyle.class));
        officeNamespace.register(NS_TABLE, "even-rows", ValueConverter.typeOf(EvenRowsStyle.class));
        officeNamespace.register(NS_TABLE, "first-column", ValueConverter.typeOf(FirstColumnStyle.class));
        officeNamespace.register(NS_TABLE, "first-row", ValueConverter.typeOf(FirstRowStyle.class));
        officeNamespace.register(NS_TABLE, "last-column", ValueConverter.typeOf(LastColumnStyle.class));
        officeNamespace.register(NS_TABLE, "last-row", ValueConverter.typeOf(LastRowStyle.class));
        officeNamespace.register(NS_TABLE, "odd-columns", ValueConverter.typeOf(OddColumnsStyle.class));
        officeNamespace.register(NS_TABLE, "odd-rows", ValueConverter.typeOf(OddRowsStyle.class));
        officeNamespace.register(NS_DRAWING, "image", ValueConverter.typeOf(DrawImageElement.class));
        officeNamespace.register(NS_DRAWING, "frame", ValueConverter.typeOf(DrawFrameElement.class));
        officeNamespace.register(NS_STYLE, "presentation-page-layout",
                ValueConverter.typeOf(PresentationPageLayoutElement.class));
        officeNamespace.register(NS_PRESENTATION, "placeholder", ValueConverter.typeOf(PlaceholderObjectElement.class));
        officeNamespace.register(NS_STYLE, "drawing-page-properties", ValueConverter.typeOf(DrawPageElement.class));
        // The master-page, page-layout and page-layout-properties registrations back the casts in
        // getMasterPages, getPageSize, setPageSize and addMasterPage.
        officeNamespace.register(NS_STYLE, "master-page", ValueConverter.typeOf(MasterPageElement.class));
        officeNamespace.register(NS_STYLE, "page-layout", ValueConverter.typeOf(PageLayoutElement.class));
        officeNamespace.register(NS_STYLE, "page-layout-properties", ValueConverter.typeOf(PageLayoutProperties.class));
        officeNamespace.register(NS_DRAWING, "layer-set", ValueConverter.typeOf(LayerSetElement.class));
        officeNamespace.register(NS_DRAWING, "layer", ValueConverter.typeOf(ShowMasterAttributes.class));
        officeNamespace.register(NS_DRAWING, "text-box", ValueConverter.typeOf(TextBoxElement.class));
        officeNamespace.register(NS_TEXT, "p", ValueConverter.typeOf(OdfParagraphElement.class));
        officeNamespace.register(NS_PRESENTATION, "date-time", ValueConverter.typeOf(DateTimeFieldElement.class));
        officeNamespace.register(NS_PRESENTATION, "header", ValueConverter.typeOf(HeaderFieldElement.class));
        officeNamespace.register(NS_PRESENTATION, "footer", ValueConverter.typeOf(FooterFieldElement.class));
        officeNamespace.register(NS_TEXT, "page-number", ValueConverter.typeOf(PageNumberElement.class));
        officeNamespace.register(NS_DRAWING, "page-thumbnail", ValueConverter.typeOf(ShapeElement3.class));
        officeNamespace.register(NS_TEXT, "list", ValueConverter.typeOf(OdfListElement.class));
        officeNamespace.register(NS_DRAWING, "custom-shape", ValueConverter.typeOf(CustomShapeElement.class));
        officeNamespace.register(NS_DRAWING, "enhanced-geometry", ValueConverter.typeOf(EnhancedGeometryElement.class));
        officeNamespace.register(NS_DRAWING, "equation", ValueConverter.typeOf(EquationElement.class));
        // Backs the MarkerElement casts in findMarker, addMarker and getOrAddMarker.
        officeNamespace.register(NS_DRAWING, "marker", ValueConverter.typeOf(MarkerElement.class));
        officeNamespace.register(NS_DRAWING, "line", ValueConverter.typeOf(LineShape.class));
        officeNamespace.register(NS_DRAWING, "rect", ValueConverter.typeOf(RectangleShape.class));
        officeNamespace.register(NS_DRAWING, "ellipse", ValueConverter.typeOf(EllipseElement.class));
        officeNamespace.register(NS_DRAWING, "circle", ValueConverter.typeOf(CircleElement.class));
        officeNamespace.register(NS_DRAWING, "polyline", ValueConverter.typeOf(PolylineShape.class));
        officeNamespace.register(NS_DRAWING, "polygon", ValueConverter.typeOf(Polygon.class));
        officeNamespace.register(NS_DRAWING, "path", ValueConverter.typeOf(SvgPathElement.class));
        officeNamespace.register(NS_DRAWING, "g", ValueConverter.typeOf(SvgGroup.class));
        officeNamespace.register(NS_TEXT, "span", ValueConverter.typeOf(OdfTextSpan.class));
        officeNamespace.register(NS_TEXT, "list-level-style-number", ValueConverter.typeOf(ListLevelNumberElement.class));
        // The literal URI equals NS_TEXT, so text:s is registered in the same text namespace as
        // the other text elements.
        officeNamespace.register("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "s",
                ValueConverter.typeOf(OdfSpaceElement.class));

    }

}
