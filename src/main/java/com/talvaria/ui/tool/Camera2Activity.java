package com.talvaria.ui.tool;

import androidx.appcompat.app.AppCompatActivity;

public class Camera2Activity extends AppCompatActivity {
}
