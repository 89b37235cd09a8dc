package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class ExtraSettingsMapper {

    //region Private Data Members

    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;

    //endregion

    //region Private Methods

    /// <summary>
    /// Maps element names to the indexes used by the parse switch.
    /// </summary>
    private static final ColorIndex tagLookup = new ColorIndex(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
    );


    /// <summary>
    /// Returns the values keyed by setting index.
    /// </summary>
    /// <returns>A dictionary with the values.</returns>
    private Dictionary<Integer, String> getValueMap() {
        Dictionary<Integer, String> map = new Dictionary<Integer, String>();

        map.addItem(0, this.firstValue);

        map.addItem(1, this.secondValue);

        map.addItem(2, this.thirdValue);

        map.addItem(89, this.fourthValue);

        return map;
    }

    //endregion

    /// <summary>
    /// Reads the settings from the reader.
    /// </summary>
    /// 
    /// <param name="reader">An XML reader.</param>
    final void parseFrom(ResponseReader reader) {
        Guard.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
        while (true) {
            reader.read();

            if (reader.getNodeType() == 1) {
                switch (ExtraSettingsMapper.tagLookup.indexOf(reader.getLocalName())) {
                    case 0:
                        this.firstValue = reader.readElementContentAsString();
                        break;

                    case 1:
                        this.secondValue = reader.readElementContentAsString();
                        break;

                    case 2:
                        this.thirdValue = reader.readElementContentAsString();
                        break;

                    case 3:
                        this.fourthValue = reader.readElementContentAsString();
                        break;

                    default:
                        reader.skip();
                        break;
                }
            }

            if (!reader.isEndElement(0, StringConstants.extraSettingsElement)) {
                continue;
            }

            break;
        }

    }

    final void copyRequested(List<Integer> requestedKeys, GetUserSettingsResponse response) {
        for (KeyValuePair<Integer, String> kvp : this.getValueMap()) {
            // In case one of the keys was not requested, move on to the next one.
            if (!requestedKeys.containsItem(kvp.getKey()))
                continue;

            String v = kvp.getValue();

            // Else, add the requested setting to the response if not empty.
            if (!StringUtil.isNullOrEmpty(v))
                response.getSettings().set_Item(kvp.getKey(), v);

        }

    }

    static IGenericEnumerable<Integer> getRequestedKeys() {
        return new ExtraSettingsMapper().getValueMap().getKeys();
    }
}
