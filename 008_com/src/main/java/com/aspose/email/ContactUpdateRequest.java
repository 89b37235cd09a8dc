/*
 * Sends a contact, serialized by GoogleContactWriter, to a path formatted from the URL-encoded
 * etag, then parses the XML reply back into a contact. readResponse moves the reader to the root
 * element, removes a formatted fragment from its XML, loads the rest into an XmlDocument and
 * converts it with GoogleContactReader. getParsedContact stays null until readResponse has run.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlStreamReader;

class ContactUpdateRequest extends ApiResponseHandler {
   private Contact parsedContact;
   protected Contact contact;

   ContactUpdateRequest(IBaseGmailClient client,  Contact con, String etag) {
      super(client);
      path = StringHelper.format(StringDecoder.decode(
            new byte[]{}), new Object[]{WebEncoding.urlEncode(etag)});
      
      accountName = StringDecoder.decode(
            new byte[]{});
      
      this.contact = con;
   }

   /**
    * No headers or settings are added to the HTTP request.
    */
   @Override
   protected void prepareRequest(HttpRequest http) {
   }

   @Override
   public String getContentType() {
      return StringDecoder.decode(
            new byte[]{});
   }

   @Override
   protected byte[] getBody() {
      return (new GoogleContactWriter(contact)).toBytes();
   }

   @Override
   protected void readResponse(XmlStreamReader msg, TextBuilder builder) {
      msg.moveTo(VCardProperties.ROOT_ELEMENT);
      XmlDocument doc1 = new XmlDocument();
      // The fragment is removed from the raw XML text before it is loaded, so the document parses
      // without it.
      String str = StringHelper.replace(msg.readXml(), StringHelper.format(StringDecoder.decode(
            new byte[]{}), new Object[]{NameConstants.KEY_3}), "");
      doc1.loadXml(str);
      GoogleContactReader p = new GoogleContactReader(doc1, true);
      parsedContact = p.toContact();      
   }

   public final Contact getParsedContact() {
      return parsedContact;
   }
}
