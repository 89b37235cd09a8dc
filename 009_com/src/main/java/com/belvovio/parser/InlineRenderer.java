/*
 * Renders one line of markdown-style inline text into an XmlWriter. Runs of '*' and '_' become
 * bold or italic text, and links, @ mentions and backtick code spans are recognised. render finds
 * delimiter runs with Delimiter.find and feeds each one to an InlineParser, which keeps a stack of
 * at most two open delimiters and decides whether a run opens, closes, nests or falls back to
 * literal text. Each text segment it settles goes through parseLinks into a chain of styled
 * TextRun nodes, and emitAll walks that chain once and writes each run, wrapping hyperlinks in
 * link elements.
 */
package com.belvovio.parser;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.Text.RegularExpressions.Regex;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Stack;

class InlineRenderer {
    public static void render(XmlWriter sink, String text) {
        render(sink, text, null);
    }

    public static void render(XmlWriter sink, String text, DocumentOpener resolver) {
        // Null or empty text skips parsing and is written as is with the default font.
        if (Strings.isNullOrEmpty(text)) sink.write(FontDescriptor.DEFAULT, text);
        else {
            InlineParser parser = new InlineParser(text, sink, resolver);

            // The loop stops when pos reaches the end or find returns NONE. NONE means no marker
            // remains, the next marker is escaped by a backslash, or its run is followed directly
            // by the other marker kind. Whatever remains is then handled by flushTail.
            for (; parser.getPos() < parser.getText().length(); ) {
                Delimiter delimiter = Delimiter.find(parser.getText(), parser.getPos());
                if (delimiter.getSymbol() == 0) break;
                parser.feed(delimiter);
            }

            parser.flushTail();
            parser.emitAll();
        }
    }

    /**
     * True only when exactly one delimiter is open, both runs are '*' or '_' (the kinds may
     * differ), and their lengths are 1 and 2 in either order. In "*a **b** c*", for example, the
     * "**" after "a " closes the italic part and also opens a nested bold one.
     */
    private static boolean canCombineDelimiters(Stack<Delimiter> stack, Delimiter next) {
        if (stack.size() == 1 && isDelimiterSymbol(stack.peek().getSymbol()) &&
            isDelimiterSymbol(next.getSymbol())) {
            boolean oneThenTwo = stack.peek().getCount() == 1 && next.getCount() == 2;
            boolean twoThenOne = stack.peek().getCount() == 2 && next.getCount() == 1;
            return oneThenTwo || twoThenOne;
        }

        return false;
    }

    /**
     * Nesting, meaning two delimiters on the stack, gives bold plus italic. Otherwise the top
     * run's length decides: 1 gives italic, 2 gives bold, 3 gives both, and 4 or more gives bold
     * only.
     */
    private static EmphasisStyle computeStyle(Stack<Delimiter> stack) {
        Delimiter top = stack.peek();
        boolean bold = top.getCount() >= 2 || stack.size() == 2;
        boolean italic = top.getCount() == 1 || top.getCount() == 3 || stack.size() == 2;
        return new EmphasisStyle(bold, italic);
    }

    private static boolean sameDelimiter(Delimiter left, Delimiter right) {
        return left.getSymbol() == right.getSymbol() && left.getCount() == right.getCount();
    }

    private static boolean isDelimiterSymbol(int symbol) {
        return symbol == 2 || symbol == 1;
    }

