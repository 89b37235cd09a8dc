/*
 * Matches an element whose language tag equals one of a list of language ranges, or starts with
 * one followed by a hyphen. The language comes from the element's lang attribute, then from its
 * lang attribute in the xml namespace, then from the document element's lang attribute. describe
 * renders the list back in selector form.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import java.util.Iterator;

public class LangPseudo extends PseudoSelectorBase {

    /**
     * Ranges are tried in list order, and the first one that matches wins.
     */
    private List2<String> languages;

    public LangPseudo(List2<String> languages) {
        super("lang");
        this.languages = languages;
    }

    @Override
    public String describe() {
        TextBuilder tb = new TextBuilder();

        // An empty list gives empty parentheses rather than an error.
        if (this.languages.size() != 0) {
            tb.append(this.languages.get_Item(0));
            for (int i = 1; i < this.languages.size(); i++) {
                tb.append(", ").append(this.languages.get_Item(i));
            }
        }
        return StringUtils.concatObjects((char) 58, this.getName(), "(", tb, ')');
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        String language;
        if (element.hasAttribute("lang")) {
            language = element.getAttribute("lang");
        } else {
            String xmlNamespace = element.ownerDocument.lookupNamespaceURI("xml");
            if (element.hasAttributeNS(xmlNamespace, "lang")) {
                language = element.getAttributeNS(xmlNamespace, "lang");
            } else {
                language = element.ownerDocument.getDocumentElement().getAttribute("lang");
            }
        }

        // When no language is found at any of the three sources, the element never matches,
        // whatever the list holds.
        if (StringUtils.isNullOrEmpty(language)) {
            return false;
        }
        Iterator iterator = this.languages.getEnumerator();
        try {
            while (iterator.hasNext()) {
                if (this.matchesLanguage(language, (String) iterator.next())) {
                    return true;
                }
            }
            return false;
        } finally {
            // Release the enumerator when it holds resources
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

	/**
	 * Example: item en matches en and en-US but not eng, because the character right after the
	 * prefix must be a hyphen. A language shorter than the item never matches.
	 */
	private boolean matchesLanguage(String language, String item) {
		if (language.length() < item.length())
		{
		    return false;
		}

		if (language.length() == item.length())
		{
		    return StringUtils.equalsWithMode(language, item, (short)5);
		}

		if (!StringUtils.startsWithMode(language, item, (short)5))
		{
		    return false;
		}

		// This line is reached only when the language is strictly longer than the item, so charAt
		// at the item's length is always in range.
		return language.charAt(item.length()) == '-';
		
	}
}
