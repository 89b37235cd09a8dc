package com.aspose.email;

class ImapTokenPart {

    private final int code;
    private final byte category;
    private String text;

    public ImapTokenPart(String text, int code, byte category) {
        this.code = code;
        this.category = category;
        this.text = text;
    }

    /**
     * Combines the category and the code into a single key.
     */
    public final int getKey() {
        return (category & 0xff) << 8 | (short) code;
    }

    public final String getText() {
        return text;
    }
}
