/*
 * Chooses which tag ids OptionsApplier will visit, based on the options' tag set mode. Mode 0
 * gives DefaultTagList, mode 1 gives ExtendedTagList (which holds the same fourteen ids), and any
 * other value gives AllTagProvider.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.imaging.tags.AllTagProvider;
import com.aspose.email.internal.imaging.tags.DefaultTagList;
import com.aspose.email.internal.imaging.tags.ExtendedTagList;
import com.aspose.email.internal.imaging.tags.TagProvider;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class PixelListFactory {
    public static TagProvider createPixelList(ImageOptions options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        TagProvider pixelList;

        // A new provider is created per call. Mode 0 here is the same mode in which
        // ImageBuilderFactory picks a format-specific editor.
        switch (options.getTagSetMode()) {
            case 0:
                pixelList = new DefaultTagList();
                break;
            case 1:
                pixelList = new ExtendedTagList();
                break;
            default:
                pixelList = new AllTagProvider();
                break;
        }

        return pixelList;
    }
}
