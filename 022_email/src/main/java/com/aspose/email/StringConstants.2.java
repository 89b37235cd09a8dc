package com.aspose.email;

class StringConstants {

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
}
