package mg.gdx.scene.util;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Texture;
import com.evnetia.burgertycoon2.Play;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileManageTest {
  @Test
  public void anEncodedImageLoadsAsATextureOfItsSize() {
    Play.start(); // MyGame.create gives FileManage the code the assets were encoded with
    Texture icon = FileManage.load("ico.png");
    assertEquals(80, icon.getWidth());
    assertEquals(80, icon.getHeight());
    assertEquals(icon, FileManage.load("ico.png")); // loaded once, then shared
  }
}
