/*
 * Holds the parts of a compound item id (type, item id, store id, change key, flags and parent id)
 * and converts them to and from a Base64 string. encode writes a colon-separated header of the
 * type, four lengths and the flags, then runs the values together. parse reads the header back and
 * cuts the values out by length, so the values may themselves contain colons. The parent id is
 * kept in either form only when the flags are nonzero. toString gives a plain colon-joined form
 * rather than the Base64 one.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;

class EntryId {
    private int type;
    private String itemId;
    private String storeId;
    private String changeKey;
    private int flags = 0;
    private String parentId;
    /**
     * True when the store id arrived in wrapped form, so getQuotedStoreId wraps it again.
     */
    private boolean prefixed;


    public EntryId(int type, String itemId, String storeId, String changeKey, int flags, String parentId) {
        this.type = type;
        this.itemId = itemId;
        this.setStoreId(storeId);
        this.changeKey = changeKey;
        this.flags = flags;
        this.parentId = parentId;
    }

    public final String getItemId() {
        return itemId;
    }

    public String getParentId() {
        return parentId;
    }

    public int getFlags() {
        return flags;
    }

    public final int getType() {
        return type;
    }

    /**
     * Returns null when no store id is set; a wrapped id gets the decoded prefix and a closing
     * quote added back.
     */
    public final String getQuotedStoreId() {
        if (getStoreId() == null) {
            return null;
        }
        return !prefixed ? getStoreId() : StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), getStoreId(), "\""});
    }

    /**
     * Null or blank input stores null and clears prefixed.
     */
    final void setStoreId(String value) {
        String decodedStoreId = (value != null ? value : "");
        if (StringUtil.trim(decodedStoreId).length() > 0) {
            if (StringUtil.startsWith(value, StringDecoder.decode(new byte[]{}))) {
                // drop the four leading and the two trailing characters of the wrapped form
                String leadingStoreId = StringUtil.remove(value, 0, 4);
                this.storeId = StringUtil.remove(leadingStoreId, (leadingStoreId.length() - 2), 2);
                prefixed = true;
            } else {
                this.storeId = value;
                prefixed = false;
            }
        } else {
            this.storeId = null;
            prefixed = false;
        }
    }

    public final String getStoreId() {
        return this.storeId;
    }

    public final String getChangeKey() {
        return changeKey;
    }

    @Override
    public String toString() {
        // Empty parts are skipped, and the parent id appears only with nonzero flags.
        TextBuilder builder = new TextBuilder();
        builder.appendInt(this.getType());
        if (!StringUtil.isNullOrEmpty(this.getItemId())) {
            builder.append(":")
                    .append(this.getItemId());
        }
        if (!StringUtil.isNullOrEmpty(this.getQuotedStoreId())) {
            builder.append(":")
                    .append(this.getQuotedStoreId());
        }
        if (!StringUtil.isNullOrEmpty(this.getChangeKey())) {
            builder.append(":")
                    .append(this.getChangeKey());
        }
        if (this.getFlags() != 0){
            builder.append(":")
                    .appendInt(this.getFlags());
        }
        if (this.getFlags() != 0 && !StringUtil.isNullOrEmpty(this.getParentId())){
            builder.append(":")
                    .append(this.getParentId());
        }
        return builder.toString();
    }

    /**
     * Each length is taken from the same value appended after the header (the quoted store id, not
     * the bare one), so parse can cut the values apart again.
     */
    public final String encode() {
        TextBuilder builder = new TextBuilder();
        builder.appendInt(this.getType())
                .append(":")
                .appendInt((StringUtil.isNullOrEmpty(this.getItemId()) ? 0 : this.getItemId().length()))
                .append(":")
                .appendInt((StringUtil.isNullOrEmpty(this.getQuotedStoreId()) ? 0 : this.getQuotedStoreId().length()))
                .append(":")
                .appendInt((StringUtil.isNullOrEmpty(this.getChangeKey()) ? 0 : this.getChangeKey().length()))
                .append(":")
                .appendInt(this.getFlags())
                .append(":")
                .appendInt((this.getFlags() == 0 || StringUtil.isNullOrEmpty(this.getParentId()) ? 0 : this.getParentId().length()))
                .append(":")
                .append((StringUtil.isNullOrEmpty(this.getItemId()) ? "" : this.getItemId()))
                .append((StringUtil.isNullOrEmpty(this.getQuotedStoreId()) ? "" : this.getQuotedStoreId()))
                .append((StringUtil.isNullOrEmpty(this.getChangeKey()) ? "" : this.getChangeKey()))
                .append((this.getFlags() == 0 || StringUtil.isNullOrEmpty(this.getParentId()) ? "" : this.getParentId()));
        // Example: type 1 with item id "abc" and nothing else gives "1:3:0:0:0:0:abc" before
        // encoding.
        String bytesStr = builder.toString();
        // The text goes through TextEncoding's encoding, which parse also uses to get the same
        // string back.
        byte[] bytes = TextEncoding.getEncoding().getBytes(bytesStr);
        return Base64.toBase64String(bytes);
    }

    public static EntryId parse(String encodedStr) {
        String encoded = (encodedStr != null ? encodedStr : "");
        // Null or blank input returns null rather than throwing.
        if ("".equals(StringUtil.trim(encoded)))
            return null;
        byte[] bytes = Base64.fromBase64String(encodedStr);
        String decoded = TextEncoding.getEncoding().getString(bytes);
        String[] components = StringUtil.split(decoded, ':');
        // Fewer than six colon-separated parts throws an invalid-data exception.
        if (components.length < 6) {
            throw new AsposeInvalidDataException("Invalid data structure: '{0}'", encodedStr);
        }
        int type = Base64.toInt32(components[0]);
        int itemLen = Base64.toInt32(components[1]);
        int storeLen = Base64.toInt32(components[2]);
        int changeLen = Base64.toInt32(components[3]);
        int flags = Base64.toInt32(components[4]);
        int parentLen = Base64.toInt32(components[5]);
        // the values follow the six header fields and their six separators
        int index = components[0].length() + components[1].length() + components[2].length() + components[3].length() + components[4].length() + components[5].length() +6;
        // For "1:3:0:0:0:0:abc", each header field is one character long, so the values start at
        // index 12 and the item id takes itemLen characters from there.
        String itemId = StringUtil.substring(decoded, index, itemLen);
        // Each later value starts where the previous one ends; an empty store id has length zero
        // and setStoreId turns it into null.
        String storeId = StringUtil.substring(decoded, (index + itemLen), storeLen);
        String changeKey = StringUtil.substring(decoded, (index + itemLen + storeLen), changeLen);
        String parentId = StringUtil.substring(decoded, (index + itemLen + storeLen + changeLen), parentLen);
        return new EntryId(type, itemId, storeId, changeKey, flags, parentId);
    }
    /**
     * Behaves exactly like parse, including returning null for blank input.
     */
    public static EntryId fromString(String value) {
        return parse(value);
    }

    /**
     * Returns null for a null id instead of calling encode.
     */
    public static String toEncodedString(EntryId id) {
        return ((id == null) ? null : id.encode());
    }
}
