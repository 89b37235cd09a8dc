/*
 * Represents the lang() pseudo-class over a list of language tags. It renders the tags
 * comma-separated before a closing parenthesis.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class LanguagePseudoClass extends PseudoClassBase {
	public LanguagePseudoClass(com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.GenericList<String> languages) {
		super("lang(");
        this.languages = languages;
    }

    /**
     * The list is held by reference, so changes made to it after construction appear in the
     * rendered text.
     */
    private final com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.GenericList<String> languages;

    @Override
	public String toSelectorString() {
		com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.StringAccumulator accumulator = new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.StringAccumulator();
		int count = languages.size();
		// An empty list leaves the accumulator empty, giving only the prefix and the closing
		// parenthesis. With en and fr, the loop builds "en, fr".
		if (count != 0) {
            accumulator.append(languages.get_Item(0));
            for (int i = 1; i < count; ++i) {
                accumulator.append(", ").append(languages.get_Item(i));
            }
		}
        // Unlike the dir and not forms, the prefix here comes from toText, so the output depends
        // on what the base class returns for it.
        return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.concatAll(Character.valueOf(':'), toText(), accumulator.toString(), Character.valueOf(')'));
	}
}
