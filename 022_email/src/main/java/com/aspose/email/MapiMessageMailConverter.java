/*
 * Fills a MailMessage from a MapiMessage. Headers are copied first, then a multipart content type
 * is added if none was copied. Subject, message id and date follow, each only when present. Sender
 * and recipient addresses come last, unless the converter runs inline and the mail already has a
 * From address.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;

class MapiMessageMailConverter extends MailConverterBase {
  MapiMessageMailConverter() {
    super();
  }
  
  @Override
  MailConverterBase newConverter() {
    return new MapiMessageMailConverter();
  }
  
  @Override
  protected void copyMessageFields(MailMessage MailMessage, MapiMessage MapiMessage) {
    copyHeaders(MailMessage, MapiMessage);
    // A fresh boundary from MultipartEntity is wrapped between a decoded prefix and a closing
    // quote, so the message always ends up with a content type.
    if ((ContentType) MailMessage.getHeaders().getParsedValue(ByteStringDecoder.decode(new byte[] {})) == null) {
      MailMessage.getHeaders().setParsedValue(
          NameTable.nameAt(8), new ContentType(
              StringUtil.concat(new String[] {
                  ByteStringDecoder.decode(new byte[] {}), 
                  MultipartEntity.nextBoundary(true), 
                  "\""})));  
    }
    
    if (MapiMessage.getSubject() != null) {
      MailMessage.setSubject(MapiMessage.getSubject());
    }
    
    if (MapiMessage.getInternetMessageId() != null) {
      MailMessage.setMessageId(MapiMessage.getInternetMessageId());
    }
    
    DateTime Date = DateTime.MinValue.Clone();
    
    // The one-element array acts as an out parameter; its value is copied back into Date, which is
    // applied only when the property was found.
    DateTime[] __dref_Date = new DateTime[] {Date};
    boolean hasDate =  MapiMessage.tryGetPropertyDateTime(
       3735616L,  
        __dref_Date);
    __dref_Date[0].CloneTo(Date);
    
    if (hasDate)
      MailMessage.setDate2(Date.Clone());
    
    if ((!this.getInline()) || (MailMessage.getFrom() == null)) {
      copySenderAddresses(MailMessage, MapiMessage, this.resolveEncoding(MapiMessage), true);
      String __SmtpAddress = MapiMessage.tryGetPropertyString(4456478L);
      String __DisplayName = MapiMessage.tryGetPropertyString(7864350L);
      // When this SMTP property exists, To is replaced by exactly one address, and the display
      // name falls back to the SMTP address itself.
      if (__SmtpAddress != null) {
        MailMessage.getTo().clear();  
        if (__DisplayName == null)
          __DisplayName = __SmtpAddress;
        
        MailMessage.getTo().addMailAddress(MailAddress.createUnchecked(__DisplayName, __SmtpAddress, true));
      }
    }
  }
}
