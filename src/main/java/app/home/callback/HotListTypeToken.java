package app.home.callback;

import com.dortenex.ijago.home.SearchDetailActivity;

import java.util.List;

/**
 * Carries the generic type List<HotItem>. The activity argument is ignored.
 */
public class HotListTypeToken extends j.i.d.i0.a<List<HotItem>> {

    public HotListTypeToken(SearchDetailActivity activity) {
    }
}
