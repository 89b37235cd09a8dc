package com.belvovio.parser.internal.pdf.annotations;

/// <summary>
/// Holds a level, a step and a reverse flag.
/// </summary>
public final class StepOptions {
    /**
     * These values are immutable. The constructors do no range checks, so zero or negative values
     * are stored as given.
     */
    private final int level;
    private final int step;
    private final boolean reverse;

    /// <summary>
    /// Initializes a new instance of the <see cref="StepOptions"/> class with a step of 1, not reversed.
    /// </summary>
    /// <param name="level">The level.</param>
    public StepOptions(int level) {
        // This is the same as a step of 1 with no reversal.
        this(level, 1, false);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StepOptions"/> class.
    /// </summary>
    /// <param name="level">The level.</param>
    /// <param name="step">The step.</param>
    /// <param name="reverse">The reverse flag.</param>
    public StepOptions(int level, int step, boolean reverse) {
        this.level = level;
        this.step = step;
        this.reverse = reverse;
    }

    /// <summary>
    /// Gets the level.
    /// </summary>
    public int getLevel() {
        return level;
    }

    /// <summary>
    /// Gets the step.
    /// </summary>
    public int getStep() {
        return step;
    }

    /// <summary>
    /// Gets the reverse flag.
    /// </summary>
    public boolean isReverse() {
        return reverse;
    }
}
