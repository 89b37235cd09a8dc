/*
 * Resolves resource locators to Uri objects, either on their own or against a base Uri. Loading
 * the resolved resource as a given runtime type is left to subclasses through resolveWith.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class UriResolver {
    public UriResolver() {
    }

    public abstract Object resolveWith(Uri baseUri, String resourceLocator, RuntimeType returnType);

    public Uri resolve(Uri baseUri, String resourceLocator) {
        if (baseUri == null) {
            if (resourceLocator == null) {
                throw new ArgumentNullException(CipherHelper.decrypt(""));
            }
            int firstColon = resourceLocator.indexOf(58);
            if(firstColon > 0 && Uri.isScheme(resourceLocator.substring(0, firstColon))) {
                return new Uri(resourceLocator);
            } else {
                return new Uri(FileUtil.toFileUri(resourceLocator));
            }
        } else {
            // With a base, a null locator returns the base itself. Otherwise the normalized
            // locator is combined with the base.
            return resourceLocator == null ? baseUri : new Uri(baseUri, this.normalize(resourceLocator));
        }
    }

    private String normalize(String resourceLocator) {
        // Five replacements run in sequence, each on the previous result, so their order affects
        // the output.
        String result = resourceLocator;
        result = StringUtil.replaceString(result, StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        result = StringUtil.replaceString(result, StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        result = StringUtil.replaceString(result, StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        result = StringUtil.replaceString(result, StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        result = StringUtil.replaceString(result, StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        return result;
    }
}
