/*
 * Builds attachment descriptions from a parenthesized body-structure response. The package-private
 * constructor calls the recursive parseBodyPart, which turns each nested list into a MimePart2
 * tree. Each part carries a section name, a content type (with appendParameters folding in
 * parameters), an encoding, a size and a disposition. The constructor then scans only the root's
 * direct children and keeps those whose disposition type or media type matches fixed resource
 * strings. For one transfer encoding it adjusts sizes with estimateDecodedSize.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;

public final class ImapAttachmentInfoCollection extends Collection<ImapAttachmentInfo> {

    public ImapAttachmentInfoCollection() {
    }

    ImapAttachmentInfoCollection(String response, String section) {
        // The root is cast to a container, so the response must open with a nested list; otherwise
        // a ClassCastException is thrown.
        for (MimePart2 part : ((ChildContainer) parseBodyPart(response, section)).getChildren()) {
            // A matching transfer encoding swaps the raw size for an estimate, so 1000 becomes
            // 750.
            long size = ResourceStringDecoder.decode(new byte[]{}).equals(part.getTransferEncoding()) ? estimateDecodedSize(part.getSize()) : part.getSize();
            // A disposition match wins and supplies the file name; otherwise a media-type match
            // uses the content type's name, and all other parts are skipped.
            if (part.getDisposition() != null && ResourceStringDecoder.decode(new byte[]{}).equals(part.getDisposition().getDispositionType())) {
                this.addItem(new ImapAttachmentInfo(part.getDisposition().getFileName(), part.getContentType().getMediaType(), size));
            } else if (part.getContentType() != null && ResourceStringDecoder.decode(new byte[]{}).equals(part.getContentType().getMediaType())) {
                this.addItem(new ImapAttachmentInfo(part.getContentType().getName(), part.getContentType().getMediaType(), size));
            }
        }
    }

    private MimePart2 parseBodyPart(String bodyResponse, String section) {
        ImapTokenizer tokenizer = new ImapTokenizer(bodyResponse);
        MimePart2 imapBodyPart;
        String topLevelType;
        if (tokenizer.skipParenthesized()) {
            imapBodyPart = new ChildContainer();
            int index = 1;

            while (true) {
                // Children of a null or empty section are numbered 1, 2, 3 and so on; deeper
                // children combine the parent section and the index through a resource format.
                String number = StringHelper.isNullOrEmpty(section) ? NumberFormatter.toString(index) : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{section, index});
                ((ChildContainer) imapBodyPart).getChildren().addItem(this.parseBodyPart(tokenizer.currentToken(), number));
                ++index;
                // The first token that is not a list ends the children, and the container's
                // topLevelType is then a fixed resource string.
                if (!tokenizer.skipParenthesized()) {
                    topLevelType = ResourceStringDecoder.decode(new byte[]{});
                    break;
                }
            }
        } else {
            imapBodyPart = new MimePart2();
            // For a leaf part, the first plain token, normalized, is the top-level type.
            tokenizer.hasNext();
            topLevelType = StringHelper.normalize(tokenizer.currentToken());
        }

        imapBodyPart.setName(section);
        tokenizer.hasNext();
        TextBuffer contentType = new TextBuffer();
        // The next token, normalized, joins the top-level type in the content-type text.
        contentType.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{topLevelType, StringHelper.normalize(tokenizer.currentToken())});
        // A list here is the parameter list; otherwise the single token in its place is consumed,
        // except when topLevelType matches the resource string.
        if (tokenizer.skipParenthesized()) {
            this.appendParameters(contentType, tokenizer.currentToken());
        } else if (!StringHelper.equals(ResourceStringDecoder.decode(new byte[]{}), topLevelType, EncodingHelper.getComparisonMode())) {
            tokenizer.hasNext();
        }

        imapBodyPart.setContentType(new ContentType(contentType.toString()));
        // The following fields are read only when topLevelType differs from that string, and each
        // of the next three tokens is stored unless it is NIL.
        if (!StringHelper.equals(ResourceStringDecoder.decode(new byte[]{}), topLevelType, EncodingHelper.getComparisonMode())) {
            tokenizer.hasNext();
            if (!tokenizer.isNil()) {
                imapBodyPart.setFileName(tokenizer.currentToken());
            }

            tokenizer.hasNext();
            if (!tokenizer.isNil()) {
                imapBodyPart.setDescription(tokenizer.currentToken());
            }

            tokenizer.hasNext();
            if (!tokenizer.isNil()) {
                imapBodyPart.setTransferEncoding(tokenizer.currentToken());
            }

            tokenizer.hasNext();

            // One-element arrays serve as out-parameters for tryParse and start at 0.
            long[] temp1 = {0};
            LongParser.tryParse(tokenizer.currentToken(), temp1);
            imapBodyPart.setSize(temp1[0]);

            tokenizer.hasNext();
            int[] temp2 = {0};
            NumberFormatter.tryParse(tokenizer.currentToken(), temp2);
            imapBodyPart.setOffset(temp2[0]);

            if (!ResourceStringDecoder.decode(new byte[]{}).equals(tokenizer.readNextToken()) && !ResourceStringDecoder.decode(new byte[]{}).equals(tokenizer.readNextToken())) {
                if (!tokenizer.hasNext()) {
                    return imapBodyPart;
                }

                temp2 = new int[]{0};
                NumberFormatter.tryParse(tokenizer.currentToken(), temp2);
                imapBodyPart.setLength(temp2[0]);
            }
        }

        TextBuffer disposition;
        // The optional disposition list gives the type as its first token, then an optional
        // parameter list, joined into a ContentDisposition; without a list, a single token is
        // skipped, and running out of tokens returns early.
        if (tokenizer.skipParenthesized()) {
            ImapTokenizer dispositionTokenizer = new ImapTokenizer(tokenizer.currentToken());
            dispositionTokenizer.hasNext();
            disposition = new TextBuffer(dispositionTokenizer.currentToken());
            if (dispositionTokenizer.skipParenthesized()) {
                this.appendParameters(disposition, dispositionTokenizer.currentToken());
            }

            imapBodyPart.setDisposition(new ContentDisposition(disposition.toString()));
        } else if (!tokenizer.hasNext()) {
            return imapBodyPart;
        }

        // Two more positions are skipped, each a list or a single token, and every path returns
        // the same part.
        if (!tokenizer.skipParenthesized()) {
            if (!tokenizer.hasNext()) {
                return imapBodyPart;
            }
        }

        if (!tokenizer.skipParenthesized()) {
            if (!tokenizer.hasNext()) {
                return imapBodyPart;
            }
        }

        return imapBodyPart;
    }

    /**
     * Tokens are consumed as name/value pairs with names normalized, and an odd final name is
     * appended alone; a null builder throws.
     */
    private void appendParameters(TextBuffer builder, String paramsResponse) {
        if (builder == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            ImapTokenizer tokenizer = new ImapTokenizer(paramsResponse);

            while (tokenizer.hasNext()) {
                builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.normalize(tokenizer.currentToken())});
                if (tokenizer.hasNext()) {
                    builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{tokenizer.currentToken()});
                }
            }

        }
    }

    /**
     * Three bytes per four with integer division, so 1003 gives 3 * 250 = 750.
     */
    private long estimateDecodedSize(long encodedSize) {
        return 3L * (encodedSize / 4L);
    }
}
