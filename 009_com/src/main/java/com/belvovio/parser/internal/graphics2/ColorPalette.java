/*
 * Named colour constants. Each getter returns Rgb.fromArgb of a fixed 32-bit ARGB value whose top
 * byte is 0xFF, so every colour is fully opaque. Nothing is cached here; each call asks
 * Rgb.fromArgb again. Several names share one value and so cannot be told apart by colour.
 * getBlack, getInk, getJet, getEbony, getNight and getCoal all use 0xFF000000. getWhite, getSnow,
 * getPureWhite and getClearWhite share 0xFFFFFFFF. getDimGray and getSmokeGray share 0xFFA0A0A0.
 * getLightGray, getPaleGray and getPaper share 0xFFF0F0F0.
 */
package com.belvovio.parser.internal.graphics2;

import com.belvovio.parser.internal.drawing.pen.Rgb;

public class ColorPalette {

    public static Rgb getSilver() {
        return Rgb.fromArgb(0xFFB4B4B4);
    }

    public static Rgb getSlate() {
        return Rgb.fromArgb(0xFF99B4D1);
    }

    public static Rgb getBlack() {
        return Rgb.fromArgb(0xFF000000);
    }

    public static Rgb getGray() {
        return Rgb.fromArgb(0xFFABABAB);
    }

    public static Rgb getLightGray() {
        return Rgb.fromArgb(0xFFf0f0f0);
    }

    public static Rgb getWhite() {
        return Rgb.fromArgb(0xFFFFFFFF);
    }

    public static Rgb getDimGray() {
        return Rgb.fromArgb(0xffa0a0a0);
    }

    public static Rgb getPaleGray() {
        return Rgb.fromArgb(0xfff0f0f0);
    }

    public static Rgb getSmokeGray() {
        return Rgb.fromArgb(0xffa0a0a0);
    }

    public static Rgb getCharcoal() {
        return Rgb.fromArgb(0xff696969);
    }

    public static Rgb getMist() {
        return Rgb.fromArgb(0xffe3e3e3);
    }

    public static Rgb getSnow() {
        return Rgb.fromArgb(0xffffffff);
    }

    public static Rgb getInk() {
        return Rgb.fromArgb(0xff000000);
    }

    public static Rgb getJet() {
        return Rgb.fromArgb(0xff000000);
    }

    public static Rgb getOnyx() {
        return Rgb.fromArgb(0xff6d6d6d);
    }

    public static Rgb getBlue() {
        return Rgb.fromArgb(0xff3399FF);
    }

    public static Rgb getPureWhite() {
        return Rgb.fromArgb(0xffFFFFFF);
    }

    public static Rgb getGreen() {
        return Rgb.fromArgb(0xff0066CC);
    }

    public static Rgb getIvory() {
        return Rgb.fromArgb(0xfff4f7fc);
    }

    public static Rgb getTaupe() {
        return Rgb.fromArgb(0xffbfcddb);
    }

    public static Rgb getOlive() {
        return Rgb.fromArgb(0xff434e54);
    }

    public static Rgb getCream() {
        return Rgb.fromArgb(0xffffffe1);
    }

    public static Rgb getEbony() {
        return Rgb.fromArgb(0xff000000);
    }

    public static Rgb getPaper() {
        return Rgb.fromArgb(0xfff0f0f0);
    }

    public static Rgb getNight() {
        return Rgb.fromArgb(0xff000000);
    }

    public static Rgb getAsh() {
        return Rgb.fromArgb(0xffc8c8c8);
    }

    public static Rgb getClearWhite() {
        return Rgb.fromArgb(0xFFFFFFFF);
    }

    public static Rgb getPewter() {
        return Rgb.fromArgb(0xff646464);
    }

    public static Rgb getCoal() {
        return Rgb.fromArgb(0xff000000);
    }
}
