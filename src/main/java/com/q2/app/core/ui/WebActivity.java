package com.q2.app.core.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Named only by EventBusIndex; nothing in the app starts it.
 */
public class WebActivity extends AppCompatActivity {
}
