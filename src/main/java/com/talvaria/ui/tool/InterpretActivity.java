package com.talvaria.ui.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class InterpretActivity extends AppCompatActivity {
    TextView mTitle;
    TextView mTitleRight;
    RelativeLayout keyboard_layout;
    TextView englishTv;
    ConstraintLayout mRootView;
    EditText editText;

    void OnClick(View view) {
    }
}
