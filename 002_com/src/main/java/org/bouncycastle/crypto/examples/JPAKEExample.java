/*
 * Runs both sides of a J-PAKE password-authenticated key exchange in one process over a fixed
 * prime-order group, printing the group values, every round's payloads and the results. Both
 * participants share one SHA-256 digest and one SecureRandom, and each payload is handed straight
 * to the other side. For each round, both sides create a payload, then each validates the one it
 * receives, before the next round begins. Round 3 confirms the keying material through MAC tags.
 * Any validation failure ends main with a CryptoException; the labels and passwords are produced
 * by decryptString called from main.
 */
package org.bouncycastle.crypto.examples;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.agreement.jpake.JPAKEParticipant;
import org.bouncycastle.crypto.agreement.jpake.JPAKEPrimeOrderGroup;
import org.bouncycastle.crypto.agreement.jpake.JPAKEPrimeOrderGroups;
import org.bouncycastle.crypto.agreement.jpake.JPAKERound1Payload;
import org.bouncycastle.crypto.agreement.jpake.JPAKERound2Payload;
import org.bouncycastle.crypto.agreement.jpake.JPAKERound3Payload;
import org.bouncycastle.crypto.digests.SHA256Digest;

public class JPAKEExample
{
    public static void main(String[] args) throws CryptoException
    {
        JPAKEPrimeOrderGroup group = JPAKEPrimeOrderGroups.NIST_3072;

        /*
         * The group parameters: the NIST 3072-bit prime order group.
         */
        BigInteger p = group.getP();
        // q is the prime order of the subgroup generated by g, and p, q and g are only printed
        // here; the participants get them through group.
        BigInteger q = group.getQ();
        BigInteger g = group.getG();

        /*
         * The passwords of the two participants.
         */
        String password1 = JPAKEExample$JPAKEExample.decryptString("");
        // The passwords are decoded with a key tied to this caller. The two sides reach the same
        // keying material, and pass round 3, only if these strings are equal.
        String password2 = JPAKEExample$JPAKEExample.decryptString("");

        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + p.bitLength() + JPAKEExample$JPAKEExample.decryptString("") + p.toString(16));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + q.bitLength() + JPAKEExample$JPAKEExample.decryptString("") + q.toString(16));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + p.bitLength() + JPAKEExample$JPAKEExample.decryptString("") + g.toString(16));
        // In a prime-order group q divides p - 1, so this prints 1.
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + p.mod(q).toString(16));
        // g generates a subgroup of order q, so g raised to q mod p prints 1.
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + g.modPow(q, p).toString(16));
        System.out.println("");

        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + password1 + JPAKEExample$JPAKEExample.decryptString("") + password2 + JPAKEExample$JPAKEExample.decryptString(""));

        /*
         * Initialize the JPAKE participants, each with its id and password.
         */
        SHA256Digest digest = new SHA256Digest();
        SecureRandom random = new SecureRandom();
        // J-PAKE needs distinct participant ids. toCharArray gives each participant its own array
        // holding its password.
        JPAKEParticipant participant1 = new JPAKEParticipant(JPAKEExample$JPAKEExample.decryptString(""), password1.toCharArray(), group, digest, random);
        JPAKEParticipant participant2 = new JPAKEParticipant(JPAKEExample$JPAKEExample.decryptString(""), password2.toCharArray(), group, digest, random);

        /*
         * Each participant now constructs a message for the other participant to consume in the protocol.
         */
        JPAKERound1Payload round1PayloadToSend1 = participant1.createRound1PayloadToSend();
        JPAKERound1Payload round1PayloadToSend2 = participant2.createRound1PayloadToSend();

        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend1.getGx1().toString(16));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend1.getGx2().toString(16));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend1.getKnowledgeProofForX1()[0].toString(16) + JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend1.getKnowledgeProofForX1()[1].toString(16)
            + JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend1.getKnowledgeProofForX2()[0].toString(16) + JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend1.getKnowledgeProofForX2()[1].toString(16)
            + JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println("");

        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend2.getGx1().toString(16));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend2.getGx2().toString(16));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend2.getKnowledgeProofForX1()[0].toString(16) + JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend2.getKnowledgeProofForX1()[1].toString(16)
            + JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend2.getKnowledgeProofForX2()[0].toString(16) + JPAKEExample$JPAKEExample.decryptString("") + round1PayloadToSend2.getKnowledgeProofForX2()[1].toString(16)
            + JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println("");

        /*
         * For the sake of this example the payloads are passed directly to the other participant.
         */

        /*
         * Each participant validates the received payload
         */
        participant1.validateRound1PayloadReceived(round1PayloadToSend2);
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println("");

        participant2.validateRound1PayloadReceived(round1PayloadToSend1);
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println("");

        /*
         * Each participant creates the round 2 payload to send to the other participant.
         */
        JPAKERound2Payload round2PayloadToSend1 = participant1.createRound2PayloadToSend();
        JPAKERound2Payload round2PayloadToSend2 = participant2.createRound2PayloadToSend();

        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round2PayloadToSend1.getA().toString(16));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round2PayloadToSend1.getKnowledgeProofForX2s()[0].toString(16) + JPAKEExample$JPAKEExample.decryptString("")
            + round2PayloadToSend1.getKnowledgeProofForX2s()[1].toString(16) + JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println("");

        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round2PayloadToSend2.getA().toString(16));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round2PayloadToSend2.getKnowledgeProofForX2s()[0].toString(16) + JPAKEExample$JPAKEExample.decryptString("")
            + round2PayloadToSend2.getKnowledgeProofForX2s()[1].toString(16) + JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println("");

        /*
         * Each participant validates the received payload
         */
        participant1.validateRound2PayloadReceived(round2PayloadToSend2);
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));

        participant2.validateRound2PayloadReceived(round2PayloadToSend1);
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));

        /*
         * Both participants compute the keying material.
         */
        BigInteger keyingMaterial1 = participant1.calculateKeyingMaterial();
        BigInteger keyingMaterial2 = participant2.calculateKeyingMaterial();

        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + keyingMaterial1.toString(16));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + keyingMaterial2.toString(16));
        System.out.println();

        /*
         * Derive a session key from the keying material by hashing it.
         */
        deriveSessionKey(keyingMaterial1);
        deriveSessionKey(keyingMaterial2);

        /*
         * Each participant now creates a round 3 payload to send to the other in order to validate the keying
         * material.
         */
        JPAKERound3Payload round3PayloadToSend1 = participant1.createRound3PayloadToSend(keyingMaterial1);
        JPAKERound3Payload round3PayloadToSend2 = participant2.createRound3PayloadToSend(keyingMaterial2);

        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round3PayloadToSend1.getMacTag().toString(16));
        System.out.println("");

        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
        System.out.println(JPAKEExample$JPAKEExample.decryptString("") + round3PayloadToSend2.getMacTag().toString(16));
        System.out.println("");

        /*
         * Each participant validates the received payload
         */
        participant1.validateRound3PayloadReceived(round3PayloadToSend2, keyingMaterial1);
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));

        participant2.validateRound3PayloadReceived(round3PayloadToSend1, keyingMaterial2);
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));

        System.out.println();
        System.out.println(JPAKEExample$JPAKEExample.decryptString(""));
    }

    /**
     * Derives a session key as the SHA-256 hash of the keying material.
     *
     * @param s The keying material
     * @return The derived session key
     */
    private static BigInteger deriveSessionKey(BigInteger s)
    {
        SHA256Digest digest = new SHA256Digest();
        byte[] sValue = s.toByteArray();
        // SHA-256 produces 32 bytes, so output is sized to hold exactly one digest.
        byte[] output = new byte[digest.getDigestSize()];
        digest.update(sValue, 0, sValue.length);
        digest.doFinal(output, 0);
        return new BigInteger(output);
    }
}
