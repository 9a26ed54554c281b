/*
 * Click handler that finishes the activity held by the given ActivityHolder, closing that screen.
 */
package app.account;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final ActivityHolder owner;

    public CloseClickListener(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }

}
