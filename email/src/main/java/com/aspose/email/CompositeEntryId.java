/*
 * Packs a resource id with its kind, an optional key, a path prefix, a generation and extra data
 * into a length-prefixed text; serialize base64-encodes it and parse reads it back. The header
 * gives the kind, the lengths of id, quoted key and prefix, the generation and the extra length,
 * each followed by ':'. The values follow joined with no separators, so only the lengths delimit
 * them. Extra is written only when the generation is non-zero. The key is stored unwrapped with a
 * flag that tells getQuotedKey whether to wrap it again.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;

/**
*  Composite id of a resource: the resource id together with its kind, an optional
*  key, the path prefix, a generation and extra data. It is serialized as base64.
*/
class CompositeEntryId
{
    private String id;
    public final String getId()
    {
        return id;
    }

    private String extra;
    /**
        Extra data; it is written only when the generation is set.
    */
    public String getExtra()
    {
        return extra;
    }

    private int generation = 0;
    public int getGeneration()
    {
        return generation;
    }

    private int kind;
    public final int getKind()
    {
        return kind;
    }

    /**
     * Returns null when there is no key; an encoded key is wrapped in a leading marker and a
     * trailing double quote, otherwise it is returned as stored.
     */
    public final String getQuotedKey()
    {
        if (getKey() == null)
            return null;

        return (encoded ? StringHelper.concat(new String[] { XorStringDecoder.decode(new byte[] {}), getKey(), "\"" }) : getKey());
    }

    /**
     * A null or blank value clears the key and the flag. A value starting with the marker loses
     * its first four and last two characters and is flagged encoded: a 10-character value keeps
     * original characters 4 to 7.
     */
    final void setKeyValue(String value)
    {
        String strippedId = (value == null) ? "" : value;
        if (StringHelper.trim(strippedId).length() > 0)
        {
            if (StringHelper.startsWith(value, XorStringDecoder.decode(new byte[] {})))
            {
                // Drop the four leading and the two trailing characters
                key = StringHelper.remove(StringHelper.remove(value, 0, 4), (StringHelper.remove(value, 0, 4)).length() - 2, 2);
                encoded = true;
            }
            else
            {
                key = value;
                encoded = false;
            }
        }
        else
        {
            key = null;
            encoded = false;
        }
    }

    private String key;
    public final String getKey()
    {
        return key;
    }

    private boolean encoded;

    private String prefix;
    /**
        Resource path prefix
    */
    public final String getPrefix()
    {
        return prefix;
    }

    public CompositeEntryId(int kind, String id, String keyIdValue, String prefix, int generation, String extra)
    {
        this.kind = kind;
        this.id = id;
        setKeyValue(keyIdValue);
        this.prefix = prefix;
        this.generation = generation;
        this.extra = extra;
    }

    /**
     * Joins only the non-empty parts with ':' and carries no lengths, so its output is not the
     * format parse reads.
     */
    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        sb.appendInt(getKind());
        if (!(StringHelper.isNullOrEmpty(getId())))
            sb.append(":").append(getId());

        if (!(StringHelper.isNullOrEmpty(getQuotedKey())))
            sb.append(":").append(getQuotedKey());

        if (!(StringHelper.isNullOrEmpty(getPrefix())))
            sb.append(":").append(getPrefix());

        if (getGeneration() != 0)
            sb.append(":").appendInt(getGeneration());

        if (getGeneration() != 0 && !(StringHelper.isNullOrEmpty(getExtra())))
            sb.append(":").append(getExtra());

        return sb.toString();
    }

    /**
        Serialize entityID payload
        kind:idValue.len:quotedKey.len:prefix.len:generation:extra.len: followed by idValue, quotedKey, prefix and extra
    */
    public final String serialize()
    {
        // Example: kind 4, id "abc", no key, prefix "xy" and generation 0 give "4:3:0:2:0:0:abcxy"
        // before base64.
        TextBuilder sb = new TextBuilder();
        sb.appendInt(getKind()).append(":").appendInt(StringHelper.isNullOrEmpty(getId()) ? 0 : getId().length()).append(":").appendInt(StringHelper.isNullOrEmpty(getQuotedKey()) ? 0 : getQuotedKey().length()).append(":").appendInt(StringHelper.isNullOrEmpty(getPrefix()) ? 0 : getPrefix().length()).append(":").appendInt(getGeneration()).append(":").appendInt(getGeneration() != 0 && !(StringHelper.isNullOrEmpty(getExtra())) ? getExtra().length() : 0).append(":").append(StringHelper.isNullOrEmpty(getId()) ? "" : getId()).append(StringHelper.isNullOrEmpty(getQuotedKey()) ? "" : getQuotedKey()).append(StringHelper.isNullOrEmpty(getPrefix()) ? "" : getPrefix()).append(getGeneration() != 0 && !(StringHelper.isNullOrEmpty(getExtra())) ? getExtra() : "");


        String serializedPayload = sb.toString();
        // Lengths count characters, so parse must decode the bytes with this same TextEncoding to
        // get back the text they were measured on.
        byte[] payload = TextEncoding.getEncoding().getBytes(serializedPayload);

        // Composite entryId is serialized as base64.
        return Base64Util.toBase64(payload);
    }

    /**
        Parse composite entity id.
    */
    public static CompositeEntryId parse(String value)
    {
        // Null or blank input returns null; a decoded text with fewer than six ':'-separated
        // fields throws AsposeInvalidDataException.
        String strippedId = (value == null) ? "" : value;
        if ("".equals(StringHelper.trim(strippedId)))
            return null;

        byte[] decodeValArr = Base64Util.fromBase64(value);
        String decodeVal = TextEncoding.getEncoding().getString(decodeValArr);

        // kind:idValue.len:quotedKey.len:prefix.len:generation:extra.len: followed by the values
        String[] iparts = StringHelper.split(decodeVal, ':');
        if (!(iparts.length >= 6))
            throw new AsposeInvalidDataException("Invalid data structure: '{0}'", value);

        int kind = Base64Util.toInt((iparts[0]));
        int idLen = Base64Util.toInt((iparts[1]));
        int quoteLen = Base64Util.toInt((iparts[2]));
        int prefixLen = Base64Util.toInt((iparts[3]));
        int generation = Base64Util.toInt((iparts[4]));
        int extraLen = Base64Util.toInt((iparts[5]));
        // header
        int headerLen = iparts[0].length() + iparts[1].length() + iparts[2].length() + iparts[3].length() + iparts[4].length() + iparts[5].length() + 6;
        // id
        String id = StringHelper.substring(decodeVal, headerLen, idLen);
        // quote
        String key = StringHelper.substring(decodeVal, headerLen + idLen, quoteLen);
        // The key read here is still in quoted form; the constructor passes it through
        // setKeyValue, which unwraps it again.
        String prefix = StringHelper.substring(decodeVal, headerLen + idLen + quoteLen, prefixLen);
        // When the generation is 0, serialize writes an extra length of 0, so extra comes back
        // empty.
        String extra = StringHelper.substring(decodeVal, headerLen + idLen + quoteLen + prefixLen, extraLen);

        return new CompositeEntryId(kind, id, key, prefix, generation, extra);
    }

    /**
        Parses a composite entity id in the same way as parse.
    */
    public static CompositeEntryId tryParse(String value)
    {
        return parse(value);
    }

    /**
        Converts entryid to base64 string.
    */
    public static String toId(CompositeEntryId entryId)
    {
        return entryId == null ? null : entryId.serialize();
    }
}
