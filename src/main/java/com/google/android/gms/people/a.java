package com.google.android.gms.people;

// Placeholder: filled by its own issue.
public class a {

    public static int a(int errorCode) {
        return 3;
    }
}
