/*
 * Turns the child entries of an attachment storage into one MapiAttachment. When that attachment
 * embeds an Outlook message, it also derives file name properties for it. processChildren creates
 * a fresh attachment and seeds its code page from the parent container. Each child node then
 * parses itself into the attachment, after which addFileNames runs. The attachment is handed to
 * the parent sink only if it ended up with properties. addFileNames writes a long name, a ".msg"
 * extension and an 8.3-style short name built by makeShortFileName. It takes the name from the
 * embedded message subject, or else from the attachment display name.
 */
package com.aspose.email;

import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.q.TypeCaster;

class MapiAttachmentNamer extends AbstractStorageNode
{
    /**
     * Does nothing unless the object data is an embedded Outlook message. Any short name already
     * on the attachment is kept, while the long name and extension are overwritten.
     */
    static void addFileNames(MapiAttachment attach)
    {
        if (attach.getObjectData() != null && attach.getObjectData().isOutlookMessage())
        {
            String msg = ".msg";
            MapiProperty name = TypeCaster.cast(attach.getObjectData().getProperties()
                .getItem(MapiPropertyTag.PR_SUBJECT), MapiProperty.class);
            boolean unicode = false;
            // The ANSI subject is tried first. If it is missing, the Unicode flag is set even when
            // the Unicode subject is also absent, so a message with no subject at all falls into
            // the display-name branch with Unicode tags and encoding.
            if (name == null)
            {
                name = TypeCaster.cast(attach.getObjectData().getProperties()
                    .getItem(MapiPropertyTag.PR_SUBJECT_W), MapiProperty.class);
                unicode = true;
            }

            Context mode = Context.ANSI;
            long filePropId = MapiPropertyTag.PR_ATTACH_LONG_FILENAME;
            long shortNamePropId = MapiPropertyTag.PR_ATTACH_FILENAME;
            long extPropId = MapiPropertyTag.PR_ATTACH_EXTENSION;

            if (unicode)
            {
                mode = Context.UNICODE;
                filePropId = MapiPropertyTag.PR_ATTACH_LONG_FILENAME_W;
                shortNamePropId = MapiPropertyTag.PR_ATTACH_FILENAME_W;
                extPropId = MapiPropertyTag.PR_ATTACH_EXTENSION_W;
            }

            if (name != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(name.getString()))
            {
                // The message's own code page is used only when none is cached yet (0), so a code
                // page already set from the parent container in processChildren wins.
                if (attach.getObjectData().getProperties().contains(MapiPropertyTag.PR_INTERNET_CPID) && attach.cachedCodePage == 0)
                {
                    attach.cachedCodePage = attach.getObjectData().getProperties().getItem(
                        MapiPropertyTag.PR_INTERNET_CPID).getInt32();
                }

                // The subject is trimmed first and then cleaned: colons are dropped, and / * ? " <
                // > | each become a space. For example, "Re: a/b?" becomes "Re ab " with a
                // trailing space, because trimming happened before the replacements.
                String fileName = com.aspose.ms.System.StringHelper.trim(name.getString(attach.cachedCodePage))
                    .replace(":", "").replace('/', ' ').replace('*', ' ').replace('?', ' ')
                    .replace('\"', ' ').replace('<', ' ').replace('>', ' ').replace('|', ' ');

                String longName = com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[]{ fileName, msg });

                String shortName = makeShortFileName(fileName, msg);

                if (!attach.getProperties().contains(shortNamePropId))
                {
                    attach.setProperty(new MapiProperty(shortNamePropId, mode.getBytes(shortName)),
                        MapiProperty.signedMarker, shortNamePropId);
                }
                attach.setProperty(new MapiProperty(filePropId, mode.getBytes(longName)),
                    MapiProperty.signedMarker, filePropId);
                attach.setProperty(new MapiProperty(extPropId, mode.getBytes(msg)),
                    MapiProperty.signedMarker, extPropId);

            }
            else
            {
                // Adding index to PR_DISPLAY_NAME moves to the tag one higher when the Unicode
                // tags were chosen. The extension is written here even if no display name exists.
                int index = unicode ? 1 : 0;
                attach.setProperty(new MapiProperty(extPropId, mode.getBytes(msg)),
                    MapiProperty.signedMarker, extPropId);

                if (attach.getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME + index))
                {
                    String rawName = attach.getProperties().getItem(MapiPropertyTag.PR_DISPLAY_NAME + index).getString();
                    String longName = com.aspose.ms.System.StringHelper.format("{0}{1}", new Object[]{ rawName, msg });

                    // The long and short names are written only when the display name string is
                    // non-null; longName is built before this check.
                    if (rawName != null)
                    {
                        String shortName = makeShortFileName(rawName, msg);
                        attach.setProperty(new MapiProperty(filePropId, mode.getBytes(longName)),
                            MapiProperty.signedMarker, filePropId);

                        if (!attach.getProperties().contains(shortNamePropId))
                        {
                            attach.setProperty(
                                new MapiProperty(shortNamePropId, mode.getBytes(shortName)),
                                MapiProperty.signedMarker, shortNamePropId);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void processChildren(MapiNodeSink nodes, MsgEntryNode parentNode,
        MsgEntryList children, PropertyStorage storage)
    {
        // A null or empty child list creates nothing and adds nothing to the sink.
        if (children != null && children.size() > 0)
        {
            MapiAttachment attachment = new MapiAttachment();
            // This cast requires the sink to be a MapiPropertyContainer.
            attachment.cachedCodePage = ((MapiPropertyContainer)nodes).getCodePage();

            for (MsgEntryNode node : (Iterable<MsgEntryNode>)children)
            {
                // The child's entry name selects the node type. Storage nodes receive this node's
                // rootStorage before parsing so that nested storages read from the same root.
                MapiNode mapiObj = attachment.createMapiNode(node.getName());
                if (mapiObj instanceof AbstractStorageNode)
                {
                    TypeCaster.<AbstractStorageNode>cast(mapiObj, AbstractStorageNode.class)
                        .rootStorage = rootStorage;
                }
                mapiObj.parseStorage(attachment, node, storage);
            }

            // Must run after all children have parsed, because it reads the object data and
            // properties they filled in.
            addFileNames(attachment);
            if (attachment.getProperties().getCount() > 0)
            {
                nodes.setProperty(attachment, MapiProperty.signedMarker, getTypeId());
            }
        }
    }

    public MapiAttachmentNamer()
    {
    }

    @Override
    public MapiNode createNode()
    {
        return new MapiAttachmentNamer();
    }

    @Override
    public long getTypeId()
    {
        // Used as the key under which processChildren registers the finished attachment with the
        // parent sink.
        return 0x7FFFFFFFFFFFFC15L;
    }

    // Builds an 8.3 style short file name from the given name and extension.
    private static String makeShortFileName(String rawName, String extension)
    {
        // Every character above 127 becomes 'X', so the short name stays ASCII; "Café" becomes
        // "CafX".
        String filteredName = "";
        for (int i = 0; i < rawName.length(); i++)
        {
            if (rawName.charAt(i) > 127)
            {
                filteredName = com.aspose.ms.System.StringHelper.appendChar(filteredName, 'X');
            }
            else
            {
                filteredName = com.aspose.ms.System.StringHelper.appendChar(filteredName, rawName.charAt(i));
            }
        }

        String msg = extension.toUpperCase();
        String fileName = filteredName.toUpperCase();

        // Keeps at most four characters, the dot plus three, so ".MSG" passes through unchanged.
        if (msg.length() > 4)
        {
            msg = msg.substring(0, 4);
        }

        // Drops ; . = space \ [ ] + and maps '-' to '_'. "Quarterly report" becomes
        // "QUARTERLYREPORT".
        fileName = fileName.replace(";", "").replace(".", "").replace("=", "").replace(" ", "")
            .replace("\\", "").replace("[", "").replace("]", "").replace("+", "").replace("-", "_");

        // If nothing survives filtering, the result is empty and callers store an empty short
        // name.
        if (com.aspose.ms.System.StringHelper.areEqual(fileName, ""))
        {
            return "";
        }

        if (fileName.length() <= 8)
        {
            return com.aspose.ms.System.StringHelper.concatStrings(new String[]{ fileName, msg });
        }

        // Names longer than 8 keep their first 6 characters plus "~1". "QUARTERLYREPORT" gives
        // "QUARTE~1.MSG", while "MEMO" under the check above gives "MEMO.MSG". The suffix is
        // always "~1".
        return com.aspose.ms.System.StringHelper.concatStrings(new String[]{ fileName.substring(0, 6), "~1", msg });
    }
}
