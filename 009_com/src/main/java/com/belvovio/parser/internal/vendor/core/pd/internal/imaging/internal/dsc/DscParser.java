/*
 * Splits PostScript text into DscDocument sections with one forward-reading DscCommentReader.
 * After dropping the first line, it reads the header comments, defaults, prolog, setup, page, page
 * trailer and EOF text in turn. Each part ends where its closing comment is found. Optional
 * sections fall back to an empty string, or to a different closing comment, when their markers are
 * absent.
 */
package com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.dsc;

import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.dsccomments.DscCommentReader;
import com.belvovio.parser.internal.vendor.core.pd.internal.imaging.internal.common.Strings;

/// <summary>
/// The DSC parser.
/// </summary>
public final class DscParser {
    /// <summary>
    /// Parses the specified PostScript document.
    /// </summary>
    /// <param name="postScript">The PostScript document.</param>
    /// <returns>The DSC representation of the PostScript document.</returns>
    public static DscDocument parse(String postScript) {
        if (Strings.isNullOrEmpty(postScript)) {
            throw new ArgumentException2("postScript");
        }

        DscCommentReader reader = new DscCommentReader(postScript);
        reader.skipLine(); // skip the first line
        // Java evaluates these arguments left to right, and each getter advances the shared
        // reader. The calls must therefore stay in the order the sections appear in the file.
        return new DscDocument(getComments(reader), getDefaults(reader), getProlog(reader),
                getSetup(reader), getPage(reader), getPageTrailer(reader), getEof(reader));
    }

    private static String getComments(DscCommentReader reader) {
        return reader.readComment("EndComments");
    }

    private static String getDefaults(DscCommentReader reader) {
        // readBetween discards the text up to and including the BeginDefaults line, so only the
        // text before EndDefaults is kept.
        return reader.hasComment("BeginDefaults") ? reader.readBetween("BeginDefaults", "EndDefaults") : Strings.EMPTY;
    }

    private static String getProlog(DscCommentReader reader) {
        return reader.hasComment("BeginProlog") ? reader.readBetween("BeginProlog", "EndProlog") :
                (reader.hasComment("EndProlog") ? reader.readComment("EndProlog") : Strings.EMPTY);
    }

    private static String getSetup(DscCommentReader reader) {
        return reader.hasComment("BeginSetup") ? reader.readBetween("BeginSetup", "EndSetup") :
                (reader.hasComment("Page") ? reader.readComment("Page") : Strings.EMPTY);
    }

    private static String getPage(DscCommentReader reader) {
        // The page ends at PageTrailer when one exists, otherwise at Trailer. An empty result
        // makes the DscDocument constructor throw.
        return reader.hasComment("PageTrailer") ? reader.readComment("PageTrailer") : reader.readComment("Trailer");
    }

    private static String getPageTrailer(DscCommentReader reader) {
        // The PageTrailer line itself was consumed while reading the page, so the text after it up
        // to Trailer becomes the page trailer.
        return reader.hasComment("PageTrailer") ? reader.readComment("Trailer") : Strings.EMPTY;
    }

    private static String getEof(DscCommentReader reader) {
        return reader.readComment("EOF");
    }
}
