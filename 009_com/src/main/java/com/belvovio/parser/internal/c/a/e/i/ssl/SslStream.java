/*
 * Adds a client-side TLS layer over a wrapped ByteStream. authenticateWith builds an
 * SslClientStream over the wrapped stream and gives it three things: a private-key lookup over the
 * supplied certificates, an optional validator that turns error codes and chain status into policy
 * flags for the CertificateValidationCallback, and an optional selector backed by the
 * ClientCertificateCallback. It then issues an empty write through that stream. Reads and writes
 * pass through the TLS stream and throw until it exists. Capability queries, length, timeouts and
 * setLength go straight to the wrapped stream.
 */
package com.belvovio.parser.internal.c.a.e.i.ssl;

import com.belvovio.parser.internal.core.shared.runtime.impl.conversion.NumericConverter;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.KeyInfo;
import com.belvovio.parser.internal.core.shared.runtime.impl.platform.PlatformInfo;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.shared.runtime.impl.tls.CertificateValidator;
import com.belvovio.parser.internal.core.shared.runtime.impl.tls.ClientCertificateSelector;
import com.belvovio.parser.internal.core.shared.runtime.impl.tls.PrivateKeySelector;
import com.belvovio.parser.internal.core.shared.runtime.impl.tls.SslClientStream;
import com.belvovio.parser.internal.core.shared.runtime.impl.tls.SslStreamBase;
import com.belvovio.parser.internal.core.shared.runtime.impl.x509.CertificateChain;
import com.belvovio.parser.internal.core.shared.runtime.impl.x509.CertificateCollection;
import com.belvovio.parser.internal.core.shared.runtime.impl.x509.ChainStatus;
import com.belvovio.parser.internal.core.shared.runtime.impl.x509.X509Certificate;
import com.belvovio.parser.internal.c.a.e.system.AsyncResult;
import com.belvovio.parser.internal.c.a.e.system.ResultAction;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.core.shared.runtime.system.security.cryptography.CertificateWithKey;

public class SslStream extends DelegatingStream {
    private CertificateValidationCallback validationCallback;
    private ClientCertificateCallback selectionCallback;
    private SslStreamBase innerStream;

    public SslStream(ByteStream innerStream, boolean leaveOpen, final CertificateValidationCallback callback) {
        this(innerStream, leaveOpen, callback, null);
    }

    public SslStream(
            ByteStream innerStream,
            boolean leaveOpen,
            final CertificateValidationCallback callback,
            final ClientCertificateCallback selectionCallback) {
        super(innerStream, leaveOpen);

        this.validationCallback = callback;
        this.selectionCallback = selectionCallback;
    }

    /**
     * Capability, length, position and timeout members read or set the wrapped stream directly.
     * They work before authentication and report that stream's values rather than the TLS layer's.
     */
    @Override
    public boolean canRead() {
        return getInner().canRead();
    }

    @Override
    public boolean canSeek() {
        return getInner().canSeek();
    }

    @Override
    public boolean canTimeout() {
        return getInner().canTimeout();
    }

    @Override
    public boolean canWrite() {
        return getInner().canWrite();
    }

    @Override
    public long getLength() {
        return getInner().getLength();
    }

    @Override
    public long getPosition() {
        return getInner().getPosition();
    }

    @Override
    public void setPosition(long position) {
        throw new NotSupportedException2("This stream does not support seek operations");
    }

    /**
     * True as soon as authenticateWith has stored the TLS stream, before the handshake write has
     * completed, and false again after disposal.
     */
    public boolean isAuthenticated() {
        return this.innerStream != null;
    }

    @Override
    public int getReadTimeout() {
        return getInner().getReadTimeout();
    }

    @Override
    public void setReadTimeout(int value) {
        getInner().setReadTimeout(value);
    }

    @Override
    public int getWriteTimeout() {
        return getInner().getWriteTimeout();
    }

    @Override
    public void setWriteTimeout(int value) {
        getInner().setWriteTimeout(value);
    }

