package gpu;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/** GPU stand-in (there is no GPU under Robolectric). No-op GL: a Proxy implementing libGDX GL20 and Android's GL10, returning zero/false/null defaults. */
public final class NoopGL implements InvocationHandler {
  private final AtomicInteger nextId = new AtomicInteger(1);

  public static Object create() {
    return Proxy.newProxyInstance(
        NoopGL.class.getClassLoader(),
        new Class<?>[] {GL20.class, javax.microedition.khronos.opengles.GL10.class},
        new NoopGL());
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    switch (method.getName()) {
      case "glGenTexture":
      case "glGenBuffer":
      case "glGenFramebuffer":
      case "glGenRenderbuffer":
      case "glCreateShader":
      case "glCreateProgram":
        return nextId.getAndIncrement();
      case "glGetShaderiv":
      case "glGetProgramiv": {
        int pname = (Integer) args[1];
        if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
          ((IntBuffer) args[2]).put(0, 1); // GL_TRUE; everything else (e.g. active attribs/uniforms) stays 0
        }
        return null;
      }
      case "glGetString": // GL_EXTENSIONS must not be null: Texture -> supportsExtension(anisotropic)
        return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0 NoopGL" : "";
      case "toString":
        return "NoopGL";
      case "hashCode":
        return System.identityHashCode(proxy);
      case "equals":
        return proxy == args[0];
      default:
        Class<?> t = method.getReturnType();
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == float.class) return 0f;
        if (t == long.class) return 0L;
        return null; // void and objects
    }
  }
}
