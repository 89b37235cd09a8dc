/*
 * Parses a binary blob into a list of UserReaction objects, reading it in order through one
 * BinaryReader. A two-byte header is checked, then skipEncodedBlock skips an encoded block.
 * Records are then read until the stream ends. Each record holds a skipped byte, an Int32 minute
 * count turned into a date, and three comma-ended fields: a type name looked up in reactionTypes,
 * a name and an email. The record ends with bytes skipped up to a zero byte. The helpers each
 * consume bytes from the shared reader, so their call order defines the format.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;

class UserReactionParser {
    private static final Dictionary<String, Integer> reactionTypes;
    private static final DateTime windowsEpoch;

    static {
        reactionTypes = new Dictionary<String, Integer>();
        reactionTypes.addItem("", 0);
        reactionTypes.addItem("", 1);
        reactionTypes.addItem("", 2);
        reactionTypes.addItem("", 3);
        reactionTypes.addItem("", 4);
        reactionTypes.addItem("", 5);
        windowsEpoch = new DateTime(1601, 1, 1, 0, 0, 0, DateTimeKind.Utc);
    }

    static List<UserReaction> parseReactions(byte[] data) {
        // Null input gives an empty list instead of an error.
        if (data == null) {
            return new List<UserReaction>();
        }

        MemoryStream stream = new MemoryStream(data);
        try {
            com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(stream);
            try {
                char signature = (char)(reader.readByte() & 255);
                int version = reader.readByte() & 255;

                // The first byte must be 118 and the second at least 1; the 65535 mask leaves a 0
                // to 255 value unchanged. For example, header bytes 118,0 throw FormatException.
                if (!((signature == 118) && ((version & 65535) >= 1) && ((version & 65535) <= 255))) {
                    throw new FormatException(ByteStringDecoder.decode(new byte[] {
                    }));
                }

                // Must run before the loop so the reader sits at the first record.
                skipEncodedBlock(reader);
                List<UserReaction> reactions = new List<UserReaction>();
                DateTime createdDateTime;
                int type = 6;
                String name;
                String email;

                // Each pass consumes one whole record, so the loop stops once the position reaches
                // the stream length.
                while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
                    reader.readByte();
                    createdDateTime = toDateTime(reader.readInt32()).Clone();
                    name = readUntil(reader, ',');

                    // If a key equals the first field, its mapped value becomes the reaction type.
                    for (String key : reactionTypes.getKeys()) {
                        if (key.equals(name)) {
                            type = reactionTypes.get_Item(key);
                            break;
                        }
                    }

                    name = readUntil(reader, ',');
                    email = readUntil(reader, ',');
                    // Discards the rest of the record, including its zero terminator.
                    skipUntil(reader, (char)(0));

                    UserReaction currentReaction = new UserReaction();
                    currentReaction.setReactionDateTimeInternal(createdDateTime.Clone());
                    currentReaction.setType(type);
                    currentReaction.setEmail(email);
                    currentReaction.setName(name);
                    reactions.addItem(currentReaction);
                }

                return reactions;
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Reads one byte at a time until a zero byte. After byte 61 it also skips four bytes with
     * readUInt32, so a zero among them does not end the block.
     */
    private static void skipEncodedBlock(com.aspose.email.internal.io.BinaryReader reader) {
        boolean endFound = false;

        while (endFound == false) {
            switch ((char)(reader.readByte() & 255)) {
                case 0:
                    endFound = true;
                    break;

                case 61:
                    reader.readUInt32();
                    break;
            }
        }
    }

    /**
     * A minute count in range becomes windowsEpoch plus that many minutes; for example, 60 gives
     * one hour after it. A value out of range, such as -5, gives the current UTC time instead.
     */
    private static DateTime toDateTime(int value) {
        DateTime localTimeRef = new DateTime();

        if (tryConvertMinutes(value, new DateTime[] { localTimeRef })) {
            return localTimeRef;
        } else {
            return DateTime.getUtcNow();
        }
    }

    private static boolean tryConvertMinutes(int minutes, DateTime[] dateTimeRef) {
        // Accepts 0 to 1525252320 inclusive and writes the result into dateTimeRef[0]; otherwise
        // it writes DateTime.MinValue and returns false.
        if ((minutes >= 0) && (minutes <= 1525252320)) {
            windowsEpoch.addMinutes(minutes).CloneTo(dateTimeRef[0]);
            return true;
        } else {
            DateTime.MinValue.CloneTo(dateTimeRef[0]);
            return false;
        }
    }

    /**
     * Collects bytes up to the delimiter, which is consumed but not included, and decodes them
     * with the default encoding. For example, bytes A, b and a comma return "Ab", with the reader
     * left after the comma.
     */
    private static String readUntil(com.aspose.email.internal.io.BinaryReader reader, char value) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte currentByte;
        currentByte = reader.readByte();
        while (true) {
            if ((char)(currentByte & 255) == value) {
                return com.aspose.email.internal.text.TextEncoding.getDefaultEncoding().getString(stream.toByteArray());
            } else {
                stream.write(currentByte);
            }
            currentByte = reader.readByte();
        }
    }

    /**
     * Consumes bytes through the first one equal to value and keeps none of them.
     */
    private static void skipUntil(com.aspose.email.internal.io.BinaryReader reader, char value) {
        byte currentByte;
        currentByte = reader.readByte();
        while (true) {
            if ((char)(currentByte & 255) == value) {
                return;
            }
            currentByte = reader.readByte();
        }
    }
}
