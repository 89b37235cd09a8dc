package com.aspose.email;

/**
 * Splits text at any of the delimiter characters, one token at a time; empty tokens are skipped.
 */
final class DelimitedTokenizer {
    private final String text;
    private final String delimiters;
    private int position;

    DelimitedTokenizer(String text, String delimiters) {
        this.text = text == null ? "" : text;
        this.delimiters = delimiters;
    }

    boolean hasMoreTokens() {
        skipDelimiters();
        return position < text.length();
    }

    /**
     * The next token; throws when there is none.
     */
    String nextToken() {
        skipDelimiters();
        if (position >= text.length()) {
            throw new java.util.NoSuchElementException();
        }
        int start = position;
        while (position < text.length() && delimiters.indexOf(text.charAt(position)) < 0) {
            position++;
        }
        return text.substring(start, position);
    }

    private void skipDelimiters() {
        while (position < text.length() && delimiters.indexOf(text.charAt(position)) >= 0) {
            position++;
        }
    }
}
