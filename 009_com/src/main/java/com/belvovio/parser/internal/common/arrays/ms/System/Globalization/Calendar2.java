package com.belvovio.parser.internal.common.arrays.ms.System.Globalization;

import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.internal.common.arrays.ms.System.DateTime;
import com.belvovio.parser.internal.common.arrays.ms.System.DeepCloneable;

/**
 * Represents time in divisions, such as weeks, months, and years.
 *
 */
public abstract class Calendar2 implements DeepCloneable, Cloneable {
    /**
     * Set through setReadOnly; while true, ensureWritable makes every guarded setter throw
     * InvalidOperationException.
     */
    private boolean readOnly;

    public static int sharedCounter = 0;
    /**
     * Starts at -1 until setIndex assigns a value.
     */
    int index = -1;

    protected Calendar2() {
    }

    /**
     * When overridden in a derived class, gets an array of integer values.
     *
     * @return An array of integer values.
     */
    public abstract int[] getMonthLengths();

    //region Public Properties

    /**
     * Gets the earliest date and time that can be represented by this calendar
     * type.
     *
     * @return The earliest date and time that can be represented by this calendar
     * type.
     */
    public DateTime getMinDate() {
        return DateTime.minValue.copy();
    }

    /**
     * Gets the latest date and time that can be represented by this calendar type.
     *
     * @return The latest date and time that can be represented by this calendar type.
     */
    public DateTime getMaxDate() {
        return DateTime.maxValue.copy();
    }

    /**
     * Gets the index value.
     *
     * @return The index value.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets the index value; fails when this instance is read-only.
     *
     * @param index The new index value.
     */
    public void setIndex(int index) {
        // The read-only check runs before the assignment, so a read-only calendar keeps its old
        // index when this throws.
        ensureWritable();
        this.index = index;
    }

    //endregion Public Properties

    //region Public Methods

    /**
     * When overridden in a derived class, returns the month component of the
     * specified DateTime.
     *
     * @param time A DateTime value to read.
     * @return The month component of the specified DateTime.
     */
    public abstract int getMonthOf(DateTime time);

    /**
     * When overridden in a derived class, returns the day component of the
     * specified DateTime.
     *
     * @param time A DateTime value to read.
     * @return The day component of the specified DateTime.
     */
    public abstract int getDayOf(DateTime time);

    /**
     * When overridden in a derived class, returns the year component of the
     * specified DateTime.
     *
     * @param time A DateTime value to read.
     * @return The year component of the specified DateTime.
     */
    public abstract int getYearOf(DateTime time);

    /**
     * When overridden in a derived class, returns the hour component of the
     * specified DateTime.
     *
     * @param time A DateTime value.
     * @return The hour component of the specified time.
     */
    public abstract int getHourOf(DateTime time);

    /**
     * When overridden in a derived class, returns the minute component of the
     * specified DateTime.
     *
     * @param time A DateTime value.
     * @return The minute component of the specified time.
     */
    public abstract int getMinuteOf(DateTime time);

    //endregion Public Methods

    /**
     * Creates a deep copy of the current Object that is not read-only.
     *
     * @return A writable copy of the current Object.
     */
    @Override
    public Object clone() {
        // The copy comes from deepClone rather than super.clone, and its read-only flag is then
        // cleared, so the returned calendar always accepts setIndex even when this one is
        // read-only.
        Calendar2 clone = (Calendar2) this.deepClone();
        clone.setReadOnly(false);
        return clone;
    }

    //region Internal Methods

    /**
     * Sets this instance to be readonly.
     *
     * @param value true to set to readonly; otherwise, false.
     */
    void setReadOnly(boolean value) {
        // No guard here; package code can lift read-only again, as clone does on its copy.
        this.readOnly = value;
    }

    /**
     * Ensures that this is not a readonly object.
     */
    void ensureWritable() {
        // Shared guard for mutators; throws InvalidOperationException instead of changing state.
        if (readOnly)
            throw new InvalidOperationException("InvalidOperation_ReadOnly");
    }
    //endregion Internal Methods
}
