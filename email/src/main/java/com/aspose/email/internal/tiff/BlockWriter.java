/*
 * Turns runs reported by addCount into color values in output, writing only the part inside a
 * region: levels from its top, and counts between its left and right. Each level holds maxDepth
 * counts, and restart moves to the next level. runs, colors, changes and colorIndex come from
 * FaxRunState. fillFrom must supply output before addCount, advanceTo or hasRoom run, and
 * advanceTo fills whole pending levels with one value.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.Region;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.Array;

class BlockWriter extends FaxRunState
{
    private final int baseLevel;
    private final int lowerBound;
    private final int upperBound;
    private final int maxDepth;
    private int currentLevel;
    private int currentCount;
    private int targetLevel;
    private int[] output;
    private Region pendingState = new Region();
    private int outputPos;
    private int fillValue = 0;

    public BlockWriter(Region source, int maxDepth, int level, boolean flag)
    {
        super(maxDepth, flag);
        this.maxDepth = maxDepth;
        baseLevel = source.getTop();
        lowerBound = source.getLeft();
        upperBound = source.getRight();
        currentLevel = level;
        fillValue = colors[0];
    }

    public boolean isAtStart()
    {
        return currentCount == 0;
    }

    public boolean isFull()
    {
        return currentCount >= maxDepth;
    }

    public boolean hasRoom()
    {
        return outputPos < Array.boxing(output).getLength();
    }

    public int getLevel()
    {
        return currentLevel;
    }

    /**
     * Resets the write position and fills any levels pending from advanceTo. If the current level
     * is the region's top and already past its left edge, it replays the recorded runs so that
     * output starts at that edge.
     */
    public void fillFrom(int[] output, Region state)
    {
        this.output = output;
        state.copyTo(pendingState);
        outputPos = 0;
        fillToTarget();
        if ( currentLevel != state.getTop() || currentCount <= state.getLeft() )
        {
            return;
        }
        int edge = state.getLeft();
        int phase = 0;
        int prevEnd = 0;
        int remaining = Array.boxing(this.output).getLength() - outputPos;
        int consumed = 0;
        for ( int idx = 0; idx < Array.boxing(this.runs).getLength(); idx++ )
        {
            int run = this.runs[idx];
            int end = prevEnd + run;
            // Runs alternate colors[0] and colors[1]. With runs 3 and 4, left 2 and right 6, the
            // first run writes one value of colors[0], and the second writes three of colors[1]
            // before reaching the right edge.
            if ( run > 0 && end > edge )
            {
                int count = MathUtil.min(MathUtil.min(end, state.getRight()) - edge, remaining);
                int color = colors[phase];
                for ( int k = 0; k < count; k++ )
                {
                    this.output[outputPos++] = color;
                }
                remaining -= count;
                if ( remaining <= 0 || end >= state.getRight() )
                {
                    return;
                }
                edge = end;
            }
            if ( ++phase == 2 )
            {
                phase = 0;
            }
            prevEnd = end;
            consumed += run;
            if ( consumed == currentCount )
            {
                return;
            }
        }
    }

    public void restart()
    {
        currentLevel++;
        currentCount = 0;
        colorIndex = 0;
        runs = new int[Array.boxing(runs).getLength()];
        changes = 0;
    }

    public void advanceTo(int target, int value)
    {
        // The current run is stretched to the end of the level before jumping ahead.
        runs[changes] += maxDepth - currentCount;
        fillValue = value;
        targetLevel = target;
        fillToTarget();
    }

    public void addCount(int count)
    {
        runs[changes] += MathUtil.min(count, maxDepth - currentCount);
        if ( count > 0 )
        {
            if ( currentLevel >= baseLevel )
            {
                // Only the overlap with the region is written: at current count 5, a count of 10
                // with bounds 8 and 12 gives min(15, 12) - max(5, 8) = 4 values, and a negative
                // span writes nothing.
                int span = MathUtil.min(count + currentCount, upperBound) - MathUtil.max(currentCount, lowerBound);
                int fill = MathUtil.min(Array.boxing(output).getLength() - outputPos, span);
                if ( fill > 0 )
                {
                    int color = colors[colorIndex];
                    int end = outputPos + fill;
                    while ( outputPos < end )
                    {
                        output[outputPos] = color;
                        outputPos++;
                    }
                }
            }
            currentCount += count;
        }
    }

    private void fillToTarget()
    {
        if ( currentLevel < targetLevel )
        {
            int depth = pendingState.getTop();
            // Fills toward the start of targetLevel, measured from the pending state's top with
            // upperBound minus lowerBound values per level, so that width must be positive.
            int n = MathUtil.min((targetLevel - depth) * (upperBound - lowerBound) - outputPos, Array.boxing(output).getLength() - outputPos);
            for ( int i = 0; i < n; i++ )
            {
                output[outputPos++] = fillValue;
            }
            currentLevel = outputPos / (upperBound - lowerBound) + depth;
            currentCount = outputPos % (upperBound - lowerBound) + pendingState.getLeft();
            // Landing at count 0 on the target level counts as the end of the previous level: with
            // width 4, top 10, target 12 and left 0, the 8 filled values give level 11 at
            // maxDepth.
            if ( currentCount == 0 && targetLevel == currentLevel )
            {
                currentLevel--;
                currentCount = maxDepth;
                fillValue = colors[0];
            }
        }
    }
}
