/*
 * Converts between image resource blocks and path resources in both directions, choosing the
 * layout by whether the id is the path end id 2999. For that id the name is stored inside the data
 * as a length-prefixed string and the block's own name is empty. For every other id the block name
 * maps to the resource name, and the data holds path records encoded by PathRecordCodec.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffpath;

import com.belvovio.parser.internal.lib.vendor.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.common.core.imaging.impl.imageresources.ImageResourceBlock;
import com.belvovio.parser.internal.common.core.imaging.impl.tiffpaths.PathRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.pathresources.PathResource;

public final class PathResourceConverter {

    public static PathResource toPathResource(ImageResourceBlock block) {
        if (block == null)
            throw new ArgumentNullException2("block");

        return PathBlocks.isPathEnd(block.getId()) ? toNamedResource(block) : toRawResource(block);
    }

    public static ImageResourceBlock toBlock(PathResource pathResource) {
        if (pathResource == null)
            throw new ArgumentNullException2("pathResource");

        return PathBlocks.isPathEnd(pathResource.getType()) ? toNamedBlock(pathResource) : toRawBlock(pathResource);
    }

    private static PathResource toNamedResource(ImageResourceBlock block) {
        // The first data byte holds the length of the name that follows it.
        byte nameLength = block.getData()[0];
        String name = EncodingProvider.getEncoding().getString(block.getData(), 1, nameLength & 0xff);
        PathResource resource = new PathResource();
        resource.setType(block.getId());
        resource.setName(name);
        return resource;
    }

    private static PathResource toRawResource(ImageResourceBlock block) {
        PathResource resource = new PathResource();
        resource.setType(block.getId());
        resource.setName(block.getName());
        resource.setPaths(PathRecordCodec.fromBytes(block.getData()));
        return resource;
    }

    private static ImageResourceBlock toNamedBlock(PathResource pathResource) {
        int namePadding = 6;
        // The cast keeps only the low eight bits of the byte count, so a 300-byte name gives a
        // length of 44 and only 44 name bytes are written.
        byte nameLength = (byte)EncodingProvider.getEncoding().getByteCount(pathResource.getName());

        // The array is sized as the name bytes plus the TypeHelper.sizeOf(6) prefix where the name
        // starts, plus six trailing bytes that stay zero.
        byte[] data = new byte[(nameLength & 0xFF) + TypeHelper.sizeOf(6) + namePadding];
        data[0] = nameLength;
        EncodingProvider.getEncoding().getBytes(pathResource.getName(), 0, nameLength & 0xFF, data, TypeHelper.sizeOf(6));
        return new ImageResourceBlock(pathResource.getType(), StringHelper.empty, data);
    }

    private static ImageResourceBlock toRawBlock(PathResource pathResource) {
        return new ImageResourceBlock(pathResource.getType(), pathResource.getName(), PathRecordCodec.toBytes(pathResource.getPaths()));
    }
}
