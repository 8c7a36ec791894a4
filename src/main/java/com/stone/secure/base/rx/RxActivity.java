package com.stone.secure.base.rx;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities. LifeActivity, the only direct subclass, adds TAG, mCategory and
 * msLabel itself.
 */
public class RxActivity extends AppCompatActivity {

}
