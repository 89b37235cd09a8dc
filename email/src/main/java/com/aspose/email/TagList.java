package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Class for managing tag lists.
 */
class TagList extends List<Tag> {

    public TagList() {
    }

    /**
     * Create new tag list using a serialized string as input.
     *
     * @param tags tag list in serialized format
     */
    public TagList(String tags) {
        for (CharTokenizer tokenizer = new CharTokenizer(tags, ",");
             tokenizer.hasMoreTokens();) {

            String tag = StringHelper.replace(tokenizer.nextToken(), " ", "");
            addItem(new Tag(tag));
        }
    }

    /*** Serialized tag list string */
    @Override
    public String toString() {
        com.aspose.email.internal.ae.StringBuilder sb = new com.aspose.email.internal.ae.StringBuilder();
        for (Tag tag : this) {
            sb.append(tag.toString()).append(',');
        }
        if (sb.getLength() > 0) {
            return sb.substring(0, sb.getLength() - 1);
        }
        return sb.toString();
    }
}
