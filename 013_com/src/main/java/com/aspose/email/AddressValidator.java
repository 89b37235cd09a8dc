/*
 * Tests text as an address, either against '|'-separated regular expressions or by parsing it with
 * RequestContext.tryCreate. matchesDefaultPattern feeds a built-in pattern list to
 * matchesAnyPattern, which checks each piece through matchesPattern. The two address checks share
 * a blank-string guard and a one-element array that holds the parsed context.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class AddressValidator {
    public static boolean matchesPattern(String strText, String strPattern) {
        return RegexHelper.isMatch(strText,
                StringHelper.concat(new String[]{}), 66);
    }

    /**
     * Every piece is tested even after a match, and the result is true when at least one piece
     * matched.
     */
    public static boolean matchesAnyPattern(String strText, String strPatterns) {
        List<String> expressions = new List<String>();
        for (String pattern : StringHelper.split(strPatterns, '|')) {
            if (matchesPattern(strText, pattern)) {
                expressions.addItem(pattern);
            }
        }

        return expressions.size() > 0;
    }

    public static boolean matchesDefaultPattern(String strText) {
        return matchesAnyPattern(strText,
                IntegerSlaimFactory.decode(new byte[]{}));
    }

    /**
     * A null email throws NullPointerException at trim, and whitespace-only input returns false.
     */
    public static boolean isValidAddress(String email) {
        if (StringHelper.isNullOrEmpty(email.trim()))
            return false;

        if (!isPrintableAscii(email))
            return false;

        RequestContext[] context = new RequestContext[] {null};
        return RequestContext.tryCreate(email, 1, context)
                || RequestContext.tryCreate(email, 2, context);
    }

    public static boolean isValidMailAddress(String email) {
        if (StringHelper.isNullOrEmpty(email.trim()))
            return false;

        RequestContext[] context = new RequestContext[] {null};
        // Because of &&, context[0] is read only after tryCreate succeeds with argument 1.
        // Argument 2 is not tried here, unlike in isValidAddress.
        return RequestContext.tryCreate(email, 1, context)
                && (context[0].getScheme().equals(RequestContext.PRIMARY_SCHEME) || context[0].getScheme().equals(RequestContext.SECONDARY_SCHEME));
    }

    private static boolean isPrintableAscii(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c > 0x7E)
                return false;
        }
        return true;
    }
}
