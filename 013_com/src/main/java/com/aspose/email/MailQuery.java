/*
 * Parses, checks, normalizes and serializes mailbox query strings in which each condition is
 * written as four single quotes: a quoted field, an operator with optional parameters, and a
 * quoted value, all joined by & or | inside parentheses. Public constructors run isValidQuery and
 * then normalizeQuery before storing the query and ordering strings; package constructors can
 * store them verbatim. writeXml and writeOrderBy turn a stored string into an XML tree with
 * buildQueryTree and addConditionNodes and write it out. readXml rebuilds the query string from
 * such XML through treeToString. Equality compares the query and ordering strings only.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ae.StringSplitter;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ah.ContactEncoder;
import com.aspose.email.internal.ah.FolderNode;
import com.aspose.email.internal.ah.FolderProperty;
import com.aspose.email.internal.ah.XmlStreamReader;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Map;

/**
 * {@link MailQuery} represents mailbox query.
 * 
 * */
public class MailQuery {
    /**
     * Condition text. After validation it is the normalized form, otherwise the caller's string as
     * given; it stays null when only an ordering or options were supplied.
     */
    private String query;
    /**
     * Ordering text, validated and normalized in the same way as query; it is written out
     * separately through writeOrderBy.
     */
    private String orderBy;
    /**
     * Caller-supplied extra data, stored by reference without validation; equals ignores it.
     */
    private Map<String, Object> options;

    /**
     * Leading keyword that buildQueryTree recognizes at the start of a query; the word after it
     * becomes an attribute of the root element.
     */
    private static final String prefixKeyword = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Template with three arguments (field, operator, value), shared by the condition constructor
     * and treeToString so that built and re-read conditions have the same shape.
     */
    private static final String conditionFormat = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Template like conditionFormat that takes a fourth argument for the condition's parameters.
     */
    private static final String conditionWithParamsFormat = ResourceStringDecoder.decode(new byte[]{});


    /**
    Initializes an instance of {@link MailQuery} class.
     * @param query {@link MailQuery} string to trim redundant white spaces from it.
    * */
    public MailQuery(String query) {
        // Public construction always validates; an unbalanced or malformed query throws
        // InvalidOperationException here instead of failing later during serialization.
        this(query, true);
    }

    /**
    Initializes an instance of {@link MailQuery} class, providing a value for query ordering.
     * @param query {@link MailQuery} string to trim redundant white spaces from it.
     * @param orderBy Ordering query string.
    * */
    public MailQuery(String query, String orderBy) {
        this(query, orderBy, true);
    }

    /**
    Default constructor. Initializes an empty mail query.
     **/
    MailQuery() {
    }

    /**
     * Package-level entry point; passing false for validate keeps the query exactly as given,
     * without the checks or normalization.
     */
    MailQuery(String query, boolean validate) {
        this(query, null, validate);
    }

    MailQuery(String query, String orderBy, boolean validate) {
        this(query, orderBy, null, validate);
    }

