/*
 * Represents :lang() over a list of language tags.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class LangPseudo extends PseudoSelector
{
    /**
     * The list is kept by reference, so later changes to it appear in the rendered text.
     */
    private GenericList<String> languages;

    public LangPseudo(GenericList<String> languages)
    {
        super("lang(");
        this.languages = languages;
    }

    @Override
    public String toPseudoText()
    {
        PathDataBuilder builder = new PathDataBuilder();
        // An empty list yields :lang(); otherwise each tag after the first is prefixed with ", ",
        // so en and fr give :lang(en, fr).
        if (this.languages.size() != 0)
        {
            builder.append(this.languages.get_Item(0));
            for (int i = 1; i < this.languages.size(); i++)
                builder.append(", ").append(this.languages.get_Item(i));
        }

        return StringHelper.concatObjects(
                ':',
                getName(),
                builder.toString(),
                ')');
    }
}
