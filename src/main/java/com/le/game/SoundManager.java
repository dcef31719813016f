/*
 * Holds the sound effects and background tracks in static arrays indexed by the positions in
 * soundPath and bgmPath from Constant. They are loaded either from an AssetManager or straight
 * from internal files. Playback checks the game's sound and music switches, and musicType records
 * the playing track so repeated playBgm calls for it do nothing. Failures are swallowed: a file
 * that fails in the file-based init leaves a null slot, and play, stop and pause catch any
 * exception.
 */
package com.le.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.evnetia.burgertycoon2.MyGame;

public class SoundManager implements Constant{
	public static Music[] music;
	public static Sound[] sound;
	public static int musicType=-1;
	public static int curretnType=0;
	public static void init(AssetManager mAssetManager,MyGame game){
		// Both init variants loop music at 0.6 volume; this one reads assets already loaded in the
		// manager under sound/ plus the file name.
		sound = new Sound[soundPath.length];
		for (int i = 0; i < sound.length; i++) {
			sound[i] = mAssetManager.get("sound/" + soundPath[i], Sound.class);
		}
		music = new Music[bgmPath.length];
		for (int i = 0; i < music.length; i++) {
			music[i] = mAssetManager.get("sound/" + bgmPath[i], Music.class);
			music[i].setLooping(true);
			music[i].setVolume(0.6f);
		}
	}
	public static void init(MyGame game){
		sound = new Sound[soundPath.length];
		for (int i = 0; i < sound.length; i++) {
			try {
				sound[i] = Gdx.audio.newSound(Gdx.files.internal("sound/" + soundPath[i]));
			} catch (Exception e) {
			}
		}
		music = new Music[bgmPath.length];
		for (int i = 0; i < music.length; i++) {
			try {
				music[i] = Gdx.audio.newMusic(Gdx.files.internal("sound/" + bgmPath[i]));
				music[i].setLooping(true);
				music[i].setVolume(0.6f);
			} catch (Exception e) {
			}
		}
	}
	public static void playSound(int type){
		try {
			if (game().getSound()) {
				// The effect plays at 0.4 volume.
				sound[type].play(0.4f);
			}
		} catch (Exception e) {
		}
	}
	public static void stopSound(int type){
		try {
			sound[type].stop();
		} catch (Exception e) {
		}
	}
	public static void pauseSound(){
		try {
			// Sound effects are stopped whether sound is on or off, so none keeps playing after
			// sound is switched off.
			for(int i=0;i<sound.length;i++){
				sound[i].stop();
			}
		} catch (Exception e) {
		}
	}
	public static void playBgm(int type){
		try {
			// curretnType records the request even while music is off, but musicType changes only
			// when the track starts, so a later call with the same type tries again.
			if (musicType!=type) {
				curretnType=type;
				DeBug.Log("\u93be\ue15f\u6581\u9473\u5c7e\u6ad9\u95ca\u5145\u7bb0\u951b\ufffd"+game().getMusic()+"        \u7eeb\u8bf2\u7037\u951b\ufffd"+type);
				if (game().getMusic()) {
					musicType=type;
					DeBug.Log("222222222\u93be\ue15f\u6581\u9473\u5c7e\u6ad9\u95ca\u5145\u7bb0\u951b\ufffd"+game().getMusic()+"        \u7eeb\u8bf2\u7037\u951b\ufffd"+type);
					// Every other loaded track is paused, so only the requested one keeps playing.
					for(int i=0;i<music.length;i++){
						if(music[i]==null)continue;
						if(i!=type){
							music[i].pause();
						}else{
							music[i].play();
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	public static void pauseBgm(){
		try {
			// Resetting musicType lets the next playBgm restart even the track just paused.
			musicType=-1;
			if (music!=null) {
				for(int i=0;i<music.length;i++){
					if(music[i]==null)continue;
					music[i].pause();
				}
			}
		} catch (Exception e) {
		}
	}
	private static MyGame game(){return MyGame.getInstance();}
}
