/*
 * Converts voice gender keywords to codes male 0, female 1, child 2 and back. The table is
 * alphabetical, which reverses that order, so tryParse maps position 0 ("child") to 2 and position
 * 2 ("male") to 0, leaving "female" at 1.
 */
package com.belvovio.parser.internal.css.internal.keywords;

public class VoiceGender extends com.belvovio.parser.internal.css.internal.keywords.KeywordConverter {
    private final static com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames keywords =
        new com.belvovio.parser.internal.components.engine.css.internal.util.AttributeNames("child", "female", "male");

    @Override
    public String keywordAt(int index) {
        switch (index) {
            case 0:
                return "male";
            case 1:
                return "female";
            case 2:
                return "child";
            default:
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, int[] value) {
        // The input is lowercased first, so "MALE" yields 0.
        switch (keywords.indexOf(com.belvovio.parser.internal.components.engine.css.ms.System.StringHelper.toLowerCurrent(keyword))) {
            case 0:
                value[0] = 2;
                return true;
            case 1:
                value[0] = 1;
                return true;
            case 2:
                value[0] = 0;
                return true;
            default:
                // Unknown keywords throw ArgumentException3 with "token", and value[0] is not
                // written.
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("token");
        }
    }
}