    private X509Certificate selectCertificate(CertificateCollection localCertificates, X509Certificate remoteCertificate, String targetHost, CertificateCollection acceptableIssuers) {
        // A null issuer collection yields an empty array. A collection of two certificates yields
        // two entries, each the issuer name of the certificate at that index.
        String[] acceptableIssuerNames = new String[acceptableIssuers != null ? acceptableIssuers.size()
                : 0];
        for (int i = 0; i < acceptableIssuerNames.length; i++) {
            acceptableIssuerNames[i] = acceptableIssuers.get(i).getIssuerName();
        }

        // selectionCallback is non-null here, since this method is reached only through the
        // selector installed when it is set.
        return this.selectionCallback.selectClientCertificate(
                this,
                targetHost,
                localCertificates,
                remoteCertificate,
                acceptableIssuerNames);
    }

    public AsyncResult authenticateWith(
            final String targetHost,
            final CertificateCollection certificates,
            int enabledSslProtocols,
            boolean checkCertificateRevocation,
            ResultAction callback,
            Object asyncState) {
        // Once the TLS stream has been stored, every later call throws, even if the earlier
        // handshake failed, because only disposal clears it.
        if (this.isAuthenticated()) {
            throw new InvalidOperationException2("This SslStream is already authenticated");
        }

        // Passes !leaveOpen, the inverse of the base class's flag, and the protocol value after
        // mapProtocol.
        SslClientStream s = new SslClientStream(
                this.getInner(),
                targetHost,
                !this.isLeaveOpen(),
                this.mapProtocol(enabledSslProtocols),
                certificates);

        s.setCheckCertificateRevocation(checkCertificateRevocation);
        s.setPrivateKeySelector(new PrivateKeySelector() {
            @Override
            public KeyInfo selectPrivateKey(X509Certificate certificate, String certificateAuthorities) {
                // Finds the first supplied certificate whose subject name equals this
                // certificate's, compared null-safely. It wraps that certificate in
                // CertificateWithKey when it isn't one already and returns its private key, or
                // returns null when nothing matches. It iterates certificates, so that collection
                // must be non-null when the TLS stream calls it.
                String subjectNameFromRemote = certificate.getSubjectName();

                for (X509Certificate localCertificate : (Iterable<X509Certificate>) certificates) {
                    if (!InternalStrings.equalsNullSafe(localCertificate.getSubjectName(), subjectNameFromRemote)) {
                        continue;
                    }

                    CertificateWithKey cert = NumericConverter.tryCast(localCertificate, CertificateWithKey.class);
                    if (cert == null) {
                        cert = new CertificateWithKey(localCertificate);
                    }

                    return cert.getPrivateKey();
                }

                return null;
            }
        });

        if (this.validationCallback != null) {
            s.setCertificateValidator(new CertificateValidator() {
                @Override
                public boolean validate(X509Certificate certificate, int[] errorStatus) {
                    // A fresh chain is built for each validation; when PlatformInfo reports
                    // unavailable, its policy mode is set to 0 before building.
                    CertificateChain chain = new CertificateChain();
                    CertificateWithKey cert = NumericConverter.tryCast(certificate, CertificateWithKey.class);
                    if (cert == null) {
                        cert = new CertificateWithKey(certificate);
                    }

                    if (!PlatformInfo.isAvailable()) {
                        chain.getChainPolicy().setMode(0);
                    }

                    // map the reported error codes to policy error flags
                    int sslPolicyErrors = 0;
                    // Each reported code adds one flag: -2146762490 adds 1, -2146762481 adds 2,
                    // and any other code adds 4. For example, codes {-2146762481, 5} give 2 | 4 =
                    // 6, and an empty array gives 0.
                    for (int errBits : errorStatus) {
                        switch (errBits) {
                            case -2146762490:
                                sslPolicyErrors |= 1;
                                break;
                            case -2146762481:
                                sslPolicyErrors |= 2;
                                break;
                            default:
                                sslPolicyErrors |= 4;
                                break;
                        }
                    }

                    chain.build(cert);
                    // Chain statuses add to the same flags. A non-zero status with bit 65536 set
                    // adds 1, any other non-zero status adds 4, and zero adds nothing; a status of
                    // 65537 adds 1.
                    for (ChainStatus element : chain.getChainStatus()) {
                        if (element.getStatus() != 0) {
                            if ((element.getStatus() & 65536) != 0) {
                                sslPolicyErrors |= 1;
                            } else {
                                sslPolicyErrors |= 4;
                            }
                        }
                    }

                    // The sender passed here is this anonymous validator, not the SslStream.
                    return validationCallback.validateCertificate(this, certificate, chain, sslPolicyErrors);
                }
            });
        }

        if (this.selectionCallback != null) {
            s.setClientCertificateSelector(new ClientCertificateSelector() {
                @Override
                public X509Certificate select(CertificateCollection localCertificates, X509Certificate remoteCertificate, String targetHost, CertificateCollection acceptableIssuers) {
                    return selectCertificate(localCertificates, remoteCertificate, targetHost, acceptableIssuers);
                }
            });
        }

        // Stored before the empty write below, because beginWrite calls ensureAuthenticated and
        // would throw without it.
        this.innerStream = s;

        // The returned result belongs to a zero-length write through the TLS stream; authenticate
        // waits on it through endIo.
        return this.beginWrite(new byte[0], 0, 0, callback, asyncState);
    }

