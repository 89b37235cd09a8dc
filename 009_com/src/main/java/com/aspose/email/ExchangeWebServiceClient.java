package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.F;
import com.belvovio.parser.internal.conversion.H;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.v;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.M;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.N;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aA;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aB;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aF;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aH;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aL;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aM;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aa;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ab;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ae;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.af;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aj;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.am;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.an;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aq;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ar;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.as;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.at;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.au;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aw;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ax;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.az;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bB;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bC;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bL;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bM;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bX;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bY;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bZ;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bv;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bw;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bz;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cI;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cJ;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cV;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cW;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cv;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cw;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cx;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.dA;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.dp;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.dq;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.eh;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ei;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.em;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.en;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.eo;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.eq;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.er;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.es;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.et;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.m;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.n;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.G;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.V;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Y;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aI;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aJ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aN;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aO;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aP;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aV;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ay;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bA;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bD;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bE;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bF;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bI;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bU;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bV;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bW;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ba;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bb;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bd;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.be;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bf;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bg;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bj;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bp;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.by;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cA;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cB;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cK;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cM;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cP;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cQ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cX;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cY;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cZ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ch;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ci;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cj;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ck;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cn;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cy;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cz;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dD;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dF;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dU;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.df;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dg;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dh;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.do_;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dr;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.du;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dv;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eA;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eB;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eC;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eE;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eJ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eM;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eQ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eb;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.el;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ep;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ev;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ex;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ey;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ez;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fd;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fr;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fs;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ft;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fu;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fv;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fw;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fx;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fy;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fz;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.x;
import com.belvovio.parser.internal.collections.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.c.a.e.system.j;
import com.belvovio.parser.internal.c.a.e.system.p;
import com.belvovio.parser.internal.c.a.e.system.z;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Exchange Web Services client: inbox rules, mail tips, user configurations, message tracking,
 * conversations, streamed items, unified messaging, time zones and distribution lists.
 */
class ExchangeWebServiceClient extends EWSClientImpl implements IEWSClient {
    /**
     * Initializes a new instance of the ExchangeWebServiceClient class
     */
    public ExchangeWebServiceClient(String uri, p connectSettings, z credentials,
                                    boolean usePublicFolder, String sslCertPolicy, eM serverVersion,
                                    ClientConfiguration config) {
        // Hands every setting to EWSClientImpl unchanged. No field is declared in this class, so
        // the connection settings, credentials, version information and time zone state used below
        // all live in the superclass.
        super(uri, connectSettings, credentials, usePublicFolder, sslCertPolicy, serverVersion, config);
    }

