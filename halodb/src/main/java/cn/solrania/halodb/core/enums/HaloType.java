/*
 * Lists value types, each with a Chinese description and a lowercase name.
 */
package cn.solrania.halodb.core.enums;

public enum HaloType {
    String("字符型", "string"),
    Integer("整型", "integer"),
    Long("长整型", "long"),
    Double("双长整型", "double"),
    Boolean("布尔型", "boolean"),
    Float("浮点型", "float"),
    Short("短整型", "short"),
    Byte("字节型", "byte"),
    BigDecimal("数字", "bigDecimal"),
    TimeStamp("时间戳", "timestamp"),
    /**
     * The constant name is spelled DatetTme, but getName returns "datetime".
     */
    DatetTme("时间", "datetime"),
    Date("日期", "date"),

    /**
     * Shares its description with BigDecimal, so "bigDecimal" and "big_decimal" name the same kind
     * of value.
     */
    big_decimal("数字", "big_decimal");
    private String desc;
    private String name;

    HaloType(String desc, String name) {
        this.desc = desc;
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }
}
