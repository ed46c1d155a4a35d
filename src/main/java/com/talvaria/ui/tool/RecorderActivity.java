package com.talvaria.ui.tool;

import androidx.appcompat.app.AppCompatActivity;

public class RecorderActivity extends AppCompatActivity {
}
