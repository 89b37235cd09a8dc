/*
 * Defines the token objects an HTML tokenizer hands on: character runs, comments, doctypes, start
 * and end tags with their attributes, and one shared end-of-file marker. Every kind except EOF is
 * drawn from its own static ObjectPool through the static factory methods and filled by appending
 * characters. It is handed back through recycle, which calls the subclass reset to clear its state
 * and release it to its pool. Because the factories append rather than overwrite, they depend on
 * reset having emptied a token before it went back to the pool. Each token carries a fixed integer
 * type code set by its constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.ElementRecord;
import com.belvovio.parser.internal.html.dom.NodeFilter;
import com.belvovio.parser.internal.html.dom.ResourceInfo;
import com.belvovio.parser.internal.c.a.pd.internal.matching.PatternMatcher;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ClassNameHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CommonUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ObjectPool;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ObjectPools;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

/**
 * Type codes in use are 0 start tag, 1 end tag, 2 characters, 3 comment, 4 doctype, 5 attribute
 * and 6 EOF; getType returns them, and toString derives a name for them from TokenType through
 * ClassNameHelper.
 */
public abstract class HtmlToken {
    private HtmlToken(int type) {
        this.type = type;
    }

    /**
     * One instance is shared by every caller. Its reset is the inherited no-op, so passing it to
     * recycle leaves it untouched and puts nothing in any pool.
     */
    public static final HtmlToken EOF = new EofToken();

    /**
     * The pooled token's builder was emptied by reset, so setText appends onto an empty buffer and
     * the result holds exactly text; textChar does the same with a single character.
     */
    public static CharacterToken text(String text) {
        CharacterToken t = CharacterToken.POOL.acquire();
        t.setText(text);
        return t;
    }

    public static CharacterToken textChar(char ch) {
        CharacterToken t = CharacterToken.POOL.acquire();
        t.appendChar(ch);
        return t;
    }

    public static CommentToken newComment() {
        return CommentToken.POOL.acquire();
    }

    /**
     * Sets data and the public bogus flag in one call, whereas newComment leaves both at their
     * reset state for the caller to fill through appendData.
     */
    public static CommentToken comment(String data, boolean bogus) {
        CommentToken t = CommentToken.POOL.acquire();
        t.setData(data);
        t.bogus = bogus;
        return t;
    }

    public static DoctypeToken newDoctype() {
        return DoctypeToken.POOL.acquire();
    }

    public static StartTagToken newStartTag() {
        return StartTagToken.POOL.acquire();
    }

    /**
     * Appends name unchanged, unlike appendNameChar, so the caller decides the casing that is
     * stored; getSelector later resolves it through TagName.of.
     */
    public static StartTagToken startTag(String name) {
        StartTagToken t = StartTagToken.POOL.acquire();
        t.appendName(name);
        return t;
    }

    public static EndTagToken newEndTag() {
        return EndTagToken.POOL.acquire();
    }

    public static EndTagToken endTag(String name) {
        EndTagToken t = EndTagToken.POOL.acquire();
        t.appendName(name);
        return t;
    }

    /**
     * The polymorphic reset clears the token and, for pooled kinds, releases it to the matching
     * pool. The caller must not keep using the token afterwards, since the pool can hand it out
     * again.
     */
    public static void recycle(HtmlToken token) {
        token.reset();
    }

