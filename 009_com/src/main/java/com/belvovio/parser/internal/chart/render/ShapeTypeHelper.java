/*
 * Resolves a fill type into fillType[0]. It takes the presentation's type while the presentation
 * is loading and that type is positive, and otherwise the theme fill style's type. It returns true
 * only when the chosen value is positive.
 */
package com.belvovio.parser.internal.chart.render;

class ShapeTypeHelper {
    public static boolean tryGetType(FillContainer shape, byte[] fillType) {
        if (shape.getContext().getPresentation().isLoading() && shape.getContext().getPresentation().getType() > 0) {
            //The values in Presentation fields override theme values
            fillType[0] = shape.getContext().getPresentation().getType();
            return true;
        } else {
            // On a false result, fillType[0] still holds this non-positive theme value.
            fillType[0] = shape.getContext().getTheme().getFillStyle().getType();
            if (fillType[0] > 0) {
                return true;
            }
        }

        return false;
    }
}
