/*
 * Declares string from, to and by values, an integer value type and calculation mode, each
 * readable and writable, plus a read-only key-value collection.
 */
package com.belvovio.parser.internal.chart.render;

public interface AnimTargetShape extends ListLevelEntry {
    String getFrom();

    void setFrom(String value);

    String getTo();

    void setTo(String value);

    String getBy();

    void setBy(String value);

    int getValueType();

    void setValueType(int value);

    int getCalcMode();

    void setCalcMode(int value);

    KeyValueCollection getValues();
}
