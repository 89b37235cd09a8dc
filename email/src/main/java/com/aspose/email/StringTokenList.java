package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.collections.generic.List;

/**
 * 
 * Represents a list of string tokens.
 */
class StringTokenList
{

    // The list of strings.
    private final List<String> items = new List<String>();

    // Initializes a new instance of the StringTokenList class.
    public StringTokenList()
    {
    }

    // Initializes a new instance of the StringTokenList class from the
    // comma-separated list of string values.
    public StringTokenList(String list)
    {

        ValueTokenizer tokenizer = new ValueTokenizer(list, ",");

        while (tokenizer.hasMoreTokens())
            items.addItem(tokenizer.nextToken());
    }

    // Returns the comma-separated string representation of the tokens.
    @Override
    public String toString()
    {
        MessageBuilder buffer = new MessageBuilder();

        for (String item : items)
            buffer.append(item).append(',');

        if (buffer.length() > 0)
            return buffer.substring(0, buffer.length() - 1);
        else
            return buffer.toString();
    }
}
