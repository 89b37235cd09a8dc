/*
 * Presentation component whose only added member returns a PointDescription.
 */
package com.belvovio.parser.internal.chart.render;

public interface DataPoint extends PresentationComponent {
    PointDescription getDescription();
}
