/*
 * Parses a MIME message from a readable stream into a tree of entities. parseMessage arms a
 * one-shot capture flag and calls parseEntity, which reads headers through readHeaders, picks a
 * boundary from the content type, undoes the transfer encoding through decodeContent and recurses
 * for each child part; the top entity's boundary is kept in boundaryMarker to end the child loop.
 * Bodies that have no transfer encoding header are scanned by readParts and splitMultipart for
 * uuencoded blocks, which become separate parts. The parser owns its MimeReader and drops it on
 * dispose, after which parseMessage throws.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.RegexMatcher;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.CaseOptions;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MessageParser implements IDisposable {
   /**
    * Shared default encoding, used to read the raw content type line before any charset is known
    * and to turn boundary strings into bytes.
    */
   static final Encodings defaultEncoding;
   private boolean disposed;
   /**
    * Encoding from the last content type line with a known charset. It is never reset, so nested
    * parts whose charset is unknown and with no fallback keep the encoding chosen for an earlier
    * entity.
    */
   private Encodings headerEncoding;
   private Encodings fallbackEncoding;
   private MimeReader reader;
   /**
    * Boundary bytes of the top entity, captured once per parseMessage; null when the top entity
    * has no boundary of its own.
    */
   private byte[] boundaryMarker;
   /**
    * True only from the start of parseMessage until the first parseEntity call consumes it, so
    * only the top entity's boundary is captured.
    */
   private boolean pendingCapture;

   /**
    * A stream positioned at its end is rewound to zero; any other position is kept, and parsing
    * starts from there.
    */
   public MessageParser(Stream stream) {
      if (stream == null) {
         throw new ArgumentNullException(ByteStringHelper.decode(new byte[0]));
      } else if (!stream.canRead()) {
         throw new NotSupportedException(ByteStringHelper.decode(new byte[0]));
      } else {
         if (stream.getPosition() == stream.getLength()) {
            stream.seek(0L, 0);
         }

         this.reader = new MimeReader(stream);
      }
   }

   /**
    * A null encoding leaves fallbackEncoding unset, so headers with no known charset are then
    * stored with a null encoding.
    */
   public MessageParser(Stream stream, Encodings encoding) {
      this(stream);
      if (encoding != null) {
         this.setFallbackEncoding(encoding);
      }

   }

   final MimeReader getReader() {
      return this.reader;
   }

   final void setFallbackEncoding(Encodings encoding) {
      this.fallbackEncoding = encoding;
   }

   /**
    * True after dispose, when the reader is null, or at end of stream; parseEntity returns null in
    * both cases.
    */
   private boolean isExhausted() {
      return this.reader == null || this.reader.isEndOfStream();
   }

   @Override
   public final void dispose() {
      this.releaseResources(true);
      DisposeHelper.release(this);
   }

   /**
    * Parses the top entity with no enclosing boundary, then reads whatever is left up to end of
    * stream, decodes it with the top entity's headers and, if it is non-empty, attaches it to the
    * message as an extra content stream.
    */
   public final MultipartEntity parseMessage() {
      if (this.disposed) {
         throw new ObjectDisposedException(ByteStringHelper.decode(new byte[0]));
      } else {
         // Arms the capture so the first parseEntity call records the outermost boundary in
         // boundaryMarker.
         this.pendingCapture = true;
         MultipartEntity message = (MultipartEntity)this.parseEntity((byte[])null);
         Stream remainder = this.reader.readPart((byte[])null);
         if (remainder != null) {
            MemoryStream decoded = (MemoryStream)decodeContent(remainder, message.getHeaders());
            if (decoded != null && decoded.getLength() > 0L) {
               message.setContentStream2(decoded);
            }
         }

         return message;
      }
   }

   /**
    * Reads header lines until readHeader returns null or the stream ends. When no line was read at
    * all, the reader is moved back to where it started, so anything the failed attempt consumed is
    * left for the body.
    */
   final HeaderCollection readHeaders() {
      List lines = new List();
      int start = this.reader.getPosition();

      while(!this.reader.isEndOfStream()) {
         RtfProperty line = this.reader.readHeader();
         if (line == null) {
            break;
         }

         lines.addItem(line);
      }

      if (lines.size() == 0) {
         this.reader.setPosition(start);
      }

      HeaderCollection headers = new HeaderCollection();
      // Finds the first line that RtfProperty.matches accepts; its value is parsed as a content
      // type to choose the charset for all lines of this block.
      RtfProperty contentTypeLine = (RtfProperty)lines.find(new Predicate() {
         public boolean isMatch(RtfProperty header) {
            return RtfProperty.matches(header);
         }

         @Override
         public boolean invoke(Object item) {
            return this.isMatch((RtfProperty)item);
         }
      });
      Encodings charsetEncoding = null;
      // A known charset sets headerEncoding; an unknown one switches to fallbackEncoding only if
      // that is set, otherwise the previous headerEncoding stays in force.
      if (contentTypeLine != null) {
         String value = defaultEncoding.getString(contentTypeLine.getData());
         ContentType contentType = new ContentType(value);
         // One-element array used as the out parameter of tryGetEncodingByName.
         Encodings[] found = new Encodings[]{charsetEncoding};
         boolean known = CodePageInfo.tryGetEncodingByName(contentType.getCharSet(), found);
         Encodings resolved = found[0];
         if (known) {
            this.headerEncoding = resolved;
         } else if (this.fallbackEncoding != null) {
            this.headerEncoding = this.fallbackEncoding;
         }
      }

      for (RtfProperty line : (List<RtfProperty>)lines) {
         try {
            // headerEncoding, when set, wins over fallbackEncoding for every line of the block.
            Encodings encoding = this.headerEncoding;
            if (encoding == null) {
               encoding = this.fallbackEncoding;
            }

            headers.putHeader(line, encoding);
         } catch (FormatException e) {
            // malformed header lines are skipped
         }
      }

      return headers;
   }

   /**
    * Parses one entity whose enclosing delimiter is boundary; null means the top-level message.
    * With a boundary the reader first skips to the next delimiter, and null is returned when the
    * enclosing part has already ended or the stream is exhausted.
    */
   final HeaderValueCodec parseEntity(byte[] boundary) {
      if (this.isExhausted()) {
         return null;
      } else {
         if (boundary != null) {
            this.reader.skipBoundary(boundary);
            if (this.reader.isEndOfPart()) {
               return null;
            }
         }

         HeaderCollection headers = this.readHeaders();
         ContentType contentType = TypeConverter.cast(headers.getFirstItem(HeaderNames.getName(8)), ContentType.class);
         // For the media type matched here without regard to case (the same test as isMultipart)
         // and a non-empty boundary parameter, this entity gets its own boundary; otherwise the
         // parent's is reused, so a leaf part is read up to the parent's next delimiter.
         byte[] partBoundary = contentType != null && !StringHelper.isNullOrEmpty(contentType.getBoundary()) && StringHelper.equalsCase(contentType.getMediaType(), ByteStringHelper.decode(new byte[0]), StringComparison.OrdinalIgnoreCase) ? defaultEncoding.getBytes(contentType.getBoundary()) : boundary;
         if (this.pendingCapture) {
            this.boundaryMarker = partBoundary;
            this.pendingCapture = false;
         }

         // A top-level entity of the media type matched exactly here, with no boundary from any
         // header, takes the next raw body line as its boundary.
         if (contentType != null && ByteStringHelper.decode(new byte[0]).equals(contentType.getMediaType()) && boundary == null && partBoundary == null) {
            partBoundary = this.reader.readRawLine();
         }

         // Reads the body up to partBoundary and undoes its transfer encoding.
         Stream content = decodeContent(this.reader.readPart(partBoundary), headers);
         boolean isMultipart = contentType != null && StringHelper.equalsCase(contentType.getMediaType(), ByteStringHelper.decode(new byte[0]), StringComparison.OrdinalIgnoreCase);
         boolean hasBoundary = true;
         // An exact match on that media type with an empty boundary parameter means there is no
         // header boundary, so only a boundary read from the body (boundaryFromBody) can start the
         // child loop.
         if (contentType != null && ByteStringHelper.decode(new byte[0]).equals(contentType.getMediaType()) && StringHelper.isNullOrEmpty(contentType.getBoundary())) {
            hasBoundary = false;
         }

         boolean boundaryFromBody = contentType != null && ByteStringHelper.decode(new byte[0]).equals(contentType.getMediaType()) && boundary == null && partBoundary != null && partBoundary.length > 0;
         if (isMultipart && hasBoundary || boundaryFromBody) {
            List parts = new List();

            // Parses children until the stream or the current part ends. After a child ends the
            // part, the loop stops if partBoundary matches the outermost boundary; otherwise it
            // tries to read another delimiter.
            while(!this.isExhausted() && !this.reader.isEndOfPart()) {
               HeaderValueCodec part = this.parseEntity(partBoundary);
               String nestedBoundary = part != null && part.getContentType() != null ? part.getContentType().getBoundary() : null;
               if (part != null) {
                  parts.addItem(part);
               }

               if (!this.reader.isEndOfPart()) {
                  continue;
               }

               // stop once the outermost boundary has been reached
               if (partBoundary != null && this.boundaryMarker != null && ByteUtils.matchesAt(partBoundary, 0, this.boundaryMarker)) {
                  break;
               }

               // No further delimiter for partBoundary sets end of part, which ends the loop.
               this.reader.setEndOfPart(!this.reader.tryReadBoundary(partBoundary));
            }

            // Clears the flag so the parent's loop does not see this entity's end as its own.
            this.reader.setEndOfPart(false);
            if (boundary != null) {
               // A nested entity with no parts and no boundary parameter whose disposition type
               // matches a fixed name is turned into a single part: its media type is replaced in
               // both the object and the header, and the decoded body becomes its content.
               if (parts.size() == 0 && contentType.getBoundary() == null) {
                  ContentDisposition disposition = TypeConverter.cast(headers.getFirstItem(HeaderNames.getName(4)), ContentDisposition.class);
                  if (disposition != null && disposition.getDispositionType().equals(ByteStringHelper.decode(new byte[0]))) {
                     contentType.setMediaType(ByteStringHelper.decode(new byte[0]));
                     headers.set(HeaderNames.getName(8), contentType.toString());
                     MimePart attachment = new MimePart(headers);
                     attachment.setContent(content);
                     return attachment;
                  }
               }

               return new MultipartPart(headers, parts);
            } else {
               // The top-level entity keeps any body bytes read before its first part as its
               // content stream.
               MultipartEntity message = new MultipartEntity(headers, parts);
               if (content != null && content.getLength() > 0L) {
                  message.setContentStream2(content);
               }

               return message;
            }
         } else {
            MimePart result = null;
            // A top-level body without parts is scanned for uuencoded blocks; when any are found,
            // a header is set to a fixed value and the entity becomes multipart with those blocks
            // as its parts.
            if (boundary == null) {
               List embeddedParts = readParts(content, headers);
               if (embeddedParts != null && embeddedParts.size() != 0) {
                  headers.set_Item(ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]));
                  return new MultipartEntity(headers, embeddedParts);
               }

               result = new MultipartEntity(headers);
            } else if (headers.size() > 0 || content != null && content.getLength() > 0L) {
               result = new MimePart(headers);
            }

            if (result != null && content != null && content.getLength() > 0L) {
               result.setContent(content);
            }

            return result;
         }
      }
   }

   /**
    * Only the first call does anything: the reader is disposed if disposing is true and is set to
    * null either way, so isExhausted then reports true.
    */
   protected void releaseResources(boolean disposing) {
      if (!this.disposed) {
         if (disposing) {
            this.reader.dispose();
         }

         this.reader = null;
      }

      this.disposed = true;
   }

   /**
    * Chooses a decoder from the transfer encoding header and copies the decoded bytes into a new
    * MemoryStream rewound to zero, disposing the source. When there is no decoder or no stream,
    * the input is returned as it is. For kind 5 a ParseException2 is swallowed and the bytes
    * decoded before it are kept.
    */
   private static Stream decodeContent(Stream stream, HeaderCollection headers) {
      int encodingKind = getEncodingKind(headers.get_Item(HeaderNames.getName(7)));
      BaseDecoder decoder = TransferCodecFactory.createDecoder(stream, encodingKind);
      if (decoder != null && stream != null) {
         MemoryStream decoded = new MemoryStream();
         Stream source = stream;
         try {
            decoder.decode(source, decoded);
         } catch (ParseException2 e) {
            // decoding errors are tolerated for encoding kind 5 only
            if (encodingKind != 5) {
               throw e;
            }
         } finally {
            if (source != null) {
               source.dispose();
            }
         }

         decoded.seek(0L, 0);
         return decoded;
      } else {
         return stream;
      }
   }

   private static void writeLine(Stream stream, String line) {
      // Encodes the line as UTF-8 with the separator from CaseOptions.getDefault() appended.
      byte[] bytes = Encodings.getUtf8().getBytes(StringHelper.concat(new String[]{line, CaseOptions.getDefault()}));
      stream.write(bytes, 0, bytes.length);
   }

   // Collects the text and the uuencoded blocks of a plain body into named streams.
   static Dictionary<String, Stream> splitMultipart(Stream stream) {
      char[] trimmed = new char[0];
      List uuBlocks = new List();
      MemoryStream uuBlock = null;
      List textParts = new List();
      Stream textPart = new MemoryStream();
      List markedBlocks = new List();
      MemoryStream markedBlock = null;
      String previousLine = StringHelper.emptyString;
      StreamReader lineReader = new StreamReader(stream);

      while(!lineReader.getEndOfStream()) {
         String line = lineReader.readLine();
         // Scanning stops at the first line that isAsciiText rejects; only the blocks closed
         // before it are returned.
         if (!HeaderValueCodec.isAsciiText(line, true)) {
            break;
         }

         if (line == null) {
            continue;
         }

         // A start line closes the current text part, keeping it if it is non-empty, and opens a
         // new block; the text after a fixed prefix of the line chooses a marked block or a plain
         // uu block.
         if (RegexMatcher.matches(line, ByteStringHelper.decode(new byte[0]), 66)) {
            if (textPart != null && textPart.getLength() > 0L) {
               textParts.addItem(textPart);
            }

            textPart = null;
            if (StringHelper.startsWith(StringHelper.substring(line, ByteStringHelper.decode(new byte[0]).length()), ByteStringHelper.decode(new byte[0]))) {
               uuBlock = null;
               markedBlock = new MemoryStream();
            } else {
               markedBlock = null;
               uuBlock = new MemoryStream();
            }
         }

         // Each line goes to one open target, text first. The start line itself lands in the new
         // block because textPart was just cleared, and after a block closes, lines are dropped
         // until the next start line, since no text part is reopened.
         if (textPart != null) {
            writeLine(textPart, line);
         } else if (uuBlock != null) {
            writeLine(uuBlock, line);
         } else if (markedBlock != null) {
            writeLine(markedBlock, line);
         }

         // A block closes on a line equal to a fixed marker, ignoring case after trimming, that
         // directly follows a line holding a single backtick.
         if (StringHelper.equalsIgnoreCaseAt(StringHelper.trimChars(line, trimmed), ByteStringHelper.decode(new byte[0]), StringComparison.OrdinalIgnoreCase) && StringHelper.equalsIgnoreCase(StringHelper.trimChars(previousLine, trimmed), "`")) {
            if (uuBlock != null) {
               uuBlocks.addItem(uuBlock);
               uuBlock = null;
            }

            if (markedBlock != null) {
               markedBlocks.addItem(markedBlock);
               markedBlock = null;
            }
         }

         previousLine = line;
      }

      Dictionary result = new Dictionary();
      // Without at least one closed block the map stays empty, so a body of plain text alone
      // yields no entries.
      if (uuBlocks.size() > 0 || markedBlocks.size() > 0) {
         // Only the first text part is kept, under a fixed key.
         if (textParts.size() > 0) {
            ((Stream)textParts.get_Item(0)).seek(0L, 0);
            result.addItem(ByteStringHelper.decode(new byte[0]), textParts.get_Item(0));
         }

         // Only the first marked block is decoded and stored under a fixed key; any later ones are
         // left undecoded.
         if (markedBlocks.size() > 0) {
            ((Stream)markedBlocks.get_Item(0)).seek(0L, 0);
            UuDecoder decoder = new UuDecoder();
            MemoryStream decoded = new MemoryStream();
            decoder.decode((Stream)markedBlocks.get_Item(0), decoded);
            ((Stream)markedBlocks.get_Item(0)).close();
            decoded.seek(0L, 0);
            result.addItem(ByteStringHelper.decode(new byte[0]), decoded);
         }

         // Each uu block is decoded and stored under the name from the decoder's trailer text.
         for (Stream block : (List<Stream>)uuBlocks) {
            block.seek(0L, 0);
            UuDecoder decoder = new UuDecoder();
            MemoryStream decoded = new MemoryStream();
            decoder.decode(block, decoded);
            block.dispose();
            decoded.seek(0L, 0);
            String name = decoder.getTrailerText();
            // Index starts at 0 but is incremented before the first suffix is built, so a second
            // block named a.txt is stored as a.txt(1), a third as a.txt(2).
            int index = 0;

            // duplicate names get a counter suffix
            for (; result.containsKey(name); name = StringHelper.concat(new String[]{decoder.getTrailerText(), "(", NumberFormatter.format(index), ")"})) {
               index++;
            }

            result.addItem(name, decoded);
         }
      }

      return result;
   }

   /**
    * Returns null for a null stream, for any entity that has a transfer encoding header, or when
    * splitMultipart finds no closed block. Otherwise the uu blocks come first as named parts, then
    * the text part, then the marked block.
    */
   static List<HeaderValueCodec> readParts(Stream stream, HeaderCollection headers) {
      if (stream == null) {
         return null;
      } else {
         String transferEncoding = null;
         if (headers != null) {
            transferEncoding = headers.get_Item(HeaderNames.getName(7));
         }

         if (transferEncoding != null) {
            return null;
         } else {
            Dictionary streams = splitMultipart(stream);
            if (streams.size() == 0) {
               return null;
            } else {
               Stream textStream = null;
               Stream markedStream = null;
               List parts = new List();

               for (KeyValuePair pair : (Iterable<KeyValuePair>)streams) {
                  // The two fixed keys written by splitMultipart pick out the text and marked
                  // streams; every other key is a uu block name.
                  if (StringHelper.equalsIgnoreCase((String)pair.getKey(), ByteStringHelper.decode(new byte[0]))) {
                     textStream = (Stream)pair.getValue();
                  } else if (StringHelper.equalsIgnoreCase((String)pair.getKey(), ByteStringHelper.decode(new byte[0]))) {
                     markedStream = (Stream)pair.getValue();
                  } else {
                     MimePart part = new MimePart();
                     part.setContentWithName((Stream)pair.getValue(), (String)pair.getKey(), ByteStringHelper.decode(new byte[0]));
                     parts.addItem(part);
                  }
               }

               if (textStream != null && textStream.getLength() > 0L) {
                  MimePart part = new MimePart();
                  // The text part's name and type depend on whether a non-empty marked block is
                  // also present.
                  if (markedStream != null && markedStream.getLength() > 0L) {
                     part.setContentWithName(textStream, ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]));
                  } else {
                     part.setContentWithName(textStream, "", ByteStringHelper.decode(new byte[0]));
                  }

                  parts.addItem(part);
               }

               if (markedStream != null && markedStream.getLength() > 0L) {
                  MimePart part = new MimePart();
                  part.setContentWithName(markedStream, "", ByteStringHelper.decode(new byte[0]));
                  parts.addItem(part);
               }

               return parts;
            }
         }
      }
   }

   // Maps a transfer encoding header value to the decoder kind.
   private static int getEncodingKind(String value) {
      // A missing header yields -1, the same as an unrecognised name.
      if (value == null) {
         return -1;
      } else {
         // The value is normalised and trimmed before lookup; the position of the name in
         // encodingNames picks the kind, e.g. the first name gives 1, the fifth gives 0 and the
         // last three all give 5.
         switch(encodingNames.lookup(StringHelper.trim(StringHelper.normalizeKey(value)))) {
         case 0:
            return 1;
         case 1:
            return 4;
         case 2:
            return 6;
         case 3:
            return 3;
         case 4:
            return 0;
         case 5:
            return 2;
         case 6:
         case 7:
         case 8:
            return 5;
         default:
            return -1;
         }
      }
   }

   /**
    * Nine transfer encoding names whose order fixes the kinds returned by getEncodingKind.
    */
   private static final FieldMap encodingNames;

   static {
      defaultEncoding = Encodings.getDefault();
      encodingNames = new FieldMap(ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]), ByteStringHelper.decode(new byte[0]));
   }
}
