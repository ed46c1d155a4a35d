package com.talvaria.ui.tool;

import androidx.appcompat.app.AppCompatActivity;

public class MusicPlayActivity extends AppCompatActivity {
}
