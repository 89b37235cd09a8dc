package com.aspose.email;

/**
 * Chooses the fill pattern for a style code.
 */
class PatternFactory {
    /**
     * Creates the fill pattern for the given style; any style other than 1 or 2
     * gets the default pattern.
     *
     * @param style The style code.
     * @return The chosen pattern.
     */
    public static FillPattern create(int style) {
        switch (style) {
            case 1: {
                return new FirstPattern();
            }

            case 2: {
                return new SecondPattern();
            }

            default: {
                return new DefaultPattern();
            }
        }
    }
}
