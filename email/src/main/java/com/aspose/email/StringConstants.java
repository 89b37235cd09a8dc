/*
 * Holds many public static final String fields, each set once during class initialization from its
 * own byte array. Most fields call StringDecoder.charset; RECORD_ELEMENT, ATTRIBUTES_ELEMENT,
 * KEY_ATTRIBUTE, PARAMETERS_ELEMENT, text11, text13, text41, CONSTANT_A to CONSTANT_O,
 * KEY_VALUE_ELEMENT and KEY_VALUE_LIST_ELEMENT call StringDecoder.decode instead. Java runs these
 * initializers in textual order the first time the class is used. An exception thrown by any
 * decoder call therefore fails the initialization of the whole class, and later use of it fails
 * too.
 */
package com.aspose.email;

// Encoded string constants, decoded when the class is loaded.
class StringConstants {
	
    /**
     * This run of fields, from encodedA to encodedO, calls StringDecoder.charset.
     */
    public static final String encodedA = StringDecoder.charset(new byte[] {});
    public static final String encodedB = StringDecoder.charset(new byte[] {});
    public static final String encodedC = StringDecoder.charset(new byte[] {});
    public static final String encodedD = StringDecoder.charset(new byte[] {});
    public static final String encodedE = StringDecoder.charset(new byte[] {});
    public static final String encodedF = StringDecoder.charset(new byte[] {});
    public static final String encodedG = StringDecoder.charset(new byte[] {});
    public static final String encodedH = StringDecoder.charset(new byte[] {});
    public static final String encodedI = StringDecoder.charset(new byte[] {});
    public static final String encodedJ = StringDecoder.charset(new byte[] {});
    public static final String encodedK = StringDecoder.charset(new byte[] {});
    public static final String encodedL = StringDecoder.charset(new byte[] {});
    public static final String encodedM = StringDecoder.charset(new byte[] {});
    public static final String encodedN = StringDecoder.charset(new byte[] {});
    public static final String encodedO = StringDecoder.charset(new byte[] {});
    /**
     * These seven fields call StringDecoder.decode instead of charset; when adding or moving a
     * field, keep it on the decoder it uses now.
     */
    public static final String RECORD_ELEMENT = StringDecoder.decode(new byte[]{});
    public static final String ATTRIBUTES_ELEMENT = StringDecoder.decode(new byte[]{});
    public static final String KEY_ATTRIBUTE = StringDecoder.decode(new byte[]{});
    public static final String PARAMETERS_ELEMENT = StringDecoder.decode(new byte[]{});
    public static final String text11 = StringDecoder.decode(new byte[]{});
    public static final String text13 = StringDecoder.decode(new byte[]{});
    public static final String text41 = StringDecoder.decode(new byte[]{});
    /**
     * Calls to StringDecoder.charset resume here and run through encodedBUpperX.
     */
    public static final String encodedP = StringDecoder.charset(new byte[] {});
    public static final String encodedQ = StringDecoder.charset(new byte[] {});
    public static final String encodedR = StringDecoder.charset(new byte[] {});
    public static final String encodedS = StringDecoder.charset(new byte[] {});
    public static final String encodedT = StringDecoder.charset(new byte[] {});
    public static final String encodedU = StringDecoder.charset(new byte[] {});
    public static final String encodedV = StringDecoder.charset(new byte[] {});
    public static final String encodedW = StringDecoder.charset(new byte[] {});
    public static final String encodedX = StringDecoder.charset(new byte[] {});
    public static final String encodedY = StringDecoder.charset(new byte[] {});
    public static final String encodedZ = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperA = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperB = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperC = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperD = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperE = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperF = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperG = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperH = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperI = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperJ = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperK = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperL = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperM = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperN = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperO = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperP = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperQ = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperR = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperS = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperT = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperU = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperV = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperW = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperX = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperY = StringDecoder.charset(new byte[] {});
    public static final String encodedUpperZ = StringDecoder.charset(new byte[] {});
    public static final String encodedAa = StringDecoder.charset(new byte[] {});
    public static final String encodedAb = StringDecoder.charset(new byte[] {});
    public static final String encodedAc = StringDecoder.charset(new byte[] {});
    public static final String encodedAd = StringDecoder.charset(new byte[] {});
    public static final String encodedAe = StringDecoder.charset(new byte[] {});
    public static final String encodedAf = StringDecoder.charset(new byte[] {});
    public static final String encodedAg = StringDecoder.charset(new byte[] {});
    public static final String encodedAh = StringDecoder.charset(new byte[] {});
    public static final String encodedAi = StringDecoder.charset(new byte[] {});
    public static final String encodedAj = StringDecoder.charset(new byte[] {});
    public static final String encodedAk = StringDecoder.charset(new byte[] {});
    public static final String encodedAl = StringDecoder.charset(new byte[] {});
    public static final String encodedAm = StringDecoder.charset(new byte[] {});
    public static final String encodedAn = StringDecoder.charset(new byte[] {});
    public static final String encodedAo = StringDecoder.charset(new byte[] {});
    public static final String encodedAp = StringDecoder.charset(new byte[] {});
    public static final String encodedAq = StringDecoder.charset(new byte[] {});
    public static final String encodedAr = StringDecoder.charset(new byte[] {});
    public static final String encodedAs = StringDecoder.charset(new byte[] {});
    public static final String encodedAt = StringDecoder.charset(new byte[] {});
    public static final String encodedAu = StringDecoder.charset(new byte[] {});
    public static final String encodedAv = StringDecoder.charset(new byte[] {});
    public static final String encodedAw = StringDecoder.charset(new byte[] {});
    public static final String encodedAx = StringDecoder.charset(new byte[] {});
    public static final String encodedAy = StringDecoder.charset(new byte[] {});
    public static final String encodedAz = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperA = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperB = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperC = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperD = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperE = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperF = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperG = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperH = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperI = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperJ = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperK = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperL = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperM = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperN = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperO = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperP = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperQ = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperR = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperS = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperT = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperU = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperV = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperW = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperX = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperY = StringDecoder.charset(new byte[] {});
    public static final String encodedAUpperZ = StringDecoder.charset(new byte[] {});
    public static final String encodedBa = StringDecoder.charset(new byte[] {});
    public static final String encodedBb = StringDecoder.charset(new byte[] {});
    public static final String encodedBc = StringDecoder.charset(new byte[] {});
    public static final String encodedBd = StringDecoder.charset(new byte[] {});
    public static final String encodedBe = StringDecoder.charset(new byte[] {});
    public static final String encodedBf = StringDecoder.charset(new byte[] {});
    public static final String encodedBg = StringDecoder.charset(new byte[] {});
    public static final String encodedBh = StringDecoder.charset(new byte[] {});
    public static final String encodedBi = StringDecoder.charset(new byte[] {});
    public static final String encodedBj = StringDecoder.charset(new byte[] {});
    public static final String encodedBk = StringDecoder.charset(new byte[] {});
    public static final String encodedBl = StringDecoder.charset(new byte[] {});
    public static final String encodedBm = StringDecoder.charset(new byte[] {});
    public static final String encodedBn = StringDecoder.charset(new byte[] {});
    public static final String encodedBo = StringDecoder.charset(new byte[] {});
    public static final String encodedBp = StringDecoder.charset(new byte[] {});
    public static final String encodedBq = StringDecoder.charset(new byte[] {});
    public static final String encodedBr = StringDecoder.charset(new byte[] {});
    public static final String encodedBs = StringDecoder.charset(new byte[] {});
    public static final String encodedBt = StringDecoder.charset(new byte[] {});
    public static final String encodedBu = StringDecoder.charset(new byte[] {});
    public static final String encodedBv = StringDecoder.charset(new byte[] {});
    public static final String encodedBw = StringDecoder.charset(new byte[] {});
    public static final String encodedBx = StringDecoder.charset(new byte[] {});
    public static final String encodedBy = StringDecoder.charset(new byte[] {});
    public static final String encodedBz = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperA = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperB = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperC = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperD = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperE = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperF = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperG = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperH = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperI = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperJ = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperK = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperL = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperM = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperN = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperO = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperP = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperQ = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperR = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperS = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperT = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperU = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperV = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperW = StringDecoder.charset(new byte[] {});
    public static final String encodedBUpperX = StringDecoder.charset(new byte[] {});


