/*
 * Answers whether Unicode characters can be mapped into a selected code page, using range tables
 * from getCodePageMaps and a bit table from getMappingBits. selectCodePage must run first: it
 * stores the matching range array and copies its middle range into currentRange. isMappable tests
 * a character against currentRange. On a miss it scans the neighbouring ranges from rangeIndex and
 * caches the one it lands on, so runs of nearby characters avoid repeated searches.
 */
package com.aspose.email;

class CodePageDecoder extends CodePageMapData {
    /**
     * Identifier of the last requested code page; it starts at 0.
     */
    private int codePage;
    private CodePageRange[] ranges;
    /**
     * Copy of ranges[rangeIndex], refreshed through CloneTo whenever rangeIndex moves.
     */
    private CodePageRange currentRange = new CodePageRange();
    private int rangeIndex;

    /** <summary> Select the code page to use for mapping Unicode 16-bit characters
     * into them. </summary> <param name="codePage">The {@code CP_*} code page
     * identifier.</param> <returns>{@code true} if succeeded; {@code false} if
     * the code page is not recognized.</returns> */

    public final boolean selectCodePage(int codePage) {
        // Selecting the same page again keeps the current ranges and the cached position.
        if (codePage == this.codePage) {
            return true;
        }

        this.codePage = codePage;

        ranges = null;

        // For 0x4b0 ranges stays null, so isMappable then reports every character as not mappable.
        if (codePage == 0x4b0) {
            return true;
        }

        // The maps are searched from the last one backwards, so the later entry wins if two maps
        // share an identifier.
        for (int i = getCodePageMaps().length - 1; i >= 0; i--) {
            if ((int) (getCodePageMaps()[i].cpid & 0xffff) == codePage) {
                ranges = getCodePageMaps()[i].ranges;

                // Starting in the middle limits the first scan in isMappable to about half of the
                // ranges in either direction.
                rangeIndex = ranges.length / 2;

                ranges[rangeIndex].CloneTo(currentRange);

                return true;
            }
        }
        return false;
    }

    /** <summary> Returns {@code true} if the character is mappable using the
     * selected code page. </summary> */

    public final boolean isMappable(char ch) {
        if (ranges == null) {
            return false;
        }

        boolean result = true;

        int i;

        if (ch <= (int) (currentRange.last & 0xffff)) {
            if (ch >= (int) (currentRange.first & 0xffff)) {
                if ((int) (currentRange.offset & 0xffff) != 0xffff) {
                    // The mapping bits for this range start at offset. For offset 100, first 0x80
                    // and ch 0x85, the byte at index 105 is tested, and the character is mappable
                    // when none of the mask bits are set in it.
                    result = ((((int) getMappingBits()
                        [((int) (currentRange.offset & 0xffff)) + (ch
                            - ((int) (currentRange.first & 0xffff)))]
                        & 0xff)
                        & ((int) (currentRange.mask & 0xff))) == 0);
                } else {
                    result = false;
                }

                return result;
            }

            i = rangeIndex;

            // Scans downward and relies on the ranges being in ascending order. Ranges are skipped
            // until one has first <= ch, and a break means ch falls in a gap between ranges, which
            // counts as mappable.
            while (--i >= 0) {
                if (ch < (int) (ranges[i].first & 0xffff)) {
                    continue;
                } else if (ch > (int) (ranges[i].last & 0xffff)) {
                    break;
                } else if (ch == (int) (ranges[i].first & 0xffff)) {
                    // A character equal to a range's first value is treated as not mappable; the
                    // upward scan does the same.
                    return false;
                } else {
                    rangeIndex = i;

                    ranges[i].CloneTo(currentRange);

                    if ((int) (currentRange.offset & 0xffff) != 0xffff) {
                        result = ((((int) getMappingBits()
                            [((int) (currentRange.offset & 0xffff)) + (ch
                                - ((int) (currentRange.first & 0xffff)))]
                            & 0xff)
                            & ((int) (currentRange.mask & 0xff))) == 0);
                    } else {
                        result = false;
                    }

                    return result;
                }
            }

            return true;
        } else
        {
            i = rangeIndex;

            while (++i < ranges.length) {
                if (ch <= (int) (ranges[i].last & 0xffff)) {
                    if (ch < (int) (ranges[i].first & 0xffff)) {
                        break;
                    } else if (ch == (int) (ranges[i].first & 0xffff)) {
                        return false;
                    } else {
                        rangeIndex = i;

                        ranges[i].CloneTo(currentRange);

                        if ((int) (currentRange.offset & 0xffff) != 0xffff) {
                            result = ((((int) getMappingBits()[((int) (currentRange.offset
                                & 0xffff))
                                + (ch
                                - ((int) (currentRange.first & 0xffff)))]
                                & 0xff)
                                & ((int) (currentRange.mask & 0xff))) == 0);
                        } else {
                            result = false;
                        }

                        return result;
                    }
                }
            }
            return true;
        }
    }

}
