/*
 * Turns a layout definition's typed parameter list into ten connector settings, which the
 * constructor reads once and plain getters expose. Each parameter's numeric type code selects the
 * field it sets. Codes with no branch are skipped, and when a code repeats, its last occurrence
 * wins. Fields left unset keep their declared defaults, so an empty list gives start and end type
 * 0, size scale 2, every width and length 2, centered false, and same direction and row
 * orientation true.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.LayoutDefinition;
import com.aspose.slides.chartxml.TypedValue;

class ConnectorStyleReader extends ShapeElement
{
    public int getStartType()
    {
        return startType;
    }

    public int getSizeScale()
    {
        return sizeScale;
    }

    public boolean isCentered()
    {
        return centered;
    }

    public boolean isSameDirection()
    {
        return sameDirection;
    }

    public int getEndType()
    {
        return endType;
    }

    public boolean isRowOriented()
    {
        return rowOriented;
    }

    public int getStartWidth()
    {
        return startWidth;
    }

    public int getStartLength()
    {
        return startLength;
    }

    public int getEndWidth()
    {
        return endWidth;
    }

    public int getEndLength()
    {
        return endLength;
    }

    public ConnectorStyleReader(LayoutDefinition layoutDef)
    {
        for (TypedValue value : layoutDef.getParams())
        {
            if (value.getType() == 6)
            {
                startType = parseStartType(value.getVal());
            }
            else if (value.getType() == 7)
            {
                sizeScale = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseSizeScale(value.getVal());
            }
            else if (value.getType() == 29)
            {
                // The match is exact and case-sensitive; any other value, null included, gives
                // false, as with sameDir and row below.
                centered = "ctr".equals(value.getVal());
            }
            else if (value.getType() == 11)
            {
                sameDirection = "sameDir".equals(value.getVal());
            }
            else if (value.getType() == 19)
            {
                endType = parseEndType(value.getVal());
            }
            else if (value.getType() == 18)
            {
                rowOriented = "row".equals(value.getVal());
            }
            else if (value.getType() == 27)
            {
                // Start and end widths share one parser, as do the two lengths, so both ends
                // accept the same values.
                startWidth = parseWidth(value.getVal());
            }
            else if (value.getType() == 28)
            {
                startLength = parseLength(value.getVal());
            }
            else if (value.getType() == 21)
            {
                endWidth = parseWidth(value.getVal());
            }
            else if (value.getType() == 54)
            {
                endLength = parseLength(value.getVal());
            }
        }
    }

    /**
     * Maps the position keywordTable reports for the value: 0 gives 1, 1 gives 2, and any other
     * result, including no match, gives 0.
     */
    private int parseStartType(String value)
    {
        switch (this.keywordTable.indexOf(value))
        {
            case 0:
                return 1;
            case 1:
                return 2;
        }
        return 0;
    }

    /**
     * Uses later table positions than the start type: 3 gives 1, 4 gives 2, 5 gives 3, and
     * anything else gives 0.
     */
    private int parseEndType(String value)
    {
        switch (this.keywordTable.indexOf(value))
        {
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
        }
        return 0;
    }

    /**
     * These initial values are what the getters return for any parameter the layout definition
     * does not supply.
     */
    private int startType = 0;
    private int sizeScale = 2;
    private boolean centered = false;
    private boolean sameDirection = true;
    private int endType = 0;
    private boolean rowOriented = true;
    private int startWidth = 2;
    private int startLength = 2;
    private int endWidth = 2;
    private int endLength = 2;
    /**
     * Both type parsers read this one static table, so reordering its keywords changes the codes
     * that each of them returns.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames keywordTable =
            new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("bal", "fixed", "endCnv", "tR", "bL", "bR", "tL");
}
