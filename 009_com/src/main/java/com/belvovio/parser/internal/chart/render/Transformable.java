/*
 * Contract for a named step that converts bitmaps or applies itself to renderers.
 */
package com.belvovio.parser.internal.chart.render;

interface Transformable {

    Bitmap convert(Bitmap bitmap);

    String getName();

    void apply(Shape3 renderer, RenderOptions options);
}
