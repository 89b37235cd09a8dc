package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.TextEncoding;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

class ReactionParser {
    private static final Dictionary<String, Integer> reactionTypes = new Dictionary<String, Integer>();

    private static final DateTime windowsEpoch = new DateTime(1601, 1, 1, 0, 0, 0, DateTimeKind.Utc);

    static {
        reactionTypes.addItem("", 0);
        reactionTypes.addItem("", 1);
        reactionTypes.addItem("", 2);
        reactionTypes.addItem("", 3);
        reactionTypes.addItem("", 4);
        reactionTypes.addItem("", 5);
    }

    static List<UserReaction> parseReactions(byte[] bytes) {
        if (bytes == null) return new List<UserReaction>();

        MemoryStream stream = new MemoryStream(bytes);
        try {
            BinaryReader reader = new BinaryReader(stream);
            try {
                char version = (char) ((int) reader.readByte() & 255);
                int minorVersion = (int) reader.readByte() & 255;
                if (version != 'v' || (minorVersion & '\uffff') < 1 || (minorVersion & '\uffff') > 255)
                    throw new FormatException(XorStringDecoder.decode(new byte[]{}));

                skipPreamble(reader);
                List<UserReaction> reactions = new List<UserReaction>();
                int intValue = 6;

                while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
                    String name;
                    String email;
                    DateTime reactionTime;

                    reader.readByte();
                    reactionTime = toDateTime(reader.readInt()).Clone();
                    String typeStr = readField(reader, ',');
                    Iterator<String> iterator = reactionTypes.getKeys().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        String type = iterator.next();
                        if (type.equals(typeStr)) {
                            intValue = reactionTypes.get_Item(type);
                            break;
                        }
                    }
                    name = readField(reader, ',');
                    email = readField(reader, ',');
                    skipField(reader, (char) 0);

                    UserReaction reaction = new UserReaction();
                    reaction.setReactionDateTimeInternal(reactionTime.Clone());
                    reaction.setType(intValue);
                    reaction.setEmail(email);
                    reaction.setName(name);

                    reactions.addItem(reaction);
                }
                return reactions;
            } finally {
                if (reader != null) reader.dispose();
            }
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    private static void skipPreamble(BinaryReader reader) {
        boolean stop = false;
        while (!stop) {
            switch ((char) ((int) reader.readByte() & 255)) {
                case '\u0000':
                    stop = true;
                    break;
                case '=':
                    reader.skip(1);
                default:
                    break;
            }
        }
    }

    private static DateTime toDateTime(int joDate) {
        DateTime[] utc = new DateTime[]{new DateTime()};
        if (tryToDateTime(joDate, utc))
            return utc[0];
        else
            return DateTime.getUtcNow();
    }

    private static boolean tryToDateTime(int joDate, DateTime[] utc) {
        if (joDate < 0 || joDate > 1525252320) {
            DateTime.MinValue.CloneTo(utc[0]);
            return false;
        }
        windowsEpoch.addMinutes(joDate).CloneTo(utc[0]);
        return true;
    }

    private static String readField(BinaryReader reader, char delimiter) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte b;
        for (b = reader.readByte(); (char) ((int) b & 255) != delimiter; b = reader.readByte())
            stream.write(b);
        return TextEncoding.getDefault().getString(stream.toByteArray());
    }

    private static void skipField(BinaryReader reader, char delimiter) {
        byte b;
        for (b = reader.readByte(); (char) ((int) b & 255) != delimiter; b = reader.readByte()) {
        }
    }
}
