/*
 * Loads the textures, atlases, bitmap fonts and spine widgets for each screen stage and keeps them
 * in public fields that other classes read directly. Menu, Game0, Game1, Game2, Choose0 and
 * Choose1 each fill one group of fields, and each new call replaces the previous references. Game2
 * ends by calling v2Game and Choose1 ends by calling v2Choose. Both of these copy whatever
 * textFont holds at that moment, so a loader that sets textFont is expected to run before them.
 * Language-specific files are picked by appending MainActivity's languages string to the path.
 * disposeMenu and disposeGame release the fields through null-checking overloads and then clear
 * the asset manager from FileManage.
 */
package com.lorravio.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.le.utils.Constant;
import com.le.utils.DeBug;
import com.le.utils.Tools;
import com.mg.spine.GameTexture;
import com.mg.spine.SpineWidget;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.MyGame;

import mg.gdx.scene.util.FileManage;

public class TextureAtlasManager implements Constant {
  public Texture guanNum;
  public GameTexture mapUI;
  public Texture[] mapTexture;
  public GameTexture mapDialog;
  public Texture yunTexture;

  public Texture score;
  public Texture goodTexture;
  public Texture wTexture, aTexture;


  public Texture onTexture;
  public BitmapFont goldFont;
  public BitmapFont lvFont;
  // 晨间登陆
  public Texture fntFree;
  public Texture fntVideo;
  public Texture btnFree;
  public Texture btnVideo;
  public Texture btnVideoH;

  public BitmapFont textFont;
  public BitmapFont propNumBitmapFont;
  public Texture table;
  public Texture bj;
  public Texture evTexture;
  // 负载条logo
  public Texture timeRect;
  public Texture peopleRect;
  public Texture goldRect;

  public GameTexture v2uiTextureAtlas;
  public Texture menuBjTexture;
  public BitmapFont bitmapFont;

  public Texture[] dialog;
  public Texture[] progress;

  public Texture badTexture;

  public Texture coolingDrinks;
  public Texture coolingHamber;
  public Texture coolingPropCards;
  public Texture coolingPropCountDowns;

  public Texture lightTexture;
  public Texture roundTexture;
  public Texture roundBJTexture;

  public GameTexture theDailyLoginTextureAtlas;
  public GameTexture piggyBankTextureAtlas;

  public Texture bankProgressBJ;
  public Texture bankProgress;

  public Texture taryProgressBJ;
  public Texture taryProgress;

  public GameTexture lvRankingAtlas;

  public Texture adClosetime;

  public BitmapFont highscoreFont;
  public BitmapFont chooseGoldFont;

  public GameTexture shopTextureAtlas;
  public GameTexture uiTextureAtlas;
  public GameTexture goTextureAtlas;
  public GameTexture oTextureAtlas;
  public GameTexture mGameTexture;
  public GameTexture pauseAtlas;
  public GameTexture showTextureAtlas;
  public GameTexture closingTime0;
  public BitmapFont closingtimeFont;
  public BitmapFont closeTimeFnt;

  public GameTexture setAtlas;
  public GameTexture rotaryTableTextureAtlas;

  public TextureRegionDrawable dressDrawable;

  public GameTexture languageTexture;

  public GameTexture goldRTexture;

  public SpineWidget ligthSpineWidget;

  public BitmapFont piggyTextBitmapFont;
  public BitmapFont rotaryTextBitmapFont;

  public SpineWidget cleanSpineWidget;

  public Texture barTexture;
  public GameTexture guideAtlas;

  public BitmapFont uiFont;
  public GameTexture chooseuiText;
  public GameTexture shopuiText;

  public TextureAtlasManager()
  {

  }



  /**
   * Loads the menu stage. Besides the menu atlases, background and tiao font, it also loads
   * guideAtlas, textFont, wTexture and aTexture, which Game0 and Choose0 load too. With languages
   * "en", textFont is built from game/font/uiTexten.fnt and its page uiTexten.png, drawn unflipped
   * because the last argument is false.
   */
  public void Menu() {
    wTexture = Tools.initTexture("game/w.png");
    guideAtlas = new GameTexture("guide.txt");
    // 字体
    textFont = new BitmapFont(Gdx.files.internal("game/font/uiText" + MainActivity.getInstance().languages + ".fnt")
      , new TextureRegion(Tools.initTexture("game/font/uiText" + MainActivity.getInstance().languages + ".png")), false);
    aTexture = Tools.initTexture("game/a.png");

    mGameTexture = new GameTexture("menu/menu.txt");
    languageTexture = new GameTexture("menu/menuUitext"+MainActivity.getInstance().languages+".txt");
    setAtlas= new GameTexture("game/pause.txt");

    menuBjTexture = Tools.initTexture("menu/menubj.jpg");
    bitmapFont = new BitmapFont(Gdx.files.internal("menu/tiao.fnt")
      , new TextureRegion(Tools.initTexture("menu/tiao.png")), false);

    onTexture = Tools.initTexture("game/on.png");

  }

