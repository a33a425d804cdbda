/*
 * Entry point for incoming links. It starts the top screen in a fresh task when the URI passes
 * validation and names the top host, or when no previous screen has been recorded. Otherwise it
 * finishes at once, leaving whatever screen was already open.
 */
package jp.co.sydeza.shopping.screen.gate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jp.co.sydeza.shopping.SydezaAppStateManager;
import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.screen.top.TopActivity;
import jp.co.sydeza.shopping.util.GateUriValidator;

import timber.log.Timber;

/**
 * Dynamic Link用のGate Screen。
 * {@link GateUriValidator} で検証してTOP用のhostの場合、または直前の画面が無い場合はTOPに遷移し、
 * それ以外は何もせず終了する。
 */
public class GateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri uri = intent.getData();
        Timber.d("action=%s, uri=%s", action, uri);

        // && binds tighter than ||, so this reads as (URI present, valid and top host) or no
        // recorded screen; a null URI still reaches the top screen when nothing was recorded.
        if (uri != null && GateUriValidator.validate(uri) && GateUriValidator.isTopHost(uri) || lastScreenIsEmpty()) {
            startTop();
        } else {
            finish();
        }
    }

    /**
     * @return 直前の画面が記録されていない場合はtrue
     */
    public final boolean lastScreenIsEmpty() {
        SydezaAppStateManager manager = SydezaApplication.get(this).getSydezaAppStateManager();
        String lastActivityName = manager.getLastActivityName();
        return lastActivityName == null;
    }

    public final void startTop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(GateActivity.this, TopActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
