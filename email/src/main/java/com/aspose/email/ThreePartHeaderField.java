/*
 * Content line whose value is split on semicolons into up to three parts (primary, secondary,
 * tertiary) and joined back with semicolons. Only the string constructor and setValue fill the
 * parts; the getters just return them.
 */
package com.aspose.email;

class ThreePartHeaderField extends ContentLine {
    private static final String THREE_PART_FIELD = StringDecoder.decode(new byte[]{});
    private String primary;
    private String secondary;
    private String tertiary;

    public String getSecondary() {
        return secondary;
    }

    public String getTertiary() {
        return tertiary;
    }

    public String getPrimary() {
        return primary;
    }


    public ThreePartHeaderField() {
        super(THREE_PART_FIELD);
    }

    public ThreePartHeaderField(HeaderCollection2 itemList, String bindingKey) {
        super(THREE_PART_FIELD, itemList);
        setValue(bindingKey);
    }

    @Override
    protected void setValue(String value) {
        ValueTokenizer tok;
    	// Each part is read only while tokens remain, so "a;b" sets primary to a and secondary to
    	// b. Tertiary keeps whatever it held before, and any tokens after the third are dropped.
    	if (((tok = new ValueTokenizer(value, ";")))
    			.hasMoreTokens()) {	
            primary = tok.nextToken();
        }
        if (tok.hasMoreTokens()) {
            secondary = tok.nextToken();
        }
        if (tok.hasMoreTokens()) {
            tertiary = tok.nextToken();
        }
    }

    @Override
    protected String getValue() {
        // A null part is skipped along with its separator. Because each later part brings its own
        // ';', a null primary with secondary b gives ";b", and secondary a with only tertiary c
        // null gives "a" alone.
        com.aspose.email.internal.text.MessageBuilder buf = new com.aspose.email.internal.text.MessageBuilder();
        if (getPrimary() != null) {
            buf.append(getPrimary());
        }
        if (getSecondary() != null) {
            buf.append(';');
            buf.append(getSecondary());
        }
        if (getTertiary() != null) {
            buf.append(';');
            buf.append(getTertiary());
        }
        return buf.toString();
    }
}
