package com.belvovio.parser.internal.pdf.annotations;

/**
 * Defines the relationship of an associated file with the content it is associated with.
 */
public enum AFRelationship
{
    /**
     * Source data
     */
    Source(0),
    /**
     * Data
     */
    Data(1),
    /**
     * Alternative representation
     */
    Alternative(2),
    /**
     * Supplement information
     */
    Supplement(3),
    /**
     * Unknown relationship
     */
    Unspecified(4),
    /**
     * Encrypted payload
     */
    EncryptedPayload(5),
    /**
     * No relationship
     */
    None(6);
    private final int value;

    /**
     * Returns a fresh array on each call, so changes by the caller do not affect the enum.
     */
    public static AFRelationship[] copyValues()
    {
        return values().clone();
    }

    /**
     * Each value equals its ordinal position: Source is 0 and None is 6.
     */
    private AFRelationship(int value)
    {
        this.value = value;
    }

}
