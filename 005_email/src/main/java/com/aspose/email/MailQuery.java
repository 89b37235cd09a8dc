/*
 * Holds a mail query as text and turns it into an element tree for a QueryWriter. The public
 * constructor runs validate, which checks parenthesis balance, quote pairing, comparison operators
 * and the & or | between conditions, then normalize, which wraps and compacts the text. The
 * package constructor with allowStrict false keeps the text as given, as MailQueryBuilder does for
 * strings it composes. applyTo calls buildTree, which walks queryString nesting an element per
 * unquoted parenthesis, and addCondition splits each condition into name, operator, parameter and
 * value attributes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.ai.ContactEncoder;
import com.aspose.email.internal.ai.InternalContact;
import com.aspose.email.internal.ai.QueryWriter;
import com.aspose.email.internal.ai.RuleCondition;
import com.aspose.email.internal.ai.Schema;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Represents a mail query.
 */
public final class MailQuery {
    /**
     * Read by buildTree, which also rewrites it to an empty string when null; the parameterless
     * constructor leaves it null until setQueryString is called.
     */
    private String queryString;
    /**
     * When queryString starts with this text, buildTree stores the second space-separated word as
     * an attribute named by it on the root element and skips past both before scanning.
     */
    private static final String fieldPrefix = EncodedStrings.decode(new byte[]{});
    /**
     * Template for the three-argument constructor, filled with field name, comparer and text in
     * that order.
     */
    private static final String comparisonFormat = EncodedStrings.decode(new byte[]{});

    /**
     * Creates new instance of {@link MailQuery} with specified query string
     * 
     * @param queryString Query string
     */
    public MailQuery(String queryString) {
        // Strict mode: text that fails validate raises InvalidOperationException instead of being
        // stored.
        this(queryString, true);
    }

    /**
     * Leaves queryString null; buildTree later treats that as an empty query.
     */
    MailQuery() {
    }

    MailQuery(String query, boolean allowStrict) {
        // Null or empty text is rejected in both modes, before allowStrict is looked at.
        if (StringHelper.isNullOrEmpty(query)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else if (!allowStrict) {
            // Stored verbatim with no validate or normalize pass; MailQueryBuilder builds its OR
            // and combined queries this way.
            this.queryString = query;
        } else {
            if (!validate(query)) {
                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
            }
            // normalize runs only on text validate accepted, so parentheses balance and the quote
            // count is a nonzero multiple of four.
            this.queryString = normalize(query);
        }
    }

    /**
     * Only fieldName and comparer are checked; text may be null or empty and is formatted as is,
     * with no validate or normalize pass.
     */
    MailQuery(String fieldName, String text, String comparer) {
        if (StringHelper.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(comparer)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else {
            queryString = StringHelper.format(comparisonFormat, new Object[]{fieldName, comparer, text});
        }
    }

    public final Schema getSchema() {
        return null;
    }

    final void applyTo(QueryWriter writer) {
        if (writer == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else {
            ContactEncoder root = buildTree();
            if (root != null) {
                {
                    // Attributes of the token7 element are written first and its inner text last,
                    // so the writer receives them in that order.
                    ContactEncoder rootNode = root.getElement(StringConstants.token7);
                    for (RuleCondition node : (Iterable<RuleCondition>) rootNode.getAttributes()) {
                        writer.writeAttribute(node.getName(), node.getValue());
                    }
                    writer.writeText(rootNode.getInnerText());
                }
            }
        }
    }

    final String getQueryString() {
        return queryString;
    }

    final void setQueryString(String value) {
        queryString = value;
    }

    /**
     * Null gives false and the same reference true; otherwise two queries match when their query
     * strings are equal, so separate instances built from the same text are equal.
     */
    public final boolean equals(MailQuery other) {
        if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, other)) {
            return false;
        } else if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, other)) {
            return true;
        }