    @Override
    public AsyncResult beginRead(byte[] buffer, int offset, int count, ResultAction callback, Object asyncState) {
        ensureAuthenticated();
        return this.innerStream.beginRead(buffer, offset, count, callback, asyncState);
    }

    private int mapProtocol(int enabledSslProtocols) {
        // 12, 48 and 192 pass through unchanged. Any other value, including 0 or a combination
        // such as 60, becomes -1073741824.
        switch (enabledSslProtocols) {
            case 12:
                return 12;
            case 48:
                return 48;
            case 192:
                return 192;
            default:
                return -1073741824;
        }
    }

    @Override
    public AsyncResult beginWrite(byte[] buffer, int offset, int count, ResultAction callback, Object asyncState) {
        ensureAuthenticated();
        return this.innerStream.beginWrite(buffer, offset, count, callback, asyncState);
    }

    public void authenticate(String targetHost, CertificateCollection clientCertificates, int enabledSslProtocols, boolean checkCertificateRevocation) {
        // Blocking form of authenticateWith with no callback or state, completed through endIo.
        this.endIo(this.authenticateWith(
                targetHost,
                clientCertificates,
                enabledSslProtocols,
                checkCertificateRevocation,
                null,
                null));
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            // The TLS stream is disposed before the base class decides, from leaveOpen, whether to
            // close the wrapped stream. Clearing the field also makes isAuthenticated false.
            if (this.innerStream != null) {
                this.innerStream.dispose();
            }
            this.innerStream = null;
        }

        super.dispose(disposing);
    }

    public void endIo(AsyncResult asyncResult) {
        this.ensureAuthenticated();
        // The end call follows the wrapped stream's canRead, not how the result was started. With
        // a readable wrapped stream, even authenticate's write result is completed through endRead
        // and its count discarded.
        if (this.canRead()) {
            this.innerStream.endRead(asyncResult);
        } else {
            this.innerStream.endWrite(asyncResult);
        }
    }

    @Override
    public int endRead(AsyncResult asyncResult) {
        ensureAuthenticated();
        return this.innerStream.endRead(asyncResult);
    }

    @Override
    public void endWrite(AsyncResult asyncResult) {
        ensureAuthenticated();
        this.innerStream.endWrite(asyncResult);
    }

    @Override
    public void flush() {
        // Requires authentication but flushes the wrapped stream directly rather than the TLS
        // stream.
        ensureAuthenticated();
        this.getInner().flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Synchronous read built from beginRead and endRead, so it throws before authentication
        // like the async form.
        return this.endRead(beginRead(buffer, offset, count, null, null));
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException2("This stream does not support seek operations");
    }

    @Override
    public void setLength(long value) {
        // Unlike flush, setting the length needs no authentication and goes straight to the
        // wrapped stream.
        this.getInner().setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Synchronous write through the TLS stream, with the same authentication check as
        // beginWrite.
        this.endWrite(this.beginWrite(buffer, offset, count, null, null));
    }

    private void ensureAuthenticated() {
        if (!this.isAuthenticated()) {
            throw new InvalidOperationException2("This operation is invalid until it is successfully authenticated");
        }
    }
}
