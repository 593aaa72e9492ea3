/*
 * Wraps one static Jackson ObjectMapper. It parses JSON bytes or text into a given class, writes
 * an object as a JSON string, and converts an attribute map into a typed object. Every method
 * passes Jackson's exceptions on to the caller as Exception.
 */
package com.ixronix.noor.realtimelocation;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

/**
 * Helper class to read, write and convert JSON data.
 *
 */
public class JsonUtil {
    private static final ObjectMapper mapper = new ObjectMapper();

    public static <T> T fromJson(byte[] bytes, Class<T> valueType) throws Exception {
        return mapper.readValue(bytes, valueType);
    }

    public static <T> T fromJson(String json, Class<T> valueType) throws Exception {
        return mapper.readValue(json, valueType);
    }

    public static String asJson(Object value) throws Exception {
        return mapper.writeValueAsString(value);
    }

    public static <T> T convert(Map<String, Object> attributeMap, Class<T> valueType) throws Exception {
        return mapper.convertValue(attributeMap, valueType);
    }
}
