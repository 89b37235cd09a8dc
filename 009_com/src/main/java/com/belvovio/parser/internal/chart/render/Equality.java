/*
 * Tests two Equatable values for equality by calling equals on the right value with the left one.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Equatable;

class Equality {
    public static <T extends Equatable<T>> boolean areEqual(T left, T right) {
        return right.equals(left);
    }
}
