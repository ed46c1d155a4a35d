package com.talvaria.ui.tool;

import androidx.appcompat.app.AppCompatActivity;

public class ClippingListActivity extends AppCompatActivity {
}
