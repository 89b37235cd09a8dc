package com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.dsccomments;

import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing.TextUtils;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.utils.Enumerables;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.functional.Delegates;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.regex.Regex;

/// <summary>
/// The DSC comment helper class.
/// </summary>
public final class DscComments {
    /// <summary>
    /// Checks if the specified string contains the specified comment.
    /// </summary>
    /// <param name="line">The line.</param>
    /// <param name="comment">The comment.</param>
    /// <returns><c>true</c> if string contains the specified comment; otherwise, <c>false</c>.</returns>
    /// <exception cref="System.ArgumentNullException">line</exception>
    /// <exception cref="System.ArgumentException">comment</exception>
    public static boolean matchesComment(String line, String comment) {
        if (line == null) {
            throw new ArgumentNullException2("line");
        }

        if (Strings.isNullOrEmpty(comment)) {
            throw new ArgumentException2("comment");
        }

        // Optional whitespace is allowed between "%%" and the name; the line must be non-null and
        // the name non-empty.
        return Regex.isMatch(line, Strings.concat("%%\\s*", comment));
    }

    /// <summary>
    /// Sets values of the name-value pairs, represented by the comments, that meet these requirements:<br/>
    ///  - comment starts with "%%"<br/>
    ///  - comment name matches the specified name.<br/>
    /// </summary>
    /// <param name="comments">The comments string.</param>
    /// <param name="nameValuePairs">The name-value pairs.</param>
    /// <returns>The updated comments string.</returns>
    /// <exception cref="System.ArgumentException">
    /// comments
    /// or
    /// Name value pairs are not specified
    /// or
    /// The length of the name value pairs array is invalid
    /// </exception>
    /// <exception cref="System.ArgumentNullException">nameValuePairs</exception>
    public static String setNameValuePairs(String comments, String... nameValuePairs) {
        if (Strings.isNullOrEmpty(comments)) {
            throw new ArgumentException2("comments");
        }

        if (nameValuePairs == null) {
            throw new ArgumentNullException2("nameValuePairs");
        }

        // Pairs are flattened as name, value, name, value; at least one pair and an even length
        // are required, e.g. four entries give two pairs.
        if (nameValuePairs.length == 0) {
            throw new ArgumentException2("Name value pairs are not specified", "nameValuePairs");
        }

        if (nameValuePairs.length % 2 != 0) {
            throw new ArgumentException2("The length of the name value pairs array is invalid", "nameValuePairs");
        }

        String[] lines = TextUtils.splitLines(comments);
        int count = nameValuePairs.length / 2;
        for (int i = 0; i < lines.length; i++) {
            for (int j = 0; j < count; j++) {
                String key = nameValuePairs[j * 2];
                String value = nameValuePairs[j * 2 + 1];
                // A line takes the first pair whose name it matches and keeps the remaining pairs
                // for other lines; names not present in the comments are never added.
                if (matchesComment(lines[i], key)) {
                    // The rewritten line is normalised to "%%Name: value", dropping any whitespace
                    // that stood before the name.
                    lines[i] = Strings.format("%%{0}: {1}", key, value);
                    break;
                }
            }
        }

        // Lines are rejoined with CRLF whatever endings the input used.
        return Strings.join("\r\n", lines);
    }

    /// <summary>
    /// Checks if the comments has the specified comment.
    /// </summary>
    /// <param name="comments">The comments string.</param>
    /// <param name="comment">The comment.</param>
    /// <returns><c>true</c> if the specified comment exists; otherwise, <c>false</c>.</returns>
    /// <exception cref="System.ArgumentException">
    /// comments
    /// or
    /// comment
    /// </exception>
    public static boolean hasComment(String comments, String comment) {
        // Both arguments must be non-empty, so callers holding possibly empty text check first, as
        // hasViewingOrientation does.
        if (Strings.isNullOrEmpty(comments)) {
            throw new ArgumentException2("comments");
        }

        if (Strings.isNullOrEmpty(comment)) {
            throw new ArgumentException2("comment");
        }

        // The found line is discarded; only presence matters here.
        return findComment(comments, comment, new String[]{null});
    }

    /// <summary>
    /// Finds the specified comment in the comments string.
    /// </summary>
    /// <param name="comments">The comments string.</param>
    /// <param name="comment">The comment.</param>
    /// <param name="found">The found comment string.</param>
    /// <returns><c>true</c> if the specified comment is found; otherwise, <c>false</c>.</returns>
    /// <exception cref="System.ArgumentException">
    /// comments
    /// or
    /// comment
    /// </exception>
    public static boolean findComment(final String comments, final String comment, String[] found) {
        if (Strings.isNullOrEmpty(comments)) {
            throw new ArgumentException2("comments");
        }

        if (Strings.isNullOrEmpty(comment)) {
            throw new ArgumentException2("comment");
        }

        final String[] lines = TextUtils.splitLines(comments);

        // found is a one-element array used as an out parameter for the matching line.
        return Enumerables.tryFind(String.class, lines, new Delegates.Func() {
            public Boolean test(String line) {
                return matchesComment(line, comment);
            }

            // Bridges the untyped Delegates.Func call to the typed test method.
            @Override
            public Object invoke(Object value) {
                return test((String) value);
            }
        }, found);
    }

    /// <summary>
    /// Gets the comment's value.
    /// </summary>
    /// <param name="comment">The comment.</param>
    /// <returns>The comment value.</returns>
    /// <exception cref="System.ArgumentException">comment</exception>
    public static String getCommentValue(String comment) {
        if (Strings.isNullOrEmpty(comment)) {
            throw new ArgumentException2("comment");
        }

        // Returns the trimmed text after the colon that follows the name, e.g. "%%BoundingBox: 0 0
        // 612 792" gives "0 0 612 792".
        return Strings.trim(Regex.match(comment, "%%\\w+:(?<Value>.+)")
                .getGroups()
                .get("Value")
                .getValue());
    }
}