    /**
    Initializes an instance of {@link MailQuery} class.
     * @param query A {@link MailQuery} string.
     * @param orderBy Ordering query string.
     * @param options Special options that can carry extra data for query to be processed.
     * @param validate Boolean value, wheteher we need to perform validation on {@code query}.
    * */
    MailQuery(String query, String orderBy, Map<String, Object> options, boolean validate) {
        // At least one of query, orderBy or a non-empty options map must be present; otherwise
        // construction fails with ArgumentNullException.
        if (StringHelper.isNullOrEmpty(query) && StringHelper.isNullOrEmpty(orderBy)
                && (options == null || options.size() == 0)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        
        this.options = options;
        // Each non-empty string is checked first and normalized only after it passes, so a stored
        // value is either normalized or absent; an empty string leaves its field null.
        if (validate) {
            if (!StringHelper.isNullOrEmpty(query)) {
                if (!isValidQuery(query)) {
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                }
                this.query = normalizeQuery(query);
            }
            if (!StringHelper.isNullOrEmpty(orderBy)) {
                if (!isValidQuery(orderBy)) {
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                }
                this.orderBy = normalizeQuery(orderBy);
            }
        } else {
            // Without validation, empty strings are kept as given rather than turned into null.
            this.query = query;
            this.orderBy = orderBy;
        }
    }

    /**
     * Builds one condition from its parts; fieldName and operator must be non-empty, value is not
     * checked, and orderBy is left null.
     */
    MailQuery(String fieldName, String value, String operator) {
        if (StringHelper.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(operator)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // The result is stored without isValidQuery or normalizeQuery, so its shape depends
        // entirely on conditionFormat.
        query = StringHelper.format(conditionFormat, new Object[] { fieldName, operator, value });
    }

    /**
     * Same as the three-argument condition constructor, but also places a parameter string into
     * the condition.
     */
    MailQuery(String fieldName, String value, String operator, String parameters) {
        if (StringHelper.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(operator)) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        query = StringHelper.format(conditionWithParamsFormat, new Object[] { fieldName,
                                                                       operator, value, parameters });
    }

    /**
     * Replaces query with text rebuilt from XML. The reader must be positioned at or before the
     * root query element, orderBy is left unchanged, and the root's prefix attribute is not read
     * back.
     */
    void readXml(XmlStreamReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Skips whitespace and other non-content nodes so that the local name checked next belongs
        // to the first element.
        reader.moveToContent();

        if (!QueryTokens.ROOT.equals(reader.getLocalName())) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The whole element, including its children, is read as a string and re-parsed into a tree
        // so that nodes can be selected by path.
        String scope = reader.readOuterXml();
        ContactEncoder builder = new ContactEncoder();
        builder.loadXml(scope);
        // Picks the first group element under the root with a decoded path template; treeToString
        // throws ArgumentNullException if no such node is found.
        FolderNode node = builder.selectSingleNode(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ QueryTokens.ROOT, QueryTokens.GROUP }));
        
        // Trimming removes whitespace left over from the nested formatting templates in
        // treeToString.
        query = StringHelper.trim(treeToString(node));
    }

    /**
     * Serializes the condition text; writeOrderBy below does the same for the ordering text, and
     * both share writeQuery.
     */
    void writeXml(XmlStreamWriter writer) {
        writeQuery(writer, query);
    }

    void writeOrderBy(XmlStreamWriter writer) {
        writeQuery(writer, orderBy);
    }

