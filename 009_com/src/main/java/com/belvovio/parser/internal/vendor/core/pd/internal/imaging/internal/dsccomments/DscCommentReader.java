/*
 * Reads PostScript text line by line and cuts it into pieces that end at named DSC comments.
 * readComment collects lines until one matches a comment and consumes that line. readBetween drops
 * the text up to one comment and returns the text up to the next. hasComment tests whether any
 * line matches. readComment and readBetween share one line cursor, so each call starts where the
 * previous one stopped.
 */
package com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.dsccomments;

import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.io.LineReader;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.utils.Enumerables;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.functional.Delegates;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.common.Callback;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.text.StringAccumulator;

public class DscCommentReader {
    /**
     * This line cursor is shared by every read, so the order of calls decides which text each call
     * gets.
     */
    private final LineReader lines;

    public DscCommentReader(String postScript) {
        if (Strings.isNullOrEmpty(postScript)) {
            throw new ArgumentException2("postScript");
        }

        this.lines = new LineReader(postScript);
    }

    /**
     * Reads the lines up to the specified comment.
     *
     * @param comment The comment.
     */
    public final String readComment(String comment) {
        if (Strings.isNullOrEmpty(comment)) {
            throw new ArgumentException2("comment");
        }

        final StringAccumulator builder = new StringAccumulator();
        // Example: with lines "a", "b", "%%EndComments", "c", calling readComment("EndComments")
        // returns "a" and "b" joined by the accumulator's line break. The next read then starts at
        // "c".
        readUntil(comment, new Callback() {
            public void accept(String line) {
                builder.appendLine(line);
            }

            @Override
            public void invoke(Object value) {
                accept((String) value);
            }
        });
        // Trimming strips leading and trailing whitespace, so a section holding only blank lines
        // comes back empty.
        return Strings.trim(builder.toString());
    }

    /**
     * Reads the comments between the given ones.
     *
     * @param comment1 The comment 1.
     * @param comment2 The comment 2.
     */
    public final String readBetween(String comment1, String comment2) {
        if (Strings.isNullOrEmpty(comment1)) {
            throw new ArgumentException2("first");
        }

        if (Strings.isNullOrEmpty(comment2)) {
            throw new ArgumentException2("second");
        }

        // The text before the first comment is thrown away, and the first comment's own line is
        // consumed as well.
        readComment(comment1);
        return readComment(comment2);
    }

    /**
     * Checks if there's a comment with the specified name.
     *
     * @param comment The comment.
     */
    public final boolean hasComment(final String comment) {
        if (Strings.isNullOrEmpty(comment)) {
            throw new ArgumentException2("comment");
        }

        // Uses the same matchesComment test that readUntil stops on. The comment name is placed
        // into a regular expression after "%%" and optional whitespace.
        return Enumerables.any(lines.getLines(), new Delegates.Func() {
            public Boolean test(String line) {
                return DscComments.matchesComment(line, comment);
            }

            @Override
            public Object invoke(Object value) {
                return test((String) value);
            }
        });
    }

    /**
     * Discards one line without testing it; parse uses this to drop the first line.
     */
    public final void skipLine() {
        lines.readLine();
    }

    /**
     * If no line matches, every remaining line goes to the action and the cursor ends at the end
     * of input.
     */
    private void readUntil(String comment, Callback<String> action) {
        while (lines.hasNextLine()) {
            String line = lines.readLine();
            // The test runs before the action, so the closing comment line is consumed but never
            // appears in the collected text.
            if (DscComments.matchesComment(line, comment)) {
                break;
            }

            action.invoke(line);
        }
    }
}
