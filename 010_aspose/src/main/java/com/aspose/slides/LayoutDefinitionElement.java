/*
 * Turns a parsed layout definition into a concrete element object and gives those elements shared
 * helpers for reading attribute text. createElement picks a subclass from the definition's integer
 * type. The alignment and direction helpers find the text's position in one keyword table and map
 * that position to an integer code, with a default for text no case matches. parseDoubleOrDefault
 * converts numbers, logging to the console and returning the caller's default when conversion
 * fails.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.LayoutDefinition;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.Console;
import com.aspose.slides.ms.system.FormatException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;

abstract class LayoutDefinitionElement
{
	/**
	 * The three helpers switch on positions in this list, so reordering or inserting keywords
	 * changes every mapping; for example, "mid" sits at position 5, and parseVerticalAlignment
	 * maps it to 2.
	 */
	private static final DrawingElementNames KEYWORDS = new DrawingElementNames (new String[] {
			  "l", // Left
			  "ctr", // Center
			  "r", // Right
			  "none", // None
			  "b", // Bottom
			  "mid", // Middle
			  "t", // Top
			  "fromB", // Self-bottom
			  "fromL", // Self-left
			  "fromR", // Self-right
			  "fromT", // Self-top
	});

	/**
	 * Type 8, and any type outside 0 to 9, has no case and returns null, so callers must handle a
	 * null element.
	 */
	public static LayoutDefinitionElement createElement(LayoutDefinition currentElement)
    {
        switch (currentElement.getType())
        {
            case 2:
                return new ManualLayoutElement(currentElement);
			
            case 3:
                return new LayoutTargetElement(currentElement);

            case 4:
                return new PlotAreaElement(currentElement);

            case 0:
                return new RenderSettings(currentElement);

            case 1:
                return new DimensionRef(currentElement);

            case 6:
                return new SeriesLineElement(currentElement);

            case 5:
                return new GridlineElement(currentElement);

            case 7:
                return new ConnectorStyleReader(currentElement);
				
            case 9:
                return new TextBodyProperties(currentElement);
        }

        return null;
    }

    protected int parseAlignment(String value)
    {
        switch (KEYWORDS.indexOf(value))
        {
            case 0: // Left
                return 1;
            case 1: // Center
                return 2;
            case 2: // Right
                return 3;
            case 3: // None
                return 0;
        }

        // Any text not matched by a case, including "t" or "fromL", falls back to 1, the same code
        // as "l".
        return 1;
    }

	protected int parseVerticalAlignment(String value)
    {
        switch (KEYWORDS.indexOf(value))
        {
            case 6: // Top
                return 1;
            case 5: // Middle
                return 2;
            case 4: // Bottom
                return 3;
            case 3: // None
                return 0;
        }

        // Unmatched text, including "l" or "ctr", gives 1, the same code as "t".
        return 1;
    }

    protected int parseFromDirection(String value)
    {
        switch (KEYWORDS.indexOf(value))
        {
            case 8: // FromLeft
                return 2;
            case 9: // FromRight
                return 3;
            case 7: // FromBottom
                return 1;
            case 10: // FromTop
                return 4;
        }

        // Unmatched text, including the plain alignment keywords, returns 0, a code that none of
        // the four from-keywords produces.
        return 0;
    }

    protected double parseDoubleOrDefault(String value, double defaultValue)
    {
        try
        {
        	return ValueFactory.toDouble(value);
        }
        catch (FormatException ex)
        {
            // The bad text is reported on the console and defaultValue is returned in its place,
            // so parsing never fails for format reasons.
            Console.writeLine(StringHelper.concat("Parsing error double value: ", value));
            return defaultValue;
        }
    }
}
