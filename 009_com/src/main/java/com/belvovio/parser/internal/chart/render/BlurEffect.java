/*
 * Declares a visual effect that exposes a double radius and a boolean grow flag.
 */
package com.belvovio.parser.internal.chart.render;

public interface BlurEffect extends VisualEffect {
    double getRadius();

    boolean isGrow();
}
