package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;

class UserReactionReader {
    /**
     * Collection of simple reactions names.
     */
    private static final Dictionary<String, Integer> typeCodes;

    static {
        typeCodes = new Dictionary<String, Integer>();
        typeCodes.addItem("", 0);
        typeCodes.addItem("", 1);
        typeCodes.addItem("", 2);
        typeCodes.addItem("", 3);
        typeCodes.addItem("", 4);
        typeCodes.addItem("", 5);
    }

    /**
     * Base date for the minute offsets.
     */
    private static final DateTime epoch1601 = new DateTime(1601, 1, 1, 0, 0, 0, DateTimeKind.Utc);

    /**
     * Parses the specified byte data to list of reactions.
     *
     * @param data The data.
     * @return The list of reactions.
     */
    static List<UserReaction> parse(byte[] data) {
        if (data == null) {
            return new List<UserReaction>();
        }

        MemoryStream m = new MemoryStream(data);
        try {
            com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(m);
            try {

                char marker = (char) (reader.readByte() & 0xFF);
                int version = reader.readByte() & 0xFF;

                if (marker != 'v' || (version & 0xFFFF) < 1 || (version & 0xFFFF) > 255) {
                    throw new FormatException(ByteStringHelper.decode(new byte[] {}));
                }

                skipHeader(reader);

                List<UserReaction> reactions = new List<UserReaction>();
                int type = 6;
                while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
                    // Skip one byte
                    reader.readByte();

                    // Date
                    DateTime date = UserReactionReader.toDateTime(reader.readInt32()).Clone();

                    // Type
                    String sType = readString(reader, ',');

                    for (String key : typeCodes.getKeys()) {
                        if (key.equals(sType)) {
                            type = typeCodes.get_Item(key);
                            break;
                        }
                    }

                    // Display Name
                    String displayName = readString(reader, ',');

                    // Address
                    String address = readString(reader, ',');

                    // Skip up to the record terminator
                    skipUntil(reader, (char) 0x00);

                    // Create reaction
                    UserReaction reaction = new UserReaction();
                    reaction.setReactionDateTimeInternal(date.Clone());
                    reaction.setType(type);
                    reaction.setEmail(address);
                    reaction.setName(displayName);
                    reactions.addItem(reaction);
                }

                return reactions;
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (m != null) {
                m.dispose();
            }
        }
    }

    private static void skipHeader(com.aspose.email.internal.io.BinaryReader reader) {
        boolean exit = false;
        while (!exit) {
            byte bRead = reader.readByte();
            switch ((char) (bRead & 0xFF)) {
            case (char) 0X00:
                exit = true;
                break;
            case (char) 0X3D:
                reader.readString();
                break;
            }
        }
    }

    /**
     * Converts the integer offset to the <see cref="DateTime"/> value.
     *
     * @param value The value.
     * @return The <see cref="DateTime"/> value.
     */
    private static DateTime toDateTime(int value) {
        DateTime[] dateTime = { new DateTime() };
        if (tryConvertDate(value, dateTime)) {
            return dateTime[0];
        }

        return DateTime.getUtcNow();
    }

    /**
     * Tries the convert integer offset to the <see cref="T:System.DateTime"/> value.
     *
     * @param value    The value.
     * @param datetime The datetime.
     * @return {@code true} if succeed; {@code false} otherwise.
     */
    private static boolean tryConvertDate(int value, DateTime[] datetime) {
        if (value < 0 || value > 1525252320) {
            DateTime.MinValue.CloneTo(datetime[0]);
            return false;
        }

        epoch1601.addMinutes(value).CloneTo(datetime[0]);
        return true;
    }

    /**
     * Reads the string from the specified {@link com.aspose.email.internal.io.BinaryReader}.
     *
     * @param reader The binary reader.
     * @param c      The separator.
     * @return The decoded string.
     */
    private static String readString(com.aspose.email.internal.io.BinaryReader reader, char c) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte bRead = reader.readByte();
        while ((char) (bRead & 0xFF) != c) {
            buffer.write(bRead);
            bRead = reader.readByte();
        }

        return Encodings.getEncoding().getString(buffer.toByteArray());
    }

    /**
     * Skip until specified char has been found.
     *
     * @param reader     The binary reader.
     * @param c          The char.
     */
    private static void skipUntil(com.aspose.email.internal.io.BinaryReader reader, char c) {
        byte bRead = reader.readByte();
        while ((char) (bRead & 0xFF) != c) {
            bRead = reader.readByte();
        }
    }
}
