/*
 * Holds a mail search query written as quoted 'field' operator 'value' conditions joined by & or |
 * and grouped with parentheses. The public constructor checks the text with validate and stores
 * what normalize makes of it. The package constructors can store the text unchecked. writeTo
 * rebuilds a condition tree from the stored text through buildSchema. buildSchema walks the
 * characters to open and close groups and record joins, and gives each closed group's text to
 * fillCondition, which records the field, operator, optional parameter and value. Equality and the
 * string form depend only on the query text.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public final class MailQuery
{
    /**
     * Holds the normalized text when built through the validating constructor, otherwise the text
     * as given. setQueryString can replace it, and buildSchema turns null into empty text.
     */
    private String queryString;

    /**
     * Optional leading marker for an encoding header. buildSchema looks for it at the start of the
     * text and takes the next space-separated token as the encoding.
     */
    private static final String headerPrefix = StringDecoder.decode(new byte[] { });

    /**
     * Format used by the three-argument constructor, filled with to, body and subject in that
     * order.
     */
    private static final String formatPattern = StringDecoder.decode(new byte[] { });

    /**
     * Maps parameter keys to indexes for fillCondition, which acts only on keys mapped to index 0.
     */
    private static final com.aspose.email.internal.collections.ValueMapper keyLookup =
        new com.aspose.email.internal.collections.ValueMapper(StringDecoder.decode(new byte[] { }));

    public MailQuery(String queryString)
    {
        this(queryString, true);
    }

    MailQuery()
    {

    }

    MailQuery(String queryString, boolean validate)
    {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(queryString))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        // With validate false the text is stored verbatim. MailQueryBuilder relies on this when it
        // composes queries from parts that were already built.
        if (!validate)
        {
            this.queryString = queryString;
            return;
        }

        if (!validate(queryString))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }

        // Only text that passes validate reaches normalize, so normalize can count on balanced
        // parentheses and complete four-quote conditions.
        this.queryString = MailQuery.normalize(queryString);
    }

    /**
     * Only to and body are required. Subject may be null or empty and is still passed to the
     * format.
     */
    MailQuery(String to, String subject, String body)
    {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(to))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(body))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }
        this.queryString = com.aspose.email.internal.util.StringUtils.format(formatPattern, new Object[] { to, body, subject });
    }

    public final com.aspose.email.internal.schema.QuerySchema getSchema()
    {
        return null;
    }

    /**
     * Needs a non-null writer. Each call rebuilds the tree from the current text, writes every
     * parameter of the root element as a named property, then writes that element's own value.
     */
    final void writeTo(com.aspose.email.internal.schema.PropertyWriter propertyWriter)
    {
        if (propertyWriter == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        com.aspose.email.internal.schema.CalendarProperty schema = this.buildSchema();

        com.aspose.email.internal.schema.CalendarProperty elements;
        if (schema != null)
        {
            elements = schema.getChild(StringTable.rootElement);

            for (com.aspose.email.internal.schema.PropertyValue el : (Iterable<com.aspose.email.internal.schema.PropertyValue>) elements.getParameters())
            {
                propertyWriter.writeProperty(el.getName(), el.getValue());
            }
            propertyWriter.writeValue(elements.getValue());
        }
    }

    final String getQueryString()
    {
        return queryString;
    }

    final void setQueryString(String value)
    {
        queryString = value;
    }

    /**
     * A null argument gives false and the same instance gives true without comparing text.
     * Otherwise only the query strings are compared.
     */
    public final boolean equals(MailQuery other)
    {
        if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, other))
        {
            return false;
        }
        if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, other))
        {
            return true;
        }

        return com.aspose.email.internal.util.StringUtils.equals(queryString, other.queryString);
    }

    /**
     * queryString can change through setQueryString, so a hash derived from it could shift while
     * the object sits in a hash set. A constant always stays consistent with equals.
     */
    @Override
    public final int hashCode()
    {
        return 1;
    }

    @Override
    public final String toString()
    {
        return  queryString;
    } 

    @Override
    public final boolean equals(Object obj)
    {
        if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (com.aspose.email.internal.b.ReferenceComparer.referenceEquals(this, obj))
        {
            return true;
        }
        // A null result from the cast leads to false, and so does a non-equal query.
        MailQuery other = (MailQuery)com.aspose.email.internal.util.TypeCast.cast(obj, MailQuery.class);
        if (other != null && equals(other))
        {
            return true;
        }
        return false;
    }

    /**
     * Scans once, tracking parenthesis depth, the count of unescaped quotes and the text seen
     * since the last quote. Quote 2k ends a field or value. Quote 4k+3 ends an operator. Quote
     * 4k+1 with k of at least 1 starts the next condition, and the text before it must be a join.
     */
    static boolean validate(String queryString)
    {
        ArgumentChecks.requireNonNull(queryString, StringDecoder.decode(new byte[] { }));

        int rpdepth = 0;
        int numquotes = 0;
        com.aspose.email.internal.text.MessageBuilder currentToken = new com.aspose.email.internal.text.MessageBuilder();

        for (int i = 0; i < queryString.length(); i++)
        {
            char ch = queryString.charAt(i);

            switch (ch)
            {
                case '\'':
                {
                    // a doubled quote is an escaped quote character
                    if (i + 1 < queryString.length() && queryString.charAt(i + 1) == '\'')
                    {
                        // Skipping the second quote stops an escaped pair from changing numquotes.
                        i++;
                        currentToken.append(ch);
                        break;
                    }

                    numquotes++;

                    // Every even quote closes a quoted field or value. Its contents are dropped,
                    // so the next check sees only the text after that quote.
                    if (numquotes != 0 && (numquotes % 2 == 0 || numquotes % 4 == 0))
                    {
                        currentToken = new com.aspose.email.internal.text.MessageBuilder(com.aspose.email.internal.util.StringUtils.EMPTY);
                        break;
                    }

                    // text between two conditions must be a single logical operator
                    if (numquotes != 1 && (numquotes - 1) % 4 == 0)
                    {
                        currentToken.replace("(", com.aspose.email.internal.util.StringUtils.EMPTY);
                        currentToken.replace(")", com.aspose.email.internal.util.StringUtils.EMPTY);

                        // For 'a' = 'b' & 'c' = 'd', the token at the fifth quote is " & ", which
                        // trims to &.
                        String logicalOp = com.aspose.email.internal.util.StringUtils.trim(currentToken.toString());

                        if (!"&".equals(logicalOp) && !"|".equals(logicalOp))
                        {
                            return false;
                        }

                        currentToken = new com.aspose.email.internal.text.MessageBuilder();
                        break;
                    }

                    // text between the field and the value is the comparison operator with optional parameters
                    if (numquotes != 1 && (numquotes - 1) % 2 == 0)
                    {
                        String operatorText = com.aspose.email.internal.util.StringUtils.trim(currentToken.toString());
                        String[] opElements = com.aspose.email.internal.regex.RegexUtils.split(operatorText, StringDecoder.decode(new byte[] { }));
                        // Up to three parts are allowed, and a third part only when it is empty.
                        if (opElements.length > 3)
                        {
                            return false;
                        }
                        if (opElements.length == 3 && !com.aspose.email.internal.util.StringUtils.equals(opElements[2], com.aspose.email.internal.util.StringUtils.EMPTY))
                        {
                            return false;
                        }

                        // The operator must be one of the plain comparisons or one of the four
                        // SearchOperators constants.
                        String op = com.aspose.email.internal.util.StringUtils.trim(opElements[0]);
                        if (!SearchOperators.matchOperator.equals(op) && !SearchOperators.plainOperator.equals(op) && !"=".equals(op) && !">".equals(op)
                                && !">=".equals(op) && !"<".equals(op) && !"<=".equals(op) && !SearchOperators.secondMatchOperator.equals(op)
                                && !SearchOperators.secondPlainOperator.equals(op) && !"!=".equals(op))
                        {
                            return false;
                        }

                        String parameters = opElements.length > 1
                                ? com.aspose.email.internal.util.StringUtils.trim(com.aspose.email.internal.util.StringUtils.trimEnd(com.aspose.email.internal.util.StringUtils.trimStart(opElements[1],
                                new char[] { }), new char[] { }))
                                : com.aspose.email.internal.util.StringUtils.EMPTY;

                        // Parameters are accepted only with =, != and the two match operators. The
                        // list must parse, must contain parameterName, and that value must equal
                        // one of two accepted strings under the encoding comparison mode.
                        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(parameters)
                                && ("=".equals(op) || SearchOperators.matchOperator.equals(op) || SearchOperators.secondMatchOperator.equals(op) || "!=".equals(op)))
                        {
                            Dictionary dict = new Dictionary();
                            if (!parseParameters(parameters, dict))
                            {
                                return false;
                            }
                            // A well-formed list without the parameterName key is still rejected.
                            if (!dict.containsKey(StringTable.parameterName))
                            {
                                return false;
                            }

                            String paramValue = (String) dict.get_Item(StringTable.parameterName);
                            if (paramValue == null)
                            {
                                // A present key with a null value is compared as empty text.
                                paramValue = com.aspose.email.internal.util.StringUtils.EMPTY;
                            }

                            if (!com.aspose.email.internal.util.StringUtils.equalsWithComparison(paramValue, StringDecoder.decode(new byte[] { }), EncodingUtils.comparisonMode())
                                    && !com.aspose.email.internal.util.StringUtils.equalsWithComparison(paramValue,
                                    StringDecoder.decode(new byte[] { }), EncodingUtils.comparisonMode()))
                            {
                                return false;
                            }
                        }
                        else if (!com.aspose.email.internal.util.StringUtils.equals(parameters, com.aspose.email.internal.util.StringUtils.EMPTY))
                        {
                            // Other operators, such as < or >=, take no parameters at all.
                            return false;
                        }

                        // Reset so the text inside the next pair of value quotes starts fresh.
                        currentToken = new com.aspose.email.internal.text.MessageBuilder();
                    }

                    break;
                }

                case '(':
                {

                    rpdepth++;
                    break;
                }

                case ')':
                {
                    // A close before its open drives the depth negative and fails at once. For
                    // example, ")(" fails on its first character.
                    rpdepth--;
                    if (rpdepth < 0)
                    {
                        return false;
                    }

                    break;
                }
                default:
                {
                    currentToken.append(ch);
                    break;
                }
            }
        }

        // Needs balanced parentheses and a nonzero multiple of four quotes, so at least one
        // complete condition. For example, ('a' = 'b' ends at depth 1 and fails.
        if (rpdepth == 0 && numquotes != 0 && numquotes % 4 == 0)
        {
            return true;
        }

        return false;
    }

    /// <summary>
    /// Parses the parameter list
    /// </summary>
    /// <param name="parameters">String containing the parameter list that will be parsed.</param>
    /// <param name="dict">Dictionary containing the parameters are put into after parse.</param>
    /// <returns>True, if operation was completed successfully.</returns>
    private static boolean parseParameters(String parameters, Dictionary dict)
    {
        // Null or empty input counts as a valid empty list and leaves dict untouched.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(parameters))
        {
            return true;
        }

        String[] params =  com.aspose.email.internal.util.StringUtils.split(parameters, new char[] { }, (short) 1);

        for (String param : params)
        {
            String[] p = com.aspose.email.internal.util.StringUtils.split(com.aspose.email.internal.util.StringUtils.trim(param), new char[] { }, (short) 1);
            // Each entry must split into exactly two parts, a key and a value, both trimmed. The
            // first malformed entry fails the whole parse, but entries before it are already in
            // dict.
            if (p.length != 2)
            {
                return false;
            }
            dict.addItem(com.aspose.email.internal.util.StringUtils.trim(p[0]), com.aspose.email.internal.util.StringUtils.trim(p[1]));
        }
        return true;
    }

    /// <summary>
    /// Normalizes the specified string.
    /// </summary>
    /// <param name="flatSearchQuery">[In] Flat mail query.</param>
    /// <returns>Normalized representation of the flatSearchQuery.</returns>
    static String normalize(String flatSearchQuery)
    {
        // searchQuery collects the output: parentheses, joins and flushed conditions. exp holds
        // the condition being read.
        com.aspose.email.internal.text.MessageBuilder searchQuery = new com.aspose.email.internal.text.MessageBuilder(com.aspose.email.internal.util.StringUtils.EMPTY);
        com.aspose.email.internal.text.MessageBuilder exp = new com.aspose.email.internal.text.MessageBuilder(com.aspose.email.internal.util.StringUtils.EMPTY);

        // rpdepth counts unescaped quotes here, not parentheses. inExp is true from quote 4k+1 to
        // quote 4k+4. hasOp marks a finished condition in exp that is waiting to be flushed.
        int rpdepth = 0;
        boolean inExp = false;
        boolean hasOp = false;

        flatSearchQuery = com.aspose.email.internal.util.StringUtils.trim(flatSearchQuery);

        // Text not already enclosed in parentheses is first passed through a format pattern, and
        // the loop walks the result.
        if (!com.aspose.email.internal.util.StringUtils.startsWith(flatSearchQuery, "(") || !com.aspose.email.internal.util.StringUtils.endsWith(flatSearchQuery, ")"))
        {
            flatSearchQuery = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { flatSearchQuery });
        }

        for (int i = 0; i < flatSearchQuery.length(); i++)
        {
            char ch = flatSearchQuery.charAt(i);

            switch (ch)
            {
                case '\'':
                {
                    // An escaped pair adds a single quote to exp and does not advance the quote
                    // count.
                    if (i + 1 < flatSearchQuery.length() && flatSearchQuery.charAt(i + 1) == '\'')
                    {
                        i++;
                        if (inExp && !hasOp)
                        {
                            exp.append(ch);
                        }
                        break;
                    }

                    rpdepth++;

                    if (inExp && !hasOp)
                    {
                        exp.append(ch);
                    }

                    // Quote 4k+1 starts a new condition. The append above is skipped while inExp
                    // is false, so exp is seeded with the quote itself.
                    if (!inExp && (rpdepth - 1) % 4 == 0)
                    {
                        inExp = true;
                        exp = new com.aspose.email.internal.text.MessageBuilder(com.aspose.email.internal.lang.CharUtils.charToString(ch));
                    }
                    // Quote 4k+4 closes the condition. The append above has already added this
                    // quote to exp.
                    if (rpdepth != 0 && rpdepth % 4 == 0)
                    {
                        if (inExp)
                        {
                            inExp = false;
                            hasOp = true;
                        }
                    }

                    break;
                }

                case '(':
                {
                    searchQuery.append(ch);
                    break;
                }

                case ')':
                {
                    // A closing parenthesis flushes the pending condition before itself: through a
                    // format pattern after a join, otherwise as is. For ('a' = 'b'), exp ends as
                    // 'a' = 'b'. At the final ), searchQuery "(" takes it verbatim, giving ('a' =
                    // 'b').
                    if (hasOp && !inExp)
                    {
                        if (com.aspose.email.internal.util.StringUtils.endsWith(searchQuery.toString(), "&") || com.aspose.email.internal.util.StringUtils.endsWith(searchQuery.toString(), "|"))
                        {
                            searchQuery.append(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { exp.toString() }));
                        }
                        else
                        {
                            searchQuery.append(exp.toString());
                        }

                        hasOp = false;
                    }

                    searchQuery.append(ch);
                    break;
                }

                case '&':
                case '|':
                {
                    // A join flushes the pending condition through a format pattern before the
                    // operator is written.
                    if (hasOp && !inExp)
                    {
                        searchQuery.append(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { exp.toString() }));
                        hasOp = false;
                    }
                    searchQuery.append(ch);
                    break;
                }
                default:
                {
                    // Characters outside a condition, such as spaces between ) and &, are dropped.
                    if (inExp && !hasOp)
                    {
                        exp.append(ch);
                    }
                    break;
                }
            }
        }

        // A condition still pending at the end is flushed only when the output is empty or ends
        // with a join.
        if (hasOp && !inExp && (com.aspose.email.internal.util.StringUtils.equals(searchQuery.toString(), com.aspose.email.internal.util.StringUtils.EMPTY) || com.aspose.email.internal.util.StringUtils.endsWith(searchQuery.toString(), "&") || com.aspose.email.internal.util.StringUtils.endsWith(searchQuery.toString(), "|")))
        {
            searchQuery.append(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { exp.toString() }));
        }

        return searchQuery.toString();
    }

    /**
     * Builds the condition tree of this query from the query string.
     */
    private com.aspose.email.internal.schema.CalendarProperty buildSchema()
    {
        // The source object is returned as the tree root. condition tracks the element being
        // filled; it moves down on ( and back up on ) through getParent.
        com.aspose.email.internal.schema.ContactItemSource source = new com.aspose.email.internal.schema.ContactItemSource();

        source.addProperty(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), com.aspose.email.internal.util.StringUtils.EMPTY);

        com.aspose.email.internal.schema.CalendarProperty condition = source.asCalendarProperty((com.aspose.email.internal.schema.CalendarProperty) source.get(StringTable.rootElement));
        com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder(com.aspose.email.internal.util.StringUtils.EMPTY);
        
        int fieldStartPos = 0;
        int pos = 0;
        boolean inSection = false;
        
        // optional: charset value
        this.queryString = this.queryString != null ? this.queryString : "";
        // If the prefix is N characters and the encoding token is M, then fieldStartPos is N+M+2,
        // counting two separating spaces. The encoding comes from parts[1], so the text needs a
        // space after the prefix.
        if (com.aspose.email.internal.util.StringUtils.startsWith(this.queryString, headerPrefix))
        {
            String[] parts = com.aspose.email.internal.util.StringUtils.split(this.queryString, ' ');
            String encoding = parts[1];

            com.aspose.email.internal.schema.PropertyValue value = source.createProperty(headerPrefix);
            value.setValue(encoding);

            condition.getParameters().append(value);
            fieldStartPos = headerPrefix.length() + encoding.length() + 2; //+ 2 - spaces
        }

        int quoteNum = 0;
        for (int i = 0; i < this.queryString.length(); i++)
        {
            char ch = this.queryString.charAt(i);

            // pos advances with i, so exactly fieldStartPos leading characters are skipped.
            if (pos++ < fieldStartPos)
            {
                continue;
            }

            switch (ch)
            {
                case '(':
                {
                    // Outside quotes a parenthesis opens a new group child. Inside quotes it is
                    // part of the text.
                    if (!inSection)
                    {
                        if (condition != null)
                        {
                            condition = condition.addChild(source.get(StringTable.groupElement));
                        }
                    }
                    else
                    {
                        sb.append(ch);
                    }
                    break;
                }

                case ')':
                {
                    // Closing a group gives fillCondition the text collected since the last group
                    // boundary, then returns to the parent.
                    if (!inSection)
                    {
                        if (condition != null)
                        {
                            fillCondition(condition, source, com.aspose.email.internal.util.StringUtils.trim(sb.toString()));
                            condition = condition.getParent();
                        }
                        sb = new com.aspose.email.internal.text.MessageBuilder(com.aspose.email.internal.util.StringUtils.EMPTY);
                    }
                    else
                    {
                        sb.append(ch);
                    }
                    break;
                }

                case '&':
                case '|':
                {
                    // Outside quotes, & adds a join attribute set to andValue, and | adds one set
                    // to the empty string.
                    if (!inSection)
                    {
                        if (condition != null && condition.getParameters() != null)
                        {
                            com.aspose.email.internal.schema.PropertyValue value = condition.getParameters().append(source.createProperty(StringTable.joinAttribute));
                            value.setValue(ch == '&' ? StringTable.andValue : "");
                        }
                    }
                    else
                    {
                        sb.append(ch);
                    }
                    break;
                }

                default:
                {
                    // quoteNum counts the quotes in the current section. A quote at the very end
                    // cannot open a section, and isQuoteEnd decides whether a quote closes one.
                    // Quotes and all other non-structural characters go into sb either way.
                    if (ch == '\'')
                    {
                        quoteNum++;
                        if ((!inSection && i + 1 < this.queryString.length()) || (inSection && isQuoteEnd(this.queryString, i, quoteNum)))
                        {
                            inSection = !inSection;
                            if (!inSection)
                            {
                                quoteNum = 0;
                            }
                        }
                    }

                    sb.append(ch);
                    break;
                }
            }

        }

        return source;
    }

    /**
     * Called only inside a section, so pos is at least 1. For 'it''s' the doubled pair gives
     * quoteNum 2, where the next character is a quote, so false. It then gives 3, odd after a
     * quote, so false. The last quote has quoteNum 4 and s before it, so it ends the section. For
     * '', the second quote has quoteNum 2 after a quote, so it ends.
     */
    private boolean isQuoteEnd(String queryString, int pos, int quoteNum)
    {
        if (pos + 1 >= queryString.length())
        {
            return true;
        }

        if (pos + 1 < queryString.length() && queryString.charAt(pos + 1) == '\'')
        {
            return false;
        }

        if (queryString.charAt(pos -1) != '\'')
        {
            return true;
        }

        if (pos - 1 >= 0 && queryString.charAt(pos - 1) == '\'' && quoteNum % 2 == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Both tree arguments must be non-null. Empty text adds nothing. Otherwise field, operator,
     * any parameterName and value attributes are appended to condition in that order.
     */
    private void fillCondition(com.aspose.email.internal.schema.CalendarProperty condition, com.aspose.email.internal.schema.ContactItemSource source, String queryString)
    {
        if (condition == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        if (source == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(queryString))
        {
            return;
        }

        // split the condition into the parts delimited by quotes
        List exprs = new List();
        com.aspose.email.internal.text.MessageBuilder expr = new com.aspose.email.internal.text.MessageBuilder();

        boolean inQuote = false;
        for (int i = 0; i < queryString.length(); i++)
        {
            char ch = queryString.charAt(i);
            if (ch == '\'')
            {
                // A quote toggles inQuote unless it begins a doubled pair inside quoted text. Such
                // a pair adds one quote to the current piece.
                if (i + 1 >= queryString.length() || queryString.charAt(i + 1) != '\'' || !inQuote)
                {
                    inQuote = (inQuote == false);

                    String str = com.aspose.email.internal.util.StringUtils.trim(expr.toString());
                    
                    // Empty or whitespace-only pieces are skipped, so an empty value leaves only
                    // two pieces.
                    if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(str))
                    {
                        exprs.addItem(str);
                    }

                    expr.setLength(0);
                    continue;
                }

                i++;
            }

            expr.append(ch);
        }

        // For 'Subject' = 'x' the pieces are Subject, = and x.
        String[] logicalExprs = (String[])exprs.toArray(new String[0]);

        if (condition.getParameters() == null)
        {
            return;
        }

        com.aspose.email.internal.schema.PropertyValue value = condition.getParameters().append(source.createProperty(StringTable.fieldAttribute));
        value.setValue(logicalExprs[0]);

        value = condition.getParameters().append(source.createProperty(StringTable.operatorAttribute));

        // The operator piece splits into at most two parts: the operator and its parameter list.
        String[] opElements =  com.aspose.email.internal.util.StringUtils.split(com.aspose.email.internal.util.StringUtils.trim(logicalExprs[1]), new char[] { }, (short) 1);
        value.setValue(com.aspose.email.internal.util.StringUtils.trim(opElements[0]));

        if (opElements.length > 1)
        {
            Dictionary opParams = new Dictionary();
            parseParameters(com.aspose.email.internal.util.StringUtils.trim(opElements[1]), opParams);

			for (KeyValuePair kv : (Iterable<KeyValuePair>) opParams)
            {
                // Only keys that keyLookup maps to index 0 become a parameterName attribute. Other
                // keys are ignored.
                switch (keyLookup.getKeyIndex((String) kv.getKey()))
				{
                    case 0:
					{
						value = condition.getParameters().append(source.createProperty(StringTable.parameterName));
						value.setValue((String) kv.getValue());
						break;
					}					
				}
			}
        }

        value = condition.getParameters().append(source.createProperty(StringTable.valueAttribute));
        // With only two pieces, as for an empty value, the value attribute is empty.
        value.setValue(logicalExprs.length != 2 ? logicalExprs[2] : com.aspose.email.internal.util.StringUtils.EMPTY);
    }
}
