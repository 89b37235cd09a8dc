/*
 * Fills a ShapeGeometry from an enhanced-geometry element in one pass. A ShapeFormulaEvaluator
 * parses the element's guides first. Its ordered names and values become the formula list, its
 * four text-rectangle values become a single text rectangle, its constant formulas become adjust
 * values, and the enhanced path becomes one or more path segments. The formula list, the
 * name-to-index map and the guide map are shared by reference across formulas, text points and
 * segments, while hasNumericToken only feeds the flag passed to the evaluator.
 */
package com.belvovio.parser.internal.chart.render;

class GeometryBuilder {

    /**
     * @param geometry                 Geometry to fill.
     * @param boundaries               Shape boundaries.
     * @param enhancedGeometryElement  Geometry source element.
     */
    public static void buildGeometry(ShapeGeometry geometry, com.belvovio.parser.internal.drawing.pen.RectangleF boundaries,
                                     com.belvovio.parser.internal.chart.render.internal.drawing.EnhancedGeometryElementData enhancedGeometryElement) {
        // Both the geometry and the element are required. The boundaries are only handed on to the
        // evaluator.
        if (geometry == null) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2("geometry");
        }

        if (enhancedGeometryElement == null) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2("enhancedGeometryElementData");
        }

        boolean isDocumentEquationSet = CssValueParser.isNotEmpty(enhancedGeometryElement.getEnhancedPath());
        // The evaluator flag is true only for a non-empty path with a positive view-box width and
        // height and no plain integer token. For example, "M 0 0 L 10 10 N" contains "0", so the
        // flag is false.
        boolean isTextAlignLeft = isDocumentEquationSet &&
                enhancedGeometryElement.getViewBoxWidth() > 0 && enhancedGeometryElement.getViewBoxHeight() > 0 &&
                !hasNumericToken(enhancedGeometryElement.getEnhancedPath());

        final ShapeFormulaEvaluator shapeFormulaEvaluator =
                new ShapeFormulaEvaluator(enhancedGeometryElement,
                        boundaries.copy(),
                        isTextAlignLeft );
        shapeFormulaEvaluator.parseShapeGuides(enhancedGeometryElement);

        // The list is sized by the formula count but filled by the ordered-name count. Each
        // formula value is looked up by name in getFormulaValues.
        final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<AxisDefault> analytics = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<AxisDefault>(shapeFormulaEvaluator.getFormulaValues().size());
        int n;
        for (n = 0; n < shapeFormulaEvaluator.getOrderedNames().size(); n++) {
            // A null placeholder is added first because set_Item needs index n to exist, and every
            // AxisDefault receives the list itself as an argument.
            analytics.addItem(null);
            analytics.set_Item(n,
                    new AxisDefault(
                            shapeFormulaEvaluator.getOrderedNames().get_Item(n),
                            shapeFormulaEvaluator.getFormulaValues().get_Item(shapeFormulaEvaluator.getOrderedNames().get_Item(n)),
                            shapeFormulaEvaluator.getIndexByName(),
                            analytics)
            );
        }
        // The array is taken after the loop, so it holds the same AxisDefault objects as the list.
        geometry.setFormulas(analytics.toArray(new AxisDefault[0]));
        geometry.setTextRectStarts(new GeometryPoint[1]);
        geometry.setTextRectEnds(new GeometryPoint[1]);

        // Text rectangle values 0 and 1 form the start point and values 2 and 3 the end point.
        // Both points use the same index map and formula list.
        geometry.getTextRectStarts()[0] = new GeometryPoint(
                shapeFormulaEvaluator.getTextRect()[0],
                shapeFormulaEvaluator.getTextRect()[1],
                shapeFormulaEvaluator.getIndexByName(),
                analytics);
        geometry.getTextRectEnds()[0] = new GeometryPoint(
                shapeFormulaEvaluator.getTextRect()[2],
                shapeFormulaEvaluator.getTextRect()[3],
                shapeFormulaEvaluator.getIndexByName(),
                analytics);


        // Adjust values are left untouched when there are no constant formulas. Otherwise one
        // AdjustValue is created per entry, in enumerator order, from the entry's key and value.
        if (shapeFormulaEvaluator.getConstantFormulas() != null &&
                shapeFormulaEvaluator.getConstantFormulas().size() > 0) {
            geometry.setAdjustValues(new AdjustValue[shapeFormulaEvaluator.getConstantFormulas().size()]);
            n = 0;
            
            final com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericEnumerator<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<String, String>> equations = shapeFormulaEvaluator.getConstantFormulas().getEntryEnumerator();
            try {
                while (equations.hasNext()) {
                    final com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<String, String> entry = equations.next();
                    geometry.getAdjustValues()[n] = new AdjustValue(entry.getKey(), entry.getValue());
                    n++;
                }
            } finally {
                // The enumerator is disposed in finally when it implements Disposable, so an
                // exception while building adjust values still releases it.
                if (com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.isInstanceOf(equations, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class)) {
                    ((com.belvovio.parser.internal.chart.render.ms.System.Disposable) equations).dispose();
                }
            }
        }

        // Paths are set only for a non-empty enhanced path. Every segment gets the integer width
        // and height of the evaluator's shape rectangle.
        if (isDocumentEquationSet) {
            final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<GeometryPathSegments> segments = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<GeometryPathSegments>();
            final int geomWidth = com.belvovio.parser.internal.chart.render.ms.System.MathUtil.toInt(shapeFormulaEvaluator.getShapeRect().getRight()
                    - shapeFormulaEvaluator.getShapeRect().getLeft());

            final int geomHeight = com.belvovio.parser.internal.chart.render.ms.System.MathUtil.toInt(shapeFormulaEvaluator.getShapeRect().getBottom()
                    - shapeFormulaEvaluator.getShapeRect().getTop());

            String path = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.trim( enhancedGeometryElement.getEnhancedPath());
            int index;
            // A path with no N, or whose first N is its last character, becomes one segment. For
            // example, "M 0 0 L 10 10 N" stays whole, while "M 0 0 Z N M 5 5 Z N" splits into "M 0
            // 0 Z " and " M 5 5 Z ", each re-ended with " N".
            if ((index = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.indexOfChar(path, 'N')) == -1 ||
                    index == path.length() - 1) {
                segments.addItem(new GeometryPathSegments(path, geomWidth, geomHeight, geometry,
                        shapeFormulaEvaluator.getIndexByName(), analytics,
                        shapeFormulaEvaluator.getGuideValueMap()));
            } else {
                // the path holds several subpaths separated by 'N'
                for (String term : com.belvovio.parser.internal.chart.render.ms.System.StringHelper.splitChar(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.trimEnd( enhancedGeometryElement.getEnhancedPath()), 'N')) {
                    // Empty pieces, such as the one after a trailing N, are dropped.
                    if (!com.belvovio.parser.internal.chart.render.ms.System.StringHelper.isNullOrEmpty( term)) {
                        segments.addItem(new GeometryPathSegments(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.concatAll(term," N"),
                                geomWidth, geomHeight, geometry,
                                shapeFormulaEvaluator.getIndexByName(),
                                analytics, shapeFormulaEvaluator.getGuideValueMap()));
                    }
                }
            }

            geometry.setPaths(segments.toArray( new GeometryPathSegments[0]));
        }
    }

    /**
     * Returns true at the first space-separated token that Int32Parser accepts after trimming. The
     * temp array only carries the parser's output and does not change the result.
     */
    private static boolean hasNumericToken(String text) {
        final String[] tokens = com.belvovio.parser.internal.chart.render.ms.System.StringHelper.splitChar(text, ' ');

        int i = 0;

        for (String token : tokens) {
            final int[] temp = new int[] { i };
            if (com.belvovio.parser.internal.chart.render.ms.System.Int32Parser.tryParse(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.trim(token), temp)) {
                return true;
            }
            i = temp[0];
        }

        return false;
    }
}