  /**
   * First gameplay loader. It sets textFont, which Game2's v2Game later reads, and it allocates
   * the dialog and progress arrays that disposeGame nulls.
   */
  public void Game0() {
    onTexture = Tools.initTexture("game/on.png");
    guideAtlas = new GameTexture("guide.txt");
    // 字体
    textFont = new BitmapFont(Gdx.files.internal("game/font/uiText" + MainActivity.getInstance().languages + ".fnt")
      , new TextureRegion(Tools.initTexture("game/font/uiText" + MainActivity.getInstance().languages + ".png")), false);
    // closeTimeFnt is only loaded when languages equals "en", ignoring case. For any other
    // language the field keeps its previous value, or null if it was never loaded.
    if(MainActivity.getInstance().languages.equalsIgnoreCase("en")){
      closeTimeFnt = new BitmapFont(Gdx.files.internal("game/font/closeTimeFnt.fnt")
        , new TextureRegion(Tools.initTexture("game/font/closeTimeFnt.png")), false);
    }
    aTexture = Tools.initTexture("game/a.png");
    uiTextureAtlas = new GameTexture("game/ui.txt");
    goTextureAtlas = new GameTexture("game/go.txt");
    // Dialog files are numbered from zero, so the array holds dialog0.png to dialog2.png.
    dialog = new Texture[3];
    for (int i = 0; i < dialog.length; i++) {
      dialog[i] = Tools.initTexture("game/dialog" + i + ".png");
    }
    // Progress files are numbered from one: progress[0] is progress1.png and progress[1] is
    // progress2.png.
    progress = new Texture[2];
    for (int i = 0; i < progress.length; i++) {
      progress[i] = Tools.initTexture("game/progress" + (i+1) + ".png");
    }
    // The dress image comes from the current dress index in DataManager; for example, index 2
    // loads game/Dress2.jpg.
    dressDrawable = new TextureRegionDrawable(new TextureRegion(Tools.initTexture("game/Dress"
      + DataManager.getInstance().getDressIndex() + ".jpg")));

  }

  /**
   * Second gameplay loader: pause and closing-time atlases, the score and bar textures, the
   * closing-time font and three rectangle textures.
   */
  public void Game1() {
    pauseAtlas = new GameTexture("game/pause.txt");
    closingTime0 = new GameTexture("game/closingTime0.txt");
    adClosetime = Tools.initTexture("game/adClosetime.png");
    score = Tools.initTexture("game/score.png");
    closingtimeFont = new BitmapFont(Gdx.files.internal("game/font/closingTime.fnt")
      , new TextureRegion(Tools.initTexture("game/font/closingTime.png")), false);

    barTexture = Tools.initTexture("game/bar.png");

    // These three paths have no game/ prefix, so they are read from the asset root.
    goldRect = Tools.initTexture("goldRect.png");
    timeRect = Tools.initTexture("timeRect.png");
    peopleRect = Tools.initTexture("peopleRect.png");

  }

  /**
   * Third gameplay loader. It fills the order, show and evaluation assets and then the shop assets
   * through v2Game.
   */
  public void Game2() {

    oTextureAtlas = new GameTexture("game/o.txt");

    showTextureAtlas = new GameTexture("game/show.txt");

    evTexture = Tools.initTexture("game/evaluation.png");

    goodTexture = Tools.initTexture("game/happy.png");
    badTexture = Tools.initTexture("game/confused.png");
    table = Tools.initTexture("game/table.png");
    bj = Tools.initTexture("game/bj.png");

    // v2Game assigns textFont to uiFont when MainActivity.language is 0, so it relies on Game0
    // having set textFont already.
    v2Game();
  }

