// Stand-in for the platform EGLContextImpl: holds no GL, so the native GLImpl is never loaded.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long ctx) {}

    public GL getGL() {
        return null;
    }
}
