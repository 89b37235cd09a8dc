package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;

class RecurrenceRule {

    // Properties:
    public LanguageIdList getExtensions() {
        if (extensions == null) {
            extensions = new LanguageIdList();
        }
        return extensions;
    }

    public TokenList getAttributes() {
        if (attributes == null) {
            attributes = new TokenList();
        }
        return attributes;
    }

    public TokenList getHeaders() {
        if (headers == null) {
            headers = new TokenList();
        }
        return headers;
    }

    public TokenList getCookies() {
        if (cookies == null) {
            cookies = new TokenList();
        }
        return cookies;
    }

    public TokenList getVariables() {
        if (variables == null) {
            variables = new TokenList();
        }
        return variables;
    }

    public TokenList getParams() {
        if (params == null) {
            params = new TokenList();
        }
        return params;
    }

    public TokenList getNotes() {
        if (notes == null) {
            notes = new TokenList();
        }
        return notes;
    }

    public TokenList getItems() {
        if (items == null) {
            items = new TokenList();
        }
        return items;
    }

    public TokenList getEntries() {
        if (entries == null) {
            entries = new TokenList();
        }
        return entries;
    }


    public int getMaxAge() {
        return maxAge;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int value) {
        maxSize = value;
    }

    public DateOnlyValue getContent() {
        return content;
    }

    public void setContent(DateOnlyValue value) {
        content = value;
        maxAge = -1;
    }

