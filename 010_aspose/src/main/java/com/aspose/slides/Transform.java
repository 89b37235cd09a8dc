/*
 * Holds a transform string split into matrix, translate, scale, rotate, skewX and skewY values.
 * parse reads the attribute at xpath from a StyledXmlElement, finds each named part with
 * extractValues and parses its numbers into the fields. writeTo rebuilds a string from the fields
 * and passes it back through setString. The fields start at 0, so after the no-argument
 * constructor writeTo writes every part with zero values; setting a field to NaN leaves its part
 * out.
 */
package com.aspose.slides;

import com.aspose.slides.platform.convert.DoubleExtensions;
import com.aspose.slides.platform.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.platform.convert.text.regex.MatchCollection;
import com.aspose.slides.platform.convert.text.regex.Regex;

class Transform {
    /**
     * Holds the last string read by parse, either from the style or the default text; writeTo does
     * not read it.
     */
    protected String transform;
    /**
     * matrixA through matrixF hold the six numbers of matrix(a b c d e f), in that order.
     */
    protected double matrixA;
    protected double matrixB;
    protected double matrixC;
    protected double matrixD;
    protected double matrixE;
    protected double matrixF;
    protected double rotateAngle;
    protected double scaleX;
    protected double scaleY;
    protected double skewXAngle;
    protected double skewYAngle;
    protected double translateX;
    protected double translateY;

    Transform() {
    }

    /**
     * With a null style nothing is parsed, and every field stays 0.
     */
    Transform(StyledXmlElement style, String xpath, String attribute) {
        if (style != null) {
            parse(style, xpath, attribute);
        }
    }

    void parse(StyledXmlElement style, String xpath, String attribute) {
        // The default text names every part with zero arguments; when style is null that text is
        // used directly, so each field parses to 0.
        if (style != null)
            transform = style.getString(xpath, attribute, "matrix(0 0 0 0 0 0),translate(0),scale(0),rotate(0),skewX(0),skewY(0)");
        else
            transform = "matrix(0 0 0 0 0 0),translate(0),scale(0),rotate(0),skewX(0),skewY(0)";

        // indexOf here is a plain substring test, while extractValues needs the name at a word
        // boundary followed by parentheses.
        if (StringExtensions.indexOf(transform, "matrix") > -1) {
            String[] matrixValues = extractValues(transform, "matrix");

            // The invariant culture keeps the dot as the decimal separator whatever the locale.
            matrixA = DoubleExtensions.parseDouble(matrixValues[0], CultureInfo.getInvariant());
            matrixB = DoubleExtensions.parseDouble(matrixValues[1], CultureInfo.getInvariant());
            matrixC = DoubleExtensions.parseDouble(matrixValues[2], CultureInfo.getInvariant());
            matrixD = DoubleExtensions.parseDouble(matrixValues[3], CultureInfo.getInvariant());
            matrixE = DoubleExtensions.parseDouble(matrixValues[4], CultureInfo.getInvariant());
            matrixF = DoubleExtensions.parseDouble(matrixValues[5], CultureInfo.getInvariant());
        }

        if (StringExtensions.indexOf(transform, "scale") > -1) {
            String[] scaleValues = extractValues(transform, "scale");

            scaleX = DoubleExtensions.parseDouble(scaleValues[0], CultureInfo.getInvariant());
            // A single scale argument serves both axes; for example, scale(2) gives scaleX 2 and
            // scaleY 2.
            scaleY = (scaleValues.length == 2) ? DoubleExtensions.parseDouble(scaleValues[1], CultureInfo.getInvariant()) : scaleX;
        }

        if (StringExtensions.indexOf(transform, "rotate") > -1) {
            // Only the first number is used; deg is not in the unit pattern, so rotate(45deg)
            // yields 45.
            rotateAngle = DoubleExtensions.parseDouble(extractValues(transform, "rotate")[0], CultureInfo.getInvariant());
        }

        if (StringExtensions.indexOf(transform, "skewX") > -1) {
            skewXAngle = DoubleExtensions.parseDouble(extractValues(transform, "skewX")[0], CultureInfo.getInvariant());
        }

        if (StringExtensions.indexOf(transform, "translate") > -1) {
            String[] translateValues = extractValues(transform, "translate");

            // Translate values, with any cm, mm, in or pt suffix kept by extractValues, go to
            // style.toPoints; with a null style the plain number is parsed instead.
            translateX = (style != null) ? style.toPoints(translateValues[0]) : DoubleExtensions.parseDouble(translateValues[0], CultureInfo.getInvariant());
            // A missing second value makes translateY 0.0; for example, translate(10pt) leaves
            // only translateX set from the text.
            translateY = (translateValues.length == 2) ? style.toPoints(translateValues[1]) : 0.0;
        }

        if (StringExtensions.indexOf(transform, "skewY") > -1) {
            skewYAngle = DoubleExtensions.parseDouble(extractValues(transform, "skewY")[0], CultureInfo.getInvariant());
        }
    }

