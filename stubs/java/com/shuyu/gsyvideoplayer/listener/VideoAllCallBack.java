/*
 * Stand-in for GSYVideoPlayer's player event callback.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