    /**
     * Writes the root element's attributes (such as the prefix logic value) onto the writer's
     * current element, then its children as raw XML, so the caller must have an open element that
     * can still accept attributes.
     */
    private void writeQuery(XmlStreamWriter writer, String query) {
        if (writer == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // build query tree
        FolderNode scope = buildQueryTree(query);

        // buildQueryTree turns a null query into an empty root, so for a null query only the
        // root's attributes and an empty inner XML are written.
        if (scope != null) {
            FolderNode orgScope = scope.selectSingleNode(QueryTokens.ROOT);

            // write attributes
            for (FolderProperty keyValue : (Iterable<FolderProperty>) orgScope.getAttributes()) {
                // Attributes have to be written before the raw child markup, because an XML writer
                // cannot add attributes once content has started.
                writer.writeAttributeString(keyValue.getName(), keyValue.getValue());
            }

            // Inner XML is written raw, so group and condition elements go out exactly as the tree
            // builder serialized them.
            writer.writeRaw(orgScope.getInnerXml());
        }
    }

    /**
     * Returns query string.
     * @return String representaion of this query.
    * */
    String getQuery() {
        return this.query;
    }

    /**
    Sets query string.
     * @param value New query string value.
    * */
    void setQuery(String value) {
        this.query = value;
    }


    /**
    Gets ordering query string.
     * @return Ordering query string.
    * */
    public final String getOrderByString() {
        // Returns the stored ordering string: normalized when validated, verbatim otherwise, or
        // null when none was given.
        return this.orderBy;
    }


    /**
    Gets special options that can carry extra data for query to be processed.
     * @return Special options that can carry extra data for query to be processed.
    * */
    Map<String, Object> getOptions() {
        return this.options;
    }


    /**
    Check whether this instance of Query is equal to specified query.
     * @param other Query to check.
     * @return True if queries are equal.
    * */
    public final boolean equals(MailQuery other) {
        // A null argument is never equal; the same reference always is.
        if (NullSafeEquality.referenceEquals(null, other)) {
            return false;
        }
        if (NullSafeEquality.referenceEquals(this, other)) {
            return true;
        }

        // Two queries are equal when both their condition and ordering strings match; differing
        // options do not make them unequal.
        return (StringHelper.equals(getQuery(), other.getQuery()) &&
                StringHelper.equals(getOrderByString(), other.getOrderByString()));
    }


    /**
     * Every instance returns the same hash, which keeps hashCode consistent with equals for any
     * pair of queries that compare equal.
     */
    @Override
    public int hashCode() {
        return 1;
    }


    /**
    Returns query as a string.
    * */
    @Override
    public String toString() {
        // May return null, for example for a query built with only an ordering string or with
        // options.
        return query;
    }


    /**
    Check whether this instance of Query is equal to specified object.
     * @param other Object to check.
     * @return True if this instance is equal to other object.
    * */
    @Override
    public boolean equals(Object other) {
        if (NullSafeEquality.referenceEquals(null, other)) {
            return false;
        }
        if (NullSafeEquality.referenceEquals(this, other)) {
            return true;
        }

        // Anything that is not a MailQuery is unequal; for a MailQuery the typed overload does the
        // field comparison.
        MailQuery query = TypeConverter.tryCast(other, MailQuery.class);

        if (query == null) {
            return false;
        }

        return equals(query);
    }

    /**
     * Scans the text once and counts brackets and single quotes. Each condition takes four quotes:
     * quote 1 opens the field, quote 2 closes it, the text between quotes 2 and 3 is the operator
     * with optional parameters, and quotes 3 and 4 enclose the value. Quotes 5, 9 and so on start
     * the next condition and require & or | in front of them.
     */
    static boolean isValidQuery(String query) {
        Checks.requireNonNull(query, ResourceStringDecoder.decode(new byte[]{}));
        // Running depth; it must never go below zero and must end at zero.
        int openBrackets = 0;
        // Number of single quotes that are not doubled, which tells the scan its position within
        // the four-quote pattern of the current condition.
        int openQuotes = 0;
        // Collects the text since the last structural quote; only the operator segment and the
        // joining segment between conditions are inspected.
        TextBuffer conditionBuffer = new TextBuffer();

        for (int ind = 0; ind < query.length(); ind++) {
            char symb = query.charAt(ind);

            switch (symb) {
                case '(':
                    openBrackets++;
                    break;
                case ')':
                    openBrackets--;

                    if (openBrackets < 0) {
                        return false;
                    }

                    break;
                case '\'':
                    // quote in quote
                    if ((ind + 1 < query.length()) &&
                            (query.charAt(ind + 1) == '\'')) {
                        // A doubled quote is taken as a literal quote: both characters are
                        // consumed, one is buffered, and the quote count does not change, so
                        // "it''s" stays inside its quotes.
                        ind++;
                        conditionBuffer.append(symb);
                        continue;
                    } else {
                        openQuotes++;
                    }

                    // closing first quote
                    if (openQuotes != 0 && (openQuotes % 2 == 0 ||
                            openQuotes % 4 == 0)) {
                        // On every even count (2, 4, 6, and so on) a quoted field or value has
                        // just closed; its content is discarded without checks and the buffer
                        // restarts.
                        conditionBuffer = new TextBuffer(StringHelper.EMPTY);
                        continue;
                    }

                    // opening quote
                    if (openQuotes != 1 && (openQuotes - 1) % 4 == 0) {
                        // On counts 5, 9, 13 and so on, the buffer holds what lies between two
                        // conditions. Brackets are removed so that text such as ") & (" reduces to
                        // & and passes, while any other joining text fails validation.
                        conditionBuffer.replace("(", StringHelper.EMPTY);
                        conditionBuffer.replace(")", StringHelper.EMPTY);

                        String glueCon = StringHelper.trim(conditionBuffer.toString());

                        if (!"&".equals(glueCon) && !"|".equals(glueCon)) {
                            return false;
                        }

                        conditionBuffer = new TextBuffer();
                        break;
                    }

                    // On counts 3, 7, 11 and so on, the buffer holds the operator segment between
                    // the field's closing quote and the value's opening quote, for example " = "
                    // in "('Subject' = 'hi')".
                    if (openQuotes != 1 && (openQuotes - 1) % 2 == 0) {
                        // check condition
                        String[] conParts = StringSplitter.split(StringHelper.trim(conditionBuffer.toString()),
                                ResourceStringDecoder.decode(new byte[]{}));

                        // The segment may split into at most an operator and a parameter part,
                        // plus an empty third part; any other trailing part rejects the query.
                        if (conParts.length > 3) {
                            return false;
                        } else if (conParts.length == 3 &&
                                !StringHelper.equals(conParts[2], StringHelper.EMPTY)) {
                            return false;
                        }

                        // The operator must match one of the symbolic forms (=, >, >=, <, <=, !=)
                        // or one of the StringConstants keywords.
                        String operator = StringHelper.trim(conParts[0]);

                        if (!StringConstants.equalsKeyword.equals(operator) && !StringConstants.matchKeyword.equals(operator) &&
                                !"=".equals(operator) && !">".equals(operator) && !">=".equals(operator) &&
                                !"<".equals(operator) && !"<=".equals(operator) &&
                                !StringConstants.notEqualsKeyword.equals(operator) && !StringConstants.notMatchKeyword.equals(operator) &&
                                !"!=".equals(operator) && !StringConstants.extraKeyword.equals(operator) && !StringConstants.notExtraKeyword.equals(operator)) {
                            return false;
                        }

                        // Removes surrounding characters from the parameter part before it is
                        // parsed; an empty result means the condition has no parameters.
                        String paramPart = conParts.length > 1
                                ? StringHelper.trim(StringHelper.trimEnd(StringHelper.trimStart(conParts[1], new char[]{}),
                                        new char[]{ }))
                                : StringHelper.EMPTY;

                        // charset parameter supported only for equal operator
                        if (!StringHelper.isNullOrEmpty(paramPart) && ("=".equals(operator) || StringConstants.equalsKeyword.equals(operator) ||
                                StringConstants.notEqualsKeyword.equals(operator) || "!=".equals(operator))) {
                            Dictionary<String, String> parametersDict = new Dictionary<String, String>();

                            // Parameters must parse as key-value pairs and must include the
                            // charset key; they are accepted only for the equality and inequality
                            // operators.
                            if (!parseParameters(paramPart, parametersDict)) {
                                return false;
                            }

                            if (!parametersDict.containsKey(QueryTokens.CHARSET)) {
                                return false;
                            }

                            String charsetValue = parametersDict.get_Item(QueryTokens.CHARSET);

                            charsetValue = charsetValue != null ? charsetValue : StringHelper.EMPTY;

                            String charsetName = charsetValue;

                            // The charset value must match one of two decoded names under the
                            // comparison mode returned by EncodingHelper; any other value,
                            // including an empty one, fails validation.
                            if (!StringHelper.equals(charsetName, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId()) &&
                                    !StringHelper.equals(charsetName,
                                    ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getEncodingFormatId())) {
                                return false;
                            }
                        } else if (!StringHelper.equals(paramPart, StringHelper.EMPTY)) {
                            // A parameter part attached to any other operator, such as >, rejects
                            // the query.
                            return false;
                        }

                        // Clears the buffer so that the joining text before the next condition is
                        // checked on its own.
                        conditionBuffer = new TextBuffer();
                        break;
                    }
                    break;
                default:
                    conditionBuffer.append(symb);

                    break;
            }

        }

        // Valid only if brackets balance and the quote count is a positive multiple of four. A
        // condition that is not closed, such as "('a' = 'b", leaves 3 and fails.
        return (openBrackets == 0) && (openQuotes != 0) &&
               (openQuotes % 4 == 0);
    }

    /**
     * Returns true for null or empty input with nothing added. Otherwise it splits the text into
     * parameters and each parameter into key and value, and fails on the first piece that does not
     * yield exactly two parts; pairs added before that failure stay in parsedValues.
     */
    private static boolean parseParameters(String parameters,
                                           Dictionary<String, String> parsedValues) {
        if (StringHelper.isNullOrEmpty(parameters)) {
            return true;
        }

        String[] parametersParts = StringHelper.split(parameters,
                new char[]{ }, (short) 1);

        for (String parameterPart : parametersParts) {
            String[] keyValue = StringHelper.split(StringHelper.trim(parameterPart),
                    new char[]{ }, (short) 1);

            if (keyValue.length != 2) {
                return false;
            }

            // Keys and values are trimmed, so whitespace around them does not affect lookups by
            // QueryTokens.CHARSET or keyLookup.
            parsedValues.addItem(StringHelper.trim(keyValue[0]),
                    StringHelper.trim(keyValue[1]));
        }

        return true;
    }


    /**
    Reformats input query on {@link MailQuery} class form.
     * @param query {@link MailQuery} string to trim redundant white spaces from it.
     * @return Reformatted query.
    * */
    static String normalizeQuery(String query) {
        // trim string
        TextBuffer formated = new TextBuffer(StringHelper.EMPTY);
        // Holds the text of the condition currently being read, from its opening quote to its
        // fourth quote, including the operator segment between them.
        TextBuffer condition = new TextBuffer(StringHelper.EMPTY);
        // Quote count with the same four-per-condition meaning as in isValidQuery; doubled quotes
        // are not counted.
        int quotes = 0;
        // True while a condition is being captured, from quote 1 (or 5, 9, and so on) until its
        // fourth quote.
        boolean openQuote = false;
        // True when a complete condition is waiting to be written; the next &, | or ) or the end
        // of the text writes it out.
        boolean checkQuotes = false;
        // Leading and trailing whitespace is removed first so that the bracket check below looks
        // at real content.
        query = StringHelper.trim(query);

        // Any text that does not both start with ( and end with ) is passed through a decoded
        // template first, so "'a' = 'b'" is handled like a bracketed query.
        if (!StringHelper.startsWith(query, "(") ||
                !StringHelper.endsWith(query, ")")) {
            query = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{ query });
        }

        // Characters outside a condition other than brackets, & and | are dropped, so whitespace
        // between conditions disappears, while whitespace inside a captured condition (such as
        // around its operator) is kept.
        for (int ind = 0; ind < query.length(); ind++) {
            char symb = query.charAt(ind);

            switch (symb) {
                case '&':
                case '|':
                    // Writes the pending condition through a decoded template before the logical
                    // operator, so the operator follows its left operand.
                    if (checkQuotes && !openQuote) {
                        formated.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                new Object[]{ condition }));

                        checkQuotes = false;
                    }

                    formated.append(symb);

                    break;
                case '\'':
                    // quote in quote
                    if ((ind + 1 < query.length()) &&
                            (query.charAt(ind + 1) == '\'')) {
                        // Consumes both characters of a doubled quote; during capture a single
                        // quote is added to the condition and the quote count stays the same.
                        ind++;

                        if (openQuote && !checkQuotes) {
                            condition.append(symb);
                        }

                        continue;
                    } else {
                        quotes++;
                    }

                    // Inside a capture the quote joins the condition text; for quote 1 this test
                    // is still false and the buffer is instead started with the quote just below.
                    if (openQuote && !checkQuotes) {
                        condition.append(symb);
                    }

                    // Quote counts 1, 5, 9 and so on begin a new condition, and the buffer
                    // restarts with that quote.
                    if (!openQuote && ((quotes - 1) % 4) == 0) {
                        openQuote = true;
                        condition = new TextBuffer(CharUtil.toString(symb));
                    }

                    // Quote counts 4, 8 and so on end the condition; it is held until the next &,
                    // | or ) decides how it is written.
                    if (quotes != 0 && (quotes % 4) == 0 && openQuote) {
                        openQuote = false;
                        checkQuotes = true;
                    }

                    break;
                case '(':
                    formated.append(symb);

                    break;
                case ')':
                    // At a closing bracket a pending condition is written raw when it stands alone
                    // in its group, and through the template when it follows & or |. For example,
                    // "('a' = 'b')" becomes ( + raw condition + ).
                    if (checkQuotes && !openQuote) {
                        // if the last symbol in the query and conditions joined with logical operator
                        if (!StringHelper.endsWith(formated.toString(), "&") && !StringHelper.endsWith(formated.toString(), "|")) {
                            formated.append((Object)condition);
                        } else {
                            formated.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[]{ condition }));
                        }