    /**
     * Builds a fresh chain after a dummy empty root, appending plain slices with the given style
     * and each regex match as a link-like node. If run is null, the chain is returned without the
     * empty root; otherwise its nodes are copied onto run through appendRuns.
     */
    private static TextRun parseLinks(TextRun run, String text, EmphasisStyle style, DocumentOpener resolver) {
        TextRun current = new TextRun(Strings.EMPTY);
        TextRun root = current;
        Matcher matcher = Pattern.compile(Strings.concat("(?<mention>\\@[a-zA-Z0-9\\-]+(/[a-zA-Z0-9\\-]+)?)", "|",
                "(?<link>\\[(?<text>[^\\]]+)\\]((\\((?<url>[^\\)]+" +
                ")\\))|(\\[(?<ref>[^\\]]*)\\])))", "|", "((?<code>(^|[^\\\\])`(?<codetext>[^`]+)`))")).matcher(text);
        int pos = 0;

        for (; matcher.find(); ) {
            // The code alternative also consumes one character before the backtick. offset
            // therefore lengthens the preceding plain slice by one to keep that character out of
            // the code span.
            int offset = matcher.group("code") != null ? 1 : 0;

            if (matcher.start() - pos > 0) {
                // Strings.substring takes a start and a length. Only plain slices are unescaped;
                // link text, mentions and code stay raw.
                current = current.append(unescape(Strings.substring(text, pos, matcher.start() - pos + offset)), style);
            }

            String content;
            String link;

            // A code span gets the link value "code", which emitAll writes in a code font rather
            // than as a hyperlink. A mention links to its own text, such as "@team/dev".
            if (matcher.group("link") != null) {
                content = matcher.group("text");
                link = resolveUrl(resolver, content, matcher.group("url"), matcher.group("ref"));
            } else if (matcher.group("code") != null) {
                content = matcher.group("codetext");
                link = "code";
            } else {
                content = matcher.group("mention");
                link = matcher.group("mention");
            }

            current = current.appendLink(content, link, style);
            pos = matcher.end();
        }

        // The trailing plain text is appended last, so the value append returns is not needed.
        if (pos < text.length()) {
            current.append(unescape(Strings.substringFrom(text, pos)), style);
        }

        if (run == null) {
            return Strings.isNullOrEmpty(root.getText()) ? root.getNext() : root;
        }

        return appendRuns(run, root);
    }

    private static TextRun appendRuns(TextRun current, TextRun root) {
        TextRun result = current;
        // Skips the empty root left by parseLinks so that no empty node is copied.
        TextRun node = Strings.isNullOrEmpty(root.getText()) ? root.getNext() : root;

        for (; node != null; node = node.getNext()) {
            result = node.isHyperlink() ? result.appendLink(node.getText(), node.getLink(), node.getStyle())
                    : result.append(node.getText(), node.getStyle());
        }

        return result;
    }

    /**
     * A backslash followed by one of the listed punctuation characters is replaced by that
     * character, so a backslash plus '*' becomes '*'.
     */
    private static String unescape(String text) {
        return new Regex("\\\\(?<esc>[\\\\`\\*_\\{\\}\\[\\]\\(\\)\\#\\+\\-\\.\\!]{1})").replace(text, "$1");
    }

    /**
     * An explicit (url) always wins. Otherwise, when a resolver is given, the name looked up is
     * ref, or the link text when ref is empty as in "[Foo][]", and the definition's URL is
     * returned. Without a resolver, a reference-style link gets a null URL.
     */
    private static String resolveUrl(DocumentOpener resolver, String text, String url, String ref) {
        boolean hasRef = !(Strings.isNullOrEmpty(ref) && Strings.isNullOrEmpty(text));

        if (Strings.isNullOrEmpty(url) && resolver != null && hasRef) {
            return resolver.open(Strings.isNullOrEmpty(ref) ? text : ref).getUrl();
        }

        return url;
    }

    private static FontDescriptor toStyle(EmphasisStyle style) {
        return new FontDescriptor(new FontStyle(style.isItalic(), style.isBold()));
    }

    /**
     * Holds parse state for one render call. pos marks where unconsumed text starts, the stack
     * holds open delimiters, firstRun is passed back into each parseLinks call as the run to
     * append to, and currentRun, once set, is the head that emitAll walks.
     */
    private static final class InlineParser {
        private final Stack<Delimiter> delimiterStack;
        private final String text;
        private final XmlWriter sink;
        private final DocumentOpener resolver;
        private TextRun firstRun;
        private TextRun currentRun;

        public InlineParser(String text, XmlWriter sink, DocumentOpener resolver) {
            this.text = text;
            this.sink = sink;
            this.resolver = resolver;
            delimiterStack = new Stack<Delimiter>();
            firstRun = currentRun = null;
            setPos(0);
        }

