/*
 * Maps a storage entry name to the node reader that loads it, through one shared instance.
 * createNodeFromPath first tries to read the whole name as a property tag and, on success, returns
 * a TaggedPropertyReader. Otherwise it splits the name on dots. The third character of the first
 * part, then a full compare of that part, picks a folder, attachment, message or mailbox reader,
 * or a reader whose tag is parsed from the second part. Names that match none of these get a
 * BinaryPropertyHandler.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;

/**
 * Creates property node readers from storage entry names.
 */
class PropertyNodeFactory
{
    /**
     * Protected constructor; use {@link #getInstance()}.
     */
    protected PropertyNodeFactory()
    {

    }

    public static PropertyNodeFactory getInstance()
    {
        return instance;
    }

    /**
     * Shared instance returned by getInstance, created when the class loads.
     */
    private static final PropertyNodeFactory instance = new PropertyNodeFactory();

    private final char[] pathSeparators = new char[]{'.'};

    /**
     * Creates the message node.
     *
     * @return the node reader.
     */
    public PropertyNodeReader createMessageNode()
    {
        return new MessageNodeReader();
    }


    /**
     * Creates the mailbox node.
     *
     * @return the node reader.
     */
    public PropertyNodeReader createMailboxNode()
    {
        return new MailboxNodeReader();
    }

    /**
     * Creates the folder node.
     *
     * @return the node reader.
     */
    public PropertyNodeReader createFolderNode()
    {
        return new FolderNodeReader();
    }

    /**
     * Creates the attachment node.
     *
     * @return the node reader.
     */
    public PropertyNodeReader createAttachmentNode()
    {
        return new AttachmentNodeReader();
    }


    /**
     * Creates the node from path.
     *
     * @param entryName Name of the entry.
     * @return the node reader.
     */
    public PropertyNodeReader createNodeFromPath(String entryName)
    {
        ArgumentValidator.checkNotNull(entryName, zbmn.a(new byte[]{}));
        String[] parts = StringHelper.split(entryName, pathSeparators);
        // -1 means the whole name is not a tag; any other result is used as is.
        long tag = PropertyTagParser.parseTag(entryName);
        if (tag == -1)
        {
            if (parts.length > 1)
            {
                // First parts of three characters or fewer go to the binary handler before the
                // switch reads their third character.
                if (parts[0] == null || parts[0].length() <= 3)
                {
                    return new BinaryPropertyHandler();
                }

                // The third character narrows the name to one candidate; a match still needs the
                // full compare, and a miss breaks out to the binary handler.
                switch (parts[0].charAt(2))
                {
                    case 'A':
                    case 'a':
                        if (StringHelper.compare(parts[0], zbmn.a(new byte[]{}), (short)5) == 0)
                        {
                            return createFolderNode();
                        }

                        break;

                    case 'N':
                    case 'n':
                        if (StringHelper.compare(parts[0], zbmn.a(new byte[]{}), (short)5) == 0)
                        {
                            return createAttachmentNode();
                        }
                        break;

                    case 'P':
                    case 'p':
                        if (StringHelper.compare(parts[0], zbmn.a(new byte[]{}), (short)5) == 0)
                        {
                            return createMessageNode();
                        }

                        break;

                    case 'R':
                    case 'r':
                        if (StringHelper.compare(parts[0], zbmn.a(new byte[]{}), (short)5) == 0)
                        {
                            return createMailboxNode();
                        }

                        break;

                    case 'S':
                    case 's':
                        if (StringHelper.compare(parts[0], zbmn.a(new byte[]{}), (short)5) == 0)
                        {
                            try
                            {
                                // Drops the first two characters of the second part and keeps at
                                // most eight more: "xx1234ABCD99" leaves "1234ABCD" to parse.
                                String propTagString = StringHelper.substringFrom(parts[1], 2);
                                if (propTagString.length() > 8)
                                {
                                    propTagString = StringHelper.substring(propTagString, 0, 8);
                                }

                                long parsedTag = LongParser.parse(propTagString, 515);
                                // Tags whose bits under mask 29 equal 13 get a PropertyWriter, and
                                // all others a TaggedPropertyReader. A low byte of 0x0D matches
                                // (13 & 29 = 13); 0x1F does not (31 & 29 = 29).
                                if (((parsedTag & 29) == 13))
                                {
                                    return new PropertyWriter(parsedTag);
                                }
                                else
                                {
                                    return new TaggedPropertyReader(parsedTag);
                                }
                            }
                            catch (RuntimeException e1)
                            {
                                return new BinaryPropertyHandler();
                            }
                        }

                        break;
                }

                return new BinaryPropertyHandler();
            }

            // Names without a dot that are not tags also get the binary handler.
            return new BinaryPropertyHandler();
        }

        return new TaggedPropertyReader(tag);
    }

}
