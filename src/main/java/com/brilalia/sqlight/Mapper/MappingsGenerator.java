package com.brilalia.sqlight.Mapper;

import com.brilalia.sqlight.Mapper.Android.SQLiteMapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds mappers from the public instance fields of a class. Static fields (such as a Parcelable
 * CREATOR) and fields of types without a mapping are left out.
 */
public class MappingsGenerator {

    private static final List<Class> SUPPORTED = Arrays.<Class>asList(String.class, int.class, Integer.class,
            long.class, Long.class, boolean.class, Boolean.class, double.class, Double.class);

    /**
     * One mapped field. name is the lower-cased field name, which is also the column name.
     */
    public static class Mapping {
        public final String name;
        public final Field field;

        public Mapping(String name, Field field) {
            this.name = name;
            this.field = field;
        }
    }

    public static <T> SQLiteMapper<T> generateSQLiteMapper(Class<T> klazz) {
        return new SQLiteMapper<>(klazz, generateMappings(klazz));
    }

    private static Map<String, Mapping> generateMappings(Class klazz) {
        Map<String, Mapping> mappings = new LinkedHashMap<>();
        for (Field f : klazz.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || !SUPPORTED.contains(f.getType()))
                continue;
            String name = f.getName().toLowerCase();
            mappings.put(name, new Mapping(name, f));
        }
        return mappings;
    }
}
