// Stand-in for the platform EGLContext: getEGL() answers with a device-less EGL10 that reports one config.
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    if (m.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
                    Class<?> t = m.getReturnType();
                    // With no device, every call just succeeds: true, 0, or null for displays,
                    // surfaces and contexts.
                    return t == boolean.class ? Boolean.TRUE : t == int.class ? Integer.valueOf(0) : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
