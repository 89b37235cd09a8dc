/*
 * Packs the parts that locate a Graph item (type number, item id, optional change key, entity
 * type, resource type and owner id) into one opaque string and back. encode writes a
 * colon-separated header of the numbers and part lengths, then the parts themselves back to back,
 * then base64. decode reads the header to cut the parts out again. The request classes pass their
 * resource type as version, which is why the owner id is kept only when that number is nonzero.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;

class EntryIdentifier {

    /**
     * Gives a readable form that joins only the non-empty parts with colons. Example: type 10,
     * item "AB", entity "x", version 0 gives "10:AB:x". Unlike encode, it carries no lengths, so
     * it cannot be parsed back.
     */
    @Override
    public String toString() {
        TextBuffer sb = new TextBuffer();
        sb.appendInt(getType());
        if (!StringHelper.isNullOrEmpty(getItemId())) {
            sb.append(":").append(getItemId());
        }
        if (!StringHelper.isNullOrEmpty(getQuotedChangeKey())) {
            sb.append(":").append(getQuotedChangeKey());
        }

        if (!StringHelper.isNullOrEmpty(getEntityType())) {
            sb.append(":").append(getEntityType());
        }

        if (getVersion() != 0) {
            sb.append(":").appendInt(getVersion());
        }
        if (getVersion() != 0 && !StringHelper.isNullOrEmpty(getOwnerId()))        {
            sb.append(":").append(getOwnerId());
        }
        return sb.toString();
    }
    private String itemId;

    public final String getItemId() {
        return itemId;
    }
    private String changeKey;

    public String getOwnerId() {
        return ownerId;
    }

    public int getVersion() {
        return version;
    }
    /**
     * Type number chosen by the caller; the list requests in this code use 10 for classification
     * overrides and 11 for inbox rules.
     */
    private int type;
    private String ownerId;

    public final int getType() {
        return type;
    }

    /**
     * Returns null when there is no change key. Otherwise it returns the stored key, rebuilt with
     * a leading prefix and a closing double quote when it was parsed from quoted form.
     */
    public final String getQuotedChangeKey() {
        if (getChangeKey() == null) {
            return null;
        }
        return quoted ? StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), getChangeKey(), "\""}) : getChangeKey();


    }
    private boolean quoted;
    /**
     * Holds the resource type that callers pass in; 0 means none, and then the owner id is ignored
     * by encode and toString.
     */
    private int version = 0;

    /**
     * The change key goes through parseChangeKey instead of being stored directly, so the quoted
     * flag matches the text that was given.
     */
    public EntryIdentifier(int type, String itemId, String changeKey, String entityType, int version, String ownerId) {
        this.type = type;
        this.itemId = itemId;
        parseChangeKey(changeKey);
        this.entityType = entityType;
        this.version = version;
        this.ownerId = ownerId;
    }

    /**
     * A null value is treated like an empty one.
     */
    final void parseChangeKey(String value) {
        value = value == null ? "" : value;
        // A blank or whitespace-only key clears both the key and the quoted flag.
        if (StringHelper.trim(value).length() > 0) {
            if (StringHelper.startsWith(value, ResourceStringDecoder.decode(new byte[]{}))) {
                String q = StringHelper.substring(value, 0, 4);
                changeKey = StringHelper.substring(q, q.length() - 2, 2);
                quoted = true;
            } else {
                changeKey = value;
                quoted = false;
            }
        } else {
            changeKey = null;
            quoted = false;
        }
    }

    public final String getChangeKey() {
        return changeKey;
    }
    private String entityType;

    public final String getEntityType() {
        return entityType;
    }

    /**
     * Header numbers and payload parts must be written in the same order decode reads them: item,
     * change key, entity, then owner.
     */
    public final String encode() {
        TextBuffer sb = new TextBuffer();
        // Example: type 10, item "AB", no change key, entity "x", version 2, owner "o" gives
        // "10:2:0:1:2:1:ABxo" before base64. With version 0 the owner length is written as 0 and
        // the owner is left out.
        sb.appendInt(getType()).append(":").appendInt(StringHelper.isNullOrEmpty(getItemId()) ? 0 : getItemId().length()).append(":").appendInt(StringHelper.isNullOrEmpty(getQuotedChangeKey()) ? 0 : getQuotedChangeKey().length()).append(":").appendInt(StringHelper.isNullOrEmpty(getEntityType()) ? 0 : getEntityType().length()).append(":").appendInt(getVersion()).append(":").appendInt(getVersion() != 0 && !StringHelper.isNullOrEmpty(getOwnerId()) ? getOwnerId().length() : 0).append(":").append(StringHelper.isNullOrEmpty(getItemId()) ? "" : getItemId()).append(StringHelper.isNullOrEmpty(getQuotedChangeKey()) ? "" : getQuotedChangeKey()).append(StringHelper.isNullOrEmpty(getEntityType()) ? "" : getEntityType()).append(getVersion() != 0 && !StringHelper.isNullOrEmpty(getOwnerId()) ? getOwnerId() : "");

        String str = sb.toString();
        // Uses the library's default text encoding; decode must use the same one, or non-ASCII ids
        // come back changed.
        byte[] bytes = Encodings.getDefault().encode(str);
        return ByteStringConverter.toBase64(bytes);
    }

    /**
     * Returns null for null or blank input. It throws AsposeInvalidDataException when the decoded
     * text has fewer than six colon-separated fields.
     */
    public static EntryIdentifier decode(String value) {
        value = value == null ? "" : value;
        if ("".equals(StringHelper.trim(value))) {
            return null;
        }
        byte[] bytes = ByteStringConverter.fromBase64(value);
        String str = Encodings.getDefault().decode(bytes);
        // Colons inside the parts only add extra fields; just the first six are read as the
        // header, and the parts are cut by length, not by split.
        String[] data = StringHelper.split(str, ':');
        if (data.length < 6) {
            throw new AsposeInvalidDataException("Invalid data structure: '{0}'", value);
        }
        int itemType = ByteStringConverter.parseInt(data[0]);
        int itemLen = ByteStringConverter.parseInt(data[1]);
        int changeKeyLen = ByteStringConverter.parseInt(data[2]);
        int entityLen = ByteStringConverter.parseInt(data[3]);
        int version = ByteStringConverter.parseInt(data[4]);
        int ownerLen = ByteStringConverter.parseInt(data[5]);

        // The payload starts after the six header fields and their six colons. For
        // "10:2:0:1:2:1:ABxo" that is 2+1+1+1+1+1+6 = 13, so the item id is the 2 characters from
        // index 13, "AB".
        int payLoadStart = data[0].length() + data[1].length() + data[2].length() + data[3].length() + data[4].length() + data[5].length() + 6;

        String itemId = StringHelper.substr(str, payLoadStart, itemLen);
        String changeKey = StringHelper.substr(str, payLoadStart + itemLen, changeKeyLen);
        String entityType = StringHelper.substr(str, payLoadStart + itemLen + changeKeyLen, entityLen);
        // A zero length yields an empty owner id, which the constructor stores as given.
        String ownerId = StringHelper.substr(str, payLoadStart + itemLen + changeKeyLen + entityLen, ownerLen);

        return new EntryIdentifier(itemType, itemId, changeKey, entityType, version, ownerId);
    }

    public static EntryIdentifier parseId(String entryId) {
        return decode(entryId);
    }

    /**
     * A null identifier encodes to null rather than throwing.
     */
    public static String encodeId(EntryIdentifier id) {
        return id == null ? null : id.encode();
    }

    public static String serialize(EntryIdentifier id) {
        return encodeId(id);
    }

    /** The item id (the last segment of the resource path). */
    public final String getKey() {
        return getItemId();
    }

    /** The entity type (the resource path the item id follows). */
    public final String getPrefix() {
        return getEntityType();
    }

    /** The resource type number the id was made for; 0 when none. */
    public final int getCount() {
        return getVersion();
    }

    /** The id of the owner resource. */
    public final String getExtra() {
        return getOwnerId();
    }
}
