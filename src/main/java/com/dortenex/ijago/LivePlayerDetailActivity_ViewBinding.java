/*
 * Looks up LivePlayerDetailActivity's videoPlayer in the source view by id and assigns it, failing
 * if the view is missing or of another type. unbind clears the field and the target, and a second
 * call throws IllegalStateException.
 */
package com.dortenex.ijago;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortenex.ijago.video.LiveVideoPlayer;

public class LivePlayerDetailActivity_ViewBinding implements Unbinder {
  public LivePlayerDetailActivity target;

  @UiThread
  public LivePlayerDetailActivity_ViewBinding(LivePlayerDetailActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", LiveVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