  /**
   * First level-select loader. goldFont reads the same tiao files as Menu's bitmapFont but is a
   * separate BitmapFont object.
   */
  public void Choose0() {
    wTexture = Tools.initTexture("game/w.png");
    // 字体
    textFont = new BitmapFont(Gdx.files.internal("game/font/uiText" + MainActivity.getInstance().languages + ".fnt")
      , new TextureRegion(Tools.initTexture("game/font/uiText" + MainActivity.getInstance().languages + ".png")), false);
    yunTexture = Tools.initTexture("choose/yun.png");
    guanNum = Tools.initTexture("choose/guan.png");

    // These atlases are built from a FileHandle rather than from a plain path string.
    mapDialog = new GameTexture(Gdx.files.internal("choose/mapDialog.txt"));
    lvRankingAtlas = new GameTexture(Gdx.files.internal("choose/lvRanking.txt"));
    mapUI = new GameTexture(Gdx.files.internal("choose/mapui.txt"));
    goldFont = new BitmapFont(Gdx.files.internal("menu/tiao.fnt")
      , new TextureRegion(Tools.initTexture("menu/tiao.png")), false);
    highscoreFont = new BitmapFont(Gdx.files.internal("choose/highscore.fnt")
      , new TextureRegion(Tools.initTexture("choose/highscore.png")), false);
    chooseGoldFont = new BitmapFont(Gdx.files.internal("choose/chooseGold.fnt")
      , new TextureRegion(Tools.initTexture("choose/chooseGold.png")), false);
    lvFont = new BitmapFont(Gdx.files.internal("choose/lvNum.fnt")
      , new TextureRegion(Tools.initTexture("choose/lvNum.png")), false);
  }

  /**
   * Loads the four map backgrounds, map0.jpg to map3.jpg, and then the extra level-select assets
   * through v2Choose.
   */
  public void Choose1() {
    mapTexture = new Texture[4];
    for (int i = 0; i < mapTexture.length; i++) {
      mapTexture[i] = Tools.initTexture("choose/map" + i + ".jpg");
    }

    v2Choose();
  }


  /**
   * Uses two language sources: the languages string for the chooseuiText file name and the
   * language int for the choice of piggy-bank font.
   */
  public void v2Choose() {
    chooseuiText = new GameTexture(Gdx.files.internal("choose/uilanguage/chooseuiText"+MainActivity.getInstance().languages+".txt"));
    lightTexture = Tools.initTexture("choose/roundTable/lightEffect.png");
    rotaryTableTextureAtlas = new GameTexture(Gdx.files.internal("choose/roundTable/rotarytable0.txt"));
    roundTexture = Tools.initTexture("choose/roundTable/round.png");
    roundBJTexture = Tools.initTexture("choose/roundTable/roundbj.png");

    theDailyLoginTextureAtlas = new GameTexture(Gdx.files.internal("choose/theDailyLogin/theDailyLogin.txt"));
    piggyBankTextureAtlas = new GameTexture(Gdx.files.internal("choose/piggyBank/piggyBank.txt"));
    bankProgressBJ = Tools.initTexture("choose/piggyBank/progressbj.png");
    bankProgress = Tools.initTexture("choose/piggyBank/progress.png");

    v2uiTextureAtlas = new GameTexture(Gdx.files.internal("choose/v2ui.txt"));
    ligthSpineWidget = new SpineWidget("choose/theDailyLogin/light2.atlas","choose/theDailyLogin/light2.json",1);

    // Language 0 gets a dedicated piggy-bank font. Any other value shares the textFont instance,
    // so in that case piggyTextBitmapFont is only as current as the last loader that set textFont.
    if (MainActivity.language == 0) {
      piggyTextBitmapFont = new BitmapFont(Gdx.files.internal("choose/piggyBank/text.fnt")
        , new TextureRegion(Tools.initTexture("choose/piggyBank/text.png")), false);
    }else {
      piggyTextBitmapFont = textFont;
    }

    rotaryTextBitmapFont =  new BitmapFont(Gdx.files.internal("choose/roundTable/aw.fnt")
                                               , new TextureRegion(Tools.initTexture("choose/roundTable/aw.png")), false);

    btnFree = Tools.initTexture("choose/btnFree.png");
    btnVideo = Tools.initTexture("choose/btnVideo.png");
    btnVideoH = Tools.initTexture("choose/btnVideoH.png");

    fntFree = Tools.initTexture("choose/fntFree.png");
    fntVideo = Tools.initTexture("choose/fntVideo.png");
  }

