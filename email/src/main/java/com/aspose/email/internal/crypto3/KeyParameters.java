package com.aspose.email.internal.crypto3;

/**
 * The parts of an RSA key (big-endian unsigned byte arrays): the public modulus and exponent and,
 * for a private key, the private exponent D, the primes P and Q, D mod (P-1), D mod and the
 * inverse of Q mod P.
 */
public final class KeyParameters
{
    public byte[] D;
    public byte[] DP;
    public byte[] DQ;
    public byte[] Exponent;
    public byte[] InverseQ;
    public byte[] Modulus;
    public byte[] P;
    public byte[] Q;

    /** @return a copy of this value that shares its arrays (clearing an array of the copy clears this one's). */
    public KeyParameters copy()
    {
        KeyParameters result = new KeyParameters();
        result.D = this.D;
        result.DP = this.DP;
        result.DQ = this.DQ;
        result.Exponent = this.Exponent;
        result.InverseQ = this.InverseQ;
        result.Modulus = this.Modulus;
        result.P = this.P;
        result.Q = this.Q;
        return result;
    }
}
