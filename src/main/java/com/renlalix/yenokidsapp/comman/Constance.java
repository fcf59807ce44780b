package com.renlalix.yenokidsapp.comman;

/**
 * Music stream volume levels that the screens set with AudioManager.setStreamVolume. A common
 * device maximum for STREAM_MUSIC is 15.
 */
public class Constance {

    /**
     * Level used by most screens.
     */
    public static final int Volule = 10;

    /**
     * Lower level, used where a quieter stream is wanted.
     */
    public static final int SLOW_VOLUME = 5;
}
