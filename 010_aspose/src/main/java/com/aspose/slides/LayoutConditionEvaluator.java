package com.aspose.slides;

import com.aspose.slides.chartxml.IfBranch;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.binary.IndexedStringTable;

/// <summary>
/// Evaluates conditional expressions in diagram layout rules
/// </summary>
class LayoutConditionEvaluator extends SmartArtAxisFilters
{
    /// <summary>
    /// Storage for conditional options that can be evaluated in layout rules
    /// </summary>
    private static final IndexedStringTable optionNames = new IndexedStringTable( new String[]{ "none", "animLvl", "animOne", "bulEnabled", "chMax", "chPref", "dir", "hierBranch", "orgChart", "resizeHandles" });

    /// <summary>
    /// The conditional branch rule being evaluated
    /// </summary>
    private IfBranch rule;

    /// <summary>
    /// The option index to check in the rule
    /// </summary>
    private int optionIndex;

    /// <summary>
    /// The current layout context for the evaluation
    /// </summary>
    private LayoutContext layoutContext;

    /// <summary>
    /// Creates a new layout condition evaluator with the specified rule and context
    /// </summary>
    /// <param name="rule">The conditional branch rule to evaluate</param>
    /// <param name="layoutContext">The layout context for the evaluation</param>
    public LayoutConditionEvaluator(IfBranch rule, LayoutContext layoutContext)
    {
        // super(rule) parses the axis, point type, count, index, step and flag lists from the same
        // branch. evaluateValue passes this object to series.getPoints and findPoint as the
        // filter.
        super(rule);
        this.rule = rule;
        // The option name maps to its position in optionNames: "chMax" is 4 and "hierBranch" is 7.
        // evaluateValue tests against 7.
        this. optionIndex = optionNames.indexOf(this.rule.getOptionName());
        this.layoutContext = layoutContext;
    }

    /// <summary>
    /// Evaluates the condition for the specified series and layout node
    /// </summary>
    /// <param name="series">The chart series to evaluate against</param>
    /// <param name="layoutNode">The layout node to evaluate against</param>
    /// <returns>True if the condition is met; otherwise, false</returns>
    boolean evaluate(ChartSeries series, LayoutNode layoutNode)
    {
        // Get the value to compare against
        String computedValue = evaluateValue(series, layoutNode);
        // Convert both values to integers for numeric comparison if possible
		int[] tmpref_computedNumber = new int[1];
		// The computed value decides the mode. If it parses as an integer, both sides are compared
		// as numbers. Otherwise only equality and inequality work, on the raw strings.
		boolean computedIsNumber = IntConverter.tryParse(computedValue, tmpref_computedNumber);
		int computedNumber = tmpref_computedNumber[0];
        int ruleNumber = 0;

        if (computedIsNumber)
		{
            int[] tmpref_ruleNumber = new int[1];
            // The rule value is parsed only in numeric mode. ruleNumber takes whatever tryParse
            // leaves in the holder, which starts at 0.
            IntConverter.tryParse(rule.getValueString(), tmpref_ruleNumber);
			ruleNumber = tmpref_ruleNumber[0];
		}

        // Compare the computed value with the rule value based on the operator
        boolean conditionMet = false;
        // Operator values outside 1 to 6 match no case and leave the condition false.
        switch (rule.getOperator())
        {
            case 1: // equal
                if (computedIsNumber)
                {
                    conditionMet = computedNumber == ruleNumber;
                }
                else
                {
                    conditionMet = StringHelper.isEqual(computedValue, rule.getValueString());
                }
                break;

            case 2: // not equal
                if (computedIsNumber)
                {
                    conditionMet = computedNumber != ruleNumber;
                }
                else
                {
                    conditionMet = !StringHelper.isEqual(computedValue, rule.getValueString());
                }
                break;

            case 3: // greater
                if (computedIsNumber)
                {
                    conditionMet = computedNumber > ruleNumber;
                }
                else
                {
                    // Ordering comparisons need a number, so a non-numeric computed value throws
                    // here and in the three cases below.
                    throw new PptxException("operator \"if\" expression is invalid");
                }
                break;

            case 4: // lesser
                if (computedIsNumber)
                {
                    conditionMet = computedNumber < ruleNumber;
                }
                else
                {
                    throw new PptxException("operator \"if\" expression is invalid");
                }
                break;

            case 5: // greater or equal
                if (computedIsNumber)
                {
                    conditionMet = computedNumber >= ruleNumber;
                }
                else
                {
                    throw new PptxException("operator \"if\" expression is invalid");
                }
                break;

            case 6: // lesser or equal
                if (computedIsNumber)
                {
                    conditionMet = computedNumber <= ruleNumber;
                }
                else
                {
                    throw new PptxException("operator \"if\" expression is invalid");
                }
                break;
        }

        return conditionMet;
    }

