/*
 * Builds a list of attachment descriptions from an IMAP body structure string. The package
 * constructor parses the whole structure with parseBodyPart, which recursively turns nested
 * parenthesized lists into MultipartEntity2 and MimeEntity objects, using ImapTokenizer to step
 * through fields in a fixed order. It then keeps only the top-level children that match a fixed
 * disposition type or media type. appendParameters turns tokenized name/value lists into the text
 * form that ContentType and ContentDisposition parse.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.lang.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Provides service methods for parsing attachment info from BodyStructure
 */
public final class ImapAttachmentInfoCollection extends Collection<ImapAttachmentInfo> {
    /**
     * Creates empty collection of ImapAttachmentInfo objects
     */
    public ImapAttachmentInfoCollection() {
    }

    /**
     * Creates collection of ImapAttachmentInfo objects from BodyStructure of IMAP message
     *
     * @param bodyStructurePart String containing BodyStructure
     * @param structureIndex    Index of the structure part
     */
    ImapAttachmentInfoCollection(String bodyStructurePart, String structureIndex) {
        this();
        // The cast requires the top-level structure to be multipart; otherwise a
        // ClassCastException is thrown. Only direct children are examined, not deeper levels.
        MultipartEntity2 multipartEntity = (MultipartEntity2) parseBodyPart(bodyStructurePart, structureIndex);
        for (MimeEntity bodyPartEntity : multipartEntity.getChildren()) {

            // When the child's filename field equals a fixed string, the stored size is scaled to
            // three quarters in whole groups of four, e.g. 1000 gives 750 and 1003 also gives 750.
            long size = StringDecoder.decode(new byte[]{}).equals(bodyPartEntity.getFilename()) ? estimateDecodedSize(bodyPartEntity.getSize()) : bodyPartEntity.getSize();
            // A matching disposition takes precedence and supplies the file name. Children that
            // match neither check are not added.
            if (bodyPartEntity.getContentDisposition() != null && StringDecoder.decode(new byte[]{}).equals(bodyPartEntity.getContentDisposition().getDispositionType())) {
                addItem(new ImapAttachmentInfo(bodyPartEntity.getContentDisposition().getFileName(), bodyPartEntity.getContentType().getMediaType(), size));
            } else if (bodyPartEntity.getContentType() != null && StringDecoder.decode(new byte[]{}).equals(bodyPartEntity.getContentType().getMediaType())) {
                addItem(new ImapAttachmentInfo(bodyPartEntity.getContentType().getName(), bodyPartEntity.getContentType().getMediaType(), size));
            }
        }

    }

