/*
 * Contract for a position that can be read or set, bounded by a limit.
 */
package com.aspose.email;

interface Cursor2 {
    int getPosition();

    void setPosition(int position);

    int getLimit();
}
