/*
 * Groups string, char and integer constants into nested classes by use: separators and markers
 * used when building keys and SQL, cache-name prefixes, key kinds, instruction key prefixes,
 * parallel substitution arrays and column role codes.
 */
package cn.solrania.halodb.core.constant;

/**
 * 项目常量
 */
public class HaloConstant {

    //字段间的间隔符
    public static final String DIANINALIAS = "__";

    /**
     * 自定义sql标识后缀
     */
    public static final String SQLFLAG = "_sql";

    /**
     * 表名连接符
     */
    public static final String TABLEFLAG = "t.";

    /**
     * 每个实体需要的一句空格的 空格符
     */
    public static final String SPACE = " ";
    /**
     * 每个实体需要的一句空格的 空格符
     */
    public static final char SPACECHAR = ' ';

    /**
     * 执行语句增加符
     */
    public static final String TAPESPT = "#";

    /**
     * 每个实体需要的一句空格的 空格符 如：select * from a where b='c_d' and '_' 就是每个实体需要的一句空格的 空格符
     */
    public static final String MYSPACE = "_";
    /**
     * 每个实体需要的一句空格的 空格符
     */
    public static final char MYSPACECHAR = '_';
    /**
     * null的String
     */
    public static final String NULLStr = "null";
    /**
     * 实体类缓存名前缀
     */
    public static final String RX = "rx";

    /**
     * 检验类缓存名前缀
     */
    public static final String CK = "ck";


    public static class Entity {
        public static final Integer UUID = 0;// uuid主键
        public static final Integer INCID = 1;// 自增id
        public static final Integer UNAUTO = -1;// 非自增Id
    }

    /**
     * HaloMap.set renames any key starting with ADDORDER or ADDGROUP with a running count, so two
     * addOrder calls store addOrder1 and addOrder2; ADDBEGIN and ADDEND keep their names, so a
     * second call replaces the first.
     */
    public static class Instruction {
        public static final String ADDORDER = "addOrder";// 添加order语句
        public static final String ADDGROUP = "addGroup";// 添加group语句
        public static final String ADDBEGIN = "addBegin";// 添加开头语句
        public static final String ADDEND = "addEnd";// 添加结尾语句
    }

    /**
     * CHAR and NUM are parallel by index and must keep the same length and order; CHAR[0] "QQ"
     * pairs with NUM[0] "1".
     */
    public static class CharToNum {
        public static final String[] CHAR = {"QQ", "WW", "EE", "RR", "TT", "YY", "UU", "II", "OO", "PP"};
        public static final String[] NUM = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
    }

    /**
     * Also parallel by index; index 3 holds DIANINALIAS "__" and pairs with ".".
     */
    public static class NumToSymbol {
        public static final String[] NUMS = {"1", "3", "5", DIANINALIAS, "9", "0"};
        public static final String[] NUMREPLACE = {"|", "#", "%", ".", "(", ")"};
    }

    public static class ColumnOrder {
        public static final Integer COLUMN = 1;// 字段名
        public static final Integer ORDER = 2;// 排序
        public static final Integer GROUP = 3;// 分组
    }

}
