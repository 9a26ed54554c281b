/*
 * Stand-in for the video player's shared manager (app.video.core): it keeps the option list
 * and releaseAll stops the player.
 */
package app.video.core;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import app.video.core.option.VideoOption;

public class VideoManager {
    private static final VideoManager manager = new VideoManager();

    public List<VideoOption> optionList = new ArrayList<>();

    public static VideoManager instance() {
        return manager;
    }

    public static void releaseAll() {
        GSYVideoManager.instance().stop();
    }
}
