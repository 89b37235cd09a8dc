/*
 * Holds LanguageId values, built from and written back to a comma-separated string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

class LanguageIdList extends List<LanguageId> {

    public LanguageIdList() {
    }

    public LanguageIdList(String languageIdList) {
        // All spaces are removed from each token before parsing, so "12ab, 3cd" gives code 12 with
        // name "ab" and code 3 with name "cd".
        final ValueTokenizer st = new ValueTokenizer(languageIdList, ",");
        while (st.hasMoreTokens()) {
            String langID = StringHelper.replace(st.nextToken(), " ", "");
            this.addItem(new LanguageId(langID));
        }

    }

    @Override
    public String toString() {
        TextBuffer sb = new TextBuffer();
        for (LanguageId languageId : this) {
            sb.append(languageId).append(',');
        }
        // Drops the trailing comma; an empty list gives an empty string.
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        } else {
            return sb.toString();
        }

    }
}
