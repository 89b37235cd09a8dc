package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 * Used for formatting email
 */
public interface IMessageFormatter {
    /**
     * The keys of the HashMap corresponds to the placeholder values to be replaced, while
     * the values of the HashMap replace the keys.
     */
    public StringDictionary getFormatTemplates();

    /**
     * Performs message formatting
     *
     * @param message Message to be formatted
     */
    public void format(MailMessage message);
}
