package com.aspose.ms.compression.deflate;

/**
 * Per-level search tuning. function selects the routine: 0 store, 1 fast, 2 lazy.
 */
class DeflateConfig {
    private static final DeflateConfig CONFIG_TABLE_[] = {
        /* good lazy nice chain */
        new DeflateConfig(0, 0, 0, 0, 0), /* store only */
        new DeflateConfig(4, 4, 8, 4, 1), /* maximum speed, no lazy matches */
        new DeflateConfig(4, 5, 16, 8, 1), new DeflateConfig(4, 6, 32, 32, 1),

        new DeflateConfig(4, 4, 16, 16, 2), /*
                                             * lazy matches
                                             */
        new DeflateConfig(8, 16, 32, 32, 2), new DeflateConfig(8, 16, 128, 128, 2), new DeflateConfig(8, 32, 128, 256, 2),
        new DeflateConfig(32, 128, 258, 1024, 2), new DeflateConfig(32, 258, 258, 4096, 2) /* maximum compression */
    };

    int goodLength;
    int maxLazy;
    int niceLength;
    int maxChain;
    int function;

    /**
     *
     * @param goodlength
     * reduce lazy search above this match length.
     * @param maxlazy
     * do not perform lazy search above this match length.
     * @param nicelength
     * quit search above this match length.
     */
    private DeflateConfig(int goodlength, int maxlazy, int nicelength, int maxchain, int function) {
        this.goodLength = goodlength;
        this.maxLazy = maxlazy;
        this.niceLength = nicelength;
        this.maxChain = maxchain;
        this.function = function;
    }

    /**
     * level indexes the table directly and must be 0 to 9. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static DeflateConfig getConfig(int level) {
        return CONFIG_TABLE_[level];
    }
}
