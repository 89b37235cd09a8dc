/*
 * Fixed geometry limits, given as overridable methods returning constants, for a barcode reader.
 * They cover guard module counts, bar and space width ranges and steps, quiet zone bounds, height
 * bounds and width ratios. Subclasses change a limit by overriding the matching method.
 */
package com.belvovio.parser.internal.barcode.detection;

/// <summary>
/// Basic image and barcode structure metrics.
/// </summary>
abstract class ByteSequenceOps extends ByteSequence
{
    /**
     * The start and end guards both report 4 modules.
     */
    public int getStartGuardModules()
    {
        return 4;
    }

    public int getEndGuardModules()
    {
        return 4;
    }

    public float getMinBarWidth()
    {
        return 0.6f;
    }

    public float getMaxBarWidth()
    {
        return 3.7f;
    }

    public float getBarWidthStep()
    {
        return 0.6f;
    }

    public float getSpaceWidthMin()
    {
        return 2.0f;
    }

    public float getSpaceWidthStep()
    {
        return 0.25f;
    }

    public float getSpaceWidthMax()
    {
        return 1.2f;
    }

    // Quiet zone tolerances.
    public float getQuietZoneMin()
    {
        return 0.25f;
    }

    public float getQuietZoneMax()
    {
        return 1.2f;
    }

    public float getHeightMax()
    {
        return 4.0f;
    }

    public float getHeightMin()
    {
        return 1.8f;
    }

    public float getWidthRatio()
    {
        return 2.5f;
    }

    // +/- 35%
    public float getToleranceRatio()
    {
        return 0.35f;
    }

        public float getMaxWidthRatio()
    {
        return 6.1f;
    }
}
