/*
 * Wraps a string with the inherited affix on one side, chosen by the inherited position, with a
 * separator between them, and supplies the encoding provider's default separator. A null or empty
 * affix leaves the input unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.core.EncodingProvider;
import com.aspose.ms.System.StringHelper;

class AffixDecorator extends Directive {
    @Override
    public String decorate(String s) {
        if (StringHelper.isNullOrEmpty(affix)) {
            return s;
        } else {
            com.aspose.email.internal.ae.StringBuilder result = new com.aspose.email.internal.ae.StringBuilder();

            // Position 0 writes text, separator, affix; position 1 writes affix, separator, text.
            // Any other position leaves the builder empty, so an empty string is returned.
            switch (position) {
                case 0:
                    result.append(s);
                    appendSeparator(result);
                    result.append(affix);
                    break;
                case 1:
                    result.append(affix);
                    appendSeparator(result);
                    result.append(s);
                    break;
            }

            return result.toString();
        }
    }

    @Override
    protected String getSeparator() {
        return EncodingProvider.getDefaultSeparator();
    }
}
