package com.badlogic.gdx.graphics.profiling;

public class a {

    // Ad Exchange errors are Google Mobile Ads error codes, mapped the same way.
    public static int a(int errorCode) {
        return com.google.android.gms.people.a.a(errorCode);
    }
}