    /**
     * The numbered Text fields from firstText to hundredFortyThirdText also call
     * StringDecoder.charset.
     */
    public static final String firstText = StringDecoder.charset(new byte[]{});

    public static final String secondText = StringDecoder.charset(new byte[]{});

    public static final String thirdText = StringDecoder.charset(new byte[]{});

    public static final String fourthText = StringDecoder.charset(new byte[]{});

    public static final String fifthText = StringDecoder.charset(new byte[]{});

    public static final String sixthText = StringDecoder.charset(new byte[]{});

    public static final String seventhText = StringDecoder.charset(new byte[]{});

    public static final String eighthText = StringDecoder.charset(new byte[]{});

    public static final String ninthText = StringDecoder.charset(new byte[]{});

    public static final String tenthText = StringDecoder.charset(new byte[]{});

    public static final String eleventhText = StringDecoder.charset(new byte[]{});

    public static final String twelfthText = StringDecoder.charset(new byte[]{});

    public static final String thirteenthText = StringDecoder.charset(new byte[]{});

    public static final String fourteenthText = StringDecoder.charset(new byte[]{});

    public static final String fifteenthText = StringDecoder.charset(new byte[]{});

    public static final String sixteenthText = StringDecoder.charset(new byte[]{});

    public static final String seventeenthText = StringDecoder.charset(new byte[]{});

