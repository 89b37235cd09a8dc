/*
 * A MIME body whose content is a list of child entities, made either from parsed headers and parts
 * or from a type number that sets its media type and a fresh boundary. Boundaries come from static
 * state shared by all instances: a queue given through setBoundaryQueue, otherwise a counter-based
 * generator, and reset clears both. writeTo emits headers, then every part through a
 * MimeBoundaryWriter built on this entity's boundary, and finally closes that writer and the
 * stream. getCharset and copy walk the parts list in order.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ItemQueue;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.runtime.IntConverter;
import com.aspose.email.internal.lang.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class MultipartEntity extends MimeBody {
    private List parts;
    /**
     * Shared by all instances; each generated boundary uses the current value and increments it,
     * and reset sets it back to 0.
     */
    private static int counter = 0;
    /**
     * When non-null, boundaries are taken from this queue and nothing is generated.
     */
    private static ItemQueue boundaryQueue;
    /**
     * Returned again when the queue is set but empty, so several entities can then get the same
     * boundary.
     */
    private static String lastBoundary;

    MultipartEntity() {
    }

    MultipartEntity(int type) {
        this.setMultipartType(type, false);
    }

    MultipartEntity(int type, boolean fromFront) {
        this.setMultipartType(type, fromFront);
    }

    /**
     * Used by the parser; a null parts list is rejected.
     */
    MultipartEntity(HeaderCollection headers, List parts) {
        super(headers);
        if (parts == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            this.parts = parts;
        }
    }

    /**
     * Creates the list on first use, so callers never get null.
     */
    List getParts() {
        List result;
        if ((result = this.parts) == null) {
            List created = new List();
            this.parts = created;
            result = created;
        }

        return result;
    }

    static void reset() {
        boundaryQueue = null;
        counter = 0;
    }

    static void setBoundaryQueue(ItemQueue queue) {
        boundaryQueue = queue;
    }

    // Takes the next boundary from the preset queue if one is set, otherwise generates a new one.
    static String nextBoundary(boolean fromFront) {
        // With fromFront true the queue's first item is taken, otherwise its last.
        if (boundaryQueue != null) {
            if (boundaryQueue.size() > 0) {
                lastBoundary = fromFront ? (String) boundaryQueue.takeFirst() : (String) boundaryQueue.takeLast();
            }
        } else {
            // A generated boundary joins a fixed prefix, the counter, an underscore and the text
            // of a new PropertyGroup; with counter 0 the result is the prefix followed by 0_ and
            // that text.
            lastBoundary = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntConverter.format(counter, CultureInfo.getInvariantCulture()), "_", PropertyGroup.create().toString()});
            ++counter;
        }

        return lastBoundary;
    }

    @Override
    void writeTo(MailWriter writer, boolean skipHeaders) {
        // The blank line after the headers is written only for a HeaderWriter, and only when the
        // media type differs from one specific type.
        if (!skipHeaders) {
            writer.writeHeaders(this.getHeaders());
            HeaderWriter headerWriter;
            if ((headerWriter = (HeaderWriter)ResponseCodeFormatter.cast(writer, HeaderWriter.class)) != null && !StringDecoder.decode(new byte[]{}).equals(this.getContentType().getMediaType())) {
                headerWriter.writeBlankLine();
            }
        }

        Stream stream = writer.getStream();
        MimeBoundaryWriter boundaryWriter;
        (boundaryWriter = new MimeBoundaryWriter(stream, this.getContentType().getBoundary(), writer.getEncoding())).setOptions(writer.getOptions());
        boundaryWriter.setNewLine(writer.getNewLine());
        Iterator iterator = this.getParts().iterator();

        while (iterator.hasNext()) {
            MimeEntity part;
            (part = (MimeEntity) iterator.next()).writeTo(boundaryWriter, false);
        }

        // The writer's stream is closed here, so nothing can be written to it after this entity.
        boundaryWriter.close();
        stream.close();
    }

    /**
     * Returns this entity's own charset if it resolves; otherwise searches the parts in order,
     * recursing into nested multiparts, and returns the first resolvable charset. A non-multipart
     * part without a content type ends the search with null.
     */
    TextEncoding getCharset() {
        ContentType contentType = this.getContentType();
        TextEncoding encoding = null;
        if (contentType != null) {
            TextEncoding[] result = new TextEncoding[]{null};
            boolean found = CodePage.tryGetEncodingByName(contentType.getCharSet(), result);
            encoding = result[0];
            if (found) {
                return encoding;
            }
        }

        Iterator iterator = this.getParts().iterator();

        while (iterator.hasNext()) {
            MimeEntity part = (MimeEntity) iterator.next();
            MultipartEntity multipart;
            if ((multipart = (MultipartEntity) ResponseCodeFormatter.cast(part, MultipartEntity.class)) != null) {
                if ((encoding = multipart.getCharset()) != null) {
                    return encoding;
                }
                continue;
            }

            ContentType partType;
            if ((partType = ((MimeBody) part).getContentType()) == null) {
                return null;
            }

            TextEncoding[] result = new TextEncoding[]{encoding};
            boolean found = CodePage.tryGetEncodingByName(partType.getCharSet(), result);
            encoding = result[0];
            if (found) {
                return encoding;
            }
        }

        return null;
    }

    /**
     * Headers are copied into a new collection, each part is deep-cloned, and content is copied to
     * memory; no new boundary is drawn, since the default constructor is used.
     */
    MultipartEntity copy() {
        MultipartEntity result = new MultipartEntity();
        if (this.headers != null) {
            result.headers = new HeaderCollection();
            result.headers.add(this.headers);
        }
        Iterator iterator = this.getParts().iterator();

        while (iterator.hasNext()) {
            MimeBody part = (MimeBody) iterator.next();
            result.getParts().addItem(part.deepClone());
        }

        result.content = StreamCopier.copyToMemory(this.content);
        return result;
    }

    /**
     * Types 0 to 4 are accepted, and others throw NotSupportedException with the type's name; a
     * missing content type is created, the media type is set, and a boundary is drawn from
     * nextBoundary.
     */
    private void setMultipartType(int type, boolean fromFront) {
        if (type <= 4 && type >= 0) {
            if (this.getContentType() == null) {
                this.setContentType(new ContentType());
            }

            switch (type) {
                case 0:
                    this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                    break;
                case 1:
                    this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                    break;
                case 2:
                    this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                    break;
                case 3:
                    this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                    break;
                case 4:
                    this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
            }

            this.getContentType().setBoundary(nextBoundary(fromFront));
        } else {
            throw new NotSupportedException(EnumExtensions.toString(MultipartType.class, type));
        }
    }
}
