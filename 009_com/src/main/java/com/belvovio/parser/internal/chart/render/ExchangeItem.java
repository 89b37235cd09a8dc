package com.belvovio.parser.internal.chart.render;

/**
 * Represents common settings for elements exchange
 */
public interface ExchangeItem {
    /**
     * Gets collection of children items
     */
    ExchangeItemList getChildren();

    /**
     * Gets cell element
     *
     * @return Cell element
     */
    TextElement2 getElement();

    /**
     * Sets value indicating whether item is selected
     *
     * @param value The selected
     */
    void setSelected(boolean value);

    /**
     * Sets value indicating priority for resolving conflicts
     *
     * @param value Priority
     */
    void setPriority(int value);
}
