/*
 * Collects text-body layout settings from a layout definition's typed parameters. Each field
 * starts at a fixed default, and the constructor walks the parameters once. Each parameter's
 * numeric type code picks the field to overwrite and how its value is read: insets through a
 * parse-with-default helper, name values through lookup helpers that return small integer codes,
 * rotation through an int converter, and three flags by string comparison. The getters only read
 * the fields, and nothing in the class changes them after construction.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.LayoutDefinition;
import com.aspose.slides.chartxml.TypedValue;

class TextBodyProperties extends ShapeElement
{
    public int getColumnCount()
    {
        return columnCount;
    }
    
    public double getLeftInset()
    {
        return leftInset;
    }
    
    public double getTopInset()
    {
        return topInset;
    }
    
    public double getRightInset()
    {
        return rightInset;
    }
    
    public double getBottomInset()
    {
        return bottomInset;
    }
    
    public int getHorizontalAnchor()
    {
        return horizontalAnchor;
    }
    
    public int getVerticalAnchor()
    {
        return verticalAnchor;
    }
    
    public int getWrapMode()
    {
        return wrapMode;
    }
    
    public int getAutoSizeMode()
    {
        return autoSizeMode;
    }
    
    public int getTextRotation()
    {
        return textRotation;
    }
    
    public int getHorizontalAlignment()
    {
        return horizontalAlignment;
    }
    
    public int getVerticalAlignment()
    {
        return verticalAlignment;
    }
    
    public boolean isVertical()
    {
        return vertical;
    }
    
    public boolean isHorizontalCenter()
    {
        return horizontalCenter;
    }
    
    public boolean isVerticalCenter()
    {
        return verticalCenter;
    }
    
    public int getNumberOfLines()
    {
        return numberOfLines;
    }
    
    public int getTextDirection()
    {
        return textDirection;
    }
    
    /**
     * These defaults stay in place for every type code the layout definition does not supply.
     */
    private int columnCount = 1;
    private double leftInset = 15;
    private double topInset = 35;
    private double rightInset = 90;
    private double bottomInset = 90;
    
    private int textRotation = 2;
    
    private int horizontalAnchor = 2;
    private int verticalAnchor = 2;
    private int wrapMode = 1;
    private int autoSizeMode = 3;
    private int horizontalAlignment = 2;
    /**
     * Left without an initializer; the constructor sets it to 1 before reading any parameter.
     */
    private int verticalAlignment;
    
    private boolean vertical = false;
    private boolean horizontalCenter = false;
    private boolean verticalCenter = false;
    private int numberOfLines = 2;
    private int textDirection = 2;

    /**
     * Parameters are applied in list order, so when one type code appears twice the later value
     * wins; type codes not listed in the switch are skipped and leave their field at its default.
     */
    public TextBodyProperties(LayoutDefinition layoutDefinition)
    {
        verticalAlignment = 1;
        // Apply each layout parameter according to its type code
        for (TypedValue param : layoutDefinition.getParams())
        {
            switch (param.getType())
            {
                case IntConstants.VALUE_2:
                {
                    // Type code 2 stores the parseOrientation result as the column count: a name
                    // at position 1 of ORIENTATION_NAMES gives 2 columns, and an unmatched name
                    // gives 0, replacing the default of 1.
                    columnCount = parseOrientation(param.getVal());
                    break;
                }
                case 21:
                {
                    // numberOfLines, both anchors, wrapMode and autoSizeMode all go through
                    // parseAlignment.
                    numberOfLines = parseAlignment(param.getVal());
                    break;
                }
                case 23:
                {
                    // The fallback passed to parseDoubleOrDefault matches each inset's field
                    // default: 15, 35, 90 and 90.
                    leftInset = parseDoubleOrDefault(param.getVal(), 15.0);
                    break;
                }
                case 24:
                {
                    topInset = parseDoubleOrDefault(param.getVal(), 35.0);
                    break;
                }
                case 25:
                {
                    rightInset = parseDoubleOrDefault(param.getVal(), 90.0);
                    break;
                }
                case 26:
                {
                    bottomInset = parseDoubleOrDefault(param.getVal(), 90.0);
                    break;
                }
                case 30:
                {
                    horizontalAnchor = parseAlignment(param.getVal());
                    break;
                }
                case 31:
                {
                    verticalAnchor = parseAlignment(param.getVal());
                    break;
                }
                case 41:
                {
                    wrapMode = parseAlignment(param.getVal());
                    break;
                }
                case 42:
                {
                    autoSizeMode = parseAlignment(param.getVal());
                    break;
                }
                case 46:
                {
                    // Rotation is converted straight to an int, without a name lookup.
                    textRotation = com.aspose.slides.p6a2feef8.convert.IntConverter.toInt(param.getVal());
                    break;
                }
                case 48:
                {
                    // The literal is the receiver, so a null value gives false instead of
                    // throwing, and any value other than "ctr" clears the flag even if an earlier
                    // parameter set it.
                    horizontalCenter = "ctr".equals((param.getVal()));
                    break;
                }
                case 49:
                {
                    verticalCenter = "ctr".equals((param.getVal()));
                    break;
                }
                case 50:
                {
                    // horizontalAlignment, verticalAlignment and textDirection share
                    // parseVerticalAlignment.
                    horizontalAlignment = parseVerticalAlignment(param.getVal());
                    break;
                }
                case 51:
                {
                    verticalAlignment = parseVerticalAlignment(param.getVal());
                    break;
                }
                case 52:
                {
                    // Same null-safe comparison: only the exact string "vert" sets the flag.
                    vertical = "vert".equals((param.getVal()));
                    break;
                }
                case 54:
                {
                    textDirection = parseVerticalAlignment(param.getVal());
                    break;
                }
            }

        }
    }

    // "upr" maps to 1, "grav" to 2, anything else to 0
    private int parseOrientation(String val)
    {
        switch (ORIENTATION_NAMES.indexOf(val))
        {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Order matters here: parseOrientation turns position 0 into 1 and position 1 into 2, so
     * reordering these names swaps the results.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ORIENTATION_NAMES =
        new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("upr", "grav");
}