    /**
     * Token type
     */
    final private int type;

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return ClassNameHelper.getClassName(TokenType.class, type);
    }

    /**
     * Does nothing here. Each pooled subclass overrides it to clear its fields before calling its
     * own POOL.release, and the tag subclasses call super.reset first so that attributes are freed
     * before the token itself is released.
     */
    protected void reset() {
    }

    private static class EofToken extends HtmlToken {
        public EofToken() {
            super(6);
        }
    }

    public static class CharacterToken extends HtmlToken {
        public final static ObjectPool<CharacterToken> POOL = ObjectPools.createPool(CharacterToken.class);

        public void appendChar(char ch) {
            text.append(ch);
        }

        public void setText(String text) {
            this.text.append(text);
        }

        public String getText() {
            return text.toString();
        }

        private final TextBuilder text;
        /**
         * Cached result of isWhitespace, where null means not yet computed. Only reset clears it,
         * so text appended after the first isWhitespace call is not reflected.
         */
        private Boolean whitespace;

        public CharacterToken() {
            super(2);
            this.text = new TextBuilder();
            this.whitespace = null;
        }

        @Override
        public String toString() {
            return getText();
        }

        /**
         * True only for a one-character token whose character equals c ignoring case: for text
         * "A", isSingleChar('a') is true, and for "ab" it is false whatever c is.
         */
        public boolean isSingleChar(char c) {
            return text.length() == 1 && CharNames.equalsIgnoreCase(text.charAt(0), c);
        }

        /**
         * Returns <code>true</code> if token represents only whitespace.
         * Can return true on an empty token.
         */
        public boolean isWhitespace() {
            // Scans once and caches the answer. The five characters accepted are space, tab, line
            // feed, form feed and carriage return. An empty token never enters the loop and caches
            // true.
            if (whitespace == null) {
                whitespace = new Boolean(true);
                int length = text.length();
                for (int i = 0; i < length; i++) {
                    char c = text.charAt(i);
                    if (c != ' ' && c != '\t' && c != '\n' && c != '\f' && c != '\r') {
                        whitespace = false;
                        break;
                    }
                }
            }
            return whitespace;
        }

        @Override
        protected void reset() {
            // Clearing text and the cache before release stops the next acquirer from seeing old
            // characters, because text and setText append.
            text.setLength(0);
            whitespace = null;
            POOL.release(this);
        }

    }

    public static class CommentToken extends HtmlToken {

        public final static ObjectPool<CommentToken> POOL = ObjectPools.createPool(CommentToken.class);

        public void appendData(char ch) {
            this.data.append(ch);
        }

        public void setData(String data) {
            this.data.append(data);
        }

        public String getData() {
            return data.toString();
        }

        /**
         * Public so the tokenizer can set it directly; reset puts it back to false.
         */
        public boolean bogus;
        private TextBuilder data;

        public CommentToken() {
            super(3);
            this.data = new TextBuilder();
        }

        @Override
        public String toString() {
            return bogus ? StringUtils.concat("<", getData(), ">") : StringUtils.concat("<", getData(), ">");
        }

        @Override
        protected void reset() {
            data.setLength(0);
            bogus = false;
            POOL.release(this);
        }
    }

    public static class DoctypeToken extends HtmlToken {
        public final static ObjectPool<DoctypeToken> POOL = ObjectPools.createPool(DoctypeToken.class);

        public String getName() {
            return name.toString();
        }

        public String getPublicId() {
            return publicId == null ? null : publicId.toString();
        }

        public String getSystemId() {
            return systemId == null ? null : systemId.toString();
        }

        /**
         * name always exists from the constructor. publicId and systemId stay null until needed,
         * so null means the identifier was never started, while initPublicId or initSystemId
         * creates an empty builder that makes the getter return "" instead of null.
         */
        private TextBuilder name;
        private TextBuilder publicId;
        private TextBuilder systemId;

        public void appendName(char ch) {
            if (name == null) {
                name = (TextBuilder) ObjectPools.defaultFactory().newInstance();
            }
            name.append(ch);
        }

        public void appendPublicId(char ch) {
            if (publicId == null) {
                publicId = (TextBuilder) ObjectPools.defaultFactory().newInstance();
            }
            publicId.append(ch);
        }

        public void appendSystemId(char ch) {
            if (systemId == null) {
                systemId = (TextBuilder) ObjectPools.defaultFactory().newInstance();
            }
            systemId.append(ch);
        }

        public void initPublicId() {
            publicId = (TextBuilder) ObjectPools.defaultFactory().newInstance();
        }

        public void initSystemId() {
            systemId = (TextBuilder) ObjectPools.defaultFactory().newInstance();
        }

        public boolean forceQuirks;

        public DoctypeToken() {
            super(4);
            this.name = new TextBuilder();
        }

        @Override
        protected void reset() {
            // The identifier builders go back to the default factory and are nulled, so a reused
            // token reports them as absent again.
            name.setLength(0);
            if (publicId != null) {
                ObjectPools.defaultFactory().release(publicId);
                publicId = null;
            }

            if (systemId != null) {
                ObjectPools.defaultFactory().release(systemId);
                systemId = null;
            }
            forceQuirks = false;
            POOL.release(this);
        }
    }

    public abstract static class TagToken extends HtmlToken {

        protected TextBuilder name = new TextBuilder();

        public String getName() {
            return name.toString();
        }

        /**
         * Caches the TagName for name. setName clears it, but appendName and appendNameChar do
         * not, so getSelector should be called only once the name is complete.
         */
        private TagName selector;

        public void setName(String name) {
            this.name.setLength(0);
            this.name.append(name);
            this.selector = null;
        }

        public TagName getSelector() {
            if (selector == null) {
                selector = TagName.of(getName());
            }
            return selector;
        }

        public void appendName(String text) {
            this.name.append(text);
        }

        /**
         * Lower-cases each name character as it arrives, so "DIV" appended one character at a time
         * is stored as "div".
         */
        public void appendNameChar(char ch) {
            if (!CharNames.isLowerCase(ch)) {
                ch = CharNames.toLowerCase(ch);
            }
            this.name.append(ch);
        }

        public boolean selfClosing; /* For End Tag Tokens too */

        public static class AttributeList extends Future2<Attribute2> {

            /**
             * Compares names ignoring case, so containsName("ID") finds an attribute named "id".
             */
            public boolean containsName(String name) {
                for (Attribute2 attribute : this) {
                    if (StringUtils.equalsIgnoreCase(attribute.name.toString(), name)) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Each attribute name is tested against the candidates with PatternMatcher.matchesAny,
             * and the first name that matches ends the scan with true.
             */
            public boolean matchesAnyName(String... candidates) {
                for (Attribute2 attribute : this) {
                    if (PatternMatcher.matchesAny(attribute.name.toString(), candidates)) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Returns the value of the first attribute whose name matches ignoring case, or null
             * when none does, so a missing attribute and an empty value can be told apart.
             */
            public String findValue(String name) {
                for (Attribute2 attribute : this) {
                    if (StringUtils.equalsIgnoreCase(attribute.name.toString(), name)) {
                        return attribute.value.toString();
                    }
                }
                return null;
            }

        }

        public AttributeList attributes;

        /**
         * Keeps the first occurrence of each name, removes later ones and reports each removal to
         * filter when one is given. Stepping i back after removeAt is needed because the next
         * attribute shifts into slot i and would otherwise be skipped. For a, b, a, i=2 finds "a"
         * already seen and removes it; i drops to 1, the loop moves it to 2, and the loop ends
         * because the size is now 2.
         */
        public void removeDuplicateAttributes(NodeFilter filter) {
            Future2<String> names = new Future2<String>();
            for (int i = 0; i < attributes.size(); i++) {
                String name = attributes.get_Item(i).name.toString();
                if (names.containsItem(name)) {
                    if (filter != null) {
                        filter.accept(new ElementRecord((byte) 2, StringUtils.format("Duplicate attribute name '{0}'", new Object[]{name}), "", null, null, new ResourceInfo(-1L, -1L, 0L, -1L, null, null)));
                    }
                    attributes.removeAt(i);
                    i--;
                } else {
                    names.addItem(name);
                }
            }
        }

        public Attribute2 currentAttribute;

        /**
         * Acquires a pooled attribute, appends it to the list and makes it currentAttribute, so
         * the tokenizer can keep appending characters to its name and value until the next
         * newAttribute call.
         */
        public Attribute2 newAttribute() {
            currentAttribute = Attribute2.POOL.acquire();
            attributes.addItem(currentAttribute);
            return currentAttribute;
        }

        /**
         * Appends onto the new attribute's builders, which AttributeFactory.release empties when
         * an attribute goes back to the pool.
         */
        public void addAttribute(String name, String value) {
            Attribute2 attribute = newAttribute();
            attribute.name.append(name);
            attribute.value.append(value);
        }

        protected TagToken(int type) {
            super(type);
            this.attributes = new HtmlToken.TagToken.AttributeList();
        }

        /**
         * Goes through getSelector, so the TagName for the name is built and cached on first use.
         */
        public boolean matchesSelector(TagName selector) {
            return CommonUtils.areEqual(getSelector(), selector);
        }

        @Override
        protected void reset() {
            name.setLength(0);
            // Each attribute is reset, which sends it back to Attribute2.POOL, before the list is
            // cleared; clearing the list first would lose the references.
            for (Attribute2 attribute : attributes) {
                attribute.reset();
            }
            attributes.clear();
            currentAttribute = null;
            selector = null;
            selfClosing = false;
            super.reset();
        }

        public static class Attribute2 extends HtmlToken {
            public final static ObjectPool<Attribute2> POOL = new ObjectPool<Attribute2>(new AttributeFactory(), 20, Attribute2.class);

            /**
             * Backs Attribute2.POOL: create and newInstance build fresh attributes, and release
             * empties name and value so that reused attributes start blank.
             */
            private static class AttributeFactory extends ObjectPools.PoolFactory {
                public Attribute2 create() {
                    return new Attribute2();
                }

                @Override
                public boolean isReusable() {
                    return true;
                }

                public void resetAttribute(Attribute2 attribute) {
                    attribute.name.setLength(0);
                    attribute.value.setLength(0);
                }

                @Override
                public void release(Object instance) {
                    resetAttribute((Attribute2) instance);
                }

                @Override
                public Object newInstance() {
                    return this.create();
                }
            }

            public TextBuilder name;
            public TextBuilder value;

            public Attribute2() {
                super(5);
                this.name = new TextBuilder();
                this.value = new TextBuilder();
            }

            @Override
            protected void reset() {
                POOL.release(this);
            }
        }
    }

    public static class StartTagToken extends TagToken {

        public final static ObjectPool<StartTagToken> POOL = ObjectPools.createPool(StartTagToken.class);

        public StartTagToken() {
            super(0);
        }

        @Override
        public String toString() {
            // Self-closing start tags print as <name/>, others as <name>.
            return selfClosing ? StringUtils.concat("<", getName(), "/>") : StringUtils.concat("<", getName(), ">");
        }

        @Override
        protected void reset() {
            // super.reset clears the name, attributes and flags before the token is released, so a
            // token reacquired from the pool starts empty.
            super.reset();
            POOL.release(this);
        }

    }

    public static class EndTagToken extends TagToken {
        public final static ObjectPool<EndTagToken> POOL = ObjectPools.createPool(EndTagToken.class);

        public EndTagToken() {
            super(1);
        }

        @Override
        public String toString() {
            return StringUtils.concat("</", getName(), ">");
        }

        @Override
        protected void reset() {
            super.reset();
            POOL.release(this);
        }
    }
}