    /// <summary>
    /// Calculates the value to be compared based on the function type
    /// </summary>
    /// <param name="series">The chart series to evaluate against</param>
    /// <param name="layoutNode">The layout node to evaluate against</param>
    /// <returns>A string representation of the calculated value</returns>
    private String evaluateValue(ChartSeries series, LayoutNode layoutNode)
    {
        // A function value outside 1 to 8 returns this default string.
        String result = StringHelper.DEFAULT_VALUE;

        switch (rule.getFunction())
        {
            // A layout node without properties counts as a disabled flag for the point lookup.
            case 1:
				{
                    // Get points using the current axis settings and layout properties, and convert their count to string
                    result = IntConverter.format(series.getPoints(this, (layoutNode.getProperties() != null) ? layoutNode.getProperties().isEnabled() : false).getCount());
				}
                break;

            case 2:
				{
                    // Return the current position/index
                    result = IntConverter.format(series.getIndex());
				}
                break;

            case 3:
				{
                    // Count, reduced by one when the kind is 6
                    int adjustedCount = series.getCount();
                    // For example, a count of 4 yields "3" when the kind is 6, and "4" for any
                    // other kind.
                    if (series.getKind() == 6) adjustedCount -= 1;
                    result = IntConverter.format(adjustedCount);
				}
                break;

            // Java's remainder keeps the sign, so index -1 gives -1 here. Case 4 then yields "0"
            // and case 5 yields "1". Index 0 yields "1" in case 4.
            case 4:
				{
                    // Return "1" for even positions, "0" for odd
                    result = series.getIndex() % 2 == 0 ? "1" : "0";
				}
                break;

            case 5:
				{
                    // Return "1" for odd positions, "0" for even
                    result = series.getIndex() % 2 != 0 ? "1" : "0";
				}
                break;

            case 6:
				{
                    // Look for the value in the layout context first
                    String localValue = ValueNode.formatValue(layoutNode.getElementInfo().getLayoutElement().getValueDictionary(), optionIndex);
                    // A value defined on this node wins over both its ancestors and the
                    // presentation part.
                    if (localValue != null) return localValue;

                    // If looking for hierarchy information, search through parent nodes
                    if (optionIndex == 7)
					{
                        // Only hierBranch, index 7, is inherited from ancestors. The walk stops at
                        // the first ancestor that defines it. Every other option goes straight to
                        // the presentation part.
                        LayoutNode currentNode = (LayoutNode)layoutNode.getParentNode();
                        while (currentNode != null)
						{
                            localValue = ValueNode.formatValue(currentNode.getElementInfo().getLayoutElement().getValueDictionary(), optionIndex);
                            if (localValue != null) return localValue;
                            currentNode = (LayoutNode)currentNode.getParentNode();
                        }
                    }

                    // If not found locally, search in the presentation part
                    PresentationPart presentationPart = layoutContext.findAncestor(PresentationPart.class);
                    // findAncestor must find a PresentationPart, because its result is used
                    // without a null check.
                    result = presentationPart.getLayoutValue(optionIndex);
				}
                break;

            case 7:
				{
                    // Return the position of the series
                    result = IntConverter.format(series.getPosition());
				}
                break;

            case 8:
				{
                    // Find the highest position among all points
                    int maxPosition = 0;
                    // maxPosition starts at 0, so with no points, or only negative positions, the
                    // maximum stays 0.
                    for (ChartSeries point : series.getPoints(this, false))
					{
                        if (point.getPosition() > maxPosition) maxPosition = point.getPosition();
                    }

                    // Determine reference point based on axes configuration
                    ChartSeries referencePoint = series;
                    // With more than one axis, the distance is measured from the first point
                    // findPoint returns, if any, instead of from the series itself.
                    if (getAxes().size() > 1)
					{
                        PointCollection referencePoints = series.findPoint(this, false, 0, false);
                        if (referencePoints.getCount() > 0) referencePoint = referencePoints.getItem(0);
                    }

                    // Calculate reverse position (distance from the end)
                    int revPosition = maxPosition - referencePoint.getPosition();
                    // For example, positions 1, 2 and 3 with the reference at 1 give "2". The
                    // reference at the last point gives "0".
                    result = IntConverter.format(revPosition);
				}
                break;
        }

        return result;
    }
}