    /**
     * Parts are written in a fixed order: matrix, translate, scale, rotate, skewX, skewY. Each
     * part after the matrix is preceded by a space. A part is left out only when its value is NaN,
     * so fields holding 0 are still written. Translate is given a pt suffix and the angles a deg
     * suffix.
     */
    void writeTo(StyledXmlElement style, String xpath, String attribute) {
        String buffer = "";

        /* matrix */
        if (!DoubleExtensions.isNaN(matrixA) && !DoubleExtensions.isNaN(matrixB) &&
                !DoubleExtensions.isNaN(matrixC) && !DoubleExtensions.isNaN(matrixD) &&
                !DoubleExtensions.isNaN(matrixE) && !DoubleExtensions.isNaN(matrixF))
            buffer = StringExtensions.append(buffer, StringExtensions.format("matrix({0} {1} {2} {3} {4} {5})",
                    DoubleExtensions.toString(matrixA, CultureInfo.getInvariant()),
                    DoubleExtensions.toString(matrixB, CultureInfo.getInvariant()),
                    DoubleExtensions.toString(matrixC, CultureInfo.getInvariant()),
                    DoubleExtensions.toString(matrixD, CultureInfo.getInvariant()),
                    DoubleExtensions.toString(matrixE, CultureInfo.getInvariant()),
                    DoubleExtensions.toString(matrixF, CultureInfo.getInvariant())));

        /* translate */
        if (!DoubleExtensions.isNaN(translateX))
            buffer = StringExtensions.append(buffer, StringExtensions.concat(" ", StringExtensions.format("translate({0}{2} {1}{2})",
                    DoubleExtensions.toString(translateX, CultureInfo.getInvariant()),
                    (DoubleExtensions.isNaN(translateY)) ? "0" : DoubleExtensions.toString(translateY, CultureInfo.getInvariant()),
                    "pt")));

        /* scale */
        if (!DoubleExtensions.isNaN(scaleX))
            buffer = StringExtensions.append(buffer, StringExtensions.concat(" ", StringExtensions.format("scale({0} {1})",
                    DoubleExtensions.toString(scaleX, CultureInfo.getInvariant()),
                    (DoubleExtensions.isNaN(scaleY)) ? DoubleExtensions.toString(scaleX, CultureInfo.getInvariant()) : DoubleExtensions.toString(scaleY, CultureInfo.getInvariant()))));

        /* rotate */
        if (!DoubleExtensions.isNaN(rotateAngle))
            buffer = StringExtensions.append(buffer, StringExtensions.concat(" ", StringExtensions.format("rotate({0}{1})",
                    DoubleExtensions.toString(rotateAngle, CultureInfo.getInvariant()),
                    "deg")));

        /* skew X */
        if (!DoubleExtensions.isNaN(skewXAngle))
            buffer = StringExtensions.append(buffer, StringExtensions.concat(" ", StringExtensions.format("skewX({0}{1})",
                    DoubleExtensions.toString(skewXAngle, CultureInfo.getInvariant()),
                    "deg")));

        /* skew Y */
        if (!DoubleExtensions.isNaN(skewYAngle))
            buffer = StringExtensions.append(buffer, StringExtensions.concat(" ", StringExtensions.format("skewY({0}{1})",
                    DoubleExtensions.toString(skewYAngle, CultureInfo.getInvariant()),
                    "deg")));

        /* trim buffer */
        if (StringExtensions.indexOf(buffer, ' ') == 0)
            StringExtensions.removeRange(buffer, 1, 1);

        // The rebuilt text goes to setString under the same xpath and attribute that parse reads
        // from.
        style.setString(xpath, attribute, buffer);
    }

    double getMatrixA() {
        return matrixA;
    }

    /**
     * Setting any one of the six matrix values to NaN drops the whole matrix part from the writeTo
     * output.
     */
    void setMatrixA(double value) {
        matrixA = value;
    }

    double getMatrixB() {
        return matrixB;
    }

    void setMatrixB(double value) {
        matrixB = value;
    }

    double getMatrixC() {
        return matrixC;
    }

    void setMatrixC(double value) {
        matrixC = value;
    }

    double getMatrixD() {
        return matrixD;
    }

    void setMatrixD(double value) {
        matrixD = value;
    }

    double getMatrixE() {
        return matrixE;
    }

    void setMatrixE(double value) {
        matrixE = value;
    }

    double getMatrixF() {
        return matrixF;
    }

    void setMatrixF(double value) {
        matrixF = value;
    }

    double getRotateAngle() {
        return rotateAngle;
    }

    void setRotateAngle(double value) {
        rotateAngle = value;
    }

    double getScaleX() {
        return scaleX;
    }

    void setScaleX(double value) {
        scaleX = value;
    }

    double getScaleY() {
        return scaleY;
    }

    /**
     * A NaN scaleY makes writeTo repeat scaleX; for example, scaleX 2 writes scale(2 2).
     */
    void setScaleY(double value) {
        scaleY = value;
    }

    double getSkewXAngle() {
        return skewXAngle;
    }

    void setSkewXAngle(double value) {
        skewXAngle = value;
    }

    double getSkewYAngle() {
        return skewYAngle;
    }

    void setSkewYAngle(double value) {
        skewYAngle = value;
    }

    double getTranslateX() {
        return translateX;
    }

    /**
     * A NaN translateX leaves translate out of writeTo, while a NaN translateY alone is written as
     * 0.
     */
    void setTranslateX(double value) {
        translateX = value;
    }

    double getTranslateY() {
        return translateY;
    }

    void setTranslateY(double value) {
        translateY = value;
    }


    /**
     * The first regex picks out the text of testName(...) within part, with no nested parentheses
     * inside. The second regex collects every signed decimal or exponent number in that text,
     * keeping an attached cm, mm, in or pt suffix; for example, translate(10pt, -2.5e1) yields
     * [10pt, -2.5e1].
     */
    private String[] extractValues(String part, String testName) {
        MatchCollection matches = Regex.matches(new Regex(StringExtensions.concat("\\b", testName, "\\s*\\([^\\(\\)]*\\)")).matcher(part).value(), "[+-]?(\\d*\\.)?\\d+([eE][+-]?\\d+)?(cm|mm|in|pt)?");

        // The array holds one entry per number found; callers read index 0 directly, and scale and
        // translate check for length 2 before using a second value.
        String[] values = new String[matches.size()];
        for (int i = 0; i < matches.size(); i++)
            values[i] = matches.get_Item(i).value();

        return values;
    }
}
