/*
 * Header node whose text is split on ';' into up to three parts, held as primary, secondary and
 * tertiary, and joined again with ';' for output.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

 class CompoundField extends ResolvedNode {
    static final String COMPOUND_KIND = StringDecoder.decode(new byte[]{});
    /**
     * Tokens fill the parts in order, and any tokens past the third are dropped. A part left
     * without a token keeps its earlier value, which is null after construction.
     */
    @Override
    protected void setValue(String text) {
        CommaTokenizer tok = new CommaTokenizer(text, ";");
        if (tok.hasMoreTokens()) {
            this.primary = tok.nextToken();
        }

        if (tok.hasMoreTokens()) {
            this.secondary = tok.nextToken();
        }

        if (tok.hasMoreTokens()) {
            this.tertiary = tok.nextToken();
        }
    }

    /**
     * Each later non-null part gets a ';' prefix. Parts "a", "b" and null give "a;b", while null,
     * "b" and null give ";b".
     */
    @Override
    protected String getValue() {
        TextBuilder output = new TextBuilder();
        if (this.getPrimary() != null) {
            output.append(this.getPrimary());
        }

        if (this.getSecondary() != null) {
            output.append(';');
            output.append(this.getSecondary());
        }

        if (this.getTertiary() != null) {
            output.append(';');
            output.append(this.getTertiary());
        }

        return output.toString();
    }

    public String getPrimary() {
        return this.primary;
    }

    private String primary;

    public String getSecondary() {
        return this.secondary;
    }

    private String secondary;

    public String getTertiary() {
        return this.tertiary;
    }

    private String tertiary;

    public CompoundField() {
        super(COMPOUND_KIND);
    }

    public CompoundField(HeaderCollection2 name, String value) {
        super(COMPOUND_KIND, name);
        this.setValue(value);
    }
}