        public final String getText() {
            return text;
        }

        private int pos;

        public final int getPos() {
            return pos;
        }

        public final void setPos(int value) {
            pos = value;
        }

        public final Stack<Delimiter> getStack() {
            return delimiterStack;
        }

        /**
         * With an empty stack the delimiter opens. If it matches the top or can combine with it,
         * it closes. If two are open and neither case applies, mergeTop runs and leaves the
         * incoming delimiter unconsumed. Otherwise replaceTop turns the open delimiter into
         * literal text.
         */
        public final void feed(Delimiter delimiter) {
            if (delimiterStack.size() == 0) openDelimiter(delimiter);
            else if (sameDelimiter(delimiterStack.peek(), delimiter) || InlineRenderer.canCombineDelimiters(
                    delimiterStack, delimiter)) closeDelimiter(delimiter);
            else if (delimiterStack.size() == 2) mergeTop();
            else replaceTop(delimiter);
        }

        /**
         * If a delimiter is still open, the tail starts at that delimiter's own position, so its
         * markers appear literally: "a *b" renders "a " and then "*b" as plain text.
         */
        public final void flushTail() {
            String tail = Strings.substringFrom(
                    this.text, delimiterStack.size() == 0 ? getPos() : delimiterStack.pop().getPos());

            if (!Strings.isNullOrEmpty(tail)) {
                firstRun = parseLinks(firstRun, tail, EmphasisStyle.PLAIN, resolver);
                updateCurrentRun();
            }
        }

        /**
         * Advances currentRun to null, so the runs can be written only once per parser.
         */
        public final void emitAll() {
            for (; currentRun != null; currentRun = currentRun.getNext()) {
                if (currentRun.isHyperlink() && !"code".equals(currentRun.getLink()))
                    sink.startElement(new StartLink(currentRun.getLink()));

                sink.write("code".equals(currentRun.getLink())
                                ? new FontDescriptor(FontStyle.EMPTY, "code") : toStyle(currentRun.getStyle()),
                        currentRun.getText()
                );

                if (currentRun.isHyperlink() && !"code".equals(currentRun.getLink())) sink.endElement();
            }
        }

        /**
         * Text from pos up to the delimiter is plain; pos then moves past the marker run.
         */
        private void openDelimiter(Delimiter delimiter) {
            String head = Strings.substring(getText(), getPos(), delimiter.getPos() - getPos());

            if (!Strings.isNullOrEmpty(head)) {
                firstRun = parseLinks(firstRun, head, EmphasisStyle.PLAIN, resolver);
                updateCurrentRun();
            }

            getStack().push(delimiter);
            setPos(delimiter.getPos() + delimiter.getCount());
        }

        private void updateCurrentRun() {
            currentRun = currentRun == null ? firstRun : currentRun;
        }

        /**
         * The style is computed from the stack before the stack changes, and the inner text
         * excludes the opener's marker run.
         */
        private void closeDelimiter(Delimiter closer) {
            Delimiter opener = delimiterStack.peek();
            EmphasisStyle style = computeStyle(this.delimiterStack);

            String innerText = Strings.substring(text,
                    opener.getPos() + opener.getCount(), closer.getPos() - opener.getPos() - opener.getCount());

            if (!Strings.isNullOrEmpty(innerText)) {
                firstRun = InlineRenderer.parseLinks(firstRun, innerText, style, resolver);
                updateCurrentRun();
            }

            setPos(closer.getPos() + closer.getCount());

            // Afterwards, one of three things happens. The closer is pushed as a nested opener; or
            // a closed inner pair re-anchors the outer opener so its end equals the new pos and
            // later text becomes its content; or the single opener is removed.
            if (InlineRenderer.canCombineDelimiters(delimiterStack, closer)) delimiterStack.push(closer);
            else if (delimiterStack.size() == 2) {
                delimiterStack.pop();
                Delimiter outer = delimiterStack.pop();
                delimiterStack.push(
                        new Delimiter(outer.getSymbol(), getPos() - outer.getCount(), outer.getCount()));
            } else delimiterStack.pop();
        }

