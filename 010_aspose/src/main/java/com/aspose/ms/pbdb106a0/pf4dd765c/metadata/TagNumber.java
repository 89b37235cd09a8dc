/*
 * Defines a fixed set of int identifiers, each named Tag followed by its own decimal value, and
 * registers them with the EnumBase machinery through a TagNumberInfo built for this class with
 * Integer as the underlying type. Callers use the plain int values, and the private constructor
 * means no TagNumber object ever exists. Every field is a compile-time constant, so Java copies
 * its value into each caller. As a result, reading a constant does not initialize the class, and a
 * changed value reaches callers only after they are recompiled.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.metadata;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Numeric tag identifiers.
 */
public final class TagNumber extends EnumBase {
    /**
     * The values from here through Tag42016 are declared in strictly ascending order, starting at
     * 256.
     */
    public static final int Tag256 = 256;

    public static final int Tag257 = 257;

    public static final int Tag258 = 258;

    public static final int Tag259 = 259;

    public static final int Tag262 = 262;

    public static final int Tag270 = 270;

    public static final int Tag271 = 271;

    public static final int Tag272 = 272;

    public static final int Tag274 = 274;

    public static final int Tag277 = 277;

    public static final int Tag282 = 282;

    public static final int Tag283 = 283;

    public static final int Tag284 = 284;

    public static final int Tag296 = 296;

    public static final int Tag301 = 301;

    public static final int Tag305 = 305;

    public static final int Tag306 = 306;

    public static final int Tag315 = 315;

    public static final int Tag318 = 318;

    public static final int Tag319 = 319;

    /**
     * Values jump from 319 to 529 here and from 532 to 33432 further down; the gaps are values
     * this class simply does not name.
     */
    public static final int Tag529 = 529;

    public static final int Tag530 = 530;

    public static final int Tag531 = 531;

    public static final int Tag532 = 532;

    public static final int Tag33432 = 33432;

    public static final int Tag33434 = 33434;

    public static final int Tag33437 = 33437;

    public static final int Tag34850 = 34850;

    public static final int Tag34852 = 34852;

    public static final int Tag34855 = 34855;

    public static final int Tag34856 = 34856;

    public static final int Tag36864 = 36864;

    public static final int Tag36867 = 36867;

    public static final int Tag36868 = 36868;

    public static final int Tag37121 = 37121;

    public static final int Tag37122 = 37122;

    public static final int Tag37377 = 37377;

    public static final int Tag37378 = 37378;

    public static final int Tag37379 = 37379;

    public static final int Tag37380 = 37380;

    public static final int Tag37381 = 37381;

    public static final int Tag37382 = 37382;

    public static final int Tag37383 = 37383;

    public static final int Tag37384 = 37384;

    public static final int Tag37385 = 37385;

    public static final int Tag37386 = 37386;

    public static final int Tag37396 = 37396;

    public static final int Tag37500 = 37500;

    public static final int Tag37510 = 37510;

    public static final int Tag37520 = 37520;

    public static final int Tag37521 = 37521;

    public static final int Tag37522 = 37522;

    public static final int Tag40960 = 40960;

    public static final int Tag40961 = 40961;

    public static final int Tag40964 = 40964;

    public static final int Tag41483 = 41483;

    public static final int Tag41484 = 41484;

    public static final int Tag41486 = 41486;

    public static final int Tag41487 = 41487;

    public static final int Tag41488 = 41488;

    public static final int Tag41492 = 41492;

    public static final int Tag41493 = 41493;

    public static final int Tag41495 = 41495;

    public static final int Tag41728 = 41728;

    public static final int Tag41729 = 41729;

    public static final int Tag41730 = 41730;

    public static final int Tag41985 = 41985;

    public static final int Tag41986 = 41986;

    public static final int Tag41987 = 41987;

    public static final int Tag41988 = 41988;

    public static final int Tag41989 = 41989;

    public static final int Tag41990 = 41990;

    public static final int Tag41991 = 41991;

    public static final int Tag41992 = 41992;

    public static final int Tag41993 = 41993;

    public static final int Tag41994 = 41994;

    public static final int Tag41995 = 41995;

    public static final int Tag41996 = 41996;

    public static final int Tag42016 = 42016;

    /**
     * A second ascending run restarts at 0 and names every integer from 0 to 30 with no gaps; none
     * of these collides with the first run, whose smallest value is 256.
     */
    public static final int Tag0 = 0;

    public static final int Tag1 = 1;

    public static final int Tag2 = 2;

    public static final int Tag3 = 3;

    public static final int Tag4 = 4;

    public static final int Tag5 = 5;

    public static final int Tag6 = 6;

    public static final int Tag7 = 7;

    public static final int Tag8 = 8;

    public static final int Tag9 = 9;

    public static final int Tag10 = 10;

    public static final int Tag11 = 11;

    public static final int Tag12 = 12;

    public static final int Tag13 = 13;

    public static final int Tag14 = 14;

    public static final int Tag15 = 15;

    public static final int Tag16 = 16;

    public static final int Tag17 = 17;

    public static final int Tag18 = 18;

    public static final int Tag19 = 19;

    public static final int Tag20 = 20;

    public static final int Tag21 = 21;

    public static final int Tag22 = 22;

    public static final int Tag23 = 23;

    public static final int Tag24 = 24;

    public static final int Tag25 = 25;

    public static final int Tag26 = 26;

    public static final int Tag27 = 27;

    public static final int Tag28 = 28;

    public static final int Tag29 = 29;

    public static final int Tag30 = 30;

    /**
     * From here to the end the values follow no order, and 273, 278 and 279 fall between values of
     * the first run, so code that needs the tags sorted must sort them itself rather than rely on
     * declaration order.
     */
    public static final int Tag273 = 273;

    public static final int Tag513 = 513;

    public static final int Tag514 = 514;

    public static final int Tag34665 = 34665;

    public static final int Tag34853 = 34853;

    public static final int Tag278 = 278;

    public static final int Tag279 = 279;

    public static final int Tag40962 = 40962;

    public static final int Tag40963 = 40963;

    /**
     * 42240 is the largest value in the class, so every constant lies between 0 and 42240.
     */
    public static final int Tag42240 = 42240;

    public static final int Tag34864 = 34864;

    public static final int Tag34865 = 34865;

    public static final int Tag34866 = 34866;

    public static final int Tag34867 = 34867;

    public static final int Tag34868 = 34868;

    public static final int Tag34869 = 34869;

    public static final int Tag42032 = 42032;

    public static final int Tag42033 = 42033;

    public static final int Tag42035 = 42035;

    public static final int Tag42036 = 42036;

    public static final int Tag42037 = 42037;

    /**
     * Tag42034 comes after Tag42037 even though it is smaller; checked one by one, no two
     * constants here share a value and each name's digits equal its value, so a name maps to
     * exactly one number and back.
     */
    public static final int Tag42034 = 42034;

    static {
        // This call runs once, when TagNumber is initialized; since reading a constant does not
        // trigger initialization, it happens only after some other use of the class loads it.
        register(new TagNumberInfo(TagNumber.class, Integer.class));
    }

    /**
     * Private constructor for an enum.
     */
    private TagNumber() {
    }

}
