/*
 * Gson type token for a list of HotItem; the constructor argument is ignored.
 */
package app.home.callback;

import com.google.gson.reflect.TypeToken;

import com.dortenex.ijago.home.SearchDetailActivity;

import java.util.List;

public class HotListTypeToken extends TypeToken<List<HotItem>> {

    public HotListTypeToken(SearchDetailActivity activity) {
    }
}
