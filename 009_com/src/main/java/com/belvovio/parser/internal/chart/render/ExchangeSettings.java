package com.belvovio.parser.internal.chart.render;

public interface ExchangeSettings extends ExchangeBaseType {
    /**
     * Full item list. getOutgoingItems returns a separate list of the same type.
     */
    ExchangeItemList getItems();

    /**
     * Gets elements participating in the exchange
     *
     * @return Elements of exchange settings
     */
    ExchangeItemList getOutgoingItems();

    void setEnabled(boolean value);
}
