package com.aspose.email.internal.crypto3;

/**
 * The parts of a DSA key (big-endian unsigned byte arrays): the domain parameters p, q and g, the
 * cofactor j, the public key y, the private key x (absent for a public key), and the seed and
 * counter the primes were generated from.
 */
public final class DsaParams
{
    public byte[] p;
    public byte[] q;
    public byte[] g;
    public byte[] j;
    public byte[] y;
    public byte[] x;
    public byte[] seed;
    public int counter;

    /** @return a copy of this value that shares its arrays (clearing an array of the copy clears this one's). */
    public DsaParams snapshot()
    {
        DsaParams result = new DsaParams();
        result.p = this.p;
        result.q = this.q;
        result.g = this.g;
        result.j = this.j;
        result.y = this.y;
        result.x = this.x;
        result.seed = this.seed;
        result.counter = this.counter;
        return result;
    }
}
