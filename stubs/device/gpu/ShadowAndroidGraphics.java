package gpu;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GPU stand-in: there is no EGL under Robolectric.
 * AndroidGraphics' constructor calls checkGL20(), which does EGLContext.getEGL().eglChooseConfig().
 * javax.* is never acquired by Robolectric's sandbox, so EGLContext comes from android-all on the plain
 * classpath and its static init runs the real JNI EGLImpl -> UnsatisfiedLinkError. Shadowing (and so
 * instrumenting) AndroidGraphics.checkGL20 keeps EGL out of the picture entirely.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
  /**
   * Always true here; libGDX's own check is true only when EGL offers an OpenGL ES 2.0 config.
   */
  @Implementation
  protected boolean checkGL20() {
    return true;
  }
}
