/*
 * Groups nested signed records into one block: a count, then each record's body, then zero padding
 * up to the aligned length. When rawData is set, it takes precedence in both length and writing,
 * and the list is bypassed. The constructor builds the list holding one MetadataBox and then scans
 * it for the header, so that order must be kept.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;
import com.belvovio.parser.internal.components.external.imaging.core.types.TypeUtils;

public class ResourceListBlock extends SignedRecord {
    private SignedRecord[] resources;
    private MetadataBox header;
    private byte[] rawData;

    public ResourceListBlock() {
        createResources();
        findHeader();
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return 1936223588; // "shmd"
    }

    @Override
    public int getLength() {
        if (rawData != null) {
            return rawData.length;
        }

        int size = 4;
        for (SignedRecord resource : resources) {
            // Each record counts 16 bytes beyond its own length. writeBody tracks the same sum in
            // written.
            size += resource.getLength() + 16;
        }

        return AlignmentUtil.align4(size);
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);
        if (rawData != null) {
            stream.write(rawData);
            return;
        }

        stream.write(ByteConverter.intToBytes(resources.length));
        int written = 4;
        for (SignedRecord resource : resources) {
            resource.writeBody(stream, depth);
            written += resource.getLength() + 16;
        }
        // The zero fill is the aligned length minus what was counted, which covers the gap left by
        // alignment.
        stream.write(new byte[getLength() - written]);
    }

    private void createResources() {
        MetadataBox metadata = new MetadataBox();

        resources = new SignedRecord[]{metadata};

    }

    private void findHeader() {
        for (SignedRecord resource : resources) {
            if (TypeUtils.IsInstance(resource, MetadataBox.class)) {
                header = (MetadataBox) resource;
                break;
            }
        }
    }
}
