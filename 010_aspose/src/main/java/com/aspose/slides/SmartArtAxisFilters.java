package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.IfBranch;
import com.aspose.slides.chartxml.PresLayoutDefinition;
import com.aspose.slides.chartxml.PresLayoutVars;
import com.aspose.slides.chartxml.PtTypeConverter;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.binary.IndexedStringTable;

/// <summary>
/// Contains filters that define how axes are selected and navigated in a diagram layout
/// </summary>
class SmartArtAxisFilters
{

    /// <summary>
    /// Parsed axis indexes
    /// </summary>
    private List<Integer> axes;
    /// <summary>
    /// Parsed level values
    /// </summary>
    private List<Integer> levels;
    /// <summary>
    /// Parsed point type values
    /// </summary>
    private List<Integer> ranks;
    /// <summary>
    /// Parsed index values
    /// </summary>
    private List<Integer> indexes;
    /// <summary>
    /// Parsed step values
    /// </summary>
    private List<Integer> steps;
    /// <summary>
    /// Parsed boolean flags
    /// </summary>
    private List<Boolean> flags;

    /// <summary>
    /// Gets the parsed axis indexes
    /// </summary>
    public List<Integer> getAxes()
    {
        return axes;
    }

    /// <summary>
    /// Gets the parsed level values
    /// </summary>
    public List<Integer> getLevels()
    {
        return levels;
    }

    /// <summary>
    /// Gets the parsed point type values
    /// </summary>
    public List<Integer> getRanks()
    {
        return ranks;
    }

    /// <summary>
    /// Gets the parsed index values
    /// </summary>
    public List<Integer> getIndexes()
    {
        return indexes;
    }

    /// <summary>
    /// Gets the parsed step values
    /// </summary>
    public List<Integer> getSteps()
    {
        return steps;
    }

    /// <summary>
    /// Gets the parsed boolean flags
    /// </summary>
    public List<Boolean> getFlags()
    {
        return flags;
    }

    /// <summary>
    /// Creates a new axis filter from a conditional branch definition
    /// </summary>
    /// <param name="branch">The conditional branch containing filter definitions</param>
    public SmartArtAxisFilters(IfBranch branch)
    {
        // Each list is parsed from its own text. Levels, indexes and steps share one parser, so
        // all three take integers only.
        this.ranks = parseRanks(branch.getRanksText());
        this.axes = parseAxes(branch.getAxesText());
        this.levels = parseIndexes(branch.getLevelsText());
        this.indexes = parseIndexes(branch.getIndexesText());
        this.steps = parseIndexes(branch.getStepsText());
        this.flags = parseFlags(branch.getFlagsText());
    }

    /// <summary>
    /// Creates a new axis filter from variable definitions
    /// </summary>
    /// <param name="variables">The layout variables containing filter definitions</param>
    public SmartArtAxisFilters(PresLayoutVars variables)
    {
        // The mapping differs from the other constructors: count feeds levels, start feeds
        // indexes, and the hide-last-transition text feeds flags.
        this.ranks = parseRanks(variables.getPtType());
        this.axes = parseAxes(variables.getAxis());
        this.levels = parseIndexes(variables.getCnt());
        this.indexes = parseIndexes(variables.getSt());
        this.steps = parseIndexes(variables.getStep());
        this.flags = parseFlags(variables.getHideLastTrans());
    }

    /// <summary>
    /// Creates a new axis filter from a layout definition
    /// </summary>
    /// <param name="definition">The layout definition containing filter definitions</param>
    public SmartArtAxisFilters(PresLayoutDefinition definition)
    {
        // This uses the same six-list layout as the branch constructor, here read from the
        // definition.
        this.ranks = parseRanks(definition.getRanksText());
        this.axes = parseAxes(definition.getAxesText());
        this.levels = parseIndexes(definition.getLevelsText());
        this.indexes = parseIndexes(definition.getIndexesText());
        this.steps = parseIndexes(definition.getStepsText());
        this.flags = parseFlags(definition.getFlagsText());
    }

    /// <summary>
    /// Storage for axis names used in the diagram system
    /// </summary>
    private static final IndexedStringTable axisNameTable = new IndexedStringTable( new String[] {"none", "ancst", "ancstOrSelf", "ch", "des", "desOrSelf", "follow", "followSib", "par", "preced", "precedSib", "root", "self" });

    /// <summary>
    /// Converts a space-separated string of axis names into their index values
    /// </summary>
    /// <param name="axisText">The space-separated axis names</param>
    /// <returns>A list of axis index values</returns>
    private static List<Integer> parseAxes(String axisText)
    {
        List<Integer> result = new List<Integer>();
        result.clear();
        for (String word : StringHelper.splitTokens(axisText, ' '))
        {
            if ( word .length() != 0)
            {
                // The stored value is the name's position in axisNameTable: "none" is 0, "ch" is 3
                // and "self" is 12.
                result.addItem(axisNameTable.indexOf( word ));
            }
        }

        return result;
    }

    /// <summary>
    /// Converts a space-separated string of point type names into their values
    /// </summary>
    /// <param name="rankText">The space-separated point type names</param>
    /// <returns>A list of point type values</returns>
    private static List<Integer> parseRanks(String rankText)
    {
        List<Integer> result = new List<Integer>();
        for (String word : StringHelper.splitWords(rankText, ' '))
        {
            // Empty tokens are skipped, so repeated spaces add no entries. The other parsers do
            // the same.
            if ( word .length() != 0)
            {
                result.addItem(PtTypeConverter.parse(word));
            }
        }

        return result;
    }

    /// <summary>
    /// Converts a space-separated string of numeric values into integers
    /// </summary>
    /// <param name="valueText">The space-separated numeric values</param>
    /// <returns>A list of integer values</returns>
    private static List<Integer> parseIndexes(String valueText)
    {
        List<Integer> result = new List<Integer>();
        for (String word : StringHelper.splitWords(valueText, ' '))
        {
            if ( word .length() != 0)
            {
                // A text such as "2 4" yields [2, 4].
                result.addItem(IntConverter.parseInt(word));
            }
        }

        return result;
    }

    /// <summary>
    /// Converts a space-separated string of boolean values into boolean flags, defaults to true for unrecognized values
    /// </summary>
    /// <param name="flagText">The space-separated boolean values</param>
    /// <returns>A list of boolean flags</returns>
    private static List<Boolean> parseFlags(String flagText)
    {
        List<Boolean> result = new List<Boolean>();
        for (String word : StringHelper.splitWords(flagText, ' '))
        {
            if ( word .length() != 0)
            {
                // Only the four exact spellings below become false. Anything else becomes true,
                // including "FALSE", "no" or "F". For example, "0 1 False yes" gives [false, true,
                // false, true].
                boolean isTrue = true;
                if ("false".equals(word) ||
                    "0".equals(word) ||
                    "False".equals(word) ||
                    "f".equals(word))
                {
                    isTrue = false;
                }

                result.addItem(isTrue);
            }
        }

        return result;
    }
}
