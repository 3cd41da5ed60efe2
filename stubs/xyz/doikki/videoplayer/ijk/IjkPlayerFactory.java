/*
 * Stand-in for IjkPlayerFactory of dkplayer's player-ijk module, which no registry serves: it hands
 * on to dkplayer's own Android MediaPlayer factory.
 */
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

/**
 * Players made here are dkplayer's Android MediaPlayer ones, unlike dkplayer's own
 * IjkPlayerFactory, which makes ijkplayer-backed players.
 */
public class IjkPlayerFactory extends AndroidMediaPlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
