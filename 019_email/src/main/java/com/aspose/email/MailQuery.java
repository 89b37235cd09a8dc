/*
 * Holds a mail search condition written as quoted terms of the form 'field' operator 'value'
 * joined by & and |, along with an optional sort string and an options map. Public constructors
 * check the text with isValid and then reshape it with normalize. Package constructors can skip
 * that check or build one comparison from a field, an operator and a value. For output,
 * buildQueryNode parses a string into a tree of nodes and fields, nesting on parentheses and
 * calling addCondition for each term, and writeOrderByClause writes the criteria node as
 * attributes plus a value. readXml goes the other way, parsing stored fields and rebuilding the
 * string recursively through toQueryString.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.FieldSource;
import com.aspose.email.internal.ac.NamedField;
import com.aspose.email.internal.ac.NamedPropertyMap;
import com.aspose.email.internal.ac.SchemaInfo;
import com.aspose.email.internal.ac.XmlReader;
import com.aspose.email.internal.ac.XmlWriter;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Map;

/**
 * query can change after construction through setQuery and readXml, while orderBy and options are
 * set only by constructors.
 */
public class MailQuery {
    /**
     * Condition text; it stays null when a validating constructor gets an empty query, and
     * toString returns it as is.
     */
    private String query;
    /**
     * Sort text, validated and normalized the same way as the query when validation is on.
     */
    private String orderBy;
    /**
     * Set only by the four-argument constructor, which keeps the caller's map reference rather
     * than copying the map.
     */
    private Map<String,Object> options;

    /**
     * Prefix recognized by buildQueryNode; when the text starts with it, the next space-separated
     * word becomes a sort field.
     */
    private static final String orderByKeyword = XorStringDecoder.decode(new byte[]{});
    /**
     * Format for one comparison, taking selector, operator and value in that order; the three-part
     * constructor and toQueryString both use it.
     */
    private static final String comparisonFormat = XorStringDecoder.decode(new byte[]{});
    /**
     * Like comparisonFormat, with a fourth argument for extra parameters.
     */
    private static final String comparisonFormatWithParams = XorStringDecoder.decode(new byte[]{});

    /**
     * Validates and normalizes the query, throwing InvalidOperationException when isValid rejects
     * it.
     */
    public MailQuery(String queryString) {
        this(queryString, true);
    }

    /**
     * Both strings are validated separately, so the sort string must also pass isValid: balanced
     * parentheses and quotes in groups of four.
     */
    public MailQuery(String queryString, String orderByString) {
        this(queryString, orderByString, true);
    }

    /**
     * Leaves all three fields null until setQuery or readXml assigns the query.
     */
    MailQuery() {
    }

    /**
     * With validate false, the text is stored exactly as given, skipping isValid and normalize.
     */
    MailQuery(String queryString, boolean validate) {
        this(queryString, null, validate);
    }

    MailQuery(String queryString, String orderByString, boolean validate) {
        this(queryString, orderByString, null, validate);
    }

    /**
     * At least one of the query, the sort string or a non-empty options map is required; otherwise
     * ArgumentNullException is thrown.
     */
    MailQuery(String queryString, String orderByString, Map<String,Object> options, boolean validate) {
        if (StringHelper.isNullOrEmpty(queryString) && StringHelper.isNullOrEmpty(orderByString) && ((options == null) || (options.size() == 0))) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        this.options = options;
        if (validate) {
            // Empty strings are skipped, which leaves the matching field null rather than empty.
            if (!StringHelper.isNullOrEmpty(queryString)) {
                if (!isValid(queryString)) {
                    throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
                }
                // normalize runs only after isValid succeeds, because it finds terms by counting
                // quotes in groups of four.
                query = normalize(queryString);
            }
            if (!StringHelper.isNullOrEmpty(orderByString)) {
                if (!isValid(orderByString)) {
                    throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
                }
                orderBy = normalize(orderByString);
            }
        } else {
            query = queryString;
            orderBy = orderByString;
        }
    }

