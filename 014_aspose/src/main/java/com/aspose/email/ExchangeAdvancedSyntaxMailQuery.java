/*
 * Turns a parenthesised filter expression into another query string and keeps the result as the
 * query text of a MailQuery. The package-private constructor passes the raw text to the base
 * constructor and then runs buildFilterTree. That method scans the text once, copying parentheses
 * and translated '&'/'|' connectives to the output and gathering other characters into a token. At
 * each ')' the token is split into field keyword, operator and value, and a SearchTerm renders
 * them. SearchTerm picks a formatting method from the field keyword's position in the shared
 * operators table, and that method checks the operator and value before formatting.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.ah.XmlStreamReader;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * getQueryString, setQueryString and toString all read or write the same queryString field, so the
 * text set last is what every one of them returns.
 */
public class ExchangeAdvancedSyntaxMailQuery extends MailQuery {
    /**
     * Holds either the caller's text unchanged (public constructor) or the translated output of
     * buildFilterTree (package-private constructor).
     */
    private String queryString;

    /**
     * Stores the text exactly as given; unlike the two-argument constructor it does no parsing, so
     * the text must already be in the target syntax.
     */
    public ExchangeAdvancedSyntaxMailQuery(String advancedSyntaxQueryString) {
        queryString = advancedSyntaxQueryString;
    }

    /**
     * The base constructor sees the raw input with the validate flag. queryString is then
     * overwritten with the translated form, so later reads return the translation, not the input.
     */
    ExchangeAdvancedSyntaxMailQuery(String queryString, boolean validate) {
        super(queryString, validate);
        this.queryString = buildFilterTree(queryString);
    }

    @Override
    String getQueryString() {
        return queryString;
    }

    @Override
    void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    @Override
    public String toString() {
        return queryString;
    }

    @Override
    public void readXml(XmlStreamReader reader) {
        throw new NotImplementedException(ResourceStringReader.decodeString(new byte[]{}));
    }

    @Override
    public void writeXml(XmlStreamWriter writer) {
        throw new NotImplementedException(ResourceStringReader.decodeString(new byte[]{}));
    }

    /**
     * Single left-to-right pass: output collects parentheses, translated connectives and rendered
     * terms, while token collects everything else until a ')' flushes it. Token text left after
     * the final ')' is never flushed, so it does not reach the result.
     */
    private String buildFilterTree(String query) {
        TextBuilder token = new TextBuilder(StringHelper.Empty);
        TextBuilder output = new TextBuilder(StringHelper.Empty);

        int skip = 0;
        // inQuote decides whether '&', '|', '(' and ')' act as syntax or are kept as plain token
        // text. quoteCount counts quotes seen since the last closing quote and feeds the parity
        // check in isClosingQuote.
        boolean inQuote = false;
        int position = 0;
        int quoteCount = 0;

        for (int index = 0; index < query.length(); index++) {
            char charAt = query.charAt(index);
            // position advances once per character, so with skip at 0 every character is
            // processed.
            if (position++ >= skip) {
                switch (charAt) {
                    case '&':
                        // Outside quotes the connective is replaced in the output by a resource
                        // string and never enters the token; inside quotes it stays literal.
                        if (!inQuote)
                            output.append(ResourceStringReader.decodeString(new byte[]{}));
                        else
                            token.append(charAt);
                        break;
                    case '|':
                        if (!inQuote)
                            output.append(ResourceStringReader.decodeString(new byte[]{}));
                        else
                            token.append(charAt);
                        break;
                    case '(':
                        // An opening parenthesis outside quotes is copied straight to the output
                        // and does not reset the token.
                        if (!inQuote)
                            output.append(charAt);
                        else
                            token.append(charAt);
                        break;
                    case ')':
                        if (!inQuote) {
                            // Trimming drops whitespace gathered between groups, such as the
                            // spaces around a connective, so only the term text decides whether
                            // anything is rendered.
                            String content = StringHelper.trim(token.toString());
                            // An empty token means there is no term, so only ")" is appended. For
                            // example, in "((x))" the inner ')' renders x and the outer ')' sees
                            // an empty token.
                            if (!StringHelper.areEqual(content, StringHelper.Empty)) {
                                // The content must split into at least three parts: parts[0] is
                                // the field keyword, parts[1] the operator and parts[2] the value.
                                // A shorter array makes the index access below throw.
                                String[] parts = StringHelper.split(content, new char[]{}, (short) 1);
                                SearchTerm term = new SearchTerm(parts[0]);
                                output.append(term.evaluate(parts[1], parts[2]));
                            }

                            output.append(")");
                            // A fresh token is started after every group so text from one term
                            // cannot leak into the next.
                            token = new TextBuilder(StringHelper.Empty);
                        } else
                            token.append(charAt);
                        break;
                    case '\'':
                        quoteCount++;
                        // Outside quotes, a quote opens quoted text only if another character
                        // follows it. Inside quotes, isClosingQuote decides, and closing resets
                        // quoteCount so parity restarts for the next quoted value.
                        if ((!inQuote && (index + 1 < query.length()))
                                || (inQuote && isClosingQuote(query, index, quoteCount))) {
                            if (inQuote) {
                                inQuote = false;
                                quoteCount = 0;
                            } else
                                inQuote = true;
                        }

                        // The quote character itself is always kept in the token, so it reaches
                        // the value passed to SearchTerm.
                        token.append(charAt);
                        break;
                    default:
                        token.append(charAt);
                }
            }
        }

        return output.toString();
    }

