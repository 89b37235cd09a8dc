/*
 * Chooses the PropertyWriter2 that will load a compound-file stream, based on the stream's name.
 * parseValue first looks up the whole name in a fixed table of nine names. If that fails, it
 * splits the name on '.' and matches the first token against fixed prefixes, falling back to
 * BinaryPropertyHandler when nothing matches. The four create methods supply the loaders for the
 * prefix cases, so a subclass of this protected-constructor class can replace them, while
 * getInstance returns one shared instance.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.ms.System.StringComparison;

/**
 Value loader factory.
*/
class MapiValueFactory
{
    /**
     Initializes a new instance of the MapiValueFactory class.
    */
    protected MapiValueFactory()
    {
    }

    public static MapiValueFactory getInstance()
    {
        return instance;
    }
    /**
     * Static fields initialize in textual order, so this instance is built before categoryMapping
     * exists; the constructor must keep away from categoryMapping, which it does now by being
     * empty.
     */
    private static final MapiValueFactory instance = new MapiValueFactory();

    /**
     * Each create method returns a new loader on every call; parseValue uses them for the p, r, a
     * and n prefix cases, so overriding one changes what those names produce.
     */
    public PropertyWriter2 createPrimaryValue()
    {
        return new MapiStreamPropertyParser();
    }

    public PropertyWriter2 createReplyValue()
    {
        return new RecipientValueLoader();
    }

    public PropertyWriter2 createAttachmentValue()
    {
        return new AttachmentWriter();
    }

    public PropertyWriter2 createNoteValue()
    {
        return new NamedPropertyMappingHandler();
    }

    /**
     String separator.
    */
    private final char[] separator = {'.'};

    /**
     Parses value depending on the stream name.
 
     @param streamName Name of the stream.
     @return The value loader for the stream.
    */
    public PropertyWriter2 parseValue(String streamName)
    {
        // A null name is rejected before any lookup, so every later step can rely on a non-null
        // string.
        ArgumentGuard.requireNonNull(streamName, zbfb.a(new byte[]{}));

        // The tokens are computed here but only used after the exact-name table lookup below has
        // missed.
        String[] nameTokens = StringExtensions.split(streamName, separator[0]);

        // An exact-name hit takes precedence over prefix handling: table index i from 0 to 8
        // yields a LongPropertyWriter tagged i + 1, so index 4 gives tag 5; any other result falls
        // through to the prefix checks.
        switch (categoryMapping.indexOf(streamName)) {
            case 0:
                return new LongPropertyWriter(0x00000001L);

            case 1:
                return new LongPropertyWriter(0x00000002L);

            case 2:
                return new LongPropertyWriter(0x00000003L);

            case 3:
                return new LongPropertyWriter(0x00000004L);

            case 4:
                return new LongPropertyWriter(0x00000005L);

            case 5:
                return new LongPropertyWriter(0x00000006L);

            case 6:
                return new LongPropertyWriter(0x00000007L);

            case 7:
                return new LongPropertyWriter(0x00000008L);

            case 8:
                return new LongPropertyWriter(0x00000009L);

            default:
                break;
        }

        // A name without '.' yields a single token and cannot carry a prefix, so it is loaded as
        // plain binary.
        if (nameTokens.length <= 1)
        {
            return new BinaryPropertyHandler();
        }

        // Dispatch is on the third character of the first token, and only when that token is
        // longer than three characters; a three-character token yields 0 and matches no case. For
        // example, a four-character token whose third character is 'r' enters the reply branch,
        // where the whole token must still equal the fixed name, ignoring case.
        switch ((int)((nameTokens[0] != null && nameTokens[0].length() > 3) ? nameTokens[0].charAt(2) : 0))
        {
            case 'r':
            case 'R':
                if (StringExtensions.compare(nameTokens[0], zbfb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase) == 0)
                {
                    return createReplyValue();
                }
                // A token that passes the character test but fails the full comparison breaks out
                // and ends up as binary.
                break;

            case 's':
            case 'S':
                if (StringExtensions.compare(nameTokens[0], zbfb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase) == 0)
                {
                    try
                    {
                        // The tag text is the second token minus its first two characters, cut to
                        // at most eight characters, so a ten-character remainder keeps only its
                        // first eight.
                        String stringValue = StringExtensions.substring(nameTokens[1], 2);
                        if (stringValue.length() > 8)
                        {
                            stringValue = StringExtensions.substringRange(stringValue, 0, 8);
                        }

                        // Any RuntimeException from the substring or parse steps is caught below
                        // and turns the stream into a binary one instead of failing the load.
                        long value = LongParser.parse(stringValue, 515);
                        // Masking with 0x1D keeps bits 0, 2, 3 and 4 and ignores bit 1. For
                        // example, 0x0D and 0x0F both give 0x0D and get an ObjectStorageLoader,
                        // while 0x1F gives 0x1D and gets a LongPropertyWriter.
                        if ((value & 0x1dL) == 13L)
                        {
                            return new ObjectStorageLoader(value);
                        }
                        return new LongPropertyWriter(value);
                    }
                    catch (RuntimeException ex)
                    {
                        return new BinaryPropertyHandler();
                    }
                }
                break;

            case 'n':
            case 'N':
                if (StringExtensions.compare(nameTokens[0], zbfb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase) == 0)
                {
                    return createNoteValue();
                }
                break;

            case 'a':
            case 'A':
                if (StringExtensions.compare(nameTokens[0], zbfb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase) == 0)
                {
                    return createAttachmentValue();
                }
                break;

            case 'p':
            case 'P':
                if (StringExtensions.compare(nameTokens[0], zbfb.a(new byte[]{}), StringComparison.OrdinalIgnoreCase) == 0)
                {
                    return createPrimaryValue();
                }
                break;
        }

        // Reached when the third character matches no case or when the full-token comparison
        // fails.
        return new BinaryPropertyHandler();
    }

    /**
     Maps known stream names to their indexes.
    */
    private static final com.aspose.email.internal.collections.CategoryMapping categoryMapping =
            new com.aspose.email.internal.collections.CategoryMapping(
                    "", "", zbfb.a(new byte[]{}),
                    "", zbfb.a(new byte[]{}), "", "",
                    "", zbfb.a(new byte[]{}));


}
