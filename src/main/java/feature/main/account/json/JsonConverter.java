/*
 * Holds one shared Gson for callers to reuse. The class is abstract and only carries this static
 * field.
 */
package feature.main.account.json;

import com.google.gson.Gson;

public abstract class JsonConverter {
    public static final Gson parser = new Gson();
}
