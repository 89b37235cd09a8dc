/*
 * Pages through message summaries in a mail folder and converts each response into a
 * GraphMessageInfoCollection. A null or blank folder falls back to the known inbox alias. The
 * parsed folder reference builds the request path, which adds selection and encoded query text. It
 * also builds the shorter parent path passed to the collection. When flagged, it overrides the
 * resource type and secondary id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;

class MessageInfoCollectionLoader extends PagedRequest<GraphMessageInfoCollection> {
    private final ItemIdentifier folderRef;
    private static final String[] EMPTY_PARTS = new String[] {};

    private static final String COMMA_JOINED = StringHelper.join(",", EMPTY_PARTS);

    public MessageInfoCollectionLoader(GraphClientImpl client, String folderUri) {
       this(client, folderUri, null);
    }

    public MessageInfoCollectionLoader(GraphClientImpl client, String folderUri, ODataQueryBuilder parameters) {
        super(client, parameters);

        folderUri = folderUri == null ? "" : folderUri;
        // Trimming means whitespace-only input also selects the inbox.
        if ("".equals(StringHelper.trim(folderUri))) {
            folderUri = GraphKnownFolders.Inbox;
        }

        folderRef = ItemIdentifier.parseAlias(folderUri);
    }

    @Override
    public String getPath() {
        String name = folderRef.getName();
        name = name == null ? "" : name;

        // The path is assembled in order: the folder path, then '/' and the name when the name is
        // non-blank, then a decoded segment and the comma-joined list, and finally a decoded
        // segment followed by a URL-encoded decoded value.
        return new TextBuilder()
                .append(folderRef.getPath())
                .append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[] {"/", folderRef.getName()}))
                .append(ResourceStringReader.decodeString(new byte[]{}))
                .append(COMMA_JOINED)
                .append(ResourceStringReader.decodeString(new byte[]{}) + HttpUtility.urlEncodeDefault(ResourceStringReader.decodeString(new byte[]{}))).toString();
    }

    @Override
    public int getResourceType() {
        if (folderRef != null && folderRef.getFlags() != 0) {
            return folderRef.getFlags();
        }

        return super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        if (folderRef != null && folderRef.getFlags() != 0) {
            return folderRef.getExtra();
        }

        return super.getResourceId2();
    }

    @Override
    protected void readPage(ContactSourceEntry json) {
        String name = folderRef.getName();
        name = name == null ? "" : name;

        // The parent path keeps only the folder path, the name and the first decoded segment of
        // getPath, leaving out the joined list and the encoded tail.
        String parent =  new TextBuilder()
                .append(folderRef.getPath())
                .append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[] {"/", folderRef.getName() }))
                .append(ResourceStringReader.decodeString(new byte[] {})).toString();

        GraphMessageInfoCollection col = GraphMessageInfoCollection.fromJson(json, new CompositeEntryId(folderRef.getType(), folderRef.getName(), folderRef.getValue(), folderRef.getPath(), folderRef.getFlags(), folderRef.getExtra()), parent);
        setResult(col);
    }
}
