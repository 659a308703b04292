package cn.solrania.halodb.utils.string;

/**
 * 字符串帮助类
 */
public class HStringUtils {

    /**
     * Replaces {0}, {1}, ... with String.valueOf of the matching argument and nothing else, so
     * numbers keep no grouping and quotes in SQL stay as written.
     *
     * @param pattern 模板
     * @param args    参数
     * @return 结果
     */
    public static String format(String pattern, Object... args) {
        String result = pattern;
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }

}
