package com.aspose.email;

import java.util.ArrayList;

/**
 Collection of EmlValidationError
 */
@SuppressWarnings("serial")
public final class EmlValidationErrorCollection extends ArrayList<EmlValidationError>
{
}