  /**
   * Loads the shop atlases, the propNum font, the repair progress textures, the four cooling
   * overlays and the broom spine widget, then picks uiFont.
   */
  public void v2Game(){
    shopTextureAtlas = new GameTexture(Gdx.files.internal("game/shop/shop.txt"));
    shopuiText = new GameTexture(Gdx.files.internal("game/shop/shopuiText"+MainActivity.getInstance().languages+".txt"));
    propNumBitmapFont = new BitmapFont(Gdx.files.internal("game/shop/propNum.fnt")
      , new TextureRegion(Tools.initTexture("game/shop/propNum.png")), false);

    taryProgress = Tools.initTexture("game/shop/repairt.png");
    taryProgressBJ = Tools.initTexture("game/shop/repaird.png");

    coolingDrinks = Tools.initTexture("game/coolingDrinks.png");
    coolingHamber = Tools.initTexture("game/coolingHamber.png");
    coolingPropCards = Tools.initTexture("game/coolingPropCards.png");
    coolingPropCountDowns = Tools.initTexture("game/coolingPropCountDowns.png");

    cleanSpineWidget = new SpineWidget("game/broom.atlas","game/broom.json",1);

    // This is the reverse of v2Choose. Language 0 reuses textFont, and any other value loads the
    // uiTexten font whatever the languages string holds.
    if(MainActivity.language == 0){
      uiFont = textFont;
    }else{
      uiFont = new BitmapFont(Gdx.files.internal("game/font/uiTexten.fnt")
        , new TextureRegion(Tools.initTexture("game/font/uiTexten.png")), false);
    }

  }

  /**
   * Replaces dressDrawable with one built from the dress index current in DataManager. Anything
   * still holding the old drawable keeps showing the old image.
   */
  public void changeDress() {
    dressDrawable = null;
    dressDrawable = new TextureRegionDrawable(new TextureRegion(Tools.initTexture("game/Dress"
      + DataManager.getInstance().getDressIndex() + ".jpg")));
  }


  /**
   * Releases the menu-only assets. The fields keep their references after disposal, so Menu must
   * run again before these assets are drawn.
   */
  public void disposeMenu() {
    dispose(mGameTexture);
    dispose(languageTexture);
    dispose(setAtlas);
    dispose(menuBjTexture);
    dispose(bitmapFont);
    dispose(onTexture);

    // Runs last, after the assets this class created directly have been disposed.
    FileManage.getAssetManager().clear();
  }

  /**
   * Releases the gameplay assets along with many level-select ones (map UI, fonts, round table,
   * daily login, piggy bank). It does not release the assets loaded by Menu.
   */
  public void disposeGame() {
    DeBug.Log(getClass(), "释放图片------------------------");
    dispose(uiTextureAtlas);
    dispose(goTextureAtlas);
    dispose(oTextureAtlas);
    dispose(showTextureAtlas);
    dispose(pauseAtlas);
    dispose(closingTime0);
    dispose(adClosetime);
    dispose(score);
    dispose(closingtimeFont);

    dispose(table);
    dispose(bj);

    dispose(goldRect);
    dispose(timeRect);
    dispose(peopleRect);

    // Empties the game screen's spine widget list, so MyGame's gameScreen must exist when this
    // runs.
    MyGame.getInstance().gameScreen.getSpineWidgets().clear();

    // The array is disposed element by element and then set to null, so Game0 has to allocate it
    // again. The null check lets the method run even if Game0 never did.
    if (dialog != null) {
      for (int i = 0; i < dialog.length; i++) {
        dispose(dialog[i]);
      }
      dialog = null;
    }
    if (progress != null) {
      for (int i = 0; i < progress.length; i++) {
        dispose(progress[i]);
      }
      progress = null;
    }
    dispose(showTextureAtlas);
    dispose(mapUI);
    dispose(mapDialog);
    dispose(guanNum);
    dispose(highscoreFont);
    dispose(chooseGoldFont);

    dispose(lightTexture);
    dispose(rotaryTableTextureAtlas);
    dispose(roundTexture);
    dispose(roundBJTexture);

    dispose(shopTextureAtlas);
    dispose(theDailyLoginTextureAtlas);
    dispose(piggyBankTextureAtlas);
    dispose(bankProgressBJ);
    dispose(bankProgress);

    FileManage.getAssetManager().clear();
  }

  /**
   * This overload and the two after it skip null fields, so a stage can be disposed even when its
   * loader never ran.
   */
  private void dispose(GameTexture gameTexture) {
    if (gameTexture != null) {
      gameTexture.dispose();
    }
  }

  private void dispose(BitmapFont bitmapFont) {
    if (bitmapFont != null) {
      bitmapFont.dispose();
    }
  }

  private void dispose(Texture texture) {
    if (texture != null) {
      texture.dispose();
    }
  }
}
