package com.aspose.email.internal.util;

import com.aspose.email.system.Enum$SimpleEnum;

public final class ComparisonMode extends Enum$SimpleEnum {
}