    /**
     * Delete items from store
     *
     * @param toDel Items to delete.
     */
    @Override
    protected void deleteItems2(Iterable<el> toDel) {
        // Builds one delete request for every id in toDel. The df container is attached before the
        // loop because the loop reaches the id list through bpJ().bwc().
        af request = new af();
        request.a(new df());

        for (el attachmentId : toDel) {
            request.bpJ().bwc().add(attachmentId);
        }

        // When toDel yields no ids, the method returns before contacting the server, so an empty
        // input costs no round trip and raises no error.
        if (request.bpJ() == null || request.bpJ().bwc().size() == 0) {
            return;
        }

        // All ids go out in a single request rather than one request per item.
        ae response = createServiceBinding().send(request);

        // Only the response message at index 0 is examined. When several ids are deleted and a
        // later one fails, no exception is raised here.
        if (EwsHelper.getResponseMessage(response, 0).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(EwsHelper.getResponseMessage(response, 0).bqG()),
                            EwsHelper.getResponseMessage(response, 0).en()}));
        }
    }

    /**
     * Uploads the contact photo and the contact attachments to the item with the given id.
     *
     * @param itemId  Item ID.
     * @param contact Contact instance
     */
    @Override
    protected void onItemIdAssigned(ci itemId, Contact contact) {
        // Work starts only if the contact has a photo with at least one byte of data, or at least
        // one attachment. A contact whose photo array is empty and whose attachment list is empty
        // leaves the server item untouched and sends no request.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0
                || contact.getAttachments() != null && contact.getAttachments().size() > 0) {
            // toUpload gathers the photo first and the ordinary attachments after it. When a photo
            // exists, it is therefore element 0 of the array sent to the server.
            i toUpload = new i<>();

            if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
                // the photo file name depends on the photo image format
                String photoFileName = zbno.a(new byte[]{});
                // The photo file name is the base name joined with a suffix chosen by the image
                // format value 0 to 4. Any other format value falls to default and keeps the base
                // name as it is.
                switch (contact.getPhoto().getPhotoImageFormat()) {
                    case 0:
                        photoFileName = r.a(photoFileName, zbno.a(new byte[]{}));
                        break;
                    case 1:
                        photoFileName = r.a(photoFileName, zbno.a(new byte[]{}));
                        break;
                    case 2:
                        photoFileName = r.a(photoFileName, zbno.a(new byte[]{}));
                        break;
                    case 3:
                        photoFileName = r.a(photoFileName, zbno.a(new byte[]{}));
                        break;
                    case 4:
                        photoFileName = r.a(photoFileName, zbno.a(new byte[]{}));
                        break;
                    default:
                        break;
                }

                bA attachment = new bA();

                // Z(true) is set only on the photo attachment. The file attachments built in the
                // loop below never receive it, which is what distinguishes the photo entry in the
                // uploaded list.
                attachment.Z(true);
                attachment.bx(contact.getPhoto().getData());
                // The content type comes from the same format value that chose the file name
                // suffix, so name and content type are derived from one input and stay consistent.
                attachment.setContentType(MapiContactPhoto.getContentTypeOf(contact.getPhoto().getPhotoImageFormat()));
                attachment.setName(photoFileName);

                toUpload.addItem(attachment);
            }

            if (contact.getAttachments() != null && contact.getAttachments().size() > 0) {
                for (Attachment attachment : contact.getAttachments()) {
                    bA fileAttachment = new bA();

                    // Each attachment's bytes are taken from its content stream as one array. The
                    // whole attachment is therefore held in memory before the upload request is
                    // built.
                    fileAttachment.bx(((d) attachment.getContentStream()).toArray());
                    fileAttachment.setName(attachment.getName());
                    fileAttachment.setContentType(attachment.getContentType().getMediaType());

                    toUpload.addItem(fileAttachment);
                }
            }

            // The request takes an array, so the gathered list is copied into one of exactly
            // toUpload.size() elements. That is one element for the photo, if any, plus one per
            // attachment.
            V[] attachments = new V[toUpload.size()];
            toUpload.copyTo(attachments);

            N request = new N();
            request.a(attachments);
            // itemId names the already created item. The upload is possible only after the server
            // has assigned that id, which is why this runs from onItemIdAssigned.
            request.b(itemId);

            M response = createServiceBinding().send(request);

            // Success is decided by the first response message alone. A failure on any later
            // attachment does not surface as an exception.
            if (((dq) response.bpA().getItems().get(0)).bqI() != ep.SUCCESS) {
                throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                        new Object[]{b.a(((dq) response.bpA().getItems().get(0)).bqG()),
                                ((dq) response.bpA().getItems().get(0)).en()}));
            }
        }
    }

    /**
     * Empties any folder on the Exchange server
     *
     * @param folderUri Folder URI to empty
     * @param options   Empty Folder Options such as remove sub folers
     */
    @Override
    public void emptyFolder(String folderUri, int options) {
        // folderUri must pass the r.a guard before the version check or any request is made. The
        // exception names the missing parameter.
        if (r.a(folderUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", zbno.a(new byte[]{}));

        // Refuses servers older than build 14.1 with the message shown. byX() 14 with byY() 0
        // throws, while 14.1 or 15.0 pass. The bzb() and bzc() calls must hold before the two
        // numbers are compared.
        if ((this.getServerVersionInfo().bzb()) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().bzc()) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        at request = new at();

        // A one-element folder id array is created and its only slot is filled with the resolved
        // folder, so each call empties exactly one folder.
        request.a(new Y[1]);
        request.bpK().b(this.resolveFolder2(folderUri));
        // options is a bit mask. Value 1 sets hf(true) on the request, and value 2 selects the
        // delete mode below, so options 3 does both. Options 0 neither sets hf nor hard-deletes,
        // and items are moved to Deleted Items.
        if ((options & 1) > 0) {
            request.hf(true);
        }

        // option bit 2 requests a hard delete
        if ((options & 2) > 0) {
            request.a(be.HARD_DELETE);
        } else {
            request.a(be.MOVE_TO_DELETED_ITEMS);
        }

        as response = createServiceBinding().send(request);

        // A missing or empty list of response messages is treated as success, and the method
        // returns without checking any status.
        if (response.bpA() == null || response.bpA().getItems() == null ||
                response.bpA().getItems().size() <= 0)
            return;

        // With a non-empty list, only the message at index 0 decides whether ExchangeException is
        // thrown.
        if (((dq) response.bpA().getItems().get(0)).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(((dq) response.bpA().getItems().get(0)).bqG()),
                            ((dq) response.bpA().getItems().get(0)).en()}));
        }

    }

    // Inbox Rules
    @Override
    public void deleteInboxRule(String ruleId, String mailbox) {
        // ruleId must pass the r.a guard before any version check or request, and a null-argument
        // exception is raised otherwise.
        if (r.a(ruleId))
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        // The check runs only when getServerVersionInfo() is not null. Without version information
        // the request is sent regardless, while a known server at 14.0 is refused.
        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().bzb()) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().bzc()) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        eh request = new eh();

        // Every inbox rule update request built in this class sets G(true): this delete, the
        // create builder and the update builder.
        request.G(true);

        // mailbox is optional. When r.a(mailbox) holds, mu(...) is never called and the request
        // carries no mailbox value.
        if (!r.a(mailbox))
            request.mu(mailbox);

        // The operations array has a single slot. A bb entry carrying ruleId becomes operation 0,
        // so one call removes one rule.
        request.a(new ey[1]);
        request.bqR().a(new bb());
        ((bb) request.bqR().sG(0)).setRuleId(ruleId);
        // The response status is not compared here. Failure is detected only through the text that
        // buildErrorMessage assembles from the rule operation errors in the response.
        String errorMessage = buildErrorMessage(this.createServiceBinding().send(request));

        // A null result from buildErrorMessage means the response listed no rule operation errors.
        if (!r.a(errorMessage)) {
            throw new ExchangeException(errorMessage);
        }
    }

    @Override
    public InboxRule[] getInboxRules(String mailbox) {
        // Same 14.1 version gate as deleteInboxRule, including the skip when no version
        // information is available.
        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().bzb()) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().bzc()) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        bv request = new bv();

        // Without a mailbox value the request is sent with mu(...) never called.
        if (!r.a(mailbox))
            request.mu(mailbox);

        bw response = this.createServiceBinding().send(request);

        // This response carries its status directly rather than in a list of response messages, so
        // a single comparison decides failure.
        if (response.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(response.bqG()), response.en()}));
        }

        // A response without a rule list yields an empty array, so callers never receive null from
        // this method.
        if (response.bqi() == null)
            return new InboxRule[0];

        // The result holds one InboxRule per server rule, in the order returned, and each is
        // converted by toInboxRule.
        InboxRule[] inboxRules = new InboxRule[response.bqi().size()];

        for (int i = 0; i < inboxRules.length; i++) {
            inboxRules[i] = toInboxRule(response.bqi().sH(i));
        }

        return inboxRules;
    }

    /**
     * Converts one server rule into an InboxRule. Actions, conditions and exceptions are converted
     * only when present, so missing parts keep InboxRule's defaults instead of becoming empty
     * objects.
     */
    InboxRule toInboxRule(eC source) {
        if (source == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        InboxRule inboxRule = new InboxRule();

        if (source.byJ() != null) {
            inboxRule.setActions(toRuleActions(source.byJ()));
        }

        if (source.byH() != null) {
            inboxRule.setConditions(toRulePredicates(source.byH()));
        }

        // Display name, enabled state, priority and rule id are copied unconditionally, including
        // null values.
        inboxRule.setDisplayName(source.getDisplayName());

        if (source.byI() != null) {
            inboxRule.setExceptions(toRulePredicates(source.byI()));
        }

        inboxRule.setEnabled(source.byE());
        // InError holds only when both byK() and byG() hold, and NotSupported only when both byL()
        // and byF() hold. If either half is false, the property is false.
        inboxRule.setInError(source.byK() && source.byG());
        inboxRule.setNotSupported(source.byL() && source.byF());
        inboxRule.setPriority(source.getPriority());
        inboxRule.setRuleId(source.getRuleId());

        return inboxRule;
    }

    /**
     * Converts a server predicate set into RulePredicates. Every string list that is present is
     * added to the matching collection, and absent lists leave their collection empty.
     */
    RulePredicates toRulePredicates(eB source) {
        if (source == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        RulePredicates predicates = new RulePredicates();

        if (source.btf() != null) {
            predicates.getCategories().addRange(source.bye());
        }

        if (source.bxA() != null) {
            predicates.containsBodyStrings().addRange(source.byf());
        }

        if (source.bxB() != null) {
            predicates.containsHeaderStrings().addRange(source.byg());
        }

        if (source.bxC() != null) {
            predicates.containsRecipientStrings().addRange(source.byh());
        }

        if (source.bxD() != null) {
            predicates.containsSenderStrings().addRange(source.byi());
        }

        if (source.bxE() != null) {
            predicates.containsSubjectOrBodyStrings().addRange(source.byj());
        }

        if (source.bxF() != null) {
            predicates.containsSubjectStrings().addRange(source.byk());
        }

        if (source.bxI() != null) {
            predicates.getFromConnectedAccounts().addRange(source.byl());
        }

        if (source.bxU() != null) {
            predicates.getItemClasses().addRange(source.bym());
        }

        if (source.bxV() != null) {
            predicates.getMessageClassifications().addRange(source.byn());
        }

        // A missing flagged action becomes -1. toEwsPredicates tests for this value before writing
        // anything back, so -1 round-trips as "not set". A present value goes through
        // flaggedActionToInt, which throws on constants it does not list.
        predicates.setFlaggedForAction(source.bxG() != null ? flaggedActionToInt(
        source.bxG()) : -1);

        if (source.bxH() != null) {
            // Every sender address is rebuilt as a MailAddress from its email address and display
            // name, with the third constructor argument true. The same form is used for sent-to
            // and action recipients.
            for (bp emailAddress : source.bxH().brf()) {
                predicates.getFromAddresses().addMailAddress(
                        new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
            }
        }

        if (source.bxZ() != null) {
            for (bp emailAddress : source.bxZ().brf()) {
                predicates.getSentToAddresses().addMailAddress(
                        new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
            }
        }

        // Importance and sensitivity use the same -1 convention when absent. Present values are
        // numbered by importanceToInt and sensitivityToInt.
        predicates.setImportance(source.bts() != null ? importanceToInt(source.bts()) : -1);
        predicates.setSensitivity(source.buD() != null ? sensitivityToInt(source.buD()) : -1);

        // The date and size ranges are converted only when present, so an absent range leaves the
        // predicate's range unset.
        if (source.byc() != null) {
            predicates.setWithinDateRange(toDateRange(source.byc()));
        }

        if (source.byd() != null) {
            predicates.setWithinSizeRange(toSizeRange(source.byd()));
        }

        // each boolean predicate that is set maps to one of a pair of true/false flag bits
        if (source.byo()) {
            // Example: byo() holds and bxJ() is false, so 2 is ORed in. toEwsPredicates later sees
            // 2 & 3 > 0 and calls aj(2 & 1 > 0), which is aj(false). The pairs are 1/2, 4/8,
            // 16/32, 64/128, 256/512, 1024/2048, 4096/8192, 16384/32768, 65536/131072,
            // 262144/524288, 1048576/2097152, 4194304/8388608, 67108864/134217728 and
            // 268435456/536870912.
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxJ().booleanValue() ? 1 : 2));
        }

        if (source.byp()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxK().booleanValue() ? 4 : 8));
        }

        if (source.byq()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxL().booleanValue() ? 16 : 32));
        }

        if (source.byr()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxM().booleanValue() ? 64 : 128));
        }

        // The buT()/btj() pair uses 65536/131072, between the 64/128 and 256/512 pairs in numeric
        // order. toEwsPredicates reads it first and maps it to ai().
        if (source.buT()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.btj().booleanValue() ? 65536 : 131072));
        }

        if (source.bys()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxN().booleanValue() ? 256 : 512));
        }

        if (source.byt()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxO().booleanValue() ? 1024 : 2048));
        }

        if (source.byu()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxP().booleanValue() ? 4096 : 8192));
        }

        // Three predicates take a single bit set only when both conditions hold, so a false value
        // is never recorded: 0x2000000 here, and 0x1000000 and 0x40000000 below. On the way back,
        // 0x1000000 gives ax(true), 0x2000000 gives au(true) and 0x40000000 gives ay(true).
        if (source.byv() && source.bxW()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x2000000);
        }

        if (source.byw()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxQ().booleanValue() ? 16384 : 32768));
        }

        if (source.byx()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxR().booleanValue() ? 262144 : 524288));
        }

        if (source.byy()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxX().booleanValue() ? 67108864 : 134217728));
        }

        if (source.byz()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxY().booleanValue() ? 268435456 : 536870912));
        }

        if (source.byA() && source.bya()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x1000000);
        }

        if (source.byB() && source.byb()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x40000000);
        }

        if (source.byC()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxS().booleanValue() ? 1048576 : 2097152));
        }

        if (source.byD()) {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() |
                    (source.bxT().booleanValue() ? 4194304 : 8388608));
        }

        return predicates;
    }

    /**
     * Numbers follow the same table that intToFlaggedAction reads, with FYI 4 and FORWARD 5 even
     * though the cases are listed the other way round. Each constant therefore round-trips, and
     * any unlisted constant throws IllegalArgumentException.
     */
    int flaggedActionToInt(bF flaggedAction) {
        switch (flaggedAction) {
            case ANY:
                return 0;
            case CALL:
                return 1;
            case DO_NOT_FORWARD:
                return 2;
            case FOLLOW_UP:
                return 3;
            case FORWARD:
                return 5;
            case FYI:
                return 4;
            case NO_RESPONSE_NECESSARY:
                return 6;
            case READ:
                return 7;
            case REPLY:
                return 8;
            case REPLY_TO_ALL:
                return 9;
            case REVIEW:
                return 10;
            default:
                throw new IllegalArgumentException(zbno.a(new byte[]{}));
        }
    }

    /**
     * LOW 0, NORMAL 1, HIGH 2, the numbering intToImportance expects on the way back. It is used
     * for rule predicates, the mark-importance action and conversation importance.
     */
    int importanceToInt(bU importance) {
        switch (importance) {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
            default:
                throw new IllegalArgumentException(zbno.a(new byte[]{}));
        }
    }

    /**
     * NORMAL 0, PERSONAL 1, PRIVATE 2, CONFIDENTIAL 3, matching intToSensitivity so a value
     * written by toRulePredicates is sent back unchanged.
     */
    int sensitivityToInt(eJ sensitivity) {
        switch (sensitivity) {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
            default:
                throw new IllegalArgumentException(zbno.a(new byte[]{}));
        }
    }

    /**
     * Each bound is copied only when its presence flag holds: bxy() guards the maximum and bxz()
     * guards the minimum. An absent bound keeps SizeRange's default instead of becoming zero from
     * the server.
     */
    SizeRange toSizeRange(eA source) {
        if (source == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        SizeRange sizeRange = new SizeRange();

        if (source.bxy()) {
            sizeRange.setMaximumSize(source.bxx());
        }

        if (source.bxz()) {
            sizeRange.setMinimumSize(source.bxw());
        }

        return sizeRange;
    }

    /**
     * Start and end dates are converted through EwsHelper.fromXmlCalendar only when bxu() or bxv()
     * holds. A range with only a start keeps the end date at its default.
     */
    DateRange toDateRange(ez source) {
        if (source == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        DateRange dateRange = new DateRange();
        if (source.bxu()) {
            dateRange.setStartDate(EwsHelper.fromXmlCalendar(source.bxs()));
        }

        if (source.bxv()) {
            dateRange.setEndDate(EwsHelper.fromXmlCalendar(source.bxt()));
        }

        return dateRange;
    }

    /**
     * Converts server rule actions into RuleActions. Collections are filled only from lists that
     * are present, and boolean actions combine two source flags.
     */
    RuleActions toRuleActions(ev source) {
        if (source == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        RuleActions ruleActions = new RuleActions();

        if (source.bwY() != null) {
            ruleActions.getAssignCategories().addRange(source.bxm());
        }

        // When both brH() and bzu() are present, the bzu() value wins because it is written
        // second. brH() goes through toItemReference, while bzu() yields btS().value() directly.
        // The move target below follows the same order.
        if (source.bwZ() != null) {
            if (source.bwZ().brH() != null) {
                ruleActions.setCopyToFolder(toItemReference(source.bwZ().brH()));
            }

            if (source.bwZ().bzu() != null) {
                ruleActions.setCopyToFolder(source.bwZ().bzu().btS().value());
            }
        }

        // Delete, MarkAsRead, PermanentDelete and StopProcessingRules each need both of their
        // source flags. For example, bxn() true with bxa() false gives Delete false.
        ruleActions.setDelete(source.bxn() && source.bxa());

        if (source.bxb() != null) {
            for (bp emailAddress : source.bxb().brf()) {
                ruleActions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
            }
        }

        if (source.bxc() != null) {
            for (bp emailAddress : source.bxc().brf()) {
                ruleActions.getForwardToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
            }
        }

        if (source.bxh() != null) {
            for (bp emailAddress : source.bxh().brf()) {
                ruleActions.getRedirectToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
            }
        }

        if (source.bxi() != null) {
            for (bp emailAddress : source.bxi().brf()) {
                ruleActions.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
            }
        }

        ruleActions.setMarkAsRead(source.bxl() && source.bxe());

        // A missing importance becomes -1, the value toEwsActions skips when sending the rule
        // back.
        ruleActions.setMarkImportance(source.bxd() != null ? importanceToInt(source.bxd()) : -1);

        if (source.bxf() != null) {
            if (source.bxf().brH() != null) {
                ruleActions.setMoveToFolder(toItemReference(source.bxf().brH()));
            }

            if (source.bxf().bzu() != null) {
                ruleActions.setMoveToFolder(source.bxf().bzu().btS().value());
            }
        }

        ruleActions.setPermanentDelete(source.bxo() && source.bxg());

        // Only the id of the server reply item is kept, not the reply message itself.
        if (source.bxj() != null) {
            ruleActions.setServerReplyWithMessage(source.bxj().getId());
        }

        ruleActions.setStopProcessingRules(source.bxp() && source.bxk());

        return ruleActions;
    }

    @Override
    public void createInboxRule(InboxRule rule, String mailbox) {
        // rule is required. The null check comes first so a missing rule is reported even on
        // servers the version gate would refuse.
        if (rule == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().bzb()) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().bzc()) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{this.getVersionInfo()}));

        // The whole request comes from buildCreateInboxRuleRequest. As with delete, only the error
        // text from buildErrorMessage decides whether ExchangeException is thrown.
        String errorMessage = buildErrorMessage(this.createServiceBinding().send(buildCreateInboxRuleRequest(mailbox, rule)));

        if (!r.a(errorMessage)) {
            throw new ExchangeException(errorMessage);
        }
    }

    /**
     * Builds an update-rules request whose single operation is an aP entry holding the converted
     * rule. buildUpdateInboxRuleRequest differs only in using eQ for that entry.
     */
    eh buildCreateInboxRuleRequest(String mailbox, InboxRule inboxRule) {
        eh updateInboxRulesRequest = new eh();

        updateInboxRulesRequest.G(true);

        if (!r.a(mailbox)) {
            updateInboxRulesRequest.mu(mailbox);
        }

        // The one-slot operations array limits each request to one rule. The entry is then fetched
        // back with sG(0) to attach the rule.
        updateInboxRulesRequest.a(new ey[1]);
        updateInboxRulesRequest.bqR().a(new aP());
        ((aP) updateInboxRulesRequest.bqR().sG(0)).b(toEwsRule(inboxRule));

        return updateInboxRulesRequest;
    }

    /**
     * Same flow as createInboxRule, using buildUpdateInboxRuleRequest. The rule id copied by
     * toEwsRule identifies which server rule changes.
     */
    @Override
    public void updateInboxRule(InboxRule rule, String mailbox) {
        if (rule == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().bzb()) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().bzc()) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        String errorMessage = buildErrorMessage(this.createServiceBinding().send(buildUpdateInboxRuleRequest(mailbox, rule)));

        if (!r.a(errorMessage)) {
            throw new ExchangeException(errorMessage);
        }
    }

    /**
     * Mirrors buildCreateInboxRuleRequest, but the single operation is an eQ entry, so the rule
     * already on the server is modified rather than added.
     */
    eh buildUpdateInboxRuleRequest(String mailbox, InboxRule inboxRule) {
        eh updateInboxRulesRequest = new eh();

        updateInboxRulesRequest.G(true);

        if (!r.a(mailbox)) {
            updateInboxRulesRequest.mu(mailbox);
        }

        updateInboxRulesRequest.a(new ey[1]);
        updateInboxRulesRequest.bqR().a(new eQ());
        ((eQ) updateInboxRulesRequest.bqR().sG(0)).b(toEwsRule(inboxRule));

        return updateInboxRulesRequest;
    }

    /**
     * Reverse of toInboxRule. Actions, conditions and exceptions are written only when non-null,
     * the display name only when r.a is false for it, and enabled, priority and rule id always.
     * InError and NotSupported are read from the server but never sent.
     */
    eC toEwsRule(InboxRule inboxRule) {
        eC rule = new eC();

        if (inboxRule.getActions() != null) {
            rule.b(toEwsActions(inboxRule.getActions()));
        }

        if (inboxRule.getConditions() != null) {
            rule.b(toEwsPredicates(inboxRule.getConditions()));
        }

        if (!r.a(inboxRule.getDisplayName())) {
            rule.setDisplayName(inboxRule.getDisplayName());
        }

        if (inboxRule.getExceptions() != null) {
            rule.c(toEwsPredicates(inboxRule.getExceptions()));
        }

        rule.ho(inboxRule.isEnabled());
        rule.setPriority(inboxRule.getPriority());
        rule.setRuleId(inboxRule.getRuleId());

        return rule;
    }

    /**
     * Reverse of toRulePredicates. Each string collection is written only when it exists and has
     * at least one element, so an empty collection produces no element in the request rather than
     * an empty list.
     */
    eB toEwsPredicates(RulePredicates predicates) {
        eB rulePredicates = new eB();

        if (predicates.getCategories() != null && predicates.getCategories().size() > 0) {
            rulePredicates.c(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.getCategories()) {
                rulePredicates.btf().brv().add(string);
            }
        }

        if (predicates.containsBodyStrings() != null && predicates.containsBodyStrings().size() > 0) {
            rulePredicates.d(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.containsBodyStrings()) {
                rulePredicates.bxA().brv().add(string);
            }
        }

        if (predicates.containsHeaderStrings() != null && predicates.containsHeaderStrings().size() > 0) {
            rulePredicates.e(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.containsHeaderStrings()) {
                rulePredicates.bxB().brv().add(string);
            }
        }

        if (predicates.containsRecipientStrings() != null && predicates.containsRecipientStrings().size() > 0) {
            rulePredicates.f(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.containsRecipientStrings()) {
                rulePredicates.bxC().brv().add(string);
            }
        }

        if (predicates.containsSenderStrings() != null && predicates.containsSenderStrings().size() > 0) {
            rulePredicates.g(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.containsSenderStrings()) {
                rulePredicates.bxD().brv().add(string);
            }
        }

        if (predicates.containsSubjectOrBodyStrings() != null && predicates.containsSubjectOrBodyStrings().size() > 0) {
            rulePredicates.h(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.containsSubjectOrBodyStrings()) {
                rulePredicates.bxE().brv().add(string);
            }
        }

        if (predicates.containsSubjectStrings() != null && predicates.containsSubjectStrings().size() > 0) {
            rulePredicates.i(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.containsSubjectStrings()) {
                rulePredicates.bxF().brv().add(string);
            }
        }

        // -1 means unset and nothing is written. Any other number is converted only when the
        // j.isDefined check against FlaggedForAction holds, so intToFlaggedAction is reached only
        // past that check.
        if (predicates.getFlaggedForAction() != -1) {
            if (j.isDefined(b.p(FlaggedForAction.class), b.sp(predicates.getFlaggedForAction()))) {
                rulePredicates.b(intToFlaggedAction(predicates.getFlaggedForAction()));
            }
        }

        // Sender addresses are converted one by one with toEwsEmailAddress through indexed
        // get_Item access, and a new x container is attached only when at least one address
        // exists.
        if (predicates.getFromAddresses() != null && predicates.getFromAddresses().size() > 0) {
            rulePredicates.e(new x());
            for (int i = 0; i < predicates.getFromAddresses().size(); i++)
                rulePredicates.bxH().brf().add(toEwsEmailAddress(predicates.getFromAddresses().get_Item(i)));
        }

        if (predicates.getFromConnectedAccounts() != null && predicates.getFromConnectedAccounts().size() > 0) {
            rulePredicates.j(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.getFromConnectedAccounts()) {
                rulePredicates.bxI().brv().add(string);
            }
        }

        // Same two-step test as the flagged action: -1 skips the field, and otherwise j.isDefined
        // against ImportanceChoices must hold before intToImportance runs.
        if (predicates.getImportance() != -1) {
            if (j.isDefined(b.p(ImportanceChoices.class), b.sp(predicates.getImportance()))) {
                rulePredicates.b(intToImportance(predicates.getImportance()));
            }
        }

        // each pair of true/false flag bits sets one boolean predicate
        if ((predicates.getRulePredicateFlags() & 0x30000) > 0) {
            rulePredicates.ai((predicates.getRulePredicateFlags() & 0x10000) > 0);
        }

        // For each pair, the mask test decides whether the predicate is written at all, and the
        // lower bit decides its value. Flags 0 leave aj unset, 1 gives aj(true), 2 gives
        // aj(false), and 3 also gives aj(true), so the true bit wins.
        if ((predicates.getRulePredicateFlags() & 3) > 0) {
            rulePredicates.aj((predicates.getRulePredicateFlags() & 1) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0xc) > 0) {
            rulePredicates.ak((predicates.getRulePredicateFlags() & 4) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0x30) > 0) {
            rulePredicates.al((predicates.getRulePredicateFlags() & 0x10) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0xc0) > 0) {
            rulePredicates.am((predicates.getRulePredicateFlags() & 0x40) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0x300) > 0) {
            rulePredicates.an((predicates.getRulePredicateFlags() & 0x100) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0xc00) > 0) {
            rulePredicates.ao((predicates.getRulePredicateFlags() & 0x400) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0x3000) > 0) {
            rulePredicates.ap((predicates.getRulePredicateFlags() & 0x1000) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0xc000) > 0) {
            rulePredicates.aq((predicates.getRulePredicateFlags() & 0x4000) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0xc0000) > 0) {
            rulePredicates.ar((predicates.getRulePredicateFlags() & 0x40000) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0x300000) > 0) {
            rulePredicates.as((predicates.getRulePredicateFlags() & 0x100000) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0xc00000) > 0) {
            rulePredicates.at((predicates.getRulePredicateFlags() & 0x400000) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0xc000000) > 0) {
            rulePredicates.av((predicates.getRulePredicateFlags() & 0x4000000) > 0);
        }

        if ((predicates.getRulePredicateFlags() & 0x30000000) > 0) {
            rulePredicates.aw((predicates.getRulePredicateFlags() & 0x10000000) > 0);
        }

        // Only one of ax(true) or au(true) is written, and neither is ever written false.
        // 0x1000000 selects ax; otherwise 0x2000000 selects au. With both bits set, ax wins.
        if ((predicates.getRulePredicateFlags() & 0x3000000) > 0) {
            if ((predicates.getRulePredicateFlags() & 0x1000000) > 0) {
                rulePredicates.ax(true);
            } else {
                rulePredicates.au(true);
            }
        }

        // 0x40000000 has no partner bit, so only ay(true) can be produced.
        if ((predicates.getRulePredicateFlags() & 0x40000000) > 0) {
            rulePredicates.ay(true);
        }

        if (predicates.getItemClasses() != null && predicates.getItemClasses().size() > 0) {
            rulePredicates.k(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.getItemClasses()) {
                rulePredicates.bxU().brv().add(string);
            }
        }

        if (predicates.getMessageClassifications() != null && predicates.getMessageClassifications().size() > 0) {
            rulePredicates.l(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : predicates.getMessageClassifications()) {
                rulePredicates.bxV().brv().add(string);
            }
        }

        // Sensitivity follows the -1 and j.isDefined pattern, checked against SensitivityChoices,
        // before intToSensitivity is called.
        if (predicates.getSensitivity() != -1) {
            if (j.isDefined(b.p(SensitivityChoices.class), b.sp(predicates.getSensitivity()))) {
                rulePredicates.b(intToSensitivity(predicates.getSensitivity()));
            }
        }

        if (predicates.getSentToAddresses() != null && predicates.getSentToAddresses().size() > 0) {
            rulePredicates.f(new x());
            for (int i = 0; i < predicates.getSentToAddresses().size(); i++)
                rulePredicates.bxZ().brf().add(toEwsEmailAddress(predicates.getSentToAddresses().get_Item(i)));
        }

        // Date and size ranges are converted whenever the objects exist, even if they carry no
        // bound that would be written.
        if (predicates.getWithinDateRange() != null) {
            rulePredicates.b(toTimeWindowRequest(predicates.getWithinDateRange()));
        }

        if (predicates.getWithinSizeRange() != null) {
            rulePredicates.b(toEwsSizeRange(predicates.getWithinSizeRange()));
        }

        return rulePredicates;
    }

    /**
     * Inverse of flaggedActionToInt, with 4 FYI and 5 FORWARD. Numbers outside 0 to 10 throw
     * IllegalArgumentException, and callers in this class call it only after the -1 and
     * j.isDefined checks.
     */
    bF intToFlaggedAction(int flaggedAction) {
        switch (flaggedAction) {
            case 0:
                return bF.ANY;
            case 1:
                return bF.CALL;
            case 2:
                return bF.DO_NOT_FORWARD;
            case 3:
                return bF.FOLLOW_UP;
            case 4:
                return bF.FYI;
            case 5:
                return bF.FORWARD;
            case 6:
                return bF.NO_RESPONSE_NECESSARY;
            case 7:
                return bF.READ;
            case 8:
                return bF.REPLY;
            case 9:
                return bF.REPLY_TO_ALL;
            case 10:
                return bF.REVIEW;
            default:
                throw new IllegalArgumentException(zbno.a(new byte[]{}));
        }
    }

    /**
     * Inverse of importanceToInt: 0 LOW, 1 NORMAL, 2 HIGH. Any other number throws.
     */
    bU intToImportance(int importance) {
        switch (importance) {
            case 0:
                return bU.LOW;
            case 1:
                return bU.NORMAL;
            case 2:
                return bU.HIGH;
            default:
                throw new IllegalArgumentException(zbno.a(new byte[]{}));
        }
    }

    /**
     * Inverse of sensitivityToInt: 0 NORMAL, 1 PERSONAL, 2 PRIVATE, 3 CONFIDENTIAL. Any other
     * number throws.
     */
    eJ intToSensitivity(int sensitivity) {
        switch (sensitivity) {
            case 0:
                return eJ.NORMAL;
            case 1:
                return eJ.PERSONAL;
            case 2:
                return eJ.PRIVATE;
            case 3:
                return eJ.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException(zbno.a(new byte[]{}));
        }
    }

    /**
     * Only positive bounds are written. Zero or negative means "no bound", so a SizeRange with
     * maximum 0 and minimum 1024 sends only O(1024), the minimum, and leaves P unset.
     */
    eA toEwsSizeRange(SizeRange sizeRange) {
        eA rulePredicateRange = new eA();

        if (sizeRange.getMaximumSize() > 0) {
            rulePredicateRange.P(sizeRange.getMaximumSize());
        }

        if (sizeRange.getMinimumSize() > 0) {
            rulePredicateRange.O(sizeRange.getMinimumSize());
        }

        return rulePredicateRange;
    }

    /**
     * Each date is written only when g.i(date, g.dRe) holds. Written dates pass through bAZ() and
     * EwsHelper.toXmlCalendarViaDate, the same route buildFindTrackingRequest uses for its dates.
     */
    ez toTimeWindowRequest(DateRange dateRange) {
        ez request = new ez();

        if (g.i(dateRange.getStartDate(), g.dRe))
            request.b(EwsHelper.toXmlCalendarViaDate(dateRange.getStartDate().bAZ()));

        if (g.i(dateRange.getEndDate(), g.dRe))
            request.c(EwsHelper.toXmlCalendarViaDate(dateRange.getEndDate().bAZ()));

        return request;
    }

    /**
     * Reverse of toRuleActions. Collections and folders are written only when non-empty, while the
     * four boolean actions are always written, even when false.
     */
    ev toEwsActions(RuleActions ruleActions) {
        ev actions = new ev();

        if (ruleActions.getAssignCategories() != null && ruleActions.getAssignCategories().size() > 0) {
            actions.b(new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.N());
            for (String string : ruleActions.getAssignCategories()) {
                actions.bwY().brv().add(string);
            }
        }

        // The folder string is resolved with resolveFolder2. The resolved Y goes into the fd slot
        // as bI or bg according to its runtime type, and a Y of any other type leaves the new fd
        // empty.
        if (!r.a(ruleActions.getCopyToFolder())) {
            actions.h(new fd());
            Y folder = resolveFolder2(ruleActions.getCopyToFolder());
            if (folder instanceof bI) {
                actions.bwZ().d((bI) folder);
            }

            if (folder instanceof bg) {
                actions.bwZ().a((bg) folder);
            }
        }

        // Delete is written unconditionally, so a rule sent back always states this action, true
        // or false. MarkAsRead, PermanentDelete and StopProcessingRules behave the same way below.
        actions.ae(ruleActions.getDelete());

        if (ruleActions.getForwardAsAttachmentToRecipients() != null && ruleActions.getForwardAsAttachmentToRecipients().size() > 0) {
            actions.a(new x());

            for (int i = 0; i < ruleActions.getForwardAsAttachmentToRecipients().size(); i++)
                actions.bxb().brf().add(toEwsEmailAddress(ruleActions.getForwardAsAttachmentToRecipients().get_Item(i)));
        }

        if (ruleActions.getForwardToRecipients() != null && ruleActions.getForwardToRecipients().size() > 0) {
            actions.b(new x());

            for (int i = 0; i < ruleActions.getForwardToRecipients().size(); i++)
                actions.bxc().brf().add(toEwsEmailAddress(ruleActions.getForwardToRecipients().get_Item(i)));
        }

        actions.af(ruleActions.getMarkAsRead());

        // A -1 mark-importance value is skipped. Other values must pass j.isDefined against
        // ImportanceChoices before intToImportance converts them.
        if (ruleActions.getMarkImportance() != -1) {
            if (j.isDefined(b.p(ImportanceChoices.class), b.sp(ruleActions.getMarkImportance()))) {
                actions.c(intToImportance(ruleActions.getMarkImportance()));
            }
        }

        // The move target is resolved and placed exactly as the copy target above, using bxf()
        // instead of bwZ().
        if (!r.a(ruleActions.getMoveToFolder())) {
            actions.i(new fd());
            Y folder = resolveFolder2(ruleActions.getMoveToFolder());

            if (folder instanceof bI) {
                actions.bxf().d((bI) folder);
            }

            if (folder instanceof bg) {
                actions.bxf().a((bg) folder);
            }
        }

        actions.ag(ruleActions.getPermanentDelete());

        if (ruleActions.getRedirectToRecipients() != null && ruleActions.getRedirectToRecipients().size() > 0) {
            actions.c(new x());

            for (int i = 0; i < ruleActions.getRedirectToRecipients().size(); i++)
                actions.bxh().brf().add(toEwsEmailAddress(ruleActions.getRedirectToRecipients().get_Item(i)));
        }

        if (ruleActions.getSendSMSAlertToRecipients() != null && ruleActions.getSendSMSAlertToRecipients().size() > 0) {
            actions.d(new x());

            for (int i = 0; i < ruleActions.getSendSMSAlertToRecipients().size(); i++)
                actions.bxi().brf().add(toEwsEmailAddress(ruleActions.getSendSMSAlertToRecipients().get_Item(i)));
        }

        // The reply message id is wrapped in a new ci only when r.a is false for it, mirroring how
        // toRuleActions reads bxj().getId().
        if (!r.a(ruleActions.getServerReplyWithMessage())) {
            actions.h(new ci());
            actions.bxj().setId(ruleActions.getServerReplyWithMessage());
        }

        actions.ah(ruleActions.getStopProcessingRules());

        return actions;
    }

    /**
     * Returns null when the response has no rule operation errors. Otherwise, for each operation
     * error it appends bxq() through messageBuilder.d(...), and for each validation error byM(),
     * byO() when present, byN() and the error message, closing each validation error with aVq().
     */
    String buildErrorMessage(ei updateInboxRulesResponse) {
        String errorMessage = null;

        if (updateInboxRulesResponse.bqS() != null && updateInboxRulesResponse.bqS().size() > 0) {
            t messageBuilder = new t();

            // Every operation error contributes to the text, so one call can report problems with
            // several rules in a single ExchangeException.
            for (ex ruleOperationError : updateInboxRulesResponse.bqS().brq()) {
                messageBuilder.d(zbno.a(new byte[]{}), b.sp(ruleOperationError.bxq()));

                if (ruleOperationError.bxr() != null && ruleOperationError.bxr().size() > 0) {
                    messageBuilder.d(zbno.a(new byte[]{}), b.sp(ruleOperationError.bxq()));

                    for (eE ruleValidationError : ruleOperationError.bxr().brs()) {
                        messageBuilder.d(zbno.a(new byte[]{}), b.a(ruleValidationError.byM()));

                        if (!r.a(ruleValidationError.byO())) {
                            messageBuilder.d(zbno.a(new byte[]{}), ruleValidationError.byO());
                        }

                        messageBuilder.d(zbno.a(new byte[]{}), b.a(ruleValidationError.byN()));

                        if (!r.a(ruleValidationError.getErrorMessage())) {
                            messageBuilder.d(zbno.a(new byte[]{}), ruleValidationError.getErrorMessage());
                        }

                        messageBuilder.aVq();
                    }
                }
            }

            errorMessage = messageBuilder.toString();
        }

        return errorMessage;
    }

    // Mail Tips
    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        // options is required. Its recipients list is read without a null check, so the caller
        // must provide one, even if empty.
        if (options == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.bA getMailTipsRequest =
                new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.bA();

        // Only one mail tips type name is added, derived from getMailTipsRequested() by
        // mailTipsTypeName.
        getMailTipsRequest.bql().add(mailTipsTypeName(options.getMailTipsRequested()));
        getMailTipsRequest.f(toEwsEmailAddress(options.getSendingAs()));
        // The recipient container G is attached before the loop, so even an empty recipient list
        // sends an empty container rather than none.
        getMailTipsRequest.a(new G());

        for (int i = 0; i < options.getRecipients().size(); i++)
            getMailTipsRequest.bqk().brd().add(toEwsEmailAddress(options.getRecipients().get_Item(i)));

        // The reply carries its own status and, when successful, a list of per-recipient messages.
        bz getMailTipsResponseMessage = createServiceBinding().send(getMailTipsRequest);

        if (getMailTipsResponseMessage.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(getMailTipsResponseMessage.bqG()),
                            getMailTipsResponseMessage.en()}));
        }

        // One MailTips is produced per response message, in server order. A missing list gives an
        // empty array.
        a_2 mailTipsList = new a_2();
        if (getMailTipsResponseMessage.bqj() != null) {
            for (cJ mailTipsResponseMessage : getMailTipsResponseMessage.bqj().bpr()) {
                mailTipsList.addItem(toMailTips(mailTipsResponseMessage.bqA()));
            }
        }

        return b.c(mailTipsList.l(b.p(MailTips.class)), MailTips[].class);
    }

    /**
     * Both helpers delegate to j with MailTipsType.class. mailTipsTypeName feeds the request, and
     * mailTipsTypeValue is used when toMailTips reads pending tips back.
     */
    String mailTipsTypeName(int type) {
        return j.getName(MailTipsType.class, type);
    }

    long mailTipsTypeValue(String value) {
        return j.getValue(MailTipsType.class, value);
    }

    /**
     * Converts one mail tips record. Nullable Boolean values become false when absent, and numeric
     * values such as member counts and maximum message size are copied only when present, so
     * absent numbers keep MailTips defaults.
     */
    MailTips toMailTips(cn source) {
        if (source == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        MailTips target = new MailTips();

        target.setCustomMailTip(source.getCustomMailTip());
        target.setIsModerated(source.bvf() == null ? false : source.bvf().booleanValue());
        target.setDeliveryRestrictedSet(source.bvf() != null);
        target.setInvalidRecipient(source.bvh() == null ? false : source.bvh().booleanValue());
        target.setInvalidRecipientSet(source.bvh() != null);
        target.setDeliveryRestricted(source.bvg() == null ? false : source.bvg().booleanValue());
        target.setIsModeratedSet(source.bvg() != null);
        target.setMailboxFull(source.bvb() == null ? false : source.bvb().booleanValue());
        target.setMailboxFullSet(source.bvb() != null);

        if (source.bvd() != null) {
            target.setExternalMemberCount(source.bvd().intValue());
        }

        if (source.bve() != null) {
            target.setMaxMessageSize(source.bve().intValue());
        }

        if (source.bva() != null) {
            target.setOutOfOffice(toOofMailTip(source.bva()));
        }

        if (source.buZ() != null && source.buZ().size() > 0) {
            // Only the first pending mail tips name is used. It is turned back into a value by
            // mailTipsTypeValue and narrowed to int, so any further names in the list are ignored.
            target.setPendingMailTips((int) mailTipsTypeValue((String) source.buZ().get(0)));
        }

        if (source.buY() != null) {
            // The recipient address uses the two-argument MailAddress constructor, unlike the rule
            // conversions, which pass a third argument true.
            target.setRecipientAddress(new MailAddress(source.buY().getEmailAddress(), source.buY().getName()));
        }

        if (source.bvc() != null) {
            target.setTotalMemberCount(source.bvc().intValue());
        }

        return target;
    }

    /**
     * Builds the out-of-office tip. The reply body and the date range are each null when the
     * server omits them, and the date range takes both its ends from bwk().
     */
    OutOfOfficeMailTip toOofMailTip(dr source) {
        if (source == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        ReplyBody replyBody = null;
        DateRange dateRange = null;

        if (source.bwj() != null) {
            replyBody = new ReplyBody(source.bwj().getMessage(), "");
        }

        if (source.bwk() != null) {
            dateRange = new DateRange(EwsHelper.fromXmlCalendar(source.bwk().brY()), EwsHelper.fromXmlCalendar(source.bwk().brZ()));
        }

        return new OutOfOfficeMailTip(replyBody, dateRange);
    }

    // User Configuration
    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration) {
        // The configuration is required. The request is built by
        // buildCreateUserConfigurationRequest, and only the first response message is checked.
        if (userConfiguration == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        aa createUserConfigurationResponse = createServiceBinding().send(
                buildCreateUserConfigurationRequest(userConfiguration));

        if (((dq) createUserConfigurationResponse.bpA().getItems().get(0)).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(((dq) createUserConfigurationResponse.bpA().getItems().get(0)).bqG()),
                            ((dq) createUserConfigurationResponse.bpA().getItems().get(0)).en()}));
        }

    }

    /**
     * Wraps the converted configuration in a create request. buildUpdateUserConfigurationRequest
     * is identical except for the request type eq.
     */
    ab buildCreateUserConfigurationRequest(UserConfiguration configuration) {
        ab request = new ab();
        request.b(toEwsUserConfiguration(configuration));

        return request;
    }

    @Override
    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        // Same flow as createUserConfiguration, but sent through the update request, and again
        // only the first response message decides failure.
        if (userConfiguration == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.ep updateUserConfigurationResponse =
                createServiceBinding().send(buildUpdateUserConfigurationRequest(userConfiguration));

        if (((dq) updateUserConfigurationResponse.bpA().getItems().get(0)).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(((dq) updateUserConfigurationResponse.bpA().getItems().get(0)).bqG()),
                            ((dq) updateUserConfigurationResponse.bpA().getItems().get(0)).en()}));
        }
    }

    eq buildUpdateUserConfigurationRequest(UserConfiguration configuration) {
        eq request = new eq();
        request.b(toEwsUserConfiguration(configuration));

        return request;
    }

    /**
     * Converts a UserConfiguration for sending. Binary and XML data are copied when non-null, the
     * name always, the item id only when r.a is false for it, and dictionary entries only when
     * pollNotifications can type them.
     */
    fz toEwsUserConfiguration(UserConfiguration configuration) {
        fz config = new fz();

        if (configuration.getBinaryData() != null) {
            config.setBinaryData(configuration.getBinaryData());
        }

        if (configuration.getXmlData() != null) {
            config.setXmlData(configuration.getXmlData());
        }

        config.b(toEwsUserConfigurationName(configuration.getUserConfigurationName()));

        if (!r.a(configuration.getId())) {
            config.c(new ci());

            config.bpM().setId(configuration.getId());
        }

        if (configuration.getDictionary() != null && configuration.getDictionary().size() > 0) {
            a_2 entries = new a_2();

            for (com.belvovio.parser.internal.c.a.e.s.collections.b item
                    : (Iterable<com.belvovio.parser.internal.c.a.e.s.collections.b>) configuration.getDictionary()) {
                fu entry = new fu();

                // An entry is dropped silently when pollNotifications returns null for its key or
                // its value. For example, a String key with a Long 10 value becomes a STRING key
                // and an UNSIGNED_INTEGER_32 value, while a value matching none of its branches
                // removes the whole entry.
                entry.b(pollNotifications(item.getKey()));
                if (entry.bAp() == null)
                    continue;

                entry.c(pollNotifications(item.getValue()));
                if (entry.bAq() == null)
                    continue;

                entries.addItem(entry);
            }

            // The dictionary container is attached only if at least one entry survived, so a
            // dictionary holding only unsupported values sends no dictionary element.
            if (entries.size() > 0) {
                config.a(new fx());

                config.bAv().bAt().addAll(entries);
            }
        }

        return config;
    }

    /**
     * Maps a dictionary key or value to a typed entry. Branch order matters: Integer and Short are
     * caught first as INTEGER_32, a Long from 0 to 0xFFFFFFFF becomes UNSIGNED_INTEGER_32, and any
     * other Long becomes INTEGER_64. So 5L gives "5" as UNSIGNED_INTEGER_32, while -5L and
     * 4294967296L give INTEGER_64. Unmatched types return null.
     */
    static fv pollNotifications(Object value) {
        fv obj = new fv();

        if (b.b(value, g.class)) {
            obj.a(fw.DATE_TIME);
            obj.bwb().add(b.d(value, g.class).bAY().toString(""));
        } else if (b.b(value, Boolean.class)) {
            obj.a(fw.BOOLEAN);
            obj.bwb().add(r.d(value.toString()));
        } else if (b.b(value, Byte.class)) {
            obj.a(fw.BYTE);
            obj.bwb().add(value.toString());
        } else if (b.b(value, String.class)) {
            obj.a(fw.STRING);
            obj.bwb().add((String) value);
        } else if (b.b(value, Integer.class) || b.b(value, Short.class)) {
            obj.a(fw.INTEGER_32);
            obj.bwb().add(value.toString());
        } else if ((b.b(value, Long.class) && (Long) value >= 0 && (Long) value <= 0xFFFFFFFFL) || b.b(value, Integer.class)) {
            obj.a(fw.UNSIGNED_INTEGER_32);
            obj.bwb().add(value.toString());
        } else if (b.b(value, Long.class)) {
            obj.a(fw.INTEGER_64);
            obj.bwb().add(value.toString());
        } else if (b.b(value, String[].class)) {
            // Every string of the array becomes its own element, so an array of three strings
            // yields three entries under one STRING_ARRAY value.
            obj.a(fw.STRING_ARRAY);
            for (String item : (String[]) value) {
                obj.bwb().add(item);
            }
        } else if (b.b(value, byte[].class)) {
            // One string element is produced per byte through H.b. An empty byte array yields a
            // BYTE_ARRAY value with no elements.
            obj.a(fw.BYTE_ARRAY);
            if (value != null) {
                byte[] array = (byte[]) value;
                for (int i = 0; i < array.length; i++) {
                    obj.bwb().add(H.b(array[i]));
                }
            }
        } else {
            return null;
        }
        return obj;
    }

    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        // The name is required before the request is built.
        if (userConfigurationName == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        cw getUserConfigurationResponse = createServiceBinding().send(
                buildGetUserConfigurationRequest(userConfigurationName));

        if (((dq) getUserConfigurationResponse.bpA().getItems().get(0)).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(((dq) getUserConfigurationResponse.bpA().getItems().get(0)).bqG()),
                            ((dq) getUserConfigurationResponse.bpA().getItems().get(0)).en()}));
        }

        // After the status check, the first response message is cast to cv to reach the returned
        // configuration, which toUserConfiguration converts.
        return toUserConfiguration(((cv) getUserConfigurationResponse.bpA().getItems().get(0)).bqx());
    }

    /**
     * Converts a server configuration. Binary and XML data are copied when present, an id is kept
     * only when r.a is false for it, and dictionary entries whose key or value
     * fromEwsDictionaryValue cannot read are skipped.
     */
    UserConfiguration toUserConfiguration(fz source) {
        if (source == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        UserConfiguration targetConfig = new UserConfiguration(this.toUserConfigurationName(source.bAu()));

        if (source.getBinaryData() != null)
            targetConfig.setBinaryData(source.getBinaryData());

        if (source.getXmlData() != null)
            targetConfig.setXmlData(source.getXmlData());

        if (source.bpM() != null && !r.a(source.bpM().getId()))
            targetConfig.setId(source.bpM().getId());

        if (source.bAv() != null) {
            for (fu entry : source.bAv().bAt()) {
                Object key = fromEwsDictionaryValue(entry.bAp());
                if (key == null)
                    continue;

                Object value = fromEwsDictionaryValue(entry.bAq());
                if (value == null)
                    continue;

                targetConfig.getDictionary().addItem(key, value);
            }
        }

        return targetConfig;
    }

    /**
     * Each case parses the first element string. The parser reports success as a boolean and
     * writes the value into a one-element array used as an out parameter. The value is returned
     * only on success; otherwise control breaks out and null is returned, which makes
     * toUserConfiguration skip the entry.
     */
    Object fromEwsDictionaryValue(fv source) {
        switch (source.bAr()) {
            case BOOLEAN: {
                boolean value = false;

                boolean[] refFlag = {value};

                boolean res = source.bwb() != null && source.bwb().size() > 0
                        && F.a((String) source.bwb().get(0), refFlag);

                value = refFlag[0];

                if (res)
                    return b.aL(value);
                break;
            }
            case BYTE: {
                byte value = 0;

                byte[] refObjBArray = {value};

                boolean res = source.bwb() != null && source.bwb().size() > 0
                        && H.a((String) source.bwb().get(0), refObjBArray);

                value = refObjBArray[0];

                if (res)
                    return b.t(value);
                break;
            }
            // BYTE_ARRAY parses every element and returns an a_2 list of boxed bytes, dropping
            // strings that fail to parse. An element list that is present but empty returns an
            // empty list rather than null.
            case BYTE_ARRAY: {
                if (source.bwb() != null) {
                    a_2 arList = new a_2();

                    byte value = 0;

                    for (String item : source.bwb()) {
                        byte[] refObjBArray = {value};
                        boolean res = H.a(item, refObjBArray);

                        value = refObjBArray[0];

                        if (res)
                            arList.addItem(b.t(value));
                    }

                    return arList;
                }
                break;
            }
            case DATE_TIME: {
                g value = new g();

                g[] refObjBArray = {value};

                boolean res = source.bwb() != null && source.bwb().size() > 0
                        && g.a((String) source.bwb().get(0), refObjBArray);

                refObjBArray[0].F(value);

                if (res)
                    return b.a(value);
                break;
            }
            case INTEGER_32: {
                int value = 0;

                int[] refObjBArray = {value};

                boolean res = source.bwb() != null && source.bwb().size() > 0
                        && com.belvovio.parser.internal.c.a.e.i.b.ab.a((String) source.bwb().get(0), refObjBArray);

                value = refObjBArray[0];

                if (res)
                    return b.sp(value);
                break;
            }
            case INTEGER_64: {
                long value = 0L;

                long[] refObjBArray = {value};

                boolean res = source.bwb() != null && source.bwb().size() > 0
                        && com.belvovio.parser.internal.c.a.e.i.b.b.a((String) source.bwb().get(0), refObjBArray);

                value = refObjBArray[0];

                if (res)
                    return b.aO(value);
                break;
            }
            // STRING returns the first element as it is, and null when there is no element.
            case STRING: {
                if (source.bwb() != null && source.bwb().size() > 0)
                    return source.bwb().get(0);
                break;
            }
            // STRING_ARRAY returns the element list from bwb() as a whole rather than a converted
            // array.
            case STRING_ARRAY: {
                if (source.bwb() != null) {
                    return source.bwb();
                }
                break;
            }
            // UNSIGNED_INTEGER_32 is parsed into a long so that values above Integer.MAX_VALUE, up
            // to 4294967295, still fit.
            case UNSIGNED_INTEGER_32: {
                long value = 0L;

                long[] refObjBArray = {value};

                boolean res = source.bwb() != null && source.bwb().size() > 0
                        && v.a((String) source.bwb().get(0), refObjBArray);

                value = refObjBArray[0];

                if (res)
                    return b.aO(value);
                break;
            }
            case UNSIGNED_INTEGER_64: {
                long value = 0L;

                long[] refObjBArray = {value};

                boolean res = source.bwb() != null && source.bwb().size() > 0
                        && com.belvovio.parser.internal.c.a.e.i.b.x.a((String) source.bwb().get(0), refObjBArray);

                value = refObjBArray[0];

                if (res)
                    return b.aO(value);
                break;
            }
            default:
                break;
        }

        return null;
    }

    /**
     * Builds a UserConfigurationName from the server form. When both brH() and bzu() are present,
     * the bzu() value wins because it is assigned second; with neither present the folder id stays
     * null.
     */
    UserConfigurationName toUserConfigurationName(fy source) {
        if (source == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        String name = source.getName();
        String folderId = null;

        if (source.brH() != null) {
            folderId = toItemReference(source.brH());
        }

        if (source.bzu() != null) {
            folderId = source.bzu().btS().value();
        }

        return new UserConfigurationName(name, folderId);
    }

    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        // The name is required. Deletion targets the configuration identified by name and, when
        // given, folder.
        if (userConfigurationName == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        am deleteUserConfigurationResponse =
                createServiceBinding().send(buildDeleteUserConfigurationRequest(userConfigurationName));

        if (((dq) deleteUserConfigurationResponse.bpA().getItems().get(0)).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(((dq) deleteUserConfigurationResponse.bpA().getItems().get(0)).bqG()),
                            ((dq) deleteUserConfigurationResponse.bpA().getItems().get(0)).en()}));
        }
    }

    /**
     * Wraps the converted name in a delete request. The same name conversion serves the get
     * request below.
     */
    an buildDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName) {
        an request = new an();
        request.b(toEwsUserConfigurationName(userConfigurationName));
        return request;
    }

    /**
     * The folder id is resolved with resolveFolder2 only when r.a is false for it. Otherwise the
     * name is sent without a folder.
     */
    fy toEwsUserConfigurationName(UserConfigurationName configName) {
        fy config = new fy();

        config.setName(configName.getName());

        if (!r.a(configName.getFolderId()))
            config.a(resolveFolder2(configName.getFolderId()));

        return config;
    }

    /**
     * Besides the name, the get request lists one fixed property string in bqy(). Every get call
     * asks for the same content.
     */
    cx buildGetUserConfigurationRequest(UserConfigurationName userConfigurationName) {
        cx request = new cx();
        request.b(toEwsUserConfigurationName(userConfigurationName));
        request.bqy().add(zbno.a(new byte[]{}));

        return request;
    }

    // Message Tracking
    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        // options is required, and buildFindTrackingRequest adds its own check on the domain.
        if (options == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        aM findMessageTrackingReportResponseMessage =
                createServiceBinding().send(buildFindTrackingRequest(options));

        if (findMessageTrackingReportResponseMessage.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(findMessageTrackingReportResponseMessage.bqG()),
                            findMessageTrackingReportResponseMessage.en()}));
        }

        a_2 infoList = new a_2();

        // One MessageTrackingReportInfo is produced per search result, in order. A missing result
        // list yields an empty array.
        if (findMessageTrackingReportResponseMessage.bpY() != null) {
            for (bD searchResult : findMessageTrackingReportResponseMessage.bpY().brg()) {
                infoList.addItem(toMessageTrackingReportInfo(searchResult));
            }
        }

        return b.c(infoList.l(b.p(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
    }

    /**
     * Recipients and sender use the two-argument MailAddress form. Subject, report id and previous
     * hop server are copied even when null.
     */
    MessageTrackingReportInfo toMessageTrackingReportInfo(bD source) {
        if (source == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        MessageTrackingReportInfo target = new MessageTrackingReportInfo();

        target.setMessageTrackingReportId(source.getMessageTrackingReportId());
        target.setPreviousHopServer(source.getPreviousHopServer());

        if (source.bqk() != null) {
            for (bp emailAddress : source.bqk().brd()) {
                target.getRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName()));
            }
        }

        if (source.bum() != null) {
            target.setSender(new MailAddress(source.bum().getEmailAddress(), source.bum().getName()));
        }

        target.setSubject(source.getSubject());
        target.setSubmitTime(EwsHelper.fromXmlCalendar(source.bun()));

        return target;
    }

    /**
     * The domain is mandatory and fails with ExchangeException rather than an argument exception.
     * Every other field is copied only when set, so unset options add nothing to the request.
     */
    aL buildFindTrackingRequest(FindMessageTrackingReportOptions options) {
        if (r.a(options.getDomain()))
            throw new ExchangeException(zbno.a(new byte[]{}));

        aL request = new aL();
        request.setDomain(options.getDomain());

        if (!r.a(options.getScope()))
            request.setScope(options.getScope());

        if (options.getSender() != null)
            request.c(toEwsEmailAddress(options.getSender()));

        if (options.getRecipient() != null)
            request.d(toEwsEmailAddress(options.getRecipient()));

        if (options.getFederatedDeliveryMailbox() != null)
            request.e(toEwsEmailAddress(options.getFederatedDeliveryMailbox()));

        if (!r.a(options.getSubject()))
            request.setSubject(options.getSubject());

        if (!r.a(options.getDiagnosticsLevel()))
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());

        if (!r.a(options.getMessageId()))
            request.setMessageId(options.getMessageId());

        // Start and end dates are included only when g.i(date, g.dRe) holds, the same test
        // toTimeWindowRequest uses.
        if (g.i(options.getStartDate(), g.dRe))
            request.b(EwsHelper.toXmlCalendarViaDate(options.getStartDate().bAZ()));

        if (g.i(options.getEndDate(), g.dRe))
            request.c(EwsHelper.toXmlCalendarViaDate(options.getEndDate().bAZ()));

        return request;
    }

    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        if (options == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        bC getMessageTrackingReportResponseMessage =
                createServiceBinding().send(buildGetTrackingRequest(options));

        if (getMessageTrackingReportResponseMessage.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(getMessageTrackingReportResponseMessage.bqG()),
                            getMessageTrackingReportResponseMessage.en()}));
        }

        // A successful response without a report returns null rather than throwing, so callers
        // must handle null.
        if (getMessageTrackingReportResponseMessage.bqm() == null)
            return null;

        return toMessageTrackingReport(getMessageTrackingReportResponseMessage.bqm());
    }

    MessageTrackingReport toMessageTrackingReport(cB source) {
        if (source == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        MessageTrackingReport target = new MessageTrackingReport();

        if (source.bum() != null) {
            target.setSender(new MailAddress(source.bum().getEmailAddress(), source.bum().getName()));
        }

        target.setSubject(source.getSubject());

        if (source.bvl() != null) {
            target.setSubmitTime(EwsHelper.fromXmlCalendar(source.bvl()));
        }

        // Null entries in the original recipient list are skipped, so the collection can be
        // shorter than the server list.
        if (source.bvm() != null) {
            MailAddressCollection mailAddressCollection = new MailAddressCollection();
            for (int i = 0; i < source.bvm().brf().size(); i++) {
                if (source.bvm().brf().get(i) != null) {
                    bp originalRecipient = (bp) source.bvm().brf().get(i);
                    mailAddressCollection.addMailAddress(new MailAddress(originalRecipient.getEmailAddress(), originalRecipient.getName()));
                }
            }

            target.setOriginalRecipients(mailAddressCollection);
        }

        // The events array is sized to the full server list. A null event leaves a null element at
        // its index, so callers may find nulls in the result.
        if (source.bvn() != null) {
            RecipientTrackingEvent[] recipientTrackingEvents = new RecipientTrackingEvent[source.bvn().bro().size()];
            for (int i = 0; i < source.bvn().bro().size(); i++) {
                if (source.bvn().bro().get(i) != null)
                    recipientTrackingEvents[i] = toRecipientTrackingEvent((dU) source.bvn().bro().get(i));
            }

            target.setRecipientTrackingEvents(recipientTrackingEvents);
        }

        return target;
    }

    RecipientTrackingEvent toRecipientTrackingEvent(dU source) {
        if (source == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        RecipientTrackingEvent target = new RecipientTrackingEvent();

        // Bcc and hidden recipient flags are false when the server leaves them out.
        target.setBccRecipient(source.bwR() != null && source.bwR().booleanValue());
        target.setDate(EwsHelper.fromXmlCalendar(source.bwN()));
        target.setDeliveryStatus(source.getDeliveryStatus());
        target.setEventDescription(source.getEventDescription());

        if (source.bwP() != null)
            target.getEventData().addRange(source.bwP().brv().toArray(new String[0]));

        target.setHiddenRecipient(source.bwS() != null && source.bwS().booleanValue());

        // The internal id is taken from refT[0] after ab.a is called on the text of bwQ(). When
        // bwQ() is absent the id keeps its default.
        if (source.bwQ() != null) {
            int value = 0;
            int[] refT = {value};

            com.belvovio.parser.internal.c.a.e.i.b.ab.a(source.bwQ().toString(), refT);

            target.setInternalId(refT[0]);
        }

        if (source.bwO() != null) {
            target.setRecipient(new MailAddress(source.bwO().getEmailAddress(), source.bwO().getName()));
        }

        target.setServer(source.getServer());
        target.setUniquePathId(source.getUniquePathId());

        return target;
    }

    bB buildGetTrackingRequest(GetMessageTrackingReportOptions options) {
        bB request = new bB();

        if (!r.a(options.getScope()))
            request.setScope(options.getScope());

        if (options.getRecipientFilter() != null)
            request.g(toEwsEmailAddress(options.getRecipientFilter()));

        if (!r.a(options.getDiagnosticsLevel()))
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());

        if (!r.a(options.getMessageTrackingReportId()))
            request.setMessageTrackingReportId(options.getMessageTrackingReportId());

        // Only templates 0 and 1 are sent. A value such as 2 or -1 leaves the template unset
        // instead of reaching intToReportTemplate's exception.
        if (options.getReportTemplate() >= 0 && options.getReportTemplate() < 2)
            request.a(intToReportTemplate(options.getReportTemplate()));

        // The return-queue-events flag is always sent, whatever its value.
        request.D(options.getReturnQueueEvents());

        return request;
    }

    /**
     * 0 is SUMMARY and 1 is RECIPIENT_PATH. Any other value throws, which buildGetTrackingRequest
     * avoids by its range check.
     */
    cA intToReportTemplate(int reportTemplate) {
        switch (reportTemplate) {
            case 0:
                return cA.SUMMARY;
            case 1:
                return cA.RECIPIENT_PATH;
            default:
                throw new IllegalArgumentException(zbno.a(new byte[]{}));
        }
    }

    // Conversations (Exchange 2010 SP1)
    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        // conversationId is required. contextFolderId is optional and limits the action when
        // given.
        if (r.a(conversationId))
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        // This variant tests that byX() and byY() are non-null instead of calling bzb() and bzc().
        // Servers reporting 14.0 are refused, and missing numbers skip the gate.
        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().byX() != null) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().byY() != null) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        // The request holds a cM action list with one aI action whose type is aJ.SET_READ_STATE.
        // The conversation id travels in a new ci, and the copy, move and delete methods build the
        // same structure.
        n request = new n();
        request.a(new cM());
        aI action = new aI();
        request.bpm().bvN().add(action);
        action.a(aJ.SET_READ_STATE);
        action.d(new ci());
        action.bsT().setId(conversationId);

        // The context folder is resolved and stored as bI or bg according to the runtime type of
        // the resolved Y.
        if (!r.a(contextFolderId)) {
            action.f(new fd());
            Y folder = resolveFolder2(contextFolderId);
            if (folder instanceof bI)
                action.bsU().d((bI) folder);

            if (folder instanceof bg)
                action.bsU().a((bg) folder);
        }
        // W(isRead) sets the target state. The same request marks a conversation read or unread.
        action.W(isRead);

        m response = createServiceBinding().send(request);
        // No response messages counts as success. Otherwise only the first message is checked.
        if (response.bpA() == null || response.bpA().bps() == null ||
                response.bpA().bps().size() <= 0)
            return;

        if (EwsHelper.getResponseMessage(response, 0).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(EwsHelper.getResponseMessage(response, 0).bqG()),
                            EwsHelper.getResponseMessage(response, 0).en()}));
        }

    }

    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        // Both conversationId and destinationFolderId are required, while contextFolderId is
        // optional.
        if (r.a(conversationId))
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        if (r.a(destinationFolderId))
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().byX() != null) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().byY() != null) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        n request = new n();
        request.a(new cM());
        aI action = new aI();
        request.bpm().bvN().add(action);
        action.a(aJ.COPY);
        action.d(new ci());
        action.bsT().setId(conversationId);
        if (!r.a(contextFolderId)) {
            action.f(new fd());
            Y folder = resolveFolder2(contextFolderId);
            if (folder instanceof bI)
                action.bsU().d((bI) folder);

            if (folder instanceof bg)
                action.bsU().a((bg) folder);
        }
        // The destination goes into bsV() using the same bI or bg placement as the context folder.
        // A resolved folder of neither type leaves the destination empty.
        action.g(new fd());
        Y destinationFolderObject = resolveFolder2(destinationFolderId);
        if (destinationFolderObject instanceof bI)
            action.bsV().d((bI) destinationFolderObject);

        if (destinationFolderObject instanceof bg)
            action.bsV().a((bg) destinationFolderObject);

        m response = createServiceBinding().send(request);
        if (response.bpA() == null || response.bpA().bps() == null ||
                response.bpA().bps().size() <= 0)
            return;

        if (EwsHelper.getResponseMessage(response, 0).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(EwsHelper.getResponseMessage(response, 0).bqG()),
                            EwsHelper.getResponseMessage(response, 0).en()}));
        }

    }

    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        // Same structure and checks as copyConversationItems, with the action type aJ.MOVE.
        if (r.a(conversationId))
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        if (r.a(destinationFolderId))
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().byX() != null) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().byY() != null) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        n request = new n();
        request.a(new cM());
        aI action = new aI();
        request.bpm().bvN().add(action);
        action.a(aJ.MOVE);
        action.d(new ci());
        action.bsT().setId(conversationId);
        if (!r.a(contextFolderId)) {
            action.f(new fd());
            Y folder = resolveFolder2(contextFolderId);
            if (folder instanceof bI)
                action.bsU().d((bI) folder);

            if (folder instanceof bg)
                action.bsU().a((bg) folder);
        }
        action.g(new fd());
        Y destinationFolderObject = resolveFolder2(destinationFolderId);
        if (destinationFolderObject instanceof bI)
            action.bsV().d((bI) destinationFolderObject);

        if (destinationFolderObject instanceof bg)
            action.bsV().a((bg) destinationFolderObject);

        m response = createServiceBinding().send(request);
        if (response.bpA() == null || response.bpA().bps() == null ||
                response.bpA().bps().size() <= 0)
            return;

        if (EwsHelper.getResponseMessage(response, 0).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(EwsHelper.getResponseMessage(response, 0).bqG()),
                            EwsHelper.getResponseMessage(response, 0).en()}));
        }

    }

    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        // conversationId is required. Only a context folder can be given, since deletion needs no
        // destination.
        if (r.a(conversationId))
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().byX() != null) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().byY() != null) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        n request = new n();
        request.a(new cM());
        aI action = new aI();
        request.bpm().bvN().add(action);
        action.a(aJ.DELETE);
        action.d(new ci());
        action.bsT().setId(conversationId);
        // Deletion always uses MOVE_TO_DELETED_ITEMS. This method offers no hard delete, unlike
        // emptyFolder and deleteDistributionList.
        action.a(be.MOVE_TO_DELETED_ITEMS);
        if (!r.a(contextFolderId)) {
            action.f(new fd());
            Y folder = resolveFolder2(contextFolderId);
            if (folder instanceof bI)
                action.bsU().d((bI) folder);

            if (folder instanceof bg)
                action.bsU().a((bg) folder);
        }
        m response = createServiceBinding().send(request);
        if (response.bpA() == null || response.bpA().bps() == null ||
                response.bpA().bps().size() <= 0)
            return;

        if (EwsHelper.getResponseMessage(response, 0).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(EwsHelper.getResponseMessage(response, 0).bqG()),
                            EwsHelper.getResponseMessage(response, 0).en()}));
        }

    }

    @Override
    public ExchangeConversation[] findConversations(String folderId) {
        // folderId is required and is resolved to a bI or bg slot in the request, as in the
        // conversation actions.
        if (r.a(folderId))
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().byX() != null) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().byY() != null) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        // The page view starts at the BEGINNING with offset 0 and sets no maximum. Only one
        // request is made, and no further pages are requested.
        bW indexedPageView = new bW();
        indexedPageView.a(bV.BEGINNING);
        indexedPageView.setOffset(0);
        aB request = new aB();
        request.a(indexedPageView);
        request.c(new fd());
        Y folder = resolveFolder2(folderId);
        if (folder instanceof bI)
            request.bpP().d((bI) folder);

        if (folder instanceof bg)
            request.bpP().a((bg) folder);

        aA response = createServiceBinding().send(request);

        if (response.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(response.bqG()), response.en()}));
        }
        // A missing conversation list yields an empty array. Otherwise each entry is converted in
        // server order.
        if (response.bpO() == null)
            return new ExchangeConversation[0];
        ExchangeConversation[] conversations = new ExchangeConversation[response.bpO().brc().size()];
        for (int i = 0; i < conversations.length; i++) {
            conversations[i] = toExchangeConversation((aN) response.bpO().brc().get(i));
        }

        return conversations;
    }

    /**
     * Converts one server conversation. Every string list present is copied into the matching
     * collection, item ids are collected in their supported forms, and enumerations use -1 when
     * absent.
     */
    ExchangeConversation toExchangeConversation(aN source) {
        if (source == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        ExchangeConversation target = new ExchangeConversation();
        if (source.btf() != null)
            target.getCategories().addRange(source.btf().brv().toArray(new String[0]));

        if (source.btg() != null)
            target.getGlobalCategories().addRange(source.btg().brv().toArray(new String[0]));

        if (source.btr() != null)
            target.getGlobalItemClasses().addRange(source.btr().bri().toArray(new String[0]));

        if (source.bsY() != null)
            target.getGlobalUniqueRecipients().addRange(source.bsY().brv().toArray(new String[0]));

        if (source.btc() != null)
            target.getGlobalUniqueSenders().addRange(source.btc().brv().toArray(new String[0]));

        if (source.bta() != null)
            target.getGlobalUniqueUnreadSenders().addRange(source.bta().brv().toArray(new String[0]));

        if (source.btq() != null)
            target.getItemClasses().addRange(source.btq().bri().toArray(new String[0]));

        if (source.bsX() != null)
            target.getUniqueRecipients().addRange(source.bsX().brv().toArray(new String[0]));

        if (source.btb() != null)
            target.getUniqueSenders().addRange(source.btb().brv().toArray(new String[0]));

        if (source.bsZ() != null)
            target.getUniqueUnreadSenders().addRange(source.bsZ().brv().toArray(new String[0]));

        if (source.btu() != null) {
            // Global item ids are accepted in three forms: ci gives getId(), do_ gives bwi() and
            // eb gives bwT(). Null entries and other types are skipped.
            for (Object itemId : source.btu().bvQ()) {
                if (itemId == null)
                    continue;

                ci id = b.a(itemId, ci.class);
                if (id != null) {
                    target.getGlobalItemIds().addItem(id.getId());
                } else if (b.b(itemId, do_.class)) {
                    target.getGlobalItemIds().addItem(((do_) itemId).bwi());
                } else if (b.b(itemId, eb.class)) {
                    target.getGlobalItemIds().addItem(((eb) itemId).bwT());
                }
            }
        }
        if (source.bpo() != null) {
            // Folder-local item ids use the same three forms as the global ids above, collected
            // into getItemIds().
            for (Object itemId : source.bpo().bvQ()) {
                if (itemId == null)
                    continue;

                ci id = b.a(itemId, ci.class);
                if (id != null) {
                    target.getItemIds().addItem(id.getId());
                } else if (b.b(itemId, do_.class)) {
                    target.getItemIds().addItem(((do_) itemId).bwi());
                } else if (b.b(itemId, eb.class)) {
                    target.getItemIds().addItem(((eb) itemId).bwT());
                }
            }
        }

        if (source.bsT() != null)
            target.setId(source.bsT().getId());

        target.setTopic(source.getConversationTopic());
        // HasAttachments, HasIrm, MessageFlag and Importance fall back to -1 when absent, the same
        // sentinel the rule conversions use.
        target.setHasAttachments(source.bth() != null ? flagStatusToInt(
                source.bth()) : -1);
        target.setHasIrm(source.bti() != null ? flagStatusToInt(source.bti()) : -1);
        target.setHasAttachmentsFlag(source.btj() != null && source.btj().booleanValue());
        target.setHasIrmFlag(source.btk().booleanValue());
        target.setMessageFlag(source.btt() != null ? importanceToInt(source.btt()) : -1);

        if (source.btd() != null)
            target.setLastDeliveryTime(EwsHelper.fromXmlCalendar(source.btd()));

        if (source.bte() != null)
            target.setLastModifiedTime(EwsHelper.fromXmlCalendar(source.bte()));

        if (source.btm() != null)
            target.setInstanceKey(source.btm());

        if (source.btp() != null)
            target.setPreviewText(source.btp());

        if (source.bto() != null)
            target.setLastSender(source.bto());

        if (source.btl() != null)
            target.setToRecipients(source.btl());

        if (source.brE() != null)
            target.setSenders(source.brE());

        if (source.btn() != null)
            target.setFlagStatus(source.btn());

        target.setImportance(source.bts() != null ? importanceToInt(source.bts()) : -1);

        return target;
    }

    /**
     * COMPLETE 2, FLAGGED 1, NOT_FLAGGED 0. Other constants throw IllegalArgumentException.
     */
    int flagStatusToInt(bE flagStatus) {
        switch (flagStatus) {
            case COMPLETE:
                return 2;
            case FLAGGED:
                return 1;
            case NOT_FLAGGED:
                return 0;
            default:
                throw new IllegalArgumentException(zbno.a(new byte[]{}));
        }
    }

    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        // Creation goes through uploadItems in CREATE_NEW mode, which requires every item to come
        // without an id.
        return uploadItems(items, parentFolderUri, aO.CREATE_NEW);
    }

    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        // parentFolderUri is not passed on. Updates are addressed only by each item's own id.
        return updateItemsInternal(items);
    }

    private ExchangeUploadItemResult[] updateItemsInternal(ExchangeStreamedItem[] streamedItems) {
        // Null and empty arrays are both rejected before any request is built.
        if (streamedItems == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        if (streamedItems.length <= 0)
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        i itemChanges = new i<>();
        for (ExchangeStreamedItem streamedItem : streamedItems) {
            // One change is built per item: its id is parsed with parseItemId, and its content is
            // converted for the change by MapiConverter2.toStreamedItems.
            ch itemChange = new ch();
            itemChange.e(parseItemId(streamedItem.getItemId()));
            itemChange.a(MapiConverter2.toStreamedItems(streamedItem));
            itemChanges.addItem(itemChange);
        }

        eo request = new eo();
        // ALWAYS_OVERWRITE and SAVE_ONLY are set on the request, the same settings the
        // distribution list membership updates use.
        request.a(ay.ALWAYS_OVERWRITE);
        request.a(new cY());
        for (ch change : (i<ch>) itemChanges) {
            request.bqT().a(change);
        }

        request.a(cz.SAVE_ONLY);

        en response = createServiceBinding().send(request);

        a_2 results = new a_2();

        // Results are produced only for response messages of type em. The result array can
        // therefore be shorter than the input, and these results never carry an item id.
        if (response.bpA() != null && response.bpA().getItems() != null) {
            for (dq responseMessage : response.bpA().getItems()) {
                em message = b.a(responseMessage, em.class);

                if (message != null) {
                    ExchangeUploadItemResult result = new ExchangeUploadItemResult();
                    result.setSuccessful(responseMessage.bqI() == ep.SUCCESS);

                    if (!result.isSuccessful()) {
                        result.setErrorMessage(r.a(zbno.a(new byte[]{}), new Object[]{responseMessage.bqG(), responseMessage.en()}));
                    }

                    results.addItem(result);
                }
            }
        }

        return b.c(results.l(b.p(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);

    }

    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] itemsToUpload, String toFolderUri, aO uploadMode) {
        // Null or empty item arrays and a folder for which r.a holds are rejected before the
        // version gate runs.
        if (itemsToUpload == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        if (itemsToUpload.length <= 0)
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        if (r.a(toFolderUri))
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().byX() != null) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().byY() != null) && (this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        et request = new et();
        request.a(new dh());

        for (int i = 0; i < itemsToUpload.length; i++) {
            // The mode fixes the id rule. In CREATE_NEW every item must be without an id; in any
            // other mode every item must have one. For example, items[2] carrying an id in
            // CREATE_NEW mode throws with index 2 in the message, and nothing is sent.
            if (r.a(itemsToUpload[i].getItemId())) {
                if (uploadMode != aO.CREATE_NEW)
                    throw new ExchangeException(r.a(zbno.a(new byte[]{}), new Object[]{b.sp(i)}));
            } else if (uploadMode == aO.CREATE_NEW) {
                throw new ExchangeException(r.a(zbno.a(new byte[]{}), new Object[]{b.sp(i)}));
            }
            // The request is built item by item, so the check above runs for all items before the
            // single send.
            request.bqU().bwe().add(buildUploadItemRequest(itemsToUpload[i], toFolderUri, uploadMode));
        }

        es response = createServiceBinding().send(request);

        a_2 results = new a_2();

        // Only messages of type er become results, each converted by toUploadItemResult, so
        // results follow the server order.
        if (response.bpA() != null && response.bpA().bps() != null) {
            for (JAXBElement element : response.bpA().bps()) {
                er message = b.a((dq) element.getValue(), er.class);

                if (message != null)
                    results.addItem(toUploadItemResult(message));
            }
        }

        return b.c(results.l(b.p(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    /**
     * Success mirrors the status, and an error text is set only on failure. The item id is copied
     * whenever the server returned one, whatever the status.
     */
    ExchangeUploadItemResult toUploadItemResult(er source) {
        if (source == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        ExchangeUploadItemResult target = new ExchangeUploadItemResult();

        target.setSuccessful(source.bqI() == ep.SUCCESS);

        if (!target.isSuccessful())
            target.setErrorMessage(r.a(zbno.a(new byte[]{}), new Object[]{b.a(source.bqG()), source.en()}));

        if (source.bpM() != null)
            target.setItemId(source.bpM().getId());

        return target;
    }

    /**
     * The folder is checked again and resolved with resolveFolder2 for every item, so a batch of n
     * items resolves the folder n times.
     */
    ft buildUploadItemRequest(ExchangeStreamedItem itemToUpload, String toFolderUri, aO uploadMode) {
        if (r.a(toFolderUri))
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        ft data = new ft();
        data.setData(itemToUpload.getData());

        // An id is attached only when present. This is the id that uploadItems required or forbade
        // according to the upload mode.
        if (!r.a(itemToUpload.getItemId())) {
            data.c(new ci());
            data.bpM().setId(itemToUpload.getItemId());
        }

        data.e(b.a(resolveFolder2(toFolderUri), bI.class));
        data.a(uploadMode);
        return data;
    }

    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        // Null and empty id arrays are rejected before the version gate.
        if (itemIds == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        if (itemIds.length <= 0)
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        if ((this.getServerVersionInfo() != null) &&
                (this.getServerVersionInfo().byX() != null) && (this.getServerVersionInfo().byX().intValue() <= 14) &&
                (this.getServerVersionInfo().byY() != null && this.getServerVersionInfo().byY().intValue() < 1))
            throw new ExchangeException(r.a(
                    "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{this.getVersionInfo()}));

        a_2 itemIdsForExport = new a_2();

        // Ids for which r.a holds are skipped. If every id is skipped, an argument exception is
        // thrown before any request.
        for (String itemId : itemIds) {
            if (!r.a(itemId)) {
                ci id = new ci();
                id.setId(itemId);
                itemIdsForExport.addItem(id);
            }
        }

        if (itemIdsForExport.size() <= 0)
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        az request = new az();
        request.a(new cZ());
        request.bpN().bqY().addAll(itemIdsForExport);

        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.ay response =
                createServiceBinding().send(request);

        a_2 streamedItems = new a_2();
        if (response.bpA() != null && response.bpA().bps() != null) {
            for (JAXBElement element : response.bpA().bps()) {
                dq responseMessage = (dq) element.getValue();
                // The first failing response message throws at once, so items already converted
                // from earlier messages are lost and nothing is returned.
                if (responseMessage.bqI() != ep.SUCCESS)
                    throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                            new Object[]{b.a(responseMessage.bqG()), responseMessage.en()}));

                ax message = b.a(responseMessage, ax.class);

                if (message != null)
                    streamedItems.addItem(toStreamedItem(message));
            }
        }

        return b.c(streamedItems.l(b.p(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem toStreamedItem(ax source) {
        if (source == null)
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));

        // toStreamedItem checks the status again. Within exportItems the check above has already
        // passed, so this matters only for other callers.
        if (source.bqI() != ep.SUCCESS)
            throw new AsposeArgumentException(zbno.a(new byte[]{}));

        ExchangeStreamedItem target = new ExchangeStreamedItem();

        if (source.bpM() != null)
            target.setItemId(source.bpM().getId());

        target.setData(source.getData());

        return target;
    }

    // Unified Messaging

    @Override
    public void disconnectPhoneCall(String callId) {
        // callId is sent as given, with no check of its own. Any problem surfaces through the
        // response status.
        dD callIdObj = new dD();
        callIdObj.setId(callId);

        ar request = new ar();
        request.a(callIdObj);

        aq response = createServiceBinding().send(request);

        if (response.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(response.bqG()), response.en()}));
        }
    }

    @Override
    public CallInformation getCallInfo(String callId) {
        dD callIdObj = new dD();
        callIdObj.setId(callId);

        bM request = new bM();
        request.a(callIdObj);

        bL response = createServiceBinding().send(request);

        if (response.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(response.bqG()), response.en()}));
        }

        // State and disconnect reason are mapped by callStateToInt and disconnectReasonToInt. A
        // missing bwF() becomes 0 rather than null.
        return new CallInformation(callStateToInt(response.bqn().bwC()),
                disconnectReasonToInt(response.bqn().bwD()),
                response.bqn().bwF() != null ? response.bqn().bwF().intValue() : 0,
                response.bqn().bwE());
    }

    /**
     * Numbers run 0 IDLE through 7 FORWARDING in the order listed. An unlisted state throws an
     * out-of-range exception carrying the value.
     */
    protected int callStateToInt(dF phoneCallState) {
        switch (phoneCallState) {
            case IDLE:
                return 0;
            case CONNECTING:
                return 1;
            case ALERTED:
                return 2;
            case CONNECTED:
                return 3;
            case DISCONNECTED:
                return 4;
            case INCOMING:
                return 5;
            case TRANSFERRING:
                return 6;
            case FORWARDING:
                return 7;
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{b.a(phoneCallState)});
            }
        }
    }

    /**
     * NONE 0, USER_BUSY 1, NO_ANSWER 2, UNAVAILABLE 3, OTHER 4. Anything else throws an
     * out-of-range exception.
     */
    protected int disconnectReasonToInt(com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aA connectionFailureCause) {
        switch (connectionFailureCause) {
            case NONE:
                return 0;
            case USER_BUSY:
                return 1;
            case NO_ANSWER:
                return 2;
            case UNAVAILABLE:
                return 3;
            case OTHER:
                return 4;
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{b.a(connectionFailureCause)});
            }
        }
    }

    @Override
    public UnifiedMessagingConfiguration getUMConfiguration() {
        // Asks for one fixed configuration name, wrapped through
        // Factory2.createRequestedConfigurationNames.
        bZ serviceRequest = new bZ();
        serviceRequest.a(new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.v());

        List<String> umConfig = new ArrayList<>();
        umConfig.add(zbno.a(new byte[]{}));
        serviceRequest.bqs().bpu().add(Factory2.createRequestedConfigurationNames(umConfig));

        bY response = createServiceBinding().send(serviceRequest);
        if (response.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(response.bqG()), response.en()}));
        }

        // Settings come only from the first response entry. With no entries the method returns
        // null instead of a configuration.
        fr settings =
                response.bqr() != null && response.bqr().bpt().size() > 0
                        ? ((dA) response.bqr().bpt().get(0)).bqJ()
                        : null;

        return settings == null ? null : new UnifiedMessagingConfiguration(settings.bAm(),
                settings.getPlayOnPhoneDialString(), settings.bAn());
    }

    @Override
    public String playOnPhone(String messageId, String dialString) {
        // The message id is wrapped in a ci and sent with the dial string. The returned call id is
        // null when the response carries none.
        ci id = new ci();
        id.setId(messageId);

        cW request = new cW();
        request.c(id);
        request.mw(dialString);

        cV response = createServiceBinding().send(request);

        if (response.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(response.bqG()), response.en()}));
        }

        return response.bqD() != null ? response.bqD().getId() : null;
    }

    // Time Zones
    @Override
    public String[] getServerTimeZoneIds() {
        // A null Iterable leads the request to be sent with no id list attached.
        return getServerTimeZoneIds((Iterable<String>) null);
    }

    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        return getServerTimeZoneIds(com.belvovio.parser.internal.c.a.e.s.b.f(timeZoneIds));
    }

    @Override
    public String getTimezoneId() {
        // Reading under timezoneLock means a caller never sees timezoneId while setTimezoneId is
        // midway through updating it.
        synchronized (timezoneLock) {
            return timezoneId;
        }
    }

    @Override
    public void setTimezoneId(String value) {
        synchronized (timezoneLock) {
            // When r.h(timezoneId, value, ...) holds, the method returns without contacting the
            // server or touching timezoneDefinition.
            if (r.h(timezoneId, value, EncodingUtils.getDefaultVersion()))
                return;

            // The lookup runs inside the lock, so concurrent setters are served one at a time and
            // each sends its own request.
            ExchangeServiceBinding service = createServiceBinding();
            bX request = new bX();
            request.a(new dg());
            request.bqq().bwd().add(value);
            request.E(true);
            com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.bW response = service.send(request);
            List list = response.bpA().bps();

            com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.bV rm = b.a(
                    response != null && list != null && list.size() > 0
                            ? (dq) ((JAXBElement) list.get(0)).getValue() : null,
                    com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.bV.class);

            // A definition is stored only when the first response message is dp.NO_ERROR and
            // carries at least one definition. The first definition is taken.
            if (rm != null && rm.bqG() == dp.NO_ERROR && rm.bqp() != null &&
                    rm.bqp().brw() != null &&
                    rm.bqp().brw().size() > 0) {
                timezoneDefinition = (fl) rm.bqp().brw().get(0);
            }

            // If no definition is available, a bare fl with only its id set to value is created,
            // so timezoneDefinition is never left null after a set.
            if (timezoneDefinition == null) {
                timezoneDefinition = new fl();
                timezoneDefinition.setId(value);
            }

            // timezoneId is assigned last, after the definition, and only once the request has
            // returned without an exception.
            timezoneId = value;
        }
    }

    @Override
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        // Ids are gathered from the Iterable, and the id container is attached only for a
        // non-empty list, so null and empty inputs build the same request.
        bX request = new bX();
        if (timeZoneIds != null) {
            i ids = new i<>();
            for (String item : timeZoneIds) {
                ids.add(item);
            }
            if (ids.size() > 0) {
                request.a(new dg());
                request.bqq().bwd().addAll(ids);
            }
        }

        // The reply is read as its first response message. No list check precedes this cast.
        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.bV response =
                (com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.bV)
                        ((JAXBElement) createServiceBinding().send(request).bpA().bps().get(0)).getValue();

        if (response.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(response.bqG()), response.en()}));
        }

        // With no definitions in the reply, an empty array is returned. Otherwise the ids follow
        // the server order.
        String[] result = new String[0];

        if (response.bqp() != null && response.bqp().brw() != null) {
            result = new String[response.bqp().brw().size()];
            int index = 0;
            for (fl def : response.bqp().brw()) {
                result[index++] = def.getId();
            }
        }

        return result;
    }

    // Distribution lists
    @Override
    public String createDistributionList(ExchangeDistributionList distributionList,
                                         MailAddressCollection members) {
        // The list itself and its display name are required, and r.a must be false for the name
        // before anything is sent.
        if (distributionList == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        if (r.a(distributionList.getDisplayName())) {
            throw new AsposeArgumentException(zbno.a(new byte[]{}));
        }

        com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.T request =
                new com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.T();
        request.a(new cK());

        bj ewsList = new bj();
        request.bpH().brm().add(ewsList);
        // SAVE_ONLY is set on the request, and one bj item holds the display name and members.
        request.a(cz.SAVE_ONLY);
        ewsList.setDisplayName(distributionList.getDisplayName());
        // A null members collection sends no member container. Each member sends only its email
        // address, and display names are not included.
        if (members != null) {
            ewsList.a(new cy());
            for (MailAddress addr : members) {
                com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cx member =
                        new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cx();
                ewsList.btV().bvk().add(member);
                bp ewsAddr = new bp();
                member.b(ewsAddr);
                ewsAddr.setEmailAddress(addr.getAddress());
            }
        }

        dq rm = (dq) ((JAXBElement) createServiceBinding().send(request).bpA().bps().get(0)).getValue();

        if (rm.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(rm.bqG()), rm.en()}));
        }

        // The new id and change key come from the first item in the response. They are written
        // into the caller's distributionList, which is therefore changed by this call.
        cI item = (cI) rm;
        String itemId = ((cl) item.bqz().brm().get(0)).bpM().getId();
        String changeKey = ((cl) item.bqz().brm().get(0)).bpM().getChangeKey();

        //Update DistributionList
        distributionList.setId(itemId);
        distributionList.setChangeKey(changeKey);

        return itemId;
    }

    @Override
    public ExchangeDistributionList[] listDistributionLists() {
        // Searches one level (SHALLOW) of the CONTACTS default folder with the DEFAULT shape. The
        // filter compares the item class path with one fixed value, so only matching items are
        // returned.
        aH request = new aH();
        request.a(cj.SHALLOW);
        request.a(new ck());
        request.bpU().a(aV.DEFAULT);
        bg contacts = new bg();
        contacts.a(bf.CONTACTS);
        request.a(new cP());
        request.bpX().bvP().add(contacts);
        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.bZ isFilter =
                new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.bZ();
        request.a(new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.et());
        request.bpS().bqW().add(isFilter);
        dv uriClass = new dv();
        uriClass.c(fs.ITEM_ITEM_CLASS);
        isFilter.a(Factory.createPath(uriClass));
        isFilter.a(new by());
        isFilter.bAl().a(new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.aB());
        isFilter.bAl().bsS().setValue(zbno.a(new byte[]{}));

        dq rm = (dq) ((JAXBElement) createServiceBinding().send(request).bpA().bps().get(0)).getValue();

        if (rm.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(rm.bqG()), rm.en()}));
        }

        // A null item list yields an empty array. Otherwise every item is cast to bj, and only its
        // display name, id and change key are filled.
        List coll = ((aF) rm).bpT().bqz().brm();
        if (coll == null) {
            return new ExchangeDistributionList[0];
        } else {
            ExchangeDistributionList[] result = new ExchangeDistributionList[coll.size()];
            for (int i = 0; i < coll.size(); i++) {
                bj list = (bj) coll.get(i);
                result[i] = new ExchangeDistributionList();
                result[i].setDisplayName(list.getDisplayName());
                result[i].setId(list.bpM().getId());
                result[i].setChangeKey(list.bpM().getChangeKey());
            }

            return result;
        }
    }

    @Override
    public void deleteDistributionList(ExchangeDistributionList distributionList,
                                       boolean deletePermanently) {
        if (distributionList == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        // An id is required, because the delete request addresses the list by id and change key.
        if (r.a(distributionList.getId())) {
            throw new AsposeArgumentException(zbno.a(new byte[]{}));
        }

        aj request = new aj();
        // deletePermanently picks HARD_DELETE; otherwise the list is moved to Deleted Items.
        request.a(deletePermanently ? be.HARD_DELETE : be.MOVE_TO_DELETED_ITEMS);
        request.a(new cQ());
        ci id = new ci();
        id.setId(distributionList.getId());
        id.setChangeKey(distributionList.getChangeKey());
        request.bpo().bvQ().add(id);

        // Every response message is checked, and the first failure throws ExchangeException.
        for (JAXBElement responseElement : createServiceBinding().send(request).bpA().bps()) {
            dq rm = (dq) responseElement.getValue();
            if (rm.bqI() != ep.SUCCESS) {
                throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                        new Object[]{b.a(rm.bqG()), rm.en()}));
            }
        }

    }

    @Override
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
        if (distributionList == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        if (r.a(distributionList.getId())) {
            throw new AsposeArgumentException(zbno.a(new byte[]{}));
        }

        // Fetches the list with the ALL_PROPERTIES shape by id alone, without a change key.
        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.by request =
                new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.by();
        request.a(new ck());
        request.bpU().a(aV.ALL_PROPERTIES);
        request.a(new cQ());
        ci id = new ci();
        request.bpo().bvQ().add(id);
        id.setId(distributionList.getId());
        dq rm = (dq) ((JAXBElement) createServiceBinding().send(request).bpA().bps().get(0)).getValue();

        if (rm.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(rm.bqG()), rm.en()}));
        }

        cl item = (cl) ((cI) rm).bqz().brm().get(0);
        if (item == null) {
            throw new ExchangeException(zbno.a(new byte[]{}));
        }

        // An item that is not a bj is refused with ExchangeException, so only distribution lists
        // are expanded here.
        if (!b.b(item, bj.class)) {
            throw new ExchangeException(r.a(new String[]{}));
        }

        MailAddressCollection result = new MailAddressCollection();
        bj dist = (bj) item;
        // The change key on the caller's object is refreshed from the fetched item, so later add
        // or delete calls send the current key.
        distributionList.setChangeKey(dist.bpM().getChangeKey());
        if (dist.btV() != null) {
            for (com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cx member : dist.btV().bvk()) {
                MailAddress address = new MailAddress(member.bpy().getEmailAddress());
                // Each member's key is stored in the address id, so the returned addresses
                // identify the server entries as well as the email addresses.
                address.getId().setKey(member.getKey());
                result.addItem(address);
            }
        }

        return result;
    }

    @Override
    public void addToDistributionList(ExchangeDistributionList distributionList,
                                      MailAddressCollection members) {
        // List, members, list id and a non-empty members collection are all required before
        // anything is built.
        if (distributionList == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        if (members == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        if (r.a(distributionList.getId())) {
            throw new AsposeArgumentException(zbno.a(new byte[]{}));
        }

        if (members.size() == 0) {
            throw new AsposeArgumentException(zbno.a(new byte[]{}));
        }

        // An update request with ALWAYS_OVERWRITE and one change, addressed by the list id and the
        // caller's current change key.
        eo request = new eo();
        request.a(ay.ALWAYS_OVERWRITE);
        request.a(new cY());
        ch change = new ch();
        request.bqT().bvX().add(change);
        ci id = new ci();
        id.setId(distributionList.getId());
        id.setChangeKey(distributionList.getChangeKey());
        change.c(id);
        change.a(new cX());
        // The change sets the DISTRIBUTIONLIST_MEMBERS field to a new bj holding only the given
        // members, each with just its email address.
        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.n setMembers =
                new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.n();
        change.buz().bvW().add(setMembers);
        dv dlAdd = new dv();
        dlAdd.c(fs.DISTRIBUTIONLIST_MEMBERS);
        setMembers.a(Factory.createPath(dlAdd));
        bj newDist = new bj();
        newDist.a(new cy());
        setMembers.a(newDist);

        for (MailAddress addr : members) {
            com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cx member =
                    new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.cx();
            newDist.btV().bvk().add(member);
            bp addrEws = new bp();
            member.b(addrEws);
            addrEws.setEmailAddress(addr.getAddress());
        }

        dq rm = (dq) ((JAXBElement) createServiceBinding().send(request).bpA().bps().get(0)).getValue();

        if (rm.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(rm.bqG()), rm.en()}));
        }

        // The change key returned for the first item replaces the caller's one, keeping the next
        // update in step.
        distributionList.setChangeKey(((cl) ((cI) rm).bqz().brm().get(0)).bpM().getChangeKey());
    }

    @Override
    public void deleteFromDistributionList(ExchangeDistributionList distributionList,
                                           MailAddressCollection members) {
        if (distributionList == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        if (r.a(distributionList.getId())) {
            throw new AsposeArgumentException(zbno.a(new byte[]{}));
        }

        // members is read without a null check, and an empty collection is refused before any
        // request is built.
        if (members.size() == 0) {
            throw new AsposeArgumentException(zbno.a(new byte[]{}));
        }

        eo request = new eo();
        request.a(ay.ALWAYS_OVERWRITE);
        request.a(new cY());
        ch change = new ch();
        request.bqT().bvX().add(change);
        ci id = new ci();
        id.setId(distributionList.getId());
        id.setChangeKey(distributionList.getChangeKey());
        change.c(id);
        change.a(new cX());

        // Each member adds one delete entry addressed by DISTRIBUTIONLIST_MEMBERS_MEMBER and its
        // EWS id. A member without an id throws while the request is being built, so nothing is
        // sent and no member is removed.
        for (MailAddress addr : members) {
            ba delete = new ba();
            change.buz().bvW().add(delete);
            du path = new du();
            if (r.a(addr.getId().getEWSId())) {
                throw new AsposeArgumentException(zbno.a(new byte[]{}));
            }

            path.mV(addr.getId().getEWSId());
            path.a(bd.DISTRIBUTIONLIST_MEMBERS_MEMBER);
            delete.a(Factory.createPath(path));
        }

        dq rm = (dq) ((JAXBElement) createServiceBinding().send(request).bpA().bps().get(0)).getValue();

        if (rm.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(rm.bqG()), rm.en()}));
        }

        // As in addToDistributionList, the returned change key is stored on the caller's object
        // for the next call.
        distributionList.setChangeKey(((cl) ((cI) rm).bqz().brm().get(0)).bpM().getChangeKey());
    }

    @Override
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        if (mailAddress == null) {
            throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
        }

        if (r.a(mailAddress.getAddress())) {
            throw new AsposeArgumentException(zbno.a(new byte[]{}));
        }

        // The address is required and r.a must be false for it. Only the email address is sent for
        // expansion.
        aw request = new aw();
        bp distributionListAddressEws = new bp();
        distributionListAddressEws.setEmailAddress(mailAddress.getAddress());
        request.b(distributionListAddressEws);
        dq rm = (dq) ((JAXBElement) createServiceBinding().send(request).bpA().bps().get(0)).getValue();

        if (rm.bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(zbno.a(new byte[]{}),
                    new Object[]{b.a(rm.bqG()), rm.en()}));
        }

        // A null member list in a successful response is reported as ExchangeException rather than
        // returned as empty.
        List coll = ((au) rm).bpL().brd();
        if (coll == null) {
            throw new ExchangeException(zbno.a(new byte[]{}));
        }

        MailAddressCollection result = new MailAddressCollection();
        // Each expanded member becomes a MailAddress built from its email address alone, so
        // display names are not kept.
        for (bp item : (List<bp>) coll) {
            result.addItem(new MailAddress(item.getEmailAddress()));
        }

        return result;
    }
}
