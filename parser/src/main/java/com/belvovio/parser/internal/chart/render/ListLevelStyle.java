/*
 * Declares list-level text layout values: float indents, spacing, tab stop and line and letter
 * spacing, a bulleted flag, and integer restart and level. Space before can only be read and
 * bullet visibility can only be written, while the other members have both accessors.
 */
package com.belvovio.parser.internal.chart.render;

public interface ListLevelStyle {
    float getIndent();

    void setIndent(float value);

    float getHangingIndent();

    void setHangingIndent(float value);

    boolean isBulleted();

    void setBulleted(boolean value);

    float getSpaceBefore();

    float getSpaceAfter();

    void setSpaceAfter(float value);

    void setBulletVisible(boolean value);

    float getTabStop();

    void setTabStop(float value);

    int getRestart();

    void setRestart(int value);

    float getLineSpacing();

    void setLineSpacing(float value);

    float getLetterSpacing();

    void setLetterSpacing(float value);

    int getLevel();

    void setLevel(int value);
}
