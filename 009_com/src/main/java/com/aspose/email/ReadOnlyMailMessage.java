/*
 * A MailMessage whose getters read from the inherited k object or from inherited fields, and whose
 * setters, b and c included, throw F, while isReadOnly returns true. The subject, message id and
 * HTML body getters return r.a in place of null. getBody falls back from f_3 to a value derived
 * from g_3.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.M;
import com.belvovio.parser.internal.c.a.e.system.g;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage {
    public ReadOnlyMailMessage() {
    }

    public MailAddress getFrom() {
        return k.s();
    }

    public void setFrom(MailAddress value) {
        throw new F();
    }

    public MailAddress getSender() {
        return k.f();
    }

    public void setSender(MailAddress value) {
        throw new F();
    }

    public MailAddressCollection getReplyToList() {
        return k.g();
    }

    public void setReplyToList(MailAddressCollection value) {
        throw new F();
    }

    public MailAddressCollection getTo() {
        return k.h();
    }

    public MailAddressCollection getBcc() {
        return k.i();
    }

    public MailAddressCollection getCC() {
        return k.j();
    }

    public MailPriority getPriority() {
        return k.c();
    }

    public void setPriority(MailPriority value) {
        throw new F();
    }

    public int getDeliveryNotificationOptions() {
        return l_3;
    }

    public void setDeliveryNotificationOptions(int value) {
        throw new F();
    }

    public String getSubject() {
        // k.k() is called twice, once for the null test and once for the result.
        return k.k() != null ? k.k() : r.a;
    }

    public void setSubject(String value) {
        throw new F();
    }

    public Date getDate() {
        // getDate reads through f(), which this class overrides to return k.o().
        return g.E(f());
    }

    @Override
    g f() {
        return k.o();
    }

    public String getMessageId() {
        return k.l() != null ? k.l() : r.a;
    }

    public void setMessageId(String value) {
        throw new F();
    }

    @Override
    public l g() {
        return k.p();
    }

    @Override
    public void b(l value) {
        throw new F();
    }

    public HeaderCollection getHeaders() {
        return k.q();
    }

    public String getHtmlBody() {
        return g_3 != null ? g_3 : r.a;
    }

    public void setHtmlBody(String value) {
        throw new F();
    }

    public String getBody() {
        // f_3 is returned when r.a(f_3) is false; failing that, g_3 is passed with a() to zbjy.c
        // when r.a(g_3) is false; otherwise r.a is returned.
        return !r.a(f_3)
            ? f_3
            : !r.a(g_3) ? zbjy.c(g_3, a()) : r.a;
    }

    public void setBody(String value) {
        throw new F();
    }

    @Override
    public l h() {
        return h;
    }

    @Override
    public void c(l value) {
        throw new F();
    }

    public boolean isBodyHtml() {
        return i_3;
    }

    public boolean isReadOnly() {
        return true;
    }

    public AttachmentCollection getAttachments() {
        // When j is set, the call ends with M, built from a value taken from this object;
        // otherwise d_3 is created on first request and reused afterwards.
        if (j)
            throw new M(com.belvovio.parser.internal.c.a.e.i.b.g.av(this).q());
        if (d_3 == null)
            d_3 = new AttachmentCollection();
        return d_3;
    }

    public LinkedResourceCollection getLinkedResources() {
        // Same j check and lazy creation as getAttachments, applied to e_3.
        if (j)
            throw new M(com.belvovio.parser.internal.c.a.e.i.b.g.av(this).q());
        if (e_3 == null)
            e_3 = new LinkedResourceCollection();
        return e_3;
    }

    public AlternateViewCollection getAlternateViews() {
        // Unlike the two collection getters above, this one neither checks j nor creates c.
        return c;
    }
}