    /**
     * Gets a comment for rule.
     *
     * @return Comment
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    // Keys:
    private static final String valueKey = StringDecoder.decodeString(new byte[]{});
    private static final String contentKey = StringDecoder.decodeString(new byte[]{});
    private static final String maxAgeKey = StringDecoder.decodeString(new byte[]{});
    private static final String maxSizeKey = StringDecoder.decodeString(new byte[]{});
    private static final String paramsKey = StringDecoder.decodeString(new byte[]{});
    private static final String headersKey = StringDecoder.decodeString(new byte[]{});
    private static final String attributesKey = StringDecoder.decodeString(new byte[]{});
    private static final String extensionsKey = StringDecoder.decodeString(new byte[]{});
    private static final String cookiesKey = StringDecoder.decodeString(new byte[]{});
    private static final String entriesKey = StringDecoder.decodeString(new byte[]{});
    private static final String itemsKey = StringDecoder.decodeString(new byte[]{});
    private static final String variablesKey = StringDecoder.decodeString(new byte[]{});
    private static final String notesKey = StringDecoder.decodeString(new byte[]{});
    private static final String commentKey = StringDecoder.decodeString(new byte[]{});

    static final String paramTypeKey = StringDecoder.decodeString(new byte[]{});
    static final String charsetKey = StringDecoder.decodeString(new byte[]{});
    static final String languageKey = StringDecoder.decodeString(new byte[]{});
    static final String dispositionKey = StringDecoder.decodeString(new byte[]{});
    static final String transferKey = StringDecoder.decodeString(new byte[]{});
    static final String idKey = StringDecoder.decodeString(new byte[]{});
    static final String boundaryKey = StringDecoder.decodeString(new byte[]{});

    private String value;
    private DateOnlyValue content;
    private int maxAge = -1;
    private int maxSize = -1;

    private TokenList params;
    private TokenList headers;
    private TokenList attributes;
    private LanguageIdList extensions;
    private TokenList cookies;
    private TokenList entries;
    private TokenList items;
    private TokenList variables;
    private TokenList notes;
    private String comment;

    private final Dictionary<String, String> extras = new Dictionary<String, String>();

    public RecurrenceRule(String value) {
        this.setMaxSize(-1);

        CommaTokenizer tok = new CommaTokenizer(value, ";=");
        while (tok.hasMoreTokens()) {
            String name = tok.nextToken();
            if (StringHelper.isNullOrEmpty(name)) {
                continue;
            }

            switch (RecurrenceRule.keyTable.lookup(StringHelper.normalize(name))) {
                case 0:
                    this.value = tok.nextToken();
                    break;
                case 1:
                    String elt = tok.nextToken();

                    if (elt != null && StringHelper.indexOf(elt, "", (short)4) > -1) {
                        this.content = new DateTimeValue(elt);
                        ((DateTimeValue)this.content).setUtc(true);
                    } else {
                        this.content = new DateOnlyValue(DateTimeValue.parse(elt).Clone());
                    }
                    break;
                case 2:
                    this.maxAge = Formatter.parseInt(tok.nextToken());
                    if (this.maxAge <= 0) {
                        AsposeException ex = new AsposeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{}));
                        ex.setOwner(StringDecoder.decodeString(new byte[]{}));
                        if (!ex.report(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}))) {
                            throw ex;
                        }
                    }
                    break;
                case 3:
                    this.maxSize = Formatter.parseInt(tok.nextToken());
                    if (this.getMaxSize() <= 0) {
                        AsposeException ex2 = new AsposeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{}));
                        ex2.setOwner(StringDecoder.decodeString(new byte[]{}));
                        if (!ex2.report(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}))) {
                            throw ex2;
                        }
                    }
                    break;
                case 4:
                    this.params = new TokenList(tok.nextToken());
                    break;
                case 5:
                    this.headers = new TokenList(tok.nextToken());
                    break;
                case 6:
                    this.attributes = new TokenList(tok.nextToken());
                    break;
                case 7:
                    this.extensions = new LanguageIdList(tok.nextToken());
                    break;
                case 8:
                    this.cookies = new TokenList(tok.nextToken());
                    break;
                case 9:
                    this.entries = new TokenList(tok.nextToken());
                    break;
                case 10:
                    this.items = new TokenList(tok.nextToken());
                    break;
                case 11:
                    this.variables = new TokenList(tok.nextToken());
                    break;
                case 12:
                    this.notes = new TokenList(tok.nextToken());
                    break;
                case 13:
                    this.comment = tok.nextToken();
                    break;
                default:
                    extras.set_Item(name, tok.nextToken());
                    break;
            }
        }
    }

    public RecurrenceRule(String value, int maxAge) {
        this.setMaxSize(-1);
        this.value = value;
        this.maxAge = maxAge;
    }

    @Override
    public String toString() {
        TextBuilder template = new TextBuilder();
        template.append(valueKey); template.append('='); template.append(this.value);
        if (this.comment != null) { template.append(';'); template.append(commentKey); template.append('='); template.append(this.comment);  }
        if (this.maxSize >= 1) { template.append(';'); template.append(maxSizeKey); template.append('='); template.appendInt(this.maxSize); }
        if (this.content != null) { template.append(';'); template.append(contentKey); template.append('='); template.append(this.content); }
        if (this.maxAge >= 1) { template.append(';'); template.append(maxAgeKey); template.append('='); template.appendInt(this.maxAge); }
        if (this.getItems().size() != 0) { template.append(';'); template.append(itemsKey); template.append('='); template.append(this.items); }
        if (this.getEntries().size() != 0) { template.append(';'); template.append(entriesKey); template.append('='); template.append(this.entries); }
        if (this.getCookies().size() != 0) { template.append(';'); template.append(cookiesKey); template.append('='); template.append(this.cookies); }
        if (this.getExtensions().size() != 0) { template.append(';'); template.append(extensionsKey); template.append('='); template.append(this.extensions); }
        if (this.getVariables().size() != 0) { template.append(';'); template.append(variablesKey); template.append('='); template.append(this.variables); }
        if (this.getAttributes().size() != 0) { template.append(';'); template.append(attributesKey); template.append('='); template.append(this.attributes); }
        if (this.getHeaders().size() != 0) { template.append(';'); template.append(headersKey); template.append('='); template.append(this.headers); }
        if (this.getParams().size() != 0) { template.append(';'); template.append(paramsKey); template.append('='); template.append(this.params); }
        if (this.getNotes().size() != 0) { template.append(';'); template.append(notesKey); template.append('='); template.append(this.notes); }
        return template.toString();
    }

    // Static Fields:
    private static final DayNameTable keyTable =
            new DayNameTable(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
}
