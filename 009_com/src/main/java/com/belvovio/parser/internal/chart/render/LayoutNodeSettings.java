/*
 * Turns a layout algorithm element's parameters into typed settings that start from fixed
 * defaults. The constructor walks the parameters once and switches on each parameter's type code.
 * A later parameter of the same type overwrites an earlier one, and codes that no case handles are
 * ignored. Maximum and alignment go to the base class through setMaximum and setAlignment, and
 * once the loop ends, primary and secondary orders still at 0 get defaults.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.model.AlgorithmElement;
import com.belvovio.parser.internal.chart.render.internal.model.AlgorithmParameter;
import com.belvovio.parser.internal.chart.render.internal.runtime.AttributeNames;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Parser;

/**
 * Describes extended settings of layout node.
 */
class LayoutNodeSettings extends ShapeOptionsBase {
    /**
     * Each default below holds unless a parameter of the matching type is present; parseDirection
     * gives 0 for text it does not find in directionLookup.
     */
    private int direction = 1;
    private double innerPadding = 15;
    private double outerPadding = 35;
    private double startAngle = 90;
    private double endAngle = 90;
    private int primaryIndex = 2;
    private int secondaryIndex = 2;
    /**
     * Zero until set. After parsing, the constructor turns 0 into 1 for the primary order and 3
     * for the secondary order, so an explicit 0 also ends up as the default.
     */
    private int primaryOrder;
    private int secondaryOrder;

    /**
     * Gets the direction.
     */
    public final int getDirection() {
        return direction;
    }

    /**
     * Gets the inner padding.
     */
    public final double getInnerPadding() {
        return innerPadding;
    }

    /**
     * Gets the outer padding.
     */
    public final double getOuterPadding() {
        return outerPadding;
    }

    /**
     * Gets the start angle of layout.
     */
    public final double getStartAngle() {
        return startAngle;
    }

    /**
     * Gets the end angle of layout.
     */
    public final double getEndAngle() {
        return endAngle;
    }

    /**
     * Gets the primary index.
     */
    public final int getPrimaryIndex() {
        return primaryIndex;
    }

    /**
     * Gets the primary order.
     */
    public final int getPrimaryOrder() {
        return primaryOrder;
    }

    /**
     * Parsed with Int32Parser.parse, while the other integer settings go through parseInteger.
     */
    private int childCount = 2;

    public final int getChildCount() {
        return childCount;
    }

    private int pivot = 2;

    public final int getPivot() {
        return pivot;
    }

    private int pivotAxis = 1;

    public final int getPivotAxis() {
        return pivotAxis;
    }

    private boolean vertical = false;

    public final boolean getVertical() {
        return vertical;
    }

    /**
     * True only when the parameter text equals ctr exactly, because String.equals is
     * case-sensitive; centerY follows the same rule.
     */
    private boolean centerX = false;

    public final boolean getCenterX() {
        return centerX;
    }

    private boolean centerY = false;

    public final boolean getCenterY() {
        return centerY;
    }

    /**
     * Initializes a new instance of the {@link LayoutNodeSettings} class.
     *
     * @param element The algorithm element.
     */
    public LayoutNodeSettings(AlgorithmElement element) {
        super();

        for (AlgorithmParameter attr : element.getParameters()) {
            switch (attr.getType()) {
                case 2:
                    direction = parseDirection(attr.getValue());
                    break;

                case 21: {
                    setMaximum(parseInteger(attr.getValue()));
                }
                break;

                case 23:
                    innerPadding = parseDouble(attr.getValue(), 15);
                    break;

                case 24:
                    outerPadding = parseDouble(attr.getValue(), 35);
                    break;

                case 25:
                    startAngle = parseDouble(attr.getValue(), 90);
                    break;

                case 26:
                    endAngle = parseDouble(attr.getValue(), 90);
                    break;

                // Setting an index also sets the matching order, so parameter order matters. An
                // index of 3 followed by order 5 gives order 5, while order 5 followed by index 3
                // gives order 3.
                case 30:
                    primaryIndex = parseInteger(attr.getValue());
                    primaryOrder = primaryIndex;
                    break;

                case 31:
                    secondaryIndex = parseInteger(attr.getValue());
                    secondaryOrder = secondaryIndex;
                    break;

                case 41:
                    primaryOrder = parseInteger(attr.getValue());
                    break;

                case 42:
                    secondaryOrder = parseInteger(attr.getValue());
                    break;

                case 46:
                    childCount = Int32Parser.parse(attr.getValue());
                    break;

                case 48:
                    centerX = "ctr".equals(attr.getValue());
                    break;

                case 49:
                    centerY = "ctr".equals(attr.getValue());
                    break;

                case 50:
                    pivot = parseOption(attr.getValue());
                    break;

                case 51:
                    pivotAxis = parseOption(attr.getValue());
                    break;

                case 52:
                    vertical = "vert".equals(attr.getValue());
                    break;

                case 54:
                    setAlignment(parseOption(attr.getValue()));
                    break;
            }
        }

        // For example, with no index or order parameters primaryOrder stays 0 and becomes 1, and
        // secondaryOrder becomes 3.
        if (primaryOrder == 0) {
            primaryOrder = 1;
        }

        if (secondaryOrder == 0) {
            secondaryOrder = 3;
        }
    }

    /**
     * A string's position in this lookup decides the direction code that parseDirection returns.
     */
    private static final AttributeNames directionLookup = new AttributeNames("upr", "grav");

    /**
     * Position 0 gives direction 1, position 1 gives 2, and any other result from indexOf gives 0.
     */
    private int parseDirection(String value) {
        switch (directionLookup.indexOf(value)) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }
}
