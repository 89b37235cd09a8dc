/*
 * Holds per-level deflate tuning values in a fixed ten-entry table, indexed by compression level
 * from 0 through 9.
 */
package com.aspose.email.internal.zlibcore;

/**
 * Deflate configuration.
 */
public class DeflateConfig {
    public int goodLength;
    public int maxLazy;
    public int niceLength;
    public int maxChain;
    public int compressionFunction;


    /**
     * Columns follow the constructor's parameter order. Row 0 uses function 0, rows 1 to 3 use
     * function 1 and rows 4 to 9 use function 2, and the chain and nice lengths grow toward level
     * 9.
     */
    private static final DeflateConfig[] configTable = {
            // good lazy nice chain function
            new DeflateConfig(0, 0, 0, 0, 0),
            new DeflateConfig(4, 4, 8, 4, 1),
            new DeflateConfig(4, 5, 16, 8, 1),
            new DeflateConfig(4, 6, 32, 32, 1),

            new DeflateConfig(4, 4, 16, 16, 2),
            new DeflateConfig(8, 16, 32, 32, 2),
            new DeflateConfig(8, 16, 128, 128, 2),
            new DeflateConfig(8, 32, 128, 256, 2),
            new DeflateConfig(32, 128, 258, 1024, 2),
            new DeflateConfig(32, 258, 258, 4096, 2)
    };

    private DeflateConfig(int goodLength, int maxLazy, int niceLength, int maxChain, int compressionFunction) {
        this.goodLength = goodLength;
        this.maxLazy = maxLazy;
        this.niceLength = niceLength;
        this.maxChain = maxChain;
        this.compressionFunction = compressionFunction;
    }

    /**
     * Returns deflate configuration for the specified compression level.
     * @param level Compression level.
     * @return Deflate configuration instance.
     */
    public static DeflateConfig forLevel(int level) {
        // A level outside 0 to 9 makes the array access throw ArrayIndexOutOfBoundsException. Each
        // call for a given level returns the same shared instance.
        return configTable[level];
    }
}
