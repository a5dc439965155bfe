/*
 * Maps a Java type name, given as the lower-cased simple class name, to the SQLite column type
 * that SchemaGenerator writes for it.
 */
package com.brilalia.sqlight.Generator;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class JavaSqlTypeMappings {

    public static final String BOOLEAN_TYPE = "INTEGER";
    public static final String TEXT_TYPE = "TEXT";
    public static final String INTEGER_TYPE = "INTEGER";
    public static final String DOUBLE_TYPE = "REAL";

    /**
     * Keys are lower-cased simple names, so "int" is present but "integer" is not. "long",
     * "double" and "boolean" each match both the primitive and the boxed form.
     */
    private static Map<String, String> typeMapping = new HashMap<String, String>() {{
        put(String.class.getSimpleName().toLowerCase(), TEXT_TYPE);
        put(UUID.class.getSimpleName().toLowerCase(), TEXT_TYPE);

        put(Boolean.class.getSimpleName().toLowerCase(), INTEGER_TYPE);

        put(int.class.getSimpleName().toLowerCase(), INTEGER_TYPE);

        put(Double.class.getSimpleName().toLowerCase(), DOUBLE_TYPE);

        put(Long.class.getSimpleName().toLowerCase(), INTEGER_TYPE);
    }};

    /**
     * Any name outside the table, such as "float", throws IllegalArgumentException.
     */
    public static String toSql(String javaType) {
        if (!typeMapping.containsKey(javaType))
            throw new IllegalArgumentException("java type " + javaType + " is currently not supported");

        return typeMapping.containsKey(javaType) ? typeMapping.get(javaType) : typeMapping.get("string");
    }

}