    /**
     * Called only while inside quotes, after an opening quote at an earlier index, so index is at
     * least 1. Trace for 'a''b': the quote at 2 stays open because a quote follows it. The quote
     * at 3 stays open because the previous char is a quote and quoteCount is 3 (odd). The quote at
     * 5 closes because it is the last character.
     */
    private boolean isClosingQuote(String query, int index, int quoteCount) {
        if (index + 1 >= query.length())
            return true;
        else if (index + 1 < query.length() && (query.charAt(index + 1) == '\''))
            return false;
        else if (query.charAt(index - 1) != '\'')
            return true;

        else if ((index - 1) >= 0 && (query.charAt(index - 1) == '\'') && (quoteCount % 2 == 0))
            return true;

        else
            return false;
    }

    /**
     * One field-keyword/operator/value triple. The constructor fixes the field name and formatter,
     * and evaluate later applies that formatter to the operator and value.
     */
    private static class SearchTerm {
        /**
         * Chosen once in the constructor from the field keyword's table position; evaluate only
         * forwards to it.
         */
        private final Evaluator evaluator;
        private final String fieldName;
        /**
         * Set only for the keyword at position 15, and read only when formatUnary builds its error
         * message.
         */
        private boolean negated;


        /**
         * Each anonymous subclass below overrides invoke to forward to exactly one of the four
         * format methods of the enclosing SearchTerm.
         */
        private static abstract class Evaluator extends MulticastDelegate {
            public abstract String invoke(String operator, String value);
        }


