/*
 * Holds three settable floats named first, second and third.
 */
package com.belvovio.parser.internal.chart.render;

public interface TripleValue {
    float getFirst();

    void setFirst(float value);

    float getSecond();

    void setSecond(float value);

    float getThird();

    void setThird(float value);
}
