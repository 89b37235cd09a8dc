/*
 * Builds, once at class initialization, the regular expressions used to scan presentation and
 * chart XML markup. The patterns cover shape starts, text runs, chart cell values, group offsets,
 * shape blocks, placeholders and line breaks. Callers read the public static fields directly.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.regex.RegexPattern;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class PresentationPatterns {
    /**
     * Expands to "(<p:sp>|<p:ph)", which matches either a shape element or the start of a
     * placeholder tag.
     */
    private static final String shapeStartPattern = StringHelper.concatAll("(", "<p:sp>", "|", "<p:ph", ")");

    public static final RegexPattern textPattern;

    public static final RegexPattern paragraphTextPattern;

    public static final RegexPattern chartValuePattern;

    public static final RegexPattern groupOffsetPattern;

    public static final RegexPattern shapeBlockPattern;

    public static final RegexPattern placeholderPattern;

    public static final RegexPattern textBreakPattern;

    /**
     * The body is empty, but calling it forces the class to initialize, which runs the static
     * block that compiles every pattern.
     */
    public static void init() {
    }

    static {
        // Produces "(((<p:sp>|<p:ph))|(<a:t>((.*?))</a:t>))". Each match is either a shape start
        // or a text run whose content is captured lazily.
        textPattern = new RegexPattern(StringHelper.format("(({0})|({1}({2}){3}))", shapeStartPattern, "<a:t>", "(.*?)", "</a:t>"), 0);
        paragraphTextPattern = new RegexPattern(StringHelper.format("(({0})|({1}({2}){3}))", "<a:p>", "<a:t>", "(.*?)", "</a:t>"), 0);
        // Produces "<c:v>(.*?)</c:v>", which captures a single chart value.
        chartValuePattern = new RegexPattern(StringHelper.format("{0}{1}{2}", "<c:v>", "(.*?)", "</c:v>"), 0);
        // Captures four digit groups: the offset x and y, then the child offset x and y that
        // follow lazily.
        groupOffsetPattern = new RegexPattern("(<a:off\\sx=\"([0-9]+)\"\\sy=\"([0-9]+)\".*?<a:chOff\\sx=\"([0-9]+)\"\\sy=\"([0-9]+)\")", 4);
        shapeBlockPattern = new RegexPattern("((<p:grpSp>(.*?)</p:grpSp>)|(<p:sp>(.*?)</p:sp>)|(<p:graphicFrame>(.*?)</p:graphicFrame>))", 4);
        // Has three alternatives: a whole paragraph; an offset followed by an extent (four
        // numbers); or a placeholder tag giving type and idx, type only, or idx only.
        placeholderPattern = new RegexPattern(StringHelper.format("{0}|{1}|{2}", "(<a:p>.*?</a:p>)", "(<a:off\\sx=\"([0-9]+)\"\\sy=\"([0-9]+)\".*?<a:ext\\scx=\"([0-9]+)\"\\scy=\"([0-9]+)\")", "((<p:ph\\s*?type=\"([a-zA-Z0-9]+)\".*?idx=\"([0-9]+)\")|(<p:ph\\s*?type=\"([a-zA-Z0-9]+))|(<p:ph.*?idx=\"([0-9]+)))"), 4);
        // Captures either the content of a text run or a whole break element.
        textBreakPattern = new RegexPattern("(<a:t>(.*?)</a:t>)|(<a:br>.*?</a:br>)", 4);
    }

}
