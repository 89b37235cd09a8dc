/*
 * Static helpers for color-profile code: a float tolerance test, clamping, grouping of 32-bit
 * signature codes into matching color-space families, in-place 3x3 matrix inversion, and mapping
 * of signature or intent codes to strings. The clamps keep channel values inside 0..1, as
 * ColorMatrix.transform relies on before and after its matrix step. The lookup methods accept only
 * the codes listed in their switch statements and throw NotSupportedException for any other.
 * Callers such as the toString methods of DataRecord and RecordHeader therefore fail when a field
 * holds an unlisted code. Every method is static and no state is kept.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

class ColorMath {
    /**
     * True only for values strictly inside a band of 1e-7 on either side of 1.0f, so float results
     * that land next to 1 still count as one; NaN gives false.
     */
    public static boolean isOne(float value) {
        return (value > (1.0f - 1e-7f)) && (value < (1.0f + 1e-7f));
    }

    /**
     * Negative values become 0; NaN fails the comparison and is returned unchanged.
     */
    public static float clampNonNegative(float value) {
        return value < 0.0f ? 0.0f : value;
    }

    /**
     * Below zero gives 0 and above one gives 1, e.g. -0.2 gives 0 and 1.3 gives 1; NaN passes
     * through because both comparisons are false.
     */
    public static float clamp01(float value) {
        return (value < 0.0f) ? 0.0f : (value > 1.0f) ? 1.0f : value;
    }

    /**
     * Clamps only the first three elements in place; a shorter array throws
     * ArrayIndexOutOfBoundsException and elements past index 2 are left as they are.
     */
    public static void clampVector(float[] vector) {
        for (int i = 0; i < 3; i++) {
            vector[i] = clamp01(vector[i]);
        }
    }

    /**
     * Two signatures match when they are equal, or when both fall in the same two-member group
     * tested by isPcsSignature or isCmykSignature, so either member of a group matches the other.
     */
    public static boolean sameColorSpace(long sourceSpace, long destinationSpace) {
        return sourceSpace == destinationSpace
                || (isPcsSignature(sourceSpace) && isPcsSignature(destinationSpace))
                || (isCmykSignature(sourceSpace) && isCmykSignature(destinationSpace));
    }

    public static boolean isPcsSignature(long signature) {
        return ((signature == 1482250784L) || (signature == 1281450528L));
    }

    public static boolean isCmykSignature(long signature) {
        return ((signature == 1129142603L) || (signature == 876825682L));
    }

    /**
     * Returns 4, 1 or 3 for the five listed codes; any other code throws NotSupportedException
     * whose message is formatted with the code as its argument.
     */
    public static byte channelCount(int signature) {
        switch (signature) {
            case 1129142603:
                return 4;
            case 1196573017:
                return 1;
            case 1281450528:
            case 1380401696:
            case 1482250784:
                return 3;
            default:
                throw new NotSupportedException(
                        StringExtensions.format(ErrorMessages.get(""), new Object[]{signature}));
        }
    }

    /**
     * Inverts a row-major 3x3 matrix held in elements 0..8, using cofactors over the determinant
     * expanded along the first row. When the determinant is exactly 0.0f it returns false and
     * leaves the array untouched; a determinant near zero still divides and can yield very large
     * values.
     */
    public static boolean invertMatrix3(float[] matrix) {
        float determinant = matrix[0] * (matrix[4] * matrix[8] - matrix[7] * matrix[5]) -
                matrix[1] * (matrix[3] * matrix[8] - matrix[6] * matrix[5]) +
                matrix[2] * (matrix[3] * matrix[7] - matrix[6] * matrix[4]);
        if (determinant == 0.0f) {
            return false;
        }
        // Cofactors go into a separate array first because each one reads original elements that
        // writing in place would already have overwritten.
        float[] inverse = new float[9];
        inverse[0] = matrix[4] * matrix[8] - matrix[7] * matrix[5];
        inverse[1] = -(matrix[3] * matrix[8] - matrix[6] * matrix[5]);
        inverse[2] = matrix[3] * matrix[7] - matrix[6] * matrix[4];
        inverse[3] = -(matrix[1] * matrix[8] - matrix[7] * matrix[2]);
        inverse[4] = matrix[0] * matrix[8] - matrix[6] * matrix[2];
        inverse[5] = -(matrix[0] * matrix[7] - matrix[6] * matrix[1]);
        inverse[6] = matrix[1] * matrix[5] - matrix[4] * matrix[2];
        inverse[7] = -(matrix[0] * matrix[5] - matrix[3] * matrix[2]);
        inverse[8] = matrix[0] * matrix[4] - matrix[3] * matrix[1];
        // Written back transposed (the cofactor at index 1 lands at index 3, and so on) to form
        // the adjugate over the determinant. Example: diagonal 2, 4, 5 has determinant 40 and
        // diagonal cofactors 20, 10, 8, giving 0.5, 0.25 and 0.2.
        matrix[0] = inverse[0] / determinant;
        matrix[1] = inverse[3] / determinant;
        matrix[2] = inverse[6] / determinant;
        matrix[3] = inverse[1] / determinant;
        matrix[4] = inverse[4] / determinant;
        matrix[5] = inverse[7] / determinant;
        matrix[6] = inverse[2] / determinant;
        matrix[7] = inverse[5] / determinant;
        matrix[8] = inverse[8] / determinant;
        return true;
    }

    /**
     * Maps each listed signature code to a string from MessageResources; any unlisted code throws
     * NotSupportedException.
     */
    public static String signatureName(int signature) {
        switch (signature) {
            case 1482250784:
                return MessageResources.get("");
            case 1650877472:
                return MessageResources.get("");
            case 1667789421:
                return MessageResources.get("");
            case 1668051567:
                return MessageResources.get("");
            case 1668051572:
                return MessageResources.get("");
            case 1668441193:
                return MessageResources.get("");
            case 1668641398:
                return MessageResources.get("");
            case 1684108385:
                return MessageResources.get("");
            case 1684370275:
                return MessageResources.get("");
            case 1684371059:
                return MessageResources.get("");
            case 1684628340:
                return MessageResources.get("");
            case 1685350765:
                return MessageResources.get("");
            case 1832993312:
                return MessageResources.get("");
            case 1833058592:
                return MessageResources.get("");
            case 1835360627:
                return MessageResources.get("");
            case 1835430961:
                return MessageResources.get("");
            case 1835430962:
                return MessageResources.get("");
            case 1835824483:
                return MessageResources.get("");
            case 1836082548:
                return MessageResources.get("");
            case 1852009522:
                return MessageResources.get("");
            case 1885434465:
                return MessageResources.get("");
            case 1886610801:
                return MessageResources.get("");
            case 1886611812:
                return MessageResources.get("");
            case 1919120178:
                return MessageResources.get("");
            case 1935897198:
                return MessageResources.get("");
            case 1936077618:
                return MessageResources.get("");
            case 1936287520:
                return MessageResources.get("");
            case 1952807028:
                return MessageResources.get("");
            case 1969632050:
                return MessageResources.get("");
            case 1969827896:
                return MessageResources.get("");
            case 1969828150:
                return MessageResources.get("");
            case 1969828658:
                return MessageResources.get("");
            case 1969829428:
                return MessageResources.get("");
            case 1986618743:
                return MessageResources.get("");
            default:
                throw new NotSupportedException(MessageResources.get(""));
        }
    }

    /**
     * Same pattern as signatureName over a smaller set of codes, with strings from ErrorMessages;
     * DataRecord.toString and RecordHeader.toString pass a field through here, so an unlisted
     * value there makes toString throw.
     */
    public static String intentName(int intent) {
        switch (intent) {
            case 1633842036:
                return ErrorMessages.get("");
            case 1818848875:
                return ErrorMessages.get("");
            case 1835955314:
                return ErrorMessages.get("");
            case 1852662636:
                return ErrorMessages.get("");
            case 1886549106:
                return ErrorMessages.get("");
            case 1935896178:
                return ErrorMessages.get("");
            case 1936744803:
                return ErrorMessages.get("");
            default:
                throw new NotSupportedException(ErrorMessages.get(""));
        }
    }
}
