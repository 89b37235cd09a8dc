/*
 * Describes one era: its id, the offset added to era years to get absolute years, the allowed
 * era-year range, and its start date converted to ticks.
 */
package com.belvovio.parser.internal.core.common.impl.runtime.globalization;

public final class Era {

    public int   eraId;
    public int   yearOffset;
    public int   minYear;
    public int   maxYear;
    public long  startTicks;

    Era(int eraId, int year, int month, int day, int yearOffset, int minEraYear, int maxEraYear) {
        this.eraId = eraId;
        this.yearOffset = yearOffset;
        this.minYear = minEraYear;
        this.maxYear = maxEraYear;
        startTicks = new com.belvovio.parser.internal.c.a.i.t.util2.DateConverter(year, month, day).getTicks();
    }
}
