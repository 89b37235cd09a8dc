/*
 * Converts float values up or down by a scale that implementations choose.
 */
package com.belvovio.parser.internal.pdf.html.drawing;

public interface ScaleConverter {
    float scaleUp(float value);

    float scaleDown(float value);
}
