/*
 * Builds a Graph request that sends one MAPI attachment to a message location and turns the JSON
 * reply back into a MapiAttachment. The location string is parsed once in the constructor, and the
 * path suffix, resource overrides and response conversion all read that parsed identifier, while
 * GraphRequest drives the call order: URL, send, then handleResponse.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;

class AttachmentRequest extends GraphRequest<MapiAttachment> {
    private final EntryIdentifier messageLocation;
    private final MapiAttachment attachment;

    public AttachmentRequest(IGraphClient context, String location, MapiAttachment file) {
        super(context);

        this.messageLocation = EntryIdentifier.parseId(location);
        this.attachment = file;
    }

    @Override
    public String getPathSuffix() {
        // A null key is treated like a blank one so the trim below cannot throw; only a non-blank
        // key yields a prefix, slash, key path with a fixed trailing segment.
        String strKey = messageLocation.getKey();

        if (strKey == null)
            strKey = "";

        if (StringHelper.trim(strKey).length() == 0) {
            return StringHelper
                    .concat(new String[]{});
        } else {
            return StringHelper.concat(new String[]{messageLocation.getPrefix(), "/",
                    messageLocation.getKey(), ResourceStringDecoder.decode(new byte[]{})});
        }
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    @Override
    public int getResourceType() {
        // A non-zero count in the parsed location overrides the base type; a zero count or a
        // missing location falls back to the base value.
        return messageLocation != null && messageLocation.getCount() != 0 ? messageLocation.getCount()
                : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return messageLocation != null && messageLocation.getCount() != 0 ? messageLocation.getExtra()
                : super.getResourceId2();
    }

    @Override
    protected String getPayload() {
        return MapiAttachmentConverter.serializeAttachment(attachment);
    }

    @Override
    protected void handleResponse(String response) {
        // The reply is converted together with the parsed location and the path suffix recomputed
        // from it, so both must still describe the location the request was built for.
        setResult(MapiAttachmentConverter
                .convertAttachment(new ConfigOptions(response), messageLocation, getPathSuffix()));
    }
}