    /**
     * Builds one comparison without isValid or normalize. Only the field name and operator are
     * checked, so value may be null or empty; orderBy and options stay null.
     */
    MailQuery(String fieldName, String value, String comparsionOperator) {
        if (StringHelper.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(comparsionOperator)) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        this.query = StringHelper.format(comparisonFormat, fieldName, comparsionOperator, value);
    }

    /**
     * Works like the three-part constructor, with parameters as a fourth format argument;
     * parameters is not checked.
     */
    MailQuery(String fieldName, String value, String comparsionOperator, String parameters) {
        if (StringHelper.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(comparsionOperator)) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        this.query = StringHelper.format(comparisonFormatWithParams, fieldName, comparsionOperator, value, parameters);
    }

    /**
     * Always returns null.
     */
    public final SchemaInfo getSchema() {
        return null;
    }

    /**
     * Reads the current content element, which must be named literalG, and rebuilds only query
     * from its value; orderBy is left unchanged.
     */
    void readXml(XmlReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        reader.moveToContent();
        if (!ProtocolLiterals.literalG.equals(reader.getName())) {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
        }

        // The element text is parsed into a field tree, and the node selected by a path built from
        // literalG and literalH is turned back into a string.
        String value = reader.readValue();
        FieldSource fields = new FieldSource();
        ((FieldSource)fields).parse(value);
        query = StringHelper.trim(toQueryString(fields.select(StringHelper.format(XorStringDecoder.decode(new byte[]{}), ProtocolLiterals.literalG, ProtocolLiterals.literalH))));
    }

    /**
     * Writes the query, not the sort string, through the shared helper.
     */
    void writeXml(XmlWriter writer) {
        writeOrderByClause(writer, query);
    }

    /**
     * Gives the same kind of output as writeXml, but built from orderBy.
     */
    void writeOrderBy(XmlWriter writer) {
        writeOrderByClause(writer, orderBy);
    }

    /**
     * Parses the given string with buildQueryNode, which treats null as empty. It then writes
     * every field of the literalG child as an attribute and writes the child's value as text after
     * them.
     */
    private void writeOrderByClause(XmlWriter writer, String orderByString) {
        if (writer == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        NamedPropertyMap node = buildQueryNode(orderByString);
        if (node != null) {
            NamedPropertyMap criteria = node.getChild(ProtocolLiterals.literalG);
            for (NamedField field : (Iterable<NamedField>) criteria.getFields()) {
                writer.writeAttribute(field.getName(), field.getValue());
            }

            writer.writeValue(criteria.getValue());
        }
    }

    String getQuery() {
        return query;
    }

    void setQuery(String value) {
        query = value;
    }

    public final String getOrderByString() {
        return orderBy;
    }

    Map<String,Object> getOptions() {
        return options;
    }

    /**
     * Compares the query and sort strings with StringHelper.equals and ignores options, so two
     * queries that differ only in options are equal.
     */
    public final boolean equals(MailQuery other) {
        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, other)) {
            return true;
        }