    public static final String eighteenthText = StringDecoder.charset(new byte[]{});

    public static final String nineteenthText = StringDecoder.charset(new byte[]{});

    public static final String twentiethText = StringDecoder.charset(new byte[]{});

    public static final String twentyFirstText = StringDecoder.charset(new byte[]{});

    public static final String twentySecondText = StringDecoder.charset(new byte[]{});

    public static final String twentyThirdText = StringDecoder.charset(new byte[]{});

    public static final String twentyFourthText = StringDecoder.charset(new byte[]{});

    public static final String twentyFifthText = StringDecoder.charset(new byte[]{});

    public static final String twentySixthText = StringDecoder.charset(new byte[]{});

    public static final String twentySeventhText = StringDecoder.charset(new byte[]{});

    public static final String twentyEighthText = StringDecoder.charset(new byte[]{});

    public static final String twentyNinthText = StringDecoder.charset(new byte[]{});

    public static final String thirtiethText = StringDecoder.charset(new byte[]{});

    public static final String thirtyFirstText = StringDecoder.charset(new byte[]{});

    public static final String thirtySecondText = StringDecoder.charset(new byte[]{});

    public static final String thirtyThirdText = StringDecoder.charset(new byte[]{});

    public static final String thirtyFourthText = StringDecoder.charset(new byte[]{});

    public static final String thirtyFifthText = StringDecoder.charset(new byte[]{});

    public static final String thirtySixthText = StringDecoder.charset(new byte[]{});

    public static final String thirtySeventhText = StringDecoder.charset(new byte[]{});

    public static final String thirtyEighthText = StringDecoder.charset(new byte[]{});

    public static final String thirtyNinthText = StringDecoder.charset(new byte[]{});

    public static final String fortiethText = StringDecoder.charset(new byte[]{});

    public static final String fortyFirstText = StringDecoder.charset(new byte[]{});

    public static final String fortySecondText = StringDecoder.charset(new byte[]{});

    public static final String fortyThirdText = StringDecoder.charset(new byte[]{});

    public static final String fortyFourthText = StringDecoder.charset(new byte[]{});

    public static final String fortyFifthText = StringDecoder.charset(new byte[]{});

    public static final String fortySixthText = StringDecoder.charset(new byte[]{});

    public static final String fortySeventhText = StringDecoder.charset(new byte[]{});

    public static final String fortyEighthText = StringDecoder.charset(new byte[]{});

    public static final String fortyNinthText = StringDecoder.charset(new byte[]{});

    public static final String fiftiethText = StringDecoder.charset(new byte[]{});

    public static final String fiftyFirstText = StringDecoder.charset(new byte[]{});

    public static final String fiftySecondText = StringDecoder.charset(new byte[]{});

    public static final String fiftyThirdText = StringDecoder.charset(new byte[]{});

    public static final String fiftyFourthText = StringDecoder.charset(new byte[]{});

    public static final String fiftyFifthText = StringDecoder.charset(new byte[]{});

    public static final String fiftySixthText = StringDecoder.charset(new byte[]{});

    public static final String fiftySeventhText = StringDecoder.charset(new byte[]{});

    public static final String fiftyEighthText = StringDecoder.charset(new byte[]{});

    public static final String fiftyNinthText = StringDecoder.charset(new byte[]{});

    public static final String sixtiethText = StringDecoder.charset(new byte[]{});

    public static final String sixtyFirstText = StringDecoder.charset(new byte[]{});

    public static final String sixtySecondText = StringDecoder.charset(new byte[]{});

    public static final String sixtyThirdText = StringDecoder.charset(new byte[]{});

    public static final String sixtyFourthText = StringDecoder.charset(new byte[]{});

    public static final String sixtyFifthText = StringDecoder.charset(new byte[]{});

    public static final String sixtySixthText = StringDecoder.charset(new byte[]{});

    public static final String sixtySeventhText = StringDecoder.charset(new byte[]{});

    public static final String sixtyEighthText = StringDecoder.charset(new byte[]{});

    public static final String sixtyNinthText = StringDecoder.charset(new byte[]{});

    public static final String seventiethText = StringDecoder.charset(new byte[]{});

    public static final String seventyFirstText = StringDecoder.charset(new byte[]{});

    public static final String seventySecondText = StringDecoder.charset(new byte[]{});

    public static final String seventyThirdText = StringDecoder.charset(new byte[]{});

    public static final String seventyFourthText = StringDecoder.charset(new byte[]{});

