/*
 * Header field whose value is parsed into FileAttachmentData. Input that is not valid as given is
 * narrowed to the first regex match, has two substrings replaced and apostrophes removed, and is
 * then parsed. If parsing fails, the cleaned text is kept instead. getValue prefers the parsed
 * value, then the kept text, then an empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.FileAttachmentData;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;

class DecodedTextField extends HeaderField2 {
    static final String URL = zblm.a(new byte[]{});

    public DecodedTextField() {
        super(URL);
    }

    public DecodedTextField(String unicodeString) {
        super(URL);
        setValue(unicodeString);
    }

    public DecodedTextField(HeaderCollection parameters, String unicodeString) {
        super(URL, parameters);
        setValue(unicodeString);
    }

    @Override
    protected void setValue(String unicodeString) {

        String encodedValue = unicodeString;

        // The pattern runs only for input that is not already valid; when nothing matches, the
        // whole input goes on to cleaning.
        if (!FileAttachmentData.isValid(unicodeString, 0)) {
            PatternMatch firstMatch = PatternMatcher.match(unicodeString, zblm.a(new byte[]{}), 66);
            if (firstMatch.isSuccess()) {
                encodedValue = firstMatch.getValue();
            }
        }

        String cleanedValue = StringExtensions.replace(encodedValue, zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        cleanedValue = StringExtensions.replace(cleanedValue, zblm.a(new byte[]{}), zblm.a(new byte[]{}));

        try {
            decodedValue = new FileAttachmentData(StringExtensions.replace(cleanedValue, "'", StringExtensions.EMPTY), 0);
        } catch (RuntimeException ex) {
            fallbackText = StringExtensions.replace(cleanedValue, "'", StringExtensions.EMPTY);
        }

    }

    @Override
    protected String getValue() {
        if (decodedValue == null) {
            return fallbackText != null ? fallbackText : StringExtensions.EMPTY;
        }
        try {
            return decodedValue.toString();
        } catch (RuntimeException ex) {
            return decodedValue.getRawValue();
        }
    }

    private String fallbackText = null;
    private FileAttachmentData decodedValue;
}
