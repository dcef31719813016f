package gpu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * GPU stand-in: plays the GL thread that drives libGDX on a device. It installs the no-op GL, sizes the
 * surface to 480x854 (which runs the game's create()), then draws one frame at a time, paced to real time
 * at about 30 frames a second, and after each frame runs what the game posted to the main looper.
 * Touches and BACK reach the game the device's way, through the GL view.
 */
public final class FrameDriver {
  public static final int WIDTH = 480, HEIGHT = 854;
  private static final long FRAME_NANOS = 1_000_000_000L / 30;

  public final ActivityController<? extends Activity> controller;
  public final AndroidGraphics graphics;
  private final GL10 gl;
  private long nextFrame;

  private FrameDriver(ActivityController<? extends Activity> controller) {
    this.controller = controller;
    graphics = (AndroidGraphics) Gdx.graphics;
    Object noop = NoopGL.create();
    gl = (GL10) noop;
    graphics.setGL20((GL20) noop);
    graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    idleMainLooper();
    nextFrame = System.nanoTime();
  }

  /** Starts the activity as Android does and gives it its GL surface. */
  public static FrameDriver start(Class<? extends Activity> activity) {
    // Robolectric's asset file descriptors report a leak even when closed (libGDX closes each one it
    // opens for music), which would fill the log with false alarms
    dalvik.system.CloseGuard.setEnabled(false);
    // Robolectric's media player plays only what it is told the length of: the game's music tracks
    // last an hour here, so none ends (and loops) within a run
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    return new FrameDriver(Robolectric.buildActivity(activity).setup());
  }

  public void frames(int n) {
    for (int i = 0; i < n; i++) {
      long wait = nextFrame - System.nanoTime();
      if (wait > 0) sleep(wait / 1_000_000L);
      nextFrame = Math.max(nextFrame, System.nanoTime() - FRAME_NANOS) + FRAME_NANOS;
      graphics.onDrawFrame(gl);
      // the main looper's clock keeps step with the frames
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
    }
  }

  public void seconds(float s) {
    frames(Math.max(1, Math.round(s * 30)));
  }

  /** A finger down and up at a screen point (origin top left), a frame after each. */
  public void touch(float x, float y) {
    View view = graphics.getView();
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    frames(1);
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    frames(1);
  }

  /** Taps the centre of an actor on its stage. */
  public void tap(Actor actor) {
    Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    actor.getStage().stageToScreenCoordinates(p);
    touch(p.x, p.y);
  }

  public void back() {
    View view = graphics.getView();
    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    frames(2);
  }

  /**
   * Finishes the activity. AndroidGraphics waits for the GL thread to draw while the activity is
   * destroyed, so frames go on from another thread meanwhile.
   */
  public void finish() throws InterruptedException {
    AtomicBoolean stop = new AtomicBoolean();
    Thread glThread = new Thread(() -> {
      while (!stop.get()) {
        graphics.onDrawFrame(gl);
        sleep(2);
      }
    }, "GLThread-stand-in");
    glThread.start();
    controller.get().finish();
    controller.pause().stop().destroy();
    stop.set(true);
    glThread.join(5000);
    idleMainLooper();
  }

  private static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private static void idleMainLooper() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
