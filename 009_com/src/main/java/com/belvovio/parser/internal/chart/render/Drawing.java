package com.belvovio.parser.internal.chart.render;

/**
 * Interface providing access to common drawing formatting.
 *
 */
public interface Drawing extends DocumentContextHolder {

    /**
     * Text body of the drawing; geometry and material are read separately.
     */
    TextBodyBase getTextBody();

    FolderId getGeometry();

    Material getMaterial();

}
