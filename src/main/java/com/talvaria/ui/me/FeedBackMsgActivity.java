package com.talvaria.ui.me;

import androidx.appcompat.app.AppCompatActivity;

public class FeedBackMsgActivity extends AppCompatActivity {
}
