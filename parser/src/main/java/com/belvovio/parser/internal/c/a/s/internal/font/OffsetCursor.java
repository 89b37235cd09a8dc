/*
 * Contract for an integer position and an integer limit, each readable and settable.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

interface OffsetCursor {
    int getPosition();

    void setPosition(int value);

    int getLimit();

    void setLimit(int value);
}
