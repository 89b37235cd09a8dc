package com.aspose.email.internal.io;

/**
 * Reads text character by character or line by line; the base of the readers its callers hand around
 * (StreamReader reads a stream). Made with a string, it reads that string: a line ends at "\r", "\n" or
 * "\r\n", which are not part of the line given back; at the end readLine gives null and read gives -1.
 */
public class TextReader {
    private String text;
    private int pos;

    /** For readers that read from elsewhere and override the reads. */
    protected TextReader() {
        this.text = "";
    }

    public TextReader(String text) {
        if (text == null) {
            throw new IllegalArgumentException("s");
        }
        this.text = text;
    }

    private String text() {
        if (text == null) {
            throw new IllegalStateException("Cannot read from a closed TextReader.");
        }
        return text;
    }

    /** The next character, or -1 at the end. */
    public int read() {
        String s = text();
        return pos < s.length() ? s.charAt(pos++) : -1;
    }

    /** The next line without its line end, or null at the end. */
    public String readLine() {
        String s = text();
        if (pos >= s.length()) {
            return null;
        }
        int start = pos;
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (c == '\r' || c == '\n') {
                String line = s.substring(start, pos);
                pos++;
                if (c == '\r' && pos < s.length() && s.charAt(pos) == '\n') {
                    pos++;
                }
                return line;
            }
            pos++;
        }
        return s.substring(start);
    }

    public void close() {
        text = null;
    }

    public void dispose() {
        close();
    }
}
