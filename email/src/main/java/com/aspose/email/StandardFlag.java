package com.aspose.email;

/**
 * Predefined {@link PropertyFlag} registered in the shared flag list.
 */
class StandardFlag extends PropertyFlag {
    /**
     * Returns the string representation of a given {@link StandardFlag}.
     */
    public static String getName(StandardFlag value) {
        return value.getLabel();
    }

    public static final StandardFlag STANDARD = new StandardFlag(0x10000000, zbny.a(new byte[]{}));

    private StandardFlag(long flag, String label) {
        super(flag, label);
    }

    static {
        allFlags.addItem(StandardFlag.STANDARD);
    }
}
