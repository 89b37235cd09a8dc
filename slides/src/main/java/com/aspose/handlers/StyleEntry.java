/*
 * One stored declaration: property index, value and importance flag.
 */
package com.aspose.handlers;

import com.aspose.css.StyleValue;

class StyleEntry
{
    public StyleValue value;
    public int index;
    public boolean important;
}
