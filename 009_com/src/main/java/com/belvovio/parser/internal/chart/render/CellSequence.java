/*
 * Collection of TableCell items that is also a PresentationComponent, with indexed cell lookup.
 */
package com.belvovio.parser.internal.chart.render;

public interface CellSequence extends ElementCollection<TableCell>, PresentationComponent {
    TableCell getCell(int index);
}