        return StringHelper.equals(this.getQuery(), other.getQuery()) && StringHelper.equals(this.getOrderByString(), other.getOrderByString());
    }

    /**
     * A constant hash keeps equal instances hashing alike whatever strings they hold; every
     * instance shares this one value.
     */
    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return query;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        MailQuery value = TypeHelper.as(obj, MailQuery.class);
        return (value != null) && equals(value);
    }

    /**
     * Scans once, tracking parenthesis depth and counting unescaped single quotes. Unquoted text
     * between quotes is buffered and checked at odd counts: the operator segment at 3, 7, 11 and
     * the joiner at 5, 9, 13. Example: ('a' = 'b') & ('c' = 'd') gives operator = at count 3 and
     * joiner & at count 5, with eight quotes and depth 0 at the end, so it passes.
     */
    static boolean isValid(String query) {
        Preconditions.requireNonNull(query, XorStringDecoder.decode(new byte[]{}));
        int level = 0;
        int quotesCount = 0;
        TextBuilder buffer = new TextBuilder();
        for (int index = 0; index < query.length(); ++index) {
            char currentChar = query.charAt(index);
            switch (currentChar) {
                case '(':
                    ++level;
                    break;
                // A closing parenthesis with no opener fails at once, before the final depth
                // check.
                case ')':
                    --level;
                    if (level < 0) {
                        return false;
                    }

                    break;
                case '\'':
                    // Two quotes in a row stand for one literal quote. Both are consumed and the
                    // count is unchanged, so 'O''Brien' stays one value.
                    if (index + 1 < query.length() && query.charAt(index + 1) == '\'') {
                        ++index;
                        buffer.append(currentChar);
                        break;
                    }

                    // The quote count tells which part of a condition the buffered text belongs to:
                    // text before the third quote is the operator, before the fifth the joining & or |.
                    ++quotesCount;
                    // Even counts close a quoted name or value, so the quoted text collected since
                    // the last odd quote is dropped; only unquoted text between quotes gets
                    // judged.
                    if ((quotesCount != 0) && (((quotesCount % 2) == 0) || ((quotesCount % 4) == 0))) {
                        buffer = new TextBuilder(StringHelper.EMPTY);
                        break;
                    }

                    // Count 1 has nothing before it to check. At 3, 7, 11 the buffer holds the
                    // operator, while 5, 9, 13 skip this block and reach the joiner check below.
                    if ((quotesCount == 1) || ((((quotesCount - 1) % 4) != 0))) {
                        if ((quotesCount == 1) || ((((quotesCount - 1) % 2) != 0))) {
                            break;
                        }

                        String val = StringHelper.trim(buffer.toString());
                        // The operator segment splits into operator, options and an optional tail.
                        // More than three parts, or a non-empty third part, is rejected.
                        String[] substr = CharsetConverter.split(val, XorStringDecoder.decode(new byte[]{}));
                        if (substr.length > 3) {
                            return false;
                        }

                        if ((substr.length == 3) && !StringHelper.equals(substr[2], StringHelper.EMPTY)) {
                            return false;
                        }

                        String comparsionOperator = StringHelper.trim(substr[0]);
                        // Accepted operators are =, !=, >, >=, < and <=, plus six more held in
                        // TextConstants.
                        if (!TextConstants.textTwo.equals(comparsionOperator) && !TextConstants.textFour.equals(comparsionOperator) && !"=".equals(comparsionOperator) && !">".equals(comparsionOperator) && !">=".equals(comparsionOperator) && !"<".equals(comparsionOperator) && !"<=".equals(comparsionOperator) && !TextConstants.textThree.equals(comparsionOperator) && !TextConstants.textFive.equals(comparsionOperator) && !"!=".equals(comparsionOperator) && !TextConstants.textSix.equals(comparsionOperator) && !TextConstants.textSeven.equals(comparsionOperator)) {
                            return false;
                        }

                        // Options are trimmed of surrounding characters and whitespace; an empty
                        // result means no options.
                        String options = substr.length > 1 ? StringHelper.trim(StringHelper.trimEnd(StringHelper.trimStart(substr[1], new char[]{}), new char[]{})) : StringHelper.EMPTY;
                        // Options are allowed only with =, != and two of the TextConstants
                        // operators; with any other operator the options text must be empty.
                        if (StringHelper.isNullOrEmpty(options) || !"=".equals(comparsionOperator) && !TextConstants.textTwo.equals(comparsionOperator) && !TextConstants.textThree.equals(comparsionOperator) && !"!=".equals(comparsionOperator)) {
                            if (!StringHelper.equals(options, StringHelper.EMPTY)) {
                                return false;
                            }

                        } else {
                            // Options must parse as key-value pairs and must include the literalC
                            // key. That key's value, read as empty when null, must match one of
                            // two fixed strings under the default comparison flags.
                            Dictionary<String,String> keyValue = new Dictionary<String,String>();
                            if (!parseOptions(options, keyValue)) {
                                return false;
                            }

                            if (!keyValue.containsKey(ProtocolLiterals.literalC)) {
                                return false;
                            }

                            String condition = (String) keyValue.get_Item(ProtocolLiterals.literalC);
                            if (condition == null) {
                                condition = StringHelper.EMPTY;
                            }

                            String str = condition;
                            if (!StringHelper.equalsAny(str, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && !StringHelper.equalsAny(str, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags())) {
                                return false;
                            }

                        }

                        // Clears the operator text before the value's quoted content starts
                        // collecting.
                        buffer = new TextBuilder();
                        break;
                    }

                    // Joiner check: parentheses are never buffered, so the text between terms must
                    // trim to exactly & or |. For example, ('a' = 'b') ('c' = 'd') with no joiner
                    // fails here at count 5.
                    buffer.appendPair("(", StringHelper.EMPTY);
                    buffer.appendPair(")", StringHelper.EMPTY);
                    String lineS = StringHelper.trim(buffer.toString());
                    if (!"&".equals(lineS) && !"|".equals(lineS)) {
                        return false;
                    }

                    buffer = new TextBuilder();
                    break;
                default:
                    buffer.append(currentChar);
                    break;
            }
        }

        // Passing text needs balanced parentheses and a non-zero quote count that is a multiple of
        // four. So 'a' = 'b' alone passes, while an empty string or a term missing its value
        // fails.
        return (level == 0) && (quotesCount != 0) && ((quotesCount % 4) == 0);
    }

    /**
     * Splits options into pairs and each pair into key and value, adding the trimmed entries to
     * parameters; empty input is accepted with nothing added. A pair that does not split into
     * exactly two parts returns false, and earlier pairs remain added.
     */
    private static boolean parseOptions(String options, Dictionary<String,String> parameters) {
        if (StringHelper.isNullOrEmpty(options)) {
            return true;
        }

        String[] parts = StringHelper.split(options, new char[]{}, ((short)1));
        for (String pair : parts) {
            String[] keyValue = StringHelper.split(StringHelper.trim(pair), new char[]{}, ((short)1));
            if (keyValue.length != 2) {
                return false;
            }

            parameters.addItem(StringHelper.trim(keyValue[0]), StringHelper.trim(keyValue[1]));
        }

        return true;
    }

    /**
     * Rebuilds the condition, keeping only parentheses, & and | from the text between terms. Each
     * term is copied whole, from a quote at count 1, 5, 9 through the fourth quote after it.
     * Whitespace outside terms is dropped. A term is written when the next ), & or | arrives, or
     * at the end of the text.
     */
    static String normalize(String query) {
        TextBuilder result = new TextBuilder(StringHelper.EMPTY);
        TextBuilder term = new TextBuilder(StringHelper.EMPTY);
        // level counts unescaped quotes, not parenthesis depth. state is 1 while inside a term,
        // and termComplete is 1 while a finished term waits to be written.
        int level = 0;
        int state = 0;
        int termComplete = 0;
        String str = StringHelper.trim(query);
        // Text that does not both start with ( and end with ) is passed through a format string
        // before scanning.
        if (!StringHelper.startsWith(str, "(") || !StringHelper.endsWith(str, ")")) {
            str = StringHelper.format(XorStringDecoder.decode(new byte[]{}), str);
        }

        for (int i = 0; i < str.length(); ++i) {
            char currentChar = str.charAt(i);
            switch (currentChar) {
                case '\'':
                    // An escaped pair adds a single quote to the term and does not advance the
                    // count, so it cannot end a term early.
                    if (i + 1 < str.length() && str.charAt(i + 1) == '\'') {
                        ++i;
                        if ((state != 0) && (termComplete == 0)) {
                            term.append(currentChar);
                        }

                        break;
                    }

                    ++level;
                    if ((state != 0) && (termComplete == 0)) {
                        term.append(currentChar);
                    }

                    // A term starts at every fourth quote and ends with the fourth quote after it
                    if ((state == 0) && ((((level - 1) % 4) == 0))) {
                        state = 1;
                        term = new TextBuilder(CharHelper.charToString(currentChar));
                    }

                    // At counts 4, 8, 12 the term is closed and held until a following ), & or |
                    // decides how it is written.
                    if ((level != 0) && (((level % 4) == 0) && (state != 0))) {
                        state = 0;
                        termComplete = 1;
                    }

                    break;
                case '(':
                    result.append(currentChar);
                    break;
                case ')':
                    // A finished term is written before the closing parenthesis. Right after a
                    // joiner it goes through the format string; otherwise it is appended as is.
                    if ((termComplete != 0) && (state == 0)) {
                        if (!StringHelper.endsWith(result.toString(), "&") && !StringHelper.endsWith(result.toString(), "|")) {
                            result.append((Object) term);
                        } else {
                            result.append(StringHelper.format(XorStringDecoder.decode(new byte[]{}), term));
                        }

                        termComplete = 0;
                    }

                    result.append(currentChar);
                    break;
                case '&':
                case '|':
                    // A term followed by a joiner is formatted before the joiner is added.
                    if ((termComplete != 0) && (state == 0)) {
                        result.append(StringHelper.format(XorStringDecoder.decode(new byte[]{}), term));
                        termComplete = 0;
                    }

                    result.append(currentChar);
                    break;
                default:
                    if ((state != 0) && (termComplete == 0)) {
                        term.append(currentChar);
                    }

                    break;
            }
        }

        // A term still pending at the end is written when the result is empty or ends in a joiner.
        if ((termComplete != 0) && ((state == 0) && (StringHelper.equals(result.toString(), StringHelper.EMPTY) || StringHelper.endsWith(result.toString(), "&") || StringHelper.endsWith(result.toString(), "|")))) {
            result.append(StringHelper.format(XorStringDecoder.decode(new byte[]{}), term));
        }

        return result.toString();
    }

    /**
     * Parses a normalized string into a field tree held by a new FieldSource and returns that
     * source, whose literalG child holds the criteria. Each unquoted ( adds a literalH child and
     * descends into it. Each ) hands the collected term to addCondition and climbs back. Each & or
     * | adds a literalE field to the current node.
     */
    private NamedPropertyMap buildQueryNode(String orderByString) {
        FieldSource source = new FieldSource();
        source.addField(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        NamedPropertyMap root = (NamedPropertyMap)source.wrap((NamedPropertyMap)source.createNode(ProtocolLiterals.literalG));

        TextBuilder expression = new TextBuilder(StringHelper.EMPTY);
        int depth = 0;
        String normalized = orderByString;
        // A null string is read as empty, giving a tree with no conditions.
        if (normalized == null) {
            normalized = StringHelper.EMPTY;
        }

        int index = 0;
        // A leading sort keyword is followed by its value as the second space-separated word.
        // index then skips the keyword, the value and two separator characters; for example, a
        // 4-character value skips the keyword length plus 6.
        if (StringHelper.startsWith(normalized, orderByKeyword)) {
            String[] parts = StringHelper.split(normalized, ((char)32));
            NamedField orderBy = source.createField(orderByKeyword);
            orderBy.setValue(parts[1]);
            root.getFields().add(orderBy);
            index += orderByKeyword.length() + parts[1].length() + 2;
        }

        boolean inQuote = false;
        int quotesCount = 0;
        for (int i = 0; i < normalized.length(); ++i) {
            char ch = normalized.charAt(i);
            // Skip the leading keyword and its value
            if (depth++ < index) {
                continue;
            }

            switch (ch) {
                case '&':
                case '|':
                    if (inQuote) {
                        expression.append(ch);
                        break;
                    }

                    // An & sets the literalE value to literalF and a | sets it to empty;
                    // toQueryString maps them back the same way.
                    if ((root != null) && (root.getFields() != null)) {
                        NamedField field = root.getFields().add(source.createField(ProtocolLiterals.literalE));
                        field.setValue((ch == '&') ? ProtocolLiterals.literalF : "");
                    }

                    break;
                case '(':
                    if (inQuote) {
                        expression.append(ch);
                        break;
                    }

                    if (root != null) {
                        // Descends into the new child, so conditions found before its matching )
                        // attach here.
                        root = (NamedPropertyMap)root.addChild(source.createNode(ProtocolLiterals.literalH));
                    }

                    break;
                case ')':
                    if (inQuote) {
                        expression.append(ch);
                        break;
                    }

                    if (root != null) {
                        // The term between the innermost parentheses goes to the current node
                        // before climbing to its parent; expression is cleared even when root is
                        // null.
                        addCondition(root, source, StringHelper.trim(expression.toString()));

                        root = (NamedPropertyMap)root.getParent();
                    }

                    expression = new TextBuilder(StringHelper.EMPTY);
                    break;
                case '\'':
                    // quotesCount restarts after each closing quote, so isQuoteClosing sees the
                    // count within the current quoted piece only.
                    ++quotesCount;
                    // A quote at the very end never opens a quoted piece.
                    if (!inQuote && (i + 1 < normalized.length())) {
                        inQuote = true;
                    } else if (inQuote && isQuoteClosing(normalized, i, quotesCount)) {
                        inQuote = false;
                        if (!inQuote) {
                            quotesCount = 0;
                        }

                    }
                // Quotes fall through to here, so they stay in expression, where addCondition uses
                // them to split the term.
                default:
                    expression.append(ch);
                    break;
            }
        }

        return source;
    }

    /**
     * Decides whether a quote inside a quoted piece ends it. The last character ends it, a
     * following quote starts an escaped pair, and a non-quote before it ends it; after a quote, an
     * even count ends it. For 'O''B' the pair reaches counts 2 and 3 and stays open, then the
     * final quote closes at 4; for an empty '' the second quote closes at count 2.
     */
    private boolean isQuoteClosing(String queryString, int index, int count) {
        if (index + 1 >= queryString.length()) {
            return true;
        }

        if ((index + 1 < queryString.length()) && (queryString.charAt(index + 1) == '\'')) {
            return false;
        }

        if (queryString.charAt(index - 1) != '\'') {
            return true;
        }

        if (((index - 1) >= 0) && queryString.charAt(index - 1) == '\'' && (count % 2 == 0)) {
            return true;
        }

        return false;
    }

    /**
     * Splits one term at unescaped quotes into trimmed non-empty pieces: selector, operator text
     * and value. For example, 'Subject' = 'hi' gives Subject, = and hi. It then adds literalA for
     * the selector, literalB for the operator, literalC or literalI for recognized options and
     * literalD for the value, in that order.
     */
    private void addCondition(NamedPropertyMap root, FieldSource fields, String query) {
        if (root == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        if (fields == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // An empty term, such as one from (), adds nothing.
        if (StringHelper.isNullOrEmpty(query)) {
            return;
        }

        List<String> statementAndOperators = new List<String>();
        TextBuilder item = new TextBuilder();
        boolean inQuote = false;
        for (int index = 0; index < query.length(); ++index) {
            char ch = query.charAt(index);
            if (ch == '\'') {
                // Inside quotes, a doubled quote keeps one quote in the piece; elsewhere each
                // quote toggles the quoted state and ends the current piece.
                if ((index + 1 < query.length()) && query.charAt(index + 1) == '\'' && inQuote) {
                    ++index;
                } else {
                    inQuote = !inQuote;
                    String str = StringHelper.trim(item.toString());
                    if (!StringHelper.isNullOrEmpty(str)) {
                        statementAndOperators.addItem(str);
                    }

                    item.setLength(0);
                    continue;
                }
            }

            item.append(ch);
        }

        String[] selectorAndOperator = statementAndOperators.toArray(new String[0]);
        if(root.getFields() == null){
            return;
        }
        NamedField selector = root.getFields().add(fields.createField(ProtocolLiterals.literalA));
        selector.setValue(selectorAndOperator[0]);

        NamedField comparison = root.getFields().add(fields.createField(ProtocolLiterals.literalB));
        // The operator piece may carry options after a separator, and only the part before it is
        // the operator.
        String[] extendedOperator = StringHelper.split(StringHelper.trim(selectorAndOperator[1]), new char[]{}, ((short)1));
        comparison.setValue(StringHelper.trim(extendedOperator[0]));
        if (extendedOperator.length > 1) {
            Dictionary<String,String> criterias = new Dictionary<String,String>();
            parseOptions(StringHelper.trim(extendedOperator[1]), criterias);
            for (KeyValuePair entry : (Iterable<KeyValuePair>) criterias) {
                // keywordLookup index 0 maps to a literalC field and index 1 to a literalI field;
                // other keys add nothing.
                int keywordId = keywordLookup.indexOfKeyword((String) entry.getKey());
                switch (keywordId) {
                    case 0:
                        NamedField caseField = root.getFields().add(fields.createField(ProtocolLiterals.literalC));
                        caseField.setValue((String) entry.getValue());
                        break;
                    case 1:
                        NamedField sizeField = root.getFields().add(fields.createField(ProtocolLiterals.literalI));
                        sizeField.setValue((String) entry.getValue());
                        break;
                }
            }
        }

        NamedField value = root.getFields().add(fields.createField(ProtocolLiterals.literalD));
        // An empty value '' produces no piece, so two pieces give an empty literalD value.
        value.setValue((selectorAndOperator.length != 2) ? selectorAndOperator[2] : StringHelper.EMPTY);
    }

    /**
     * Recursively turns a field tree back into condition text. A node with literalE joins its
     * children with & when the value is literalF, or with | when it is empty; any other value
     * writes no children. A node with literalA becomes one comparison through comparisonFormat. A
     * node with neither field, or with no fields, gives an empty string.
     */
    private String toQueryString(NamedPropertyMap criteria) {
        if (criteria == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        String str = StringHelper.EMPTY;
        TextBuilder builder = new TextBuilder();
        if (criteria.getFields() == null) {
            return str;
        }

        if (criteria.getFields().getField(ProtocolLiterals.literalE) != null) {
            String operator = criteria.getFields().getField(ProtocolLiterals.literalE).getValue();
            builder.append("(");
            if ((ProtocolLiterals.literalF.equals(operator)) || (("".equals(operator)))) {
                String separator = ProtocolLiterals.literalF.equals(operator) ? "&" : "|";
                for (NamedPropertyMap child : (Iterable<NamedPropertyMap>) criteria.getChildren()) {
                    // A builder holding only ( means no child has been written yet, so the
                    // separator is left off.
                    builder.append(("(".equals(builder.toString())) ? toQueryString(child) : StringHelper.format(XorStringDecoder.decode(new byte[]{}), separator, toQueryString(child)));
                }
            }

            str = StringHelper.format(XorStringDecoder.decode(new byte[]{}), StringHelper.trim(builder.toString()));
        } else if (criteria.getFields().getField(ProtocolLiterals.literalA) != null) {
            String selector = StringHelper.EMPTY;
            String comparsionOperator = StringHelper.EMPTY;
            String expression = StringHelper.EMPTY;
            if (criteria.getFields().getField(ProtocolLiterals.literalA) != null) {
                selector = criteria.getFields().getField(ProtocolLiterals.literalA).getValue();
            }

            if (criteria.getFields().getField(ProtocolLiterals.literalB) != null) {
                comparsionOperator = criteria.getFields().getField(ProtocolLiterals.literalB).getValue();
            }

            if (criteria.getFields().getField(ProtocolLiterals.literalD) != null) {
                expression = criteria.getFields().getField(ProtocolLiterals.literalD).getValue();
            }

            // Missing operator or value fields leave empty strings in the comparison.
            String statement = StringHelper.format(comparisonFormat, selector, comparsionOperator, expression);
            str = StringHelper.concat(str, StringHelper.format(XorStringDecoder.decode(new byte[]{}), statement));
        }

        return str;
    }

    /**
     * Holds two keyword strings; addCondition uses only the index that indexOfKeyword returns.
     */
    private final static ContactSchema keywordLookup = new ContactSchema(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
}
