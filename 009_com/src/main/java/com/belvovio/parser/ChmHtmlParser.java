/*
 * Pulls HTML-like tags out of a string one at a time, keeping a position across calls. nextTag
 * skips ahead to the next '<', and parseTag matches a tag from there, moves pos past the match and
 * splits the matched text into attribute pairs. Tag strips a leading '/' to mark a closing tag and
 * normalizes the tag name and attribute keys; get_Item normalizes the lookup name in the same way,
 * so both sides agree.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Map;
import com.belvovio.parser.internal.core.runtime.ms.System.Disposable;
import com.belvovio.parser.internal.core.runtime.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChmHtmlParser
{
    private final String text;
    private int pos;

    public ChmHtmlParser(String chmHtml)
    {
        // A null input is treated as empty, so the first nextTag returns null.
        this.text = chmHtml == null ? Strings.EMPTY : chmHtml;
        this.pos = 0;
    }

    public final Tag nextTag()
    {
        while (pos < text.length())
        {
            if (text.charAt(pos) == '<')
            {
                return parseTag();
            }
            else
            {
                ++pos;
            }
        }

        return null;
    }

    private Tag parseTag()
    {
        // Tag names may start with '/', and attribute values may be double-quoted, single-quoted
        // or unquoted.
        Pattern tagRegExp = Pattern.compile(
                Strings.concat(
                        "\\<(?<name>[/a-zA-Z_][a-zA-Z0-9_]*)(\\s+(?<attrname>[a-zA-Z_][a-zA-Z0-9_]*)",
                        "\\s*\\=\\s*(?<attrvalue>(\\\"[^\\\"]*\\\")|(\\'[^\\']*\\')|([^\\s]*)))*\\s*\\>"));
        Matcher tagMatcher = tagRegExp.matcher(this.text);
        // The search runs from pos onward, so if the '<' at pos does not start a valid tag, a
        // later one can match; for "<1><b>" it returns b. If nothing matches, pos does not move
        // and every later call returns null again.
        if (tagMatcher.find(pos))
        {
            String tagName = tagMatcher.group("name");
            pos = tagMatcher.end();

            Map<String, String> tagAttrs = new Dictionary<String, String>();
            // The attribute pairs are extracted again from the matched text alone; here an
            // unquoted value stops at whitespace or '>'.
            Pattern attrPairRegExp = Pattern.compile("(?<attrname>[a-zA-Z_][a-zA-Z0-9_]*)\\s*\\=\\s*(?<attrvalue>(\\\"[^\\\"]*\\\")|(\\'[^\\']*\\')|([^\\s>]*))");
            String tagExpr = tagMatcher.group(0);
            int p = 0;
            Matcher attrPairMatcher = attrPairRegExp.matcher(tagExpr);
            // Each search resumes after the previous pair, so `<a href="x" id=y>` yields href=x,
            // then id=y.
            while (attrPairMatcher.find(p))
            {
                p = attrPairMatcher.end();

                String attrName = attrPairMatcher.group("attrname");
                String attrValue = attrPairMatcher.group("attrvalue");
                boolean isAposAttrValue = attrValue.startsWith("'");
                boolean isQuotAttrValue = attrValue.startsWith("\"");
                if (isAposAttrValue || isQuotAttrValue)
                {
                    // Removes the first and last characters, turning 'x' or "x" into x.
                    attrValue = attrValue.substring(1, attrValue.length() - 1);
                }

                tagAttrs.set_Item(attrName, attrValue);
            }

            return new Tag(tagName, tagAttrs);
        }

        return null;
    }

    public static final class Tag
    {
        private final String name;
        private final boolean closeTag;
        private final Dictionary<String, String> attributeMap;

        public Tag(String name, Map<String, String> attributeMap)
        {
            if (Strings.isNullOrEmpty(name))
            {
                throw new IllegalArgumentException("Tag's name can't be null or empty string");
            }

            this.closeTag = Strings.startsWith(name, "/", true, CultureInfo.getDefaultCulture());
            // A lone slash is rejected; for example, "</>" matches the name "/", so this exception
            // propagates out of nextTag.
            if (this.closeTag && name.length() == 1)
            {
                throw new IllegalArgumentException("Tag's name can't be null or empty string");
            }

            if (this.closeTag)
            {
                this.name = Strings.normalize(Strings.substring(name, 1));
            }
            else
            {
                this.name = Strings.normalize(name);
            }

            // Keys are stored normalized, and the values are kept exactly as given.
            this.attributeMap = new Dictionary<String, String>();
            if (attributeMap != null)
            {
                Iterator iterator = attributeMap.iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        KeyValuePair<String, String> attr = (KeyValuePair<String, String>) iterator.next();
                        this.attributeMap.set_Item(Strings.normalize(attr.getKey()), attr.getValue());
                    }
                }
                finally
                {
                    if (TypeCast.isInstance(iterator, Disposable.class))
                    {
                        ((Disposable) iterator).dispose();
                    }
                }
            }
        }

        public final String getName()
        {
            return this.name;
        }

        public final boolean isCloseTag()
        {
            return this.closeTag;
        }

        /**
         * A null or empty name and a missing attribute both give an empty string, so callers
         * cannot tell an absent attribute from an empty value.
         */
        public final String get_Item(String attributeName)
        {
            if (Strings.isNullOrEmpty(attributeName))
            {
                return Strings.EMPTY;
            }

            String key = Strings.normalize(attributeName);
            return this.attributeMap.containsKey(key) ? this.attributeMap.get_Item(key) : Strings.EMPTY;
        }
    }
}
