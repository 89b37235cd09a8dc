/*
 * Decodes a binary user-reaction blob into a list of UserReaction objects. parseReactions checks a
 * two-byte prefix and skips a header section, then reads records until the stream ends. readField
 * and skipField consume delimiter-terminated fields, and toDateTime with tryConvertMinutes turns
 * each record's minute count into a time from the shared static base date.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;

class UserReactionParser {

    /**
     * Maps known reaction strings to type codes 0 to 5; a string not found here gets code 6 in
     * parseReactions.
     */
    private static final Dictionary<String, Integer> reactionTypes;
    private static final DateTime otPropertyBase;

    static {
        // reaction strings mapped to reaction type values

        reactionTypes = new Dictionary<>();
        reactionTypes.addItem("", Integer.valueOf(0));
        reactionTypes.addItem("", Integer.valueOf(1));
        reactionTypes.addItem("", Integer.valueOf(2));
        reactionTypes.addItem("", Integer.valueOf(3));
        reactionTypes.addItem("", Integer.valueOf(4));
        reactionTypes.addItem("", Integer.valueOf(5));

        // Base instant for the minute counts in each record; a count of 90 gives 1601-01-01 01:30.
        otPropertyBase = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
    }

    /**
     * Parse binary email user reactions into list of UserReaction
     *
     * @param binary binary reaction data
     * @return List of UserReaction
     */
    static List<UserReaction> parseReactions(byte[] binary) {

        // Null input yields an empty list rather than an error.
        if (binary == null) {
            return new List<>();
        }

        MemoryStream ms = new MemoryStream(binary);
        try {
            BinaryReader br = new BinaryReader(ms);
            try {
                char magic = (char) (br.readByte() & 0xFF);
                int version = br.readByte() & 0xFF;

                // The first byte must be the character 'v'; since the version is one unsigned
                // byte, the range test rejects only a version of zero.
                if (magic != 'v' || (version & 0xFFFF) < 1 || (version & 0xFFFF) > 255)
                    throw new FormatException(zblm.a(new byte[]{}));

                // Skip Header
                skipHeader(br);

                // Read payload
                List<UserReaction> res = new List<>();
                // Each record is a flag byte, a four-byte minute count, then type, name and email
                // fields each ended by a comma, and a data field ended by a NUL byte.
                while (br.getBaseStream().getPosition() < br.getBaseStream().getLength()) {
                    br.readByte(); // flags - currently not used
                    DateTime reactionTime = toDateTime(br.readInt32()).Clone();

                    // reaction type, 6 when the string is not known
                    int rt = 6;
                    String reactionType = readField(br, ',');

                    for (String key : reactionTypes.getKeys()) {
                        if (key.equals(reactionType)) {
                            rt = reactionTypes.get_Item(key).intValue();
                            break;
                        }
                    }

                    // Name
                    String name = readField(br, ',');

                    // Email
                    String email = readField(br, ',');

                    // Skip data field
                    skipField(br, '\0');

                    UserReaction reaction = new UserReaction();
                    reaction.setTime(reactionTime.Clone());
                    reaction.setType(rt);
                    reaction.setEmail(email);
                    reaction.setName(name);

                    res.addItem(reaction);
                }

                return res;
            } finally {
                br.dispose();
            }
        } finally {
            ms.dispose();
        }
    }

    private static void skipHeader(BinaryReader br) {
        boolean exit = false;

        while (!exit) {
            // Bytes are read until a NUL ends the header; after an '=' the next four bytes are
            // consumed as a value, so a zero byte inside that value does not end the header early.
            switch ((char) (br.readByte() & 0xFF)) {
                case '\0':
                    exit = true; // read termination char of the header
                    break;
                case '=':
                    br.readUInt32(); // skip the value
                    break;
                default:
                    break;
            }
        }
    }

    private static DateTime toDateTime(int otisEpoch) {
        DateTime[] res = new DateTime[]{new DateTime()};

        if (tryConvertMinutes(otisEpoch, res)) {
            return res[0];
        } else {
            // A count outside the accepted range is replaced by the current UTC time rather than
            // failing the parse.
            return DateTime.getUtcNow();
        }
    }

    private static boolean tryConvertMinutes(int minutes, DateTime[] res) {
        // res is a one-element out parameter; on rejection it is set to MinValue and false is
        // returned.
        if (minutes < 0 || minutes > 1525252320) {
            DateTime.MinValue.CloneTo(res[0]);
            return false;
        }

        otPropertyBase.addMinutes(minutes).CloneTo(res[0]);
        return true;
    }

    private static String readField(BinaryReader br, char eos) {
        String res;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte curr = br.readByte();

        // Bytes are compared one at a time to the delimiter, which is left out of the result;
        // every byte of a multi-byte UTF-8 character is 0x80 or above, so none can match a comma.
        while ((char) (curr & 0xFF) != eos) {
            b.write(curr);
            curr = br.readByte();
        }

        res = EncodingProvider.getUtf8().getString(b.toByteArray());
        return res;
    }

    private static void skipField(BinaryReader br, char eos) {
        byte curr = br.readByte();

        while ((char) (curr & 0xFF) != eos) {
            curr = br.readByte();
        }
    }
}