    public static final String seventyFifthText = StringDecoder.charset(new byte[]{});

    public static final String seventySixthText = StringDecoder.charset(new byte[]{});

    public static final String seventySeventhText = StringDecoder.charset(new byte[]{});

    public static final String seventyEighthText = StringDecoder.charset(new byte[]{});

    public static final String seventyNinthText = StringDecoder.charset(new byte[]{});

    public static final String eightiethText = StringDecoder.charset(new byte[]{});

    public static final String eightyFirstText = StringDecoder.charset(new byte[]{});

    public static final String eightySecondText = StringDecoder.charset(new byte[]{});

    public static final String eightyThirdText = StringDecoder.charset(new byte[]{});

    public static final String eightyFourthText = StringDecoder.charset(new byte[]{});

    public static final String eightyFifthText = StringDecoder.charset(new byte[]{});

    public static final String eightySixthText = StringDecoder.charset(new byte[]{});

    public static final String eightySeventhText = StringDecoder.charset(new byte[]{});

    public static final String eightyEighthText = StringDecoder.charset(new byte[]{});

    public static final String eightyNinthText = StringDecoder.charset(new byte[]{});

    public static final String ninetiethText = StringDecoder.charset(new byte[]{});

    public static final String ninetyFirstText = StringDecoder.charset(new byte[]{});

    public static final String ninetySecondText = StringDecoder.charset(new byte[]{});

    public static final String ninetyThirdText = StringDecoder.charset(new byte[]{});

    public static final String ninetyFourthText = StringDecoder.charset(new byte[]{});

    public static final String ninetyFifthText = StringDecoder.charset(new byte[]{});

    public static final String ninetySixthText = StringDecoder.charset(new byte[]{});

    public static final String ninetySeventhText = StringDecoder.charset(new byte[]{});

    public static final String ninetyEighthText = StringDecoder.charset(new byte[]{});

    public static final String ninetyNinthText = StringDecoder.charset(new byte[]{});

    public static final String hundredthText = StringDecoder.charset(new byte[]{});

    public static final String hundredFirstText = StringDecoder.charset(new byte[]{});

    public static final String hundredSecondText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirdText = StringDecoder.charset(new byte[]{});

    public static final String hundredFourthText = StringDecoder.charset(new byte[]{});

    public static final String hundredFifthText = StringDecoder.charset(new byte[]{});

    public static final String hundredSixthText = StringDecoder.charset(new byte[]{});

    public static final String hundredSeventhText = StringDecoder.charset(new byte[]{});

    public static final String hundredEighthText = StringDecoder.charset(new byte[]{});

    public static final String hundredNinthText = StringDecoder.charset(new byte[]{});

    public static final String hundredTenthText = StringDecoder.charset(new byte[]{});

    public static final String hundredEleventhText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwelfthText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirteenthText = StringDecoder.charset(new byte[]{});

    public static final String hundredFourteenthText = StringDecoder.charset(new byte[]{});

    public static final String hundredFifteenthText = StringDecoder.charset(new byte[]{});

    public static final String hundredSixteenthText = StringDecoder.charset(new byte[]{});

    public static final String hundredSeventeenthText = StringDecoder.charset(new byte[]{});

    public static final String hundredEighteenthText = StringDecoder.charset(new byte[]{});

    public static final String hundredNineteenthText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentiethText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentyFirstText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentySecondText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentyThirdText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentyFourthText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentyFifthText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentySixthText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentySeventhText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentyEighthText = StringDecoder.charset(new byte[]{});

    public static final String hundredTwentyNinthText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtiethText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtyFirstText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtySecondText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtyThirdText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtyFourthText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtyFifthText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtySixthText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtySeventhText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtyEighthText = StringDecoder.charset(new byte[]{});

    public static final String hundredThirtyNinthText = StringDecoder.charset(new byte[]{});

    public static final String hundredFortiethText = StringDecoder.charset(new byte[]{});

    public static final String hundredFortyFirstText = StringDecoder.charset(new byte[]{});

    public static final String hundredFortySecondText = StringDecoder.charset(new byte[]{});

    public static final String hundredFortyThirdText = StringDecoder.charset(new byte[]{});

    /**
     * From CONSTANT_A to the end of the class, every field calls StringDecoder.decode.
     */
    public static final String CONSTANT_A = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_B = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_C = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_D = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_E = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_F = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_G = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_H = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_I = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_J = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_K = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_L = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_M = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_N = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_O = StringDecoder.decode(new byte[]{});

    public static final String KEY_VALUE_ELEMENT = StringDecoder.decode(new byte[]{});
    public static final String KEY_VALUE_LIST_ELEMENT = StringDecoder.decode(new byte[]{});
}
