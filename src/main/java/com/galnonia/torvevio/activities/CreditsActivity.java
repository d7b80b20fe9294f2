package com.galnonia.torvevio.activities;

import base.BaseActivity;

/**
 * The credits screen, opened from Settings.
 */
public class CreditsActivity extends BaseActivity {
}
