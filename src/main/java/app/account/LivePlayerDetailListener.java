/*
 * Implements LivePlayerCallback without overriding anything, and only holds the
 * LivePlayerDetailActivity it was created for.
 */
package app.account;

import com.dortenex.ijago.LivePlayerDetailActivity;

import app.account.live.LivePlayerCallback;

public class LivePlayerDetailListener implements LivePlayerCallback {
    public final LivePlayerDetailActivity activity;

    public LivePlayerDetailListener(LivePlayerDetailActivity activity) {
        this.activity = activity;
    }
}
