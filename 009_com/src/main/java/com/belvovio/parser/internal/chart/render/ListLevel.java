package com.belvovio.parser.internal.chart.render;

/**
 * List level settings whose type is a raw byte code.
 */
public interface ListLevel extends ListLevelEntry {
    byte getType();

    void setType(byte value);

    String getAuthorName();

    void setNumberText(String value);

    void setCellFormat(CellFormat value);
}
