/*
 * Sends a contact to the Gmail client as an XML payload and turns the reply back into a Contact.
 * The constructor builds the request URL from the contact's Google id. buildPayload serializes the
 * source contact, and readResponse parses the returned entry into the contact that
 * getCreatedContact returns. That contact stays null until a response has been read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.ResponseData;
import com.aspose.email.internal.xml.ContactItemSource;
import com.aspose.email.internal.xml.ResponseReader;

class ContactRequest extends GmailCommand {

  private ContactIdentifier contactKey;

  protected Contact sourceContact;

  private Contact createdContact;

  ContactRequest(IBaseGmailClient client, Contact contact) {
    super(client);
    // The contact must already carry an id, since its Google id is read here for both the key and
    // the URL.
    this.contactKey = ContactIdentifier.fromGoogleId(contact.getId().getGoogleId());
    // The URL is the Google id with two string substitutions applied in turn.
    this.baseUrl = StringHelper.replace(StringHelper.replace(contactKey.getGoogleId(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    this.command = StringDecoder.decode(new byte[]{});
    this.sourceContact = contact;
  }

  @Override
  public String getMediaType() {
    return StringDecoder.decode(new byte[]{});
  }

  @Override
  protected byte[] buildPayload() {
    // The payload always comes from the contact passed to the constructor, not from any response.
    GoogleContactXmlWriter cw = new GoogleContactXmlWriter(this.sourceContact);
    return cw.serialize();
  }

  @Override
  protected void readResponse(ResponseReader reader, ResponseData data) {
    // Positions the reader on the root element so readOuterXml captures the whole returned entry.
    reader.readToElement(XmlNames.ROOT_ELEMENT);

    ContactItemSource cis = new ContactItemSource();
    //remove the formatted prefix text from the returned markup before loading it
    String xml = StringHelper.replace(reader.readOuterXml(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{GoogleNamespaces.PREFIX}), "");
    cis.loadXml(xml);

    // Builds the resulting contact from the loaded XML source.
    ContactConverter cc = new ContactConverter(cis, true);
    this.createdContact = cc.toContact();
  }

  @Override
  protected void addRequestHeaders(com.aspose.email.internal.http.HeaderCollection headers) {
    // Base headers are added first, then one more header is set with an empty value.
    super.addRequestHeaders(headers);
    headers.set(StringDecoder.decode(new byte[]{}), "");
  }

  /**
   * Gets the contact read from the response.
   *
   * @return Contact object
   */
  public final Contact getCreatedContact() {
    return createdContact;
  }
}
