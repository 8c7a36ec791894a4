/*
 * Loads one warning sound into a shared pool of up to four streams with init, then plays it with
 * play, which relies on the soundId stored by init.
 */
package com.stone.secure.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.stone.secure.R;

public class SoundUtil {
	public static SoundUtil soundPlayUtils;

	public static SoundPool mSoundPlayer = new SoundPool(4,
			AudioManager.STREAM_SYSTEM, 0);
	public static int soundId;
	public static void init(Context mContext) {
		if (soundPlayUtils == null) {
			soundPlayUtils = new SoundUtil();
		}
		soundId = mSoundPlayer.load(mContext, R.raw.pricewarning,1);
	}
	public static void play() {
		// Full volume on both channels, priority 0, no loop, normal rate.
		mSoundPlayer.play(soundId, 1,1,0, 0, 1);
	}

}
