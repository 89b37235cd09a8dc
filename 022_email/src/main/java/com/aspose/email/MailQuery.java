/*
 * Holds a mail search filter and an optional sort order as strings in a small quote-delimited
 * grammar, checks and normalizes them on construction, and converts filters to and from a criteria
 * XML tree. Each condition spans four quotes: a quoted field name, then an operator with optional
 * key=value style options, then a quoted value. Conditions nest in parentheses and join with & or
 * |. isValidQuery and normalizeQuery share the same quote-counting scheme. parseQuery and
 * buildCondition turn a filter into nested elements with property, operator, option and value
 * attributes for writeXml to emit, and readXml loads such XML and rebuilds a filter through the
 * recursive buildQueryString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.lang.CharClass;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.OlmAttribute;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;
import java.util.Map;

public class MailQuery {
    /**
     * filter and orderBy hold either the normalized text produced by normalizeQuery or, when
     * validation is skipped, the caller's raw text; either may stay null.
     */
    private String filter, orderBy;
    /**
     * Stored as given by the four-argument constructor; it takes part in neither equals nor
     * hashCode.
     */
    private Map<String, Object> options;

    /**
     * Marker that may open a query string; parseQuery reads the word after it as a header name and
     * skips both before parsing conditions.
     */
    private static final String prefix = StringDecoder
            .decode(new byte[]{});
    /**
     * Format taking field, operator and value in that order; used both to build a single condition
     * and to rebuild one from XML attributes.
     */
    private static final String conditionFormat = StringDecoder
            .decode(new byte[]{});
    /**
     * Same as conditionFormat with a fourth argument for the extra parameters.
     */
    private static final String conditionFormatWithParams = StringDecoder
            .decode(new byte[]{});

    /**
     * Public entry points validate by default, so a malformed query fails here rather than later
     * when it is written as XML.
     */
    public MailQuery(String queryString) {
        this(queryString, true);
    }

    public MailQuery(String queryString, String orderByString) {
        this(queryString, orderByString, true);
    }

    /**
     * Leaves filter, orderBy and options null; callers are expected to fill the filter through
     * setFilter or readXml.
     */
    MailQuery() {
    }

    MailQuery(String queryString, boolean validate) {
        this(queryString, null, validate);
    }

    MailQuery(String queryString, String orderByString, boolean validate) {
        this(queryString, orderByString, null, validate);
    }

    /**
     * All other query-string constructors funnel here.
     */
    MailQuery(String queryString, String orderByString, Map<String, Object> options, boolean validate) {
        // At least one of filter, sort order or a non-empty options map must be given; otherwise
        // construction fails.
        if (StringUtil.isNullOrEmpty(queryString) && StringUtil.isNullOrEmpty(orderByString)
                && (options == null || options.size() == 0))
            throw new ArgumentNullException(StringDecoder
                    .decode(new byte[]{}));
        // Options are kept even when validation fails later, since the assignment happens before
        // any check.
        this.options = options;
        // With validation each non-empty string must pass isValidQuery and is then stored in
        // normalized form; an empty string leaves its field null.
        if (validate) {
            if (!StringUtil.isNullOrEmpty(queryString)) {
                if (!MailQuery.isValidQuery(queryString))
                    throw new InvalidOperationException(StringDecoder
                            .decode(new byte[]{}));
                filter = MailQuery.normalizeQuery(queryString);
            }
            if (!StringUtil.isNullOrEmpty(orderByString)) {
                if (!MailQuery.isValidQuery(orderByString))
                    throw new InvalidOperationException(StringDecoder
                            .decode(new byte[]{}));
                orderBy = MailQuery.normalizeQuery(orderByString);
            }
        } else {
            // Without validation the strings are kept exactly as passed, including null or empty
            // values.
            filter = queryString;
            orderBy = orderByString;
        }
    }

    /**
     * Note the argument order: value comes before the operator here, but conditionFormat receives
     * field, operator, value. The value itself is not checked and may be null or empty.
     */
    MailQuery(String fieldName, String value, String comparsionOperator) {
        if (StringUtil.isNullOrEmpty(fieldName))
            throw new ArgumentNullException(StringDecoder
                    .decode(new byte[]{}));

        if (StringUtil.isNullOrEmpty(comparsionOperator))
            throw new ArgumentNullException(StringDecoder
                    .decode(new byte[]{}));

        this.filter = StringUtil.format(conditionFormat, fieldName, comparsionOperator, value);
    }

    /**
     * Same checks as the three-argument form; parameters is passed as the fourth format argument
     * after the value.
     */
    MailQuery(String fieldName, String value, String comparsionOperator, String parameters) {
        if (StringUtil.isNullOrEmpty(fieldName))
            throw new ArgumentNullException(StringDecoder
                    .decode(new byte[]{}));

        if (StringUtil.isNullOrEmpty(comparsionOperator))
            throw new ArgumentNullException(StringDecoder
                    .decode(new byte[]{}));

        this.filter = StringUtil.format(conditionFormatWithParams, fieldName, comparsionOperator, value, parameters);
    }

    /**
     * Expects the reader positioned just before an element named keyword7 whose text content is
     * itself an XML criteria document.
     */
    void readXml(XmlParserReader reader) {
        if (reader == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // Advances to the next node; any other element name at this point is rejected with
        // InvalidOperationException.
        reader.read();
        if (!CommandKeywords.keyword7.equals(reader.getName()))
            throw new InvalidOperationException(StringDecoder
                    .decode(new byte[]{}));

        // The element text is parsed as a separate XML document, so the stored criteria must be
        // well-formed XML on its own.
        String sCriteria = reader.readText();
        OlmXmlReader criteria = new OlmXmlReader();
        criteria.load(sCriteria);

        // The node is selected with a path built from keyword7 and keyword8, and its subtree is
        // turned back into filter text. The result replaces the filter without going through
        // isValidQuery or normalizeQuery.
        this.filter = StringUtil.trim(
                buildQueryString(criteria.selectNode(StringUtil.format(
                        StringDecoder
                                .decode(new byte[]{}),
                        CommandKeywords.keyword7, CommandKeywords.keyword8))));
    }

    /**
     * Both writers share writeQueryXml; only the string they serialize differs.
     */
    void writeXml(XmlWriter writer) {
        writeQueryXml(writer, this.filter);
    }

    void writeOrderByXml(XmlWriter writer) {
        writeQueryXml(writer, this.orderBy);
    }

    /**
     * A null or empty query string still yields a criteria element, so attributes from the prefix
     * header and the element text are written whenever parseQuery returns a document.
     */
    private void writeQueryXml(XmlWriter writer, String queryString) {
        if (writer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // parseQuery returns the whole document; the criteria element is its keyword7 child.
        MimeEntity queryXml = parseQuery(queryString);
        if (queryXml != null) {
            MimeEntity criteria = queryXml.getChild(CommandKeywords.keyword7);
            // Attributes are copied onto the writer's current element in the order they were
            // added, with the prefix header first when present.
            Iterator<OlmAttribute> iter = criteria.getAttributes().iterator();
            while (iter.hasNext()) {
                OlmAttribute att = (OlmAttribute) iter.next();

                writer.writeAttribute(att.getName(), att.getValue());
            }

            // The element text follows the attributes because an XmlWriter must emit attributes
            // before content.
            writer.writeText(criteria.getText());
        }
    }

    String getFilter() {
        return this.filter;
    }

    void setFilter(String value) {
        this.filter = value;
    }

    public final String getOrderByString() {
        return this.orderBy;
    }

    Map<String, Object> getOptions() {
        return this.options;
    }

    /**
     * Two queries are equal when both filter and orderBy match, treating two nulls as equal;
     * options are ignored.
     */
    public final boolean equals(MailQuery other) {
        if (ObjectUtils.referenceEquals(null, other)) return false;
        if (ObjectUtils.referenceEquals(this, other)) return true;
        return StringUtil.equals(this.getFilter(), other.getFilter())
                && StringUtil.equals(this.getOrderByString(), other.getOrderByString());
    }

    /**
     * A constant keeps hashCode consistent with equals whatever the filter and orderBy hold.
     */
    @Override
    public int hashCode() {
        return 1;
    }

    /**
     * Returns only the filter, which is null when the query was built from a sort order or options
     * alone.
     */
    @Override
    public String toString() {
        return this.filter;
    }

    /**
     * Any non-MailQuery argument yields a null cast and so false; matching instances defer to the
     * typed equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) return false;
        if (ObjectUtils.referenceEquals(this, obj)) return true;
        // TypeCaster.cast yields null for objects that are not MailQuery, which the next line
        // relies on.
        MailQuery t = TypeCaster.cast(obj, MailQuery.class);
        return t != null && equals(t);
    }

    /**
     * Single pass over the text that tracks parenthesis depth and counts unescaped quotes. The
     * count's residue modulo 4 tells which part of a condition the text gathered since the
     * previous quote belongs to. A null query fails the precondition check.
     */
    static boolean isValidQuery(String query) {
        Preconditions.requireNonNull(query, StringDecoder.decode(new byte[]{}));

        // Parenthesis depth; it may never drop below zero and must end at zero.
        int bracketNumner = 0;
        int quotaCount = 0;
        TextBuilder condition = new TextBuilder();

        for (int i = 0; i < query.length(); i++) {
            char ch = query.charAt(i);

            switch (ch) {
                case '\'':
                    // A doubled quote stands for one literal quote; it adds one quote to the
                    // gathered text and skips the second character without counting either.
                    if (i + 1 < query.length() && query.charAt(i + 1) == '\'') {
                        condition.append(ch);
                        i++;
                        // two quotas found (escape mode) so skip them both and add one to value
                        break;
                    }

                    // Each unescaped quote bumps quotaCount here, before the residue tests below.
                    if (++quotaCount == 0)
                        break;

                    // After an even quote (2, 4, 6...) the gathered text was a field name or a
                    // value, which is not checked, so it is discarded.
                    if (quotaCount % 2 == 0 || quotaCount % 4 == 0) {
                        condition = new TextBuilder("");
                        break;
                    }

                    // Odd counts 3, 7, 11... reach the operator check below, while count 1 only
                    // breaks. Counts 5, 9, 13... go to the else branch that checks the connector
                    // between two conditions.
                    if (quotaCount == 1 || (quotaCount - 1) % 4 != 0) {
                        if (quotaCount == 1 || (quotaCount - 1) % 2 != 0)
                            break;

                        {
                            // The text between quotes 2 and 3 is the operator part; for example,
                            // in 'a' = 'b' it is " = ", which trims to "=".
                            String condStr = StringUtil.trim(condition.toString());
                            String[] condTokens = Pattern2.split(condStr,
                                    StringDecoder.decode(new byte[]{}));
                            // At most three pieces are accepted, and a third one must be empty, so
                            // only an operator and one options string survive.
                            if (condTokens.length > 3)
                                return false;

                            if (condTokens.length == 3 && !StringUtil.equals(condTokens[2], ""))
                                return false;

                            // The first piece must be one of the known comparison operators;
                            // anything else rejects the whole query.
                            String token = StringUtil.trim(condTokens[0]);
                            if (!QueryOperators.keyword2.equals(token)
                                    && !QueryOperators.keyword4.equals(token)
                                    && !"=".equals(token)
                                    && !">".equals(token)
                                    && !">=".equals(token)
                                    && !"<".equals(token)
                                    && !"<=".equals(token)
                                    && !QueryOperators.keyword3.equals(token)
                                    && !QueryOperators.keyword5.equals(token)
                                    && !"!=".equals(token)
                                    && !QueryOperators.keyword6.equals(token)
                                    && !QueryOperators.keyword7.equals(token))
                                return false;

                            String tokenValue = "";
                            if (condTokens.length > 1)
                                tokenValue = StringUtil.trim(StringUtil.trimEnd(StringUtil
                                        .trimStart(condTokens[1], new char[]{}), new char[]{}));

                            // Options are only allowed after =, != and the keyword2 and keyword3
                            // operators. They must parse as key/value pairs, include the keyword3
                            // key, and name one of two accepted encodings under the default code
                            // page comparison.
                            if (!StringUtil.isNullOrEmpty(tokenValue) && ("=".equals(token)
                                    || QueryOperators.keyword2.equals(token) || QueryOperators.keyword3.equals(token) || "!=".equals(token))) {
                                Dictionary<String, String> options = new Dictionary<String, String>();
                                if (!MailQuery.parseOptions(tokenValue, options))
                                    return false;

                                // When options are present the keyword3 key is mandatory; other
                                // keys alone are not enough.
                                if (!options.containsKey(CommandKeywords.keyword3))
                                    return false;
                                {
                                    String encoding = options.get_Item(CommandKeywords.keyword3);
                                    if (encoding == null) encoding = "";
                                    if (!StringUtil.equalsInEncoding(encoding,
                                            StringDecoder.decode(new byte[]{}),
                                            CodePages.getDefaultEncodingIndex()) && !StringUtil
                                            .equalsInEncoding(encoding, StringDecoder.decode(new byte[]{}), CodePages.getDefaultEncodingIndex()))
                                        return false;
                                }
                            } else if (!StringUtil.equals(tokenValue, "")) {
                                return false;
                            }

                            // The operator text is consumed, so the value text starts in a fresh
                            // buffer at quote 3.
                            condition = new TextBuilder();
                        }
                    } else {
                        // Between the fourth quote of one condition and the first of the next, for
                        // example in ('a' = 'b') & ('c' = 'd'), the parentheses are never
                        // gathered, so the text " & " trims to exactly & or |, as required.
                        condition.append("(", "");
                        condition.append(")", "");
                        String conditionAssignedStr = StringUtil.trim(condition.toString());
                        if (!"&".equals(conditionAssignedStr) && !"|".equals(conditionAssignedStr))
                            return false;
                        condition = new TextBuilder();
                    }

                    break;

                // Parentheses only change the depth counter and never enter the gathered text, so
                // they do not disturb the operator and connector checks.
                case '(':
                    bracketNumner++;
                    break;

                case ')':
                    bracketNumner--;

                    if (bracketNumner < 0)
                        return false;
                    break;

                default:
                    condition.append(ch);
                    break;
            }
        }

        // Unbalanced parentheses make the query invalid even when every condition is well formed.
        if (bracketNumner != 0)
            return false;

        // Quotes must form whole conditions: a query with no quotes, or with 6 quotes (one
        // condition and a half), is rejected.
        if (quotaCount == 0 || quotaCount % 4 != 0)
            return false;

        return true;
    }

    /**
     * Splits an options string into items and each item into exactly two parts, adding trimmed key
     * and value to output. Empty or null input counts as success with nothing added, and any item
     * that does not split into two parts returns false.
     */
    private static boolean parseOptions(String options, Dictionary<String, String> output) {
        if (StringUtil.isNullOrEmpty(options))
            return true;

        // Both splits use the separator arrays given here and StringUtil's split option flag 1.
        String[] parts = StringUtil.splitWithOptions(options, new char[]{}, (short) 1);
        for (String option : parts) {
            String[] pair = StringUtil.splitWithOptions(StringUtil.trim(option), new char[]{}, (short) 1);
            if (pair.length != 2)
                return false;

            // Entries go into the caller's dictionary in the order they appear in the string.
            output.addItem(StringUtil.trim(pair[0]), StringUtil.trim(pair[1]));
        }

        return true;
    }

    /**
     * Rebuilds the query keeping parentheses, & and |, and each four-quote condition, while
     * whitespace outside conditions is dropped. For example ('a' = 'b') & ('c' = 'd') becomes ('a'
     * = 'b')&('c' = 'd').
     */
    static String normalizeQuery(String query) {
        TextBuilder retStr = new TextBuilder("");
        TextBuilder condition = new TextBuilder("");
        int quotaCount = 0;
        boolean inCondition = false;
        boolean conditionAssigned = false;
        query = StringUtil.trim(query);
        // Text that is not already enclosed by parentheses at both ends is passed through a format
        // first; input that is already enclosed is left as it is.
        if (!StringUtil.startsWith(query, "(") || !StringUtil.endsWith(query, ")")) {
            query = StringUtil.format(StringDecoder.decode(new byte[]{}), query);
        }

        for (int i = 0; i < query.length(); i++) {
            char ch = query.charAt(i);
            switch (ch) {
                case '\'':
                    // Inside a condition a doubled quote keeps only one quote in the condition
                    // text, and neither quote is counted.
                    if (i + 1 < query.length() && query.charAt(i + 1) == '\'') {
                        i++;

                        // two quotas found (escape mode) so skip them both and add one to value
                        if (inCondition && !conditionAssigned)
                            condition.append(ch);

                        break;
                    }

                    quotaCount++;

                    if (inCondition && !conditionAssigned)
                        condition.append(ch);

                    // Quotes 1, 5, 9... open a new condition that starts with the opening quote
                    // itself; since inCondition was false, the append above skipped it.
                    if (!inCondition && (quotaCount - 1) % 4 == 0) {
                        inCondition = true;
                        condition = new TextBuilder(CharClass.charToString(ch));
                    }

                    // Quotes 4, 8, 12... close the condition; the closing quote was already
                    // appended, and the condition now waits for the next ), & or | to be flushed
                    // into the output.
                    if (quotaCount != 0 && quotaCount % 4 == 0 && inCondition) {
                        inCondition = false;
                        conditionAssigned = true;
                    }

                    break;

                case '(':
                    retStr.append(ch);
                    break;

                // A closing parenthesis flushes a pending condition first; after an & or | it goes
                // through the format, otherwise it is appended as it is.
                case ')':
                    if (conditionAssigned && !inCondition) {
                        if (StringUtil.endsWith(retStr.toString(), "&")
                                || StringUtil.endsWith(retStr.toString(), "|"))
                            retStr.append(StringUtil.format(
                                    StringDecoder.decode(new byte[]{}),
                                    condition));
                        else
                            retStr.append((Object) condition);
                        conditionAssigned = false;
                    }

                    retStr.append(ch);
                    break;

                // A connector also flushes a pending condition, always through the format, before
                // the connector character is written.
                case '&':
                case '|':
                    if (conditionAssigned && !inCondition) {
                        retStr.append(StringUtil.format(
                                StringDecoder.decode(new byte[]{}),
                                condition));
                        conditionAssigned = false;
                    }
                    retStr.append(ch);
                    break;

                default:
                    if (inCondition && !conditionAssigned)
                        condition.append(ch);
                    break;
            }
        }

        // A condition still pending at the end is appended only if the output is empty or ends
        // with a connector; otherwise it is dropped.
        if (conditionAssigned && !inCondition)
            if (StringUtil.equals(retStr.toString(), "") || StringUtil.endsWith(retStr.toString(), "&")
                    || StringUtil.endsWith(retStr.toString(), "|"))
                retStr.append(StringUtil.format(StringDecoder
                        .decode(new byte[]{}), condition));

        return retStr.toString();
    }

    /**
     * Builds a criteria document: each unquoted ( opens a keyword8 child and each unquoted ) turns
     * the text gathered since the last reset into attributes on the current element, then moves
     * up. Unquoted & and | mark the current element with a keyword5 attribute.
     */
    private MimeEntity parseQuery(String queryString) {
        OlmXmlReader serverCriteria = new OlmXmlReader();
        serverCriteria.initialize(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                "");
        // The keyword7 element is the root of the condition tree; writeQueryXml later reads it
        // back by this name.
        MimeEntity parent = serverCriteria
                .addChild(serverCriteria.createElement(CommandKeywords.keyword7));

        int startIndex = 0;
        int localIndex = 0;
        TextBuilder condition = new TextBuilder("");
        String inputQueryString = queryString;
        if (inputQueryString == null)
            inputQueryString = "";
        queryString = inputQueryString;
        // With the marker present, the second space-separated word is stored as a header
        // attribute; this needs at least one space after the marker, or tokens[1] does not exist.
        if (StringUtil.startsWith(queryString, prefix)) {
            String[] tokens = StringUtil.split(queryString, ' ');
            String headerName = tokens[1];
            OlmAttribute header = serverCriteria.createAttribute(prefix);
            header.setValue(headerName);
            parent.getAttributes().add(header);

            // Skips the marker, the header name and the two separating spaces; for a header name
            // of 5 characters that is the marker length plus 7 characters.
            startIndex += prefix.length() + headerName.length() + 2;
        }
        boolean inQuotes = false;
        int quotaCount = 0;
        for (int i = 0; i < queryString.length(); i++) {
            char ch = queryString.charAt(i);
            // localIndex advances with i, so characters before startIndex are passed over without
            // being parsed.
            if (localIndex++ < startIndex)
                continue; // Skipping the prefix and its value

            switch (ch) {
                // Parentheses inside a quoted value are plain text; only unquoted ones move
                // through the tree.
                case '(':
                    if (!inQuotes) {
                        // criteria tag start found. Going deeper to the tree
                        if (parent != null)
                            parent = parent.addChild(serverCriteria.createElement(CommandKeywords.keyword8));
                    } else
                        // we have to parse the value
                        condition.append(ch);
                    break;
                // The tree is left by one level here, so a query with more ) than ( reaches the
                // null parent and stops building conditions.
                case ')':
                    if (!inQuotes) {
                        // criteria tag end found. Going higher to the tree
                        if (parent != null) {
                            // Since we are going up we need to complete the condition set and create the prop node
                            buildCondition(parent, serverCriteria, StringUtil.trim(condition.toString()));
                            parent = parent.getParent();
                        }
                        condition = new TextBuilder("");
                    } else
                        // we have to parse the value
                        condition.append(ch);
                    break;
                // The attribute value is keyword6 for & and empty for |; buildQueryString maps
                // these back to the two connectors.
                case '|':
                case '&':
                    if (!inQuotes) {
                        if (parent != null && parent.getAttributes() != null) {
                            OlmAttribute securityAttr = parent.getAttributes()
                                    .add(serverCriteria.createAttribute(CommandKeywords.keyword5));
                            securityAttr.setValue(ch == '&' ? CommandKeywords.keyword6 : "");
                        }
                    } else
                        condition.append(ch);
                    break;
                // quotaCount counts quotes since the current quoted value opened. A quote opens a
                // value unless it is the last character, and it closes one only when
                // isClosingQuote agrees; the quote is kept in the condition text either way.
                case '\'':
                    quotaCount++;

                    // An opening quote starts a quoted value, a closing quote ends it and resets the counter
                    if (!inQuotes && i + 1 < queryString.length()
                            || inQuotes && isClosingQuote(queryString, i, quotaCount)) {
                        inQuotes = !inQuotes;

                        if (!inQuotes) {
                            quotaCount = 0;
                        }
                    }

                    condition.append(ch);
                    break;
                default:
                    condition.append(ch);
                    break;
            }
        }

        return serverCriteria;
    }

    /**
     * ch is the index of a quote seen while inside a quoted value. For it'' s: the first quote of
     * the pair has a quote after it and stays open, the second follows a quote with an odd count
     * of 3 and stays open, and the final quote after s closes.
     */
    private boolean isClosingQuote(String queryString, int ch, int quotaCount) {
        if (ch + 1 >= queryString.length()) {
            // The string end, so this quote is actually a closing quote
            return true;
        }

        {
            // A doubled quote escapes the current one
            if (ch + 1 < queryString.length() && queryString.charAt(ch + 1) == '\'') {
                // The next character is a quote, so this one starts an escape pair and cannot
                // close the value.
                return false;
            } else if (queryString.charAt(ch - 1) != '\'') {
                // This is a complete condition so the quota is usual closing quote
                return true;
            } else if (ch - 1 >= 0 && queryString.charAt(ch - 1) == '\'' && quotaCount % 2 == 0) {
                // After a preceding quote, an even count means the earlier pair was a complete
                // escape, so this quote closes; for 'a''') the last quote is the fourth and
                // closes.
                return true;
            }
        }

        return false;
    }

    /**
     * Turns one condition's text, such as 'a' = 'b', into attributes on the given element:
     * property name, operator, any recognized options, and the value.
     */
    private void buildCondition(MimeEntity mailQuery, OlmXmlReader serverCriteria, String condition) {
        if (mailQuery == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (serverCriteria == null)
            throw new ArgumentNullException(StringDecoder
                    .decode(new byte[]{}));

        if (StringUtil.isNullOrEmpty(condition))
            return;

        // Unescaped quotes split the condition into tokens, and each non-empty trimmed piece found
        // before a quote becomes the next token. A doubled quote inside a quoted part adds one
        // literal quote instead.
        String[] tokens;
        {
            List<String> queryTokens = new List<String>();
            TextBuilder queryToken = new TextBuilder();
            boolean escapeMode = false;
            for (int i = 0; i < condition.length(); i++) {
                char ch = condition.charAt(i);
                switch (ch) {
                    case '\'':
                        // A doubled quote counts as an escape only while inside a quoted part;
                        // outside, each quote toggles escapeMode.
                        if (i + 1 < condition.length() && condition.charAt(i + 1) == '\'' && escapeMode) {
                            // Escaping code found. So exclude second quota from proceeded value
                            i++;
                            queryToken.append(ch);
                        } else {
                            escapeMode = !escapeMode;
                            String value = StringUtil.trim(queryToken.toString());
                            if (!StringUtil.isNullOrEmpty(value))
                                queryTokens.addItem(value);
                            queryToken.append(0);
                        }
                        break;
                    default:
                        queryToken.append(ch);
                        break;
                }

            }

            tokens = queryTokens.toArray(new String[0]);
        }

        // An element without an attribute collection gets no condition attributes.
        if (mailQuery.getAttributes() == null)
            return;

        // The attribute is added to the element before its value is set, which fixes the order in
        // which attributes are later written.
        OlmAttribute prop = serverCriteria.createAttribute(CommandKeywords.keyword1);

        mailQuery.getAttributes().add(prop);
        prop.setValue(tokens[0]);

        OlmAttribute conditionType = serverCriteria.createAttribute(CommandKeywords.keyword2);
        mailQuery.getAttributes().add(conditionType);
        // The operator token is split into the operator and an optional options string; this
        // expects at least two tokens, since tokens[1] is read without a check.
        String[] valueTokens = StringUtil.splitWithOptions(StringUtil.trim(tokens[1]), new char[]{}, (short) 1);
        conditionType.setValue(StringUtil.trim(valueTokens[0]));

        // Options are parsed without checking the result; pairs that do not split correctly stop
        // the parse, and only the pairs added before that are applied.
        if (valueTokens.length > 1) {
            Dictionary<String, String> options = new Dictionary<String, String>();
            MailQuery.parseOptions(StringUtil.trim(valueTokens[1]), options);

            Iterator<KeyValuePair<String, String>> iter = options.iterator();
            while (iter.hasNext()) {
                KeyValuePair<String, String> option = (KeyValuePair<String, String>) iter.next();

                // Only the first two keys in keyMap are mapped, to keyword3 and keyword9
                // attributes; any other key is ignored.
                switch (keyMap.indexOf(option.getKey())) {
                    case 0:
                        OlmAttribute valOpt = serverCriteria.createAttribute(CommandKeywords.keyword3);
                        mailQuery.getAttributes().add(valOpt);
                        valOpt.setValue(option.getValue());
                        break;

                    case 1:
                        OlmAttribute convOpt = serverCriteria.createAttribute(CommandKeywords.keyword9);
                        mailQuery.getAttributes().add(convOpt);
                        convOpt.setValue(option.getValue());
                        break;
                }
            }
        }

        // The value attribute is always written and stays empty when the condition has exactly two
        // tokens, so a query with no value still has the attribute.
        OlmAttribute impliedPara = serverCriteria.createAttribute(CommandKeywords.keyword4);
        mailQuery.getAttributes().add(impliedPara);
        impliedPara.setValue(tokens.length != 2 ? tokens[2] : "");
    }

    /**
     * Recursive inverse of parseQuery: a node with keyword5 becomes a parenthesized group of its
     * children joined by the connector, and a node with keyword1 becomes one formatted condition.
     * Any other node yields an empty string.
     */
    private String buildQueryString(MimeEntity root) {
        if (root == null)
            throw new ArgumentNullException(StringDecoder
                    .decode(new byte[]{}));

        String queryString = "";

        TextBuilder builder = new TextBuilder();

        if (root.getAttributes() == null)
            return queryString;

        // Connector attributes take precedence, so a node that carries both connector and
        // condition attributes is read as a group.
        if (root.getAttributes().getAttribute(CommandKeywords.keyword5) != null) {
            String secu = root.getAttributes().getAttribute(CommandKeywords.keyword5).getValue();
            String securityString;
            builder.append("(");
            // Only keyword6 and an empty value are understood; with any other value the group
            // keeps just its opening parenthesis and its children are skipped.
            if (!CommandKeywords.keyword6.equals(secu) && !"".equals(secu))
                ;
            else {
                // keyword6 maps back to & and an empty value to |, matching what parseQuery
                // writes.
                securityString = CommandKeywords.keyword6.equals(secu) ? "&" : "|";
                Iterator<MimeEntity> iter = root.getChildren().iterator();
                while (iter.hasNext()) {
                    MimeEntity childNode = (MimeEntity) iter.next();

                    // The first child is appended bare while the builder still holds only "(";
                    // every later child goes through the format together with the connector.
                    builder.append("(".equals(builder.toString()) ? buildQueryString(childNode) : StringUtil.format(
                            StringDecoder.decode(new byte[]{}), securityString,
                            buildQueryString(childNode)));
                }
            }

            // The group text is trimmed and passed through a format before being returned to the
            // parent level.
            queryString = StringUtil.format(
                    StringDecoder.decode(new byte[]{}), StringUtil.trim(builder.toString()));

        } else if (root.getAttributes().getAttribute(CommandKeywords.keyword1) != null) {
            // Missing condition attributes fall back to empty strings, so a node with only
            // keyword1 still produces a condition with an empty operator and value.
            String prop = "", condition = "", impliedParam = "";
            if (root.getAttributes().getAttribute(CommandKeywords.keyword1) != null)
                prop = root.getAttributes().getAttribute(CommandKeywords.keyword1).getValue();

            if (root.getAttributes().getAttribute(CommandKeywords.keyword2) != null)
                condition = root.getAttributes().getAttribute(CommandKeywords.keyword2).getValue();

            if (root.getAttributes().getAttribute(CommandKeywords.keyword4) != null)
                impliedParam = root.getAttributes().getAttribute(CommandKeywords.keyword4).getValue();

            // Uses the same field, operator, value order as the public single-condition
            // constructor, then passes the result through a further format.
            String filterValue = StringUtil.format(conditionFormat, prop, condition, impliedParam);
            queryString = StringUtil.concat(queryString, StringUtil.format(StringDecoder
                    .decode(new byte[]{}), filterValue));
        }

        return queryString;
    }

    /**
     * Option keys recognized by buildCondition; the position of a key here (0 or 1) selects which
     * attribute its value goes into.
     */
    private static final ColorIndex keyMap = new ColorIndex(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