    /**
     * Reads one body part. The tokenizer must be advanced in exactly this order because each field
     * is positional, and a skipped read shifts every later field.
     */
    private MimeEntity parseBodyPart(String bodyPart, String token) {
        String contentType;
        MimeEntity imma;

        ImapTokenizer bodyPartTokenizer = new ImapTokenizer(bodyPart);
        // A leading nested list marks a multipart part: every consecutive list is a child, parsed
        // recursively.
        if (bodyPartTokenizer.readList()) {
            imma = new MultipartEntity2();
            int childToken = 1;
            do {
                // Top-level children are numbered from 1; deeper ones combine the parent's index
                // with the child's number.
                String childIndex = StringUtil.isNullOrEmpty(token) ? Int32Parser.format(childToken)
                        : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{token, Integer.valueOf(childToken)});
                ((MultipartEntity2) imma).getChildren().addItem(parseBodyPart(bodyPartTokenizer.currentToken(), childIndex));
                childToken += 1;
            } while (bodyPartTokenizer.readList());
            // Multipart parts get a fixed type string, which later gates the single-part-only
            // fields below.
            contentType = StringDecoder.decode(new byte[]{});
        } else {
            imma = new MimeEntity();
            bodyPartTokenizer.hasNext();
            contentType = StringUtil.normalize(bodyPartTokenizer.currentToken());
        }
        // The structural index is stored as the content id.
        imma.setContentId(token);
        bodyPartTokenizer.hasNext();
        TextBuilder typeAndParamsStringBuilder = new TextBuilder();
        // Type and subtype are formatted together, and parameters may follow, before ContentType
        // parses the result.
        typeAndParamsStringBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{contentType, StringUtil.normalize(bodyPartTokenizer.currentToken())});
        if (bodyPartTokenizer.readList()) {
            appendParameters(typeAndParamsStringBuilder, bodyPartTokenizer.currentToken());
        } else if (!StringUtil.areEqual(StringDecoder.decode(new byte[]{}), contentType, CodePages.getDefaultEncodingIndex())) {
            bodyPartTokenizer.hasNext();
        }
        imma.setContentType(new ContentType(typeAndParamsStringBuilder.toString()));

        // The name, encoding, filename, size and offsets that follow exist only for non-multipart
        // parts.
        if (!StringUtil.areEqual(StringDecoder.decode(new byte[]{}), contentType, CodePages.getDefaultEncodingIndex())) {
            bodyPartTokenizer.hasNext();
            if (!bodyPartTokenizer.isCurrentEmpty()) {
                imma.setName(bodyPartTokenizer.currentToken());
            }
            bodyPartTokenizer.hasNext();
            if (!bodyPartTokenizer.isCurrentEmpty()) {
                imma.setEncoding(bodyPartTokenizer.currentToken());
            }
            bodyPartTokenizer.hasNext();
            if (!bodyPartTokenizer.isCurrentEmpty()) {
                imma.setFilename(bodyPartTokenizer.currentToken());
            }

            bodyPartTokenizer.hasNext();
            // One-element arrays act as out-parameters for tryParse, seeded with 0.
            long[] tempVar = {0L};
            Int64Parser.tryParse(bodyPartTokenizer.currentToken(), tempVar);
            imma.setSize(tempVar[0]);
            bodyPartTokenizer.hasNext();
            int[] tempVar3 = {0};
            Int32Parser.tryParse(bodyPartTokenizer.currentToken(), tempVar3);
            imma.setHeaderOffset(tempVar3[0]);

            if (!StringDecoder.decode(new byte[]{}).equals(bodyPartTokenizer.readToken())
                    && !StringDecoder.decode(new byte[]{}).equals(bodyPartTokenizer.readToken())) {
                if (!bodyPartTokenizer.hasNext()) {
                    return imma;
                }
                int[] tempVar5 = {0};
                Int32Parser.tryParse(bodyPartTokenizer.currentToken(), tempVar5);
                imma.setDataOffset(tempVar5[0]);
            }

        }

        if (bodyPartTokenizer.readList()) {
            ImapTokenizer parameterTokenizer = new ImapTokenizer(bodyPartTokenizer.currentToken());
            parameterTokenizer.hasNext();
            TextBuilder dispositionParametersBuilder = new TextBuilder(parameterTokenizer.currentToken());
            if (parameterTokenizer.readList()) {
                appendParameters(dispositionParametersBuilder, parameterTokenizer.currentToken());
            }
            imma.setContentDisposition(new ContentDisposition(dispositionParametersBuilder.toString()));
        } else if (!bodyPartTokenizer.hasNext()) {
            // No further tokens means the structure ended before any disposition.
            return imma;
        }

        // the remaining fields are read and skipped
        if (bodyPartTokenizer.readList() || bodyPartTokenizer.hasNext()) {
            // Any remaining fields are consumed only to advance the tokenizer; every branch
            // returns the same entity.
            if (bodyPartTokenizer.readList() || bodyPartTokenizer.hasNext()) {
                return imma;
            }
            return imma;
        }

        return imma;
    }

    /**
     * Tokens are read as name/value pairs, each appended with a fixed format; the name is
     * normalized, the value is not. With an odd token count the last name is appended without a
     * value.
     */
    private void appendParameters(TextBuilder builder, String parameters) {
        if (null == builder) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ImapTokenizer parameterTokenizer = new ImapTokenizer(parameters);

        while (parameterTokenizer.hasNext()) {
            builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.normalize(parameterTokenizer.currentToken())});

            if (parameterTokenizer.hasNext()) {
                builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{parameterTokenizer.currentToken()});
            }
        }
    }

    /**
     * Integer division truncates before the multiply, so sizes below 4 give 0.
     */
    private long estimateDecodedSize(long size) {
        return 3 * (size / 4);
    }
}
