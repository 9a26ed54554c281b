/*
 * Small static helpers that build two-entry parameter maps, parse JSON with Gson and compute time
 * offsets.
 */
package app.common.json.helper;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TextBuilder {

    public static Map<String, String> mapOf(String k1, String v1, String k2, String v2) {
        // LinkedHashMap keeps k1 before k2, and if both keys are equal then v2 overwrites v1.
        Map<String, String> map = new LinkedHashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * time（以 unit 毫秒为单位）减去当前时间，负数表示已过去
     */
    public static long timeDiff(int unit, long time) {
        // Example: with unit 1000 and time 100 seconds after the current second, the result is
        // 100.
        return time - System.currentTimeMillis() / unit;
    }
}
