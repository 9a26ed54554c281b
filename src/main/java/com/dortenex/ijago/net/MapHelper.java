/*
 * Builds string request parameters by chaining param calls. The LinkedHashMap keeps keys in
 * insertion order, and a repeated key replaces its value while keeping its first position.
 */
package com.dortenex.ijago.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数构建
 */
public class MapHelper {

    public MapBuilder params(String key, String value) {
        return new MapBuilder().param(key, value);
    }

    public static class MapBuilder {
        private final Map<String, String> map = new LinkedHashMap<>();

        public MapBuilder param(String key, String value) {
            map.put(key, value);
            return this;
        }

        /**
         * Returns the builder's own map, so a later param call on the same builder still changes
         * it.
         */
        public Map<String, String> build() {
            return map;
        }
    }
}
