package com.aspose.email;

// Factory that creates a formatter based on the requested style.
class EncoderFactory {
    public static Condition create(int style) {
        switch (style) {
            case 1:
                return new BasicCondition();
            case 2:
                return new IndexRenumberer();
            default:
                return new TextWrapper();
        }
    }
}
