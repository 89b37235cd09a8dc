/*
 * Declares name-to-index and index-to-name lookups, including a boolean-returning tryGetIndex.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.common;

public interface NameIndex {
    String getName(int index);

    int getIndex(String name);

    boolean tryGetIndex(String name, int[] index);
}
