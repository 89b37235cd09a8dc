/*
 * Splits a header string on ';' and '=' into key and value tokens, maps each key to a switch index
 * through keyTable and stores the token after it in the matching typed field, or in parameters
 * when no case matches. toString writes value first, then name, rank, content value, priority and
 * each non-empty zatc or zbnf field, joined with the same two separator characters. The zatc and
 * zbnf fields are created empty on first access through their getters. toString calls every one of
 * those getters, so after it runs none of those fields is null.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.a_2;

class ParameterizedHeader {
    /**
     * Names that toString writes before each '=', one for each field it can emit.
     */
    private static final String valueKey = zbno.a(new byte[]{});
    private static final String contentKey = zbno.a(new byte[]{});
    private static final String priorityKey = zbno.a(new byte[]{});
    private static final String rankKey = zbno.a(new byte[]{});
    private static final String charsetKey = zbno.a(new byte[]{});
    private static final String formatKey = zbno.a(new byte[]{});
    private static final String pathKey = zbno.a(new byte[]{});
    private static final String dateKey = zbno.a(new byte[]{});
    private static final String extrasKey = zbno.a(new byte[]{});
    private static final String rawKey = zbno.a(new byte[]{});
    private static final String keyValuesKey = zbno.a(new byte[]{});
    private static final String patternKey = zbno.a(new byte[]{});
    private static final String fallbackKey = zbno.a(new byte[]{});
    private static final String nameKey = zbno.a(new byte[]{});
    static final String headerTokenA = zbno.a(new byte[]{});
    static final String headerTokenB = zbno.a(new byte[]{});
    static final String headerTokenC = zbno.a(new byte[]{});
    static final String headerTokenD = zbno.a(new byte[]{});
    static final String headerTokenE = zbno.a(new byte[]{});
    static final String headerTokenF = zbno.a(new byte[]{});
    static final String headerTokenG = zbno.a(new byte[]{});

    /**
     * -1 marks priority and rank as unset; toString writes either of them only when it is at least
     * 1, so a parsed 0 is dropped as well.
     */
    private int priority = -1;
    private int rank = -1;
    private String value;
    private zhh contentValue;

    private zatc charset;
    private zatc format;
    private zatc path;
    private zbnf dateValue;
    private zatc extras;
    private zatc rawTokens;
    private zatc keyValues;
    private zatc pattern;
    private zatc fallback;
    private String name;
    /**
     * Holds key tokens that matched no case in the constructor, keyed by the token as it appeared,
     * not by the r.b form used for the lookup.
     */
    private final a_2<String, String> parameters = new a_2<>();

    /**
     * Like the zatc getters below, this creates the object on first call and never returns null;
     * the field itself stays null until then, unless the constructor filled it.
     */
    public zbnf getDateValue() {
        if (this.dateValue == null)
            this.dateValue = new zbnf();
        return this.dateValue;
    }

    public zatc getPath() {
        if (this.path == null)
            this.path = new zatc();
        return this.path;
    }

    public zatc getFormat() {
        if (this.format == null) format = new zatc();
        return this.format;
    }

    public zatc getExtras() {
        if (this.extras == null) extras = new zatc();
        return this.extras;
    }

    public zatc getPattern() {
        if (this.pattern == null) pattern = new zatc();
        return this.pattern;
    }

    public zatc getCharset() {
        if (this.charset == null) charset = new zatc();
        return this.charset;
    }

    public zatc getFallback() {
        if (this.fallback == null) fallback = new zatc();
        return this.fallback;
    }

    public zatc getKeyValues() {
        if (this.keyValues == null) keyValues = new zatc();
        return this.keyValues;
    }

    public zatc getRawTokens() {
        if (this.rawTokens == null) rawTokens = new zatc();
        return this.rawTokens;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRank() {
        return this.rank;
    }

    public void setRank(int value) {
        this.rank = value;
    }

    public zhh getContentValue() {
        return this.contentValue;
    }

    /**
     * Setting a content value also resets priority to -1, and this class has no priority setter,
     * so toString omits priority from then on.
     */
    public void setContentValue(zhh value) {
        this.contentValue = value;
        this.priority = -1;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Maps a parameter key to its index in the constructor's switch
    private static final e keyTable = new e(
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}));

    public ParameterizedHeader(final String headerString) {
        this.setRank(-1);
        // The tokenizer yields keys and values in turn; each key handled in the switch consumes
        // exactly one further token as its value.
        zhz tokenizer = new zhz(headerString, ";=");

        while (tokenizer.b()) {
            String token = tokenizer.a();
            // A token for which r.a is true is skipped without consuming a value, so the token
            // after it is read as a key.
            if (r.a(token)) continue;
            // An index from 0 to 13 selects a typed field, and anything else falls to the default
            // branch.
            switch (keyTable.a(r.b(token))) {
                case 0:
                    value = tokenizer.a();
                    break;
                case 1:
                    String dateString = tokenizer.a();
                    // A non-null dateString that passes the r.i check becomes a zhi flagged with
                    // a(true); anything else, null included, goes through zhi.a, and its bAZ
                    // result is wrapped in a plain zhh.
                    if (dateString != null && r.i(dateString, "", (short) 4) > -1) {
                        // contentValue is assigned directly here rather than through
                        // setContentValue, so a priority parsed from the same header survives
                        // whatever order the keys come in.
                        contentValue = new zhi(dateString);
                        ((zhi) contentValue).a(true);
                    } else {
                        contentValue = new zhh(zhi.a(dateString).bAZ());
                    }
                    break;
                case 2:
                    priority = ab.a(tokenizer.a());
                    break;
                case 3:
                    rank = ab.a(tokenizer.a());
                    break;
                case 4:
                    // Each zatc case replaces the field with a new zatc built from the value
                    // token, so when a key is repeated, the last occurrence wins.
                    charset = new zatc(tokenizer.a());
                    break;
                case 5:
                    format = new zatc(tokenizer.a());
                    break;
                case 6:
                    path = new zatc(tokenizer.a());
                    break;
                case 7:
                    dateValue = new zbnf(tokenizer.a());
                    break;
                case 8:
                    extras = new zatc(tokenizer.a());
                    break;
                case 9:
                    rawTokens = new zatc(tokenizer.a());
                    break;
                case 10:
                    keyValues = new zatc(tokenizer.a());
                    break;
                case 11:
                    pattern = new zatc(tokenizer.a());
                    break;
                case 12:
                    fallback = new zatc(tokenizer.a());
                    break;
                case 13:
                    name = tokenizer.a();
                    break;
                default:
                    // The token after the unmatched key is stored as its value.
                    parameters.set_Item(token, tokenizer.a());
            }
        }
    }

    /**
     * Builds a header from a ready value and priority without parsing; every other field keeps its
     * unset or null default.
     */
    public ParameterizedHeader(final String value, int priority) {
        this.setRank(-1);
        this.value = value;
        this.priority = priority;
    }

    public String toString() {
        t builder = new t();

        // value is written first and unconditionally, and each later part is preceded by ';'.
        builder.jv(valueKey);
        builder.V('=');
        builder.jv(this.value);
        if (this.name != null) {
            builder.V(';');
            builder.jv(nameKey);
            builder.V('=');
            builder.jv(this.name);
        }
        // rank follows the same at-least-1 rule as priority below.
        if (this.rank >= 1) {
            builder.V(';');
            builder.jv(rankKey);
            builder.V('=');
            builder.qU(this.rank);
        }
        if (this.contentValue != null) {
            builder.V(';');
            builder.jv(contentKey);
            builder.V('=');
            builder.au(this.contentValue);
        }
        if (this.priority >= 1) {
            builder.V(';');
            builder.jv(priorityKey);
            builder.V('=');
            builder.qU(this.priority);
        }
        // getKeyValues is called for the size check, so the field is non-null by the time
        // keyValues itself is appended; each block below relies on the same order.
        if (this.getKeyValues().size() != 0) {
            builder.V(';');
            builder.jv(keyValuesKey);
            builder.V('=');
            builder.au(keyValues);
        }
        if (this.getRawTokens().size() != 0) {
            builder.V(';');
            builder.jv(rawKey);
            builder.V('=');
            builder.au(rawTokens);
        }
        if (this.getExtras().size() != 0) {
            builder.V(';');
            builder.jv(extrasKey);
            builder.V('=');
            builder.au(extras);
        }
        // dateValue is a zbnf, not a zatc, but follows the same create-then-check pattern.
        if (this.getDateValue().size() != 0) {
            builder.V(';');
            builder.jv(dateKey);
            builder.V('=');
            builder.au(dateValue);
        }

        if (this.getPattern().size() != 0) {
            builder.V(';');
            builder.jv(patternKey);
            builder.V('=');
            builder.au(pattern);
        }
        if (this.getPath().size() != 0) {
            builder.V(';');
            builder.jv(pathKey);
            builder.V('=');
            builder.au(path);
        }
        if (this.getFormat().size() != 0) {
            builder.V(';');
            builder.jv(formatKey);
            builder.V('=');
            builder.au(format);
        }
        if (this.getCharset().size() != 0) {
            builder.V(';');
            builder.jv(charsetKey);
            builder.V('=');
            builder.au(charset);
        }
        if (this.getFallback().size() != 0) {
            builder.V(';');
            builder.jv(fallbackKey);
            builder.V('=');
            builder.au(fallback);
        }

        return builder.toString();
    }
}
