/*
 * Declares a typed collection of exchange items with lookup by index, a default item and append.
 */
package com.belvovio.parser.internal.chart.render;

public interface ExchangeItemList extends TypedCollection<ExchangeItem> {
    ExchangeItem getAt(int index);

    ExchangeItem getDefault();

    void add(ExchangeItem value);
}