        public SearchTerm(String operator) {
            // The keyword's position in operators picks the formatter. Position 0 leaves fieldName
            // empty, positions 1–10 use formatWithSeparator, 11 uses formatEnumValue, 12–14 use
            // formatQuoted, and 15–17 use formatUnary. Any other position throws
            // AsposeInvalidOperationException naming the keyword.
            switch (operators.indexOf(operator)) {
                case 0:
                    // An empty fieldName makes formatWithSeparator omit the ":" between field and
                    // value.
                    this.fieldName = StringHelper.Empty;
                    this.evaluator = new Evaluator() {
                        @Override
                        public String getDelegateId() {
                            return ResourceStringReader.decodeString(new byte[]{});
                        }

                        @Override
                        public String invoke(String operator, String value) {
                            return formatWithSeparator(operator, value);
                        }

                    };
                    break;
                case 10:
                case 9:
                case 8:
                case 6:
                case 5:
                case 4:
                case 3:
                case 2:
                case 1:
                case 7:
                    this.fieldName = StringHelper.normalize(operator);
                    this.evaluator = new Evaluator() {
                        @Override
                        public String getDelegateId() {
                            return ResourceStringReader.decodeString(new byte[]{});
                        }

                        @Override
                        public String invoke(String operator, String value) {
                            return formatWithSeparator(operator, value);
                        }

                    };
                    break;
                case 11:

                    this.fieldName = StringHelper.normalize(operator);
                    this.evaluator = new Evaluator() {
                        @Override
                        public String getDelegateId() {
                            return ResourceStringReader.decodeString(new byte[]{});
                        }

                        @Override
                        public String invoke(String operator, String value) {
                            return formatEnumValue(operator, value);
                        }

                    };
                    break;

                case 14:
                case 13:
                case 12:
                    this.fieldName = StringHelper.normalize(operator);
                    this.evaluator = new Evaluator() {
                        @Override
                        public String getDelegateId() {
                            return ResourceStringReader.decodeString(new byte[]{});
                        }

                        @Override
                        public String invoke(String operator, String value) {
                            return formatQuoted(operator, value);
                        }

                    };
                    break;
                case 15:
                    this.fieldName = StringHelper.normalize(operator);
                    this.negated = true;
                    this.evaluator = new Evaluator() {
                        @Override
                        public String getDelegateId() {
                            return ResourceStringReader.decodeString(new byte[]{});
                        }

                        @Override
                        public String invoke(String operator, String value) {
                            return formatUnary(operator, value);
                        }

                    };
                    break;
                case 16:
                    // Positions 16 and 17 take fieldName from a resource string instead of
                    // normalising the keyword.
                    this.fieldName = ResourceStringReader.decodeString(new byte[]{});
                    this.evaluator = new Evaluator() {
                        @Override
                        public String getDelegateId() {
                            return ResourceStringReader.decodeString(new byte[]{});
                        }

                        @Override
                        public String invoke(String operator, String value) {
                            return formatUnary(operator, value);
                        }

                    };
                    break;

                case 17:
                    this.fieldName = ResourceStringReader.decodeString(new byte[]{});
                    this.evaluator = new Evaluator() {
                        @Override
                        public String getDelegateId() {
                            return ResourceStringReader.decodeString(new byte[]{});
                        }

                        @Override
                        public String invoke(String operator, String value) {
                            return formatUnary(operator, value);
                        }

                    };
                    break;

                default: {
                    throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{operator}));
                }

            }
        }


        /**
         * Returns whatever the formatter chosen in the constructor produces; any operator or value
         * check happens inside that formatter.
         */
        public final String evaluate(String operator, String value) {
            return this.evaluator.invoke(operator, value);
        }


        /**
         * Accepts operators at positions 18–21, which include "=" and "!=". Each argument list is
         * field name, separator and value, and the separator is ":" only when fieldName is
         * non-empty. For example, an empty fieldName gives the arguments empty, empty and value.
         */
        private String formatWithSeparator(String operator, String value) {
            switch (operators.indexOf(operator)) {
                case 18:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, StringHelper.areEqual(fieldName, StringHelper.Empty) ? StringHelper.Empty : ":", value});
                case 19:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, StringHelper.areEqual(fieldName, StringHelper.Empty) ? StringHelper.Empty : ":", value});
                case 20:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, StringHelper.areEqual(fieldName, StringHelper.Empty) ? StringHelper.Empty : ":", value});
                case 21:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, StringHelper.areEqual(fieldName, StringHelper.Empty) ? StringHelper.Empty : ":", value});
                default: {
                    throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{operator}));
                }
            }
        }


        /**
         * Accepts "=", "!=", "<=", "<", ">" and ">=" (positions 19 and 21–25). Any other operator
         * throws, with a message part chosen by negated.
         */
        private String formatUnary(String operator, String value) {
            switch (operators.indexOf(operator)) {
                case 19:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                case 21:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                case 22:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                case 23:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                case 24:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                case 25:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                default: {
                    throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{operator, this.negated ? ResourceStringReader.decodeString(new byte[]{}) : ResourceStringReader.decodeString(new byte[]{})}));
                }
            }
        }


        /**
         * The value is checked before the operator: it must equal one of two resource values, or
         * the method throws naming the value. After that only "=" or "!=" are accepted.
         */
        private String formatQuoted(String operator, String value) {
            if (!StringHelper.areEqual(value, ResourceStringReader.decodeString(new byte[]{}), (short) 5) && !StringHelper.areEqual(value, ResourceStringReader.decodeString(new byte[]{}), (short) 5))
                throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{value}));
            switch (operators.indexOf(operator)) {
                case 19:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                case 21:
                    return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                default: {
                    throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{operator}));
                }
            }
        }


        /**
         * The value must match one of the SearchItemType names under the given comparison. On the
         * first match, only "=" or "!=" is formatted and any other operator throws, so the loop
         * never continues past a matching name.
         */
        private String formatEnumValue(String operator, String value) {
            String[] validValues = com.aspose.email.system.Enum.getNames(TypeHelper.toType(SearchItemType.class));
            for (String validValue : validValues) {
                if ((StringHelper.areEqual(value, validValue, (short) 5))) {
                    switch (operators.indexOf(operator)) {
                        case 19:
                            return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                        case 21:
                            return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{fieldName, value});
                        default: {
                            throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{operator}));
                        }
                    }
                }
            }

            // Reached only when no SearchItemType name matched the value, so the error names the
            // value rather than the operator.
            throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{value}));
        }

    }

    // Field and operator keywords; a keyword's position in the table is its switch case
    private static final DayNameTable operators = new DayNameTable(
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            "",
            ResourceStringReader.decodeString(new byte[]{}),
            "",
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            "=",
            ResourceStringReader.decodeString(new byte[]{}),
            "!=",
            "<=",
            "<",
            ">",
            ">="
    );
}
