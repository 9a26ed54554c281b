/*
 * Click handler that does nothing; it serves as the negative button of the search-limit dialog.
 */
package app.home.callback;

import android.view.View;

import com.dortenex.ijago.home.SearchDetailActivity;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(SearchDetailActivity activity) {
    }

    @Override
    public void onClick(View v) {

    }
}
