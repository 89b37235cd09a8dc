package com.aspose.email;

import com.aspose.email.internal.common.CharsetUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;

class MessageBodyFixer {
  private static final String bodyFormat = StringDecoder.decode(new byte[] {});

  private static final String bodyMarker = StringDecoder.decode(new byte[] {});

  static void fixMessage(MailMessage message) {
    // Read-only messages are returned unchanged before any snippet is computed.
    if (TypeHelper.isOfType(message, ReadOnlyMailMessage.class))
      return; 
    // Each one-element array acts as an out parameter that extractHeaders fills.
    String[] tempSubject = new String[] { null };
    String[] tempHtml = new String[] { null };
    String[] tempRtf = new String[] { null };
    extractHeaders(message.getRawHeaders(), message.bodyText, tempSubject, tempHtml, tempRtf);
    String subject = tempSubject[0];
    String html = tempHtml[0];
    String rtf = tempRtf[0];
    // The subject snippet is appended only to a non-empty subject that does not already contain
    // it, so an empty subject stays empty and a repeated call adds nothing.
    if (subject != null && !StringHelper.contains(message.getSubject(), subject) && !StringHelper.isEmpty(message.getSubject()))
      message.setSubject(StringHelper.concat(new String[] { message.getSubject(), subject })); 
    if (html != null && message.isHtml && message.htmlBody != null && 
      !StringHelper.sameText(message.htmlBody, html)) {
      // The inserter is loaded with the current HTML body and a count of 1, and its encodeText
      // result with the snippet replaces the HTML body.
      HtmlSnippetInserter insp = new HtmlSnippetInserter();
      insp.setText(message.getHtmlBody());
      insp.setCount(1);
      message.setHtmlBody(insp.encodeText(html));
    } 
    if (rtf != null && message.bodyText != null && 
      StringHelper.indexOf(message.bodyText, bodyMarker, (short)5) == -1) {
      TextSnippetInserter insp = new TextSnippetInserter();
      insp.setText(message.bodyText);
      insp.setCount(1);
      message.setBody(insp.encodeText(rtf));
    } 
  }
  
  static void fixMapiItem(MapiMessageItemBase message) {
    String[] tempSubject = new String[] { null };
    String[] tempHtml = new String[] { null };
    String[] tempRtf = new String[] { null };
    extractHeaders(message.getState2(), message.getBodyText(), tempSubject, tempHtml, tempRtf);
    String subject = tempSubject[0];
    String html = tempHtml[0];
    String rtf = tempRtf[0];
    if (subject != null && message.getSubject() != null && !StringHelper.contains(message.getSubject(), subject) && !StringHelper.isEmpty(message.getSubject()))
      message.setSubject(StringHelper.concat(new String[] { message.getSubject(), subject })); 
    if (html != null)
      fixRtfBody(message, html); 
    if (rtf != null) {
      String body = message.getBody();
      // Both the null check and the marker search read getBody, and both must pass before the body
      // property is rewritten.
      if (body != null && 
        StringHelper.indexOf(message.getBody(), bodyMarker, (short)5) == -1)
        setHtmlProperty(message, rtf); 
    } 
  }
  
  /**
   * Writes the merged body as a raw property whose tag matches the encoding: a Unicode store gives
   * tag 268435487 with TextEncoding.unicode() bytes, while any other store gives 268435486 with
   * bytes in the item's code page.
   */
  private static void setHtmlProperty(MapiMessageItemBase message, String rtf) {
    TextSnippetInserter insp = new TextSnippetInserter();
    insp.setText(message.getBody());
    insp.setCount(1);
    String content = insp.encodeText(rtf);
    boolean unicode = message.isStoreUnicodeOk();
    byte[] data = unicode ? TextEncoding.unicode().encode(content) : EncodingHelper.encodingForCodePage(message.getCodePage()).encode(content);
    message.setProperty(new MapiProperty(268435486L + (unicode ? 1 : 0), data));
  }
  
  private static void fixRtfBody(MapiMessageItemBase message, String html) {
    // For body type 1, the snippet is merged into the HTML with pattern encoder 1, the result is
    // normalized and stored as RTF, and property 269680898 is then removed.
    if (message.getBodyType() == 1 && !StringHelper.sameText(message.getBodyHtml(), html)) {
      PatternEncoder enc = PatternEncoderFactory.create(1);
      enc.setText(message.getBodyHtml());
      enc.setCount(1);
      message.setBodyRtf(TextCodec.normalizeText(enc.encodeText(html)), false);
      message.removeProperty(269680898L);
    } else if (!StringHelper.sameText(message.getBodyHtml(), html)) {
      PatternEncoder enc = PatternEncoderFactory.create(2);
      enc.setText(message.getBodyRtf());
      enc.setCount(1);
      // Otherwise the HTML snippet is encoded with the item's current encoding and merged into the
      // existing RTF with pattern encoder 2.
      String content = TextCodec.encodeBase(html, message.getCurrentEncoding());
      // The RTF is replaced when it is empty or when it is not the same text as bodyMarker.
      if (StringHelper.isEmpty(message.getBodyRtf()) || 
        !StringHelper.sameText(message.getBodyRtf(), bodyMarker))
        message.setBodyRtf(enc.encodeText(content), false); 
    } 
  }
  
  /**
   * Resets all three outputs to null first, so any snippet that is not produced reads as null.
   * Extract result 1 builds the snippets from the decoded payload. Result 0 builds them from
   * ProtocolInfo defaults, but only when the license status is 0. Any other result leaves all
   * three null.
   */
  static void extractHeaders(Object state, String bodyText, String[] subject, String[] htmlBody, String[] rtfBody) {
    subject[0] = null;
    htmlBody[0] = null;
    rtfBody[0] = null;
    byte[][] payload = new byte[][] { null };
    // The state must be a SignedPayload, otherwise the cast throws ClassCastException.
    int check = SignedPayload.extractPayload((SignedPayload)state, payload);
    byte[] tempStr = payload[0];
    if (check == 1) {
      String value = StringHelper.normalizeValue(StringHelper.replace(ProtocolInfo.fromBytes(tempStr), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})));
      // A null normalized value becomes the empty string, so the format calls below always receive
      // a non-null argument.
      if (value == null)
        value = StringHelper.emptyString; 
      String tempStr2 = value;
      subject[0] = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { tempStr2 });
      htmlBody[0] = StringHelper.format(bodyFormat, new Object[] { tempStr2, StringHelper.emptyString });
      // The body snippet is produced only when there is body text and that text differs from the
      // extracted value.
      if (bodyText != null && !StringHelper.sameText(bodyText, tempStr2))
        rtfBody[0] = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { tempStr2, CharsetUtils.getDefaultCharset() }); 
    } else if (check == 0 && LicenseLoader.getLicenseStatus() == 0) {
      subject[0] = ProtocolInfo.getDefault();
      String t = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ProtocolInfo.getFirst(), ProtocolInfo.getSecond() });
      htmlBody[0] = StringHelper.format(bodyFormat, new Object[] { ProtocolInfo.getThird(), t });
      // As in the payload branch, the body snippet is built only when the body text differs from
      // the normalized default value.
      if (bodyText != null && !StringHelper.sameText(bodyText, StringHelper.normalizeValue(ProtocolInfo.getThird()))) {
        t = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ProtocolInfo.getFirst(), ProtocolInfo.getSecond() });
        rtfBody[0] = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { 
                StringHelper.normalizeValue(ProtocolInfo.getThird()), 
                CharsetUtils.getDefaultCharset(), t });
      } 
    } 
  }
}
