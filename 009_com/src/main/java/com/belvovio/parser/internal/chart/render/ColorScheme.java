/*
 * Presentation component that maps a byte type to a PageTextAreas color. Named getters cover two
 * dark and two light entries, six accents, and the hyperlink and followed-hyperlink colors, and
 * none of them has a setter here.
 */
package com.belvovio.parser.internal.chart.render;

public interface ColorScheme extends PresentationComponent {
    PageTextAreas getColorByType(byte type);

    PageTextAreas getDark1();

    PageTextAreas getLight1();

    PageTextAreas getDark2();

    PageTextAreas getLight2();

    PageTextAreas getAccent1();

    PageTextAreas getAccent2();

    PageTextAreas getAccent3();

    PageTextAreas getAccent4();

    PageTextAreas getAccent5();

    PageTextAreas getAccent6();

    PageTextAreas getHyperlink();

    PageTextAreas getFollowedHyperlink();
}
