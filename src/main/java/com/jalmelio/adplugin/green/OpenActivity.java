/*
 * Hosts a web page in an activity: the tag, url, title and openjs extras of the launching intent
 * are read and url, tag and openjs are handed to an H5Holder, whose root view becomes the content.
 * A later intent delivered to the running activity replaces the extras and reloads the same holder
 * instead of rebuilding it. Lifecycle callbacks are forwarded to the holder, and both the
 * back-layout click and the back key first ask the holder to go back, closing the activity only
 * when it cannot.
 */
package com.jalmelio.adplugin.green;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.jalmelio.adplugin.module.holder.h5.H5Holder;

public class OpenActivity extends Activity {
    String tag;
    String url;
    String title;
    String openjs;

    H5Holder mHolder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            tag = intent.getStringExtra("tag");
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            openjs = intent.getStringExtra("openjs");
        }

        // With no intent, url, tag and openjs stay null and the holder is still built with those
        // nulls.
        mHolder = new H5Holder(this, url, tag, openjs);
        setContentView(mHolder.getRootView());

        if (mHolder.mBackLayout != null) {
            mHolder.mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goback() returning false means the page has nothing to step back to, so the
                    // activity closes.
                    if (mHolder == null || !mHolder.goback()) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadNewIntent(intent);
    }

    private void loadNewIntent(Intent intent) {
        if (intent != null) {
            tag = intent.getStringExtra("tag");
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            openjs = intent.getStringExtra("openjs");

            if (mHolder != null) {
                // Reloads in the existing holder, so the activity instance and its view hierarchy
                // are kept.
                mHolder.reloadUrl(url, tag, openjs);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHolder != null) {
            mHolder.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHolder != null) {
            mHolder.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the holder handled the press by navigating back, super is not called, so the
        // default back handling that finishes the activity does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mHolder != null && mHolder.goback()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHolder != null)
            mHolder.destory();
    }




}