        /**
         * Runs when two delimiters are open and the incoming one matches neither. The outer opener
         * is re-anchored to end where the inner began, so the inner's markers become part of the
         * outer's text. pos does not change, so the next find returns the same delimiter and it is
         * fed again against the one remaining opener.
         */
        private void mergeTop() {
            Delimiter top = delimiterStack.pop();
            Delimiter second = delimiterStack.pop();
            delimiterStack.push(new Delimiter(second.getSymbol(), top.getPos() - second.getCount(), second.getCount()));
        }

        /**
         * The open delimiter found no partner. Text from its own position, markers included, up to
         * the new run is emitted plain, and the new run becomes the open one.
         */
        private void replaceTop(Delimiter nextDelimiter) {
            String segment = Strings.substring(text, delimiterStack.peek().getPos(),
                    nextDelimiter.getPos() - delimiterStack.peek().getPos());

            if (!Strings.isNullOrEmpty(segment)) {
                firstRun = parseLinks(firstRun, segment, EmphasisStyle.PLAIN, resolver);
                updateCurrentRun();
            }

            delimiterStack.pop();
            delimiterStack.push(nextDelimiter);
            setPos(nextDelimiter.getPos() + nextDelimiter.getCount());
        }
    }

    /**
     * symbol is 1 for '*', 2 for '_' and 0 for NONE. pos is the index of the run's first marker,
     * and count is the run's length.
     */
    static final class Delimiter {
        public static final Delimiter NONE = new Delimiter(0, -1, 0);
        public static char[] markers;

        private int count;

        public final int getCount() {
            return count;
        }

        private void setCount(int value) {
            count = value;
        }

        private int pos;

        public final int getPos() {
            return pos;
        }

        private void setPos(int value) {
            pos = value;
        }

        private int symbol;

        public final int getSymbol() {
            return symbol;
        }

        private void setSymbol(int value) {
            symbol = value;
        }

        public Delimiter(int symbol, int position, int delimiterCount) {
            setSymbol(symbol);
            setPos(position);
            setCount(delimiterCount);
            // Every constructor call resets the shared marker array, and creating NONE during
            // class initialisation sets it before find can run. The array must stay sorted because
            // scanRun searches it with binarySearch.
            Delimiter.markers = new char[] {'*', '_'};
            Arrays.sort(Delimiter.markers);
        }

        public static Delimiter find(String text, int pos) {
            if (Strings.isNullOrEmpty(text)) return NONE;
            else if (pos < 0 || pos >= text.length()) throw new IllegalArgumentException("pos");
            else {
                // Only the character just before the first marker is examined. If it is a
                // backslash, find returns NONE instead of searching further.
                int index = Strings.indexOfAny(text, Delimiter.markers, pos);
                // a marker preceded by a backslash is escaped
                return index > -1 && (index == 0 || text.charAt(index - 1) != '\\') ? scanRun(text, index) : NONE;
            }
        }

        /**
         * Counts identical markers from position, so "**bold" at 0 gives symbol 1, pos 0, count 2.
         * A run ending in the other marker, as in "*_", gives NONE, and a run that reaches the end
         * of text counts up to text.length().
         */
        private static Delimiter scanRun(String text, int position) {
            char marker = text.charAt(position);
            int count = position;

            for (; count < text.length(); ) {
                if (marker == text.charAt(count)) count++;
                else if (Arrays.binarySearch(Delimiter.markers, text.charAt(count)) > -1) return NONE;
                else return new Delimiter(symbolKind(marker), position, count - position);
            }

            return new Delimiter(symbolKind(marker), position, text.length() - position);
        }

        // 1 for '*', 2 for '_', 0 for anything else
        private static int symbolKind(char marker) {
            switch (marker) {
                case '*':
                    return 1;
                case '_':
                    return 2;
                default:
                    return 0;
            }
        }
    }
}
