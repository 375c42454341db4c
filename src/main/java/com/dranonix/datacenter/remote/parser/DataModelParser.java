package com.dranonix.datacenter.remote.parser;

import com.alibaba.fastjson.JSON;

/**
 * Parses a response body into T with fastjson. Built with String.class it gives the body itself.
 */
public class DataModelParser<T> {
    private final Class<T> clazz;

    public DataModelParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    public T parse(String body) {
        if (clazz == String.class) {
            return (T) body;
        }
        return JSON.parseObject(body, clazz);
    }
}
