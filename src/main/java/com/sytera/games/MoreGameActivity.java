package com.sytera.games;

import android.app.Activity;

// Placeholder: filled by its own issue.
public class MoreGameActivity extends Activity {
}
