/*
 * Lists query conditions, each with a Chinese description, a short code and the SQL symbol it
 * stands for.
 */
package cn.solrania.halodb.core.enums;

import java.util.Arrays;

/**
 * 查询条件
 */
public enum SearchOperator {

    eq("等于", "eq", "="),
    neq("不等于", "neq", "<>"),
    gt("大于", "gt", ">"),
    ge("大于等于", "ge", ">="),
    lt("小于", "lt", "<"),
    le("小于等于", "le", "<="),
    like("模糊匹配", "like", "like"),
    notLike("模糊不匹配", "notLike", "not like"),
    isNull("空", "isNull", "is null"),
    isNotNull("非空", "isNotNull", "is not null"),
    in("包含", "in", "in"),
    notIn("不包含", "notIn", "not in"),
    /**
     * Gives the same "<>" symbol as neq.
     */
    not("不为", "not", "<>"),
    between("在之间", "between", "between"),
    sql("xml里的sql", "sql", "sql"),

    /**
     * Both ad and symbol are null here, so callers of getAd or getSymbol must handle null.
     */
    custom("自定义默认的", null, null);
    private final String desc;
    private final String ad;
    private final String symbol;

    /**
     * The type argument is stored in ad.
     */
    SearchOperator(String desc, String type, String symbol) {
        this.desc = desc;
        this.ad = type;
        this.symbol = symbol;
    }

    public String getDesc() {
        return desc;
    }

    public String getAd() {
        return ad;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Arrays.toString gives the constant names in declaration order, as "[eq, neq, gt, …]".
     */
    public static String toStringAllOperator() {
        return Arrays.toString(SearchOperator.values());
    }
}
