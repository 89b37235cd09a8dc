package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaList {

    /**
     * The list items.
     */
    private final List<String> items = new List<String>();

    /**
     * Initializes a new instance of the {@link CommaList} class.
     */
    public CommaList() {
    }

    /**
     * Initializes a new instance of the {@link CommaList} class.
     *
     * @param commaString The comma-separated string.
     */
    public CommaList(String commaString) {
        Tokenizer tokenizer = new Tokenizer(commaString, ",");
        while (tokenizer.hasNext()) {
            this.items.addItem(tokenizer.nextToken());
        }
    }

    /**
     * @return Returns a comma string.
     */
    @Override
    public String toString() {
        TextBuilder stringBuilder = new TextBuilder();
        for (String item : this.items) {
            stringBuilder.append(item).append(',');
        }
        if (stringBuilder.length() > 0) // Remove the last comma.
            return stringBuilder.toString(0, stringBuilder.length() - 1);

        return stringBuilder.toString();
    }
}
