/*
 * Signs, verifies, unsigns and decrypts MIME messages by moving raw part bytes through scratch
 * MemoryStreams and SecureMimeCodec, then reparsing the output with MimeParser. Signing serializes
 * the whole message and wraps the codec output as the only attachment of a SignedMailMessage.
 * Verification reads only the top-level headers and branches on an index looked up from the
 * lowercased media type: one branch rewinds and reloads the full message, the other reads
 * boundary-delimited raw parts. removeSignature and decryptWith locate the first qualifying part,
 * pass its bytes through SecureMimeCodec and build a new message from the result. In every one of
 * these paths, headers copied from contentCache seed each new message.
 */
package com.aspose.email;

import com.aspose.email.internal.security.CertificateCredentials;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.cms.DetachedContent;
import com.aspose.email.internal.cms.SigningCredentials;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public class MailMessage extends CodecHolder
    implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage> {
  /**
   * Media types compared with the message-level media type in decryptWith; only the first two are
   * also accepted on individual body parts.
   */
  private static final String encryptedMediaType = StringDecoder.decode(new byte[] {});
  private static final String encryptedMediaTypeAlt = StringDecoder.decode(new byte[] {});
  private static final String encryptedHeaderMediaType = StringDecoder.decode(new byte[] {});
  private static final String signatureTypeParameter = StringDecoder.decode(new byte[] {});
  private static final String strippedHeaderName = StringDecoder.decode(new byte[] {});
  AlternateViewCollection alternateViews = new AlternateViewCollection();
  AttachmentCollection attachments = new AttachmentCollection();
  LinkedResourceCollection linkedResources = new LinkedResourceCollection();
  String bodyText;
  String htmlBody;
  EncodingProvider bodyEncoding;
  /**
   * Header source merged into each message built here, so results keep the original message's
   * headers.
   */
  HeaderAddressReader contentCache;
  int flags = 0;
  private AlternateView alternateView;
  Stream sourceStream;
  private MailAddress reversePath;

  /**
   * Copies the first body part whose media type matches either of two values into a buffer and
   * hands it to SecureMimeCodec.encodeWithSource with no detached content. It returns true when
   * that call returns normally; codec exceptions propagate, and verifySignatureStream turns
   * CryptographicException into false.
   */
  private boolean verifyEmbeddedSignature() {
    MemoryStream signedData = new MemoryStream();
    try {
      for (AttachmentBase attachment : getAllBodyParts()) {
        if (StringHelper.areEqual(
          attachment.getContentType().getMediaType(),
          StringDecoder.decode(new byte[] {}),
          (short) 5)
          || StringHelper.areEqual(
          attachment.getContentType().getMediaType(),
          StringDecoder.decode(new byte[] {}),
          (short) 5)) {
          attachment.writeContentTo(signedData);
          break;
        }
      }
      // No matching part and a matching part with zero bytes of content both give false.
      if (signedData.getLength() == 0) {
        return false;
      }
      SecureMimeCodec.encodeWithSource(signedData.toArray(), (DetachedContent) null);
      return true;
    } finally {
      if (signedData != null) {
        signedData.dispose();
      }
    }
  }

  /**
   * Leaves this message unchanged and returns a new SignedMailMessage built from the credentials
   * formed from the raw certificate data and password.
   */
  public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword) {
    return attachSignature2(new CertificateCredentials(certificateRawData, certificatePassword));
  }

  MailMessage attachSignature2(CertificateCredentials credentials) {
    return attachSignatureMime(new SigningCredentials(credentials));
  }

  MailMessage attachSignatureMime(SigningCredentials signer) {
    byte[] bytes = SecureMimeCodec.encodeWithCodec(toBytesWithParts(new Object[] { null }), signer, false);
    SignedMailMessage result = new SignedMailMessage();
    // Headers are merged before applySignatureHeaders runs, so the signature headers overwrite
    // copied values instead of being overwritten by them.
    result.mergeHeaders(contentCache);
    applySignatureHeaders(result, signatureTypeParameter);
    // A fresh collection ensures the result carries only the signed payload, not any attachments
    // merged with the headers.
    result.attachments = new AttachmentCollection();
    Attachment attachment =
      new Attachment(new MemoryStream(bytes), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    result.attachments.addItem(attachment);
    return result;
  }

  /**
   * Sets or adds two headers so each appears once, whether or not the message already had it: a
   * content type formatted around mimeType, and a disposition with a fixed file name. The header
   * named by strippedHeaderName is then removed.
   */
  private static void applySignatureHeaders(MailMessage message, String mimeType) {
    ContentType contentType =
      new ContentType(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { mimeType }));
    if (message.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
      message.getHeaders().setRawValue(StringDecoder.decode(new byte[] {}), contentType);
    } else {
      message.getHeaders().addRawValue(StringDecoder.decode(new byte[] {}), contentType);
    }
    ContentDisposition contentDisposition = new ContentDisposition(StringDecoder.decode(new byte[] {}));
    contentDisposition.setFileName(StringDecoder.decode(new byte[] {}));
    if (message.getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
      message.getHeaders()
        .setRawValue(StringDecoder.decode(new byte[] {}), contentDisposition);
    } else {
      message.getHeaders()
        .addRawValue(StringDecoder.decode(new byte[] {}), contentDisposition);
    }
    message.getHeaders().remove(strippedHeaderName);
  }

  public static boolean checkSignature(String fileName) {
    if (StringHelper.isNullOrEmpty(fileName)) {
      throw new ArgumentException(
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    }
    // Existence is checked before opening so a missing path gives FileNotFoundException rather
    // than an error from openRead.
    if (!FileOpener.exists(fileName)) {
      throw new FileNotFoundException(StringDecoder.decode(new byte[] {}), fileName);
    }
    FileStream stream = FileOpener.openRead(fileName);
    try {
      boolean result = verifySignatureStream(stream);
      // Usage is reported only after verification returns; if it throws, reporting is skipped but
      // the finally block still disposes the stream.
      Metered.reportStreamUsage(stream);
      return result;
    } finally {
      if (stream != null) {
        stream.dispose();
      }
    }
  }

  public static boolean checkSignature(InputStream stream) {
    // Unlike the file overload, this neither reports usage nor disposes the wrapped stream.
    return verifySignatureStream(Stream.fromJava(stream));
  }

  /**
   * Throws on a null stream or a missing or empty media type, throws NotSupportedException for an
   * unknown inner type, and returns false for any top-level media type whose lookup index is not
   * 6, 7 or 8.
   */
  static boolean verifySignatureStream(Stream stream) {
    if (stream == null) {
      throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
    }
    MimeParser parser = new MimeParser(stream);
    ContentType contentType =
      ResponseCodeFormatter.tryCast(parser.readHeaders().getFirstValue(HeaderNameTable.getName(8)), ContentType.class);
    if (contentType == null || StringHelper.isNullOrEmpty(contentType.getMediaType())) {
      throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
    }
    switch (mediaTypeIndex.lookup(StringHelper.toLowerInvariant(contentType.getMediaType()))) {
      case 6:
      case 7:
        {
          // The parser has already consumed the headers, so the stream is rewound to let
          // loadMessageUnmetered read the whole message; the stream must therefore support
          // seeking.
          stream.seek(0L, 0);
          MailMessage message = loadMessageUnmetered(stream);
          try {
            return message.verifyEmbeddedSignature();
          } catch (CryptographicException exception) {
            return false;
          }
        }
      case 8:
        {
          // Input that ends right after the headers has no parts to check, so it is rejected
          // instead of returning false.
          if (parser.getReader().isAtEnd()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
          }
          // A parameter of the outer content type selects the inner handling; its lookup index
          // must be 9 or 10.
          String contentTypes = contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
          if (StringHelper.isNullOrEmpty(contentTypes)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
          }
          switch (mediaTypeIndex.lookup(StringHelper.toLowerInvariant(contentTypes))) {
            case 9:
            case 10:
              {
                // The boundary is encoded with the default encoding so it can be matched against
                // raw bytes.
                byte[] boundary =
                  com.aspose.email.internal.text.EncodingProvider.getDefault().getBytes(contentType.getBoundary());
                // Skip the preamble, then read the raw first body part up to the next boundary.
                parser.getReader().readToBoundary(boundary);
                byte[] signature =
                  ((MemoryStream) parser.getReader().readToBoundary(boundary)).toArray();
                // The raw bytes of the first part go to the codec as detached content, and the
                // decoded content of the next parsed entity as the main input. Both casts require
                // the reader and parser to return MemoryStream instances.
                byte[] plaintext =
                  ((MemoryStream) ((MimePart) parser.parseEntity(boundary)).getContentStream()).toArray();
                try {
                  SecureMimeCodec.encodeWithSource(plaintext, new DetachedContent(signature));
                  return true;
                } catch (CryptographicException exception) {
                  return false;
                }
              }
            default:
              throw new NotSupportedException(
                StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { contentTypes }));
          }
        }
      default:
        return false;
    }
  }

  /**
   * Saves this message into memory with default EML options, preserving signed content unless the
   * original was TNEF, and verifies that copy. Failure is reported only by
   * InvalidOperationException, since this overload returns nothing.
   */
  public void checkSignature() {
    MemoryStream memoryStream = new MemoryStream();
    try {
      EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();
      if (!getOriginalIsTnef()) {
        saveOptions.setPreserveSignedContent(true);
      }
      saveToStream(memoryStream, saveOptions);
      if (!verifySignatureStream(memoryStream)) {
        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
      }
    } finally {
      if (memoryStream != null) {
        memoryStream.dispose();
      }
    }
  }

  public MailMessage removeSignature() {
    MemoryStream signedData = new MemoryStream();
    try {
      boolean decrypted = false;
      ContentType contentType =
        getHeaders().get_Item(StringDecoder.decode(new byte[] {})) != null ? new ContentType(getHeaders()
          .get_Item(StringDecoder.decode(new byte[] {}))) : new ContentType();
      // Signature removal first tries a direct path: when the message media type matches, an
      // attachment matching on both media type and name is dropped from a reloaded copy without
      // calling SecureMimeCodec.
      if (StringHelper.areEqual(contentType.getMediaType(),
        StringDecoder.decode(new byte[] {}),
        (short) 5)) {
        for (int i = 0; i < getAttachments().size(); i++) {
          Attachment att = getAttachments().get_Item(i);
          if ((StringHelper.areEqual(att.getContentType().getMediaType(),
            StringDecoder.decode(new byte[] {}),
            (short) 5)
              || StringHelper.areEqual(att.getContentType().getMediaType(),
            StringDecoder.decode(new byte[] {}),
            (short) 5))
            && StringHelper.areEqual(att.getName(),
            StringDecoder.decode(new byte[] {}),
            (short) 5)) {
            // Serializing and reloading gives an independent copy, so this message's attachment
            // list is left untouched.
            saveAsEml(signedData);
            MailMessage message = loadMessageUnmetered(signedData);
            message.getHeaders()
              .setRawValue(
                StringDecoder.decode(new byte[] {}),
                new ContentType());
            // Index i comes from this message's collection, so the reloaded copy must keep
            // attachments in the same order.
            message.getAttachments().removeAt(i);
            return message;
          }
        }
      }
      // Alternate views are searched before attachments; each loop stops at its first match, and
      // both loops write into the same signedData buffer.
      for (AlternateView alternateView : getAlternateViews()) {
        if ((StringDecoder.decode(new byte[] {}).equals(
          alternateView.getContentType().getMediaType())
            || StringDecoder.decode(new byte[] {}).equals(
            alternateView.getContentType().getMediaType()))
            && (StringDecoder.decode(new byte[] {}).equals(
            alternateView
              .getContentType()
              .getParameters()
              .get_Item(StringDecoder.decode(new byte[] {})))
            || StringDecoder.decode(new byte[] {}).equals(
            alternateView.getContentType().getName()))) {
          alternateView.writeContentTo(signedData);
          decrypted = true;
          break;
        }
      }
      for (Attachment att : getAttachments()) {
        if ((StringDecoder.decode(new byte[] {}).equals(
          att.getContentType().getMediaType())
            || StringDecoder.decode(new byte[] {}).equals(
            att.getContentType().getMediaType()))
            && (StringDecoder.decode(new byte[] {}).equals(
            att.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})))
            || StringDecoder.decode(new byte[] {}).equals(att.getContentType().getName()))) {
          att.writeContentTo(signedData);
          decrypted = true;
          break;
        }
      }
      if (!decrypted) {
        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
      }
      byte[] content = SecureMimeCodec.encodeWithSource(signedData.toArray(), (DetachedContent) null);
      // Headers are copied, then the content type is reset to a default ContentType because the
      // parsed entity supplies the body structure.
      MailMessage result = new MailMessage(false);
      result.mergeHeaders(contentCache);
      result.getHeaders().setRawValue(StringDecoder.decode(new byte[] {}), new ContentType());
      MimeParser parser = new MimeParser(new MemoryStream(content));
      try {
        // parseMessage must yield a MultipartContainer; the parser is disposed even if the cast or
        // dispatch fails.
        result.dispatchEntity((MultipartContainer) parser.parseMessage());
      } finally {
        if (parser != null) {
          parser.dispose();
        }
      }
      return result;
    } finally {
      if (signedData != null) {
        signedData.dispose();
      }
    }
  }

  public MailMessage decrypt() {
    // Null credentials reach encodeWithHandler only when the lookup gives index 12.
    return decryptWith((CertificateCredentials) null);
  }

  public MailMessage decrypt(byte[] certificateRawData, String certificatePassword) {
    return decryptWith(new CertificateCredentials(certificateRawData, certificatePassword));
  }

  /**
   * Searches in two phases: attachments with a fixed name when the message media type matches any
   * of the three constants, then body parts by media type. A parameter lookup picks the codec
   * call: index 11 uses encodeWithSource, 12 uses encodeWithHandler with the credentials, and any
   * other index leaves content null.
   */
  MailMessage decryptWith(CertificateCredentials credentials) {
    byte[] content = null;
    MemoryStream signedData = new MemoryStream();
    try {
      ContentType contentType =
        getHeaders().get_Item(StringDecoder.decode(new byte[] {})) != null ? new ContentType(getHeaders()
          .get_Item(StringDecoder.decode(new byte[] {}))) : new ContentType();
      if (encryptedMediaType.equals(contentType.getMediaType())
        || encryptedMediaTypeAlt.equals(contentType.getMediaType())
        || encryptedHeaderMediaType.equals(contentType.getMediaType())) {
        for (Attachment att : getAttachments()) {
          // Only the first attachment with this name is examined; the loop stops there even if no
          // content was produced.
          if (StringDecoder.decode(new byte[] {}).equals(att.getName())) {
            att.writeContentTo(signedData);
            switch (mediaTypeIndex.lookup(
              contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})))) {
              case 11:
                content = SecureMimeCodec.encodeWithSource(signedData.toArray(), (DetachedContent) null);
                break;
              case 12:
                content = SecureMimeCodec.encodeWithHandler(signedData.toArray(), credentials);
                break;
              default:
                break;
            }
            break;
          }
        }
      }
      // Fall back to the body parts when the message headers did not lead to the encrypted content.
      if (content == null) {
        for (AttachmentBase attachmentBase : getAllBodyParts()) {
          if (encryptedMediaType.equals(attachmentBase.getContentType().getMediaType())
            || encryptedMediaTypeAlt.equals(attachmentBase.getContentType().getMediaType())) {
            attachmentBase.writeContentTo(signedData);
            switch (mediaTypeIndex.lookup(
              attachmentBase.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})))) {
              case 11:
                content = SecureMimeCodec.encodeWithSource(signedData.toArray(), (DetachedContent) null);
                break;
              case 12:
                content = SecureMimeCodec.encodeWithHandler(signedData.toArray(), credentials);
                break;
              default:
                break;
            }
            break;
          }
        }
      }
      if (content == null) {
        throw new InvalidOperationException(
          StringDecoder.decode(new byte[] {}));
      }
      MailMessage message = new MailMessage(false);
      message.mergeHeaders(contentCache);
      // One header inherited from the original is removed before the decrypted entity is parsed
      // into the message.
      message.getHeaders().remove(StringDecoder.decode(new byte[] {}));
      MimeParser parser = new MimeParser(new MemoryStream(content));
      try {
        message.dispatchEntity((MultipartContainer) parser.parseMessage());
      } finally {
        if (parser != null) {
          parser.dispose();
        }
      }
      // A decrypted result that is itself signed gets the same signature headers that
      // attachSignatureMime sets.
      if (message.isSigned()) {
        applySignatureHeaders(message, signatureTypeParameter);
      }
      return message;
    } finally {
      if (signedData != null) {
        signedData.dispose();
      }
    }
  }
}
