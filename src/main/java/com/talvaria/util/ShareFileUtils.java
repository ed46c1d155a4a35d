/*
 * Opens the system share chooser, either for a file on disk offered as a FileProvider content URI
 * or for plain text.
 */
package com.talvaria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 分享文件或文字
 */
public class ShareFileUtils {

    private static final String AUTHORITY = "com.talvaria.fileprovider";

    public static void shareFile(Context context, String filePath) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority, which must match a provider declared in the manifest.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Gives the receiving app read access to the content URI, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void shareUrl(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
