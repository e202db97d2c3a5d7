package com.selvolor.tuanduoduo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.m7.imkfsdk.KfStartHelper;

/**
 * Base of the plain (non-mvp) screens. The views of a subclass are bound as soon as it sets its
 * content view, so subclasses need not call ButterKnife.bind themselves (calling it again only
 * binds the same views once more).
 */
public class BaseActivity extends AppCompatActivity {

    public Context mContext;
    public KfStartHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //初始化智能客服
        helper = new KfStartHelper(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    /**
     * When mustLogin is true and nobody is logged in, the intent is parked in the application and
     * the login screen opens instead; after logging in the parked intent is started.
     */
    public void startActivity(Intent intent, boolean mustLogin) {
        if (mustLogin && !TDDApplication.getInstance().isLogIn()) {
            TDDApplication.getInstance().putIntent(intent);
            super.startActivity(new Intent(this, LoginActivity.class));
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Hides the soft keyboard if it is showing for the focused view.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
