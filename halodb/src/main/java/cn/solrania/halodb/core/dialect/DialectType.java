package cn.solrania.halodb.core.dialect;

/**
 * The Enum DialectType.
 */
public enum DialectType {

    /**
     * Oracle.
     */
    ORACLE,

    /**
     * MySQL.
     */
    MYSQL,

    /**
     * Postgre.
     */
    POSTGRE,
    /**
     * Renaming a constant changes the string that name() and valueOf() use.
     */
    H2,
    SPARK_SQL;

}
