/*
 * Sets up the game screen. After the parent activity has run its hooks, it creates the game,
 * starts it with the screen kept awake, and maps the device locale to the static language index.
 * Background music pauses whenever the activity pauses. A helper opens an email app with a
 * prefilled subject and body.
 */
package com.evnetia.burgertycoon2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.le.game.SoundManager;
import com.le.utils.DeBug;

import java.util.Locale;

public class BaseActivity extends GameActivity {

	boolean isInit;

	public static int language = 0;

	public static long exitTime;

	public String languages;

	public String userName;

	public Context context;

	boolean isAD = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isInit = true;
		myGame = new MyGame(this);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useWakelock = true;
		// Runs after super.onCreate, so the parent's statement() and initialize() hooks have
		// already run; the wake lock keeps the screen on while the game runs.
		initialize(myGame, cfg);
		languages = Locale.getDefault().getLanguage();
		String diqu = Locale.getDefault().getCountry();
		DeBug.Log(getClass(), "\u7487\ue160\ue752:" + languages + "   \u9366\u677f\u5c2f" + diqu);
		// Only en, zh, ko and ja are recognised; en maps to 0, ko to 2 and ja to 3, and any other
		// language is rewritten to "en" with index 0.
		if (languages.equals("en")) {
			language = 0;
		} else if (languages.equals("zh")) {
			if (diqu.equals("TW")) {
                language = 4;
                languages += "TW";
            }
            language = 1;
        }else if (languages.equals("ko")) {
            language = 2;
        } else if (languages.equals("ja")) {
            language = 3;
        }else {
			languages = "en";
			language = 0;
		}
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isInit is true only for the first resume after onCreate, and that resume leaves music
		// alone; each later resume replays the current track when the game's music setting is on.
		if (!isInit) {
			if (myGame.getMusic()) {
				SoundManager.playBgm(SoundManager.curretnType);
			}
		} else {
			isInit = false;
		}

	}

	@Override
	protected void statement() {

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.pauseBgm();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	// 调用邮件客户端发送邮件
	protected void startSendEmailIntent(String subject, String content) {
		try {
			// SENDTO with a mailto URI limits the choice to email apps; if starting it throws, the
			// exception is swallowed and nothing is shown.
			Intent data = new Intent(Intent.ACTION_SENDTO);
			data.setData(Uri.parse("mailto:support@studio.example"));
			data.putExtra(Intent.EXTRA_SUBJECT, subject);// 邮件主题
			data.putExtra(Intent.EXTRA_TEXT, content);
			startActivity(data);
		} catch (Exception e) {
		}
	}

	MyGame myGame;

}
