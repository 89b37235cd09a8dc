package com.belvovio.parser.internal.core.System.Drawing.imagecodecs.core.loaders;

/// <summary>
/// Assumed png signature.
/// </summary>
public class FileSignature
{
    /// <summary>
    /// Signature.
    /// </summary>
    private static final byte[] signature = new byte[] { ( byte ) ( '\u0089' ),
            ( byte ) ( 'P' ), ( byte ) ( 'N' ), ( byte ) ( 'G' ),
            ( byte ) ( '\r' ), ( byte ) ( '\n' ), ( byte ) ( '\u001a' ),
            ( byte ) ( '\n' ) };

    /// <summary>
    /// Gets the signature.
    /// </summary>
    /// <returns>Assumed signature.</returns>
    public static byte[] getSignature()
    {
        // Returns the shared array (the 8-byte PNG signature), so callers must not modify it.
        return signature;
    }
}