        return StringHelper.areEqual(queryString, other.queryString);
    }

    /**
     * Serves as a hash function for a particular type. <br>
     * 
     * @return A hash of current instance
     */
    @Override
    public int hashCode() {
        // Returns the same value for every instance, which keeps it consistent with equals
        // whatever queryString holds.
        return 1;
    }

    /**
     * Returns a string that represents the current query.
     * 
     * @return A string that represents the current query.
     */
    @Override
    public String toString() {
        return queryString;
    }

    /**
     * Determines whether the specified object is equal to the current object.
     * 
     * @param obj The object to compare with the current object.
     * @return Return if equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, obj)) {
            return false;
        } else if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        // safeCast yields null for objects that are not MailQuery, which makes the result false;
        // otherwise the typed overload decides.
        MailQuery data = com.aspose.email.internal.hu.TypeCast.safeCast(obj, MailQuery.class);
        return data != null && equals(data);
    }

    /**
     * Accepts a query whose quotes form groups of four: quotes 1 and 2 enclose a name, the text
     * between quotes 2 and 3 holds the comparison operator and optional parameters, quotes 3 and 4
     * enclose the value, and the text between quotes 4 and 5 must be & or |. Parenthesis
     * characters are never added to currentPart.
     */
    static boolean validate(String query) {
        MessageValidator.requireNonNull(query, EncodedStrings.decode(new byte[]{}));
        int parenthesis = 0;
        int quotes = 0;
        HtmlStringBuilder currentPart = new HtmlStringBuilder();
        for (int i = 0; i < query.length(); i++) {
            char c = query.charAt(i);
            switch (c) {
                case (byte) 39:
                    // A doubled quote is an escaped quote inside a quoted piece: one quote is
                    // kept, both characters are consumed and the counter does not move.
                    if ((i + 1) < query.length() && query.charAt(i + 1) == (byte) 39) {
                        i++;
                        currentPart.append(c);
                        continue;
                    }
                    quotes++;
                    // An even count closes a quoted name or value, whose content is not checked
                    // and is dropped.
                    if (quotes != 0 && (quotes % 2 == 0 || quotes % 4 == 0)) {
                        currentPart = new HtmlStringBuilder(StringHelper.EMPTY);
                    } else if (quotes != 1 && (quotes - 1) % 4 == 0)// Operator
                    {
                        // Counts 5, 9, 13 open the next condition, so the text collected since the
                        // previous value's closing quote must be & or | once parentheses are
                        // removed.
                        currentPart.replace("(", StringHelper.EMPTY);
                        currentPart.replace(")", StringHelper.EMPTY);
                        String Operator = StringHelper.trim(currentPart.toString());
                        if (!"&".equals(Operator) && !"|"
                                .equals(Operator)) {
                            return false;
                        }
                        currentPart = new HtmlStringBuilder();
                    } else if (quotes != 1 && (quotes - 1) % 2 == 0)// Parameter
                    {
                        // Counts 3, 7, 11 open a value, so the collected text is the operator
                        // section: at most three pieces, and a third piece must be empty.
                        String[] arr = ImageTagPattern.split(
                                StringHelper.trim(currentPart.toString()), EncodedStrings.decode(new byte[]{}));
                        if (arr.length > 3) {
                            return false;
                        }

                        if (arr.length == 3 && !StringHelper.areEqual(arr[2], StringHelper.EMPTY)) {
                            return false;
                        }

                        // The first piece must be one of the listed comparison operators; any
                        // other text rejects the query.
                        String oper = StringHelper.trim(arr[0]);
                        if (!QueryOperators.secondaryText.equals(oper) && !QueryOperators.quaternaryText
                                .equals(oper) && !"="
                                .equals(oper)
                                && !">"
                                .equals(oper) && !">="
                                .equals(
                                        oper)
                                && !"<"
                                .equals(
                                        oper)
                                && !"<="
                                .equals(
                                        oper)
                                && !QueryOperators.tertiaryText.equals(oper) && !QueryOperators.quinaryText
                                .equals(
                                        oper)
                                && !"!=".equals(
                                        oper)) {
                            return false;
                        }

                        String con = arr.length > 1 ? StringHelper.trim(StringHelper.trimEnd(
                                StringHelper
                                        .trimStart(arr[1], new char[]{}),
                                new char[]{})) : StringHelper.EMPTY;
                        // A non-empty second piece is allowed only with =, !=, secondaryText or
                        // tertiaryText; with any other operator it fails validation.
                        if (!StringHelper.isNullOrEmpty(con) && ("="
                                .equals(oper) || QueryOperators.secondaryText
                                .equals(oper) || QueryOperators.tertiaryText
                                .equals(oper) || "!=".equals(
                                        oper))) {
                            Dictionary<String, String> parameters = new Dictionary<String, String>();
                            // The parameters must parse as key-value pairs and include the token3
                            // key.
                            if (!parseParameters(con, parameters)) {
                                return false;
                            }

                            if (!parameters.containsKey(StringConstants.token3)) {
                                return false;
                            }

                            String bc = parameters.get_Item(StringConstants.token3);
                            if (bc == null) {
                                bc = StringHelper.EMPTY;
                            }

                            // The token3 value, with null read as empty, must equal one of two
                            // decoded strings under the comparison mode EncodingUtils supplies.
                            if (!StringHelper.equalsWithComparison(bc, EncodedStrings.decode(
                                    new byte[]{}), EncodingUtils.getEncodingVersion())
                                    && !StringHelper.equalsWithComparison(bc, EncodedStrings
                                    .decode(new byte[]{}), EncodingUtils.getEncodingVersion()))
                            {
                                return false;
                            }
                        } else if (!StringHelper.areEqual(con, StringHelper.EMPTY)) {
                            return false;
                        }

                        currentPart = new HtmlStringBuilder();// - reset currentPart
                    }

                    break;
                case (byte) 40:
                    // Quote state is not tracked here, so parentheses inside quoted text also
                    // change the depth.
                    parenthesis++;
                    break;
                case (byte) 41:
                    parenthesis--;
                    // A closing parenthesis before its opener makes the depth negative and fails
                    // at once.
                    if (parenthesis < 0) {
                        return false;
                    }

                    break;
                default:
                    currentPart.append(c);
                    break;
            }
        }
        // For a balanced text such as ('a' = 'b') the count is 4; dropping the last quote leaves 3
        // and fails, and a missing ')' leaves depth 1 and fails.
        return parenthesis == 0 && quotes != 0 && quotes % 4 == 0;
    }

    /**
     * Splits the text into items and each item into exactly two trimmed halves added as key and
     * value. Empty input adds nothing and succeeds; an item that does not split into two fails the
     * parse, after earlier pairs were already added.
     */
    private static boolean parseParameters(String parameters,
            Dictionary<String, String> consumer) {
        if (StringHelper.isNullOrEmpty(parameters)) {
            return true;
        }

        String[] parametersCollection = StringHelper.split(parameters, new char[]{}, (short) 1);

        {
            String[] items = parametersCollection;
            int count = items.length;
            String item = null;
            for (int index = 0; index < count; index++) {
                item = items[index];
                String s = item;
                String[] couple = StringHelper.split(StringHelper.trim(s),
                        new char[]{}, (short) 1);
                if (couple.length != 2) {
                    return false;
                }

                consumer.addItem(StringHelper.trim(couple[0]),
                        StringHelper
                                .trim(couple[1]));
            }
        }
        return true;
    }

    /**
     * Rebuilds the query keeping parentheses, & and | and the quoted text of each condition, and
     * dropping other characters outside conditions, such as spaces around operators. A condition's
     * text runs from its first quote through its fourth and is emitted when the next ), & or |
     * arrives.
     */
    static String normalize(String query) {
        HtmlStringBuilder result = new HtmlStringBuilder(StringHelper.EMPTY);
        HtmlStringBuilder current = new HtmlStringBuilder(StringHelper.EMPTY);
        int quotes = 0;
        boolean isParam = false;
        boolean waitingClosing = false;
        query = StringHelper.trim(query);
        // Text that does not both start with '(' and end with ')' is wrapped by the template
        // before scanning.
        if (!StringHelper.startsWith(query, "(") || !StringHelper.endsWith(query, ")")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            query = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{query});
        }

        for (int i = 0; i < query.length(); i++) {
            char c = query.charAt(i);
            switch (c) {
                case (byte) 39: {
                    // A doubled quote is consumed as a pair; inside a condition one quote is kept
                    // for it and the counter is unchanged.
                    if ((i + 1) < query.length() && query.charAt(i + 1) == (byte) 39) {
                        i++;
                        if (isParam && !waitingClosing) {
                            current.append(c);
                        }

                        continue;
                    }
                    quotes++;
                    if (isParam && !waitingClosing) {
                        current.append(c);
                    }

                    // Counts 1, 5, 9 start a condition: current restarts with the quote itself,
                    // because the append above was skipped while isParam was still false.
                    if (!isParam && (quotes - 1) % 4 == 0) {
                        isParam = true;
                        current = new HtmlStringBuilder(CharClassifier.charToString(c));
                    }

                    // The fourth quote ends the condition; characters until the next ), & or | are
                    // ignored while waitingClosing is set.
                    if (quotes != 0 && (quotes % 4 == 0) && isParam) {
                        isParam = false;
                        waitingClosing = true;
                    }

                    break;
                }
                case (byte) 40: {
                    result.append(c);
                    break;
                }
                case (byte) 41: {
                    if (waitingClosing && !isParam) {
                        // A pending condition is appended plain when result does not end with & or
                        // |, and through the template when it directly follows one of them.
                        if (!StringHelper.endsWith(result.toString(), "&") && //$NON-NLS-1$
                                !StringHelper.endsWith(result.toString(), "|")) //$NON-NLS-1$
                        {
                            result.append(current.toString());
                        } else {
                            result.append(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                                    new Object[]{current.toString()}));
                        }

                        waitingClosing = false;
                    }

                    result.append(c);
                    break;
                }
                case (byte) 38:
                case (byte) 124: {
                    // An operator right after a condition flushes that condition through the
                    // template before the operator itself is appended.
                    if (waitingClosing && !isParam) {
                        result.append(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                                new Object[]{current.toString()}));
                        waitingClosing = false;
                    }

                    result.append(c);
                    break;
                }
                default: {
                    if (isParam && !waitingClosing) {
                        current.append(c);
                    }

                    break;
                }
            }
        }

        // A condition still pending here is added only when result is empty or ends with & or |;
        // text ending in ')' has flushed it at that character already.
        if (waitingClosing && !isParam) {
            if (StringHelper.areEqual(result.toString(), StringHelper.EMPTY) || StringHelper
                    .endsWith(result.toString(), "&") || StringHelper.endsWith(result.toString(), "|")) //$NON-NLS-1$ //$NON-NLS-2$
            {
                result.append(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                        new Object[]{current.toString()}));
            }
        }

        return result.toString();
    }

    /**
     * Builds a document with a declaration and a root token7 element, adding a token8 child under
     * the current element at each unquoted '('. Unquoted & and | become token5 attributes on the
     * current element, and each unquoted ')' passes the collected text to addCondition before
     * moving up to the parent. Quoted parentheses, & and | stay in the condition text.
     */
    private ContactEncoder buildTree() {
        InternalContact tree = new InternalContact();
        tree.createDeclaration(EncodedStrings.decode(new byte[]{}), EncodedStrings
                .decode(new byte[]{}), StringHelper.EMPTY);
        ContactEncoder node = tree.appendChild(
                (ContactEncoder) tree.createElement(StringConstants.token7));
        ContactEncoder current = node;

        int index = 0;
        HtmlStringBuilder sourceValue = new HtmlStringBuilder(StringHelper.EMPTY);
        queryString = queryString != null ? queryString : "";
        if (StringHelper.startsWith(queryString, fieldPrefix)) {
            String messageId = StringHelper.split(queryString, (char) 32)[1];
            RuleCondition comparisonNode = tree.createAttribute(fieldPrefix);
            comparisonNode.setValue(messageId);
            current.getAttributes().append(comparisonNode);
            // Skips the prefix, the word and one separator on each side; with a 6-character prefix
            // and a 4-character word, the first 12 characters are passed over.
            index += fieldPrefix.length() + messageId.length() + 2;
        }

        boolean openQuote = false;
        int processedCharactersInRow = 0;
        int quotesProcessedInRow = 0;
        for (int i = 0; i < queryString.length(); i++) {
            char c = queryString.charAt(i);
            // processedCharactersInRow advances with i, so exactly the first index characters are
            // skipped.
            if (processedCharactersInRow++ < index) {
                continue;
            }

            switch (c) {
                case (byte) 38:
                case (byte) 124: {
                    if (!openQuote) {
                        if ((current != null) && (current.getAttributes() != null)) {
                            // & records StringConstants.andOperation and | an empty string in the
                            // token5 attribute.
                            String operation = c == '&' ? StringConstants.andOperation : "";
                            current.getAttributes().append(tree.createAttribute(StringConstants.token5))
                                    .setValue(operation);
                        }
                    } else {
                        sourceValue.append(c);
                    }

                    break;
                }
                case (byte) 40: {
                    if (!openQuote) {
                        // current turns null only if it already was; after that, structure
                        // characters are ignored while text still accumulates.
                        current = ((current != null) ? current.appendChild(tree
                                .createElement(StringConstants.token8))
                                : null);
                    } else {
                        sourceValue.append(c);
                    }

                    break;
                }
                case (byte) 41: {
                    if (!openQuote) {
                        if (current != null) {
                            String value = StringHelper
                                    .trim(sourceValue.toString());
                            // sourceValue holds everything since the previous unquoted ')', quotes
                            // included but unquoted structure characters excluded, and is cleared
                            // below.
                            addCondition(current, tree, value);
                            current = current.getParentNode();
                        }

                        sourceValue = new HtmlStringBuilder(StringHelper.EMPTY);
                    } else {
                        sourceValue.append(c);
                    }

                    break;
                }
                default: {
                    if (c == 39) {
                        quotesProcessedInRow++;

                        // An opening quote toggles only when it is not the last character; a
                        // closing candidate toggles only when isQuoteEnd agrees, and the run count
                        // restarts after a close. The quote is kept in sourceValue either way so
                        // addCondition can split on it.
                        if ((!openQuote && (i + 1) < queryString.length()) || (openQuote && isQuoteEnd(queryString, i, quotesProcessedInRow))) {
                            openQuote = !openQuote;
                            if (!openQuote) {
                                quotesProcessedInRow = 0;
                            }
                        }
                    }

                    sourceValue.append(c);
                    break;
                }
            }
        }

        return tree;
    }

    // Decides whether the quote at the given index closes the currently open quoted value
    private boolean isQuoteEnd(String queryString, int index,
            int quotesProcessedInRow) {
        // Called only while a quote is open, so index is at least 1 and the look-behind below
        // stays in range; a quote at the end of the text closes.
        if ((index + 1) >= queryString.length()) {
            return true;
        }

        // A quote followed by another quote is the first of an escaped pair and does not close.
        if ((index + 1) < queryString.length()
                && queryString.charAt(index + 1) == '\'') {
            return false;
        }

        // After a non-quote character a quote closes; after a quote it closes only on an even run
        // count. In 'it''s' the pair reaches counts 2 and 3 and both are rejected, and the quote
        // after s closes at 4; in 'a''' the last quote comes after a quote at count 4 and closes.
        if (queryString.charAt(index - 1) != '\'') {
            return true;
        }

        if (((index - 1) >= 0) && queryString.charAt(index - 1) == '\'' && (quotesProcessedInRow % 2 == 0)) {
            return true;
        }

        return false;
    }

    /**
     * Splits content at unescaped quotes into trimmed parts and writes them as attributes: part 0
     * as token1, the first piece of part 1 as token2, a matching parameter as token3, and part 2
     * or an empty string as token4.
     */
    private void addCondition(ContactEncoder node, InternalContact tree,
            String content) {
        if (node == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else if (tree == null) {
            throw new ArgumentNullException(EncodedStrings
                    .decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(content)) {
            return;
        }

        List<String> parts = new List<String>();

        HtmlStringBuilder currentValue = new HtmlStringBuilder();
        boolean isOpenQoute = false;

        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == 39) {
                // Inside a quoted piece a doubled quote keeps one quote: the second is skipped and
                // the first appended below. Outside quotes each quote toggles state.
                if (((i + 1) < content.length() && content.charAt(i + 1) == 39)
                        && isOpenQoute) {
                    i++;
                } else {
                    isOpenQoute = !isOpenQoute;
                    String part = StringHelper.trim(currentValue.toString());
                    // Empty pieces are dropped, so 'Subject' = '' yields only Subject and =, and
                    // token4 gets an empty string.
                    if (!StringHelper.isNullOrEmpty(part)) {
                        parts.addItem(part);
                    }

                    currentValue.setLength(0);
                    continue;
                }
            }

            currentValue.append(c);
        }

        String[] result = (String[]) parts.toArray(new String[0]);
        // With no attribute collection nothing is written and the parts are not read.
        if (node.getAttributes() == null) {
            return;
        }

        // At least two parts are required; with fewer, indexing result[1] throws
        // ArrayIndexOutOfBoundsException.
        String parameter = result[1];
        String name = result[0];
        String value = result.length != 2 ? result[2] : StringHelper.EMPTY;
        node.getAttributes().append(tree.createAttribute(StringConstants.token1)).setValue(name);
        RuleCondition parameterNode = node.getAttributes().append(
                tree.createAttribute(StringConstants.token2));
        // The operator section splits into the operator and, when present, a parameter list; the
        // result of parsing that list is not checked here.
        String[] couple = StringHelper.split(StringHelper.trim(parameter), new char[]{},
                (short) 1);
        parameterNode.setValue(StringHelper.trim(couple[0]));
        if (couple.length > 1) {
            Dictionary<String, String> bc = new Dictionary<String, String>();
            parseParameters(StringHelper.trim(couple[1]), bc);

            for (KeyValuePair<String, String> item : bc) {
                // Only a key at index 0 of parameterKeys is written, as a token3 attribute; other
                // keys are skipped.
                switch (parameterKeys.indexOf(item.getKey())) {
                    case 0:
                        node.getAttributes().append(tree.createAttribute(StringConstants.token3))
                                .setValue(item.getValue());
                        break;

                }
            }
        }

        RuleCondition valueNode = node.getAttributes().append(tree.createAttribute(StringConstants.token4));
        valueNode.setValue(value);
    }

    /**
     * Key list searched with indexOf by addCondition to choose which parameters become attributes.
     */
    private static final CategoryMapper parameterKeys = new CategoryMapper(EncodedStrings
            .decode(new byte[]{}));
}