                        checkQuotes = false;
                    }

                    formated.append(symb);

                    break;
                default:
                    // Only characters inside a captured condition are kept; everything else that
                    // reaches this branch is dropped.
                    if (openQuote && !checkQuotes) {
                        condition.append(symb);
                    }
                    break;
            }
        }

        // if last symbols are quotes:
        if (checkQuotes && !openQuote &&
                (StringHelper.equals(formated.toString(), StringHelper.EMPTY) ||
                 StringHelper.endsWith(formated.toString(), "&") ||
                 StringHelper.endsWith(formated.toString(), "|"))) {
            // Handles a condition that ends the text without a closing bracket, and writes it only
            // when nothing precedes it or it follows & or |.
            formated.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{ condition }));
        }

        return formated.toString();
    }

    /**
     * Turns a query string into an XML document. A root element receives the optional prefix logic
     * attribute, each unquoted ( opens a nested group element, each unquoted ) attaches the
     * condition read since the last bracket to the current group and moves up, and unquoted & or |
     * sets the current group's logic attribute.
     */
    private FolderNode buildQueryTree(String query) {
        // The document object is also the value returned, which writeQuery then searches for the
        // root element.
        ContactEncoder builder = new ContactEncoder();
        builder.createXmlDeclaration(ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        FolderNode tree = builder.appendChild(builder.createElement(QueryTokens.ROOT));
        TextBuffer buffer = new TextBuffer(StringHelper.EMPTY);
        // Current position in the tree: it moves down at ( and back up at ), starting from the
        // root.
        FolderNode mirror = tree;
        // Number of leading characters to skip, which is non-zero only when the query starts with
        // the prefix keyword.
        int readFirstInd = 0;
        boolean openQuote = false;
        // Counts quotes since the last closing quote; isQuoteEnd uses whether it is even to tell a
        // doubled quote before the end of a value from a real end.
        int closeQuoteInd = 0;

        // A null query yields a document with only an empty root element.
        if (query == null) {
            query = "";
        }

        // A query starting with the prefix is split on spaces, and its second word is taken as the
        // root's logic value, so a prefix must be followed by at least one space and a word.
        if (StringHelper.startsWith(query, prefixKeyword)) {
            String[] items =
                    StringHelper.split(query, (char)32);

            String logicValue = items[1];

            // add prefix logical operator
            FolderProperty prefixName = builder.createAttribute(prefixKeyword);
            prefixName.setValue(logicValue);
            // The skip covers the keyword, the word and one separator after each; a keyword of
            // length 5 followed by the word "and" skips 5 + 3 + 2 = 10 characters.
            tree.getAttributes().append(prefixName);

            // ignore prefix condition
            readFirstInd = prefixKeyword.length() + logicValue.length() + 2;
        }

        // len counts every character from the start, including skipped ones, and is compared with
        // readFirstInd to pass over the prefix.
        for (int ind = 0, len = ind; ind < query.length(); ind++) {
            char symb = query.charAt(ind);

            // continue reading after prefix
            if (len++ < readFirstInd) {
                continue;
            }

            switch (symb) {
                case '&':
                case '|':
                    // add logical operator to the current tree
                    if (!openQuote) {
                        // Each unquoted & or | appends another logic attribute to the current
                        // group: & stores LOGIC_AND and | stores an empty string, which
                        // treeToString reads back as |.
                        if (mirror != null && mirror.getAttributes() != null) {
                            FolderProperty logicName = builder.createAttribute(QueryTokens.LOGIC);
                            FolderProperty logicValue = mirror.getAttributes().append(logicName);
                            logicValue.setValue(symb == '&' ? QueryTokens.LOGIC_AND : "");
                        }
                    } else {
                        buffer.append(symb);
                    }

                    break;
                case '\'':
                    closeQuoteInd++;

                    // A quote as the very last character never opens a value; a quote inside a
                    // value closes it only when isQuoteEnd confirms that it is not half of a
                    // doubled quote.
                    if (openQuote || ind + 1 < query.length()) {
                        // check end quote
                        if (!openQuote || isQuoteEnd(query, ind, closeQuoteInd)) {
                            openQuote = !openQuote;

                            if (!openQuote) {
                                // After a closing quote the counter restarts so that the next
                                // value is judged on its own quotes.
                                closeQuoteInd = 0;
                            }
                        }
                    }

                    // Quotes stay in the buffer because addConditionNodes later splits the
                    // condition text on them.
                    buffer.append(symb);

                    break;
                case '(':
                    // if not in quotes, go deep in tree
                    if (!openQuote) {
                        // create new tree under current tree
                        if (mirror != null) {
                            // Brackets inside quotes are plain text; outside them each ( adds a
                            // group element and makes it current.
                            mirror = mirror.appendChild(builder.createElement(QueryTokens.GROUP));
                        }
                    } else {
                        buffer.append(symb);
                    }

                    break;
                case ')':

                    // if not in quotes, go up in tree
                    if (!openQuote) {
                        if (mirror != null) {
                            // add condition node to mirror logical node and go one node up in tree
                            addConditionNodes(mirror, builder, StringHelper.trim(buffer.toString()));
                            // After the condition is attached the current node moves up; a stray
                            // extra ) can make it null, and later brackets then change nothing in
                            // the tree.
                            mirror = mirror.getParentNode();
                        }

                        // Clearing the buffer at each unquoted ) means that text between a ) and
                        // the next ( (for example " & ") never reaches addConditionNodes.
                        buffer = new TextBuffer(StringHelper.EMPTY);
                    } else {
                        buffer.append(symb);
                    }

                    break;
                default:
                    buffer.append(symb);

                    break;
            }
        }

        return builder;
    }

    /**
     * Decides whether a quote at ind closes the current value; conLength is the number of quotes
     * seen since the value opened.
     */
    private boolean isQuoteEnd(String query, int ind, int conLength) {
        // A quote at the end of the text always closes.
        if (ind + 1 >= query.length()) {
            return true;
        }

        // A quote followed directly by another is the first half of a doubled quote and does not
        // close.
        if ((ind + 1 < query.length()) &&
                (query.charAt(ind + 1) == '\'')) {
            return false;
        }

        // A quote not preceded by another quote closes; one preceded by a quote closes only when
        // the count since opening is even, so the second half of a doubled quote inside the value
        // is not taken as a close.
        if (query.charAt(ind - 1) != '\'') {
            return true;
        } else if ((ind - 1 >= 0) && (query.charAt(ind - 1) == '\'') &&
                conLength % 2 == 0) {
            return true;
        }

        return false;
    }

    /**
     * Splits one condition such as "'Subject' = 'hi'" at its quotes and writes its field,
     * operator, optional charset and date-format parameters, and value as attributes of the given
     * group element.
     */
    private void addConditionNodes(FolderNode scope,
                                   ContactEncoder builder,
                                   String query) {
        if (scope == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (builder == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Groups that contain only other groups have no text of their own and get no condition
        // attributes.
        if (StringHelper.isNullOrEmpty(query)) {
            return;
        }

        // Receives the non-blank pieces between quotes: field, operator segment, value. "'Subject'
        // = 'hi'" gives Subject, = and hi.
        List<String> items = new List<String>();
        TextBuffer buf = new TextBuffer();
        boolean isQuoted = false;

        for (int ind = 0; ind < query.length(); ind++) {
            char symb = query.charAt(ind);

            // Inside quotes a doubled quote adds a single quote to the current piece; any other
            // quote toggles quoting and closes the piece in progress.
            if (symb == '\'') {
                // quote in quote => add quote symbol to query part
                if (ind + 1 < query.length() &&
                        query.charAt(ind + 1) == '\'' && isQuoted) {
                    ind++;
                } else {
                    isQuoted = !isQuoted;

                    String part = StringHelper.trim(buf.toString());

                    if (!StringHelper.isNullOrEmpty(part)) {
                        items.addItem(part);
                    }

                    // Blank pieces are dropped, so an empty value as in "'Subject' = ''" leaves
                    // only two items.
                    buf.setLength(0);

                    continue;
                }
            }

            buf.append(symb);
        }

        String[] queryItems = items.toArray(new String[0]);

        // If the group has no attribute collection, the parsed condition is dropped.
        if (scope.getAttributes() == null) {
            return;
        }

        // set field name + full condition
        FolderProperty fieldName = builder.createAttribute(QueryTokens.FIELD);
        FolderProperty condition = scope.getAttributes().append(fieldName);
        // The method expects at least two items; a condition with fewer has no field or operator
        // at these indexes.
        condition.setValue(queryItems[0]);

        // add operator
        FolderProperty logicName = builder.createAttribute(QueryTokens.OPERATOR);
        FolderProperty logicValue = scope.getAttributes().append(logicName);
        // The operator segment is split into the operator and an optional parameter string, in the
        // same way isValidQuery splits it.
        String[] operatorParts = StringHelper.split(StringHelper.trim(queryItems[1]),
                new char[]{ }, (short) 1);
        logicValue.setValue(StringHelper.trim(operatorParts[0]));

        // if parameters
        if (operatorParts.length > 1) {
            Dictionary<String, String> parameters = new Dictionary<String, String>();
            // The parse result is ignored, so malformed parameters write whatever pairs were read
            // before the failure.
            parseParameters(StringHelper.trim(operatorParts[1]), parameters);

            for (KeyValuePair<String, String> parameter : parameters) {
                // keyLookup maps known parameter names to positions: 0 writes a charset attribute,
                // 1 writes a date-format attribute, and any other key is skipped.
                int parameterKey = keyLookup.indexOf(parameter.getKey());

                switch (parameterKey) {
                    case 0:
                        FolderProperty charset = scope.getAttributes().append(builder.createAttribute(QueryTokens.CHARSET));
                        charset.setValue(parameter.getValue());

                        break;
                    case 1:
                        FolderProperty dateFormat = scope.getAttributes().append(builder.createAttribute(QueryTokens.DATE_FORMAT));
                        dateFormat.setValue(parameter.getValue());

                        break;
                }
            }
        }

        // add value
        FolderProperty valueName = builder.createAttribute(QueryTokens.VALUE);
        FolderProperty valueValue = scope.getAttributes().append(valueName);
        // Exactly two items means the value was empty, so the value attribute is set to an empty
        // string instead of indexing past the list.
        valueValue.setValue(queryItems.length != 2 ? queryItems[2] : StringHelper.EMPTY);
    }

    /**
     * Rebuilds query text from a node. A node with a logic attribute becomes its children joined
     * by & or |, a node with a field attribute becomes one condition through conditionFormat, and
     * any other node yields an empty string.
     */
    private String treeToString(FolderNode scope) {
        String result = StringHelper.EMPTY;

        if (scope == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        TextBuffer strBuilder = new TextBuffer();

        // A node without attributes adds nothing, and neither do its children.
        if (scope.getAttributes() == null) {
            return result;
        }

        // if attribute field added
        if (scope.getAttributes().getNamedItem(QueryTokens.LOGIC) != null) {
            // Only the first logic attribute is read; LOGIC_AND gives & and an empty value gives
            // |, matching what buildQueryTree writes.
            String logicCondition = scope.getAttributes().getNamedItem(QueryTokens.LOGIC).getValue();

            strBuilder.append("(");

            if ((QueryTokens.LOGIC_AND.equals(logicCondition)) ||
                    ("".equals(logicCondition))) {
                for (FolderNode subNode : (Iterable<FolderNode>) scope.getChildNodes()) {
                    // The first child is appended as it is, while the buffer still holds only (.
                    // Later children go through a template with the operator, so children a, b, c
                    // under & give a, then & b, then & c.
                    strBuilder.append(("(".equals(strBuilder.toString())
                            ? treeToString(subNode)
                            : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{ (QueryTokens.LOGIC_AND.equals(logicCondition) ? "&" : "|"),
                            treeToString(subNode) })));
                }
            }

            // The joined text is trimmed and wrapped by a decoded template; a logic value other
            // than the two known ones leaves only ( to wrap.
            result = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{ StringHelper.trim(strBuilder.toString()) });
        } else if (scope.getAttributes().getNamedItem(QueryTokens.FIELD) != null) {
            String field = StringHelper.EMPTY;
            String op = StringHelper.EMPTY;
            String value = StringHelper.EMPTY;

            if (scope.getAttributes().getNamedItem(QueryTokens.FIELD) != null) {
                field = scope.getAttributes().getNamedItem(QueryTokens.FIELD).getValue();
            }

            if (scope.getAttributes().getNamedItem(QueryTokens.OPERATOR) != null) {
                op = scope.getAttributes().getNamedItem(QueryTokens.OPERATOR).getValue();
            }

            if (scope.getAttributes().getNamedItem(QueryTokens.VALUE) != null) {
                value = scope.getAttributes().getNamedItem(QueryTokens.VALUE).getValue();
            }

            // Missing operator or value attributes become empty strings, so a partial node still
            // produces a condition of the usual shape.
            String condition = StringHelper.format(conditionFormat,
                    new Object[]{ field, op, value });

            // result is empty at this point, so the outcome is just the condition passed through
            // the decoded wrapper template.
            result = StringHelper.concat(result,
                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{ condition }));
        }

        return result;
    }

    /**
     * Two decoded parameter names whose positions, 0 and 1, select the charset and date-format
     * branches in addConditionNodes.
     */
    private static final FieldMap keyLookup = new FieldMap(ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
