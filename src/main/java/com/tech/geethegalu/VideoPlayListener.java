/*
 * Callback that a video row calls with its VideoName when its play button is tapped.
 */
package com.tech.geethegalu;

import com.tech.geethegalu.model.VideoName;

public interface VideoPlayListener {
     void onPlay(VideoName videoName);
}
