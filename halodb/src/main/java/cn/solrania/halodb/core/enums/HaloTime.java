/*
 * Lists time units, each with a Chinese description, an English name and a one-letter code.
 */
package cn.solrania.halodb.core.enums;

public enum HaloTime {
    day("天", "day", "d"),
    month("月", "month", "M"),
    year("年", "year", "y"),
    hour("小时", "hour", "H"),
    minute("分钟", "minute", "m"),
    second("秒", "second", "s");
    private String desc;
    private String name;
    /**
     * The codes are case sensitive: "M" is month while "m" is minute.
     */
    private String ad;

    HaloTime(String desc, String name, String ad) {
        this.desc = desc;
        this.name = name;
        this.ad = ad;
    }

    public String getAd() {
        return ad;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }
}
