/*
 * Builds a list of attachment descriptions from an IMAP body structure string. The package-private
 * constructor parses the whole structure with the recursive parseBodyPart, which reads tokens
 * through ImapTokenEnumerator. Nested groups become MimeContainer parts, and the other groups
 * become MimePartInfo entries holding content type, id, description, transfer encoding, size and
 * disposition. The constructor then looks only at the top-level parts and adds an
 * ImapAttachmentInfo for each part whose disposition or content type matches a fixed string,
 * adjusting the size through decodedLength for one transfer encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.objectmodel.Collection;

/// <summary> Collection of attachments</summary>
public final class ImapAttachmentInfoCollection extends Collection<ImapAttachmentInfo> {
    public ImapAttachmentInfoCollection() {
        super();
    }
    
    /**
     * structureIndex becomes the root part's file name and the prefix for nested part names. The
     * cast needs the structure to open with a nested group; a single part yields a plain
     * MimePartInfo, and the cast throws ClassCastException.
     */
    ImapAttachmentInfoCollection(String bodyStructurePart, String structureIndex) {
    	this();
    	MimeContainer entity = (MimeContainer) parseBodyPart(bodyStructurePart, structureIndex);
        long len;
        for (MimePartInfo part : entity.getParts()) {
	          // For the one matching transfer encoding the reported size is scaled to 3/4 by
	          // decodedLength; any other encoding keeps the raw size.
	          len = EncodedStrings.decode(new byte[]{}).equals(part.getTransferEncoding()) ? decodedLength(part.getSize()) : part.getSize();
	          // A part with the matching disposition type takes its name from the disposition's
	          // file name. Only when that fails is the media type checked, and then the name comes
	          // from the content type's name parameter. A part matching neither is left out.
	          if (part.getContentDisposition() != null
	                    && EncodedStrings.decode(new byte[]{}).equals(part.getContentDisposition().getDispositionType())) {
	              this.addItem(new ImapAttachmentInfo(part.getContentDisposition().getFileName(),
	                      part.getContentType().getMediaType(), len));
	          } else if (part.getContentType() != null
	                          && EncodedStrings.decode(new byte[]{}).equals(part.getContentType().getMediaType())) {
	              this.addItem(new ImapAttachmentInfo(part.getContentType().getName(),
	                      part.getContentType().getMediaType(), len));
	          }
        }
    }
    
    /**
     * Each leading parenthesized group is parsed recursively as a child. Top-level children are
     * named "1", "2" and so on, while deeper ones combine the parent's name and the index through
     * a format string. After the children come the subtype and the optional items, and which
     * fields are read depends on whether type equals a fixed string.
     */
    private MimePartInfo parseBodyPart(String body, String fileName) {
        ImapTokenEnumerator bodyTokenEnumerator = new ImapTokenEnumerator(body);
        MimePartInfo bodyPart;
        String type = null;
        if (bodyTokenEnumerator.skipParenthesizedGroup()) {
            // nested parts
            String partFileName;
            bodyPart = new MimeContainer();
            int i = 1;
            do {
                partFileName = StringUtils.isNullOrEmpty(fileName)
			                               ? Formatter.toDecimalString(i)
			                               : StringUtils.format(
			                                       EncodedStrings.decode(new byte[]{}), new Object[] {fileName, i});
                ((MimeContainer) bodyPart).getParts().addItem(parseBodyPart(bodyTokenEnumerator.getToken(), partFileName));
                i++;
            } while (bodyTokenEnumerator.skipParenthesizedGroup());
            type = EncodedStrings.decode(new byte[]{});
        } else {
            // single part
        	bodyPart = new MimePartInfo();
			// Advancing the enumerator lets getToken return the media type, which is lowercased.
			bodyTokenEnumerator.hasNext();
			type = StringUtils.toLower(bodyTokenEnumerator.getToken());
		}
        bodyPart.setFileName(fileName);
        // Advances to the subtype, which is joined with type through a format string to form the
        // content type text.
        bodyTokenEnumerator.hasNext();
        TextBuilder contentTypeBuilder = new TextBuilder();
        contentTypeBuilder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{type, StringUtils.toLower(bodyTokenEnumerator.getToken())});

        // A parameter group is appended as name/value pairs. Otherwise one placeholder token is
        // consumed, unless type equals the fixed string.
        if (bodyTokenEnumerator.skipParenthesizedGroup()) {
            appendParameters(contentTypeBuilder, bodyTokenEnumerator.getToken());
        } else if (!StringUtils.areEqual(
 				              EncodedStrings.decode(new byte[]{}),
 				              type,
 				              TextEncodingUtils.getDefaultVersion())) {
            bodyTokenEnumerator.hasNext();
        }
        bodyPart.setContentType(new ContentType(contentTypeBuilder.toString()));
        if (!StringUtils.areEqual(
			                		EncodedStrings.decode(new byte[]{}),
			                		type,
			                		TextEncodingUtils.getDefaultVersion())) {
            bodyTokenEnumerator.hasNext();
            // A NIL token leaves the field unset.
            if (!bodyTokenEnumerator.isNilToken()) {
                bodyPart.setContentId(bodyTokenEnumerator.getToken());
            }
            bodyTokenEnumerator.hasNext();
            if (!bodyTokenEnumerator.isNilToken()) {
                bodyPart.setDescription(bodyTokenEnumerator.getToken());
            }
            bodyTokenEnumerator.hasNext();
            if (!bodyTokenEnumerator.isNilToken()) {
            	bodyPart.setTransferEncoding(bodyTokenEnumerator.getToken());
            }
            bodyTokenEnumerator.hasNext();
            // One-element arrays act as out-parameters for tryParse. Its result is not used, and
            // the array starts at 0.
            long[] size = new long[1];
            NumberFormatter.tryParse(bodyTokenEnumerator.getToken(), size);
            bodyPart.setSize(size[0]);
            bodyTokenEnumerator.hasNext();
            int[] lines = new int[1];
            Formatter.tryParse(bodyTokenEnumerator.getToken(), lines);
            bodyPart.setLineCount(lines[0]);
            // The next token is read as the maximum line length only when peekToken matches
            // neither of two fixed strings. If tokens run out at this point, the part ends here.
            if (!EncodedStrings.decode(new byte[]{}).equals(bodyTokenEnumerator.peekToken())
				&& !EncodedStrings.decode(new byte[]{}).equals(bodyTokenEnumerator.peekToken())) {
                if (!bodyTokenEnumerator.hasNext()) {
                    return bodyPart;
                }
                int[] maxLineLength = new int[1];
                Formatter.tryParse(bodyTokenEnumerator.getToken(), maxLineLength);
                bodyPart.setMaxLineLength(maxLineLength[0]);
            }
        } else if (!bodyTokenEnumerator.hasNext()) {
            return bodyPart;
        }
        // This group is the disposition: its first token is the type, and an optional nested group
        // supplies parameters, all joined into text for ContentDisposition.
        if (bodyTokenEnumerator.skipParenthesizedGroup()) {
            // Disposition
            ImapTokenEnumerator dispositionTokenEnumerator =
			            new ImapTokenEnumerator(bodyTokenEnumerator.getToken());
            dispositionTokenEnumerator.hasNext();
            TextBuilder dispositionBuilder =
			            new TextBuilder(dispositionTokenEnumerator.getToken());
            if (dispositionTokenEnumerator.skipParenthesizedGroup()) {
                appendParameters(dispositionBuilder, dispositionTokenEnumerator.getToken());
            }
            bodyPart.setContentDisposition(new ContentDisposition(dispositionBuilder.toString()));
        } else if (!bodyTokenEnumerator.hasNext()) {
            return bodyPart;
        }
        // The next two items are read and thrown away, whether they are groups or single tokens,
        // and the part is returned as soon as tokens run out.
        if (bodyTokenEnumerator.skipParenthesizedGroup()) {
        } else if (!bodyTokenEnumerator.hasNext()) {
            return bodyPart;
        }
        if (bodyTokenEnumerator.skipParenthesizedGroup()) {

        } else if (!bodyTokenEnumerator.hasNext()) {
            return bodyPart;
        }

        return bodyPart;
    }
 
	/**
	 * Reads the list as alternating names and values, appending each lowercased name and then its
	 * value through format strings. A trailing name with no value is appended alone.
	 */
	private void appendParameters(TextBuilder sb, String parameterList) {
		if (sb == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		ImapTokenEnumerator parameterListTokenEnumerator = new ImapTokenEnumerator(parameterList);
		while (parameterListTokenEnumerator.hasNext()) {
			sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{StringUtils.toLower(parameterListTokenEnumerator.getToken())});
			if (parameterListTokenEnumerator.hasNext()) {
				sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{parameterListTokenEnumerator.getToken()});
			}
		}
	}
	
	/**
	 * The division happens first, so a remainder below 4 is dropped: 1000 gives 250 × 3 = 750, and
	 * 1003 gives 750 as well.
	 */
	private long decodedLength(long encodedLength) {
        long decodedLength = encodedLength / 4;
        decodedLength *= 3;
		return decodedLength;
	}
}
