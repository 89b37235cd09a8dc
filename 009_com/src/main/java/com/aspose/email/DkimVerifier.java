/*
 * Sends a serialized DnsMessage to each configured server in turn and reports whether any reply
 * carries answers. verify walks getProviders and exchanges bytes through transformBytes, where a
 * SignatureProcessor sends to the endpoint from resolveEntry on port mode with the configured
 * timeout. Each reply is parsed into lastResult. A failure from one server is stored in lastError
 * and the next server is tried, so verify returns false rather than throwing, except for argument
 * errors. The provider list is filled lazily from a static cache of registered names.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.o.ap;
import com.belvovio.parser.internal.c.a.e.i.o.n;
import com.belvovio.parser.internal.c.a.e.i.o.o;
import com.belvovio.parser.internal.c.a.e.i.o.p;
import com.belvovio.parser.internal.exceptions.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class DkimVerifier {
    // Port used for the endpoint of each server.
    private int mode = 53;
    /**
     * Passed to SignatureProcessor.setTimeout before each exchange, and setTimeout changes it for
     * later calls.
     */
    private int timeout = 6000;
    private String[] providers;
    /**
     * Reset at the start of each verify, it keeps the last exception seen, including one from an
     * earlier server when a later server answers.
     */
    private RuntimeException lastError;
    /**
     * Holds the last parsed reply, even one with no answers, and verify never clears it, so after
     * a run where every server fails it can still hold an earlier result.
     */
    private DnsMessage lastResult;
    /**
     * Static and filled once, so every instance shares it and later registry changes are not
     * picked up.
     */
    private static List<String> providerNames;

    public DkimVerifier() {
    }

    public final boolean verifyMessage(DnsQuestion question) {
        if (null == question) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        return verify(new DnsMessage(question));
    }

    /**
     * First tries n.lS on the host. If that throws z, the first element of ap.lZ(host).a() is used
     * instead, and when that is null or empty the endpoint is built with a null first argument.
     */
    private o resolveEntry(String host, int port) {
        n response = null;
        try {
            response = n.lS(host);
        } catch (z ex) {
            p hostEntry = ap.lZ(host);
            if (!(hostEntry == null || hostEntry.a().length <= 0)) {
                response = hostEntry.a()[0];
            }
        }
        return new o(response, port);
    }

    /**
     * The processor is disposed in finally before any failure is wrapped in DkimException, which
     * verify catches for each server separately.
     */
    private byte[] transformBytes(byte[] data, String str) {
        try {
            SignatureProcessor signatureProcessor = new SignatureProcessor();
            try {
                signatureProcessor.setTimeout(this.timeout);
                signatureProcessor.send(data, data.length, resolveEntry(str, this.mode));
                // The reply is received with a one-element array holding an endpoint built from
                // n.a and port 0.
                o anyEndPoint = new o(n.a, 0);
                o[] endPoints = {anyEndPoint};
                byte[] response = signatureProcessor.receive(endPoints);
                return response;
            } finally {
                if (signatureProcessor != null) {
                    signatureProcessor.dispose();
                }
            }
        } catch (RuntimeException e) {
            throw new DkimException(StringDecoder.decode(new byte[]{}), e);
        }
    }

    public final boolean verify(DnsMessage message) {
        if (null == message) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (message.getQuestions() == null || message.getQuestions().size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            this.lastError = null;
            try {
                if (getProviders() == null || getProviders().length == 0) {
                    throw new DkimException(StringDecoder.decode(new byte[]{}));
                }
                // Serialized once and reused for every server.
                byte[] data = message.toBytes();
                for (String name : getProviders()) {
                    try {
                        byte[] result = transformBytes(data, name);
                        // A null or empty reply is skipped without touching lastResult or
                        // lastError.
                        if (null != result && result.length > 0) {
                            this.lastResult = DnsMessage.parse(result, 0, result.length);
                            // The mask keeps the low 16 bits, so a count read back as -1 becomes
                            // 65535 and counts as answers, while zero moves on to the next server.
                            if ((this.lastResult.getAnswerCount() & 65535) <= 0) {
                                continue;
                            } else {
                                return true;
                            }
                        }
                    } catch (RuntimeException e) {
                        this.lastError = e;
                    }
                }
                return false;
            } catch (RuntimeException e2) {
                // Reached for the empty-provider DkimException or for a failure in toBytes or
                // getProviders, which is recorded and reported as false.
                this.lastError = e2;
                return false;
            }
        }
    }

    /**
     * Fills the static list from ProviderRegistry.getNames only while it is null. Any Throwable
     * leaves it empty, and an empty list gets one default name, so the returned array always has
     * at least one entry.
     */
    public static String[] loadProviderNames() {
        try {
            if (providerNames == null) {
                providerNames = new ArrayList<>();
                Set<String> providers = ProviderRegistry.getNames();
                providerNames.addAll(providers);
            }
        } catch (Throwable th) {
            providerNames = new ArrayList<>();
        }
        if (providerNames.size() == 0) {
            providerNames.add(StringDecoder.decode(new byte[]{}));
        }
        return (String[]) providerNames.toArray(new String[0]);
    }

    public final String[] getProviders() {
        // A null or empty array, including one passed to setProviders, is replaced by
        // loadProviderNames.
        if (this.providers == null || this.providers.length <= 0) {
            this.providers = loadProviderNames();
        }
        return this.providers;
    }

    public final void setProviders(String[] value) {
        this.providers = value;
    }

    public final void setTimeout(int value) {
        this.timeout = value;
    }

    public final DnsMessage getResult() {
        return this.lastResult;
    }
}
