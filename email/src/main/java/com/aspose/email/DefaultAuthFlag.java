/*
 * Defines one flag constant and adds it to the shared allFlags registry when the class loads.
 */
package com.aspose.email;

class DefaultAuthFlag extends FileAttributeFlag {

    /**
     * 1 << 28 is 268435456, the capability parser's starting mask.
     */
    public static final DefaultAuthFlag DEFAULT_FLAG = new DefaultAuthFlag(1 << 28, StringDecoder.decode(new byte[] { } ));

    static {
        allFlags.addItem(DEFAULT_FLAG);
    }

    public static String labelOf(DefaultAuthFlag flag) {
        return flag.getLabel();
    }

    private DefaultAuthFlag(long bits, String label) {
        super(bits, label);
    }
}
