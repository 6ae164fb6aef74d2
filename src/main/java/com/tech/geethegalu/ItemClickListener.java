package com.tech.geethegalu;

import com.tech.geethegalu.model.LyricName;

/**
 * Called by LyricAdapter when a row is tapped, with that row's LyricName and current position.
 */
public interface ItemClickListener {
    void onClick(LyricName lyricName, int position);
}
