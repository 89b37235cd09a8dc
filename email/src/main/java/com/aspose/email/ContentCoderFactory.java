package com.aspose.email;

/**
 * 创建 AbstractEncoder 子类的对象
 */
class ContentCoderFactory
{
    /**
     * 创建一个编码器
     * @param type 子类类型编号
     * @return 创建的编码器
     */
    public static AbstractEncoder createEncoder(int type)
    {
        switch (type)
        {
            case 1: return new TagInsertingTextFilter();
            case 2: return new BracedEncoder();
            default: return new AffixEncoder();
        }
    }
}
