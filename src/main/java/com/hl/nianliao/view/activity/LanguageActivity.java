/*
 * Wraps the base context with the locale from DataBus's locale manager before the activity
 * attaches, so its resources resolve in that language.
 */
package com.hl.nianliao.view.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.hl.nianliao.databus.DataBus;

public class LanguageActivity extends AppCompatActivity {

    protected void attachBaseContext(Context baseContext) {
        //多语言
        Context wrap = DataBus.instance().getLocaleManager().setLocale(baseContext);
        super.attachBaseContext(wrap);
    }
}
