package com.belvovio.parser.internal.pdf.resources;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

import java.io.InputStream;

/**
 * <p/>
 * Loads files from resources.
 */
public final class ResourceLoader {
    /**
     * Loads the resource.
     *
     * @param packageName The root package name.
     * @param fileName    The file name.
     * @return Stream object for resource file data reading.
     */
    public static Stream loadResource(String packageName, String fileName) {
        String path = buildResourcePath(packageName, fileName);
        InputStream stream = ResourceLoader.class.getResourceAsStream(path);
        if (stream == null) {
            throw new IllegalStateException(String.format("Resource file %s not found in assembly", path));
        }
        return Stream.wrap(stream);
    }

    /**
     * Build full resource path.
     * 
     * @param packageName Root package name.
     * @param fileName Resource file name.
     * @return Full resource path.
     */
    private static String buildResourcePath(String packageName, String fileName) {
        if (packageName == null) {
            throw new IllegalStateException("packageName is null");
        }
        if (fileName == null) {
            throw new IllegalStateException("fileName is null");
        }
        if (fileName.length() == 0) {
            throw new IllegalStateException("fileName is empty");
        }

        if (packageName.length() == 0) {
            return fileName;
        }

        String correctPackagePath = packageName.replace('.', '/');
        if (correctPackagePath.charAt(correctPackagePath.length() - 1) != '/') {
            correctPackagePath = correctPackagePath + '/';
        }
        return "/" + correctPackagePath + fileName;
    }
}
