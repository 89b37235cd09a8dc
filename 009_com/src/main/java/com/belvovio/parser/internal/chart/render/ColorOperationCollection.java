/*
 * Editable, equatable list of ColorOperation entries. Operations can be added, added from a start
 * index with defaults, inserted, removed by position, or cleared. Each add and insert method
 * returns a ColorOperation.
 */
package com.belvovio.parser.internal.chart.render;

public interface ColorOperationCollection extends Equatable<ColorOperationCollection>, ElementCollection<ColorOperation>  {
    ColorOperation getOperation(int index);

    ColorOperation addOperation(int position, float density);

    ColorOperation addDefaultOperation(int start);

    ColorOperation insertOperation(int startMagenta, int endMagenta, float start);

    void removeAt(int position);

    void clear();
}
