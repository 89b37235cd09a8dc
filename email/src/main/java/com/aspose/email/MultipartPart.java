/*
 * A MIME entity that holds a list of child parts and makes sure its content type carries a
 * boundary. Boundaries come from nextBoundary, which draws on per-thread state: a template with
 * placeholders, a pool of preset strings, or else a counter plus a fresh GUID. convertWithProgress
 * writes the children through a MultipartWriter bound to that boundary, findCharset looks for a
 * known charset in its own content type and then in its children, and copyMultipart copies
 * headers, children and content into a new instance.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class MultipartPart extends MimePart {
   private List<HeaderValueCodec> parts;
   /**
    * Per-thread boundary sources set by setBoundaryPool and containsTspecials; each thread sees
    * only the values it set itself.
    */
   private static final ThreadLocal<GenericStack<String>> boundaryPool = new ThreadLocal();
   private static final ThreadLocal<Integer> boundaryCounter = new ThreadLocal();
   private static final ThreadLocal<String> boundaryTemplate = new ThreadLocal();
   private static final ThreadLocal<Integer> templateCounter = new ThreadLocal();

   /**
    * Peeks rather than pops, so a pooled boundary is not consumed.
    */
   MultipartPart() {
      this.ensureBoundary(false);
   }

   MultipartPart(int kind) {
      this.setContentKind(kind, false);
   }

   MultipartPart(int kind, boolean takeBoundary) {
      this.setContentKind(kind, takeBoundary);
   }

   /**
    * Wraps parsed headers and children; an existing boundary parameter is kept, and only an empty
    * one is filled.
    */
   MultipartPart(HeaderCollection headers, List<HeaderValueCodec> parts) {
      super(headers);
      if (parts == null) {
         throw new ArgumentNullException(ByteStringHelper.decode(new byte[0]));
      } else {
         this.parts = parts;
         this.ensureBoundary(false);
      }
   }

   private Stream trailingStream;

   final Stream getTrailingStream() {
      return this.trailingStream;
   }

   /** Whether the multipart holds no parts. */
   final boolean isBodyEmpty() {
      return getParts().isEmpty();
   }

   /**
    * Creates the list on first use, so it is never null for callers.
    */
   final List<HeaderValueCodec> getParts() {
      List<HeaderValueCodec> current = this.parts;
      if (current == null) {
         List<HeaderValueCodec> created = new List();
         this.parts = created;
         current = created;
      }

      return current;
   }

   /**
    * Installs a boundary pool for this thread and restarts the generated-boundary counter at 0.
    */
   static void setBoundaryPool(GenericStack<String> pool) {
      boundaryPool.set(pool);
      boundaryCounter.set(0);
   }

   /**
    * Installs a boundary template for this thread and restarts the template counter at 0.
    */
   static void containsTspecials(String template) {
      boundaryTemplate.set(template);
      templateCounter.set(0);
   }

   /**
    * A template containing either placeholder wins, then a non-empty pool, then a generated value.
    * With a template, every first placeholder becomes the counter and every second a new GUID.
    * From the pool, take pops, otherwise peeks so the same string is reused. Generated: a fixed
    * prefix, the counter in the current culture, an underscore and a GUID; counter 0 gives prefix,
    * 0, underscore, GUID, and the counter becomes 1.
    */
   static String nextBoundary(boolean take) {
      String boundary;
      // A template with neither placeholder is ignored and the pool or the counter is used
      // instead.
      if (boundaryTemplate.get() != null && (boundaryTemplate.get().contains(ByteStringHelper.decode(new byte[0])) || boundaryTemplate.get().contains(ByteStringHelper.decode(new byte[0])))) {
         if (templateCounter.get() == null) {
            templateCounter.set(0);
         }

         boundary = boundaryTemplate.get().replace(ByteStringHelper.decode(new byte[0]), "" + templateCounter.get()).replace(ByteStringHelper.decode(new byte[0]), GuidGenerator.newGuid().toString());
         templateCounter.set(templateCounter.get().intValue() + 1);
      } else if (boundaryPool.get() != null && boundaryPool.get().size() > 0) {
         boundary = take ? boundaryPool.get().pop() : boundaryPool.get().peek();
      } else {
         if (boundaryCounter.get() == null) {
            boundaryCounter.set(0);
         }

         boundary = StringHelper.concat(new String[]{ByteStringHelper.decode(new byte[0]), NumberFormatter.format(boundaryCounter.get().intValue(), CultureInfoProvider.getCulture()), "_", GuidGenerator.newGuid().toString()});
         boundaryCounter.set(boundaryCounter.get().intValue() + 1);
      }

      return boundary;
   }

   @Override
   void convertWithProgress(MailRequest request, boolean nested, boolean completed, ProgressEventHandlerInfo info, ConversionProgressEventHandler handler) {
      if (!nested) {
         request.setCompleted(this.isBodyEmpty());
      }

      if (!nested && !completed) {
         HeaderWriter headerWriter = TypeConverter.cast(request, HeaderWriter.class);
         if (headerWriter != null && !ByteStringHelper.decode(new byte[0]).equals(this.getContentType().getMediaType())) {
            headerWriter.writeBoundary();
         }
      }

      request.setCompleted(completed);
      Stream stream = request.getStream();
      MultipartWriter writer = new MultipartWriter(stream, this.getContentType().getBoundary(), request.getLogger());
      writer.setState(request.getState());
      writer.setData(request.getData());
      Iterator iterator = this.getParts().iterator();

      while(iterator.hasNext()) {
         ((HeaderValueCodec)iterator.next()).convertWithProgress(writer, false, false, info, handler);
      }

      writer.execute();
      stream.close();
   }

   /**
    * Its own known charset comes first; otherwise children are searched in order, recursing into
    * nested multiparts. A leaf child with no content type ends the search with null, even if later
    * children name a charset.
    */
   final Encodings findCharset() {
      ContentType contentType = this.getContentType();
      Encodings encoding = null;
      if (contentType != null) {
         Encodings[] found = new Encodings[]{encoding};
         boolean known = CodePageInfo.tryGetEncodingByName(contentType.getCharSet(), found);
         encoding = found[0];
         if (known) {
            return encoding;
         }
      }

      for (HeaderValueCodec part : this.getParts()) {
         MultipartPart multipart = TypeConverter.cast(part, MultipartPart.class);
         if (multipart != null) {
            encoding = multipart.findCharset();
            if (encoding != null) {
               return encoding;
            }

            continue;
         }

         ContentType partType = ((MimePart)part).getContentType();
         if (partType == null) {
            return null;
         }

         Encodings[] found = new Encodings[]{encoding};
         boolean known = CodePageInfo.tryGetEncodingByName(partType.getCharSet(), found);
         encoding = found[0];
         if (known) {
            return encoding;
         }
      }

      return null;
   }

   final MultipartPart copyMultipart() {
      // The no-arg constructor fills a boundary first; when the source has headers, the copy's
      // headers are replaced by a new collection holding all of them.
      MultipartPart copy = new MultipartPart();
      if (this.headers != null) {
         copy.headers = new HeaderCollection();
         copy.headers.add(this.headers);
      }

      Iterator iterator = this.getParts().iterator();

      while(iterator.hasNext()) {
         // Every child is cast to MimePart and copied with its own copy method.
         MimePart part = (MimePart)(HeaderValueCodec)iterator.next();
         copy.getParts().addItem(part.copy());
      }

      // The content is copied keeping its position.
      copy.content = StreamCopier.copyPreservingPosition(this.content);
      return copy;
   }

   /**
    * Creates a content type when there is none and fills an empty boundary from nextBoundary; an
    * existing boundary is kept, so take matters only when a pooled string would be drawn.
    */
   protected final void ensureBoundary(boolean take) {
      if (this.getContentType() == null) {
         this.setContentType(new ContentType());
      }

      if (StringHelper.isNullOrEmpty(this.getContentType().getBoundary())) {
         this.getContentType().setBoundary(nextBoundary(take));
      }

   }

   /**
    * Only kinds 0 to 4 are accepted; the boundary is ensured before the media type is set. Any
    * other value, such as -1, throws NotSupportedException naming the kind through the ContentKind
    * enumeration.
    */
   private void setContentKind(int kind, boolean take) {
      if (kind <= 4 && kind >= 0) {
         this.ensureBoundary(take);
         switch(kind) {
         case 0:
            this.getContentType().setMediaType(ByteStringHelper.decode(new byte[0]));
            break;
         case 1:
            this.getContentType().setMediaType(ByteStringHelper.decode(new byte[0]));
            break;
         case 2:
            this.getContentType().setMediaType(ByteStringHelper.decode(new byte[0]));
            break;
         case 3:
            this.getContentType().setMediaType(ByteStringHelper.decode(new byte[0]));
            break;
         case 4:
            this.getContentType().setMediaType(ByteStringHelper.decode(new byte[0]));
            break;
         default:
            this.getContentType().setMediaType(ByteStringHelper.decode(new byte[0]));
            break;
         }

      } else {
         throw new NotSupportedException(EnumExtensions.toString(ContentKind.class, kind));
      }
   }
}
