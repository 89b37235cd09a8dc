package com.aspose.email;

import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;

/**
 * This class is used to represent decoded message header field attachments headers values
 */
class DecodedTextValue extends OptionBase {
    private String fallback = null;
    private Uri parsed;

    /**
     * Initializes an instance of DecodedTextValue
     */
    public DecodedTextValue() {
        super(DECODED_TEXT);
    }

    /**
     * Initializes an instance of DecodedTextValue
     * 
     * @param text
     *            raw value to be initialized
     */
    public DecodedTextValue(String text) {
        super(DECODED_TEXT);
        setValue(text);
    }

    /**
     * Initializes an instance of DecodedTextValue
     * 
     * @param env
     *            containing headers
     * @param text
     *            raw value to be initialized
     */
    public DecodedTextValue(VPropertyList env, String text) {
        super(DECODED_TEXT, env);
        setValue(text);
    }

    /**
     * Overriden. Allows to decode and set value
     * 
     * @param text
     */
    @Override
    protected void setValue(String text) {
        String decodedText = text;

        if (!Uri.isWellFormedUriString(text, 0)) {
            ImageTagMatch match = ImageTagPattern.match(text, EncodedStrings.decode(new byte[] {}), 66);
            if (match.isSuccess()) {
                decodedText = match.getValue();
            }
        }
        decodedText = StringHelper.replace(decodedText, EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
        decodedText = StringHelper.replace(decodedText, EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));

        try {
            parsed = new Uri(StringHelper.replace(decodedText, "'", StringHelper.EMPTY), 0);
        } catch (RuntimeException e) {
            fallback = StringHelper.replace(decodedText, "'", StringHelper.EMPTY);
        }
    }

    /**
     * Overriden. Returns decoded value
     * 
     * @return
     */
    @Override
    protected String getValue() {
        try {
            return parsed.toString();
        } catch (RuntimeException e) {
            String res = fallback != null ? fallback : StringHelper.EMPTY;
            return (parsed != null) ? parsed.getOriginalString() : res;
        }

    }
}
