/*
 * Inserts content, together with a tag written by appendTag, into the template at a place found by
 * searching for markers. In mode 0 the content and then the tag go after a located element's
 * closing '>' or after a second marker, or in front of the whole template when neither is found.
 * In other modes the tag and then the content go before a marker, or at the end when the marker is
 * absent. A null or empty template yields only a formatted string built from the content.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;

/**
 * Inserts a string into the template text next to a located tag.
 */
class TagInsertingFormatter extends MessageParser {

    @Override
    public String insertInTag(String content) {
        if (StringHelper.isNullOrEmpty(this.template)) {
            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { content });
        }

        ItemTarget target = new ItemTarget();
        if (this.mode == 0) {
            final int pos = StringHelper.indexOf(this.template, StringDecoder.decode(new byte[] {}), (short)5);
            if (pos >= 0) {
                final int beginText_num = StringHelper.indexOfFrom(this.template, ">", pos, (short)5);
                // When no '>' is found past the match, or it is found at position 0, the insert
                // point falls back to six characters after the match.
                final int beginText = (beginText_num > 0) ? (beginText_num + 1) : (pos + 6); // +1 for ">"

                target.append(StringHelper.substring(this.template, 0, beginText));
                target.append(content);
                this.appendTag(target);

                // substring takes a start and a length here, so with a template of 20 characters
                // and beginText 8 the last 12 characters are appended.
                target.append(StringHelper.substring(this.template, beginText, this.template.length() - beginText));
            } else if (pos == -1) {
                final int bt = StringHelper.indexOf(this.template, StringDecoder.decode(new byte[] {}), (short)5);
                if (bt >= 0) {
                    // The insert point lies just past the whole matched marker, so content follows
                    // it.
                    final int index = bt + StringDecoder.decode(new byte[] {}).length();

                    target.append(StringHelper.substring(this.template, 0, index));
                    target.append(content);
                    this.appendTag(target);

                    target.append(StringHelper.substring(this.template, index, this.template.length() - index));
                } else {
                    target.append(content);
                    this.appendTag(target);

                    target.append(this.template);
                }
            }
        } else {
            // In this mode the tag comes before the content rather than after it.
            final int att = StringHelper.indexOf(this.template, StringDecoder.decode(new byte[] {}), (short)5);
            if (att >= 0) {
                target.append(StringHelper.substring(this.template, 0, att));
                this.appendTag(target);
                target.append(content);
                target.append(StringHelper.substring(this.template, att, this.template.length() - att));

            } else if (att == -1) {
                target.append(this.template);
                this.appendTag(target);
                target.append(content);
            }
        }

        return target.toString();
    }

    /**
     * Gives the tag name that this formatter's appendTag calls rely on.
     */
    @Override
    protected String getTagName() {
        return StringDecoder.decode(new byte[] {});
    }

}
