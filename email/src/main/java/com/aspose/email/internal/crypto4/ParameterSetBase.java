/*
 * Holds four algorithm names as plain settable strings, with no checks. Nothing here resolves a
 * name to an implementation, so a wrong name is kept as it is given.
 */
package com.aspose.email.internal.crypto4;

/**
 * Names the algorithms that make up a signature scheme: the key, digest, formatter and
 * deformatter algorithms.
 */
public class ParameterSetBase {
    /**
     * Each name stays null until its setter is called, and a setter takes any text, null included,
     * replacing the earlier value.
     */
    private String keyAlgorithm;
    private String digestAlgorithm;
    private String formatterAlgorithm;
    private String deformatterAlgorithm;

    public ParameterSetBase() {
    }

    public String getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public void setKeyAlgorithm(String value) {
        keyAlgorithm = value;
    }

    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }

    public void setDigestAlgorithm(String value) {
        digestAlgorithm = value;
    }

    public String getFormatterAlgorithm() {
        return formatterAlgorithm;
    }

    public void setFormatterAlgorithm(String value) {
        formatterAlgorithm = value;
    }

    public String getDeformatterAlgorithm() {
        return deformatterAlgorithm;
    }

    public void setDeformatterAlgorithm(String value) {
        deformatterAlgorithm = value;
    }
}
