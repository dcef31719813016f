/*
 * Two Robolectric tests drive the game from MainActivity through Play. One taps Story on the menu,
 * waits past the loading screen to the level map, then checks that the map, shop, ingredient and
 * show atlases and six spine widgets are loaded. The other restarts the game once per locale and
 * checks that the language suffix decides which menu and map text images get loaded.
 */
package com.evnetia.burgertycoon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorravio.manager.TextureAtlasManager;
import java.util.Locale;
import mg.gdx.scene.util.FileManage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void startShowsTheMenuAndStoryLoadsEverythingOnTheWayToTheMap() {
    Play play = Play.start();
    Actor story = Play.field(play.game().menuScreen, "btnStory");
    // The button must sit on the current screen's stage, which proves the menu is showing before
    // the tap.
    assertSame(play.stage(), story.getStage());

    play.tap(story);
    // Checked without playing any frame, so the tap itself switches to the loading screen.
    assertSame(play.game().loadingScreen, play.screen());
    play.until(() -> play.screen() == play.game().chooseScreen, 20);

    TextureAtlasManager atlases = play.game().textureAtlasManager;
    assertNotNull(atlases.mapUI.findRegion("pointsg"));
    assertNotNull(atlases.shopTextureAtlas.findRegion("lvup1"));
    assertNotNull(atlases.oTextureAtlas.findRegion("beef"));
    assertNotNull(atlases.showTextureAtlas.findRegion("coke_show4"));
    assertEquals(6, play.game().gameScreen.getSpineWidgets().size());
  }

  @Test
  public void eachLanguageLoadsItsOwnFilesAndReachesTheMap() throws Exception {
    // Kept so that the finally block restores the JVM default even when an assertion fails partway
    // through the loop.
    Locale device = Locale.getDefault();
    try {
      for (Locale locale : new Locale[] {Locale.TRADITIONAL_CHINESE, Locale.KOREAN, Locale.JAPANESE}) {
        Locale.setDefault(locale);
        Play play = Play.start();
        String suffix = MainActivity.getInstance().languages;
        // The suffix is the language code, such as "ko" for Korean, except that Traditional
        // Chinese gives "zhTW".
        assertEquals(locale == Locale.TRADITIONAL_CHINESE ? "zhTW" : locale.getLanguage(), suffix);
        assertTrue(FileManage.getAssetManager().isLoaded("menu/menuUitext" + suffix + ".png"));

        play.toMap();
        assertTrue(FileManage.getAssetManager().isLoaded("choose/uilanguage/chooseuiText" + suffix + ".png"));
        // Ends this run's driver before the next locale starts the game anew.
        play.driver.finish();
      }
    } finally {
      Locale.setDefault(device);
    }
  }
}
