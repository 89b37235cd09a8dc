package com.aspose.email;

/**
 * Factory class for various writers, that build repeated items.
 */
class RepeatWriterFactory {
    /**
     * Initializes new instance of the appropriate RepeatWriter for specified method.
     *
     * @param method The writer method.
     * @return The created writer.
     */
    public static RepeatWriter create(int method) {
        switch (method) {
            case 2:
                return new CyclingRepeatWriter();
            case 1:
                return new TagWriter();
            default:
                return new AffixedStringBuilder();
        }
    }
}
